/*
 * Observer taking heart-rate values as ints, plus a final value when a test ends.
 */
package com.zenbeza.sdk;

/**
 * 心率观察者
 */
public interface HeartRateObserver {

    void receiveHeartRate(int HeartRate);

    void endHeartRateTest(int HeartRate);
}
