/*
 * Shows a three-column grid of actions for a scanned staff member, whose id comes from the "id"
 * intent extra, and opens the matching work screen when an action is tapped. During creation it
 * starts a user lookup. That lookup closes the screen on an error code, or when the user's company
 * differs from mCompanyId. It also builds the adapter over the list field. The menu is fetched in
 * getMenu on every onResume and on each pull-down; getMenu clears and refills that same list and
 * redraws the grid, and an empty menu or an error code closes the screen. id, token and mCompanyId
 * are not declared here, so they are inherited fields, and id must be set before any request goes
 * out.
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
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ScanBean;
import com.obrodor.toolbar.LoadingWhiteActivity;
import com.obrodor.ui.work.base.UserInfActivity;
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
 * Supplies the load and getContent hooks that LoadingWhiteActivity declares; everything else
 * happens through initView and the two request methods.
 */
public class ScanManActivity extends LoadingWhiteActivity {

    /**
     * Set by ButterKnife.bind; pulling it down calls getMenu, and getMenu also hands it to its
     * loading callback.
     */
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.rv)
    RecyclerView rv;
    //适配器
    CommonAdapter<ScanBean> adapter;
    //菜单
    private List<ScanBean> list = new ArrayList<>();

    /**
     * The layout must be set and bound before initView, because initView uses
     * mPullToRefreshScrollView and rv right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        initView();
        initToolBar("人员扫一扫");
    }

    /**
     * Overrides the base class's load hook by closing the screen instead of reloading anything.
     */
    @Override
    public void load() {
       finish();
    }

    //更新菜单
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again each time the user returns from a screen opened
        // here, so the menu is fetched anew every time the activity becomes visible.
        getMenu();
    }

    private void initView() {
        // Stores the scanned staff id in the inherited id field; get, getMenu and every click
        // branch read it, so this has to run first, and a missing extra leaves it null.
        id = getIntent().getStringExtra("id");

        //下拉刷新
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

        // The mode set above enables only pull-down, which is why onPullUpToRefresh is left empty.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getMenu();
                //下拉刷新操作
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //上拉加载操作
            }
        });

        get();
        // initAdapter creates adapter, so it must run before the click listener is attached below;
        // the user lookup started just above answers asynchronously and may close the screen after
        // the grid exists.
        initAdapter();

        //点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the adapter's data, the same entries getMenu put into list, so
                // the bean is the one the user tapped.
                ScanBean bean = adapter.getDatas().get(position);

                Bundle bundle=new Bundle();
                // Dispatches on the name shown in the cell; any name without a case shows the 开发中
                // toast, and a null name would throw NullPointerException in this string switch.
                switch (bean.getName()){
                    case "基础信息":
                        bundle.putString("id",  id);
                        IntentUtils.startActivity(ScanManActivity.this, UserInfActivity.class,bundle);
                        break;
                    // 领派工单 and 领工领料 both open SubmitActivity with the staff id as userId, status 0
                    // and excludeOrderStatus 2; only 领工领料 adds jump=true.
                    case "领派工单":
                        bundle.putString("excludeOrderStatus","2");
                        bundle.putString("userId",id);//员工id
                        bundle.putString("status","0");
                        IntentUtils.startActivity(ScanManActivity.this, SubmitActivity.class,bundle);
                        break;
                    case "无计划报工":
                        bundle.putString("id",  id);
                        bundle.putString("type","1");
                        IntentUtils.startActivity(ScanManActivity.this, NoplanReportAddActivity.class,bundle);
                        break;
                    // 量产报工 and 首件报工 send identical extras to PickingAuditActivity except
                    // isfirstReport, which is 0 here and 1 for 首件报工.
                    case "量产报工":
                        bundle.putString("receiveUserId",id);
                        bundle.putString("excludeOrderStatus","2");
                        bundle.putString("isfirstReport", "0");//是否是首件报工
                        bundle.putString("status","1");
                        bundle.putBoolean("jump",true);
                        IntentUtils.startActivity(ScanManActivity.this, PickingAuditActivity.class,bundle);
                        break;
                    case "首件报工":
                        //首件报工
                        bundle.putString("receiveUserId",id);
                        bundle.putString("excludeOrderStatus","2");
                        bundle.putString("isfirstReport", "1");//是否是首件报工
                        bundle.putString("status","1");
                        bundle.putBoolean("jump",true);
                        IntentUtils.startActivity(ScanManActivity.this, PickingAuditActivity.class,bundle);
                        break;
                    case "领工领料":
                        bundle.putString("excludeOrderStatus","2");
                        bundle.putString("userId",id);//员工id
                        bundle.putString("status","0");
                        bundle.putBoolean("jump",true);
                        IntentUtils.startActivity(ScanManActivity.this, SubmitActivity.class,bundle);
                        break;
                    default:
                        ToastUtil.error(getApplicationContext(), "开发中");
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

    //构造 默认菜单列表
    private void initList() {
        list.add(new ScanBean("领派工单", R.mipmap.scan_icon_lpgd, this.getResources().getColor(R.color.scan_green)));
        list.add(new ScanBean("首件报工", R.mipmap.scan_icon_sjbg, this.getResources().getColor(R.color.scan_green)));
        list.add(new ScanBean("量产报工", R.mipmap.scan_icon_lcbg, this.getResources().getColor(R.color.scan_green)));
        list.add(new ScanBean("基础信息", R.mipmap.scan_icon_jcxx, this.getResources().getColor(R.color.scan_orange)));
    }


    //初始化 菜单列表
    private void initAdapter() {
        //创建数据适配器
        adapter = new CommonAdapter<ScanBean>(this, R.layout.item_scan_network, list) {
            // Fills one grid cell: the name text, and the icon Picasso loads from the item's url,
            // with my_icon_head shown if loading fails.
            @Override
            protected void convert(ViewHolder holder, ScanBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getName());
                ImageView view = holder.getView(R.id.iv);

                Picasso.with(getContent())
                        .load(bean.getUrl())
                        .error(R.mipmap.my_icon_head)
                        .into(view);
            }
        };
        // The adapter is given the list field object itself, which getMenu later clears and
        // refills in place before calling notifyDataSetChanged.
        rv.setAdapter(adapter);
        // 设置信息条目的布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(layoutManager);

        // Uses three spans to match the GridLayoutManager, with transparent dividers of 10 between
        // rows and columns, so cells are spaced apart but not outlined.
        GridItemDecoration gridItemDecoration = GridItemDecoration.newBuilder()
                .spanCount(3)
                .horizontalDivider(new ColorDrawable(Color.TRANSPARENT), 10, false)
                .verticalDivider(new ColorDrawable(Color.TRANSPARENT), 10, false)
                .build();
        rv.addItemDecoration(gridItemDecoration);
    }
    /**
     * Returns this activity as the Context that convert passes to Picasso.
     */
    @Override
    protected Activity getContent() {
        return this;
    }

    //员工
    public  void get(){
        //参数
        String token =(String) SPUtils.get(getApplicationContext(),"token","");

        // The id is appended to the path and also sent as a parameter; the token comes from
        // SPUtils with an empty default and is a local that shadows the inherited field getMenu
        // uses.
        GetRequest user_info_get = OkHttpUtils.get(NewBaseUrl.user_info_get + id);
        user_info_get.params("token", token);
        user_info_get.params("id", id);
        // The response arrives asynchronously, after initView has already built the grid and
        // attached the click listener.
        user_info_get.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, Request request, Response response) {

                Log.i("test", "人员信息: " + result);
                JSONObject jsonObject = JSON.parseObject(result);
                int code = jsonObject.getInteger("code");
                // lagout gets every code before the branch, whatever its value.
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {
                    SysUserEntity info = JSON.parseObject(jsonObject.getString("user"), SysUserEntity.class);
                    //非本企业人员则关闭页面
                    if(!info.getCompanyId().equals(mCompanyId)){
                        ToastUtil.error(getApplicationContext(),"非本企业信息，无权查看，如有问题请联系管理员");
                        finish();
                        return;
                    }

                } else {
                    // Any non-zero code shows the server's msg and closes the screen.
                    ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                    finish();
                    return;
                }
            }
        });
    }

    //菜单
    public void getMenu(){
        // Requests the menu for this qrcodeId with the inherited token; the callback receives the
        // pull-to-refresh view as well as the activity.
        GetRequest queryQrcodeMenuByUser = OkHttpUtils.get(NewBaseUrl.qrcodeMenu_queryQrcodeMenuByUser);
        queryQrcodeMenuByUser.params("token", token);
        queryQrcodeMenuByUser.params("qrcodeId", id);
        queryQrcodeMenuByUser.execute(new StringLoadingCallback(this,mPullToRefreshScrollView) {
            @Override
            public void onResponse(boolean isFromCache, String result, Request request, Response response) {

                Log.i("test", "人员详情: " + result);
                JSONObject jsonObject = JSON.parseObject(result);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {
                    // The list is cleared only on code 0, so a failed refresh keeps the old
                    // entries; it is refilled in place because the adapter was given this same
                    // object.
                    list.clear();
                    List<ScanBean> data = new ArrayList<ScanBean>( JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("data"),ScanBean.class));

                    list.addAll(data);
                    // An empty menu shows 无可用操作 and calls finish.
                    if(0 == list.size()){
                        ToastUtil.error(getApplicationContext(),"无可用操作");
                        finish();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                    finish();
                    return;
                }
            }
        });
    }
}
