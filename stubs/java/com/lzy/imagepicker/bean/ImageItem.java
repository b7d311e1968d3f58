// Stand-in for the ImagePicker library (com.lzy.imagepicker), written from the app's calls: one
// chosen image, handed back by its file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
