package com.obrodor.toolbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.obrodor.AppTestBase;

import org.junit.Test;

/** The H5 page screen: it loads the address it is given under the given title, and shares it. */
public class WebViewH5ActivityTest extends AppTestBase {

    @Test
    public void loadsTheGivenPageAndSharesIt() {
        String url = backend.base + "/h5/html/deviceRecord/index.html?id=1&app=1";
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("title", "设备履历");
        WebViewH5Activity screen = start(WebViewH5Activity.class, b);
        assertEquals(url, shadowOf((WebView) screen.wvBase.getView()).getLastLoadedUrl());
        assertEquals("设备履历", screen.mToolBarHelper.getTvTitle());

        clickMenu(screen.toolbar, 0);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
