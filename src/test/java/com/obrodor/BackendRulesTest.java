package com.obrodor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.ui.order.OrderActivity;
import com.obrodor.ui.work.base.DeviceModeInfActivity;
import com.obrodor.ui.work.device.DeviceModeActivity;
import com.obrodor.ui.work.device.DeviceModeAddActivity;
import com.obrodor.ui.work.device.DeviceTransFertInfActivity;
import com.obrodor.ui.work.device.DeviceTransfertActivity;
import com.obrodor.ui.work.workshop.NoPlanReportActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;


/** The backend stand-in's shared rules, one test a rule, each through a screen whose job rests on it. */
public class BackendRulesTest extends AppTestBase {

    /** Rule 1: a record that the app saves has its creator and updater (the signed-in user), which its detail reads. */
    @Test
    public void newRecordShowsItsCreatorAndUpdater() {
        signIn();
        DeviceModeActivity list = openMenu("设备型号", DeviceModeActivity.class);
        waitForText(list, "CK6140（SBXH0001）");
        list.toolbar.getMenu().performIdentifierAction(R.id.menu_add, 0);
        DeviceModeAddActivity add = follow(list, DeviceModeAddActivity.class);
        waitFor("number", () -> com.obrodor.Util.StringUtils.isNotEmpty(((TemplateInfBean) ReflectionHelpers.getField(add, "codeBean")).getResult()));
        ((EditText) ((TemplateInfBean) ReflectionHelpers.getField(add, "nameBean")).getView()).setText("XK7150");
        ((TemplateInfBean) ReflectionHelpers.getField(add, "deviceTypeBean")).setContentAndResult("数控机床", "1");
        releaseTapGuards();
        clickText(add, "确定");
        waitFor("saved", add::isFinishing);

        DeviceModeActivity again = openMenu("设备型号", DeviceModeActivity.class);
        clickText(again, "XK7150（SBXH0003）");
        DeviceModeInfActivity inf = follow(again, DeviceModeInfActivity.class);
        waitForText(inf, "XK7150");
        JSONObject saved = JSON.parseArray(backend.records("company/devicemode")).getJSONObject(2);
        assertEquals("张三", saved.getJSONObject("updateUser").getString("realName"));
        waitForText(inf, "张三");
    }

    /** Rule 2: an action names its record under the screen's key (oldOrderId) and sets the fields of the seed's actions table. */
    @Test
    public void orderMovedToStockProductionIsCancelled() {
        signIn();
        String id = JSON.parseObject(backend.add("ordermanage/order", "{\"orderNum\":\"XS-2612-91\",\"status\":\"2\",\"customerId\":1,\"productMappings\":[]}")).getString("id");
        OrderActivity a = openMenu("订单信息", OrderActivity.class);
        TabLayout tabs = a.findViewById(R.id.tl);
        RecyclerView rows = a.findViewById(R.id.lv);
        settle();
        tabs.getTabAt(2).select();
        waitForText(rows, "XS-2612-91");
        waitLoaded();
        View row = waitForText(rows, "XS-2612-91");
        while (row.findViewById(R.id.cb_status) == null) row = (View) row.getParent();
        ((CheckBox) row.findViewById(R.id.cb_status)).setChecked(true);
        releaseTapGuards();
        clickText(a, "转库存");
        confirm();
        assertEquals(id, waitForRequest("order/cancel").params.get("oldOrderId"));
        settle();
        tabs.getTabAt(5).select();
        waitForText(rows, "转库存生产");
    }

    /** Rule 3: the tabs count the field that they split by (无计划报工: auditStatus), not status. */
    @Test
    public void noPlanReportTabsCountTheirAuditStatus() {
        signIn();
        backend.add("devicehouse/noplanreport", "{\"auditStatus\":\"0\",\"beltlineId\":1,\"productId\":1,\"shiftId\":1,\"opUserId\":2,\"completedCount\":\"12\"}");
        backend.add("devicehouse/noplanreport", "{\"auditStatus\":\"1\",\"beltlineId\":2,\"productId\":1,\"shiftId\":2,\"opUserId\":2,\"completedCount\":\"30\"}");
        NoPlanReportActivity a = openMenu("无计划报工", NoPlanReportActivity.class);
        waitForText(a, "一号线");
        waitForText(a, "待审核(1)");
        waitForText(a, "已审核(1)");
    }

    /** Rule 4: a transfer saved with ids shows its old and new department and line, its device and its lines' devices. */
    @Test
    public void transferShowsItsJoinedDepartmentsLinesAndDevices() {
        signIn();
        backend.add("company/devicetransferrecord", "{\"transferDeviceId\":1,\"createUserId\":1,\"createTime\":\"2026-12-10 09:00:00\",\"updateUserId\":1,\"updateTime\":\"2026-12-10 09:00:00\",\"oldDepartmentId\":2,\"oldBeltlineId\":1,\"newDepartmentId\":3,\"newBeltlineId\":2,"
                + "\"auditStatus\":\"0\",\"lastDevice\":\"1\",\"transferingMappings\":[{\"deviceId\":1,\"lastDevice\":\"1\"}],"
                + "\"transferedMappings\":[{\"deviceId\":2,\"lastDevice\":\"0\"},{\"deviceId\":1,\"lastDevice\":\"1\",\"transfered\":\"1\"}]}");
        Activity list = openMenu("设备转移", DeviceTransfertActivity.class);
        clickText(list, "数控车床1号");
        DeviceTransFertInfActivity inf = follow(list, DeviceTransFertInfActivity.class);
        for (String shown : new String[]{"SB0001", "一车间", "一号线", "二车间", "二号线", "空压机1号"}) waitForText(inf, shown);
    }

    /** Rule 5: an order's lines count the goods stored for them; an order in production whose goods are all in store is 已入库. */
    @Test
    public void orderWhoseGoodsAreAllInStoreIsStored() {
        signIn();
        backend.add("materialmanage/inboundorder", "{\"productOrderId\":\"2703\",\"productTypeId\":\"2701\",\"productCount\":\"200\",\"inboundType\":\"11\"}");
        OrderActivity a = openMenu("订单信息", OrderActivity.class);
        waitForText(a, "已入库(1)");
        waitForText(a, "生产中(0)");
        settle();
        ((TabLayout) a.findViewById(R.id.tl)).getTabAt(3).select();
        waitForText(a, "XS-2612-03");
    }
}
