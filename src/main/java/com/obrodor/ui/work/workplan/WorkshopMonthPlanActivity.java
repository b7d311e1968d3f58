/*
 * Shows one department's work plan for a chosen month, fetched from the server as a list of day
 * entries plus a month-level plan entity. Each fetch goes through customer, which refills the
 * shared list, updates the adapter and calls initData; initData works out the reported and
 * finished totals against the plan and hands per-day arrays to line for the chart. The department
 * comes from the "id" extra, or from an "entity" extra on the first resume, and the month is
 * whatever tvMonth shows. The toolbar actions, row buttons and picker hand the list, the month
 * entity or the day entry to the add, edit and day-plan screens. The reload in onResume refreshes
 * the data when the user comes back from those screens.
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceHouseMonthDayPlanEntity;
import com.obrodor.JavaBean.DeviceHouseMonthPlanEntity;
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

// 工作计划
public class WorkshopMonthPlanActivity extends ToolBarActivity {
    @BindView(R.id.app_layput)
    AppBarLayout appLayput;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.tv_month)
    TextView tvMonth;

    @BindView(2131296433)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.tv_title)
    LinearLayout tvTitle;
    @BindView(2131297095)
    LineChart lineChart;
    @BindView(R.id.wv)
    WaveView wv;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.wv2)
    WaveView wv2;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    /**
     * Visible on the data tab together with tvTitle; the bottom navigation hides it on the chart
     * tab and shows nestScrollview2 instead.
     */
    @BindView(R.id.nest_scrollview)
    NestedScrollView nestScrollview;
    @BindView(R.id.nest_scrollview2)
    NestedScrollView nestScrollview2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_month_plan);
        // Views must be bound before initView, because it writes to tvMonth and attaches listeners
        // to the bound views.
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    /**
     * Sets departmentId from the "id" extra when one is present; otherwise the existing value is
     * kept. onResume may later replace it with the entity's department.
     */
    private void initIntent() {

        if (getIntent().getStringExtra("id") != null) {
            departmentId = getIntent().getStringExtra("id");
        }
    }

    private boolean entityApplied = false;

    @Override
    protected void onResume() {

        super.onResume();
        // Runs on every resume, including the return from the add, edit and day-plan screens, so
        // the list is reloaded each time. When an entity extra exists, the month text and
        // department are set from it on the first resume only, so a month chosen in the
        // picker is kept.
        if (!entityApplied && getIntent().getSerializableExtra("entity") != null) {
            entityApplied = true;
            DeviceHouseMonthPlanEntity entity = (DeviceHouseMonthPlanEntity) getIntent().getSerializableExtra("entity");

            // The entity's month replaces the current month set in initView, so the first fetch
            // queries the month that screen passed in.
            tvMonth.setText(entity.getMonth());
            departmentId = entity.getDepartmentId() + "";
            customer(1, 1,"");
        } else {
            customer(1, 1, "");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_edit_delete, menu);
        MenuItem item1 = menu.findItem(R.id.menu_add);
        MenuItem item2 = menu.findItem(R.id.menu_edit);
        MenuItem item3 = menu.findItem(R.id.menu_delete);
        // Each toolbar action stays visible only if the user holds the matching permission for
        // this screen's baseEnum; the empty branches leave the item as inflated.
        if (PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD))) {

        } else {
            item1.setVisible(false);
        }
        if (PermissonUtils.contains(this, baseEnum.has(PermEnum.EDIT))) {

        } else {
            item2.setVisible(false);
        }
        if (PermissonUtils.contains(this, baseEnum.has(PermEnum.DELETE))) {

        } else {
            item3.setVisible(false);
        }
        // One Bundle is created per listener and reused by every click, so keys put by an earlier
        // click are still in it when a later click starts another screen.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            Bundle bundle = new Bundle();

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        bundle.putString("id",getIntent().getStringExtra("id"));
                        bundle.putString("name",getIntent().getStringExtra("name"));
                        IntentUtils.startActivity(WorkshopMonthPlanActivity.this, WorkshopMonthPlanAddActivity.class, bundle);
                        break;
                    case R.id.menu_edit:
                        // Edit and delete need at least one day entry, because delete takes the
                        // month-plan id from the first entry and edit passes the whole list with
                        // the month entity.
                        if (list.size()==0){
                            ToastUtil.makeText(getApplicationContext(),"当前月份暂无工作计划");
                        }else {
                            bundle.putSerializable("list", (Serializable) list);
                            bundle.putSerializable("bean", bean);
                            IntentUtils.startActivity(WorkshopMonthPlanActivity.this, WorkshopMonthPlanEditActivity.class, bundle);
                        }
                        break;
                    case R.id.menu_delete:
                        if (list.size()==0){
                            ToastUtil.makeText(getApplicationContext(),"当前月份暂无工作计划");
                        }else {
                            // The plan is deleted by the monthPlanId of the first entry; after a
                            // successful delete the callback reloads the month with customer.
                            BaseNetUtil.actionDialog(WorkshopMonthPlanActivity.this, NewBaseUrl.devicehousemonthplan_delete, list.get(0).getMonthPlanId() + "", token, "删除" + baseEnum.name, () -> customer(1, 1,""));
                        }
                        break;
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Owned by this activity and changed in place: the adapter was built around this same
     * instance, so it must be cleared and refilled, never replaced.
     */
    List<DeviceHouseMonthDayPlanEntity> list = new ArrayList<>();
    CommonAdapter<DeviceHouseMonthDayPlanEntity> adapter;
    DeviceHouseMonthDayPlanEntity MonthItemBean = new DeviceHouseMonthDayPlanEntity();
    /**
     * Month-level plan from the last successful response. It starts as an empty instance and is
     * passed to the edit, day-plan-add and day-plan screens.
     */
    DeviceHouseMonthPlanEntity bean=new DeviceHouseMonthPlanEntity();
    private void initView() {

        // Pads one-digit months with a zero, so month 3 is shown as "-03" after the year, giving
        // the year-month text that customer sends as the month parameter.
        if (TimeUtil.getNowMonth() < 10) {
            tvMonth.setText(TimeUtil.getNowYear() + "-0" + TimeUtil.getNowMonth());
        } else {
            tvMonth.setText(TimeUtil.getNowYear() + "-" + TimeUtil.getNowMonth());
        }
        // baseEnum has to be set before initToolBar reads its name and before the menu and the
        // logging use it.
        baseEnum = BaseEnum.WORKSHOPMONTHPLAN;
        initToolBar(baseEnum.name);
        bgaRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // When offline, the refresh indicator is closed right away instead of waiting for
                // a response that will never arrive.
                if (NetworkUtils.checkNetState(getApplicationContext())) {
                    customer(1, 1,"");
                } else {
                    bgaRefresh.endRefreshing();
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns off load-more; each fetch replaces the whole month.
                return false;
            }
        });
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_data:
                        ViewUtil.visible(nestScrollview, tvTitle);
                        ViewUtil.gone(nestScrollview2);
                        break;
                    case R.id.menu_chart:
                        ViewUtil.gone(nestScrollview, tvTitle);
                        ViewUtil.visible(nestScrollview2);
                        // Expands the app bar without animation, so pull-to-refresh is on again
                        // when the chart tab opens.
                        appLayput.setExpanded(true, false);
                        break;
                }
                return true;
            }
        });
        appLayput.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 only when the app bar is fully expanded; any collapse turns
                // off pull-down refresh, so pulling in the list scrolls instead of refreshing.
                if (verticalOffset == 0) {
                    // 设置界面上为完全展开状态
                    bgaRefresh.setPullDownRefreshEnable(true);
                } else {
                    bgaRefresh.setPullDownRefreshEnable(false);
                }

            }
        });

        // The adapter has to exist before setAdapter; it keeps a reference to the list field that
        // customer fills later.
        initAdapter();
        lv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
        };
        lv.setLayoutManager(manager);

    }

    private void initAdapter() {

        adapter = new CommonAdapter<DeviceHouseMonthDayPlanEntity>(this, R.layout.item_workshop_month_plan, list) {
            @Override
            protected void convert(ViewHolder holder, DeviceHouseMonthDayPlanEntity item, int position) {
                // Drops the first five characters of the day; for a value shaped yyyy-MM-dd this
                // leaves MM-dd.
                holder.setText(R.id.tv_date, item.getDay().substring(5));
                holder.setText(R.id.tv_plan, item.getPlanOutput() + "");
                holder.setText(R.id.tv_collect, item.getReportOutput() + "");
                holder.setText(R.id.tv_finish, item.getFinishCount() + "");
                Button btn = (Button) holder.getView(R.id.btn);
                // A hasConfigDayPlan of 0 gives an orange button that opens the day-plan add
                // screen, and 1 gives a blue button that opens that day's plan list. Any other
                // value leaves the button as it is.
                if (item.getHasConfigDayPlan().equals(0)) {
                    btn.setBackground(getResources().getDrawable(R.drawable.selector_button_oreange));
                    btn.setTextColor(getResources().getColorStateList(R.color.selector_textcolor_orange));
                    btn.setText("去配置");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ViewUtil.hasPermiison(getApplicationContext(), BaseEnum.WORKSHOPDAYPLAN.has(PermEnum.ADD))){
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", item);
                            bundle.putSerializable("beanParent", bean);
                            IntentUtils.startActivity(WorkshopMonthPlanActivity.this, WorkshopDayPlanAddActivity.class, bundle);
                        }
                    });
                } else if (item.getHasConfigDayPlan().equals(1)) {
                    btn.setBackground(getResources().getDrawable(R.drawable.selector_button_blue));
                    btn.setTextColor(getResources().getColorStateList(R.color.selector_textcolor_blue));
                    btn.setText("日计划");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", item);
                            // The day-plan screen gets the department id as a string from the
                            // month entity of the last response, together with the day entry and
                            // that entity.
                            bundle.putString("id", bean.getDepartmentId()+"");
                            bundle.putSerializable("beanParent", bean);
                            IntentUtils.startActivity(WorkshopMonthPlanActivity.this, WorkshopDayPlanActivity.class, bundle);
                        }
                    });
                }
            }
        };


    }

    @OnClick(R.id.tv_month)
    public void onViewClicked() {
        onYearMonthPicker();
    }

    public void onYearMonthPicker() {

        // year-month mode
        DatePicker picker = new DatePicker(this, 1);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Limits the selectable range to about two years back and one year ahead of the current
        // year.
        picker.setRangeStart(TimeUtil.getNowYear() - 2, 1, 14);
        picker.setRangeEnd(TimeUtil.getNowYear() + 1, 12, 11);
        // The picker always opens on the current month, even when tvMonth shows another month.
        picker.setSelectedItem(TimeUtil.getNowYear(), TimeUtil.getNowMonth());
        picker.setOnDatePickListener(
                new DatePicker.OnYearMonthPickListener() {

                    @Override
                    public void onDatePicked(String year, String month) {
                        // The picked text becomes the month that customer reads from tvMonth for
                        // its query.
                        tvMonth.setText(year + "-" + month);
                        customer(1, 1,"");
                    }
                });
        picker.show();
    }

    /**
     * Loads the month shown in tvMonth for departmentId. Every caller passes type 1, so the list
     * is cleared when the response arrives and then refilled, which replaces the earlier data. tab
     * and parid are not read.
     */
    public void customer(Integer tab, Integer type, String parid) {
        // An open dialog from the base activity is dismissed before the new request starts.
        if (dialog != null) {
            dialog.dismiss();
        }
        OkHttpUtils.get(NewBaseUrl.devicehousemonthplan_appselectlist)
                .params("token", token)
                .params("month", tvMonth.getText().toString())
                .params("departmentId", departmentId)
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        Log.i("test",   baseEnum.name + ": " + t);
                        if (type == 1) {
                            list.clear();
                        }
                        JSONObject jsonObject = JSON.parseObject(t);
                        // This local type holds the response code and hides the type parameter
                        // from here on, so the type check above still reads the parameter.
                        int type = jsonObject.getInteger("code");
                        // Each response code goes to ViewUtil.lagout before success is checked;
                        // code 0 is the only success path.
                        ViewUtil.lagout(type, getApplicationContext());
                        if (type == 0) {
                            // This local String list hides the field, so the field is reached
                            // through WorkshopMonthPlanActivity.this.list in this block.
                            String list = jsonObject.getString("list");
                            // Entries are parsed with JsonExcludeNull, and bean is replaced by the
                            // response's "entity" object on every successful fetch.
                            List<DeviceHouseMonthDayPlanEntity> beanList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(list, DeviceHouseMonthDayPlanEntity.class));
                            bean = JSON.parseObject(jsonObject.getString("entity"), DeviceHouseMonthPlanEntity.class);
                            WorkshopMonthPlanActivity.this.list.addAll(beanList);
                            if (WorkshopMonthPlanActivity.this.list.size() == 0) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }

                            adapter.notifyDataSetChanged();
                            // The adapter is notified and initData runs only after the list has
                            // been refilled, so the totals and the chart match what the list
                            // shows.
                            initData();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                        // Runs after both the success and the error branch, so the pull-to-refresh
                        // indicator always closes once a response arrives.
                        bgaRefresh.endRefreshing();

                    }
                });
    }

    /**
     * Sums reported output, finished count and planned output over the list. It shows totals as
     * reported/plan and finished/plan, sets both wave views to whole percentages and draws the
     * chart. Any exception is printed and swallowed, so the views may be left partly updated.
     */
    private void initData() {
        try {
            // The arrays are indexed like the list, so index i in the chart is the i-th day entry.
            float[] collect = new float[list.size()];
            float[] finishx = new float[list.size()];
            String[] day = new String[list.size()];
            float finishSum = 0;
            float collectSum = 0;
            float PlanSum = 0;
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    DeviceHouseMonthDayPlanEntity entity = list.get(i);
                    collectSum += entity.getReportOutput();
                    finishSum += entity.getFinishCount();
                    PlanSum += entity.getPlanOutput();
                    collect[i] = entity.getReportOutput();
                    finishx[i] = entity.getFinishCount();
                    day[i] = entity.getDay();
                }
                // The casts to int drop the fraction, so totals of 45.7 and 60.0 are shown as
                // "45/60".
                tvCollect.setText(((int) collectSum) + "/" + ((int) PlanSum));
                tvFinish.setText(((int) finishSum) + "/" + ((int) PlanSum));
                // Guards against dividing by zero. When the planned total is 0, both wave views
                // are reset to 0. Example: 45 reported against a plan
                // of 60 gives 75.
                if (!(PlanSum == 0)) {
                    wv.setProgress((int) ((collectSum / PlanSum) * 100f));
                    // Example: 30 finished against a plan of 60 sets wv2 to 50; the int cast
                    // rounds down.
                    wv2.setProgress((int) ((finishSum / PlanSum) * 100f));
                } else {
                    wv.setProgress(0);
                    wv2.setProgress(0);
                }
                line(day, collect, finishx);
            } else {
                tvCollect.setText("0" + "/" + "0");
                tvFinish.setText("0" + "/" + "0");
                wv.setProgress(0);
                wv2.setProgress(0);
                initLine();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the chart's style and gestures, then clears it; line calls this before every draw.
     */
    private void initLine() {
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        // enable touch gestures
        lineChart.setTouchEnabled(true);
        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.getAxisRight().setEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(true);
        lineChart.clear();
    }

    /**
     * Draws reported output and finished count per day as two lines on the left axis, with one x
     * point per entry at index i. The time array passed in is changed in place to hold short
     * labels.
     */
    public void line(String[] time, float[] dayYield, float[] dayFinsh) {
        initLine();
        // The clone keeps the full day strings for the marker, because the loop below cuts each
        // entry in time down to its last two characters, for example "2024-05-07" becomes "07".
        String[] day = time.clone();
        for (int i = 0; i < time.length; i++) {
            time[i] = time[i].substring(time[i].length() - 2);
        }

        // create a dataset and give it a type
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < dayYield.length; i++) {
            values.add(new Entry(i, dayYield[i]));
        }

        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < dayFinsh.length; i++) {
            values2.add(new Entry(i, dayFinsh[i]));
        }
        try {
            lineChart.setVisibility(View.VISIBLE);
            // When the chart already holds data, the first two data sets get the new values in
            // place instead of new sets being built.
            if (lineChart.getData() != null &&
                    lineChart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                LineDataSet set2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);

                set1.setValues(values);
                set2.setValues(values2);

                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
                lineChart.animateXY(1000, 1000);
                lineChart.getData().notifyDataChanged();
            } else {

                LineDataSet set1 = new LineDataSet(values, "月系统采集");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(getResources().getColor(R.color.line_bule));
                set1.setCircleColor(getResources().getColor(R.color.line_bule));
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setFillAlpha(65);
                set1.setFillColor(getResources().getColor(R.color.line_bule));
                set1.setHighLightColor(getResources().getColor(R.color.line_bule));

                set1.setDrawCircleHole(false);
                set1.setDrawValues(false);
                set1.setDrawCircles(true);

                LineDataSet set2 = new LineDataSet(values2, "月完工数量");
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setColor(getResources().getColor(R.color.line_green));
                set2.setCircleColor(getResources().getColor(R.color.line_green));
                set2.setLineWidth(2f);
                set2.setCircleRadius(3f);
                set2.setFillAlpha(65);
                set2.setFillColor(getResources().getColor(R.color.line_green));
                set2.setDrawValues(false);
                set2.setDrawCircles(true);
                set2.setDrawCircleHole(false);
                set2.setHighLightColor(Color.rgb(244, 117, 117));

                // The left axis starts at 0, and granularity 1 keeps one x step per day, so the
                // labels line up with the entry indexes.
                lineChart.getAxisLeft().setAxisMinimum(0f);
                XAxis xAxis = lineChart.getXAxis();
                xAxis.setValueFormatter(new LabelFormatter(time));
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setAxisMinimum(0f);
                xAxis.setGranularity(1f);
                // For six days or fewer, every day gets a label; for longer months the chart picks
                // its own label count.
                if (time.length <= 6) {
                    xAxis.setLabelCount(time.length);
                }
                // The marker gets the full day strings and both value arrays, so a highlighted
                // point can show its date and both values.
                DoubleMarkerView mv = new DoubleMarkerView(this, day, dayYield, dayFinsh);
                mv.setChartView(lineChart);
                lineChart.setMarker(mv);

                // create a data object with the data sets
                LineData data = new LineData(set1, set2);
                data.setValueTextColor(Color.BLACK);
                data.setValueTextSize(9f);

                // set data
                lineChart.setData(data);
                lineChart.animateXY(1000, 1000);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Maps an x-axis value to a day label by casting it to an int index into mLabels; an index
     * outside the array prints the exception and gives an empty label.
     */
    class LabelFormatter implements IAxisValueFormatter {
        private final String[] mLabels;

        public LabelFormatter(String[] labels) {
            mLabels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                return mLabels[(int) value];
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

}
