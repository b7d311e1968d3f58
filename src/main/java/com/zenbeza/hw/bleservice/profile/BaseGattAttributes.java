/*
 * Public static, non-final UUID strings. VLBleService reads them at construction and during
 * discovery, and enables RX notifications through the descriptor with the
 * CLIENT_CHARACTERISTIC_CONFIG UUID.
 */
package com.zenbeza.hw.bleservice.profile;

/**
 * 手环私有服务的UUID：TX 写命令，RX 通知设备的应答和推送
 */
public class BaseGattAttributes {
    public static String BLE_SHIELD_SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static String BLE_SHIELD_TX = "0000ffe1-0000-1000-8000-00805f9b34fb";
    public static String BLE_SHIELD_RX = "0000ffe2-0000-1000-8000-00805f9b34fb";
    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
}
