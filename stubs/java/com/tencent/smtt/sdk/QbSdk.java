// Stand-in for the Tencent X5 web SDK (com.tencent.smtt.sdk), written from the app's calls: a host
// web core is not rebuilt here, and the served SDK reaches an outside host. Pages run on the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

/** Core set-up: there is no X5 core here, so the system core is used and nothing is fetched. */
public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void setDownloadWithoutWifi(boolean enabled) {
    }
}
