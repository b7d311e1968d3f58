/*
 * Holds one company's health-code counts, rework and capacity figures, a list of fifteen-day
 * entries, and matching previous-value, increment and display-string fields, with no logic of its
 * own. Lombok's @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description 公司疫情数据对象
 */
@Data
public class CompanyHealthStaticsData implements Serializable {
    private String companyName;
    private String areaName;
    private Integer greenCodeCount;
    private Integer yellowCodeCount;
    private Integer redCodeCount;
    private String reworkStatus;
    private String capacityRate;
    private String reworkRate;
    private Long quarantineCount;
    private Long rebackCount;
    private Long healthCount;
    private Integer noCodeCount;
    private Integer allCodeCount;

    //十五天预测数据
    private List<CompanyHealth15dayPdcDto> predict15Days;

    private Long userCount;
    private Long reworkCount;

    private String preCapacityRate;
    private String capacityRateIncre;
    /**
     * The display strings start as a signed zero, so one that is never set shows +0.00% here, or
     * +0 below, rather than null.
     */
    private String capacityRateIncreStr="+0.00%";

    private Long preQuarantineCount;
    private Long quarantineCountIncre;
    private String quarantineCountIncreStr="+0";

    private Long preRebackCount;
    private Long rebackCountIncre;
    private String rebackCountIncreStr="+0";

    private Long preHealthCount;
    private Long healthCountIncre;
    private String healthCountIncreStr="+0";

    private String preReworkRate;
    private String reworkRateIncre;
    /**
     * Unlike capacityRateIncreStr, this rate's default has no decimals and no percent sign.
     */
    private String reworkRateIncreStr="+0";
    /**
     * 当日未上报人数
     */
    private String todayNoReportUserCount;
    /**
     * 比昨日未上报人数的增减
     */
    private String noReportUserCountIncreStr;


}
