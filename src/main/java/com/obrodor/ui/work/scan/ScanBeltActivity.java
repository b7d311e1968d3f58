/*
 * Shows a grid of actions for the item whose id arrives in the "id" intent extra, and opens the
 * matching screen when a cell is tapped. On creation, get() loads the item's details into bean and
 * closes the screen if the company does not match. getMenu() fills the grid from the server on
 * every resume and on pull-down, and closes the screen if the result is empty. The field id_2 must
 * be read before either request is sent. Taps that need bean are ignored until get() has finished,
 * because the two requests complete independently.
 */
package com.obrodor.ui.work.scan;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.squareup.picasso.Picasso;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ScanBean;
import com.obrodor.toolbar.LoadingWhiteActivity;
import com.obrodor.ui.work.base.BeltlineInfActivity;
import com.obrodor.ui.work.beltplan.BeltPlanActivity;
import com.obrodor.ui.work.beltplan.BeltPlanReportChooseBeltActivity;
import com.obrodor.ui.work.beltplan.BindBeltPlanActivity;
import com.obrodor.ui.work.beltplan.NoBeltplanReportAddActivity;
import com.obrodor.ui.work.handovershift.HandoverShiftActivity;
import com.obrodor.ui.work.management.TerminalDataVerifyActivity;
import com.obrodor.ui.work.workshop.NoplanReportAddActivity;
import com.obrodor.ui.work.workshop.PickingAuditActivity;
import com.obrodor.ui.work.workshop.SubmitActivity;
import com.obrodor.widget.GridItemDecoration;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 扫码-产线详情
 */

public class ScanBeltActivity extends LoadingWhiteActivity {


    /**
     * Grid of menu cells, filled by getMenu() through adapter; it is bound in onCreate, so it is
     * null before ButterKnife.bind runs.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Backing list handed to adapter; getMenu() clears and refills this same instance in place and
     * then notifies the adapter, rather than assigning a new list.
     */
    private List<ScanBean> list = new ArrayList<>();
    CommonAdapter<ScanBean> adapter;
    /**
     * Details loaded asynchronously by get(); it stays null until a code 0 response is parsed, and
     * the click branches that read it skip or do nothing while it is null.
     */
    BeltlineEntity bean;


    /**
     * ButterKnife.bind has to come before initView, because initView uses rv and
     * mPullToRefreshScrollView straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        initView();
        initToolBar("产线扫一扫");
    }

    /**
     * This override of the base hook closes the screen instead of reloading anything.
     */
    @Override
    public void load() {
        finish();
    }

    /**
     * Runs after onCreate on first start as well as on every return to the foreground, so the menu
     * is refetched each time the user comes back from a target screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMenu();
    }

    @Override
    protected Activity getContent() {
        return this;
    }

    /**
     * Order matters here: id_2 is read first because get() and getMenu() send it, and
     * initAdapter() must run before the click listener is set, since adapter is only assigned
     * there.
     */
    private void initView() {
        id_2 = getIntent().getStringExtra("id");
        // Only pull-down is enabled, so the empty pull-up handler below is never used; a pull-down
        // simply refetches the menu.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getMenu();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
        get();
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The cell is looked up by position in the adapter's current data, and the case is
                // chosen by its exact server-supplied name, so any name not listed below falls to
                // the default toast.
                ScanBean scanBean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                switch (scanBean.getName()) {
                    case "基础信息":
                        bundle.putString("id", id_2);
                        startJump(BeltlineInfActivity.class, bundle);
                        break;
                    // Same extras as the "领工领料" case below, except that this case does not set the
                    // "jump" flag.
                    case "领派工单":
                        bundle.putString("excludeOrderStatus", "2");
                        bundle.putString("beltlineId", id_2);
                        bundle.putString("status", "0");
                        IntentUtils.startActivity(ScanBeltActivity.this, SubmitActivity.class, bundle);
                        break;
                    // This case and the next open the same screen with the same extras, differing
                    // only in "isfirstReport": "1" here and "0" in the next case.
                    case "首件报工":
                        bundle.putString("beltlineId", id_2);
                        bundle.putString("excludeOrderStatus", "2");
                        bundle.putString("isfirstReport", "1");
                        bundle.putString("status", "1");
                        bundle.putBoolean("jump", true);
                        IntentUtils.startActivity(ScanBeltActivity.this, PickingAuditActivity.class, bundle);
                        break;
                    case "量产报工":
                        bundle.putString("beltlineId", id_2);
                        bundle.putString("excludeOrderStatus", "2");
                        bundle.putString("isfirstReport", "0");
                        bundle.putString("status", "1");
                        bundle.putBoolean("jump", true);
                        IntentUtils.startActivity(ScanBeltActivity.this, PickingAuditActivity.class, bundle);
                        break;
                    case "无计划报工":
                        bundle.putString("id", id_2);
                        bundle.putString("type", "2");
                        IntentUtils.startActivity(ScanBeltActivity.this, NoplanReportAddActivity.class, bundle);
                        break;
                    case "领工领料":
                        bundle.putString("excludeOrderStatus", "2");
                        bundle.putString("beltlineId", id_2);
                        bundle.putString("status", "0");
                        bundle.putBoolean("jump",true);
                        IntentUtils.startActivity(ScanBeltActivity.this, SubmitActivity.class, bundle);
                        break;
                    case "产线报工":
                        // This path has two gates. First, checkBeltlineInWorkArea runs the lambda
                        // only when bean is loaded and the server answers with code 0 and data
                        // true. Then isBind reports b, which picks between binding to a plan and
                        // adding a report without a plan.
                        checkBeltlineInWorkArea(() -> {
                            BeltPlanReportChooseBeltActivity.isBind(mActivity, id_2, token, new DefaultAcitonCallback() {
                                @Override
                                public void run(boolean b) {
                                    // The field is read when the callback fires rather than when
                                    // the tap happens, so the asynchronously loaded details are
                                    // used; this local shadows the field by name.
                                    BeltlineEntity bean = ScanBeltActivity.this.bean;
                                    Bundle bundle = new Bundle();
                                    if (b) {
                                        bundle.putString("beltlineId", id_2);
                                        bundle.putString("beltlineName", JsonUtils.get(bean, "beltlineName"));
                                        bundle.putString("departmentId", JsonUtils.get(bean, "departmentId"));
                                        bundle.putString("deviceId", JsonUtils.get(bean, "deviceId"));
                                        IntentUtils.startActivity(mActivity, BindBeltPlanActivity.class, bundle);
                                    } else {
                                        // Unlike the bound branch, this one sends the id taken
                                        // from bean, not id_2, under the different key names
                                        // "beltId" and "beltName".
                                        bundle.putString("beltId", JsonUtils.get(bean, "id"));
                                        bundle.putString("beltName", JsonUtils.get(bean, "beltlineName"));
                                        bundle.putString("departmentId", JsonUtils.get(bean, "departmentId"));
                                        bundle.putBoolean("isAdd", true);
                                        bundle.putBoolean("hasPlan", false);
                                        IntentUtils.startActivity(mActivity, NoBeltplanReportAddActivity.class, bundle);
                                    }
                                }
                            });
                        });
                        break;
                    case "产线车间计划":
                        bundle.putString("beltlineId", id_2);
                        IntentUtils.startActivity(ScanBeltActivity.this, BeltPlanActivity.class, bundle);
                        break;
                    case "终端数据验证":
                        // A tap made before get() has finished is silently ignored here and in the
                        // handover case below.
                        if (bean == null) {
                            break;
                        }
                        bundle.putSerializable("bean", bean);
                        bundle.putString("type", "scanBelt");
                        IntentUtils.startActivity(ScanBeltActivity.this, TerminalDataVerifyActivity.class, bundle);
                        break;
                    case "交接班":
                        if (bean == null) {
                            break;
                        }
                        bundle.putSerializable("beltBean", bean);
                        bundle.putString("key", bean.getBeltlineName());
                        IntentUtils.startActivity(ScanBeltActivity.this, HandoverShiftActivity.class, bundle);
                        break;
                    default:
                        ToastUtil.error(getApplicationContext(), "开发中");
                        break;
                }
            }

            // Helper used only by the basic-info case; it opens cls from this activity with the
            // given extras.
            private void startJump(Class<?> cls, Bundle bundle) {
                IntentUtils.startActivity(ScanBeltActivity.this, cls, bundle);

            }

            // Returning false leaves the long press unconsumed and does nothing else.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initList() {

        list.add(new ScanBean("领派工单", R.mipmap.scan_icon_lpgd, getResources().getColor(R.color.scan_green)));
        list.add(new ScanBean("首件报工", R.mipmap.scan_icon_sjbg, getResources().getColor(R.color.scan_green)));
        list.add(new ScanBean("量产报工", R.mipmap.scan_icon_lcbg, getResources().getColor(R.color.scan_green)));
        list.add(new ScanBean("基础信息", R.mipmap.scan_icon_jcxx, getResources().getColor(R.color.scan_orange)));
    }

    /**
     * Each cell shows the entry's name and loads its icon from getUrl() with Picasso, showing
     * my_icon_head if the load fails. The grid has 3 columns, with transparent 10-unit dividers in
     * both directions.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<ScanBean>(this, R.layout.item_scan_network, list) {
            @Override
            protected void convert(ViewHolder holder, ScanBean scanBean, int position) {
                holder.setText(R.id.tv_name, scanBean.getName());
                ImageView iv = holder.getView(R.id.iv);
                Picasso.with(getContent()).load(scanBean.getUrl()).error(R.mipmap.my_icon_head).into(iv);
            }
        };
        rv.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(gridLayoutManager);
        GridItemDecoration gridItemDecoration = GridItemDecoration.newBuilder()
                .spanCount(3)
                .horizontalDivider(new ColorDrawable(Color.TRANSPARENT), 10, false)
                .verticalDivider(new ColorDrawable(Color.TRANSPARENT), 10, false).build();
        rv.addItemDecoration(gridItemDecoration);
    }


    /**
     * The id is sent both appended to the URL and as an "id" query parameter. A code 0 response
     * fills bean and then compares its companyId with mCompanyId, closing the screen on a
     * mismatch. Any other code shows the server "msg" and closes the screen. Every code is passed
     * to ViewUtil.lagout first.
     */
    public void get() {
        GetRequest params = OkHttpUtils.get(NewBaseUrl.beltline_info_get
                + id_2)
                .params("token", token)
                .params("id", id_2);

        params.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    bean = JSON.parseObject(json.getString("beltline"), BeltlineEntity.class);
                    if (!bean.getCompanyId().equals(mCompanyId)) {
                        ToastUtil.error(getApplicationContext(), "非本企业信息，无权查看，如有问题请联系管理员");
                        finish();
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                    finish();
                }
            }
        });
    }

    /**
     * Returns without calling callback when bean is still null, so a tap made before the details
     * arrive has no effect. Otherwise callback runs only for code 0 with data true; any other
     * answer shows an error toast.
     */
    public void checkBeltlineInWorkArea(ActionCallback callback) {
        if (bean == null) {
            return;
        }
        GetRequest params = OkHttpUtils.get(NewBaseUrl.workArea_checkBeltlineInWorkArea)
                .params("token", token)
                .params("beltlineId", bean.getId() + "");

        params.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                // fastjson getBooleanValue yields false when "data" is absent, so a missing field
                // counts as outside the work area.
                boolean data = json.getBooleanValue("data");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    if (data) {
                        callback.run();
                    } else {
                        ToastUtil.error(getApplicationContext(), "非工作区域，无权查看，如有问题请联系管理员");
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }

    /**
     * The item id is sent as "qrcodeId". The pull-to-refresh view is passed to the loading
     * callback along with this activity.
     */
    public void getMenu() {
        GetRequest params = OkHttpUtils.get(NewBaseUrl.qrcodeMenu_queryQrcodeMenuByBeltline)
                .params("token", token)
                .params("qrcodeId", id_2);

        params.execute(new StringLoadingCallback(this, mPullToRefreshScrollView) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    list.clear();
                    // The parsed array is copied into a new ArrayList and appended after the clear
                    // above, so the old entries never mix with the new ones.
                    list.addAll(new ArrayList(JsonExcludeNull.parseArrayExcludeNull(json.getString("data"), ScanBean.class)));
                    // An empty menu closes the screen with a toast, but execution continues, so
                    // notifyDataSetChanged below still runs on the emptied list.
                    if (list.size() == 0) {
                        ToastUtil.error(getApplicationContext(), "无可用操作");
                        finish();
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                    finish();
                }
            }

        });
    }
}
