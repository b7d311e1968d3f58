/*
 * Shows the action grid for a scanned 标识卡, read from the "id" and "type" intent extras. onCreate
 * only starts getMenu; the grid and its click handling are built in initView once the menu
 * response arrives. Tapping 入成品库 first fetches the card's PkgVo through getEnterInspection, and
 * opens InProductActivity only from that request's success callback. 基础信息 opens the activity's own
 * "url" extra in WebViewH5Activity. Error codes show the server message, and in getMenu they also
 * close the screen.
 */
package com.obrodor.ui.work.scan;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.squareup.picasso.Picasso;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.PkgVo;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ScanBean;
import com.obrodor.toolbar.LoadingWhiteActivity;
import com.obrodor.toolbar.WebViewH5Activity;
import com.obrodor.ui.goods.InProductActivity;
import com.obrodor.widget.GridItemDecoration;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ScanPkgActivity extends LoadingWhiteActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    //适配器
    CommonAdapter<ScanBean> adapter;
    //菜单
    private List<ScanBean> list = new ArrayList<>();
    //入成品库中获取信息
    PkgVo pkgVo;

    //标识卡类型
    String type=null;

    /**
     * Unlike ScanManActivity there is no onResume refresh: the menu is fetched once, and rv has no
     * adapter until getMenu's response calls initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        //获取标识卡id
        id = getIntent().getStringExtra("id");
        //标识卡类型
        type = getIntent().getStringExtra("type");
        //获取信息
        getMenu();

        initToolBar("标识卡");
    }

    /**
     * Closes the screen instead of reloading.
     */
    @Override
    public void load() {
        finish();
    }

    private void initView() {
        // initAdapter creates adapter, so it has to run before the listener is set; it wraps
        // whatever list object getMenu has just assigned.
        initAdapter();

        //点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ScanBean bean = adapter.getDatas().get(position);

                Bundle bundle=new Bundle();
                // Only the two names below do anything; any other name falls to the empty default,
                // with no toast.
                switch (bean.getName()){
                    // The lambda is not run here but from getEnterInspection's success path, so it
                    // reads pkgVo after that request has stored it; bundle is the one made for
                    // this click.
                    case "入成品库":
                        //去入成品库中查询
                        ActionCallback actionCallback = () -> {
                                bundle.putSerializable("PkgVo",pkgVo);
                                IntentUtils.startActivity(ScanPkgActivity.this, InProductActivity.class,bundle);
                        };
                        //查询入成品中的标识卡
                        getEnterInspection(actionCallback);
                        // Nothing opens on a non-zero code from that lookup; only its message is
                        // shown.
                        break;
                    // The page address comes from the "url" extra given to this activity, not from
                    // the tapped menu item.
                    case "基础信息":
                        //详情
                        bundle.putString("url",  getIntent().getStringExtra("url"));
                        bundle.putString("title",  "标识卡");
                        IntentUtils.startActivity(ScanPkgActivity.this, WebViewH5Activity.class,bundle);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    //初始化 菜单列表
    private void initAdapter() {
        //创建数据适配器
        adapter = new CommonAdapter<ScanBean>(this, R.layout.item_scan_network, list) {
            // Same cell filling as ScanManActivity: name text, and a Picasso icon from the item's
            // url with my_icon_head on failure.
            @Override
            protected void convert(ViewHolder holder, ScanBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getName());
                ImageView view = holder.getView(R.id.iv);

                Picasso.with(ScanPkgActivity.this)
                        .load(bean.getUrl())
                        .error(R.mipmap.my_icon_head)
                        .into(view);
            }
        };
        rv.setAdapter(adapter);
        // 设置信息条目的布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(layoutManager);

        GridItemDecoration gridItemDecoration = GridItemDecoration.newBuilder()
                .spanCount(3)
                .horizontalDivider(new ColorDrawable(Color.TRANSPARENT), 10, false)
                .verticalDivider(new ColorDrawable(Color.TRANSPARENT), 10, false)
                .build();
        rv.addItemDecoration(gridItemDecoration);
    }

    //查询入成品库中的标识卡详情，成功后执行回调
    public void getEnterInspection(ActionCallback callback) {
        // The card id goes into both the path and the id parameter; token is the inherited field.
        GetRequest inspection_pkg_info_get = OkHttpUtils.get(NewBaseUrl.inspection_pkg_info + id);
        inspection_pkg_info_get.params("token", token);
        inspection_pkg_info_get.params("id", id);
        inspection_pkg_info_get.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String result, Request request, Response response) {
                Log.i("test", "入成品库: " + result);
                JSONObject jsonObject = JSON.parseObject(result);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {
                    // pkgVo is stored on the activity before callback.run, and that ordering is
                    // what lets the lambda read it.
                    pkgVo = JSON.parseObject(jsonObject.getString("info"), PkgVo.class);
                    callback.run();
                }else {
                    ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                }
            }
        });
    }

    //查询菜单
    public void getMenu(){
        // The card id is appended to the path and the type extra is sent as a parameter; a missing
        // extra leaves type null.
        GetRequest queryQrcodeMenuByUser = OkHttpUtils.get(NewBaseUrl.inspection_pkg_appQrcodeUrlCheck+ id);
        queryQrcodeMenuByUser.params("token", token);
        queryQrcodeMenuByUser.params("type", type);
        queryQrcodeMenuByUser.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String result, Request request, Response response) {


                Log.i("test", "标识卡: " + result);
                JSONObject jsonObject = JSON.parseObject(result);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {
                    List<ScanBean> data = new ArrayList<ScanBean>( JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("data"),ScanBean.class));

                    // list is replaced with a new object rather than refilled, and initView,
                    // called after it, builds the adapter over that new object.
                    list = new ArrayList<ScanBean>( data);
                    // With no entries this shows 无可用操作 and calls finish.
                    if(0 == list.size()){
                        ToastUtil.error(getApplicationContext(),"无可用操作");
                        finish();
                    }
                    initView();
                } else {
                    // A non-zero code closes the screen before initView runs, so rv never gets an
                    // adapter.
                    ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                    finish();
                    return;
                }
            }
        });
    }
    /**
     * The base class's Context hook; convert here passes ScanPkgActivity.this to Picasso directly
     * instead.
     */
    @Override
    protected Activity getContent() {
        return this;
    }

}
