/*
 * Pairs a production line's run status and today's output with the state of its terminal; Lombok
 * supplies every accessor.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 产线巡检: 产线及其终端状态
 */
@Data
public class BeltlineInspectEntity implements Serializable {
    /**
     * Fixed serialization version, as in the other beans.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 产线id
     */
    private String id;
    private String companyId;
    private String companyName;
    private String beltlineName;
    /**
     * 运行状态
     */
    private String runStatus;
    /**
     * 今日产量
     */
    private String todayOutput;
    /**
     * 终端id
     */
    private String terminalId;
    /**
     * 终端编号
     */
    private String terminalNum;
    /**
     * 终端状态 1在线
     */
    private Integer terminalStatus;
    /**
     * 终端信号强度
     */
    private Integer terminalSignalIntensity;
}
