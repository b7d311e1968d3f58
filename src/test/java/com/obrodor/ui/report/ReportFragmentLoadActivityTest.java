/*
 * Starts the 数据报表 page on its own activity and reads the ReportFragment's views once the backend's
 * data has arrived. The first test covers the company board, the repair and check counts and the
 * OEE figures. The other two seed today's 车间日计划 and production reports for the signed-in company
 * and check the plan figures. Those figures are plan output, audited output (日报), all reported
 * output (汇总) and audited over plan as a percentage. A page reads the backend as it starts, so a
 * test that adds records starts the page again.
 */
package com.obrodor.ui.report;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.obrodor.Util.TimeUtil;

import org.junit.Test;

/** The 数据报表 page that the data tab's report card opens: the company board, its OEE against the industry, the spot-check counts and today's day plan. */
public class ReportFragmentLoadActivityTest extends AppTestBase {

    @Test
    public void showsTheCompanyBoardAndCheckCounts() {
        signIn();
        // There are two repair records, one of them with checkStatus "1"; the page shows 2 repairs
        // and 1 check.
        backend.add("company/devicerepairrecord", "{\"deviceId\":2,\"departmentId\":4,\"errorDetail\":\"漏油\",\"checkStatus\":\"0\",\"companyId\":1}");
        backend.add("company/devicerepairrecord", "{\"deviceId\":2,\"departmentId\":4,\"errorDetail\":\"压力不足\",\"checkStatus\":\"1\",\"companyId\":1}");
        ReportFragmentLoadActivity page = start(ReportFragmentLoadActivity.class);
        waitForText(page, "1120");
        waitForText(page, "昨日 1040");
        // The board is requested for the signed-in company, 1.
        assertEquals("1", waitForRequest("getCompanyBDTCount").params.get("companyId"));
        ReportFragment report = (ReportFragment) page.getSupportFragmentManager().findFragmentById(R.id.report_fragment);
        waitFor("the repair counts", () -> "2".equals(report.tvRepairCount.getText().toString()));
        assertEquals("1", report.tvCheckCount.getText().toString());
        assertEquals("64.8%", report.tvOeeNow.getText().toString());
        assertEquals("70.6%", report.tvOeeAverage.getText().toString());
        assertEquals("76.4%", report.tvOeeTop.getText().toString());
    }

    /** The 计划 part is the company's 车间日计划 of today with its figures as the day plan screen works them out, blank without one. */
    @Test
    public void showsTodaysDayPlanOfTheCompany() {
        signIn();
        ReportFragmentLoadActivity page = start(ReportFragmentLoadActivity.class);
        ReportFragment report = (ReportFragment) page.getSupportFragmentManager().findFragmentById(R.id.report_fragment);
        // With no day plan today, the first plan query leaves the 计划 fields blank.
        waitForRequests("plan/planIndex", 1);
        assertEquals("", report.tvPlanRate.getText().toString());
        assertEquals("", report.tvPlanPlan.getText().toString());

        String today = TimeUtil.getNowYearMonthDay();
        backend.add("devicehouse/devicehousedayplan", "{\"companyId\":1,\"departmentId\":\"2\",\"day\":\"" + today + "\",\"planOutput\":\"40\",\"mappings\":[{\"beltlineId\":1,\"beltlineName\":\"一号线\",\"planOutput\":40}]}");
        // This plan belongs to company 2, so it does not enter company 1's figures.
        backend.add("devicehouse/devicehousedayplan", "{\"companyId\":2,\"departmentId\":\"5\",\"day\":\"" + today + "\",\"planOutput\":\"90\",\"mappings\":[{\"beltlineId\":3,\"beltlineName\":\"总装线\",\"planOutput\":90}]}");
        // Only the audited report counts as 日报 (10), while 汇总 takes both (10 + 6 = 16), and the
        // rate is 10 / 40 = 25%.
        backend.add("devicehouse/devicehouseproductreport", "{\"departmentId\":2,\"beltlineId\":1,\"day\":\"" + today + "\",\"finishCount\":\"10\",\"auditStatus\":\"1\"}");
        backend.add("devicehouse/devicehouseproductreport", "{\"departmentId\":2,\"beltlineId\":1,\"day\":\"" + today + "\",\"finishCount\":\"6\",\"auditStatus\":\"0\"}");
        // A fresh page is started so the newly added records are read.
        page = start(ReportFragmentLoadActivity.class);
        ReportFragment again = (ReportFragment) page.getSupportFragmentManager().findFragmentById(R.id.report_fragment);
        waitFor("the plan", () -> "25%".equals(again.tvPlanRate.getText().toString()));
        assertEquals("40", again.tvPlanPlan.getText().toString());
        assertEquals("10", again.tvPlanReport.getText().toString());
        assertEquals("16", again.tvPlanCollect.getText().toString());
    }

    /** With today's day plans of two workshops, 计划 and 日报 take them together: the sums, the rate of the sums, all their lines ranked. */
    @Test
    public void takesTodaysDayPlansOfAllWorkshopsTogether() {
        signIn();
        String today = TimeUtil.getNowYearMonthDay();
        backend.add("devicehouse/devicehousedayplan", "{\"companyId\":1,\"departmentId\":\"2\",\"day\":\"" + today + "\",\"planOutput\":\"600\",\"mappings\":[{\"beltlineId\":1,\"beltlineName\":\"一号线\",\"planOutput\":600}]}");
        // The plan's own planOutput, 200, enters the sum and not its line's 100: 600 + 200 = 800.
        backend.add("devicehouse/devicehousedayplan", "{\"companyId\":1,\"departmentId\":\"3\",\"day\":\"" + today + "\",\"planOutput\":\"200\",\"mappings\":[{\"beltlineId\":2,\"beltlineName\":\"二号线\",\"planOutput\":100}]}");
        backend.add("devicehouse/devicehouseproductreport", "{\"departmentId\":2,\"beltlineId\":1,\"day\":\"" + today + "\",\"finishCount\":\"160\",\"auditStatus\":\"1\"}");
        backend.add("devicehouse/devicehouseproductreport", "{\"departmentId\":3,\"beltlineId\":2,\"day\":\"" + today + "\",\"finishCount\":\"40\",\"auditStatus\":\"0\"}");
        ReportFragmentLoadActivity page = start(ReportFragmentLoadActivity.class);
        ReportFragment report = (ReportFragment) page.getSupportFragmentManager().findFragmentById(R.id.report_fragment);
        // 日报 is the audited 160 and 汇总 adds the unaudited 40 to make 200; the rate 160 / 800 = 20%
        // appears on both the 计划 and 日报 parts.
        waitFor("the plan", () -> "20%".equals(report.tvPlanRate.getText().toString()) && "20%".equals(report.tvEasyRate.getText().toString()));
        assertEquals("800 160 200", report.tvPlanPlan.getText() + " " + report.tvPlanReport.getText() + " " + report.tvPlanCollect.getText());
        assertEquals("800 160 200", report.tvEasyPlan.getText() + " " + report.tvEasyReport.getText() + " " + report.tvEasyCollect.getText());
        waitFor("the ranking", () -> report.rvEasy.getChildCount() == 2);
        // Lines rank by rate: 一号线 first with 160 / 600 = 26.7%, and 二号线, with no audited report,
        // second.
        assertEquals("26.7%", ((TextView) report.rvEasy.getChildAt(0).findViewById(R.id.tv_rate)).getText().toString());
        assertEquals("二号线", ((TextView) report.rvEasy.getChildAt(1).findViewById(R.id.tv_belt)).getText().toString());
    }
}
