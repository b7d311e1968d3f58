/*
 * Wires the views of a DataOpFragment layout into the fragment's fields and releases them again.
 * The constructor looks up each view by id under the given root view and stores it in the matching
 * field of the target. It also hooks clicks on the add icon to the fragment's onViewClicked.
 * unbind reverses all of this and can succeed only once; a second call throws.
 */
package com.obrodor.ui.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obrodor.R;

public class DataOpFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private DataOpFragment target;

  /**
   * Kept only so unbind can detach the click listener. The fragment's own ivAdd field is cleared
   * first, so it cannot serve for that.
   */
  private View viewIvAdd;

  @UiThread
  public DataOpFragment_ViewBinding(final DataOpFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found as a plain View first because the same instance is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    // The debouncing listener drops clicks that arrive before it re-arms after the previous one,
    // so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bgaRefresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.tvGatherDay = Utils.findRequiredViewAsType(source, R.id.tv_gather_day, "field 'tvGatherDay'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tvCount1'", TextView.class);
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tvCount2'", TextView.class);
    target.tvCount3 = Utils.findRequiredViewAsType(source, R.id.tv_count3, "field 'tvCount3'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvCount4 = Utils.findRequiredViewAsType(source, R.id.tv_count4, "field 'tvCount4'", TextView.class);
    target.tvCount5 = Utils.findRequiredViewAsType(source, R.id.tv_count5, "field 'tvCount5'", TextView.class);
    target.tvCount6 = Utils.findRequiredViewAsType(source, R.id.tv_count6, "field 'tvCount6'", TextView.class);
    target.tvGatherMonth = Utils.findRequiredViewAsType(source, R.id.tv_gather_month, "field 'tvGatherMonth'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvQualified = Utils.findRequiredViewAsType(source, R.id.tv_qualified, "field 'tvQualified'", TextView.class);
    target.ivQualified = Utils.findRequiredViewAsType(source, R.id.iv_qualified, "field 'ivQualified'", ImageView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.tvCount7 = Utils.findRequiredViewAsType(source, R.id.tv_count7, "field 'tvCount7'", TextView.class);
    target.tvCount8 = Utils.findRequiredViewAsType(source, R.id.tv_count8, "field 'tvCount8'", TextView.class);
    target.tvCount9 = Utils.findRequiredViewAsType(source, R.id.tv_count9, "field 'tvCount9'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
    target.tvCount10 = Utils.findRequiredViewAsType(source, R.id.tv_count10, "field 'tvCount10'", TextView.class);
    target.tvCount11 = Utils.findRequiredViewAsType(source, R.id.tv_count11, "field 'tvCount11'", TextView.class);
    target.tvCount12 = Utils.findRequiredViewAsType(source, R.id.tv_count12, "field 'tvCount12'", TextView.class);
    target.tvWeight1 = Utils.findRequiredViewAsType(source, R.id.tv_weight1, "field 'tvWeight1'", TextView.class);
    target.tvWeight2 = Utils.findRequiredViewAsType(source, R.id.tv_weight2, "field 'tvWeight2'", TextView.class);
    target.tvWeight3 = Utils.findRequiredViewAsType(source, R.id.tv_weight3, "field 'tvWeight3'", TextView.class);
    target.tvWeight4 = Utils.findRequiredViewAsType(source, R.id.tv_weight4, "field 'tvWeight4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field, so the fields can still be cleared
    // after the guard marks this binding as spent.
    DataOpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any later unbind hit the exception above.
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the fragment
    // instance lives on.
    target.tvTitle = null;
    target.ivAdd = null;
    target.llData = null;
    target.rv = null;
    target.mMangeNodata = null;
    target.bgaRefresh = null;
    target.tvGatherDay = null;
    target.tvTitle1 = null;
    target.tvContent1 = null;
    target.tvCount1 = null;
    target.tvCount2 = null;
    target.tvCount3 = null;
    target.tvTitle2 = null;
    target.tvContent2 = null;
    target.tvCount4 = null;
    target.tvCount5 = null;
    target.tvCount6 = null;
    target.tvGatherMonth = null;
    target.tvPlan = null;
    target.tvQualified = null;
    target.ivQualified = null;
    target.tvTitle3 = null;
    target.tvContent3 = null;
    target.tvCount7 = null;
    target.tvCount8 = null;
    target.tvCount9 = null;
    target.tvTitle4 = null;
    target.tvContent4 = null;
    target.tvCount10 = null;
    target.tvCount11 = null;
    target.tvCount12 = null;
    target.tvWeight1 = null;
    target.tvWeight2 = null;
    target.tvWeight3 = null;
    target.tvWeight4 = null;

    // Removing the listener breaks the view's reference to the anonymous listener, which captures
    // the fragment.
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
