/*
 * Reads the card balance through the shared BleHuadaTask steps: the balance command is the operate
 * step, and its reply is turned into a two-decimal amount string. Both the finish and the failure
 * messages carry that string.
 */
package com.zenbeza.charge.huada;

import android.content.Context;

import com.zenbeza.bracelet.bletask.BleCallBack;
import com.zenbeza.hw.bleservice.util.Helper;

public class BleShowBalanceTask extends BleHuadaTask {


	private String balance;
	public BleShowBalanceTask(Context context, BleCallBack bleCallBack) {
		super(context, bleCallBack);
	}

	@Override
	protected byte[] geOperateCmd() {
		return Command.SHOWBALANCECMDARRAY;
	}
	
	@Override
	protected int parseOperateResponse(byte[] data) {
		String receiveRespondStr = Helper.bytesToNoSpaceHexString(data);
		if (!receiveRespondStr.endsWith("9000")) {
			return -99;
		}

		// 转为int类型数据，以明文显示余额
		byte[] amount = new byte[4];
		for (int i = 0; i < 4; i++) {
			amount[i] = data[i + 4];
		}
		// The hex text between char 8 and the trailing 9000 is the amount. For a reply ending in
		// 000004D29000 it is 0x4D2 = 1234, which gives 12, 3 and 4, so "12.34".
		long amountLong = Long.parseLong(receiveRespondStr.substring(8,
				receiveRespondStr.length() - 4), 16);
		String amountText = "";
		int yuan = 0,jiao = 0,fen = 0;
		yuan = (int) (amountLong / 100);
		jiao = (int) (amountLong % 100 / 10);
		fen = (int) (amountLong % 10);

		amountText = amountText + yuan + "." + jiao + fen;
		balance = amountText;
		
		return 0;
	}
	@Override
	protected void sendSuccessMsg() {
		sendOnFinishMessage(balance);
	}
	@Override
	protected void sendFialMsg() {
		sendOnFialedMessage(balance);
	}
}
