/*
 * Binds BeltPlanRedistributionActivity's linear layout, scroll view and two buttons from a source
 * view into the activity's fields with ButterKnife. Both buttons send their clicks to
 * onViewClicked with the clicked view. unbind undoes all of this and may run only once per
 * binding.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class BeltPlanRedistributionActivity_ViewBinding implements Unbinder {
  private BeltPlanRedistributionActivity target;

  private View viewBtnOk;

  private View viewBtnOk2;

  public BeltPlanRedistributionActivity_ViewBinding(BeltPlanRedistributionActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so the content
    // view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BeltPlanRedistributionActivity_ViewBinding(final BeltPlanRedistributionActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // The debouncing listener hands over the clicked view, so onViewClicked can tell btnOk from
    // btnOk2 by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok2, "field 'btnOk2' and method 'onViewClicked'");
    target.btnOk2 = Utils.castView(view, R.id.btn_ok2, "field 'btnOk2'", Button.class);
    viewBtnOk2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BeltPlanRedistributionActivity target = this.target;
    // Nulling target right after this check makes a second unbind fail here instead of reaching
    // the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;
    target.sv = null;
    target.btnOk2 = null;

    // Listeners are detached through the saved views because the activity's button fields were
    // just nulled.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnOk2.setOnClickListener(null);
    viewBtnOk2 = null;
  }
}
