package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.JavaBean.SendworkorderEntity;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 派工信息: the dispatch orders with their tabs, audit, pause, continue, end and delete; the detail, its edit and the sub-orders. */
public class DispatchingTest extends WorkshopTestBase {
    static final String COL = "devicehouse/sendworkorder";

    /** A dispatch order of product 1 with one process (粗车) given to 李四 on line 1. */
    static String order(String code, String auditStatus, String orderStatus) {
        return "{\"sendworkCode\":\"" + code + "\",\"productId\":1,\"planEntity\":{\"id\":7,\"planNum\":\"JH0001\",\"customer\":\"宁波汽配有限公司\"},"
                + "\"artlineId\":3,\"operationArtlineEntity\":{\"id\":3,\"artlineName\":\"车削工艺\"},\"sendworkCount\":100,"
                + "\"sendworkStaticsCount\":{\"completedCount\":\"30\",\"qualifiedCount\":\"28\"},\"batchNumber\":\"B1\",\"stoveNumber\":\"S1\","
                + "\"auditStatus\":\"" + auditStatus + "\",\"orderStatus\":\"" + orderStatus + "\",\"sendworkDate\":\"2026-12-01\",\"completeworkDate\":\"2026-12-05\","
                + "\"createUser\":{\"realName\":\"张三\"},\"createTime\":\"2026-12-01 08:00:00\",\"updateUser\":{\"realName\":\"张三\"},\"updateTime\":\"2026-12-01 08:00:00\","
                + "\"operationorderAllMappings\":[{\"orderId\":11,\"orderName\":\"粗车\",\"compositeOrderIds\":\"11\","
                + "\"beltlineEntities\":[{\"id\":1,\"beltlineName\":\"一号线\",\"opUsers\":[{\"userId\":2,\"realName\":\"李四\"}]}],"
                + "\"sendworkOrderMappings\":[{\"id\":21,\"orderId\":11,\"beltlineId\":1,\"beltlineName\":\"一号线\",\"receiveUserId\":2,"
                + "\"receiveUser\":{\"userId\":2,\"realName\":\"李四\"},\"workCount\":100,\"productionCapacity\":\"50\",\"swStartDate\":\"2026-12-01\","
                + "\"swEndDate\":\"2026-12-02\",\"receiveStatus\":\"0\"}]}]}";
    }

    private String pending, running, paused, ended;

    @Before
    public void seed() {
        signIn();
        pending = JSON.parseObject(backend.add(COL, order("PG0001", "0", "0"))).getString("id");
        running = JSON.parseObject(backend.add(COL, order("PG0002", "1", "0"))).getString("id");
        paused = JSON.parseObject(backend.add(COL, order("PG0003", "1", "1"))).getString("id");
        ended = JSON.parseObject(backend.add(COL, order("PG0004", "1", "2"))).getString("id");
    }

    @Test
    public void browseAndAudit() {
        DispatchingActivity a = openMenu("派工信息", DispatchingActivity.class);
        waitForText(a, "PG0001");
        assertEquals("0", waitForRequest("sendworkorder/list").params.get("auditStatus"));
        clickText(a, "审核");
        confirm();
        assertTrue(waitForRequest("sendworkorder/verify/").path.endsWith("/" + pending));
    }

    @Test
    public void pauseContinueAndEnd() {
        DispatchingActivity a = openMenu("派工信息", DispatchingActivity.class);
        waitForRequests("sendworkorder/list", 1);
        a.rlSelect1.performClick();
        waitForText(a, "PG0002");
        clickText(a, "暂停");
        confirmAndReload("sendworkorder/list");
        assertTrue(waitForRequest("sendworkorder/updateStatusPause/").path.endsWith("/" + running));
        a.rlSelect2.performClick();
        waitForText(a, "PG0003");
        clickText(a, "继续");
        confirmAndReload("sendworkorder/list");
        assertTrue(waitForRequest("sendworkorder/updateStatusContinue/").path.endsWith("/" + paused));
        clickText(a, "结束");
        confirm();
        assertTrue(waitForRequest("sendworkorder/updateStatusEnd/").path.endsWith("/" + paused));
    }

    @Test
    public void deleteAnEndedOrder() {
        DispatchingActivity a = openMenu("派工信息", DispatchingActivity.class);
        waitForRequests("sendworkorder/list", 1);
        a.rlSelect3.performClick();
        waitForText(a, "PG0004");
        clickText(a, "删除");
        confirm();
        assertTrue(waitForRequest("sendworkorder/delete/").path.endsWith("/" + ended));
    }

    @Test
    public void detailShowsTheOrderAndEditChecksTheCount() {
        DispatchingActivity list = openMenu("派工信息", DispatchingActivity.class);
        clickText(list, "PG0001");
        DispatchingInfActivity inf = follow(list, DispatchingInfActivity.class);
        waitForText(inf, "JH0001");
        waitForText(inf, "粗车");
        clickMenu(inf.toolbar, 0);
        DispatchingInfEditActivity a = follow(inf, DispatchingInfEditActivity.class);
        a.etSendworkCount.setText("0");
        clickMenu(a.toolbar, 0);
        waitForToast("派工数量不得为0");
        a.etSendworkCount.setText("120");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("sendworkorder/update").body);
        assertEquals(pending, sent.getString("id"));
        assertEquals("120", sent.getString("sendworkCount"));
        assertEquals("7", sent.getString("planId"));
    }

    @Test
    public void subOrdersAreSavedAndChecked() {
        DispatchingActivity list = openMenu("派工信息", DispatchingActivity.class);
        clickText(list, "PG0001");
        DispatchingInfActivity inf = follow(list, DispatchingInfActivity.class);
        waitForText(inf, "粗车");
        inf.findViewById(R.id.rl_progress).performClick();
        DispatchingChildInfActivity a = follow(inf, DispatchingChildInfActivity.class);
        waitForText(a, "粗车");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("sendworkorder/updateMappings").body);
        assertEquals(pending, sent.getString("id"));
        assertEquals(2, sent.getJSONArray("mappings").getJSONObject(0).getIntValue("receiveUserId"));
        waitFor("back on the detail", a::isFinishing);
        inf.findViewById(R.id.rl_progress).performClick();
        DispatchingChildInfActivity b = follow(inf, DispatchingChildInfActivity.class);
        waitForText(b, "粗车");
        b.findViewById(R.id.iv_add).performClick();
        idle();
        clickMenu(b.toolbar, 0);
        waitForToast("子派工单派工数量不得为空或0");
    }

    @Test
    public void oneProcessSubOrdersAreSaved() {
        DispatchingActivity list = openMenu("派工信息", DispatchingActivity.class);
        clickText(list, "PG0001");
        DispatchingInfActivity inf = follow(list, DispatchingInfActivity.class);
        clickText(inf, "粗车");
        DispatchingChildChildInfActivity a = follow(inf, DispatchingChildChildInfActivity.class);
        waitForText(a, "粗车");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("sendworkorder/updateMappingsByOrderId").body);
        assertEquals("100", sent.getJSONArray("mappings").getJSONObject(0).getString("workCount"));
    }
}
