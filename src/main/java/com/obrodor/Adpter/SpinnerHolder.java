/*
 * Holds the single name view of one user row.
 */
package com.obrodor.Adpter;

import android.widget.TextView;

class SpinnerHolder {
    TextView tv_name;
}
