/*
 * Observer receiving temperature readings wrapped in a TemperatureBean.
 */
package com.zenbeza.sdk;

import com.zenbeza.bracelet.bean.TemperatureBean;

/**
 * 体温观察者
 */
public interface TemperatureObserver {

    void onTemperatureChange(TemperatureBean temperatureBean);
}
