/*
 * Covers the line configuration screen's two tabs, capacity per line and product per line, with
 * one record of each seeded in setUp. The screen is opened through the menu jump, and rows are
 * deleted through the multi-select bar. The add and edit forms are driven with their inputs set
 * directly, and each test checks the body that the save or update sends. Detail and edit screens
 * are started from the intents the previous screen launched, which carry the record's extras.
 */
package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.obrodor.R;
import com.obrodor.ui.menu.MenuJump;
import com.obrodor.ui.spc.DataFieldOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** 产线车间配置: line capacity and line product configurations, their lists, details, forms and deletes. */
public class BeltPlanConfigTest extends PlansTestBase {

    @Before
    public void setUp() {
        signIn();
        backend.add("beltlineplan/beltlineplanbeltlineconfig", "{\"id\":51,\"departmentId\":2,\"beltlineId\":1,\"productId\":1,\"dayOnDate\":300,\"createUserId\":1,\"createTime\":\"2024-05-06 08:00:00\",\"updateTime\":\"2024-05-06 08:00:00\"}");
        backend.add("beltlineplan/beltlineplanconfigproduct", "{\"id\":1,\"beltlineId\":2,\"departmentId\":3,\"productIdList\":[1],\"createUserId\":1,\"createTime\":\"2024-05-06 08:00:00\",\"updateTime\":\"2024-05-06 08:00:00\"}");
    }

    private BeltPlanConfigActivity open() {
        // MenuJump needs an activity to start from, so a bare host is built. The intent it
        // launched supplies the extras that the config screen is started with.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuJump.go(host, "产线车间配置");
        Intent next = shadowOf(host).getNextStartedActivity();
        BeltPlanConfigActivity a = start(BeltPlanConfigActivity.class, next.getExtras());
        waitForText(a, "法兰盘");
        return a;
    }

    private static View firstRow(Activity a) {
        RecyclerView rows = a.findViewById(R.id.lv);
        // Waits until the list has laid out a row before taking child 0.
        waitFor("a row", () -> rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }

    private static void showProducts(BeltPlanConfigActivity a) {
        ((TabLayout) a.findViewById(R.id.tl)).getTabAt(1).select();
        idle();
        waitForText(a, "二号线");
    }

    @Test
    public void listsBothConfigurationsAndOpensTheColumnSettings() {
        BeltPlanConfigActivity a = open();
        waitForText(a, "日产能");
        waitForText(a, "300");
        showProducts(a);
        waitForText(a, "品名(1)");
        clickMenu(a.toolbar, 1);
        Intent next = nextStarted(a);
        assertEquals(DataFieldOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("beltlineplan_config_product_app", next.getStringExtra("fieldCode"));
    }

    @Test
    public void deletesACapacityConfigAndTheRecordsOfAProductConfig() {
        BeltPlanConfigActivity a = open();
        ((CheckBox) firstRow(a).findViewById(R.id.cb_status)).setChecked(true);
        a.findViewById(R.id.btn_muti).performClick();
        idle();
        swipeToConfirm();
        waitForRequest("beltlineplanbeltlineconfig/delete/51");

        showProducts(a);
        ((CheckBox) firstRow(a).findViewById(R.id.cb_status)).setChecked(true);
        a.findViewById(R.id.btn_muti).performClick();
        idle();
        swipeToConfirm();
        waitForRequest("beltlineplanconfigproduct/delete/1");
        // After the second delete, the product config store must be an empty JSON array.
        waitFor("the product config deleted", () -> "[]".equals(backend.records("beltlineplan/beltlineplanconfigproduct")));
    }

    @Test
    public void addsACapacityConfigWithANonZeroDailyCapacity() {
        BeltPlanCapAddActivity add = start(BeltPlanCapAddActivity.class, null);
        // setContentAndResult fills each input with a shown name and a sent id, skipping the
        // pickers.
        add.departmentInput.setContentAndResult("生产部", "2");
        add.beltlineInput.setContentAndResult("一号线", "1");
        add.productInput.setContentAndResult("法兰盘", "1");
        ((EditText) add.dayOnDateInput.getView()).setText("0");
        tap(add, R.id.btn_ok);
        // A daily capacity of 0 is refused with a toast, while 500 goes through.
        waitForToast("产线日产能不得为零!");
        ((EditText) add.dayOnDateInput.getView()).setText("500");
        tap(add, R.id.btn_ok);
        JSONObject body = JSON.parseObject(waitForRequest("beltlineplanbeltlineconfig/save").body);
        assertEquals("1", body.getString("beltlineId"));
        assertEquals("500", body.getString("dayOnDate"));
    }

    @Test
    public void showsACapacityConfigAndSavesItsEdit() {
        BeltPlanConfigActivity a = open();
        firstRow(a).performClick();
        // The row click launches the detail, and the extras of that launched intent start it here.
        BeltPlanCapInfActivity detail = start(BeltPlanCapInfActivity.class, nextStarted(a).getExtras());
        waitForText(detail, "300");
        clickMenu(detail.toolbar, 0);
        BeltPlanCapAddActivity edit = start(BeltPlanCapAddActivity.class, nextStarted(detail).getExtras());
        // The edit form has loaded once its line input holds 1, the seeded line.
        waitFor("the loaded config", () -> "1".equals(edit.beltlineInput.getResult()));
        ((EditText) edit.dayOnDateInput.getView()).setText("350");
        tap(edit, R.id.btn_ok);
        JSONObject body = JSON.parseObject(waitForRequest("beltlineplanbeltlineconfig/update").body);
        // The update carries the record id 51 with the new capacity 350.
        assertEquals("51", body.getString("id"));
        assertEquals("350", body.getString("dayOnDate"));
    }

    @Test
    public void addsAProductConfig() {
        BeltPlanProductAddActivity add = start(BeltPlanProductAddActivity.class, null);
        add.departmentTreeBean.setContentAndResult("生产部", "2");
        add.beltlineSelectBean.setContentAndResult("一号线", "1");
        add.productMultiSelectBean.setContentAndResult("法兰盘", "1");
        tap(add, R.id.btn_ok);
        JSONObject body = JSON.parseObject(waitForRequest("beltlineplanconfigproduct/save").body);
        assertEquals("1", body.getString("beltlineId"));
        // productIdList is sent as an array even for a single product.
        assertEquals("1", body.getJSONArray("productIdList").getString(0));
    }

    @Test
    public void showsAProductConfigAndSavesItsEdit() {
        BeltPlanConfigActivity a = open();
        showProducts(a);
        firstRow(a).performClick();
        BeltPlanProductInfActivity detail = start(BeltPlanProductInfActivity.class, nextStarted(a).getExtras());
        waitForText(detail, "二号线");
        // The detail is requested under 2, the config's line id, while the update below still
        // sends the record id 1.
        waitForRequest("beltlineplanconfigproduct/appInfo/2");
        clickMenu(detail.toolbar, 0);
        BeltPlanProductAddActivity edit = start(BeltPlanProductAddActivity.class, nextStarted(detail).getExtras());
        waitFor("the loaded config", () -> "2".equals(edit.beltlineSelectBean.getResult()));
        // The loaded form shows the product names for productIdList, here 法兰盘 for id 1.
        assertEquals("法兰盘", edit.productMultiSelectBean.getContent());
        tap(edit, R.id.btn_ok);
        assertEquals("1", JSON.parseObject(waitForRequest("beltlineplanconfigproduct/update").body).getString("id"));
    }
}
