/*
 * Covers three ways goods reach the finished store, each ending in location 南区仓. From a product's
 * stock screen, 入库 refuses to save without a package record and then sends the order and count of
 * the chosen package. From a work-in-progress record, it sends a pre-inbound request instead of
 * adding stock. Auditing such a request is what adds the stock. Each test checks the fields of the
 * body that was sent and the stock count the backend keeps.
 */
package com.obrodor.ui.goods;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.obrodor.R;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.ui.work.workshop.FinishedProductLibAuditActivity;
import com.obrodor.ui.work.workshop.ProductingLibActivity;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/** 入库: putting stock into a location from its package record, requesting it from a work-in-progress record, and auditing such a request. */
public class InProductTest extends GoodsTestBase {

    private String southId;

    @Before
    public void seed() {
        signIn();
        southId = location("KW-S1", "南区仓");
    }

    @Test
    public void inboundNeedsAPackageRecordThenPutsItInForItsOrder() {
        // Putting 12 in first gives the product a stock row to open 入库 from.
        inbound("轴承座(CPZJ00001)", "南区仓", southId, "12");
        GoodsRepertoryActivity stock = productStock("轴承座", "南区仓");
        ((CheckBox) stock.getWindow().getDecorView().findViewById(R.id.cb_status)).setChecked(true);
        idle();
        stock.btn2.performClick();
        idle();
        InProductActivity a = follow(stock, InProductActivity.class);
        waitForText(a, "南区仓");
        // The date row starts at today, and the test moves it three days back.
        LocalDate today = LocalDate.now(), day = today.minusDays(3);
        TextView date = waitForText(a, today.toString());
        dragIntoSight(date);
        touch(date);
        DatePicker picker = dialogWith(R.id.data_picker).findViewById(R.id.data_picker);
        // DatePicker months count from 0, hence the +1 here and the -1 below.
        assertEquals(today, LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(day.toString(), date.getText().toString());
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        // Saving without a 包装记录 is refused with this toast.
        waitForToast("包装记录不得为空");
        a.list.get(3).getView().performClick();
        idle();
        tapInWindow("BZ-5501");
        // Picking BZ-5501 sets the package row's result to 2702.
        waitFor("the package picked", () -> "2702".equals(a.list.get(3).getResult()));
        releaseTapGuards();
        // The helper's earlier save is kept so the wait can tell the new save apart from it.
        Backend.Call first = backend.lastRequest("materialmanage/inboundorder/save");
        clickMenu(a.toolbar, 0);
        waitFor("the second inbound sent", () -> backend.lastRequest("materialmanage/inboundorder/save") != first);
        JSONObject sent = JSON.parseObject(backend.lastRequest("materialmanage/inboundorder/save").body);
        assertEquals("2702", sent.getString("otherId"));
        // The count 50 and order 2703 were never typed, so they come from picking the package.
        assertEquals("50", sent.getString("productCount"));
        assertEquals("2703", sent.getString("productOrderId"));
        assertEquals(day.toString(), sent.getString("inboundDay"));
        // The earlier 12 plus the package's 50 gives 62.
        waitFor("the stock of 南区仓", () -> stock(southId) == 62);
        waitForText(locationStock("南区仓"), "XS-2612-03");
    }

    @Test
    public void workInProgressRecordRequestsTheInbound() {
        // The record's qualifiedCount of 9 is what the request must send as productCount.
        String wip = id(backend.add("devicehouse/productinglib", "{\"productId\":1,\"productName\":\"法兰盘\",\"qualifiedCount\":\"9\",\"qrGlobalId\":\"ZP71\","
                + "\"customerId\":1,\"lastOrder\":\"1\",\"companyId\":1}"));
        ProductingLibActivity list = openMenu("在制品库", ProductingLibActivity.class);
        settle();
        ((TabLayout) list.findViewById(R.id.tl)).getTabAt(1).select();
        waitForText(list, "ZP71");
        list.findViewById(R.id.btn_in).performClick();
        InProductActivity a = follow(list, InProductActivity.class);
        waitForText(a, "ZP71");
        clickMenu(a.toolbar, 0);
        // Saving without a location is refused, so the row is filled in before the second save.
        waitForToast("库位名称不得为空");
        a.list.get(9).getView().performClick();
        pick("南区仓");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        // A work-in-progress record saves to inboundorderpre, not to the inbound order itself.
        JSONObject sent = JSON.parseObject(waitForRequest("inboundorderpre/save").body);
        assertEquals(wip, sent.getString("otherId"));
        assertEquals("9", sent.getString("productCount"));
        assertEquals(southId, sent.getString("locationId"));
    }

    @Test
    public void auditedInboundRequestPutsTheGoodsIn() {
        // An unaudited request (checkStatus 0) for 9 of 法兰盘, which the audit list must show by its
        // code ZP71.
        String pre = id(backend.add("materialmanage/inboundorderpre", "{\"productId\":1,\"productName\":\"法兰盘\",\"productCount\":9,\"qrGlobalId\":\"ZP71\","
                + "\"inboundType\":\"12\",\"inboundDay\":\"2026-12-16\",\"checkStatus\":\"0\",\"companyId\":1}"));
        FinishedProductLibAuditActivity list = openMenu("成品库审核", FinishedProductLibAuditActivity.class);
        waitForText(list, "ZP71");
        list.findViewById(R.id.btn_check).performClick();
        InProductActivity a = follow(list, InProductActivity.class);
        waitForText(a, "ZP71");
        // The location row is found by its name locationId, not by its position in the list.
        for (TemplateInfBean row : a.list) if ("locationId".equals(row.getName())) row.setContentAndResult("南区仓", southId);
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("inboundorderpre/singleAudit").body);
        assertEquals(pre, sent.getString("id"));
        assertEquals("9", sent.getString("productCount"));
        waitFor("the goods in 南区仓", () -> stock(southId) == 9);
        // After the audit, 9 are in stock and the stored request carries checkStatus 1.
        waitFor("the request audited", () -> backend.records("materialmanage/inboundorderpre").contains("\"checkStatus\":\"1\""));
    }
}
