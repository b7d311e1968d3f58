/*
 * Observer with one no-argument callback for a received sitting reminder.
 */
package com.zenbeza.sdk;

/**
 * 久坐提醒观察者
 */
public interface SittingRemindObserver {

    void onReceiveSittingRemind();
}
