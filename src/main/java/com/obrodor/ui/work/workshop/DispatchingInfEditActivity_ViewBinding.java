/*
 * Binds the dispatch edit screen's form views to DispatchingInfEditActivity's fields and sends
 * taps on the rl_more row to its onViewClicked(View). The constructor finds each required view
 * under the root and casts it to the field's type, failing at once if an id is missing. It keeps
 * the row so unbind can later remove its listener. unbind clears every field and the listener and
 * may run only once.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class DispatchingInfEditActivity_ViewBinding implements Unbinder {
    private DispatchingInfEditActivity target;

    private View rlMoreView;

    public DispatchingInfEditActivity_ViewBinding(DispatchingInfEditActivity target) {
        // Searches from the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DispatchingInfEditActivity_ViewBinding(final DispatchingInfEditActivity target, View source) {
        this.target = target;

        target.etBatchNumber = Utils.findRequiredViewAsType(source, R.id.et_batch_number, "field 'etBatchNumber'", ClearEditText.class);
        target.etStoveNumber = Utils.findRequiredViewAsType(source, R.id.et_stove_number, "field 'etStoveNumber'", ClearEditText.class);
        target.etSendworkCountTitle = Utils.findRequiredViewAsType(source, R.id.et_sendwork_count_title, "field 'etSendworkCountTitle'", TextView.class);
        target.etSendworkCount = Utils.findRequiredViewAsType(source, R.id.et_sendwork_count, "field 'etSendworkCount'", ClearEditText.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);

        View view;
        // The row is stored both in the activity field and in rlMoreView, the copy being what
        // unbind uses to remove the debounced listener.
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
        target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        rlMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DispatchingInfEditActivity target = this.target;
        // A second call throws, because the target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etBatchNumber = null;
        target.etStoveNumber = null;
        target.etSendworkCountTitle = null;
        target.etSendworkCount = null;
        target.llMore = null;
        target.llOrder = null;
        target.scroll = null;
        target.ivMore = null;
        target.rlMore = null;

        // The listener captures the activity, so removing it lets the row stop keeping the
        // activity alive.
        rlMoreView.setOnClickListener(null);
        rlMoreView = null;
    }
}
