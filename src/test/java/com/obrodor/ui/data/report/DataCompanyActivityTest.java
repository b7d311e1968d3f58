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
        backend.add("app", "{\"companyId\":3,\"oee\":{\"title\":\"综合效率(OEE)\",\"data\":\"76.4%\",\"type\":\"2\",\"dataStatus\":1},"
                + "\"titleList\":[{\"title\":\"今日产量\",\"data\":\"860\",\"suffix\":\"件\",\"type\":\"5\"}],\"chartList\":[],"
                + "\"lineChart\":{\"name\":\"近七日产量\",\"x\":\"1,2,3\",\"y\":\"10,20.5,30\"}}");
        Bundle b = new Bundle();
        b.putString("id", "3");
        b.putString("msg", "宁波汽配有限公司");
        DataCompanyActivity screen = start(DataCompanyActivity.class, b);
        waitForText(screen, "76.4%");
        waitForText(screen, "860");
        assertEquals("3", waitForRequest("tomanIndexData").params.get("companyId"));

        releaseTapGuards();
        screen.tvData.performClick();
        idle();
        Intent board = nextStarted(screen);
        assertEquals(X5Activity.class.getName(), board.getComponent().getClassName());
        assertTrue(board.getStringExtra("html"), board.getStringExtra("html").startsWith(app().getString(R.string.h5_local) + "/appdp?id=3&index=2&token="));
    }
}
