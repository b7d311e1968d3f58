package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 设备转移明细: 产线绑定的一台设备及其是否末端设备
 */
@Data
public class DeviceTransferRecordInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 设备
     */
    private DeviceEntity deviceEntity;
    /**
     * 是否末端设备 0否 1是
     */
    private String lastDevice;
    /**
     * 末端设备: 是/否
     */
    private String lastDeviceName;
    /**
     * 是否已转移 0否 1是
     */
    private String transfered;
}
