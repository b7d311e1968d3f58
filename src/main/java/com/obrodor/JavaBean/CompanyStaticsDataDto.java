/*
 * Carries one company's counts of inspection records, inspection outcomes and device repairs. All
 * counters are primitive ints, so a count that is never set reads as 0 rather than null.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CompanyStaticsDataDto implements Serializable {

    /**
     * A fixed version keeps Java serialization from computing its own UID, which can change when
     * the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
    private String companyId;
    private String companyName;
    /**
     * 今日巡查记录数量
     */
    private int checkRecordCount;

    /**
     * 未维修故障设备看巡检数量 包含待审核
     */
    private int deviceRepairCount;
    /**
     * 预防维护的巡检数量
     */
    private int preMaintenanceCount;

    /**
     * 完成巡检的巡检数量
     */
    private int completeDeviceCheckCount;

    //============================未巡检数量

    /**
     * 计划巡检的设备数量
     */
    private int deviceHousePlanCount;

    /**
     * 下发三终端配置未巡检数量
     */
    private int deviceHouseSendWorkorderCount;

    /**
     * 未及时上报巡查工单
     */
    private int deviceHousefirstReportOrderCount;

    /**
     * 批量上报的巡查工单
     */
    private int deivceHouseBatchReportOrder;


    //==============巡查数量统计回复数据========

    /**
     * 合格,已打卡
     */
    private int checkRecordPassCount;

    /**
     * 不合格
     */
    private int checkRecordNotPassCount;
    /**
     * 不需要巡检
     */
    private int checkRecordNoNeedCheckCount;

    /**
     * 巡查漏检
     */
    private int checkRecordNotCheckCount;
    /**
     * 开灯未巡检
     */
    private int powerOnNotCheckCount;
    /**
     * 异常巡检
     */
    private int exceptionCheckCount;

    /**
     * 需要维修设备数
     */
    private int deviceNeedRepairCount;
    /**
     * 维修审核设备数
     */
    private int deviceNeedVerifyRepairCount;

}
