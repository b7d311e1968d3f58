package com.zenbeza.bracelet.bean;

/**
 * 一个时间段的计步记录
 */
public class DeviceSportData {
    public String deviceId;
    public String sportTime;//yyyyMMddHHmmss
    public String sportType;
    public int sportStep;
    public boolean isWear;//是否佩戴
}
