/*
 * Carries repair statistics as Strings: report and repair order counts and average response and
 * repair times, each paired with a yesterday value, on top of the fields from DataAnalysisBaseVo.
 * @Data adds getters, equals, hashCode and toString, while the declared setters stand in for
 * Lombok's, since Lombok skips any setter that already exists.
 */
package com.obrodor.JavaBean;

import lombok.Data;

import java.io.Serializable;

@Data
public class DataAnalysisIndexRepairVo extends DataAnalysisBaseVo implements Serializable {

    /**
     * Fixed serialization version; keep it unless serialized instances are meant to become
     * incompatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every statistic is a String, so no parsing or range check happens here; whatever text is
     * passed, null included, is stored unchanged.
     */
    public void setReportCount(String reportCount)
    {
        this.reportCount = reportCount;
    }

    /**
     * 报修工单数
     */
    private String reportCount;

    /**
     * 报修工单数昨日值
     */
    public void setReportCountYesterday(String reportCountYesterday)
    {
        this.reportCountYesterday = reportCountYesterday;
    }

    private String reportCountYesterday;
    /**
     * 平均响应时间
     */
    public void setReportResponseTime(String reportResponseTime)
    {
        this.reportResponseTime = reportResponseTime;
    }

    private String reportResponseTime;

    /**
     * 平均响应时间昨日值
     */
    public void setReportResponseTimeYesterday(String reportResponseTimeYesterday)
    {
        this.reportResponseTimeYesterday = reportResponseTimeYesterday;
    }

    private String reportResponseTimeYesterday;
    /**
     * 维修工单数
     */
    public void setRepairCount(String repairCount)
    {
        this.repairCount = repairCount;
    }

    private String repairCount;

    /**
     * 维修工单数昨日值
     */
    public void setRepairCountYesterday(String repairCountYesterday)
    {
        this.repairCountYesterday = repairCountYesterday;
    }

    private String repairCountYesterday;
    /**
     * 平均维修时间
     */
    public void setRepairTime(String repairTime)
    {
        this.repairTime = repairTime;
    }

    private String repairTime;

    /**
     * 平均维修时间昨日值
     */
    public void setRepairTimeYesterday(String repairTimeYesterday)
    {
        this.repairTimeYesterday = repairTimeYesterday;
    }

    private String repairTimeYesterday;
}
