/*
 * Shows where one product is stocked, as a list of storage locations, each with a nested list of
 * the order or non-order quantities held there. The product comes from the launching intent's "id"
 * extra. customer() fetches pages from the server into the shared list that the outer adapter
 * renders. It runs on resume, on each search edit, on pull-down (page 1, replacing the list) and
 * on pull-up (next page, appending). Checking a nested row makes it the single selection across
 * every location. The three bottom buttons pass that selection to the move, stock-in or stock-out
 * screens.
 */
package com.obrodor.ui.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.allen.library.SuperButton;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ExistProductOfOrder;
import com.obrodor.JavaBean.StorageLocationInfoEntity;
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

public class GoodsRepertoryActivity extends ToolBarActivity {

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
    SuperButton btn1;
    @BindView(R.id.btn2)
    SuperButton btn2;
    @BindView(R.id.btn3)
    SuperButton btn3;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    /**
     * Backing list for the outer adapter, cleared and refilled by customer() and walked by the
     * checkbox listener to enforce single selection; it holds only locations with at least one
     * nested entry.
     */
    private List<StorageLocationInfoEntity> list = new ArrayList<>();
    CommonAdapter<StorageLocationInfoEntity> adapter;
    /**
     * Currently selected nested entry, or null when nothing is checked; onViewClicked refuses to
     * navigate while it is null.
     */
    ExistProductOfOrder mExistProductOfOrder;
    /**
     * Location that owns the selected entry, set and cleared together with it by the checkbox
     * listener.
     */
    StorageLocationInfoEntity mStorageLocationInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_repertory);
        ButterKnife.bind(this);
        initToolBar("产品库存详情");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty "status" extra only stores the "etSearch" extra in p_id and skips loading;
        // otherwise page 1 is reloaded with the current search text and the selected entry is
        // dropped.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            p_id = getIntent().getStringExtra("etSearch");
        } else {
            customer(1, 1, etSearch.getText().toString());
            mExistProductOfOrder = null;
        }
    }

    private void initView() {
        btn1.setText("移库");
        btn2.setText("入库");
        btn3.setText("出库");
        etSearch.setHint("库位名称");
        initAdapter();
        lv.setAdapter(adapter);
        // Vertical scrolling is turned off so the enclosing pull-to-refresh scroll view does all
        // the scrolling and sees the pull gestures.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(mLayoutManager);
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down also drops p_id and the filters collected in dialogList, so the reload
                // asks for the whole unfiltered first page.
                p_id = null;
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up requests the current page and then advances it: after a refresh it sends
                // 2, then 3. Status 2 keeps the list, so each response is appended to the rows
                // already shown.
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
                // Each edit reloads from page 1 with status 1, replacing the list and making any
                // earlier in-flight response stale.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        // Outer rows are locations; each row owns a nested RecyclerView whose adapter is rebuilt
        // on every bind from that location's entry list.
        adapter = new CommonAdapter<StorageLocationInfoEntity>(this, R.layout.item_goods_repertory, list) {
            @Override
            protected void convert(ViewHolder holder, final StorageLocationInfoEntity item, int position) {
                holder.setText(R.id.tv_name, item.getName());
                RecyclerView childList = holder.getView(R.id.rv);
                // Tapping the location name opens StorageOperateOrderActivity for that location
                // and this product.
                holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("locationId", item.getId().toString());
                        bundle.putString("productId", getIntent().getStringExtra("id"));
                        IntentUtils.startActivity(GoodsRepertoryActivity.this, StorageOperateOrderActivity.class, bundle);
                    }
                });
                childList.setAdapter(new CommonAdapter<ExistProductOfOrder>(getApplicationContext(), R.layout.item_goods_repertory_child, item.getExistProductOfOrderList()) {
                    @Override
                    protected void convert(ViewHolder viewHolder, final ExistProductOfOrder itemChild, int position) {
                        CheckBox checkBox = viewHolder.getView(R.id.cb_status);
                        // The listener is detached before setChecked so that binding a recycled
                        // row does not fire the previous row's listener and change the selection.
                        checkBox.setOnCheckedChangeListener(null);
                        checkBox.setChecked(itemChild.getCheckStatus());
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Entries are compared by identity across every location: the
                                // tapped one takes the new state and every other entry is
                                // unchecked, so at most one entry is checked at a time.
                                for (StorageLocationInfoEntity location : list) {
                                    for (ExistProductOfOrder eipo : location.getExistProductOfOrderList()) {
                                        if (itemChild == eipo) {
                                            eipo.setCheckStatus(isChecked);
                                            if (isChecked) {
                                                // Stock-in stays enabled for non-order entries and
                                                // for orders that are neither deleted (deleteFlag
                                                // -1) nor in status "5"; otherwise it is disabled
                                                // and the entry's orderId is cleared.
                                                if (itemChild.getOrderEntity() == null || itemChild.getOrderEntity().getDeleteFlag() == null) {
                                                    //非订单，没有订单状态
                                                    btn2.setEnabled(true);
                                                } else {
                                                    if (itemChild.getOrderEntity().getDeleteFlag() != -1 && !itemChild.getOrderEntity().getStatus().equals("5")) {
                                                        //订单没取消，没有删除
                                                        btn2.setEnabled(true);
                                                    } else {
                                                        //订单 取消，删除
                                                        btn2.setEnabled(false);
                                                        itemChild.setOrderId(null);
                                                    }
                                                }
                                                mExistProductOfOrder = itemChild;
                                                mStorageLocationInfoEntity = item;
                                            } else {
                                                mExistProductOfOrder = null;
                                                mStorageLocationInfoEntity = null;
                                            }

                                            continue;
                                        } else {
                                            eipo.setCheckStatus(false);
                                        }
                                    }
                                }
                                // Rebinding the whole outer list redraws every nested checkbox
                                // from its stored checkStatus, so previously checked rows appear
                                // unchecked.
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // A null count is displayed through StringUtils.null2Zero.
                        viewHolder.setText(R.id.tv_num, StringUtils.null2Zero(itemChild.getOrderProductExistCount()));
                        if (itemChild.getOrderEntity() == null || itemChild.getOrderEntity().getDeleteFlag() == null) {
                            //非订单，没有订单状态
                            viewHolder.setText(R.id.tv_order_num, itemChild.getOrderNum());
                        } else {
                            //订单 取消，关闭有状态
                            if (itemChild.getOrderEntity().getDeleteFlag() == -1) {
                                //订单 被删除
                                viewHolder.setText(R.id.tv_order_num, itemChild.getOrderNum() + "\n" + "(已删除)");
                            } else if (itemChild.getOrderEntity().getStatus().equals("5")) {
                                // Within status "5", cancelType "0" gets the reassigned suffix;
                                // any other cancelType gets the moved-to-stock suffix.
                                if (itemChild.getOrderEntity().getCancelType().equals("0")) {
                                    //订单 被 取消重分配
                                    viewHolder.setText(R.id.tv_order_num, itemChild.getOrderNum() + "\n" + "(已取消重分配)");
                                } else {
                                    //订单 被 取消转库存
                                    viewHolder.setText(R.id.tv_order_num, itemChild.getOrderNum() + "\n" + "(已取消转库存)");
                                }

                            } else {
                                //订单 正常
                                viewHolder.setText(R.id.tv_order_num, itemChild.getOrderNum());
                            }
                        }

                    }
                });
                childList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            }
        };
    }

    /**
     * Sequence number of the latest status-1 request; customer() uses it to discard responses that
     * a newer first-page request has made stale.
     */
    private int listRequestSeq;

    /**
     * 产品库存详情
     */
    public void customer(final Integer page, final Integer status, final String key) {
        // Status 1 starts a new sequence and status 2 reuses the current one. For example, typing
        // sends A with seq 1 and then B with seq 2, so A's late response is dropped. A pull-up
        // sent after B also carries 2 and is still appended.
        final int seq = status == 1 ? ++listRequestSeq : listRequestSeq;
        if (dialog != null) {
            dialog.dismiss();
        }
        // A first-page load resets the paging counter to 2, so the next pull-up asks for page 2.
        if (status == 1) this.page = 2;
        GetRequest request = OkHttpUtils.get(NewBaseUrl.goods_storagelocationinfo_productOfLocationList)
                .params("productId", getIntent().getStringExtra("id"))
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("id", p_id);
        // Each filter stored in dialogList is added as an extra query parameter named by its
        // submit name.
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        request
                .execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "产品存库详情: " + s);
                        if (seq != listRequestSeq) {
                            return;
                        }
                        // Only a status-1 response clears the list; status 2 appends below the
                        // rows already loaded.
                        if (status == 1) {
                            list.clear();
                        }
                        JSONObject jo = JSON.parseObject(s);
                        int code = jo.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Locations whose entry list is null or empty are skipped, so the
                            // no-data text and the count in the toolbar title reflect only
                            // locations that hold entries.
                            List<StorageLocationInfoEntity> temps = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jo.getString("list"), StorageLocationInfoEntity.class));
                            for (StorageLocationInfoEntity temp : temps) {
                                if (temp.getExistProductOfOrderList() != null && temp.getExistProductOfOrderList().size() != 0)
                                    list.add(temp);
                            }
                            if (list.size() == 0) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();

                            initToolBar("产品库存信息(" + list.size() + ")");
                        } else {
                            // On a non-zero code the list is left as it stands (already cleared
                            // for status 1) and the server's msg is shown.
                            adapter.notifyDataSetChanged();
                            ToastUtil.error(getApplicationContext(), jo.getString("msg"));
                        }

                    }
                });
    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3})
    public void onViewClicked(View view) {
        // All three buttons need a checked entry. Each passes the entry, its location and the
        // product id to the next screen; stock-in also forwards the intent's ProductViewDto.
        if (mExistProductOfOrder == null) {
            ToastUtil.error(getApplicationContext(), "请选中1个选项");
        } else {

            final Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.btn1:

                    bundle.putSerializable("mExistProductOfOrder", mExistProductOfOrder);
                    bundle.putString("productId", getIntent().getStringExtra("id"));
                    bundle.putSerializable("mStorageLocationInfoEntity", mStorageLocationInfoEntity);

                    IntentUtils.startActivity(GoodsRepertoryActivity.this, MoveProductActivity.class, bundle);
                    break;
                case R.id.btn2:
                    bundle.putSerializable("mExistProductOfOrder", mExistProductOfOrder);
                    bundle.putSerializable("mStorageLocationInfoEntity", mStorageLocationInfoEntity);
                    bundle.putSerializable("ProductViewDto", getIntent().getSerializableExtra("ProductViewDto"));
                    bundle.putString("productId", getIntent().getStringExtra("id"));

                    IntentUtils.startActivity(GoodsRepertoryActivity.this, InProductActivity.class, bundle);
                    break;
                case R.id.btn3:

                    bundle.putSerializable("mExistProductOfOrder", mExistProductOfOrder);
                    bundle.putSerializable("mStorageLocationInfoEntity", mStorageLocationInfoEntity);
                    bundle.putString("productId", getIntent().getStringExtra("id"));

                    IntentUtils.startActivity(GoodsRepertoryActivity.this, OutProductActivity.class, bundle);
                    break;
            }

        }
    }

}
