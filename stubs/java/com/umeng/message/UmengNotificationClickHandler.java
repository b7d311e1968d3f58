// Stand-in for the Umeng push and analytics SDK (a host service, not rebuilt): the served SDK fails
// bytecode verification under Robolectric. Written from the app's calls; PushAgent.receive hands it what arrives.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Called when the user taps a push notification. */
public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
