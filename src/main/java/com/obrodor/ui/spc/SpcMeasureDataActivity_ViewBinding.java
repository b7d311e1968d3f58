/*
 * Connects SpcMeasureDataActivity's eleven view fields to views found by id under a root view. It
 * also routes clicks on the time-choose text, the choose text and the empty-state add button to
 * the activity's onViewClicked. Those three views are kept in their own fields so that unbind can
 * detach their listeners after it has cleared the activity's fields.
 */
package com.obrodor.ui.spc;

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

public class SpcMeasureDataActivity_ViewBinding implements Unbinder {
  private SpcMeasureDataActivity target;

  /**
   * Holds the clickable view apart from target.tvTimeChoose so its listener can still be removed
   * in unbind; viewTvChoose and viewBtnEmptyAdd below serve the same purpose.
   */
  private View viewTvTimeChoose;

  private View viewTvChoose;

  private View viewBtnEmptyAdd;

  /**
   * Defaults the lookup root to the activity window's decor view.
   */
  public SpcMeasureDataActivity_ViewBinding(SpcMeasureDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpcMeasureDataActivity_ViewBinding(final SpcMeasureDataActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The view is looked up and cast in two steps because the untyped reference is also needed for
    // the listener. The description string names both the field and the method, and it appears in
    // the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_time_choose, "field 'tvTimeChoose' and method 'onViewClicked'");
    target.tvTimeChoose = Utils.castView(view, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    viewTvTimeChoose = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks. doClick passes the
    // clicked view, so onViewClicked has to tell its three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    viewTvChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are bound without listeners.
    target.idToolBar = Utils.findRequiredViewAsType(source, R.id.id_tool_bar, "field 'idToolBar'", Toolbar.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    viewBtnEmptyAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpcMeasureDataActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tvToolbarTitle = null;
    target.tvTimeChoose = null;
    target.tvChoose = null;
    target.idToolBar = null;
    target.contentView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;
    target.tvTop = null;
    target.llTop = null;

    // Listeners are detached from the saved views because each listener keeps a reference to
    // target.
    viewTvTimeChoose.setOnClickListener(null);
    viewTvTimeChoose = null;
    viewTvChoose.setOnClickListener(null);
    viewTvChoose = null;
    viewBtnEmptyAdd.setOnClickListener(null);
    viewBtnEmptyAdd = null;
  }
}
