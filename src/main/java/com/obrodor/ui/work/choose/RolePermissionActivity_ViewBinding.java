/*
 * Looks up the six views of RolePermissionActivity by id and assigns them to its fields, and
 * unbind sets those fields back to null.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class RolePermissionActivity_ViewBinding implements Unbinder {

    private RolePermissionActivity target;

    public RolePermissionActivity_ViewBinding(RolePermissionActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RolePermissionActivity_ViewBinding(RolePermissionActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RolePermissionActivity target = this.target;
        // A second unbind is rejected because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSelect = null;
        target.flEt = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ll = null;
    }
}
