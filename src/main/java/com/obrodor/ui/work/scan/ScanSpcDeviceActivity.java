/*
 * Shows the actions available for a measuring device whose QR code was scanned, as a three-column
 * grid of icon-and-label tiles that reloads on resume and on pull-down. getMenu fills the shared
 * list from the server and the adapter renders it; an empty or failed menu closes the screen. A
 * tapped tile is handled by its name. Most actions first fetch the device's project configuration
 * through getSpcInf into appVo, and only then open the next screen or dialog, passing the scanned
 * id and that configuration in a Bundle. The id read in initView keys every request made here.
 */
package com.obrodor.ui.work.scan;

import android.app.Activity;
import android.app.Dialog;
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
import com.squareup.picasso.Picasso;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ProductingLibDto;
import com.obrodor.JavaBean.SpcDeviceProjectConfigAppVo;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.ScanBean;
import com.obrodor.toolbar.LoadingWhiteActivity;
import com.obrodor.ui.spc.HistoryRecordActivity;
import com.obrodor.ui.spc.MeasureInfEditActivity;
import com.obrodor.ui.spc.SpcDeviceInfActivity;
import com.obrodor.ui.spc.SpcMeasureDataActivity;
import com.obrodor.widget.GridItemDecoration;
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

public class ScanSpcDeviceActivity extends LoadingWhiteActivity {
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Backing list shared with the adapter; getMenu clears and refills this same instance in
     * place, so the adapter keeps a valid reference and only needs notifying.
     */
    private List<ScanBean> list = new ArrayList<>();
    CommonAdapter<ScanBean> adapter;
    String type=null;
    /**
     * Filled from the response's data field by getEnterInspection and by getProductinglib,
     * whichever succeeded last.
     */
    ProductingLibDto productingLibDto;
    /**
     * Project configuration last loaded by getSpcInf; tile actions read it only inside the
     * callback that runs after a successful load, so each action sees the configuration fetched
     * for that tap.
     */
    SpcDeviceProjectConfigAppVo appVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Views must be bound before initView touches mPullToRefreshScrollView and rv.
        ButterKnife.bind(this);
        initView();
        initToolBar("测量设备扫一扫");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first showing after onCreate and again on every return from the screens
        // opened here, so the menu is refreshed each time the screen comes to the front.
        getMenu();
    }


    @Override
    public void load() {
        finish();
    }


    private void initView() {
        // The scanned code id; every request uses it as the device or qrcode id, and it is passed
        // on to the next screens.
        id_2 = getIntent().getStringExtra("qrcodeId");
        type = getIntent().getStringExtra("type");
        // Only pull-down is enabled, so the pull-up handler below has nothing to do.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down reruns the same menu request as onResume.
                getMenu();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        // The adapter has to exist before the click listener can be attached to it.
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Actions are matched on the display name sent by the server, so a name that
                // matches none of the cases below is ignored on tap.
                ScanBean itemListBean = adapter.getDatas().get(position);
                // A fresh Bundle per tap; the callbacks below capture it and fill it only when
                // they run.
                Bundle bundle = new Bundle();

                switch (itemListBean.getName()){
                    // Basic information needs only the id, so it opens at once without loading the
                    // configuration.
                    case "基础信息":
                        bundle.putString("id",id_2);
                        IntentUtils.startActivity(ScanSpcDeviceActivity.this, SpcDeviceInfActivity.class,bundle);
                        break;
                    case "切换项目":
                        // The callback runs only when getSpcInf gets code 0; on any other code a
                        // message is shown and no screen opens.
                        getSpcInf(new ActionCallback() {
                            @Override
                            public void run() {
                                bundle.putBoolean("isSpcProjectUpdate",true);
                                bundle.putSerializable("bean",appVo);
                                IntentUtils.startActivity(ScanSpcDeviceActivity.this, HistoryRecordActivity.class,bundle);
                            }
                        });
                        break;
                    case "编辑参数":
                        getSpcInf(new ActionCallback() {
                            @Override
                            public void run() {
                                bundle.putSerializable("bean",appVo);
                                IntentUtils.startActivity(ScanSpcDeviceActivity.this, MeasureInfEditActivity.class, bundle);
                            }
                        });

                        break;
                    case "切换模式":
                        getSpcInf(new ActionCallback() {
                            @Override
                            public void run() {
                                Map<String, String> map = new HashMap<>();
                                NetworkEnum netWorkEnum = NetworkEnum.SPCDEVICEDETECTMODECONFIG;
                                netWorkEnum.title= "测量模式";
                                map.put("enableVal", "1");
                                // The third argument is true when the loaded device reports online
                                // status 1; the dialog also gets the powered-off warning text and
                                // the enableVal map.
                                DialogUtils.showDialog(ScanSpcDeviceActivity.this, netWorkEnum, appVo.getSpcDeviceAppVo().getOnlineStatus()==1,
                                        "选中设备为关机状态，开机后配置的检测模式即可生效！", "" , map, new DefaultAcitonCallback() {
                                            @Override
                                            public void run(ItemListBean bean, Dialog dialog) {
                                                // The chosen item's ID becomes the new inspection
                                                // mode for this device; the dialog closes right
                                                // after the request is sent, without waiting for the
                                                // reply.
                                                changeMode(id_2,bean.getID());
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        });

                        break;
                    case "测量数据":
                        getSpcInf(new ActionCallback() {
                            @Override
                            public void run() {
                                // Measurement data gets both the id and the freshly loaded
                                // configuration.
                                bundle.putString("id",id_2);
                                bundle.putSerializable("bean",appVo);
                                IntentUtils.startActivity(ScanSpcDeviceActivity.this, SpcMeasureDataActivity.class, bundle);
                            }
                        });

                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    private void initAdapter() {
        // Guard keeps repeated calls from creating a second adapter or stacking another grid
        // decoration on rv.
        if (adapter != null) {
            return;
        }
        adapter = new CommonAdapter<ScanBean>(this, R.layout.item_scan_network, list) {
            @Override
            protected void convert(ViewHolder holder, final ScanBean meanToolBean, int position) {
                holder.setText(R.id.tv_name, meanToolBean.getName());
                ImageView view = (ImageView) holder.getView(R.id.iv);
                // Falls back to the default head icon when the tile's image URL cannot be loaded.
                Picasso.with(ScanSpcDeviceActivity.this)
                        .load(meanToolBean.getUrl())
                        .error(R.mipmap.my_icon_head)
                        .into(view);
            }
        };
        // Three columns here must match spanCount(3) in the decoration below, or the spacing is
        // computed for the wrong column count.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        GridItemDecoration gridItemDecoration = GridItemDecoration.newBuilder()
                .spanCount(3)
                .horizontalDivider(new ColorDrawable(Color.TRANSPARENT), 10, false)
                .verticalDivider(new ColorDrawable(Color.TRANSPARENT), 10, false)
                .build();
        rv.addItemDecoration(gridItemDecoration);
    }

    /**
     * Loads inspection-library info for the scanned code into productingLibDto, then runs the
     * callback; on a non-zero code only an error message is shown and the callback is skipped.
     */
    public void getEnterInspection(final ActionCallback mActionCallba) {
        OkHttpUtils.get(NewBaseUrl.inspection_lib_queryInputLibInfoByQrcodeId)
                .params("token",token)
                .params("qrcodeId",id_2)
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "入检验库: " +s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int resultCode=jsonObject.getInteger("code");
                        ViewUtil.lagout(resultCode,getApplicationContext());
                        if(resultCode==0){
                            productingLibDto=JSON.parseObject(jsonObject.getString("data"),ProductingLibDto.class);
                            mActionCallba.run();
                        }else{
                            ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                        }
                    }
                });

    }

    public void getSpcInf(final ActionCallback mActionCallba) {
        // The id is appended to the URL path and also sent as the deviceId query parameter.
        OkHttpUtils.get(NewBaseUrl.spc_spcprojectconfig_infoByDeviceId+id_2)
                .params("token",token)
                .params("deviceId",id_2)
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "spc-设备二维码: " +s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int resultCode=jsonObject.getInteger("code");
                        ViewUtil.lagout(resultCode,getApplicationContext());
                        if(resultCode==0){
                            // The configuration is read from the info field, unlike the other
                            // requests here, which read data.
                            appVo=JSON.parseObject(jsonObject.getString("info"),SpcDeviceProjectConfigAppVo.class);
                            mActionCallba.run();
                        }else{
                            ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                        }
                    }
                });

    }
    /**
     * 修改
     */
    private void changeMode(String deviceIds,String inspectionMode) {
        Map<String, String> par = new HashMap<>();
        par.put("deviceId", deviceIds);
        par.put("inspectionMode", inspectionMode);
        JsonUtils.obj2JsonString(par);
        // Sends the device id as deviceIds together with the mode, with the token in a header
        // rather than a query parameter; the reply only produces a success or error toast, and
        // neither the menu nor appVo is reloaded.
        OkHttpUtils.get(NewBaseUrl.spcdeviceprojectconfig_batchUpdateInspectionMode)
                .headers("token", token)
                .params("deviceIds",deviceIds)
                .params("inspectionMode",inspectionMode)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "修改测量模式:" + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int resultCode = jsonObject.getInteger("code");
                        ViewUtil.lagout(resultCode, getApplicationContext());
                        if (resultCode == 0) {
                            ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                        }else{
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Same pattern as getEnterInspection against the production-line endpoint: on code 0 the data
     * field fills productingLibDto before the callback runs; otherwise only a toast is shown.
     */
    public void getProductinglib(final ActionCallback mActionCallba) {
        OkHttpUtils.get(NewBaseUrl.productinglib_queryInfoByQrcodeId4Manu)
                .params("token", token)
                .params("qrcodeId", id_2)
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "产线详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int resultCode = jsonObject.getInteger("code");
                        ViewUtil.lagout(resultCode, getApplicationContext());
                        if (resultCode == 0) {
                            productingLibDto = JSON.parseObject(jsonObject.getString("data"), ProductingLibDto.class);
                            mActionCallba.run();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    public void isQrUserBind(final ActionCallback mActionCallba) {
        // Reads the token from shared preferences, defaulting to an empty string, instead of using
        // the inherited token field.
        OkHttpUtils.get(NewBaseUrl.pickingqrcode_checkBindingPickingId)
                .params("token", (String)SPUtils.get(this,"token",""))
                .params("qrcodeId", id_2)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "产线详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int resultCode = jsonObject.getInteger("code");
                        ViewUtil.lagout(resultCode, ScanSpcDeviceActivity.this);
                        if (resultCode == 0) {
                            // A data value of 1 calls run(true); any other value, for example 0,
                            // calls run(false). A non-zero code skips the callback altogether.
                            int canOperate=jsonObject.getInteger("data");
                            if(canOperate==1){
                                mActionCallba.run(true);
                            }else{
                                mActionCallba.run(false);
                            }
                        } else {
                            ToastUtil.error(ScanSpcDeviceActivity.this, jsonObject.getString("msg"));
                        }
                    }
                });
    }



    /**
     * The id goes both in the URL path and as the id parameter; the scroll view is handed to the
     * callback together with the activity.
     */
    public void getMenu(){
        OkHttpUtils.get(NewBaseUrl.queryQrcodeSpcdeviceMenu+id_2)
                .params("token",token)
                .params("id",id_2)
                .execute(new StringLoadingCallback(this,mPullToRefreshScrollView) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test","菜单详情: "+s);
                        JSONObject jsonObject= JSON.parseObject(s);
                        int resultCode=jsonObject.getInteger("code");
                        ViewUtil.lagout(resultCode,getApplicationContext());
                        if(resultCode==0){
                            list.clear();
                            // Parsed through JsonExcludeNull and copied into list, replacing the
                            // previous menu wholesale.
                            list.addAll(new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("data"), ScanBean.class)));
                            // An empty menu shows a message and closes the screen; the adapter is
                            // still notified below before the activity finishes.
                            if(list.size()==0){
                                ToastUtil.error(getApplicationContext(),"无可用操作");
                                finish();
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                            // Any error code also closes the screen, since without a menu there is
                            // nothing to offer.
                            finish();
                        }
                    }
                });
    }
    @Override
    protected Activity getContent() {
        return this;
    }

}
