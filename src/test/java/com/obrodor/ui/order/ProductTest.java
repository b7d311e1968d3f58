/*
 * Drives the product master-data screens and checks both what they show and the requests the test
 * backend records. Each test signs in, then goes through openList, which blocks until the category
 * tabs carry their counts and the seed's single raw material is listed. From there a test
 * searches, deletes, edits or adds a product. It then often reopens the list to see the change.
 * row, seekBar and find locate inputs, check boxes and the delete slider inside the activity or a
 * shown dialog.
 */
package com.obrodor.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obrodor.R;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.MasterDataTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** 物料信息: the list by category (the dictionary's categories) with its search, delete and columns, a product's detail and its edit, adding a product with its numbered code and an inspection project (its detail names it). */
public class ProductTest extends MasterDataTestBase {

    @Before
    public void seed() {
        // Runs before every test, so each menu opens as a signed-in user on the seeded data.
        signIn();
    }

    /** The row of this title: a template row's input (its edit text, or its value view), a list row's check box. */
    private static View row(android.app.Activity a, String title) {
        // Callers look up child views such as cb_status, tv_fixed or et on the returned parent, so
        // this works only while a title and its input share one parent view.
        return (View) waitForText(a, title).getParent();
    }

    private ProductActivity openList() {
        ProductActivity a = openMenu("物料信息", ProductActivity.class);
        waitFor("the category tabs", () -> a.tl.getTabCount() == 2 && "原材料(1)".equals(String.valueOf(a.tl.getTabAt(0).getText())));
        waitForText(a, "成品(3)");
        waitForText(a, "45#圆钢(YCBL00001)");
        return a;
    }

    @Test
    public void browsesByCategorySearchesAndOpensTheColumns() {
        ProductActivity a = openList();
        // The first tab is the selected one, so the first list request carries its category id
        // 2702, and the single adapter row matches the tab's count of 1.
        assertEquals("2702", backend.lastRequest("product/list").params.get("materialCategoryId"));
        assertEquals(1, a.lv.getAdapter().getItemCount());
        // A search that matches no raw material must update both the tab label, which drops to
        // 原材料(0), and the adapter, which becomes empty.
        a.etSearch.setText("铝合金轮毂");
        waitForText(a, "原材料(0)");
        waitFor("the empty list", () -> a.lv.getAdapter().getItemCount() == 0);
        // A matching search restores both the count of 1 and the seed row, so the search is re-run
        // on each text change rather than only filtering the rows already shown.
        a.etSearch.setText("Φ60");
        waitForText(a, "原材料(1)");
        waitForText(a, "45#圆钢(YCBL00001)");
        // Toolbar item 1 opens column ordering; the fieldCode extra productConfig selects this
        // list's column set.
        clickMenu(a.toolbar, 1);
        DataFieldOrderActivity columns = follow(a, DataFieldOrderActivity.class);
        assertEquals("productConfig", columns.getIntent().getStringExtra("fieldCode"));
        waitForText(columns, "规格型号");
    }

    @Test
    public void deletesTheLastProductOfACategoryAfterTheSwipe() {
        ProductActivity a = openList();
        ((CheckBox) row(a, "45#圆钢(YCBL00001)").findViewById(R.id.cb_status)).setChecked(true);
        tap(a.btnMuti);
        waitForRequest("product/checkDelete/");
        waitFor("the swipe", () -> seekBar() != null);
        // A progress of 100 is the full swipe that confirms the delete. idle() then lets the
        // queued work send the delete, whose path ends in /2702.
        seekBar().setProgress(100);
        idle();
        assertTrue(waitForRequest("product/delete/").path.endsWith("/2702"));
        waitForText(a, "原材料(0)");
        waitFor("the list without it", () -> findText(a.lv, "45#圆钢(YCBL00001)") == null);
    }

    private static SeekBar seekBar() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                SeekBar bar = find(d.getWindow().getDecorView());
                if (bar != null) return bar;
            }
        }
        return null;
    }

    /**
     * Checks the view itself first, then each child in order, recursing into nested groups; a leaf
     * or an empty group with no SeekBar gives null.
     */
    private static SeekBar find(View v) {
        if (v instanceof SeekBar) return (SeekBar) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            SeekBar bar = find(((ViewGroup) v).getChildAt(i));
            if (bar != null) return bar;
        }
        return null;
    }

    @Test
    public void showsAProductAndSavesItsEdit() {
        ProductActivity a = openList();
        // Tab 1 holds the finished products, where the seed's 轴承座 lives.
        a.tl.getTabAt(1).select();
        clickText(a, "轴承座(CPZJ00001)");
        ProductInfActivity inf = follow(a, ProductInfActivity.class);
        waitForText(inf, "UCP205");
        clickMenu(inf.toolbar, 0);
        ProductAddActivity edit = follow(inf, ProductAddActivity.class);
        // The edit form is read only after the inspection-project list has loaded, and the pickers
        // are tapped only once edit.adapter3 is set.
        waitForRequest("project/querySelect");
        assertEquals("轴承座", field(edit, "品名").getText().toString());
        waitFor("the weight rows", () -> edit.adapter3 != null);
        tap(field(edit, "物料类型"));
        pick("棒料(BL)");
        tap(field(edit, "工艺线路名称"));
        pick("精车工艺");
        tap(field(edit, "客户"));
        pick("常州精工机械有限公司");
        tap(field(edit, "材质"));
        pick("HT250");
        tap(field(edit, "圈别"));
        pick("外圈");
        tap(field(edit, "供应商"));
        pick("苏州铸造厂");
        // Only the supplier picker is followed by confirm(); the other pickers take a single pick.
        confirm();
        tap(field(edit, "物料来源"));
        pick("外购");
        // The name is changed after all the pickers, so the saved name is the typed one.
        field(edit, "品名").setText("轴承座UCP206");
        tap(edit.findViewById(R.id.btn_ok));
        Backend.Call sent = waitForRequest("product/update");
        // The id 2701 and the category id 2701 are asserted separately, and the picked type 棒料(BL)
        // is sent as materialTypeId 2704.
        assertEquals("2701", sent.params.get("id"));
        assertEquals("轴承座UCP206", sent.params.get("productName"));
        assertEquals("2701", sent.params.get("materialCategoryId"));
        assertEquals("2704", sent.params.get("materialTypeId"));
        waitFor("saved", edit::isFinishing);
        ProductActivity list = openList();
        list.tl.getTabAt(1).select();
        // The product code follows its type: the prefix CP stays, the type code changes from ZJ to
        // BL, and the number 00001 is kept, so CPZJ00001 becomes CPBL00001.
        clickText(list, "轴承座UCP206(CPBL00001)");
        ProductInfActivity shown = follow(list, ProductInfActivity.class);
        waitForText(shown, "精车工艺");
        waitForText(shown, "常州精工机械有限公司");
        for (String name : new String[]{"HT250", "外圈", "苏州铸造厂", "外购"}) waitForText(shown, name);
        clickMenu(shown.toolbar, 0);
        ProductAddActivity again = follow(shown, ProductAddActivity.class);
        // Reopening the edit screen must load the saved route and customer back into their fields.
        // The four other picks are compared as one space-joined string, so a mismatch shows all of
        // them at once.
        waitFor("the route and customer", () -> "精车工艺".equals(field(again, "工艺线路名称").getText().toString()) && "常州精工机械有限公司".equals(field(again, "客户").getText().toString()));
        assertEquals("HT250 外圈 苏州铸造厂 外购", field(again, "材质").getText() + " " + field(again, "圈别").getText() + " " + field(again, "供应商").getText() + " " + field(again, "物料来源").getText());
    }

    @Test
    public void addsAProductWithAFiveDigitNumber() {
        ProductActivity a = openList();
        clickMenu(a.toolbar, 0);
        ProductAddActivity add = follow(a, ProductAddActivity.class);
        field(add, "品名").setText("不锈钢法兰垫片");
        tap(add.findViewById(R.id.btn_ok));
        // Saving with only a name fails the category check first, with the toast 物料类别不得为空.
        waitForToast("物料类别不得为空");
        tap(field(add, "物料类别"));
        pick("原材料(YC)");
        tap(field(add, "物料类型"));
        pick("棒料(BL)");
        // The code prefix is built from the two picks: 原材料(YC) then 棒料(BL) gives YCBL.
        TextView prefix = row(add, "品号").findViewById(R.id.tv_fixed);
        waitFor("the code prefix", () -> "YCBL".equals(prefix.getText().toString()));
        EditText number = row(add, "品号").findViewById(R.id.et);
        // The number must have five digits. "001" has three, so the save is refused with a toast
        // and no product/save request is recorded.
        number.setText("001");
        // Tap guards are released before each repeated tap on the same button.
        releaseTapGuards();
        tap(add.findViewById(R.id.btn_ok));
        waitForToast("品名请输入正确的五位编号");
        assertNull(backend.lastRequest("product/save"));

        number.setText("00003");
        waitForRequest("project/querySelect");
        // iv_add on inspectionView adds an inspection project to the new product; the detail later
        // names it 硬度.
        add.inspectionView.findViewById(R.id.iv_add).performClick();
        settle();
        releaseTapGuards();
        tap(add.findViewById(R.id.btn_ok));
        Backend.Call sent = waitForRequest("product/save");
        assertEquals("不锈钢法兰垫片", sent.params.get("productName"));
        // The sent code is the prefix plus the typed number: YCBL plus 00003 gives YCBL00003.
        assertEquals("YCBL00003", sent.params.get("productCode"));
        assertEquals("2702", sent.params.get("materialCategoryId"));
        waitFor("saved", add::isFinishing);
        // The list opens on the raw-material tab, so the new product is clickable without
        // switching tabs.
        ProductActivity again = openMenu("物料信息", ProductActivity.class);
        clickText(again, "不锈钢法兰垫片(YCBL00003)");
        ProductInfActivity inf = follow(again, ProductInfActivity.class);
        waitForText(inf, "硬度");
        waitForText(inf, "原材料");
        waitForText(inf, "棒料");
    }

    /** 筛选 by 物料类型 铸件: 轴承座 alone, not the products of no type; 材质, 供应商 and 圈别 offer their dictionary entries alone, and none of the products has them. */
    @Test
    public void filtersByTheMaterialType() {
        ProductActivity a = openList();
        tap(a.tvSelect);
        // The type filter is set directly on the dialog's materialTypeId bean to 2703, instead of
        // being picked from a list.
        for (com.obrodor.bean.DialogBean b : a.dialogList) if (b.getSubmitName().equals("materialTypeId")) b.setResult("2703");
        reloads("product/list", () -> dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick());
        waitForText(a, "成品(1)");
        waitForText(a, "原材料(0)");
        tap(a.tvSelect);
        Dialog search = dialogWith(R.id.btn_search);
        openRow(search, "材质");
        waitForText(search.getWindow().getDecorView(), "HT250");
        // The 材质 choices must not include 锁定-出库, so the picker lists only its own dictionary's
        // entries.
        assertNull(findText(search.getWindow().getDecorView(), "锁定-出库"));
        pick("HT250");
        openRow(search, "供应商");
        pick("苏州铸造厂");
        openRow(search, "圈别");
        pick("外圈");
        reloads("product/list", () -> search.findViewById(R.id.btn_search).performClick());
        waitForText(a, "成品(0)");
    }
}
