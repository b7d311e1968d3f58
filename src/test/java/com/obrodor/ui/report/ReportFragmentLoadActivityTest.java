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
        backend.add("home/companyIndex", "{\"companyId\":1,\"monthOutput\":\"31200\",\"lastMonthOutput\":\"29800\",\"todayOutput\":\"1420\","
                + "\"lastDayOutput\":\"1380\",\"beltlineCount\":2,\"beltlineAutorunCount\":1,\"beltlineStandbyCount\":1,\"beltlineAutorunRate\":\"50\","
                + "\"beltlineStandbyRate\":\"50\",\"dayOee\":\"81.0\",\"monthOee\":\"79.5\",\"checkRecordPassCount\":3,\"checkRecordNotPassCount\":1,"
                + "\"deviceNeedRepairCount\":12345,\"deviceNeedVerifyRepairCount\":2}");
        ReportFragmentLoadActivity page = start(ReportFragmentLoadActivity.class);
        waitForText(page, "31200");
        waitForText(page, "上月 29800");
        waitForText(page, "1420");
        waitForText(page, "昨日 1380");
        assertEquals("1", waitForRequest("getCompanyBDTCount").params.get("companyId"));
        ReportFragment report = (ReportFragment) page.getSupportFragmentManager().findFragmentById(R.id.report_fragment);
        waitFor("the check counts", () -> "1.23万".equals(report.tvRepairCount.getText().toString()));
        assertEquals("2", report.tvCheckCount.getText().toString());
    }
}
