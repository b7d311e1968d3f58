package com.obrodor.widget;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * A CommonAdapter whose rows depend on their place in the list (the last row opens its menu
 * upwards), so a load that appends rows redraws them all.
 */
public abstract class CommonAdapterNew<T> extends CommonAdapter<T> {

    public CommonAdapterNew(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    /**
     * After a page of {@code pageType} rows was loaded: every row is bound again.
     */
    public void notifyDataSetChanged(int pageType) {
        notifyDataSetChanged();
    }
}
