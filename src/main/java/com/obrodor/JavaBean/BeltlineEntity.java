/*
 * Holds one production line as exchanged with the server: its company, workshop, capacities,
 * operators and edit stamps. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 产线
 */
@Data
public class BeltlineEntity implements Serializable {
    /**
     * Fixed, so serialized copies stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 是否选中
     */
    private Boolean checkStatus = false;
    private Long id;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 车间id
     */
    private String departmentId;
    /**
     * 车间名称
     */
    private String departmentName;
    /**
     * 产线编码
     */
    private String beltlineCode;
    /**
     * 产线名称
     */
    private String beltlineName;
    /**
     * 产线类型
     */
    private String beltlineType;
    private String beltlineTypeName;
    /**
     * 产线状态
     */
    private String beltlineStatus;
    private String beltlineStatusName;
    /**
     * 运行状态
     */
    private String runStatusName;
    /**
     * 节拍
     */
    private String beatVal;
    /**
     * 标准产能
     */
    private String standardOutput;
    /**
     * 最大产能
     */
    private String maxOutput;
    /**
     * 计划产能
     */
    private String planOutput;
    /**
     * 描述
     */
    private String describe;
    /**
     * 操作工
     */
    private List<SysUserBo> opUsers;
    /**
     * The same four create and update stamps that TableVo declares, written out here because this
     * class does not extend it.
     */
    private String createUserName;
    private Date createTime;
    private String updateUserName;
    private Date updateTime;
}
