/*
 * Tests the operator's data page inside the main screen. Before each test the operator account
 * signs in and the op preference is set. dataTab() then selects the 数据 tab, and page() picks the
 * DataOpFragment out of the fragment manager so tests can reach its views. Tests seed records into
 * the backend, wait for the page's cards to show them, follow the cards' buttons to the intents
 * they start, and check the paths and parameters of the requests sent. Two tests reach the page
 * through other screens first: the no-plan report form, whose saved report must then appear, and
 * FragmentLoadActivity, which hosts the fragment by class name.
 */
package com.obrodor.ui.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.contrarywind.view.WheelView;
import com.obrodor.AppTestBase;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.R;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.ui.TabActivity;
import com.obrodor.ui.work.beltplan.NoBeltplanReportAddActivity;
import com.obrodor.ui.work.device.DeviceRepairActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** The operator's data tab (an account whose only tab menu is 操作工): my production and my to-do cards. */
public class DataOpFragmentTest extends AppTestBase {

    @Before
    public void signInAsOperator() {
        signIn("13800000002", PASSWORD);
        // The op flag goes into shared preferences before any screen is started, so every screen a
        // test opens finds it already set.
        SPUtils.put(app(), "op", true);
    }

    /** The main screen with its 数据 tab selected, as a tap on the navigation bar does. */
    private static TabActivity dataTab() {
        TabActivity tab = start(TabActivity.class);
        ViewGroup nav = tab.findViewById(R.id.navigationBar);
        // The tab labels sit in the bar's last child, and the text view found there is not
        // clickable itself, so the loop below climbs its parents to the first clickable one.
        View v = findText(nav.getChildAt(nav.getChildCount() - 1), "数据");
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
        return tab;
    }

    private static DataOpFragment page(TabActivity tab) {
        // Returns the first DataOpFragment the manager holds, and throws instead of returning null
        // so a missing page fails with a plain message.
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataOpFragment) return (DataOpFragment) f;
        }
        throw new AssertionError("no operator data page");
    }

    @Test
    public void showsMyProductionAndOpensMyMonthReports() {
        java.time.LocalDate today = java.time.LocalDate.now();
        // The plan gives operator 2 a target of 500 starting today; its generated id is read back
        // so the reports below point at it as baseId.
        String plan = JSON.parseObject(backend.add("beltlineplan/beltlineplanbase", "{\"beltlineId\":1,\"productId\":1,\"planNum\":500,\"operUserIdList\":[2],"
                + "\"status\":1,\"sendworkStartDate\":\"" + today + " 00:00:00\",\"companyId\":1}")).getString("id");
        // Each row is reporter, time, collected count and qualified count. The rows are operator 2
        // today (120, 115), operator 2 a month ago (300, 290) and user 1 today (80, 80). Only the
        // first should count on the page, so 合格: 115 and 采集数量: 120 show that both the older report
        // and the other user's report are left out.
        for (String[] report : new String[][]{{"2", today + " 10:20:00", "120", "115"}, {"2", today.minusMonths(1) + " 10:00:00", "300", "290"},
                {"1", today + " 11:00:00", "80", "80"}}) {
            backend.add("beltlineplan/beltlineplanreport", "{\"reportUserId\":" + report[0] + ",\"createTime\":\"" + report[1] + "\",\"completedCount\":"
                    + report[2] + ",\"qualifiedCount\":" + report[3] + ",\"gatherCount\":" + report[2] + ",\"baseId\":" + plan + ",\"companyId\":1}");
        }
        TabActivity tab = dataTab();
        waitForText(tab, "合格: 115");
        // tvPlan must read 500, the planNum of the seeded plan, once the month's data has loaded.
        waitFor("my plan of the month", () -> "500".equals(page(tab).tvPlan.getText().toString()));
        RecyclerView cards = page(tab).rv;
        // The reports card is the list's last item. It is scrolled into view on every try, because
        // RecyclerView lays out only visible positions and findViewByPosition gives null for a
        // card off screen.
        waitFor("my reports card with this month's report", () -> {
            cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
            idle();
            View last = cards.getLayoutManager().findViewByPosition(cards.getAdapter().getItemCount() - 1);
            return last != null && findText(last, "我的报工记录") != null && findText(last, "法兰盘") != null;
        });
        waitForText(tab, "采集数量: 120");

        // tvContent3 opens the month list of the reports, marked by type=month.
        page(tab).tvContent3.performClick();
        Intent month = nextStarted(tab);
        assertEquals(ReportDetailActivity.class.getName(), month.getComponent().getClassName());
        assertEquals("month", month.getStringExtra("type"));
    }

    @Test
    public void repairCardOpensTheRepairsAndStartsOne() {
        // A repair record with hasRepairPerm set; the test expects its row to offer 开工, and the
        // start request's path to end with this record's generated id.
        String id = JSON.parseObject(backend.add("company/devicerepairrecord", "{\"deviceName\":\"冲床2号\",\"checkStatus\":\"0\","
                + "\"hasRepairPerm\":true,\"createTime\":\"2024-05-06 10:00:00\",\"companyId\":1}")).getString("id");
        TabActivity tab = dataTab();
        // Climbs from the device name to the first ancestor holding tv_op, which is the whole row,
        // so 开工 is looked for within that row only.
        View row = waitForText(tab, "冲床2号");
        while (row.findViewById(R.id.tv_op) == null) row = (View) row.getParent();
        releaseTapGuards();
        clickText(row, "开工");
        // Starting asks for confirmation first; the startRepair request is awaited only after the
        // positive button is pressed.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("devicerepairrecord/startRepair/").path.endsWith("/" + id));

        // The same upward walk, this time to the first ancestor holding tv_jump, finds the 我的维修
        // card's link.
        View card = waitForText(tab, "我的维修");
        while (card.findViewById(R.id.tv_jump) == null) card = (View) card.getParent();
        card.findViewById(R.id.tv_jump).performClick();
        assertEquals(DeviceRepairActivity.class.getName(), nextStarted(tab).getComponent().getClassName());
    }

    @Test
    public void lineStatusCardShowsTheLinesNewestFiguresAndOpensItsGathering() {
        TabActivity tab = dataTab();
        // The status view may not exist until the card's data has loaded, so the check allows null
        // and waits until it reads 待机.
        waitFor("the line's status", () -> {
            TextView status = tab.findViewById(R.id.tv_beltline_status);
            return status != null && "待机".equals(status.getText().toString());
        });
        View card = tab.findViewById(R.id.tv_beltline_status);
        while (card.findViewById(R.id.tv_jump) == null) card = (View) card.getParent();
        waitForText(card, "二号线");
        waitForText(card, "空压机1号");
        waitForText(card, "08:50");
        releaseTapGuards();
        card.findViewById(R.id.tv_jump).performClick();
        Intent gather = nextStarted(tab);
        // The jump passes the line's id as a string extra, and run() then opens the gathering
        // screen from that intent.
        assertEquals("2", gather.getStringExtra("beltlineId"));
        GatherDetailActivity days = run(gather, GatherDetailActivity.class);
        // Unfiltered, the gathering screen lists two days, 480 and 450; the date search below must
        // keep only 450.
        waitForText(days, "480");
        waitForText(days, "450");

        // 筛选 → 起止日期, yesterday to yesterday (the seed's days are today and yesterday) → 搜索: yesterday's row alone
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Menu item 0 opens the filter dialog. The date range row opens a two-date picker whose
        // start wheels are turned first, and tv_end_time then switches it to the end date before
        // the wheels are turned again.
        clickMenu(days.toolbar, 0);
        Dialog search = dialogWith(R.id.btn_search);
        View range = waitForText(search.getWindow().getDecorView(), "起止日期");
        while (range.findViewById(R.id.tv_content) == null) range = (View) range.getParent();
        range.findViewById(R.id.tv_content).performClick();
        idle();
        View picker = search.findViewById(R.id.rl_select_two_time);
        turnTo(picker, yesterday);
        picker.findViewById(R.id.tv_end_time).performClick();
        turnTo(picker, yesterday);
        search.findViewById(R.id.tv_ok).performClick();
        idle();
        // The search tap is wrapped in reloads on queryGatherInfos, and the request it sends must
        // carry both ends of the range in the yyyy-MM-dd form that LocalDate.toString gives.
        reloads("queryGatherInfos", () -> search.findViewById(R.id.btn_search).performClick());
        assertEquals(yesterday.toString(), backend.lastRequest("queryGatherInfos").params.get("queryStartDate"));
        assertEquals(yesterday.toString(), backend.lastRequest("queryGatherInfos").params.get("queryEndDate"));
        waitForText(days, "450");
        assertNull(findText(days.getWindow().getDecorView(), "480"));
    }

    @Test
    public void lineStatusCardShowsALineWhoseRunStatusIsNotReportedYet() {
        backend.add("dataanalysis/dataanalysisutindex", "{\"companyId\":1,\"departmentId\":3,\"beltlineId\":2,\"deviceIds\":\"2\",\"operateUserIds\":\"2\","
                + "\"reportDay\":\"" + LocalDate.now() + "\",\"gatherCount\":35}");
        TabActivity tab = dataTab();
        waitFor("the line's figures", () -> {
            TextView count = tab.findViewById(R.id.tv_gather_count);
            return count != null && "35".equals(count.getText().toString());
        });
        assertEquals("", ((TextView) tab.findViewById(R.id.tv_beltline_status)).getText().toString());
    }

    /** Turns the date picker's shown wheels (year, month, day) to the day, as a finger does. */
    private static void turnTo(View root, LocalDate day) {
        List<WheelView> wheels = wheels(root);
        // The values are taken from LocalDate, so the month is 1-based, and they are matched to
        // the first three wheels found, in order year, month, day; any further wheels are left
        // alone.
        int[] to = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < to.length; i++) turn(wheels.get(i), to[i]);
        idle();
    }

    @Test
    public void myReportWithoutPlanShowsItsProductAndCountsInMyMonth() {
        Bundle b = new Bundle();
        b.putString("beltId", "1");
        b.putString("beltName", "一号线");
        b.putString("departmentId", "2");
        b.putBoolean("isAdd", true);
        NoBeltplanReportAddActivity form = start(NoBeltplanReportAddActivity.class, b);
        // The form keeps its fields in the private otherViewMap, which is read by reflection so
        // values can be set directly instead of through the pickers.
        Map<String, AddViewBean> fields = ReflectionHelpers.getField(form, "otherViewMap");
        // The form fills shiftId on its own, and the test waits for it before setting the other
        // fields.
        waitFor("the recommended shift", () -> StringUtils.isNotEmpty(fields.get("shiftId").getValue()));
        String day = TimeUtil.getNowYearMonthDay();
        fields.get("productId").setContentAndValue("法兰盘", "1");
        // Each field takes a shown text and a submitted value; the times are shown without seconds
        // but sent with them.
        fields.get("startTime").setContentAndValue(day + " 08:00", day + " 08:00:00");
        fields.get("endTime").setContentAndValue(day + " 12:00", day + " 12:00:00");
        // The form goes next, a qualified count of 25, next, then submit; the saved report must
        // then appear on the tab's reports card with 法兰盘 and 25.
        tap(form.findViewById(R.id.btn_next_step));
        ((EditText) form.findViewById(R.id.et_qualified_count)).setText("25");
        tap(form.findViewById(R.id.btn_next_step));
        tap(form.findViewById(R.id.btn_submit));
        waitForRequest("beltlineplanreport/saveWithNoPlanForm");

        TabActivity tab = dataTab();
        RecyclerView cards = page(tab).rv;
        waitFor("my reports card with the report's product", () -> {
            cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
            idle();
            View last = cards.getLayoutManager().findViewByPosition(cards.getAdapter().getItemCount() - 1);
            return last != null && findText(last, "法兰盘") != null && findText(last, "25") != null;
        });
        page(tab).tvContent3.performClick();
        // follow opens the screen the tap started, and its month list must include the new
        // report's 25.
        ReportDetailActivity month = follow(tab, ReportDetailActivity.class);
        waitForText(month, "25");
    }

    @Test
    public void debugPageHostsTheOperatorData() {
        Bundle b = new Bundle();
        b.putString("title", "操作工");
        // FragmentLoadActivity is given the fragment's class name and a title. The title must land
        // on its toolbar, and the hosted page shows 合格: 0 for this user.
        b.putString("name", DataOpFragment.class.getName());
        FragmentLoadActivity screen = start(FragmentLoadActivity.class, b);
        assertEquals("操作工", screen.mToolBarHelper.getTvTitle());
        waitForText(screen, "合格: 0");
    }
}
