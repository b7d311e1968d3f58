package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 设备转移明细: 转移的设备及其原设备
 */
@Data
public class DeviceTransferRecordInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 设备
     */
    private DeviceEntity deviceEntity;
    /**
     * 原设备id
     */
    private String lastDevice;
    /**
     * 原设备名称
     */
    private String lastDeviceName;
    /**
     * 是否已转移 0否 1是
     */
    private String transfered;
}
