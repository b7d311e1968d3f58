package com.zenbeza.bracelet.bletask;

import android.content.Context;

/**
 * 告诉设备APP已确认绑定成功
 */
public class BleAppConfirmBindSuccess extends BleTask {

    public BleAppConfirmBindSuccess(Context context, BleCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public void doWork() {
        sendCmdToBleDevice(new byte[]{0x5a, 0x0b, 0x00, 0x01});
        waitResponse(5000);
        if (mDeviceRespondOk) {
            sendOnFinishMessage(0);
        } else {
            sendOnFialedMessage(-1);
        }
    }

    @Override
    protected int parseData(byte[] data) {
        if (data.length > 3 && data[0] == 0x5b && data[1] == 0x0b && data[2] == 0x00 && data[3] == 0x01) {
            return 0;
        }
        return -99;
    }
}
