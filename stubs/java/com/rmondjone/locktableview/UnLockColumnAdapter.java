// Stand-in for the LockTableView library (com.rmondjone.locktableview), written from the app's calls.
package com.rmondjone.locktableview;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The scrolling part of the table. In this stand-in LockTableView's row adapter draws both parts
 * of a row, so this type only carries the app's cell builder interface.
 */
public final class UnLockColumnAdapter {

    private UnLockColumnAdapter() {
    }

    public interface OnUnlockColumnCreateRowViewListener {
        /**
         * Fills rowLayout with the cells of one row after column 0 (cell i has width index i + 1);
         * isHead is true for the head row; rowHeight is this row's height in dp.
         */
        void createRowView(LinearLayout rowLayout, List<TableBean> list, boolean isHead, int cellPadding,
                           int rowHeight, ArrayList<Integer> columnMaxWidths);
    }
}
