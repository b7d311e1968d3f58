package com.zenbeza.bracelet.bletask;

import android.content.Context;

/**
 * 请求设备解除绑定
 */
public class BleRequestUnBindDevice extends BleTask {
    private byte unBindType;

    public BleRequestUnBindDevice(Context context, BleCallBack callBack, byte unBindType) {
        super(context, callBack);
        this.unBindType = unBindType;
    }

    @Override
    public void doWork() {
        sendCmdToBleDevice(new byte[]{0x5a, 0x0b, 0x00, 0x03, unBindType});
        waitResponse(5000);
        if (mDeviceRespondOk) {
            sendOnFinishMessage(0);
        } else {
            sendOnFialedMessage(-1);
        }
    }

    @Override
    protected int parseData(byte[] data) {
        if (data.length > 3 && data[0] == 0x5b && data[1] == 0x0b && data[2] == 0x00 && data[3] == 0x03) {
            return 0;
        }
        return -99;
    }
}
