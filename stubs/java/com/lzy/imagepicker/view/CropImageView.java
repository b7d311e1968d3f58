// Stand-in for the ImagePicker library (com.lzy.imagepicker), written from the app's calls: only the
// shape of the crop frame is named by the app (see ImagePicker about cropping).
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
