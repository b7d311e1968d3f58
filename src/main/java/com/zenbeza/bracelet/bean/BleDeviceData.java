/*
 * Holds the heart-rate, sleep and sport records from a device sync in three lists that start empty
 * rather than null.
 */
package com.zenbeza.bracelet.bean;

import java.util.ArrayList;
import java.util.List;

public class BleDeviceData {
	public List<HeartRateBean> syncHeartRateDataResult = new ArrayList<HeartRateBean>();
    public List<DeviceSleepData> syncSleepDataResult = new ArrayList<DeviceSleepData>();
    public List<DeviceSportData> syncSportDataResult = new ArrayList<DeviceSportData>();

}
