package com.zenbeza.bracelet.bean;

/**
 * 设备序列号
 */
public class SerialNumberInfo {
    public String productName;
    public String brand;
    public int year;
    public int week_of_year;
}
