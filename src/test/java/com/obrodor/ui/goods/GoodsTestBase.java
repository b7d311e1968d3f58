package com.obrodor.ui.goods;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;
import com.obrodor.ui.spc.SpcTestBase;
import com.obrodor.ui.work.workshop.PlanActivity;
import com.obrodor.ui.work.workshop.PlanAddActivity;


/** The warehouse screens: the seed's storage locations, and goods put in as a user does through 入库. */
public abstract class GoodsTestBase extends SpcTestBase {

    /** The seed's storage location of the finished-goods store (库位类型 产成品库) with this code: its id. */
    protected String location(String code, String name) {
        for (Object o : JSON.parseArray(backend.records("materialmanage/storagelocationinfo"))) {
            JSONObject l = (JSONObject) o;
            if (code.equals(l.getString("locationCode")) && name.equals(l.getString("name"))) return l.getString("id");
        }
        throw new AssertionError("no location " + code + " " + name);
    }

    /** Puts goods in through 产成品库 → 入库: product picked, source 手工入库 (no package), count typed, 非订单入库, location. */
    protected void inbound(String product, String locationName, String locationId, String count) {
        inbound(product, locationName, locationId, count, null);
    }

    /** The same as 订单入库 of the order picked in 订单号, where an order is given. */
    protected void inbound(String product, String locationName, String locationId, String count, String order) {
        GoodsFinishActivity list = openMenu("产成品库", GoodsFinishActivity.class);
        clickMenu(list.toolbar, 0);
        InProductActivity a = follow(list, InProductActivity.class);
        a.list.get(0).getView().performClick();
        idle();
        search(product.replaceAll("\\(.*", ""));
        tapInWindow(product);
        a.list.get(2).getView().performClick();
        tapInWindow("手工入库");
        ((EditText) a.list.get(5).getView()).setText(count);
        a.list.get(6).getView().performClick();
        tapInWindow(order == null ? "非订单入库" : "订单入库");
        if (order != null) {
            a.list.get(7).getView().performClick();
            idle();
            tapInWindow(order);
        }
        a.list.get(9).setContentAndResult(locationName, locationId);
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        waitForRequest("materialmanage/inboundorder/save");
        waitFor("the inbound screen to close", a::isFinishing);
    }

    /** A location's stock: 产成品库 → 库位视图 → the location. */
    protected LocationRepertoryActivity locationStock(String locationName) {
        GoodsFinishActivity list = openMenu("产成品库", GoodsFinishActivity.class);
        list.tl.getTabAt(1).select();
        idle();
        clickText(list, locationName);
        return follow(list, LocationRepertoryActivity.class);
    }

    /** A product's stock per location: 产成品库 → 产品视图 → the product, once its first location shows. */
    protected GoodsRepertoryActivity productStock(String product, String locationName) {
        GoodsFinishActivity list = openMenu("产成品库", GoodsFinishActivity.class);
        clickText(list, product);
        GoodsRepertoryActivity a = follow(list, GoodsRepertoryActivity.class);
        waitForText(a, locationName);
        return a;
    }

    /** 撤销 of the checked record: the screen's button, the dialog that shows the change confirmed, the cancel sent. */
    protected void cancelChecked(View button, String change, String path) {
        button.performClick();
        idle();
        waitForWindowText(change);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest(path);
    }

    /** Ships goods out of a location through 产成品库 → 库位视图 → the location's stock → 出库 (损毁报废, no order). */
    protected void ship(String locationName, String count) {
        LocationRepertoryActivity stock = locationStock(locationName);
        waitForText(stock, "法兰盘");
        ((CheckBox) stock.getWindow().getDecorView().findViewById(R.id.cb_status)).setChecked(true);
        idle();
        stock.btn3.performClick();
        idle();
        OutProductActivity out = follow(stock, OutProductActivity.class);
        ((EditText) out.list.get(0).getView()).setText(count);
        out.list.get(1).getView().performClick();
        tapInWindow("损毁报废");
        releaseTapGuards();
        clickMenu(out.toolbar, 0);
        waitForRequest("materialmanage/outboundorder/save");
    }

    /** Locks stock of the order's product for a new workshop plan: 车间计划 → 新增 → 订单号 picked, the count typed at the location's stock row. */
    protected void lock(String orderNum, String count) {
        PlanActivity plans = openMenu("车间计划", PlanActivity.class);
        clickMenu(plans.toolbar, 0);
        PlanAddActivity plan = follow(plans, PlanAddActivity.class);
        ((View) waitForText(plan, "订单号 ").getParent()).findViewById(R.id.tv_content).performClick();
        idle();
        tapInWindow(orderNum);
        waitFor("the stock rows", () -> plan.findViewById(R.id.et_operate_count) != null);
        ((EditText) plan.findViewById(R.id.et_operate_count)).setText(count);
        releaseTapGuards();
        clickMenu(plan.toolbar, 0);
        waitForRequest("devicehouse/plan/save");
        waitFor("the plan screen to close", plan::isFinishing);
    }

    /** The stock count of a product in a location, as the stand-in keeps it. */
    protected long stock(String locationId) {
        long n = 0;
        for (Object o : JSON.parseArray(backend.records("materialmanage/productlocationorderinfo"))) {
            if (locationId.equals(((JSONObject) o).getString("locationId"))) n += ((JSONObject) o).getLongValue("availableCount");
        }
        return n;
    }
}
