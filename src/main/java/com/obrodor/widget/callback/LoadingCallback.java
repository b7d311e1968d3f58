package com.obrodor.widget.callback;

import com.kingja.loadsir.callback.Callback;
import com.obrodor.R;

public class LoadingCallback extends Callback {
    /**
     * LoadSir inflates this layout while the page is loading, its default state.
     */
    @Override protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
