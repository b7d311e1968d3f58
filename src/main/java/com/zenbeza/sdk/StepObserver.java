/*
 * Observer handed a step count as an int whenever it changes.
 */
package com.zenbeza.sdk;

/**
 * 步数观察者
 */
public interface StepObserver {

    void stepCountChange(int count);
}
