/*
 * Drives the production-line screens end to end and checks what they send to the `backend` object.
 * The @Before step signs in, opens the 产线信息 menu, picks the first company and waits for line
 * CX0001, leaving that list in `list`. Each test then works a row, the toolbar menu or the add and
 * edit forms. It asserts on the request recorded through backend.lastRequest or waitForRequest, or
 * on the extras of the next activity started. The add and edit tests reopen the line's detail
 * through the menu, so the checked values are the ones read back after the save.
 */
package com.obrodor.ui.work.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.ui.print.ZxingCodeActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.base.BeltlineInfActivity;

import org.junit.Before;
import org.junit.Test;

/** 产线信息: the line list (search, delete, QR labels, columns), the add form and the edit form. */
public class BeltlineScreensTest extends MasterDataTestBase {
    /**
     * The line list that openList leaves open. Every test starts from it, even those that go on to
     * other screens.
     */
    private BeltlineActivity list;

    @Before
    public void openList() {
        signIn();
        CompanyActivity companies = openMenu("产线信息", CompanyActivity.class);
        pick(companies, "华东精密机械有限公司");
        list = follow(companies, BeltlineActivity.class);
        // Waiting for the first line makes sure the list has answered before any test reads it or
        // taps a row.
        waitForText(list, "一号线（CX0001）");
    }

    /**
     * Starts at the view showing the line's label and climbs parent views until one holds a child
     * with the id. The button returned therefore belongs to that line's row, not to the first
     * match in the window.
     */
    private View rowButton(String line, int id) {
        View row = waitForText(list, line);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    @Test
    public void listSearchesAndOpensALine() {
        // The list was loaded for the company picked in openList, and that company's id went out
        // as companyIds.
        assertEquals("1", backend.lastRequest("company/beltline/list").params.get("companyIds"));
        list.etSearch.setText("CX0002");
        // Typing CX0002 narrows the list. 一号线 must disappear before 二号线 is clicked, or the click
        // could land on a stale list.
        waitFor("一号线 filtered out", () -> findText(list.getWindow().getDecorView(), "一号线（CX0001）") == null);
        clickText(list, "二号线（CX0002）");
        // The detail receives the line's id as a string extra, and 二号线 carries id 2.
        assertEquals("2", follow(list, BeltlineInfActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void rowDeletesTheLine() {
        tap(rowButton("一号线（CX0001）", R.id.btn_del));
        // Delete asks for confirmation first. The positive button sends the request, whose path
        // ends in the line id: 1 for 一号线.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("company/beltline/v2/delete/").path.endsWith("/1"));
        waitFor("一号线 gone", () -> findText(list.getWindow().getDecorView(), "一号线（CX0001）") == null);
    }

    @Test
    public void printsTheQrCodesOfTheChosenLines() {
        // With nothing ticked, the QR button only shows the at_least_one toast.
        tap(list.btnMuti);
        waitForToast(list.getString(R.string.at_least_one));
        // Ticking cbMuti chooses both listed lines. The QR screen then gets the batch-create url
        // and two comma-joined ids.
        tap(list.cbMuti);
        tap(list.btnMuti);
        Intent next = nextStarted(list);
        assertEquals(ZxingCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NewBaseUrl.company_belt_batchCreateQRcode, next.getStringExtra("url"));
        assertEquals(2, next.getStringExtra("ids").split(",").length);
    }

    @Test
    public void columnsAreConfiguredOnTheFieldScreen() {
        // Menu item 1 opens the field-order screen for the appBeltlineConfig field set; item 0
        // opens the add form.
        clickMenu(list.toolbar, 1);
        Intent next = nextStarted(list);
        assertEquals(DataFieldOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("appBeltlineConfig", next.getStringExtra("fieldCode"));
    }

    @Test
    public void addSavesTheNumberedLine() {
        clickMenu(list.toolbar, 0);
        BeltlineAddActivity a = follow(list, BeltlineAddActivity.class);
        // The line number fills in after the form opens, so the test waits for it before checking
        // validation.
        waitFor("the next number", () -> field(a, "产线编号").getText().length() > 0);
        tap(a.btnOk);
        // With the name empty, the save stops with this toast.
        waitForToast("产线名称不得为空");
        field(a, "产线名称").setText("三号线");
        field(a, "标准产能").setText("100");
        field(a, "最大产能").setText("120");
        field(a, "计划产能").setText("90");
        releaseTapGuards();
        tap(a.btnOk);
        JSONObject sent = JSON.parseObject(waitForRequest("company/beltline/save").body);
        assertEquals("三号线", sent.getString("beltlineName"));
        // Neither departmentId 2 nor beltlineType 2 is typed by the test; both come from the form
        // as it opened.
        assertEquals("2", sent.getString("departmentId"));
        assertEquals("2", sent.getString("beltlineType"));
        // The saved line code is read back from the request body. The detail lookup therefore uses
        // whatever number the form generated.
        BeltlineInfActivity inf = detail(JSON.parseObject(waitForRequest("company/beltline/save").body).getString("beltlineCode"), "三号线");
        // Type 2 must show by its name 自动, and the status by 正常, as read back for the saved line.
        waitFor("the type's name", () -> "自动".equals(field(inf, "产线类型").getText().toString()));
        assertEquals("正常", field(inf, "使用状态").getText().toString());
    }

    /** The line's detail, opened from the list of the company's lines. */
    private BeltlineInfActivity detail(String code, String name) {
        CompanyActivity companies = openMenu("产线信息", CompanyActivity.class);
        pick(companies, "华东精密机械有限公司");
        BeltlineActivity lines = follow(companies, BeltlineActivity.class);
        // List rows are labelled name（code） with full-width brackets, so the label must be built
        // the same way to be found.
        clickText(lines, name + "（" + code + "）");
        return follow(lines, BeltlineInfActivity.class);
    }

    @Test
    public void editUpdatesTheLoadedLine() {
        clickText(list, "二号线（CX0002）");
        BeltlineInfActivity inf = follow(list, BeltlineInfActivity.class);
        // 600 is the stored standard output. Seeing it means the detail has loaded before the edit
        // menu is used.
        waitForText(inf, "600");
        clickMenu(inf.toolbar, 0);
        BeltlineEditctivity a = follow(inf, BeltlineEditctivity.class);
        // The edit form loads the line on its own. The new name is typed only after the old one
        // appears, so the load cannot overwrite it.
        waitFor("the loaded name", () -> "二号线".equals(field(a, "产线名称").getText().toString()));
        field(a, "产线名称").setText("二号装配线");
        tap(field(a, "使用状态"));
        pick("停用");
        releaseTapGuards();
        tap(a.btnOk);
        JSONObject sent = JSON.parseObject(waitForRequest("company/beltline/update").body);
        assertEquals("2", sent.getString("id"));
        assertEquals("二号装配线", sent.getString("beltlineName"));
        // The standard output was never touched, so the update carries the loaded 600. The choice
        // 停用 goes out as beltlineStatus 1.
        assertEquals("600", sent.getString("standardOutput"));
        assertEquals("1", sent.getString("beltlineStatus"));
        BeltlineInfActivity after = detail("CX0002", "二号装配线");
        waitFor("the new state", () -> "停用".equals(field(after, "使用状态").getText().toString()));
    }
}
