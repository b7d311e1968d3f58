/*
 * Runs one command exchange with the band on a shared single-thread executor, so queued tasks
 * execute one at a time in the order they were submitted. run() checks the connection held by
 * VLBleServiceManager, registers the task as a GattObserver, posts onStart and calls the
 * subclass's doWork(); the finally block unregisters the task even if doWork throws. Notifications
 * arrive on the GATT callback thread and pass through parseData, and a result of 0 sets the
 * volatile flag that waitResponse polls from the worker thread. Callbacks reach BleCallBack
 * through mHandler, or run inline when it is null.
 */
package com.zenbeza.bracelet.bletask;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;

import com.zenbeza.hw.bleservice.VLBleService;
import com.zenbeza.hw.bleservice.VLBleServiceManager;
import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一次与设备的命令交互。work() 把任务排进单线程的 longTaskExecutorService，任务依次执行：
 * doWork() 发命令（sendCmdToBleDevice）并等待应答（waitResponse）；执行期间设备发来的每包数据交给
 * parseData，返回0即 mDeviceRespondOk。结果经 mHandler 在主线程回调。
 */
public abstract class BleTask implements Runnable, VLBleService.GattObserver {
    public static Handler mHandler;//ZenbezaSDK.init 设置，所有任务共用
    /**
     * One thread shared by every task, so a task blocked in waitResponse delays every task queued
     * after it.
     */
    protected static ExecutorService longTaskExecutorService = Executors.newSingleThreadExecutor();
    protected static boolean updateing;//固件升级中

    protected Context mContext;
    protected BleCallBack mCallBack;
    /**
     * Written on the GATT callback thread and read by the polling loop in waitResponse, hence
     * volatile.
     */
    protected volatile boolean mDeviceRespondOk;

    public BleTask(Context context, BleCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    public void work() {
        longTaskExecutorService.execute(this);
    }

    /**
     * 没有连接设备时回调 onFailed(-100)
     */
    @Override
    public void run() {
        VLBleService service = VLBleServiceManager.getInstance().getVLBleService();
        // A null service means bindService has not run or unBindService has released it; the task
        // then fails with -100 without posting onStart.
        if (service == null || !service.isConnected()) {
            Debug.logBle(getClass().getSimpleName() + " 设备未连接，任务失败");
            sendOnFialedMessage(-100);
            return;
        }
        // Registered before doWork sends anything, so a reply that arrives quickly is not missed.
        registerObserver();
        sendOnStartMessage(0);
        try {
            doWork();
        } finally {
            unregisterObserver();
        }
    }

    /**
     * Runs on the executor thread, so blocking here (for example in waitResponse) holds up later
     * tasks but not the main thread.
     */
    public abstract void doWork();

    /**
     * @return 0 表示是本任务期待的应答
     */
    protected int parseData(byte[] data) {
        // The default rejects every packet, so a subclass that does not override this never sets
        // mDeviceRespondOk, and its waitResponse always runs to the timeout.
        return -99;
    }

    @Override
    public void deviceOnCharacteristicChanged(byte[] data) {
        if (parseData(data) == 0) {
            // Once set, the flag ends the current waitResponse loop at its next check.
            mDeviceRespondOk = true;
        }
    }

    @Override
    public void deviceOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    protected void registerObserver() {
        VLBleService.registerObserver(this);
    }

    protected void unregisterObserver() {
        VLBleService.unregisterObserver(this);
    }

    protected void sendCmdToBleDevice(byte[] cmd) {
        Debug.logBleByTag(getClass().getSimpleName() + " send", Helper.bytesToHexString(cmd));
        VLBleService service = VLBleServiceManager.getInstance().getVLBleService();
        // A failed write is only logged; the caller notices it only because waitResponse runs to
        // its timeout.
        if (service == null || !service.writeCharacteristic(cmd)) {
            Debug.logBle(getClass().getSimpleName() + " 写入失败");
        }
    }

    /**
     * 等到 mDeviceRespondOk 或超时
     */
    protected void waitResponse(int timeout) {
        long start = System.currentTimeMillis();
        // Polls every 10 ms, so with a timeout of 3000 it returns after roughly 3000 ms plus one
        // sleep. It returns at once if the flag is already true, and returns early on interrupt;
        // afterwards the caller reads mDeviceRespondOk to tell a reply from a timeout.
        while (!mDeviceRespondOk && System.currentTimeMillis() - start < timeout) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected void sendOnStartMessage(final Object obj) {
        post(new Runnable() {
            @Override
            public void run() {
                mCallBack.onStart(obj);
            }
        });
    }

    protected void sendOnFinishMessage(final Object obj) {
        post(new Runnable() {
            @Override
            public void run() {
                mCallBack.onFinish(obj);
            }
        });
    }

    protected void sendOnFialedMessage(final Object obj) {
        post(new Runnable() {
            @Override
            public void run() {
                mCallBack.onFailed(obj);
            }
        });
    }

    protected void post(Runnable runnable) {
        // With no handler the callback runs on the calling thread, usually the executor thread,
        // not the main thread.
        if (mHandler != null) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
