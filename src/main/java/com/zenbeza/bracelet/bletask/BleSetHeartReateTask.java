/*
 * Sends a fixed 20-byte command (5a 0d 00 84, the rest zero) and waits up to 5 s for a reply.
 * doWork reports finish if parseData accepted the reply, otherwise it reports failure code -101.
 */
package com.zenbeza.bracelet.bletask;

import android.content.Context;

import com.zenbeza.hw.bleservice.util.Debug;

public class BleSetHeartReateTask extends BleTask{

	private String taskResult;

	public BleSetHeartReateTask(Context con,BleCallBack callBack) {
		super(con,callBack);
	}

	@Override
	public void doWork() {
		// Cleared first, so only a reply accepted during this wait can count as success.
		mDeviceRespondOk = false;

		byte[] sendCmdArray = new byte[20];
		sendCmdArray[0] = 0x5a;
		sendCmdArray[1] = 0x0d;
		sendCmdArray[2] = 0x00;
		sendCmdArray[3] = (byte) 0x84;
		sendCmdToBleDevice(sendCmdArray);
		Debug.logBle("sync wait for device response ble set heart reate cmd");
		waitResponse(5000);
		if (mDeviceRespondOk) {
			Debug.logBle("query serial number success");
			sendOnFinishMessage("query serial number success");
		} else {
			sendOnFialedMessage(-101);
			Debug.logBle("device no response or response error set heart reate fail");
		}

	}

	@Override
	protected int parseData(byte[] data) {
		// Accepts only a 20-byte reply that starts 5b 00 0d 84 and has status byte 0x00; anything
		// else gives -99.
		if(data.length==20){
			if(data[0]==0x5b && data[1] == 0x00 && data[2] == 0x0d && data[3] == (byte)0x84){
				if(data[4]==0x00){
					return 0;
				}
			}
		}
		return -99;
	}
}
