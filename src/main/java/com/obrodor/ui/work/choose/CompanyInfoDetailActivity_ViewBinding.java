/*
 * Connects CompanyInfoDetailActivity to its layout by finding the required ll view under the given
 * root, which defaults to the window's decor view, and storing it in the activity. unbind clears
 * that field and throws if it is called a second time.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CompanyInfoDetailActivity_ViewBinding implements Unbinder {
    private CompanyInfoDetailActivity target;

    public CompanyInfoDetailActivity_ViewBinding(CompanyInfoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyInfoDetailActivity_ViewBinding(final CompanyInfoDetailActivity target, View source) {
        this.target = target;
        target.ll = Utils.findRequiredViewAsType( source, R.id.ll, "field 'll'", LinearLayout.class );
    }


    @Override
    public void unbind() {
        CompanyInfoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
    }
}
