package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 在制品库: work in process by tab, deleting one or several. */
public class ProductingLibTest extends WorkshopTestBase {
    static final String COL = "devicehouse/productinglib";

    @Before
    public void seed() {
        signIn();
        backend.add(COL, "{\"id\":5,\"lastOrder\":\"0\",\"reportId\":31,\"mappingId\":21,\"sendworkId\":1,\"operateOrderId\":11,\"productName\":\"法兰盘\","
                + "\"customerName\":\"宁波汽配有限公司\",\"departmentName\":\"一车间\",\"operateOrderName\":\"粗车\",\"reportNum\":\"BG0001\","
                + "\"reportNumOpUserName\":\"BG0001_李四\",\"qualifiedCount\":\"9\",\"qrGlobalId\":\"QR0005\",\"opUser\":{\"realName\":\"李四\"}}");
    }

    @Test
    public void browseAndDelete() {
        ProductingLibActivity a = openMenu("在制品库", ProductingLibActivity.class);
        waitForText(a, "法兰盘");
        assertEquals("0", waitForRequest("productinglib/list").params.get("lastOrder"));
        a.lv.getChildAt(0).findViewById(R.id.btn_del).performClick();
        confirm();
        assertTrue(waitForRequest("productinglib/delete/").path.endsWith("/5"));
    }

    @Test
    public void pickForTheNextProcess() {
        ProductingLibActivity list = openMenu("在制品库", ProductingLibActivity.class);
        waitForText(list, "法兰盘");
        list.lv.getChildAt(0).findViewById(R.id.btn_get).performClick();
        Picking2Activity a = follow(list, Picking2Activity.class);
        assertEquals("9", row(a.list, "pickingCount").getResult());
        row(a.list, "picktoMappingId").setContentAndResult("PG0002_王五", "22");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("devicehouse/picking/save").body);
        assertEquals("22", sent.getString("picktoMappingId"));
        assertEquals("9", sent.getString("pickingCount"));
        assertEquals("2", sent.getString("formType"));
        assertEquals(5, sent.getIntValue("productingLibId"));
    }

    @Test
    public void theNextProcessShowsItsDispatchedAndPickedCounts() {
        backend.add("devicehouse/sendworkordermapping", "{\"id\":22,\"mappingId\":22,\"sendworkId\":1,\"mappingNum\":\"PG0002\",\"workCount\":50,\"productName\":\"法兰盘\"}");
        backend.add("devicehouse/picking", "{\"picktoMappingId\":22,\"pickingCount\":4}");
        backend.add("devicehouse/picking", "{\"picktoMappingId\":22,\"pickingCount\":6}");
        backend.add("devicehouse/picking", "{\"picktoMappingId\":23,\"pickingCount\":7}");
        ProductingLibActivity list = openMenu("在制品库", ProductingLibActivity.class);
        waitForText(list, "法兰盘");
        list.lv.getChildAt(0).findViewById(R.id.btn_get).performClick();
        Picking2Activity a = follow(list, Picking2Activity.class);
        com.obrodor.bean.TemplateInfBean next = row(a.list, "picktoMappingId");
        next.setContentAndResult("PG0002", "22");
        next.getList_get().add("22");
        next.click(next);
        waitFor("the counts", () -> "10".equals(a.list.get(2).getContent()));
        assertEquals("50", a.list.get(1).getContent());
    }

    @Test
    public void deleteSelected() {
        ProductingLibActivity a = openMenu("在制品库", ProductingLibActivity.class);
        waitForText(a, "法兰盘");
        a.cbMuti.setChecked(true);
        a.btnDel.performClick();
        confirm();
        assertTrue(waitForRequest("productinglib/delete/").path.endsWith("/5"));
    }
}
