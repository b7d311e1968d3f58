/*
 * Sends one APDU byte array to the bracelet in frames of up to 16 data bytes, each behind a 5a 19
 * 00 header, then waits for the reply and sends either the finish or the failure message. doTask
 * sets isDoingTianyuTask, so parseData routes replies to parseTaskData. parseTaskData fills resp
 * from short replies or passes long-packet replies to braceletNewDevice. nfcEnableTask clears that
 * flag, so parseData then only accepts a 5b 18 reply.
 */
package com.zenbeza.charge.shenzhentong;

import android.content.Context;

import com.zenbeza.bracelet.bletask.BleCallBack;
import com.zenbeza.bracelet.bletask.BleSyncNewDeviceDataTask;
import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Helper;

/**
 * 深圳通指令执行
 * 
 */
public class BleShenZhenTongTask extends BleSyncNewDeviceDataTask {

	/**
	 * Payload bytes per frame; with the 4 header bytes, a full frame is 20 bytes.
	 */
	private final int CMDLENGTH = 16;
	private boolean isLongTrasporting; // 是否在长包传送中

	private boolean isNeedLongPackTran;

	private int longPackDataCount; // 当前长包接收的数量

	private byte[] apduArray;

	private boolean isDoingTianyuTask;
	private String resp = "";

	public BleShenZhenTongTask(Context context, BleCallBack callback,
			byte[] apduArray) {
		super(context, callback);
		this.apduArray = apduArray;
	}

	@Override
	public void doWork() {
		doTask(apduArray);
	}

	private boolean doTask(byte[] apdubytes) {
		isDoingTianyuTask = true;
		mDeviceRespondOk = false;

		int length = apdubytes.length;
		// Example: 40 bytes give lastPackLength 8 and cycleTime 3, sent as frames of 20, 20 and 12
		// bytes. 32 bytes give cycleTime 2, and the last frame is widened back to 16 data bytes.
		int lastPackLength = length % CMDLENGTH;
		int cycleTime = length / CMDLENGTH;
		if (lastPackLength != 0) {
			cycleTime = cycleTime + 1;
		}
		byte[] c;
		int dataCounts = 0;
		int cmdcode = 16;
		for (int j = 0; j < cycleTime; j++) {
			// 如果需要分包，这为第一包
			if (j != cycleTime - 1) {
				c = new byte[20];
			} else {
				// 最后一包
				if (lastPackLength == 0) {
					lastPackLength = 16;
					c = new byte[lastPackLength + 4];
				} else {
					c = new byte[lastPackLength + 4];
				}
			}
			c[0] = (byte) 0x5a;
			c[1] = (byte) 0x19;
			c[2] = (byte) 0x0;

			cmdcode++;

			// For 40 bytes, byte 3 reads 0x11, then 0x12, then 0xdf. A single frame carries the
			// APDU length instead, e.g. 0x0a for 10 bytes.
			if ((j == cycleTime - 1) && (cycleTime > 1)) {// 最后一包，并且多于1包
				c[3] = (byte) 0xdf;
			} else if (cycleTime > 1) {
				c[3] = (byte) cmdcode;
			} else {
				c[3] = (byte) (length);
			}

			for (int i = 4; i < c.length; i++) {
				if (dataCounts < length) {
					c[i] = apdubytes[dataCounts];
					dataCounts++;
				} else {
					break;
				}

			}
			sendCmdToBleDevice(c);// 不超过16个字节，则短包传送

			// /发长包时，需要适当延时
			if (cycleTime > 1) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		waitResponse(1000 * 5);
		if (mDeviceRespondOk) {
			if (isNeedLongPackTran) {
				// After this transfer, a long reply is read from
				// braceletNewDevice.mTmpChargeDataArrayOfByte and replaces resp. If isStopTask is
				// set, the failure message is sent instead.
				longPackageTrasport(1.0F);
				if (isStopTask) {
					sendOnFialedMessage(resp);
					return false;
				}
				resp = Helper.bytesToNoSpaceHexString(braceletNewDevice.mTmpChargeDataArrayOfByte);
			}
			sendOnFinishMessage(resp);
			return true;
		} else {
			sendOnFialedMessage(resp);
			return false;
		}
	}

	/**
	 * 深圳通使能操作
	 * 
	 * @param isEnable
	 *            如果为true，表示打开深圳通功能，如果为假，表示关闭深圳通功能。
	 * @return 设备是否回复成功
	 */
	private boolean nfcEnableTask(boolean isEnable) {
		isDoingTianyuTask = false;
		byte[] sendCmdArray;
		if (isEnable) {
			byte[] nfcEnalbe = { 0x5a, 0x18, 0x00, 0x20 };
			sendCmdArray = nfcEnalbe;
		} else {
			byte[] nfcEnalbe = { 0x5a, 0x18, 0x00, 0x21 };
			sendCmdArray = nfcEnalbe;
		}
		Debug.logBleByTag("BleNFCEnableTask sendCmdArray",
				Helper.bytesToHexString(sendCmdArray));
		sendCmdToBleDevice(sendCmdArray);
		waitResponse(1000 * 2);
		boolean result = mDeviceRespondOk;
		mDeviceRespondOk = false;
		return result;
	}

	@Override
	protected int parseData(byte[] device_resp_Data) {
		if (isDoingTianyuTask) {
			return parseTaskData(device_resp_Data);
		}
		// 使能指令的返回为 5b 18 00
		if (device_resp_Data.length >= 3 && device_resp_Data[0] == 0x5b
				&& device_resp_Data[1] == 0x18) {
			return 0;
		}
		return -99;
	}

	/**
	 * Returns 0 for a frame starting with 0x5a or with 0x19 as its second byte. A 5b 05 00 frame
	 * also returns 0, after the 5a 05 00 00 00 confirmation is sent and a 500 ms wait. Every other
	 * frame gives -99.
	 */
	protected int parseTaskData(byte[] device_resp_Data) {

		// /先判断是否长包的情况
		if (device_resp_Data.length > 3
				&& (device_resp_Data[0] == 0x5a || device_resp_Data[0] == 0x5b)
				&& device_resp_Data[1] == 0x19 && device_resp_Data[2] == 0x00) {
			// 如果第一个字节为5b,则表示是最后一个包，也意味着包长为短包，如果为5a，则有可能为短包，也有可能为长包
			if (device_resp_Data[0] == 0x5b) {
				isNeedLongPackTran = false;
			} else {
				if (device_resp_Data[3] == (byte) 0xf0) {
					isNeedLongPackTran = true;
				} else {
					isNeedLongPackTran = false;
				}
			}
		}
		// A frame without the 5a/5b 19 00 header leaves isNeedLongPackTran as the last headed
		// frame set it.
		if (isNeedLongPackTran) {
			braceletNewDevice.parseChargeData(device_resp_Data);
		} else {// / 如果短包情况，开头4个字节为固定，去掉
			// Drops the 8 hex digits of the 4-byte header, so 5b 19 00 02 90 00 leaves resp as
			// "9000".
			String hex = Helper.bytesToNoSpaceHexString(device_resp_Data);
			if (hex.length() >= 8) {
				resp = hex.substring(8, hex.length());
			}
		}
		if (device_resp_Data[0] == 0x5a || device_resp_Data[1] == 0x19) {
			return 0;
		} else {
			if (device_resp_Data.length >= 3
					&& device_resp_Data[0] == 0x5b
					&& device_resp_Data[1] == 0x05) {

				if (device_resp_Data[2] != 0x00) {

					return -99;
				} else {
					byte[] confirmCmd = { 0x5a, 0x05, 0x00, 0x00, 0x00 };
					Debug.logBleByTag("BleWriteApduListTask confim sendCmdArray",
							Helper.bytesToHexString(confirmCmd));
					sendCmdToBleDevice(confirmCmd);
					waitResponse(500);
					return 0;
				}
			}
			return -99;
		}

	}

}
