package com.obrodor.ui.produce_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.JavaBean.ProductingLibDto;
import com.obrodor.R;
import com.obrodor.ui.work.MasterDataTestBase;

import org.junit.Before;
import org.junit.Test;

/** 入检验库 and 检验库审核: sending a batch in, the list with its bulk audit and delete, one entry's audit and detail. */
public class EnterInspectionTest extends MasterDataTestBase {
    static final String REPORT = "{\"reportNum\":\"BG001\",\"verifyCompletedCount\":\"12\",\"verifyQualifiedCount\":\"10\",\"operationTimes\":\"1\","
            + "\"productEntity\":{\"productName\":\"法兰盘\"},\"opUser\":{\"realName\":\"张三\"}}";

    @Before
    public void seed() {
        signIn();
    }

    private String lib(int auditStatus) {
        return JSON.parseObject(backend.add("inspection/lib", "{\"auditStatus\":" + auditStatus + ",\"auditCount\":10,\"devicehouseReportOrderEntity\":" + REPORT + "}")).getString("id");
    }

    private EnterInspectionListActivity open() {
        EnterInspectionListActivity a = openMenu("检验库审核", EnterInspectionListActivity.class);
        waitFor("the entry", () -> a.lv.getAdapter().getItemCount() == 1);
        return a;
    }

    @Test
    public void sendsABatchIntoTheInspectionStore() {
        String report = JSON.parseObject(backend.add("devicehouse/deivcehousebatchreportorder", REPORT)).getString("id");
        ProductingLibDto dto = new ProductingLibDto();
        dto.setId(7L);
        dto.setReportId(Long.valueOf(report));
        Bundle b = new Bundle();
        b.putSerializable("ProductingLibDto", dto);
        EnterInspectionActivity a = start(EnterInspectionActivity.class, b);
        waitFor("the report", () -> "10".equals(field(a, "入检验库数量").getText().toString()));
        assertEquals("12", field(a, "完工数量").getText().toString());
        field(a, "入检验库数量").setText("9");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseArray(waitForRequest("lib/createBatchInputLib").body).getJSONObject(0);
        assertEquals(7L, sent.getLongValue("productingLibId"));
        assertEquals("9", sent.getString("auditCount"));
    }

    @Test
    public void auditsTheCheckedEntries() {
        String id = lib(0);
        EnterInspectionListActivity a = open();
        ((CheckBox) a.lv.getChildAt(0).findViewById(R.id.cb_status)).setChecked(true);
        tap(a.btnMuti);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[\"" + id + "\"]", waitForRequest("lib/batchAuditInputLib").body);
        waitFor("the reloaded list", () -> !((CheckBox) a.lv.getChildAt(0).findViewById(R.id.cb_status)).isChecked());
    }

    @Test
    public void deletesAnEntry() {
        String id = lib(1);
        EnterInspectionListActivity a = openMenu("检验库审核", EnterInspectionListActivity.class);
        a.tl.getTabAt(1).select();
        waitFor("the audited entry", () -> a.lv.getAdapter().getItemCount() == 1);
        tap(a.lv.getChildAt(0).findViewById(R.id.btn_del));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("lib/delete/").path.endsWith("/" + id));
        waitFor("the list without it", () -> a.lv.getAdapter().getItemCount() == 0);
        assertEquals("[]", backend.records("inspection/lib"));
    }

    @Test
    public void auditsOneEntryWithAQuantityAboveZero() {
        String id = lib(0);
        EnterInspectionListActivity a = open();
        tap(a.lv.getChildAt(0).findViewById(R.id.btn_check));
        EnterInspectionCheckActivity check = follow(a, EnterInspectionCheckActivity.class);
        assertEquals("12", field(check, "完工数量").getText().toString());
        field(check, "入检验库数量").setText("0");
        tap(check.btnSubmit);
        waitForToast("入检验库数量需大于0");
        assertNull(backend.lastRequest("lib/auditInputLib"));
        releaseTapGuards();
        field(check, "入检验库数量").setText("8");
        tap(check.btnSubmit);
        JSONObject sent = JSON.parseObject(waitForRequest("lib/auditInputLib").body);
        assertEquals(id, sent.getString("id"));
        waitFor("audited", () -> backend.records("inspection/lib").contains("\"auditCount\":\"8\""));
    }

    @Test
    public void showsAnEntry() {
        String id = lib(0);
        EnterInspectionListActivity a = open();
        tap(a.lv.getChildAt(0));
        EnterInspectionDetailActivity detail = follow(a, EnterInspectionDetailActivity.class);
        assertEquals(id, detail.getIntent().getStringExtra("id"));
        waitForText(detail, "报工单信息");
        waitForText(detail, "BG001");
    }
}
