/*
 * Carries a device's ID, protocol and firmware versions and type as public fields with default
 * values, and prints all four in toString.
 */
package com.zenbeza.bracelet.bean;

public class DeviceInfo
{ 
	public String deviceId = "";//设备Id
	public int protocol_version = 00; // 协议版本
	public int firmware_version = -100;// 固件版本
	public String device_type = "0";// 类型
	@Override
	public String toString()
	{
		return "DeviceInfo [deviceId=" + deviceId + ", protocol_version=" + protocol_version + ", firmware_version="
				+ firmware_version + ", device_type=" + device_type + "]";
	}
	
	
	
	
}
