package com.obrodor.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.JavaBean.OrderProductMappingDto;
import com.obrodor.R;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.workshop.PlanActivity;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/** 订单信息: the tabs and their actions, an order's detail, its line, adding and editing an order. */
public class OrderTest extends MasterDataTestBase {

    static String order(long id, String num, String status) {
        return "{\"id\":" + id + ",\"orderNum\":\"" + num + "\",\"status\":\"" + status + "\",\"cancelType\":\"0\",\"customerId\":1,"
                + "\"customerInfoEntity\":{\"id\":1,\"name\":\"宁波汽配有限公司\"},\"deliveryDate\":\"2024-06-30\",\"inPercent\":\"40%\",\"outPercent\":\"0%\",\"contractNum\":\"HT" + id + "\","
                + "\"productMappings\":[{\"id\":" + id + "1,\"orderId\":" + id + ",\"productId\":1,\"orderCount\":100,\"inPercent\":\"40%\",\"outPercent\":\"0%\",\"inCount\":40,\"lockedCount\":5,"
                + "\"productEntity\":{\"id\":1,\"productName\":\"法兰盘\"},\"productMappingInfos\":[{\"deliveryDate\":\"2024-06-30\",\"deliveryCount\":100}]}]}";
    }

    @Before
    public void seed() {
        signIn();
    }

    private OrderActivity open(int tab) {
        backend.add("ordermanage/order", order(61, "DD061", "0"));
        backend.add("ordermanage/order", order(62, "DD062", "1"));
        backend.add("ordermanage/order", order(63, "DD063", "2"));
        OrderActivity a = openMenu("订单信息", OrderActivity.class);
        waitForText(a, "DD061");
        if (tab > 0) {
            a.tl.getTabAt(tab).select();
            idle();
            waitForText(a, "DD06" + (tab + 1));
        }
        return a;
    }

    private static CheckBox box(OrderActivity a) {
        return a.lv.getChildAt(0).findViewById(R.id.cb_status);
    }

    private void check(OrderActivity a) {
        box(a).setChecked(true);
    }

    /** The list's own reload after an action: its rows come back unchecked. */
    private static void waitForReload(OrderActivity a) {
        waitFor("the reloaded list", () -> a.lv.getChildCount() == 0 || !box(a).isChecked());
    }

    @Test
    public void browsesByStatusAndOpensTheColumns() {
        OrderActivity a = open(0);
        waitFor("tab counts", () -> "待生产(1)".equals(String.valueOf(a.tl.getTabAt(1).getText())));
        assertEquals(1, a.lv.getAdapter().getItemCount());
        clickMenu(a.toolbar, 1);
        assertEquals("orderConfig", follow(a, DataFieldOrderActivity.class).getIntent().getStringExtra("fieldCode"));
    }

    @Test
    public void auditsAndDeletesTheCheckedOrder() {
        OrderActivity a = open(0);
        tap(a.btnMuti);
        waitForToast(a.getString(R.string.at_least_one));
        check(a);
        tap(a.btnMuti);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("order/verify/").path.endsWith("/61"));
        waitForReload(a);
        check(a);
        tap(a.btnDel);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("order/delete/").path.endsWith("/61"));
        waitFor("the list without it", () -> a.lv.getAdapter().getItemCount() == 0);
        assertFalse(backend.records("ordermanage/order").contains("DD061"));
    }

    @Test
    public void endsAWaitingOrderDirectly() {
        OrderActivity a = open(1);
        check(a);
        tap(a.btnMuti);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("order/cancelDirect/").path.endsWith("/62"));
        waitForReload(a);
    }

    @Test
    public void movesARunningOrdersPlansToAnotherOrder() {
        OrderActivity a = open(2);
        check(a);
        tap(a.btnMuti);
        waitFor("targets", () -> backend.lastRequest("order/list") != null && backend.lastRequest("order/list").params.containsKey("excludeId"));
        assertEquals("63", backend.lastRequest("order/list").params.get("excludeId"));
        RadioButton move = dialogWith(R.id.rb_1).findViewById(R.id.rb_1);
        move.setChecked(true);
        android.widget.Spinner targetList = dialogWith(R.id.sp).findViewById(R.id.sp);
        waitFor("the target orders", () -> targetList.getAdapter() != null && targetList.getAdapter().getCount() == 2);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        Backend.Call cancel = waitForRequest("order/cancel");
        assertEquals("1", cancel.params.get("type"));
        assertEquals("63", cancel.params.get("oldOrderId"));
        assertTrue(cancel.params.get("newOrderId").matches("6[12]"));
    }

    @Test
    public void showsAnOrderWithItsLine() {
        OrderActivity a = open(1);
        clickText(a, "DD062");
        OrderInfActivity inf = follow(a, OrderInfActivity.class);
        assertEquals("62", inf.getIntent().getStringExtra("id"));
        waitForText(inf, "宁波汽配有限公司");
        clickText(inf, "法兰盘");
        OrderExtreActivity line = follow(inf, OrderExtreActivity.class);
        waitForText(line, "订单数量：100");
        waitForText(line, "锁定数量：5");
        clickText(line, "订单数量：100");
        android.content.Intent plans = nextStarted(line);
        assertEquals(PlanActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("62", plans.getStringExtra("productOrderId"));
    }

    @Test
    public void showsTheExecutionOfAnOrderLineInProduction() {
        String plan = JSON.parseObject(backend.add("devicehouse/plan", "{\"planNum\":\"JH001\",\"orderId\":61,\"productId\":1,\"auditStatus\":\"1\",\"planStatus\":\"0\","
                + "\"demandCount\":100,\"planCompleteCount\":{\"dispatchCount\":50,\"completedCount\":20,\"qualifiedCount\":18},"
                + "\"departmentEntity\":{\"departmentName\":\"一车间\"},\"operationArtlineEntity\":{\"artlineName\":\"车削线\"}}")).getString("id");
        backend.add("devicehouse/sendworkorder", "{\"planId\":" + plan + ",\"sendworkCode\":\"PG001\",\"auditStatus\":\"1\",\"orderStatus\":\"0\","
                + "\"sendworkStaticsCount\":{},\"sendworkOrderMappings\":[{\"mappingNum\":\"PG001-1\",\"arleadyReceiveSendworkOrderCount\":{},\"beltlineEntity\":{\"beltlineName\":\"一号线\"},\"receiveUser\":{\"realName\":\"张三\"}}]}");
        backend.add("materialmanage/storageoperateorder", "{\"orderId\":61,\"productId\":1,\"operateTypeName\":\"损毁报废\",\"outProductCount\":3,"
                + "\"outLocationUserName\":\"张三\",\"originLocationName\":\"A区\",\"outLocationTime\":\"2024-06-01 10:00:00\"}");
        Bundle b = new Bundle();
        b.putSerializable("bean", JSON.parseObject(order(61, "DD061", "2")).getJSONArray("productMappings").getObject(0, OrderProductMappingDto.class));
        b.putString("status", "2");
        OrderExtreActivity line = start(OrderExtreActivity.class, b);
        waitForText(line, "损毁报废");
        clickText(line, "JH001");
        waitForRequest("plan/querySendworkOrderByPlanId/" + plan);
        waitFor("the dispatch orders", () -> dialogWith(R.id.rv) != null && findText(dialogWith(R.id.rv).getWindow().getDecorView(), "派工单号:PG001") != null);
    }

    @Test
    public void addsAnOrder() {
        OrderActivity a = open(0);
        clickMenu(a.toolbar, 0);
        OrderAddActivity add = follow(a, OrderAddActivity.class);
        field(add, "订单号").setText("DD099");
        tap(field(add, "客户"));
        pick("宁波汽配有限公司");
        tap(field(add, "交货日期"));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        EditText product = add.findViewById(R.id.et_name);
        tap(product);
        pick("法兰盘");
        EditText count = add.findViewById(R.id.et_count);
        count.setText("0");
        clickMenu(add.toolbar, 0);
        waitForToast("数量不得为0或空");
        assertNull(backend.lastRequest("order/v2/save"));

        count.setText("300");
        releaseTapGuards();
        clickMenu(add.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("order/v2/save").body);
        assertEquals("DD099", sent.getString("orderNum"));
        assertEquals("1", sent.getString("customerId"));
        JSONObject line = sent.getJSONArray("productMappings").getJSONObject(0);
        assertEquals(1L, line.getLongValue("productId"));
        assertEquals(300L, line.getJSONArray("productMappingInfos").getJSONObject(0).getLongValue("deliveryCount"));
        waitFor("saved", add::isFinishing);
    }

    @Test
    public void editsAnOrder() {
        OrderActivity a = open(0);
        clickText(a, "DD061");
        OrderInfActivity inf = follow(a, OrderInfActivity.class);
        waitForText(inf, "宁波汽配有限公司");
        clickMenu(inf.toolbar, 0);
        OrderEditActivity edit = follow(inf, OrderEditActivity.class);
        assertEquals("DD061", field(edit, "订单号").getText().toString());
        field(edit, "合同编号").setText("HT2024");
        clickMenu(edit.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("order/v2/update").body);
        assertEquals("61", sent.getString("id"));
        waitFor("updated", () -> backend.records("ordermanage/order").contains("HT2024"));
    }
}
