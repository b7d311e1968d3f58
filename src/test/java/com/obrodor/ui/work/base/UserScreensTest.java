/*
 * Tests the person screens reached from a scanned person code. scanned() scans the person URL,
 * taps the 基础信息 tile and waits for the detail, and the detail, delete and edit tests share it.
 * Toolbar items 1 and 2 of the detail open edit and delete. The QR-label screen is opened directly
 * with the person id and validates the print count before sending a code-creation request. An
 * addCount event posted after printing reports the print for the label's qrcodeId.
 */
package com.obrodor.ui.work.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.bean.EventBean;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.scan.ScanManActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/** The person screens that a scanned person code leads to: the detail, deleting, editing and the report QR label. */
public class UserScreensTest extends MasterDataTestBase {
    /**
     * This person id is used in the stored picking records and in the label screen's extra, and it
     * matches the id at the end of the scanned URL.
     */
    private final String id = "2";

    @Before
    public void session() {
        signIn();
    }

    /** The person screen as a scanned person code leads there: the code's 基础信息 tile. */
    private UserInfActivity scanned() {
        // The scanned code is the backend base URL followed by /user/2.
        ScanManActivity scan = scan(backend.base + "/user/2", ScanManActivity.class);
        clickText(scan, "基础信息");
        UserInfActivity a = follow(scan, UserInfActivity.class);
        waitForText(a, "李四");
        return a;
    }

    @Test
    public void detailShowsThePerson() {
        UserInfActivity a = scanned();
        waitForText(a, "YG0002");
        waitForText(a, "一车间");
        waitForText(a, "在职");
    }

    @Test
    public void deleteAsksThenRemovesThePerson() {
        UserInfActivity a = scanned();
        clickMenu(a.toolbar, 2);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("sys/user/appDelete/").path.endsWith("/2"));
        // A successful delete closes the detail screen.
        waitFor("the detail closes", a::isFinishing);
    }

    @Test
    public void editUpdatesThePersonWithItsStoredValidity() {
        UserInfActivity inf = scanned();
        clickMenu(inf.toolbar, 1);
        UserEditActivity a = follow(inf, UserEditActivity.class);
        assertEquals("李四", a.etRealname.getText().toString());
        // A seven-digit number is refused before any update is sent.
        a.etPhone.setText("1380000");
        clickMenu(a.toolbar, 0);
        waitForToast("请输入正确的手机号码");
        a.etPhone.setText("13900000002");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("sys/user/appUpdate").body);
        assertEquals("2", sent.getString("userId"));
        assertEquals("13900000002", sent.getString("mobile"));
        // The edit screen sends the person's role id as a string.
        assertEquals("2", sent.getString("appRoleIdList"));
        // The validity date is not edited here, so the value sent must come from the stored
        // person.
        assertEquals("2027-06-30", sent.getString("usefulDateTime"));
    }

    @Test
    public void qrLabelShowsThePersonsCodeAndCreatesCodesToPrint() {
        add("devicehouse/picking", "{\"userId\":" + id + ",\"qrGlobalId\":\"BG000123\"}");
        UserZxingCodeActivity a = open(UserZxingCodeActivity.class, "id", id);
        waitForText(a, "BG000123");
        // The button is enabled directly before tapping, so the empty count reaches the check that
        // shows the toast below.
        a.btn2.setEnabled(true);
        tap(a.btn2);
        waitForToast("请输入小于等于100的正整数");
        a.etNum.setText("3");
        tap(a.btn2);
        // The typed count is sent as printNum.
        assertEquals("3", waitForRequest("createReportUserQrcode").params.get("printNum"));
        clickMenu(a.idToolBar, 0);
        Intent fields = nextStarted(a);
        assertEquals(DataFieldOrderActivity.class.getName(), fields.getComponent().getClassName());
        // The toolbar item opens field ordering with the key for the person label config.
        assertEquals("userReportQrcodeConfig", fields.getStringExtra("fieldCode"));
    }

    @Test
    public void eachPrintedLabelReportsItsPrint() {
        add("devicehouse/picking", "{\"userId\":" + id + ",\"qrGlobalId\":\"BG000124\",\"qrcodeId\":77}");
        UserZxingCodeActivity a = open(UserZxingCodeActivity.class, "id", id);
        tap(a.btn1);
        a.etNum.setText("1");
        reloads("createReportUserQrcode", () -> tap(a.btn2));
        // Posting addCount triggers the print report. Its qrcodeId of 77 comes from the stored
        // picking record, and its printNum of 1 comes from the typed count.
        EventBus.getDefault().post(new EventBean("addCount"));
        Backend.Call report = waitForRequest("picking/postPrintNum");
        assertEquals("77", report.params.get("qrcodeId"));
        assertEquals("1", report.params.get("printNum"));
    }
}
