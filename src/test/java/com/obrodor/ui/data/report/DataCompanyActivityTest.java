/*
 * Starts the company data screen with a bundle holding the company id and name, then waits for its
 * figures to show. It checks that the index-data request carried that id as companyId. Tapping the
 * data view must then launch the H5 page, addressed with the local H5 base, the same id and a
 * token.
 */
package com.obrodor.ui.data.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.obrodor.AppTestBase;
import com.obrodor.R;

import org.junit.Test;

/** A company's data overview, as the company chooser (接入企业) opens it with the company's id and name. */
public class DataCompanyActivityTest extends AppTestBase {

    @Test
    public void showsTheCompanysFiguresAndOpensItsBoard() {
        signIn();
        Bundle b = new Bundle();
        b.putString("id", "2");
        b.putString("msg", "华东精密机械二厂");
        DataCompanyActivity screen = start(DataCompanyActivity.class, b);
        waitForText(screen, "76.4");
        waitForText(screen, "860");
        // waitForRequest gives back the call once it has been made, and its companyId must be the
        // bundle's "id" value.
        assertEquals("2", waitForRequest("tomanIndexData").params.get("companyId"));

        releaseTapGuards();
        screen.tvData.performClick();
        idle();
        Intent board = nextStarted(screen);
        assertEquals(X5Activity.class.getName(), board.getComponent().getClassName());
        // Only the prefix is fixed, because the token after token= is not known here. The
        // assertion message prints the whole address when it fails.
        assertTrue(board.getStringExtra("html"), board.getStringExtra("html").startsWith(app().getString(R.string.h5_local) + "/appdp?id=2&index=1&token="));
    }
}
