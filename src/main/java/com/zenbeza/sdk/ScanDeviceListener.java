/*
 * Receives a device scan's lifecycle: its start, each found device as a BluetoothDeviceBean, and
 * its end.
 */
package com.zenbeza.sdk;

import com.zenbeza.bracelet.bean.BluetoothDeviceBean;

/**
 * 扫描设备回调，全部在主线程调用
 */
public interface ScanDeviceListener {

    void startScan();

    /**
     * 每次扫描中每个设备只回调一次
     */
    void scanFindOneDevice(BluetoothDeviceBean bluetoothDeviceBean);

    /**
     * 扫描超时结束时回调；stopScanDevice 停止的扫描不回调
     */
    void scanFinish();
}
