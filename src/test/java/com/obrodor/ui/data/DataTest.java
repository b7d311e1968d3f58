/*
 * Tests the manager's data tab and the screens its cards lead to. Each test signs in, then either
 * opens the tab with dataTab() and finds a card by its title with cardView(), or starts a detail
 * screen directly from a Bundle of extras. Checks are made three ways: text shown in the views,
 * the intents that taps start, and the paths, parameters and bodies of the requests the backend
 * recorded. filter() drives the toolbar filter dialog the detail screens share. It sets a
 * DialogBean result by submit name and presses search, so a test can narrow a list without working
 * each picker.
 */
package com.obrodor.ui.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.obrodor.Adpter.DataSortAdapter;
import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.ui.TabActivity;
import com.obrodor.ui.data.report.DataCustomRainbowActivity;
import com.obrodor.ui.data.report.X5Activity;
import com.obrodor.ui.report.ReportFragmentLoadActivity;
import com.obrodor.ui.work.choose.CompanyActivity;
import com.obrodor.ui.work.device.DeviceRepairActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/**
 * The manager's data tab and the screens its cards open, against the backend stand-in:
 * the cards are the records of dataanalysis/dataanalysistype, each filled from the path it names.
 */
public class DataTest extends AppTestBase {

    @Before
    public void setUp() {
        // Every test runs signed in with the default account; its user id is read back from the
        // userid preference where a test needs it.
        signIn();
    }

    /** The main screen with its 数据 tab selected, as a tap on the navigation bar does. */
    private TabActivity dataTab() {
        TabActivity tab = start(TabActivity.class);
        ViewGroup nav = tab.findViewById(R.id.navigationBar);
        // The tab labels sit in the bar's last child, and the label's text view is not clickable,
        // so the loop below climbs to the first clickable parent.
        View v = findText(nav.getChildAt(nav.getChildCount() - 1), "数据");
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
        return tab;
    }

    @Test
    public void cardsShowTheLinesFiguresOfTheDayAndYesterdayAndOpenTheDetailTable() {
        String day = TimeUtil.getNowYearMonthDay();
        TabActivity tab = dataTab();
        // Each check calls cardView again inside the wait, because the list can rebind or recycle
        // card views between tries and an older reference may show stale text.
        waitFor("the OEE of the day", () -> findText(cardView(tab, "设备OEE"), "64.8") != null);
        waitFor("yesterday's OEE", () -> findText(cardView(tab, "设备OEE"), "+61.8") != null);
        // This figure is read by reflection from the colorView's exampleString field instead of
        // through findText.
        waitFor("the industry's first output", () -> "行业21.3min".equals(ReflectionHelpers.getField(cardView(tab, "关机停机").findViewById(R.id.colorView), "exampleString")));
        waitFor("yesterday's hours on", () -> findText(cardView(tab, "无效时长统计"), "16.5") != null);
        // The hours-on figures are requested with type 2.
        assertEquals("2", waitForRequest("powerOnInfo").params.get("type"));
        // A one-element array lets the lambda hand back the card it found, since a local captured
        // by a lambda must be effectively final.
        View[] twoHours = new View[1];
        // The third band's title reads 1, one line in that band. Tapping it must open the detail
        // table with that line's id 2 and today's date.
        waitFor("a line in the third band", () -> "1".equals(((TextView) (twoHours[0] = cardView(tab, "开机两小时")).findViewById(R.id.tv_title3)).getText().toString()));

        releaseTapGuards();
        twoHours[0].findViewById(R.id.tv_title3).performClick();
        Intent detail = nextStarted(tab);
        assertEquals(DataDetailTableActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("ids"));
        assertEquals(day, detail.getStringExtra("time"));

        // The table is started from the captured extras and must show the line as position and
        // name, 1  二号线, having sent the ids as beltlineIds.
        DataDetailTableActivity table = start(DataDetailTableActivity.class, detail.getExtras());
        waitForText(table, "1  二号线");
        assertEquals("2", waitForRequest("getBeltlineList").params.get("beltlineIds"));
    }

    @Test
    public void detailTableFiltersByDepartmentDeviceAndOperator() {
        Bundle b = new Bundle();
        b.putString("ids", "1,2");
        b.putString("time", TimeUtil.getNowYearMonthDay());
        DataDetailTableActivity table = start(DataDetailTableActivity.class, b);
        waitForText(table, "2  一号线");
        filter(table, "departmentIdsStr", "2");
        waitForText(table, "1  一号线");
        // The department filter reaches the request as departmentIdsStr.
        assertEquals("2", backend.lastRequest("getBeltlineList").params.get("departmentIdsStr"));
        filter(table, "departmentIdsStr", "1");
        waitForText(table, "2  一号线");
        // Each filter is cleared with null before the next is set, so only one filter applies at a
        // time.
        filter(table, "departmentIdsStr", null);
        filter(table, "deviceIds", "2");
        waitForText(table, "1  二号线");
        assertNull(findText(table.getWindow().getDecorView(), "2  一号线"));
        filter(table, "deviceIds", null);
        filter(table, "operateUserIds", "3");
        // Operator 3 has no line here, so the wait is for the earlier row to disappear rather than
        // for new text to appear.
        waitFor("no line of that operator", () -> findText(table.getWindow().getDecorView(), "1  二号线") == null);
    }

    @Test
    public void detailTableFilterReachesTheDepartmentTreeAfterAList() {
        Bundle b = new Bundle();
        b.putString("ids", "1,2");
        b.putString("time", TimeUtil.getNowYearMonthDay());
        DataDetailTableActivity table = start(DataDetailTableActivity.class, b);
        waitForText(table, "2  一号线");
        // The filter menu action is fired directly, and idle lets the dialog show before
        // dialogWith looks it up.
        table.toolbar.getMenu().performIdentifierAction(R.id.menu_choose, 0);
        idle();
        android.app.Dialog dialog = dialogWith(R.id.btn_search);
        View search = dialog.getWindow().getDecorView();
        // The device list is opened first and closed with iv_back. The department row must still
        // open its tree after that, and getGlobalVisibleRect is true only while the tree item is
        // on screen.
        openRow(dialog, "设备名称");
        waitForText(search, "立式加工中心1号");
        tap(search.findViewById(R.id.iv_back));
        openRow(dialog, "部门名称");
        assertTrue("the tree shows", waitForText(search, "二车间").getGlobalVisibleRect(new android.graphics.Rect()));
        clickText(search, "二车间");
        // Picking 二车间 sends its id 3 as departmentIdsStr, and after the search no 一号线 row is left.
        reloads("getBeltlineList", () -> tap(search.findViewById(R.id.btn_search)));
        assertEquals("3", backend.lastRequest("getBeltlineList").params.get("departmentIdsStr"));
        assertNull(findText(table.getWindow().getDecorView(), "2  一号线"));
    }

    /** Sets one filter of a screen's filter dialog (menu_choose) and searches. */
    private void filter(com.obrodor.toolbar.ToolBarActivity a, String submitName, String value) {
        releaseTapGuards();
        a.toolbar.getMenu().performIdentifierAction(R.id.menu_choose, 0);
        idle();
        // Sets the result on every DialogBean with this submit name; passing null clears that
        // filter.
        for (com.obrodor.bean.DialogBean d : a.dialogList) if (submitName.equals(d.getSubmitName())) d.setResult(value);
        // Requests are counted before the search, so the wait ends only once a new request has
        // gone out, and waitLoaded then lets the list settle.
        int before = backend.requests().size();
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitFor("the filtered load", () -> backend.requests().size() > before);
        waitLoaded();
    }

    @Test
    public void queryChoosesDepartmentsAndDate() {
        TabActivity tab = dataTab();
        waitForRequest("dataanalysistype/list");
        releaseTapGuards();
        // tv_select starts DataQueryActivity, and the recorded intent's extras are reused below to
        // start it.
        tab.findViewById(R.id.tv_select).performClick();
        idle();
        Intent query = nextStarted(tab);
        assertEquals(DataQueryActivity.class.getName(), query.getComponent().getClassName());

        DataQueryActivity screen = start(DataQueryActivity.class, query.getExtras());
        waitForText(screen, "一车间");
        releaseTapGuards();
        // With the departments passed in, 确定 finishes with RESULT_OK and a non-empty departmentIds
        // list.
        clickText(screen, "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<String> ids = shadowOf(screen).getResultIntent().getStringArrayListExtra("departmentIds");
        assertFalse(ids.isEmpty());

        // With an empty departmentIds extra, 确定 must refuse with a toast and leave the screen
        // open.
        Bundle none = new Bundle();
        none.putString("date", "2024-05-06");
        none.putString("departmentIds", "");
        DataQueryActivity empty = start(DataQueryActivity.class, none);
        waitForText(empty, "一车间");
        releaseTapGuards();
        clickText(empty, "确定");
        waitForToast("至少选择一个部门");
        assertFalse(empty.isFinishing());
    }

    /** The data tab's card with this title, scrolled into view. */
    private static View cardView(TabActivity tab, String title) {
        // Takes the rv of the last DataFragment found. It is copied into list because rv is
        // reassigned in the loop and so cannot be captured by the lambda.
        RecyclerView rv = null;
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) if (f instanceof DataFragment) rv = ((DataFragment) f).rv;
        RecyclerView list = rv;
        View[] card = new View[1];
        waitFor("card " + title, () -> {
            // Scrolls to each position in turn, because RecyclerView lays out only visible items,
            // and stops at the first card whose text includes the title.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle();
                card[0] = list.getLayoutManager().findViewByPosition(i);
                if (card[0] != null && findText(card[0], title) != null) return true;
            }
            return false;
        });
        return card[0];
    }

    @Test
    public void cardsOpenTheRepairsTheBoardAndTheReportPage() {
        TabActivity tab = dataTab();
        // Today's repairs have loaded once tv_count1's text starts with 报修事件.
        waitFor("today's repairs", () -> ((TextView) cardView(tab, "报修维修").findViewById(R.id.tv_count1)).getText().toString().startsWith("报修事件"));

        // rl2 opens the repairs with status 1, while the tv_jump links of the 大屏看板 and 数据报表 cards
        // open the board and the report screens.
        cardView(tab, "报修维修").findViewById(R.id.rl2).performClick();
        Intent repairs = nextStarted(tab);
        assertEquals(DeviceRepairActivity.class.getName(), repairs.getComponent().getClassName());
        assertEquals("1", repairs.getStringExtra("status"));
        cardView(tab, "大屏看板").findViewById(R.id.tv_jump).performClick();
        assertEquals(DataFragmentLoadActivity.class.getName(), nextStarted(tab).getComponent().getClassName());
        cardView(tab, "数据报表").findViewById(R.id.tv_jump).performClick();
        assertEquals(ReportFragmentLoadActivity.class.getName(), nextStarted(tab).getComponent().getClassName());
    }

    @Test
    public void sortSavesTheNewOrderAndTheTabShowsIt() {
        DataSortActivity sort = start(DataSortActivity.class);
        waitForText(sort, "数据报表");
        RecyclerView rows = sort.recyclerView;
        // Before any move, the first row is 设备OEE.
        assertEquals("设备OEE", findText(rows.getChildAt(0), "设备OEE").getText().toString());
        ((DataSortAdapter) rows.getAdapter()).onItemMove(6, 0);
        clickMenu(sort.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("dataanalysistype/updateList").body);
        // The save sends all seven cards in their new order under dataAnalysisList, and the screen
        // finishes once it is saved.
        assertEquals(7, sent.getJSONArray("dataAnalysisList").size());
        waitFor("saved", sort::isFinishing);

        JSONArray cards = JSON.parseArray(backend.records("dataanalysis/dataanalysistype"));
        // No stored card may gain an inf key from the save.
        for (int i = 0; i < cards.size(); i++) assertFalse(cards.getJSONObject(i).containsKey("inf"));
        TabActivity tab = dataTab();
        // The reopened tab must load its report data, and its first child must be the report card,
        // showing that the tab follows the saved order.
        waitForRequest("dataReportInfo");
        RecyclerView list = null;
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) if (f instanceof DataFragment) list = ((DataFragment) f).rv;
        RecyclerView shown = list;
        waitFor("the report card first", () -> shown.getChildCount() > 0 && findText(shown.getChildAt(0), "数据报表") != null);
    }

    @Test
    public void customOpeningTimesAreSavedAndRequired() {
        TabActivity tab = dataTab();
        View[] card = new View[1];
        // The card shows an opening time of 07:30, and the custom screen, started from the tapped
        // intent's extras, opens with 08:30 among its times.
        waitFor("the opening times", () -> findText(card[0] = cardView(tab, "关机停机"), "07:30") != null);
        releaseTapGuards();
        card[0].findViewById(R.id.tv_self_define_openClose_time).performClick();
        DataCustomManActivity screen = start(DataCustomManActivity.class, nextStarted(tab).getExtras());
        waitForText(screen, "08:30");
        // An empty close-before time must block the save with a toast, so no dictionary update
        // request is sent.
        screen.tvCloseBefore.setText("");
        clickText(screen, "保存");
        waitForToast("时间选择不能为空");
        assertNull(backend.lastRequest("dataanalysisdictionarydata/update"));

        screen.tvCloseBefore.setText("16:30");
        clickText(screen, "保存");
        waitFor("saved", screen::isFinishing);
        // The second dictionary record holds the times: value1 keeps 07:30 and value3 takes the
        // new 16:30.
        JSONObject saved = JSON.parseArray(backend.records("dataanalysis/dataanalysisdictionarydata")).getJSONObject(1);
        assertEquals("07:30", saved.getString("value1"));
        assertEquals("16:30", saved.getString("value3"));
    }

    @Test
    public void twoHourBandsShowTheirUnitOnce() {
        TabActivity tab = dataTab();
        View[] card = new View[1];
        waitFor("the two-hour bands", () -> findText(card[0] = cardView(tab, "开机两小时"), "15%") != null);
        releaseTapGuards();
        card[0].findViewById(R.id.tv_card_more).performClick();
        // The band screen opened from the card's tv_card_more shows its ends as 0% and 100%.
        DataCustomRainbowActivity bands = follow(tab, DataCustomRainbowActivity.class);
        waitForText(bands, "0%");
        waitForText(bands, "100%");
    }

    @Test
    public void dayReportsListTheOperatorsReports() {
        // The report is seeded for the signed-in user's id, with the nested line and product names
        // the day list shows.
        backend.add("beltlineplan/beltlineplanreport", "{\"reportUserId\":" + SPUtils.get(app(), "userid", "")
                + ",\"createTime\":\"2024-05-06 10:00:00\",\"completedCountShow\":\"12\","
                + "\"beltlineplanBaseVo\":{\"beltlineEntity\":{\"beltlineName\":\"一号线\"},\"productEntity\":{\"productName\":\"轴承座\"}}}");
        Bundle b = new Bundle();
        b.putString("type", "day");
        ReportDetailActivity detail = start(ReportDetailActivity.class, b);
        waitForText(detail, "轴承座");
        // The day list request filters on the same user id.
        assertEquals(SPUtils.get(app(), "userid", ""), waitForRequest("beltlineplanreport/list").params.get("reportUserId"));
    }
    @Test
    public void monthReportsOpenTheCompletionTrend() {
        String me = (String) SPUtils.get(app(), "userid", "");
        // Two reports this month (12 and 30) and one last month (20, for 法兰盘). The month list must
        // show only 轴承座, and the trend's first data set must end up with two values.
        for (String count : new String[]{"12", "30"}) {
            backend.add("beltlineplan/beltlineplanreport", "{\"reportUserId\":" + me + ",\"createTime\":\"" + TimeUtil.getNowYearMonthDay()
                    + " 10:00:00\",\"completedCount\":" + count + ",\"beltlineplanBaseVo\":{\"productEntity\":{\"productName\":\"轴承座\"}}}");
        }
        backend.add("beltlineplan/beltlineplanreport", "{\"reportUserId\":" + me + ",\"createTime\":\"" + java.time.LocalDate.now().minusMonths(1)
                + " 10:00:00\",\"completedCount\":20,\"beltlineplanBaseVo\":{\"productEntity\":{\"productName\":\"法兰盘\"}}}");
        Bundle b = new Bundle();
        b.putString("type", "month");
        ReportDetailActivity detail = start(ReportDetailActivity.class, b);
        waitForText(detail, "轴承座");
        assertNull(findText(detail.getWindow().getDecorView(), "法兰盘"));
        ((MenuBuilder) detail.toolbar.getMenu()).performItemAction(detail.toolbar.getMenu().findItem(R.id.menu_chart), 0);
        idle();
        Intent chart = nextStarted(detail);
        assertEquals(ReportDetailLineChartActivity.class.getName(), chart.getComponent().getClassName());

        ReportDetailLineChartActivity trend = start(ReportDetailLineChartActivity.class, chart.getExtras());
        LineChart line = trend.findViewById(R.id.lineChart);
        waitFor("the trend line", () -> line.getData() != null
                && ((DataSet<?>) line.getData().getDataSetByIndex(0)).getValues().size() == 2);
        // The trend asks completedCountShow for the current yearMonth and the signed-in user.
        assertEquals(TimeUtil.getNowYearMonth(), waitForRequest("completedCountShow").params.get("yearMonth"));
        assertEquals(me, backend.lastRequest("completedCountShow").params.get("reportUserId"));
    }

    @Test
    public void monthReportsFilterByLineAndProduct() {
        String me = (String) SPUtils.get(app(), "userid", "");
        for (String[] lineProduct : new String[][]{{"1", "1", "22"}, {"2", "2701", "9"}}) {
            backend.add("beltlineplan/beltlineplanreport", "{\"reportUserId\":" + me + ",\"createTime\":\"" + TimeUtil.getNowYearMonthDay()
                    + " 10:00:00\",\"completedCount\":" + lineProduct[2] + ",\"beltlineplanBaseForm.beltlineId\":\"" + lineProduct[0] + "\",\"beltlineplanBaseForm.productId\":\"" + lineProduct[1] + "\"}");
        }
        Bundle b = new Bundle();
        b.putString("type", "month");
        ReportDetailActivity detail = start(ReportDetailActivity.class, b);
        waitForText(detail, "法兰盘");
        waitForText(detail, "轴承座");
        filter(detail, "productId", "2701");
        waitFor("the product's report alone", () -> findText(detail.getWindow().getDecorView(), "法兰盘") == null);
        waitForText(detail, "轴承座");
        filter(detail, "productId", null);
        filter(detail, "beltlineId", "1");
        waitFor("the line's report alone", () -> findText(detail.getWindow().getDecorView(), "轴承座") == null);
        waitForText(detail, "法兰盘");
        assertEquals("22", ((TextView) detail.findViewById(R.id.tv_completedCount)).getText().toString());
        assertEquals("1", backend.lastRequest("beltlineplanreport/list").params.get("beltlineId"));
    }

    @Test
    public void gatherDetailsListTheLinesDays() {
        Bundle b = new Bundle();
        b.putString("beltlineId", "1");
        GatherDetailActivity screen = start(GatherDetailActivity.class, b);
        waitForText(screen, "640");
        waitForText(screen, "590");
        waitForText(screen, "一号线");
        waitForText(screen, "07:40");
        waitForText(screen, "17:35");
        waitForText(screen, "08:05");
        waitForText(screen, "17:20");
        assertNull(findText(screen.getWindow().getDecorView(), "480"));
        assertEquals("1", waitForRequest("queryGatherInfos").params.get("beltlineId"));
    }

    @Test
    public void gatherDetailsPageOnAfterASearch() {
        // Twenty-one extra days, from two to twenty-two days back, with counts 702 to 722, push
        // the list past one page.
        for (int i = 2; i <= 22; i++) {
            backend.add("dataanalysis/dataanalysisutindex", "{\"companyId\":1,\"departmentId\":2,\"beltlineId\":1,\"reportDay\":\""
                    + java.time.LocalDate.now().minusDays(i) + "\",\"gatherCount\":" + (700 + i) + "}");
        }
        Bundle b = new Bundle();
        b.putString("beltlineId", "1");
        GatherDetailActivity screen = start(GatherDetailActivity.class, b);
        waitLoaded();
        // Dragging past the end loads the next page. A search then resets the list, so the next
        // drag must ask for page 2 again, and every seeded day must be on screen afterwards.
        reloads("queryGatherInfos", () -> dragPastTheEnd(screen.recyclerView));
        waitLoaded();
        clickMenu(screen.toolbar, 0);
        reloads("queryGatherInfos", () -> dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick());
        waitLoaded();
        reloads("queryGatherInfos", () -> dragPastTheEnd(screen.recyclerView));
        assertEquals("2", backend.lastRequest("queryGatherInfos").params.get("page"));
        waitForText(screen, "640");
        for (int i = 2; i <= 22; i++) waitForText(screen, String.valueOf(700 + i));
    }

    @Test
    public void boardShowsTheCompanyFiguresAndOpensTheirPages() throws Exception {
        // The board shows company-wide figures, here an OEE of 64.8 and an output of 1120.
        DataFragmentLoadActivity board = start(DataFragmentLoadActivity.class);
        waitForText(board, "64.8");
        waitForText(board, "1120");
        // the month series: each month of the year up to this one, 0 where a month has no records
        LineChart months = ((DataOldFragment) board.getSupportFragmentManager().findFragmentById(R.id.data_fragment)).lineChart;
        // The month series has one value per month up to the current one, so its size equals the
        // current month number: in March it is 3.
        waitFor("the months so far", () -> months.getData() != null
                && ((DataSet<?>) months.getData().getDataSetByIndex(0)).getValues().size() == java.time.LocalDate.now().getMonthValue());

        releaseTapGuards();
        ((DataOldFragment) board.getSupportFragmentManager().findFragmentById(R.id.data_fragment)).tvData.performClick();
        idle();
        Intent h5 = nextStarted(board);
        assertEquals(X5Activity.class.getName(), h5.getComponent().getClassName());
        String url = h5.getStringExtra("html");
        // The board link must carry index=1 and a token.
        assertTrue(url, url.contains("/appindex?index=1&token="));
        // the page as the web view gets it, from the stand-in's port (the h5_local address names the default one)
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(url.replaceFirst("^http://[^/]+", backend.base.replaceFirst("/proxyApi$", ""))).build()).execute()) {
            // The link is rewritten onto backend.base with its /proxyApi suffix removed, and the
            // page fetched there must hold the heading, both line names and a 640 cell.
            String page = r.body().string();
            assertTrue(page, page.contains("<h1>数据大屏 · 综合效率(OEE)</h1>") && page.contains("一号线") && page.contains("<td>640</td>") && page.contains("总装线"));
        }

        // 接入企业数 opens the company list with msg set to 接入企业, and the board must also have sent the
        // update check.
        clickText(board, "接入企业数");
        Intent companies = nextStarted(board);
        assertEquals(CompanyActivity.class.getName(), companies.getComponent().getClassName());
        assertEquals("接入企业", companies.getStringExtra("msg"));
        waitForRequest("checkUpdate");
    }
}
