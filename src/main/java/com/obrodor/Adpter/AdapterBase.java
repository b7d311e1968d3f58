package com.obrodor.Adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of T, with a holder H kept in each row's tag. A subclass makes the
 * holder, inflates the row and binds an item; onReachBottom runs when the last row is shown.
 */
public abstract class AdapterBase<T, H> extends BaseAdapter {

    private final List<T> mList = new ArrayList<>();

    /**
     * Replaces the items and redraws the list; null clears it.
     */
    public void refreshData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            holder = getItemViewHolder();
            convertView = initConvertView(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        handlerData(mList, position, holder);
        if (position == mList.size() - 1) {
            onReachBottom();
        }
        return convertView;
    }

    protected abstract H getItemViewHolder();

    protected abstract View initConvertView(View convertView, H holder);

    protected abstract void handlerData(List<T> list, int position, H holder);

    protected abstract void onReachBottom();
}
