package com.zenbeza.bracelet.bean;

/**
 * 一段睡眠记录
 */
public class DeviceSleepData {
    public String dateTime;//日期 yyyyMMdd
    public String deviceId;
    public int startTime;//开始时间
    public int sleepDuration;//睡眠时长
    public int sleepState;//睡眠状态
}
