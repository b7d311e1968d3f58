/*
 * Drives the finished-goods screen against the test backend, after the GoodsTestBase helpers have
 * put goods in the way a user would. Each tab title carries a count in parentheses, and the tests
 * poll that count. The tabs are 0 product view, 1 location view, 2 inbound records, 3 waiting
 * shipments, 4 outbound records and 5 lock records. Filters work through the dialog's dialogList:
 * entries are matched by submit name and given a result before 查询 is pressed. Cancels, shipments
 * and locks are checked by reading the location's stock back with stock(locationId).
 */
package com.obrodor.ui.goods;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.InboundOrderEntity;
import com.obrodor.R;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.WebViewH5Activity;
import com.obrodor.ui.spc.DataFieldOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;

/** 产成品库: goods put in show in the product and location views and the in/out records, whose cancels give the stock back; waiting shipments, locks, a scan. */
public class GoodsFinishTest extends GoodsTestBase {
    /**
     * Id of the seeded location KW-S1 南区仓, looked up before each test; every inbound in these
     * tests goes into it.
     */
    private String southId;

    @Before
    public void seed() {
        signIn();
        southId = location("KW-S1", "南区仓");
    }

    private GoodsFinishActivity open() {
        return openMenu("产成品库", GoodsFinishActivity.class);
    }

    /**
     * Joins every tab title with |, giving for example 产品视图(1)|库位视图(2)|…, so a single string
     * comparison checks all the counts at once.
     */
    private static String tabs(GoodsFinishActivity a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.tl.getTabCount(); i++) b.append(i > 0 ? "|" : "").append(a.tl.getTabAt(i).getText());
        return b.toString();
    }

    /**
     * Selects tab i and idles so the selection's work runs before the caller starts waiting. It
     * returns the same activity so calls can be chained.
     */
    private static GoodsFinishActivity tab(GoodsFinishActivity a, int i) {
        a.tl.getTabAt(i).select();
        idle();
        return a;
    }

    @Test
    public void inboundShowsInTheProductViewAndTheProductsStock() {
        inbound("法兰盘(WL0001)", "南区仓", southId, "36");
        inbound("轴承座(CPZJ00001)", "南区仓", southId, "12");
        GoodsFinishActivity a = open();
        waitForText(a, "36");
        waitForText(a, "轴承座");
        // Searching 轴承 should leave only 轴承座. The wait passes once 法兰盘 is gone, and the 12 of 轴承座
        // must still show.
        a.etSearch.setText("轴承");
        waitFor("the search's rows", () -> findText(a.getWindow().getDecorView(), "法兰盘") == null);
        waitForText(a, "12");
        a.etSearch.setText("");
        tab(a, 2);
        // Two inbounds give the title 入库记录(2); the count comes from the records the tab has
        // loaded.
        waitFor("both records", () -> "入库记录(2)".equals(a.tl.getTabAt(2).getText().toString()));
        a.tvSelect.performClick();
        idle();
        // Only the productId entry is given a result, and the list request that follows must carry
        // 2701, cutting the two records down to one.
        for (DialogBean b : a.dialogList) if (b.getSubmitName().equals("productId")) b.setResult("2701");
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitFor("the filter's record", () -> "入库记录(1)".equals(a.tl.getTabAt(2).getText().toString()));
        assertEquals("2701", backend.lastRequest("inboundorder/list").params.get("productId"));
        // The product's own stock screen must still list 36 at 南区仓.
        waitForText(productStock("法兰盘", "南区仓"), "36");
    }

    @Test
    public void inboundRecordsFilterByWhoCancelledThem() {
        inbound("法兰盘(WL0001)", "南区仓", southId, "36");
        GoodsFinishActivity a = tab(open(), 2);
        waitFor("the record", () -> "入库记录(1)".equals(a.tl.getTabAt(2).getText().toString()));
        a.tvSelect.performClick();
        idle();
        // Only records cancelled by user 1 pass this filter. The single record was never
        // cancelled, so the count drops to 0.
        for (DialogBean b : a.dialogList) if (b.getSubmitName().equals("inboundCancleUserId")) b.setResult("1");
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitFor("no cancelled record", () -> "入库记录(0)".equals(a.tl.getTabAt(2).getText().toString()));
    }

    /** 客户 and 交货日期 are the record's order's: an inbound and a lock of XS-2612-02 (无锡恒达轴承厂, due 2027-01-10). */
    @Test
    public void recordsFilterByTheirOrdersCustomerAndDeliveryDate() {
        inbound("轴承座(CPZJ00001)", "南区仓", southId, "20", "XS-2612-02");
        lock("XS-2612-02", "6");
        GoodsFinishActivity a = open();
        // Tab 2 (inbound records) and tab 5 (lock records) both filter by the customer and
        // delivery date of the record's order.
        for (int i : new int[]{2, 5}) {
            // The title up to its parenthesis, e.g. 入库记录 out of 入库记录(1), so each expected count
            // can be built from it.
            String title = tab(a, i).tl.getTabAt(i).getText().toString().replaceAll("\\(.*", "");
            waitFor("the record", () -> (title + "(1)").equals(a.tl.getTabAt(i).getText().toString()));
            // Customer 2701 alone hides the record, while 2702 with the order's due date shows it.
            // The blanks at the end reset the filter before the next tab is tested.
            filter(a, "2701", "");
            waitFor("no record of another customer", () -> (title + "(0)").equals(a.tl.getTabAt(i).getText().toString()));
            filter(a, "2702", "2027-01-10");
            waitFor("the record of its customer and day", () -> (title + "(1)").equals(a.tl.getTabAt(i).getText().toString()));
            filter(a, "", "");
        }
    }

    /** 筛选 with these 客户 and 交货日期 → 查询. */
    private static void filter(GoodsFinishActivity a, String customerId, String day) {
        settle();
        a.tvSelect.performClick();
        settle();
        // Results are set on the dialog's entries rather than typed, and an empty string clears an
        // entry.
        for (DialogBean b : a.dialogList) if (b.getSubmitName().equals("customerId")) b.setResult(customerId);
        for (DialogBean b : a.dialogList) if (b.getSubmitName().equals("deliveryTime")) b.setResult(day);
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        settle();
    }

    @Test
    public void locationViewOpensTheLocationsStock() {
        inbound("法兰盘(WL0001)", "南区仓", southId, "36");
        LocationRepertoryActivity stock = locationStock("南区仓");
        waitForText(stock, "法兰盘");
        waitForText(stock, "36");
        assertEquals(southId, waitForRequest("productlocationorderinfo/list").params.get("locationIds"));
    }

    /** The column titles answering after the records (a slow title config): the record still shows its cells. */
    @Test
    public void recordsAnsweredBeforeTheirColumnTitlesShowTheirCells() {
        inbound("法兰盘(WL0001)", "南区仓", southId, "36");
        // The OkHttpUtils client is swapped by reflection for a copy that holds every customInfo
        // request for a second, so the records answer before the column titles do.
        OkHttpUtils http = OkHttpUtils.getInstance();
        OkHttpClient client = ReflectionHelpers.getField(http, "client");
        ReflectionHelpers.setField(http, "client", client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("customInfo")) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupted sleep is rethrown as an InterruptedIOException, so OkHttp
                    // fails that call instead of going on.
                    throw new java.io.InterruptedIOException();
                }
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            // The record's 36 must still show on tab 2 although its titles arrive late. The
            // finally block puts the original client back so the delay cannot reach later tests.
            waitForText(tab(open(), 2), "36");
        } finally {
            ReflectionHelpers.setField(http, "client", client);
        }
    }

    @Test
    public void cancelAnInboundRecordGivesTheStockBack() {
        inbound("法兰盘(WL0001)", "南区仓", southId, "36");
        GoodsFinishActivity a = tab(open(), 2);
        // 撤销 acts on the checked record; the tap on the record's 非订单入库 cell comes first.
        clickText(a, "非订单入库");
        // The confirm dialog must show +36, the amount returned to stock, before the cancel goes
        // to inboundorder/cancleOperate/.
        cancelChecked(a.btnMuti, "+36", "inboundorder/cancleOperate/");
        // 36 in and the same 36 cancelled brings the location's available count back to 0.
        waitFor("the stock given back", () -> stock(southId) == 0);
        // Toolbar item 1 opens the column-order screen for the inbound-record fields, with
        // fieldCode inboundOrderConfig.
        clickMenu(a.toolbar, 1);
        DataFieldOrderActivity order = follow(a, DataFieldOrderActivity.class);
        assertEquals("inboundOrderConfig", order.getIntent().getStringExtra("fieldCode"));
        waitForText(order, "入库数量");
    }

    @Test
    public void cancelAnOutboundRecordGivesTheStockBack() {
        inbound("法兰盘(WL0001)", "南区仓", southId, "36");
        ship("南区仓", "10");
        // 36 in and 10 shipped out leaves 26.
        waitFor("the stock shipped", () -> stock(southId) == 26);
        GoodsFinishActivity a = tab(open(), 4);
        // After one inbound and one shipment, the location view counts 2 and each record tab
        // counts 1.
        waitFor("the tab counts", () -> "产品视图(1)|库位视图(2)|入库记录(1)|待出库(1)|出库记录(1)|锁定库存记录(0)".equals(tabs(a)));
        clickText(a, "损毁报废");
        // Cancelling the shipment returns +10, so 26 + 10 = 36.
        cancelChecked(a.btnMuti, "+10", "outboundorder/cancleOperate/");
        waitFor("the stock given back", () -> stock(southId) == 36);
    }

    @Test
    public void cancelAnInboundWhoseGoodsHaveLeftIsRefused() {
        inbound("法兰盘(WL0001)", "南区仓", southId, "36");
        ship("南区仓", "10");
        waitFor("the stock shipped", () -> stock(southId) == 26);
        GoodsFinishActivity a = tab(open(), 2);
        clickText(a, "非订单入库");
        // Cancelling all 36 when only 26 remain must be refused.
        cancelChecked(a.btnMuti, "+36", "inboundorder/cancleOperate/");
        waitForToast("撤销数量不能大于库存数量");
        // After the refusal the stock is unchanged at 26.
        assertEquals(26, stock(southId));
    }

    /** 待出库 → 出库 presets what is left of the inbound; shipping part leaves the rest waiting, more than that is refused, the rest clears it. */
    @Test
    public void waitingShipmentIsShippedPartThenTheRest() {
        inbound("法兰盘(WL0001)", "南区仓", southId, "6");
        // 6 put in and 2 shipped from the waiting entry leaves 4 waiting.
        shipWaiting(6, "2", null);
        GoodsFinishActivity products = open();
        // The product view shows that 4 in tv_wait_count once the view has been built.
        waitFor("待发货 4", () -> products.findViewById(R.id.tv_wait_count) != null && "4".equals(((TextView) products.findViewById(R.id.tv_wait_count)).getText().toString()));
        // 5 is more than the 4 waiting, so the save is sent but refused with the toast, and the
        // preset stays at 4.
        shipWaiting(4, "5", "出库数量不能大于待出库数量");
        // Shipping the remaining 4 clears 待出库 and empties the location.
        GoodsFinishActivity a = shipWaiting(4, "4", null);
        waitFor("nothing waiting", () -> "待出库(0)".equals(a.tl.getTabAt(3).getText().toString()));
        assertEquals(0, stock(southId));
    }

    /** 待出库 → the inbound → 出库: the count that it presets, the count typed, 损毁报废, saved (or refused with the message); the list as it opened. */
    private GoodsFinishActivity shipWaiting(long preset, String count, String refused) {
        GoodsFinishActivity a = tab(open(), 3);
        clickText(a, "法兰盘");
        a.btnMuti.performClick();
        idle();
        OutProductActivity out = follow(a, OutProductActivity.class);
        // The preset comes from the InboundOrderEntity passed as extra "wait"; its productCount
        // must equal what is still waiting.
        assertEquals(preset, (long) ((InboundOrderEntity) out.getIntent().getSerializableExtra("wait")).getProductCount());
        ((android.widget.EditText) out.list.get(0).getView()).setText(count);
        out.list.get(1).getView().performClick();
        tapInWindow("损毁报废");
        releaseTapGuards();
        // Counting the saves before the tap lets the wait see exactly one new save, even when
        // earlier saves were refused.
        int sent = requestCount("outboundorder/save");
        clickMenu(out.toolbar, 0);
        waitForRequests("outboundorder/save", sent + 1);
        if (refused != null) waitForToast(refused);
        // Returns a freshly opened list on the 待出库 tab, so the caller sees the state after this
        // save.
        return tab(open(), 3);
    }

    @Test
    public void lockThatAPlanMakesIsCancelledFromTheLockTab() {
        inbound("轴承座(CPZJ00001)", "南区仓", southId, "40");
        lock("XS-2612-02", "15");
        // Locking 15 of the 40 leaves 25 available.
        waitFor("the stock locked", () -> stock(southId) == 25);
        GoodsFinishActivity a = tab(open(), 5);
        waitForText(a, "XS-2612-02");
        waitForText(a, "南区仓");
        waitForRequest("lockinventoryrecord/list");
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        // Cancelling the lock returns +15, bringing the stock back to 40.
        cancelChecked(a.btnMuti, "+15", "lockinventoryrecord/cancleBySubIds/");
        waitFor("the stock given back", () -> stock(southId) == 40);
        // 筛选: 撤销人 李四, then 张三 (who cancelled it); 订单号 XS-2612-01; 库位名称 北区仓
        for (String[] f : new String[][]{{"cancleUserId", "2"}, {"cancleUserId", "1"}, {"productOrderId", "2701"}, {"locationId", location("KW-N1", "北区仓")}}) {
            a.tvSelect.performClick();
            idle();
            // Every other entry is set to null, so each pass filters by one field alone rather
            // than adding to the last one.
            for (DialogBean b : a.dialogList) b.setResult(b.getSubmitName().equals(f[0]) ? f[1] : null);
            // reloads waits for a new lock-record list request set off by the click.
            reloads("lockinventoryrecord/list", () -> dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick());
            settle();
            // The message names the field and value; the order must be visible exactly when the
            // value is 1.
            assertEquals(f[0] + "=" + f[1], f[1].equals("1"), findText(a.getWindow().getDecorView(), "XS-2612-02") != null);
        }
    }

    @Test
    public void scannedPickingCodeOpensItsPageAndOtherCodesAreRefused() {
        GoodsFinishActivity a = open();
        // A scanned code with a path other than picking is refused with 无效的二维码.
        a.onActivityResult(NewBaseUrl.SCANNING_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://x/sendworkmapping/12"));
        waitForToast("无效的二维码");
        String code = backend.base + "/picking/7";
        // A picking code on the backend's base opens WebViewH5Activity with that URL and the title
        // 工序领料码.
        a.onActivityResult(NewBaseUrl.SCANNING_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        Intent page = nextStarted(a);
        assertEquals(WebViewH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(code, page.getStringExtra("url"));
        assertEquals("工序领料码", page.getStringExtra("title"));
    }
}
