/*
 * Lists the stock records held at one storage location, given by the intent's "id" extra, and lets
 * the user pick one row and open a move, stock-in or stock-out screen for it. customer() fetches a
 * page from the server and either replaces the list (flag 1) or adds to it (flag 2). The search
 * box, pull-down, pull-up and onResume are the callers. A sequence counter drops responses from
 * outdated page-1 searches. The adapter keeps the rows to a single selection, whose index in
 * selectRow is what the three buttons read.
 */
package com.obrodor.ui.goods;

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

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ProductLocationOrderInfoEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class LocationRepertoryActivity extends ToolBarActivity {


    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.btn3)
    Button btn3;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * Renders list through item_location_repertory; it is created in initAdapter before lv gets
     * it.
     */
    CommonAdapter<ProductLocationOrderInfoEntity> adapter;
    /**
     * Shared by the adapter, the response handler and the button handler; it is only changed on
     * the main thread in onResponse.
     */
    private List<ProductLocationOrderInfoEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_repertory);
        ButterKnife.bind(this);
        initToolBar(getIntent().getStringExtra("name"));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a non-empty "status" extra is present, no load happens here; only p_id is taken
        // from the "etSearch" extra.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            p_id = getIntent().getStringExtra("etSearch");
        } else {
            // Otherwise every resume reloads page 1 with the current search text, untrimmed.
            customer(1, 1, etSearch.getText().toString());
        }
    }

    private void initView() {
        btn1.setText("移库");
        btn2.setText("入库");
        btn3.setText("出库");
        etSearch.setHint("品号/品名/订单号");
        initAdapter();
        lv.setAdapter(adapter);
        // Vertical scrolling is turned off so that the rows are moved by the enclosing
        // PullToRefreshScrollView, whose pull gestures drive paging.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(layoutManager);
        lv.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clearing dialog and dialogList removes any filter choices, because customer()
                // adds every dialogList entry as a request parameter.
                p_id = null;
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page has already been set to 2 by the last page-1 load, so the first pull-up
                // asks for page 2 and then leaves page at 3.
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
                // Every edit sends a fresh page-1 search; older replies are discarded through
                // listRequestSeq.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    /**
     * Index in list of the row last changed through its checkbox, or -1 after a page-1 reload; the
     * buttons read list.get(selectRow).
     */
    int selectRow = -1;

    private void initAdapter() {
        adapter = new CommonAdapter<ProductLocationOrderInfoEntity>(this, R.layout.item_location_repertory, list) {
            @Override
            protected void convert(ViewHolder holder, final ProductLocationOrderInfoEntity item, final int position) {
                // Tapping the product name opens StorageOperateOrderActivity for this location,
                // product and order.
                holder.setText(R.id.tv_name, item.getProductEntity().getProductName());
                holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("locationId", getIntent().getStringExtra("id"));
                        bundle.putString("productId", item.getProductEntity().getId().toString());
                        bundle.putString("orderId", item.getOrderId());
                        IntentUtils.startActivity(LocationRepertoryActivity.this, StorageOperateOrderActivity.class, bundle);
                    }
                });
                // setChecked during a rebind would fire the listener left on a recycled holder by a
                // previous item, so that listener is cleared first.
                final CheckBox checkBox = holder.getView(R.id.cb_status);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.getCheckStatus());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        //解决RecyclerView：Cannot call this method in a scroll callback.Scroll callbacks might be run during a measure & layout
                        if (lv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !lv.isComputingLayout()) {
                            item.setCheckStatus(isChecked);
                            // Stock-in (btn2) is allowed unless the order is marked deleted (-1)
                            // or has status "5"; in those cases the item's orderId is also
                            // cleared.
                            if (item.getOrderEntity().getDeleteFlag() != null) {
                                if (item.getOrderEntity().getDeleteFlag().intValue() != -1 && !item.getOrderEntity().getStatus().equals("5")) {
                                    btn2.setEnabled(true);
                                } else {
                                    btn2.setEnabled(false);
                                    item.setOrderId(null);
                                }
                            } else {
                                btn2.setEnabled(true);
                            }
                            // Keeps one ticked row: ticking row 3 while row 1 is selected unticks
                            // row 1 and redraws it, and selectRow becomes 3.
                            if (selectRow != -1 && selectRow != position) {
                                list.get(selectRow).setCheckStatus(false);
                                adapter.notifyItemChanged(selectRow);
                            }
                            // This is set on untick as well as on tick, so after unticking,
                            // selectRow still points at that row.
                            selectRow = position;
                        }
                    }
                });
                // A missing available count is shown as zero.
                holder.setText(R.id.tv_num, StringUtils.null2Zero(item.getAvailableCount()));
                // The order number gets a suffix: deleted when deleteFlag is -1; for status "5",
                // cancelType "0" is cancelled, "1" is cancelled and reassigned, and any other
                // value is cancelled and moved to stock.
                if (item.getOrderEntity().getDeleteFlag() != null) {
                    if (item.getOrderEntity().getDeleteFlag().intValue() == -1) {
                        holder.setText(R.id.tv_order_num, item.getOrderEntity().getOrderNum() + "\n(已删除)");
                    } else if (item.getOrderEntity().getStatus().equals("5")) {
                        switch (item.getOrderEntity().getCancelType()) {
                            case "0":
                                holder.setText(R.id.tv_order_num, item.getOrderEntity().getOrderNum() + "\n(已取消)");
                                break;
                            case "1":
                                holder.setText(R.id.tv_order_num, item.getOrderEntity().getOrderNum() + "\n(已取消重分配)");
                                break;
                            default:
                                holder.setText(R.id.tv_order_num, item.getOrderEntity().getOrderNum() + "\n(已取消转库存)");
                                break;
                        }
                    } else {
                        holder.setText(R.id.tv_order_num, item.getOrderEntity().getOrderNum());
                    }
                } else {
                    holder.setText(R.id.tv_order_num, item.getOrderEntity().getOrderNum());
                }
            }
        };
    }

    /**
     * Incremented by each page-1 request; page-2 requests reuse the current value. Typing "a" then
     * "ab" gives seq 1 then 2, so a late reply for "a" finds 1 != 2 and is dropped, as is a
     * pull-up reply sent before a new search.
     */
    private int listRequestSeq;

    public void customer(final Integer page, final Integer flag, final String key) {
        final int seq = flag == 1 ? ++listRequestSeq : listRequestSeq;
        // The inherited dialog is closed, if one is open, before a new request goes out.
        if (dialog != null) {
            dialog.dismiss();
        }
        // A page 1 load makes page 2 the next one a pull-up asks for.
        if (flag == 1) this.page = 2;
        GetRequest request = OkHttpUtils.get(NewBaseUrl.goods_storagelocationinfo_list).params("token", token).params("key", key).params("limit", NewBaseUrl.num).params("page", page.toString()).params("locationIds", getIntent().getStringExtra("id"));
        // Each selected filter entry becomes one extra query parameter, named by its submit name.
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "库位详情: " + s);
                if (seq != listRequestSeq) {
                    return;
                }
                // The old rows are cleared only once the matching reply arrives, so they stay
                // visible while it loads; selectRow is reset because the old indices no longer
                // apply.
                if (flag == 1) {
                    list.clear();
                    selectRow = -1;
                    adapter.notifyDataSetChanged();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject pageObject = jsonObject.getJSONObject("page");
                    // Null entries in page.list are left out, and the copied rows are appended
                    // after any rows already loaded.
                    List<ProductLocationOrderInfoEntity> list1 = JsonExcludeNull.parseArrayExcludeNull(pageObject.getString("list"), ProductLocationOrderInfoEntity.class);
                    List<ProductLocationOrderInfoEntity> list2 = new ArrayList<>(list1);
                    list.addAll(list2);
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    // The count in the title is the number of rows loaded so far, not a server
                    // total.
                    initToolBar(getIntent().getStringExtra("name") + "(" + list.size() + ")");
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3})
    public void onViewClicked(View view) {
        // With no row ticked getMutiList gives an empty list, and no screen opens.
        List<ProductLocationOrderInfoEntity> mutiList = ViewUtil.getMutiList(list);
        // This check returns before list.get(selectRow) below is reached.
        if (mutiList.isEmpty()) {
            ToastUtil.error(getApplicationContext(), "请选中1个选项");
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn1:
                // All three buttons pass the row at selectRow and differ only in which screen
                // opens.
                bundle.putSerializable("ProductLocationOrderInfoEntity", list.get(selectRow));
                IntentUtils.startActivity(LocationRepertoryActivity.this, MoveProductActivity.class, bundle);
                break;
            case R.id.btn2:
                bundle.putSerializable("ProductLocationOrderInfoEntity", list.get(selectRow));
                IntentUtils.startActivity(LocationRepertoryActivity.this, InProductActivity.class, bundle);
                break;
            case R.id.btn3:
                bundle.putSerializable("ProductLocationOrderInfoEntity", list.get(selectRow));
                IntentUtils.startActivity(LocationRepertoryActivity.this, OutProductActivity.class, bundle);
                break;
        }
    }
}
