// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls: the time
// after every turn of a wheel.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
