/*
 * Lists problem-feedback records from a paged GET endpoint, filtered by a status tab, the search
 * text and optional dialog filters, and offers each record the actions its status allows. Every
 * load goes through customer(), which fills the shared list behind the RecyclerView adapter and
 * rewrites the per-status counts on the four tabs. Page-1 loads (type 1) replace the list and
 * reset page to 2, while pull-up loads (type 2) append to it and advance page. The status, p_id
 * and dialogList fields become request parameters, so tab clicks, onResume, the pull handlers and
 * the filter dialog set them before calling customer(). Row buttons and the batch bar open other
 * screens or confirmation dialogs, and the callbacks those dialogs run reload page 1.
 */
package com.obrodor.ui.work.management;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.FeedbackEntity;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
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
 * Screen state is held in list, which backs the adapter, plus the status, page, p_id and dialog
 * fields that shape each request.
 */
public class ProblemFeedbackActivity extends ToolBarActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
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
    @BindView(R.id.tv_select2)
    TextView tvSelect2;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.rl_select2)
    RelativeLayout rlSelect2;
    @BindView(R.id.tv_select3)
    TextView tvSelect3;
    @BindView(R.id.iv_select3)
    ImageView ivSelect3;
    @BindView(R.id.rl_select3)
    RelativeLayout rlSelect3;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Master checkbox of the batch bar; toggling it copies its state onto every loaded row's check
     * flag.
     */
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * Batch action button; onViewClicked picks audit or archive from the current status.
     */
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    /**
     * Batch bar; setCbMuti shows it only on the status "2" and "3" tabs, and only when rows are
     * loaded and the user holds the matching permission.
     */
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.ll_base)
    LinearLayout llBase;

    /**
     * The adapter wraps this same instance, so it is cleared and refilled in place rather than
     * reassigned; getArchiveList and the batch calls read the check flags from it.
     */
    private List<FeedbackEntity> list = new ArrayList<>();
    CommonAdapter<FeedbackEntity> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback);
        // Binding must happen before initView, which configures the bound views.
        ButterKnife.bind(this);
        initToolBar(BaseEnum.FEEDBACK.name);
        initView();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again on each return from a detail, add or action screen, so the list is
        // reloaded every time the screen comes back into view.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            // When opened with a status extra, the id filter comes from the "etSearch" extra, and
            // setStatus both highlights that tab and performs the page-1 load.
            p_id = getIntent().getStringExtra("etSearch");
            setStatus(getIntent().getStringExtra("status"));
        } else {
            // Without a status extra, status keeps its current value and page 1 is reloaded with
            // the untrimmed search text.
            customer(1, 1, etSearch.getText().toString());
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The batch bar stays hidden until a successful response lets setCbMuti decide.
        rlMuti.setVisibility(View.GONE);
        getMenuInflater().inflate(R.menu.toolbar_add, menu);
        MenuItem item = menu.findItem(R.id.menu_add);
        // The add entry is shown only when the user holds the feedback ADD permission.
        if (!PermissonUtils.contains(this, BaseEnum.FEEDBACK.has(PermEnum.ADD))) {
            item.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(ProblemFeedbackActivity.this, ProblemFeedbackAddActivity.class);
                }
                // Returning false leaves the menu click unconsumed, so other handlers may still
                // see it.
                return false;
            }
        });
        return true;
    }

    private void initView() {
        // Assigns baseEnum, which setCbMuti uses for the batch-bar permission checks.
        baseEnum = BaseEnum.FEEDBACK;
        etSearch.setHint("企业名称/问题名称");
        initAdapter();
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only rows already loaded are marked; rows appended later by a pull-up keep their
                // own flags.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(b);
                }
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // getDatas() returns list, so position indexes the same data the row was bound
                // from.
                FeedbackEntity bean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                // The status travels as its own extra as well as inside the serialized bean.
                bundle.putString("status", bean.getFeedbackStatus());
                IntentUtils.startActivity(ProblemFeedbackActivity.this, ProblemFeedbackInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {

        };
        lv.setLayoutManager(manager);


        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Dropping the dialog makes the next showDialog rebuild the filters from scratch,
                // clearing dialogList removes the filter parameters, and clearing p_id removes the
                // id filter from the request.
                dialog = null;
                dialog = null;
                dialogList.clear();
                p_id = null;
                customer(1, 1, etSearch.getText().toString().trim());

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page is sent and then incremented: after a page-1 load page is 2, so the first
                // pull-up requests page 2 and leaves page at 3 for the next one.
                customer(page, 2, etSearch.getText().toString().trim());
                page++;
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a page-1 load; onResponse drops any page-1 response whose key
                // no longer matches the box, so rapid typing shows only the latest query.
                customer(1, 1, s.toString().trim());
            }
        });


    }


    private void initAdapter() {
        // Rows are bound from list by reference, so a change to list is shown only after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<FeedbackEntity>(this, R.layout.reuse_list_workshop, list) {
            @Override
            protected void convert(ViewHolder holder, FeedbackEntity bean, int position) {
                CheckBox cbStatus = holder.getView(R.id.cb_status);
                ImageView ivStatus = holder.getView(R.id.iv_status);

                // Views are recycled, so the old listener is removed first; otherwise setChecked
                // would fire it and write this row's state into the bean it was previously bound
                // to.
                cbStatus.setOnCheckedChangeListener(null);
                cbStatus.setChecked(bean.getCheckStatus());

                cbStatus.setOnCheckedChangeListener((compoundButton, b) -> {
                    bean.setCheckStatus(b);

                });
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvTiele7 = holder.getView(R.id.tv_title7);
                TextView tvContent7 = holder.getView(R.id.tv_content7);
                holder.setText(R.id.tv_code, bean.getFeedbackNum());
                holder.getView(R.id.iv_status).setVisibility(View.GONE);
                holder.setText(R.id.tv_title1, "企业名称");
                holder.setText(R.id.tv_content1, bean.getCompanyName());
                holder.setText(R.id.tv_title2, "主题");
                TextView tvcontent2 = holder.getView(R.id.tv_content2);
                tvcontent2.setSingleLine();
                tvcontent2.setEllipsize(TextUtils.TruncateAt.END);
                holder.setText(R.id.tv_content2, bean.getFeedbackName());
                holder.setText(R.id.tv_title3, "问题类别");
                try {
                    // feedbackType is a numeric string used as an index into the ProblemType
                    // array, so "2" shows its third entry; a non-numeric value is caught and
                    // leaves the recycled text unchanged.
                    holder.setText(R.id.tv_content3, getResources().getStringArray(R.array.ProblemType)[Integer.parseInt(bean.getFeedbackType())]);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                holder.setText(R.id.tv_title4, "问题对象");
                try {
                    holder.setText(R.id.tv_content4, getResources().getStringArray(R.array.ProblemObject)[Integer.parseInt(bean.getFeedbackObject())]);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                holder.setText(R.id.tv_title5, "产线名称");
                holder.setText(R.id.tv_content5, bean.getBeltlineName());

                holder.getView(R.id.btn_del).setVisibility(View.VISIBLE);
                holder.getView(R.id.btn_del).setOnClickListener(v -> {
                    // Delete goes through a confirmation dialog keyed by the record id and the
                    // session token, and its callback reloads page 1.
                    BaseNetUtil.actionDialog(ProblemFeedbackActivity.this, NewBaseUrl.management_feedback_delete, bean.getId() + "", token, "删除" + BaseEnum.FEEDBACK.name, () -> {
                        customer(1, 1, etSearch.getText().toString());
                    });

                });
                // Object "0" shows rows 5 and 6; the terminal check below can still hide row 6
                // when no terminal name is set.
                if (bean.getFeedbackObject().equals("0")) {
                    holder.getView(R.id.ll_5).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_6).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ll_5).setVisibility(View.GONE);
                    holder.getView(R.id.ll_6).setVisibility(View.GONE);
                }
                holder.getView(R.id.ll_7).setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(bean.getTerminalName())) {
                    holder.setText(R.id.tv_title6, "终端名称");
                    holder.setText(R.id.tv_content6, bean.getTerminalName());
                } else {
                    holder.getView(R.id.ll_6).setVisibility(View.GONE);
                }


                // Without permission to view companies, the company row is hidden and the subject
                // row is enlarged and colored to take its place.
                if (!PermissonUtils.contains(getApplicationContext(), BaseEnum.COMPANY.has(PermEnum.LOOK))) {
                    holder.getView(R.id.ll_1).setVisibility(View.GONE);
                    TextView tv2 = holder.getView(R.id.tv_title2);
                    tv2.setTextColor(getResources().getColor(R.color.button_blue));
                    tv2.setTextSize(16);
                    TextView tv3 = holder.getView(R.id.tv_content2);
                    tv3.setTextColor(getResources().getColor(R.color.button_blue));
                    tv3.setTextSize(16);
                }

                ivStatus.setVisibility(View.GONE);
                // Status picks which timestamp and person row 7 shows and what the shared
                // btn_check button does: "0" distribute, "1" handle, "2" audit, "3" archive.
                switch (bean.getFeedbackStatus()) {
                    case "0":
                        tvTime.setText(bean.getCreateTime());
                        tvTiele7.setText("填单人员");
                        tvContent7.setText(bean.getCreateUserName());
                        Button btnDistribute = holder.getView(R.id.btn_check);
                        btnDistribute.setText("分配");
                        btnDistribute.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            IntentUtils.startActivity(ProblemFeedbackActivity.this, ProblemFeedbackDistributionActivity.class, bundle);
                        });
                        // permissionNew receives the button together with the DISTRIBUTION
                        // permission flag for this user.
                        ViewUtil.permissionNew(getApplicationContext(), BaseEnum.FEEDBACK.has(PermEnum.DISTRIBUTION), btnDistribute);
                        cbStatus.setVisibility(View.GONE);
                        break;
                    case "1":
                        tvTime.setText(bean.getDistributionTime());
                        tvTiele7.setText("分配人员");
                        tvContent7.setText(bean.getDistributionUserName());
                        Button btnHandle = holder.getView(R.id.btn_check);
                        btnHandle.setText("处理");
                        // Only the user assigned to handle the record sees the handle button; the
                        // id is compared with the "userid" value stored in SPUtils, defaulting to
                        // an empty string.
                        if (bean.getHandleUserId().equals(SPUtils.get(getApplicationContext(), "userid", ""))) {
                            btnHandle.setVisibility(View.VISIBLE);
                        } else {
                            btnHandle.setVisibility(View.GONE);
                        }
                        btnHandle.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            IntentUtils.startActivity(ProblemFeedbackActivity.this, ProblemFeedbackProgressActivity.class, bundle);
                        });
                        break;
                    case "2":
                        tvTime.setText(bean.getProcessingEndTime());
                        tvTiele7.setText("处理人员");
                        tvContent7.setText(bean.getHandleUserName());
                        Button btnAudit = holder.getView(R.id.btn_check);
                        btnAudit.setText("审核");
                        ViewUtil.permissionNew(getApplicationContext(), BaseEnum.FEEDBACK.has(PermEnum.CHECK), btnAudit);
                        // Audit rows expose their checkbox so they can be selected for the batch
                        // audit on this tab.
                        cbStatus.setVisibility(View.VISIBLE);

                        btnAudit.setOnClickListener(v -> {
                            BaseNetUtil.actionDialog(ProblemFeedbackActivity.this, NewBaseUrl.management_feedback_audit, bean.getId() + "", token, "审核" + BaseEnum.FEEDBACK.name, () -> {
                                customer(1, 1, etSearch.getText().toString());
                            });

                        });
                        break;
                    case "3":
                        ivStatus.setVisibility(View.VISIBLE);
                        Button btn_ck = holder.getView(R.id.btn_check);
                        // fileStatus "0" means not yet archived: such rows get the archive button,
                        // a checkbox and the icon_wgd image, while other rows get icon_ygd and
                        // lose both controls.
                        if (bean.getFileStatus().equals("0")) {
                            btn_ck.setVisibility(View.VISIBLE);
                            ivStatus.setImageResource(R.mipmap.icon_wgd);
                            Button btn_ck1 = holder.getView(R.id.btn_check);
                            btn_ck1.setText("归档");
                            btn_ck1.setOnClickListener(v -> {
                                BaseNetUtil.actionDialog(ProblemFeedbackActivity.this, NewBaseUrl.management_feedback_classify, "" + bean.getId(), token, "归档" + BaseEnum.FEEDBACK.name, () -> {
                                    customer(1, 1, etSearch.getText().toString());
                                });

                            });
                            cbStatus.setVisibility(View.VISIBLE);
                            ViewUtil.permissionNew(getApplicationContext(), BaseEnum.FEEDBACK.has(PermEnum.ARCHIVE), btn_ck1);
                        } else {
                            btn_ck.setVisibility(View.GONE);
                            ivStatus.setImageResource(R.mipmap.icon_ygd);
                            cbStatus.setVisibility(View.GONE);
                        }
                        tvTime.setText(bean.getAuditTime());
                        tvTiele7.setText("审核人员");
                        tvContent7.setText(bean.getAuditUserName());
                        break;
                    default:
                        break;

                }

            }
        };


    }

    /**
     * Builds a comma-separated id string from rows that are both checked and have fileStatus "0",
     * for the batch archive call.
     */
    private String getArchiveList() {
        StringBuilder bean = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCheckStatus()) {
                if (list.get(i).getFileStatus().equals("0")) {
                    // The comma is written only before the second and later ids: checked rows with
                    // ids 5, 7 and 9 where 7 has fileStatus "1" give "5,9".
                    if (bean.length() <= 0) {
                        bean.append(list.get(i).getId());
                    } else {
                        bean.append(",");
                        bean.append(list.get(i).getId());
                    }

                }

            }


        }
        // Returns null rather than an empty string when nothing qualifies, which onViewClicked
        // treats as "nothing selected".
        if (bean.length() <= 0) {
            return null;
        } else {
            return bean.toString();
        }

    }


    /**
     * start is the page number to request and type selects the mode: 1 replaces the list, 2
     * appends; key is the search text sent with the request.
     */
    public void customer(Integer start, Integer type, String key) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Resetting page to 2 here keeps the pull-up counter in step with a fresh first page.
        if (type == 1) {
            page = 2;
        }
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.management_feedback_list)
                // 参数
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", start.toString())
                .params("id", p_id)
                .params("feedbackStatus", status);
        // Each filter chosen in the dialog adds one parameter named by its submit name with its
        // selected result.
        for (DialogBean bean : dialogList) {
            getRequest.params(bean.getSubmitName(), bean.getResult());
        }
        getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", getClass() + s);
                // Only page-1 loads are checked for staleness, because appends are not triggered
                // by typing.
                if (type == 1 && !key.trim().equals(etSearch.getText().toString().trim())) {
                    return;
                }
                if (type == 1) {
                    // The list is cleared only once a response arrives, so the old rows stay
                    // visible while the request is in flight.
                    list.clear();
                }

                JSONObject data = JSON.parseObject(s);
                int code = data.getInteger("code");
                // lagout receives every response code before the success check.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = data.getJSONObject("page");
                    // Entries are parsed with JsonExcludeNull and appended, so page-2 rows follow
                    // page-1 rows in server order.
                    List<FeedbackEntity> feedbacks = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), FeedbackEntity.class));
                    list.addAll(feedbacks);
                    // The empty-data view reflects the whole accumulated list, not just this page.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();

                    // staticsCount carries one count per status, written into the four tab labels,
                    // so the counts change on every successful load whatever tab is active.
                    StaticsCount staticsCount = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    tvSelect0.setText("待分配(" + staticsCount.getCount0() + ")");
                    tvSelect1.setText("待处理(" + staticsCount.getCount1() + ")");
                    tvSelect2.setText("待审核(" + staticsCount.getCount2() + ")");
                    tvSelect3.setText("已完成(" + staticsCount.getCount3() + ")");
                    // Called after the list is filled because the batch bar is shown only when the
                    // list is non-empty.
                    setCbMuti();

                } else {
                    ToastUtil.error(getApplicationContext(), data.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
                // Ends the pull animation whichever branch ran.
                mPullToRefreshScrollView.onRefreshComplete();
            }

        });

    }


    /**
     * Stores the tab's status as a request parameter, restyles the four tabs so only the chosen
     * one is blue, and reloads page 1 with the untrimmed search text.
     */
    private void setStatus(String status) {
        this.status = status;
        // Unchecking the master box runs its listener, which clears the check flags on the rows
        // still loaded from the previous tab.
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                tvSelect3.setTextColor(getResources().getColor(R.color.black33));

                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect3.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "1":
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                tvSelect3.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));

                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect3.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "2":
                tvSelect2.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                tvSelect3.setTextColor(getResources().getColor(R.color.black33));

                ivSelect2.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect3.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "3":
                tvSelect3.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));

                ivSelect3.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            // An unrecognised status is stored but leaves the tab colors alone and starts no load.
            default:
                break;
        }
    }

    @OnClick({R.id.rl_select0, R.id.rl_select1, R.id.rl_select2, R.id.rl_select3, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.rl_select1:
                setStatus("1");
                break;
            case R.id.rl_select2:
                setStatus("2");
                break;
            case R.id.rl_select3:
                setStatus("3");
                break;
            case R.id.btn_muti:
                // The batch button acts only on tabs "2" and "3", the only tabs where setCbMuti
                // shows the bar.
                switch (status) {
                    case "2":
                        // ViewUtil.getMutiCheck(list) is computed twice, once for the empty check
                        // and again to pass the selected ids to the audit dialog.
                        if (ViewUtil.getMutiCheck(list) == null) {
                            ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                        } else {
                            DialogUtils.mutiCheckDialog(this, BaseEnum.FEEDBACK.name, "审核", NewBaseUrl.management_feedback_audit, ViewUtil.getMutiCheck(list), new ActionCallback() {
                                @Override
                                public void run() {
                                    customer(1, 1, etSearch.getText().toString());
                                }
                            });
                        }

                        break;
                    case "3":
                        // Archiving uses getArchiveList so checked rows that are already archived
                        // are left out.
                        if (getArchiveList() == null) {
                            ToastUtil.makeText(getApplicationContext(), "请至少选中一个可归档选项");
                        } else {
                            DialogUtils.mutiCheckDialog(this, BaseEnum.FEEDBACK.name, "归档", NewBaseUrl.management_feedback_classify, getArchiveList(), new ActionCallback() {
                                @Override
                                public void run() {
                                    customer(1, 1, etSearch.getText().toString());
                                }
                            });
                        }
                        break;
                }
                break;
        }

    }

    private void setCbMuti() {
        // Each reload unchecks the master box, so a batch selection never survives a refresh.
        cbMuti.setChecked(false);
        switch (status) {
            case "2":
                btnMuti.setText("一键审核");
                // The bar needs both the CHECK permission and at least one loaded row; for example
                // an empty "2" tab hides it even for a user allowed to audit.
                if ((PermissonUtils.contains(this, baseEnum.has(PermEnum.CHECK))) && list.size() != 0) {
                    rlMuti.setVisibility(View.VISIBLE);
                } else {
                    rlMuti.setVisibility(View.GONE);
                }
                break;
            case "3":
                btnMuti.setText("一键归档");
                if ((PermissonUtils.contains(this, baseEnum.has(PermEnum.ARCHIVE))) && list.size() != 0) {
                    rlMuti.setVisibility(View.VISIBLE);
                } else {
                    rlMuti.setVisibility(View.GONE);
                }
                break;
            // Tabs "0" and "1" have no batch action, so the bar is hidden there.
            default:
                rlMuti.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();
    }

    public void showDialog() {
        // The filter dialog is built once and reused, keeping the user's choices until a pull-down
        // sets dialog to null.
        if (dialog == null) {
            dialogList.clear();
            // 添加参数
            if ("1".equals(mCompanyId)) {
                DialogBean companyName = new DialogBean("companyId", "企业名称", 1, BaseNetUtil.base(this, NetworkEnum.COMPANY, mCompanyId));
                dialogList.add(companyName);
            }

            dialogList.add(new DialogBean("feedbackType", "问题类别", 1, getResources().getStringArray(R.array.ProblemType)));
            dialogList.add(new DialogBean("feedbackObject", "问题对象", 1, getResources().getStringArray(R.array.ProblemObject)));

            // The callback reads the dialog field, which is assigned by this statement before the
            // dialog is shown or its callback can run.
            dialog = DialogUtils.selectNewDialog(this, dialogList, new ActionCallback() {
                @Override
                public void run() {
                    // Applying the filters reloads page 1 with the text in the search box.
                    customer(1, 1, etSearch.getText().toString());
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // Showing the cached dialog keeps its previous selections, which dialogList still
            // holds for the next request.
            dialog.show();
        }
    }


}
