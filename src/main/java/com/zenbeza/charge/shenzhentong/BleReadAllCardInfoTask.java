/*
 * Reads a card's data through the band in one run. run gets the BLE service, connects to the
 * device and waits for the write characteristic. doWork then walks a fixed step list: NFC off, NFC
 * on, file select, card number and city code, balance and last record, or only the first three
 * when onlyChooseFile is set. taskcode names the current step, and parseData routes each reply to
 * the parser that fills cardNo, appSerial, cityCode, balance or lastRecord. Each step method sends
 * fixed commands and clears mDeviceRespondOk before returning, so the next step starts with the
 * flag off.
 */
package com.zenbeza.charge.shenzhentong;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Log;

import com.zenbeza.bracelet.bletask.BleCallBack;
import com.zenbeza.bracelet.bletask.BleSyncNewDeviceDataTask;
import com.zenbeza.charge.CardInfo;
import com.zenbeza.hw.bleservice.VLBleServiceManager;
import com.zenbeza.hw.bleservice.util.ByteUtil;
import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Helper;
import com.zenbeza.hw.bleservice.util.Keeper;

public class BleReadAllCardInfoTask extends BleSyncNewDeviceDataTask {

	private final int DISENALBE_NFC = 1;
	private final int ENALBE_NFC = 2;
	private final int CHOOSEFILE = 3;
	private final int READCARDNUMBER = 4;
	private final int READCARDBALANCE = 5;
	private final int READTERINALNUMBER = 6;
	private final int READLASTRECORD = 7;
	/**
	 * parseData switches on this, so doWork sets it before each step sends anything.
	 */
	private int taskcode;
	private String cardNo;
	private String appSerial;
	private String cityCode;
	private long balance;
	private String lastRecord;
	/**
	 * When true, doWork stops after file select, and the CardInfo it sends carries only fields
	 * read earlier.
	 */
	private boolean onlyChooseFile;

	public BleReadAllCardInfoTask(Context context, BleCallBack bleCallBack) {
		super(context, bleCallBack);
	}
	public BleReadAllCardInfoTask(Context context, BleCallBack bleCallBack,boolean onlyChooseFile) {
		super(context, bleCallBack);
		this.onlyChooseFile = onlyChooseFile;
	}

	@Override
	public void run() {
		long startTime = System.currentTimeMillis();
		boolean enabled = mBluetoothAdapter.isEnabled();
		// Every setup failure in run reports -100; doWork's own failures report -1.
		Integer failCode = -100;
		if (enabled) {
			// 等待获取蓝牙服务
			while (mBluetoothLeService == null) {
				mBluetoothLeService = VLBleServiceManager.getInstance().getVLBleService();
				if (System.currentTimeMillis() - startTime > 10000L) {
					Debug.logBle("\u8fde\u63a5bleservice\uff0c\u8d85\u65f6\uff0c\u4efb\u52a1\u5931\u8d25");
					unregisterObserver();
					sendOnFialedMessage(failCode);
					return;
				}
			}
			// 连接蓝牙设备
			long connectStartTime = System.currentTimeMillis();
			isConnected = mBluetoothLeService.isConnected();
			// Each attempt disconnects and closes first, then connects again; the loop gives up
			// after 8 seconds of failed attempts.
			while (!isConnected) {
				mBluetoothLeService.disconnect();
				mBluetoothLeService.close();
				isConnected = mBluetoothLeService.connect(mDeviceAddress);
				Debug.logBle("\u8fde\u63a5\u84dd\u7259\u8bbe\u5907isConnected :" + isConnected);
				if (System.currentTimeMillis() - connectStartTime > 8000L) {
					Debug.logBle("\u8fde\u63a5\u84dd\u7259\u8bbe\u5907\u8d85\u65f6\uff0c\u4efb\u52a1\u5931\u8d25");
					sendOnFialedMessage(failCode);
					unregisterObserver();
					return;
				}
			}
			// 获取读写服务
			BluetoothGattCharacteristic characteristic = mBluetoothLeService.characteristicMap.get(mBluetoothLeService.UUID_BLE_SHIELD_TX);
			long characteristicStartTime = System.currentTimeMillis();
			// On an 8-second timeout the failure is reported; when mContext is an Activity, the
			// service is also unbound and bound again through its Application.
			while (characteristic == null) {
				characteristic = mBluetoothLeService.characteristicMap.get(mBluetoothLeService.UUID_BLE_SHIELD_TX);
				if (characteristic == null && System.currentTimeMillis() - characteristicStartTime > 8000L) {
					BluetoothGattCharacteristic timeoutCharacteristic = mBluetoothLeService.characteristicMap.get(mBluetoothLeService.UUID_BLE_SHIELD_TX);
					Debug.logBle("\u83b7\u53d6\u8bfb\u5199\u670d\u52a1\u8d85\u65f6\uff0c\u4efb\u52a1\u5931\u8d25");
					sendOnFialedMessage(failCode);
					isConnected = false;
					if (mContext instanceof Activity) {
						// 重新绑定蓝牙服务
						VLBleServiceManager.getInstance().unBindService(((Activity) mContext).getApplication());
						VLBleServiceManager.getInstance()
								.bindService(((Activity) mContext).getApplication(), VLBleServiceManager.gattAttributes);
					}
					unregisterObserver();
					return;
				}
			}
			// The observer is registered only around doWork, and every exit of run unregisters it.
			registerObserver();
			sendOnStartMessage(0);
			doWork();
			unregisterObserver();
			return;
		}
		Debug.logBle("\u6ca1\u6709\u5f00\u542f\u84dd\u7259\uff0c\u4efb\u52a1\u5931\u8d25\uff01");
		unregisterObserver();
		sendOnFialedMessage(failCode);
		isConnected = false;
	}

	@Override
	public void doWork() {
		int[] tasks = null; 
		if (onlyChooseFile) {
			tasks = new int[] { DISENALBE_NFC, ENALBE_NFC, CHOOSEFILE};
		}else {
			tasks = new int[] { DISENALBE_NFC, ENALBE_NFC, CHOOSEFILE,
					READCARDNUMBER, READCARDBALANCE, READTERINALNUMBER,
					READLASTRECORD};
		}
		boolean isFinishAllTask = false;
		// READTERINALNUMBER has no branch below, so that step sends nothing and keeps the result
		// of the step before it.
		for (int i = 0; i < tasks.length; i++) {
			taskcode = tasks[i];
			// stopTask takes effect here, between steps, and in the steps that read a long reply once
			// that reply ends.
			if (isStopTask) {
				break;
			}
			/* 过程：关闭nfc->开启nfc->选择卡操作文件->读取卡号/城市代码->读取余额->读取上次交易记录 */
			try {
				if (taskcode == DISENALBE_NFC) {
					isFinishAllTask = nfcEnableTask(false);
					if (!isFinishAllTask) {
						break;
					}
				} else if (taskcode == ENALBE_NFC) {
					isFinishAllTask = nfcEnableTask(true);
					if (!isFinishAllTask) {
						break;
					}
				} else if (taskcode == CHOOSEFILE) {
					isFinishAllTask = chooseFileTask();
					if (!isFinishAllTask) {
						break;
					}
				} else if (taskcode == READCARDNUMBER) {
					isFinishAllTask = readCardNumberTask();
					if (!isFinishAllTask) {
						break;
					}
				} else if (taskcode == READCARDBALANCE) {
					isFinishAllTask = readBalanceTask();
					if (!isFinishAllTask) {
						break;
					}
				} else if (taskcode == READLASTRECORD) {
					isFinishAllTask = readLastRecord();
					if (!isFinishAllTask) {
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// a step that throws ends the sequence as a failure
				isFinishAllTask = false;
				break;
			}
		}
		// A stop before the first step reports failure. A stop after a successful step leaves
		// isFinishAllTask true, so a finish message goes out with the fields read so far.
		if (isFinishAllTask) {
			sendOnFinishMessage(new CardInfo(cardNo, balance, appSerial,lastRecord));
		} else {
			sendOnFialedMessage(-1);
		}

	}

	private boolean nfcEnableTask(boolean enble) {// 操作成功或者失败都是短包
		byte[] sendCmdArray = null;
		if (enble) {
			sendCmdArray = new byte[] { 0x5A, 0x18, 0x00, 0x20 };
		} else {
			sendCmdArray = new byte[] { 0x5A, 0x18, 0x00, 0x21 };
		}
		Debug.logBleByTag("BleNFCEnableTask sendCmdArray",
				Helper.bytesToHexString(sendCmdArray));
		sendCmdToBleDevice(sendCmdArray);
		// parseData returns 0 for any reply in the NFC steps, so the reply's content is not
		// checked here.
		waitResponse(2000);
		boolean success = mDeviceRespondOk;
		mDeviceRespondOk = false;
		return success;
	}

	public boolean chooseFileTask() {// 操作成功或者失败都是短包
		boolean isSuccess = false;
		byte[] sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x07, 0x00,
				(byte) 0xA4, 0x00, 0x00, 0x02, 0x3F, 0x00 };
		sendCmdToBleDevice(sendCmdArray);
		Debug.logBleByTag("BleChooseFileTask",
				Helper.bytesToHexString(sendCmdArray));
		waitResponse(2000);

		// The two selections run in order: the second command goes out only after the first reply,
		// read in full by longPackageTrasport, ends with 9000.
		if (mDeviceRespondOk) {
			longPackageTrasport(1);
			String receiveResult = Helper
					.bytesToNoSpaceHexString(braceletNewDevice.mTmpChargeDataArrayOfByte);
			Debug.logBleByTag("BleChooseFileTask receiveResult", receiveResult);
			if (!isStopTask && receiveResult.endsWith("9000")) {// 表示指定的文件已经打开
				sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x07, 0x00,
						(byte) 0xA4, 0x00, 0x00, 0x02, 0x10, 0x01 };
				sendCmdToBleDevice(sendCmdArray);
				Debug.logBleByTag("BleChooseFileTask",
						Helper.bytesToHexString(sendCmdArray));
				// Clearing the flag before waiting keeps the first reply's flag from counting as
				// the second reply.
				mDeviceRespondOk = false;
				waitResponse(2000);
				if (mDeviceRespondOk) {
					longPackageTrasport(1);
					String receiveResult2 = Helper
							.bytesToNoSpaceHexString(braceletNewDevice.mTmpChargeDataArrayOfByte);
					Debug.logBleByTag("BleChooseFileTask receiveResult2",
							receiveResult2);
					if (!isStopTask && receiveResult2.endsWith("9000")) {
						isSuccess = true;
					}
				}
			}
		}
		mDeviceRespondOk = false;
		return isSuccess;
	}

	public boolean readCardNumberTask() {// 第一次获取卡信息，操作成功或失败都是短包
		boolean success = false;
		byte[] sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x05, 0x00,
				(byte) 0xB0, (byte) 0x95, 0x0C, 0x08 };
		sendCmdToBleDevice(sendCmdArray);
		Debug.logBleByTag("BleReadCardTask",
				Helper.bytesToHexString(sendCmdArray));
		waitResponse(2000);

		// Both replies go to parseCardNumberTaskData. The first, while appSerial is null, sets
		// appSerial and cardNo, and the second sets cityCode. Success needs both appSerial and
		// cityCode set.
		if (mDeviceRespondOk) {
			mDeviceRespondOk = false;
			sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x05, 0x00,
					(byte) 0xB0, (byte) 0x95, 0x02, 0x02 };// 获取城市代码
			sendCmdToBleDevice(sendCmdArray);
			Debug.logBleByTag("BleReadCardTask",
					Helper.bytesToHexString(sendCmdArray));
			waitResponse(2000);
			if (mDeviceRespondOk && cityCode != null && appSerial != null) {
				success = true;
			}
		}
		mDeviceRespondOk = false;
		return success;
	}

	protected int parseCardNumberTaskData(byte[] data) {// 短包
		// 卡号
		String reply = Helper.bytesToNoSpaceHexString(data);
		// A reply under 12 hex chars (6 bytes), or one not ending in 9000, gives -99 and sets
		// nothing.
		if (reply.length() < 12 || !reply.endsWith("9000")) {
			return -99;
		}
		if (appSerial == null) {
			// appSerial drops the first 8 hex chars and the final 9000. A 14-byte reply gives 28
			// chars, of which chars 8 to 23 are kept.
			appSerial = Helper.bytesToNoSpaceHexString(data);
			appSerial = appSerial.substring(8, appSerial.length() - 4)
					.toLowerCase();
			// cardNo is cut from hex chars 4 to 12 of data after ByteUtil.reverse(data) and is
			// then stored with Keeper.setBindCardNo.
			ByteUtil.reverse(data);
			cardNo = Helper.bytesToNoSpaceHexString(data)
					.substring(4, 12).toLowerCase();
			Keeper.setBindCardNo(mContext, cardNo);
			Log.e("CardInfoTask", "appSerial: "+appSerial+"    cardNo: "+cardNo);
		} else {// 城市代码
			cityCode = Helper.bytesToNoSpaceHexString(data);
			// cityCode keeps hex chars 12 onward, the trailing 9000 included.
			cityCode = cityCode.substring(12, cityCode.length())
					.toLowerCase();
		}
		return 0;
	}

	public boolean readBalanceTask() {// 操作成功或者失败都是短包
		boolean success = false;
		byte[] sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x05,
				(byte) 0x80, 0x5C, 0x00, 0x02, 0x04 };
		Debug.logBleByTag("BleReadCardBalanceTask",
				Helper.bytesToHexString(sendCmdArray));
		sendCmdToBleDevice(sendCmdArray);
		waitResponse(2000);

		if (mDeviceRespondOk) {
			success = true;
			// balance holds the value parseBalanceData last set, and it is stored as decimal text
			// keyed by cardNo.
			Keeper.setKeyCardBalance(mContext, cardNo, balance + "");
		}
		mDeviceRespondOk = false;
		return success;
	}

	protected int parseBalanceData(byte[] data) {// 短包
		String receiveRespondStr = Helper.bytesToNoSpaceHexString(data);
		if (!receiveRespondStr.endsWith("9000")) {
			return -99;
		}
		byte[] amount = new byte[4];
		for (int i = 0; i < 4; i++) {
			amount[i] = data[i + 4];
		}
		// Example: a value of 80000064 is 2147483748, and the subtraction below leaves 100;
		// 7FFFFFFF would leave -1.
		long ba = Long.parseLong(receiveRespondStr.substring(8,
				receiveRespondStr.length() - 4), 16);
		// 减去0x80000000的金额
		balance = ba - 2147483648l;
		return 0;
	}

	protected int parseChooseFileTaskData(byte[] data) {// 短包
		// The step methods then read braceletNewDevice.mTmpChargeDataArrayOfByte after
		// longPackageTrasport.
		braceletNewDevice.parseChargeData(data);// 获取到分包数据

		return 0;
	}
	//交易 记录
	public boolean readLastRecord() {
		byte[] sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x07, 0x00,
				(byte) 0xA4, 0x00, 0x00, 0x02, 0x00, 0x18};
		sendCmdToBleDevice(sendCmdArray);
		Debug.logBleByTag("readLastRecord",
				Helper.bytesToHexString(sendCmdArray));
		waitResponse(2000);
		boolean success = false;
		if (mDeviceRespondOk) {
			mDeviceRespondOk = false;
			
			sendCmdArray = new byte[] { 0x5A, 0x19, 0x00, 0x05, 0x00,
					(byte) 0xB2, 0x01, (byte) 0xC4, 0x00 };
			sendCmdToBleDevice(sendCmdArray);
			// Only the select reply is awaited. The read reply is collected by longPackageTrasport
			// with no waitResponse before it, and lastRecord keeps its hex text without the final
			// 9000.
			longPackageTrasport(1);
			String receiveResult = Helper
					.bytesToNoSpaceHexString(braceletNewDevice.mTmpChargeDataArrayOfByte);
			Debug.logBleByTag("readLastRecord receiveResult", receiveResult);
			if (!isStopTask && receiveResult.endsWith("9000")) {
				success = true;
				lastRecord = receiveResult.substring(0,receiveResult.length() - 4);
			}
		}
		mDeviceRespondOk = false;
		return success;
	}

	protected int parseLastRecord(byte[] data) {// 短包
		braceletNewDevice.parseChargeData(data);// 获取到分包数据
		return 0;
	}

	@Override
	protected int parseData(byte[] data) {
		// Both NFC steps return 0 for any reply; READTERINALNUMBER and unknown codes fall through
		// to -99.
		switch (taskcode) {
		case ENALBE_NFC:
		case DISENALBE_NFC:
			return 0;
		case CHOOSEFILE:
			return parseChooseFileTaskData(data);
		case READCARDNUMBER:
			return parseCardNumberTaskData(data);
		case READCARDBALANCE:
			return parseBalanceData(data);
		case READLASTRECORD:
			return parseLastRecord(data);
		}
		return -99;
	}

	public void stopTask() {
		// Checked between steps in doWork and by the steps that read a long reply.
		isStopTask = true;
	}

}
