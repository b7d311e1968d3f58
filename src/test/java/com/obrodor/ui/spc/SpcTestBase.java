package com.obrodor.ui.spc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.AppTestBase;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.ui.menu.MenuJump;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Opens the SPC and warehouse screens as the app does: a work-tab menu, a message or the parent screen's intent. */
public abstract class SpcTestBase extends AppTestBase {

    /** The id of a record that backend.add stored. */
    protected static String id(String added) {
        return JSON.parseObject(added).getString("id");
    }

    /** The id of a seeded dictionary entry (量具类型 外径千分尺...). */
    protected String dict(String type, String value) {
        for (Object o : JSON.parseArray(backend.records("sys/dictionarydata"))) {
            JSONObject d = (JSONObject) o;
            if (type.equals(d.getString("dictType")) && value.equals(d.getString("dictValue"))) return d.getString("id");
        }
        throw new AssertionError("no dictionary entry " + type + " " + value);
    }

    /** A measuring device of 一车间 as 测量设备新增 saves it; online when the device has reported itself. */
    protected String device(String name, String num, boolean online) {
        return id(backend.add("spc/spcdevice", "{\"name\":\"" + name + "\",\"num\":\"" + num + "\",\"code\":\"GJ-" + num.substring(3) + "\",\"departmentId\":\"2\","
                + "\"deviceType\":\"" + dict("spc_device_type", "外径千分尺") + "\",\"unit\":\"" + dict("spc_data_unit", "mm") + "\",\"inspectionUserId\":\"2\","
                + "\"samplingPeriod\":\"30\",\"rangeType\":\"0\",\"firstNumber\":\"5\",\"meterVerifyTime\":\"60\",\"companyId\":\"1\"" + (online ? ",\"onlineStatus\":1" : "") + "}"));
    }

    /** A device linked to the seeded product 轴套's 外圆磨 外径 as 测量信息新增 saves it (the process defaults). */
    protected String config(String deviceId) {
        return id(backend.add("spc/spcdeviceprojectconfig", "{\"departmentId\":\"2\",\"companyDeviceId\":\"3\",\"deviceId\":\"" + deviceId + "\",\"productId\":\"61\",\"deviceOrderId\":\"603\","
                + "\"processingParametersId\":\"611\",\"inspectionMode\":\"1\",\"detectMode\":\"1\",\"toleranceMul\":\"1\",\"samplesNum\":\"10\",\"timesDelay\":\"100\","
                + "\"groupValue\":\"5\",\"avg1Ck\":\"1\",\"avg1Usl\":\"40.02\",\"avg1Lsl\":\"39.98\",\"companyId\":\"1\"}"));
    }

    /** 测量信息 → the device's config (once it shows the text) → 编辑, once the form shows its department. */
    protected MeasureInfEditActivity openConfigEdit(String device, String detailShows) {
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        clickText(list, device);
        MeasureInfActivity inf = follow(list, MeasureInfActivity.class);
        waitForText(inf, detailShows);
        clickMenu(inf.toolbar, 0);
        MeasureInfEditActivity edit = follow(inf, MeasureInfEditActivity.class);
        waitForText(edit, "一车间");
        return edit;
    }

    /** A form row of a screen (the AddViewBean that its picker writes). */
    protected static AddViewBean row(Object form, String key) {
        return ReflectionHelpers.<Map<String, AddViewBean>>getField(form, "otherViewMap").get(key);
    }

    /** Opens a form row's picker and picks the entry showing this text. */
    protected static void choose(Object form, String key, String text) {
        row(form, key).getTvContent().performClick();
        idle();
        tapInWindow(text);
    }

    /** A host screen, for MenuJump and message taps. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps the view showing this text in the newest dialog or pop-up (a list row by its item click). */
    protected static void tapInWindow(String text) {
        waitFor("window text " + text, () -> inWindows(text, true));
        idle();
    }

    /** Waits for a dialog or pop-up that shows this text. */
    protected static void waitForWindowText(String text) {
        waitFor("window text " + text, () -> inWindows(text, false));
    }

    private static boolean inWindows(String text, boolean tap) {
        List<View> roots = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).getWindow() != null) roots.add(shown.get(i).getWindow().getDecorView());
        }
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing()) roots.add(pop.getContentView());
        for (View root : roots) {
            if (tap ? tapIn(root, text) : findText(root, text) != null) return true;
        }
        return false;
    }

}
