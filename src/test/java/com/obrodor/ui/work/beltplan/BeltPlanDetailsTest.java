package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.AppTestBase;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;


/** The line plan and report details as their lists open them, and the user's line configuration. */
public class BeltPlanDetailsTest extends AppTestBase {
    static final String PLAN = BeltPlanReportFlowTest.PLAN.replace("\"status\":1", "\"status\":1,\"planCode\":\"JH0011\",\"updateTime\":\"2024-05-06 08:00:00\"");

    @Before
    public void setUp() {
        signIn();
    }

    private static Bundle idAndStatus(String id) {
        Bundle b = new Bundle();
        b.putString("id", id);
        b.putString("status", "1");
        return b;
    }

    @Test
    public void showsALinePlan() {
        backend.add("beltlineplan/beltlineplanbase", PLAN);
        BeltPlanInfActivity a = start(BeltPlanInfActivity.class, idAndStatus("11"));
        waitForText(a, "法兰盘");
        assertEquals("11", waitForRequest("beltlineplanbase/infoAll/11").params.get("id"));
    }

    @Test
    public void deletesAMessageOnThePlan() {
        backend.add("beltlineplan/beltlineplanbase", PLAN);
        backend.add("beltlineplan/beltlineplanbasemsg", "{\"id\":3,\"typeId\":11,\"note\":\"注意换模\",\"createUserId\":1,\"createUserName\":\"张三\",\"createTime\":\"2024-05-06 09:00:00\"}");
        BeltPlanInfActivity a = start(BeltPlanInfActivity.class, idAndStatus("11"));
        View message = (View) waitForText(a, "注意换模").getParent();
        while (message.findViewById(R.id.tv_delete) == null) message = (View) message.getParent();
        message.findViewById(R.id.tv_delete).performClick();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanbase/delMsg/3");
    }

    @Test
    public void showsAProductionReport() {
        backend.add("beltlineplan/beltlineplanreport", BeltPlanReportFlowTest.REPORT.replace("\"reportModel\":1", "\"reportModel\":1,\"status\":0,\"images\":[],\"createTime\":\"2024-05-06 18:00:00\",\"updateTime\":\"2024-05-06 18:00:00\",\"batchNum\":\"P0506\""));
        BeltPlanReportInfActivity a = start(BeltPlanReportInfActivity.class, idAndStatus("71"));
        waitForText(a, "P0506");
    }

    @Test
    public void showsTheLinesAndSavesTheUsersChoice() {
        BeltPlanBeltConfigActivity a = start(BeltPlanBeltConfigActivity.class, null);
        waitForText(a, "一号线");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        JSONObject body = JSON.parseObject(waitForRequest("commonconfiguser/reset").body);
        assertEquals("1", body.getJSONArray("userIds").getString(0));
        assertEquals(0, body.getJSONArray("beltlineIds").size());
    }
}
