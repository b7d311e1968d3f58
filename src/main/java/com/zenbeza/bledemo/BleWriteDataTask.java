/*
 * Reads records from an XML file and sends each one to the device as its own 20-byte command.
 * doWork opens the file at filePath, lets PullXmlService build the record list, packs each
 * record's dates and durations into a fresh array, sends it and waits one second before the next.
 * The stream is closed in the finally block whatever happens.
 */
package com.zenbeza.bledemo;

import android.content.Context;

import com.zenbeza.bracelet.bletask.BleCallBack;
import com.zenbeza.bracelet.bletask.BleTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class BleWriteDataTask extends BleTask {
	private String filePath;
	/**
	 * Replaced with a new zeroed array for every record, so bytes 0 to 2 and 14 to 19 are always
	 * zero.
	 */
	private byte[] sendCmdArray;
	
	public BleWriteDataTask(Context contex, BleCallBack callBack, String filePath) {
		super(contex, callBack);
		this.filePath = filePath;
		
	}

	@Override
	public void doWork() {
		FileInputStream in = null;
		try {
			in = new FileInputStream(new File(filePath));
			List<Petdevicedata> petDevices=PullXmlService.getData845Devices(in);
			if(petDevices.size()>0){
				for (Petdevicedata petdevicedata : petDevices) {
					System.out.println(petdevicedata.toString());
					sendCmdArray = new byte[20];
					String startDateTime = petdevicedata.getStartDateTime();
					// Dates are split on slashes as year/month/day; "2016/5/3" gives year byte 16,
					// month 5 and day 3.
					String[] startDateTimeAry = startDateTime.split("/");
					int start_year=Integer.valueOf(startDateTimeAry[0])-2000;
					int start_mon=Integer.valueOf(startDateTimeAry[1]);
					int start_day=Integer.valueOf(startDateTimeAry[2]);
					String endDateTime = petdevicedata.getEndDateTime();
					String[] endDateTimeAry = endDateTime.split("/");
					int end_year=Integer.valueOf(endDateTimeAry[0])-2000;
					int end_mon=Integer.valueOf(endDateTimeAry[1]);
					int end_day=Integer.valueOf(endDateTimeAry[2]);
					sendCmdArray[3] = (byte) (start_year&0xff);
					sendCmdArray[4] = (byte) (start_mon&0xff);
					sendCmdArray[5] = (byte) (start_day&0xff);
					sendCmdArray[6] = (byte) (end_year&0xff);
					sendCmdArray[7] = (byte) (end_mon&0xff);
					sendCmdArray[8] = (byte) (end_day&0xff);
					// Only the low 8 bits of each duration are sent, so 300 becomes 44.
					sendCmdArray[9] = (byte) (petdevicedata.getDeepSleepDuration()&0xff);
					sendCmdArray[10] = (byte) (petdevicedata.getLightSleepDuration()&0xff);
					sendCmdArray[11] = (byte) (petdevicedata.getLightSportDuration()&0xff);
					sendCmdArray[12] = (byte) (petdevicedata.getMiddleSportDuration()&0xff);
					sendCmdArray[13] = (byte) (petdevicedata.getWeightSportDuration()&0xff);
					sendCmdToBleDevice(sendCmdArray);
					Thread.sleep(1000);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
