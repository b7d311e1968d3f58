/*
 * Carries run-index downtime figures as a serializable bean: today's and yesterday's totals for
 * off, standby, idle-run and on time are kept as strings, while four counts, each defaulting to 0
 * rather than null, pair with a string of device ids, once overall and once for a single segment,
 * alongside industry share values. Lombok @Data generates the accessors, equals, hashCode and
 * toString; by Lombok's default these compare only fields declared here, not those inherited from
 * DataAnalysisBaseVo.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 保存 运行指标中的停机时间
 */
@Data
public class DataAnalysisIndexInvalidTimeVo extends DataAnalysisBaseVo implements Serializable {

    /**
     * Kept fixed at 1 so Java serialization still reads stored or transmitted instances after
     * recompiling, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 停机时间合计
     */
    private String totalOffTime;

    /**
     * 昨日停机时间合计
     */
    private String totalOffTimeYesterday;

    /**
     * 待机时间合计
     */
    private String totalStandByTime;

    /**
     * 昨日待机时间合计
     */
    private String totalStandByTimeYesterday;

    /**
     * 空转时间合计
     */
    private String totalFreeTurnTime;

    /**
     * 昨日空转时间合计
     */
    private String totalFreeTurnTimeYesterday;

    /**
     * 开机时间合计
     */
    private String totalOnTime;

    /**
     * 昨日开机时间合计
     */
    private String totalOnTimeYesterday;

    /**
     * 停机-设备停机
     */
    private Integer value1 = 0;


    /**
     * 设备停机-各设备ID
     */
    private String value1Ids;


    /**
     * 待机-空闲
     */
    private Integer value2 = 0;


    /**
     * 待机-空闲 - 设备各ID
     */
    private String value2Ids;


    /**
     * 待机-设置
     */
    private Integer value3 = 0;


    /**
     * 待机-设置 - 设备各ID
     */
    private String value3Ids;


    /**
     * 空转-设置
     */
    private Integer value4 = 0;


    /**
     * 空转-设置 - 设备各ID
     */
    private String value4Ids;


    /**
     * 行业占比
     */
    private String industryValue;


    /**
     * 行业占比率
     */
    private String industryValuePercent;


    /**
     * 单个行业的停机-设备停机
     */
    private Integer singleSegValue1 = 0;


    /**
     * 单个行业的待机-空闲
     */
    private Integer singleSegValue2 = 0;


    /**
     * 单个行业待机-设置
     */
    private Integer singleSegValue3 = 0;


    /**
     * 单个行业空转-设置
     */
    private Integer singleSegValue4 = 0;

    /**
     * 单个分段的设备停机-各设备ID
     */
    private String singleSegValue1Ids;


    /**
     * 单个分段的待机-空闲 - 设备各ID
     */
    private String singleSegValue2Ids;


    /**
     * 单个分段的待机-设置 - 设备各ID
     */
    private String singleSegValue3Ids;


    /**
     * 单个分段的空转-设置 - 设备各ID
     */
    private String singleSegValue4Ids;

    /**
     * 单个行业的占比
     */
    private String industrySingleSegValue;

    /**
     * 单个行业的占比率
     */
    private String industrySingleSegValuePercent;


}
