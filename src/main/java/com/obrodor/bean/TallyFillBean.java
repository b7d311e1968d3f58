/*
 * Serializable string bean of team, device, production date and shift data; Lombok @Data generates
 * its getters, setters, equals, hashCode and toString.
 */
package com.obrodor.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 理货TallyFill相关的基础数据
 */
@Data
public class TallyFillBean implements Serializable {
    /**
     * 班组Id
     */
    private String departmentId;
    /**
     * 班组名
     */
    private String departmentName;
    /**
     * Device name and id are stored as separate strings, and nothing here checks that they match.
     */
    private String deviceName;
    private String deviceId;
    /**
     * 生产日期
     */
    private String yearMonthDay;
    /**
     * 班次名
     */
    private String shiftName;
    /**
     * 班次ID
     */
    private String shiftId;
    /**
     * 班次开始时间
     */
    private String shiftStartTime;
}
