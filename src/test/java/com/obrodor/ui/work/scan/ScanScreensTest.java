/*
 * Drives the scan screens under Robolectric against the test backend from MasterDataTestBase. Each
 * test starts a screen in one of two ways: through scan() with a code URL built on backend.base,
 * or through open() with the extras a scan would put. It then waits for the menu or record to
 * load, taps a tile by its label and checks what starts next. Tiles that open a follow-on screen
 * are checked with follow(), and the others through the intent read by nextStarted(). Every test
 * runs signed in, and the records come from the base's seed data plus any add() made in the test.
 */
package com.obrodor.ui.work.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.JavaBean.PkgVo;
import com.obrodor.toolbar.WebViewH5Activity;
import com.obrodor.ui.goods.InProductActivity;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.base.BeltlineInfActivity;
import com.obrodor.ui.work.base.DeviceInfActivity;
import com.obrodor.ui.work.base.UserInfActivity;
import com.obrodor.ui.work.beltplan.NoBeltplanReportAddActivity;
import com.obrodor.ui.work.handovershift.HandoverShiftAddActivity;
import com.obrodor.ui.work.workshop.SubmitActivity;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/**
 * The screens that a scanned code opens (with the extras the scan puts): they show the tiles of
 * the code's QR menu, and a tile opens its screen.
 */
public class ScanScreensTest extends MasterDataTestBase {

    @Before
    public void session() {
        signIn();
    }

    @Test
    public void beltlineCodeOpensTheLineAndItsWork() {
        // The scanned URL ends in "/beltline/1", so the line's id is 1, and both the menu request
        // and every extra below must carry it.
        ScanBeltActivity a = scan(backend.base + "/beltline/1", ScanBeltActivity.class);
        // The "领工领料" tile showing is the sign that the QR menu request has returned.
        waitForText(a, "领工领料");
        assertEquals("1", backend.lastRequest("queryQrcodeMenuByBeltline").params.get("qrcodeId"));
        clickText(a, "基础信息");
        assertEquals("1", follow(a, BeltlineInfActivity.class).getIntent().getStringExtra("id"));
        clickText(a, "领工领料");
        Intent submit = nextStarted(a);
        assertEquals(SubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals("1", submit.getStringExtra("beltlineId"));
    }

    @Test
    public void lineReportIsOpenOnlyInTheUsersWorkArea() {
        ScanBeltActivity a = open(ScanBeltActivity.class, "id", "1");
        // Opened directly with id "1", the screen has no tile text worth waiting on, so the test
        // waits for its loaded line in a.bean.
        waitFor("the scanned line", () -> a.bean != null);
        clickText(a, "产线报工");
        // With no work-area record for the user, the report tile only shows this toast. Adding a
        // work area with departmentIds "2" makes the same tap start the report, so the area is
        // checked on each tap.
        waitForToast("非工作区域，无权查看，如有问题请联系管理员");
        add("workArea/userworkarea", "{\"userId\":1,\"departmentIds\":\"2\"}");
        clickText(a, "产线报工");
        Intent report = nextStarted(a);
        assertEquals(NoBeltplanReportAddActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("beltId"));
        assertEquals("1", backend.lastRequest("checkBeltlineInWorkArea").params.get("beltlineId"));
    }

    @Test
    public void deviceCodeOpensTheDeviceAndItsHandover() {
        ScanDeviceEmptyActivity a = scan(backend.base + "/device/1", ScanDeviceEmptyActivity.class);
        // Both the loaded device and the menu are awaited, because the handover intent carries the
        // loaded device bean itself.
        waitFor("the scanned device", () -> a.bean != null);
        waitForText(a, "报修维修");
        clickText(a, "基础信息");
        assertEquals("1", follow(a, DeviceInfActivity.class).getIntent().getStringExtra("id"));
        clickText(a, "交接班");
        Intent handover = nextStarted(a);
        assertEquals(HandoverShiftAddActivity.class.getName(), handover.getComponent().getClassName());
        // The handover screen receives the whole DeviceEntity as a serializable extra; "数控车床1号" is
        // the seeded name of device 1.
        assertEquals("数控车床1号", ((DeviceEntity) handover.getSerializableExtra("deviceBean")).getDeviceName());
    }

    @Test
    public void personCodeOpensThePerson() {
        // The person's id is the last URL segment, 2, and it reaches UserInfActivity unchanged.
        ScanManActivity a = scan(backend.base + "/user/2", ScanManActivity.class);
        waitForText(a, "领派工单");
        clickText(a, "基础信息");
        assertEquals("2", follow(a, UserInfActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void pickingCodeOpensItsPage() {
        // The url extra is the page that the 基础信息 tile opens in WebViewH5Activity, while the menu
        // itself is fetched by qrcodeId.
        ScanOrderPickingActivity a = open(ScanOrderPickingActivity.class, "qrcodeId", "QR0001",
                "url", "http://127.0.0.1/h5/picking/QR0001", "formType", "2");
        clickText(a, "基础信息");
        Intent page = nextStarted(a);
        assertEquals(WebViewH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/picking/QR0001", page.getStringExtra("url"));
        assertEquals("QR0001", backend.lastRequest("queryQrcodeResultMenu").params.get("qrcodeId"));
    }

    @Test
    public void pickingTileWithoutIconShows() {
        // A menu tile with an empty url must still be listed by its name.
        add("qrcodeMenu/pickingMenu", "{\"name\":\"退料\",\"url\":\"\",\"dataOrder\":10}");
        ScanOrderPickingActivity a = open(ScanOrderPickingActivity.class, "qrcodeId", "QR0001",
                "url", "http://127.0.0.1/h5/picking/QR0001", "formType", "2");
        waitForText(a, "退料");
    }

    @Test
    public void packageCodeOpensTheStockEntry() {
        // add() returns the new record's id as a string, used both as the id extra and as the last
        // segment of the url extra.
        String pkg = add("inspection/pkg", "{\"name\":\"入成品库\",\"pkgNum\":\"BZ0001\"}");
        ScanPkgActivity a = open(ScanPkgActivity.class, "id", pkg, "url", "http://127.0.0.1/pkg/" + pkg);
        clickText(a, "入成品库");
        Intent stock = nextStarted(a);
        assertEquals(InProductActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals("BZ0001", ((PkgVo) stock.getSerializableExtra("PkgVo")).getPkgNum());
        // The stock-entry check sends the package id as the last path segment, not as a parameter.
        assertTrue(backend.lastRequest("inspection/pkg/appQrcodeUrlCheck/").path.endsWith("/" + pkg));
    }

    @Test
    public void spcDeviceCodeSwitchesTheDetectMode() {
        // The device is seeded with onlineStatus 1 and a project config tied to its id before the
        // screen opens.
        String device = add("spc/spcdevice", "{\"name\":\"外径千分尺乙\",\"onlineStatus\":1}");
        add("spc/spcdeviceprojectconfig", "{\"deviceId\":" + device + "}");
        ScanSpcDeviceActivity a = open(ScanSpcDeviceActivity.class, "qrcodeId", device, "url", "http://127.0.0.1/spcdevice/" + device);
        clickText(a, "切换模式");
        // Picking "巡检模式" sends the batch update for this device alone, with inspectionMode "3".
        pick("巡检模式");
        Backend.Call call = waitForRequest("batchUpdateInspectionMode");
        assertEquals(device, call.params.get("deviceIds"));
        assertEquals("3", call.params.get("inspectionMode"));
    }
}
