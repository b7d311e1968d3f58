/*
 * Shows one department's work plan for one day as a list of per-line rows, two totals with wave
 * gauges, and a grouped bar chart. onCreate binds the views and wires the refresh, tab, toolbar
 * and list adapter, and each onResume reloads through customer(), which queries by the header date
 * and departmentId. A successful response replaces the shared list and the entity in bean, then
 * initData() recomputes totals and redraws the chart through bar(). The toolbar add, edit and
 * delete actions, the row button and the date picker read this same state or trigger a new
 * customer() call.
 */
package com.obrodor.ui.work.workplan;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceHouseDayPlanEntity;
import com.obrodor.JavaBean.DeviceHouseDayPlanMappingEntity;
import com.obrodor.JavaBean.DeviceHouseMonthDayPlanEntity;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DoubleMarkerView;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.NetworkUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.WaveView;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

//工作日计划,线-日
public class WorkshopDayPlanActivity extends ToolBarActivity {
    @BindView(R.id.lv)
    RecyclerView recyclerView;
    @BindView(R.id.nest_scrollview)
    NestedScrollView nestScrollview;
    @BindView(R.id.nest_scrollview2)
    NestedScrollView nestScrollview2;

    /**
     * Shown only when the last successful response left list empty.
     */
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;

    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.app_layput)
    AppBarLayout appLayput;
    @BindView(R.id.tv_month)
    TextView tvMonth;

    @BindView(R.id.wv)
    WaveView waveView;

    @BindView(R.id.wv2)
    WaveView waveView2;

    /**
     * Series 0 is each line's reportOutput and series 1 its finishCount, grouped per line in
     * bar().
     */
    @BindView(R.id.barChart)
    BarChart barChart;

    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    /**
     * Hidden together with the list when the chart tab is selected, and shown again with the data
     * tab.
     */
    @BindView(R.id.tv_title)
    LinearLayout tvTitle;
    /**
     * Built once in initAdapter() over the same list object, so customer() changes list in place
     * and then calls notifyDataSetChanged() rather than replacing the adapter.
     */
    CommonAdapter<DeviceHouseDayPlanMappingEntity> adapter;
    /**
     * Filled only in customer(), in the same response that assigns bean, so a non-empty list
     * always comes with the entity from that response; delete and edit rely on this.
     */
    List<DeviceHouseDayPlanMappingEntity> list = new ArrayList<>();
    /**
     * Read only in initView() to set the first header date.
     */
    DeviceHouseMonthDayPlanEntity MonthItemBean = new DeviceHouseMonthDayPlanEntity();
    /**
     * Replaced on each successful response; its id is sent by delete, and it is passed as the
     * parent by edit and by each row's button.
     */
    DeviceHouseDayPlanEntity bean = new DeviceHouseDayPlanEntity();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before initView(), which touches the bound views.
        setContentView(R.layout.activity_workshop_day_plan);
        ButterKnife.bind(this);
        initIntent();
        initView();

    }
    private void initIntent() {
        // departmentId is a field of the base activity; a missing "id" extra leaves its existing
        // value.
        if (getIntent().getStringExtra("id") != null)
            departmentId = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so data is reloaded each time the screen returns, for example
        // after add, edit or submit.
        if (getIntent().getSerializableExtra("entity") != null) {
            // This local bean shadows the field, so only the header and departmentId change here,
            // not the entity used by delete and edit.
            DeviceHouseDayPlanEntity bean = (DeviceHouseDayPlanEntity) getIntent().getSerializableExtra("entity");
            //表头
            tvMonth.setText(bean.getDay());
            // Overrides the department taken from the "id" extra in initIntent(); with an entity
            // extra the header is also reset to its day on every resume.
            departmentId = bean.getDepartmentId() + "";
            customer(1, 1, "");
        }else {
            customer(1, 1, "");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_edit_delete, menu);
        MenuItem addItem = menu.findItem(R.id.menu_add);
        MenuItem editItem = menu.findItem(R.id.menu_edit);
        MenuItem deleteItem = menu.findItem(R.id.menu_delete);

        // Each menu item stays visible only if the user's permissions include that action for
        // WORKSHOPDAYPLAN.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD)))
            addItem.setVisible(false);
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.EDIT)))
            editItem.setVisible(false);
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.DELETE)))
            deleteItem.setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            // This Bundle belongs to the listener and is reused across clicks, so keys put by
            // earlier actions stay in it for later ones.
            Bundle bundle = new Bundle();
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // 新增工作计划
                    case R.id.menu_add:
                        // The "id" and "name" extras are passed on from this activity's own
                        // intent, not from departmentId.
                        bundle.putString("id", getIntent().getStringExtra("id"));
                        bundle.putString("name", getIntent().getStringExtra("name"));
                        IntentUtils.startActivity(WorkshopDayPlanActivity.this,
                                WorkshopDayPlanAddActivity.class, bundle);

                        break;
                    case R.id.menu_delete:
                        // An empty list means no plan was loaded for the day, so there is no
                        // entity id to delete.
                        if (list.size() == 0)
                            ToastUtil.makeText(getApplicationContext(), "当前工作日暂无工作计划");
                        else {
                            // The callback reloads the day with type 1, clearing the list before
                            // the new rows are added.
                            BaseNetUtil.actionDialog(WorkshopDayPlanActivity.this,
                                    NewBaseUrl.devicehousedayplan_delete, bean.getId() + "", token,
                                    "删除" + baseEnum.name, () -> {
                                        customer(1, 1, "");
                                    });
                        }
                        break;
                    case R.id.menu_edit:
                        if (list.size() == 0)
                            ToastUtil.makeText(getApplicationContext(), "当前工作日暂无工作计划");
                        else {
                            // The list is passed as a whole together with its parent entity from
                            // the same response.
                            bundle.putSerializable("list", (Serializable) list);
                            bundle.putSerializable("bean", bean);
                            IntentUtils.startActivity(WorkshopDayPlanActivity.this, WorkshopDayPlanEditActivity.class, bundle);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        // The header text is the date sent by customer(), so this choice fixes the first day
        // queried: the entity's day if given, else today.
        if (getIntent().getSerializableExtra("bean") != null) {
            MonthItemBean = (DeviceHouseMonthDayPlanEntity) getIntent().getSerializableExtra("bean");
            //表头
            tvMonth.setText(MonthItemBean.getDay());
        } else {
            //表头
            tvMonth.setText(TimeUtil.getNowYearMonthDay());
        }
        //下拉上啦的加载
        baseEnum = BaseEnum.WORKSHOPDAYPLAN;
        // baseEnum must be set before the toolbar title and before onCreateOptionsMenu checks
        // permissions against it.
        initToolBar(baseEnum.name);
        bgaRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Without a network the spinner is stopped at once, since no response will call
                // endRefreshing().
                if (NetworkUtils.checkNetState(getApplicationContext())) {
                    customer(1, 1, "");
                } else {
                    bgaRefresh.endRefreshing();
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns off load-more; each load fetches the whole day.
                return false;
            }
        });

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.menu_chart:
                        // The chart tab hides the list and its header row; expanding the app bar
                        // without animation restores offset 0, which re-enables pull-to-refresh.
                        ViewUtil.gone(nestScrollview, tvTitle);
                        ViewUtil.visible(nestScrollview2);
                        appLayput.setExpanded(true, false);
                        break;
                    case R.id.menu_data:
                        ViewUtil.visible(nestScrollview, tvTitle);
                        ViewUtil.gone(nestScrollview2);
                        break;
                }
                return true;
            }
        });


        // Pull-to-refresh is allowed only at offset 0, when the app bar is fully expanded, so a
        // pull while it is collapsed scrolls instead of refreshing.
        appLayput.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (verticalOffset == 0)
                    bgaRefresh.setPullDownRefreshEnable(true);
                else
                    bgaRefresh.setPullDownRefreshEnable(false);

            }
        });

        // initAdapter() must run before setAdapter, which would otherwise get null.
        initAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<DeviceHouseDayPlanMappingEntity>(this, R.layout.item_workshop_day_plan, list) {
            @Override
            protected void convert(ViewHolder holder, DeviceHouseDayPlanMappingEntity item, int position) {
                holder.setText(R.id.tv_beltline, item.getBeltlineName());
                holder.setText(R.id.tv_plan, item.getPlanOutput() + "");
                holder.setText(R.id.tv_collect, item.getReportOutput() + "");
                holder.setText(R.id.tv_finish, item.getFinishCount() + "");
                ((Button) holder.getView(R.id.btn)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", item);
                        // bean is read at click time, so the button passes the entity from the
                        // latest response.
                        bundle.putSerializable("beanParent", bean);
                        IntentUtils.startActivity(WorkshopDayPlanActivity.this, SubmitPlanAddActivity.class, bundle);

                    }
                });
            }
        };
    }

    //图表---月 日期
    @OnClick(R.id.tv_month)
    public void onViewClicked() {
        onYearMonthDayPicker();
    }

    public void onYearMonthDayPicker() {
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Selectable dates run from January 1 two years back to December 30 of next year, starting
        // on today.
        picker.setRangeStart(TimeUtil.getNowYear() - 2, 1, 1);
        picker.setRangeEnd(TimeUtil.getNowYear() + 1, 12, 30);
        picker.setSelectedItem(TimeUtil.getNowYear(), TimeUtil.getNowMonth(), TimeUtil.getNowDay());
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The header text becomes the query date, so it must be set before customer()
                // reads it.
                tvMonth.setText(year + "-" + month + "-" + day);
                customer(1, 1, "");
            }
        });
        // Each wheel listener puts its new value together with the other two current selections,
        // so the title shows the full date while scrolling.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /*
 *
 * @param pageIndex 第几页 或刷新
 * @param type      1:下拉刷新还是第一次加载 0：上拉刷新
 * @param keyword   搜索关键字
 */
    public void customer(final Integer pageIndex, final Integer type, String keyword) {
        // Closes a dialog left open by the base activity before a new request starts its own
        // loading display.
        if (dialog != null) dialog.dismiss();
        // The day parameter is the header text as shown, in year-month-day form when set by the
        // picker.
        OkHttpUtils.get(NewBaseUrl.devicehousedayplan_appselectlist)//查询工作计划
                .params("token", token)
                .params("day", tvMonth.getText().toString())//年-月-日
                .params("departmentId", departmentId)
                .execute(new StringLoadingCallback(WorkshopDayPlanActivity.this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                        Log.i("test", baseEnum.name + ": " + s);
                        // Type 1 replaces the rows; any other type adds the new rows after the
                        // existing ones.
                        if (type == 1) {
                            list.clear();
                        }
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // The code is also passed to ViewUtil.lagout before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The array under "list" is parsed with null values left out and
                            // copied into a new list before it is merged.
                            List<DeviceHouseDayPlanMappingEntity> temp = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), DeviceHouseDayPlanMappingEntity.class));
                            // The entity object is parsed from "entity" and replaces bean.
                            bean = JSON.parseObject(jsonObject.getString("entity"), DeviceHouseDayPlanEntity.class);
                            list.addAll(temp);

                           // The empty-state text follows the merged list, not only this response.
                           if (list.size() == 0) mMangeNodata.setVisibility(View.VISIBLE);
                            else mMangeNodata.setVisibility(View.GONE);

                            adapter.notifyDataSetChanged();
                            //图表
                            initData();
                        } else ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        // Called after both success and error codes, so the pull-to-refresh
                        // spinner stops either way.
                        bgaRefresh.endRefreshing();
                    }
                });

    }

    private void initData() {
        // The three arrays are index-aligned with list, so index i is one line's report, finish
        // and name for the chart and its labels.
        float[] reportOutputs = new float[list.size()];
        float[] finishCounts = new float[list.size()];
        String[] beltlineNames = new String[list.size()];
        if (list.size() != 0) {
            float finishVal = 0;
            float reportVal = 0;
            float planVal = 0;
            for (int i = 0; i < list.size(); i++) {
                DeviceHouseDayPlanMappingEntity bean = list.get(i);
                reportVal += bean.getReportOutput();
                finishVal += bean.getFinishCount();
                planVal += bean.getPlanOutput();
                reportOutputs[i] = bean.getReportOutput();
                finishCounts[i] = bean.getFinishCount();
                beltlineNames[i] = bean.getBeltlineName();
            }
            // Totals are summed as floats and cut to int for display; rows with report 30 and 50
            // and plan 100 each show "80/200".
            tvCollect.setText((int) reportVal + "/" + (int) planVal);
            tvFinish.setText((int) finishVal + "/" + (int) planVal);


            // With a zero plan the division would give NaN or Infinity, so the wave views are
            // reset to 0; 80 of 200 gives (80 / 200) × 100 = 40.
            if (planVal != 0) {
                waveView.setProgress((int) ((reportVal / planVal) * 100));
                waveView2.setProgress((int) ((finishVal / planVal) * 100));
            } else {
                waveView.setProgress(0);
                waveView2.setProgress(0);
            }
            // Reports go in as the first series and finish counts as the second.
            bar(beltlineNames, reportOutputs, finishCounts);

        } else {
            // With no rows the totals and waves are reset and the chart is cleared; bar() is not called.
            barChart.clear();
            tvCollect.setText("0/0");
            tvFinish.setText("0/0");
            waveView.setProgress(0);
            waveView2.setProgress(0);
        }
    }

    /**
     * Resets chart settings and calls clear() before every redraw from bar().
     */
    private void initBar() {
        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);
        // enable touch gestures
        barChart.setTouchEnabled(true);
        //图表是否可以拖动
        barChart.setDragEnabled(true);
        // enable scaling and dragging
        barChart.setScaleEnabled(true);
        barChart.getAxisRight().setEnabled(false);
        barChart.setPinchZoom(true);

        barChart.clear();
    }

    /**
     * Builds one entry per index, at x equal to the row index; strings supplies the axis labels.
     */
    private void bar(String[] strings, float[] xVals, float[] yVals) {
        initBar();
        List<BarEntry> list_one = new ArrayList<>();
        for (int i = 0; i < xVals.length; i++) {
            list_one.add(new BarEntry(i, xVals[i]));        // Add 循环
        }
        ArrayList<BarEntry> list_two = new ArrayList<>();
        for (int i = 0; i < yVals.length; i++) {
            list_two.add(new BarEntry(i, yVals[i]));        // Add 循环
        }
        try {
            barChart.setVisibility(View.VISIBLE);
            // When the chart already holds data sets, the entries of sets 0 and 1 are swapped in
            // place and the chart is refreshed and animated.
            if (barChart.getData() != null &&
                    barChart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = barChart.getData().getDataSetByIndex(0);
                BarDataSet set2 = barChart.getData().getDataSetByIndex(1);
                set1.setValues(list_one);
                set2.setValues(list_two);
                barChart.getData().notifyDataChanged();
                barChart.notifyDataSetChanged();   // 通知数据已经改变
                barChart.animateXY(1000, 1000);
                barChart.getData().notifyDataChanged();
            } else {
                // The two strings are the legend labels of the report and finish series.
                BarDataSet set1, set2;
                String Number = "月系统采集";
                String MonthFinish = "月完工数量";

                set1 = new BarDataSet(list_one, Number);
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                //设置颜色
                set1.setColor(getResources().getColor(R.color.line_bule));
                set1.setHighLightColor(getResources().getColor(R.color.line_bule));
                set1.setDrawValues(false);
                set2 = new BarDataSet(list_two, MonthFinish);
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setColor(getResources().getColor(R.color.line_green));
                set2.setDrawValues(false);
                set2.setHighLightColor(Color.rgb(244, 117, 117));
                //这里能得到X轴，获取的操作是针对这个X轴。
                XAxis xAxis = barChart.getXAxis();
                //对X轴进行格式化
                xAxis.setValueFormatter(new LabelFormatter(strings));
                // Axis minimum 0 and granularity 1 keep labels on whole group indexes, starting
                // with the first row.
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                barChart.getAxisLeft().setAxisMinimum(0);
                xAxis.setAxisMinimum(0);
                xAxis.setGranularity(1f);
                // With six rows or fewer, one label per row is asked for; beyond that the library
                // picks the count.
                if (strings.length <= 6)
                    xAxis.setLabelCount(strings.length);

                // The marker gets the labels and both value arrays, in the order used for the two
                // series.
                DoubleMarkerView mv = new DoubleMarkerView(this, strings, xVals, yVals);
                // set the marker to the chart
                mv.setChartView(barChart);
                barChart.setMarker(mv);
                BarData barData;
                barData = new BarData(set1, set2);
                // The value in barSpace goes to groupBars as the group space, and the bar space is
                // 0.
                float barSpace = 0.3f;
                float barwidth = 0.7f;


                // Two bars of 0.35 with no space between them plus a group space of 0.3 make 0.35
                // × 2 + 0.3 = 1.0, so each group fills exactly one x unit.
                barData.setBarWidth(barwidth / 2);//0.35是条状的大小
                // Grouping from 0 puts row i's bars between i and i + 1; for row 0 the two bar
                // centres land at 0.325 and 0.675.
                barData.groupBars(0f, barSpace, 0);

                barData.setValueTextColor(Color.BLACK);
                barData.setValueTextSize(9f);//设置每个图表上的数据的显示
                barChart.setData(barData);
                barChart.animateXY(1000, 1000);


            }
        } catch (Exception e) {

        }
    }

    /**
     * Maps an x-axis value to a row name by index.
     */
    class LabelFormatter implements IAxisValueFormatter {
        private final String[] mLabels;

        public LabelFormatter(String[] labels) {
            mLabels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                // The int cast drops the fraction, so any value inside group i, such as 0.5, gives
                // label i. With three rows the value 3.0 is past the end, so the exception is
                // caught and "" is returned.
                return mLabels[(int) value];
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return "";
        }
    }


}
