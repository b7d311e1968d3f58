/*
 * Data for one SPC chart: the detect mode, the chart and tolerance limits, the measured points and
 * the capability indices.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * SPC测量数据图
 */
@Data
public class SpcDeviceReportRainbowImageVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 测量模式 1单端 2双端
     */
    private Integer detectMode;
    /**
     * 图表上限
     */
    private Float usl;
    /**
     * 图表下限
     */
    private Float lsl;
    /**
     * 公差上限
     */
    private Float uslSettings;
    /**
     * 公差下限
     */
    private Float lslSettings;
    /**
     * 测量数据
     */
    private List<SpcDeviceReportEsDto> esDtoList;
    /**
     * Capability figures such as Cp and Cpk, held as strings rather than numbers.
     */
    private String cp;
    private String cpk;
    private String pp;
    private String ppk;
    private String cmk;
    private String ca;
    private String ppm;
}
