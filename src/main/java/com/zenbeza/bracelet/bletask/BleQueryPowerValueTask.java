package com.zenbeza.bracelet.bletask;

import android.content.Context;

import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Helper;

/**
 * 查询电量
 */
public class BleQueryPowerValueTask extends BleTask
{


	private int powerValue=0;
	
	public BleQueryPowerValueTask(Context context, BleCallBack callBack)
	{
		super(context, callBack);// 注意要 返回 调用父类 的 构造函数

	}
	@Override
	public void doWork()
   {
	    byte[] sendCmdArray  = new byte[] { 0x5A, 0X0D, 0X00, (byte)0x80};

		Debug.logBleByTag("BleQueryPowerValueTask", Helper.bytesToHexString(sendCmdArray));

		// The flag is cleared first so an earlier task's success cannot be read as this reply.
		mDeviceRespondOk=false;
		
		sendCmdToBleDevice(sendCmdArray);
		waitResponse(2000);
		if(mDeviceRespondOk)
		{
			sendOnFinishMessage(this.powerValue);
		}
		else
		{
			//May be just one frame is lost,so we try again,if this time we fail, we send the fialMessage
			sendCmdToBleDevice(sendCmdArray);
			// The retry gives a second 2 s wait, so failure is reported after about 4 s.
			waitResponse(2000);
			if(mDeviceRespondOk)//the second time we success
			{
				sendOnFinishMessage(this.powerValue);
			}else
			{
				sendOnFialedMessage(0);
			}
		}
		
   }

	@Override
	protected int parseData(byte[] response)
	{
		if((response.length>4)&&(response[0]==0x5B)&&(response[1]==0X0D)&&(response[2]==0X00)&&(response[3]==((byte)0x80)))
		{
			// Masking keeps the value in 0..255 instead of a negative byte value.
			powerValue=response[4]&0xff;
			return 0;	
		}
		else
		{
			return -99;
		}
	}
	
   

}
