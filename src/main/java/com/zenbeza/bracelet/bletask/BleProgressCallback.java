package com.zenbeza.bracelet.bletask;

/**
 * 带进度的任务回调，在主线程调用
 */
public interface BleProgressCallback extends BleCallBack {

    void onProgress(Object obj);
}
