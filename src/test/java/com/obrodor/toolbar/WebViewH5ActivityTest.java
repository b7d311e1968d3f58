/*
 * Tests the H5 screen. It must load the url extra into its web view and show the title extra in
 * its toolbar, and its first menu item must start a chooser whose wrapped intent carries the url
 * as text. A second test opens a scanned device's record page and fetches that page from the
 * backend, checking it is HTML naming that device and not another.
 */
package com.obrodor.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.obrodor.AppTestBase;
import com.obrodor.ui.work.scan.ScanDeviceEmptyActivity;

import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The H5 page screen: it loads the address it is given under the given title, and shares it. */
public class WebViewH5ActivityTest extends AppTestBase {

    @Test
    public void loadsTheGivenPageAndSharesIt() {
        String url = backend.base + "/h5/html/deviceRecord/index.html?id=1&app=1";
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("title", "设备履历");
        WebViewH5Activity screen = start(WebViewH5Activity.class, b);
        assertEquals(url, shadowOf(screen.wvBase.getView()).getLastLoadedUrl());
        assertEquals("设备履历", screen.mToolBarHelper.getTvTitle());

        clickMenu(screen.toolbar, 0);
        // The started activity is the chooser, and the actual share intent sits inside it under
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aScannedDevicesRecordPageShowsTheDevice() throws Exception {
        signIn();
        // Scanning the device QR address for id 1 opens ScanDeviceEmptyActivity for that device.
        ScanDeviceEmptyActivity device = scan("https://qr.example/app/device/1", ScanDeviceEmptyActivity.class);
        clickText(device, "设备履历");
        WebViewH5Activity screen = follow(device, WebViewH5Activity.class);
        String url = shadowOf(screen.wvBase.getView()).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/h5/html/deviceRecord/index.html?id=1&app=1"));
        // the page as the web view gets it, from the stand-in's port (the h5_local address names the default one)
        String page;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url.replaceFirst("^http://[^/]+", backend.base.replaceFirst("/proxyApi$", ""))).build()).execute()) {
            assertTrue(r.header("Content-Type"), r.header("Content-Type").startsWith("text/html"));
            page = r.body().string();
        }
        // The page must name device 1 and must not name a different seed device, which shows the
        // id in the address selects the record.
        assertTrue(page, page.contains("<h1>设备履历</h1>") && page.contains("数控车床1号") && !page.contains("空压机1号"));
    }
}
