/*
 * Shows the packaging list as three tabs: rows waiting to be packed, packed rows and warehoused
 * rows. The selected tab's position is kept as the status string "0", "1" or "2". That string
 * picks the request type, the row model (LibVo on tab 0, PkgVo on the others), the row layout and
 * the actions available. customer loads one page into the shared list and refreshes the adapter.
 * On the first page it also calls getGetCount, which puts the per-tab totals into the tab titles.
 * Search text, pull-to-refresh and the filter dialog all reload page 1. Checked rows feed the
 * batch pack, merged pack and batch print screens.
 */
package com.obrodor.ui.produce_manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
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
import com.obrodor.JavaBean.LibVo;
import com.obrodor.JavaBean.LibVoOrPkgVo;
import com.obrodor.JavaBean.PkgVo;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.goods.InProductActivity;
import com.obrodor.ui.work.workshop.QrcodePrintActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 包装列表
 */
public class PkgListActivity extends ToolBarActivity {


    /**
     * Scrolling is turned off in initAdapter, so every row is laid out and the outer
     * PullToRefreshScrollView does the scrolling and paging.
     */
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * Set to Mode.BOTH in initView: pulling down reloads page 1 and pulling up appends the next
     * page.
     */
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;

    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.btn_multi_pkg)
    Button btnMultiPkg;
    @BindView(R.id.btn_pkg)
    Button btnPkg;

    //搜索框
    @BindView(R.id.et_search)
    ClearEditText etSearch;


    /**
     * Bar holding the select-all box cbMuti; setStatus shows or hides it by tab and permission.
     */
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    

    /**
     * The index of each title is the status code sent to the server and used throughout: 0
     * waiting, 1 packed, 2 warehoused. getGetCount uses the same indexes for the count0 to count2
     * keys.
     */
    private String[] mTitles = {"待包装", "已包装", "已入库"};


    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.btn_multi_qrcode)
    Button btnMultiQrcode;

    /**
     * Layout and view binding must come before initView, because initView reads the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pkg_list);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The listener is attached before any tab is added, so selecting a tab while the tabs are
     * being built already runs setStatus and loads data.
     */
    private void initTab() {
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0, 1 or 2 becomes "0", "1" or "2", the values that setStatus, convert
                // and customer switch on.
                status = "" + tab.getPosition();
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
            // When the starting intent carries a status such as "1", the tab with the same index
            // is added selected, so the screen opens on that tab.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status"))
                    && getIntent().getStringExtra("status").equals("" + i)) {
                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }

        }
    }

    /**
     * Sets the buttons, multi-select bar and search hint for the current tab, then reloads page 1.
     * On tab 0 the pack buttons go to ViewUtil.permissionNew with the PKG permission. On tabs 1
     * and 2 they are hidden, so the pack actions that use getSelectedList only work with LibVo
     * rows.
     */
    private void setStatus() {
        switch (status) {
            case "0":
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.PKG), btnPkg, btnMultiPkg);
                // The select-all bar feeds both batch packing (PKG) and batch printing (ICARD), so
                // either permission is enough to show it on tab 0.
                if (PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.PKG)) || PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.ICARD))) {
                    ViewUtil.visible(rlMuti);
                } else {
                    ViewUtil.gone(rlMuti);
                }
                etSearch.setHint("品名/报工单号/二维码ID");
                break;

            case "1":
                // Packed and warehoused rows can't be packed again; only the ICARD permission
                // decides whether the bar is shown.
                ViewUtil.gone(btnPkg, btnMultiPkg);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.ICARD), rlMuti, false);
                etSearch.setHint("品名/标识卡号/订单号");
                break;
            case "2":
                ViewUtil.gone(btnPkg, btnMultiPkg);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.ICARD), rlMuti, false);
                etSearch.setHint("品名/标识卡号/订单号");
                break;
        }
        // Clears and reloads from page 1 with the current search text, so switching tabs never
        // mixes rows from two tabs once the response is applied.
        customer(1, 1, etSearch.getText().toString());
    }

    /**
     * With no status extra, each resume runs setStatus again, which reloads the list after coming
     * back from screens opened here, such as pack, detail or print.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            setStatus();
        }
    }

    /**
     * baseEnum must be set before the tabs and adapter are built, because setStatus and convert
     * read its name and permissions.
     */
    private void initView() {
        baseEnum = BaseEnum.PACKING;
        initToolBar(baseEnum.name);
        // Select-all writes the checked state into every row model and redraws. Rows keep their
        // own flag, so a row's check survives being recycled.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // If the box was checked, the setCbMuti call after each load unchecks it, which
                // runs this loop and clears the checks on all rows, appended ones included.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();

            }
        });
        initTab();
        initAdapter();
        // The click listener is set after initAdapter because the adapter is created there.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                List<LibVoOrPkgVo> libVoOrPkgVos = adapter.getDatas();
                PkgVo pkgVo = libVoOrPkgVos.get(position).getPkgVo();
                LibVo libVo = libVoOrPkgVos.get(position).getLibVo();

                Bundle bundle = new Bundle();
                // Tab 0 rows only carry a LibVo and other tabs only a PkgVo, so the id is read
                // from whichever model the tab fills in.
                if ("0".equals(status)) {
                    bundle.putString("id", String.valueOf(libVo.getId()));//传递id作为接口参数
                } else {
                    bundle.putString("id", String.valueOf(pkgVo.getId()));//传递id作为接口参数
                }
                bundle.putString("status", status);//传递status；
                IntentUtils.startActivity(PkgListActivity.this, PkgDetailActivity.class, bundle);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pulling down also drops all filter state: dialogList is emptied and the manager
                // is discarded, and initSearchDialog then rebuilds the four empty filter entries
                // before page 1 is requested.
                p_id = null;
                dialog = null;
                dialogList.clear();
                searchDialogManager = null;
                initSearchDialog();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // n is passed before the increment. After a reload sets page to 2, the first
                // pull-up asks for page 2 and leaves page at 3.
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
            public void afterTextChanged(Editable s) {
                // Each edit reloads page 1. Every reload raises listRequestSeq, so only the
                // response for the latest text is applied.
                customer(1, 1, s.toString().trim());

            }
        });
    }


    /**
     * Rows of the current tab, shared by the adapter, select-all, the id collectors and
     * getSelectedList. It is cleared only when a current reload response arrives.
     */
    private List<LibVoOrPkgVo> list = new ArrayList<>();
    private CommonAdapter<LibVoOrPkgVo> adapter;

    /**
     * Binds each row from the tab's model and wires its delete, print, pack and warehouse buttons.
     * Which labels, values and buttons are shown depends on status at bind time.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<LibVoOrPkgVo>(PkgListActivity.this, R.layout.item_pkg, list) {
            @Override
            protected void convert(ViewHolder holder, LibVoOrPkgVo o, int position) {
                LibVo libVo = o.getLibVo();
                PkgVo pkgVo = o.getPkgVo();
                holder.setVisible(R.id.cb_status, true);
                TextView tvTitle = holder.getView(R.id.tv_title);
                Button btnQrcode = holder.getView(R.id.btn_qrcode);
                Button btnPkgItem = holder.getView(R.id.btn_pkg);
                ViewUtil.gone(holder.getView(R.id.tv_status));
                CheckBox cbStatus = holder.getView(R.id.cb_status);
                // The listener is removed before setChecked. Otherwise, on a recycled holder, the
                // previous row's listener would write this row's state into the other row's model.
                cbStatus.setOnCheckedChangeListener(null);
                cbStatus.setChecked(o.getCheckStatus());
                cbStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    o.setCheckStatus(isChecked);
                });
                SuperTextView rl1 = holder.getView(R.id.rl1);
                SuperTextView rl2 = holder.getView(R.id.rl2);
                SuperTextView rl3 = holder.getView(R.id.rl3);
                SuperTextView rl4 = holder.getView(R.id.rl4);
                SuperTextView rl5 = holder.getView(R.id.rl5);

                // Every field starts as an empty string, so fields belonging to the other tab's
                // model stay blank.
                String productName = "", pkgNum = "", orderNum = "", customerName = "", beltlineName = "", reportNum = "", opUserName = "", qrGlobalId = "", pickingId = "", noPkgCount = "", pkgDate = "", pkgCount = "", pkgOrderNum = "", inboundCount = "", locationName = "", createTime = "", reportProductName = "", pkgCustomerName = "";
                if ("0".equals(status)) {
                    noPkgCount = StringUtils.null2Empty(libVo.getNoPkgCount());
                    orderNum = libVo.getOrderDto() != null ? libVo.getOrderDto().getOrderNum() : "";
                    customerName = libVo.getCustomerInfoEntity() != null ? libVo.getCustomerInfoEntity().getName() : "";

                    if (libVo.getDevicehouseReportOrderEntity() != null) {
                        reportNum = libVo.getDevicehouseReportOrderEntity().getReportNum();
                        // Each level of the report order, work order mapping and beltline chain
                        // may be null; any missing link gives an empty line name.
                        beltlineName = libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity() != null && libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getBeltlineEntity() != null ? libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getBeltlineEntity().getBeltlineName() : "";
                        opUserName = libVo.getDevicehouseReportOrderEntity().getOpUser() != null ? libVo.getDevicehouseReportOrderEntity().getOpUser().getRealName() : "";
                        reportProductName = libVo.getDevicehouseReportOrderEntity().getProductEntity() != null ? libVo.getDevicehouseReportOrderEntity().getProductEntity().getProductName() : "";
                    }
                    qrGlobalId = libVo.getPickingQrcodeEntity() != null ? libVo.getPickingQrcodeEntity().getQrGlobalId() : "";
                    pickingId = libVo.getPickingDto() != null ? StringUtils.null2Empty(libVo.getPickingDto().getId()) : "";


                }else if("1".equals(status) || "2".equals(status)){
                    pkgNum = pkgVo.getPkgNum();
                    pkgDate = pkgVo.getPkgDate();
                    pkgCount = StringUtils.null2Empty(pkgVo.getPkgCount());
                    if (pkgVo.getOrderDto() != null) {
                        pkgOrderNum = pkgVo.getOrderDto().getOrderNum();
                    }
                    inboundCount = pkgVo.getInboundOrderEntity() != null ? StringUtils.null2Empty(pkgVo.getInboundOrderEntity().getProductCount()) : "";
                    pkgCustomerName = pkgVo.getCustomerInfoEntity() != null ? pkgVo.getCustomerInfoEntity().getName() : "";
                    if (pkgVo.getInboundOrderEntity() != null) {
                        locationName = pkgVo.getInboundOrderEntity().getLocationName();
                        createTime = pkgVo.getInboundOrderEntity().getCreateTime();
                    }
                    if (pkgVo.getProductEntity() != null) {
                        productName = pkgVo.getProductEntity().getProductName();
                    }



                }


                switch (status) {
                    case "0":
                        rl1.setLeftString("订单号");
                        rl2.setLeftString("客户");
                        rl3.setLeftString("产线名称");
                        rl4.setLeftString("操作工");
                        rl5.setLeftString("待包装数量");
                        ViewUtil.visible(rl1, rl2, rl3, rl4, rl5);
                        tvTitle.setText(StringUtils.null2无(reportProductName) + "/" + StringUtils.null2无(reportNum) + "/" + StringUtils.null2无(qrGlobalId));
                        rl1.setRightString(StringUtils.null2Empty(orderNum));
                        rl2.setRightString(StringUtils.null2Empty(customerName));
                        rl3.setRightString(StringUtils.null2Empty(beltlineName));
                        rl4.setRightString(StringUtils.null2Empty(opUserName));
                        rl5.setRightString(StringUtils.null2Empty(noPkgCount));

                        // The delete dialog posts this LibVo id and, on success, reloads page 1
                        // with the current search text.
                        holder.getView(R.id.btn_del).setOnClickListener(v -> {
                            BaseNetUtil.actionDialog(PkgListActivity.this, NewBaseUrl.inspection_pkg_delete, libVo.getId() + "", token, "删除" + baseEnum.name, () -> {
                                customer(1, 1, etSearch.getText().toString());
                            });
                        });
                        // A one-item list lets the per-row pack button use the same compose screen
                        // as a merged pack, with the merge flag false.
                        List<LibVo> libVoList = new ArrayList<>();
                        libVoList.add(libVo);

                        // pickingId is reassigned above, so the lambda needs this copy, which does
                        // not change.
                        String pickingIds = pickingId;
                        btnQrcode.setOnClickListener(v->{printQrCode(pickingIds);});
                        btnPkgItem.setOnClickListener(v -> {
                            goComposePkg(libVoList, false);
                        });


                        btnQrcode.setText("二维码");


                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del), false);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.ICARD), btnQrcode, false);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.PKG), btnPkgItem, false);

                        // On tab 0 rows, pack takes the place of warehousing, so the enter button
                        // stays hidden.
                        ViewUtil.gone(holder.getView(R.id.btn_enter));
                        break;
                    // Packed rows can be deleted, warehoused or printed as identity cards; the
                    // pack button is hidden.
                    case "1":
                        rl1.setLeftString("包装总数量");
                        rl2.setLeftString("包装日期");
                        ViewUtil.visible(rl1, rl2);
                        ViewUtil.gone(rl3, rl4, rl5);
                        ViewUtil.gone(btnPkgItem);

                        tvTitle.setText(StringUtils.null2无(productName) + "/" + StringUtils.null2无(pkgNum) + "/" + StringUtils.null2无(pkgOrderNum));
                        rl1.setRightString(StringUtils.null2Empty(pkgCount));
                        rl2.setRightString(StringUtils.null2Empty(pkgDate));
                        holder.getView(R.id.btn_del).setOnClickListener(v -> {
                            BaseNetUtil.actionDialog(PkgListActivity.this, NewBaseUrl.inspection_pkg_delete, pkgVo.getId() + "", token, "删除" + baseEnum.name, () -> {
                                customer(1, 1, etSearch.getText().toString());
                            });
                        });
                        // Passes the whole PkgVo as a Serializable so the warehousing screen
                        // receives the package without loading it again.
                        holder.getView(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("PkgVo", pkgVo);//传递包装对象
                                IntentUtils.startActivity(PkgListActivity.this, InProductActivity.class, bundle);
                            }
                        });

                        // Rows on tabs 1 and 2 print identity cards keyed by package id rather
                        // than picking QR codes.
                        btnQrcode.setOnClickListener(v -> {
                            printCardQrCode(StringUtils.null2Empty(pkgVo.getId()));
                        });

                        btnQrcode.setText("标识卡");

                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del), false);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.INBOUND), holder.getView(R.id.btn_enter), false);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.ICARD), btnQrcode, false);

                        break;
                    // Warehoused rows show customer, inbound quantity, location and inbound time
                    // taken from the inbound order, and cannot be warehoused again.
                    case "2":
                        rl1.setLeftString("客户");
                        rl2.setLeftString("入库数量");
                        rl3.setLeftString("库位名称");
                        rl4.setLeftString("入库日期");
                        ViewUtil.visible(rl1, rl2, rl3, rl4);
                        ViewUtil.gone(rl5);
                        ViewUtil.gone(btnPkgItem);
                        tvTitle.setText(StringUtils.null2无(productName) + "/" + StringUtils.null2无(pkgNum) + "/" + StringUtils.null2无(pkgOrderNum));
                        rl1.setRightString(StringUtils.null2Empty(pkgCustomerName));
                        rl2.setRightString(StringUtils.null2Empty(inboundCount));
                        rl3.setRightString(StringUtils.null2Empty(locationName));
                        rl4.setRightString(StringUtils.null2Empty(createTime));
                        holder.getView(R.id.btn_del).setOnClickListener(v -> {
                            BaseNetUtil.actionDialog(PkgListActivity.this, NewBaseUrl.inspection_pkg_delete, pkgVo.getId() + "", token, "删除" + baseEnum.name, () -> {
                                customer(1, 1, etSearch.getText().toString());
                            });
                        });
                        btnQrcode.setOnClickListener(v -> {
                            printCardQrCode(StringUtils.null2Empty(pkgVo.getId()));
                        });
                        btnQrcode.setText("标识卡");
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del), false);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.ICARD), btnQrcode, false);
                        ViewUtil.gone(holder.getView(R.id.btn_enter));

                        break;

                }

            }
        };

        lv.setAdapter(adapter);
        // Disabling vertical scrolling lets the list lay out fully inside the pull-to-refresh
        // scroll view, so the two don't fight over scroll gestures.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(layoutManager);
    }


    /**
     * 打印标识卡
     */
    private void printCardQrCode(String ids) {
        // ids may be one package id or a comma-joined list from getCardQrIds. Unlike printQrCode,
        // it also passes the contentKey and qrGlobalIdKey names to the print screen.
        Intent intent = new Intent(this, QrcodePrintActivity.class);
        intent.putExtra("fieldCode", "inspection_pkg_qr_code");
        intent.putExtra("ids", ids);
        intent.putExtra("qrGlobalIdUrl", NewBaseUrl.inspection_pkg_batchCreateQRcode);
        intent.putExtra("contentKey", "qrcodeContent");
        intent.putExtra("qrGlobalIdKey", "pkgNum");
        startActivity(intent);
    }

    /**
     * 获取标识卡打印的ids
     */
    private String getCardQrIds() {
        // Joins the package ids of checked rows with commas, for example checked ids 5 and 9 give
        // "5,9". An empty result means nothing is checked; onViewClicked then shows an error and
        // stops.
        String ids = "";
        for (LibVoOrPkgVo libVoOrPkgVo : list) {
            if (libVoOrPkgVo.getCheckStatus()) {
                if (StringUtils.isEmpty(ids)) {
                    ids = StringUtils.null2Empty(libVoOrPkgVo.getPkgVo().getId());
                } else {
                    ids += "," + StringUtils.null2Empty(libVoOrPkgVo.getPkgVo().getId());
                }
            }
        }
        return ids;
    }


    /**
     * 打印二维码
     */
    private void printQrCode(String ids) {
        // Prints picking QR codes for tab 0 rows. ids is a single picking id or a comma-joined
        // list built by getQrIds.
        Intent intent = new Intent(this, QrcodePrintActivity.class);
        intent.putExtra("fieldCode", "pickingQrcodeConfig");
        intent.putExtra("ids", ids);
        intent.putExtra("qrGlobalIdUrl", NewBaseUrl.picking_createBatchQrcode);
        startActivity(intent);
    }

    /**
     * 获取二维码打印的ids
     */
    private String getQrIds() {
        // Same joining as getCardQrIds, but it uses the picking id of each checked LibVo that has
        // picking data. It only applies on tab 0.
        String ids = "";
        // A checked row without picking data is skipped, so it adds no empty entry or extra comma.
        for (LibVoOrPkgVo libVoOrPkgVo : list) {
            if (libVoOrPkgVo.getCheckStatus() && libVoOrPkgVo.getLibVo().getPickingDto() != null) {
                if (StringUtils.isEmpty(ids)) {
                    ids = StringUtils.null2Empty(libVoOrPkgVo.getLibVo().getPickingDto().getId());
                } else {
                    ids += "," + StringUtils.null2Empty(libVoOrPkgVo.getLibVo().getPickingDto().getId());
                }
            }
        }
        return ids;
    }


    /**
     * Raised by every reload (m == 1); appends reuse the current value. A response whose captured
     * value no longer matches is dropped. For example, a reload taken at 3 is ignored once a newer
     * reload has moved the counter to 4.
     */
    private int listRequestSeq;

    /**
     * 包装列表
     * @param n 获取第n页
     * @param m 1=清空后重新加载,其他=追加
     */
    public void customer(final Integer n, Integer m, String key) {
        // Appends capture the current value without raising it, so any later reload also
        // invalidates an append still in flight.
        final int seq = m == 1 ? ++listRequestSeq : listRequestSeq;
        // The tab is captured when the request is sent, so a response that arrives after the user
        // has switched tabs is dropped.
        String pkgPageQueryType = status;
        if (m == 1) {
            // After a reload, the next pull-up asks for page 2.
            page = 2;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.inspection_pkg_list)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", n.toString())
                .params("pkgPageQueryType", pkgPageQueryType);

        // Each filter chosen in the search dialog is added as its own query parameter next to the
        // keyword.
        for (DialogBean dialogBean : dialogList) {
            getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }

        Log.i("test", "请求参数：" + getRequest.getParams().toString());

        getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                LogUtils.i("test", "包装-列表:" + s);
                if (seq != listRequestSeq) {
                    return;
                }
                if (!pkgPageQueryType.equals(status)) {
                    return;
                }
                //先清空集合
                if (m == 1) {
                    list.clear();
                }

                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getInteger("code");


                // The tab captured before the request equals the current status here, so the row
                // model is parsed to match the adapter's expectations.
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    //得到json解析数组字符串，解析为对应对象
                    if ("0".equals(status)) {
                        ArrayList<LibVo> libVos = new ArrayList<>(JSON.parseArray(page.getString("list"), LibVo.class));
                        for (LibVo libVo : libVos) {
                            list.add(new LibVoOrPkgVo(libVo));
                        }
                    } else {
                        ArrayList<PkgVo> libVos = new ArrayList<>(JSON.parseArray(page.getString("list"), PkgVo.class));
                        for (PkgVo pkgVo : libVos) {
                            list.add(new LibVoOrPkgVo(pkgVo));
                        }
                    }
                    // The empty-state text reflects the whole list, so a later page that returns
                    // nothing still leaves earlier rows shown.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                    //加载第一页时获取标题数量
                    if (n == 1) {
                        getGetCount();

                    }
                } else {
                    // On a non-zero code, a reload has already cleared the list, so notifying
                    // shows the empty list; the server's msg is shown as a toast.
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }


    //标题数量
    private void getGetCount() {
        // Uses the same keyword and filters as the list but no tab type, so one response holds the
        // totals for all three tabs.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.inspection_pkg_queryVoCount)
                .params("key", etSearch.getText().toString())
                .params("token", token);
        for (DialogBean dialogBean : dialogList) {
            getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", (baseEnum.name + "标题数量: " + s));
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getInteger("code");
                // The code is passed to ViewUtil.lagout before the success check.
                ViewUtil.lagout(code, PkgListActivity.this.getApplicationContext());
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    String staticsCount = page.getString("staticsCount");

                    // Each title becomes its base text with the count in brackets, for example a
                    // count0 of 3 gives "待包装(3)".
                    tl.getTabAt(0).setText(mTitles[0] + "("
                            + JsonUtils.getJsonPathJson(staticsCount, "count0")
                            + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "("
                            + JsonUtils.getJsonPathJson(staticsCount, "count1")
                            + ")");
                    tl.getTabAt(2).setText(mTitles[2] + "("
                            + JsonUtils.getJsonPathJson(staticsCount, "count2")
                            + ")");

                }
            }
        });
    }


    /**
     * Called after each load so that a select-all from before doesn't stay checked for rows that
     * were just loaded.
     */
    private void setCbMuti() {
        cbMuti.setChecked(false);
    }

    @OnClick({R.id.btn_multi_pkg, R.id.btn_multi_qrcode, R.id.btn_pkg})
    public void onViewClicked(View view) {
        // The batch QR button prints picking QR codes on tab 0 and identity cards on the other
        // tabs. Both stop with an error toast when nothing usable is checked.
        switch (view.getId()) {
            case R.id.btn_multi_qrcode:
                if ("0".equals(status)) {
                    String qrIds = getQrIds();
                    if (StringUtils.isEmpty(qrIds)) {
                        ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                        return;
                    }
                    printQrCode(qrIds);
                }else {
                    String cardQrIds = getCardQrIds();
                    if (StringUtils.isEmpty(cardQrIds)) {
                        ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                        return;
                    }
                    printCardQrCode(cardQrIds);

                }
                break;
            // Batch packing sends every checked LibVo without the product and customer check that
            // merged packing applies.
            case R.id.btn_multi_pkg:
                List<LibVo> libVos = getSelectedList();
                if (libVos.size() == 0) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                Intent intent = new Intent(this, MultiPkgActivity.class);
                intent.putExtra("libVos", (Serializable) libVos);
                startActivity(intent);
                break;
            case R.id.btn_pkg:
                List<LibVo> libVoList = getSelectedList();
                if (libVoList.size() == 0) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                //是否符合条件包装
                if (!isProductAndCustomerSame(libVoList)) {
                    return;
                }

                // Only reached when at least one row is checked and all checked rows share a
                // product, and a customer where one is set.
                goComposePkg(libVoList, true);


                break;
        }
    }

    /**
     * 包装
     * @param libVos 包装对象集合
     * @param btnCompose 是否合并包装
     */
    private void goComposePkg(List<LibVo> libVos, boolean  btnCompose) {
        // Both the per-row pack button and the merged pack button lead here; the list travels as a
        // Serializable extra.
        Intent intent = new Intent(this, ComposePkgActivity.class);
        intent.putExtra("isComposePkg", btnCompose);//true 合并包装 false 单个包装
        intent.putExtra("libVos", (Serializable) libVos);
        startActivity(intent);
    }

    /**
     * 检查产品和客户是否相同
     */
    private boolean isProductAndCustomerSame(List<LibVo> libVos) {
        // Each row is compared with the first one, so a mismatch anywhere in the selection fails
        // the check.
        LibVo libVo = libVos.get(0);
        List<LibVo> libVos1 = new ArrayList<>();
        for (LibVo vo : libVos) {
            // The ids are compared by value with equals, since != on two Long objects checks
            // identity. A row without product data only matches another one without.
            if (!Objects.equals(productIdOf(libVo), productIdOf(vo))) {
                ToastUtil.error(getApplicationContext(), "选择项的品名需保持一致");
                return false;
            }
            if (vo.getCustomerInfoEntity() != null && vo.getCustomerInfoEntity().getId() != null) {
                libVos1.add(vo);
            }
        }
        // Rows without a customer are ignored. For example, customers 7, none and 7 pass, while 7
        // and 8 fail.
        if (libVos1.size() > 0) {
            //只比较带客户的选择项
            LibVo vo2 = libVos1.get(0);
            for (LibVo vo : libVos1) {
                if (vo2.getCustomerInfoEntity().getId().longValue() != vo.getCustomerInfoEntity().getId().longValue()) {
                    ToastUtil.error(getApplicationContext(), "选择项的客户需保持一致");
                    return false;
                }
            }
        }


        return true;
    }

    /**
     * Returns null when the report order or its product is missing, so rows without product data
     * compare equal only to each other.
     */
    private Long productIdOf(LibVo vo) {
        if (vo.getDevicehouseReportOrderEntity() == null || vo.getDevicehouseReportOrderEntity().getProductEntity() == null) {
            return null;
        }
        return vo.getDevicehouseReportOrderEntity().getProductEntity().getId();
    }

    /**
     * Collects the LibVo of every checked row, in list order. The pack buttons that call it are
     * only shown on tab 0, where rows carry a LibVo.
     */
    private List<LibVo> getSelectedList() {
        List<LibVo> libVoList = new ArrayList<>();
        for (LibVoOrPkgVo libVoOrPkgVo : list) {
            if (libVoOrPkgVo.getCheckStatus()) {
                libVoList.add(libVoOrPkgVo.getLibVo());
            }
        }

        return libVoList;
    }

    private SearchDialogManager searchDialogManager;

    /**
     * The manager is created when first needed, then shown; its filter entries persist until a
     * pull-down resets them.
     */
    @OnClick({R.id.iv_filter})
    public void onViewClicked() {
        initSearchDialog();
        searchDialogManager.showDialog();
    }


    /**
     * dialogList is filled only when a new manager is created, so opening the filter again doesn't
     * duplicate entries. The callback ignores resultsMap; customer reads the chosen values from
     * dialogList, the list the manager was given.
     */
    private void initSearchDialog() {
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(PkgListActivity.this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> resultsMap) {
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }


            });
            // Each entry names the query parameter that customer and getGetCount send, such as
            // productId, and gets its options from BaseNetUtil.base for the company.
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(PkgListActivity.this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("customerId", "客户", 1, BaseNetUtil.base(PkgListActivity.this, NetworkEnum.CUSTOMER, mCompanyId)));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(PkgListActivity.this, NetworkEnum.BELTLINE, mCompanyId)));

            dialogList.add(new DialogBean("opUserId", "操作工", 1, BaseNetUtil.base(PkgListActivity.this, NetworkEnum.OPERATOR, mCompanyId)));
        }
    }
}
