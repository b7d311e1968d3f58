package com.obrodor.ui.work.depplan;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.ui.work.beltplan.PlansTestBase;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 部门车间计划 add, add-and-audit, edit and audit forms, as the plan list opens them. */
public class DepPlanAddActivityTest extends PlansTestBase {
    private static final String PLAN = "{\"id\":11,\"status\":0,\"planNum\":100,\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2024-05-10\","
            + "\"productEntity\":{\"id\":1,\"productName\":\"法兰盘\"},\"beltlineEntity\":{\"departmentId\":2,\"departmentName\":\"生产部\"}}";

    @Before
    public void setUp() {
        signIn();
    }

    private static DepPlanAddActivity open(Bundle extras) {
        DepPlanAddActivity a = start(DepPlanAddActivity.class, extras);
        waitFor("the form", () -> ((ViewGroup) a.findViewById(R.id.ll)).getChildCount() > 0);
        return a;
    }

    private static void fill(DepPlanAddActivity a) {
        a.productField.setContentAndResult("法兰盘", "1");
        ((EditText) a.planQuantityField.getView()).setText("100");
    }

    @Test
    public void savesANewPlanOnlyWithItsProduct() {
        DepPlanAddActivity a = open(null);
        tap(a, R.id.btn_ok);
        waitForToast("品名不得为空");
        fill(a);
        tap(a, R.id.btn_ok);
        JSONObject body = JSON.parseObject(waitForRequest("department/save").body);
        assertEquals("1", body.getString("productId"));
        assertEquals("100", body.getString("planNum"));
        assertEquals("2", body.getString("departmentId"));
    }

    @Test
    public void savesAndAuditsANewPlan() {
        DepPlanAddActivity a = open(null);
        fill(a);
        tap(a, R.id.btn_ok2);
        assertEquals("1", JSON.parseObject(waitForRequest("department/saveAndAudit").body).getString("productId"));
    }

    @Test
    public void editsAndAuditsAPlan() {
        Bundle edit = new Bundle();
        edit.putSerializable("bean", JSON.parseObject(PLAN, BeltlineplanBaseVo.class));
        edit.putString("type", "修改");
        DepPlanAddActivity a = open(edit);
        ((EditText) a.planQuantityField.getView()).setText("120");
        tap(a, R.id.btn_ok);
        JSONObject body = JSON.parseObject(waitForRequest("department/update").body);
        assertEquals("11", body.getString("id"));
        assertEquals("120", body.getString("planNum"));

        edit.putString("type", "审核");
        DepPlanAddActivity audit = open(edit);
        tap(audit, R.id.btn_ok);
        assertEquals("11", JSON.parseObject(waitForRequest("department/updateAndAudit").body).getString("id"));
    }
}
