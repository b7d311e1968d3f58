/*
 * Holds one work report as a serializable data object, carrying both the raw ids of its related
 * records and optional fully loaded copies of those records and their users.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, including the
 * nested entities and the image list.
 */
@Data
public class NoplanReportDto implements Serializable {

    private Long id;
    /**
     * Starts as false, not null, so a new report reads as unchecked until set.
     */
    private Boolean checkStatus = false;
    private Long departmentId;//部门id
    /**
     * Dates and times are plain strings, and no format is enforced here.
     */
    private String reportDate;//报工日期
    private Long shiftId;//班次id
    private String endDate;//完成时间
    private Long productId;//产品id
    private Long orderId;//工单id
    private Long beltlineId;//流程id
    private Long opUserId;//报工用户id
    private Integer gatherCount;//汇总量
    private Integer completedCount;//完成数量
    private Integer qualifiedCount;//合格数量
    private Integer verifyCompletedCount;//复核完成数量
    private Integer verifyQualifiedCount;//复核合格数量

    private String addDesc;//备注附言
    /**
     * Nine numbered name and path slots pair by number, kept apart from the images list.
     */
    private String image1Name;
    private String image2Name;
    private String image3Name;
    private String image4Name;
    private String image5Name;
    private String image6Name;
    private String image7Name;
    private String image8Name;
    private String image9Name;
    private String image1Path;
    private String image2Path;
    private String image3Path;
    private String image4Path;
    private String image5Path;
    private String image6Path;
    private String image7Path;
    private String image8Path;
    private String image9Path;
    private Long companyId;//公司id
    private String auditStatus;//审核状态
    private Long auditUserId;//审核用户id
    private String auditTime;//审核时间
    private String createTime;//创建时间
    private String updateTime;//修改时间
    private Long createUserId;//创建用户id
    private Long updateUserId;//修改用户id
    private Integer deleteFlag;//删除标志
    private List<ImageObject> images;

    /**
     * These objects sit beside the matching id fields, and nothing here keeps the two in step.
     */
    private DepartmentEntity departmentEntity;//部门
    private BeltlineEntity beltlineEntity;//流程
    private OperationorderEntity orderEntity;//订单
    private ShiftEntity shiftEntity;//班次
    private ProductEntity productEntity;//产品
    private SysUserBo createUser;//创建用户信息
    private SysUserBo auditUser;//审核用户信息
    private SysUserBo opUser;//报工用户信息
    private SysUserBo updateUser;//修改用户信息
}
