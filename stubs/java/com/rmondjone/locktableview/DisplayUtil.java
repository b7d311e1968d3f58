// Stand-in for the LockTableView library (com.rmondjone.locktableview), written from the app's calls.
package com.rmondjone.locktableview;

import android.content.Context;

public class DisplayUtil {

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
