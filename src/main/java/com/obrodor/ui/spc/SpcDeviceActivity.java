/*
 * Shows a paged, searchable list of SPC devices split into two tabs by online status, with per-row
 * actions and bulk QR printing. Every list load goes through customer, which also fires getCount
 * to refresh the tab counts and calls getTitles with titleName. customer then fills both the typed
 * list and the raw JSON array that setCustom reads by row position. The selected tab writes the
 * shared status field, which decides the onlineStatus query value and which action buttons each
 * row shows when bound. Search text, the filter dialog's entries in dialogList and both pull
 * gestures feed the same customer call, and a request counter drops list responses that a newer
 * reload has superseded.
 */
package com.obrodor.ui.spc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.android.material.tabs.TabLayout;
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
import com.obrodor.JavaBean.SpcDeviceVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.templateActivity.controler.TempHolder;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.print.ZxingCodeActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fields such as status, token, companyId, mCompanyId, dialog, dialogList, p_id, array,
 * mListTitle, baseEnum and titleName come from ToolBarActivity; this class reads and assigns them.
 */
public class SpcDeviceActivity extends ToolBarActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.tl)
    TabLayout tl;

    /**
     * Next page number for pull-up loading. Page 1 comes from a refresh (customer(1, 1, ...)), so
     * this starts at 2 and is set back to 2 on every page-1 reload.
     */
    int page = 2;
    /**
     * Generation counter for list requests. Each page-1 load (type 1) increments it, and each
     * response compares its captured value with the current one. When typing fires loads for "a",
     * "ab" and "abc", only the "abc" response is applied. A pull-up page request captures the
     * current value without incrementing, so it is dropped if a reload starts before it returns.
     */
    private int listRequestSeq;
    /**
     * Built in initAdapter over the list field itself, so rows change by adding to or clearing
     * list and then calling notifyDataSetChanged.
     */
    CommonAdapter<SpcDeviceVo> adapter;
    /**
     * Typed rows that stay aligned with the raw array. Both are cleared together on a page-1
     * response and appended from the same page.list, so setCustom can index array with an adapter
     * position.
     */
    private List<SpcDeviceVo> list = new ArrayList<>();
    /**
     * Software version id chosen in the upgrade dialog. showEasyDialog sets it to null on every
     * open, and the positive button refuses to proceed while it is empty.
     */
    String selectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_device);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.SPCDEVICE.name);
        // initView must run before initTab. Adding tabs selects one and calls setStatus, which
        // runs customer, and customer needs adapter, baseEnum and titleName from initView.
        initView();
        initIntent();
        initTab();
    }

    /**
     * Tab labels by position. Positions 0 and 1 become the status values "0" and "1", and getCount
     * later appends a count in parentheses to each label.
     */
    private String[] mTitles = {"在线", "离线"};

    private void initTab() {
        // The listener is attached before any tab is added, so the selection made while adding
        // tabs reaches it and sets status. TabLayout selects the first tab added to an empty
        // layout, so status becomes "0" first. If the intent extra is "1", the second tab is then
        // added as selected and status becomes "1".
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes the status string (tab 0 gives "0", tab 1 gives "1"),
                // and setStatus then reloads page 1 for that tab.
                status = tab.getPosition() + "";
                setStatus();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[i]);
            // The intent extra picks the initially selected tab by matching the index as a string.
            // An extra that matches no index leaves the default first-tab selection.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status"))) {
                if (getIntent().getStringExtra("status").equals(i + "")) {
                    tl.addTab(tab, true);
                } else {
                    tl.addTab(tab);
                }
            } else {
                tl.addTab(tab);
            }
        }
    }

    private void initIntent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen resumes, including on return from the screens
        // started here. On first start this follows the load caused by tab selection, and
        // listRequestSeq keeps only the later response.
        setStatus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_add);
        // The add item stays visible only when PermissonUtils reports the ADD permission for this
        // module and companyId equals mCompanyId; failing either hides it.
        if (!(PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD)) && companyId.equals(mCompanyId))) {
            menuItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Returning false leaves the click unconsumed by this listener. menu_order passes
                // titleName as fieldCode, the same key customer hands to getTitles.
                switch (menuItem.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(SpcDeviceActivity.this, SpcDeviceAddActivity.class);
                        break;
                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(SpcDeviceActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        // The adapter is built first because the listeners below attach to it. baseEnum and
        // titleName are assigned after it, which works because they are only read later, when rows
        // bind and customer runs.
        initAdapter();
        btnMuti.setText("一键打印");
        baseEnum = BaseEnum.SPCDEVICE;
        etSearch.setHint(baseEnum.hint());
        titleName = "spc_device_app";
        // Select-all rewrites every row's checkStatus and rebinds. Rows keep their own state
        // afterwards, so unchecking one row does not clear this box.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(b);
                }
                adapter.notifyDataSetChanged();
            }
        });

        // The bulk print bar starts hidden; setCbMuti decides its visibility after each successful
        // list response.
        rlMuti.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes the adapter's data, which is the list field. The detail screen
                // receives the whole bean plus its id as a string.
                SpcDeviceVo bean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putString("id", bean.getId() + "");
                IntentUtils.startActivity(SpcDeviceActivity.this, SpcDeviceInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Vertical scrolling is disabled so the RecyclerView lays out every row inside the outer
        // pull-to-refresh ScrollView. That ScrollView does the scrolling and detects pulls at both
        // ends because of Mode.BOTH.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(manager);
        lv.setAdapter(adapter);
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down discards the filter dialog, its selections and p_id before reloading,
                // so the refreshed page 1 carries only the search text. The next filter tap
                // rebuilds the dialog from scratch.
                dialog = null;
                dialogList.clear();
                p_id = null;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Requests the current page and then advances the counter. With page at 2 this
                // asks for page 2 and leaves page at 3. The increment happens even if the request
                // fails, and any type 1 load sets page back to 2.
                customer(page, 2, etSearch.getText().toString().trim());
                page++;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change reloads page 1, so typing a word sends one request per
                // keystroke. listRequestSeq makes only the latest response update the list.
                customer(1, 1, editable.toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Reacts to the IME send action or a hardware Enter key. The null check is there
                // because event can be null for IME actions, and returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //搜索功能
                    customer(1, 1, etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<SpcDeviceVo>(this, R.layout.item_spc_device, list) {
            @Override
            protected void convert(ViewHolder holder, SpcDeviceVo item, int position) {
                CheckBox cb_status = holder.getView(R.id.cb_status);
                // The listener is cleared before setChecked because a recycled holder still
                // carries the previous item's listener. Without this, setting this row's state
                // would write it into the old item.
                cb_status.setOnCheckedChangeListener(null);
                cb_status.setChecked(item.getCheckStatus());
                cb_status.setOnCheckedChangeListener((buttonView, isChecked) -> item.setCheckStatus(isChecked));
                Button btnDel = holder.getView(R.id.btn_del);
                Button btnReset = holder.getView(R.id.btn_reset);
                Button btnConfig = holder.getView(R.id.btn_config);
                Button btnUpdate = holder.getView(R.id.btn_update);
                Button btnQrcode = holder.getView(R.id.btn_qrcode);
                Button btnMore = holder.getView(R.id.btn_more);
                holder.setText(R.id.tv_title, item.getNameAndNum());
                // These three calls apply the DELETE, QRCODE and UPDATESOFT permissions to their
                // buttons. The status switch below applies permissions again, using the extra
                // false argument and covering more buttons.
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE),
                        holder.getView(R.id.btn_del));
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.QRCODE),
                        holder.getView(R.id.btn_qrcode));
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.UPDATESOFT),
                        holder.getView(R.id.btn_update));
                // Fills the row's nested field list before the action buttons are wired, so
                // position must be valid in both list and array.
                setCustom(holder, position);
                // Delete goes through BaseNetUtil.actionDialog with the item id, and its callback
                // reloads page 1 with the search text as typed.
                holder.getView(R.id.btn_del).setOnClickListener(v ->
                        BaseNetUtil.actionDialog(SpcDeviceActivity.this, NewBaseUrl.spc_device_delete, item.getId() + "",
                                token, "删除" + baseEnum.name, () -> customer(1, 1, etSearch.getText().toString())));
                holder.getView(R.id.btn_qrcode).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        printQrCode(String.valueOf(item.getId()), item.getName());
                    }
                });
                // The buttons depend on the status field at bind time, not on the item. Tab "0"
                // gathers qrcode, reset, update, delete and config behind the more button. Tab "1"
                // hides more, config, reset and update and leaves qrcode and delete to their
                // permissions. Any other status matches neither case and leaves the buttons as the
                // earlier calls set them.
                switch (status) {
                    case "0":
                        btnMore.setVisibility(View.VISIBLE);
                        // This local list shadows the list field. It collects one
                        // ItemPermissionBean per button, holding the permission result, the button
                        // and a number passed through as given.
                        List<ItemPermissionBean> list = new ArrayList<>();
                        boolean hasQrcode = ViewUtil.permissionNew(getApplicationContext(),
                                baseEnum.has(PermEnum.QRCODE), btnQrcode, false);
                        list.add(new ItemPermissionBean(hasQrcode, btnQrcode, 2));
                        boolean hasReset = ViewUtil.permissionNew(getApplicationContext(),
                                baseEnum.has(PermEnum.RESET), btnReset, false);
                        list.add(new ItemPermissionBean(hasReset, btnReset, 4));
                        boolean hasUpdate = ViewUtil.permissionNew(getApplicationContext(),
                                baseEnum.has(PermEnum.UPDATESOFT), btnUpdate, false);
                        list.add(new ItemPermissionBean(hasUpdate, btnUpdate, 3));
                        boolean hasDelete = ViewUtil.permissionNew(getApplicationContext(),
                                baseEnum.has(PermEnum.DELETE), btnDel, false);
                        list.add(new ItemPermissionBean(hasDelete, btnDel, 1));
                        boolean hasConfig = ViewUtil.permissionNew(getApplicationContext(),
                                baseEnum.has(PermEnum.SPCCONFIG), btnConfig, false);
                        list.add(new ItemPermissionBean(hasConfig, btnConfig, 5));
                        // getItemPopPermissions turns the collected entries into what the more
                        // button's popup shows. The result is computed once per bind and reused on
                        // each tap.
                        List popPermissions = ViewUtil.getItemPopPermissions(list, btnMore);
                        btnMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewUtil.showOperateWindow(SpcDeviceActivity.this, v, popPermissions);
                            }
                        });
                        holder.setOnClickListener(R.id.btn_reset, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The device id is sent as a one-element list under id, with cmd
                                // restart_sub. The config and upgrade commands use the same
                                // request shape, and each ActionCallback reloads page 1.
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", Arrays.asList(item.getId()));
                                map.put("cmd", "restart_sub");
                                BaseNetUtil.actionMapJsonDialog(SpcDeviceActivity.this, NewBaseUrl.spc_device_sendCmd, map, token,
                                        "重启" + baseEnum.name, new ActionCallback() {
                                            @Override
                                            public void run() {
                                                customer(1, 1, etSearch.getText().toString());
                                            }
                                        });
                            }
                        });
                        holder.setOnClickListener(R.id.btn_config, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same command endpoint and request shape as reset, with cmd
                                // config_data.
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", Arrays.asList(item.getId()));
                                map.put("cmd", "config_data");
                                BaseNetUtil.actionMapJsonDialog(SpcDeviceActivity.this, NewBaseUrl.spc_device_sendCmd, map, token,
                                        "配置下发" + baseEnum.name, new ActionCallback() {
                                            @Override
                                            public void run() {
                                                customer(1, 1, etSearch.getText().toString());
                                            }
                                        });
                            }
                        });
                        break;
                    case "1":
                        btnMore.setVisibility(View.GONE);
                        btnConfig.setVisibility(View.GONE);
                        btnReset.setVisibility(View.GONE);
                        btnUpdate.setVisibility(View.GONE);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.QRCODE), btnQrcode, false);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), btnDel, false);
                        break;
                }
                // The upgrade listener is wired for every status, although tab "1" hides the
                // button.
                btnUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEasyDialog(SpcDeviceActivity.this, "请选择要升级的版本", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // selectId is read when the button is pressed. With no version
                                // chosen, canCloseDialog gets false and an error toast is shown.
                                // Otherwise canCloseDialog gets true and update_sub is sent with
                                // softId set to selectId through BaseNetUtil.actionMap.
                                if (StringUtils.isEmpty(selectId)) {
                                    DialogUtils.canCloseDialog(dialog, false);
                                    ToastUtil.error(getApplicationContext(), "请选择一个版本！");
                                } else {
                                    DialogUtils.canCloseDialog(dialog, true);
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("id", Arrays.asList(item.getId()));
                                    map.put("cmd", "update_sub");
                                    map.put("softId", selectId);
                                    BaseNetUtil.actionMap(SpcDeviceActivity.this, NewBaseUrl.spc_device_sendCmd, map, token,
                                            "确定要升级吗", new ActionCallback() {
                                                @Override
                                                public void run() {
                                                    customer(1, 1, etSearch.getText().toString());
                                                }
                                            });
                                }
                            }
                        });
                    }
                });
                // Called after every visibility change above, passing the button row ll_btn and
                // the rl view.
                ViewUtil.showButtonRl((ViewGroup) holder.getView(R.id.ll_btn), holder.getView(R.id.rl));
            }
        };
    }

    @Override
    public void setCustom(ViewHolder holder, int position) {
        // Skipped while mListTitle is null, so a row bound before titles exist gets no nested
        // field list.
        if (mListTitle != null) {
            RecyclerView rv = holder.getView(R.id.rv);
            // The row's raw JSON is serialized once, and each field's result is then taken from it
            // by the field's path (getFd()), into this row's own copy of mListTitle.
            String jsonObject = JSONObject.toJSONString(array.get(position));
            List<DynamicFieldVo> rowFields = copyOfTitles();
            for (DynamicFieldVo dynamicFieldVo : rowFields) {
                dynamicFieldVo.setResult(JsonUtils.getJsonPathJson(jsonObject, dynamicFieldVo.getFd()));
                // The name is matched by substring, so any field whose name contains this label is
                // given type 3. The change lands only in this row's copy.
                if (dynamicFieldVo.getName().contains("检测间隔/剩余时间")) {
                    dynamicFieldVo.setType(3);
                }
            }
            // A fresh adapter per bind with two delegates, TextDelegate and SpcTextDelegate, from
            // which MultiItemTypeAdapter picks one per field item.
            MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(this, rowFields);
            adapter.addItemViewDelegate(new TempHolder.TextDelegate());
            adapter.addItemViewDelegate(new TempHolder.SpcTextDelegate());
            rv.setAdapter(adapter);
            rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder1, int pos) {
                    // Taps on the nested list are forwarded to the row's fl view with
                    // performClick, so a tap on a field triggers whatever click handler fl has.
                    holder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    private void printQrCode(String ids,String showNames) {
        // Opens the QR screen either for one id from a row or for the ids of all checked rows from
        // the bulk button. code, url and name are fixed for this module.
        Bundle bundle = new Bundle();
        bundle.putString("ids", ids);
        bundle.putString("code", "spc_device_app_qr");
        bundle.putString("url", NewBaseUrl.company_spcdevice_batchCreateQRcode);
        bundle.putString("name", "list");
        bundle.putString("showNames", showNames);
        IntentUtils.startActivity(SpcDeviceActivity.this, ZxingCodeActivity.class, bundle);
    }

    public void showEasyDialog(final Activity currentActivity, String title, DialogInterface.OnClickListener onClickListener) {
        // Cleared on every open so a version picked in an earlier dialog cannot be submitted for
        // another device.
        selectId = null;
        try {
            View view = LayoutInflater.from(currentActivity).inflate(R.layout.dialog_click, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker lists hardware entries of type spc_micrometer for mCompanyId.
                    // Picking one shows its name in tv and stores its id in selectId for the
                    // positive button to read.
                    SelectItemDialogUtils.showSingleSelectItemSearchDialog(currentActivity, NetworkEnum.SPCHARDWARELIST,
                            mCompanyId, new HashMap<String, String>() {{
                                put("handwareType", "spc_micrometer");
                                put("urlMust", "true");
                            }}, "输入关键词", new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                @Override
                                public void afterItemSelect(String name, String id) {
                                    tv.setText(name);
                                    selectId = id;
                                }

                                @Override
                                public void afterItemSelectJson(List<String> dialogContentReturnRows) {

                                }
                            });
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity)
                    .setTitle(title);
            builder.setView(view);
            // The caller's listener becomes the positive button, and its canCloseDialog call
            // decides whether the dialog stays open.
            builder.setPositiveButton(R.string.app_dialog_ok, onClickListener);
            builder.setNegativeButton(R.string.app_dialog_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtils.canCloseDialog(dialog, true);
                }
            });
            // Any exception from inflating or showing is caught and only logged, so the upgrade
            // tap then shows nothing.
            builder.show();
        } catch (Exception e) {
            Log.i("PickingAuditActivity", "对话框所在界面不在栈顶！");
        }
    }

    /**
     * Loads one page of devices. type 1 is a fresh page-1 load: it takes a new sequence number,
     * resets page to 2 and replaces the rows on response. type 2 appends under the current
     * sequence number. The entries in dialogList are added as extra parameters under their submit
     * names.
     */
    public void customer(Integer page, Integer type, String name) {
        // Evaluated before the request is sent, so the sequence value belongs to this call alone.
        final int seq = type == 1 ? ++listRequestSeq : listRequestSeq;
        // Any open filter dialog is dismissed whenever a load starts.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (type == 1) {
            this.page = 2;
        }
        // The tab counts are requested alongside the list with the same filters. Their response is
        // not checked against listRequestSeq.
        getCount(page, type, name);
        // The query value is the inverse of status. Tab "0" sends onlineStatus "1", and tab "1" or
        // any other status sends "0". This local shadows the field.
        String status = this.status.equals("0")?"1":"0";
        getTitles(adapter, titleName);
        GetRequest request = OkHttpUtils.get(NewBaseUrl.spc_device_list)
                .params("token", token)
                .params("key", name)
                .params("exportFull", "true")
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("id", p_id)
                .params("onlineStatus", status)
                .params("companyId", companyId);
        // Filter values go in after the fixed parameters, one per DialogBean.
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, name) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", getClass() + ": " + s);
                // A newer page-1 load started after this request, so its result is discarded.
                if (seq != listRequestSeq) {
                    return;
                }
                // The old rows are cleared when the response arrives, not when the request is
                // sent. A request that fails on the network therefore leaves the previous list on
                // screen until the next success.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                // code 0 is success. Any other code shows msg as an error toast and rebinds, which
                // after a type 1 load leaves the list empty. ViewUtil.lagout receives every code
                // first.
                JSONObject json = JSON.parseObject(s);
                Integer code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = json.getJSONObject("page");
                    // Rows are read from page.list twice: as SpcDeviceVo objects through
                    // JsonExcludeNull for list, and as raw JSON for array, which setCustom
                    // serializes per row.
                    List<SpcDeviceVo> memberBeanList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), SpcDeviceVo.class));
                    list.addAll(memberBeanList);
                    array.addAll(page.getJSONArray("list"));
                    // The empty view follows the accumulated list, so an empty later page after
                    // earlier rows keeps it hidden.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    // Runs before the rebind so the select-all box is reset for the new data.
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
                // Ends the pull animation for both success and error codes.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    private void setCbMuti() {
        // Unchecking fires the box's listener only if it was checked, and that listener then
        // clears every row's checkStatus. After that, permissionNew gets the QRCODE permission,
        // list and rlMuti.
        cbMuti.setChecked(false);
        ViewUtil.permissionNew(this, baseEnum.has(PermEnum.QRCODE), list, rlMuti);
    }

    /**
     * Sends the same filters as customer to the count endpoint and writes count0 and count1 from
     * page.staticsCount into the two tab labels. count1 goes through StringUtils.getNumMoreCount,
     * while count0 is shown as is.
     */
    private void getCount(Integer page, Integer type, String name) {
        // Same inversion as in customer, so the counts match the rows requested for the current
        // tab.
        String status = this.status.equals("0")?"1":"0";
        GetRequest request = OkHttpUtils.get(NewBaseUrl.spc_device_queryCount)
                .params("companyId", companyId)
                .params("token", token)
                .params("key", name)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("id", p_id)
                .params("exportFull", "true")
                .params("onlineStatus", status);
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工计划列表: " + s);
                JSONObject json = JSON.parseObject(s);
                Integer code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject pageJson = json.getJSONObject("page");
                    StaticsCount staticsCount =
                            JSON.parseObject(pageJson.getString("staticsCount"),
                                    new TypeReference<StaticsCount>() {
                                    });
                    // A count0 of 12 turns the first label into that label followed by (12).
                    tl.getTabAt(0).setText(mTitles[0] + "(" + staticsCount.getCount0() + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount1()) + ")");
                }
            }
        });
    }


    private void setStatus() {
        // Both cases are empty, so this only reloads page 1 with the current search text for
        // whatever status holds.
        switch (status) {
            case "0":
                break;
            case "1":
                break;
        }
        customer(1, 1, etSearch.getText().toString());
    }

    @OnClick({R.id.tv_select, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                showDialog();
                break;
            case R.id.btn_muti:
                // A null result from getMutiCheck means no row is checked, and the method stops
                // here with a toast. Otherwise the checked ids and their name values go to the QR
                // screen together.
                String ids=ViewUtil.getMutiCheck(list);
                if(ids==null){
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
               String showNames= ViewUtil.getMutiString(ViewUtil.getMutiList(list),"name");
                printQrCode(ids,showNames);
                break;
        }
    }

    public void showDialog() {
        // The filter dialog and its five entries are built once and reused until a pull-down sets
        // dialog to null. Each entry's first argument is the parameter name under which customer
        // and getCount send its result.
        if (dialog == null) {
            this.dialogList.clear();
            this.dialogList.add(new DialogBean("hardwareVersion", "硬件版本", 1,
                    BaseNetUtil.base(this, NetworkEnum.DICTIONARYDATA_LIST_GET, mCompanyId, new HashMap<String, String>() {{
                        put("dictType", "spc_handware_version");
                    }})));
            this.dialogList.add(new DialogBean("softwareVersionId", "软件版本", 1,
                    BaseNetUtil.base(this, NetworkEnum.SPCHARDWARELIST, mCompanyId, new HashMap<String, String>() {{
                        put("handwareType", "spc_micrometer");
                        put("urlMust", "true");
                    }})));
            this.dialogList.add(new DialogBean("deviceType", "测量设备类型", 1,
                    BaseNetUtil.base(this, NetworkEnum.DICTIONARYDATA_LIST_GET, mCompanyId, new HashMap<String, String>() {{
                        put("dictType", "spc_device_type");
                    }})));
            this.dialogList.add(new DialogBean("unit", "数据单位", 1,
                    BaseNetUtil.base(this, NetworkEnum.DICTIONARYDATA_LIST_GET, mCompanyId, new HashMap<String, String>() {{
                        put("dictType", "spc_data_unit");
                    }})));
            // Unlike the four network-backed entries, this one offers a fixed string array from
            // resources.
            this.dialogList.add(new DialogBean("rotationAngle", "旋转角度", 1,
                    getResources().getStringArray(R.array.spcDeviceRotationAngle),1));
            // Confirming reloads page 1 with an empty key and ignores the search text. customer
            // already dismisses the dialog because dialog is set, so the dismiss that follows
            // repeats it.
            dialog = DialogUtils.selectNewDialog(this, this.dialogList, new ActionCallback() {
                @Override
                public void run() {
                    customer(1, 1, "");
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            dialog.show();
        }
    }
}
