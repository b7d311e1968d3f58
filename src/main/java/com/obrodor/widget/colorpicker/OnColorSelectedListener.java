package com.obrodor.widget.colorpicker;

public interface OnColorSelectedListener {
    void onSelected(int color);
}
