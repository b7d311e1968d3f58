/*
 * Shows one day's device check records for a chosen shift, grouped as pending check, pending
 * review and reviewed, and lets the user check or review the selected records in bulk. onCreate
 * binds the views, initView sets the day to today and wires up the date picker, pull-to-refresh
 * and adapter, and getShift then loads the shifts. A successful shift load calls initTab, which
 * builds one tab per shift; the selected tab's id and the chosen day drive customer. customer
 * refills the group lists that the adapter shares, and btn1 and btn2 send their bulk requests from
 * groups 0 and 1 and then call customer again.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Adpter.MyExpandableListTallyDailyAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceCheckUserVo;
import com.obrodor.JavaBean.ShiftEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.CustomerExpandableListView;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//点检日报
public class TallyDailyActivity extends ToolBarActivity {

    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.lv2)
    CustomerExpandableListView lv2;
    @BindView(R.id.mState_refresh)
    PullToRefreshScrollView mStateRefresh;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.ll_base)
    LinearLayout llBase;

    private List<DeviceCheckUserVo> list = new ArrayList<DeviceCheckUserVo>();
    /**
     * Filled by getShift; tab position i always maps to listShift.get(i), so tabs and this list
     * must stay in the same order.
     */
    private List<ShiftEntity> listShift = new ArrayList<ShiftEntity>();
    /**
     * Children of each group: index 0 pending check, 1 pending review, 2 reviewed. The adapter
     * holds this same instance, so customer clears and refills it in place rather than replacing
     * it.
     */
    private ArrayList<ArrayList<DeviceCheckUserVo>> array = new ArrayList<ArrayList<DeviceCheckUserVo>>();
    /**
     * Group titles, kept parallel to array index for index.
     */
    private ArrayList<String> arrayList = new ArrayList<String>();
    MyExpandableListTallyDailyAdapter adapter2;

    /**
     * Null until a tab is selected; sent as the shiftId parameter of the day-record and check
     * requests.
     */
    String shiftId = null;
    /**
     * A yyyy-MM-dd string; substring(5, 10) shows only its month and day part in the toolbar.
     */
    String day = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tally_daily);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.TALLYDAILY.name);
        initView();
        // Runs after initView because the shift callback reaches initTab and customer, which need
        // adapter2 and day to be set.
        getShift();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initTab() {
        // Up to four shifts fit as fixed-width tabs; five or more switch to scrollable tabs.
        if (listShift.size() <= 4) {
            tl.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tl.setTabMode(TabLayout.MODE_SCROLLABLE);//设置tab模式
        }
        // Registered before any tab is added, so the automatic selection of the first tab added
        // also fires onTabSelected and sets shiftId.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status = tab.getPosition() + "";
                shiftId = listShift.get(tab.getPosition()).getId() + "";
                // While the tabs are still being added the count is lower than the shift count, so
                // no request is made yet. With three shifts, adding the first tab selects it at
                // count 1 and skips the fetch; a later user selection happens at count 3 and
                // fetches.
                if (tl.getTabCount() == listShift.size()) {
                    customer(1, 1, "");
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < listShift.size(); i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(listShift.get(i).getShiftName());
            // The optional "status" extra names the tab index to start on; "2" makes the third tab
            // selected as it is added. If no index matches, the first tab stays selected.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status"))) {
                if (getIntent().getStringExtra("status").equals(String.valueOf(i))) {
                    tl.addTab(tab, true);
                } else {
                    tl.addTab(tab);
                }
            } else {
                tl.addTab(tab);
            }
        }
        // The single initial load, made once all tabs exist, uses the shiftId of whichever tab
        // ended up selected.
        customer(1, 1, "");
    }

    private void initView() {
        day = TimeUtil.getNowYearMonthDay();
        baseEnum = BaseEnum.TALLYDAILY;
        final TextView textView = mToolBarHelper.getTv_toolbar_right();
        textView.setVisibility(View.VISIBLE);
        textView.setText(day.substring(5, 10));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nowDay = TimeUtil.getNowYearMonthDay();
                PickerUtils.selectDateTime(TallyDailyActivity.this, day, null, nowDay, "yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String datetime) {
                        day = datetime;
                        textView.setText(day.substring(5, 10));
                        // Bulk checking is offered only for today; any other chosen day hides
                        // btn1.
                        if (datetime.equals(TimeUtil.getNowYearMonthDay())) {
                            btn1.setVisibility(View.VISIBLE);
                        } else {
                            btn1.setVisibility(View.GONE);
                        }
                        customer(1, 1, "");
                    }
                });
            }
        });
        mStateRefresh.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mStateRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down resets the dialog fields and reloads the current shift and day.
                dialog = null;
                dialogList.clear();
                page = 1 + 1;
                customer(1, 1, "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        // The adapter receives the same arrayList and array instances that customer later mutates.
        adapter2 = new MyExpandableListTallyDailyAdapter(this, arrayList, array, lv2);
        lv2.setAdapter(adapter2);
        new GridLayoutManager(this, 3);

    }

    @OnClick({R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // Group 0 must exist, which it does only after a successful load, and
                // ViewUtil.getMutiCheck returning null is treated as no record selected.
                if (array.isEmpty() || ViewUtil.getMutiCheck(array.get(0)) == null) {
                    ToastUtil.makeText(getApplicationContext(), "请至少选中一个待点检记录");
                } else {
                    // The shift id goes along as an extra parameter of the bulk check request.
                    Map<String, Object> map = new HashMap();
                    map.put("shiftId", shiftId);
                    // Record identifiers for the request are built from group 0 using the
                    // checkStatus and deviceId fields; the callback reloads the lists afterwards.
                    DialogUtils.mutiCheckDialog(TallyDailyActivity.this, "待点检记录", "一键点检", NewBaseUrl.devicecheckuser_checkrecords, ViewUtil.getMutiString(array.get(0), "checkStatus", "deviceId"), map, new ActionCallback() {
                        @Override
                        public void run() {
                            customer(1, 1, "");
                        }
                    });
                }
                break;
            case R.id.btn2:
                // The size check guards array.get(1) before the first successful load.
                if (array.size() < 2 || ViewUtil.getMutiCheck(array.get(1)) == null) {
                    ToastUtil.makeText(getApplicationContext(), "请至少选中一个待审核记录");
                } else {
                    // Review builds identifiers from group 1 using cdcrId and sends no extra
                    // parameters.
                    DialogUtils.mutiCheckDialog(TallyDailyActivity.this, "待审核记录", "一键审核", NewBaseUrl.devicecheckrecord_verify, ViewUtil.getMutiString(array.get(1), "checkStatus", "cdcrId"), new ActionCallback() {
                        @Override
                        public void run() {
                            customer(1, 1, "");
                        }
                    });
                }
                break;
        }
    }

    public void getShift() {
        // The token goes as a query parameter here, whereas customer sends it as a header.
        OkHttpUtils.get(NewBaseUrl.shift_list_dayRecordShift)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "班次列表: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ll.setVisibility(View.VISIBLE);
                            // The "list" field is parsed into ShiftEntity objects and replaces any
                            // shifts already held.
                            List<ShiftEntity> asList = new ArrayList<ShiftEntity>(JSONArray.parseArray(jsonObject.getString("list"), ShiftEntity.class));
                            listShift.clear();
                            listShift.addAll(asList);
                            // The screen cannot work without a shift to select, so an empty list
                            // closes the activity.
                            if (listShift.size() == 0) {
                                ToastUtil.error(getApplicationContext(), "班次数据为空，无法继续操作！");
                                finish();
                            } else {
                                initTab();
                            }
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                            // On an error code the content container is hidden and no tabs are
                            // built.
                            ll.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Only buglevel reaches the request, as the page number; with the limit fixed at 1000, page 1
     * is expected to hold the whole day. str is handed to the loading callback.
     */
    public void customer(final Integer buglevel, final Integer replanid, String str) {
        OkHttpUtils.get(NewBaseUrl.company_devicecheckuser_dayRecord)
                .headers("token", token)
                .params("shiftId", shiftId)
                .params("day", day)
                .params("limit", "" + 1000)
                .params("page", buglevel.toString())
                .execute(new StringLoadingCallback(this, mStateRefresh, str) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "预热: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Cleared in place so the adapter, which holds the same lists, sees
                            // the new data after the notify below.
                            array.clear();
                            arrayList.clear();
                            List<DeviceCheckUserVo> asList1 = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list1"), DeviceCheckUserVo.class));
                            List<DeviceCheckUserVo> asList2 = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list2"), DeviceCheckUserVo.class));
                            List<DeviceCheckUserVo> asList3 = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list3"), DeviceCheckUserVo.class));
                            // The group order is fixed; btn1 reads index 0 and btn2 reads index 1,
                            // so reordering these adds would break both buttons.
                            arrayList.add("待点检");
                            array.add(new ArrayList<DeviceCheckUserVo>(asList1));
                            arrayList.add("待审核");
                            array.add(new ArrayList<DeviceCheckUserVo>(asList2));
                            arrayList.add("已审核");
                            array.add(new ArrayList<DeviceCheckUserVo>(asList3));
                            // The no-data text appears only when all three groups are empty.
                            if (asList1.isEmpty() && asList2.isEmpty() && asList3.isEmpty()) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            // refreshList is called before notifyDataSetChanged so the adapter can
                            // refresh its own view of the lists before the redraw.
                            adapter2.refreshList();
                            adapter2.notifyDataSetChanged();
                            // Every group is expanded after each load, so all records show without
                            // tapping a header.
                            for (int i = 0; i < arrayList.size(); i++) {
                                lv2.expandGroup(i);
                            }
                            // The device total is the sum of the three groups; 2 pending, 1 under
                            // review and 4 reviewed show "设备：7".
                            final int num = asList1.size() + asList2.size() + asList3.size();
                            tv1.setText("设备：" + num);
                            tv2.setText("待点检：" + asList1.size());
                            tv3.setText("待审核：" + asList2.size());
                            tv4.setText("已审核：" + asList3.size());
                            // The pull-to-refresh indicator is stopped here only when the code is
                            // 0.
                            mStateRefresh.onRefreshComplete();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }


}
