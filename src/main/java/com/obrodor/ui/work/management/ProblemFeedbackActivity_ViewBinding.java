/*
 * Binds the views of the ProblemFeedbackActivity layout to the activity's fields, gives six
 * clickable views listeners that call its onViewClicked handlers, and undoes all of it in unbind.
 * The constructor looks up each view by id under a source view and casts it to the field's type.
 * It keeps a private reference to every view that got a listener, so unbind can detach exactly
 * those listeners later. The activity's fields are usable only after the constructor has run.
 * unbind may be called once; after it the fields are null and a second call throws.
 */
package com.obrodor.ui.work.management;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class ProblemFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and a null value is how a repeated
   * unbind is detected.
   */
  private ProblemFeedbackActivity target;

  /**
   * Each View field keeps a clicked view so unbind can remove its listener: this one holds
   * rl_select3, and the others hold tv_select, rl_select0, rl_select2, rl_select1 and btn_muti, as
   * assigned in the constructor.
   */
  private View view2131297449;

  private View view2131297451;

  private View view2131297446;

  private View view2131297448;

  private View view2131297450;

  private View view2131296470;

  /**
   * Searches the window's decor view, so every id is looked up in the whole activity window; the
   * activity's content view must already be set when this runs.
   */
  public ProblemFeedbackActivity_ViewBinding(ProblemFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call back into it; source is the root
   * searched for every id.
   */
  public ProblemFeedbackActivity_ViewBinding(final ProblemFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // another type, so a layout mismatch fails here rather than as a later null field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view2131297451 = view;
    // tvSelect's listener calls the no-argument onViewClicked, while every other listener in this
    // constructor passes the clicked view so the handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
    target.ivSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_select0, "field 'ivSelect0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select0, "field 'rlSelect0' and method 'onViewClicked'");
    target.rlSelect0 = Utils.castView(view, R.id.rl_select0, "field 'rlSelect0'", RelativeLayout.class);
    view2131297446 = view;
    // The four rl_select rows all go to onViewClicked(View); p0 is the only thing that tells them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select1, "field 'rlSelect1' and method 'onViewClicked'");
    target.rlSelect1 = Utils.castView(view, R.id.rl_select1, "field 'rlSelect1'", RelativeLayout.class);
    view2131297450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelect2 = Utils.findRequiredViewAsType(source, R.id.tv_select2, "field 'tvSelect2'", TextView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select2, "field 'rlSelect2' and method 'onViewClicked'");
    target.rlSelect2 = Utils.castView(view, R.id.rl_select2, "field 'rlSelect2'", RelativeLayout.class);
    view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelect3 = Utils.findRequiredViewAsType(source, R.id.tv_select3, "field 'tvSelect3'", TextView.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select3, "field 'rlSelect3' and method 'onViewClicked'");
    target.rlSelect3 = Utils.castView(view, R.id.rl_select3, "field 'rlSelect3'", RelativeLayout.class);
    view2131297449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    // btnMuti is the one Button among the clickable views, and its clicks reach the same
    // onViewClicked(View) as the rows.
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on get no listener, so no private reference is kept for them.
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the method null the field before clearing views, so any later
    // call hits the exception below.
    ProblemFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views bound above.
    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.tvSelect0 = null;
    target.ivSelect0 = null;
    target.rlSelect0 = null;
    target.tvSelect1 = null;
    target.ivSelect1 = null;
    target.rlSelect1 = null;
    target.tvSelect2 = null;
    target.ivSelect2 = null;
    target.rlSelect2 = null;
    target.tvSelect3 = null;
    target.ivSelect3 = null;
    target.rlSelect3 = null;
    target.llBase = null;
    target.cbMuti = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;

    // Listeners are removed only from the six views that received one, and each reference is then
    // nulled so this object no longer holds those views.
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131297450.setOnClickListener(null);
    view2131297450 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
