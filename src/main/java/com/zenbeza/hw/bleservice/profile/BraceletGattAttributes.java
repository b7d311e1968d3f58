/*
 * Adds a second service UUID that onServicesReady also accepts as the band's private service.
 */
package com.zenbeza.hw.bleservice.profile;

/**
 * 手环的UUID：6代及以下的手环用 SIX_BLE_SHIELD_SERVICE，TX/RX 相同
 */
public class BraceletGattAttributes extends BaseGattAttributes {
    public static String SIX_BLE_SHIELD_SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
}
