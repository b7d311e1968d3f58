/*
 * Sends one fixed 20-byte command through sendCmdToBleDevice when doWork runs.
 */
package com.zenbeza.bledemo;

import android.content.Context;

import com.zenbeza.bracelet.bletask.BleCallBack;
import com.zenbeza.bracelet.bletask.BleTask;

public class BleCleanPetDataTask extends BleTask {

	public BleCleanPetDataTask(Context contex, BleCallBack callBack) {
		super(contex, callBack);
	}

	@Override
	public void doWork() {
		byte[] sendCmdArray = new byte[20];
		// Only the first two bytes are set; the other eighteen stay zero.
		sendCmdArray[0] = (byte)0x81;
		sendCmdArray[1] = (byte)0x02;
		sendCmdToBleDevice(sendCmdArray);
	}

}
