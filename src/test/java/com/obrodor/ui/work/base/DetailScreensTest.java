/*
 * Opens each read-only detail screen directly with the extras its caller would pass, mostly an id
 * string, and waits for the texts of the record it loads. The company case stores a new record
 * first, so its coded fields can be checked against their display labels. The device-model case
 * goes through its list to prove the list passes id 1.
 */
package com.obrodor.ui.work.base;

import static org.junit.Assert.assertEquals;

import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.device.DeviceModeActivity;

import org.junit.Before;
import org.junit.Test;

/** The read-only detail screens of the master data, opened with the id that their list or scan screen passes. */
public class DetailScreensTest extends MasterDataTestBase {

    @Before
    public void session() {
        signIn();
    }

    @Test
    public void beltlineDetailShowsTheLine() {
        BeltlineInfActivity a = open(BeltlineInfActivity.class, "id", "1");
        waitForText(a, "一号线");
        waitForText(a, "CX0001");
    }

    @Test
    public void companyDetailNamesNatureSizeAndSigning() {
        // The test expects nature 4, size 1 and isSign 1 to appear on screen as 私营企业, 100-499/人
        // and 已签约.
        String id = add("sys/company", "{\"companyName\":\"华南轴承厂\",\"companyCode\":\"C0009\","
                + "\"companyNature\":\"4\",\"companySize\":\"1\",\"isSign\":1}");
        CompanyInfActivity a = open(CompanyInfActivity.class, "id", id);
        waitForText(a, "华南轴承厂");
        waitForText(a, "私营企业");
        waitForText(a, "100-499/人");
        waitForText(a, "已签约");
    }

    @Test
    public void departmentDetailShowsTheDepartment() {
        DepartmentInfActivity a = open(DepartmentInfActivity.class, "id", "2");
        waitForText(a, "一车间");
    }

    @Test
    public void deviceDetailShowsTheDevice() {
        DeviceInfActivity a = open(DeviceInfActivity.class, "id", "1");
        waitForText(a, "数控车床1号");
        waitForText(a, "SB0001");
    }

    @Test
    public void deviceModeDetailShowsModeAndType() {
        DeviceModeActivity list = openMenu("设备型号", DeviceModeActivity.class);
        // The list row shows the model name with its number in full-width brackets.
        clickText(list, "CK6140（SBXH0001）");
        DeviceModeInfActivity a = follow(list, DeviceModeInfActivity.class);
        // The id reaches the detail as a string extra.
        assertEquals("1", a.getIntent().getStringExtra("id"));
        waitForText(a, "SBXH0001");
        waitForText(a, "数控机床");
    }

    @Test
    public void reminderMessageShowsItsText() {
        // This screen takes its text from the content extra rather than loading a record.
        RemindInfNewActivity a = open(RemindInfNewActivity.class, "content", "请检查一号线终端");
        waitForText(a, "请检查一号线终端");
    }

    @Test
    public void terminalDetailShowsLineAndOnlineState() {
        TerminalInfActivity a = open(TerminalInfActivity.class, "id", "1");
        waitForText(a, "一号线终端");
        // The terminal's online state is shown as the text 在线, next to its line name.
        waitForText(a, "在线");
        waitForText(a, "一号线");
    }
}
