/*
 * Shows a paged, three-column grid of inspection cards that switches between a beltline tab
 * (status "0") and a device tab (status "1"), and opens the matching scan screen for a tapped
 * card. status picks the endpoint filter, the id list, the config screen and the scan screen in
 * every handler. setStatus and setCount keep the per-tab id selection and its counter label in
 * step, and each reload goes through customer, which fills the shared list that the adapter draws.
 * Pull-down reloads page 1, pull-up appends the next page, and the filter dialogs or a config
 * event narrow the query and reload it.
 */
package com.obrodor.ui.work.management;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineInspectEntity;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.work.beltplan.BeltPlanBeltConfigActivity;
import com.obrodor.ui.work.device.TallyDeviceConfigActivity;
import com.obrodor.ui.work.scan.ScanBeltActivity;
import com.obrodor.ui.work.scan.ScanDeviceEmptyActivity;
import com.obrodor.widget.SpaceItemDecoration;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The toolbar, token, company ids, status, page, dialog and search-dialog fields used below are
 * not declared here, so every handler shares them with the parent activity.
 */
public class BeltlineInspectActivity extends ToolBarActivity {
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.ll_depts)
    LinearLayout llDepts;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.ll_month_day)
    LinearLayout llMonthDay;
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottom;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * Backing list handed to the adapter by reference: customer clears and appends to it in place,
     * so it must not be reassigned or the adapter would keep drawing the old list.
     */
    private List<BeltlineInspectEntity> list = new ArrayList<>();
    CommonAdapter<BeltlineInspectEntity> adapter;

    /**
     * Run-status codes sent with every list request; by default all four codes 0 to 3 are
     * requested, and the status filter dialog replaces this string with the chosen comma-separated
     * codes.
     */
    String runStatusList = "0,1,2,3";
    /**
     * Selections are kept per tab, so switching between beltline and device restores each tab's
     * own id filter instead of mixing the two.
     */
    String beltlineIdList = "";
    String deviceIdList = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beltline_inspect);
        // Views must be bound before initView touches them, and initIntent runs first because
        // initView reads status to pick the starting tab.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolBar(BaseEnum.BELTLINEINSPECT.name);
        initIntent();
        initView();
    }

    private void initIntent() {
        // Defaults to the beltline tab when the launching intent carries no usable status extra.
        status = "0";
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("status"))) {
            status = getIntent().getStringExtra("status");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean) {
        // Another screen posts this key after its configuration changes; the first id returned for
        // the current type becomes the new selection and the grid reloads from page 1.
        if ("inspect_config".equals(eventBean.getKey())) {
            BaseNetUtil.getInf(NewBaseUrl.inspeectList, new HashMap<String, Object>() {{
                put("type", status);
            }}, s -> {
                String firstId = JsonUtils.get(s, "data[0].id");
                setCount(firstId);
                refresh(1, 1);
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made on the config or scan screens show
        // up without a manual pull.
        setStatus();
    }

    private void setStatus() {
        // Chooses the selection belonging to the visible tab; when it is empty, the first entry
        // from the server list is used as the default selection before loading.
        String ids = "0".equals(status) ? beltlineIdList : deviceIdList;
        if (StringUtils.isNotEmpty(ids)) {
            setCount(ids);
            refresh(1, 1);
        } else {
            BaseNetUtil.getInf(NewBaseUrl.inspeectList, new HashMap<String, Object>() {{
                put("type", status);
            }}, s -> {
                String firstId = JsonUtils.get(s, "data[0].id");
                setCount(firstId);
                refresh(1, 1);
            });
        }

    }

    /**
     * The first argument is the page number sent to the server and the second is the load type;
     * type 1 means a fresh load from scratch.
     */
    private void refresh(int limit, int page) {
        customer(limit, page, "");
    }

    private void refresh() {
        customer(1, 1, "");
    }

    MenuItem menuItem;

    /**
     * 创建ToorBar
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载Menu布局
        getMenuInflater().inflate(R.menu.toolbar_beltlineinspect, menu);
        // The config item opens the beltline or device configuration screen depending on the tab;
        // returning false leaves the event unconsumed.
        menuItem = menu.findItem(R.id.menu_config);
        //对ToorBar的操作
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.menu_config) {
                    if (status.equals("0")) {
                        IntentUtils.startActivity(mActivity, BeltPlanBeltConfigActivity.class);
                    } else {
                        IntentUtils.startActivity(mActivity, TallyDeviceConfigActivity.class);
                    }
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        initAdapter();

        bottom.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Only the two tab ids change status; any other item keeps the current status but
                // still reloads through setStatus.
                switch (item.getItemId()) {
                    case R.id.menu_1:
                        status = "0";
                        break;
                    case R.id.menu_2:
                        status = "1";
                        break;
                }
                setStatus();
                return true;
            }
        });
        // Selecting the second tab in code goes through the listener above, so launching with
        // status "1" loads device data right away.
        if (status.equals("1")) {
            bottom.setSelectedItemId(R.id.menu_2);
        }
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            //单击事件，跳转扫描页面
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                List<BeltlineInspectEntity> datas = adapter.getDatas();
                Bundle bundle = new Bundle();
                // Only the id of the tapped card is passed on; position indexes the adapter's
                // current data, which is the same list customer fills.
                bundle.putString("id", datas.get(position).getId());
                if (status.equals("0")) {
                    IntentUtils.startActivity(mActivity, ScanBeltActivity.class, bundle);
                } else {
                    IntentUtils.startActivity(mActivity, ScanDeviceEmptyActivity.class, bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        // Three columns per row, matching the spacing decoration's column count of 3.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        lv.setLayoutManager(manager);
        lv.addItemDecoration(new SpaceItemDecoration(20, 3));


        //监听下啦上拉刷新
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Emptying dialogList makes the next showDialog build a fresh search dialog
                // instead of reusing the old one.
                dialogList.clear();
                refresh(1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Post-increment sends the current page and then advances it: after a fresh load
                // page is 2, so the first pull-up requests page 2 and leaves page at 3.
                refresh(page++, 2);
            }
        });
    }

    private void initAdapter() {
        // Binds one card per entity: terminal number, beltline name and today's output, plus
        // online and signal icons and a card color.
        adapter = new CommonAdapter<BeltlineInspectEntity>(this, R.layout.item_beltline_card, list) {
            @Override
            protected void convert(ViewHolder holder, BeltlineInspectEntity item, int position) {
                CardView cv = holder.getView(R.id.cv);
                holder.setText(R.id.tv_terminal_num, item.getTerminalNum());
                holder.setText(R.id.tv_beltline, item.getBeltlineName());
                holder.setText(R.id.tv_output, item.getTodayOutput() + "");
                ImageView iv_status = holder.getView(R.id.iv_status);
                ImageView iv_wifi = holder.getView(R.id.iv_wifi);
                //终端在线状态
                try {
                    // Online icon only for terminal status 1; every other value shows the offline
                    // icon.
                    if (item.getTerminalStatus() == 1) {
                        iv_status.setImageResource(R.mipmap.cxxj_icon_online);
                    } else {
                        iv_status.setImageResource(R.mipmap.cxxj_icon_offline);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //运行状态决定卡片颜色与信号图标
                switch (item.getRunStatus()) {
                    case "1":
                        int[] array1 = new int[]{
                                R.mipmap.cxxj_icon_wifi_yellow0,
                                R.mipmap.cxxj_icon_wifi_yellow1,
                                R.mipmap.cxxj_icon_wifi_yellow2,
                                R.mipmap.cxxj_icon_wifi_yellow3,
                                R.mipmap.cxxj_icon_wifi};//4
                        //wifi 信号强度 0=无信号 4 全力号
                        int terminalSignalIntensity1 = item.getTerminalSignalIntensity();
                        // Signal intensity indexes a five-entry array, so it must lie in 0..4;
                        // level 4 uses the same full-signal icon in every palette.
                        iv_wifi.setImageResource(array1[terminalSignalIntensity1]);
                        cv.setCardBackgroundColor(getResources().getColor(R.color.beltline_yellow));
                        break;
                    case "3":
                        int[] array3 = new int[]{
                                R.mipmap.cxxj_icon_blue0,
                                R.mipmap.cxxj_icon_wifi_blue1,
                                R.mipmap.cxxj_icon_wifi_blue2,
                                R.mipmap.cxxj_icon_wifi_blue3,
                                R.mipmap.cxxj_icon_wifi};//4
                        //wifi 信号强度 0=无信号 4 全力号
                        int terminalSignalIntensity3 = item.getTerminalSignalIntensity();
                        iv_wifi.setImageResource(array3[terminalSignalIntensity3]);
                        cv.setCardBackgroundColor(getResources().getColor(R.color.beltline_blue));
                        break;
                    case "2":
                        cv.setCardBackgroundColor(getResources().getColor(R.color.beltline_green));
                        int[] array = new int[]{
                                R.mipmap.cxxj_icon_wifi_green0,
                                R.mipmap.cxxj_icon_wifi_green1,
                                R.mipmap.cxxj_icon_wifi_green2,
                                R.mipmap.cxxj_icon_wifi_green3,
                                R.mipmap.cxxj_icon_wifi};//4
                        //wifi 信号强度 0=无信号 4 全力号
                        int terminalSignalIntensity = item.getTerminalSignalIntensity();
                        iv_wifi.setImageResource(array[terminalSignalIntensity]);

                        break;
                    default:
                        int[] array2 = new int[]{
                                R.mipmap.cxxj_icon_wifi_gray0,
                                R.mipmap.cxxj_icon_wifi_gray1,
                                R.mipmap.cxxj_icon_wifi_gray2,
                                R.mipmap.cxxj_icon_wifi_gray3,
                                R.mipmap.cxxj_icon_wifi};//4
                        //wifi 信号强度 0=无信号 4 全力号
                        int terminalSignalIntensity2 = item.getTerminalSignalIntensity();
                        iv_wifi.setImageResource(array2[terminalSignalIntensity2]);
                        cv.setCardBackgroundColor(getResources().getColor(R.color.beltline_gray));
                        break;
                }
            }
        };
    }

    /**
     * Loads one page of cards with a fixed page size of 27, filtering by tab type, run statuses
     * and the current tab's id list. key is passed both as a request parameter and to the loading
     * callback.
     */
    public void customer(Integer limit, Integer type, String key) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A fresh load resets the pager so the next pull-up asks for page 2.
        if (type == 1) {
            page = 2;
        }

        GetRequest request = OkHttpUtils.get(NewBaseUrl.management_beltlineinspect_list)
                .headers("token", token)
                .params("companyId", companyId)
                .params("key", key)
                .params("limit", "27")
                .params("page", limit.toString())
                .params("type", status)//0,1
                .params("runStatusList", runStatusList);
        // Only the active tab's id list is sent; the other tab's selection is left out of the
        // query.
        if (status.equals("0")) {
            request.params("beltlineIdList", beltlineIdList);
        } else {
            request.params("deviceIdList", deviceIdList);
        }
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "调表中心: " + s);
                // Clearing happens when the response arrives, not when the request is sent, so the
                // old cards stay visible while loading; other load types append.
                if (type == 1) {
                    list.clear();
                }
                // The response code is also passed to ViewUtil.lagout before success is checked.
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.print("数据：" + object.getString("data"));
                    JSONObject pageJson = object.getJSONObject("page");
                    // Cards are read from page.list and appended, so pull-up pages accumulate in
                    // the same list.
                    ArrayList<BeltlineInspectEntity> list1 = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(
                            pageJson.getString("list"), BeltlineInspectEntity.class));
                    list.addAll(list1);
                    // The no-data view depends on the whole accumulated list, so an empty later
                    // page does not hide cards already shown.
                    if (list.size() == 0) {
                        rlNodata.setVisibility(View.VISIBLE);
                    } else {
                        rlNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
                // Called on both the success and error paths so the pull-to-refresh indicator
                // always stops.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    //查询弹框
    public void showDialog() {
        // Reuses the existing dialog only while its filter list is filled; a pull-down empties the
        // list and forces a rebuild with the current tab's filters.
        if (searchDialogManager != null && dialogList.size() != 0) {
            searchDialogManager.showDialog();
        } else {
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId,
                    new SearchDialogManager.OnSearchDialogListener() {
                        @Override
                        public void searchResults(Map<String, String> resultsMap) {
                            // Any search result simply reloads from page 1.
                            refresh(1, 1);
                            searchDialogManager.dismissDialog();
                        }
                    });
            dialogList.clear();
            // The status filter is always present and is parameterized by the current tab type;
            // the second filter targets beltlines or devices depending on the tab.
            dialogList.add(new DialogBean("runStatusList", "状态", 3, NetworkEnum.INSPECT_STATUS, new HashMap<String, String>() {{
                put("type", status);
            }}));
            if (status.equals("0")) {
                dialogList.add(new DialogBean("beltlineIdList", "产线名称", 3, NetworkEnum.BELTLINECODE));
            } else {
                dialogList.add(new DialogBean("deviceIdList", "设备名称", 3, NetworkEnum.DEVICE));
            }

            searchDialogManager.showDialog();
        }

    }

    /**
     * Stores the id list for the current tab and shows how many ids it holds; for example
     * "12,15,20" splits into 3 and shows a count of 3, while an empty list shows 0.
     */
    private void setCount(String ids) {
        String count = "0";
        if (StringUtils.isNotEmpty(ids)) {
            String[] split = ids.split(",");
            count = "" + split.length;

        }
        if (status.equals("0")) {
            this.beltlineIdList = ids;
            tvSelect1.setText(StringUtils.twoString("产线", count));
        } else {
            this.deviceIdList = ids;
            tvSelect1.setText(StringUtils.twoString("设备", count));
        }
    }

    @OnClick({R.id.ll_depts, R.id.ll_month_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_depts:
                // Multi-select of run statuses, preselected with the current runStatusList and
                // filtered by tab type.
                SelectItemDialogUtils.showMultipleSelectItemDialog(mActivity,
                        NetworkEnum.INSPECT_STATUS, mCompanyId, runStatusList, new HashMap<String, String>() {{
                            put("type", status);
                        }}, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelectJson(List<String> jsons) {
                            }

                            @Override
                            public void afterItemSelect(String likeName, String codes) {
                                // The new codes are stored even when no name comes back, but the
                                // count is taken from codes only when likeName is non-empty;
                                // otherwise the label shows 0.
                                runStatusList = codes;
                                String count = "0";
                                if (StringUtils.isNotEmpty(likeName)) {
                                    String[] split = codes.split(",");
                                    count = "" + split.length;

                                }
                                tvSelect0.setText(StringUtils.twoString("状态", count));
                                refresh();
                            }
                        });
                break;
            case R.id.ll_month_day:
                // Opens the id picker for the current tab, preselected with that tab's stored ids;
                // the choice is saved through setCount so the label and the query stay in step.
                String codes = status.equals("0") ? beltlineIdList : deviceIdList;
                SelectItemDialogUtils.showMultipleSelectItemDialog(mActivity,
                        NetworkEnum.INSPECT_LIST, mCompanyId, codes, new HashMap<String, String>() {{
                            put("type", status);
                        }}, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelectJson(List<String> jsons) {
                            }

                            @Override
                            public void afterItemSelect(String likeName, String codes) {
                                setCount(codes);
                                refresh();
                            }


                        });
                break;
        }
    }

}
