/*
 * Binds UpdateNoticeListActivity's five view fields to the views with matching ids: the search
 * box, its container, the recycler list, the empty-data label and the pull-to-refresh scroll view.
 * unbind clears them again. Each lookup is required, so a missing id or a view of the wrong type
 * fails during construction with a message naming the field.
 */
package com.obrodor.ui.work;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class UpdateNoticeListActivity_ViewBinding implements Unbinder {
    private UpdateNoticeListActivity target;

    public UpdateNoticeListActivity_ViewBinding(UpdateNoticeListActivity target) {
        // Searches the window's decor view, so views from the whole content layout set by
        // setContentView are found.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateNoticeListActivity_ViewBinding(UpdateNoticeListActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
        target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
        target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdateNoticeListActivity target = this.target;
        // Only one unbind is allowed; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the activity is dropped before the view fields are nulled, so the
        // binding no longer holds the activity after unbind.
        this.target = null;

        target.etSearch = null;
        target.flEt = null;
        target.lv = null;
        target.mPullToRefreshScrollView = null;
        target.mMangeNodata = null;
    }
}
