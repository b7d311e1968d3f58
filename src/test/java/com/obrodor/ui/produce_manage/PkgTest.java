package com.obrodor.ui.produce_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.ui.work.workshop.QrcodePrintActivity;
import com.obrodor.ui.work.MasterDataTestBase;

import org.junit.Before;
import org.junit.Test;

/** 包装: the tabs, a package's detail, batch and combined packing, labels and deleting. */
public class PkgTest extends MasterDataTestBase {
    private String libId, pkgId;

    static String lib(long productId, String productName) {
        return "{\"pkgPageQueryType\":\"0\",\"noPkgCount\":5,\"customerInfoEntity\":{\"id\":1,\"name\":\"宁波汽配有限公司\"},"
                + "\"devicehouseReportOrderEntity\":{\"reportNum\":\"BG00" + productId + "\",\"productEntity\":{\"id\":" + productId + ",\"productName\":\"" + productName + "\"}},"
                + "\"pickingDto\":{\"id\":31}}";
    }

    @Before
    public void seed() {
        signIn();
        backend.add("ordermanage/order", "{\"orderNum\":\"DD061\",\"status\":\"1\",\"customerId\":1,\"customerInfoEntity\":{\"id\":1,\"name\":\"宁波汽配有限公司\"}}");
        libId = JSON.parseObject(backend.add("inspection/pkg", lib(1, "法兰盘"))).getString("id");
        pkgId = JSON.parseObject(backend.add("inspection/pkg", "{\"pkgPageQueryType\":\"1\",\"pkgNum\":\"BZ001\",\"pkgCount\":5,\"pkgDate\":\"2024-06-01\","
                + "\"productEntity\":{\"productName\":\"法兰盘\"},\"orderDto\":{\"orderNum\":\"DD061\"}}")).getString("id");
    }

    private PkgListActivity open(int tab) {
        PkgListActivity a = openMenu("包装", PkgListActivity.class);
        if (tab > 0) a.tl.getTabAt(tab).select();
        waitForText(a, tab == 0 ? "法兰盘/BG001/无" : "法兰盘/BZ001/DD061");
        return a;
    }

    private static View row(PkgListActivity a, int i) {
        return a.lv.getChildAt(i);
    }

    private static void check(PkgListActivity a, int i) {
        ((CheckBox) row(a, i).findViewById(R.id.cb_status)).setChecked(true);
    }

    @Test
    public void showsAnItemWaitingForItsPackage() {
        PkgListActivity a = open(0);
        clickText(a, "法兰盘/BG001/无");
        PkgDetailActivity detail = follow(a, PkgDetailActivity.class);
        assertEquals(libId, detail.getIntent().getStringExtra("id"));
        assertEquals("0", detail.getIntent().getStringExtra("status"));
        waitForText(detail, "BG001");
        assertTrue(waitForRequest("pkg/noPkgInfo/").path.endsWith("/" + libId));
    }

    @Test
    public void packsTheCheckedItemsForAnOrder() {
        PkgListActivity a = open(0);
        check(a, 0);
        tap(a.btnMultiPkg);
        MultiPkgActivity multi = follow(a, MultiPkgActivity.class);
        tap(multi.btnSubmit);
        waitForToast("订单号不能为空");
        assertNull(backend.lastRequest("pkg/batchPkg"));
        tap(multi.findViewById(R.id.tv_order_num));
        pick("DD061");
        releaseTapGuards();
        tap(multi.btnSubmit);
        JSONObject sent = JSON.parseArray(waitForRequest("pkg/batchPkg").body).getJSONObject(0);
        assertEquals("1", sent.getString("customerId"));
        assertEquals(libId, sent.getJSONArray("pkgLibFormList").getJSONObject(0).getString("libId"));
        assertEquals("5", sent.getJSONArray("pkgLibFormList").getJSONObject(0).getString("pkgCount"));
    }

    @Test
    public void combinesItemsOfOneProductIntoAPackage() {
        String other = JSON.parseObject(backend.add("inspection/pkg", lib(2, "轴套"))).getString("id");
        PkgListActivity a = openMenu("包装", PkgListActivity.class);
        waitForText(a, "轴套/BG002/无");
        waitFor("two rows", () -> a.lv.getAdapter().getItemCount() == 2);
        a.cbMuti.setChecked(true);
        tap(a.btnPkg);
        waitForToast("选择项的品名需保持一致");
        a.cbMuti.setChecked(false);
        idle();
        check(a, 0);
        tap(a.btnPkg);
        ComposePkgActivity compose = follow(a, ComposePkgActivity.class);
        assertTrue(compose.getIntent().getBooleanExtra("isComposePkg", false));
        tap(compose.btnSubmit);
        waitForToast("订单号不能为空");
        tap(entry(compose, "订单号"));
        pick("DD061");
        releaseTapGuards();
        tap(compose.btnSubmit);
        JSONObject sent = JSON.parseObject(waitForRequest("pkg/combinationPkg").body);
        assertEquals(other, sent.getJSONArray("pkgLibFormList").getJSONObject(0).getString("libId"));
        assertEquals("2", sent.getString("productId"));
    }

    @Test
    public void printsLabelsOfTheCheckedRows() {
        PkgListActivity a = open(0);
        check(a, 0);
        tap(a.btnMultiQrcode);
        Intent print = nextStarted(a);
        assertEquals(QrcodePrintActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("31", print.getStringExtra("ids"));
        assertEquals(NewBaseUrl.picking_createBatchQrcode, print.getStringExtra("qrGlobalIdUrl"));

        a.tl.getTabAt(1).select();
        waitForText(a, "法兰盘/BZ001/DD061");
        check(a, 0);
        tap(a.btnMultiQrcode);
        print = nextStarted(a);
        assertEquals(pkgId, print.getStringExtra("ids"));
        assertEquals(NewBaseUrl.inspection_pkg_batchCreateQRcode, print.getStringExtra("qrGlobalIdUrl"));
    }

    @Test
    public void deletesAPackage() {
        PkgListActivity a = open(1);
        tap(row(a, 0).findViewById(R.id.btn_del));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("pkg/delete/").path.endsWith("/" + pkgId));
        waitFor("the list without it", () -> a.lv.getAdapter().getItemCount() == 0);
        assertFalse(backend.records("inspection/pkg").contains("BZ001"));
    }
}
