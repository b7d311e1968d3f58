/*
 * Checks the update-notice screen and its log list. The notice is built straight from an intent
 * carrying an UpdateRecordDto and a showMore flag, and its first toolbar item opens the list. The
 * list asks only for published records, with auditStatus 1. Tapping a row there opens the notice
 * again with showMore turned off.
 */
package com.obrodor.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obrodor.JavaBean.UpdateRecordDto;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** 更新通知 (opened from 关于我们 with the newest record) and its 更新日志 list of the published records. */
public class UpdateNoticeScreensTest extends MasterDataTestBase {

    @Before
    public void seed() {
        signIn();
        // One published record and one draft are stored, so the list filter can be proved by the
        // draft's absence.
        add("sys/updaterecord", "{\"updateTitle\":\"2.0版本发布\",\"updateRangeName\":\"全部用户\",\"dateTime\":\"2026-12-01\",\"auditStatus\":1}");
        add("sys/updaterecord", "{\"updateTitle\":\"2.1版本草稿\",\"updateRangeName\":\"全部用户\",\"dateTime\":\"2026-12-10\",\"auditStatus\":0}");
    }

    @Test
    public void noticeShowsTheRecordAndOpensTheLog() {
        UpdateRecordDto record = JSON.parseObject("{\"id\":1,\"updateTitle\":\"2.0版本发布\",\"updateRangeName\":\"全部用户\",\"dateTime\":\"2026-12-01\"}",
                UpdateRecordDto.class);
        UpdateNoticeActivity a = Robolectric.buildActivity(UpdateNoticeActivity.class, new Intent(app(), UpdateNoticeActivity.class)
                .putExtra("bean", record).putExtra("showMore", true)).setup().get();
        idle();
        waitForText(a, "2.0版本发布");
        waitForText(a, "全部用户");
        clickMenu(a.toolbar, 0);
        UpdateNoticeListActivity list = follow(a, UpdateNoticeListActivity.class);
        waitForText(list, "2.0版本发布");
        // lastRequest is enough here because the published title has already appeared, which means
        // the list request was made.
        assertEquals("1", backend.lastRequest("sys/updaterecord/list").params.get("auditStatus"));
        // The draft has auditStatus 0 and must not be listed.
        assertTrue(findText(list.getWindow().getDecorView(), "2.1版本草稿") == null);
        clickText(list, "2.0版本发布");
        Intent next = nextStarted(list);
        assertEquals(UpdateNoticeActivity.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so the assertion only holds if the extra was explicitly
        // set to false.
        assertFalse(next.getBooleanExtra("showMore", true));
    }
}
