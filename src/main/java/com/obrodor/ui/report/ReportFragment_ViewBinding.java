/*
 * Binds the views of ReportFragment's dashboard layout into its fields and connects the two rank
 * texts to its click handler, following ButterKnife's Unbinder contract. The constructor performs
 * every lookup eagerly against the supplied root, so binding must come after that root is
 * inflated, and any missing id or wrong widget class fails at once. Two clickable views are kept
 * privately so that unbind, which may be called at most once, can detach their listeners after
 * nulling each field on the target.
 */
package com.obrodor.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.demo.xclcharts.view.ArcLineChart01View;
import com.demo.xclcharts.view.PieChart01View;
import com.obrodor.R;
import com.obrodor.widget.CustomProgressBar;

import lib.kingja.switchbutton.SwitchMultiButton;

import me.itangqi.waveloadingview.WaveLoadingView;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a second unbind is detected.
   */
  private ReportFragment target;

  /**
   * Saved so unbind can detach the listener after tvEasyRank is nulled; the listener captures
   * target, so leaving it attached would keep the fragment reachable from the view.
   */
  private View viewTvEasyRank;

  /**
   * Same role as viewTvEasyRank, for the plan rank text.
   */
  private View viewTvPlanRank;

  /**
   * This is the only constructor, and it has no window fallback, so the caller passes the root
   * view; that view must already contain every id below.
   */
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks the id up under source and casts it. A missing id or a
    // view of another class throws IllegalStateException with the quoted field description in its
    // message, so a layout change that drops or retypes any of these views fails on bind rather
    // than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitleBase = Utils.findRequiredViewAsType(source, R.id.ll_title_base, "field 'llTitleBase'", LinearLayout.class);
    target.tvEasyTitle = Utils.findRequiredViewAsType(source, R.id.tv_easy_title, "field 'tvEasyTitle'", TextView.class);
    target.ivWarnEasy = Utils.findRequiredViewAsType(source, R.id.iv_warn_easy, "field 'ivWarnEasy'", ImageView.class);
    target.llEasy = Utils.findRequiredViewAsType(source, R.id.ll_easy, "field 'llEasy'", LinearLayout.class);
    target.pbEasy = Utils.findRequiredViewAsType(source, R.id.pb_easy, "field 'pbEasy'", CustomProgressBar.class);
    // The lookup and the cast are split so the raw view can be kept for listener removal; the
    // description names both the field and the method it feeds.
    view = Utils.findRequiredView(source, R.id.tv_easy_rank, "field 'tvEasyRank' and method 'onViewClicked'");
    target.tvEasyRank = Utils.castView(view, R.id.tv_easy_rank, "field 'tvEasyRank'", TextView.class);
    viewTvEasyRank = view;
    // DebouncingOnClickListener ignores clicks while its shared flag is off. It turns the flag off
    // on an accepted click and posts the re-enable to the view, so a double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rank texts route to the same onViewClicked(View), so the fragment tells them apart
        // by p0, which is the clicked view itself.
        target.onViewClicked(p0);
      }
    });
    target.cvEasy = Utils.findRequiredViewAsType(source, R.id.cv_easy, "field 'cvEasy'", CardView.class);
    target.alcDevice = Utils.findRequiredViewAsType(source, R.id.alc_device, "field 'alcDevice'", ArcLineChart01View.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvDeviceRateTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_rate_title, "field 'tvDeviceRateTitle'", TextView.class);
    // The lookups are independent and each searches the whole source tree, so their order here has
    // no effect.
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    // No type is given for this view or the other line_ views, so they are stored as plain View
    // and only their presence is checked.
    target.lineDeviceRate = Utils.findRequiredView(source, R.id.line_device_rate, "field 'lineDeviceRate'");
    target.swDeviceRate = Utils.findRequiredViewAsType(source, R.id.sw_device_rate, "field 'swDeviceRate'", SwitchMultiButton.class);
    target.llWarnDeviceRate = Utils.findRequiredViewAsType(source, R.id.ll_warn_device_rate, "field 'llWarnDeviceRate'", LinearLayout.class);
    target.tvDeviceTallyTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_tally_title, "field 'tvDeviceTallyTitle'", TextView.class);
    target.lineDeviceTally = Utils.findRequiredView(source, R.id.line_device_tally, "field 'lineDeviceTally'");
    target.pcTally = Utils.findRequiredViewAsType(source, R.id.pc_tally, "field 'pcTally'", PieChart01View.class);
    target.tvOutputMonthThis = Utils.findRequiredViewAsType(source, R.id.tv_output_month_this, "field 'tvOutputMonthThis'", TextView.class);
    target.tvOutputMonthLast = Utils.findRequiredViewAsType(source, R.id.tv_output_month_last, "field 'tvOutputMonthLast'", TextView.class);
    target.tvOutputDayThis = Utils.findRequiredViewAsType(source, R.id.tv_output_day_this, "field 'tvOutputDayThis'", TextView.class);
    target.tvOutputDayLast = Utils.findRequiredViewAsType(source, R.id.tv_output_day_last, "field 'tvOutputDayLast'", TextView.class);
    target.tvEasyRate = Utils.findRequiredViewAsType(source, R.id.tv_easy_rate, "field 'tvEasyRate'", TextView.class);
    target.tvEasyPlan = Utils.findRequiredViewAsType(source, R.id.tv_easy_plan, "field 'tvEasyPlan'", TextView.class);
    target.tvEasyReport = Utils.findRequiredViewAsType(source, R.id.tv_easy_report, "field 'tvEasyReport'", TextView.class);
    target.tvEasyCollect = Utils.findRequiredViewAsType(source, R.id.tv_easy_collect, "field 'tvEasyCollect'", TextView.class);
    // This class sets no layout manager or adapter on rvEasy; it only binds it.
    target.rvEasy = Utils.findRequiredViewAsType(source, R.id.rv_easy, "field 'rvEasy'", RecyclerView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    target.linePlan = Utils.findRequiredView(source, R.id.line_plan, "field 'linePlan'");
    target.ivWarnPlan = Utils.findRequiredViewAsType(source, R.id.iv_warn_plan, "field 'ivWarnPlan'", ImageView.class);
    target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    target.pbPlan = Utils.findRequiredViewAsType(source, R.id.pb_plan, "field 'pbPlan'", CustomProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_plan_rank, "field 'tvPlanRank' and method 'onViewClicked'");
    target.tvPlanRank = Utils.castView(view, R.id.tv_plan_rank, "field 'tvPlanRank'", TextView.class);
    viewTvPlanRank = view;
    // Same debounced forwarding as tvEasyRank; here p0 is tvPlanRank.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepairTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_title, "field 'tvRepairTitle'", TextView.class);
    target.tvRepairSubtitle1 = Utils.findRequiredViewAsType(source, R.id.tv_repair_subtitle1, "field 'tvRepairSubtitle1'", TextView.class);
    target.tvRepairSubtitle2 = Utils.findRequiredViewAsType(source, R.id.tv_repair_subtitle2, "field 'tvRepairSubtitle2'", TextView.class);
    target.tvDeviceRunRate = Utils.findRequiredViewAsType(source, R.id.tv_device_run_rate, "field 'tvDeviceRunRate'", TextView.class);
    target.tvDeviceFreeturnRate = Utils.findRequiredViewAsType(source, R.id.tv_device_freeturn_rate, "field 'tvDeviceFreeturnRate'", TextView.class);
    target.tvDeviceStandbyRate = Utils.findRequiredViewAsType(source, R.id.tv_device_standby_rate, "field 'tvDeviceStandbyRate'", TextView.class);
    target.tvDeviceOffRate = Utils.findRequiredViewAsType(source, R.id.tv_device_off_rate, "field 'tvDeviceOffRate'", TextView.class);
    target.tvDeviceRunCount = Utils.findRequiredViewAsType(source, R.id.tv_device_run_count, "field 'tvDeviceRunCount'", TextView.class);
    target.tvDeviceFreeturnCount = Utils.findRequiredViewAsType(source, R.id.tv_device_freeturn_count, "field 'tvDeviceFreeturnCount'", TextView.class);
    target.tvDeviceStandbyCount = Utils.findRequiredViewAsType(source, R.id.tv_device_standby_count, "field 'tvDeviceStandbyCount'", TextView.class);
    target.tvDeviceOffCount = Utils.findRequiredViewAsType(source, R.id.tv_device_off_count, "field 'tvDeviceOffCount'", TextView.class);
    target.tvDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'tvDeviceCount'", TextView.class);
    // The wv_oee_* and tv_oee_* views come in three pairs (now, average, top), each a
    // WaveLoadingView with a TextView.
    target.wvOeeNow = Utils.findRequiredViewAsType(source, R.id.wv_oee_now, "field 'wvOeeNow'", WaveLoadingView.class);
    target.tvOeeNow = Utils.findRequiredViewAsType(source, R.id.tv_oee_now, "field 'tvOeeNow'", TextView.class);
    target.wvOeeAverage = Utils.findRequiredViewAsType(source, R.id.wv_oee_average, "field 'wvOeeAverage'", WaveLoadingView.class);
    target.tvOeeAverage = Utils.findRequiredViewAsType(source, R.id.tv_oee_average, "field 'tvOeeAverage'", TextView.class);
    target.wvOeeTop = Utils.findRequiredViewAsType(source, R.id.wv_oee_top, "field 'wvOeeTop'", WaveLoadingView.class);
    target.tvOeeTop = Utils.findRequiredViewAsType(source, R.id.tv_oee_top, "field 'tvOeeTop'", TextView.class);
    target.tvRepairCount = Utils.findRequiredViewAsType(source, R.id.tv_repair_count, "field 'tvRepairCount'", TextView.class);
    target.tvCheckCount = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tvCheckCount'", TextView.class);
    target.tvPlanRate = Utils.findRequiredViewAsType(source, R.id.tv_plan_rate, "field 'tvPlanRate'", TextView.class);
    target.tvPlanPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan_plan, "field 'tvPlanPlan'", TextView.class);
    target.tvPlanReport = Utils.findRequiredViewAsType(source, R.id.tv_plan_report, "field 'tvPlanReport'", TextView.class);
    target.tvPlanCollect = Utils.findRequiredViewAsType(source, R.id.tv_plan_collect, "field 'tvPlanCollect'", TextView.class);
    target.lineReportEasy = Utils.findRequiredView(source, R.id.line_report_easy, "field 'lineReportEasy'");
    // rlEasyRank is bound as a RelativeLayout but gets no listener, so this class forwards no
    // clicks from it.
    target.rlEasyRank = Utils.findRequiredViewAsType(source, R.id.rl_easy_rank, "field 'rlEasyRank'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // Nulling this.target before touching the fields makes a repeated unbind throw here; the local
    // copy is then used for every field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, so the fragment must not read these views
    // after unbind. The order of these assignments has no effect.
    target.tvTitle = null;
    target.llTitleBase = null;
    target.tvEasyTitle = null;
    target.ivWarnEasy = null;
    target.llEasy = null;
    target.pbEasy = null;
    target.tvEasyRank = null;
    target.cvEasy = null;
    target.alcDevice = null;
    target.llStatus = null;
    target.tvDeviceRateTitle = null;
    target.bgaRefresh = null;
    target.lineDeviceRate = null;
    target.swDeviceRate = null;
    target.llWarnDeviceRate = null;
    target.tvDeviceTallyTitle = null;
    target.lineDeviceTally = null;
    target.pcTally = null;
    target.tvOutputMonthThis = null;
    target.tvOutputMonthLast = null;
    target.tvOutputDayThis = null;
    target.tvOutputDayLast = null;
    target.tvEasyRate = null;
    target.tvEasyPlan = null;
    target.tvEasyReport = null;
    target.tvEasyCollect = null;
    target.rvEasy = null;
    target.tvPlanTitle = null;
    target.linePlan = null;
    target.ivWarnPlan = null;
    target.llPlan = null;
    target.pbPlan = null;
    target.tvPlanRank = null;
    target.tvRepairTitle = null;
    target.tvRepairSubtitle1 = null;
    target.tvRepairSubtitle2 = null;
    target.tvDeviceRunRate = null;
    target.tvDeviceFreeturnRate = null;
    target.tvDeviceStandbyRate = null;
    target.tvDeviceOffRate = null;
    target.tvDeviceRunCount = null;
    target.tvDeviceFreeturnCount = null;
    target.tvDeviceStandbyCount = null;
    target.tvDeviceOffCount = null;
    target.tvDeviceCount = null;
    target.wvOeeNow = null;
    target.tvOeeNow = null;
    target.wvOeeAverage = null;
    target.tvOeeAverage = null;
    target.wvOeeTop = null;
    target.tvOeeTop = null;
    target.tvRepairCount = null;
    target.tvCheckCount = null;
    target.tvPlanRate = null;
    target.tvPlanPlan = null;
    target.tvPlanReport = null;
    target.tvPlanCollect = null;
    target.lineReportEasy = null;
    target.rlEasyRank = null;

    // Listeners are detached through the saved views, because the fragment's own fields were just
    // set to null. This breaks the view-to-fragment reference held by the anonymous listeners.
    viewTvEasyRank.setOnClickListener(null);
    viewTvEasyRank = null;
    viewTvPlanRank.setOnClickListener(null);
    viewTvPlanRank = null;
  }
}
