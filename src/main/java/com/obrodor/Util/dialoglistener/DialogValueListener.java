package com.obrodor.Util.dialoglistener;

/**
 * Hands the value entered or chosen in a dialog back to its screen.
 */
public interface DialogValueListener {
    void onValue(Object value);
}
