package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;
import com.obrodor.ui.speak.IatDemo;

import org.junit.Before;
import org.junit.Test;

/** 新增产线车间计划: the form that the line plans' add menu opens, its save, save-and-audit, workshop plan link and voice input. */
public class BeltPlanAddActivityTest extends PlansTestBase {

    @Before
    public void setUp() {
        signIn();
    }

    private static BeltPlanAddActivity open() {
        BeltPlanAddActivity a = start(BeltPlanAddActivity.class, null);
        waitFor("the form", () -> ((ViewGroup) a.findViewById(R.id.ll)).getChildCount() > 0);
        return a;
    }

    /** The pickers' choices, and the quantity typed in. */
    private static void fill(BeltPlanAddActivity a) {
        a.beltline.setContentAndResult("一号线", "1");
        a.operatorList.setContentAndResult("张三", "1");
        a.product.setContentAndResult("法兰盘", "1");
        ((EditText) a.planNum.getView()).setText("100");
    }

    @Test
    public void savesALinePlanOnlyWithItsLine() {
        BeltPlanAddActivity a = open();
        tap(a, R.id.btn_ok);
        waitForToast("产线名称不得为空");
        fill(a);
        tap(a, R.id.btn_ok);
        waitForRequest("beltlineplanbase/checkAddWithBatch");
        JSONObject body = JSON.parseObject(waitForRequest("beltlineplanbase/save").body);
        assertEquals("1", body.getString("beltlineId"));
        assertEquals("1", body.getString("productId"));
        assertEquals("100", body.getString("planNum"));
        assertEquals("1", body.getJSONArray("operUserIdList").getString(0));
    }

    @Test
    public void savesAndAuditsALinePlan() {
        BeltPlanAddActivity a = open();
        fill(a);
        tap(a, R.id.btn_ok2);
        assertEquals("1", JSON.parseObject(waitForRequest("beltlineplanbase/saveAndAudit").body).getString("beltlineId"));
        waitFor("the plan saved audited", () -> "1".equals(field(PLANS, "1", "status")));
    }

    @Test
    public void linksTheLinePlanToAWorkshopPlan() {
        backend.add("beltlineplan/department", "{\"id\":41,\"planCode\":\"JH0041\",\"productId\":1,\"planNum\":500,"
                + "\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2024-05-20\",\"productEntity\":{\"id\":1,\"productName\":\"法兰盘\"}}");
        BeltPlanAddActivity a = open();
        fill(a);
        a.relatedPlan.getCallback().run();
        Intent pick = nextStarted(a);
        assertEquals("1", pick.getStringExtra("productId"));
        BindWorkshopPlanActivity chooser = start(BindWorkshopPlanActivity.class, pick.getExtras());
        clickText(chooser, "法兰盘(JH0041)");
        waitFor("the row's choice", () -> chooser.findViewById(R.id.btn2).isEnabled());
        tap(chooser, R.id.btn2);
        waitFor("the chooser's answer", chooser::isFinishing);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        waitFor("the linked plan", () -> "41".equals(a.relatedPlan.getResult()));
        assertEquals("2024-05-06~2024-05-20", a.linkMap.get("派工起止日期").getResult());
    }

    @Test
    public void takesThePlannedQuantityFromVoiceInput() {
        BeltPlanAddActivity a = open();
        IatDemo iat = start(IatDemo.class, null);
        ((EditText) iat.findViewById(R.id.et_result)).setText("计划数量：3000。");
        iat.findViewById(R.id.btn_ok).performClick();
        a.onActivityResult(100, shadowOf(iat).getResultCode(), shadowOf(iat).getResultIntent());
        assertEquals("3000", ((TextView) a.planNum.getView()).getText().toString());
    }
}
