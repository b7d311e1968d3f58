package com.obrodor.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.obrodor.AppTestBase;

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
}
