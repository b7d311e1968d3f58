/*
 * Binds the views of the ZxingCodeActivity layout to the activity's fields and sends clicks on its
 * two buttons to the activity's onViewClicked. The constructor looks up each required view by id
 * under a source view and stores it in the matching field. It also keeps both button views in
 * fields of its own, so that unbind can later detach their listeners. unbind clears target before
 * anything else, so it can run only once: a second call throws.
 */
package com.obrodor.ui.print;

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

public class ZxingCodeActivity_ViewBinding implements Unbinder {
  private ZxingCodeActivity target;

  /**
   * Holds the first button so that unbind can remove its click listener.
   */
  private View view7f0900bf;

  private View view7f0900c0;

  /**
   * Uses the activity window's decor view as the root, so every id lookup searches the whole
   * window content.
   */
  public ZxingCodeActivity_ViewBinding(ZxingCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZxingCodeActivity_ViewBinding(final ZxingCodeActivity target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.idToolBar = Utils.findRequiredViewAsType(source, R.id.id_tool_bar, "field 'idToolBar'", Toolbar.class);
    // One lookup serves both the field and the click wiring, and the description names both, so a
    // missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    view7f0900bf = view;
    // Both buttons call the same handler and pass the clicked view, so onViewClicked must tell
    // them apart by that view; the debouncing listener swallows rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvIdTitle = Utils.findRequiredViewAsType(source, R.id.tv_id_title, "field 'tvIdTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ZxingCodeActivity target = this.target;
    // Clearing target first makes a second call fail here instead of dereferencing listener fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv1 = null;
    target.tvToolbarTitle = null;
    target.idToolBar = null;
    target.btn1 = null;
    target.btn2 = null;
    target.linearLayout2 = null;
    target.tv4 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvId = null;
    target.tvIdTitle = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
