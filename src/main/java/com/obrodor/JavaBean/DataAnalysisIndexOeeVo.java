/*
 * Holds one set of indicator values for serialization and transfer: machine counts, rate and
 * efficiency figures stored as strings, integer outputs, and for several of them a paired field
 * with the previous day's value, plus string fields holding the device ids behind each count. Only
 * dayOutput and dayOutputCY start at 0; every other field is null until set.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates accessors, toString, equals and hashCode; by default equals and hashCode
 * compare only the fields declared here, not those inherited from DataAnalysisBaseVo.
 */
@Data
public class DataAnalysisIndexOeeVo extends DataAnalysisBaseVo implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 开机机台数
     */
    private Integer powerOnCount;

    /**
     * 开机机台数设备ids
     */
    private String powerOnCountIds;

    /**
     * 开机机台数昨日值
     */
    private Integer powerOnCountCY;

    /**
     * 设备开机率
     */
    private String powerOnRate;

    /**
     * 昨日开机率
     */
    private String powerOnRateCY;

    /**
     * 综合效率
     */
    private String oee;

    /**
     * 综合效率昨日值
     */
    private String oeeCY;

    /**
     * 日产值
     */
    private Integer dayOutput = 0;

    /**
     * 日产值昨日值
     */
    private Integer dayOutputCY = 0;

    /**
     * 扩展值1
     */
    private Integer value1;

    /**
     * 扩展值1设备id
     */
    private String value1Ids;

    /**
     * 扩展值2
     */
    private Integer value2;

    /**
     * 扩展值2设备id
     */
    private String value2Ids;

    /**
     * 扩展值3
     */
    private Integer value3;

    /**
     * 扩展值3设备id
     */
    private String value3Ids;

    /**
     * 扩展值4
     */
    private Integer value4;

    /**
     * 扩展值4设备id
     */
    private String value4Ids;

    /**
     * 行业综合效率（行业对比）
     */
    private String industryOee;

    /**
     * 百分比
     */
    private String industryOeePercent;

}
