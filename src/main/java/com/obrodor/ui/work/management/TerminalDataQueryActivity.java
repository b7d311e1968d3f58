/*
 * Shows a paged list of production output records or running-status reports for one production
 * line or device over a chosen time range. The intent extras come first: the title picks which
 * list, adapter and header section are used, and the title together with the type picks the
 * endpoint. customer() builds the GET request from the time range, the page number, both ids and
 * any extra filter entries, then parses the response into list1 or list2, either replacing the
 * rows or adding to them. The inherited page field is shared by the resume, pull-down, pull-up and
 * OK paths. Picking a new time range only changes the fields; the next query uses it.
 */
package com.obrodor.ui.work.management;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineOutputElaEntity;
import com.obrodor.JavaBean.TerminalStatusInfoElaEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class TerminalDataQueryActivity extends ToolBarActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.ll_output)
    LinearLayout llOutput;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    /**
     * Used twice: as the toolbar prefix and as the switch key, where only "产量" or "运行状态" selects a
     * list. It must be non-null before initView, because a switch on a null String throws.
     */
    String title;
    String beltlineId;
    String deviceId;
    /**
     * Combined with title to choose the endpoint. Only "产线" and "设备" are tested.
     */
    String type;
    /**
     * Output rows shown by adapter1. The adapter holds this same list, so rows must be changed in
     * place and never replaced.
     */
    List<BeltlineOutputElaEntity> list1 = new ArrayList<>();
    /**
     * Status rows shown by adapter2. Like list1, it is cleared and added to in place.
     */
    List<TerminalStatusInfoElaEntity> list2 = new ArrayList<>();
    CommonAdapter<BeltlineOutputElaEntity> adapter1;
    CommonAdapter<TerminalStatusInfoElaEntity> adapter2;
    /**
     * Lower and upper bounds sent on every query. The date picker sets them as "yyyy-MM-dd
     * HH:mm:ss" strings.
     */
    String queryStartTime;
    String queryEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_terminal_data_query);
        ButterKnife.bind(this);
        // initIntent must come first, because initView switches on title and reads it.
        initIntent();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground with refresh 1, so any pages added by pull-up are
        // dropped and page 1 loads again.
        page = 2;
        customer(1, 1, "");
    }

    private void initIntent() {
        title = getIntent().getStringExtra("title");
        initToolBar(title + "查询");
        beltlineId = getIntent().getStringExtra("beltlineId");
        deviceId = getIntent().getStringExtra("deviceId");
        type = getIntent().getStringExtra("type");
    }

    private void initView() {
        // The argument is minus one hour in milliseconds: -1000 * 60 * 60 = -3,600,000.
        queryStartTime = TimeUtil.getPastTime(-1000L * 60 * 60);
        queryEndTime = TimeUtil.getNowTime();
        // The "~\n" puts the end time on a second line of the label.
        tvTime.setText(queryStartTime + "~\n" + queryEndTime);
        baseEnum = BaseEnum.TERMINALDATEVERIFY;
        initAdapter();
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resets the filter state so the reload sends no extra dialog parameters (see the
                // loop in customer). page goes back to 2 because page 1 is being requested now.
                p_id = null;
                dialog = null;
                dialogList.clear();
                page = 2;
                customer(1, 1, "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page holds the next page to request and is advanced only after the call. refresh 2
                // makes the results add to the list instead of replacing it.
                customer(page, 2, "");
                page++;
            }
        });
    }

    private void initAdapter() {
        adapter1 = new CommonAdapter<BeltlineOutputElaEntity>(this, R.layout.item_terminal_query_output, list1) {
            @Override
            protected void convert(ViewHolder holder, BeltlineOutputElaEntity entity, int position) {
                // The row shows the report time as HH:mm:ss and the output, with null2Zero used on
                // a missing value.
                holder.setText(R.id.tv_title, TimeUtil.dateToString(entity.getHardwareReportTime(), "HH:mm:ss"));
                holder.setText(R.id.tv_content, StringUtils.null2Zero(entity.getCurrentOutput()));
            }
        };
        adapter2 = new CommonAdapter<TerminalStatusInfoElaEntity>(this, R.layout.item_terminal_query_status, list2) {
            @Override
            protected void convert(ViewHolder holder, TerminalStatusInfoElaEntity entity, int position) {
                holder.setText(R.id.tv_title, TimeUtil.dateToString(entity.getStatusReportTime(), "HH:mm:ss"));
                TextView tvStatus = holder.getView(R.id.tv_status);
                ImageView ivStatus = holder.getView(R.id.iv_status);
                // Stay time is divided by 60. For an integral stay time this drops the remainder,
                // so 150 gives 2.
                holder.setText(R.id.tv_content, StringUtils.null2Zero(entity.getStayTime() / 60L));
                // Each known status code sets the label, its colour and the dot icon. Any other
                // code hits default and leaves the row's views as they already are.
                switch (entity.getStatus()) {
                    case "2":
                        ivStatus.setVisibility(View.VISIBLE);
                        tvStatus.setTextColor(getResources().getColor(R.color.green));
                        tvStatus.setText("运行");
                        ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.circle_green));
                        break;
                    case "3":
                        ivStatus.setVisibility(View.VISIBLE);
                        tvStatus.setTextColor(getResources().getColor(R.color.button_blue));
                        tvStatus.setText("空转");
                        ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.circle_blue));
                        break;
                    case "1":
                        ivStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("待机");
                        tvStatus.setTextColor(getResources().getColor(R.color.orange));
                        ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.circle_location_orange));
                        break;
                    case "0":
                        ivStatus.setVisibility(View.VISIBLE);
                        tvStatus.setTextColor(getResources().getColor(R.color.location_grey));
                        tvStatus.setText("关机");
                        ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.circle_location_grey));
                        break;
                    default:
                        break;
                }
            }
        };
        lv.setLayoutManager(new LinearLayoutManager(this));
        // Only the matching section is made visible. Any other title attaches no adapter, so lv
        // shows nothing.
        switch (title) {
            case "产量":
                //产量页面配置
                lv.setAdapter(adapter1);
                llOutput.setVisibility(View.VISIBLE);
                break;
            case "运行状态":
                lv.setAdapter(adapter2);
                llStatus.setVisibility(View.VISIBLE);
                break;
        }
    }

    // page: page number to request; refresh == 1 clears the loaded lists before adding the response
    public void customer(final Integer page, final Integer refresh, String key) {
        // Closes any open filter dialog before the new request goes out.
        if (dialog != null) {
            dialog.dismiss();
        }
        String url;
        // The four cases: 产量 with 产线 gives line output, and 产量 with 设备 gives device output. 运行状态
        // with 设备 gives device status. Everything else, including 运行状态 with 产线, falls through to
        // line status.
        if (title.equals("产量") && type.equals("产线")) {
            url = NewBaseUrl.teminal_data_getBeltlineOutputReportList;
        } else if (title.equals("产量") && type.equals("设备")) {
            url = NewBaseUrl.teminal_data_getDeviceOutputReportList;
        } else if (title.equals("运行状态") && type.equals("设备")) {
            url = NewBaseUrl.teminal_data_getDeviceStatusReportList;
        } else {
            url = NewBaseUrl.teminal_data_getBeltlineStatusReportList;
        }
        // The page size comes from NewBaseUrl.num. The page number is sent as a string, so page 3
        // becomes "3".
        GetRequest params = OkHttpUtils.get(url)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("queryEndTime", queryEndTime)
                .params("queryStartTime", queryStartTime);
        // Both ids are always added, whichever of them the chosen endpoint uses.
        params.params("deviceId", deviceId);
        params.params("beltlineId", beltlineId);
        // Each selected filter adds one parameter, named by its submit name and set to its chosen
        // value.
        for (DialogBean d : dialogList) {
            params.params(d.getSubmitName(), d.getResult());
        }
        params.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "产品信息: " + s);
                // The clear happens inside the callback rather than before the request, so the old
                // rows stay on screen until the response arrives. Both lists are cleared whichever
                // mode is active.
                if (refresh == 1) {
                    list1.clear();
                    list2.clear();
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                }
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // This local page is the JSON page object. It hides the page-number parameter
                    // for the rest of the block.
                    JSONObject page = json.getJSONObject("page");
                    switch (title) {
                        case "产量":
                            // Missing totals are shown through null2Zero. A response with no
                            // totalCount still shows the header with the report count.
                            tvTitle.setText("上报次数：" + StringUtils.null2Zero(json.getString("totalReport")) + "   | 总产量：" + StringUtils.null2Zero(json.getString("totalCount")));
                            // Null entries are dropped before the rows are added. The empty-state
                            // text goes by the accumulated list, so a pull-up that returns nothing
                            // after earlier rows keeps it hidden.
                            List<BeltlineOutputElaEntity> list1_1 = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), BeltlineOutputElaEntity.class));
                            list1.addAll(list1_1);
                            if (list1.size() == 0) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            adapter1.notifyDataSetChanged();
                            break;
                        case "运行状态":
                            tvTitle.setText("上报次数：" + StringUtils.null2Zero(json.getString("totalReport")));
                            List<TerminalStatusInfoElaEntity> list2_2 = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), TerminalStatusInfoElaEntity.class));
                            list2.addAll(list2_2);
                            if (list2.size() == 0) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            adapter2.notifyDataSetChanged();
                            break;
                    }
                } else {
                    // When the code is not zero, only a toast is shown. With refresh 1 the lists
                    // have already been cleared, so the screen is left empty.
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }


    @OnClick({R.id.tv_time, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                //时间选择
                PickerUtils.selectTwoDateTime(TerminalDataQueryActivity.this, queryStartTime, queryEndTime, true, "yyyy-MM-dd HH:mm:ss", new PickerUtils.OnTwoAfterSelectedListener() {
                    @Override
                    public void afterSelected(String start, String end) {
                        queryStartTime = start;
                        queryEndTime = end;
                        tvTime.setText(queryStartTime + "~\n" + queryEndTime);
                    }
                });
                break;
            case R.id.btn_ok:
                // Same reset as pull-down, except the filter state is kept, so the filter entries
                // still in dialogList go along with the new time range.
                this.page = 2;
                customer(1, 1, "");
                break;
        }
    }
}
