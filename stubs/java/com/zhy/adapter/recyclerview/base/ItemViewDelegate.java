// Stand-in for the base-rvadapter library (com.zhy.adapter.recyclerview), written from the app's calls.
package com.zhy.adapter.recyclerview.base;

/**
 * One row kind of a {@link com.zhy.adapter.recyclerview.MultiItemTypeAdapter}: its layout, which items it
 * draws, and how it binds one.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
