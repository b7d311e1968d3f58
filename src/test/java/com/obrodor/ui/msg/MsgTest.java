/*
 * Exercises message handling in a signed-in session. It covers the 消息 tab's category rows, the
 * per-category list MsgActivity, the unhandled-work list, and the application's dealMsg for pushed
 * beans. Each path ends by checking the next started intent and, where one is sent, the notify
 * clear request body. repairMessages builds the Bundle that the tab row test sees sent (type 4,
 * title 报修维修), so the list tests start from the same extras that a tap would give.
 */
package com.obrodor.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obrodor.AppTestBase;
import com.obrodor.JavaBean.MessageDataBean;
import com.obrodor.MyApplication;
import com.obrodor.ui.TabActivity;
import com.obrodor.ui.work.device.DeviceRepairActivity;

import org.junit.Before;
import org.junit.Test;

public class MsgTest extends AppTestBase {

    @Before
    public void session() {
        signIn();
    }

    private static MsgActivity repairMessages() {
        Bundle b = new Bundle();
        b.putString("type", "4");
        b.putString("title", "报修维修");
        return start(MsgActivity.class, b);
    }

    @Test
    public void theMessageTabListsTheCategoriesAndOpensOne() {
        TabActivity tabs = start(TabActivity.class);
        clickText(tabs, "消息");
        View[] page = new View[1];
        // Fragments are scanned again on each poll, and a page is accepted only once a
        // MsgFragment's view shows the 提醒作业 row. The one-element array lets the lambda hand that
        // view back.
        waitFor("message rows", () -> {
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
                if (f instanceof MsgFragment && f.getView() != null && findText(f.getView(), "提醒作业") != null) page[0] = f.getView();
            }
            return page[0] != null;
        });
        View row = findText(page[0], "报修维修");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        Intent msg = nextStarted(tabs);
        assertEquals(MsgActivity.class.getName(), msg.getComponent().getClassName());
        assertEquals("4", msg.getStringExtra("type"));
        assertEquals("报修维修", msg.getStringExtra("title"));
    }

    @Test
    public void openingAMessageClearsItAndOpensItsScreen() {
        MsgActivity a = repairMessages();
        clickText(a, "报修维修");
        Intent next = nextStarted(a);
        assertEquals(DeviceRepairActivity.class.getName(), next.getComponent().getClassName());
        // Opening from the list sends etSearch 1, while the pushed message test below sends status
        // 0 instead.
        assertEquals("1", next.getStringExtra("etSearch"));
        assertTrue(waitForRequest("app/notify/clear").body.contains("\"clearType\":\"4\""));
    }

    @Test
    public void aLongPressClearsTheMessageAfterConfirming() {
        MsgActivity a = repairMessages();
        View row = waitForText(a, "报修维修");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        // idle lets the confirmation dialog appear before its positive button is pressed.
        idle();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // This path's clear body is checked for messageDataList, not for the clearType that the
        // tap and push paths send.
        assertTrue(waitForRequest("app/notify/clear").body.contains("messageDataList"));
        waitForToast("操作成功");
    }

    @Test
    public void theUnhandledWorkListOpensAMessage() {
        MsgUnReadActivity a = start(MsgUnReadActivity.class);
        clickText(a, "点检");
        // Only the class-name suffix is checked, so any activity whose name ends in TallyActivity
        // passes.
        assertTrue(nextStarted(a).getComponent().getClassName().endsWith("TallyActivity"));
    }

    @Test
    public void aPushedMessageOpensItsScreenAndIsCleared() {
        MessageDataBean bean = new MessageDataBean();
        bean.setType("4");
        bean.setOperateType("0");
        bean.setRecordId(1L);
        // dealMsg is called on the application and not through an activity, so the started intent
        // is read from the application's shadow.
        MyApplication.getInstance().dealMsg(bean);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(DeviceRepairActivity.class.getName(), next.getComponent().getClassName());
        // Operate type 0 on the bean reaches the repair screen as the status extra 0.
        assertEquals("0", next.getStringExtra("status"));
        assertTrue(waitForRequest("app/notify/clear").body.contains("\"clearType\":\"4\""));
    }

    /** A pushed message of a type that no screen shows opens nothing and is still cleared. */
    @Test
    public void aPushedMessageOfAnUnknownTypeOpensNothing() {
        MessageDataBean bean = new MessageDataBean();
        bean.setType("5");
        bean.setRecordId(1L);
        MyApplication.getInstance().dealMsg(bean);
        // The clear body still has clearType 4 although the bean's type is 5.
        assertTrue(waitForRequest("app/notify/clear").body.contains("\"clearType\":\"4\""));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
