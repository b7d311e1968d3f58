/*
 * Connects RetrofitTestActivity's button4 and textView5 fields to views found under a source view
 * and routes button clicks to onViewClicked; unbind undoes all of it.
 */
package com.obrodor.test;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class RetrofitTestActivity_ViewBinding implements Unbinder {
  private RetrofitTestActivity target;

  private View button4View;

  /**
   * Searches from the window's decor view, so the content view must already be set when this runs.
   */
  public RetrofitTestActivity_ViewBinding(RetrofitTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetrofitTestActivity_ViewBinding(final RetrofitTestActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent, using the field and method description as the error text.
    view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'onViewClicked'");
    target.button4 = Utils.castView(view, R.id.button4, "field 'button4'", Button.class);
    button4View = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
  }

  @Override
  public void unbind() {
    RetrofitTestActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button4 = null;
    target.textView5 = null;

    button4View.setOnClickListener(null);
    button4View = null;
  }
}
