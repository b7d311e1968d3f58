/*
 * Serializable month plan for a department, carrying its day entries; with no explicit equals,
 * Lombok's @Data generates equality over every field, including the list.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class DeviceHouseMonthPlanEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long companyId;
    private Long departmentId;
    private String departmentName;
    private String departmentNum;
    private String month;
    private Long planOutput;
    private Long createUserId;
    private String createUserName;
    private Long updateUserId;
    private String updateUserName;
    private Date createTime;
    private Date updateTime;
    /**
     * Each element compares by day only, so a Set built from this list keeps one entry per day.
     */
    private List<DeviceHouseMonthDayPlanEntity> workDayPlanList;
    private Long defaultDayPlanOutput;

}
