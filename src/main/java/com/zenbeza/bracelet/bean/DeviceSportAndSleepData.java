/*
 * Groups the heart-rate, sleep and sport lists of a sync result; the constructor creates each list
 * empty, so a new instance holds no nulls.
 */
package com.zenbeza.bracelet.bean;

import java.util.ArrayList;
import java.util.List;

public class DeviceSportAndSleepData {
	public List<HeartRateBean> syncHeartRateDataResult;
    public List<DeviceSleepData> syncSleepDataResult;
    public List<DeviceSportData> syncSportDataResult;
    
    public DeviceSportAndSleepData()
    {
    	syncHeartRateDataResult = new ArrayList<HeartRateBean>();
        syncSleepDataResult = new ArrayList<DeviceSleepData>();
        syncSportDataResult = new ArrayList<DeviceSportData>();
    }
}
