/*
 * Builds a production report screen from four separate HTTP summaries, each written into its own
 * card of views. The layout is inflated once in onCreate and reused whenever the view is
 * recreated. onResume, and a pull-to-refresh when the network check passes, call getData, which
 * fires all four requests. Their callbacks fill in output totals, the device status chart, the OEE
 * gauges, a ranked workshop list, plan progress and an inspection pie. The first summary is kept
 * in reportDto so the day/month switch can redraw the OEE gauges without a new request, and every
 * request is tagged with this fragment so onDestroyView can cancel it.
 */
package com.obrodor.ui.report;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.demo.xclcharts.view.ArcLineChart01View;
import com.demo.xclcharts.view.PieChart01View;
import com.githang.statusbar.StatusBarCompat;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.CompanyBeltlineReportDto;
import com.obrodor.JavaBean.CompanyStaticsDataDto;
import com.obrodor.JavaBean.DeviceHouseDayPlanEntity;
import com.obrodor.JavaBean.DeviceHouseDayPlanMappingEntity;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.NetworkUtils;
import com.obrodor.Util.NumberUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.widget.CustomProgressBar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lib.kingja.switchbutton.SwitchMultiButton;

import me.itangqi.waveloadingview.WaveLoadingView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.xclcharts.chart.ArcLineData;
import org.xclcharts.chart.PieData;

/**
 * 报表
 * 1、生产汇总数据
 * 2、设备状况
 * 3、简易车间
 * 4、生产日常点检
 * 5、OEE
 */
public class ReportFragment extends Fragment {

    /**
     * Session values read from preferences in initView, each defaulting to an empty string; token
     * is sent as a header on every request, and companyId is a query parameter for the summary and
     * inspection requests.
     */
    String token, companyId, departmentId;
    @BindView(R.id.tv_output_month_this)
    TextView tvOutputMonthThis;
    @BindView(R.id.tv_output_month_last)
    TextView tvOutputMonthLast;
    @BindView(R.id.tv_output_day_this)
    TextView tvOutputDayThis;
    @BindView(R.id.tv_output_day_last)
    TextView tvOutputDayLast;
    @BindView(R.id.tv_device_rate_title)
    TextView tvDeviceRateTitle;
    @BindView(R.id.line_device_rate)
    View lineDeviceRate;
    @BindView(R.id.tv_device_count)
    TextView tvDeviceCount;  //总台数
    @BindView(R.id.line_device_tally)
    View lineDeviceTally;
    /**
     * Set in onCreateView and released in onDestroyView; the binding made in onCreate is not
     * stored here.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title_base)
    LinearLayout llTitleBase;
    @BindView(R.id.alc_device)
    ArcLineChart01View alcDevice;
    @BindView(R.id.ll_warn_device_rate)
    LinearLayout llWarnDeviceRate;
    @BindView(R.id.rv_easy)
    RecyclerView rvEasy;
    @BindView(R.id.tv_easy_rank)
    TextView tvEasyRank;
    @BindView(R.id.rl_easy_rank)
    RelativeLayout rlEasyRank;
    @BindView(R.id.tv_easy_title)
    TextView tvEasyTitle;
    @BindView(R.id.line_report_easy)
    View lineReportEasy;
    @BindView(R.id.pc_tally)
    PieChart01View pcTally;
    @BindView(R.id.tv_easy_rate)
    TextView tvEasyRate;
    @BindView(R.id.tv_easy_plan)
    TextView tvEasyPlan;
    @BindView(R.id.tv_easy_report)
    TextView tvEasyReport;
    @BindView(R.id.tv_easy_collect)
    TextView tvEasyCollect;
    @BindView(R.id.pb_easy)
    CustomProgressBar pbEasy;
    @BindView(R.id.iv_warn_easy)
    ImageView ivWarnEasy;
    @BindView(R.id.cv_easy)
    CardView cvEasy;
    @BindView(R.id.ll_easy)
    LinearLayout llEasy;
    @BindView(R.id.tv_plan_title)
    TextView tvPlanTitle;
    @BindView(R.id.line_plan)
    View linePlan;
    @BindView(R.id.iv_warn_plan)
    ImageView ivWarnPlan;
    @BindView(R.id.tv_plan_rate)
    TextView tvPlanRate;
    @BindView(R.id.tv_plan_plan)
    TextView tvPlanPlan;
    @BindView(R.id.tv_plan_report)
    TextView tvPlanReport;
    @BindView(R.id.tv_plan_collect)
    TextView tvPlanCollect;
    @BindView(R.id.pb_plan)
    CustomProgressBar pbPlan;
    @BindView(R.id.tv_plan_rank)
    TextView tvPlanRank;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_device_run_rate)
    TextView tvDeviceRunRate;
    @BindView(R.id.tv_device_run_count)
    TextView tvDeviceRunCount;
    @BindView(R.id.tv_device_freeturn_rate)
    TextView tvDeviceFreeturnRate;
    @BindView(R.id.tv_device_freeturn_count)
    TextView tvDeviceFreeturnCount;
    @BindView(R.id.tv_device_standby_rate)
    TextView tvDeviceStandbyRate;
    @BindView(R.id.tv_device_standby_count)
    TextView tvDeviceStandbyCount;
    @BindView(R.id.tv_device_off_rate)
    TextView tvDeviceOffRate;
    @BindView(R.id.tv_device_off_count)
    TextView tvDeviceOffCount;
    @BindView(R.id.tv_oee_now)
    TextView tvOeeNow;
    @BindView(R.id.wv_oee_now)
    WaveLoadingView wvOeeNow;
    @BindView(R.id.tv_oee_average)
    TextView tvOeeAverage;
    @BindView(R.id.wv_oee_average)
    WaveLoadingView wvOeeAverage;
    @BindView(R.id.tv_oee_top)
    TextView tvOeeTop;
    @BindView(R.id.wv_oee_top)
    WaveLoadingView wvOeeTop;
    @BindView(R.id.tv_device_tally_title)
    TextView tvDeviceTallyTitle;
    @BindView(R.id.tv_repair_title)
    TextView tvRepairTitle;
    @BindView(R.id.tv_repair_count)
    TextView tvRepairCount;
    @BindView(R.id.tv_repair_subtitle1)
    TextView tvRepairSubtitle1;
    @BindView(R.id.tv_repair_subtitle2)
    TextView tvRepairSubtitle2;
    @BindView(R.id.tv_check_count)
    TextView tvCheckCount;
    @BindView(R.id.sw_device_rate)
    SwitchMultiButton swDeviceRate;

    /**
     * Single view tree inflated in onCreate with no parent, so onCreateView can hand back the same
     * instance each time the fragment's view is rebuilt.
     */
    View rootView;
    /**
     * Last successful company summary, null until getFirst succeeds; the OEE switch redraws from
     * it.
     */
    CompanyBeltlineReportDto reportDto;

    /**
     * Pull-to-refresh container; only the getFirst callbacks (success or error) or a failed
     * network check end its refreshing state, not the other three requests.
     */
    @BindView(2131296433)
    BGARefreshLayout bgaRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are inflated and bound here, before onCreateView, because initView configures
        // swDeviceRate, bgaRefresh and rvEasy straight away.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_report, null);
        ButterKnife.bind(this, rootView);
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("setDeviceConut", "AFragment-->onCreateView");
        // A view can only have one parent, so the cached root must be detached from any earlier
        // container before it is returned again; otherwise attaching it would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinding keeps the Unbinder so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initView() {
        // The adapter is attached before any data arrives; getEasy later mutates listEasy in place
        // and notifies this adapter.
        initAdapter();

        token = (String) SPUtils.get(getActivity(), "token", "");
        companyId = (String) SPUtils.get(getActivity(), "cpy_id", "");
        departmentId = (String) SPUtils.get(getActivity(), "departmentId", "");
        swDeviceRate.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Only redraws the OEE gauges from the cached summary, with no request; before the
                // first successful response, switching tabs does nothing.
                if (reportDto != null) setOee(reportDto);
            }
        });

        //刷新控件
        bgaRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // With no network the spinner is stopped at once; otherwise it keeps running until
                // a getFirst callback ends it.
                if (NetworkUtils.checkNetState(getActivity())) {
                    getData();
                } else bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns off load-more, so only pull-down refresh is active.
                return false;
            }
        });
    }

    /**
     * Adapter for the workshop ranking; listEasy is the backing list it shares with getEasy, which
     * clears and refills it.
     */
    CommonAdapter<DeviceHouseDayPlanMappingEntity> adapterEasy;
    List<DeviceHouseDayPlanMappingEntity> listEasy = new ArrayList<>();

    private void initAdapter() {
        // Rows at positions 0 to 2 get the front badge in white text and no caution icon; every
        // later row gets the back badge and a caution icon. For example, with five items,
        // positions 3 and 4 show the caution icon.
        adapterEasy = new CommonAdapter<DeviceHouseDayPlanMappingEntity>(getActivity(), R.layout.item_report_easy, listEasy) {
            @Override
            protected void convert(ViewHolder holder, DeviceHouseDayPlanMappingEntity entity, int position) {
                TextView tvNum = holder.getView(R.id.tv_num);
                // The rank comes from getEasy and reflects the row's place in the full server
                // list, so after trimming the fourth row can show rank 8 rather than 4.
                tvNum.setText(entity.getRank() + "");
                holder.setText(R.id.tv_belt, entity.getBeltlineName());
                holder.setText(R.id.tv_rate, entity.getCompleteRate() + "%");
                if (position >= 0 && position <= 2) {
                    tvNum.setTextColor(Color.WHITE);
                    tvNum.setBackgroundResource(R.mipmap.report_icon_front);
                    holder.getView(R.id.iv_caution).setVisibility(View.GONE);
                    // tv_omit is shown only under the third row, and only when easy_show records
                    // that the list was cut down to its first and last three items.
                    if (position == 2 && easy_show) {
                        holder.getView(R.id.tv_omit).setVisibility(View.VISIBLE);
                    } else holder.getView(R.id.tv_omit).setVisibility(View.GONE);
                } else {
                    tvNum.setTextColor(getResources().getColor(R.color.black66));
                    tvNum.setBackgroundResource(R.mipmap.report_icon_back);
                    holder.getView(R.id.iv_caution).setVisibility(View.VISIBLE);
                }
            }
        };
        rvEasy.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvEasy.setAdapter(adapterEasy);
    }

    /**
     * 设备状况图表
     */
    private void setDeviceConut(CompanyBeltlineReportDto dto) {
        // The four rate strings are parsed with Double.parseDouble, so a null or non-numeric rate
        // throws before the chart is set; getFirst catches that, and setOee is then skipped too.
        LinkedList<ArcLineData> arcLineData = new LinkedList<ArcLineData>();
        arcLineData.add(new ArcLineData("closed", dto.getBeltlineAutorunRate() + "% - closed", Double.parseDouble(dto.getBeltlineAutorunRate()), Color.rgb(0x58, 0xbc, 0x49)));
        arcLineData.add(new ArcLineData("inspect", dto.getBeltlineFreeturnRate() + "% - inspect", Double.parseDouble(dto.getBeltlineFreeturnRate()), Color.rgb(0x50, 0x7f, 0xd8)));
        arcLineData.add(new ArcLineData("open", dto.getBeltlineStandbyRate() + "%", Double.parseDouble(dto.getBeltlineStandbyRate()), Color.rgb(0xf6, 0xc6, 0x0)));
        arcLineData.add(new ArcLineData("workdone", dto.getBeltlineOffRate() + "%", Double.parseDouble(dto.getBeltlineOffRate()), Color.rgb(0x74, 0x74, 0x74)));
        alcDevice.chartDataSet(arcLineData);

        // Values and views are passed in matching order: four rates with a percent sign, four
        // counts suffixed with 台, then the total count.
        ViewUtil.setText(new Object[]{
                        dto.getBeltlineAutorunRate() + "%", dto.getBeltlineFreeturnRate() + "%", dto.getBeltlineStandbyRate() + "%", dto.getBeltlineOffRate() + "%",
                        NumberUtils.amountConversion(dto.getBeltlineAutorunCount()) + "台", NumberUtils.amountConversion(dto.getBeltlineFreeturnCount()) + "台",
                        NumberUtils.amountConversion(dto.getBeltlineStandbyCount()) + "台", NumberUtils.amountConversion(dto.getBeltlineOffCount()) + "台", NumberUtils.amountConversion(dto.getBeltlineCount())},
                tvDeviceRunRate, tvDeviceFreeturnRate, tvDeviceStandbyRate, tvDeviceOffRate, tvDeviceRunCount, tvDeviceFreeturnCount, tvDeviceStandbyCount, tvDeviceOffCount, tvDeviceCount
        );
    }

    /**
     * All four requests are asynchronous, so this returns at once and their callbacks can arrive
     * in any order; the catch only covers exceptions thrown while starting the requests, not those
     * thrown inside the callbacks.
     */
    private void getData() {
        try {
            getFirst();
            getEasy();
            getTally();
            getPlan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the company summary that feeds the output totals, the device status chart and the
     * OEE gauges, and ends the pull-to-refresh in both outcomes.
     */
    private void getFirst() {
        //汇总数据
        OkHttpUtils.get(NewBaseUrl.getCompanyBDTCount)
                .tag(this)
                .headers("token", token)
                .params("companyId", companyId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取首页汇总数据: " + s);
                        JSONObject object = JSON.parseObject(s);
                        Integer code = object.getInteger("code");
                        ViewUtil.lagout(code, getActivity());

                        if (code == 0) {
                            CompanyBeltlineReportDto dto = JSON.parseObject(object.getString("data"), CompanyBeltlineReportDto.class);
                            // Cached so the day/month switch can redraw the gauges later without
                            // refetching.
                            reportDto = dto;

                            // The output texts are written before the chart code runs, so they
                            // still appear if parsing a rate or OEE value fails below.
                            ViewUtil.setText(new Object[]{dto.getMonthOutput(), "上月 " + dto.getLastMonthOutput(), dto.getTodayOutput(), "昨日 " + dto.getLastDayOutput()}, tvOutputMonthThis, tvOutputMonthLast, tvOutputDayThis, tvOutputDayLast);
                            // One try covers both chart updates, so an exception in setDeviceConut
                            // also skips setOee.
                            try {
                                setDeviceConut(dto);
                                setOee(dto);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else ToastUtil.error(getActivity(), object.getString("msg"));

                        // The null check matters because unbinding clears bound fields, so a
                        // response arriving after onDestroyView would otherwise hit a null refresh
                        // layout.
                        if (bgaRefresh != null) {
                            bgaRefresh.endRefreshing();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // A failed request only stops the refresh spinner; no message is shown and
                        // the views keep their previous values.
                        super.onError(isFromCache, call, response, e);
                        if (bgaRefresh != null) {
                            bgaRefresh.endRefreshing();
                        }
                    }
                });
    }

    /**
     * 收缩
     */
    boolean easy_show;

    /**
     * 简易车间线上数据
     */
    private void getEasy() {
        // Requests today's workshop report, using the date from TimeUtil. The "entity" part fills
        // the summary card and the "list" part fills the ranking; each part is checked separately,
        // so either can be missing.
        OkHttpUtils.get(NewBaseUrl.get_easy_report)
                .tag(this)
                .headers("token", token)
                .params("day", TimeUtil.getNowYearMonthDay())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取简易车间汇总数据: " + s);
                        JSONObject object = JSON.parseObject(s);
                        Integer code = object.getInteger("code");
                        ViewUtil.lagout(code, getActivity());

                        if (code == 0) {
                            if (StringUtils.isNotEmpty(object.getString("entity"))) {
                                DeviceHouseDayPlanEntity entity = JSON.parseObject(object.getString("entity"), DeviceHouseDayPlanEntity.class);
                                ViewUtil.setText(new Object[]{entity.getCompleteRate() + "%", entity.getPlanOutput(), entity.getFinishCount(), entity.getReportOutput()},
                                        tvEasyRate, tvEasyPlan, tvEasyReport, tvEasyCollect);

                                // 完成率进度
                                try {
                                    // Integer.valueOf rejects a decimal rate such as "85.5"; that
                                    // exception is caught, so only the progress animation is
                                    // skipped while the texts above are already set.
                                    pbEasy.setCurProgress(Integer.valueOf(entity.getCompleteRate()), 2000L);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (StringUtils.isNotEmpty(object.getString("list"))) {
                                List<DeviceHouseDayPlanMappingEntity> list = new ArrayList<DeviceHouseDayPlanMappingEntity>(JSONArray.parseArray(object.getString("list"), DeviceHouseDayPlanMappingEntity.class));
                                // Ranks are 1-based in server order and assigned before trimming,
                                // so the rows that are kept show their original positions.
                                int rank = 0;
                                for (DeviceHouseDayPlanMappingEntity entity : list) entity.setRank(++rank);
                                // Cleared only when a list arrives; if "list" is empty or absent,
                                // the previous rows stay on screen.
                                listEasy.clear();

                                // 超过6条时只显示前三和后三
                                if (list.size() <= 6) {
                                    listEasy.addAll(list);
                                    easy_show = false;
                                } else {
                                    listEasy.addAll(list.subList(0, 3));
                                    // Index 3 is the end of listEasy at this point, because it
                                    // holds exactly the first three items, so the last three are
                                    // appended after them.
                                    listEasy.addAll(3, list.subList(list.size() - 3, list.size()));
                                    easy_show = true;
                                }
                                // Needed because listEasy was changed in place; the adapter does
                                // not see the change otherwise.
                                adapterEasy.notifyDataSetChanged();
                            }
                        } else ToastUtil.error(getActivity(), object.getString("msg"));
                    }
                });
    }

    /**
     * Fetches the plan report using only the token header; the whole entity handling sits in one
     * try, so any parse or format failure leaves the plan card partly filled.
     */
    private void getPlan() {
        OkHttpUtils.get(NewBaseUrl.get_plan_report)
                .headers("token", token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取简易车间汇总数据: " + s);
                        JSONObject object = JSON.parseObject(s);
                        Integer code = object.getInteger("code");
                        ViewUtil.lagout(code, getActivity());

                        if (code == 0) {
                            if (StringUtils.isNotEmpty(object.getString("entity"))) {
                                try {
                                    DeviceHouseDayPlanEntity entity = JSON.parseObject(object.getString("entity"), DeviceHouseDayPlanEntity.class);
                                    ViewUtil.setText(new Object[]{entity.getCompleteRate() + "%", entity.getPlanOutput(), entity.getFinishCount(), entity.getReportOutput()},
                                            tvPlanRate, tvPlanPlan, tvPlanReport, tvPlanCollect);
                                    // A null rate skips the animation; a non-integer rate still
                                    // throws and is caught below.
                                    if (entity.getCompleteRate() != null)
                                        pbPlan.setCurProgress(Integer.valueOf(entity.getCompleteRate()), 2000L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else ToastUtil.error(getActivity(), object.getString("msg"));
                    }
                });
    }

    /**
     * Fetches inspection statistics for the company, which feed the pie chart and the repair and
     * verify counts.
     */
    private void getTally() {
        OkHttpUtils.get(NewBaseUrl.get_tally_report)
                .tag(this)
                .headers("token", token)
                .params("companyId", companyId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取点检汇总数据: " + s);
                        JSONObject object = JSON.parseObject(s);
                        Integer code = object.getInteger("code");
                        ViewUtil.lagout(code, getActivity());

                        if (code == 0) {
                            if (StringUtils.isNotEmpty(object.getString("data"))) {
                                CompanyStaticsDataDto dto = JSON.parseObject(object.getString("data"), CompanyStaticsDataDto.class);
                                // setPie runs first, so an exception there leaves the two count
                                // texts unchanged.
                                try {
                                    setPie(dto);
                                    tvRepairCount.setText(NumberUtils.amountConversion(dto.getDeviceNeedRepairCount()));
                                    tvCheckCount.setText(NumberUtils.amountConversion(dto.getDeviceNeedVerifyRepairCount()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else ToastUtil.error(getActivity(), object.getString("msg"));
                    }
                });
    }

    /**
     * Turns six inspection counts into percentage slices rounded to two decimals. The not-checked
     * slice is taken as the remainder, so the slices add up to exactly 100.
     */
    private void setPie(CompanyStaticsDataDto dto) {
        List<PieData> pieList = new ArrayList<>();
        // The total is accumulated as a double, so the divisions below are floating-point rather
        // than integer divisions.
        double allCount = dto.getCheckRecordPassCount() + dto.getCheckRecordNotPassCount() + dto.getCheckRecordNoNeedCheckCount() + dto.getCheckRecordNotCheckCount() + dto.getPowerOnNotCheckCount() + dto.getExceptionCheckCount();
        double a = 0, b = 0, c = 0, d = 0, e = 0, f = 0;                        // 设置百分比;  四舍五入保留两位小数
        // When all counts are zero, every percentage stays 0 instead of 0/0 producing NaN.
        if (allCount != 0) {
            // Multiplying by 10000, rounding, then dividing by 100.0 keeps two decimals; for
            // example, 1 of 3 gives 3333.33, which rounds to 3333, so the slice is 33.33.
            a = Math.round(dto.getCheckRecordPassCount() / allCount * 100 * 100) / 100.0;
            b = Math.round(dto.getCheckRecordNotPassCount() / allCount * 100 * 100) / 100.0;
            c = Math.round(dto.getCheckRecordNoNeedCheckCount() / allCount * 100 * 100) / 100.0;
            e = Math.round(dto.getPowerOnNotCheckCount() / allCount * 100 * 100) / 100.0;
            f = Math.round(dto.getExceptionCheckCount() / allCount * 100 * 100) / 100.0;
            // Example: if a and b are 33.33 and the other three are 0, then d = round(10000 -
            // 6666) / 100.0 = 33.34, which brings the total to 100.00.
            d = Math.round(10000 - (a + b + c + e + f) * 100) / 100.0;               // 未点检, 拿100.00 - 其余几项, 防止出现各个参数都是xx.xxx%,但是总不能100.00%的情况
        }
        // Each label joins the percentage, a status word and the raw count, for example
        // "33.33%通过1台"; the order of adds sets the order of the slices.
        pieList.add(new PieData("closed", a + "%通过" + dto.getCheckRecordPassCount() + "台", a, Color.rgb(88, 183, 73)));
        pieList.add(new PieData("inspect", b + "%不通过" + dto.getCheckRecordNotPassCount() + "台", b, Color.rgb(200, 78, 63)));
        pieList.add(new PieData("open", c + "%不点检" + dto.getCheckRecordNoNeedCheckCount() + "台", c, Color.rgb(80, 127, 216)));
        pieList.add(new PieData("workdone", d + "%未点检" + dto.getCheckRecordNotCheckCount() + "台", d, Color.rgb(164, 164, 164), true));
        pieList.add(new PieData("poweronnotcheck", e + "%开机未点检" + dto.getPowerOnNotCheckCount() + "台", e, Color.rgb(255, 153, 0)));
        pieList.add(new PieData("exceptioncheck", f + "%异常点检" + dto.getExceptionCheckCount() + "台", f, Color.rgb(133, 67, 224)));
        // The chart is handed the complete list in a single call after all six slices are built.
        pcTally.initView(pieList);
    }

    public void test() {
        StringBuilder sb = new StringBuilder("a");

    }

    /**
     * Tab 0 shows the day OEE values and any other tab shows the month values. The gauge levels
     * use truncated integers, so "85.7" becomes 85, while the texts keep the original strings.
     * Parsing errors propagate to the caller.
     */
    private void setOee(CompanyBeltlineReportDto dto) {
        if (swDeviceRate.getSelectedTab() == 0) {
            wvOeeNow.setProgressValue(Double.valueOf(dto.getDayOee()).intValue());
            wvOeeAverage.setProgressValue(Double.valueOf(dto.getDayIndustryOee()).intValue());
            wvOeeTop.setProgressValue(Double.valueOf(dto.getDayMaxIndustryOee()).intValue());
            tvOeeNow.setText(dto.getDayOee() + "%");
            tvOeeAverage.setText(dto.getDayIndustryOee() + "%");
            tvOeeTop.setText(dto.getDayMaxIndustryOee() + "%");
            // The own-OEE wave turns to the warning colour only when it is strictly below the
            // industry average; equal values get the normal colour.
            if (Double.valueOf(dto.getDayOee()) < Double.valueOf(dto.getDayIndustryOee())) {
                wvOeeNow.setWaveColor(getResources().getColor(R.color.wave_warn));
            } else wvOeeNow.setWaveColor(getResources().getColor(R.color.wave_normal));
        } else {
            wvOeeNow.setProgressValue(Double.valueOf(dto.getMonthOee()).intValue());
            wvOeeAverage.setProgressValue(Double.valueOf(dto.getMonthIndustryOee()).intValue());
            wvOeeTop.setProgressValue(Double.valueOf(dto.getMonthMaxIndustryOee()).intValue());
            tvOeeNow.setText(dto.getMonthOee() + "%");
            tvOeeAverage.setText(dto.getMonthIndustryOee() + "%");
            tvOeeTop.setText(dto.getMonthMaxIndustryOee() + "%");
            if (Double.valueOf(dto.getMonthOee()) < Double.valueOf(dto.getMonthIndustryOee())) {
                wvOeeNow.setWaveColor(getResources().getColor(R.color.wave_warn));
            } else wvOeeNow.setWaveColor(getResources().getColor(R.color.wave_normal));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads all four reports on every resume, without the network check that the
        // pull-to-refresh path makes.
        getData();
        // 修改状态栏颜色
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.button_blue), false);
        // Starts the analytics page timer; onPause ends it with the same page name, so the two
        // names must stay identical.
        MobclickAgent.onPageStart("报表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("报表");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields. Cancelling by tag then stops pending requests
        // started with tag(this), so their success callbacks do not write to released views.
        unbinder.unbind();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Bound to both the rank toggle and the title, but only the rank toggle acts; it passes the
     * ranking layout and the toggle text to ViewUtil.hideReport.
     */
    @OnClick({R.id.tv_easy_rank, R.id.tv_easy_title})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_easy_rank) {
            ViewUtil.hideReport(rlEasyRank, tvEasyRank);
        }
    }
}
