/*
 * Carries today's and yesterday's average power-on, power-off and first or last report times as
 * strings, plus counts per power-off and first-report time section, for serialization. Each count
 * has a matching Ids string. The two industry figures start at "40" until a setter replaces them.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString, but by default equals and
 * hashCode ignore fields inherited from DataAnalysisBaseVo.
 */
@Data
public class DataAnalysisIndexPowerOffVo extends DataAnalysisBaseVo implements Serializable {
    /**
     * A fixed value keeps earlier serialized forms readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 平均开机时间
     */
    private String powerOnAvgTime;
    /**
     * 昨日平均开机时间
     */
    private String powerOnAvgTimeYesterday;
    /**
     * 首次输出报告平均时间
     */
    private String firstOutputReportTime;
    /**
     * 昨日首次输出报告时间
     */
    private String firstOutputReportTimeYesterday;
    /**
     * 最后输出报告时间
     */
    private String endOutputReportTime;
    /**
     * 昨日最后输出报告时间
     */
    private String endOutputReportTimeYesterday;
    /**
     * 平均关机时间
     */
    private String powerOffAvgTime;
    /**
     * 昨日平均关机时间
     */
    private String powerOffAvgTimeYesterday;
    /**
     * 关机时间区间1
     */
    private Integer powerSectionCount1;
    /**
     * 关机时间区间的ID
     */
    private String powerSectionCount1Ids;
    /**
     * 关机时间区间2
     */
    private Integer powerSectionCount2;
    /**
     * Ids for the records counted in powerSectionCount2.
     */
    private String  powerSectionCount2Ids;

    /**
     *关机时间区间3
     */
    private Integer powerSectionCount3;
    private String  powerSectionCount3Ids;

    /**
     * 首次输出报告时间区间1的数量
     */
    private Integer value1;
    /**
     * Ids for the records counted in value1; the same pairing holds for value2 to value4.
     */
    private String  value1Ids;

    /**
     * 首次输出报告时间区间2的数量
     */
    private Integer value2;
    private String  value2Ids;


    /**
     * 首次输出报告时间区间3的数量
     */
    private Integer value3;
    private String  value3Ids;


    /**
     * 首次输出报告时间区间4的数量
     */
    private Integer value4;
    private String  value4Ids;

    /**
     * 行业首次输出报告平均时间
     */
    private String industryFirstOutputTime = "40";

    /**
     * 行业首次输出报告平均时间占比
     */
    private String industryFirstOutputTimePercent = "40";

}
