package com.zenbeza.bracelet.bean;

/**
 * 体温，设备发送的值是百分之一摄氏度
 */
public class TemperatureBean {
    public float temperatureValue;

    public TemperatureBean(byte[] data) {
        this(data, 0);
    }

    /**
     * version 1: 体温在命令头 5a 0d 00 04 之后的两个字节；6代及以下的推送: 整包的最后两个字节
     */
    public TemperatureBean(byte[] data, int version) {
        int index = version == 1 ? 4 : data.length - 2;
        if (index >= 0 && index + 1 < data.length) {
            temperatureValue = (((data[index] & 0xff) << 8) | (data[index + 1] & 0xff)) / 100f;
        }
    }
}
