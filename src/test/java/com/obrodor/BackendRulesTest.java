package com.obrodor;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.ui.work.base.DeviceModeInfActivity;
import com.obrodor.ui.work.device.DeviceModeActivity;
import com.obrodor.ui.work.device.DeviceModeAddActivity;

import org.junit.Test;

import java.lang.reflect.Field;

/** The backend stand-in's shared rules (issue 20), one test a rule, each through a screen whose job rests on it. */
public class BackendRulesTest extends AppTestBase {

    /** Rule 1: a record that the app saves has its creator and updater (the signed-in user), which its detail reads. */
    @Test
    public void newRecordShowsItsCreatorAndUpdater() {
        signIn();
        DeviceModeActivity list = openMenu("设备型号", DeviceModeActivity.class);
        waitForText(list, "CK6140（SBXH0001）");
        list.toolbar.getMenu().performIdentifierAction(R.id.menu_add, 0);
        DeviceModeAddActivity add = follow(list, DeviceModeAddActivity.class);
        waitFor("number", () -> !((TemplateInfBean) field(add, "codeBean")).getResult().isEmpty());
        ((EditText) ((TemplateInfBean) field(add, "nameBean")).getView()).setText("XK7150");
        ((TemplateInfBean) field(add, "deviceTypeBean")).setContentAndResult("数控机床", "1");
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

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
