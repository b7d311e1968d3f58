/*
 * Shows a paged, searchable list of inspection reports and opens the detail, add and scan screens
 * from it. Every reload or page fetch goes through customer, which sends the search key, page
 * number and any chosen filter values to the list endpoint. It then fills the shared list that the
 * adapter draws from. Reloads start from page 1 and come from onResume, typing in the search box,
 * pulling down, deleting a row and confirming the filter dialog; pulling up appends the next page.
 * A request sequence number lets only the newest reload, and appends made after it, change the
 * list.
 */
package com.obrodor.ui.work.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.king.zxing.CaptureActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.InspectionReportDto;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 巡检报告
 */
public class InspectionReportActivity extends ToolBarActivity {
    /**
     * Draws rows straight from list, so customer must change list in place and then call
     * notifyDataSetChanged.
     */
    CommonAdapter<InspectionReportDto> adapter;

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
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;


    /**
     * Backing store of the adapter; cleared only when a type-1 response is accepted, and extended
     * by every accepted response.
     */
    private List<InspectionReportDto> list = new ArrayList<>();

    /**
     * Counts reloads. Each type-1 call takes the next value and each type-2 call reuses the
     * current one, so a response whose number no longer matches belongs to a superseded reload and
     * is dropped.
     */
    private int requestSeq;


    private InspectionReportDto bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_inspection_report);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.INSPECTIONREPORT.name);

        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back to the front, so a report added or
        // changed on another screen shows up here.
        customer(1, 1, etSearch.getText().toString());
    }

    private void initView() {
        initAdapter();
        etSearch.setHint("产线名称/品名");
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                InspectionReportDto bean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putString("status", bean.getAuditStatus());
                IntentUtils.startActivity(InspectionReportActivity.this, InspectionReporInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
        };
        lv.setLayoutManager(layoutManager);
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Dropping the dialog and its filter entries clears every filter, so this reload
                // sends only the search key and showDialog builds a fresh dialog next time.
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Requests the current page, then advances it. After a reload sets page to 2, the
                // first pull-up fetches page 2 and leaves page at 3, the next fetches 3, and so
                // on.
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
                // Reloads on every edit, each one bumping requestSeq, so only the response to the
                // latest text is shown.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<InspectionReportDto>(this, R.layout.reuse_list_workshop, list) {
            @Override
            protected void convert(final ViewHolder h, InspectionReportDto t, int position) {
                h.setText(R.id.tv_time, t.getCreateTime());
                h.getView(R.id.tv_code).setVisibility(View.GONE);
                h.getView(R.id.iv_status).setVisibility(View.GONE);
                h.getView(R.id.cb_status).setVisibility(View.GONE);
                h.setText(R.id.tv_title1, "产线名称");
                h.setText(R.id.tv_content1, t.getBeltlineName());
                h.setText(R.id.tv_title2, "品名");
                h.setText(R.id.tv_content2, t.getProductName());
                h.setText(R.id.tv_title3, "型号");
                h.setText(R.id.tv_content3, t.getProductMode());
                h.setText(R.id.tv_title4, "质量状态");
                // status is used as an index into the qualityStatus array, so it must lie between
                // 0 and the array length minus one.
                h.setText(R.id.tv_content4, getResources().getStringArray(R.array.qualityStatus)[t.getStatus()]);
                h.getView(R.id.btn_del).setOnClickListener(v -> {
                    // Asks for confirmation and sends the delete for this row's id, passing a
                    // callback that reloads page 1 with the current search text.
                    BaseNetUtil.actionDialog(InspectionReportActivity.this, NewBaseUrl.workshop_inspectionreport_delete, t.getId() + "", token, "删除" + BaseEnum.INSPECTIONREPORT.name, () -> customer(1, 1, etSearch.getText().toString()));
                });
                h.getView(R.id.ll_6).setVisibility(View.GONE);
                h.setText(R.id.tv_time, t.getCreateTime());
                // Ties the delete button to the inspection-report DELETE permission.
                ViewUtil.permissionNew(getApplicationContext(), BaseEnum.INSPECTIONREPORT.has(PermEnum.DELETE), h.getView(R.id.btn_del));
                h.setText(R.id.tv_title5, "创建人");
                // getCreateUser must not return null here, or binding this row throws.
                h.setText(R.id.tv_content5, t.getCreateUser().getRealName());
            }

        };
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_scan, menu);
        MenuItem item = menu.findItem(R.id.menu_scan);
        MenuItem item2 = menu.findItem(R.id.menu_add);
        item.setVisible(true);
        // Without the add permission both the scan and add items are hidden; otherwise scan is
        // forced visible.
        if (!PermissonUtils.contains(this, BaseEnum.INSPECTIONREPORT.has(PermEnum.ADD))) {
            item.setVisible(false);
            item2.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_scan:
                        // The scanner opens only when ViewUtil.checkPer returns true; its result
                        // comes back under NewBaseUrl.SCANNING_CODE.
                        if (ViewUtil.checkPer(InspectionReportActivity.this)) {
                            Intent intent = new Intent(InspectionReportActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, NewBaseUrl.SCANNING_CODE);
                        }
                        break;
                    case R.id.menu_add:
                        IntentUtils.startActivity(InspectionReportActivity.this, InspectionReportAddActivity.class);
                        break;
                }
                return false;
            }
        });
        return true;

    }


    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();
    }


    public void customer(Integer page, Integer type, final String password) {
        // Closes the filter dialog if it is showing, since confirming it also ends up here.
        if (dialog != null) dialog.dismiss();
        // A reload (type 1) sets the next pull-up page to 2, because this call fetches page 1.
        if (type == 1) this.page = 2;
        // Example: typing "a" then "ab" starts reloads 7 and 8; if reload 7's response arrives
        // last, 7 != 8 and it is ignored. An append started after reload 8 also carries 8 and is
        // kept.
        final int seq = type == 1 ? ++requestSeq : requestSeq;
        GetRequest request = OkHttpUtils.get(NewBaseUrl.workshop_inspectionreport_list)
                .params("token", token)
                .params("key", password)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString());
        // Each filter entry adds its submit name and selected result as another query parameter;
        // the list is empty until showDialog fills it.
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, password) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", BaseEnum.INSPECTIONREPORT.name + "列表: " + s);
                // Stale responses return here, before clearing the list or ending the pull
                // indicator, which is left to the newer request.
                if (seq != requestSeq) return;
                if (type == 1) {
                    // The list is cleared only when the reload's response arrives, so old rows
                    // stay visible while it is in flight.
                    list.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                // getInteger returns an Integer; unboxing it throws if the response has no code.
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, InspectionReportActivity.this.getApplicationContext());
                if (code == 0) {
                    jsonObject = jsonObject.getJSONObject("page");
                    // The title shows the server's total count, not the number of rows loaded so
                    // far.
                    initToolBar(BaseEnum.INSPECTIONREPORT.name + "(" + jsonObject.getString("totalCount") + ")");
                    // Parsed rows are appended after the existing ones; on a reload the list was
                    // just cleared, so this replaces its contents.
                    List<InspectionReportDto> newsBeanList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), InspectionReportDto.class));
                    list.addAll(newsBeanList);
                    // The empty-state text depends on the whole list, so an append that returns
                    // nothing keeps earlier rows visible.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else mMangeNodata.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.makeText(InspectionReportActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                }

                // Runs for both success and error codes, so the pull indicator stops for the
                // current request either way.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    public void showDialog() {
        // The dialog is built once and reused, keeping the user's selections; it is rebuilt only
        // after pull-down sets it to null.
        if (dialog == null) {
            dialogList.clear();
            // Option lists for production lines and products come from BaseNetUtil.base with the
            // company id; quality status uses the same string array the rows display.
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId)));
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("status", "质量状态", 1, getResources().getStringArray(R.array.qualityStatus)));
            dialog = DialogUtils.selectNewDialog(this, dialogList
                    , new ActionCallback() {
                        @Override
                        public void run() {
                            // Confirming reloads page 1 with an empty search key, so the filters
                            // in dialogList apply without the search text.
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
