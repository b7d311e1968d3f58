/*
 * Runs the customer list from the 客户信息 menu against the seeded backend, which holds three
 * customers; 无锡恒达轴承厂 has id 2702. open goes through openMenu and waits for that name, so each test
 * starts with the first page shown. Changes are checked both in the request the screen sends and
 * in the backend's ordermanage/customerinfo records. The last test saves a permission list that
 * holds only 客户信息新增 before opening the list.
 */
package com.obrodor.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.obrodor.R;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.ui.work.MasterDataTestBase;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** 客户信息: the list and its delete, adding, viewing and editing a customer. */
public class CustomerTest extends MasterDataTestBase {

    @Before
    public void seed() {
        signIn();
    }

    private CustomerActivity open() {
        CustomerActivity a = openMenu("客户信息", CustomerActivity.class);
        waitForText(a, "无锡恒达轴承厂");
        return a;
    }

    @Test
    public void countsAndSearchesTheCustomers() {
        CustomerActivity a = open();
        waitForText(a, "客户信息(3)");
        a.etSearch.setText("常精");
        // The search box drives the key param of the list request. The test waits until the last
        // list request carries 常精, and then the title count drops from 3 to 1.
        waitFor("the search", () -> "常精".equals(backend.lastRequest("customerinfo/list").params.get("key")));
        waitForText(a, "常州精工机械有限公司");
        waitFor("one row", () -> a.lv.getAdapter().getItemCount() == 1);
        waitForText(a, "客户信息(1)");
    }

    @Test
    public void deletesTheCheckedCustomer() {
        CustomerActivity a = open();
        ((CheckBox) a.lv.getChildAt(0).findViewById(R.id.cb_status)).setChecked(true);
        tap(a.btnMuti);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The delete path has to end with the customer's id, 2702.
        assertTrue(waitForRequest("customerinfo/delete/").path.endsWith("/2702"));
        waitFor("the list without it", () -> findText(a.lv, "无锡恒达轴承厂") == null);
        assertFalse(backend.records("ordermanage/customerinfo").contains("无锡恒达轴承厂"));
    }

    /** A delete after some pull-ups reloads page 1, so the next pull-up asks for page 2 again. */
    @Test
    public void pagesFromTheStartAfterADelete() {
        CustomerActivity a = open();
        // Two pull-ups past the end request pages 2 and then 3. settle after each one lets that
        // load finish before the next drag.
        dragPastTheEnd(a.lv);
        waitFor("page 2", () -> "2".equals(backend.lastRequest("customerinfo/list").params.get("page")));
        settle();
        dragPastTheEnd(a.lv);
        waitFor("page 3", () -> "3".equals(backend.lastRequest("customerinfo/list").params.get("page")));
        settle();
        ((CheckBox) a.lv.getChildAt(0).findViewById(R.id.cb_status)).setChecked(true);
        tap(a.btnMuti);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // After the delete, the list is fetched again from page 1.
        waitFor("page 1 again", () -> "1".equals(backend.lastRequest("customerinfo/list").params.get("page")));
        waitFor("the list without it", () -> findText(a.lv, "无锡恒达轴承厂") == null);
        dragPastTheEnd(a.lv);
        // The wait accepts any page other than 1, and then the page must be exactly 2. A counter
        // still at 3 from before the delete would ask for 4 instead.
        waitFor("the pull-up", () -> !"1".equals(backend.lastRequest("customerinfo/list").params.get("page")));
        assertEquals("2", backend.lastRequest("customerinfo/list").params.get("page"));
    }

    @Test
    public void addsACustomer() {
        CustomerActivity a = open();
        clickMenu(a.toolbar, 0);
        CustomerAddActivity add = follow(a, CustomerAddActivity.class);
        field(add, "客户").setText("苏州轴承厂");
        field(add, "联系人").setText("王强");
        clickMenu(add.toolbar, 0);
        waitForRequest("customerinfo/save");
        waitFor("saved", add::isFinishing);
        // The typed contact is stored under contactUser.
        assertTrue(backend.records("ordermanage/customerinfo").contains("\"contactUser\":\"王强\""));
    }

    @Test
    public void aCustomerNeedsAName() {
        // The overload below taps toolbar item 0 and follows the add screen. Saving with nothing
        // filled gives the 客户不得为空 toast and no save request.
        CustomerAddActivity add = follow(open(), CustomerAddActivity.class, 0);
        clickMenu(add.toolbar, 0);
        waitForToast("客户不得为空");
        assertNull(backend.lastRequest("customerinfo/save"));
    }

    @Test
    public void viewsAndEditsACustomer() {
        CustomerActivity a = open();
        clickText(a, "无锡恒达轴承厂");
        CustomerInfActivity inf = follow(a, CustomerInfActivity.class);
        // The detail gets the customer id as a string extra, 2702 for this row.
        assertEquals("2702", inf.getIntent().getStringExtra("id"));
        waitForText(inf, "客户详情");
        waitForText(inf, "周建国");
        clickMenu(inf.toolbar, 0);
        CustomerEditActivity edit = follow(inf, CustomerEditActivity.class);
        assertEquals("无锡恒达轴承厂", field(edit, "客户").getText().toString());
        field(edit, "联系人").setText("周建平");
        clickMenu(edit.toolbar, 0);
        waitForRequest("customerinfo/update");
        waitFor("updated", () -> backend.records("ordermanage/customerinfo").contains("周建平"));
        // The old contact 周建国 must be gone, so the update replaced the stored value.
        assertFalse(backend.records("ordermanage/customerinfo").contains("周建国"));
    }

    @Test
    public void withoutTheEditRightTheDetailOffersNoEdit() {
        // Only the add right is granted, so the detail's menu_edit item has to stay hidden.
        PermissonUtils.save(app(), Arrays.asList("客户信息新增"));
        CustomerActivity a = open();
        clickText(a, "无锡恒达轴承厂");
        CustomerInfActivity inf = follow(a, CustomerInfActivity.class);
        waitForText(inf, "客户详情");
        assertFalse(inf.toolbar.getMenu().findItem(R.id.menu_edit).isVisible());
    }

    /** Taps the toolbar item and runs the screen it starts. */
    private static <T extends android.app.Activity> T follow(CustomerActivity a, Class<T> screen, int menuItem) {
        clickMenu(a.toolbar, menuItem);
        return follow(a, screen);
    }
}
