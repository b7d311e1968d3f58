package com.obrodor.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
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

/** 物料信息: the list by category with its delete and columns, a product's detail and its edit, adding a product with its numbered code. */
public class ProductTest extends MasterDataTestBase {

    @Before
    public void seed() {
        signIn();
        backend.add("sys/dictionarydata", "{\"id\":101,\"dictType\":\"material_category\",\"dictValue\":\"原材料\",\"dictLabel\":\"YC\"}");
        backend.add("sys/dictionarydata", "{\"id\":102,\"dictType\":\"material_type\",\"dictValue\":\"棒料\",\"dictLabel\":\"BL\"}");
        backend.add("sys/dictionarydata", "{\"id\":103,\"dictType\":\"measurement_unit\",\"dictValue\":\"个\",\"num1\":\"1\"}");
        backend.add("sys/dictionarydata", "{\"id\":105,\"dictType\":\"measurement_unit\",\"dictValue\":\"件\",\"num1\":\"1\"}");
        backend.add("sys/dictionarydata", "{\"id\":104,\"dictType\":\"material_productcodestragy\",\"dictValue\":\"1\"}");
    }

    /** The row input of the template row with this title: its edit text, or its value view. */
    private static View row(android.app.Activity a, String title) {
        return (View) waitForText(a, title).getParent();
    }

    private String gasket;

    private ProductActivity openList() {
        backend.add("devicehouse/product", "{\"productName\":\"垫片\",\"productCode\":\"YCBL00008\",\"productStatus\":\"1\",\"materialCategoryId\":101,\"materialCategoryName\":\"原材料\"}");
        gasket = JSON.parseObject(backend.add("devicehouse/product", "{\"productName\":\"垫圈\",\"productCode\":\"YCBL00009\",\"productStatus\":\"1\",\"materialCategoryId\":101,\"materialCategoryName\":\"原材料\"}")).getString("id");
        ProductActivity a = openMenu("物料信息", ProductActivity.class);
        waitFor("the category tab", () -> a.tl.getTabCount() > 0 && "原材料(2)".equals(String.valueOf(a.tl.getTabAt(0).getText())));
        waitForText(a, "垫圈(YCBL00009)");
        return a;
    }

    @Test
    public void browsesByCategoryAndOpensTheColumns() {
        ProductActivity a = openList();
        assertEquals("101", backend.lastRequest("product/list").params.get("materialCategoryId"));
        waitForText(a, "有效");
        clickMenu(a.toolbar, 1);
        assertEquals("productConfig", follow(a, DataFieldOrderActivity.class).getIntent().getStringExtra("fieldCode"));
    }

    @Test
    public void deletesTheCheckedProductAfterTheSwipe() {
        ProductActivity a = openList();
        ((CheckBox) ((View) waitForText(a, "垫圈(YCBL00009)").getParent()).findViewById(R.id.cb_status)).setChecked(true);
        tap(a.btnMuti);
        waitForRequest("product/checkDelete/");
        waitFor("the swipe", () -> seekBar() != null);
        seekBar().setProgress(100);
        idle();
        assertTrue(waitForRequest("product/delete/").path.endsWith("/" + gasket));
        waitFor("the list without it", () -> findText(a.lv, "垫圈(YCBL00009)") == null && findText(a.lv, "垫片(YCBL00008)") != null);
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
        String id = JSON.parseObject(backend.add("devicehouse/product", "{\"productName\":\"轴套\",\"productCode\":\"YCBL00002\",\"productStatus\":\"1\","
                + "\"materialCategoryId\":101,\"categoryCodeName\":\"原材料\",\"materialCategoryCode\":\"YC\",\"materialTypeId\":102,\"materialTypeName\":\"棒料\","
                + "\"materialTypeCode\":\"BL\",\"unitId\":103,\"unitName\":\"个\",\"assistUnitId\":103,\"assistUnitName\":\"个\"}")).getString("id");
        ProductInfActivity inf = open(ProductInfActivity.class, "id", id, "status", "0");
        waitForText(inf, "轴套");
        clickMenu(inf.toolbar, 0);
        ProductAddActivity edit = follow(inf, ProductAddActivity.class);
        waitForRequest("project/querySelect");
        assertEquals("轴套", field(edit, "品名").getText().toString());
        tap(edit.findViewById(R.id.btn_ok));
        waitForToast("辅助单位需与主单位不同");
        assertNull(backend.lastRequest("product/update"));

        waitFor("the weight rows", () -> edit.adapter3 != null);
        tap(field(edit, "辅助单位"));
        pick("件");
        field(edit, "品名").setText("轴套B");
        releaseTapGuards();
        tap(edit.findViewById(R.id.btn_ok));
        Backend.Call sent = waitForRequest("product/update");
        assertEquals(id, sent.params.get("id"));
        assertEquals("轴套B", sent.params.get("productName"));
        assertEquals("103", sent.params.get("unitId"));
        assertEquals("105", sent.params.get("assistUnitId"));
    }

    @Test
    public void addsAProductWithAFiveDigitNumber() {
        ProductAddActivity add = start(ProductAddActivity.class, new Bundle());
        field(add, "品名").setText("垫片");
        tap(field(add, "物料类别"));
        pick("原材料(YC)");
        tap(field(add, "物料类型"));
        pick("棒料(BL)");
        TextView prefix = row(add, "品号").findViewById(R.id.tv_fixed);
        waitFor("the code prefix", () -> "YCBL".equals(prefix.getText().toString()));
        waitFor("the unit", () -> "个".equals(field(add, "主单位").getText().toString()));
        EditText number = row(add, "品号").findViewById(R.id.et);
        number.setText("001");
        tap(add.findViewById(R.id.btn_ok));
        waitForToast("品名请输入正确的五位编号");
        assertNull(backend.lastRequest("product/save"));

        number.setText("00003");
        releaseTapGuards();
        tap(add.findViewById(R.id.btn_ok));
        Backend.Call sent = waitForRequest("product/save");
        assertEquals("垫片", sent.params.get("productName"));
        assertEquals("YCBL00003", sent.params.get("productCode"));
        assertEquals("101", sent.params.get("materialCategoryId"));
        assertEquals("103", sent.params.get("unitId"));
    }
}
