/*
 * Reads one transaction record through the shared BleHuadaTask steps. Operate replies are
 * collected through parseChooseFileTaskData. Once the long reply ends in 9000, its hex text is cut
 * at fixed offsets into a TransactionDetailBean, which both the finish and the failure messages
 * carry.
 */
package com.zenbeza.charge.huada;

import android.content.Context;

import com.zenbeza.bracelet.bletask.BleCallBack;
import com.zenbeza.hw.bleservice.util.Helper;

public class BleShowTransactionDetailTask extends BleHuadaTask {

	private TransactionDetailBean transactionDetailBean;

	public BleShowTransactionDetailTask(Context context, BleCallBack bleCallBack) {
		super(context, bleCallBack);
	}

	@Override
	protected byte[] geOperateCmd() {
		return Command.TRANSACITON_DETAIL_CMD;
	}

	@Override
	protected int parseOperateResponse(byte[] data) {
		return parseChooseFileTaskData(data);// 这里不是读取余额的，只是读数据。
	}

	@Override
	protected void paraseReceiceLongPackData(byte[] chargeData) {
		// Offsets are in hex chars, two per byte: 0-4 number, 4-10 overdraft, 10-18 amount, 18-20
		// type, 20-32 terminal, 32-40 date, 40-46 time. Text shorter than 46 chars throws
		// StringIndexOutOfBoundsException.
		String transactionDetailData = Helper
				.bytesToNoSpaceHexString(chargeData);
		transactionDetailBean = new TransactionDetailBean();
		
		transactionDetailBean.transactionNumber = transactionDetailData
				.substring(0, 4);
		// These six hex digits are parsed as a hex number.
		transactionDetailBean.overdraftFacility = (float) Long
				.parseLong(transactionDetailData.substring(4, 10), 16);
		long amount = Long.parseLong(transactionDetailData.substring(10, 18),
				16);
		String amountText = "";
		int yuan = 0,jiao = 0,fen = 0;
		// Example: 000001F4 is 500, which gives 5, 0 and 0, so "5.00".
		yuan = (int) (amount / 100);
		jiao = (int) (amount % 100 / 10);
		fen = (int) (amount % 10);
		amountText = amountText + yuan + "." + jiao + fen;
		transactionDetailBean.amount = amountText;//金额，保留2位小数

		transactionDetailBean.transactionType = transactionDetailData
				.substring(18, 20);
		transactionDetailBean.terminalNumber = transactionDetailData
				.substring(20, 32);
		transactionDetailBean.date = transactionDetailData.substring(32, 40);
		transactionDetailBean.time = transactionDetailData.substring(40, 46);
	}

	@Override
	protected void sendSuccessMsg() {
		sendOnFinishMessage(transactionDetailBean);
	}

	@Override
	protected void sendFialMsg() {
		// transactionDetailBean is null when no long reply was parsed.
		sendOnFialedMessage(transactionDetailBean);
	}

}
