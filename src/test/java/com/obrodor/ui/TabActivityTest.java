/*
 * Drives the signed-in main tab screen under Robolectric, with each test starting it fresh in
 * openTabs, and checks tab switching, the message badge, the update request and how a scanned code
 * is routed. A code can reach the screen in two ways. One is the camera screen's result, which
 * scan() builds and hands back by hand. The other is a decode broadcast, which needs no camera
 * screen. In both cases the code's trailing number must arrive as the id extra of the activity
 * started next.
 */
package com.obrodor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.next.easynavigation.view.EasyNavigationBar;
import com.obrodor.AppTestBase;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.ui.work.scan.ScanDeviceEmptyActivity;
import com.obrodor.ui.work.scan.ScanManActivity;
import com.obrodor.widget.CustomCaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

public class TabActivityTest extends AppTestBase {

    private TabActivity tabs;

    @Before
    public void openTabs() {
        // signIn runs before start, so the screen is created with a session already in place.
        signIn();
        tabs = start(TabActivity.class);
    }

    @Test
    public void theTabsShowWorkThenMe() {
        waitForText(tabs, "报修维修");
        clickText(tabs, "我的");
        waitForText(tabs, "张三");
        waitForText(tabs, "退出登录");
    }

    /** The scan button opens the camera screen; its result is routed by the code's path. */
    private Intent scan(String code) {
        // Camera permission is granted first, so the scan button can go straight to the capture
        // screen, which the assertion below expects.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        EasyNavigationBar bar = tabs.findViewById(R.id.navigationBar);
        // The bar's last child holds the tab buttons; the child at index 2 is the scan button, and
        // its first child is the view that takes the click.
        ViewGroup buttons = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        ((ViewGroup) buttons.getChildAt(2)).getChildAt(0).performClick();
        idle();
        Intent camera = nextStarted(tabs);
        assertEquals(CustomCaptureActivity.class.getName(), camera.getComponent().getClassName());
        // Robolectric only records a started intent and does not launch it, so the capture screen
        // is built here from that recorded intent.
        Activity capture = Robolectric.buildActivity(CustomCaptureActivity.class, camera).setup().get();
        ((EditText) capture.findViewById(R.id.et_code)).setText(code);
        capture.findViewById(R.id.btn_ok).performClick();
        // The capture screen's result code and intent are passed back to the tab screen as the
        // system would on finish, so the tab screen's result handler routes the typed code.
        shadowOf(tabs).receiveResult(camera, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
        return shadowOf(tabs).getNextStartedActivity();
    }

    @Test
    public void aScannedDeviceCodeOpensTheDevice() {
        Intent next = scan("https://qr.example/app/device/7");
        assertEquals(ScanDeviceEmptyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));
    }

    @Test
    public void anUnknownCodeIsRefused() {
        scan("hello");
        waitForToast("无效的二维码");
    }

    @Test
    public void thePdaScannerBroadcastIsRoutedToo() {
        byte[] code = "https://qr.example/app/user/2".getBytes(StandardCharsets.UTF_8);
        // The barcode goes in as UTF-8 bytes with its byte count as a separate length extra, and
        // the receiver is given both.
        app().sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode", code).putExtra("length", code.length));
        Intent next = nextStarted(tabs);
        assertEquals(ScanManActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void theMessageTabCountsTheOpenMessages() {
        // The count is first awaited on the application object, so the badge lookup below does not
        // race the message load.
        waitFor("count", () -> MyApplication.getInstance().getCount() == 3);
        View dot = waitForText(tabs, "3");
        assertTrue(dot.isShown());
    }

    @Test
    public void theUpdateCheckAsksTheServer() {
        assertEquals("1", waitForRequest("appversioninfo/checkUpdate").params.get("platform"));
    }
}
