/*
 * Connects a ShiftAddActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's fields. It gives the save button and six row
 * containers click listeners that all forward to the activity's single onViewClicked handler,
 * passing the clicked view. Those seven clickable views are also kept in this object's own fields
 * so unbind can detach their listeners later. unbind clears the activity's view fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class ShiftAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ShiftAddActivity target;

  /**
   * The seven views carrying click listeners, kept here so unbind can remove each listener after
   * the activity's own fields have been nulled.
   */
  private View btnSaveView;
  private View rlTimeStartView;
  private View rlTimeEndView;
  private View rlDepView;
  private View rlDayView;
  private View rlTallyStartView;
  private View rlTallyEndView;

  public ShiftAddActivity_ViewBinding(ShiftAddActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the
    // activity's content, which means this has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShiftAddActivity_ViewBinding(final ShiftAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, instead of leaving the field null.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    View view;
    // Clickable views are found once as a plain View and then cast for the typed field, so the
    // same reference serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap on save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, and it is the only thing that tells the seven
        // click sources apart inside the shared handler.
        target.onViewClicked(p0);
      }
    });
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time_start, "field 'rlTimeStart' and method 'onViewClicked'");
    target.rlTimeStart = Utils.castView(view, R.id.rl_time_start, "field 'rlTimeStart'", RelativeLayout.class);
    rlTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time_end, "field 'rlTimeEnd' and method 'onViewClicked'");
    target.rlTimeEnd = Utils.castView(view, R.id.rl_time_end, "field 'rlTimeEnd'", RelativeLayout.class);
    rlTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tvDep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dep, "field 'rlDep' and method 'onViewClicked'");
    target.rlDep = Utils.castView(view, R.id.rl_dep, "field 'rlDep'", RelativeLayout.class);
    rlDepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDepName = Utils.findRequiredViewAsType(source, R.id.tv_dep_name, "field 'tvDepName'", TextView.class);
    target.tvDayName = Utils.findRequiredViewAsType(source, R.id.tv_day_name, "field 'tvDayName'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_day, "field 'rlDay' and method 'onViewClicked'");
    target.rlDay = Utils.castView(view, R.id.rl_day, "field 'rlDay'", RelativeLayout.class);
    rlDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTallyStart = Utils.findRequiredViewAsType(source, R.id.tv_tally_start, "field 'tvTallyStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tally_start, "field 'rlTallyStart' and method 'onViewClicked'");
    target.rlTallyStart = Utils.castView(view, R.id.rl_tally_start, "field 'rlTallyStart'", RelativeLayout.class);
    rlTallyStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTallyEnd = Utils.findRequiredViewAsType(source, R.id.tv_tally_end, "field 'tvTallyEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tally_end, "field 'rlTallyEnd' and method 'onViewClicked'");
    target.rlTallyEnd = Utils.castView(view, R.id.rl_tally_end, "field 'rlTallyEnd'", RelativeLayout.class);
    rlTallyEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShiftAddActivity target = this.target;
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is nulled to block a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code that touches
    // them after unbind gets a NullPointerException.
    target.etName = null;
    target.btnSave = null;
    target.etNo = null;
    target.tvTimeStart = null;
    target.rlTimeStart = null;
    target.tvTimeEnd = null;
    target.rlTimeEnd = null;
    target.tvDep = null;
    target.rlDep = null;
    target.tvDepName = null;
    target.tvDayName = null;
    target.tvDay = null;
    target.rlDay = null;
    target.tvTallyStart = null;
    target.rlTallyStart = null;
    target.tvTallyEnd = null;
    target.rlTallyEnd = null;

    // Removing each listener drops the anonymous class that holds the activity; the stored view
    // reference is then released too.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    rlTimeStartView.setOnClickListener(null);
    rlTimeStartView = null;
    rlTimeEndView.setOnClickListener(null);
    rlTimeEndView = null;
    rlDepView.setOnClickListener(null);
    rlDepView = null;
    rlDayView.setOnClickListener(null);
    rlDayView = null;
    rlTallyStartView.setOnClickListener(null);
    rlTallyStartView = null;
    rlTallyEndView.setOnClickListener(null);
    rlTallyEndView = null;
  }
}
