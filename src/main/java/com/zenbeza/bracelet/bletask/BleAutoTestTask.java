/*
 * Sends one auto-test command with a 16-bit selector, then reports finish with 1 or failure with
 * -1, depending on mDeviceRespondOk after sending.
 */
package com.zenbeza.bracelet.bletask;

import android.content.Context;

public class BleAutoTestTask extends BleTask
{
	byte[] sendCmdArray;

	public BleAutoTestTask(Context context, BleCallBack callBack, int selectType)
	{
		super(context, callBack);// 注意要 返回 调用父类 的 构造函数
		// The selector is split high byte first into the last two bytes, so 0x0102 becomes 0x01,
		// 0x02.
		sendCmdArray = new byte[] { 0x5A, 0X0C, 0X00, 0X09, (byte) (selectType >> 8 & 0xff), (byte) (selectType & 0xff) };
	}

	@Override
	public void doWork()
	{
		// 命令补齐到20字节，其余位置为0
		byte[] sendMsg=new byte[20];
		for (int i = 0; i < sendCmdArray.length; i++) {
			sendMsg[i]= sendCmdArray[i];
		}
		sendCmdToBleDevice(sendMsg);
		
		if (mDeviceRespondOk)
		{
			sendOnFinishMessage(1);
		} else {
			sendOnFialedMessage(-1);
		}
	}

	@Override
	protected int parseData(byte[] response)// 成功时返回0，失败时返回-99
	{

		// Length is checked first so a short reply is never indexed past its end; byte five must
		// be 0x01.
		if ((response.length > 4) && (response[0] == 0x5B) && (response[1] == 0x0C) && (response[2] == 0x00)
				&& (response[3] == 0x09) && (response[4] == 0x01)) {
			return 0;
		}
		return -99;
	}
}
