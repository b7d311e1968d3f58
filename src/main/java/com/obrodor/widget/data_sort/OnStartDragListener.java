package com.obrodor.widget.data_sort;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a row (from its drag handle).
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
