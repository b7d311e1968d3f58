/*
 * Binds X5Activity's WebView and back icon to its fields and routes back-icon clicks to
 * onViewClicked. unbind reverses this and may run only once, since it clears target first and a
 * second call throws.
 */
package com.obrodor.ui.data.report;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.obrodor.R;

public class X5Activity_ViewBinding implements Unbinder {
  private X5Activity target;

  /**
   * Held so unbind can detach the listener after target.ivBack has been nulled.
   */
  private View viewIvBack;

  public X5Activity_ViewBinding(X5Activity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public X5Activity_ViewBinding(final X5Activity target, View source) {
    this.target = target;

    View view;
    target.wvBase = Utils.findRequiredViewAsType(source, R.id.wv_base, "field 'wvBase'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debounced, so rapid repeat taps on the back icon trigger one handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    X5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvBase = null;
    target.ivBack = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
