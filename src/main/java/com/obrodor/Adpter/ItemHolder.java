/*
 * Row view cache; each adapter fills only the fields its layout provides.
 */
package com.obrodor.Adpter;

import android.widget.TextView;

class ItemHolder {
    TextView tv_name;
    TextView tv_content1;
    TextView tv_content2;
    TextView tv_content3;
    TextView tv_content4;
}
