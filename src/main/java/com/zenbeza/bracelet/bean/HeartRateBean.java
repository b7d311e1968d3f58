package com.zenbeza.bracelet.bean;

/**
 * 一条心率记录
 */
public class HeartRateBean {
    public int heartRate;
    public int heartRateTime;//当天的时间
    public int date;//yyyyMMdd

    public HeartRateBean(int heartRate, int heartRateTime, int date) {
        this.heartRate = heartRate;
        this.heartRateTime = heartRateTime;
        this.date = date;
    }
}
