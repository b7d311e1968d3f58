/*
 * Seeds a two-level location tree, A区 (id 41) with the child A区一排 (id 42). It drives the location
 * list, its search dialog, its multi-delete, the detail and edit screens, and the add screen. The
 * search tests check the query parameters sent to storagelocationinfo/tree and which rows remain.
 * The others check the body or path of the save, update or delete call.
 */
package com.obrodor.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.ui.spc.SpcTestBase;

import org.junit.Before;
import org.junit.Test;

/** 库位信息: the location tree with its delete, and the add, detail and edit screens. */
public class LocationTest extends SpcTestBase {

    @Before
    public void seed() {
        signIn();
        // Both locations have type 1, which the detail screen shows as 产成品库; parentId 41 places
        // the second one under the first.
        backend.add("materialmanage/storagelocationinfo", "{\"id\":41,\"name\":\"A区\",\"locationCode\":\"KW001\",\"type\":\"1\",\"parentId\":0}");
        backend.add("materialmanage/storagelocationinfo", "{\"id\":42,\"name\":\"A区一排\",\"locationCode\":\"KW002\",\"type\":\"1\",\"parentId\":41}");
    }

    private LocationActivity open() {
        LocationActivity a = openMenu("库位信息", LocationActivity.class);
        // Waiting for the child row makes sure the tree has loaded down to its second level.
        waitForText(a, "A区一排");
        return a;
    }

    /** The search dialog, opened by the filter button. */
    private android.app.Dialog searchDialog(LocationActivity a) {
        a.tvSelect.performClick();
        idle();
        // The search dialog is the one that holds btn_search.
        return dialogWith(com.obrodor.R.id.btn_search);
    }

    @Test
    public void searchDialogFiltersByCodeAndName() {
        LocationActivity a = open();
        android.app.Dialog search = searchDialog(a);
        android.view.View rows = search.getWindow().getDecorView();
        ((EditText) ((android.view.View) waitForText(rows, "库位编码").getParent()).findViewById(com.obrodor.R.id.et_content)).setText("KW002");
        ((EditText) ((android.view.View) waitForText(rows, "库位名称").getParent()).findViewById(com.obrodor.R.id.et_content)).setText("A区一排");
        // reloads waits for the new tree request set off by the click, so lastRequest below is
        // this search's request.
        reloads("storagelocationinfo/tree", () -> search.findViewById(com.obrodor.R.id.btn_search).performClick());
        assertEquals("KW002", backend.lastRequest("storagelocationinfo/tree").params.get("locationCode"));
        assertEquals("A区一排", backend.lastRequest("storagelocationinfo/tree").params.get("name"));
        // findText matches a whole text: A区 disappears while A区一排 still shows.
        waitFor("the other locations gone", () -> findText(a.getWindow().getDecorView(), "A区") == null);
        waitForText(a, "A区一排");
    }

    @Test
    public void searchDialogFiltersByType() {
        LocationActivity a = open();
        android.app.Dialog search = searchDialog(a);
        // 原料库 goes out as type 3; both seeded locations have type 1, so no row of theirs remains.
        searchRow(search, "库位类型", "原料库");
        // tv_ok confirms the type chosen in the row's picker before the search is run.
        tap(search.findViewById(com.obrodor.R.id.tv_ok));
        reloads("storagelocationinfo/tree", () -> search.findViewById(com.obrodor.R.id.btn_search).performClick());
        assertEquals("3", backend.lastRequest("storagelocationinfo/tree").params.get("type"));
        waitFor("no finished-goods location", () -> findText(a.getWindow().getDecorView(), "A区一排") == null);
    }

    @Test
    public void deleteNeedsASelectionThenSendsTheSelectedIds() {
        LocationActivity a = open();
        a.btnMuti.performClick();
        // Deleting with nothing checked is refused with the at_least_one message.
        waitForToast(a.getString(com.obrodor.R.string.at_least_one));
        // With cbMuti checked, the delete path must carry both seeded ids.
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        idle();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        String path = waitForRequest("storagelocationinfo/delete/").path;
        // The ids come after the last slash, separated by commas, in any order.
        assertTrue(path, java.util.Arrays.asList(path.replaceAll(".*/", "").split(",")).containsAll(java.util.Arrays.asList("41", "42")));
    }

    @Test
    public void detailShowsTheLocationAndEditSendsIt() {
        LocationActivity list = open();
        clickText(list, "A区");
        LocationInfActivity a = follow(list, LocationInfActivity.class);
        waitForText(a, "KW001");
        waitForText(a, "产成品库");
        clickMenu(a.toolbar, 0);
        LocationEditActivity edit = follow(a, LocationEditActivity.class);
        ((EditText) edit.list.get(1).getView()).setText("A区(东)");
        clickMenu(edit.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("storagelocationinfo/update").body);
        // The update keeps id 41 and the unchanged code 41 has, KW001, while it sends the new
        // name.
        assertEquals(41, sent.getIntValue("id"));
        assertEquals("A区(东)", sent.getString("name"));
        assertEquals("KW001", sent.getString("locationCode"));
    }

    @Test
    public void addNeedsCodeAndNameThenSaves() {
        LocationActivity list = open();
        clickMenu(list.toolbar, 0);
        LocationAddActivity a = follow(list, LocationAddActivity.class);
        clickMenu(a.toolbar, 0);
        // An empty form is refused, starting with the missing code.
        waitForToast("库位编码不得为空");
        ((EditText) a.list.get(0).getView()).setText("KW003");
        ((EditText) a.list.get(1).getView()).setText("B区");
        // Type and parent are each set as shown text plus a result; the parent's result 41 is what
        // goes out as parentId.
        a.list.get(2).setContentAndResult("产成品库", "1");
        a.list.get(3).setContentAndResult("A区", "41");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("storagelocationinfo/save").body);
        assertEquals("KW003", sent.getString("locationCode"));
        assertEquals("B区", sent.getString("name"));
        assertEquals("41", sent.getString("parentId"));
    }
}
