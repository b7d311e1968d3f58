package com.obrodor.ui.report;

import static org.junit.Assert.assertEquals;

import com.obrodor.AppTestBase;
import com.obrodor.R;

import org.junit.Test;

/** The 数据报表 page that the data tab's report card opens: the company board, its OEE against the industry and the spot-check counts. */
public class ReportFragmentLoadActivityTest extends AppTestBase {

    @Test
    public void showsTheCompanyBoardAndCheckCounts() {
        signIn();
        backend.add("company/devicerepairrecord", "{\"deviceId\":2,\"departmentId\":4,\"errorDetail\":\"漏油\",\"checkStatus\":\"0\",\"companyId\":1}");
        backend.add("company/devicerepairrecord", "{\"deviceId\":2,\"departmentId\":4,\"errorDetail\":\"压力不足\",\"checkStatus\":\"1\",\"companyId\":1}");
        ReportFragmentLoadActivity page = start(ReportFragmentLoadActivity.class);
        waitForText(page, "1120");
        waitForText(page, "昨日 1040");
        assertEquals("1", waitForRequest("getCompanyBDTCount").params.get("companyId"));
        ReportFragment report = (ReportFragment) page.getSupportFragmentManager().findFragmentById(R.id.report_fragment);
        waitFor("the repair counts", () -> "2".equals(report.tvRepairCount.getText().toString()));
        assertEquals("1", report.tvCheckCount.getText().toString());
        assertEquals("64.8%", report.tvOeeNow.getText().toString());
        assertEquals("70.6%", report.tvOeeAverage.getText().toString());
        assertEquals("76.4%", report.tvOeeTop.getText().toString());
    }
}
