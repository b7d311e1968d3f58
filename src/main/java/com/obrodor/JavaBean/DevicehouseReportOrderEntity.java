package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok's all-args constructor takes fields in declaration order, so inserting or reordering a
 * field changes its signature and breaks positional callers. The generated equals, hashCode and
 * toString cover every field, nested entities included.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DevicehouseReportOrderEntity implements Serializable {

    /**
     * Keep this value unless old serialized instances should stop deserializing. Every non-null
     * field's type must also be serializable, or writing the object fails.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The false default applies only to the no-args constructor. The all-args constructor takes
     * this as its first argument, so passing null leaves it null.
     */
    Boolean checkStatus = false;
    private Long id;
    //任务下发单mappingid
    private Long mappingId;
    //创建时间
    private Date createTime;
    //创建人
    private Long createUserId;
    //更新时间
    private Date updateTime;
    //更新人
    private Long updateUserId;
    //上报单状态
    private String reportStatus;
    //图片1
    private String image1Name;
    //图片2
    private String image2Name;
    //图片3
    private String image3Name;
    //图片4
    private String image4Name;
    //图片5
    private String image5Name;
    //图片6
    private String image6Name;
    //图片7
    private String image7Name;
    //图片8
    private String image8Name;
    //图片9
    private String image9Name;
    //图片1路径
    private String image1Path;
    //图片2路径
    private String image2Path;
    //图片3路径
    private String image3Path;
    //图片4路径
    private String image4Path;
    //图片5路径
    private String image5Path;
    //图片6路径
    private String image6Path;
    //图片7路径
    private String image7Path;
    //图片8路径
    private String image8Path;
    //图片9路径
    private String image9Path;
    //补充描述
    private String reportAddDesc;
    //已完成数量
    private String completedCount;
    //合格数量
    private String qualifiedCount;
    //待报废数量
    private String bescrappedCount;
    //报废数量
    private String scrappedCount;
    //废品数量
    private String wasteCount;
    //返修品数量
    private String remakeCount;
    //可回收利用数量
    private String reuseCount;
    //清点后已完成数量
    private String verifyCompletedCount;
    //清点后合格数量
    private String verifyQualifiedCount;
    //清点后待报废数量
    private String verifyBescrappedCount;
    //清点后报废数量
    private String verifyScrappedCount;
    //清点后废品数量
    private String verifyWasteCount;
    //清点后返修品数量
    private String verifyRemakeCount;
    //清点后可回收利用数量
    private String verifyReuseCount;
    //是否首次上报
    private String isfirstReport;
    //上报次数
    private String reportNum;
    //删除标识
    private Integer deleteFlag;
    //审核人ID
    private Long auditUserId;
    //审核时间
    private Date auditTime;
    //审核状态
    private String auditStatus;
    //工单ID
    private Long orId;
    //产品实体
    private ProductEntity productEntity;
    //皮带线实体
    private BeltlineEntity beltlineEntity;
    //发派工单实体
    private SendworkorderEntity sendworkorderEntity;
    //操作单实体
    private OperationorderEntity operationorderEntity;
    //任务下发单实体
    private SendworkOrderMappingEntity sendworkOrderMappingEntity;
    //上报单创建人对象
    private SysUserBo createUser;
    //审核人对象
    private SysUserBo auditUser;
    //上报单更新人对象
    private SysUserBo updateUser;
    //批次号、报检批号
    private String batchNumber;
    //炉号/窑号
    private String stoveNumber;
    //公司
    private Long companyId;
    //操作人id
    private Long opUserId;
    //操作人
    private SysUserBo opUser;
    //班次id
    private Long shiftId;
    //班次实体
    private ShiftEntity shiftEntity;
    //操作时间
    private String operationTimes;
    //清点需求量
    private Integer gatherCount;
    //操作开始时间
    private String startTime;
    //操作结束时间
    private String endTime;
    //质检单ID
    private Long planId;
    //发派工单ID
    private Long sendworkId;
    //入库工单ID
    private Long productingLibId;
    //部门名称
    private String departmentName;
    //部门id
    private Long departmentId;
    //表单类型
    private String formType;

    /**
     * This has no initializer, so it stays null until set and callers must check before iterating.
     */
    List<ImageObject> images;
}
