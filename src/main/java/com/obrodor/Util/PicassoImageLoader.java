package com.obrodor.Util;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * The image picker shows its images through Picasso: web addresses as they are, other paths as
 * files.
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (path != null && path.startsWith("http")) {
            Picasso.with(activity).load(path).resize(width, height).centerInside().into(imageView);
        } else {
            Picasso.with(activity).load(new File(path)).resize(width, height).centerInside().into(imageView);
        }
    }
}
