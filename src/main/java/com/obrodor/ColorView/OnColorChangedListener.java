/*
 * Callback that receives a color as a single int value.
 */
package com.obrodor.ColorView;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
