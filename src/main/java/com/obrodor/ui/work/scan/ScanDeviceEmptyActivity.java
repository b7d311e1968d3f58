/*
 * Shows a grid of operations for one scanned device, whose id arrives in the "id" intent extra,
 * and opens the matching work screen when a tile is tapped. onCreate binds views, initView reads
 * the id and builds the adapter, and get() then loads the device record into bean. onResume and
 * pull-down both call getMenu, which refills the shared list in place and refreshes the adapter. A
 * tap goes through switchMenu, which reads bean; if bean is still null, get(ActionCallback) loads
 * it first and dispatches afterwards. A server error code, a missing device or an empty menu shows
 * a toast and finishes the activity.
 */
package com.obrodor.ui.work.scan;

import android.app.Activity;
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
import com.squareup.picasso.Picasso;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ScanBean;
import com.obrodor.toolbar.LoadingWhiteActivity;
import com.obrodor.toolbar.WebViewH5Activity;
import com.obrodor.ui.work.base.DeviceInfActivity;
import com.obrodor.ui.work.beltplan.BeltPlanActivity;
import com.obrodor.ui.work.beltplan.BeltPlanReportChooseBeltActivity;
import com.obrodor.ui.work.beltplan.BindBeltPlanActivity;
import com.obrodor.ui.work.beltplan.NoBeltplanReportAddActivity;
import com.obrodor.ui.work.device.BeltlineExceptionMarkAddActivity;
import com.obrodor.ui.work.device.CompleteEquipmentAddActivity;
import com.obrodor.ui.work.device.DeviceRepairAddActivity;
import com.obrodor.ui.work.device.DeviceTransfertAddActivity;
import com.obrodor.ui.work.device.PreMaintenanceAddActivity;
import com.obrodor.ui.work.device.TallyAddActivity;
import com.obrodor.ui.work.handovershift.HandoverShiftAddActivity;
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

public class ScanDeviceEmptyActivity extends LoadingWhiteActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Null until a device request returns code 0 with a parsable "device"; most branches of
     * switchMenu dereference it, so dispatch must wait for it.
     */
    DeviceEntity bean;
    /**
     * The same list object is handed to the adapter and refilled in place by getMenu, so the
     * adapter always sees the latest menu without being rebuilt.
     */
    private List<ScanBean> list = new ArrayList<>();
    CommonAdapter<ScanBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        initToolBar("设备扫一扫");
        // initView has to run before get(), because it reads the id that get() appends to the
        // request URL.
        initView();
        get();
    }

    /**
     * Closes the screen instead of reloading anything.
     */
    @Override
    public void load() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The menu is fetched on every resume, including the first one after onCreate, so
        // returning from a launched screen reloads the tiles.
        getMenu();
    }

    private void initView() {
        // Only pull-down is enabled, which is why the pull-up handler below is empty.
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
        // Read before initAdapter and before get(), since both the device request and the menu
        // request use it.
        id = getIntent().getStringExtra("id");
        initAdapter();
        // initAdapter has just assigned adapter, so the listener can be set without a null check.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taken from the adapter's data, which is the shared list as it stood when the
                // user tapped.
                ScanBean scanBean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                // A tap can arrive before the first get() returns; in that case the device is
                // fetched again with a loading callback and the tile runs only once the fetch
                // succeeds. If that fetch finds no device, the activity finishes and the tile
                // never runs.
                if (bean == null) {
                    get(new ActionCallback() {
                        @Override
                        public void run() {
                            switchMenu(scanBean, bundle);
                        }
                    });
                } else {
                    switchMenu(scanBean, bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Chooses the target screen by the tile's display name. default is written first, but Java
     * still tries every case label before falling back to the "开发中" toast. Branches that read bean
     * assume it is non-null, which the click handler ensures; the order-related tiles pass the
     * scanned id instead of bean fields.
     */
    public void switchMenu(ScanBean scanBean, Bundle bundle) {
        switch (scanBean.getName()) {
            default:
                ToastUtil.error(getApplicationContext(), "开发中");
                break;
            case "基础信息":
                // The numeric id is turned into a string by concatenating it with "".
                bundle.putString("id", "" + bean.getId());
                IntentUtils.startActivity(this, DeviceInfActivity.class, bundle);
                break;
            case "点检":
                // This branch builds its own Bundle and ignores the one passed in.
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("bean", bean);
                IntentUtils.startActivity(this, TallyAddActivity.class, bundle2);
                break;
            case "报修维修":
                Bundle bd2 = new Bundle();
                bd2.putString("deviceId", bean.getId() + "");
                bd2.putString("status", "2");
                bd2.putString("deviceName", bean.getDeviceName());
                bd2.putString("deviceTypeId", bean.getDeviceType());
                IntentUtils.startActivity(this, DeviceRepairAddActivity.class, bd2);
                break;
            case "预维护":
                Bundle bundle1 = new Bundle();
                bundle1.putString("device_id", bean.getId() + "");
                bundle1.putString("device_name", bean.getDeviceName());
                bundle1.putString("device_type_id", bean.getDeviceType());
                bundle1.putString("device_type_name", bean.getDeviceTypeName());
                bundle1.putString("departmentName", bean.getDepartmentName());
                bundle1.putString("departmentId", bean.getDepartmentId());
                // Both this tile and the next one pass scan=true along with the same set of device
                // and department fields.
                bundle1.putBoolean("scan", true);
                IntentUtils.startActivity(this, PreMaintenanceAddActivity.class, bundle1);
                break;
            case "完好检查":
                // Any exception while filling the Bundle or starting the screen is only printed,
                // so a failed tap shows nothing to the user.
                try {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("device_id", bean.getId() + "");
                    bundle3.putString("device_name", bean.getDeviceName());
                    bundle3.putString("device_type_id", bean.getDeviceType());
                    bundle3.putString("device_type_name", bean.getDeviceTypeName());
                    bundle3.putString("departmentName", bean.getDepartmentName());
                    bundle3.putString("departmentId", bean.getDepartmentId());
                    bundle3.putBoolean("scan", true);
                    IntentUtils.startActivity(this, CompleteEquipmentAddActivity.class, bundle3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "交接班":
                bundle.putSerializable("deviceBean", bean);
                bundle.putString("key", bean.getDeviceName());
                IntentUtils.startActivity(this, HandoverShiftAddActivity.class, bundle);
                break;
            case "产线报工":
                // A beltline id that is empty or equal to "0" counts as unbound, and the same
                // check is used for the other two beltline tiles. The binding check runs
                // asynchronously, and its callback chooses between the two target screens.
                if (!StringUtils.isEmpty(bean.getBeltlineId()) && !bean.getBeltlineId().equals("0")) {
                    BeltPlanReportChooseBeltActivity.isBind(mActivity, bean.getBeltlineId(), token, new DefaultAcitonCallback() {
                        @Override
                        public void run(boolean b) {
                            // bean is read when the callback runs, not when the tile was tapped,
                            // and the fields below are pulled out by name through JsonUtils.get
                            // rather than through getters.
                            final DeviceEntity device = bean;
                            Bundle bd3 = new Bundle();
                            if (b) {
                                // When bound, the keys are beltlineId and beltlineName. In the
                                // unbound branch they are beltId and beltName, plus isAdd=true and
                                // hasPlan=false, so each target screen gets the key names it
                                // reads.
                                bd3.putString("beltlineId", JsonUtils.get(device, "beltlineId"));
                                bd3.putString("beltlineName", JsonUtils.get(device, "beltlineName"));
                                bd3.putString("departmentId", JsonUtils.get(device, "departmentId"));
                                bd3.putString("deviceId", JsonUtils.get(device, "id"));
                                IntentUtils.startActivity(mActivity, BindBeltPlanActivity.class, bd3);
                            } else {
                                bd3.putString("beltId", JsonUtils.get(device, "beltlineId"));
                                bd3.putString("beltName", JsonUtils.get(device, "beltlineName"));
                                bd3.putString("departmentId", JsonUtils.get(device, "departmentId"));
                                bd3.putBoolean("isAdd", true);
                                bd3.putBoolean("hasPlan", false);
                                IntentUtils.startActivity(mActivity, NoBeltplanReportAddActivity.class, bd3);

                            }
                        }
                    });
                } else {
                    ToastUtil.error(getApplicationContext(), "未绑定产线");
                }
                break;
            case "产线车间计划":
                if (!StringUtils.isEmpty(bean.getBeltlineId()) && !bean.getBeltlineId().equals("0")) {
                    bundle.putString("beltlineId", bean.getBeltlineId());
                    IntentUtils.startActivity(this, BeltPlanActivity.class, bundle);
                } else {
                    ToastUtil.error(getApplicationContext(), "未绑定产线");
                }
                break;
            case "领工领料":
                // This tile and the following order tiles pass the scanned id as deviceId, not
                // bean.getId().
                bundle.putString("excludeOrderStatus", "2");
                bundle.putString("deviceId", id);
                bundle.putString("status", "0");
                bundle.putBoolean("jump", true);
                IntentUtils.startActivity(this, SubmitActivity.class, bundle);
                break;
            case "首件报工":
                bundle.putString("deviceId", id);
                bundle.putString("excludeOrderStatus", "2");
                bundle.putString("isfirstReport", "1");
                bundle.putString("status", "1");
                bundle.putBoolean("jump", true);
                IntentUtils.startActivity(this, PickingAuditActivity.class, bundle);
                break;
            case "量产报工":
                bundle.putString("excludeOrderStatus", "2");
                bundle.putString("deviceId", id);
                bundle.putString("isfirstReport", "0");
                bundle.putString("status", "1");
                bundle.putBoolean("jump", true);
                IntentUtils.startActivity(this, PickingAuditActivity.class, bundle);
                break;
            case "设备转移":
                bundle.putString("id", id);
                bundle.putString("type", "0");
                IntentUtils.startActivity(this, DeviceTransfertAddActivity.class, bundle);
                break;
            case "设备履历":
                // For id 42 the URL is the H5 base followed by
                // "/h5/html/deviceRecord/index.html?id=42&app=1".
                bundle.putString("url", NewBaseUrl.getH5() + "/h5/html/deviceRecord/index.html?id=" + id + "&app=1");
                bundle.putString("title", "设备履历");
                IntentUtils.startActivity(this, WebViewH5Activity.class, bundle);
                break;
            case "产线异常标记":
                // This is the inverse of the beltline check above, with an early break so that the
                // screen is opened only for a bound beltline.
                if (StringUtils.isEmpty(bean.getBeltlineId()) || bean.getBeltlineId().equals("0")) {
                    ToastUtil.error(getApplicationContext(), "未绑定产线");
                    break;
                }
                bundle.putSerializable("deviceBean", bean);
                IntentUtils.startActivity(this, BeltlineExceptionMarkAddActivity.class, bundle);
                break;
            case "无计划报工":
                bundle.putString("id", id);
                bundle.putString("type", "0");
                IntentUtils.startActivity(this, NoplanReportAddActivity.class, bundle);
                break;
            case "终端数据验证":
                bundle.putSerializable("bean", bean);
                bundle.putString("type", "scanDevice");
                IntentUtils.startActivity(this, TerminalDataVerifyActivity.class, bundle);
                break;

        }
    }

    /**
     * Fills list with a fixed set of eight tiles, each with a name, an icon resource and a color.
     */
    private void initList() {
        list.add(new ScanBean("点检", R.mipmap.scan_icon_dj, getResources().getColor(R.color.scan_blue)));
        list.add(new ScanBean("报修维修", R.mipmap.scan_icon_wx, getResources().getColor(R.color.scan_blue)));
        list.add(new ScanBean("领派工单", R.mipmap.scan_icon_lpgd, getResources().getColor(R.color.scan_green)));
        list.add(new ScanBean("首件报工", R.mipmap.scan_icon_sjbg, getResources().getColor(R.color.scan_green)));
        list.add(new ScanBean("量产报工", R.mipmap.scan_icon_lcbg, getResources().getColor(R.color.scan_green)));
        list.add(new ScanBean("基础信息", R.mipmap.scan_icon_jcxx, getResources().getColor(R.color.scan_orange)));
        list.add(new ScanBean("预维护", R.mipmap.scan_icon_ywh, getResources().getColor(R.color.scan_blue)));
        list.add(new ScanBean("完好检查", R.mipmap.scan_icon_whjc, getResources().getColor(R.color.scan_blue)));

    }

    /**
     * Binds each ScanBean to one grid cell showing its name and an image loaded from its url.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<ScanBean>(ScanDeviceEmptyActivity.this, R.layout.item_scan_network, list) {
            @Override
            protected void convert(ViewHolder holder, ScanBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getName());
                ImageView view = holder.getView(R.id.iv);
                if (StringUtils.isEmpty(bean.getUrl())) {
                    // Cells are recycled, so a load still pending for an earlier item is cancelled
                    // here; otherwise it could later replace the placeholder icon.
                    Picasso.with(getContent()).cancelRequest(view);
                    view.setImageResource(R.mipmap.my_icon_head);
                    return;
                }
                // A failed download falls back to the same placeholder icon as an empty url.
                Picasso.with(getContent()).load(bean.getUrl()).error(R.mipmap.my_icon_head)
                        .into(view);
            }
        };
        rv.setAdapter(adapter);
        // The grid has three columns, and the decoration's spanCount must stay equal to this value
        // for the dividers to line up.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(layoutManager);
        // The dividers use ColorDrawable(0), which is fully transparent, so they act only as
        // 10-unit gaps in both directions.
        GridItemDecoration decoration = GridItemDecoration.newBuilder()
                .spanCount(3).horizontalDivider(new ColorDrawable(0), 10, false)
                .verticalDivider(new ColorDrawable(0), 10, false)
                .build();
        rv.addItemDecoration(decoration);
    }

    /**
     * Loads the device record without a callback, so nothing runs after it finishes. On code 0 the
     * "device" object is parsed into bean. A missing or null device means the device was deleted,
     * and the activity closes. Any other code shows the server's "msg" and closes the activity.
     */
    public void get() {
        OkHttpUtils.get(NewBaseUrl.device_info_get + id).params("token", token).params("id", id).execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    bean = JSON.parseObject(jsonObject.getString("device"), DeviceEntity.class);
                    if (bean == null) {
                        ToastUtil.error(getApplication(), "设备已被删除");
                        finish();
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                }
            }
        });
    }

    /**
     * Same request and handling as get(), but through a loading callback. action runs only when
     * bean was parsed non-null, so callers can safely dereference bean inside it.
     */
    public void get(final ActionCallback action) {
        OkHttpUtils.get(NewBaseUrl.device_info_get + id).params("token", token).params("id", id).execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    bean = JSON.parseObject(jsonObject.getString("device"), DeviceEntity.class);
                    if (bean == null) {
                        ToastUtil.error(getApplication(), "设备已被删除");
                        finish();
                    }else {
                        action.run();
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                }
            }
        });
    }

    /**
     * Fetches the tiles for the scanned code, sending the id as qrcodeId. The scroll view is
     * passed to the callback along with the activity, and this request serves both onResume and
     * pull-down.
     */
    public void getMenu() {
        OkHttpUtils.get(NewBaseUrl.qrcodeMenu_queryQrcodeMenuByDevice).params("token", token).params("qrcodeId", id).execute(new StringLoadingCallback(this, mPullToRefreshScrollView) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Clearing and refilling keeps the adapter's list reference valid; assigning a
                    // new list would leave the adapter showing stale data.
                    list.clear();
                    list.addAll(new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("data"), ScanBean.class)));
                    // An empty menu toasts and calls finish(). finish() does not return early, so
                    // notifyDataSetChanged below still runs.
                    if (list.size() == 0) {
                        ToastUtil.error(getApplicationContext(), "无可用操作");
                        finish();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                }
            }
        });
    }

    /**
     * Gives the adapter's Picasso calls this activity as their context.
     */
    @Override
    protected Activity getContent() {
        return this;
    }
}
