// Stand-in for the Umeng push and analytics SDK (a host service, not rebuilt): the served SDK fails
// bytecode verification under Robolectric. Written from the app's calls; it sends and receives nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void setSecret(Context context, String secret) {
    }

    public static void reportError(Context context, Throwable error) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
