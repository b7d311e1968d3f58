/*
 * Shows data-analysis entries as rows in a RecyclerView and lets them be reordered. A touch-down
 * on a row's handle hands the holder to the OnStartDragListener. onItemMove swaps the two entries
 * in the shared list and announces the move, so the list's order follows the drag. Taps and long
 * presses go to an optional ItemClickListener with the row's current position.
 */
package com.obrodor.Adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.JavaBean.DataAnalysisTypeEntity;
import com.obrodor.R;
import com.obrodor.widget.data_sort.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The data-analysis cards in their order: each row shows the title, and touching its handle
 * starts a drag that moves the row in the list.
 */
public class DataSortAdapter extends RecyclerView.Adapter<DataSortAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);

        void onItemLongClick(RecyclerView.ViewHolder holder, int position);
    }

    private final Activity activity;
    /**
     * The caller's list, held by reference, so whoever passed it in sees the order that onItemMove
     * changes.
     */
    private final ArrayList<DataAnalysisTypeEntity> list;
    private final OnStartDragListener dragListener;
    private ItemClickListener itemClickListener;

    public DataSortAdapter(Activity activity, ArrayList<DataAnalysisTypeEntity> list, OnStartDragListener dragListener) {
        this.activity = activity;
        this.list = list;
        this.dragListener = dragListener;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Exchanges the entries at the two positions, so a move from 2 to 3 swaps those two titles.
     * The list is updated before notifyItemMoved so that any row rebound afterwards reads the new
     * order.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_data_sort, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.ivDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Only a touch-down starts a drag; returning false leaves the event
                    // unconsumed, so the view's own touch handling still runs.
                    dragListener.onStartDrag(holder);
                }
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition is read at click time because the position given at bind
                    // time goes stale once rows have moved without being rebound.
                    itemClickListener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(holder, holder.getAdapterPosition());
                }
                // Returning true marks the long press as handled, so no ordinary click follows it,
                // even when no listener is set.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the title and handle views once per created row, so binding does not search the
     * view tree again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final ImageView ivDrag;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivDrag = itemView.findViewById(R.id.iv_drag);
        }
    }
}
