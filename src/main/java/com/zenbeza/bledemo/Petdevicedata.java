/*
 * Holds one record parsed from XML: a start and end date string and five integer durations.
 * PullXmlService fills it through the no-arg constructor and setters, and BleWriteDataTask reads
 * it back through the getters to build a device command.
 */
package com.zenbeza.bledemo;

import java.io.Serializable;

/**
 * 智能宠物车测试数据
 * */
public class Petdevicedata implements Serializable {
	/**
	 * Fixed version id checked by Java serialization when instances are read back.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Expected as year/month/day text, since BleWriteDataTask splits it on slashes and subtracts
	 * 2000 from the year; null when the XML omits the tag.
	 */
	private String startDateTime;
	private String endDateTime;
	
	/**
	 * Each duration is sent to the device as its low 8 bits only, so values above 255 wrap.
	 */
	private int deepSleepDuration;//深度睡眠
	private int lightSleepDuration;//浅睡
	private int lightSportDuration;//轻度运动
	private int middleSportDuration;//中度运动
	private int weightSportDuration;//强烈运动
	
	/**
	 * Used by the parser; fields it never sets keep null or 0.
	 */
	public Petdevicedata() {
		super();
	}
	public Petdevicedata(String startDateTime, String endDateTime,
			int deepSleepDuration, int lightSleepDuration,
			int lightSportDuration, int middleSportDuration,
			int weightSportDuration) {
		super();
		this.startDateTime = startDateTime;
		this.endDateTime = endDateTime;
		this.deepSleepDuration = deepSleepDuration;
		this.lightSleepDuration = lightSleepDuration;
		this.lightSportDuration = lightSportDuration;
		this.middleSportDuration = middleSportDuration;
		this.weightSportDuration = weightSportDuration;
	}
	public String getStartDateTime() {
		return startDateTime;
	}
	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}
	public String getEndDateTime() {
		return endDateTime;
	}
	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}
	public int getDeepSleepDuration() {
		return deepSleepDuration;
	}
	public void setDeepSleepDuration(int deepSleepDuration) {
		this.deepSleepDuration = deepSleepDuration;
	}
	public int getLightSleepDuration() {
		return lightSleepDuration;
	}
	public void setLightSleepDuration(int lightSleepDuration) {
		this.lightSleepDuration = lightSleepDuration;
	}
	public int getLightSportDuration() {
		return lightSportDuration;
	}
	public void setLightSportDuration(int lightSportDuration) {
		this.lightSportDuration = lightSportDuration;
	}
	public int getMiddleSportDuration() {
		return middleSportDuration;
	}
	public void setMiddleSportDuration(int middleSportDuration) {
		this.middleSportDuration = middleSportDuration;
	}
	public int getWeightSportDuration() {
		return weightSportDuration;
	}
	public void setWeightSportDuration(int weightSportDuration) {
		this.weightSportDuration = weightSportDuration;
	}
	
	/**
	 * Printed for each record before BleWriteDataTask sends it.
	 */
	@Override
	public String toString() {
		return "Petdevicedata [startDateTime=" + startDateTime
				+ ", endDateTime=" + endDateTime + ", deepSleepDuration="
				+ deepSleepDuration + ", lightSleepDuration="
				+ lightSleepDuration + ", lightSportDuration="
				+ lightSportDuration + ", middleSportDuration="
				+ middleSportDuration + ", weightSportDuration="
				+ weightSportDuration + "]";
	}
	
	
	
}
