/*
 * Android fragment for an operator's data page, with a header of day and month production figures
 * and a list of analysis modules below it. get() drives the flow: it calls getTitle() to fill the
 * header from one endpoint, posts for the module list, keeps the allowed entries in listData, and
 * then calls getType for each entry. getType sends a per-type GET and stores the returned JSON in
 * that entry for the adapter to draw. Reloads come from onResume, pull-to-refresh, the "dataSort"
 * EventBus message and the popup menu. The view is inflated once in onCreate and handed out again
 * by each onCreateView.
 */
package com.obrodor.ui.data;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DataAnalysisTypeEntity;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.NetworkUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.ui.BaseFragment;
import com.obrodor.ui.data.report.DataOpHolder;
import com.obrodor.ui.work.beltplan.BeltPlanActivity;
import com.obrodor.widget.custom_operation_popwindow.CustomOperationPopWindowManager;
import com.obrodor.widget.custom_operation_popwindow.TypeSelect;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields bound by ButterKnife become null after onDestroyView unbinds them, so network callbacks
 * check a view for null before touching the UI.
 */
public class DataOpFragment extends BaseFragment implements Serializable {
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Holds only the binding made in onCreateView, which onDestroyView releases; the binding made
     * in onCreate is not kept.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_count1)
    TextView tvCount1;
    @BindView(R.id.tv_count2)
    TextView tvCount2;
    @BindView(R.id.tv_count3)
    TextView tvCount3;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_count7)
    TextView tvCount7;
    @BindView(R.id.tv_count8)
    TextView tvCount8;
    @BindView(R.id.tv_count9)
    TextView tvCount9;
    @BindView(R.id.tv_qualified)
    TextView tvQualified;
    @BindView(R.id.tv_weight2)
    TextView tvWeight2;
    @BindView(R.id.tv_weight1)
    TextView tvWeight1;
    @BindView(R.id.tv_weight3)
    TextView tvWeight3;
    @BindView(R.id.tv_weight4)
    TextView tvWeight4;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.bgaRefresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.tv_count4)
    TextView tvCount4;
    @BindView(R.id.tv_count5)
    TextView tvCount5;
    @BindView(R.id.tv_count6)
    TextView tvCount6;
    @BindView(R.id.tv_count10)
    TextView tvCount10;
    @BindView(R.id.tv_count11)
    TextView tvCount11;
    @BindView(R.id.tv_count12)
    TextView tvCount12;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.tv_gather_day)
    TextView tvGatherDay;
    @BindView(R.id.tv_gather_month)
    TextView tvGatherMonth;

    /**
     * Sent only with type 0 module requests, and only when non-null; pull-to-refresh sets it to
     * null before reloading, so that reload drops this filter.
     */
    public String beltlineId;

    @BindView(R.id.iv_qualified)
    ImageView ivQualified;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;

    /**
     * Built on the first tap of the add icon and reused for every later tap.
     */
    private CustomOperationPopWindowManager choosePopWindowManager;


    /**
     * Inflated without a parent in onCreate, so its views exist before onCreateView runs and
     * survive across view recreations.
     */
    View rootView;

    /**
     * The same list instance is handed to the adapter, so get() refills it in place rather than
     * replacing it, and getType writes each response into the entry at its index.
     */
    public List<DataAnalysisTypeEntity> listData = new ArrayList<>();


    MultiItemTypeAdapter<DataAnalysisTypeEntity> adapter;

    boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is already set here, because onAttach runs before onCreate; binding at this
        // point lets initView reach the views early.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_data_op, null);
        ButterKnife.bind(this, rootView);
        initView();
    }


    /**
     * Set in onAttach and used as the context for preferences, requests, toasts and navigation.
     */
    public Activity mActivity;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mActivity = (Activity) activity;
        // Registering in onAttach and unregistering in onDetach gives one subscription for each
        // attach, so events stop once the fragment leaves its activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);//在页面用到这个的地方进行解绑
    }


    /**
     * Delivered on the main thread so get() can touch views; of the keys checked, only "dataSort"
     * starts a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean event) {
        if ("dataSort".equals(event.getKey())) {
            get();
        } else if ("refresh".equals(event.getKey())) {
        }
    }

    private void initView() {
        // Later requests read the token again from preferences when they run, rather than relying
        // on this field.
        token = (String) SPUtils.get(mActivity, "token", "");
        initAdapter();
        rv.setAdapter(adapter);
        // The anonymous subclass overrides nothing, so it acts as a plain vertical
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
        };


        rv.setLayoutManager(layoutManager);
        // setFlags replaces every paint flag, which is why anti-aliasing has to be turned back on
        // in the next step.
        tvPlan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvPlan.getPaint().setAntiAlias(true);//抗锯齿

        // Opens the belt plan screen for the current userId; getTitle installs the same listener
        // again after each header load.
        tvPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("reportUserId", userId);
                IntentUtils.startActivity(mActivity, BeltPlanActivity.class, bundle);
            }
        });
        // Passing false here, together with onBGARefreshLayoutBeginLoadingMore returning false,
        // leaves pull-down refresh as the only gesture.
        bgaRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Cancels module requests still in flight that carry this fragment's tag, so they
                // cannot land in the list while it is rebuilt.
                OkHttpUtils.getInstance().cancelTag(DataOpFragment.this);

                // With no network, the spinner is stopped at once; otherwise get() stops it from
                // its success or error callback.
                if (NetworkUtils.checkNetState(mActivity))
                {
                    beltlineId = null;
                    get();
                }
                else
                {
                    bgaRefresh.endRefreshing();
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });


    }

    private void initAdapter() {
        // The adapter wraps listData by reference. The DataOpHolder is built with the activity,
        // this fragment and the adapter, and is not stored here.
        adapter = new MultiItemTypeAdapter<>(mActivity, listData);
        new DataOpHolder(mActivity, this, adapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("test", "AFragment-->onCreateView");
        // A fragment coming back from the back stack calls onCreateView again while rootView may
        // still sit in the old container. Adding a view that already has a parent throws, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinding gives the Unbinder that onDestroyView releases.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("数据页操作工");
        // Runs on every resume, so returning from the sort or plan screens shows fresh data.
        try {
            get();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("数据页操作工");
        // Only tagged requests are cancelled, which here means the getType ones. The untagged
        // requests from get() and getTitle can still call back, and their callbacks guard against
        // views that are no longer bound.
        OkHttpUtils.getInstance().cancelTag(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null until onCreateView binds again.
        unbinder.unbind();
    }

    public void get() {
        // The header request runs in parallel with the list request, and neither waits for the
        // other.
        getTitle();
        final String token = (String) SPUtils.get(mActivity, "token", "");

        // moduleType "1" is the same value the popup passes to DataSortActivity, so the list and
        // the sort screen refer to one module set.
        PostRequest request = OkHttpUtils.post(NewBaseUrl.dataanalysis_dataanalysistype_list).headers("token", token)
                .params("isShow", "0")
                .params("moduleType", "1");
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "消息详情: " + s);
                JSONObject object = JSONObject.parseObject(s);
                int code = object.getInteger("code");
                if (code == 0) {
                    // The list is cleared only on code 0, so a failed reply leaves the old entries
                    // shown.
                    listData.clear();

                    String list = object.getString("list");
                    List<DataAnalysisTypeEntity> data = new ArrayList<>(JSONArray.parseArray(list, DataAnalysisTypeEntity.class));
                    for (DataAnalysisTypeEntity entity : data) {
                        // Keeps types up to 8, which matches the cases handled in getType. For
                        // example, types 3, 9 and 5 come in; 3 and 5 are kept at positions 0 and
                        // 1, and 9 is dropped.
                        if (entity.getType() <= 8) {
                            listData.add(entity);
                        }
                    }

                    // Sends one request per kept entry, each identified by its index in listData
                    // after filtering.
                    for (DataAnalysisTypeEntity entity : listData) {
                        getType(listData.indexOf(entity));
                    }
                    // Redraws the whole list; each entry's data arrives later through
                    // notifyItemChanged in getType.
                    adapter.notifyDataSetChanged();
                    try {
                        // The no-data label shows only when no entry survived filtering.
                        if (listData.size() <= 0) {
                            mMangeNodata.setVisibility(View.VISIBLE);
                        } else {
                            mMangeNodata.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    ToastUtil.print(object.getString("msg"));
                }
                // Stops the spinner on both the success and the error-code path; the null check
                // covers a callback that arrives after unbinding.
                if (bgaRefresh != null) {
                    bgaRefresh.endRefreshing();
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // A failed request stops the spinner and leaves listData unchanged.
                super.onError(isFromCache, call, response, e);
                if (bgaRefresh != null) {
                    bgaRefresh.endRefreshing();
                }
            }
        });
    }

    public void getTitle() {
        final String token = (String) SPUtils.get(mActivity, "token", "");
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dataanalysis_dataanalysisindex_appDataPageByUser).headers("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "title: " + s);
                // If the views were unbound before the reply arrived, the response is dropped so
                // no setText runs on a null view.
                if (tvContent1 == null) {
                    return;
                }
                JSONObject object = JSONObject.parseObject(s);
                int code = object.getInteger("code");

                try {
                    if (code == 0) {
                        // Only day and month feed the text fields; preMonth is used only to
                        // compare pass rates.
                        JSONObject month = object.getJSONObject("month");
                        JSONObject preMonth = object.getJSONObject("preMonth");
                        JSONObject day = object.getJSONObject("day");
                        // Each day figure is read by key from day through JsonUtils.null2Zero,
                        // with a label prefix on the breakdown rows.
                        tvContent1.setText(JsonUtils.null2Zero(day, "completedCountShow"));
                        tvContent1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                        tvContent2.setText(JsonUtils.null2Zero(day, "scrappedCountShow"));
                        tvCount1.setText(JsonUtils.null2Zero("合格: ", day, "qualifiedCountShow"));
                        tvCount3.setText(JsonUtils.null2Zero("返工: ", day, "remakeCountShow"));
                        tvCount2.setText(JsonUtils.null2Zero("回用: ", day, "reuseCountShow"));
                        tvCount4.setText(JsonUtils.null2Zero("前废: ", day, "bescrappedCountShow"));
                        tvCount5.setText(JsonUtils.null2Zero("料废: ", day, "wasteCountShow"));
                        tvCount6.setText(JsonUtils.null2Zero("责废: ", day, "blameCountShow"));

                        tvGatherDay.setText(JsonUtils.null2Zero("采集数量: ", day, "gatherCountShow"));
                        // Formats weights to three decimals, for example 12.5 becomes "12.500".
                        // fastjson's getFloatValue returns 0 for a missing key, which gives
                        // "0.000".
                        DecimalFormat df = new DecimalFormat("0.000");
                        // Calling getFloatValue on a null day would throw, so the weight rows are
                        // filled only when day is present.
                        if (day != null) {
                            tvWeight1.setText(StringUtils.null2Zero("          ", df.format(day.getFloatValue("qualifiedWeightCountShow")), "kg"));
                            tvWeight2.setText(StringUtils.null2Zero("          ", df.format(day.getFloatValue("reuseWeightCountShow")), "kg"));
                        }


                        // The listener captures this response's day object and passes it to the
                        // detail screen as a Serializable extra with type "day". Each reload
                        // replaces the listener, so the screen always gets the latest data.
                        tvContent1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("day", day);
                                bundle.putString("type", "day");
                                IntentUtils.startActivity(mActivity, ReportDetailActivity.class, bundle);

                            }
                        });


                        // The plan count comes from month, and the listener is reinstalled to
                        // match the one set in initView.
                        tvPlan.setText(JsonUtils.null2Zero(month, "planNum"));
                        tvPlan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                        tvPlan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("reportUserId", userId);
                                IntentUtils.startActivity(mActivity, BeltPlanActivity.class, bundle);
                            }
                        });


                        // The month block mirrors the day block, using the same keys and labels
                        // but writing to its own views.
                        tvContent3.setText(JsonUtils.null2Zero(month, "completedCountShow"));
                        tvContent3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                        tvContent4.setText(JsonUtils.null2Zero(month, "scrappedCountShow"));
                        tvCount7.setText(JsonUtils.null2Zero("合格: ", month, "qualifiedCountShow"));
                        tvCount9.setText(JsonUtils.null2Zero("返工: ", month, "remakeCountShow"));
                        tvCount8.setText(JsonUtils.null2Zero("回用: ", month, "reuseCountShow"));
                        tvCount10.setText(JsonUtils.null2Zero("前废: ", month, "bescrappedCountShow"));
                        tvCount11.setText(JsonUtils.null2Zero("料废: ", month, "wasteCountShow"));
                        tvCount12.setText(JsonUtils.null2Zero("责废: ", month, "blameCountShow"));

                        if (month != null) {
                            tvWeight3.setText(StringUtils.null2Zero("          ", df.format(month.getFloatValue("qualifiedWeightCountShow")), "kg"));
                            tvWeight4.setText(StringUtils.null2Zero("          ", df.format(month.getFloatValue("reuseWeightCountShow")), "kg"));
                        }
                        tvGatherMonth.setText(JsonUtils.null2Zero("采集数量: ", month, "gatherCountShow"));
                        tvQualified.setText(JsonUtils.null2Zero(month, "percentOfPassShow"));

                        // The arrow points down only when both months are present and last month's
                        // raw percentOfPass is strictly higher. For example, 0.95 then 0.90 gives
                        // down, while equal values or a missing month give rise. The text shown
                        // uses percentOfPassShow instead.
                        if (preMonth != null && month != null && preMonth.getFloatValue("percentOfPass") > month.getFloatValue("percentOfPass")) {
                            ivQualified.setImageResource(R.mipmap.data_op_down);

                        } else {
                            ivQualified.setImageResource(R.mipmap.data_op_rise);
                        }

                        tvContent3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("month", month);
                                bundle.putString("type", "month");
                                IntentUtils.startActivity(mActivity, ReportDetailActivity.class, bundle);

                            }
                        });
                    } else {
                        ToastUtil.print(object.getString("msg"));
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Loads one module's content. It clears the entry's previous data, builds a GET from the
     * entry's own url with params that depend on its type, and stores the JSON reply back into the
     * entry if that entry is still at the same index.
     */
    public void getType(int position) {
        //获取type
        DataAnalysisTypeEntity entity = listData.get(position);

        // The type is turned into a string so it can be matched against the string cases below.
        final String type = entity.getType() + "";

        String url = entity.getUrl();
        final String token = (String) SPUtils.get(mActivity, "token", "");
        // The entry's url is treated as a path relative to NewBaseUrl.base.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.base + "/" + url);
        // Clearing inf and notifying right away stops the item from showing stale content while
        // the new request is pending.
        listData.get(position).setInf(null);
        adapter.notifyItemChanged(position);
        // These params go with every type. The fragment tag lets onPause and pull-to-refresh
        // cancel the request.
        request.headers("token", token)
                .params("position", position + "")
                .params("companyId", mCompanyId)
                .params("page", "1")
                .tag(this);

        // Types 0 to 3 page by NewBaseUrl.num_ten and types 4 to 8 ask for 3 rows; types 7 and 8
        // also filter by userId. Any other type is sent with only the common params, though get()
        // never passes one.
        switch (type) {
            case "0":
                Log.i("test", "getType: " + url);
                if (beltlineId != null) {
                    request.params("beltlineId", beltlineId);
                }
                request.params("limit", NewBaseUrl.num_ten);
                break;
            case "1":
                request.params("limit", NewBaseUrl.num_ten);
                break;
            case "2":
                request.params("excludeOrderStatus", "2")
                        .params("sidx", "receive_status")
                        .params("order", "ascending")
                        .params("limit", NewBaseUrl.num_ten);
                break;
            case "3":
                request.params("auditStatus", "1")
                        .params("limit", NewBaseUrl.num_ten);
                break;
            case "4":
                request.params("limit", "3")
                        .params("isfirstReport", "0")
                        .params("auditStatus", "0");
                break;
            case "5":
                request.params("limit", "3")
                        .params("privilege", "4")
                        .params("checkStatus", "0")
                        .params("sidx", "check_status")
                        .params("order", "ascending");
                break;
            case "6":
                request.params("limit", "3")
                        .params("checkStatus", "");
                break;
            case "7":
                request.params("limit", "3")
                        .params("operUserId", userId)
                        .params("statusList", "1,4");
                break;
            case "8":
                request.params("limit", "3")
                        .params("reportUserId", userId);
                break;
        }
        Log.i("test", "getType:params " + request.getParams().toString());


        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "消息详情 type:" + type + s);
                JSONObject object = JSONObject.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code,mActivity);
                if (code == 0) {
                    // position was fixed when the request was built; the result is kept only if
                    // the same entry still sits there.
                    if (position < listData.size() && listData.get(position) == entity) {
                        listData.get(position).setInf(object);
                        adapter.notifyItemChanged(position);
                    }

                } else {
                    // A non-zero code shows the server message and leaves the entry's inf cleared.
                    ToastUtil.print(object.getString("msg"));
                }
            }
        });
    }

    /**
     * The add icon is the only bound click target; it opens the options popup.
     */
    @OnClick({R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                showChooseWindow();
                break;
        }
    }

    private void showChooseWindow() {
        // The popup is built once and reused on later taps, so its item list and listener never
        // change.
        if (choosePopWindowManager == null) {
            List<TypeSelect> mList = new ArrayList<>();
            mList.add(new TypeSelect("刷新\b\b\b\b\b\b"));

            mList.add(new TypeSelect("排序"));

            choosePopWindowManager = new CustomOperationPopWindowManager(mActivity, mList
                    , new CustomOperationPopWindowManager.OnItemListener() {
                @Override
                public void OnItemListener(int index, TypeSelect type) {


                    // Index 0 reloads everything through get(); index 1 opens the sort screen for
                    // moduleType "1", and onResume reloads the list when the user returns.
                    switch (index) {
                        case 0:
                            get();
                            break;
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putString("moduleType", "1");
                            IntentUtils.startActivity(mActivity, DataSortActivity.class, bundle);
                            break;

                    }


                }
            });
            choosePopWindowManager.setTriangleGravity(5);
            choosePopWindowManager.showPopupWindow(ivAdd);
        } else {
            choosePopWindowManager.showPopupWindow(ivAdd);
        }

    }


}
