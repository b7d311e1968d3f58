/*
 * Row view cache for ItemTypeCheckOldAdapter: name, status, detail link and switch.
 */
package com.obrodor.Adpter;

import android.widget.Switch;
import android.widget.TextView;

class ItemTypeCheckOldHolder {
	TextView tv_name;
	TextView tv_status;
	TextView tv_more;
	Switch sw_status;
}
