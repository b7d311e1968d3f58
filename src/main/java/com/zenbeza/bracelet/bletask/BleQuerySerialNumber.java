/*
 * Asks the device for its serial number, waits up to five seconds, and reports a SerialNumberInfo
 * on success or -101 on failure. parseData decodes the reply into a field that doWork then sends.
 */
package com.zenbeza.bracelet.bletask;

import android.content.Context;

import com.zenbeza.bracelet.bean.SerialNumberInfo;
import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.NumberToByteArray;

/**
 * 查询蓝牙设备的序列号
 */
public class BleQuerySerialNumber extends BleTask {

    private SerialNumberInfo serialNumberInfo;


    public BleQuerySerialNumber(Context context, BleCallBack callBack) {
        super(context, callBack);// 注意要 返回 调用父类 的 构造函数

    }

    @Override
    public void doWork()
    {
        // Cleared before sending so a flag left from an earlier run cannot count as this reply.
        mDeviceRespondOk = false;

        // The command is padded to 20 bytes, with the unused bytes left zero.
        byte[] sendCmdArray = new byte[20];
        sendCmdArray[0] = (byte) 0x5A;
        sendCmdArray[1] = (byte) 0x0D;
        sendCmdArray[2] = 0X00;
        sendCmdArray[3] = (byte) 0x81;

        sendCmdToBleDevice(sendCmdArray);

        Debug.logBle("sync wait for device response ble query serial number cmd");
        waitResponse(5 * 1000);
        if (mDeviceRespondOk) {
            Debug.logBle("query serial number success");
            sendOnFinishMessage(this.serialNumberInfo);
        } else {
            sendOnFialedMessage(-101);
            Debug.logBle("device no response or response error query serial number fail");
        }
    }

    @Override
    protected int parseData(byte[] response)// 成功时返回0，失败时返回-99
    {
        // The reply must be exactly 20 bytes, and unlike the other tasks, bytes 1 and 2 are 0x00
        // then 0x0D.
        if (response.length == 20&& (response[0] == 0x5B)
                && (response[1] == 0X00) && (response[2] == 0X0D)
                && (response[3] == ((byte) 0x81))) {
            serialNumberInfo=new SerialNumberInfo();
            byte[] product_name=new byte[5];
            for (int i = 0; i <5 ; i++) {
                product_name[i]=response[4+i];
            }
            // The product name comes from bytes 4 to 8 and the brand from bytes 9 to 11, both
            // decoded with the platform default charset.
            serialNumberInfo.productName=new String(product_name);
            byte[] brand=new byte[3];
            for (int i = 0; i <3 ; i++) {
                brand[i] = response[9 + i];
            }
            serialNumberInfo.brand=new String(brand);
            serialNumberInfo.year=response[12]&0xff;
            // The two week bytes fill positions 2 and 3 of a zeroed four-byte array, so the top
            // two bytes stay zero for bytesToInt.
            byte[] week_of_year_bytes=new byte[4];
            week_of_year_bytes[2]=response[13];
            week_of_year_bytes[3]=response[14];
            serialNumberInfo.week_of_year=NumberToByteArray.bytesToInt(week_of_year_bytes);
            return 0;
        }
        return -99;
    }


}
