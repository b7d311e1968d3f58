/*
 * Switches the device's sedentary reminder on or off with a single command, and reports the
 * outcome through finish or failure messages that both carry 0.
 */
package com.zenbeza.bracelet.bletask;

import android.content.Context;

import com.zenbeza.hw.bleservice.util.NumberToByteArray;

public class BleKeptNonTask extends BleTask
{
	private boolean isOpen;
	private int defaultRemindTimeLong = 5000;

	public BleKeptNonTask(Context context, BleCallBack callBack, boolean isOpenKeptNonFunction)
	{
		super(context, callBack);// 注意要 返回 调用父类 的 构造函数

		this.isOpen = isOpenKeptNonFunction;
	}

	@Override
	public void doWork()
	{
		byte[] sendCmdArray;
		if (isOpen)//设置久坐提醒继续
		{
			// Only bytes 2 and 3 of the converted 5000 value are sent after the on flag; the off
			// command has no interval.
			byte[] timeLong = NumberToByteArray.intToBytes(defaultRemindTimeLong);
			sendCmdArray = new byte[] {0x5A,0x0C,0x00,0x03,0x01,timeLong[2],timeLong[3]};
		} else //设置久坐提醒停止
		{
			sendCmdArray = new byte[] {0x5A,0x0C,0x00,0x03,0x00 };
		}
		sendCmdToBleDevice(sendCmdArray);
		if (mDeviceRespondOk)
		{
			sendOnFinishMessage(0);
		} else {
			sendOnFialedMessage(0);
		}
	}

	@Override
	protected int parseData(byte[] response)// 成功时返回0，失败时返回-99
	{

		if ((response.length > 4) && (response[0] == 0x5B) && (response[1] == 0x0C) && (response[2] == 0x00)
				&& (response[3] == 0x03)) {
			// The reply counts as success only when its flag byte matches the requested state:
			// 0x00 for off, 0x01 for on.
			if (((response[4] == 0x00) && !isOpen)
					|| ((response[4] == 0x01) && isOpen)) {
				return 0; //当返回内容与请求的内容一致时，认为成功
			}

		}
		return -99;
	}
}
