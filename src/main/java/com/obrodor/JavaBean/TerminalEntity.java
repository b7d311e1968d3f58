/*
 * One terminal with its identifiers, online status, software and hardware versions, and the names
 * of the device, line and department it is assigned to; onlineStatus is a string code.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 终端
 */
@Data
public class TerminalEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 终端名称
     */
    private String terminalName;
    /**
     * 终端编码
     */
    private String terminalCode;
    /**
     * 终端编号
     */
    private String terminalNum;
    /**
     * 在线状态 0离线
     */
    private String onlineStatus;
    private String deviceName;
    private String beltlineName;
    private String departmentName;
    /**
     * 软件版本
     */
    private String softwareVersion;
    /**
     * 硬件版本
     */
    private String hardwareVersionName;
}
