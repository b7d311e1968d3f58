/*
 * Observer receiving connection state changes, including Bluetooth being switched off.
 */
package com.zenbeza.sdk;

/**
 * 设备连接状态观察者
 */
public interface DeviceStateObserver {

    void connecting();

    void connected();

    void disConnected();

    void blueToothClose();
}
