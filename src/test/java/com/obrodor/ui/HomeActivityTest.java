package com.obrodor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.obrodor.AppTestBase;
import com.obrodor.MyApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;

public class HomeActivityTest extends AppTestBase {

    /** Robolectric's TabHost keeps the tab specs but draws no tab bar, so the tabs are read from it. */
    @Test
    public void theOlderTabHostHasItsFiveTabsAndShowsTheWorkTab() {
        signIn();
        HomeActivity home = start(HomeActivity.class);
        for (String tab : new String[]{"工作", "数据", "消息", "报表", "我的"}) {
            assertNotNull(tab, shadowOf(home.mTabHost).getSpecByTag(tab));
        }
        waitForText(home, "设备类别");
    }

    /** A custom push message adds one to the badge count; a notification is shown with its text. */
    @Test
    public void pushMessagesReachTheApp() {
        signIn();
        start(HomeActivity.class);
        settle();
        int before = MyApplication.getInstance().count;
        UMessage custom = new UMessage();
        custom.custom = "{\"type\":1}";
        PushAgent.getInstance(app()).receive(custom);
        idle();
        assertEquals(before + 1, MyApplication.getInstance().count);

        UMessage notice = new UMessage();
        notice.text = "数控车床1号报修";
        PushAgent.getInstance(app()).receive(notice);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("数控车床1号报修", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
