/*
 * Callback interface reporting a bind request's stages: a confirmation prompt, completion, or
 * failure.
 */
package com.zenbeza.sdk;

/**
 * 绑定设备回调
 */
public interface BindDeviceListener {

    /**
     * 设备已收到绑定请求，等待用户敲击手环确认
     */
    void onClickToBind();

    void onComplete();

    void onFail(String error);
}
