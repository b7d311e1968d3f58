/*
 * Connects ArtlineProgressInfActivity to its layout. The constructor looks up ll, sv and btn_ok
 * under a root view, which is the window's decor view when none is given. Clicks on btn_ok go to
 * onViewClicked through a debouncing listener, and unbind reverses this and can run only once.
 */
package com.obrodor.ui.work.depplan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.CustomScrollview;

public class ArtlineProgressInfActivity_ViewBinding implements Unbinder {
  private ArtlineProgressInfActivity target;

  private View view7f0900f9;

  public ArtlineProgressInfActivity_ViewBinding(ArtlineProgressInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArtlineProgressInfActivity_ViewBinding(final ArtlineProgressInfActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", CustomScrollview.class);
    // findRequiredView fails with an error naming the field and method when btn_ok is missing from
    // the layout.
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
    ArtlineProgressInfActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.sv = null;
    target.btnOk = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
