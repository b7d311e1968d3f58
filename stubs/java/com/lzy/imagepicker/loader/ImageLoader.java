// Stand-in for the ImagePicker library (com.lzy.imagepicker), written from the app's calls: how the
// picker and the app show an image file; the app hands in its own (Picasso) implementation.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
