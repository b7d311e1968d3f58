/*
 * Holds the views of one check-item row, found once in initConvertView and reused on each bind.
 */
package com.obrodor.Adpter;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

class ItemTypePreHolder {
    TextView tv_name, tv_status, tv_more;
    EditText et_content;
    Switch sw_status;
    CheckBox cb_status;
    RelativeLayout rl;
}
