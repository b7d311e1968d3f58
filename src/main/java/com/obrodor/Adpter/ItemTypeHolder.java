/*
 * Row view cache holding a name view and a detail link.
 */
package com.obrodor.Adpter;

import android.widget.TextView;

class ItemTypeHolder {
    TextView tv_name;
    TextView tv_more;
}
