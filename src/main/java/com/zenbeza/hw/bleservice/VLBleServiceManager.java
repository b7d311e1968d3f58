/*
 * Process-wide singleton holding the one VLBleService. bindService stores the application and GATT
 * attributes and creates the service once; connectDevice binds lazily, then connects outside the
 * lock. When VLBleService reports a disconnect, onDisconnected posts reConnectRunnable on the main
 * looper after 3000 ms if autoReConnect is set. reConnectDevice then reconnects to the MAC stored
 * by Keeper. stopAutoReConnect, disConnectDevice and unBindService clear the flag and cancel any
 * pending reconnect.
 */
package com.zenbeza.hw.bleservice;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenbeza.hw.bleservice.profile.BaseGattAttributes;
import com.zenbeza.hw.bleservice.profile.BraceletGattAttributes;
import com.zenbeza.hw.bleservice.util.Keeper;

/**
 * 创建、释放 VLBleService，连接绑定的设备；自动重连打开时，断开后隔一段时间重连绑定的设备。
 */
public class VLBleServiceManager {
    private static final long RECONNECT_DELAY = 3000;

    public static Application application;
    public static BaseGattAttributes gattAttributes = new BraceletGattAttributes();
    private static VLBleServiceManager instance;

    private VLBleService vlBleService;
    /**
     * Off by default; only setAutoReConnect changes it.
     */
    private boolean autoReConnect;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable reConnectRunnable = new Runnable() {
        @Override
        public void run() {
            reConnectDevice();
        }
    };

    public static synchronized VLBleServiceManager getInstance() {
        if (instance == null) {
            instance = new VLBleServiceManager();
        }
        return instance;
    }

    private VLBleServiceManager() {
    }

    public synchronized void bindService(Application application, BaseGattAttributes gattAttributes) {
        VLBleServiceManager.application = application;
        VLBleServiceManager.gattAttributes = gattAttributes;
        // A second call updates the static application and attributes but keeps the existing
        // service and its connection.
        if (vlBleService == null) {
            VLBleService.initStaticVal(application);
            vlBleService = new VLBleService();
        }
    }

    public void bindService(Application application) {
        bindService(application, gattAttributes);
    }

    /**
     * 断开并释放 VLBleService，停止自动重连
     */
    public synchronized void unBindService() {
        // Cancelling first stops a queued reconnect from recreating the service through
        // connectDevice after it is released.
        stopAutoReConnect();
        if (vlBleService != null) {
            vlBleService.disconnect();
            vlBleService.close();
            vlBleService = null;
        }
    }

    public void unBindService(Application application) {
        unBindService();
    }

    public synchronized VLBleService getVLBleService() {
        return vlBleService;
    }

    public void connectDevice(String address) {
        VLBleService service;
        synchronized (this) {
            if (vlBleService == null) {
                // Uses the static application from an earlier bind; if none was ever set,
                // VLBleService construction fails.
                bindService(application);
            }
            service = vlBleService;
        }
        // connect runs outside the manager lock, so other manager calls are not blocked while the
        // GATT connection starts.
        service.connect(address);
    }

    /**
     * 重连绑定的设备
     */
    public void reConnectDevice() {
        String address = Keeper.getBindDeviceMacAddress(application);
        // Keeper returns an empty string when no device is bound, and then nothing is attempted.
        if (!TextUtils.isEmpty(address)) {
            connectDevice(address);
        }
    }

    /**
     * 主动断开，不自动重连
     */
    public void disConnectDevice() {
        stopAutoReConnect();
        VLBleService service = getVLBleService();
        if (service != null) {
            service.disconnect();
        }
    }

    public void setAutoReConnect(boolean autoReConnect) {
        this.autoReConnect = autoReConnect;
        if (!autoReConnect) {
            mHandler.removeCallbacks(reConnectRunnable);
        }
    }

    public void stopAutoReConnect() {
        setAutoReConnect(false);
    }

    public void readRssi() {
        VLBleService service = getVLBleService();
        if (service != null) {
            service.readRssi();
        }
    }

    void onDisconnected() {
        if (autoReConnect) {
            // Each disconnect posts one delayed attempt; because the same Runnable object is
            // reused, removeCallbacks can cancel it.
            mHandler.postDelayed(reConnectRunnable, RECONNECT_DELAY);
        }
    }
}
