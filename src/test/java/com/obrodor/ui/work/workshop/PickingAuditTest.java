package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 领料审核: pickings to audit (one with its count, several), delete, return, end, labels, and the detail with its edit. */
public class PickingAuditTest extends WorkshopTestBase {
    static final String COL = "devicehouse/picking";

    /** A picking of 60 法兰盘 for mapping 21, made by 张三; audited when auditStatus is "1". */
    static String picking(int id, String auditStatus) {
        return "{\"id\":" + id + ",\"auditStatus\":\"" + auditStatus + "\",\"queryStatus\":\"2\",\"pickingCount\":60,\"picktoMappingId\":21,\"productingLibId\":5,"
                + "\"productName\":\"法兰盘\",\"customerName\":\"宁波汽配有限公司\",\"departmentName\":\"一车间\",\"operateOrderName\":\"精车\",\"beltlineId\":1,"
                + "\"beltlineName\":\"一号线\",\"reportNumOpUserName\":\"BG0001_李四\",\"mappingNumReceiveUserName\":\"PG0001_李四\",\"qrGlobalId\":\"QR0001\","
                + "\"pickingQrcodeId\":9,\"qrcodeId\":9,\"printNum\":\"0\",\"sendworkCode\":\"PG0001\",\"receiveUser\":{\"userId\":2,\"realName\":\"李四\"},"
                + "\"createUser\":{\"realName\":\"张三\"},\"createTime\":\"2026-12-01 08:00:00\",\"updateUser\":{\"realName\":\"张三\"},\"updateTime\":\"2026-12-01 08:00:00\","
                + "\"productingLibEntity\":{\"id\":5,\"sendworkId\":1,\"mappingId\":21},\"lastOperationorderEntity\":{\"id\":11,\"orderName\":\"粗车\"},\"returnCount\":0,\"leftPickingCount\":60,\"staticsCount\":{\"completedCount\":\"10\",\"qualifiedCount\":\"9\"}}";
    }

    @Before
    public void seed() {
        signIn();
    }

    @Test
    public void auditOneWithItsCount() {
        backend.add(COL, picking(41, "0"));
        PickingAuditActivity a = openMenu("领料审核", PickingAuditActivity.class);
        waitForText(a, "宁波汽配有限公司");
        a.lv.getChildAt(0).findViewById(R.id.btn_check).performClick();
        idle();
        EditText et = dialogWith(R.id.et).findViewById(R.id.et);
        assertEquals("60", et.getText().toString());
        et.setText("0");
        confirm();
        waitForToast("请输入大于0的数！");
        et.setText("50");
        confirm();
        JSONObject sent = JSON.parseObject(waitForRequest("picking/verify1").body);
        assertEquals("41", sent.getString("id"));
        assertEquals("50", sent.getString("pickingCount"));
    }

    @Test
    public void bulkAuditAndDelete() {
        backend.add(COL, picking(41, "0"));
        PickingAuditActivity a = openMenu("领料审核", PickingAuditActivity.class);
        waitForText(a, "宁波汽配有限公司");
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        confirmAndReload("picking/list");
        assertTrue(waitForRequest("picking/verify/").path.endsWith("/41"));
        a.lv.getChildAt(0).findViewById(R.id.btn_del).performClick();
        confirm();
        assertTrue(waitForRequest("picking/delete/").path.endsWith("/41"));
    }

    @Test
    public void returnChecksTheCountAndSaves() {
        backend.add(COL, picking(42, "1"));
        PickingAuditActivity list = openMenu("领料审核", PickingAuditActivity.class);
        waitForRequests("picking/list", 1);
        list.tl.getTabAt(1).select();
        waitForText(list, "宁波汽配有限公司");
        list.lv.getChildAt(0).findViewById(R.id.btn_quit).performClick();
        PickingQuitActivity a = follow(list, PickingQuitActivity.class);
        row(a.list, "returnCount").setContentAndResult("0");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        waitForToast("退料数量必须为正整数");
        row(a.list, "returnCount").setContentAndResult("5");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("pickingreturn/save").body);
        assertEquals("5", sent.getString("returnCount"));
    }

    @Test
    public void endAPicking() {
        backend.add(COL, picking(42, "1"));
        PickingAuditActivity list = openMenu("领料审核", PickingAuditActivity.class);
        waitForRequests("picking/list", 1);
        list.tl.getTabAt(1).select();
        waitForText(list, "宁波汽配有限公司");
        list.lv.getChildAt(0).findViewById(R.id.btn_finish).performClick();
        PickingFinishActivity a = follow(list, PickingFinishActivity.class);
        waitForText(a, "QR0001");
        clickMenu(a.toolbar, 0);
        confirm();
        assertEquals("42", waitForRequest("picking/endPicking").params.get("pickingId"));
    }

    @Test
    public void labelsAreCreatedForThePicking() {
        backend.add(COL, picking(42, "1"));
        PickingAuditActivity list = openMenu("领料审核", PickingAuditActivity.class);
        waitForRequests("picking/list", 1);
        list.tl.getTabAt(1).select();
        waitForText(list, "宁波汽配有限公司");
        list.lv.getChildAt(0).findViewById(R.id.btn_code).performClick();
        PickingZxingCodeActivity a = follow(list, PickingZxingCodeActivity.class);
        assertTrue(waitForRequest("picking/createBatchQrcode/").path.endsWith("/42"));
        waitForText(a, "QR0001");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.obrodor.bean.EventBean("addCount"));
        java.util.Map<String, String> sent = waitForRequest("picking/postPrintNum").params;
        assertEquals(String.valueOf(a.list.get(0).getQrcodeId()), sent.get("qrcodeId"));
        assertTrue(sent.get("qrcodeId").matches("\\d+"));
        assertEquals("1", sent.get("printNum"));
        clickMenu(a.idToolBar, 0);
        assertEquals("pickingQrcodeConfig", nextStarted(a).getStringExtra("fieldCode"));
    }

    @Test
    public void eachPickingGetsANewLabelRecord() {
        backend.add(COL, picking(43, "1").replace("\"pickingQrcodeId\":9,\"qrcodeId\":9,", ""));
        PickingAuditActivity list = openMenu("领料审核", PickingAuditActivity.class);
        waitForRequests("picking/list", 1);
        list.tl.getTabAt(1).select();
        waitForText(list, "宁波汽配有限公司");
        list.lv.getChildAt(0).findViewById(R.id.btn_code).performClick();
        PickingZxingCodeActivity a = follow(list, PickingZxingCodeActivity.class);
        waitForText(a, "QR0001");
        JSONObject label = JSON.parseArray(backend.records("devicehouse/pickingqrcode")).getJSONObject(0);
        assertEquals(43, label.getIntValue("pickingId"));
        assertEquals(label.getLong("id"), a.list.get(0).getQrcodeId());
        assertTrue(a.list.get(0).getContent().endsWith("/picking/43"));
    }

    @Test
    public void detailAndItsEdit() {
        backend.add(COL, picking(42, "1"));
        PickingAuditActivity list = openMenu("领料审核", PickingAuditActivity.class);
        waitForRequests("picking/list", 1);
        list.tl.getTabAt(1).select();
        waitForText(list, "宁波汽配有限公司");
        clickText(list, "宁波汽配有限公司");
        PickingAuditInfActivity inf = follow(list, PickingAuditInfActivity.class);
        waitForText(inf, "QR0001");
        assertEquals("42", waitForRequest("picking/info/").path.replaceAll(".*/", ""));
        clickMenu(inf.toolbar, 0);
        PickingEdit2Activity a = follow(inf, PickingEdit2Activity.class);
        row(a.list, "pickingCount").setContentAndResult("55");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("devicehouse/picking/update").body);
        assertEquals("42", sent.getString("id"));
        assertEquals("55", sent.getString("pickingCount"));
        assertEquals("21", sent.getString("picktoMappingId"));
        assertEquals("5", sent.getString("productingLibId"));
    }

    @Test
    public void scannedPickingIsAuditedWithItsCount() {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable("bean", JSON.parseObject(picking(43, "0"), com.obrodor.JavaBean.PickingDto.class));
        PickingAuditCodeActivity a = start(PickingAuditCodeActivity.class, extras);
        waitForText(a, "法兰盘");
        row(a.list, "pickingCount").setContentAndResult("58");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("picking/verify1").body);
        assertEquals("43", sent.getString("id"));
        assertEquals("58", sent.getString("pickingCount"));
    }
}
