/*
 * Callback interface reporting an unbind request's outcome: completion, or failure with an error
 * string.
 */
package com.zenbeza.sdk;

/**
 * 解绑设备回调
 */
public interface UnBindDeviceListener {

    void onComplete();

    void onFail(String error);
}
