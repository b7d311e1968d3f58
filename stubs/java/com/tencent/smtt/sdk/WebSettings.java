// Stand-in for the Tencent X5 web SDK (com.tencent.smtt.sdk), written from the app's calls: a host
// web core is not rebuilt here, and the served SDK reaches an outside host. Pages run on the system WebView.
package com.tencent.smtt.sdk;

/** Passes each setting on to the system WebView's settings. */
public class WebSettings {

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    public void setMixedContentMode(int mode) {
        settings.setMixedContentMode(mode);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        settings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    /** The system settings no longer have this switch: nothing to pass on. */
    public void setLightTouchEnabled(boolean enabled) {
    }
}
