package com.obrodor.ui.report;

import static org.junit.Assert.assertEquals;

import com.obrodor.AppTestBase;
import com.obrodor.R;

import org.junit.Test;

/** The 数据报表 page that the data tab's report card opens: the company board and the spot-check counts. */
public class ReportFragmentLoadActivityTest extends AppTestBase {

    @Test
    public void showsTheCompanyBoardAndCheckCounts() {
        signIn();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (String[] day : new String[][]{{today.toString(), "1420"}, {today.minusDays(1).toString(), "1380"}, {today.minusMonths(1).toString(), "29800"}}) {
            backend.add("dataanalysis/dataanalysisutindex", "{\"companyId\":1,\"beltlineId\":1,\"departmentId\":2,\"reportDay\":\"" + day[0]
                    + "\",\"gatherCount\":" + day[1] + ",\"oee\":\"81\",\"runStatus\":1}");
        }
        backend.add("company/devicerepairrecord", "{\"deviceId\":2,\"departmentId\":4,\"errorDetail\":\"漏油\",\"checkStatus\":\"0\",\"companyId\":1}");
        backend.add("company/devicerepairrecord", "{\"deviceId\":2,\"departmentId\":4,\"errorDetail\":\"压力不足\",\"checkStatus\":\"1\",\"companyId\":1}");
        ReportFragmentLoadActivity page = start(ReportFragmentLoadActivity.class);
        waitForText(page, "上月 29800");
        waitForText(page, "1420");
        waitForText(page, "昨日 1380");
        assertEquals("1", waitForRequest("getCompanyBDTCount").params.get("companyId"));
        ReportFragment report = (ReportFragment) page.getSupportFragmentManager().findFragmentById(R.id.report_fragment);
        waitFor("the repair counts", () -> "2".equals(report.tvRepairCount.getText().toString()));
        assertEquals("1", report.tvCheckCount.getText().toString());
    }
}
