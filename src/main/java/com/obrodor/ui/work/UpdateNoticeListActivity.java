/*
 * Shows a searchable, paged list of update records from the server, and tapping a row opens
 * UpdateNoticeActivity for that record. Every load goes through customer. Type 1 fetches page 1
 * and replaces the rows; this happens on resume, on pull-down and on every change to the search
 * text. Type 2 is used on pull-up to fetch the next page and append it. The inherited page counter
 * holds the next page to request and is reset to 2 whenever page 1 is reloaded. reloadSeq lets a
 * newer reload make older in-flight responses be ignored.
 */
package com.obrodor.ui.work;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.UpdateRecordDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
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

public class UpdateNoticeListActivity extends ToolBarActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Backing list shared with the adapter; customer mutates it and then calls
     * notifyDataSetChanged.
     */
    private List<UpdateRecordDto> list = new ArrayList<>();
    private CommonAdapter<UpdateRecordDto> adapter;
    /**
     * Incremented by each type-1 request, and each response compares it with the value captured
     * when its request was sent. For example, reload A takes 1, the user types, and reload B takes
     * 2. When A's response arrives, 1 != 2, so it is dropped. A pull-up sent after B captures 2
     * and is kept unless another reload starts.
     */
    private int reloadSeq;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_no_multi_check_no_select);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is fetched right now, so the next pull-up asks for page 2.
        page = 2;
        // Runs every time the screen returns to the front, including right after onCreate, so
        // returning from a detail screen reloads the first page.
        customer(1,1,etSearch.getText().toString());
    }

    private void initView() {
        baseEnum = BaseEnum.ROLE;
        initToolBar("更新日志");
        etSearch.setHint("请输入名称");
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter's data is the shared list, so position indexes the rows currently
                // displayed.
                UpdateRecordDto bean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean",bean);
                // False keeps the detail screen's update-log item hidden, so it does not link back
                // to this list.
                bundle.putBoolean("showMore",false);
                IntentUtils.startActivity(UpdateNoticeListActivity.this,UpdateNoticeActivity.class,bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
        };
        lv.setLayoutManager(linearLayoutManager);
        // BOTH enables pull-down reload and pull-up paging.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clears the inherited filter state as well; dialogList entries are otherwise sent
                // as extra request params by customer.
                p_id = null;
                dialog = null;
                dialogList.clear();
                page = 2;
                customer(1,1,etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                customer(page,2,etSearch.getText().toString().trim());
                // The page is requested first and then incremented. The first pull-up after a
                // reload fetches page 2 and leaves page at 3.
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
                // Each edit reloads page 1 with the trimmed text as the keyword.
                page = 2;
                customer(1,1,s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        // Each row shows the record's title, update range and time, like the detail screen header.
        adapter = new CommonAdapter<UpdateRecordDto>(this,R.layout.item_update_notice_list, list) {
            @Override
            protected void convert(ViewHolder holder, UpdateRecordDto bean, int position) {
                holder.setText(R.id.tv_title,bean.getUpdateTitle());
                holder.setText(R.id.tv_updateRange,bean.getUpdateRangeName());
                holder.setText(R.id.tv_updateTime,bean.getDateTime());
            }
        };
    }

    /**
     * pageNum is sent as the page number; type 1 replaces the loaded rows and any other value appends
     * to them.
     */
    public void customer(final Integer pageNum, final Integer type, String keyword) {
        // Any open inherited dialog is dismissed before a new request is sent.
        if (dialog != null) {
            dialog.dismiss();
        }
        // 接口加入参数 方法
        GetRequest request = OkHttpUtils.get(NewBaseUrl.sys_updaterecord_list);
        // A reload takes a new sequence number; an append reuses the current one, so it becomes
        // stale once a later reload starts.
        final int seq = type == 1 ? ++reloadSeq : reloadSeq;
        request.params("token", token)
                .params("key", keyword)
                .params("limit", NewBaseUrl.num)
                .params("page", pageNum.toString())
                .params("auditStatus", "1");
        // Each DialogBean adds one param under its submit name with its result as the value.
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, keyword) {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test",getClass() + ": " + s);
                // A stale response still ends the refresh animation but leaves the rows untouched.
                if (seq != reloadSeq) {
                    mPullToRefreshScrollView.onRefreshComplete();
                    return;
                }
                // Rows are cleared only when the latest reload's response arrives, so old rows
                // stay visible until then. list and array are cleared together.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject json = JSON.parseObject(s);
                int msgCode = json.getInteger("code");
                ViewUtil.lagout(msgCode,getApplicationContext());
                if (msgCode == 0) {
                    JSONObject psge  = json.getJSONObject("page");
                    // The beans come from the "list" string inside "page", while array receives
                    // the same "list" as raw JSON.
                    List<UpdateRecordDto> list1 = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(psge.getString("list"), UpdateRecordDto.class));
                    list.addAll(list1);
                    array.addAll(psge.getJSONArray("list"));
                    // The empty notice depends on the whole list after this response, so an append
                    // that returns nothing keeps it hidden when earlier rows exist.
                    if (list.size() == 0){
                        mMangeNodata.setVisibility(View.VISIBLE);
                    }
                    else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On a failed reload the rows were already cleared above, so the list ends up
                    // empty; a failed append keeps the earlier rows.
                    ToastUtil.error(getApplicationContext(),
                            json.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
                // Ends the refresh animation in both the success and error branches.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }
}
