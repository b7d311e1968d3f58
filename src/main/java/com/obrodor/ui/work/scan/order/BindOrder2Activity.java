/*
 * Shows the orders linked to one scanned QR code so that several can be merged into a single work
 * report, then hands the selection to SubmitMoreActivity. Each onResume and each pull-down calls
 * customer, which fetches the orders from the server, refills list and array, marks the first
 * order as checked and refreshes the adapter. Two item delegates choose a row layout from each
 * PickingDto's check status, and tapping a row flips that status. Row 0 is the parent order and
 * cannot be toggled. The submit button packs the parent order, the child IDs and the summed
 * quantities into a Bundle, then closes this screen.
 */
package com.obrodor.ui.work.scan.order;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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
import com.allen.library.SuperButton;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.workshop.SubmitMoreActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @ClassName: BindOrder2Activity
 * @Description: 合并报工界面
 */
public class BindOrder2Activity extends ToolBarActivity {

    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.btn2)
    SuperButton btn2;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * Backing data of the adapter. Index 0 always holds the parent order once a response has
     * loaded.
     */
    private List<PickingDto> list = new ArrayList<>();
    MultiItemTypeAdapter<PickingDto> adapter;
    /**
     * Raw JSON rows from the same response as list. The delegates read array.get(position), so
     * array and list must stay index-aligned.
     */
    JSONArray array = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_order2);
        ButterKnife.bind(this);
        initToolBar("合并报工单");
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from DataFieldOrderActivity, so a changed
        // field order is applied. Page 1 with type 1 replaces the whole list.
        customer(1, 1, "");
    }

    private void initView() {
        titleName = "pickingCombineReportConfig";
        initAdapter();
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clears the inherited filter state before reloading, so customer appends no
                // filter params from dialogList.
                p_id = null;
                dialog = null;
                dialogList.clear();
                page = 2;
                customer(1, 1, "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.toolbar_order, menu);// 为Activity加载MENU资源文件
        final Bundle bundle = new Bundle();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_order:
                        // The same bundle is reused on every menu click; only fieldCode is put, so
                        // it is simply overwritten each time.
                        bundle.putString("fieldCode", titleName);//字段项code，排序需要用到
                        IntentUtils.startActivity(BindOrder2Activity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initAdapter() {
        // The adapter renders each item with the delegate whose isForViewType returns true. The
        // two delegates test opposite check states, so exactly one of them matches each item.
        adapter = new MultiItemTypeAdapter(getApplicationContext(), list);
        adapter.addItemViewDelegate(new SelectedDelegate());
        adapter.addItemViewDelegate(new UnSelectedDelegate());
        lv.setAdapter(adapter);
        lv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //第一条是母单号不允许更改
                if (position == 0) return;
                // Flipping the flag changes the item's view type, so the full notify lets the
                // adapter rebind the row with the other layout.
                boolean checkStatus = list.get(position).getCheckStatus();
                list.get(position).setCheckStatus(!checkStatus);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.btn2)
    public void onViewClicked() {
        //获得勾选的数据
        if (list.isEmpty()) {
            return;
        }
        // Works on a copy so that dropping the parent leaves the adapter data untouched. The
        // remaining items become childPickingIds.
        List<PickingDto> listCheck = new ArrayList<>(list);
        listCheck.remove(0);

        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", list.get(0));// 母单的信息
        bundle.putString("qrcodeId", getIntent().getStringExtra("qrcodeId"));
        bundle.putString("formType", getIntent().getStringExtra("formType"));
        bundle.putString("pickingId", list.get(0).getId() + "");//主单Id
        bundle.putString("childPickingIds", ViewUtil.getMutiCheck(listCheck));
        // 报工单  是否需要审核
        bundle.putString("verify", getIntent().getStringExtra("verify"));
        bundle.putString("pickingreportuser", getIntent().getStringExtra("pickingreportuser"));

        //是否进入报工界面
        long pickingCount = 0;
        long completedCountAll = 0;
        long pickingCountAll = 0;
        // For each order, the remaining quantity is pickingCount minus completedCount, floored at
        // 0. Example: 10 picked and 4 done adds 6; 10 picked and 12 done gives -2, which is
        // clamped to 0. The completed and picked totals are summed without clamping.
        List<PickingDto> listAll = ViewUtil.getMutiList(list);
        for (PickingDto bean : listAll) {
            long completedCount = 0;
            if (bean.getStaticsCount() != null) {
                completedCount = bean.getStaticsCount().getCompletedCount();
                completedCountAll = completedCountAll + bean.getStaticsCount().getCompletedCount();
            }
            pickingCountAll = pickingCountAll + bean.getPickingCount();
            long count = Long.parseLong(StringUtils.null2Zero(bean.getPickingCount())) - Long.parseLong(StringUtils.null2Zero(completedCount));
            if (count < 0) {
                count = 0;
            }
            pickingCount = pickingCount + count;
        }
        // The three totals and isShowSubmit are added only when getMutiList returns more than one
        // order.
        if (ViewUtil.getMutiList(list).size() > 1) {
            bundle.putBoolean("isShowSubmit", true);
            bundle.putLong("pickingCount", pickingCount);
            bundle.putLong("completedCountAll", completedCountAll);
            bundle.putLong("pickingCountAll", pickingCountAll);
        }

        IntentUtils.startActivity(BindOrder2Activity.this, SubmitMoreActivity.class, bundle);
        // Closes this screen, so going back from SubmitMoreActivity skips it.
        finish();//关闭该界面
    }

    /**
     * Dismisses any open dialog and refreshes the titles through the inherited getTitles. It then
     * sends a GET with the token, search key, page size, page and the qrcodeId from the launching
     * intent. The response is parsed on the callback.
     */
    public void customer(Integer page, Integer type, String key) {
        if (dialog != null) {
            dialog.dismiss();
        }
        getTitles(adapter, titleName);
        GetRequest getRequest = OkHttpUtils
                .get(NewBaseUrl.picking_queryInfosByQrcodeId4CombineReport)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("qrcodeId", getIntent().getStringExtra("qrcodeId"));
        // Each stored filter adds one extra query param, named by getSubmitName and set to
        // getResult.
        for (DialogBean dialogBean : dialogList) {
            getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        getRequest.execute(new StringLoadingCallback(BindOrder2Activity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "产品信息: " + s);
                // Type 1 replaces the list instead of appending to it; every caller in this class
                // passes 1.
                if (type == 1) {
                    list.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                // The code goes to ViewUtil.lagout before the success check, so it sees failure
                // codes too.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    array = jsonObject.getJSONArray("list");
                    List<PickingDto> dtos = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), PickingDto.class));
                    if (!dtos.isEmpty()) {
                        // Marks the first order of the response as checked, so it renders as the
                        // selected parent. With type 1 it becomes list index 0, the row that
                        // clicks cannot toggle.
                        dtos.get(0).setCheckStatus(true);
                    }
                    list.addAll(dtos);
                    // The empty-state text is shown only when no orders are loaded at all.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Row for checked orders. Its layout also carries the tv_main marker, shown only on the parent
     * row.
     */
    public class SelectedDelegate implements ItemViewDelegate<PickingDto> {

        @Override
        public boolean isForViewType(PickingDto bean, int position) {
            return bean.getCheckStatus();
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_bindorder_selected;
        }

        @Override
        public void convert(ViewHolder holder, PickingDto bean, final int position) {
            if (position == 0) {
                holder.setVisible(R.id.tv_main, true);
            } else {
                holder.setVisible(R.id.tv_main, false);
            }
            holder.setText(R.id.tv_title, bean.getQrGlobalId());
            // The card fields are built from the raw JSON row and the inherited listTitle, not
            // from the parsed bean.
            ViewUtil.CreateAutoViewSelected(getApplicationContext(), holder,
                    array.get(position), listTitle);
        }
    }

    /**
     * Row for unchecked orders. It has no parent marker, because row 0 can never become unchecked.
     */
    public class UnSelectedDelegate implements ItemViewDelegate<PickingDto> {

        @Override
        public boolean isForViewType(PickingDto bean, int position) {
            return !bean.getCheckStatus();
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_bindorder_unselected;
        }

        @Override
        public void convert(ViewHolder holder, PickingDto bean, final int position) {
            holder.setText(R.id.tv_title, bean.getQrGlobalId());
            ViewUtil.CreateAutoViewUnSelected(getApplicationContext(), holder,
                    array.get(position), listTitle);
        }
    }
}
