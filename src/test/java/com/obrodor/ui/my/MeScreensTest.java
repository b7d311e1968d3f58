package com.obrodor.ui.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The screens that the me tab's rows open. */
public class MeScreensTest extends AppTestBase {

    @Before
    public void session() {
        signIn();
    }

    @Test
    public void helpListsTheManualsOfItsTabAndOpensOne() throws Exception {
        byte[] manual = "%PDF-1.4 点检说明书".getBytes(StandardCharsets.UTF_8);
        String url = uploadManual(manual);
        backend.add("sys/sysusehelp", "{\"menuName\":\"点检\",\"type\":\"1\",\"problemAnnexUrl\":\"" + url + "\"}");
        Bundle b = new Bundle();
        b.putString("status", "1");
        b.putString("etSearch", "点检");
        HelpActivity help = start(HelpActivity.class, b);
        clickText(help, "点检说明书");
        Intent pdf = nextStarted(help);
        assertEquals(HelpPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("点检", backend.lastRequest("sys/sysusehelp/list").params.get("key"));

        Robolectric.buildActivity(HelpPdfActivity.class, pdf).setup();
        File got = new File(app().getFilesDir(), "downloadFile.pdf");
        waitFor("the manual", () -> got.length() == manual.length);
        assertArrayEquals(manual, Files.readAllBytes(got.toPath()));
    }

    /** Puts a manual's file on the backend stand-in (as the web admin would) and returns its address. */
    private String uploadManual(byte[] pdf) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", backend.signIn(MOBILE))
                .addFormDataPart("file", "manual.pdf", RequestBody.create(MediaType.parse("application/pdf"), pdf)).build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.base + "/sys/oss/upload").post(body).build()).execute()) {
            return JSON.parseObject(r.body().string()).getJSONObject("data").getString("image1Path");
        }
    }

    @Test
    public void feedbackIsSent() {
        FeedBackActivity a = start(FeedBackActivity.class);
        ((EditText) a.findViewById(R.id.et_content)).setText("扫码有时很慢");
        clickMenu(a.toolbar, 0);
        waitFor("sent", a::isFinishing);
        assertTrue(backend.records("sys/suggestion").contains("扫码有时很慢"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedBackActivity a = start(FeedBackActivity.class);
        clickMenu(a.toolbar, 0);
        waitForToast("请输入反馈内容");
    }

    @Test
    public void aboutShowsTheVersionAndTheLatestUpdateNotice() {
        backend.add("sys/updaterecord", "{\"updateTitle\":\"2.0 发布\",\"updateRangeName\":\"全部\",\"dateTime\":\"2024-05-01\",\"auditStatus\":1}");
        AboutUsActivity a = start(AboutUsActivity.class);
        assertEquals("当前版本 1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        a.findViewById(R.id.rl_notice).performClick();
        Intent notice = nextStarted(a);
        UpdateNoticeActivity n = Robolectric.buildActivity(UpdateNoticeActivity.class, notice).setup().get();
        waitForText(n, "2.0 发布");
        clickMenu(n.toolbar, 0);
        UpdateNoticeListActivity list = Robolectric.buildActivity(UpdateNoticeListActivity.class, nextStarted(n)).setup().get();
        waitForText(list, "2.0 发布");
    }

    @Test
    public void wifiShowsTheConnectedNetwork() {
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        shadowOf(wm).setConnectionInfo(new WifiInfo.Builder()
                .setSsid("车间一".getBytes(StandardCharsets.UTF_8)).setNetworkId(1).setRssi(-50).build());
        WifiActivity a = start(WifiActivity.class);
        waitForText(a, "车间一");
    }
}
