/*
 * Row view cache for ItemTypeCheckAdapter: name, status, detail link, number field, switch and row
 * background.
 */
package com.obrodor.Adpter;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

class ItemTypeCheckHolder {
    TextView tv_name;
    TextView tv_status;
    TextView tv_more;
    EditText et_content;
    Switch sw_status;
    RelativeLayout rl;
}
