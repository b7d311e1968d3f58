/*
 * Serializable Lombok @Data holder for one company's daily report: counts, rates kept as strings,
 * audit fields, display names and a nested list of per-day entries. The today flag is a primitive
 * boolean named with an is prefix, so Lombok exposes it as isTodayData() and
 * setTodayData(boolean), and it starts as false.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * <p>
 * 厂商每日发布
 * </p>
 *
 */
@Data
public class CompanyHealthDayReportDto implements Serializable {

    private Long id;

    /**
     * 公司id
     */
    private Long companyId;


    /**
     * 上报日期
     */
    private String reportDate;

    /**
     * 是否停工
     */
    private String reworkStatus;

    /**
     * 生产能力： %
     */
    private String capacityRate;

    /**
     * 复工率：%
     */
    private String reworkRate;

    /**
     * 复工人数
     */
    private Long reworkCount;

    /**
     * 开工人数
     */
    private Long userCount;

    /**
     * 隔离人数
     */
    private Long quarantineCount;

    /**
     * 返岗人数
     */
    private Long rebackCount;

    /**
     * 健康人数
     */
    private Long healthCount;

    /**
     * 数据创建时间
     */
    private Date createTime;

    /**
     * 创建人
     */
    private Long createUserId;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 修改人
     */
    private Long updateUserId;

    /**
     * 是否是今天生成的数据
     */
    private boolean isTodayData = false;


    /**
     * Nested per-day entries, each carrying its own date and counts; stays null unless set.
     */
    private List<CompanyHealth15dayPdcDto> predict15Days;


    /**
     * 报表 公司名
     */
    private  String companyName;

    private String areaName;


}
