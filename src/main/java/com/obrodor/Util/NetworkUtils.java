/*
 * Reports whether the device's active network is connected, treating a missing ConnectivityManager
 * or no active network as offline.
 */
package com.obrodor.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether a network is connected.
     */
    public static boolean checkNetState(Context context) {
        // The application context is used so that no Activity is held by the system service
        // lookup.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is still connecting counts as not connected.
        return info != null && info.isConnected();
    }
}
