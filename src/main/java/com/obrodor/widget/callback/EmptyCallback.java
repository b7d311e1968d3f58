/*
 * Supplies the layout for the empty-state view shown by LoadSir.
 */
package com.obrodor.widget.callback;

import com.kingja.loadsir.callback.Callback;
import com.obrodor.R;

public class EmptyCallback extends Callback {
    @Override protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
