/*
 * Connects TestNewLayoutActivity to its layout. The constructor finds both buttons and both
 * RecyclerViews as required views, stores them in the activity's fields, and gives each button a
 * debounced click listener that calls the same onViewClicked with the clicked view. The button
 * views are also kept here so unbind can remove their listeners. unbind nulls every field, and a
 * second call throws IllegalStateException.
 */
package com.obrodor.templateActivity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class TestNewLayoutActivity_ViewBinding implements Unbinder {
  private TestNewLayoutActivity target;

  /**
   * Kept only so unbind can remove the click listener from this exact view.
   */
  private View button1View;

  private View button2View;

  public TestNewLayoutActivity_ViewBinding(TestNewLayoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestNewLayoutActivity_ViewBinding(final TestNewLayoutActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onViewClicked'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onViewClicked'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    button2View = view;
    // A separate debounced listener instance per button, so each button is debounced on its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerViews get no click handling, only field binding, so unbind has nothing to detach
    // for them.
    target.commentsRecycleView = Utils.findRequiredViewAsType(source, R.id.commentsRecycleView, "field 'commentsRecycleView'", RecyclerView.class);
    target.reportInfoRecycleView = Utils.findRequiredViewAsType(source, R.id.reportInfoRecycleView, "field 'reportInfoRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestNewLayoutActivity target = this.target;
    // Nulling target before anything else makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button1 = null;
    target.button2 = null;
    target.commentsRecycleView = null;
    target.reportInfoRecycleView = null;

    // Removing the listeners drops their references to the activity.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
  }
}
