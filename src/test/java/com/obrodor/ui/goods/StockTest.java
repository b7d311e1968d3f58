/*
 * Exercises the stock screens of the goods module: stock by product and by location, moving stock
 * between locations, shipping it out, and the in/out records of one product in one location.
 * Before each test a south location is created and 36 of one product are received into it, so most
 * tests start from a single stock row of 36. Screens are reached through GoodsTestBase helpers and
 * driven by checkboxes, buttons and toolbar items. Tests then check the JSON body posted to a save
 * endpoint and the stock read back with stock(id).
 */
package com.obrodor.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.Adpter.tableView.TableViewGoodsAdapter;
import com.obrodor.JavaBean.InboundOrderEntity;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Stock by product and by location, moving and shipping it, and the in/out records of a product in a location. */
public class StockTest extends GoodsTestBase {
    /**
     * Id of the south location seeded before each test; tests compare it with the location ids the
     * screens send.
     */
    private String southId;

    @Before
    public void seed() {
        signIn();
        southId = location("KW-S1", "南区仓");
        inbound("法兰盘(WL0001)", "南区仓", southId, "36");
    }

    @Test
    public void productStockMovesToAnotherLocationAndListsItsRecords() {
        String northId = location("KW-N1", "北区仓");
        GoodsRepertoryActivity a = productStock("法兰盘", "南区仓");
        // Pressing move with no row checked must be refused with a toast asking for one selection.
        a.btn1.performClick();
        waitForToast("请选中1个选项");
        ((CheckBox) a.getWindow().getDecorView().findViewById(R.id.cb_status)).setChecked(true);
        // idle() lets pending work run, so the check is registered before the button reads the
        // selection.
        idle();
        a.btn1.performClick();
        idle();
        MoveProductActivity move = follow(a, MoveProductActivity.class);
        // The destination field takes the location name as content and its id as the result sent
        // on save.
        move.list.get(1).setContentAndResult("北区仓", northId);
        releaseTapGuards();
        clickMenu(move.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("storageoperateorder/save").body);
        assertEquals(southId, sent.getString("outLocationId"));
        // The whole 36 of the checked row is sent, because the count field opens filled with the
        // row's stock, as the location test also checks.
        assertEquals("36", sent.getString("productCount"));
        // After the save the south location must hold 0 and the north one 36.
        waitFor("the stock moved", () -> stock(southId) == 0 && stock(northId) == 36);
        GoodsRepertoryActivity again = productStock("法兰盘", "南区仓");
        waitForText(again, "北区仓");
        clickText(again, "南区仓");
        StorageOperateOrderActivity records = follow(again, StorageOperateOrderActivity.class);
        waitForText(records, "非订单入库");
        waitForText(records, "移库");
        // The adapter is read through reflection because the move's time is checked as cell
        // content, not as text found on screen.
        TableViewGoodsAdapter table = ReflectionHelpers.getField(records, "mTableViewAdapter");
        for (int i = 0; i < table.getRowHeaderItems().size(); i++) {
            // Only rows headed 移库 are checked; their fourth cell, the 时间 column, must not be
            // empty.
            if ("移库".equals(table.getRowHeaderItem(i).getData())) assertNotNull("the move's 时间", table.getCellRowItems(i).get(3).getContent());
        }
    }

    /** 移库 of an inbound handed over as a waiting record ("wait") of order XS-2612-02 keeps the order. */
    @Test
    public void moveOfAnOrdersInboundKeepsItsOrder() {
        String northId = location("KW-N1", "北区仓");
        // This receipt into the north location is tied to order XS-2612-02.
        inbound("轴承座(CPZJ00001)", "北区仓", northId, "6", "XS-2612-02");
        Bundle extras = new Bundle();
        // The receipt stored for the north location is handed to the move screen as its "wait"
        // extra; if several matched, the last one would win.
        for (Object o : JSON.parseArray(backend.records("materialmanage/inboundorder"))) {
            if (northId.equals(((JSONObject) o).getString("locationId"))) extras.putSerializable("wait", ((JSONObject) o).toJavaObject(InboundOrderEntity.class));
        }
        MoveProductActivity move = start(MoveProductActivity.class, extras);
        move.list.get(1).setContentAndResult("南区仓", southId);
        releaseTapGuards();
        clickMenu(move.toolbar, 0);
        // The move's save body must name productOrderId 2702, so the moved stock stays tied to the
        // order of the waiting record.
        assertEquals("2702", JSON.parseObject(waitForRequest("storageoperateorder/save").body).getString("productOrderId"));
    }

    @Test
    public void moveAndShipmentBeyondTheLocationsStockAreRefused() {
        GoodsRepertoryActivity a = productStock("法兰盘", "南区仓");
        ((CheckBox) a.getWindow().getDecorView().findViewById(R.id.cb_status)).setChecked(true);
        idle();
        a.btn1.performClick();
        idle();
        MoveProductActivity move = follow(a, MoveProductActivity.class);
        ((EditText) move.list.get(0).getView()).setText("40");
        move.list.get(1).setContentAndResult("北区仓", location("KW-N1", "北区仓"));
        releaseTapGuards();
        clickMenu(move.toolbar, 0);
        waitForToast("移库数量不能大于库存数量");
        ship("南区仓", "40");
        waitForToast("出库数量不能大于库存数量");
        // Both the refused move and the refused shipment must leave the south stock at 36.
        assertEquals(36, stock(southId));
    }

    @Test
    public void locationStockShipsTheCheckedRow() {
        LocationRepertoryActivity stock = locationStock("南区仓");
        waitForText(stock, "法兰盘");
        // btn3 with no row checked gives a toast and starts no screen.
        touch(stock.btn3);
        waitForToast("请选中1个选项");
        assertNull(shadowOf(stock).getNextStartedActivity());
        touch(stock.findViewById(R.id.cb_status));
        touch(stock.btn1);
        // The move screen opens with its count filled with the row's full 36.
        assertEquals("36", ((EditText) follow(stock, MoveProductActivity.class).list.get(0).getView()).getText().toString());
        touch(stock.btn2);
        InProductActivity in = follow(stock, InProductActivity.class);
        waitForText(in, "南区仓");
        waitForText(in, "法兰盘");
        ship("南区仓", "10");
        JSONObject sent = JSON.parseObject(backend.lastRequest("outboundorder/save").body);
        // The shipment carries the outbound type and product type values the screen sets, and the
        // south location's id.
        assertEquals("52", sent.getString("outboundType"));
        assertEquals(southId, sent.getString("locationId"));
        assertEquals("1", sent.getString("productTypeId"));
        // 36 minus the 10 shipped leaves 26 on the reloaded location stock.
        waitForText(locationStock("南区仓"), "26");
    }

    @Test
    public void orderOutboundFromARowWithoutAnOrderShipsFromThatRow() {
        String northId = location("KW-N1", "北区仓");
        // The north stock of 6 comes from a receipt with no order.
        inbound("轴承座(CPZJ00001)", "北区仓", northId, "6");
        LocationRepertoryActivity stock = locationStock("北区仓");
        waitForText(stock, "轴承座");
        ((CheckBox) stock.getWindow().getDecorView().findViewById(R.id.cb_status)).setChecked(true);
        idle();
        stock.btn3.performClick();
        idle();
        OutProductActivity out = follow(stock, OutProductActivity.class);
        ((EditText) out.list.get(0).getView()).setText("5");
        out.list.get(1).getView().performClick();
        // Field 1 chooses the outbound kind and field 2 the order, each from a popup list.
        tapInWindow("订单出库");
        out.list.get(2).getView().performClick();
        idle();
        tapInWindow("XS-2612-02");
        releaseTapGuards();
        clickMenu(out.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("outboundorder/save").body);
        // The shipment carries productOrderId 2702 for the chosen order even though the stock row
        // had none.
        assertEquals("2702", sent.getString("productOrderId"));
        waitFor("the outbound screen to close", out::isFinishing);
        int rows = 0;
        for (Object o : JSON.parseArray(backend.records("materialmanage/productlocationorderinfo"))) {
            if (!northId.equals(((JSONObject) o).getString("locationId"))) continue;
            // The row that held 6 must now show 5 fewer, 6 minus 5 giving 1, so the shipment came
            // from that row.
            assertEquals("the row that held the 6", 1, ((JSONObject) o).getLongValue("availableCount"));
            rows++;
        }
        // Exactly one north row must remain, so no separate row was made for the order.
        assertEquals(1, rows);
    }

    /** The in/out records of a product in 南区仓: 库位视图 → the location's stock → the product's row. */
    private StorageOperateOrderActivity records(String product) {
        LocationRepertoryActivity stock = locationStock("南区仓");
        clickText(stock, product);
        StorageOperateOrderActivity a = follow(stock, StorageOperateOrderActivity.class);
        waitForText(a, "非订单入库");
        // The record list must be requested for the south location, which is where the helper
        // opened it from.
        assertEquals(southId, waitForRequest("listOperateOrder").params.get("locationId"));
        return a;
    }

    @Test
    public void locationRecordsCancelAnInboundAndGiveTheStockBack() {
        StorageOperateOrderActivity a = records("法兰盘");
        clickText(a, "非订单入库");
        // Cancelling the checked +36 receipt must call the inbound cancel endpoint.
        cancelChecked(a.btnMuti, "+36", "inboundorder/cancleOperate/");
        waitFor("the stock given back", () -> stock(southId) == 0);
        // Both the receipt and its operation record must be marked with operateStatus "1" once
        // cancelled.
        waitFor("the inbound and its record cancelled", () -> backend.records("materialmanage/inboundorder").contains("\"operateStatus\":\"1\"")
                && backend.records("materialmanage/storageoperateorder").contains("\"operateStatus\":\"1\""));
    }

    @Test
    public void locationRecordsRefuseToCancelALock() {
        inbound("轴承座(CPZJ00001)", "南区仓", southId, "40");
        // Locking 15 of the 40 for an order adds a 锁定-入库 record to this location's list.
        lock("XS-2612-02", "15");
        StorageOperateOrderActivity a = records("轴承座");
        clickText(a, "锁定-入库");
        a.btnMuti.performClick();
        // That record cannot be cancelled from this view; the toast points to the locked stock
        // records instead.
        waitForToast("提示：锁定入库的记录在此视图下不可以撤销，请去锁定库存记录撤销");
    }
}
