/*
 * Opens the full-screen preview with an imgpath extra and checks that the image view gets a
 * drawable and that tapping it finishes the screen.
 */
package com.obrodor.camera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ImageView;

import com.obrodor.AppTestBase;
import com.obrodor.R;

import org.junit.Test;

/** The full-screen preview that a photo strip opens with the picture's path. */
public class PreviewImgActivityTest extends AppTestBase {

    @Test
    public void showsThePictureAndClosesOnATap() {
        Bundle b = new Bundle();
        // An android.resource URI built from the package name and a mipmap id lets the picture
        // load without any file on disk.
        b.putString("imgpath", "android.resource://" + app().getPackageName() + "/" + R.mipmap.baselogo);
        PreviewImgActivity screen = start(PreviewImgActivity.class, b);
        ImageView image = screen.findViewById(R.id.large_image);
        assertNotNull(image.getDrawable());

        image.performClick();
        idle();
        assertTrue(screen.isFinishing());
    }
}
