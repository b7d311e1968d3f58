package com.obrodor.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.JavaBean.ProductViewDto;
import com.obrodor.R;
import com.obrodor.ui.spc.SpcTestBase;

import org.junit.Before;
import org.junit.Test;

/** Stock by product and by location, moving and shipping it, and the in/out records of a location with their cancel. */
public class StockTest extends SpcTestBase {
    static final String STOCK = "{\"productId\":1,\"locationId\":41,\"orderId\":\"61\",\"availableCount\":12,\"productEntity\":{\"id\":1,\"productName\":\"法兰盘\"},"
            + "\"orderEntity\":{\"id\":61,\"orderNum\":\"DD001\",\"deliveryDate\":\"2026-12-30\",\"customerInfoEntity\":{\"id\":1,\"name\":\"宁波汽配有限公司\"}},"
            + "\"locationEntity\":{\"id\":41,\"name\":\"A区\"}}";

    @Before
    public void seed() {
        signIn();
        backend.add("materialmanage/storagelocationinfo", GoodsFinishTest.LOCATION);
        backend.add("materialmanage/productlocationorderinfo", STOCK);
    }

    static GoodsRepertoryActivity openProductStock() {
        ProductViewDto product = new ProductViewDto();
        product.setId(1L);
        product.setProductName("法兰盘");
        Bundle b = new Bundle();
        b.putString("id", "1");
        b.putSerializable("ProductViewDto", product);
        GoodsRepertoryActivity a = start(GoodsRepertoryActivity.class, b);
        waitForText(a, "DD001");
        return a;
    }

    static LocationRepertoryActivity openLocationStock() {
        Bundle b = new Bundle();
        b.putString("id", "41");
        b.putString("name", "A区");
        LocationRepertoryActivity a = start(LocationRepertoryActivity.class, b);
        waitForText(a, "DD001");
        return a;
    }

    @Test
    public void productStockMovesTheCheckedOrderToAnotherLocation() {
        GoodsRepertoryActivity a = openProductStock();
        waitForText(a, "20");
        a.btn1.performClick();
        waitForToast("请选中1个选项");
        ((CheckBox) a.getWindow().getDecorView().findViewById(R.id.cb_status)).setChecked(true);
        idle();
        a.btn1.performClick();
        idle();
        MoveProductActivity move = follow(a, MoveProductActivity.class);
        move.list.get(1).setContentAndResult("B区", "42");
        clickMenu(move.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("storageoperateorder/save").body);
        assertEquals("1", sent.getString("operateType"));
        assertEquals("41", sent.getString("outLocationId"));
        assertEquals("42", sent.getString("inLocationId"));
        assertEquals("1", sent.getString("productTypeId"));
        assertEquals("61", sent.getString("productOrderId"));
        assertEquals("20", sent.getString("productCount"));
        clickText(a, "A区");
        StorageOperateOrderActivity records = follow(a, StorageOperateOrderActivity.class);
        assertEquals("41", records.getIntent().getStringExtra("locationId"));
        assertEquals("1", records.getIntent().getStringExtra("productId"));
    }

    @Test
    public void locationStockShipsTheCheckedRow() {
        LocationRepertoryActivity a = openLocationStock();
        waitForText(a, "12");
        ((CheckBox) a.getWindow().getDecorView().findViewById(R.id.cb_status)).setChecked(true);
        a.btn3.performClick();
        idle();
        OutProductActivity out = follow(a, OutProductActivity.class);
        clickMenu(out.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("outboundorder/save").body);
        assertEquals("51", sent.getString("outboundType"));
        assertEquals("61", sent.getString("productOrderId"));
        assertEquals("41", sent.getString("locationId"));
        assertEquals("1", sent.getString("productTypeId"));
        assertEquals("12", sent.getString("productCount"));
    }

    @Test
    public void locationRecordsCancelAnInboundButNotALock() {
        String inId = id(backend.add("materialmanage/storageoperateorder", "{\"operateType\":\"11\",\"operateTypeName\":\"订单入库\",\"operateStatus\":\"0\","
                + "\"inProductCount\":10,\"orderNum\":\"DD001\",\"inLocationUserName\":\"张三\",\"locationProductExistCount\":30,"
                + "\"productEntity\":{\"productName\":\"法兰盘\"},\"locationEntity\":{\"name\":\"A区\"}}"));
        backend.add("materialmanage/storageoperateorder", "{\"operateType\":\"15\",\"operateTypeName\":\"锁定入库\",\"operateStatus\":\"0\",\"inProductCount\":3}");
        LocationRepertoryActivity stock = openLocationStock();
        clickText(stock, "法兰盘");
        StorageOperateOrderActivity a = follow(stock, StorageOperateOrderActivity.class);
        waitForText(a, "张三");
        assertEquals("61", waitForRequest("listOperateOrder").params.get("orderId"));
        clickText(a, "锁定入库");
        a.btnMuti.performClick();
        waitForToast("提示：锁定入库的记录在此视图下不可以撤销，请去锁定库存记录撤销");
        clickText(a, "订单入库");
        a.btnMuti.performClick();
        idle();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("inboundorder/cancleOperate/").path.endsWith("/" + inId));
    }
}
