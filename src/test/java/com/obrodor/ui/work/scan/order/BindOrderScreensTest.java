/*
 * Checks the two picking-order choosers that a report code leads to. In BindOrderActivity one
 * picking is chosen and the scan screen continues with it. In BindOrder2Activity ticked pickings
 * are merged into one report. Both read what seed() leaves: two open pickings on code QR0001, and
 * a combined report of 4 parts against the first.
 */
package com.obrodor.ui.work.scan.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.scan.ScanOrderPickingActivity;
import com.obrodor.ui.work.workshop.SubmitMoreActivity;

import org.junit.Before;
import org.junit.Test;

/** The picking-order chooser that a scanned report code opens when it names several picking orders. */
public class BindOrderScreensTest extends MasterDataTestBase {
    private String first, second;

    @Before
    public void seed() {
        signIn();
        // Both pickings share qrcodeId QR0001 and status "0"; their counts, 10 and 5, are what the
        // merge test adds up.
        first = add("devicehouse/picking", "{\"qrcodeId\":\"QR0001\",\"qrGlobalId\":\"LL0001\",\"status\":\"0\",\"pickingCount\":10}");
        second = add("devicehouse/picking", "{\"qrcodeId\":\"QR0001\",\"qrGlobalId\":\"LL0002\",\"status\":\"0\",\"pickingCount\":5}");
        // 4 of the first picking's parts already reported
        add("devicehouse/combinereport", "{\"pickingId\":" + first + ",\"completedCount\":4}");
    }

    @Test
    public void singleChoiceContinuesWithTheChosenPicking() {
        BindOrderActivity a = open(BindOrderActivity.class, "qrcodeId", "QR0001", "url", "http://127.0.0.1/h5/QR0001",
                "formType", "3", "pickingreportuser", "1");
        // The header count (2) is the number of seeded pickings. settle() lets the list finish
        // binding before btn2 is read; btn2 stays disabled until a row is chosen.
        waitForText(a, "进行领料单(2)");
        settle();
        assertFalse(a.btn2.isEnabled());
        clickText(a, "LL0001");
        assertTrue(a.btn2.isEnabled());
        tap(a.btn2);
        Intent next = nextStarted(a);
        assertEquals(ScanOrderPickingActivity.class.getName(), next.getComponent().getClassName());
        // The chosen row's id goes on as pickingId, together with the original qrcodeId.
        assertEquals(first, next.getStringExtra("pickingId"));
        assertEquals("QR0001", next.getStringExtra("qrcodeId"));
    }

    @Test
    public void mergeReportCarriesTheParentAndTheTickedOrders() {
        BindOrder2Activity a = open(BindOrder2Activity.class, "qrcodeId", "QR0001", "formType", "3", "pickingreportuser", "1");
        clickText(a, "LL0001");
        tap(a.btn2);
        Intent next = nextStarted(a);
        assertEquals(SubmitMoreActivity.class.getName(), next.getComponent().getClassName());
        // Ticking LL0001 makes the first picking a child, and the unticked second picking becomes
        // pickingId.
        assertEquals(second, next.getStringExtra("pickingId"));
        assertEquals(first, next.getStringExtra("childPickingIds"));
        // pickingCountAll is 10 + 5 = 15 over both pickings, and pickingCount is 15 less the 4
        // parts already reported against the first, giving 11.
        assertEquals(15, next.getLongExtra("pickingCountAll", 0));
        assertEquals(11, next.getLongExtra("pickingCount", 0));
    }

    @Test
    public void mergeReportOfACodeWithoutOrdersStaysOpen() {
        // QR0009 has no seeded pickings, so the list comes back empty, and tapping btn2 must not
        // finish the screen.
        BindOrder2Activity a = open(BindOrder2Activity.class, "qrcodeId", "QR0009", "formType", "3", "pickingreportuser", "1");
        waitForRequest("queryInfosByQrcodeId4CombineReport");
        settle();
        tap(a.btn2);
        assertFalse(a.isFinishing());
    }
}
