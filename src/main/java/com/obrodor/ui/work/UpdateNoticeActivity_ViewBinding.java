/*
 * Binds UpdateNoticeActivity's four view fields to the views with matching ids, and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * during construction with a message naming the field.
 */
package com.obrodor.ui.work;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.tbs.SuperFileView2;

public class UpdateNoticeActivity_ViewBinding implements Unbinder {
    private UpdateNoticeActivity target;

    public UpdateNoticeActivity_ViewBinding(UpdateNoticeActivity target) {
        // Searches the window's decor view, which covers the whole content layout set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateNoticeActivity_ViewBinding(UpdateNoticeActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvUpdateRange = Utils.findRequiredViewAsType(source, R.id.tv_updateRange, "field 'tvUpdateRange'", TextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_updateTime, "field 'tvUpdateTime'", TextView.class);
        target.readerView = Utils.findRequiredViewAsType(source, R.id.readerView, "field 'readerView'", SuperFileView2.class);
    }

    @Override
    public void unbind() {
        UpdateNoticeActivity target = this.target;
        // unbind works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the activity is dropped before the fields are cleared, so the binding
        // no longer holds the activity.
        this.target = null;

        target.tvTitle = null;
        target.tvUpdateRange = null;
        target.tvUpdateTime = null;
        target.readerView = null;
    }
}
