/*
 * Base for the band protocol. Subclasses build commands and parse replies, while this class keeps
 * the shared state: reception of multi-packet data, day-by-day sport and sleep buffers, and
 * firmware-upgrade flags. Long-packet reception uses mReceiveStaus as a bitmap.
 * initMReceStatusArray sets every bit, and a bit still at 1 marks a packet not yet received.
 * checkReceiveDataIsRight tests that all bits are clear, and convertRetransDataPackageNum turns
 * the bits still set into packet numbers to resend. All fields are public, and only the two
 * completion flags are volatile.
 */
package com.zenbeza.hw.bledevice;

import android.content.Context;

import com.zenbeza.bracelet.bean.DeviceInfo;
import com.zenbeza.bracelet.bean.DeviceSleepData;
import com.zenbeza.bracelet.bean.DeviceSportData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设备协议：解析设备的应答和长包数据。
 * 长包最多120个小包（20字节，数据从第3字节开始），mReceiveStaus 每一位对应一个小包（第 n 包对应第 n-1 位），
 * 位为1表示还没收到。
 */
public abstract class BaseBleDevice {
    protected Context mContext;
    public DeviceInfo deviceInfo = new DeviceInfo();
    public List<DeviceSportData> syncSportDataResult = new ArrayList<>();
    public List<DeviceSleepData> syncSleepDataResult = new ArrayList<>();

    //长包接收
    public int mPackageSn;//当前小包序号
    public int totalPackDataNum;
    public byte[] mLengthPackageSnArray = new byte[2];
    /**
     * 15 bytes give 120 bits, one for each small packet of a long packet.
     */
    public byte[] mReceiveStaus = new byte[15];
    public volatile boolean mOneDayDataOk;//一天的数据收完
    public volatile boolean mAllDataOk;//全部数据收完

    //计步、睡眠数据
    public int mStepTimeInterval = 30;//计步记录间隔，分钟
    public int oneDataRecordCount;
    public int mStepDataYear;
    public int mStepDataMonth;
    public int mStepDataDate;
    /**
     * 1440 / 30 = 48 slots, one for each 30-minute record in a day; the sport buffer holds 2 bytes
     * per slot (96) and the sleep buffer 4 (192).
     */
    public int[] mRecordDataHour = new int[1440 / 30];
    public int[] mRecordDataMinute = new int[1440 / 30];
    public byte[] mTmpSportDataArrayOfByte = new byte[2 * 1440 / 30];
    public int mTmpSportDataArrayOfByteIndex;
    public byte[] mTmpSleepDataArrayOfByte = new byte[4 * 48];
    public int mTmpSleepDataArrayOfByteIndex;

    //固件升级
    public int pareseCmdResponseType;//80001 开始升级，80002 发送数据包，80003 请求下一包
    public int mUpgradeState;
    public int mSendPackageNum;
    public boolean mReTransferDataFlag;
    public boolean mNextPackageRequest;
    public boolean mAllPackageReceivOver;
    public List<Integer> mRetransDataPackageNum = new ArrayList<>();//设备没收到、需要重发的包序号

    public abstract Object parseSportData(byte[] value);

    public abstract byte[] createCmdArrayOfByte(Object... param);

    public abstract int pareseQueryFirmwareVersionResponse(byte[] data);

    public abstract int parseSetTimeIntervalRespone(byte[] data);

    public abstract int parseSyncParamsResponse(byte[] data);

    public abstract int parseUpdateResponseData(byte[] data);

    /**
     * 开始接收长包：所有包都标为未收到
     */
    public void initMReceStatusArray() {
        Arrays.fill(mReceiveStaus, (byte) 0xff);
    }

    /**
     * 所有包都已收到
     */
    public boolean checkReceiveDataIsRight() {
        for (byte b : mReceiveStaus) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设备上报的接收状态转为需要重发的包序号
     */
    public void convertRetransDataPackageNum() {
        mRetransDataPackageNum.clear();
        for (int i = 0; i < mReceiveStaus.length * 8; i++) {
            // Bit i % 8 of byte i / 8 maps to packet i + 1, low bit first. For example, if
            // mReceiveStaus[1] is 0x05, bits 8 and 10 are set, so packets 9 and 11 are queued for
            // resending.
            if ((mReceiveStaus[i / 8] & (1 << (i % 8))) != 0) {
                mRetransDataPackageNum.add(i + 1);
            }
        }
        // True exactly when at least one packet is still missing.
        mReTransferDataFlag = !mRetransDataPackageNum.isEmpty();
    }

    /**
     * CRC-16/CCITT（多项式 0x1021，初值 0xFFFF），取 data 的前 length 个字节
     */
    public int crc_ccitt(byte[] data, int length) {
        int crc = 0xffff;
        // length must not exceed data.length, or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xff) << 8;
            for (int j = 0; j < 8; j++) {
                // Shifts out the most significant bit first, testing bit 15; bits pushed above 16
                // are harmless because the final mask drops them.
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xffff;
    }
}
