package com.zenbeza.bracelet.bletask;

import android.content.Context;

/**
 * 请求绑定：设备应答后等待用户敲击手环，敲击时设备推送 5a 0b 00 02 00
 */
public class BleRequestBindDevice extends BleTask {

    public BleRequestBindDevice(Context context, BleCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public void doWork() {
        sendCmdToBleDevice(new byte[]{0x5a, 0x0b, 0x00, 0x00});
        waitResponse(5000);
        if (mDeviceRespondOk) {
            sendOnFinishMessage(0);
        } else {
            sendOnFialedMessage(-1);
        }
    }

    @Override
    protected int parseData(byte[] data) {
        if (data.length > 3 && data[0] == 0x5b && data[1] == 0x0b && data[2] == 0x00 && data[3] == 0x00) {
            return 0;
        }
        return -99;
    }
}
