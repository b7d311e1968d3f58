/*
 * Signs in before each test, then drives the help list and its PDF viewer, feedback, the about
 * screen with its update notices, and the WiFi page. Screens that are reached through intents are
 * built from nextStarted with Robolectric, so they get exactly the extras their caller set. The
 * help test compares the downloaded manual byte for byte with a seed file read from a relative
 * path.
 */
package com.obrodor.ui.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.obrodor.ui.work.UpdateNoticeActivity;
import com.obrodor.ui.work.UpdateNoticeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The screens that the me tab's rows open. */
public class MeScreensTest extends AppTestBase {

    @Before
    public void session() {
        signIn();
    }

    @Test
    public void helpListsTheManualsAndOpensOne() throws Exception {
        HelpActivity help = start(HelpActivity.class);
        waitForText(help, "报修维修说明书");
        clickText(help, "点检说明书");
        Intent pdf = nextStarted(help);
        assertEquals(HelpPdfActivity.class.getName(), pdf.getComponent().getClassName());
        // The manuals list request is expected with type 0.
        assertEquals("0", backend.lastRequest("sys/sysusehelp/list").params.get("type"));

        // The path is relative, so it resolves against the working directory, and the test must
        // run where stubs/server exists.
        byte[] manual = Files.readAllBytes(new File("stubs/server/seed/files/help-check.pdf").toPath());
        HelpPdfActivity shown = Robolectric.buildActivity(HelpPdfActivity.class, pdf).setup().get();
        File got = new File(app().getFilesDir(), "downloadFile.pdf");
        // The downloaded file's length is polled until it equals the seed's length, and only then
        // are the bytes compared.
        waitFor("the manual", () -> got.length() == manual.length);
        assertArrayEquals(manual, Files.readAllBytes(got.toPath()));
        // The viewer is taken to have shown the manual once the first child of its pdf view holds
        // exactly one child.
        waitFor("its page", () -> ((ViewGroup) shown.pdf.getChildAt(0)).getChildCount() == 1);
    }

    @Test
    public void feedbackIsSent() {
        FeedBackActivity a = start(FeedBackActivity.class);
        ((EditText) a.findViewById(R.id.et_content)).setText("扫码有时很慢");
        clickMenu(a.toolbar, 0);
        waitFor("sent", a::isFinishing);
        // The typed text has to arrive in the backend's suggestion records, not just in the
        // request.
        assertTrue(backend.records("sys/suggestion").contains("扫码有时很慢"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedBackActivity a = start(FeedBackActivity.class);
        clickMenu(a.toolbar, 0);
        // With no text entered, the menu tap only shows this toast.
        waitForToast("请输入反馈内容");
    }

    @Test
    public void aboutShowsTheVersionAndTheLatestUpdateNotice() {
        AboutUsActivity a = start(AboutUsActivity.class);
        // The version row reads 当前版本 followed by 1.0.
        assertEquals("当前版本 1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        a.findViewById(R.id.rl_notice).performClick();
        Intent notice = nextStarted(a);
        UpdateNoticeActivity n = Robolectric.buildActivity(UpdateNoticeActivity.class, notice).setup().get();
        waitForText(n, "1.0版本发布");
        // The notice screen's toolbar item 0 starts the notice list, which must show both the 1.0
        // and the 0.9 notices.
        clickMenu(n.toolbar, 0);
        UpdateNoticeListActivity list = Robolectric.buildActivity(UpdateNoticeListActivity.class, nextStarted(n)).setup().get();
        waitForText(list, "1.0版本发布");
        waitForText(list, "0.9版本发布");
    }

    @Test
    public void wifiShowsTheConnectedNetwork() {
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        // The shadow WifiManager is given a connection with the UTF-8 SSID 车间一, network id 1 and
        // signal -50, and the screen must show that name.
        shadowOf(wm).setConnectionInfo(new WifiInfo.Builder()
                .setSsid("车间一".getBytes(StandardCharsets.UTF_8)).setNetworkId(1).setRssi(-50).build());
        WifiActivity a = start(WifiActivity.class);
        waitForText(a, "车间一");
    }
}
