/*
 * Observer notified with a new power level as an int.
 */
package com.zenbeza.sdk;

/**
 * 电量观察者
 */
public interface PowerObserver {

    void powerChange(int power);
}
