/*
 * Exercises the 人员信息 screens. openList goes through the company chooser to UserInfoListActivity
 * and waits for 李四, and most tests start from there. rowButton climbs from a person's label to a
 * button on that person's row. Tests cover filtering through the dialog's DialogBean results,
 * paging after a new search, and the row actions: delete, QR code and report code. They also cover
 * the add form's checks and save, reading an NFC card into the add form, the edit form's update,
 * and saving a person's work areas. Each checks the request the backend received or the extras of
 * the next screen.
 */
package com.obrodor.ui.work.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;
import com.obrodor.bean.DialogBean;
import com.obrodor.ui.print.ZxingCodeActivity;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.base.UserZxingCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** 人员信息: the people list with its row actions, the detail, the add and edit forms and the work areas. */
public class UserInfoScreensTest extends MasterDataTestBase {

    @Before
    public void session() {
        signIn();
    }

    /**
     * Starts at the view showing the person's name and climbs parents until one holds the id. The
     * button found is therefore on that person's row.
     */
    private static View rowButton(UserInfoListActivity list, String person, int id) {
        View row = waitForText(list, person);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    private UserInfoListActivity openList() {
        CompanyActivity companies = openMenu("人员信息", CompanyActivity.class);
        pick(companies, "华东精密机械有限公司");
        UserInfoListActivity list = follow(companies, UserInfoListActivity.class);
        waitForText(list, "李四");
        return list;
    }

    @Test
    public void listOpensThePersonsDetail() {
        UserInfoListActivity list = openList();
        clickText(list, "李四");
        UserInfoDetailActivity a = follow(list, UserInfoDetailActivity.class);
        waitForText(a, "YG0002");
        waitForText(a, "13800000002");
    }

    @Test
    public void filterByRoleLastLoginAndAccountType() {
        UserInfoListActivity list = openList();
        tap(list.findViewById(R.id.tv_select));
        // The filters are set by writing results into list.dialogList, matched by submit name,
        // instead of tapping each choice; the search button then sends them.
        for (DialogBean b : list.dialogList) {
            if (b.getSubmitName().equals("roleId")) b.setResult("1");
            // Today's date in ISO form, from LocalDate.toString, as the last-login filter.
            if (b.getSubmitName().equals("lastLoginTime")) b.setResult(java.time.LocalDate.now().toString());
        }
        tap(dialogWith(R.id.btn_search).findViewById(R.id.btn_search));
        // Role 1 with a login today leaves only 张三, so both other people must vanish.
        waitFor("the admin who signed in today", () -> findText(list.getWindow().getDecorView(), "王五") == null && findText(list.getWindow().getDecorView(), "李四") == null);
        waitForText(list, "张三");
        tap(list.findViewById(R.id.tv_select));
        // accountType 1 is added to the same dialog beans, and 张三 then drops out as well.
        for (DialogBean b : list.dialogList) if (b.getSubmitName().equals("accountType")) b.setResult("1");
        tap(dialogWith(R.id.btn_search).findViewById(R.id.btn_search));
        waitFor("no big-screen account", () -> findText(list.getWindow().getDecorView(), "张三") == null);
    }

    /** After a pull-up, a new search starts its paging again: its first pull-up asks for page 2. */
    @Test
    public void aNewSearchPagesFromItsSecondPage() {
        UserInfoListActivity list = openList();
        // Dragging past the end asks for page 2 of the unfiltered list.
        dragPastTheEnd(list.lv);
        waitFor("page 2", () -> "2".equals(backend.lastRequest("sys/user/list").params.get("page")));
        list.etSearch.setText("李");
        // Typing in etSearch sends a new request with key 李.
        waitFor("the search", () -> "李".equals(backend.lastRequest("sys/user/list").params.get("key")));
        // settle lets the search's result land before the next drag, so that drag pages the new
        // result.
        settle();
        dragPastTheEnd(list.lv);
        // Waiting for any page other than 1 and then asserting 2 shows the paging restarted. Had
        // it kept counting from the first list, this pull-up would ask for page 3.
        waitFor("its next page", () -> !"1".equals(backend.lastRequest("sys/user/list").params.get("page")));
        assertEquals("2", backend.lastRequest("sys/user/list").params.get("page"));
    }

    /** On a phone, 王五's row shows its four buttons: the user drags the list up and the button line across to 删除, whole, and touches it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rowDeletesThePerson() {
        UserInfoListActivity list = openList();
        View del = rowButton(list, "王五", R.id.btn_del);
        dragIntoSight(del);
        dragAcross(del);
        touch(del);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // 王五's id, 3, ends the delete path.
        assertTrue(waitForRequest("sys/user/appDelete/").path.endsWith("/3"));
    }

    @Test
    public void rowPrintsThePersonsQrCodeOrReportCodes() {
        UserInfoListActivity list = openList();
        // btn_user_qrcode starts the print screen with the person's id in ids. btn_submit_qrcode
        // starts the report-code screen with the same id in id.
        tap(rowButton(list, "李四", R.id.btn_user_qrcode));
        Intent print = nextStarted(list);
        assertEquals(ZxingCodeActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("2", print.getStringExtra("ids"));
        tap(rowButton(list, "李四", R.id.btn_submit_qrcode));
        Intent report = nextStarted(list);
        assertEquals(UserZxingCodeActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("2", report.getStringExtra("id"));
    }

    @Test
    public void addChecksTheFormThenSaves() {
        UserInfoListActivity list = openList();
        clickMenu(list.toolbar, 0);
        UserInfoAddActivity a = follow(list, UserInfoAddActivity.class);
        tap(a.btnSubmit);
        // The empty real name is reported first.
        waitForToast("真实姓名不能为空");
        entry(a, "真实姓名").setText("孙八");
        tap(entry(a, "部门信息"));
        pick("二车间");
        tap(entry(a, "角色名称"));
        pick("操作工");
        // The role choice needs 确定 after 操作工 is picked.
        pick("确定");
        // A seven-digit phone number is refused with 错误的手机号, even though every other field is
        // filled.
        entry(a, "手机号").setText("1390000");
        entry(a, "密码").setText("abc123");
        entry(a, "确认密码").setText("abc123");
        releaseTapGuards();
        tap(a.btnSubmit);
        waitForToast("错误的手机号");
        entry(a, "手机号").setText("13900000008");
        releaseTapGuards();
        tap(a.btnSubmit);
        JSONObject sent = JSON.parseObject(waitForRequest("sys/user/appSave").body);
        assertEquals("孙八", sent.getString("realName"));
        // The username is sent equal to the real name. 二车间 goes as departmentId 3, and 操作工 as
        // appRoleIdList 2.
        assertEquals("孙八", sent.getString("username"));
        assertEquals("3", sent.getString("departmentId"));
        assertEquals("2", sent.getString("appRoleIdList"));
        // The new person is found among the backend's stored people by phone number.
        waitFor("the new person", () -> backend.records("sys/user").contains("13900000008"));
    }

    @Test
    public void addReadsTheRfidCardFromNfc() throws Exception {
        // The add form is built directly so an NFC intent can be delivered to it through
        // newIntent.
        ActivityController<UserInfoAddActivity> c = Robolectric.buildActivity(UserInfoAddActivity.class).setup();
        idle();
        Tag tag = null;
        // Tag.createMockTag is a hidden platform method, so it is found by reflection. It is
        // called in its three- or four-argument form with four id bytes, no technologies and no
        // extras, plus 0L as the fourth argument.
        for (java.lang.reflect.Method m : Tag.class.getMethods()) {
            if (!m.getName().equals("createMockTag")) continue;
            Object[] args = m.getParameterCount() == 3 ? new Object[]{new byte[]{0x01, 0x02, 0x03, 0x04}, new int[0], new Bundle[0]}
                    : new Object[]{new byte[]{0x01, 0x02, 0x03, 0x04}, new int[0], new Bundle[0], 0L};
            tag = (Tag) m.invoke(null, args);
        }
        // The form receives the card through ACTION_TAG_DISCOVERED, with the tag in EXTRA_TAG.
        c.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        idle();
        // A dialog appears before the card number is filled, and its positive button accepts it.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The field holds the ten-digit number the form builds from the four id bytes.
        assertEquals("0067305985", entry(c.get(), "RFID卡号").getText().toString());
    }

    @Test
    public void editUpdatesThePerson() {
        UserInfoListActivity list = openList();
        clickText(list, "李四");
        UserInfoDetailActivity inf = follow(list, UserInfoDetailActivity.class);
        // 2027-06-30 and 85 are stored fields; seeing both means the detail loaded before editing
        // starts.
        waitForText(inf, "2027-06-30");
        waitForText(inf, "85");
        clickMenu(inf.toolbar, 0);
        UserInfoEditActivity a = follow(inf, UserInfoEditActivity.class);
        entry(a, "职位信息").setText("班组长");
        // With a blank password, the update body has no password key at all.
        entry(a, "密码").setText("");
        tap(a.btnSubmit);
        JSONObject sent = JSON.parseObject(waitForRequest("sys/user/appUpdate").body);
        assertFalse(sent.containsKey("password"));
        assertEquals("2", sent.getString("userId"));
        assertEquals("班组长", sent.getString("postInformation"));
        // usefulDateTime is carried over unchanged from the loaded person.
        assertEquals("2027-06-30", sent.getString("usefulDateTime"));
    }

    @Test
    public void workAreasSaveTheTickedDepartments() {
        // Seeds a work area for user_2 with department 2 already chosen, so the screen opens with
        // it ticked.
        add("workArea/userworkarea", "{\"userId\":\"user_2\",\"departmentIds\":\"2\"}");
        UserWorkareaConfigActivity a = open(UserWorkareaConfigActivity.class, "userId", "2", "companyId", "1");
        tick(a, "设备科");
        tap(a.btnOk);
        JSONObject sent = JSON.parseObject(waitForRequest("workArea/userworkarea/save").body);
        assertEquals("2", sent.getString("userIdsVo"));
        // The save joins the seeded department 2 with 设备科's id 4. userIdsVo carries the plain id
        // 2, not user_2.
        assertEquals("2,4", sent.getString("departmentIdsVo"));
    }
}
