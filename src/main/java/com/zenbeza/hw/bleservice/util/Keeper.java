/*
 * Persists the bound band and its reported details in one private SharedPreferences file. String
 * values go through put and get; put writes with apply(), and get returns an empty string for a
 * missing key. The bind flag and the update way are stored as a boolean and an int.
 * clearBindDeviceMessage clears only the binding and leaves the device ID, type, versions and card
 * data in place.
 */
package com.zenbeza.hw.bleservice.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存绑定设备和设备信息
 */
public class Keeper {
    private static final String SP_NAME = "zenbeza_keeper";
    private static final String BIND_DEVICE_MAC = "bind_device_mac";
    private static final String BIND_DEVICE_NAME = "bind_device_name";
    private static final String USER_HAS_BIND_BAND = "user_has_bind_band";
    private static final String DEVICE_ID = "device_id";
    private static final String DEVICE_TYPE = "device_type";
    private static final String DEVICE_ROM_VERSION = "device_rom_version";
    private static final String PROTOCOL_VERSION = "protocol_version";
    private static final String UPDATE_WAY = "update_way";
    private static final String BIND_CARD_NO = "bind_card_no";
    /**
     * A key prefix: each card's balance is stored under this prefix plus its card number, so
     * several cards can each keep a balance.
     */
    private static final String CARD_BALANCE = "card_balance_";

    private static SharedPreferences sp(Context context) {
        // getSharedPreferences returns the same instance for a given name within the process, so
        // every call here shares one in-memory copy.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // apply() updates memory at once, so a following get sees the value before it reaches
        // disk.
        sp(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /**
     * Returns an empty string when no device is bound, which reConnectDevice checks to skip
     * reconnecting.
     */
    public static String getBindDeviceMacAddress(Context context) {
        return get(context, BIND_DEVICE_MAC);
    }

    public static void setBindDeviceMacAddress(Context context, String mac) {
        put(context, BIND_DEVICE_MAC, mac);
    }

    public static String getBindDeviceName(Context context) {
        return get(context, BIND_DEVICE_NAME);
    }

    public static void setBindDeviceName(Context context, String name) {
        put(context, BIND_DEVICE_NAME, name);
    }

    public static boolean getUserHasBindBand(Context context) {
        return sp(context).getBoolean(USER_HAS_BIND_BAND, false);
    }

    public static void setUserHasBindBand(Context context, boolean hasBind) {
        sp(context).edit().putBoolean(USER_HAS_BIND_BAND, hasBind).apply();
    }

    /**
     * 清除绑定的设备
     */
    public static void clearBindDeviceMessage(Context context) {
        // All three removals go into one edit, so they are applied together.
        sp(context).edit().remove(BIND_DEVICE_MAC).remove(BIND_DEVICE_NAME).remove(USER_HAS_BIND_BAND).apply();
    }

    public static String getDeviceId(Context context) {
        return get(context, DEVICE_ID);
    }

    public static void setDeviceId(Context context, String deviceId) {
        put(context, DEVICE_ID, deviceId);
    }

    public static String getDeviceType(Context context) {
        return get(context, DEVICE_TYPE);
    }

    public static void setDeviceType(Context context, String deviceType) {
        put(context, DEVICE_TYPE, deviceType);
    }

    public static void setDeviceRomVersion(Context context, String version) {
        put(context, DEVICE_ROM_VERSION, version);
    }

    public static void setProtocolVersion(Context context, String version) {
        put(context, PROTOCOL_VERSION, version);
    }

    public static void setKeyUpdateWay(Context context, int way) {
        sp(context).edit().putInt(UPDATE_WAY, way).apply();
    }

    public static void setBindCardNo(Context context, String cardNo) {
        put(context, BIND_CARD_NO, cardNo);
    }

    public static void setKeyCardBalance(Context context, String cardNo, String balance) {
        // For example, card 123 is stored under "card_balance_123".
        put(context, CARD_BALANCE + cardNo, balance);
    }
}
