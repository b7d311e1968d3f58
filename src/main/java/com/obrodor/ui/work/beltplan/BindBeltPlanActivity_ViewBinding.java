/*
 * Connects the annotated fields of `BindBeltPlanActivity` to their views by resource id, and sends
 * clicks on `btn2` to `onViewClicked` through a debouncing listener. `unbind` reverses this once,
 * clearing the fields and the listener.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class BindBeltPlanActivity_ViewBinding implements Unbinder {
    private BindBeltPlanActivity target;
    private View btn2View;

    public BindBeltPlanActivity_ViewBinding(BindBeltPlanActivity target) {
        // Without an explicit root, views are looked up from the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BindBeltPlanActivity_ViewBinding(final BindBeltPlanActivity target, View source) {
        this.target = target;

        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
        target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
        // The view is kept in a field so that `unbind` can detach its click listener.
        btn2View = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
        target.btn2 = Utils.castView(btn2View, R.id.btn2, "field 'btn2'", SuperButton.class);
        // Debouncing ignores rapid repeat taps, so one tap cannot start `report` twice.
        btn2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BindBeltPlanActivity target = this.target;
        // A second `unbind` throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.mPullToRefreshScrollView = null;
        target.btn2 = null;
        target.tvAlert = null;
        target.ll = null;

        btn2View.setOnClickListener(null);
        btn2View = null;
    }
}
