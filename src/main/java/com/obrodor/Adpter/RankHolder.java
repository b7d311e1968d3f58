/*
 * Holds the five views of one ranking row, set by RankAdapter.initConvertView.
 */
package com.obrodor.Adpter;

import android.widget.ImageView;
import android.widget.TextView;

class RankHolder {
    public TextView tv_number;
    public ImageView iv_head;
    public TextView tv_name;
    public ImageView iv_show;
    public TextView tv_status;
}
