package com.zenbeza.bracelet.bletask;

/**
 * 任务回调，在主线程调用
 */
public interface BleCallBack {

    void onStart(Object obj);

    void onFinish(Object obj);

    void onFailed(Object obj);
}
