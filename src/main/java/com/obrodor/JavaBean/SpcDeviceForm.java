package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field below.
 */
@Data
public class SpcDeviceForm implements Serializable {
    /**
     * Fixed at 1; changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID=1L;


    //编号
    private Long id;
    //公司id
    private Long companyId;
    //部门id
    private Long departmentId;
    //软件版本号
    private String softwareVersionId;
    //硬件版本号
    private String hardwareVersion;
    //名称
    private String name;
    //代号
    private String code;
    //序列号
    private String num;
    //在线状态
    private Integer onlineStatus;
    //操作者
    private String operUserId;
    //检查者
    private String inspectionUserId;
    //单位
    private String unit;
    //设备类型
    private String deviceType;
    //二维码
    private String qrcode;
    //描述
    private String describe;
    //检查间隔时间
    private Integer operCheckIntervalTime;
    /**
     * Unlabelled interval, kept separate from operCheckIntervalTime.
     */
    private Integer inspectionIntervalTime;

    //量程类型
    private Integer rangeType;

    //量程上
    private Long rangeUp;

    //量程下
    private Long rangeDown;

    //采样间隔时间
    private Integer samplingPeriod;

    //旋转角度
    private Integer rotationAngle;


}
