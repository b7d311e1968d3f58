/*
 * Checks the 测量数据 table from both of its entries. Opened from a config's 测量数据 button it asks for
 * that device's values, and opened from the menu it asks without a device id. The seed signs in,
 * adds an online device and its config, and stores one OK value, 40.012, at 08:00 today. Tests add
 * more values with report before opening the table. Filters are applied either by tapping search
 * rows or by setting results on the dialog's beans. The list requests are then read back from the
 * backend to see what was asked for.
 */
package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.obrodor.R;
import com.obrodor.bean.DialogBean;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 测量数据: the measurement table of a device (opened from its config) or of all (the menu), its columns and the chart. */
public class SpcMeasureDataTest extends SpcTestBase {
    private String deviceId;
    /**
     * Taken once per test instance. report and the range filters build their times from it in
     * yyyy-MM-dd form, which is LocalDate's text form.
     */
    private final java.time.LocalDate today = java.time.LocalDate.now();

    @Before
    public void seed() {
        signIn();
        deviceId = device("外径千分尺甲", "SPC0101", true);
        config(deviceId);
        report("40.012", 1, today + " 08:00");
    }

    /** A measurement the device sends for its config's 外圆磨 外径 at the time (yyyy-MM-dd HH:mm). */
    private void report(String value, int result, String time) {
        // ":00" is appended to the time, so yyyy-MM-dd HH:mm is stored with seconds. Results 1 and
        // 2 show as OK and NG in the tests below.
        backend.add("spc/spcdevicereport", "{\"deviceId\":" + deviceId + ",\"aMeasuredValue\":\"" + value + "\",\"measuringResult\":" + result + ",\"measuringTime\":\"" + time + ":00\"}");
    }

    private SpcMeasureDataActivity open() {
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        clickText(list, "测量数据");
        return follow(list, SpcMeasureDataActivity.class);
    }

    /** On a phone-sized screen its 筛选 opens with its rows and 查询 alone; a finger sets 测量结果 and taps 查询. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void browseTheDevicesMeasurementsAndTheNgOnes() {
        report("40.031", 2, today + " 08:05");
        SpcMeasureDataActivity a = open();
        waitForText(a, "【外圆磨】-【外径】-【39.98~40.02】");
        waitForText(a, "40.012");
        waitForText(a, "OK");
        // The first load from a config asks for that device's id with timeFull 1.
        Backend.Call call = waitForRequest("spc/spcdevicereport/list");
        assertEquals(deviceId, call.params.get("deviceId"));
        assertEquals("1", call.params.get("timeFull"));
        a.tvChoose.performClick();
        idle();
        tapInWindow("筛选");
        Dialog search = dialogWith(R.id.btn_search);
        // The search dialog has no 确定 button, so 查询 alone applies it.
        assertNull(findText(search.getWindow().getDecorView(), "确定"));
        searchRow(search, "测量结果", "NG");
        touch(search.findViewById(R.id.btn_search));
        // Filtering for NG drops 40.012 (result 1) and keeps 40.031 (result 2).
        waitFor("only the NG value", () -> findText(a.getWindow().getDecorView(), "40.012") == null);
        waitForText(a, "40.031");
        waitForText(a, "NG");

        // 工序名称 offers the configs' processes: 外圆磨 (its config's) keeps the value
        a.tvChoose.performClick();
        idle();
        tapInWindow("筛选");
        Dialog again = dialogWith(R.id.btn_search);
        searchRow(again, "工序名称", "外圆磨");
        reloads("spcdevicereport/list", () -> again.findViewById(R.id.btn_search).performClick());
        // 外圆磨 is sent as deviceOrderId 603, and 40.031, whose config is on 外圆磨, is still listed.
        assertEquals("603", backend.lastRequest("spcdevicereport/list").params.get("deviceOrderId"));
        waitForText(a, "40.031");
    }

    @Test
    public void menuOpensTheColumnOrderAndTheChart() {
        // Five values are added without a time or result, giving six together with the seeded
        // 40.012.
        for (String v : new String[]{"40.001", "39.998", "40.004", "39.996", "40.002"}) backend.add("spc/spcdevicereport", "{\"deviceId\":" + deviceId + ",\"aMeasuredValue\":\"" + v + "\"}");
        SpcMeasureDataActivity a = open();
        a.tvChoose.performClick();
        idle();
        tapInWindow("修改排序");
        assertEquals("spc_device_report2_app", nextStarted(a).getStringExtra("fieldCode"));
        a.tvChoose.performClick();
        idle();
        tapInWindow("统计图");
        MeasureDataChartActivity chart = follow(a, MeasureDataChartActivity.class);
        waitForText(chart, "外径千分尺甲");
        waitForText(chart, "测量数据(共计6条)");
        // With the header's limits 39.98~40.02 and the six values (mean about 40.00217, sample
        // standard deviation about 0.0056): Ca ≈ 0.00217/0.02 ≈ 0.11, Pp ≈ 0.04/0.0336 ≈ 1.19, Ppk
        // ≈ 0.01783/0.0168 ≈ 1.06. Cp 1.11 and Cpk 0.99 agree with a sigma of 0.0068/1.128 taken
        // from the average moving range, with the values in the order they were added.
        waitFor("the indices of the six values", () -> chart.tvContent.getText().toString().startsWith("Cp=1.11; Cpk=0.99; Pp=1.19; Ppk=1.06; Cmk=1.06; Ca=0.11; Ppm=0"));
        assertEquals("125", waitForRequest("spcdevicereport/rainbow").params.get("count"));
    }

    @Test
    public void todayAndAPickedRangeListOnlyTheirValues() {
        // One value yesterday and one today: the menu's first load shows today's 40.027 but not
        // yesterday's 40.017.
        report("40.017", 1, today.minusDays(1) + " 09:00");
        report("40.027", 2, today + " 08:05");
        SpcMeasureDataActivity a = openMenu("测量数据", SpcMeasureDataActivity.class);
        waitForText(a, "40.027");
        assertNull(findText(a.getWindow().getDecorView(), "40.017"));
        a.tvChoose.performClick();
        idle();
        tapInWindow("筛选");
        for (DialogBean b : a.dialogList) {
            // A range from 08:03 to 23:59 today keeps 40.027 at 08:05 and drops 40.012 at 08:00.
            if (b.getSubmitName().equals("startTime")) b.setResult(today + " 08:03:00");
            if (b.getSubmitName().equals("endTime")) b.setResult(today + " 23:59:00");
        }
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitFor("only the value after 08:03", () -> findText(a.getWindow().getDecorView(), "40.012") == null);
        waitForText(a, "40.027");
        assertNull(findText(a.getWindow().getDecorView(), "40.017"));
        a.tvChoose.performClick();
        idle();
        tapInWindow("筛选");
        // Product id 2701 has none of the seeded values, so 40.027 leaves the list as well.
        for (DialogBean b : a.dialogList) if (b.getSubmitName().equals("productId")) b.setResult("2701");
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitFor("no value of 轴承座", () -> findText(a.getWindow().getDecorView(), "40.027") == null);
    }

    /** 筛选 → 产线名称 一号线: the values of a config on that line, not those of one without a line. */
    @Test
    public void filterByLineLeavesOutTheValuesOfAConfigWithoutOne() {
        String other = device("千分尺寅", "SPC0105", true);
        backend.add("spc/spcdeviceprojectconfig", "{\"departmentId\":\"2\",\"deviceId\":\"" + other + "\",\"beltlineId\":\"1\",\"productId\":\"61\",\"companyId\":\"1\"}");
        backend.add("spc/spcdevicereport", "{\"deviceId\":" + other + ",\"aMeasuredValue\":\"40.030\",\"measuringResult\":1,\"measuringTime\":\"" + today + " 08:10:00\"}");
        SpcMeasureDataActivity a = openMenu("测量数据", SpcMeasureDataActivity.class);
        waitForText(a, "40.012");
        a.tvChoose.performClick();
        idle();
        tapInWindow("筛选");
        for (DialogBean b : a.dialogList) if (b.getSubmitName().equals("beltlineId")) b.setResult("1");
        reloads("spcdevicereport/list", () -> dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick());
        waitFor("40.012 left out", () -> findText(a.getWindow().getDecorView(), "40.012") == null);
        waitForText(a, "40.030");
    }

    @Test
    public void menuListsAllDevicesAndRefusesAStartAfterTheEnd() {
        SpcMeasureDataActivity a = openMenu("测量数据", SpcMeasureDataActivity.class);
        waitForText(a, "40.012");
        // From the menu, the list request carries no deviceId.
        assertNull(waitForRequest("spc/spcdevicereport/list").params.get("deviceId"));
        a.tvChoose.performClick();
        idle();
        tapInWindow("筛选");
        for (DialogBean b : a.dialogList) {
            // The start is two hours after the end.
            if (b.getSubmitName().equals("startTime")) b.setResult("2026-12-16 10:00:00");
            if (b.getSubmitName().equals("endTime")) b.setResult("2026-12-16 08:00:00");
        }
        // List loads are counted before 查询, so the equal count afterwards shows that the refused
        // search sent no request.
        long loads = backend.requests().stream().filter(c -> c.path.contains("spcdevicereport/list")).count();
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitForToast("开始时间不能大于结束时间");
        // The search dialog stays open after the refusal.
        assertNotNull(dialogWith(R.id.btn_search));
        assertEquals(loads, backend.requests().stream().filter(c -> c.path.contains("spcdevicereport/list")).count());
    }

    /** 自定义 picks a range that lists nothing; 重新加载 asks for that range again. */
    @Test
    public void reloadKeepsAPickedRange() {
        SpcMeasureDataActivity a = openMenu("测量数据", SpcMeasureDataActivity.class);
        waitForText(a, "40.012");
        reloads("spcdevicereport/list", () -> {
            a.tvTimeChoose.performClick();
            idle();
            tapInWindow("自定义");
            // 完成 accepts the custom range as offered, and that range lists nothing. Its startTime
            // is read from the resulting request.
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
        });
        String start = backend.lastRequest("spcdevicereport/list").params.get("startTime");
        assertNotNull(start);
        // The empty view's button reloads the list, and that request must carry the same
        // startTime.
        reloads("spcdevicereport/list", () -> tap(a.btnEmptyAdd));
        assertEquals(start, backend.lastRequest("spcdevicereport/list").params.get("startTime"));
    }
}
