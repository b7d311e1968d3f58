/*
 * Connects CompanyInfoAddActivity to its layout. The constructor looks up ll and the submit button
 * under the given root, which defaults to the window's decor view, stores them in the activity's
 * fields and routes clicks on the button to onViewClicked. unbind reverses this by clearing both
 * fields and the click listener.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CompanyInfoAddActivity_ViewBinding implements Unbinder {
    private CompanyInfoAddActivity target;

    private View btnSubmitView;

    public CompanyInfoAddActivity_ViewBinding(CompanyInfoAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyInfoAddActivity_ViewBinding(final CompanyInfoAddActivity target, View source) {
        this.target = target;
        target.ll = Utils.findRequiredViewAsType( source, R.id.ll, "field 'll'", LinearLayout.class );
        View submit = Utils.findRequiredView( source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'" );
        target.btnSubmit = Utils.castView( submit, R.id.btn_submit, "field 'btnSubmit'", Button.class );
        btnSubmitView = submit;
        // DebouncingOnClickListener filters repeated clicks before onViewClicked runs, on top of
        // the activity's own double-click check.
        submit.setOnClickListener( new DebouncingOnClickListener() {
                                       @Override
                                       public void doClick(View v) {
                                           target.onViewClicked();
                                       }
                                   } );
    }


    @Override
    public void unbind() {
        CompanyInfoAddActivity target = this.target;
        // A second unbind throws, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.btnSubmit = null;


        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
