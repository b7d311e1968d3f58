package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.ui.work.workshop.product_warehouse_tableview.CCPKTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The label print screen as the package list opens it, and the locked-stock test screen. */
public class PrintAndTestScreenTest extends WorkshopTestBase {

    @Before
    public void seed() {
        signIn();
    }

    @Test
    public void packageLabelsAreCreatedAndShown() {
        backend.add("inspection/pkg", "{\"id\":71,\"pkgNum\":\"BZ0001\",\"qrcodeContent\":\"http://qr.example/pkg/71\"}");
        Intent intent = new Intent(app(), QrcodePrintActivity.class)
                .putExtra("fieldCode", "inspection_pkg_qr_code")
                .putExtra("ids", "71")
                .putExtra("qrGlobalIdUrl", NewBaseUrl.inspection_pkg_batchCreateQRcode)
                .putExtra("contentKey", "qrcodeContent")
                .putExtra("qrGlobalIdKey", "pkgNum");
        QrcodePrintActivity a = Robolectric.buildActivity(QrcodePrintActivity.class, intent).setup().get();
        assertTrue(waitForRequest(NewBaseUrl.inspection_pkg_batchCreateQRcode.replaceAll(".*proxyApi/", "")).path.endsWith("71"));
        assertEquals("inspection_pkg_qr_code", waitForRequest("customInfo").params.get("code"));
        waitForText(a, "BZ0001");
        assertEquals("连接", ((android.widget.Button) a.findViewById(R.id.btn1)).getText().toString());
        clickMenu(a.idToolBar, 0);
        assertEquals("inspection_pkg_qr_code", nextStarted(a).getStringExtra("fieldCode"));
    }

    @Test
    public void lockedStockTestScreenOpens() {
        backend.add("dynamic/dynamicfield", "{\"code\":\"lockInventoryConfig\",\"name\":\"品名\",\"fd\":\"productName\",\"orderVal\":1,\"displayVal\":0}");
        start(CCPKTestActivity.class);
        waitForRequest("lockinventoryrecord/list");
    }
}
