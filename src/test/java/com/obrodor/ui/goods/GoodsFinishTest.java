package com.obrodor.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.InboundOrderEntity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.spc.SpcTestBase;

import org.junit.Before;
import org.junit.Test;

/** 产成品库: the product and location views, the in/out/lock records with their cancels, the waiting shipments, a scan. */
public class GoodsFinishTest extends SpcTestBase {
    static final String LOCATION = "{\"id\":41,\"name\":\"A区\",\"parentId\":0,\"qrGlobalId\":\"KW41\",\"existProductOfOrderList\":"
            + "[{\"orderNum\":\"DD001\",\"orderId\":\"61\",\"orderProductExistCount\":20,\"orderEntity\":{\"id\":61,\"customerInfoEntity\":{\"id\":1,\"name\":\"宁波汽配有限公司\"}}}]}";
    private String inboundId, outboundId;

    @Before
    public void seed() {
        signIn();
        backend.add("materialmanage/productrepository", "{\"id\":1,\"productName\":\"法兰盘\",\"existingCount\":20,\"watingDeliveryCount\":5,\"availableCount\":15}");
        backend.add("materialmanage/storagelocationinfo", LOCATION);
        column("inboundOrderConfig", "品名", "productEntity.productName");
        column("toBeShippedConfig", "订单号", "orderEntity.orderNum");
        column("outboundOrderConfig", "数量", "productCount");
        column("lockInventoryConfig", "库位名称", "subList[0].storageLocationInfoEntity.name");
        inboundId = id(backend.add("materialmanage/inboundorder", "{\"inboundType\":\"11\",\"inboundTypeName\":\"订单入库\",\"operateStatus\":\"0\","
                + "\"productCount\":10,\"locationProductExistCount\":30,\"productTypeId\":1,\"locationId\":41,\"productOrderId\":\"61\","
                + "\"productEntity\":{\"productName\":\"法兰盘\"},\"locationEntity\":{\"name\":\"A区\"},\"orderEntity\":{\"id\":61,\"orderNum\":\"DD001\"}}"));
        outboundId = id(backend.add("materialmanage/outboundorder", "{\"outboundType\":\"51\",\"outboundTypeName\":\"订单出库\",\"operateStatus\":\"0\","
                + "\"productCount\":4,\"locationProductExistCount\":30,\"productEntity\":{\"productName\":\"法兰盘\"},\"locationEntity\":{\"name\":\"A区\"}}"));
    }

    private void column(String code, String name, String fd) {
        backend.add("dynamic/dynamicfield", "{\"code\":\"" + code + "\",\"name\":\"" + name + "\",\"fd\":\"" + fd + "\",\"orderVal\":1,\"displayVal\":0,\"freeze\":0}");
    }

    private GoodsFinishActivity open() {
        GoodsFinishActivity a = openMenu("产成品库", GoodsFinishActivity.class);
        waitForText(a, "法兰盘");
        return a;
    }

    private static GoodsFinishActivity tab(GoodsFinishActivity a, int i) {
        a.tl.getTabAt(i).select();
        idle();
        return a;
    }

    @Test
    public void productViewOpensStockAndInbound() {
        GoodsFinishActivity a = open();
        waitForText(a, "15");
        a.btnMuti.performClick();
        waitForToast("请选中1个选项");
        ((CheckBox) a.lv.getChildAt(0).findViewById(com.obrodor.R.id.cb_status)).setChecked(true);
        releaseTapGuards();
        a.btnMuti.performClick();
        assertEquals("法兰盘", ((com.obrodor.JavaBean.ProductViewDto) follow(a, InProductActivity.class).getIntent().getSerializableExtra("product")).getProductName());
        clickText(a, "法兰盘");
        GoodsRepertoryActivity stock = follow(a, GoodsRepertoryActivity.class);
        assertEquals("1", stock.getIntent().getStringExtra("id"));
    }

    @Test
    public void locationViewOpensTheLocationsStock() {
        GoodsFinishActivity a = tab(open(), 1);
        clickText(a, "A区");
        LocationRepertoryActivity stock = follow(a, LocationRepertoryActivity.class);
        assertEquals("41", stock.getIntent().getStringExtra("id"));
        assertEquals("A区", stock.getIntent().getStringExtra("name"));
    }

    @Test
    public void cancelAnInboundRecord() {
        GoodsFinishActivity a = tab(open(), 2);
        clickText(a, "订单入库");
        a.btnMuti.performClick();
        idle();
        waitForWindowText("+10");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("inboundorder/cancleOperate/").path.endsWith("/" + inboundId));
        clickMenu(a.toolbar, 1);
        assertEquals("inboundOrderConfig", follow(a, DataFieldOrderActivity.class).getIntent().getStringExtra("fieldCode"));
    }

    @Test
    public void cancelAnOutboundRecord() {
        GoodsFinishActivity a = tab(open(), 4);
        clickText(a, "订单出库");
        a.btnMuti.performClick();
        idle();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("outboundorder/cancleOperate/").path.endsWith("/" + outboundId));
    }

    @Test
    public void waitingShipmentOpensTheOutbound() {
        backend.add("materialmanage/inboundorder", "{\"productCount\":6,\"productTypeId\":1,\"locationId\":41,\"productOrderId\":\"61\","
                + "\"productEntity\":{\"productName\":\"轴套\"},\"orderEntity\":{\"id\":61,\"orderNum\":\"DD001\"}}");
        GoodsFinishActivity a = tab(open(), 3);
        clickText(a, "轴套");
        a.btnMuti.performClick();
        idle();
        InboundOrderEntity wait = (InboundOrderEntity) follow(a, OutProductActivity.class).getIntent().getSerializableExtra("wait");
        assertEquals(6L, (long) wait.getProductCount());
    }

    @Test
    public void cancelAStockLock() {
        backend.add("materialmanage/lockinventoryrecord", "{\"orderNum\":\"DD001\",\"productEntity\":{\"productName\":\"法兰盘\"},"
                + "\"subList\":[{\"id\":31,\"operateStatus\":\"0\",\"lockCount\":5,\"inventoryCount\":20,\"storageLocationInfoEntity\":{\"name\":\"B区\"}}]}");
        GoodsFinishActivity a = tab(open(), 5);
        waitForText(a, "B区");
        a.btnMuti.performClick();
        waitForToast("请选中1个选项");
        checkAll(a.contentView);
        releaseTapGuards();
        a.btnMuti.performClick();
        idle();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("lockinventoryrecord/cancleBySubIds/").path.endsWith("/31"));
    }

    @Test
    public void scannedCodeThatIsNoRecordIsRefused() {
        GoodsFinishActivity a = open();
        a.onActivityResult(NewBaseUrl.SCANNING_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://x/sendworkmapping/12"));
        waitForToast("无效的二维码");
    }

    private static void checkAll(View v) {
        if (v instanceof CheckBox && v.isShown()) ((CheckBox) v).performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) checkAll(((ViewGroup) v).getChildAt(i));
    }
}
