/*
 * Capabilities of a device model; they default to tap-to-confirm binding and player control unless
 * the creator changes them.
 */
package com.zenbeza.hw.devicetype.pojo;

/**
 * 设备产品的能力
 */
public class BaseDeviceProduct {
    public String deviceType;
    /**
     * 1: 绑定时需要用户敲击手环确认；其他: 连接上即绑定成功
     */
    public int bindDeviceWay = 1;
    /**
     * 手环能否控制手机的播放器和音量
     */
    public boolean controlPlayer = true;
}
