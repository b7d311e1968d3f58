/*
 * Starts a line plan's detail directly with its id and a status of 1, after seeding one message
 * and one report for it. The tests check the message delete and where the counts and the empty
 * hints appear. The last test saves the user's line choice from the line configuration screen.
 */
package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;


/** A line plan's reports and messages in its detail, and the user's line configuration. */
public class BeltPlanDetailsTest extends PlansTestBase {
    @Before
    public void setUp() {
        signIn();
    }

    /**
     * Extras for starting the detail directly; the status is fixed at 1 for every test here.
     */
    private static Bundle idAndStatus(String id) {
        Bundle b = new Bundle();
        b.putString("id", id);
        b.putString("status", "1");
        return b;
    }

    /** The detail of the plan, given a message and a report. */
    private BeltPlanInfActivity withAMessageAndAReport(String plan) {
        // The message is tied to the plan by typeId and the report by baseId, both holding the
        // plan's id.
        backend.add("beltlineplan/beltlineplanbasemsg", "{\"typeId\":" + plan + ",\"note\":\"注意换模\",\"createUserId\":1,\"createTime\":\"2024-05-06 09:00:00\"}");
        backend.add("beltlineplan/beltlineplanreport", "{\"baseId\":" + plan + ",\"status\":1,\"batchNum\":\"P0506\",\"completedCount\":30,\"startTime\":\"2024-05-06 08:00:00\",\"endTime\":\"2024-05-06 12:00:00\",\"createUserId\":1}");
        return start(BeltPlanInfActivity.class, idAndStatus(plan));
    }

    @Test
    public void deletesAMessageOnThePlan() {
        BeltPlanInfActivity a = withAMessageAndAReport(linePlan(1, 1, 600, 0));
        waitForText(a, "已审核");
        View message = (View) waitForText(a, "注意换模").getParent();
        while (message.findViewById(R.id.tv_delete) == null) message = (View) message.getParent();
        message.findViewById(R.id.tv_delete).performClick();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The message is the only record in its store, so its id is 1.
        waitForRequest("beltlineplanbase/delMsg/1");
        waitFor("the message deleted", () -> "[]".equals(backend.records("beltlineplan/beltlineplanbasemsg")));
    }

    @Test
    public void showsEachCountUnderItsLabelAndNoEmptyHintBesideRows() {
        BeltPlanInfActivity a = withAMessageAndAReport(JSON.parseObject(backend.add(PLANS, "{\"beltlineId\":1,\"productId\":1,\"status\":1,\"planNum\":600,"
                + "\"completedCount\":30,\"reuseCount\":3,\"remakeCount\":5,\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2099-12-31\",\"companyId\":1,\"createUserId\":1,\"updateTime\":\"2024-05-06 08:00:00\"}")).getString("id"));
        waitForText(a, "注意换模");
        // reuseCount 3 shows in tv_num5 and remakeCount 5 in tv_num6.
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_num5)).getText().toString());
        assertEquals("5", ((TextView) a.findViewById(R.id.tv_num6)).getText().toString());
        ArrayList<View> hints = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(hints, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        // Other views may read 暂无数据. Only a visible tv_noData hint fails the test, since the plan
        // has both a message and a report.
        for (View hint : hints) assertFalse(hint.getId() == R.id.tv_noData && hint.isShown());
    }

    @Test
    public void showsTheLinesAndSavesTheUsersChoice() {
        BeltPlanBeltConfigActivity a = start(BeltPlanBeltConfigActivity.class, null);
        waitForText(a, "一号线");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        JSONObject body = JSON.parseObject(waitForRequest("commonconfiguser/reset").body);
        // The reset names the signed-in user, id 1, and no lines, because none is ticked.
        assertEquals("1", body.getJSONArray("userIds").getString(0));
        assertEquals(0, body.getJSONArray("beltlineIds").size());
    }
}
