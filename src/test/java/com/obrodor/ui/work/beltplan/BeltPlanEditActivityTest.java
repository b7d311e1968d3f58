package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** A line plan's copy and redistribution forms, as the plans' operation sheet opens them. */
public class BeltPlanEditActivityTest extends PlansTestBase {
    /**
     * Id of the seeded plan, set anew before each test.
     */
    private String plan;

    /** An audited plan of 100 of which 40 are reported. */
    @Before
    public void setUp() {
        signIn();
        plan = linePlan(1, 1, 100, 40);
    }

    private static <T extends Activity> T fromList(String action, Class<T> form) {
        BeltPlanActivity list = openMenu("产线车间计划", BeltPlanActivity.class);
        waitForText(list, "一号线(1)");
        waitLoaded();
        act(list, action, 0);
        T a = follow(list, form);
        // The form is ready once its container ll has children.
        waitFor("the form", () -> ((ViewGroup) a.findViewById(R.id.ll)).getChildCount() > 0);
        return a;
    }

    /** The line plan made of the redistribution, once stored. */
    private JSONObject madeOf(String old) {
        // A one-element array lets the lambda hand back the record it finds. Each poll rescans the
        // whole store, and the last match wins.
        JSONObject[] made = new JSONObject[1];
        waitFor("the redistributed plan", () -> {
            for (Object o : JSON.parseArray(backend.records(PLANS))) if (old.equals(((JSONObject) o).getString("redistributionId"))) made[0] = (JSONObject) o;
            return made[0] != null;
        });
        return made[0];
    }

    @Test
    public void savesACopyAsANewPlan() {
        BeltPlanEditActivity a = fromList("复制", BeltPlanEditActivity.class);
        tap(a, R.id.btn_ok);
        JSONObject body = JSON.parseObject(waitForRequest("beltlineplanbase/save").body);
        // The copy is sent without an id, so it is stored as a second plan beside the original.
        assertFalse(body.containsKey("id"));
        assertEquals("1", body.getString("productId"));
        waitFor("the copy stored", () -> JSON.parseArray(backend.records(PLANS)).size() == 2);
    }

    private static BeltPlanRedistributionActivity redistribution(String quantity) {
        BeltPlanRedistributionActivity a = fromList("重分配", BeltPlanRedistributionActivity.class);
        // Inputs are set directly with shown text and id. The date fields are written by
        // reflection because the form reads them on save.
        a.newDepartment.setContentAndResult("二车间", "3");
        a.newBeltline.setContentAndResult("二号线", "2");
        a.newOperator.setContentAndResult("李四", "2");
        a.newDateRange.setContentAndResult("2024-06-01~2099-12-31");
        ReflectionHelpers.setField(a, "startTimeNew", "2024-06-01");
        ReflectionHelpers.setField(a, "endTimeNew", "2099-12-31");
        ((EditText) a.newPlanNum.getView()).setText(quantity);
        return a;
    }

    /** What remains of the plan goes to a new plan of another line, which names the plan it came from. */
    @Test
    public void redistributesNoMoreThanWhatRemains() {
        // 70 exceeds the 60 left, 100 planned less 40 reported, and is refused; 60 fits exactly.
        BeltPlanRedistributionActivity a = redistribution("70");
        tap(a, R.id.btn_ok);
        waitForToast("重分配计划的计划数量不能大于原计划剩余的计划数量!");
        ((EditText) a.newPlanNum.getView()).setText("60");
        tap(a, R.id.btn_ok);
        JSONObject body = JSON.parseObject(waitForRequest("beltlineplanbase/redistribution").body);
        // The redistribution body carries the original plan under oldForm.
        assertEquals(plan, body.getJSONObject("oldForm").getString("id"));
        JSONObject made = madeOf(plan);
        assertEquals("60", made.getString("planNum"));
        assertEquals("0", made.getString("status"));
        assertEquals("2", made.getString("beltlineId"));
        assertEquals("1", made.getString("productId"));
        assertEquals("法兰盘", made.getJSONObject("redistributionIdVo").getJSONObject("productEntity").getString("productName"));
        // Only the new plan is added, and the original stays as its own record.
        assertEquals(2, JSON.parseArray(backend.records(PLANS)).size());
    }

    /** The new plan's detail leads to the plan it came from (前计划), whose detail lists it (重分配计划). */
    @Test
    public void redistributesAndAudits() {
        BeltPlanRedistributionActivity a = redistribution("60");
        tap(a, R.id.btn_ok2);
        assertEquals(plan, JSON.parseObject(waitForRequest("beltlineplanbase/redistributionAndAudit").body).getJSONObject("oldForm").getString("id"));
        // Saving with audit stores the new plan with status 1.
        assertEquals("1", madeOf(plan).getString("status"));
        BeltPlanActivity list = openMenu("产线车间计划", BeltPlanActivity.class);
        waitForText(list, "二号线(1)");
        // Both the original and the new plan count as 待完工.
        waitForText(list, "待完工(2)");
        list.etSearch.setText("二号线");
        waitFor("the search's answer", () -> findText(list.getWindow().getDecorView(), "一号线(1)") == null);
        clickText(list, "法兰盘");
        BeltPlanInfActivity made = follow(list, BeltPlanInfActivity.class);
        // The 前计划 entry's row opens the original plan's detail, which names the new plan under
        // 重分配计划.
        clickText((View) waitForText(made, "前计划").getParent(), "法兰盘");
        waitForText(follow(made, BeltPlanInfActivity.class), "重分配计划");
    }
}
