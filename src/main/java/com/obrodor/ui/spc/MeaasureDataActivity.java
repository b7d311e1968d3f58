/*
 * Shows a paged list of SPC measurement reports for one device, with pull-to-refresh, load-more, a
 * period filter and a link to a chart screen. onCreate binds views, builds the adapter and reads
 * the device config bean from the intent. Every onResume and refresh reloads page 1 through
 * customer, which replaces the list, while load-more appends the next page. The page counter, the
 * period fields (timeFull, startTime, endTime) and the config bean are shared state read by each
 * request, and the adapter reads the bean's detect mode to choose how each row is filled.
 */
package com.obrodor.ui.spc;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SpcDeviceProjectConfigAppVo;
import com.obrodor.JavaBean.SpcDeviceReportVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.NetworkUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.NoToolBarActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.custom_operation_popwindow.CustomOperationPopWindowManager;
import com.obrodor.widget.custom_operation_popwindow.TypeSelect;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MeaasureDataActivity extends NoToolBarActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.id_tool_bar)
    Toolbar idToolBar;
    @BindView(R.id.tv_title)
    LinearLayout tvTitle;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.bgaRefresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.chart)
    TextView chart;
    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;
    private CustomOperationPopWindowManager customOperationPopWindowManager;

    /**
     * Custom period bounds; they are null unless the custom option was chosen in the time popup,
     * and they are sent as request parameters as they stand.
     */
    String startTime;
    String endTime;


    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter is never rebuilt.
     */
    private List<SpcDeviceReportVo> list = new ArrayList<>();
    CommonAdapter<SpcDeviceReportVo> adapter;
    SpcDeviceProjectConfigAppVo bean;
    /**
     * Period code sent as timeFull: "1", "2" or "3" for the first three popup options, null for a
     * custom range; it starts at "1", so the first load uses the first option.
     */
    String timeFull = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meaasure_data);
        ButterKnife.bind(this);
        initView();
        setSupportActionBar(idToolBar);
        // bean is set here, after the adapter is built; the adapter reads it only when rows are
        // bound, which happens after a response arrives.
        initIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads page 1 on every resume, including the first one after onCreate, so coming back
        // from the chart screen refreshes the list.
        customer(1, 1, "");
    }

    private void initIntent() {

        // The bean extra is read only when an id extra is present; customer dereferences bean, so
        // both extras are required before onResume runs.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
            bean = (SpcDeviceProjectConfigAppVo) getIntent().getSerializableExtra("bean");
        }

    }

    private void initView() {


        getResources().getStringArray(R.array.MeasureTime);
        /* 适配器*/
        initAdapter();
        lv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lv.setLayoutManager(manager);


        /*刷新试图*/
        bgaRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

                // Without a network connection the refresh indicator is stopped at once and no
                // request is made.
                if (NetworkUtils.checkNetState(MeaasureDataActivity.this.getApplicationContext())) {
                    customer(1, 1, "");
                } else
                    bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // Requests the current page, then advances the counter. After a refresh of page 1,
                // page is 2, so the first load-more fetches page 2 and leaves page at 3. Returning
                // true tells the layout that a load is in progress.
                customer(page, 2, "");
                page++;
                return true;
            }
        });

    }

    /**
     * 适配器(测量数据列表)
     **/
    private void initAdapter() {
        adapter = new CommonAdapter<SpcDeviceReportVo>(this, R.layout.item_measure_data, list) {
            @Override
            protected void convert(ViewHolder holder, SpcDeviceReportVo bean, int position) {
                // Row numbers are 1-based positions in the combined list, so they keep counting
                // across appended pages.
                holder.setText(R.id.tv_num, (position + 1) + "");
                holder.setText(R.id.tv_result, bean.getMeasuringResultShow());
                holder.setText(R.id.tv_date, bean.getMeasuringTime());
                // Only the exact text NG turns the result red; any other result is shown in green.
                if (bean.getMeasuringResultShow().equals("NG")) {
                    holder.setTextColor(R.id.tv_result, getResources().getColor(R.color.measure_text_red));
                } else {
                    holder.setTextColor(R.id.tv_result, getResources().getColor(R.color.measure_text_green));
                }
                // Detect mode "1" shows channel A only and hides the difference column. Mode "2"
                // stacks A over B on two lines for the average and the max/min, and shows
                // getAbAverageVariable in the difference column.
                if (MeaasureDataActivity.this.bean.getMainVo().getDetectMode().equals("1")) {
                    holder.setText(R.id.tv_avg, bean.getAMeasuredValue());
                    holder.setText(R.id.tv_min_max, bean.getAMaximumValue() + "/" + bean.getAMinimumValue());
                    holder.setVisible(R.id.tv_difference, false);
                } else if (MeaasureDataActivity.this.bean.getMainVo().getDetectMode().equals("2")) {
                    //平均值
                    holder.setText(R.id.tv_avg, bean.getAMeasuredValue() + "\n" + bean.getBMeasuredValue());
                    //差值
                    holder.setVisible(R.id.tv_difference, true);
                    //最大最小值
                    holder.setText(R.id.tv_min_max, bean.getAMaximumValue() + "/" + bean.getAMinimumValue() + "\n" + bean.getBMaximumValue() + "/" + bean.getBMinimumValue());
                    holder.setText(R.id.tv_difference, bean.getAbAverageVariable());
                }

            }
        };


    }

    /**
     * Loads one page of reports: type 1 reloads from pageNum and replaces the list, and any other
     * type appends. For type 1 the next load-more page becomes pageNum + 1, so a reload of page 1
     * sets page to 2.
     */
    public void customer(final Integer pageNum, final Integer type, String key) {

        // Any dialog still showing is closed before a new request starts.
        if (dialog != null)
            dialog.dismiss();
        if (type == 1) page = pageNum + 1;

        // The page size comes from NewBaseUrl.num, and the device id comes from bean's device vo;
        // the period fields are sent with every request.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.spcdevicereport_list)

                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", pageNum.toString())
                .params("timeFull", timeFull)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .params("deviceId", bean.getSpcDeviceAppVo().getId().toString());

        // Each entry of dialogList adds one extra filter parameter, named by its submit name, with
        // its result as the value.
        for (DialogBean dialogBean : dialogList)
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());

        request.execute(new StringLoadingCallback(MeaasureDataActivity.this, bgaRefresh) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "车间计划列表: " + s);
                // The list is cleared only once the response arrives, so during a reload the old
                // rows stay visible until then.
                if (type == 1) list.clear();
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {


                    JSONObject jsonPage = jsonObject.getJSONObject("page");
                    List<SpcDeviceReportVo> beanIncets = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonPage.getString("list"), SpcDeviceReportVo.class));
                    list.addAll(beanIncets);

                    // The empty message depends on the whole list, so an empty extra page keeps
                    // the existing rows and leaves the message hidden.
                    if (list.size() == 0){
                        mMangeNodata.setVisibility(View.VISIBLE);
                    }else {
                        mMangeNodata.setVisibility(View.GONE);
                    }

                    adapter.notifyDataSetChanged();

                    StaticsCount staticsCount = JSON.parseObject(jsonPage.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });

                } else {
                    // On a non-zero code the list stays as it is (already cleared for a reload),
                    // and the server's msg is shown as an error toast.
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }
    /*------------------------------------↓Button_Click↓------------------------------------*/
    @OnClick({R.id.chart,R.id.tv_time_choose})
    public void onViewClicked(View view) {
        // Both ids are bound to this method; the chart option passes the same config bean on to
        // MeasureDataChartActivity.
        switch (view.getId()) {
            case R.id.chart:
                Bundle bundle= new Bundle();
                bundle.putSerializable("bean",bean);
                IntentUtils.startActivity(this,MeasureDataChartActivity.class,bundle);
                break;
            case R.id.tv_time_choose:
                //时间选择弹窗
                showTimeChooseWindow();
                break;
        }
    }


    /**
     * 时间选择弹窗
     */
    private void showTimeChooseWindow() {
        // The popup is built once with four fixed options and then reused; later taps only show it
        // again, anchored to tvTimeChoose.
        if (customOperationPopWindowManager == null) {
            List<TypeSelect> strings = new ArrayList<>();
            strings.add(new TypeSelect("本日"));
            strings.add(new TypeSelect("本周"));
            strings.add(new TypeSelect("本月"));
            strings.add(new TypeSelect("自定义"));
            customOperationPopWindowManager = new CustomOperationPopWindowManager(MeaasureDataActivity.this, strings, new CustomOperationPopWindowManager.OnItemListener() {
                @Override
                public void OnItemListener(int position, TypeSelect typeSelect) {
                    tvTimeChoose.setText(typeSelect.getItem());
                    // Positions 0 to 2 set timeFull to "1", "2" or "3", clear any custom range and
                    // reload page 1 at once.
                    switch (position) {
                        case 0:
                            timeFull = "1";
                            startTime = null;
                            endTime = null;
                            customer(1, 1, "");
                            break;
                        case 1:
                            timeFull = "2";
                            startTime = null;
                            endTime = null;
                            customer(1, 1, "");
                            break;
                        case 2:
                            timeFull = "3";
                            startTime = null;
                            endTime = null;
                            customer(1, 1, "");
                            break;
                        case 3:
                            // Custom range: timeFull is cleared and no request is made until the
                            // picker returns both times. The picker opens preset with the previous
                            // range, and its result is stored in the fields and then used to
                            // reload page 1.
                            timeFull = null;
                            PickerUtils.selectTwoDateTime(MeaasureDataActivity.this, startTime, endTime, true, new PickerUtils.OnTwoAfterSelectedListener() {
                                @Override
                                public void afterSelected(String startTime, String endTime) {
                                    MeaasureDataActivity.this.startTime = startTime;
                                    MeaasureDataActivity.this.endTime = endTime;
                                    customer(1, 1, "");
                                }
                            });
                            break;
                    }
                }
            });
            customOperationPopWindowManager.setTriangleGravity(Gravity.RIGHT);
            customOperationPopWindowManager.showPopupWindow(tvTimeChoose);
        } else {
            customOperationPopWindowManager.showPopupWindow(tvTimeChoose);
        }

    }
}
