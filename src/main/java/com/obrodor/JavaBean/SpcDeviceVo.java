/*
 * Carries one device record between layers: stored values such as ids, codes, intervals and range
 * limits sit beside String fields ending in Show that hold their display text, plus joined company
 * and department names. No logic lives here; every member is plain data reached through generated
 * accessors.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for each field at compile time,
 * so adding a field is enough to expose it.
 */
@Data
public class SpcDeviceVo extends TableVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Package-private and starts as false rather than null, so a new instance reads as unchecked
     * until set.
     */
    Boolean checkStatus = false;
    //序号
    private Long id;
    //公司id
    private Long companyId;
    //部门id
    private Long departmentId;
    //软件版本
    private String softwareVersionId;
    //硬件版本
    private String hardwareVersion;
    //设备名称
    private String name;
    //设备编号
    private String code;
    //设备数量
    private String num;
    //是否在线
    private Integer onlineStatus;
    //作业点检负责人
    private String operUserId;
    //区域巡检负责人
    private String inspectionUserId;
    //设备单位
    private String unit;
    //设备类型
    private String deviceType;
    //二维码
    private String qrcode;
    //设备描述
    private String describe;

    /**
     * Interval for work-point checks; its display text goes in operCheckIntervalTimeShow.
     */
    private Integer operCheckIntervalTime;
    //区域点检时间间隔
    private Integer inspectionIntervalTime;
    //计量检测周期
    private Integer meterIntervalTime;
    //量程类型
    private Integer rangeType;
    //量程上限
    private Long rangeUp;
    //量程下限
    private Long rangeDown;
    //采样周期
    private Integer samplingPeriod;
    //旋转角度
    private Integer rotationAngle;
    /**
     * Display text for rotationAngle.
     */
    private String rotationAngleShow;

    //第一位数的位数
    private Integer firstNumber;
    //下次检定时间
    private Integer meterVerifyTime;

    //总部代码
    private String companyCode;
    //总部名称
    private String companyName;
    //部门名称
    private String departmentName;
    //作业点检负责人
    private String operUserIdShow;
    //区域巡检负责人
    private String inspectionUserIdShow;
    //软件版本名称
    private String softwareVersionIdShow;
    //作业点检时间间隔
    private String operCheckIntervalTimeShow;
    //区域巡检时间间隔
    private String inspectionIntervalTimeShow;
    //是否在线
    private String onlineStatusShow;
    //所支持的协议
    private String supportedProtocolShow;
    //量程类型
    private String rangeTypeShow;
    //单位
    private String unitCode;
    /**
     * Display text paired with unit and unitCode.
     */
    private String unitShow;
    //设备类型
    private String deviceTypeShow;
    //硬件版本
    private String hardwareVersionShow;
    //设备名称-编号
    private String nameAndNum;
    //量程上下限
    private String rangeUpDown;
    /******************************
     * 设备上下限和间隔
     *******************************/
    private String intervalTimeShow;
    /**
     * Display text paired with intervalTimeShow.
     */
    private String intervalTimeShowShow;


}
