package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** A line plan's edit, copy and redistribution forms, as the plans' operation sheet opens them. */
public class BeltPlanEditActivityTest extends PlansTestBase {
    private static final String PLAN = "{\"id\":11,\"status\":0,\"planNum\":100,\"completedCount\":40,\"beltlineId\":1,\"productId\":1,"
            + "\"operUserIdList\":[1],\"operUserNames\":\"张三\",\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2099-12-31\","
            + "\"productEntity\":{\"id\":1,\"productName\":\"法兰盘\",\"productCode\":\"WL0001\"},"
            + "\"beltlineEntity\":{\"beltlineName\":\"一号线\",\"departmentId\":2,\"departmentName\":\"生产部\"}}";

    @Before
    public void setUp() {
        signIn();
    }

    private static Bundle plan(boolean copy) {
        Bundle b = new Bundle();
        b.putSerializable("bean", JSON.parseObject(PLAN, BeltlineplanBaseVo.class));
        if (copy) b.putBoolean("isCopy", true);
        return b;
    }

    private static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        T a = start(cls, extras);
        waitFor("the form", () -> ((ViewGroup) a.findViewById(R.id.ll)).getChildCount() > 0);
        return a;
    }

    @Test
    public void updatesTheEditedPlan() {
        BeltPlanEditActivity a = open(BeltPlanEditActivity.class, plan(false));
        ((EditText) a.planNumInput.getView()).setText("120");
        tap(a, R.id.btn_ok);
        JSONObject body = JSON.parseObject(waitForRequest("beltlineplanbase/update").body);
        assertEquals("11", body.getString("id"));
        assertEquals("120", body.getString("planNum"));
    }

    @Test
    public void savesACopyAsANewPlan() {
        BeltPlanEditActivity a = open(BeltPlanEditActivity.class, plan(true));
        tap(a, R.id.btn_ok);
        JSONObject body = JSON.parseObject(waitForRequest("beltlineplanbase/save").body);
        assertFalse(body.containsKey("id"));
        assertEquals("1", body.getString("productId"));
    }

    private static BeltPlanRedistributionActivity redistribution(String quantity) {
        BeltPlanRedistributionActivity a = open(BeltPlanRedistributionActivity.class, plan(false));
        a.newDepartment.setContentAndResult("生产部", "2");
        a.newBeltline.setContentAndResult("一号线", "1");
        a.newOperator.setContentAndResult("张三", "1");
        a.newDateRange.setContentAndResult("2024-06-01~2024-06-10");
        ReflectionHelpers.setField(a, "startTimeNew", "2024-06-01");
        ReflectionHelpers.setField(a, "endTimeNew", "2024-06-10");
        ((EditText) a.newPlanNum.getView()).setText(quantity);
        return a;
    }

    @Test
    public void redistributesNoMoreThanWhatRemains() {
        BeltPlanRedistributionActivity a = redistribution("70");
        tap(a, R.id.btn_ok);
        waitForToast("重分配计划的计划数量不能大于原计划剩余的计划数量!");
        ((EditText) a.newPlanNum.getView()).setText("60");
        tap(a, R.id.btn_ok);
        JSONObject body = JSON.parseObject(waitForRequest("beltlineplanbase/redistribution").body);
        assertEquals("11", body.getJSONObject("oldForm").getString("id"));
        assertEquals("60", body.getJSONArray("formList").getJSONObject(0).getString("planNum"));
    }

    @Test
    public void redistributesAndAudits() {
        BeltPlanRedistributionActivity a = redistribution("60");
        tap(a, R.id.btn_ok2);
        assertEquals("11", JSON.parseObject(waitForRequest("beltlineplanbase/redistributionAndAudit").body).getJSONObject("oldForm").getString("id"));
    }
}
