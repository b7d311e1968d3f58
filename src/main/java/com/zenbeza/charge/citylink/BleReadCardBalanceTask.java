/*
 * Sends one balance query to the BLE device and waits up to 2 seconds. parseData turns the reply
 * into a balance string, which doWork passes to the finish callback; doWork reports -1 if
 * mDeviceRespondOk is still false after the wait.
 */
package com.zenbeza.charge.citylink;

import android.content.Context;

import com.zenbeza.bracelet.bletask.BleCallBack;
import com.zenbeza.bracelet.bletask.BleTask;
import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Helper;

public class BleReadCardBalanceTask extends BleTask {

	public BleReadCardBalanceTask(Context context, BleCallBack taskCallback) {
		super(context, taskCallback);
	}


	private String balance;

	@Override
	public void doWork() {
		byte[] sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x05, (byte) 0x80, 0x5C, 00, 02, 04 };
		Debug.logBleByTag("BleReadCardBalanceTask", Helper.bytesToHexString(sendCmdArray));
		sendCmdToBleDevice(sendCmdArray);
		waitResponse(2000);
		if (mDeviceRespondOk) {
			sendOnFinishMessage(balance);
		} else {
			sendOnFialedMessage(-1);
		}
	}

	@Override
	protected int parseData(byte[] data) {
		String result = Helper.bytesToNoSpaceHexString(data);
		if (!result.endsWith("9000")) {
			return -99;
		}
		byte[] balanceData = new byte[4];
		for (int i = 0; i < 4; i++) {
			balanceData[i] = data[i + 4];
		}

		// The hex between the first 4 bytes and the 9000 status counts hundredths: 000004D2 is
		// 1234, which gives "12.34".
		result = result.substring(8, result.length() - 4);
		long b =  Long.parseLong(result, 16);
		int fen1 = (int) ((b%100)/10);
		int fen2 = (int) ((b%10));
	    balance = String.valueOf((int)(b/100)) + "." + fen1+fen2;		
		return 0;
	}

}
