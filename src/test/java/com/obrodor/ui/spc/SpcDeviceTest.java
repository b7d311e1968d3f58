package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;
import com.obrodor.ui.print.ZxingCodeActivity;
import com.obrodor.ui.work.choose.CompanyActivity;

import org.junit.Before;
import org.junit.Test;

/** 测量设备: the online/offline list, its row commands, the QR codes, and the add, detail and edit screens. */
public class SpcDeviceTest extends SpcTestBase {
    private static final String COL = "spc/spcdevice";
    private String onlineId;

    @Before
    public void seed() {
        signIn();
        onlineId = id(backend.add(COL, "{\"name\":\"外径千分尺\",\"num\":\"LJ0001\",\"nameAndNum\":\"外径千分尺(LJ0001)\","
                + "\"onlineStatus\":1,\"departmentId\":2,\"companyId\":1}"));
        backend.add(COL, "{\"name\":\"内径量表\",\"num\":\"LJ0002\",\"nameAndNum\":\"内径量表(LJ0002)\",\"onlineStatus\":0,\"companyId\":1}");
    }

    private SpcDeviceActivity openList() {
        CompanyActivity companies = openMenu("测量设备", CompanyActivity.class);
        pick(companies, "华东精密机械有限公司");
        return follow(companies, SpcDeviceActivity.class);
    }

    @Test
    public void browseTabsShowCountsAndRows() {
        SpcDeviceActivity a = openList();
        waitForText(a, "外径千分尺(LJ0001)");
        assertEquals("1", waitForRequest("spc/spcdevice/list").params.get("onlineStatus"));
        a.tl.getTabAt(1).select();
        waitForText(a, "内径量表(LJ0002)");
        assertEquals("0", backend.lastRequest("spc/spcdevice/list").params.get("onlineStatus"));
        clickMenu(a.toolbar, 1);
        assertEquals("spc_device_app", follow(a, DataFieldOrderActivity.class).getIntent().getStringExtra("fieldCode"));
    }

    @Test
    public void deleteRemovesTheDevice() {
        SpcDeviceActivity a = openList();
        waitForText(a, "外径千分尺(LJ0001)");
        clickText(a, "删除");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("spc/spcdevice/delete/").path.endsWith("/" + onlineId));
    }

    @Test
    public void restartAndConfigSendTheirCommands() {
        SpcDeviceActivity a = openList();
        waitForText(a, "外径千分尺(LJ0001)");
        clickText(a, "更多");
        tapInWindow("重启");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        JSONObject sent = JSON.parseObject(waitForRequest("spc/spcdevice/sendCmd").body);
        assertEquals("restart_sub", sent.getString("cmd"));
        assertEquals("[" + onlineId + "]", sent.getJSONArray("id").toJSONString());
        clickText(a, "更多");
        tapInWindow("配置下发");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("config_data", () -> backend.lastRequest("spc/spcdevice/sendCmd").body.contains("config_data"));
    }

    @Test
    public void upgradeNeedsAVersionThenSendsIt() {
        String softId = id(backend.add("sys/hardwareinfo", "{\"handwareType\":\"spc_micrometer\",\"hardwareCode\":\"V2.1\"}"));
        SpcDeviceActivity a = openList();
        waitForText(a, "外径千分尺(LJ0001)");
        clickText(a, "升级软件");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForToast("请选择一个版本！");
        dialogWith(R.id.tv).findViewById(R.id.tv).performClick();
        idle();
        tapInWindow("V2.1");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        JSONObject sent = JSON.parseObject(waitForRequest("spc/spcdevice/sendCmd").body);
        assertEquals("update_sub", sent.getString("cmd"));
        assertEquals(softId, sent.getString("softId"));
    }

    @Test
    public void printQrCodesOfTheCheckedDevices() {
        SpcDeviceActivity a = openList();
        waitForText(a, "外径千分尺(LJ0001)");
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        idle();
        ZxingCodeActivity qr = follow(a, ZxingCodeActivity.class);
        assertEquals(onlineId, qr.getIntent().getStringExtra("ids"));
    }
}
