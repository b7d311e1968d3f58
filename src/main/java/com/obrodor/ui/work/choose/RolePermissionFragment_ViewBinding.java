/*
 * Binds RolePermissionFragment's seven views from its inflated layout and routes clicks on
 * btn_muti to onViewClicked. unbind nulls those fields and removes the click listener.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class RolePermissionFragment_ViewBinding implements Unbinder {

    private RolePermissionFragment target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View viewBtnMuti;

    public RolePermissionFragment_ViewBinding(final RolePermissionFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
        View view;
        // The description text names both the field and the click method in the error raised when
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
        target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
        viewBtnMuti = view;
        // The debouncing listener ignores a click that follows another too closely, so one tap
        // triggers updateText once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RolePermissionFragment target = this.target;
        // Throws on a second call, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.cbMuti = null;
        target.tvTitle = null;
        target.tvNum = null;
        target.btnDel = null;
        target.btnMuti = null;
        target.rlMuti = null;

        // Removes the click listener so the view no longer calls into the fragment after
        // unbinding.
        viewBtnMuti.setOnClickListener(null);
        viewBtnMuti = null;
    }
}
