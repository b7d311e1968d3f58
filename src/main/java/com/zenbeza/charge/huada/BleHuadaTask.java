/*
 * Runs a fixed card-command exchange over BLE for subclasses: enable NFC, send two file-select
 * commands, run one subclass-supplied operate command, then disable NFC. cmdCode records the step
 * in flight, and parseData uses it to route each reply to the matching parser, so it is set before
 * each send. Subclasses give the operate command through geOperateCmd and parse its reply in
 * parseOperateResponse or, for long replies, paraseReceiceLongPackData. They also choose what
 * sendSuccessMsg and sendFialMsg report.
 */
package com.zenbeza.charge.huada;

import android.content.Context;

import com.zenbeza.bracelet.bletask.BleCallBack;
import com.zenbeza.bracelet.bletask.BleSyncNewDeviceDataTask;
import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Helper;

public class BleHuadaTask extends BleSyncNewDeviceDataTask {
	private  final int CHOOSE_ADF = 3;
	private final int DISENALBE_NFC = 2;
	private final int ENALBE_NFC = 1;
	private final int OPERAT = 4;
	private int cmdCode;
	/**
	 * Set to true by parseData when byte 3 of an operate reply is 0xF0; handlerOperateCmd then
	 * reads the rest as a long reply.
	 */
	protected boolean isLongPackData;
	
	public BleHuadaTask(Context context, BleCallBack bleCallBack) {
		super(context, bleCallBack);
	}
	
	@Override
	public void doWork() {
		cmdCode = ENALBE_NFC;
		sendCmdToBleDevice(Command.ENABLE_NFC_CMD);
		waitResponse(5000);
		if (mDeviceRespondOk) {
			mDeviceRespondOk = false;
			// cmdCode is unchanged, so this reply still goes to parseEnableNFC, and its outcome is
			// not checked: the flag is cleared right after the wait.
			sendCmdToBleDevice(Command.CHOOSEMFCMDARRAY);
			waitResponse(5000);
			mDeviceRespondOk = false;
			cmdCode = CHOOSE_ADF;
			sendCmdToBleDevice(Command.CHOOSEADFCMDARRAY);
			waitResponse(5000);
			if (mDeviceRespondOk) {
				longPackageTrasport(1);
				String receiveResult = "";
				// An exception while turning the collected bytes to hex leaves receiveResult
				// empty, which fails the 9000 check below.
				try {
					receiveResult = Helper.bytesToNoSpaceHexString(braceletNewDevice.mTmpChargeDataArrayOfByte);						
				} catch (Exception e) {
				}
				Debug.logBleByTag("CHOOSE_ADF receiveResult", receiveResult);
				if (!isStopTask && receiveResult.endsWith("9000")) {//表示指定的文件已经打开
					handlerOperateCmd();	
				}else {
					sendFialMsg();
				}
			}else {
				sendFialMsg();
			}
		}else {
			sendFialMsg();
		}
		// Disable NFC is sent on every path, after success or failure, and no reply is awaited.
		cmdCode = DISENALBE_NFC;
		sendCmdToBleDevice(Command.DISENABLE_NFC_CMD);
	}
	
	/**
	 * 处理操作
	 */
	protected void handlerOperateCmd() {
		cmdCode = OPERAT;
		byte[] operateCmd = geOperateCmd();
		if (operateCmd != null) {
			mDeviceRespondOk = false;
			sendCmdToBleDevice(operateCmd);
			waitResponse(5000);
		}
		
		// If geOperateCmd returns null, nothing is sent and the flag still holds the true left by
		// the file-select step, so the task reports success.
		if (!mDeviceRespondOk) {
			sendFialMsg();
		}else {
			if (isLongPackData) {
				longPackageTrasport(1);
				String receiveResult = "";
				try {
					receiveResult = Helper.bytesToNoSpaceHexString(braceletNewDevice.mTmpChargeDataArrayOfByte);						
				} catch (Exception e) {
				}
				if (!isStopTask && receiveResult.endsWith("9000")) {
					paraseReceiceLongPackData(braceletNewDevice.mTmpChargeDataArrayOfByte);
					sendSuccessMsg();
					return;
				}
				sendFialMsg();
			}else{
				sendSuccessMsg();
			}
		}
	}

	protected void sendSuccessMsg() {
		sendOnFinishMessage(0);
	}

	protected void sendFialMsg() {
		sendOnFialedMessage(-1);
	}
	
	protected byte[] geOperateCmd() {
		return null;
	}
	protected void paraseReceiceLongPackData(byte[] chargeData) {

	}
	
	
	@Override
	protected int parseData(byte[] data) {
		switch (cmdCode) {
		case ENALBE_NFC:
			return parseEnableNFC(data);
		case DISENALBE_NFC:
			return parseDisEnableNFC(data);
		case CHOOSE_ADF:
			return parseChooseFileTaskData(data);
		case OPERAT:
			// 0xF0 表示响应为长包数据
			if (data[3] == (byte) 0xF0) {
				isLongPackData = true;
				System.out.println("isLongPackData:"+isLongPackData);
			}
			return parseOperateResponse(data);
		default:
			break; 
		}
		return 0;
	}

	private int parseEnableNFC(byte[] analyticData) {
		// A reply needs at least five bytes, and its first four must match the fixed header
		// exactly; anything else gives -99.
		if (analyticData.length > 4) {
			if (analyticData[0] == 0X5B && analyticData[1] == 0X18
					&& analyticData[2] == 0X00 && analyticData[3] == 0X20) {
				return 0;
			}
		}
		return -99;
	}

	private int parseDisEnableNFC(byte[] analyticData) {
		if (analyticData.length > 4) {
			if (analyticData[0] == 0X5B && analyticData[1] == 0X18
					&& analyticData[2] == 0X00 && analyticData[3] == 0X21) {
				return 0;
			}
		}
		return -99;
	}

	protected int parseOperateResponse(byte[] data) {
		return 0;
	}
	protected int parseChooseFileTaskData(byte[] data) {// 短包
		braceletNewDevice.parseChargeData(data);
		return 0;
	}
	
}
