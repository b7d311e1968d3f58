/*
 * Holds the name, time and icon views of one shift row, set by ShiftAdapter.
 */
package com.obrodor.Adpter;

import android.widget.ImageView;
import android.widget.TextView;

class ShiftHoledr {
    public TextView tv_name;
    public TextView tv_time_start;
    public TextView tv_time_end;
    public ImageView iv_edit;
    public ImageView iv_del;
}
