package com.obrodor.ui.data.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.obrodor.AppTestBase;

import org.junit.Test;

/** The H5 dashboard page: it loads the address it is handed (here one on the backend stand-in). */
public class X5ActivityTest extends AppTestBase {

    @Test
    public void loadsTheGivenPage() {
        String html = backend.base + "/appindex?index=1&token=t";
        Bundle b = new Bundle();
        b.putString("html", html);
        X5Activity screen = start(X5Activity.class, b);
        assertEquals(html, shadowOf(screen.wvBase.getView()).getLastLoadedUrl());
    }
}
