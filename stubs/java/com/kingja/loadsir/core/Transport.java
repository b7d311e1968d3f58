// Stand-in for the LoadSir library (com.kingja.loadsir), written from the app's calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Adjusts the page of one state (see LoadService.setCallBack). */
public interface Transport {
    void order(Context context, View view);
}
