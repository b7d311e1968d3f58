/*
 * Lists help documents from the server, one tab per type (0 or 1), filtered by the search text and
 * loaded page by page. A tab change, a search text change or a pull-down each reload page 1 and
 * replace the list. A pull-up appends the next page. A sequence counter drops responses from
 * refreshes that a newer refresh has overtaken. Tapping an entry opens HelpPdfActivity with that
 * entry.
 */
package com.obrodor.ui.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SysUseHelpEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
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
 * 帮助中心：帮助文档列表（tab 0 常见问题，1 使用说明），点击查看说明书。
 * extra status选中tab，extra etSearch为搜索内容（菜单名）
 */
public class HelpActivity extends ToolBarActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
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
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * Shared by the adapter and the click handler, so an index from the adapter maps straight into
     * it.
     */
    private List<SysUseHelpEntity> list = new ArrayList<>();
    private CommonAdapter<SysUseHelpEntity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        initToolBar("帮助中心");
        initView();
    }

    private void initView() {
        etSearch.setHint("请输入菜单名称");
        // The prefill happens before the TextWatcher is added, so it sends no request of its own.
        // The first load comes from setStatus at the end of this method.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("etSearch"))) {
            etSearch.setText(getIntent().getStringExtra("etSearch"));
        }
        adapter = new CommonAdapter<SysUseHelpEntity>(this, R.layout.item_help, list) {
            @Override
            protected void convert(ViewHolder holder, SysUseHelpEntity bean, int position) {
                // Each row reads as the menu name followed by "说明书".
                holder.setText(R.id.tv_name, bean.getMenuName() + "说明书");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The tapped entity is handed over whole under "bean".
                bundle.putSerializable("bean", list.get(position));
                IntentUtils.startActivity(HelpActivity.this, HelpPdfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        lv.setLayoutManager(new LinearLayoutManager(this));
        // BOTH lets a pull-down refresh and a pull-up load more.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // After page 1 is reloaded, the next load-more must ask for page 2.
                page = 2;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The current page is requested, then advanced. After a refresh, the first pull-up
                // asks for page 2 and leaves page at 3.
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
                // Every edit reloads page 1 with the new keyword, replacing what was listed.
                page = 2;
                customer(1, 1, s.toString().trim());
            }
        });
        // Without a "status" extra the first tab, "0", is selected.
        setStatus(StringUtils.isNotEmpty(getIntent().getStringExtra("status")) ? getIntent().getStringExtra("status") : "0");
    }

    /**
     * Counts refreshes, so a response can tell whether a newer refresh has started since it was
     * sent.
     */
    private int listRequestSeq;

    /**
     * de为页码；type 1刷新，2加载更多
     */
    public void customer(final Integer de, final Integer type, String keyword) {
        // A refresh takes a new number, and a load-more shares the current one. If refresh 1 is
        // still pending when typing starts refresh 2, the reply to 1 sees 1 != 2 and is ignored.
        // So is any load-more sent before refresh 2.
        final int seq = type == 1 ? ++listRequestSeq : listRequestSeq;
        OkHttpUtils.get(NewBaseUrl.sysusehelp_list)
                .params("token", token)
                .params("key", keyword)
                .params("type", status)
                .params("limit", NewBaseUrl.num)
                .params("page", de.toString())
                .execute(new StringLoadingCallback(this, mPullToRefreshScrollView, keyword) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "帮助文档: " + s);
                        if (seq != listRequestSeq) {
                            return;
                        }
                        if (type == 1) {
                            // The list is cleared before the code is checked, so a refresh with an
                            // error code leaves the list empty.
                            list.clear();
                        }
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            list.addAll(JsonExcludeNull.parseArrayExcludeNull(json.getJSONObject("page").getString("list"), SysUseHelpEntity.class));
                            // The no-data text shows whenever the list is empty after a successful
                            // page, including a last load-more that adds nothing to an empty list.
                            mMangeNodata.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                            adapter.notifyDataSetChanged();
                        }
                        // Ends the pull animation for both refresh and load-more, whatever the
                        // code.
                        mPullToRefreshScrollView.onRefreshComplete();
                    }
                });
    }

    private void setStatus(String status) {
        this.status = status;
        // The selected tab gets blue text and a blue underline, and the other tab gets dark text
        // and a white underline.
        tvSelect0.setTextColor(getResources().getColor(status.equals("0") ? R.color.button_blue : R.color.black33));
        tvSelect1.setTextColor(getResources().getColor(status.equals("1") ? R.color.button_blue : R.color.black33));
        ivSelect0.setBackgroundColor(getResources().getColor(status.equals("0") ? R.color.button_blue : R.color.white));
        ivSelect1.setBackgroundColor(getResources().getColor(status.equals("1") ? R.color.button_blue : R.color.white));
        // Changing tabs restarts paging at page 1 with the current search text.
        page = 2;
        customer(1, 1, etSearch.getText().toString().trim());
    }

    @OnClick({R.id.rl_select0, R.id.rl_select1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.rl_select1:
                setStatus("1");
                break;
        }
    }
}
