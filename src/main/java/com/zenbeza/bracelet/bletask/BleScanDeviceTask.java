package com.zenbeza.bracelet.bletask;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.zenbeza.bracelet.bean.BluetoothDeviceBean;
import com.zenbeza.sdk.ScanDeviceListener;
import com.zenbeza.sdk.ZenbezaSDK;

import java.util.HashSet;
import java.util.Set;

/**
 * 扫描BLE设备 scan_timeout 毫秒，每个设备回调一次；超时结束时清除 ZenbezaSDK 的扫描标志并回调 scanFinish。
 * 蓝牙未开启时不扫描，仍按时结束。
 */
public class BleScanDeviceTask {
    private long scan_timeout = 10 * 1000;
    private Application application;
    private ScanDeviceListener scanDeviceListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;
    private final Set<String> foundAddresses = new HashSet<>();

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            if (foundAddresses.add(device.getAddress())) {
                scanDeviceListener.scanFindOneDevice(new BluetoothDeviceBean(device, result.getRssi()));
            }
        }
    };

    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            startScan();
        }
    };

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            stopLeScan();
            ZenbezaSDK.getInstance().setScanning(false);
            scanDeviceListener.scanFinish();
        }
    };

    public BleScanDeviceTask(Application application, ScanDeviceListener scanDeviceListener) {
        this.application = application;
        this.scanDeviceListener = scanDeviceListener;
    }

    public void setScan_timeout(long scan_timeout) {
        this.scan_timeout = scan_timeout;
    }

    /**
     * @param delay 延时多少毫秒开始扫描
     */
    public void execute(long delay) {
        mHandler.postDelayed(startRunnable, delay);
    }

    /**
     * 停止扫描，不回调 scanFinish
     */
    public void stopScanTask() {
        mHandler.removeCallbacks(startRunnable);
        mHandler.removeCallbacks(finishRunnable);
        stopLeScan();
    }

    private void startScan() {
        foundAddresses.clear();
        scanDeviceListener.startScan();
        mHandler.postDelayed(finishRunnable, scan_timeout);
        BluetoothAdapter adapter = ((BluetoothManager) application.getSystemService(Application.BLUETOOTH_SERVICE)).getAdapter();
        if (adapter != null && adapter.isEnabled()) {
            scanner = adapter.getBluetoothLeScanner();
        }
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
    }

    private void stopLeScan() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
    }
}
