package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.obrodor.ui.menu.MenuJump;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** 产量报表: the production report by a group field as the work menu opens it. */
public class BeltPlanReportTableTest extends AppTestBase {

    @Before
    public void setUp() {
        signIn();
        // Taps open as in a fresh app, whatever double-tap guards an earlier test left shut.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        for (String f : new String[]{"lastClickTime", "lastClickTime2", "lastClickTime3"}) org.robolectric.util.ReflectionHelpers.setStaticField(com.obrodor.Util.TimeUtil.class, f, 0L);
    }

    private BeltPlanReportTableActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuJump.go(host, "产量报表");
        Intent next = shadowOf(host).getNextStartedActivity();
        return start(BeltPlanReportTableActivity.class, next.getExtras());
    }

    @Test
    public void loadsTheReportGroupedByTheChosenField() {
        BeltPlanReportTableActivity a = open();
        assertEquals("startTimeStr", waitForRequest("beltlineplanreport/breakDownReport").params.get("groupField"));
        backend.reset();
        a.findViewById(R.id.menu_4).performClick();
        idle();
        Map<String, String> sent = waitForRequest("beltlineplanreport/breakDownReport").params;
        assertEquals("productId", sent.get("groupField"));
    }
}
