/*
 * Connects UserWorkareaConfigActivity to its layout: the constructor looks up each required view
 * by id, stores it in the matching activity field and hooks btn_ok to onViewClicked. unbind undoes
 * this once by nulling the fields and the button's listener, and it throws if called again.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class UserWorkareaConfigActivity_ViewBinding implements Unbinder {
  private UserWorkareaConfigActivity target;

  /**
   * Kept so unbind can remove btn_ok's listener after the activity fields are cleared.
   */
  private View view7f0900f9;

  /**
   * Uses the window's decor view as the root in which ids are searched.
   */
  public UserWorkareaConfigActivity_ViewBinding(UserWorkareaConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserWorkareaConfigActivity_ViewBinding(final UserWorkareaConfigActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // Required lookups throw when the id is absent, so a layout that drops this view fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserWorkareaConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.fl = null;
    target.btnOk = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
