/*
 * Shows a grid of the actions available for one scanned QR code and sends each tap to the matching
 * work screen. The code id and its context arrive as intent extras. getMenu fetches the menu on
 * every resume and on pull-down, and a reply with no actions closes the screen. Most taps first
 * run a fetch method that queries the server by code id, stores the parsed entity in a shared
 * field, then runs a callback that puts that field into a Bundle and starts the next activity.
 * Reporting actions first ask whether the code is bound to a picking order, and the answer picks
 * the endpoint.
 */
package com.obrodor.ui.work.scan;

import android.app.Activity;
import android.content.Intent;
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
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.CombineEntity;
import com.obrodor.JavaBean.InboundOrderPreEntity;
import com.obrodor.JavaBean.LibVo;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.JavaBean.ProductingLibDto;
import com.obrodor.JavaBean.ProjectAppDto;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ScanBean;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.toolbar.LoadingWhiteActivity;
import com.obrodor.toolbar.WebViewH5Activity;
import com.obrodor.ui.goods.InProductActivity;
import com.obrodor.ui.produce_manage.ComposePkgActivity;
import com.obrodor.ui.produce_manage.EnterInspectionActivity;
import com.obrodor.ui.produce_manage.EnterInspectionCheckActivity;
import com.obrodor.ui.produce_manage.ProjectInspectionEditActivity;
import com.obrodor.ui.work.scan.order.BindOrder2Activity;
import com.obrodor.ui.work.workshop.Picking2Activity;
import com.obrodor.ui.work.workshop.PickingAuditCodeActivity;
import com.obrodor.ui.work.workshop.PickingFinishActivity;
import com.obrodor.ui.work.workshop.SubmitAuditActivity;
import com.obrodor.ui.work.workshop.SubmitFirstActivity;
import com.obrodor.ui.work.workshop.SubmitMoreActivity;
import com.obrodor.ui.work.workshop.SubmitMoreChcekActivity;
import com.obrodor.widget.GridItemDecoration;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Extends LoadingWhiteActivity and supplies itself through getContent; the token and id_2 fields
 * that every request reads come from that base class, and initView assigns id_2.
 */
public class ScanOrderPickingActivity extends LoadingWhiteActivity  {

    /**
     * Pull-down container whose refresh reloads the menu; getMenu also hands it to its loading
     * callback.
     */
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Three-column grid that shows the entries held in list.
     */
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Menu entries given to the adapter when it is built; getMenu clears and refills this same
     * list and then notifies the adapter instead of building a new one.
     */
    private List<ScanBean> list = new ArrayList<>();
    /**
     * Built once by initAdapter; the click listener reads the tapped entry back through
     * adapter.getDatas().
     */
    CommonAdapter<ScanBean> adapter;
    /**
     * Shared by three fetchers (getInspectionLib, getProjectInspection, getPkg). Each one
     * overwrites it, and the tap that started the fetch reads it in its callback.
     */
    LibVo libVo;
    /**
     * Written by six picking fetchers and read by the 领料审核, 首件报工, 量产报工, 量报并审核 and 结束领料单 callbacks.
     * Each tap reads whatever the fetch it just ran stored here.
     */
    PickingDto pickingDto;
    /**
     * Written by getProductinglib and getEnterInspection; read by the 领料, 领料并审核, 入成品库 and 入检验库
     * callbacks.
     */
    ProductingLibDto productingLibDto;

    /**
     * The layout must be set and ButterKnife bound before initView, because initView uses the
     * bound views right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        initView();
        initToolBar("工序领料码");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first menu load too. It reloads
        // the grid whenever a launched screen returns here, so the actions match the code's
        // current state.
        getMenu();
    }

    @Override
    protected Activity getContent() {
        return ScanOrderPickingActivity.this;
    }

    /**
     * For this screen the base class's load hook just closes the activity.
     */
    @Override
    public void load() {
        finish();
    }



    /**
     * Copies the intent extras into fields and wires the pull-to-refresh and the grid. onCreate
     * calls it before onResume, so id_2 is set before getMenu sends its first request.
     */
    private void initView() {

        // id_2 is sent as qrcodeId with every request here except the two unbound picking lookups,
        // which query by pickingId.
        id_2 = getIntent().getStringExtra("qrcodeId");
        // type is sent only with the menu query. getStringExtra gives null when the extra is
        // absent.
        type=getIntent().getStringExtra("type");
        // Used only by the unbound picking lookups, both in the URL path and as the id parameter.
        pickingId = getIntent().getStringExtra("pickingId");
        // formType and pickingreportuser are only copied into bundles for the reporting and audit
        // screens.
        formType = getIntent().getStringExtra("formType");
        pickingreportuser = getIntent().getStringExtra("pickingreportuser");
        // Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

                                                          @Override
                                                          public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                                              getMenu();
                                                          }

                                                          @Override
                                                          public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                                          }
                                                      }
        );

        // Must come before setOnItemClickListener below, which calls a method on adapter at once.
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The entry's name, not its position, picks the action, so the order the server
                // sends does not matter. A name with no case here falls through the switch, and
                // the tap does nothing.
                ScanBean item = adapter.getDatas().get(position);
                // One Bundle per tap. The callbacks below fill it only after their request
                // succeeds, so a failed request launches nothing.
                Bundle bundle = new Bundle();
                switch (item.getName()) {
                    case "基础信息":
                        // The page URL is read from the launching intent at tap time, not from the
                        // menu entry.
                        bundle.putString("url", getIntent().getStringExtra("url"));
                        bundle.putString("title", "工序领料码");
                        IntentUtils.startActivity(ScanOrderPickingActivity.this, WebViewH5Activity.class, bundle);
                        break;
                    case "领料":
                        // 领料 and 领料并审核 both open Picking2Activity with the production-line entity;
                        // the extra verify=1 is the only difference between them.
                        getProductinglib(() -> {
                            bundle.putSerializable("bean", productingLibDto);
                            IntentUtils.startActivity(ScanOrderPickingActivity.this, Picking2Activity.class, bundle);
                        });
                        break;
                    case "领料审核":
                        getPickingAudit(() -> {
                            bundle.putSerializable("bean", pickingDto);
                            IntentUtils.startActivity(ScanOrderPickingActivity.this, PickingAuditCodeActivity.class, bundle);
                        });
                        break;
                    case "领料并审核":
                        getProductinglib(() -> {
                            bundle.putSerializable("bean", productingLibDto);
                            bundle.putString("verify", "1");
                            IntentUtils.startActivity(ScanOrderPickingActivity.this, Picking2Activity.class, bundle);
                        });
                        break;
                    case "首件报工":
                        // Resolves the binding state through getPickingFirst, then opens
                        // SubmitFirstActivity with whichever picking order that path loaded.
                        getPickingFirst(() -> {
                            bundle.putSerializable("bean", pickingDto);
                            bundle.putString("formType", formType);
                            bundle.putString("qrcodeId", id_2);
                            IntentUtils.startActivity(ScanOrderPickingActivity.this, SubmitFirstActivity.class, bundle);
                        });
                        break;
                    case "量产报工":
                        // The flag from getPickingMore chooses the screen. true means one picking
                        // order was loaded and SubmitMoreActivity gets it as bean. false sends the
                        // code to BindOrder2Activity with no bean.
                        getPickingMore(new DefaultAcitonCallback() {
                            @Override
                            public void run(final boolean hasPicking) {
                                if (hasPicking) {
                                    bundle.putString("pickingreportuser", pickingreportuser);
                                    bundle.putSerializable("bean", pickingDto);
                                    bundle.putString("qrcodeId", id_2);
                                    bundle.putString("formType", formType);
                                    IntentUtils.startActivity(ScanOrderPickingActivity.this, SubmitMoreActivity.class, bundle);
                                } else {
                                    // This branch passes only the reporter, code id and form type,
                                    // because no single picking order was settled on.
                                    bundle.putString("pickingreportuser", pickingreportuser);
                                    bundle.putString("qrcodeId", id_2);
                                    bundle.putString("formType", formType);
                                    IntentUtils.startActivity(ScanOrderPickingActivity.this, BindOrder2Activity.class, bundle);
                                }
                                // Unlike most actions, this screen closes after launching, so
                                // backing out of the next screen does not return to this menu.
                                finish();
                            }
                        });
                        break;
                    case "首报审核":
                        // 首报审核 makes no request first. It opens SubmitAuditActivity with
                        // isfirstReport=1, while 量报审核 below reuses that screen with 0.
                        bundle.putString("qrcodeId", id_2);
                        bundle.putString("isfirstReport", "1");
                        bundle.putString("formType", formType);
                        IntentUtils.startActivity(ScanOrderPickingActivity.this, SubmitAuditActivity.class, bundle);
                        break;
                    case "量报并审核":
                        // Same routing as 量产报工, with verify=1 added on both branches.
                        getPickingMore(new DefaultAcitonCallback() {
                            @Override
                            public void run(final boolean hasPicking) {
                                if (hasPicking) {
                                    bundle.putSerializable("bean", pickingDto);
                                    bundle.putString("qrcodeId", id_2);
                                    bundle.putString("formType", formType);
                                    bundle.putString("verify", "1");
                                    bundle.putString("pickingreportuser", pickingreportuser);
                                    IntentUtils.startActivity(ScanOrderPickingActivity.this, SubmitMoreActivity.class, bundle);
                                } else {
                                    bundle.putString("qrcodeId", id_2);
                                    bundle.putString("formType", formType);
                                    bundle.putString("verify", "1");
                                    bundle.putString("pickingreportuser", pickingreportuser);
                                    IntentUtils.startActivity(ScanOrderPickingActivity.this, BindOrder2Activity.class, bundle);
                                }
                                finish();
                            }
                        });
                        break;
                    case "量报审核":
                        getSubmitAudit(() -> {
                            // A set combineEntity opens the combined-report check screen;
                            // otherwise the plain audit screen opens with isfirstReport=0.
                            // getSubmitAudit assigns combineEntity only when its reply holds
                            // exactly one entry.
                            if (combineEntity != null) {
                                bundle.putSerializable("bean", combineEntity);
                                bundle.putString("qrcodeId", id_2);
                                bundle.putString("formType", formType);
                                IntentUtils.startActivity(ScanOrderPickingActivity.this, SubmitMoreChcekActivity.class, bundle);
                            } else {
                                bundle.putString("qrcodeId", id_2);
                                bundle.putString("isfirstReport", "0");
                                bundle.putString("formType", formType);
                                IntentUtils.startActivity(ScanOrderPickingActivity.this, SubmitAuditActivity.class, bundle);
                            }
                            finish();
                        });
                        break;
                    case "入成品库":
                        // 入成品库 and 成品库审核 both open InProductActivity. What differs is the extra
                        // key and entity: ProductingLibDto here, InboundOrderPreEntity for the
                        // audit.
                        getProductinglib(() -> {
                            bundle.putSerializable("ProductingLibDto", productingLibDto);
                            IntentUtils.startActivity(ScanOrderPickingActivity.this, InProductActivity.class, bundle);
                        });
                        break;
                    case "成品库审核":
                        getInboundorderpre(() -> {
                            bundle.putSerializable("InboundOrderPreEntity", inboundOrderPreEntity);
                            IntentUtils.startActivity(ScanOrderPickingActivity.this, InProductActivity.class, bundle);
                        });
                        break;
                    case "入检验库":
                        // Unlike 入成品库, this fills productingLibDto from the inspection-store
                        // endpoint through getEnterInspection rather than from the production-line
                        // lookup.
                        getEnterInspection(() -> {
                            bundle.putSerializable("ProductingLibDto", productingLibDto);
                            IntentUtils.startActivity(ScanOrderPickingActivity.this, EnterInspectionActivity.class, bundle);
                        });
                        break;
                    case "检验库审核":
                        // Passes the LibVo loaded by the audit lookup as bean.
                        getInspectionLib(() -> {
                            bundle.putSerializable("bean", libVo);
                            IntentUtils.startActivity(ScanOrderPickingActivity.this, EnterInspectionCheckActivity.class, bundle);
                        });
                        break;
                    case "项目检验":
                        // Each project with status 2, 3 or 4 becomes a choice whose value is that
                        // status; other statuses are dropped. Example: statuses [2, 5] give one
                        // choice, "2", which opens ProjectInspectionEditActivity at once with
                        // status 2. Statuses [2, 3] give two choices and a dialog.
                        getProjectInspection(() -> {
                            final List<ProjectAppDto> projectList = libVo.getProjectAppDtoList();
                            // A null or empty project list ends the tap with an error toast, and
                            // nothing is launched.
                            if (projectList == null || projectList.size() == 0) {
                                ToastUtil.error(ScanOrderPickingActivity.this, "没有检测项目");
                                return;
                            } else {
                                List<SelectItemDialogBean> dlgList = new ArrayList<>();
                                for (ProjectAppDto p : projectList) {
                                    // These are separate ifs, but each project has one status, so
                                    // each project adds at most one choice.
                                    if (p.getStatus() == 2) {
                                        dlgList.add(new SelectItemDialogBean(p.getSnapshotProjectName() + " - 报工", "2"));
                                    }
                                    if (p.getStatus() == 3) {
                                        dlgList.add(new SelectItemDialogBean(p.getSnapshotProjectName() + " - 审核", "3"));
                                    }
                                    if (p.getStatus() == 4) {
                                        dlgList.add(new SelectItemDialogBean(p.getSnapshotProjectName() + " - 修改", "4"));
                                    }
                                }
                                // Projects exist but none has status 2, 3 or 4, so there is
                                // nothing to act on.
                                if (dlgList.size() == 0) {
                                    ToastUtil.error(ScanOrderPickingActivity.this, "没有可操作的检测项目");
                                    return;
                                } else if (dlgList.size() == 1) {
                                    // With exactly one choice the dialog is skipped. The status is
                                    // parsed back from the choice value, which is always "2", "3"
                                    // or "4", so parseInt gets a valid number.
                                    bundle.putString("id", String.valueOf(libVo.getId()));
                                    bundle.putInt("status", Integer.parseInt(dlgList.get(0).getValue()));
                                    IntentUtils.startActivity(ScanOrderPickingActivity.this, ProjectInspectionEditActivity.class, bundle);
                                } else {
                                    // With several choices the user picks one. Every choice sends
                                    // the same LibVo id; only the status differs.
                                    SelectItemDialogUtils.showSingleSelectItemDialog(ScanOrderPickingActivity.this, "选择操作", dlgList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                        @Override
                                        public void afterItemSelect(String text, String value) {
                                            bundle.putString("id", String.valueOf(libVo.getId()));
                                            bundle.putInt("status", Integer.parseInt(value));
                                            IntentUtils.startActivity(ScanOrderPickingActivity.this, ProjectInspectionEditActivity.class, bundle);
                                        }

                                        @Override
                                        public void afterItemSelectJson(List<String> list) {
                                        }
                                    });
                                    return;
                                }
                            }
                        });
                        break;
                    case "包装":
                        // Puts the single fetched LibVo into a list, because ComposePkgActivity
                        // receives the extra libVos as a serializable list. This action starts the
                        // activity with a plain Intent rather than IntentUtils.
                        getPkg(() -> {
                            List<LibVo> list = new ArrayList<>();
                            list.add(libVo);
                            Intent intent = new Intent(ScanOrderPickingActivity.this, ComposePkgActivity.class);
                            intent.putExtra("libVos", (Serializable) list);
                            startActivity(intent);
                        });
                        break;
                    case "结束领料单":
                        getQueryRecordByEndPickingId(() -> {
                            // Only the picking order's id goes to PickingFinishActivity, turned
                            // into a string by joining it with "".
                            bundle.putString("id", pickingDto.getId()+"");
                            IntentUtils.startActivity(ScanOrderPickingActivity.this, PickingFinishActivity.class, bundle);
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
        // Builds the adapter once. The early return stops a second call from setting a new adapter
        // and adding another decoration.
        if (adapter != null)
            return;
        adapter = new CommonAdapter<ScanBean>(this, R.layout.item_scan_network, list) {

            @Override
            protected void convert(ViewHolder holder, ScanBean scanBean, int position) {
                holder.setText(R.id.tv_name, scanBean.getName());
                ImageView iv = holder.getView(R.id.iv);
                // For an empty URL, the pending Picasso load on this recycled ImageView is
                // cancelled before the default icon is set, so a late image for an earlier entry
                // cannot replace it.
                if (StringUtils.isEmpty(scanBean.getUrl())) {
                    Picasso.with(ScanOrderPickingActivity.this).cancelRequest(iv);
                    iv.setImageResource(R.mipmap.my_icon_head);
                    return;
                }
                Picasso.with(ScanOrderPickingActivity.this)
                        .load(scanBean.getUrl())
                        .error(R.mipmap.my_icon_head)
                        .into(iv);
            }
        };
        // Three columns. For example, seven menu entries fill three rows, the last one holding a
        // single cell.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        // Transparent spacing of 10 between rows and between columns. spanCount repeats the layout
        // manager's column count of 3 and has to stay in step with it.
        GridItemDecoration gridItemDecoration = GridItemDecoration.newBuilder()
                .spanCount(3)
                .horizontalDivider(new ColorDrawable(Color.TRANSPARENT), 10, false)
                .verticalDivider(new ColorDrawable(Color.TRANSPARENT), 10, false)
                .build();
        rv.addItemDecoration(gridItemDecoration);

    }

    /**
     * 入检验库
     */
    public void getEnterInspection( final ActionCallback callback) {
        // Loads the entity used to put this code into the inspection store. Every fetcher below
        // works the same way: parse the reply, pass its code to ViewUtil.lagout, and on code 0
        // parse the data into a field and run the callback. Any other code shows the server's msg
        // and skips the callback, so nothing is launched.
        OkHttpUtils.get(NewBaseUrl.inspection_lib_queryInputLibInfoByQrcodeId)
                .params("token", token)
                .params("qrcodeId", id_2)
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "入检验库: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // getInteger gives an Integer that is unboxed into int here. A reply with
                        // no code field therefore throws before any branch runs.
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            productingLibDto = JSON.parseObject(jsonObject.getString("data"), ProductingLibDto.class);
                            callback.run();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 检验库审核
     */
    public void getInspectionLib(final ActionCallback callback) {
        // Loads the LibVo for the 检验库审核 audit into the shared libVo field.
        OkHttpUtils.get(NewBaseUrl.inspection_lib_queryAuditLibInfoByQrcodeId)
                .params("token", token)
                .params("qrcodeId", id_2)
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "检验库审核: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            libVo = JSON.parseObject(jsonObject.getString("data"), LibVo.class);
                            callback.run();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 项目检验
     */
    public void getProjectInspection(final ActionCallback callback) {
        // Loads the LibVo whose project list drives the 项目检验 choices. The list is logged as JSON
        // before the callback reads it.
        OkHttpUtils.get(NewBaseUrl.inspection_lib_queryCirculationInfoByQrcodeId)
                .params("token", token)
                .params("qrcodeId", id_2)
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "项目检验: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            libVo = JSON.parseObject(jsonObject.getString("data"), LibVo.class);
                            Log.i("test", "项目：" + JsonUtils.obj2JsonString(libVo.getProjectAppDtoList()));
                            callback.run();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * 包装
     */
    public void getPkg(final ActionCallback callback) {
        // Loads the LibVo for this code that the 包装 callback wraps for ComposePkgActivity.
        OkHttpUtils.get(NewBaseUrl.inspection_pkg_queryNoPkgInfoByQrcodeId)
                .params("token", token)
                .params("qrcodeId", id_2)
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "包装: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            libVo = JSON.parseObject(jsonObject.getString("data"), LibVo.class);
                            callback.run();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * 根据二维码ID获取产线详情
     */
    public void getProductinglib(final ActionCallback callback) {
        // Loads the production-line entity into productingLibDto for the 领料, 领料并审核 and 入成品库
        // actions.
        OkHttpUtils.get(NewBaseUrl.productinglib_queryInfoByQrcodeId4Manu)
                .params("token", token)
                .params("qrcodeId", id_2)
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "产线详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            productingLibDto = JSON.parseObject(jsonObject.getString("data"), ProductingLibDto.class);
                            callback.run();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Set by getSubmitAudit only when its reply holds exactly one entry; the 量报审核 callback reads
     * it to choose between two screens.
     */
    CombineEntity combineEntity;
    /**
     * Filled by getInboundorderpre and passed on by the 成品库审核 action.
     */
    InboundOrderPreEntity inboundOrderPreEntity;
    /**
     * 根据二维码是否绑定领料单，获取首报所需的领料单信息
     */
    public void getPickingFirst(final ActionCallback callback) {
        // Chains two requests: the binding check, then a lookup by qrcodeId when bound or by
        // pickingId when not. The caller's callback runs only if both succeed, and either way the
        // result lands in pickingDto.
        isQrUserBind(new DefaultAcitonCallback() {
            @Override
            public void run(boolean isBinding) {
                if (isBinding) {
                    getPickingBindFirst(callback);
                } else {
                    getPickingUnBindFirst(callback);
                }
            }
        });
    }

    String formType;
    /**
     * 根据二维码是否绑定领料单，获取量报所需的领料单信息
     */
    public void getPickingMore(final DefaultAcitonCallback callback) {
        // Same binding split as getPickingFirst, but the flag handed to the caller matters. The
        // bound path reports whether exactly one picking order came back; the unbound path always
        // reports true.
        isQrUserBind(new DefaultAcitonCallback() {
            @Override
            public void run(boolean isBinding) {
                if (isBinding) {
                    getPickingBindMore(callback);
                } else {
                    getPickingUnBindMore(callback);
                }
            }
        });
    }

    private void getPickingUnBindMore(ActionCallback callback) {
        // Fetches the picking order named by the intent's pickingId, which goes both into the URL
        // and into the id parameter, with paging fixed at page 1, limit 100. Unlike the qrcodeId
        // lookups, the token goes in a header here. On success it always reports true, so 量产报工
        // goes on to SubmitMoreActivity.
        OkHttpUtils.get(NewBaseUrl.picking_audit_inf + pickingId)
                .headers("token", token)
                .params("page", "1")
                .params("id", pickingId)
                .params("limit", "100")
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            pickingDto =JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("data"), PickingDto.class);
                            callback.run(true);
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * From the launching intent; only the two unbound picking lookups use it.
     */
    String pickingId;

    /**
     * 根据二维码ID获取未绑定首报领料
     */
    private void getPickingUnBindFirst(ActionCallback callback) {
        // Same request as getPickingUnBindMore, but it runs the no-argument callback for the
        // first-piece report.
        OkHttpUtils.get(NewBaseUrl.picking_audit_inf + pickingId)
                .headers("token", token)
                .params("page", "1")
                .params("id", pickingId)
                .params("limit", "100")
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            pickingDto = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("data"), PickingDto.class);
                            callback.run();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * 根据二维码ID获取绑定首报领料
     */
    private void getPickingBindFirst(ActionCallback callback) {
        // Bound first-report lookup: queries by qrcodeId and stores the single picking order in
        // pickingDto.
        OkHttpUtils.get(NewBaseUrl.picking_queryInfoByQrcodeId4First)
                .params("token", token)
                .params("qrcodeId", id_2)
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "产线详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            pickingDto = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("data"), PickingDto.class);
                            callback.run();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 根据二维码ID获取绑定量产领料
     */
    private void getPickingBindMore(DefaultAcitonCallback callback) {
        // Reads the orders from the top-level list key, not data. With none, it shows a toast and
        // skips the callback. With one, it stores it in pickingDto and reports true. With two or
        // more, it still stores the first in pickingDto but reports false, so the caller opens
        // BindOrder2Activity. Example: three orders come back, the first is kept, and run(false)
        // is called.
        OkHttpUtils.get(NewBaseUrl.picking_queryInfosByQrcodeId4CombineReport)
                .params("token", token)
                .params("qrcodeId", id_2)
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "产线详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            List<PickingDto> pickingDtoList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), PickingDto.class));
                            if (pickingDtoList.size() == 0) {
                                ToastUtil.error(getApplicationContext(), "暂无领料单");
                            } else if (pickingDtoList.size() == 1) {
                                pickingDto = pickingDtoList.get(0);
                                callback.run(true);
                            } else {
                                pickingDto = pickingDtoList.get(0);
                                callback.run(false);
                            }
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * From the launching intent; copied only into the 量产报工 and 量报并审核 bundles.
     */
    String pickingreportuser;

    /**
     * 根据二维码ID判断是否绑定了领料单
     */
    public void isQrUserBind(final ActionCallback callback) {
        // Reports bound when data equals 1 and unbound for any other value. It reads the token
        // from SPUtils rather than the token field and uses a plain StringCallback rather than
        // StringLoadingCallback. The lagout call and the error toast get the activity rather than
        // the application context.
        OkHttpUtils.get(NewBaseUrl.pickingqrcode_checkBindingPickingId)
                .params("token", (String) SPUtils.get(this, "token", ""))
                .params("qrcodeId", id_2)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "产线详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, ScanOrderPickingActivity.this);
                        if (code == 0) {
                            // A code-0 reply must carry a numeric data field; it is unboxed into
                            // int before the comparison.
                            int data = jsonObject.getInteger("data");
                            if (data == 1) {
                                callback.run(true);
                            } else {
                                callback.run(false);
                            }
                        } else {
                            ToastUtil.error(ScanOrderPickingActivity.this, jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 根据二维码ID获取领料审核信息
     */
    public void getPickingAudit(final ActionCallback callback) {

        // Loads the picking order to audit for 领料审核, parsed with JSON.parseObject rather than
        // JsonExcludeNull.
        OkHttpUtils.get(NewBaseUrl.picking_queryInfoByQrcodeId4Verify)
                .params("token", token)
                .params("qrcodeId", id_2)
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "产线详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            pickingDto = JSON.parseObject(jsonObject.getString("data"), PickingDto.class);
                            callback.run();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 根据二维码ID获取量报审核信息
     */
    public void getSubmitAudit(final ActionCallback callback) {

        // Reads entries from the list key. combineEntity is assigned only for exactly one entry,
        // yet on code 0 the callback runs for any count. Example: with two entries, combineEntity
        // keeps its earlier value, and the caller's null check picks the screen from that.
        OkHttpUtils.get(NewBaseUrl.combinereport_queryInfoByQrcodeId)
                .params("token", token)
                .params("qrcodeId", id_2)
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "量报审核: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            List<CombineEntity> dtoList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), CombineEntity.class));
                            if (dtoList.size() == 1) {
                                combineEntity = dtoList.get(0);
                            }
                            callback.run();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 根据二维码ID获取成品库审核
     */
    public void getInboundorderpre(final ActionCallback callback) {
        // Loads the pending inbound order for 成品库审核 into inboundOrderPreEntity.
        OkHttpUtils.get(NewBaseUrl.sendworkordermapping_inboundorderpre_queryInfoByQrcodeId)
                .params("token", token)
                .params("qrcodeId", id_2)
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "项目检验: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            inboundOrderPreEntity = JSON.parseObject(jsonObject.getString("data"), InboundOrderPreEntity.class);
                            callback.run();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * 通过二维码ID获取终极领料单记录
     */
    final void getQueryRecordByEndPickingId( final ActionCallback callback) {

        // Loads the picking order record linked to this code for 结束领料单; the caller then uses only
        // its id.
        OkHttpUtils.get(NewBaseUrl.picking_queryRecordByEndPickingId)
                .params("token", token)
                .params("qrcodeId", id_2)
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "产线详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            pickingDto = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("data"), PickingDto.class);
                            callback.run();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Filled from the intent in initView and sent only as the menu query's type parameter.
     */
    String type = null;
    public void getMenu() {
        // Refreshes the action grid and also hands the pull-to-refresh view to the loading
        // callback. A code-0 reply replaces the entries. An empty menu shows a toast and closes
        // the screen, and a non-zero code shows the server's msg and closes it too.
        OkHttpUtils.get(NewBaseUrl.queryQrcodeResultMenu)
                .params("token", token)
                .params("qrcodeId", id_2)
                .params("type", type)
                .execute(new StringLoadingCallback(ScanOrderPickingActivity.this, mPullToRefreshScrollView) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "产线详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Clearing first keeps entries from piling up, because this runs on
                            // every resume and every pull-down.
                            list.clear();
                            list.addAll(new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("data"), ScanBean.class)));
                            if (list.size() == 0) {
                                ToastUtil.error(getApplicationContext(), "无可用操作");
                                finish();
                            }
                            // Also runs after finish() in the empty case, redrawing the now-empty
                            // grid.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        }
                    }
                });
    }
}
