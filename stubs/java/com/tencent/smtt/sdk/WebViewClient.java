// Stand-in for the Tencent X5 web SDK (com.tencent.smtt.sdk), written from the app's calls: a host
// web core is not rebuilt here, and the served SDK reaches an outside host. Pages run on the system WebView.
package com.tencent.smtt.sdk;

/** Page callbacks, called by the system client that WebView sets up. */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
