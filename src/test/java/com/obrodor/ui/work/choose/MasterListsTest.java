/*
 * Checks the simpler master-data lists. Each test opens one from the menu or directly, picks a
 * row, and confirms that the next screen got the row's id or shows its stored fields. The firmware
 * and fault-item tests also drive the 筛选 dialog and check the filter parameter that reaches the
 * list request. The terminal list goes through the company chooser first, as the line and people
 * lists do.
 */
package com.obrodor.ui.work.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;

import com.obrodor.R;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.base.HardwaveInfActivity;
import com.obrodor.ui.work.base.ProblemItemInfActivity;
import com.obrodor.ui.work.base.RemindInfActivity;
import com.obrodor.ui.work.base.RoleInfActivity;
import com.obrodor.ui.work.base.TerminalInfActivity;

import org.junit.Before;
import org.junit.Test;

/** The plain master-data lists (固件信息, 故障项目, 提醒作业, 终端信息, roles): a row opens its detail. */
public class MasterListsTest extends MasterDataTestBase {

    @Before
    public void session() {
        signIn();
    }

    @Test
    public void firmwareListOpensAnEntry() {
        HardwaveActivity a = openMenu("固件信息", HardwaveActivity.class);
        pick(a, "千分表采集器固件");
        HardwaveInfActivity inf = follow(a, HardwaveInfActivity.class);
        waitForText(inf, "2.1.0");
    }

    @Test
    public void firmwareSearchByCodeFiltersTheEntries() {
        HardwaveActivity a = openMenu("固件信息", HardwaveActivity.class);
        waitForText(a, "千分表采集器固件");
        tap(a.findViewById(R.id.tv_select));
        Dialog search = dialogWith(R.id.btn_search);
        // The firmware search dialog has no 类别 or 图表类型 row; only the code field is filled.
        assertNull(findText(search.getWindow().getDecorView(), "类别"));
        assertNull(findText(search.getWindow().getDecorView(), "图表类型"));
        ((EditText) search.findViewById(R.id.et_content1)).setText("GJ0002");
        tap(search.findViewById(R.id.btn_search));
        waitFor("no entry of that code", () -> findText(a.getWindow().getDecorView(), "千分表采集器固件") == null);
        // The code filter is sent to the server as hardwareCode. No firmware has GJ0002, so the
        // list empties.
        assertEquals("GJ0002", backend.lastRequest("sys/hardwareinfo/appSelect").params.get("hardwareCode"));
    }

    @Test
    public void faultItemListOpensAnItem() {
        ProblemItemActivity a = openMenu("故障项目", ProblemItemActivity.class);
        waitForText(a, "故障项目编号:GZ0002");
        waitForText(a, "故障项目类别名称:液压故障");
        waitForText(a, "故障项目编号:GZ0003");
        // A fault item without a modification time must not print the text null.
        assertNull(findText(a.getWindow().getDecorView(), "修改时间:null"));
        pick(a, "主轴异响");
        ProblemItemInfActivity inf = follow(a, ProblemItemInfActivity.class);
        // 主轴异响 is item id 1, shown in the detail as GZ0001 with status 正常.
        assertEquals("1", inf.getIntent().getStringExtra("id"));
        waitForText(inf, "GZ0001");
        waitForText(inf, "正常");

        // 筛选 → 问题类别 offers the types that the items name: 液压故障 keeps its item alone
        tap(a.tvSelect);
        Dialog search = dialogWith(R.id.btn_search);
        // re_pay_way opens the 问题类别 choice. Picking 液压故障 keeps only GZ0002, and the list request
        // must carry that type's id as problemTypeId.
        tap(search.findViewById(R.id.re_pay_way));
        pick("液压故障");
        tap(search.findViewById(R.id.btn_search));
        waitFor("only 漏油", () -> findText(a.getWindow().getDecorView(), "故障项目编号:GZ0001") == null);
        waitForText(a, "故障项目编号:GZ0002");
        assertEquals("362", backend.lastRequest("company/problemitem/list").params.get("problemTypeId"));
    }

    @Test
    public void reminderListOpensARecord() {
        RemindActivity a = openMenu("提醒作业", RemindActivity.class);
        pick(a, "设备保养");
        RemindInfActivity inf = follow(a, RemindInfActivity.class);
        assertEquals("1", inf.getIntent().getStringExtra("id"));
        waitForText(inf, "每月对数控车床进行一次保养");
        // The reminder's people are shown comma-joined.
        waitForText(inf, "张三,王五");
    }

    @Test
    public void terminalListOpensATerminal() {
        CompanyActivity companies = openMenu("终端信息", CompanyActivity.class);
        pick(companies, "华东精密机械有限公司");
        TerminalActivity a = follow(companies, TerminalActivity.class);
        clickText(a, "一号线终端");
        assertEquals("1", follow(a, TerminalInfActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void roleListOpensARole() {
        // RoleActivity is opened directly, not through the menu. The screen it starts gets the
        // role id: 2 for 操作工.
        RoleActivity a = open(RoleActivity.class);
        pick(a, "操作工");
        assertEquals("2", nextStarted(a).getStringExtra("id"));
    }
}
