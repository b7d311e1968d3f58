/*
 * Tests the daily health reports: the worker form, the company form with its statistics cards and
 * 15-day chart, and the employee list a card opens. Worker and company screens are opened through
 * the menu: MenuJump.go runs on a started TabActivity, and the extras of the intent it started are
 * used to start the target screen, so the screen gets the menu's extras. Records are seeded under
 * health/userhealthdayreport and health/companyhealthdayreport. Tests read the bodies sent to
 * trySave and watch the submit button, which hides once a report is saved and comes back when
 * toolbar item 0 opens it for editing.
 */
package com.obrodor.ui.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.AppTestBase;
import com.obrodor.JavaBean.CompanyHealthStaticsData;
import com.obrodor.R;
import com.obrodor.ui.TabActivity;
import com.obrodor.ui.menu.MenuJump;

import org.junit.Before;
import org.junit.Test;

/** The employee health report (menu 员工健康上报) and the employee list of a health card. */
public class HealthTest extends AppTestBase {

    @Before
    public void setUp() {
        signIn();
    }

    /** The 员工健康上报 screen as its menu opens it, once today's report data has loaded. */
    private WokerHealthDayReportActivity workerReport() {
        TabActivity tab = start(TabActivity.class);
        MenuJump.go(tab, "员工健康上报");
        // The report screen is started with the extras of the intent the menu started from the
        // tab.
        WokerHealthDayReportActivity screen = start(WokerHealthDayReportActivity.class, nextStarted(tab).getExtras());
        waitForRequest("userhealthdayreport/getTodayReportData");
        // Waiting for today's data request and settling lets the form show what was loaded before
        // the screen is returned.
        settle();
        return screen;
    }

    /** 李四's report of today (咳嗽, 38.2) is not mine: my form opens empty. */
    @Test
    public void workerReportStartsEmptyBesideAnothersNeedsItsAnswersThenIsSubmitted() {
        // A report by user 2 exists for today; the signed-in user's form must not pick up its
        // answers.
        backend.add("health/userhealthdayreport", "{\"userId\":2,\"healthStatus\":\"2\",\"healthRemark\":\"咳嗽\",\"temperStatus\":\"1\",\"temperature\":\"38.2\"}");
        WokerHealthDayReportActivity screen = workerReport();
        assertFalse(screen.rbHealth3.isChecked());
        // Joining both fields gives an empty string only when each of them is empty.
        assertEquals("", screen.et1Status.getText().toString() + screen.et2Celsius.getText());
        clickText(screen, "提交");
        waitForToast("标红星的为必选或必填项");
        // A refused submit must send no save request.
        assertNull(backend.lastRequest("userhealthdayreport/trySave"));

        // The first answer of each required group, "no" for the three contact questions, and the
        // agreement are chosen.
        for (int id : new int[]{R.id.rb_health_1, R.id.rb_celsius_1, R.id.rb_health_code_1, R.id.rb_work_status_1,
                R.id.rb_14_contact_city_no, R.id.rb_14_contact_patient_no, R.id.rb_14_lifezone_have_patient_no, R.id.rb_agree}) {
            screen.findViewById(id).performClick();
        }
        screen.tv5Add.performClick();
        // The address picker is confirmed with its default choice, which fills the address field
        // and province code.
        pick("确定");
        clickText(screen, "提交");
        JSONObject sent = JSON.parseObject(waitForRequest("userhealthdayreport/trySave").body);
        // The chosen answers reach the body as these codes: the first health option as "0", with
        // rebackWay "2" and ans7 "0".
        assertEquals("0", sent.getString("healthStatus"));
        assertEquals("2", sent.getString("rebackWay"));
        assertEquals("0", sent.getString("ans7"));
        assertFalse(sent.getString("provinceCode").isEmpty());
        waitFor("the report locked", () -> screen.findViewById(R.id.btn_submit).getVisibility() == View.GONE);
    }

    @Test
    public void todaysWorkerReportIsShownLockedUntilEdited() {
        // A record of user 1 for today is the signed-in user's own report, so the screen opens
        // with it locked.
        backend.add("health/userhealthdayreport", "{\"userId\":1,\"healthStatus\":\"2\",\"healthCodeStatus\":\"0\",\"temperStatus\":\"0\","
                + "\"reworkStatus\":\"0\",\"rebackWay\":\"2\",\"ans5\":\"0\",\"ans6\":\"0\",\"ans7\":\"0\"}");
        WokerHealthDayReportActivity screen = workerReport();
        assertEquals(View.GONE, screen.btnSubmit.getVisibility());
        assertFalse(screen.rbHealth2.isEnabled());
        // The record holds no address, so the address field keeps its placeholder.
        assertEquals("请选择", screen.tv5Add.getText().toString());

        // Toolbar item 0 unlocks the report: submit shows again and the answers can be changed.
        clickMenu(screen.toolbar, 0);
        assertEquals(View.VISIBLE, screen.btnSubmit.getVisibility());
        assertTrue(screen.rbHealth2.isEnabled());
    }

    /** The 企业健康上报 screen as its menu opens it. */
    private CompanyHealthDayReportActivity companyReport() {
        TabActivity tab = start(TabActivity.class);
        MenuJump.go(tab, "企业健康上报");
        return start(CompanyHealthDayReportActivity.class, nextStarted(tab).getExtras());
    }

    @Test
    public void companyStatisticsShowTodaysCardsAndOpenACardsPeople() {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The company report of today gives 25 employees as the base of the percentages.
        backend.add("health/companyhealthdayreport", "{\"companyId\":1,\"createTime\":\"" + today + " 08:30:00\",\"userCount\":25}");
        // the cards count the workers' reports as their lists hold them: today 2 at work and healthy, 1 isolated; yesterday 3 isolated
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        for (String[] r : new String[][]{{today, "0", "0"}, {today, "0", "0"}, {today, "2", "1"}, {yesterday, "2", "1"}, {yesterday, "2", "1"}, {yesterday, "2", "1"}}) {
            backend.add("health/userhealthdayreport", "{\"companyId\":1,\"createTime\":\"" + r[0] + " 09:00:00\",\"reworkStatus\":\"" + r[1] + "\",\"healthStatus\":\"" + r[2] + "\"}");
        }
        CompanyHealthDayReportActivity screen = companyReport();
        // Today 2 of 25 are at work, 2/25 being 8%; the isolated count falls from 3 yesterday to 1
        // today, giving -2, and the at-work count rises from 0 to 2, giving +2.
        waitForText(screen, "8%");
        waitForText(screen, "(2/25)");
        waitForText(screen, "-2");
        waitForText(screen, "+2");
        waitForRequest("companyhealthdayreport/getStatics4App");

        clickText(screen, "隔离人数");
        Intent people = nextStarted(screen);
        assertEquals(HealthUserListActivity.class.getName(), people.getComponent().getClassName());
        // The isolated card opens the employee list as position 1, with its statistics bean
        // attached.
        assertEquals(1, people.getIntExtra("position", -1));
        // Only today's single isolated report is counted in the bean, not yesterday's three.
        assertEquals(Long.valueOf(1), ((CompanyHealthStaticsData) people.getSerializableExtra("bean")).getQuarantineCount());
    }

    @Test
    public void companyReportNeedsItsFiguresThenIsSubmitted() {
        // The stored company report is marked as not today's, with 30 employees and one predicted
        // day in its 15-day forecast.
        backend.add("health/companyhealthdayreport", "{\"companyId\":1,\"companyName\":\"华东精密机械有限公司\",\"isTodayData\":false,"
                + "\"date\":\"2026-12-16\",\"userCount\":30,\"todayReworkCount\":0,\"allReworkCount\":0,\"shouldReworkCount\":0,"
                + "\"predict15Days\":[{\"date\":\"2026-12-17\",\"shortDate\":\"12-17\",\"rebackCount\":1,\"reworkCount\":2}]}");
        CompanyHealthDayReportActivity screen = companyReport();
        // Tab 1 holds the form; selecting it requests today's report data.
        screen.tl.getTabAt(1).select();
        idle();
        waitForRequest("companyhealthdayreport/getTodayReportData");
        waitForText(screen, "12-17");
        // The employee count comes filled with the 30 of the stored report.
        assertEquals("30", screen.et4UserCount.getText().toString());
        // Clearing the capacity rate must make submit refuse with the required-fields toast.
        screen.et5CapacityRate.setText("");
        releaseTapGuards();
        clickText(screen, "提交");
        waitForToast("标红星的为必选或必填项");

        screen.et5CapacityRate.setText("80");
        screen.et6ReworkCount.setText("24");
        screen.et7QuarantineCount.setText("1");
        screen.et8RebackCount.setText("5");
        screen.et9HealthCount.setText("29");
        screen.rbWorkYes.performClick();
        screen.rbAgree.performClick();
        releaseTapGuards();
        clickText(screen, "提交");
        JSONObject sent = JSON.parseObject(waitForRequest("companyhealthdayreport/trySave").body);
        assertEquals("30", sent.getString("userCount"));
        assertEquals("24", sent.getString("reworkCount"));
        // Choosing the work "yes" option is sent as reworkStatus "1".
        assertEquals("1", sent.getString("reworkStatus"));
        // The forecast day is sent back with the reworkCount of 2 it was loaded with.
        assertEquals(2, sent.getJSONArray("predict15Days").getJSONObject(0).getIntValue("reworkCount"));
        waitFor("the report locked", () -> screen.btnSubmit.getVisibility() == View.GONE);
    }

    @Test
    public void chartShowsADayForEachDateWithThatDaysReport() {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        backend.add("health/companyhealthdayreport", "{\"companyId\":1,\"reportDate\":\"" + today + "\",\"userCount\":25,\"todayReworkCount\":3,"
                + "\"allReworkCount\":20,\"shouldReworkCount\":2}");
        CompanyHealthDayReportActivity screen = companyReport();
        // The chart always has 15 day labels.
        waitFor("the chart", () -> screen.chart.chartLabels.size() == 15);
        // Labels are month-day, so today's label is the yyyy-MM-dd date without its first five
        // characters.
        int at = screen.chart.chartLabels.indexOf(today.substring(5));
        // Today's bar shows the 3 at work of today's report.
        assertEquals(Double.valueOf(3), screen.chart.BarDataSet.get(0).getDataSet().get(at));
        // Another day, index 0 or index 1 when today is first, has no report and shows 0.
        assertEquals(Double.valueOf(0), screen.chart.BarDataSet.get(0).getDataSet().get(at == 0 ? 1 : 0));
    }

    /** The first report of the day, then its 修改: today's report reopens locked, and the corrected one takes its place. */
    @Test
    public void firstCompanyReportOfTheDayIsSubmittedThenChanged() {
        CompanyHealthDayReportActivity screen = companyReport();
        screen.tl.getTabAt(1).select();
        idle();
        // With no report stored yet, the form still shows the company name.
        waitForText(screen, "华东精密机械有限公司");
        screen.et4UserCount.setText("30");
        screen.et5CapacityRate.setText("80");
        screen.et6ReworkCount.setText("24");
        screen.et7QuarantineCount.setText("1");
        screen.et8RebackCount.setText("5");
        screen.et9HealthCount.setText("29");
        screen.rbWorkYes.performClick();
        screen.rbAgree.performClick();
        releaseTapGuards();
        clickText(screen, "提交");
        JSONObject sent = JSON.parseObject(waitForRequest("companyhealthdayreport/trySave").body);
        assertEquals("24", sent.getString("reworkCount"));
        waitFor("the report locked", () -> screen.btnSubmit.getVisibility() == View.GONE);

        CompanyHealthDayReportActivity again = companyReport();
        // Reopened, the card shows 0 workers at work out of the 30 just reported.
        waitForText(again, "(0/30)");
        // Selecting tab 1 must reload today's report data, which opens locked.
        reloads("companyhealthdayreport/getTodayReportData", () -> again.tl.getTabAt(1).select());
        assertEquals(View.GONE, again.btnSubmit.getVisibility());
        clickMenu(again.toolbar, 0);
        again.et4UserCount.setText("32");
        releaseTapGuards();
        clickText(again, "提交");
        waitFor("the changed report locked", () -> again.btnSubmit.getVisibility() == View.GONE);
        // After the change the card shows 32, so the corrected report took the place of the first.
        waitForText(companyReport(), "(0/32)");
    }

    @Test
    public void cardListsItsEmployees() {
        CompanyHealthStaticsData card = new CompanyHealthStaticsData();
        card.setReworkCount(1L);
        Bundle b = new Bundle();
        // Position 0 is the at-work card, whose title takes the bean's reworkCount of 1.
        b.putInt("position", 0);
        b.putSerializable("bean", card);
        HealthUserListActivity screen = start(HealthUserListActivity.class, b);
        assertEquals("在岗人员(1)", screen.mToolBarHelper.getTvTitle());
        // The at-work list asks only for reports with reworkStatus "0".
        assertEquals("0", waitForRequest("userhealthdayreport/list").params.get("reworkStatus"));
    }

    /** A worker's report made in the app and changed through 修改 is listed once under 健康人数 with its reporter, address, temperature and its codes' names (李四's report of yesterday not), and the card counts it. */
    @Test
    public void workersReportIsListedUnderItsCardWithItsReporter() {
        // The signed-in user's stored report is not today's, so the form starts open.
        backend.add("health/userhealthdayreport", "{\"userId\":1,\"healthStatus\":\"2\",\"isTodayData\":false}");
        String yesterday = java.time.LocalDate.now().minusDays(1) + " 08:30:00";
        // User 2 last reported yesterday, which must appear as that user's latest report time
        // among those who have not reported today.
        backend.add("health/userhealthdayreport", "{\"userId\":2,\"healthStatus\":\"0\",\"createTime\":\"" + yesterday + "\",\"updateTime\":\"" + yesterday + "\"}");
        WokerHealthDayReportActivity screen = workerReport();
        // The second temperature and health code options are chosen this time, so a temperature
        // must be typed.
        for (int id : new int[]{R.id.rb_health_1, R.id.rb_celsius_2, R.id.rb_health_code_2, R.id.rb_work_status_1,
                R.id.rb_14_contact_city_no, R.id.rb_14_contact_patient_no, R.id.rb_14_lifezone_have_patient_no, R.id.rb_agree}) {
            screen.findViewById(id).performClick();
        }
        screen.et2Celsius.setText("37.6");
        screen.tv5Add.performClick();
        pick("确定");
        clickText(screen, "提交");
        waitFor("the report locked", () -> screen.btnSubmit.getVisibility() == View.GONE);
        clickMenu(screen.toolbar, 0);
        // The edited temperature replaces the first one, and the list must show only 37.2.
        screen.et2Celsius.setText("37.2");
        clickText(screen, "提交");
        waitFor("the changed report locked", () -> screen.btnSubmit.getVisibility() == View.GONE);

        CompanyHealthDayReportActivity company = companyReport();
        clickText(company, "健康人数");
        HealthUserListActivity list = follow(company, HealthUserListActivity.class);
        // Only the signed-in user's report of today counts as healthy; user 2's report of
        // yesterday does not.
        assertEquals("健康人数(1)", list.mToolBarHelper.getTvTitle());
        for (String shown : new String[]{"一车间", "张三", "13800000001", screen.tv5Add.getText().toString(), "已返岗", "无", "37.2", "健康"}) waitForText(list, shown);
        assertNull(findText(list.getWindow().getDecorView(), "李四"));

        // 当日未上报: the others, without me
        clickText(company, "当日未上报");
        HealthUserListActivity none = follow(company, HealthUserListActivity.class);
        // The other three users have not reported today.
        assertEquals("当日未上报(3)", none.mToolBarHelper.getTvTitle());
        for (String shown : new String[]{"李四", "王五", "赵六", yesterday}) waitForText(none, shown);
        assertNull(findText(none.getWindow().getDecorView(), "张三"));
        // 最新上报时间: 李四's report of yesterday; 王五 and 赵六 have none (not their accounts' update time)
        assertNull(findText(none.getWindow().getDecorView(), "2024-05-10 14:00:00"));
    }
}
