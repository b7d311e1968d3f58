/*
 * Shows a paged list of measurement configuration rows under two tabs, online and offline, with
 * text search, a filter dialog and actions on each row. Each reload goes through customer. It asks
 * getCount for the tab counts and fetches one page of rows. The parsed rows are kept in list and
 * the raw JSON objects in array at matching indexes, so the adapter can fill dynamic fields by
 * JSON path. The chosen tab is kept in the inherited status field, which decides the onlineStatus
 * parameter and which row buttons show. Row checkboxes and the select-all box feed getMutiCheck,
 * whose comma-joined device ids changeMode sends to switch the inspection mode in bulk, after
 * which the list reloads from page 1.
 */
package com.obrodor.ui.spc;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.ItemPermissionBean;
import com.obrodor.JavaBean.SpcDeviceProjectConfigAppVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.templateActivity.controler.TempHolder;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.custom_operation_popwindow.CustomOperationPopWindowManager;
import com.obrodor.widget.custom_operation_popwindow.TypeSelect;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MeasureMessageActivity extends ToolBarActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    /**
     * Backing list of the adapter; each row object also carries its own check state, which the
     * select-all box, the row checkboxes and getMutiCheck read and write.
     */
    private List<SpcDeviceProjectConfigAppVo> list = new ArrayList<>();
    CommonAdapter<SpcDeviceProjectConfigAppVo> adapter;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Built lazily by initSearchDialog and set back to null on pull-down, so the next open builds
     * the dialog again.
     */
    private SearchDialogManager searchDialogManager;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    String startTime;
    String endTime;

    /**
     * Raw JSON objects of the loaded rows; index i must describe the same row as list.get(i),
     * because convert reads array.get(position).
     */
    protected JSONArray array = new JSONArray();
    @BindView(R.id.tv_select)
    TextView tvSelect;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_message);
        // ButterKnife.bind must run after setContentView and before initView, which uses the bound
        // views.
        ButterKnife.bind(this);

        initView();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_add);
        // Add is hidden without the ADD permission on MEASUREMESSAGE.
        if (!PermissonUtils.contains(MeasureMessageActivity.this, BaseEnum.MEASUREMESSAGE.has(PermEnum.ADD))) {
            menuItem.setVisible(false);
        }
        // One listener serves both menu items: the add screen gets the inherited departmentId, and
        // the order screen gets titleName as its fieldCode, the same key customer passes to
        // getTitles.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Bundle bundle = new Bundle();
                switch (menuItem.getItemId()) {
                    case R.id.menu_add:
                        bundle.putString("id", departmentId);
                        IntentUtils.startActivity(MeasureMessageActivity.this, MeasureInfAddActivity.class, bundle);
                        break;
                    case R.id.menu_order:
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(MeasureMessageActivity.this, DataFieldOrderActivity.class, bundle);
                        break;

                }
                return false;
            }


        });
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume reloads page 1 with the current search text, unless the intent carries a
        // non-empty status extra. In that case the etSearch extra becomes p_id and setStatus
        // selects the tab, which reloads only for "0" or "1".
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            p_id = getIntent().getStringExtra("etSearch");
            setStatus(getIntent().getStringExtra("status"));
            // Dropping the extra sends later resumes down the plain reload branch, instead of
            // resetting the tab and p_id again.
            getIntent().removeExtra("status");
        } else {
            customer(1, 1, etSearch.getText().toString());
        }


    }


    private void initView() {

        // baseEnum and titleName must be set before initToolBar and before any reload, since the
        // toolbar title comes from baseEnum.name and customer passes titleName to getTitles.
        baseEnum = BaseEnum.MEASUREMESSAGE;
        titleName = "spc_device_project_config_app";
        initToolBar(baseEnum.name);
        // The select-all box writes its state into every loaded row and redraws.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(b);
                }

                adapter.notifyDataSetChanged();
            }
        });
        btnMuti.setText("一键切换模式");
        etSearch.setHint("量具名称/品名/测量部位");

        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail screen gets the row object and the current tab status.
                SpcDeviceProjectConfigAppVo vo = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", vo);
                bundle.putString("status", status);
                IntentUtils.startActivity(MeasureMessageActivity.this, MeasureInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        // Vertical scrolling is turned off because this list sits inside the pull-to-refresh
        // ScrollView, which does the scrolling and triggers paging.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        lv.setLayoutManager(linearLayoutManager);


        // BOTH enables pull-down to reload and pull-up to load the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops p_id, the open dialog reference, all chosen filters and the
                // filter dialog itself. The reload is then filtered only by the search text, and
                // the filter dialog is rebuilt on its next open.
                p_id = null;
                dialog = null;
                dialogList.clear();
                searchDialogManager = null;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page is read before it is incremented. After a reload page is 2, so the first
                // pull-up asks for page 2 and leaves page at 3, and the next pull-up asks for page
                // 3.
                customer(page, 2, etSearch.getText().toString().trim());
                page++;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit reloads page 1, so fast typing starts overlapping requests;
                // listRequestSeq lets only the reply to the last one fill the list.
                customer(1, 1, editable.toString().trim());
            }
        });


    }


    private void initAdapter() {
        // Built once from initView; cards are bound from list, so rows change only through list
        // and notifyDataSetChanged.
        adapter = new CommonAdapter<SpcDeviceProjectConfigAppVo>(this, R.layout.item_spc_measure_message, list) {

            @Override
            protected void convert(ViewHolder holder, SpcDeviceProjectConfigAppVo vo, int position) {

                holder.setVisible(R.id.cb_status, true);
                holder.setText(R.id.tv_title, vo.getSpcDeviceAppVo().getName());
                holder.setText(R.id.tv_content, vo.getSpcDeviceAppVo().getNum());
                holder.setText(R.id.sb_hint, vo.getMainVo().getInspectionModeShow());
                holder.setText(R.id.sb_man, vo.getSpcDeviceAppVo().getOperUserIdShow());
                holder.setText(R.id.sb_port, vo.getMainVo().getDetectModeShow());
                holder.setText(R.id.sb_ng, "NG(" + StringUtils.null2Zero(vo.getMainVo().getNgCount()) + ")");
                holder.setText(R.id.sb_ok, "OK(" + StringUtils.null2Zero(vo.getMainVo().getOkCount()) + ")");
                // The operator badge is set visible or gone on each bind, so a recycled card never
                // keeps the previous row's visibility.
                if (StringUtils.isEmpty(vo.getSpcDeviceAppVo().getOperUserIdShow())) {
                    holder.getView(R.id.sb_man).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.sb_man).setVisibility(View.VISIBLE);
                }
                // 调整多选框
                CheckBox cbStatus = holder.getView(R.id.cb_status);
                // The listener is cleared before setChecked because a recycled holder still
                // carries the previous row's listener. Without this, restoring the state would
                // write it into the wrong row's object.
                cbStatus.setOnCheckedChangeListener(null);
                cbStatus.setChecked(vo.getCheckStatus());
                cbStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {

                    vo.setCheckStatus(isChecked);

                });


                // 动态加载扩展字段
                if (mListTitle != null) {
                    // When mListTitle is non-null, the fixed layout is hidden and a nested list of
                    // dynamic fields is shown instead.
                    holder.setVisible(R.id.rl_old, false);
                    RecyclerView rv = holder.getView(R.id.rv);
                    // The raw JSON object at the same position as vo is turned back into text for
                    // the path lookups; this works only while array and list stay index-aligned.
                    String s = JSONObject.toJSONString(array.get(position));
                    // Each row gets its own copy of mListTitle, filled with this row's values,
                    // taken by each field's JSON path.
                    List<DynamicFieldVo> rowFields = copyOfTitles();
                    for (DynamicFieldVo vo1 : rowFields) {
                        vo1.setResult(JsonUtils.getJsonPathJson(s, vo1.getFd()));
                        // Fields whose name contains this label are set to type 3, replacing the
                        // type they came with.
                        if (vo1.getName().contains("操作工/巡检工检测剩余")) {
                            vo1.setType(3);
                        }
                    }
                    // A new nested adapter and layout manager are created on every bind, holding
                    // only this card's field copies.
                    MultiItemTypeAdapter<DynamicFieldVo> multiItemTypeAdapter = new MultiItemTypeAdapter(mContext, rowFields);


                    multiItemTypeAdapter.addItemViewDelegate(new TempHolder.SpcTextDelegate());
                    multiItemTypeAdapter.addItemViewDelegate(new TempHolder.TextDelegate());
                    rv.setAdapter(multiItemTypeAdapter);
                    rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                            // The nested list takes the touch itself, so a tap on any of its
                            // fields is forwarded as a click on the card's fl view.
                            holder.getView(R.id.fl).performClick();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                            return false;
                        }
                    });
                }


                // 针对权限显示功能
                Button btn_more = holder.getView(R.id.btn_more);
                Button configuration;
                // Each action button is paired with a number in list1.
                // ViewUtil.getItemPopPermissions works from this list and btn_more to give the
                // entries the more popup later offers.
                List<ItemPermissionBean> list1 = new ArrayList<>();
                configuration = holder.getView(R.id.btn_configuration);
                List<ItemPermissionBean> itemPopPermissions;

                list1.add(new ItemPermissionBean(true, configuration, 4));
                Button del = holder.getView(R.id.btn_del);
                list1.add(new ItemPermissionBean(true, del, 5));
                Button btn_checktable = holder.getView(R.id.btn_checktable);
                list1.add(new ItemPermissionBean(true, btn_checktable, 3));
                Button btn_measuredata = holder.getView(R.id.btn_measuredata);
                list1.add(new ItemPermissionBean(true, btn_measuredata, 2));
                Button btn_changeitem = holder.getView(R.id.btn_changeitem);
                list1.add(new ItemPermissionBean(true, btn_changeitem, 1));
                itemPopPermissions = ViewUtil.getItemPopPermissions(list1, btn_more);
                // status is checked on every bind. On tab "0" the check-table and change-item
                // buttons show; on any other value they and the more button are hidden, so a tab
                // switch takes effect when the list redraws.
                if (status.equals("0")) {
                    btn_checktable.setVisibility(View.VISIBLE);
                    btn_changeitem.setVisibility(View.VISIBLE);
                } else {
                    btn_checktable.setVisibility(View.GONE);
                    btn_changeitem.setVisibility(View.GONE);
                    btn_more.setVisibility(View.GONE);
                }

                // Delete goes through BaseNetUtil.actionDialog with the row's main id, the token
                // and a title built from baseEnum.name; the callback passed in reloads page 1 with
                // the current search text.
                del.setOnClickListener(v -> BaseNetUtil.actionDialog(MeasureMessageActivity.this, NewBaseUrl.spcdeviceprojectconfig_delete, vo.getMainVo().getId() + "", token, "删除" + baseEnum.name, () -> {
                    customer(1, 1, etSearch.getText().toString());

                }));
                // The measurement data and check table screens both get the row object plus its
                // main id as text; the history screen below gets only the row object.
                btn_measuredata.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", vo);
                    bundle.putString("id", vo.getMainVo().getId().toString());
                    IntentUtils.startActivity(MeasureMessageActivity.this, SpcMeasureDataActivity.class, bundle);

                });
                btn_checktable.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", vo);
                    bundle.putString("id", vo.getMainVo().getId().toString());
                    IntentUtils.startActivity(MeasureMessageActivity.this, CheckTableActivity.class, bundle);

                });
                btn_changeitem.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", vo);
                    IntentUtils.startActivity(MeasureMessageActivity.this, HistoryRecordActivity.class, bundle);

                });


                // Single-row mode change. The dialog is built from SPCDEVICEDETECTMODECONFIG with
                // enableVal 1, is told whether the offline tab "1" is open, and shows the notice
                // text. The chosen item's id is applied to this row's device id alone.
                configuration.setOnClickListener(v -> {

                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("enableVal", "1");
                    DialogUtils.showDialog(MeasureMessageActivity.this, NetworkEnum.SPCDEVICEDETECTMODECONFIG, status.equals("1"), "选中设备为关机状态，开机后配置的检测模式即可生效！", "", stringMap, new DefaultAcitonCallback() {
                        @Override
                        public void run(ItemListBean it, Dialog dialog) {
                            changeMode(vo.getSpcDeviceAppVo().getId().toString(), it.getID());
                            dialog.dismiss();
                        }
                    });

                });

                // Opens the popup built from the itemPopPermissions captured for this card.
                btn_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOperateWindow(v, itemPopPermissions);
                    }
                });


            }

        };

    }

    /**
     * 操作弹出框
     */
    final void showOperateWindow(View v, List<ItemPermissionBean> list) {
        // Popup entries are the button captions in list order, so a chosen position maps back to
        // the same bean. Its button is then clicked, which reuses that button's own listener.
        List<TypeSelect> typeSelects = new ArrayList<>();
        for (ItemPermissionBean bean : list) {
            typeSelects.add(new TypeSelect(bean.getButton().getText().toString()));
        }
        CustomOperationPopWindowManager mCusOptiPopManager = new CustomOperationPopWindowManager(this, typeSelects, true, new CustomOperationPopWindowManager.OnItemListener() {
            @Override
            public void OnItemListener(int position, TypeSelect typeSelect) {
                list.get(position).getButton().performClick();
            }
        });
        mCusOptiPopManager.showPopupWindow(v);
    }

    /**
     * Stores the tab. Only for "0" or "1" does it recolour the tab labels and indicator images and
     * reload page 1; any other value is stored but changes nothing on screen.
     */
    private void setStatus(String status) {
        this.status = status;
        switch (status) {
            case "0":
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "1":
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
        }
    }

    /**
     * Fetches the tab counts with the same token, search key, p_id and dialog filters as the list,
     * without paging, and writes count0 and count1 into the online and offline tab labels.
     */
    public void getCount(String key) {
        if (dialog != null) {
            dialog.dismiss();
        }
        //0是在线 也就是true
        String onlineStatus = "0";
        // Tab "0" is sent as onlineStatus "1" and any other tab as "0". customer repeats the same
        // mapping, so the two requests must change together.
        if (status.equals("0")) {
            onlineStatus = "1";
        }
        GetRequest req = OkHttpUtils
                .get(NewBaseUrl.spcdeviceprojectconfig_appCount)
                .params("token", token)
                .params("key", key)
                .params("onlineStatus", onlineStatus)
                .params("id", p_id);
        // Each chosen filter is sent under its submit name, so the filters from initSearchDialog
        // narrow both the counts and the list.
        for (DialogBean bean : dialogList)
            req.params(bean.getSubmitName(), bean.getResult());
        Log.i("test", "customer: " + key);
        req.execute(new StringLoadingCallback(MeasureMessageActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String da, Request request, Response response) {
                Log.i("test", "测量信息数量: " + da);

                JSONObject jsonObject = JSON.parseObject(da);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    StaticsCount staticsCount = JSON.parseObject(page.getString("staticsCount"),
                            new TypeReference<StaticsCount>() {
                            });

                    tvSelect0.setText("在线(" + staticsCount.getCount0() + ")");
                    tvSelect1.setText("离线(" + staticsCount.getCount1() + ")");


                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Sequence number of the latest page-1 reload; replies tagged with an older value are dropped,
     * so stale results never overwrite newer ones.
     */
    private int listRequestSeq;

    /**
     * Loads one page of rows. integer is the page number; type 1 replaces the list with page 1 and
     * type 2 appends a further page; key is the search text. Each call also requests field titles
     * and tab counts.
     */
    public void customer(Integer integer, Integer type, String key) {
        // Only reloads take a new number; a pull-up reuses the current one, so a reload started
        // after it also makes the pull-up's reply stale. Example: a reload gets 3, a pull-up keeps
        // 3, typing starts reload 4, and the replies tagged 3 then return early.
        final int seq = type == 1 ? ++listRequestSeq : listRequestSeq;
        if (dialog != null) {
            dialog.dismiss();
        }
        getTitles(adapter, titleName);
        getCount(key);
        // A reload from page 1 means the next pull-up must ask for page 2.
        if (type == 1) {
            page = 2;
        }
        //0是在线 也就是true
        String onlineStatus = "0";
        if (status.equals("0")) {
            onlineStatus = "1";
        }
        // Pages hold 10 rows each, and the request carries the same filters as getCount.
        GetRequest req = OkHttpUtils
                .get(NewBaseUrl.spcdeviceprojectconfig_appList)
                .params("token", token)
                .params("key", key)
                .params("limit", "10")
                .params("page", integer.toString())
                .params("onlineStatus", onlineStatus)
                .params("id", p_id);
        for (DialogBean bean : dialogList)
            req.params(bean.getSubmitName(), bean.getResult());
        Log.i("test", "customer: " + key);
        req.execute(new StringLoadingCallback(MeasureMessageActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String da, Request request, Response response) {
                Log.i("test", "测量信息: " + da);
                // A stale reply leaves list, array and the screen untouched.
                if (seq != listRequestSeq) {
                    return;
                }

                // Old rows are cleared only when the fresh reply arrives, so the list stays filled
                // while a reload is in flight. An error reply also empties the list here, and the
                // else branch then redraws it empty.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }

                JSONObject jsonObject = JSON.parseObject(da);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());

                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    // Parsed rows and raw JSON come from the same "list" array and are appended
                    // together, so list.get(i) and array.get(i) describe the same row, as convert
                    // expects.
                    ArrayList<SpcDeviceProjectConfigAppVo> voArrayList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), SpcDeviceProjectConfigAppVo.class));
                    list.addAll(voArrayList);
                    array.addAll(page.getJSONArray("list"));
                    mMangeNodata.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    // Runs after the rows are added, so the select-all bar is shown only when rows
                    // exist.
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                    StaticsCount staticsCount = JSON.parseObject(page.getString("staticsCount"),
                            new TypeReference<StaticsCount>() {
                            });

                } else {
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    @OnClick({R.id.rl_select1, R.id.rl_select0, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.rl_select1:
                setStatus("1");
                break;
            case R.id.btn_muti:

                // The bulk button needs at least one checked row; with none checked a toast is
                // shown and no dialog opens.
                String check = getMutiCheck();
                if (check == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                Map<String, String> stringMap = new HashMap<>();
                NetworkEnum networkEnum = NetworkEnum.SPCDEVICEDETECTMODECONFIG;
                stringMap.put("enableVal", "1");

                DialogUtils.showDialog(MeasureMessageActivity.this, networkEnum, status.equals("1"), "选中设备为关机状态，开机后配置的检测模式即可生效！", "", stringMap, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean it, Dialog dialog) {
                        // The checked ids are read again when a mode is chosen rather than reusing
                        // check.
                        changeMode(getMutiCheck(), it.getID());
                        dialog.dismiss();
                    }
                });

                break;

        }

    }

    /**
     * Sends the chosen inspectionMode for one device id or a comma-joined list of ids, with the
     * token as a header. On code 0 it shows the server message and reloads page 1; otherwise it
     * shows the message as an error.
     */
    final void changeMode(String deviceIds, String mode) {

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("deviceId", deviceIds);
        stringMap.put("inspectionMode", mode);
        JsonUtils.obj2JsonString(stringMap);
        GetRequest req = OkHttpUtils
                .get(NewBaseUrl.spcdeviceprojectconfig_batchUpdateInspectionMode)
                .headers("token", token)
                .params("deviceIds", deviceIds)
                .params("inspectionMode", mode);

        req.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String da, Request request, Response response) {
                Log.i("test", "修改测量模式:" + da);
                JSONObject jsonObject = JSON.parseObject(da);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                    customer(1, 1, etSearch.getText().toString());

                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));

                }
            }


        });

    }

    /**
     * Joins the spcDeviceAppVo ids of checked rows with commas in list order, so checked rows with
     * ids 7 and 9 give "7,9". With none checked it returns null, which the bulk button treats as
     * nothing selected.
     */
    private String getMutiCheck() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCheckStatus()) {
                if (stringBuilder.length() <= 0) {
                    stringBuilder.append(list.get(i).getSpcDeviceAppVo().getId());
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(list.get(i).getSpcDeviceAppVo().getId());
                }
            }
        }
        if (stringBuilder.length() <= 0) {
            return null;
        }
        return stringBuilder.toString();

    }


    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        initSearchDialog();
        searchDialogManager.showDialog();
    }

    private void setCbMuti() {
        // Unchecking fires the select-all listener only if the box was checked; that listener then
        // clears the check of every row, newly loaded rows included.
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                break;
        }
        if (list.size() == 0) {
            rlMuti.setVisibility(View.GONE);
        } else {
            rlMuti.setVisibility(View.VISIBLE);
        }
    }

    private void initSearchDialog() {
        // The null check keeps repeated opens from adding duplicate entries to dialogList;
        // pull-down clears both, so the next open rebuilds them.
        if (searchDialogManager != null)
            return;
        searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
            @Override
            public void searchResults(Map<String, String> stringStringMap) {
                searchDialogManager.dismissDialog();
                // Applying filters reloads with an empty key, so the search box text is ignored
                // for this load.
                customer(1, 1, "");
            }
        });
        // The first argument of each DialogBean is the parameter name that customer and getCount
        // send with its chosen value.
        dialogList.add(
                new DialogBean("departmentId", "量具部门", BaseNetUtil.baseTree(MeasureMessageActivity.this, "tree",
                        NetworkEnum.DEP_TREE, mCompanyId, null), 4));
        dialogList.add(new DialogBean("deviceId", "量具名称", 1, BaseNetUtil.base(this,
                NetworkEnum.SPCDEVICEPROJECTCONFIG_DEVICESELECTVO, mCompanyId)));

        dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this,
                NetworkEnum.PRODUCT, mCompanyId), new SearchDialogManager.OnSearchDialogItemAfterCallback() {
            @Override
            public void after(Map<String, String> stringStringMap) {
                // Choosing a product clears the measurement item choice and reloads its options
                // for that productId; clearing the product only clears the item.
                searchDialogManager.clearDialogItemContent("processingParametersId");
                Map<String, String> map = new HashMap<>();
                map.put("productId", stringStringMap.get("productId"));
                searchDialogManager.reDialogItemList("processingParametersId", BaseNetUtil.base(getApplicationContext(), "param", NetworkEnum.ORDERACTIONORDER2, mCompanyId, map));
            }

            @Override
            public void onClearThis(Map<String, String> stringStringMap) {
                searchDialogManager.clearDialogItemContent("processingParametersId");
            }
        }));
        dialogList.add(new DialogBean("deviceOrderId", "工序名称", 1, BaseNetUtil.base(this,
                NetworkEnum.ORDER, mCompanyId)));
        dialogList.add(new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(this,
                NetworkEnum.BELTLINE, mCompanyId)));
        dialogList.add(new DialogBean("companyDeviceId", "设备名称", 1, BaseNetUtil.base(this,
                NetworkEnum.DEVICE, mCompanyId)));
        dialogList.add(new DialogBean("processingParametersId", "测量项目名称", 1, new SearchDialogManager.OnSearchDialogItemBeforeCallback() {
            @Override
            public boolean ifContinue(Map<String, String> stringStringMap) {
                // The measurement item can't be opened until a product is chosen, since its
                // options are loaded per product above.
                if (StringUtils.isEmpty(stringStringMap.get("productId"))) {
                    ToastUtil.makeText(getApplicationContext(), "请先选择品名");
                    return false;
                }
                return true;
            }
        }));

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("enableVal", "1");
        // The measurement mode options are fixed here, with values "1" and "2", rather than
        // fetched.
        List<ItemListBean> list = new ArrayList<>();
        list.add(new ItemListBean("单端", "1"));
        list.add(new ItemListBean("双端", "2"));
        dialogList.add(new DialogBean("detectMode", "测量模式", 1, list));
        // The inspection mode filter uses the same SPCDEVICEDETECTMODECONFIG source and enableVal
        // 1 as the mode change dialogs.
        dialogList.add(new DialogBean("inspectionMode", "检测模式", 1, BaseNetUtil.base(this,
                NetworkEnum.SPCDEVICEDETECTMODECONFIG, null, stringMap)));
    }


}
