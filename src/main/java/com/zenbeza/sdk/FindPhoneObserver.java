/*
 * Observer with a single no-argument callback for a received find-phone command.
 */
package com.zenbeza.sdk;

/**
 * 找手机观察者
 */
public interface FindPhoneObserver {

    void onReceiveFindPhoneCmd();
}
