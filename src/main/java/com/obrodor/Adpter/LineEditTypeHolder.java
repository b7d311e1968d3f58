/*
 * Caches the four text views of one history row.
 */
package com.obrodor.Adpter;

import android.widget.TextView;

class LineEditTypeHolder {

    public TextView tv_name, tv_time, tv_operator, tv_time_change;
}
