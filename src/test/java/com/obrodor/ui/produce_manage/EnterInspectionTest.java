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
            + "\"productEntity\":{\"productName\":\"轴承座\"},\"opUser\":{\"realName\":\"李四\"}}";

    @Before
    public void seed() {
        signIn();
    }

    /** 检验库审核 on its 待审核 tab: the seed's waiting entry BG-7781. */
    private EnterInspectionListActivity open() {
        releaseTapGuards();
        EnterInspectionListActivity a = openMenu("检验库审核", EnterInspectionListActivity.class);
        waitForText(a, "轴承座/BG-7781/QR-9001");
        return a;
    }

    @Test
    public void sendsABatchIntoTheInspectionStoreWhereItWaitsForItsAudit() {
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
        waitFor("stored", () -> JSON.parseArray(backend.records("inspection/lib")).size() == 4);
        releaseTapGuards();
        EnterInspectionListActivity list = openMenu("检验库审核", EnterInspectionListActivity.class);
        waitFor("both waiting entries", () -> list.lv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void auditsTheCheckedEntries() {
        EnterInspectionListActivity a = open();
        ((CheckBox) a.lv.getChildAt(0).findViewById(R.id.cb_status)).setChecked(true);
        tap(a.btnMuti);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[\"2701\"]", waitForRequest("lib/batchAuditInputLib").body);
        waitFor("the list without it", () -> a.lv.getAdapter().getItemCount() == 0);
        assertTrue(backend.records("inspection/lib").contains("\"id\":2701,\"auditStatus\":1"));
    }

    @Test
    public void deletesAnAuditedEntry() {
        EnterInspectionListActivity a = open();
        a.tl.getTabAt(1).select();
        waitForText(a, "轴承座/BG-7783/QR-9003");
        waitFor("the audited entries", () -> a.lv.getAdapter().getItemCount() == 2);
        tap(a.lv.getChildAt(0).findViewById(R.id.btn_del));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("lib/delete/").path.endsWith("/2703"));
        waitFor("the list without it", () -> a.lv.getAdapter().getItemCount() == 1);
        assertEquals(2, JSON.parseArray(backend.records("inspection/lib")).size());
    }

    @Test
    public void auditsOneEntryWithAQuantityAboveZero() {
        EnterInspectionListActivity a = open();
        tap(a.lv.getChildAt(0).findViewById(R.id.btn_check));
        EnterInspectionCheckActivity check = follow(a, EnterInspectionCheckActivity.class);
        assertEquals("60", field(check, "完工数量").getText().toString());
        field(check, "入检验库数量").setText("0");
        tap(check.btnSubmit);
        waitForToast("入检验库数量需大于0");
        assertNull(backend.lastRequest("lib/auditInputLib"));
        releaseTapGuards();
        field(check, "入检验库数量").setText("38");
        tap(check.btnSubmit);
        JSONObject sent = JSON.parseObject(waitForRequest("lib/auditInputLib").body);
        assertEquals("2701", sent.getString("id"));
        waitFor("audited", () -> backend.records("inspection/lib").contains("\"auditCount\":\"38\""));
        assertTrue(backend.records("inspection/lib").contains("\"id\":2701,\"auditStatus\":1"));
    }

    @Test
    public void showsAnEntry() {
        EnterInspectionListActivity a = open();
        tap(a.lv.getChildAt(0));
        EnterInspectionDetailActivity detail = follow(a, EnterInspectionDetailActivity.class);
        assertEquals("2701", detail.getIntent().getStringExtra("id"));
        waitForText(detail, "报工单信息");
        waitForText(detail, "BG-7781");
    }
}
