/*
 * Callback interface passing a signal strength as an int.
 */
package com.zenbeza.sdk;

/**
 * 已连接设备的信号强度回调
 */
public interface RssiListener {

    void rssiChange(int rssi);
}
