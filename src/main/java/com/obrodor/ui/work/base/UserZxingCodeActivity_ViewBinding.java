/*
 * ButterKnife view binding for UserZxingCodeActivity. The constructor finds each annotated view
 * under the source view and assigns it to the activity's field, and it attaches debouncing click
 * listeners on btn1 and btn2 that call onViewClicked. unbind clears those fields and listeners and
 * may run only once.
 */
package com.obrodor.ui.work.base;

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
import com.obrodor.widget.ClearEditText;

public class UserZxingCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call detectable.
   */
  private UserZxingCodeActivity target;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View btn1View;

  private View btn2View;

  public UserZxingCodeActivity_ViewBinding(UserZxingCodeActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public UserZxingCodeActivity_ViewBinding(final UserZxingCodeActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has the wrong type; the quoted text names the
    // field in the error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.idToolBar = Utils.findRequiredViewAsType(source, R.id.id_tool_bar, "field 'idToolBar'", Toolbar.class);
    View view;
    // Found and cast in two steps because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1View = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    UserZxingCodeActivity target = this.target;
    // A second call throws instead of clearing twice.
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
    target.etNum = null;

    // Removing the listeners drops the views' references back to the activity.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}
