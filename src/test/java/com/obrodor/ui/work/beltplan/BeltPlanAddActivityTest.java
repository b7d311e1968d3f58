/*
 * Opens the add form the way a user does, from the line plan list's toolbar, and fills its pickers
 * and fields. The tests check the body of each save request the form sends and the overlap
 * question asked before saving. They also check the link to a workshop plan, which supplies the
 * dispatch dates, and the quantity taken from voice input. The ids asserted, 1 for the line and
 * the product and 2 for the operator, are those of the backend's master data.
 */
package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;
import com.obrodor.ui.speak.IatDemo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** 新增产线车间计划: the form that the line plans' add menu opens, its save, save-and-audit, workshop plan link and voice input. */
public class BeltPlanAddActivityTest extends PlansTestBase {

    @Before
    public void setUp() {
        signIn();
    }

    /** The form as the line plans' add menu opens it. */
    private static BeltPlanAddActivity open() {
        BeltPlanActivity list = openMenu("产线车间计划", BeltPlanActivity.class);
        waitLoaded();
        clickMenu(list.toolbar, 0);
        BeltPlanAddActivity a = follow(list, BeltPlanAddActivity.class);
        // The form is built once linkMap holds its 生产天数 entry; without this wait the inputs may
        // not exist yet.
        waitFor("the form", () -> a.linkMap.get("生产天数") != null);
        return a;
    }

    /** The line, operator and product chosen in their pickers, and the quantity typed in. */
    private static void fill(BeltPlanAddActivity a, String quantity) {
        tap(a.beltline.getView());
        pick("一号线");
        tap(a.operatorList.getView());
        pick("李四");
        // confirm closes the operator picker before the product picker is tapped.
        confirm();
        tap(a.product.getView());
        pick("法兰盘");
        ((EditText) a.planNum.getView()).setText(quantity);
    }

    @Test
    public void savesALinePlanOnlyWithItsLineThatTheListThenShows() {
        BeltPlanAddActivity a = open();
        // Saving with nothing chosen must stop at the missing line.
        tap(a, R.id.btn_ok);
        waitForToast("产线名称不得为空");
        fill(a, "480");
        tap(a, R.id.btn_ok);
        // The save is preceded by an overlap check for the line and its dates.
        waitForRequest("beltlineplanbase/checkAddWithBatch");
        JSONObject body = JSON.parseObject(waitForRequest("beltlineplanbase/save").body);
        assertEquals("1", body.getString("beltlineId"));
        assertEquals("1", body.getString("productId"));
        assertEquals("480", body.getString("planNum"));
        assertEquals("2", body.getJSONArray("operUserIdList").getString(0));
        waitFor("the form closed", a::isFinishing);
        // The list is reopened, so it shows the new plan only if the save stored it, and it counts
        // that plan as pending audit.
        BeltPlanActivity again = openMenu("产线车间计划", BeltPlanActivity.class);
        waitForText(again, "一号线(1)");
        waitForText(again, "待审核(1)");
    }

    /** Dates that another plan of the line holds are asked about first: the new plan's and the stored plan's. */
    @Test
    public void asksBeforeSavingOverTheDatesOfAnotherPlanOfTheLine() {
        linePlan(1, 1, 500, 0);
        BeltPlanAddActivity a = open();
        fill(a, "300");
        // Writing the date fields by reflection skips the date picker; the save reads these
        // fields.
        ReflectionHelpers.setField(a, "startTime", "2024-06-01");
        ReflectionHelpers.setField(a, "endTime", "2024-06-10");
        tap(a, R.id.btn_ok);
        waitForRequest("beltlineplanbase/checkAddWithBatch");
        // settle lets the check's answer arrive and the question dialog show.
        settle();
        View question = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitForText(question, "一号线的排产日期存在重复，是否确定保存");
        waitForText(question, "新增排产日期：2024-06-01~2024-06-10\n已有排产日期：2024-05-06~2099-12-31");
        confirm();
        assertEquals("2024-06-01", JSON.parseObject(waitForRequest("beltlineplanbase/save").body).getString("sendworkStartDate"));
    }

    @Test
    public void savesAndAuditsALinePlan() {
        BeltPlanAddActivity a = open();
        fill(a, "100");
        tap(a, R.id.btn_ok2);
        assertEquals("1", JSON.parseObject(waitForRequest("beltlineplanbase/saveAndAudit").body).getString("beltlineId"));
        // The stored plan, id 1, must have status 1, audited, right after saveAndAudit.
        waitFor("the plan saved audited", () -> "1".equals(field(PLANS, "1", "status")));
    }

    @Test
    public void linksTheLinePlanToAWorkshopPlan() {
        // Workshop plan 41 of product 1, with dispatch dates 2024-05-06 to 2024-05-20.
        backend.add("beltlineplan/department", "{\"id\":41,\"planCode\":\"JH0041\",\"productId\":1,\"planNum\":500,"
                + "\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2024-05-20\",\"productEntity\":{\"id\":1,\"productName\":\"法兰盘\"}}");
        BeltPlanAddActivity a = open();
        fill(a, "100");
        tap(a.relatedPlan.getView());
        Intent pick = nextStarted(a);
        // The chooser is started with the chosen product's id.
        assertEquals("1", pick.getStringExtra("productId"));
        BindWorkshopPlanActivity chooser = run(pick, BindWorkshopPlanActivity.class);
        clickText(chooser, "法兰盘(JH0041)");
        // btn2 becomes enabled once a row is chosen.
        waitFor("the row's choice", () -> chooser.findViewById(R.id.btn2).isEnabled());
        tap(chooser, R.id.btn2);
        waitFor("the chooser's answer", chooser::isFinishing);
        // Robolectric does not deliver the result by itself, so the chooser's result intent is
        // handed to the form by hand.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        waitFor("the linked plan", () -> "41".equals(a.relatedPlan.getResult()));
        // Linking copies the workshop plan's dispatch period into the form, and the save then
        // sends its two dates.
        assertEquals("2024-05-06~2024-05-20", a.linkMap.get("派工起止日期").getResult());
        tap(a, R.id.btn_ok);
        JSONObject body = JSON.parseObject(waitForRequest("beltlineplanbase/save").body);
        assertEquals("2024-05-06", body.getString("sendworkStartDate"));
        assertEquals("2024-05-20", body.getString("sendworkEndDate"));
    }

    @Test
    public void takesThePlannedQuantityFromVoiceInput() {
        BeltPlanAddActivity a = open();
        // IatDemo is started on its own, and its answer is fed to the form's onActivityResult
        // under request code 100.
        IatDemo iat = start(IatDemo.class, null);
        ((EditText) iat.findViewById(R.id.et_result)).setText("计划数量：3000。");
        iat.findViewById(R.id.btn_ok).performClick();
        a.onActivityResult(100, shadowOf(iat).getResultCode(), shadowOf(iat).getResultIntent());
        // The quantity is taken out of the sentence: 计划数量：3000。 yields 3000.
        assertEquals("3000", ((TextView) a.planNum.getView()).getText().toString());
    }
}
