/*
 * Exercises the 包装 screens through their UI against the test backend, after signing in before each
 * test. The tests start from the list's 待包装 or 已包装 tab, tick rows, and follow the activity each
 * button starts. They then check the request body sent, the package records the backend stores
 * (read back through stored), and the counts in the tab titles. Several submit buttons are tapped
 * twice in a row, with releaseTapGuards called between the taps. The filter tests set a
 * DialogBean's result and press search in the 筛选 dialog.
 */
package com.obrodor.ui.produce_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.ui.goods.InProductActivity;
import com.obrodor.ui.order.OrderActivity;
import com.obrodor.ui.order.OrderInfActivity;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.workshop.QrcodePrintActivity;
import com.obrodor.ui.work.workshop.WorkshopTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** 包装: the tabs, a package's detail, batch and combined packing, labels and deleting. */
public class PkgTest extends MasterDataTestBase {
    /**
     * These are the list row texts as product/number/code: the seed's item still waiting to be
     * packed, and its existing package BZ-5501.
     */
    static final String WAITING = "轴承座/BG-7782/QR-9002", PACKED = "轴承座/BZ-5501/XS-2612-03";

    @Before
    public void seed() {
        signIn();
    }

    /**
     * tab 0 is 待包装 and is shown without selecting it; any other tab waits for PACKED, so it only
     * suits tabs that list BZ-5501.
     */
    private PkgListActivity open(int tab) {
        releaseTapGuards();
        PkgListActivity a = openMenu("包装", PkgListActivity.class);
        settle();
        if (tab > 0) a.tl.getTabAt(tab).select();
        waitForText(a, tab == 0 ? WAITING : PACKED);
        settle();
        return a;
    }

    /**
     * This indexes the list's child views, which are the rows on screen, so row 0 is the first
     * visible row.
     */
    private static View row(PkgListActivity a, int i) {
        return a.lv.getChildAt(i);
    }

    private static void check(PkgListActivity a, int i) {
        ((CheckBox) row(a, i).findViewById(R.id.cb_status)).setChecked(true);
    }

    @Test
    public void showsAnItemWaitingForItsPackage() {
        PkgListActivity a = open(0);
        clickText(a, WAITING);
        PkgDetailActivity detail = follow(a, PkgDetailActivity.class);
        assertEquals("2701", detail.getIntent().getStringExtra("id"));
        assertEquals("0", detail.getIntent().getStringExtra("status"));
        waitForText(detail, "BG-7782");
        waitForText(detail, "30/30");
        waitForText(detail, "0/0/0/0/0");
        assertTrue(waitForRequest("pkg/noPkgInfo/").path.endsWith("/2701"));
    }

    /**
     * This scans every stored package for the package number and returns null when none matches,
     * which the waitFor calls poll for.
     */
    private JSONObject stored(String num) {
        for (Object o : JSON.parseArray(backend.records("inspection/pkg"))) if (num.equals(((JSONObject) o).getString("pkgNum"))) return (JSONObject) o;
        return null;
    }

    /** On a small screen a finger touches the item's empty 订单号 and picks its order. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void packsTheCheckedItemsForAnOrder() {
        PkgListActivity a = open(0);
        check(a, 0);
        tap(a.btnMultiPkg);
        MultiPkgActivity multi = follow(a, MultiPkgActivity.class);
        tap(multi.btnSubmit);
        // Submitting before an order is chosen is refused on the client: a toast appears and no
        // batchPkg request is sent.
        waitForToast("订单号不能为空");
        assertNull(backend.lastRequest("pkg/batchPkg"));
        // On this small screen the order field is reached with touch rather than tap.
        touch(multi.findViewById(R.id.tv_order_num));
        pick("XS-2612-03");
        releaseTapGuards();
        tap(multi.btnSubmit);
        // The batch request body is an array of packages; the first package lists the ticked item,
        // lib 2701, with all 30 of its pieces.
        JSONObject sent = JSON.parseArray(waitForRequest("pkg/batchPkg").body).getJSONObject(0);
        assertEquals("2701", sent.getJSONArray("pkgLibFormList").getJSONObject(0).getString("libId"));
        assertEquals("30", sent.getJSONArray("pkgLibFormList").getJSONObject(0).getString("pkgCount"));
        // The new package is numbered BZ-5502, the one after the seed's BZ-5501.
        waitFor("packed", () -> stored("BZ-5502") != null);
        assertEquals("1", stored("BZ-5502").getString("pkgPageQueryType"));
        assertEquals(30, stored("BZ-5502").getIntValue("pkgCount"));
        assertEquals("XS-2612-03", stored("BZ-5502").getJSONObject("orderDto").getString("orderNum"));
        settle();
        a.tl.getTabAt(1).select();
        waitForText(a, "轴承座/BZ-5502/XS-2612-03");
        a.tl.getTabAt(0).select();
        // With the only waiting item packed, 待包装 empties and 已包装 counts the seed package plus the
        // new one.
        waitFor("nothing waits", () -> a.lv.getAdapter().getItemCount() == 0);
        waitForText(a, "已包装(2)");
        waitForText(a, "待包装(0)");
    }

    @Test
    public void combinesAnItemIntoAPackage() {
        PkgListActivity a = open(0);
        check(a, 0);
        tap(a.btnPkg);
        ComposePkgActivity compose = follow(a, ComposePkgActivity.class);
        // The single-package button starts ComposePkgActivity in combined mode.
        assertTrue(compose.getIntent().getBooleanExtra("isComposePkg", false));
        tap(compose.btnSubmit);
        waitForToast("订单号不能为空");
        tap(entry(compose, "订单号"));
        pick("XS-2612-03");
        releaseTapGuards();
        tap(compose.btnSubmit);
        // Unlike the batch request, the combined request body is a single object.
        JSONObject sent = JSON.parseObject(waitForRequest("pkg/combinationPkg").body);
        assertEquals("2701", sent.getJSONArray("pkgLibFormList").getJSONObject(0).getString("libId"));
        assertEquals("2701", sent.getString("productId"));
        waitFor("packed", () -> stored("BZ-5502") != null);
        assertEquals(30, stored("BZ-5502").getIntValue("pkgCount"));
        // Packing all 30 pieces leaves the item's unpacked count at 0 in the backend's records.
        assertTrue(backend.records("inspection/pkg").contains("\"noPkgCount\":0"));
    }

    @Test
    public void printsTheLabelsOfTheCheckedRows() {
        PkgListActivity a = open(0);
        check(a, 0);
        tap(a.btnMultiQrcode);
        QrcodePrintActivity print = follow(a, QrcodePrintActivity.class);
        assertEquals("2702", print.getIntent().getStringExtra("ids"));
        // Labels of waiting items are made through the picking QR URL, while labels of packages
        // use the package QR URL checked below.
        assertEquals(NewBaseUrl.picking_createBatchQrcode, print.getIntent().getStringExtra("qrGlobalIdUrl"));
        waitForText(print, "QR-9002");
        waitForText(print, "报工单号");
        settle();
        a.tl.getTabAt(1).select();
        waitForText(a, PACKED);
        check(a, 0);
        releaseTapGuards();
        tap(a.btnMultiQrcode);
        QrcodePrintActivity card = follow(a, QrcodePrintActivity.class);
        assertEquals("2702", card.getIntent().getStringExtra("ids"));
        assertEquals(NewBaseUrl.inspection_pkg_batchCreateQRcode, card.getIntent().getStringExtra("qrGlobalIdUrl"));
        waitForText(card, "包装号");
    }

    @Test
    public void storesAPackageWhichThenIsInTheStore() {
        PkgListActivity a = open(1);
        // Before storing, the 已入库 tab counts none.
        waitForText(a, "已入库(0)");
        tap(row(a, 0).findViewById(R.id.btn_enter));
        InProductActivity in = follow(a, InProductActivity.class);
        waitForText(in, "BZ-5501");
        tap(field(in, "库位名称"));
        pick("南区仓");
        releaseTapGuards();
        // Toolbar item 0 saves the inbound order, which points back to package 2702 with otherType
        // "2".
        clickMenu(in.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("materialmanage/inboundorder/save").body);
        assertEquals("2702", sent.getString("otherId"));
        assertEquals("2", sent.getString("otherType"));
        // The inbound screen closes itself once the save succeeds, so the list checks wait for
        // that.
        waitFor("stored", in::isFinishing);
        settle();
        // The package moves from 已包装 to 已入库, and its row shows the chosen location 南区仓.
        a.tl.getTabAt(2).select();
        waitForText(a, PACKED);
        waitForText(a, "已入库(1)");
        waitForText(a, "已包装(0)");
        waitForText(a, "南区仓");
        OrderActivity orders = openMenu("订单信息", OrderActivity.class);
        settle();
        ((TabLayout) orders.findViewById(R.id.tl)).getTabAt(2).select();
        clickText(orders, "XS-2612-03");
        waitForText(follow(orders, OrderInfActivity.class), "25%");
    }

    /** BG-7781 (entered without a customer: its entry's customer cleared), audited in 检验库审核, packed beside BG-7782: each line names its product, its report's process and operator; BG-7781's order is picked among all orders of its product. */
    @Test
    public void packsAnItemWithoutACustomerBesideOne() {
        // Clearing the customer on the backend record makes BG-7781 an item without a customer.
        WorkshopTestBase.send(backend, "inspection/lib/update", "{\"id\":2701,\"customerId\":\"\"}");
        EnterInspectionListActivity lib = openMenu("检验库审核", EnterInspectionListActivity.class);
        waitForText(lib, "轴承座/BG-7781/QR-9001");
        ((CheckBox) lib.lv.getChildAt(0).findViewById(R.id.cb_status)).setChecked(true);
        tap(lib.btnMuti);
        confirm();
        // Auditing BG-7781 in 检验库审核 is what puts it on the 待包装 list beside BG-7782.
        waitForRequest("lib/batchAuditInputLib");
        PkgListActivity a = openMenu("包装", PkgListActivity.class);
        waitForText(a, "轴承座/BG-7781/QR-9001");
        waitFor("both items", () -> a.lv.getAdapter().getItemCount() == 2);
        // The select-all box ticks both items at once.
        a.cbMuti.setChecked(true);
        tap(a.btnMultiPkg);
        MultiPkgActivity multi = follow(a, MultiPkgActivity.class);
        // Each line is labelled product-process-customer-operator-number, and 无客户 stands in the
        // customer place.
        View line = waitForText(multi, "轴承座-粗车-无客户-李四-BG-7781");
        while (line.findViewById(R.id.tv_order_num) == null) line = (View) line.getParent();
        tap(line.findViewById(R.id.tv_order_num));
        pick("XS-2612-03");
        // Because the item has no customer, its order lookup is sent without a customerId, so all
        // orders of the product are offered.
        assertNull(backend.lastRequest("order/queryByProjectAndCustomer").params.get("customerId"));
        waitForText(multi, "XS-2612-03");
    }

    @Test
    public void deletesAPackage() {
        PkgListActivity a = open(1);
        tap(row(a, 0).findViewById(R.id.btn_del));
        // Deletion happens only after the confirmation dialog's positive button is pressed.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("pkg/delete/").path.endsWith("/2702"));
        waitFor("the list without it", () -> a.lv.getAdapter().getItemCount() == 0);
        assertFalse(backend.records("inspection/pkg").contains("BZ-5501"));
    }

    /** 筛选 by 品名 on 已包装: a package made of BG-7782's 轴承座 (as 批量包装 stores it) is not of 法兰盘; by 操作工: both are 赵六's, none 李四's (the seed's BZ-5501 too). */
    @Test
    public void filtersThePackagesByTheProductOfTheirItems() {
        // A second package is added, made of lib 2701's 30 pieces, so 已包装 counts two.
        backend.add("inspection/pkg", "{\"orderId\":2703,\"customerId\":2701,\"pkgLibFormList\":[{\"libId\":2701,\"pkgCount\":30}]}");
        PkgListActivity a = open(1);
        waitForText(a, "已包装(2)");
        // Both packages are of 轴承座, so filtering by product 1 leaves none.
        filter(a, "productId", "1");
        waitForText(a, "已包装(0)");
        // The product filter is reset to empty before the operator filter, so the operator counts
        // are not also narrowed by product.
        filter(a, "productId", "");
        filter(a, "opUserId", "4");
        waitForText(a, "已包装(2)");
        filter(a, "opUserId", "2");
        waitForText(a, "已包装(0)");
    }

    /** 筛选 with this field's value → 查询. */
    private void filter(PkgListActivity a, String field, String value) {
        // tvSelect opens the 筛选 dialog; only the bean whose submit name equals the field is
        // changed, and the others keep the values they had.
        tap(a.tvSelect);
        for (com.obrodor.bean.DialogBean b : a.dialogList) if (b.getSubmitName().equals(field)) b.setResult(value);
        reloads("pkg/list", () -> dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick());
    }
}
