/*
 * Binds the views of a health day report layout to the fields of a CompanyHealthDayReportActivity
 * and wires its two clickable views to the activity's onViewClicked handlers. The constructor runs
 * against an already inflated view tree, and each lookup must find its id there. unbind reverses
 * this once: it nulls every field and detaches both click listeners, and a second call throws.
 */
package com.obrodor.ui.health;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.xclcharts.view.StackBarChartHealthView;
import com.google.android.material.tabs.TabLayout;
import com.tencent.smtt.sdk.WebView;
import com.obrodor.R;
import com.obrodor.widget.ResizableImageView;

public class CompanyHealthDayReportActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as cleared, which is how a repeated
   * unbind is detected.
   */
  private CompanyHealthDayReportActivity target;

  /**
   * The submit button, kept so unbind can remove its click listener after the activity's field has
   * been nulled.
   */
  private View view7f090116;

  /**
   * The time text view, kept so that its listener can be removed in the same way.
   */
  private View view7f090907;

  /**
   * Searches from the window's decor view, so every id must resolve somewhere in the activity's
   * whole window.
   */
  public CompanyHealthDayReportActivity_ViewBinding(CompanyHealthDayReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyHealthDayReportActivity_ViewBinding(final CompanyHealthDayReportActivity target,
      View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener; the other views go
    // straight through findRequiredViewAsType.
    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ResizableImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rbWorkNo = Utils.findRequiredViewAsType(source, R.id.rb_work_no, "field 'rbWorkNo'", RadioButton.class);
    target.rbWorkYes = Utils.findRequiredViewAsType(source, R.id.rb_work_yes, "field 'rbWorkYes'", RadioButton.class);
    target.et4UserCount = Utils.findRequiredViewAsType(source, R.id.et4_user_Count, "field 'et4UserCount'", EditText.class);
    target.et5CapacityRate = Utils.findRequiredViewAsType(source, R.id.et5_capacityRate, "field 'et5CapacityRate'", EditText.class);
    target.et6ReworkCount = Utils.findRequiredViewAsType(source, R.id.et6_reworkCount, "field 'et6ReworkCount'", EditText.class);
    target.et7QuarantineCount = Utils.findRequiredViewAsType(source, R.id.et7_quarantineCount, "field 'et7QuarantineCount'", EditText.class);
    target.et8RebackCount = Utils.findRequiredViewAsType(source, R.id.et8_rebackCount, "field 'et8RebackCount'", EditText.class);
    target.et9HealthCount = Utils.findRequiredViewAsType(source, R.id.et9_healthCount, "field 'et9HealthCount'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rbAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree, "field 'rbAgree'", RadioButton.class);
    // Looked up untyped first, so the same view can be stored for unbind and also cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit', method 'onViewClicked', and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f090116 = view;
    // The debouncing listener collapses rapid repeated taps into a single handling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both overloads run on every tap, the no-argument one first; swapping them changes which
        // handler sees the click first.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", StackBarChartHealthView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view7f090907 = view;
    // Unlike submit, the time view calls only the overload that takes the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  public void unbind() {
    CompanyHealthDayReportActivity target = this.target;
    // A second call lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above trips on any later call.
    this.target = null;

    target.ivBanner = null;
    target.tvCompany = null;
    target.tvAdd = null;
    target.rbWorkNo = null;
    target.rbWorkYes = null;
    target.et4UserCount = null;
    target.et5CapacityRate = null;
    target.et6ReworkCount = null;
    target.et7QuarantineCount = null;
    target.et8RebackCount = null;
    target.et9HealthCount = null;
    target.rv = null;
    target.rbAgree = null;
    target.btnSubmit = null;
    target.tl = null;
    target.ll1 = null;
    target.ll2 = null;
    target.chart = null;
    target.tvTime = null;
    target.rvCard = null;
    target.wv = null;

    // Detaching through the stored views removes listeners that still capture the activity.
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f090907.setOnClickListener(null);
    view7f090907 = null;
  }
}
