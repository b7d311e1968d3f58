/*
 * Runs one APDU hex string, or a list of them, on the bracelet over BLE. Each APDU is split into
 * frames of up to 16 data bytes behind a 5a 19 00 header, and the code waits for each reply.
 * doTianyuTask sets isDoingTianyuTask, so parseData routes replies to parseTaskData. parseTaskData
 * leaves a short reply in resp or passes long-packet replies to braceletNewDevice. In list mode
 * doWork stops at the first failure and, if every APDU succeeds, reports the replies joined by
 * semicolons.
 */
package com.zenbeza.charge.tianyu;

import android.content.Context;

import com.zenbeza.bracelet.bletask.BleCallBack;
import com.zenbeza.bracelet.bletask.BleSyncNewDeviceDataTask;
import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Helper;

/**
 * apdu指令执行
 * 
 */
public class BleTianyuTask extends BleSyncNewDeviceDataTask {

	/**
	 * Payload bytes per frame; with the 4 header bytes, a full frame is 20 bytes.
	 */
	private final int CMDLENGTH = 16;
	private boolean isLongTrasporting; // 是否在长包传送中

	private boolean isNeedLongPackTran;

	private int longPackDataCount; // 当前长包接收的数量

	private String apduString;

	private String[] apduStringArray;
	/**
	 * Set only by the second constructor, and shadowed by the local cmdcode in doTianyuTask, so
	 * frames are always numbered from 17.
	 */
	private int cmdcode;
	private String[] apduResultArray;
	private boolean isDoingTianyuTask;

	public BleTianyuTask(Context context, BleCallBack callback, String apduString) {
		super(context, callback);
		this.apduString = apduString;
	}

	public BleTianyuTask(Context context, BleCallBack callback,
			String[] apduStringArray, int cmdcode) {
		super(context, callback);
		this.apduStringArray = apduStringArray;
		this.cmdcode = cmdcode;
	}

	public BleTianyuTask(String[] apduStringArray, Context context,
			BleCallBack callback) {
		super(context, callback);
		this.apduStringArray = apduStringArray;
		// Allocating apduResultArray here makes doWork report every reply. The second constructor
		// leaves it null, so only the last resp is reported.
		apduResultArray = new String[apduStringArray.length];
	}

	@Override
	public void doWork() {
		if (apduStringArray == null) {
			doTianyuTask(apduString);
		} else {// APDUList
			boolean isSucced = false;
			for (int i = 0; i < apduStringArray.length; i++) {
				isSucced = doTianyuTask(apduStringArray[i]);
				if (apduResultArray != null) {
					apduResultArray[i] = resp;
				}
				if (!isSucced)
					break;// 有一个失败就终止
			}

			// An empty list never sets isSucced, so no message is sent. For replies "0102" and
			// "9000", the result is "0102;9000;".
			if (isSucced) {
				if (apduResultArray == null) {
					sendOnFinishMessage(resp);
				} else {
					String result = "";
					for (String str : apduResultArray) {
						result += str + ";";
					}
					sendOnFinishMessage(result);
				}
			}
		}
	}

	private String resp = "";

	/**
	 * 执行单条apdu指令，超过16个字节时分包发送。
	 * 
	 */
	private boolean doTianyuTask(String commandDetail) {
		isDoingTianyuTask = true;
		mDeviceRespondOk = false;
		resp = "";
		int length = commandDetail.length() / 2;
		// Example: a 36-character hex string is 18 bytes, giving lastPackLength 2 and cycleTime 2.
		// It is sent as frames of 20 and 6 bytes, with byte 3 set to 0x11 and then 0xdf.
		int lastPackLength = length % CMDLENGTH;
		int cycleTime = length / CMDLENGTH;
		if (lastPackLength != 0) {
			cycleTime = cycleTime + 1;
		}

		byte[] c;

		int dataCounts = 0;

		byte[] input = Helper.hexToBytesArray(commandDetail);
		int inputLen = input.length;
		int cmdcode = 16;
		for (int j = 0; j < cycleTime; j++) {
			// /如果需要分包，这为第一包
			if (j != cycleTime - 1) {
				c = new byte[20];
			} else {// / 最后一包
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

			if ((j == cycleTime - 1) && (cycleTime > 1)) {// 最后一包，并且多于1包
				c[3] = (byte) 0xdf;
			} else if (cycleTime > 1) {
				c[3] = (byte) cmdcode;
			} else {
				// A 16-byte APDU still fits in one frame, so byte 3 gets 0x10.
				c[3] = (byte) (length);
			}

			for (int i = 4; i < c.length; i++) {
				if (dataCounts < inputLen) {
					c[i] = input[dataCounts];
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
				// braceletNewDevice.mTmpChargeDataArrayOfByte. If isStopTask is set, failure is
				// reported instead.
				longPackageTrasport(1.0F);
				if (isStopTask) {
					sendOnFialedMessage(resp);
					return false;
				}
				resp = Helper.bytesToNoSpaceHexString(braceletNewDevice.mTmpChargeDataArrayOfByte);
			}
			if (apduStringArray == null)
				sendOnFinishMessage(resp);
			return true;
		} else {
			sendOnFialedMessage(resp);
			return false;
		}
	}

	/**
	 * 是否需要设置使能
	 * 
	 * @param isEnable
	 *            如果isEnable为true，则设置使能，如果为false，则取消使能
	 * @return 设置是否成功
	 */
	private boolean nfcEnableTask(boolean isEnable) {
		// Clearing this flag makes parseData accept only a 5b 18 frame as the reply to the 5a 18
		// 00 20 or 21 command.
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
		// mDeviceRespondOk is read and then cleared, so the next wait starts from false.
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
	 * Returns 0 for frames starting with 0x5a or with 0x19 as their second byte. A 5b 05 00 frame
	 * also returns 0, after the 5a 05 00 00 00 confirmation is sent and a 500 ms wait. Other
	 * frames give -99.
	 */
	protected int parseTaskData(byte[] device_resp_Data) {

		/// 先判断是否长包的情况
		if (device_resp_Data.length > 3
				&& (device_resp_Data[0] == 0x5a || device_resp_Data[0] == 0x5b)
				&& device_resp_Data[1] == 0X19
				&& device_resp_Data[2] == 0x00) {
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
		if (isNeedLongPackTran) {
			braceletNewDevice.parseChargeData(device_resp_Data);
		} else {/// 如果短包情况，开头4个字节为固定，去掉
			// Drops the 4-byte header's 8 hex digits. A frame shorter than 4 bytes leaves resp
			// unchanged.
			String hex = Helper.bytesToNoSpaceHexString(device_resp_Data);
			if (hex.length() >= 8)
				resp = hex.substring(8, hex.length());
		}
		if (device_resp_Data[0] == 0x5a || device_resp_Data[1] == 0X19) {
			return 0;
		} else {
			if (device_resp_Data.length >= 3 && device_resp_Data[0] == 0x5b
					&& device_resp_Data[1] == 0X05) {

				if (device_resp_Data[2] != 0x00) {
					return -99;
				} else {
					byte[] confirmCmd = { 0x5a, 0x05, 0x00, 0x00, 0x00 };
					Debug.logBleByTag(
							"BleWriteApduListTask confim sendCmdArray",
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
