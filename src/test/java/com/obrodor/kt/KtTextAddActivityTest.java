/*
 * Starts the Kotlin screen and checks that the first child of the content frame is a LinearLayout,
 * the root its layout inflates.
 */
package com.obrodor.kt;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrodor.AppTestBase;

import org.junit.Test;

/** The Kotlin test screen shows its (empty) layout. */
public class KtTextAddActivityTest extends AppTestBase {

    @Test
    public void showsItsLayout() {
        ViewGroup content = start(KtTextAddActivity.class).findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
