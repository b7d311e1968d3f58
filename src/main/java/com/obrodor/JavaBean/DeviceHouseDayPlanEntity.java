/*
 * Holds one workshop's production plan for a single day: company and department ids, the day kept
 * as a string, the planned output, a default day output, and who created or updated the plan and
 * when. It also carries display data (department name and number, creator and updater names), the
 * parent month plan and the child mapping rows. Progress figures are included too: finished count,
 * reported output, and completion rate stored as a string. The class derives none of these values
 * itself; they are only stored, and Lombok's @Data generates the accessors.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 车间日计划
 */

@Data
public class DeviceHouseDayPlanEntity implements Serializable{

    /**
     * Fixed version id for Serializable; changing it stops previously serialized day plans from
     * deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 车间生产日计划ID
     */
    private Long id;

    /**
     * 企业id
     */
    private Long companyId;

    /**
     * 车间id
     */
    private Long departmentId;

    /**
     * 日期
     */
    private String day;

    /**
     * 计划产量
     */
    private Long planOutput;

    /**
     * 创建者（userId）
     */
    private Long createUserId;

    /**
     * 更新者
     */
    private Long updateUserId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 默认日计划产量
     */
    private Long defaultDayPlanOutput;

    /**
     * 生产日计划子表
     */
    private List<DeviceHouseDayPlanMappingEntity> mappings;

    /**
     * 车间名称
     */
    private String departmentName;

    /**
     * 车间编号
     */
    private String departmentNum;

    /**
     * 创建者名称
     */
    private String createUserName;

    /**
     * 更新者名称
     */
    private String updateUserName;

    /**
     * 车间月计划
     */
    private DeviceHouseMonthPlanEntity deviceHouseMonthPlanEntity;

    /**
     * 已完成产量
     */
    private Long finishCount;

    /**
     * 申报产量
     */
    private Long reportOutput;

    /**
     * 完成率
     */
    private String completeRate;

}
