/*
 * Follows the 包装 list into the label print screen: one package on the second tab is checked and
 * the multi-label button opens QrcodePrintActivity, which asks the backend to create the labels,
 * shows them and passes its fieldCode extra to the screen its first toolbar item starts.
 */
package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.ui.produce_manage.PkgListActivity;

import org.junit.Before;
import org.junit.Test;

/** The label print screen as the package list opens it: the labels are made and shown, and its fields are set up from its toolbar. */
public class QrcodePrintTest extends WorkshopTestBase {

    @Before
    public void seed() {
        signIn();
    }

    @Test
    public void packageLabelsAreCreatedAndTheirFieldsSetUp() {
        PkgListActivity list = openMenu("包装", PkgListActivity.class);
        settle();
        ((com.google.android.material.tabs.TabLayout) list.findViewById(R.id.tl)).getTabAt(1).select();
        waitForText(list, "轴承座/BZ-5501/XS-2612-03");
        ((CheckBox) ((android.view.ViewGroup) list.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.cb_status)).setChecked(true);
        list.findViewById(R.id.btn_multi_qrcode).performClick();
        QrcodePrintActivity a = follow(list, QrcodePrintActivity.class);
        // The path is the NewBaseUrl constant with everything up to proxyApi/ cut off, as requests
        // are recorded.
        assertTrue(waitForRequest(NewBaseUrl.inspection_pkg_batchCreateQRcode.replaceAll(".*proxyApi/", "")).path.endsWith("2702"));
        waitForText(a, "包装号");
        assertEquals("连接", ((android.widget.Button) a.findViewById(R.id.btn1)).getText().toString());
        clickMenu(a.idToolBar, 0);
        assertEquals(a.getIntent().getStringExtra("fieldCode"), nextStarted(a).getStringExtra("fieldCode"));
    }
}
