/*
 * Connects the edit screen's layout to its fields using ButterKnife's Utils lookups. Clicks on the
 * shift and operator text views are routed to the target's onViewClicked, and unbind undoes both
 * the field assignments and the click listeners.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class SubmitFirstInfEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. This field is how a second unbind is detected.
   */
  private SubmitFirstInfEditActivity target;

  /**
   * These references are kept only so that unbind can remove the click listeners.
   */
  private View tvShiftView;
  private View tvOperatorView;

  /**
   * Uses the window's decor view as the search root, so it only works after the content view has
   * been set, which onCreate does before calling ButterKnife.bind.
   */
  public SubmitFirstInfEditActivity_ViewBinding(SubmitFirstInfEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitFirstInfEditActivity_ViewBinding(final SubmitFirstInfEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
    // name is used in the error message.
    target.tvCheckMan = Utils.findRequiredViewAsType(source, R.id.tv_check_man, "field 'tvCheckMan'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    target.rlCheckTime = Utils.findRequiredViewAsType(source, R.id.rl_check_time, "field 'rlCheckTime'", RelativeLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    // The lookup and the cast are separate steps here because the raw view also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_shift, "field 'tvShift' and method 'onViewClicked'");
    target.tvShift = Utils.castView(view, R.id.tv_shift, "field 'tvShift'", TextView.class);
    tvShiftView = view;
    // A debouncing listener drops a repeat click that arrives right after the first one, so a
    // single tap opens only one picker dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShift = Utils.findRequiredViewAsType(source, R.id.rl_shift, "field 'rlShift'", RelativeLayout.class);
    target.tvOperatorTitle = Utils.findRequiredViewAsType(source, R.id.tv_operator_title, "field 'tvOperatorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operator, "field 'tvOperator' and method 'onViewClicked'");
    target.tvOperator = Utils.castView(view, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    tvOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOperator = Utils.findRequiredViewAsType(source, R.id.rl_operator, "field 'rlOperator'", RelativeLayout.class);
    target.tvQualified = Utils.findRequiredViewAsType(source, R.id.tv_qualified, "field 'tvQualified'", TextView.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", Switch.class);
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", ClearEditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.etAddNumber = Utils.findRequiredViewAsType(source, R.id.et_AddNumber, "field 'etAddNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    SubmitFirstInfEditActivity target = this.target;
    // Calling unbind a second time is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckMan = null;
    target.rlCheck = null;
    target.tvCheckTime = null;
    target.rlCheckTime = null;
    target.rlMore = null;
    target.tvShift = null;
    target.rlShift = null;
    target.tvOperatorTitle = null;
    target.tvOperator = null;
    target.rlOperator = null;
    target.tvQualified = null;
    target.sw = null;
    target.etOrderRemark = null;
    target.ll = null;
    target.etAddNumber = null;

    // Removing the listeners drops their hold on target, since each anonymous listener captures
    // it.
    tvShiftView.setOnClickListener(null);
    tvShiftView = null;
    tvOperatorView.setOnClickListener(null);
    tvOperatorView = null;
  }
}
