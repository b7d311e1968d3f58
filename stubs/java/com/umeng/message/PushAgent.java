// Stand-in for the Umeng push and analytics SDK (a host service, not rebuilt): the served SDK fails
// bytecode verification under Robolectric. Written from the app's calls: it issues a device token and hands the
// messages that reach it (receive) to the app's handlers; no push server sends any.
package com.umeng.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Answers with this device's token: made on the first registration and kept on the device. */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        if (!prefs.contains("deviceToken")) {
            prefs.edit().putString("deviceToken", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        String token = prefs.getString("deviceToken", "");
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    /**
     * A message that the push service delivers: a custom message (no text) goes to the message handler,
     * a notification is built by it and shown; a tap on it reaches getNotificationClickHandler().
     */
    public void receive(UMessage message) {
        if (message.text == null) {
            messageHandler.dealWithCustomMessage(context, message);
        } else {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(message.hashCode(), messageHandler.getNotification(context, message));
        }
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handler that a tap on a push notification reaches. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setNotificationPlayLights(int mode) {
    }

    public void setNotificationPlayVibrate(int mode) {
    }
}
