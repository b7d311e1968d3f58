// Stand-in for the LockTableView library (com.rmondjone.locktableview), written from the app's calls.
package com.rmondjone.locktableview;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The locked first column. In this stand-in LockTableView's row adapter draws both parts of a row,
 * so this type only carries the app's cell builder interface.
 */
public final class LockColumnAdapter {

    private LockColumnAdapter() {
    }

    public interface OnLockColumnCreateRowViewListener {
        /**
         * Fills rowLayout with the locked cell of body row position: list holds column 0 of every
         * body row; isSwipe is true when the head row is drawn apart, so the row heights list is
         * one ahead (index 0 is the head's). Widths and heights are in dp.
         */
        void createRowView(LinearLayout rowLayout, List<TableBean> list, int position, boolean isSwipe,
                           int cellPadding, ArrayList<Integer> columnMaxWidths, ArrayList<Integer> rowMaxHeights);
    }
}
