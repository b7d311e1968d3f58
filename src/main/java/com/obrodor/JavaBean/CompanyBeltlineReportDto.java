/*
 * Holds one company's belt-line status counts, rate strings, output and OEE figures, and terminal
 * counts as a serializable data holder. Lombok's @Data generates its getters, setters, equals,
 * hashCode and toString, so the class has no logic of its own.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CompanyBeltlineReportDto implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 皮带线总数
     */
    private int beltlineCount=0;
    /**
     * 皮带线自动数
     */
    private int beltlineAutorunCount=0;
    /**
     * 皮带线自由数
     */
    private int beltlineFreeturnCount=0;

    /**
     * 皮带线待机数
     */
    private int beltlineStandbyCount=0;
    /**
     * 皮带线关闭数
     */
    private int beltlineOffCount=0;

    /**
     * Rates are kept as text and start as "0", so an unset rate reads as zero rather than null.
     */
    private String beltlineAutorunRate= "0";

    private String beltlineFreeturnRate="0";

    private String beltlineStandbyRate="0";

    private  String beltlineOffRate="0";

    /**
     * 今日产量
     */
    private String todayOutput;
    /**
     * 当月产量
     */
    private String monthOutput;

    /**
     * Unlike the counts and rates, the output and OEE strings have no initializer and stay null
     * until set.
     */
    private String dayOee;

    private String monthOee;

    private String compareWithLastMonth;
    /**
     * 去日OEE
     */
    private String lastDayOee;
    /**
     * 上月OEE
     */
    private String lastMonthOee;
    /**
     * 当日行业OEE
     */
    private String dayIndustryOee;
    /**
     * 当月行业OEE
     */
    private String monthIndustryOee;
    /**
     * 当日最高OEE
     */
    private String dayMaxIndustryOee;
    /**
     *当月最高OEE
     */
    private String monthMaxIndustryOee;

    /**
     * 终端总数
     */
    private int terminalCount;
    /**
     * 终端离线数
     */
    private int terminalOfflineCount;
    /**
     * 终端在线数
     */
    private int terminalOnlineCount;

    private int feedBackCount;
    /**
     * 去日产量
     */
    private String lastDayOutput;

    private String lastMonthOutput;
}
