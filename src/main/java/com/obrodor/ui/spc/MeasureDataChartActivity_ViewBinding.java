/*
 * Connects the activity's annotated view fields to views in its layout and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument one, which looks up each id and casts it to its field's type.
 * unbind drops the target and nulls every field, and it may be called only once.
 */
package com.obrodor.ui.spc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.obrodor.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public class MeasureDataChartActivity_ViewBinding implements Unbinder {
  private MeasureDataChartActivity target;

  public MeasureDataChartActivity_ViewBinding(MeasureDataChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureDataChartActivity_ViewBinding(MeasureDataChartActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so a layout lacking any of these ids stops binding here.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.idToolBar = Utils.findRequiredViewAsType(source, R.id.id_tool_bar, "field 'idToolBar'", Toolbar.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", Spinner.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.swSide = Utils.findRequiredViewAsType(source, R.id.sw_side, "field 'swSide'", SwitchMultiButton.class);
  }

  @Override
  public void unbind() {
    MeasureDataChartActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.idToolBar = null;
    target.sp = null;
    target.lineChart = null;
    target.tvName = null;
    target.tvContent = null;
    target.ll = null;
    target.swSide = null;
  }
}
