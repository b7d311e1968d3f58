/*
 * Tests the material trace screens: transfer codes listed by status tab, the action sheet on a
 * checked code (delete, pause, note), the add and edit forms, and the filter dialog. Records are
 * seeded under the trace path; the first tab lists status 0, and a "status" extra opens another
 * tab. Form fields are reached by finding a label text and searching its parent row, so the
 * helpers return null until the form is built and the waits poll them.
 */
package com.obrodor.ui.material;

import static com.obrodor.templateActivity.TemplateTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.AppTestBase;
import com.obrodor.JavaBean.MaterialTraceDto;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Material trace: the transfer codes by status, deleting one, and adding and editing them. */
public class MaterialTest extends AppTestBase {
    /**
     * Backend path of the trace records, used both to seed them and to read back what remains.
     */
    private static final String TRACE = "rawmaterial/materialtrace";

    @Before
    public void setUp() {
        signIn();
    }

    @Test
    public void listsTheCodesOfATabAndDeletesTheChosenOne() {
        backend.add(TRACE, "{\"id\":5,\"status\":0,\"productName\":\"法兰盘\",\"batchNumber\":\"B0501\"}");
        backend.add(TRACE, "{\"id\":6,\"status\":1,\"productName\":\"轴承座\",\"batchNumber\":\"B0502\"}");
        MaterialTraceActivity screen = openMenu("物料追溯", MaterialTraceActivity.class);
        waitForText(screen, "B0501");
        // The status 1 code belongs to another tab and must not be listed.
        assertNull(findText(screen.getWindow().getDecorView(), "B0502"));

        RecyclerView rows = screen.findViewById(R.id.lv);
        rows.getChildAt(0).findViewById(R.id.cb_status).performClick();
        clickText(screen, "操作");
        pick("删除");
        // Delete is confirmed by sliding the seek bar of the latest dialog to its end.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class).setProgress(100);
        assertTrue(waitForRequest("materialtrace/delete").path.endsWith("/5"));
        // The request names id 5, and only one record remains.
        assertEquals(1, JSON.parseArray(backend.records(TRACE)).size());
    }

    /** A running code (tab 在制), checked, with the action sheet open. */
    private MaterialTraceActivity runningCodeActions() {
        Bundle b = new Bundle();
        // Status "1" opens the 在制 tab directly.
        b.putString("status", "1");
        MaterialTraceActivity screen = start(MaterialTraceActivity.class, b);
        waitForText(screen, "B0502");
        ((RecyclerView) screen.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.cb_status).performClick();
        releaseTapGuards();
        clickText(screen, "操作");
        return screen;
    }

    @Test
    public void pausesARunningCodeAndLeavesANote() {
        backend.add(TRACE, "{\"id\":6,\"status\":1,\"productName\":\"轴承座\",\"batchNumber\":\"B0502\"}");
        runningCodeActions();
        pick("暂停");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The pause is confirmed with the alert's positive button and sent for id 6.
        assertTrue(waitForRequest("beltlineplanbase/stop/").path.endsWith("/6"));

        // Leaving a note needs the sheet again, so a new screen is opened and the code checked
        // again.
        runningCodeActions();
        pick("留言");
        ((EditText) dialogWith(R.id.et_content).findViewById(R.id.et_content)).setText("换料");
        dialogWith(R.id.tv_ok).findViewById(R.id.tv_ok).performClick();
        JSONObject note = JSON.parseObject(waitForRequest("beltlineplanbase/addMsg").body);
        // The note is tied to the code by its id, sent as typeId "6".
        assertEquals("6", note.getString("typeId"));
        assertEquals("换料", note.getString("note"));
    }

    /** The count or weight field of the first trace row. */
    private static EditText amount(View screen) {
        RecyclerView rows = screen.findViewById(R.id.layoutRecycleView);
        // Either the list or its first row may not exist yet, and each gives null.
        View row = rows == null ? null : rows.getChildAt(0);
        return row == null ? null : row.findViewById(R.id.et_num);
    }

    /** The batch number field, once the form is built. */
    private static EditText batch(View screen) {
        TextView title = findText(screen, "批次号");
        // The field is the EditText inside the row that holds the label.
        return title == null ? null : find((View) title.getParent(), EditText.class);
    }

    private static TextView product(View screen) {
        // Unlike the other helpers this assumes the form is built; with no 品名 label it throws.
        return (TextView) ((View) findText(screen.findViewById(R.id.ll), "品名").getParent()).findViewById(R.id.tv_code_content);
    }

    @Test
    public void addsATransferCodeWithAnAmount() {
        TransferCodeAddActivity screen = start(TransferCodeAddActivity.class);
        View root = screen.getWindow().getDecorView();
        // The form fills a batch number itself, so the wait also requires the field to be
        // non-empty.
        waitFor("the form with its batch number and trace row", () -> amount(root) != null && batch(root) != null && batch(root).length() > 0);
        product(root).performClick();
        search("法兰盘");
        pick("法兰盘(WL0001)");
        waitFor("the product", () -> product(root).length() > 0);
        releaseTapGuards();
        clickText(screen, "保存");
        // Saving with no amount is refused before any save request is sent.
        waitForToast("流转码数量或重量不得为空");
        assertNull(backend.lastRequest("materialtrace/save"));

        amount(root).setText("8");
        releaseTapGuards();
        clickText(screen, "保存");
        JSONObject saved = JSON.parseObject(waitForRequest("materialtrace/save").body);
        // The picked product is sent as productId "1" with one trace row.
        assertEquals("1", saved.getString("productId"));
        assertEquals(1, saved.getJSONArray("infos").size());
        waitFor("saved", screen::isFinishing);
    }

    @Test
    public void editsATransferCode() {
        backend.add(TRACE, "{\"id\":5,\"status\":0,\"productId\":1,\"productName\":\"法兰盘\",\"batchNumber\":\"B0501\",\"traceType\":1,\"sizeCount\":\"4\"}");
        Bundle b = new Bundle();
        // The bean is parsed from the stored record, so the edit form gets its id, batch number
        // and size.
        b.putSerializable("bean", JSON.parseObject(JSON.parseArray(backend.records(TRACE)).getString(0), MaterialTraceDto.class));
        TransferCodeEditActivity screen = start(TransferCodeEditActivity.class, b);
        View root = screen.getWindow().getDecorView();
        waitFor("the trace row", () -> amount(root) != null);
        amount(root).setText("9");
        releaseTapGuards();
        clickText(screen, "保存");
        JSONObject saved = JSON.parseObject(waitForRequest("materialtrace/update").body);
        // The batch number is kept, and the trace row carries the new size of 9.
        assertEquals("B0501", saved.getString("batchNumber"));
        assertEquals("9", saved.getJSONArray("infos").getJSONObject(0).getString("sizeCount"));
    }

    /** 筛选 by 工序名称, 材质 or 客户: a code made in 新增 without customer has none, so none is listed; 材质 and 供应商 offer their entries alone. */
    @Test
    public void filtersTheCodesByProcessAndMaterial() {
        // Only B0502 has a customer; B0501, like a code made in the add form, has none.
        backend.add(TRACE, "{\"status\":0,\"productId\":\"1\",\"customerId\":\"1\",\"remark\":\"\",\"batchNumber\":\"B0502\"}");
        backend.add(TRACE, "{\"status\":0,\"productId\":\"1\",\"remark\":\"\",\"batchNumber\":\"B0501\"}");
        MaterialTraceActivity screen = openMenu("物料追溯", MaterialTraceActivity.class);
        waitForText(screen, "B0501");
        tap(screen.tvSelect);
        android.app.Dialog search = dialogWith(R.id.btn_search);
        openRow(search, "材质");
        waitForText(search.getWindow().getDecorView(), "HT250");
        // The material list offers only material entries, nothing from other lists such as 锁定-出库.
        assertNull(findText(search.getWindow().getDecorView(), "锁定-出库"));
        pick("45#钢");
        openRow(search, "供应商");
        pick("华东特钢有限公司");
        for (String f : new String[]{"operateOrderId", "materialId", "customerId"}) {
            tap(screen.tvSelect);
            // Each pass sets one of the three fields to 1 and clears all the others.
            for (com.obrodor.bean.DialogBean b : screen.dialogList) b.setResult(b.getSubmitName().equals(f) ? "1" : "");
            reloads("materialtrace/list", () -> dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick());
            // B0501 must leave the list on every pass; for the customer filter this follows from
            // its having no customer.
            waitFor("no code", () -> findText(screen.getWindow().getDecorView(), "B0501") == null);
        }
    }
}
