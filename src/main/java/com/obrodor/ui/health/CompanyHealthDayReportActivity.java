/*
 * Runs a two-tab screen for a company's daily health figures: a statistics tab with a stacked bar
 * chart and a grid of summary cards, and a reporting tab with a form plus a per-day list of return
 * and rework counts. Selecting a tab stores its index in the status field, and setStatus then
 * shows one panel and fires the matching GET requests. Each response is checked for code 0, parsed
 * with fastjson into a field, then passed to an init method that fills views or adapters. The form
 * is editable or locked according to the report's today flag, and the toolbar edit item and the
 * submit button toggle that state. Submitting validates the form and posts it as JSON.
 */
package com.obrodor.ui.health;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.demo.xclcharts.view.StackBarChartHealthView;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.tencent.smtt.sdk.WebView;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.CompanyHealth15dayPdcDto;
import com.obrodor.JavaBean.CompanyHealthDayReportDto;
import com.obrodor.JavaBean.CompanyHealthStaticsData;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.HealthCardBean;
import com.obrodor.bean.HealthReport15DayChartBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ResizableImageView;
import com.obrodor.widget.callback.http.AddCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.xclcharts.chart.BarData;

/**
 * Screen state lives in fields shared by the network callbacks and the adapters: dto feeds the
 * form, listChart the chart, cardDto the cards. Whether rows of the per-day list can be edited is
 * derived from btnSubmit's visibility, not from a flag.
 */
public class CompanyHealthDayReportActivity extends ToolBarActivity {
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rb_agree)
    RadioButton rbAgree;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et4_user_Count)
    EditText et4UserCount;
    @BindView(R.id.et5_capacityRate)
    EditText et5CapacityRate;
    @BindView(R.id.et6_reworkCount)
    EditText et6ReworkCount;
    @BindView(R.id.et7_quarantineCount)
    EditText et7QuarantineCount;
    @BindView(R.id.et8_rebackCount)
    EditText et8RebackCount;
    @BindView(R.id.et9_healthCount)
    EditText et9HealthCount;
    @BindView(R.id.chart)
    StackBarChartHealthView chart;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.rv_card)
    RecyclerView rvCard;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.iv_banner)
    ResizableImageView ivBanner;
    @BindView(R.id.rb_work_yes)
    RadioButton rbWorkYes;
    @BindView(R.id.rb_work_no)
    RadioButton rbWorkNo;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    /**
     * Per-day rows of the report form; replaced by dto's list on each load, edited in place by the
     * row watchers, and posted whole by submit.
     */
    private List<CompanyHealth15dayPdcDto> list = new ArrayList<>();
    /**
     * Null until onCreateOptionsMenu runs, and network callbacks can arrive before that, so every
     * use outside the menu callback checks it or catches the failure.
     */
    private MenuItem menuItem;
    CommonAdapter<CompanyHealth15dayPdcDto> adapter;

    /**
     * Latest statistics response; the card adapter and the card click handler read it directly, so
     * it must be set before initAdapterCard runs.
     */
    CompanyHealthStaticsData cardDto;
    /**
     * Chart rows as the server returns them; initChart reverses this list in place before
     * plotting.
     */
    List<HealthReport15DayChartBean> listChart = new ArrayList<>();
    List<HealthCardBean> listCard = new ArrayList<>();
    CommonAdapter<HealthCardBean> adapterCard;
    /**
     * Tab titles; index 0 is the statistics panel and index 1 the report form, matching the "0"
     * and other branches in setStatus.
     */
    private String[] mTitles = {"健康统计", "健康上报"};
    /**
     * Chart range in yyyy-MM-dd form, sent as query parameters by getInitChart and changed only by
     * the date picker.
     */
    private String startDate;
    private String endDate;
    /**
     * Today's report; null when no data has loaded yet, which initData treats as an empty,
     * editable form.
     */
    private CompanyHealthDayReportDto dto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_health_day_report);
        // Binding must come before initView, since initView and the tab listener it triggers touch
        // the bound views.
        ButterKnife.bind(this);
        initToolBar( "企业健康上报");
        initView();
    }

    private void initView() {
        // Default chart range comes from offsets 7 and -7 passed to TimeUtil.getPastDate,
        // formatted the same way the picker and the server expect.
        startDate = TimeUtil.getPastDate(7, "yyyy-MM-dd");
        endDate = TimeUtil.getPastDate(-7, "yyyy-MM-dd");
        tvTime.setText(StringUtils.null2Empty(startDate) + "~" + StringUtils.null2Empty(endDate));
        initTab();
    }

    private void initTab() {
        // The listener is registered before any tab is added because adding a tab, selected
        // explicitly or as the first one, fires onTabSelected; that firing is what loads the first
        // panel's data.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Status becomes "0" or "1" from the tab position, which setStatus compares as a
                // string.
                status = tab.getPosition() + "";
                setStatus();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab=tl.newTab();
            tab.setText(mTitles[i]);
            // An intent extra "status" equal to this index makes that tab selected on creation;
            // without a matching extra, TabLayout selects the first tab added, so the statistics
            // panel opens.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals(i + ""))
                tl.addTab(tab,true);
            else
                tl.addTab(tab);
        }
    }


    /**
     * Every tab switch re-requests the data for the panel being shown; nothing is cached between
     * switches.
     */
    private void setStatus() {
        if (status.equals("0")) {
            // The edit menu item only applies to the form, so it is hidden on the statistics
            // panel.
            if (menuItem != null)
            menuItem.setVisible(false);
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            getInitChart();
            getInitCard();
        } else {
            // The form panel's menu visibility is set later by initData once the report arrives.
            getInitData();
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the chart's own data and label lists in place, since the chart view holds these
     * lists, so they are cleared first to avoid stacking old series on new ones.
     */
    public void initChart() {
        List<BarData> chartData = chart.BarDataSet;
        List<String> chartLabels = chart.chartLabels;
        chartLabels.clear();
        chartData.clear();


        List<Double> dataSeries1 = new LinkedList<Double>();
        List<Double> dataSeries2 = new LinkedList<Double>();
        List<Double> dataSeries3 = new LinkedList<Double>();

        int dateCount = 0;
        // Reverses listChart so bars run in the opposite order from the response; getInitChart
        // replaces listChart before each call, so this runs once per fresh list.
        Collections.reverse(listChart);
        for (HealthReport15DayChartBean pdcDto : listChart) {
            dataSeries1.add(pdcDto.getTodayReworkCount());
            dataSeries2.add(pdcDto.getAllReworkCount());
            dataSeries3.add(pdcDto.getShouldReworkCount());
            // The regex strips a leading four-digit year and hyphen, so a yyyy-MM-dd date becomes
            // an MM-dd label.
            chartLabels.add(pdcDto.getDate().replaceAll("^\\d{4}-", ""));
            // Overwritten on every pass, so the value handed to the chart is the user count of the
            // last row after reversal.
            dateCount = pdcDto.getUserCount().intValue();

        }
        // Three series are stacked in the order added: today's returns, total returns excluding
        // today, and pending returns, each with its own fixed colour.
        BarData BarData1 = new BarData("今日返岗数", dataSeries1, Color.rgb(0x00, 0xcc, 0x66));
        chartData.add(BarData1);
        BarData BarData2 = new BarData("总返岗数（除今日）", dataSeries2, Color.rgb(0x48, 0x88, 0xdb));
        chartData.add(BarData2);
        BarData BarData3 = new BarData("待返岗数", dataSeries3, Color.rgb(0x84, 0xa5, 0xd5));
        chartData.add(BarData3);

        chart.setDate(dateCount, chartData, chartLabels);

    }


    private void getInitData() {
        OkHttpUtils.get(NewBaseUrl.health_companyhealthdayreport_getTodayReportData)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "加载数据: " + s);
                        JSONObject object = JSONObject.parseObject(s);
                        int code = object.getInteger("code");
                        // ViewUtil.lagout receives every response code before the success branch,
                        // including code 0.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Only the "data" object is parsed into the report; a non-zero code
                            // leaves the previous dto and form untouched.
                            dto = JSON.parseObject(object.getString("data"), CompanyHealthDayReportDto.class);
                            initData();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }

                    }
                });

    }

    private void getInitChart() {
        OkHttpUtils.get(NewBaseUrl.health_companyhealthdayreport_15daychart)
                .params("token", token)
                .params("startDate", startDate)
                .params("endDate", endDate)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "加载图表数据: " + s);
                        JSONObject object = JSONObject.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Null entries are dropped by JsonExcludeNull and the result is copied
                            // into a new ArrayList, which initChart can reverse in place.
                            listChart = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(object.getString("data"), HealthReport15DayChartBean.class));
                            initChart();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

    private void getInitCard() {
        OkHttpUtils.get(NewBaseUrl.health_companyhealthdayreport_getTodayStaticsData)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "加载图表数据: " + s);
                        JSONObject object = JSONObject.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The card values are read later by the adapter and the click handler,
                            // so cardDto must be assigned before initCard builds the list.
                            cardDto = JSON.parseObject(object.getString("data"), CompanyHealthStaticsData.class);
                            initCard();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }

                    }
                });
    }

    /**
     * Card order is fixed and meaningful: the adapter treats position 0 as the rework-rate card
     * and position 4 as the health-code card, so reordering these lines changes which card gets
     * the extra views.
     */
    private void initCard() {
        listCard.clear();
        // The rate is shown with a percent sign appended; the other counts go through null2Zero,
        // which turns a missing count into zero text.
        listCard.add(new HealthCardBean("在岗率", cardDto.getReworkRate() + "%", cardDto.getReworkRateIncreStr(), getResources().getColor(R.color.health_status_bg_0)));
        listCard.add(new HealthCardBean("隔离人数", StringUtils.null2Zero(cardDto.getQuarantineCount()), cardDto.getQuarantineCountIncreStr(), getResources().getColor(R.color.health_status_bg_1)));
        listCard.add(new HealthCardBean("待返程人数", StringUtils.null2Zero(cardDto.getRebackCount()), cardDto.getRebackCountIncreStr(), getResources().getColor(R.color.health_status_bg_2)));
        listCard.add(new HealthCardBean("健康人数", StringUtils.null2Zero(cardDto.getHealthCount()), cardDto.getHealthCountIncreStr(), getResources().getColor(R.color.health_status_bg_3)));
        // The health-code card shows the green count here and has no change text; its yellow and
        // red counts are filled by the adapter.
        listCard.add(new HealthCardBean("健康码", StringUtils.null2Zero(cardDto.getGreenCodeCount()), "", getResources().getColor(R.color.green)));
        listCard.add(new HealthCardBean("当日未上报", StringUtils.null2Zero(cardDto.getTodayNoReportUserCount()), cardDto.getNoReportUserCountIncreStr(), getResources().getColor(R.color.health_status_bg_5)));
        initAdapterCard();
    }

    private void initData() {
        if (dto != null) {
            // Rows come straight from the report, so the watchers set up in initAdapter write
            // edits into dto's own row objects.
            list = dto.getPredict15Days();
            // Only "0" selects the not-returned option; any other value, including null, selects
            // the returned option.
            if ("0".equals(dto.getReworkStatus())) {
                rbWorkNo.setChecked(true);
            } else {
                rbWorkYes.setChecked(true);
            }
            // The adapter is created before the today flag below sets btnSubmit's visibility; it
            // is rebuilt on each load and binds rows as they are laid out.
            initAdapter();
            tvAdd.setText(dto.getAreaName());
            tvCompany.setText(dto.getCompanyName());
            et4UserCount.setText(StringUtils.null2Zero(dto.getUserCount()));
            et5CapacityRate.setText(StringUtils.null2Zero(dto.getCapacityRate()));
            et6ReworkCount.setText(StringUtils.null2Zero(dto.getReworkCount()));
            et7QuarantineCount.setText(StringUtils.null2Zero(dto.getQuarantineCount()));
            et8RebackCount.setText(StringUtils.null2Zero(dto.getRebackCount()));
            et9HealthCount.setText(StringUtils.null2Zero(dto.getHealthCount()));
            // Today's report already exists: the form is locked, submit hidden, the edit item
            // offered, and the agreement box shown as checked.
            if (dto.isTodayData()) {
                ViewUtil.gone(btnSubmit);
                if (menuItem!=null) {
                    menuItem.setVisible(true);
                }
                setViewEditAble(false);
                rbAgree.setChecked(true);
            } else {
                ViewUtil.visible(btnSubmit);
                if (menuItem!=null) {
                    menuItem.setVisible(false);
                }
                setViewEditAble(true);
            }
        } else {
            ViewUtil.visible(btnSubmit);
            // menuItem can still be null if the menu has not been created; the resulting exception
            // is caught and printed rather than ending the callback.
            try {
                menuItem.setVisible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setViewEditAble(true);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        // The menu item starts hidden; initData or a successful submit shows it once a today
        // report exists.
        menuItem = menu.findItem(R.id.menu_edit);
        menuItem.setTitle("修改");
        menuItem.setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        // Showing btnSubmit is what unlocks the per-day rows, since each row's
                        // editability is read from that visibility during binding.
                        ViewUtil.visible(btnSubmit);
                        menuItem.setVisible(false);
                        setViewEditAble(true);
                        if (adapter != null) {
                            // Forces every row to rebind so the new editable state reaches the row
                            // fields.
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                return false;
            }

        });
        return true;
    }

    private void initAdapter() {
        // Each row binds two EditTexts to one per-day object; recycled row views still carry
        // watchers for the previous object, which must be detached first.
        adapter = new CommonAdapter<CompanyHealth15dayPdcDto>(this, R.layout.item_helath_company15day, list) {
            @Override
            protected void convert(ViewHolder holder, CompanyHealth15dayPdcDto item, int i) {
                EditText etRebackCount = holder.getView(R.id.et_rebackCount);
                EditText etReworkCount = holder.getView(R.id.et_reworkCount);
                // Old watchers are removed before setText; otherwise filling the field would fire
                // a watcher still bound to the previous row's object and overwrite its count.
                ViewUtil.removeOldWatcher(etRebackCount);
                ViewUtil.removeOldWatcher(etReworkCount);
                // Rows are editable exactly when the submit button is visible, tying the list's
                // state to the form's.
                ViewUtil.isEdit(btnSubmit.getVisibility() == View.VISIBLE, Gravity.CENTER, etRebackCount, etReworkCount);
                holder.setText(R.id.tv_date, item.getShortDate());
                holder.setText(R.id.et_rebackCount, StringUtils.null2Zero(item.getRebackCount()));
                holder.setText(R.id.et_reworkCount, StringUtils.null2Zero(item.getReworkCount()));
                TextWatcher rebackWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            // Empty or non-numeric text fails the parse and stores 0 instead; for
                            // example clearing the field gives 0, while typing 12 stores 12.
                            item.setRebackCount(Long.valueOf(s.toString()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            item.setRebackCount((long) 0);
                        }

                    }
                };
                etRebackCount.addTextChangedListener(rebackWatcher);
                // The watcher is kept in the view's tag under the field's id, which is where the
                // next bind's removeOldWatcher call runs before any setText.
                etRebackCount.setTag(R.id.et_rebackCount, rebackWatcher);
                TextWatcher reworkWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            item.setReworkCount(Long.valueOf(s.toString()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            item.setReworkCount((long) 0);
                        }

                    }
                };
                etReworkCount.addTextChangedListener(reworkWatcher);
                etReworkCount.setTag(R.id.et_reworkCount, reworkWatcher);

            }
        };
        // Disables the list's own vertical scrolling, so its rows move only with whatever scrolls
        // the surrounding layout.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
    }

    private void initAdapterCard() {
        // Binds the six cards; text and colours come from each bean, while extra views depend on
        // the fixed positions set in initCard.
        adapterCard = new CommonAdapter<HealthCardBean>(this, R.layout.item_helath_card, listCard) {
            @Override
            protected void convert(ViewHolder holder, HealthCardBean item, int i) {
                holder.setText(R.id.tv_title, item.getName());
                holder.setText(R.id.tv_content, item.getTitle());
                holder.setText(R.id.tv_change, item.getChange());
                holder.setTextColor(R.id.tv_change, item.getColorId());
                holder.setTextColor(R.id.tv_content, item.getColorId());
                if (i == 0) {
                    // Position 0 adds the rework and user counts from cardDto as "(rework/users)"
                    // next to the rate.
                    holder.setText(R.id.tv_content_extra, "(" + cardDto.getReworkCount() + "/" + cardDto.getUserCount() + ")");
                    holder.setVisible(R.id.tv_content_extra, true);
                    holder.setTextColor(R.id.tv_content_extra, item.getColorId());
                } else {
                    holder.setVisible(R.id.tv_content_extra, false);
                }
                if (i == 4) {
                    // Position 4 swaps the normal layout for the second layout holding the yellow
                    // and red code counts.
                    holder.setVisible(R.id.rl2, true);
                    holder.setVisible(R.id.rl1, false);
                    holder.setText(R.id.tv_yellow_count, StringUtils.null2Zero(cardDto.getYellowCodeCount()));
                    holder.setText(R.id.tv_red_count, StringUtils.null2Zero(cardDto.getRedCodeCount()));

                } else {
                    holder.setVisible(R.id.rl2, false);
                    holder.setVisible(R.id.rl1, true);
                }
                // The last card, position 5 with six cards, hides its divider line.
                if (i == listCard.size() - 1) {
                    holder.getView(R.id.iv_line).setVisibility(View.GONE);
                }
            }
        };
        // Three columns, so the six cards fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvCard.setLayoutManager(gridLayoutManager);
        rvCard.setAdapter(adapterCard);
        adapterCard.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                // The clicked position and the full statistics object go to the user list screen,
                // which receives both in the bundle.
                bundle.putSerializable("bean", cardDto);
                IntentUtils.startActivity(CompanyHealthDayReportActivity.this, HealthUserListActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
    }

    /**
     * Locks or unlocks the six header fields and the three radio buttons together; per-day rows
     * follow btnSubmit instead.
     */
    private void setViewEditAble(boolean b) {
        ViewUtil.isEdit(b, et4UserCount, et5CapacityRate, et6ReworkCount, et7QuarantineCount, et8RebackCount, et9HealthCount);
        rbWorkYes.setEnabled(b);
        rbWorkNo.setEnabled(b);
        rbAgree.setEnabled(b);
    }

    @OnClick({R.id.btn_submit, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_time:
                // The picker starts from the current range; picking new dates updates the label
                // and reloads only the chart, since the card request takes no dates.
                PickerUtils.selectTwoDateTime(this, "开始时间", "结束时间", false, startDate, endDate, true, "yyyy-MM-dd", new PickerUtils.OnTwoAfterSelectedListener() {
                    @Override
                    public void afterSelected(String startTime, String endTime) {
                        startDate = startTime;
                        endDate = endTime;
                        tvTime.setText(StringUtils.null2Empty(startDate) + "~" + StringUtils.null2Empty(endDate));
                       getInitChart();
                    }
                });
                break;
        }
    }

    /**
     * Validation stops at the first failure: all six header fields non-empty, then the agreement
     * box checked, then each per-day row.
     */
    private void submit() {
        if (StringUtils.isEmpty(et4UserCount.getText().toString())
                || StringUtils.isEmpty(et5CapacityRate.getText().toString())
                || StringUtils.isEmpty(et6ReworkCount.getText().toString())
                || StringUtils.isEmpty(et7QuarantineCount.getText().toString())
                || StringUtils.isEmpty(et8RebackCount.getText().toString())
                || StringUtils.isEmpty(et9HealthCount.getText().toString())) {
            ToastUtil.error(this, "标红星的为必选或必填项");
            return;
        }
        if (!rbAgree.isChecked()) {
            ToastUtil.error(this, "请确认后才能提交");
            return;
        }
        // Each row that passes has its date replaced by the short date before the next is checked,
        // so rows before a failing row are already rewritten when submit returns.
        for (CompanyHealth15dayPdcDto c : list) {
            if (StringUtils.isEmpty(c.getRebackCount()) || StringUtils.isEmpty(c.getReworkCount())) {
                ToastUtil.error(this, "15天返程数据值不得为空");
                return;
            } else {
                c.setDate(c.getShortDate());
            }
        }
        Map<String, Object> map = new HashMap<>();
        // The radio choice is sent as "0" for not returned and "1" otherwise, mirroring how
        // initData reads reworkStatus.
        map.put("reworkStatus", rbWorkNo.isChecked()?"0":"1");
        // Header values go out as the raw field text, not parsed numbers.
        map.put("userCount", et4UserCount.getText().toString());
        map.put("capacityRate", et5CapacityRate.getText().toString());
        map.put("reworkCount", et6ReworkCount.getText().toString());
        map.put("quarantineCount", et7QuarantineCount.getText().toString());
        map.put("rebackCount", et8RebackCount.getText().toString());
        map.put("healthCount", et9HealthCount.getText().toString());
        map.put("predict15Days", list);
        Log.i("test", "update: " + JsonUtils.obj2JsonString(map));
        // Unlike the GET requests, which pass the token as a query parameter, this post sends it
        // as a header with a JSON body.
        OkHttpUtils.post(NewBaseUrl.health_companyhealthdayreport_trySave)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(JsonUtils.obj2JsonString(map))
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", ": " + s);
                        JSONObject object = JSONObject.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), object.getString("msg"));
                            // On success the screen moves into the same locked state as a loaded
                            // today report, and the adapter refresh turns the rows read-only.
                            setViewEditAble(false);
                            btnSubmit.setVisibility(View.GONE);
                            if (menuItem!=null) {
                                menuItem.setVisible(true);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }

                    }
                });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
    }
}
