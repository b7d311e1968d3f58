/*
 * Starts the empty test screen and checks that the first child of the content frame is the
 * LinearLayout its layout inflates.
 */
package com.obrodor.test;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrodor.AppTestBase;

import org.junit.Test;

/** The empty test screen shows its (empty) layout. */
public class TextActivityTest extends AppTestBase {

    @Test
    public void showsItsLayout() {
        ViewGroup content = start(TextActivity.class).findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
