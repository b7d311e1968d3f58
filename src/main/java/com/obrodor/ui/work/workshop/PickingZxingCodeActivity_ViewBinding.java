/*
 * Binds PickingZxingCodeActivity's toolbar, image, text and button views to its fields, and sends
 * clicks on btn1 and btn2 to onViewClicked(View). Lookups run under the given source view, which
 * is the window's decor view when only the activity is passed. unbind() nulls all eleven fields,
 * then removes both button listeners, and throws if it is called again.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PickingZxingCodeActivity_ViewBinding implements Unbinder {
  private PickingZxingCodeActivity target;

  /**
   * Untyped references to the two buttons, used only by unbind() to remove their listeners.
   */
  private View btn1ClickView;

  private View btn2ClickView;

  public PickingZxingCodeActivity_ViewBinding(PickingZxingCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickingZxingCodeActivity_ViewBinding(final PickingZxingCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // idToolBar is cast to the androidx Toolbar, so a layout that puts another Toolbar class at
    // R.id.id_tool_bar fails here at runtime.
    target.idToolBar = Utils.findRequiredViewAsType(source, R.id.id_tool_bar, "field 'idToolBar'", Toolbar.class);
    // The image and the display texts get no listeners; only the two buttons feed onViewClicked.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // The view is found once and then stored twice: cast into btn1 for the activity, and untyped
    // in btn1ClickView for unbind().
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1ClickView = view;
    // Debouncing drops a second click that arrives before the first is handled, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    btn2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PickingZxingCodeActivity target = this.target;
    // target is nulled on the first call, so a repeat unbind() throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.idToolBar = null;
    target.iv = null;
    target.tvId = null;
    target.linearLayout2 = null;
    target.tv4 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.btn1 = null;
    target.btn2 = null;

    // Each anonymous listener captured the final target, so removing it keeps the views from
    // reaching a finished activity.
    btn1ClickView.setOnClickListener(null);
    btn1ClickView = null;
    btn2ClickView.setOnClickListener(null);
    btn2ClickView = null;
  }
}
