/*
 * Reads a transit card through a BLE bracelet. run waits, each under its own timeout, for
 * Bluetooth, the service, a connection and the TX characteristic, then doWork sends a fixed series
 * of commands. doWork sets taskcode for each step, so parseData sends the device reply to the
 * matching parser, which stores appSerial, cityCode or balance in fields. Each step method reads
 * mDeviceRespondOk and then clears it, so every step starts from false. On success the callback
 * gets a CardInfo of cardNo and balance; failures are reported as -100 from run or -1 from doWork.
 */
package com.zenbeza.charge.citylink;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.zenbeza.bracelet.bletask.BleCallBack;
import com.zenbeza.bracelet.bletask.BleSyncNewDeviceDataTask;
import com.zenbeza.charge.CardInfo;
import com.zenbeza.hw.bleservice.VLBleServiceManager;
import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Helper;
import com.zenbeza.hw.bleservice.util.Keeper;

public class BleReadAllCardInfoTask extends BleSyncNewDeviceDataTask {
	/**
	 * Set by parseCardNumberTaskData from the first accepted card-number reply; cityCode takes the
	 * next one, since the choice rests only on whether appSerial is still null.
	 */
	private String appSerial;
	private String cityCode;
	private String cardNo;
	private String balance;
	/**
	 * Step in progress. parseData reads it to pick a parser, so it must be set before that step's
	 * command is sent.
	 */
	private int taskcode;
	/**
	 * When true, doWork stops after the file selection, so this run does not fill cardNo or
	 * balance.
	 */
	private boolean onlyChooseFile;

	private final int CHOOSEFILE = 0x3, DISENALBE_NFC = 0x1, ENALBE_NFC = 0x2, READCARDBALANCE = 0x5,
			READCARDNUMBER = 0x4, READTERINALNUMBER = 0x6;

	public BleReadAllCardInfoTask(Context context, BleCallBack taskCallback) {
		super(context, taskCallback);
	}

	public BleReadAllCardInfoTask(Context context, BleCallBack taskCallback, boolean onlyChooseFile) {
		super(context, taskCallback);
		this.onlyChooseFile = onlyChooseFile;
	}

	@Override
	public void run() {
		// 检查手机是否开启蓝牙
		long startTime = System.currentTimeMillis();
		// Fails at once with -100 when the adapter is off; no connection is attempted.
		if (!mBluetoothAdapter.isEnabled()) {
			Debug.logBle("没有开启蓝牙，任务失败！");
			unregisterObserver();
			sendOnFialedMessage(-100);
			isConnected = false;
			return;
		}
		// Busy-polls the manager until it hands out a service, giving up after 10 seconds.
		while (mBluetoothLeService == null) {
			mBluetoothLeService = VLBleServiceManager.getInstance().getVLBleService();
			if (System.currentTimeMillis() - startTime > 10 * 1000) {
				Debug.logBle("连接bleservice，超时，任务失败");
				unregisterObserver();
				sendOnFialedMessage(-100);
				return;
			}
		}
		startTime = System.currentTimeMillis();
		isConnected = mBluetoothLeService.isConnected();
		// Each retry disconnects and closes before reconnecting to mDeviceAddress; the loop ends
		// on success or after 8 seconds.
		while (!isConnected) {
			mBluetoothLeService.disconnect();
			mBluetoothLeService.close();
			isConnected = mBluetoothLeService.connect(mDeviceAddress);
			Debug.logBle("连接蓝牙设备isConnected :" + isConnected);
			if (System.currentTimeMillis() - startTime > 8000) {
				Debug.logBle("连接蓝牙设备超时，任务失败");
				sendOnFialedMessage(-100);
				unregisterObserver();
				return;
			}
		}
		BluetoothGattCharacteristic writeCharacteristic = mBluetoothLeService.characteristicMap.get(mBluetoothLeService.UUID_BLE_SHIELD_TX);
		startTime = System.currentTimeMillis();
		// Polls for the TX characteristic for up to 8 seconds. On timeout, an Activity context
		// also unbinds and rebinds the service before the task fails.
		while (writeCharacteristic == null) {
			writeCharacteristic = mBluetoothLeService.characteristicMap.get(mBluetoothLeService.UUID_BLE_SHIELD_TX);
			if (writeCharacteristic == null && System.currentTimeMillis() - startTime > 8000) {
				Debug.logBle("获取读写服务超时，任务失败");
				sendOnFialedMessage(-100);
				isConnected = false;
				if (mContext instanceof Activity) {
					VLBleServiceManager.getInstance().unBindService(((Activity) mContext).getApplication());
					VLBleServiceManager.getInstance().bindService(((Activity) mContext).getApplication(), VLBleServiceManager.gattAttributes);
				}
				unregisterObserver();
				return;
			}
		}
		// The observer is registered only once the link is usable, and it is removed after doWork
		// returns, whatever the outcome.
		registerObserver();
		sendOnStartMessage(0);
		doWork();
		unregisterObserver();
	}

	@Override
	public void doWork() {
		int[] taskcodes;
		if (onlyChooseFile) {
			taskcodes = new int[] { DISENALBE_NFC, ENALBE_NFC, CHOOSEFILE };
		} else {
			taskcodes = new int[] { DISENALBE_NFC, ENALBE_NFC, CHOOSEFILE, READCARDNUMBER, READCARDBALANCE, READTERINALNUMBER };
		}
		boolean taskcodeResult = false;
		// Runs the steps in order and stops at the first one that returns false, so the card reads
		// run only after the NFC toggles and the file selection succeed.
		for (int index = 0; index < taskcodes.length; index++) {
			try {
				taskcode = taskcodes[index];
				// A stop after some steps succeeded leaves taskcodeResult true, so the finish
				// message is still sent.
				if (isStopTask) {
					break;
				}
				// READTERINALNUMBER has no command of its own and keeps the previous result
				if (taskcode == DISENALBE_NFC) {
					taskcodeResult = nfcEnableTask(false);
				} else if (taskcode == ENALBE_NFC) {
					taskcodeResult = nfcEnableTask(true);
				} else if (taskcode == CHOOSEFILE) {
					taskcodeResult = chooseFileTask();
				} else if (taskcode == READCARDNUMBER) {
					taskcodeResult = readCardNumberTask();
				} else if (taskcode == READCARDBALANCE) {
					taskcodeResult = readBalanceTask();
				}
				if (taskcodeResult) {
					continue;
				} else {
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// a step that throws ends the sequence as a failure
				taskcodeResult = false;
				break;
			}
		}
		if (taskcodeResult) {
			CardInfo cardInfo = new CardInfo(cardNo, balance);
			sendOnFinishMessage(cardInfo);
		} else {
			sendOnFialedMessage(-1);
		}
	}

	private boolean nfcEnableTask(boolean enable) {
		byte[] sendCmdArray;
		if (enable) {
			// 启用 NFC
			sendCmdArray = new byte[] { 0x5A, 0x18, 0x00, 0x20 };
		} else {
			// 禁用NFC
			sendCmdArray = new byte[] { 0x5A, 0x18, 0x00, 0x21 };
		}
		Debug.logBleByTag("BleNFCEnableTask sendCmdArray", Helper.bytesToHexString(sendCmdArray));
		sendCmdToBleDevice(sendCmdArray);
		waitResponse(2000);
		// The flag is cleared after reading, so the next step starts from false.
		boolean result = mDeviceRespondOk;
		mDeviceRespondOk = false;
		return result;
	}

	public boolean chooseFileTask() {
		// Two selections are sent in turn. The second is sent only if the first reply ends in the
		// 9000 status, and both must pass for success.
		byte[] sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x07, 00, (byte) 0xA4, 00, 00, 02, 0x3F, 00 };
		sendCmdToBleDevice(sendCmdArray);
		Debug.logBleByTag("BleChooseFileTask", Helper.bytesToHexString(sendCmdArray));
		waitResponse(2000);
		boolean chooseFileResult = false;
		if (mDeviceRespondOk) {
			// After longPackageTrasport, the reply is read as hex from
			// braceletNewDevice.mTmpChargeDataArrayOfByte, where parseChooseFileTaskData passed
			// it.
			longPackageTrasport(1f);
			String result = Helper.bytesToNoSpaceHexString(braceletNewDevice.mTmpChargeDataArrayOfByte);
			Debug.logBleByTag("BleChooseFileTask receiveResult", result);
			// With isStopTask set, the step fails even if the card answered.
			if (!isStopTask && result.endsWith("9000")) {
				mDeviceRespondOk = false;
				sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x07, 00, (byte) 0xA4, 00, 00, 02, 0x3F, 01 };
				sendCmdToBleDevice(sendCmdArray);
				Debug.logBleByTag("BleChooseFileTask", Helper.bytesToHexString(sendCmdArray));
				waitResponse(2000);
				if (mDeviceRespondOk) {
					longPackageTrasport(1f);
					result = Helper.bytesToNoSpaceHexString(braceletNewDevice.mTmpChargeDataArrayOfByte);
					Debug.logBleByTag("BleChooseFileTask receiveResult2", result);
					if (!isStopTask && result.endsWith("9000")) {
						chooseFileResult = true;
					}
				}
			}
		}
		mDeviceRespondOk = false;
		return chooseFileResult;
	}

	public boolean readBalanceTask() {
		byte[] sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x05, (byte) 0x80, 0x5C, 00, 02, 04 };
		Debug.logBleByTag("BleReadCardBalanceTask", Helper.bytesToHexString(sendCmdArray));
		sendCmdToBleDevice(sendCmdArray);
		waitResponse(2000);
		boolean result = false;
		if (mDeviceRespondOk) {
			result = true;
			// balance was set by parseBalanceData from this reply, and it is stored under the
			// cardNo read in the previous step.
			Keeper.setKeyCardBalance(mContext, cardNo, balance);
		}
		mDeviceRespondOk = false;
		return result;
	}

	public boolean readCardNumberTask() {
		// 读取卡中的应用序列号
		byte[] sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x05, (byte) 0x00, (byte) 0xB0, (byte) 0x95, 0x0C, 0x08 };
		sendCmdToBleDevice(sendCmdArray);
		Debug.logBleByTag("BleReadCardTask", Helper.bytesToHexString(sendCmdArray));
		waitResponse(2000);
		boolean getAppSerialResult = false;
		if (mDeviceRespondOk) {
			mDeviceRespondOk = false;
			// The second read is sent only if the first succeeded. Its reply becomes cityCode
			// because appSerial is already set.
			sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x05, (byte) 0x00, (byte) 0xB0, (byte) 0x95, 0x02, 0x02 };
			sendCmdToBleDevice(sendCmdArray);
			Debug.logBleByTag("BleReadCardTask", Helper.bytesToHexString(sendCmdArray));
			waitResponse(2000);
			if (mDeviceRespondOk) {
				// Both fields must have been parsed for the step to succeed.
				if (cityCode != null && appSerial != null) {
					getAppSerialResult = true;
					// Both parsed values still end with the 9000 status, so their last 4 hex
					// characters are cut before joining, city code first. Example: cityCode
					// "12349000" and appSerial "abcd9000" give "1234abcd".
					cardNo = cityCode.substring(0, cityCode.length() - 4) + appSerial.substring(0, appSerial.length() - 4);
					Keeper.setBindCardNo(mContext, cardNo);
				}
			}
		}
		mDeviceRespondOk = false;
		return getAppSerialResult;
	}

	protected int parseCardNumberTaskData(byte[] data) {
		String reply = Helper.bytesToNoSpaceHexString(data);
		// Rejects replies shorter than 12 hex characters (6 bytes) or not ending in the 9000
		// status.
		if (reply.length() < 12 || !reply.endsWith("9000")) {
			return -99;
		}
		if (appSerial == null) {
			appSerial = Helper.bytesToNoSpaceHexString(data);
			// The first 8 hex characters (4 bytes) are dropped. The trailing status stays and is
			// cut later in readCardNumberTask.
			appSerial = appSerial.substring(8, appSerial.length()).toLowerCase();
		} else {
			cityCode = Helper.bytesToNoSpaceHexString(data);
			cityCode = cityCode.substring(8, cityCode.length()).toLowerCase();
		}
		return 0;
	}

	protected int parseBalanceData(byte[] data) {
		String result = Helper.bytesToNoSpaceHexString(data);
		if (!result.endsWith("9000")) {
			return -99;
		}
		byte[] balanceData = new byte[4];
		for (int i = 0; i < 4; i++) {
			balanceData[i] = data[i + 4];
		}
		// The hex between the first 4 bytes and the 2-byte status is read as a count of
		// hundredths. Example: 000004D2 is 1234, giving "12.34"; 5 gives "0.05".
		result = result.substring(8, result.length() - 4);
		long b = Long.parseLong(result, 16);
		// The tens and units of b are written as separate digits, so the fraction always has two
		// places.
		int fen1 = (int) ((b % 100) / 10);
		int fen2 = (int) ((b % 10));
		balance = String.valueOf((int) (b / 100)) + "." + fen1 + fen2;
		return 0;
	}

	protected int parseChooseFileTaskData(byte[] data) {
		braceletNewDevice.parseChargeData(data);
		return 0;
	}

	@Override
	protected int parseData(byte[] data) {
		// Picks a parser by the current taskcode. The NFC steps accept any reply, and any other
		// code, READTERINALNUMBER included, returns -99.
		if (taskcode == DISENALBE_NFC) {
			return 0;
		} else if (taskcode == ENALBE_NFC) {
			return 0;
		} else if (taskcode == CHOOSEFILE) {
			return parseChooseFileTaskData(data);
		} else if (taskcode == READCARDNUMBER) {
			return parseCardNumberTaskData(data);
		} else if (taskcode == READCARDBALANCE) {
			return parseBalanceData(data);
		}
		return -99;
	}

	public void stopTask() {
		// doWork checks this before each step, and chooseFileTask checks it before accepting a
		// reply.
		isStopTask = true;
	}
}
