// Stand-in for the LoadSir library (com.kingja.loadsir), written from the app's calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One page state (loading, empty, error ...) that a LoadService can show in place of the
 * registered content: the subclass names its layout.
 */
public abstract class Callback {

    public interface OnReloadListener {
        /** The shown state's page was tapped. */
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /** Inflates this state's page. Used by LoadService. */
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(onCreateView(), null);
    }
}
