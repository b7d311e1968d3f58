/*
 * Shows the detail screen for one department plan. Each resume fetches the plan by the id from the
 * launching intent and stores the reply two ways: as a raw JSONObject and as a BeltlineplanBaseVo.
 * It then rebuilds the whole layout. initList assembles four sections and hands them, with ll, to
 * TempInfNewAdapter: a top summary card, a foldable process-progress block with two lists of
 * artline report rows, a foldable base-info block and a list of history steps. Row text is read
 * from jsonObject through dotted paths, while icons and branching use bean. The button opens the
 * plan menu for the loaded plan.
 */
package com.obrodor.ui.work.depplan;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.FoldStyleEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ArtlineReportVo;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.R;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.work.beltplan.BeltPlanActivity;
import com.obrodor.widget.CustomScrollview;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public  class DepPlanInfActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sv)
    CustomScrollview sv;
    /**
     * Raw info object from the last successful response. Every TemplateInfBean, StepBean and
     * JsonUtils lookup reads it through dotted paths such as productEntity.productName.
     */
    JSONObject jsonObject;
    private TempInfNewAdapter adapter;

    @BindView(R.id.btn_ok)
    Button btnOk;


    /**
     * Holds at most one plan, the loaded bean, and is cleared and refilled on each successful get.
     * It stays empty until the first successful response arrives, so a click before then passes an
     * empty list.
     */
    private List<BeltlineplanBaseVo> listSelect = new ArrayList<>();
    /**
     * Artline report rows for the first progress list. Each load replaces this with a new list,
     * and initList then builds fresh adapters over it.
     */
    private List<ArtlineReportVo> listArt = new ArrayList<>();
    /**
     * Order id of the row to highlight in the first artline list. It is compared with equals, so a
     * null value matches no row.
     */
    Long lastOrderId;
    private List<ArtlineReportVo> listOther = new ArrayList<>();
    /**
     * Typed copy of the same info object. It is null until the first successful load, and initList
     * stops early with an error toast while it is null.
     */
    private BeltlineplanBaseVo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_btn);
        // Binding must come before initIntent, which writes to btnOk; without it btnOk would still
        // be null there.
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initView() {
        // The screen kind is set before the toolbar is initialised with that kind's detail title.
        baseEnum = BaseEnum.DEPPLAN;
        initToolBar(baseEnum.detail());
    }

    /**
     * Loading on every resume, not only in onCreate, refreshes the data when returning from the
     * previous-plan screen, the progress screen or anything the menu opened.
     */
    @Override
    protected void onResume() {
        super.onResume();

        get();
    }

    /**
     * Rebuilds all content from bean and jsonObject. The null check matters because getTopView and
     * initArtlineView both dereference bean.
     */
    private void initList() {
        if (bean == null) {
            ToastUtil.error(getApplicationContext(), "获取信息失败，请稍后再试");
            return;
        }
        // Old children are removed first so that repeated loads do not stack copies of the
        // sections.
        ll.removeAllViews();

        List<TemplateInfBean> topBeans = new ArrayList<>();

        topBeans.add(new TemplateInfBean(getTopView()));
        TempFoldNewAdapter topAdapter = new TempFoldNewAdapter(topBeans, null, false, false);

        List<TemplateInfBean> beans = new ArrayList<>();
        beans.add(new TemplateInfBean("计划单号", jsonObject, "planCode"));
        beans.add(new TemplateInfBean("部门名称", jsonObject, "beltlineEntity.departmentName"));

        TemplateInfBean startTime = new TemplateInfBean("派工起止日期", jsonObject, "sendworkStartEndDateStr");
        // Overdue takes precedence. A plan that is both overdue and warned shows only the overdue
        // icon, and a plan that is neither shows no icon.
        if (bean.isOutTime()) {
            startTime.setTitleImgSrc(R.mipmap.ico_depplan_overdue);
        }else if (bean.isBeltlineplanWarning()){
            startTime.setTitleImgSrc(R.mipmap.ico_depplan_delay);

        }

        beans.add(startTime);
        beans.add(new TemplateInfBean("生产天数", jsonObject, "workDay"));


        beans.add(new TemplateInfBean("工艺线路名称", jsonObject, "operationArtlineStrShow"));
        beans.add(new TemplateInfBean("计数工序", jsonObject, "technologyOrderIdShow.orderName"));
        beans.add(new TemplateInfBean("圈别", jsonObject, "productEntity.circleTypeName"));
        beans.add(new TemplateInfBean("交货日期", jsonObject, "deliveryTimeStr"));
        beans.add(new TemplateInfBean("客户", jsonObject, "customerInfoEntity.name"));
        beans.add(new TemplateInfBean("供应商", jsonObject, "materialRequireIdShow"));

        beans.add(new TemplateInfBean("材质", jsonObject, "materialIdShow"));
        beans.add(new TemplateInfBean("备注", jsonObject, "remark"));
        beans.add(new TemplateInfBean("异常完工类型", jsonObject, "completeTypesShow"));
        beans.add(new TemplateInfBean("完工说明", jsonObject, "completeNote"));
        // The previous-plan row is added only when the plan has a redistribution source; its value
        // is that source's product name.
        if (bean.getRedistributionIdVo() != null) {

            TemplateInfBean templateInfBean = new TemplateInfBean("前计划", jsonObject, "redistributionIdVo.productEntity.productName") {

                @Override
                public void click(TemplateInfBean bean) {
                    // Opens another instance of this screen for the source plan, putting the
                    // source id and status from jsonObject, each passed through null2Empty, into
                    // the bundle.
                    super.click(bean);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", StringUtils.null2Empty(JsonUtils.get(DepPlanInfActivity.this.jsonObject, "redistributionIdVo.id")));
                    bundle.putString("status", StringUtils.null2Empty(JsonUtils.get(DepPlanInfActivity.this.jsonObject, "redistributionIdVo.status")));

                    IntentUtils.startActivity(DepPlanInfActivity.this, DepPlanInfActivity.class, bundle);
                }
            };
            // Blue text marks the value as a clickable link.
            templateInfBean.setMRightTextColor(getResources().getColor(R.color.button_blue));
            // Any non-zero delete flag, not only one specific value, adds the deleted icon to the
            // row title.
            if (bean.getRedistributionIdVo().getDeleteFlag() != 0) {
                templateInfBean.setTitleImgSrc(R.mipmap.ico_beltplan_deleted);
            }


            beans.add(templateInfBean);
        }


        List<TemplateInfBean> beans4 = new ArrayList<>();
        // The progress block is one custom view, wrapped in its own fold section.
        TemplateInfBean beans3 = new TemplateInfBean(initArtlineView(), false);
        beans4.add(beans3);
        TempFoldNewAdapter artlineFoldAdapter = new TempFoldNewAdapter(beans4, "工艺进度", FoldStyleEnum.WHITE, false, false);


        TempFoldNewAdapter baseInfoAdapter = new TempFoldNewAdapter(beans, "基础信息", FoldStyleEnum.WHITE, false, false);


        List<TemplateInfBean> beans2 = new ArrayList<>();
        List<StepBean> mlist = new ArrayList<>();

        // Seven steps in fixed order. Each pairs a user-name path with a time path in jsonObject.
        mlist.add(new StepBean("创建", jsonObject, "createUserName", "createTime"));
        mlist.add(new StepBean("修改", jsonObject, "updateUserName", "updateTime"));
        mlist.add(new StepBean("审核", jsonObject, "auditUser.realName", "auditTime"));
        mlist.add(new StepBean("完工", jsonObject, "allCompleteUser.realName", "allCompleteTime"));
        mlist.add(new StepBean("暂停", jsonObject, "stopUser.realName", "stopTime"));
        mlist.add(new StepBean("继续", jsonObject, "restartUser.realName", "restartTime"));
        mlist.add(new StepBean("恢复", jsonObject, "continueUser.realName", "continueTime"));

        beans2.add(new TemplateInfBean(mlist));


        TempFoldNewAdapter stepAdapter = new TempFoldNewAdapter(beans2, null, false, false);
        // The sections are passed in this order: summary card, progress fold, base-info fold,
        // steps.
        adapter = new TempInfNewAdapter(this, ll, Arrays.asList(topAdapter, artlineFoldAdapter, baseInfoAdapter, stepAdapter));


    }


    /**
     * Inflates the progress block. It has a header with the artline name and a link to
     * ArtlineProgressActivity. Below that are a first list over listArt with position labels and
     * highlighting, and a second list over listOther with plain rows. The adapters capture
     * whatever lists get last stored.
     */
    private View initArtlineView() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.layout_recycleview_content_double_dep_artline, null);
        RecyclerView recyclerView = (RecyclerView) view1.findViewById(R.id.layoutRecycleView);
        RecyclerView recyclerView2 = (RecyclerView) view1.findViewById(R.id.layoutRecycleView2);
        TextView tv_noData = (TextView) view1.findViewById(R.id.tv_noData);
        TextView tv_title = (TextView) view1.findViewById(R.id.tv_title);
        TextView tv_jump = (TextView) view1.findViewById(R.id.tv_jump);
        // Only listArt decides the empty-state text; an empty listOther does not show it.
        if (listArt!=null&&listArt.size()!=0){
            ViewUtil.gone(tv_noData);
        }else {
            ViewUtil.visible(tv_noData);

        }
        tv_title.setText(bean.getOperationArtlineStrShow());
        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole plan goes to the progress screen as a Serializable extra under the key
                // bean.
                bundle.putSerializable("bean", bean);
                IntentUtils.startActivity(mActivity, ArtlineProgressActivity.class, bundle);

            }
        });
        LinearLayout.LayoutParams params_rv = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        LinearLayout.LayoutParams params_rv_2 = (LinearLayout.LayoutParams) recyclerView2.getLayoutParams();

        // Both lists get an 8 dp top margin converted to pixels, and setLayoutParams applies the
        // changed params again.
        params_rv.setMargins(0, DensityUtil.dip2px(8), 0, 0);
        params_rv_2.setMargins(0, DensityUtil.dip2px(8), 0, 0);
        recyclerView.setLayoutParams(params_rv);
        recyclerView2.setLayoutParams(params_rv_2);

        CommonAdapter<ArtlineReportVo> artlineAdapter = new CommonAdapter<ArtlineReportVo>(this, R.layout.item_vertical_artline, listArt) {
            @Override
            protected void convert(ViewHolder holder, ArtlineReportVo s, int position) {
                holder.setText(R.id.tv_title, s.getOrderIdShow());
                // The latest report date is formatted as month-day, with a slash passed as the
                // fallback text.
                holder.setText(R.id.tv_time, StringUtils.subString("最新报工: ", StringUtils.null2MyText(TimeUtil.dateToString(s.getMaxReportTime(), "MM-dd"), "/")));


                TextView tv_num = (TextView) holder.getView(R.id.tv_num);
                TextView tv_num_select = (TextView) holder.getView(R.id.tv_num_select);
                ImageView iv = (ImageView) holder.getView(R.id.iv);
                ImageView iv_num_select = (ImageView) holder.getView(R.id.iv_num_select);
                // A one-row list gets the single label and hides the down arrow. Otherwise row 0
                // gets the first label, the last row gets the last label with its arrow hidden,
                // and any other row gets its 1-based number; position 2 of 5, for example, shows
                // 3. The single-row test must come first, since row 0 is also the last row there.
                if (position == 0 && listArt.size() == 1) {
                    tv_num.setText("单");
                    iv.setVisibility(View.INVISIBLE);


                } else if (position == 0) {
                    tv_num.setText("首");
                    iv.setVisibility(View.VISIBLE);


                } else if (position == listArt.size() - 1) {
                    tv_num.setText("末");
                    iv.setVisibility(View.INVISIBLE);


                } else {
                    tv_num.setText(position + 1 + "");
                    iv.setVisibility(View.VISIBLE);


                }
                // The highlighted label copies the plain one, so swapping their visibility keeps
                // the same text.
                tv_num_select.setText(tv_num.getText());


                // The row whose order id equals lastOrderId swaps to the highlighted label and a
                // blue arrow; other rows get a gray arrow. Operation type 3 selects one arrow
                // icon, and any other type selects the single variant.
                if (s.getOrderId().equals(lastOrderId)) {
                    tv_num.setVisibility(View.INVISIBLE);
                    tv_num_select.setVisibility(View.VISIBLE);
                    if (s.getOperationType()==3) {
                        iv.setImageResource(R.mipmap.ico_depplan_artline_down_blue);
                    }else {
                        iv.setImageResource(R.mipmap.ico_depplan_artline_down_blue_single);
                    }
                    // If this row is also the plan's counting order, the visible label is blanked
                    // and the count icon is shown instead, white on the highlighted style.
                    if (s.getOrderId().equals(bean.getTechnologyOrderCalculateId())) {
                        tv_num_select.setText("");
                        iv_num_select.setVisibility(View.VISIBLE);
                        iv_num_select.setImageResource(R.mipmap.ico_depplan_count_white);
                    } else {
                        iv_num_select.setVisibility(View.GONE);
                    }

                } else {
                    tv_num_select.setVisibility(View.INVISIBLE);
                    tv_num.setVisibility(View.VISIBLE);
                    if (s.getOperationType()==3) {
                        iv.setImageResource(R.mipmap.ico_depplan_artline_down_gray);
                    }else {
                        iv.setImageResource(R.mipmap.ico_depplan_artline_downs_gray_single);
                    }

                    // Same counting-order check as the highlighted branch, but using the black
                    // icon on the plain label.
                    if (s.getOrderId().equals(bean.getTechnologyOrderCalculateId())) {
                        tv_num.setText("");
                        iv_num_select.setVisibility(View.VISIBLE);
                        iv_num_select.setImageResource(R.mipmap.ico_depplan_count_black);
                    } else {
                        iv_num_select.setVisibility(View.GONE);
                    }
                }


                // The second span argument marks 14 as dp, not pixels. The hint only shows when
                // the completed-count text set below is empty.
                SpannableString s1 = new SpannableString("未报工");
                //控制字体的大小
                s1.setSpan(new AbsoluteSizeSpan(14, true), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getView(R.id.tv_report)).setHint(s1);
                holder.setText(R.id.tv_report, s.getCompletedCountShow());
            }


        };
        // Rows of the other artline list show only the title, latest report date and completed
        // count, with no labels or highlighting.
        CommonAdapter<ArtlineReportVo> artlineAdapter2 = new CommonAdapter<ArtlineReportVo>(this, R.layout.item_vertical_artlineother, listOther) {
            @Override
            protected void convert(ViewHolder holder, ArtlineReportVo s, int position) {
                holder.setText(R.id.tv_title, s.getOrderIdShow());
                holder.setText(R.id.tv_time, StringUtils.subString("最新报工: ", StringUtils.null2MyText(TimeUtil.dateToString(s.getMaxReportTime(), "MM-dd"), "/")));


                holder.setText(R.id.tv_report, s.getCompletedCountShow());



            }


        };

        recyclerView.setAdapter(artlineAdapter);
        recyclerView2.setAdapter(artlineAdapter2);
        // The first list's manager refuses vertical scrolling, so that list never scrolls on its
        // own; the second list keeps default scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView2.setLayoutManager(manager2);

        return view1;
    }

    /**
     * Builds the summary card from jsonObject: product name, code, category, material type, spec,
     * planned quantity, unit and production counts. Status badges are styled by
     * BeltPlanActivity.setCardStyle.
     */
    private View getTopView() {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_view_beltplan_inf, null);
        final TabLayout tl_1 = (TabLayout) v.findViewById(R.id.tl);
        // Tab texts are set only when the product entity exists; otherwise the tabs keep their
        // inflated texts.
        if (bean.getProductEntity() != null) {
            tl_1.getTabAt(0).setText(StringUtils.twoString("主单位", bean.getProductEntity().getUnitName()));
            tl_1.getTabAt(1).setText(StringUtils.twoString("辅助单位", bean.getProductEntity().getAssistUnitName()));
        }

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        ViewUtil.gone(v.findViewById(R.id.rl_gather));
        // The listener reacts only to tab changes, so the same fields are also filled directly
        // below with the tab-0 values for the first display.
        tl_1.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows piece counts in all eight fields. The other tab shows weights only
                // for qualified and reuse, and a slash elsewhere; switching to it, for example,
                // turns tv_num3 from completedCount into a slash.
                if (tab.getPosition() == 0) {
                    ((TextView) v.findViewById(R.id.tv_num3)).setText(JsonUtils.null2Zero(jsonObject, "completedCount"));
                    ((TextView) v.findViewById(R.id.tv_num4)).setText(JsonUtils.null2Zero(jsonObject, "qualifiedCount"));

                    ((TextView) v.findViewById(R.id.tv_num5)).setText(JsonUtils.null2Zero(jsonObject, "reuseCount"));
                    ((TextView) v.findViewById(R.id.tv_num6)).setText(JsonUtils.null2Zero(jsonObject, "remakeCount"));
                    ((TextView) v.findViewById(R.id.tv_num7)).setText(JsonUtils.null2Zero(jsonObject, "scrappedCount"));
                    ((TextView) v.findViewById(R.id.tv_num8)).setText(JsonUtils.null2Zero(jsonObject, "bescrappedCount"));
                    ((TextView) v.findViewById(R.id.tv_num9)).setText(JsonUtils.null2Zero(jsonObject, "wasteCount"));
                    ((TextView) v.findViewById(R.id.tv_num10)).setText(JsonUtils.null2Zero(jsonObject, "blameCount"));
                } else {
                    ((TextView) v.findViewById(R.id.tv_num3)).setText("/");
                    ((TextView) v.findViewById(R.id.tv_num4)).setText(JsonUtils.null2Zero(jsonObject, "qualifiedWeightCount"));
                    ((TextView) v.findViewById(R.id.tv_num5)).setText(JsonUtils.null2Zero(jsonObject, "reuseWeightCount"));
                    ((TextView) v.findViewById(R.id.tv_num6)).setText("/");
                    ((TextView) v.findViewById(R.id.tv_num7)).setText("/");
                    ((TextView) v.findViewById(R.id.tv_num8)).setText("/");
                    ((TextView) v.findViewById(R.id.tv_num9)).setText("/");
                    ((TextView) v.findViewById(R.id.tv_num10)).setText("/");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ((TextView) v.findViewById(R.id.tv_num3)).setText(JsonUtils.null2Zero(jsonObject, "completedCount"));
        ((TextView) v.findViewById(R.id.tv_num4)).setText(JsonUtils.null2Zero(jsonObject, "qualifiedCount"));

        ((TextView) v.findViewById(R.id.tv_num5)).setText(JsonUtils.null2Zero(jsonObject, "reuseCount"));
        ((TextView) v.findViewById(R.id.tv_num6)).setText(JsonUtils.null2Zero(jsonObject, "remakeCount"));
        ((TextView) v.findViewById(R.id.tv_num7)).setText(JsonUtils.null2Zero(jsonObject, "scrappedCount"));
        ((TextView) v.findViewById(R.id.tv_num8)).setText(JsonUtils.null2Zero(jsonObject, "bescrappedCount"));
        ((TextView) v.findViewById(R.id.tv_num9)).setText(JsonUtils.null2Zero(jsonObject, "wasteCount"));
        ((TextView) v.findViewById(R.id.tv_num10)).setText(JsonUtils.null2Zero(jsonObject, "blameCount"));
        ((TextView) v.findViewById(R.id.tv_title)).setText(JsonUtils.null2无(jsonObject, "productEntity.productName"));
        ((TextView) v.findViewById(R.id.tv_content)).setText(JsonUtils.null2无(jsonObject, "productEntity.productCode"));
        ((TextView) v.findViewById(R.id.tv_content2)).setText(JsonUtils.null2MyText(jsonObject, "productEntity.categoryCodeName"));
        ((TextView) v.findViewById(R.id.tv_content3)).setText(JsonUtils.null2MyText(jsonObject, "productEntity.materialTypeName"));
        ((TextView) v.findViewById(R.id.tv_content4)).setText(JsonUtils.null2MyText(jsonObject, "productEntity.specModel"));
        ((TextView) v.findViewById(R.id.tv_num1)).setText(JsonUtils.null2Zero(jsonObject, "planNum"));
        ((TextView) v.findViewById(R.id.tv_unit)).setText(JsonUtils.null2Zero(jsonObject, "productEntity.unitName"));


        ((TextView) v.findViewById(R.id.tv_num_gather)).setText(JsonUtils.null2Zero(jsonObject, "gatherCount"));
        // Badge styling comes from the belt plan screen, which takes the plan and four badge
        // buttons.
        BeltPlanActivity.setCardStyle(this, bean, (SuperButton) v.findViewById(R.id.iv1), (SuperButton) v.findViewById(R.id.iv2), (SuperButton) v.findViewById(R.id.iv), (SuperButton) v.findViewById(R.id.iv4));

        return v;
    }


    /**
     * Reads the plan id and status from the launching intent. Views must already be bound, since
     * this also sets the button text.
     */
    private void initIntent() {
        status = getIntent().getStringExtra("status");
        id_2 = getIntent().getStringExtra("id");
        btnOk.setText("操作");

    }

    /**
     * Fetches the plan details, appending the id to the request path and also sending it, with the
     * token, as parameters. The response code is passed to ViewUtil.lagout before branching. Code
     * 0 refreshes all state and rebuilds the page; any other code shows the server's msg text.
     */
    public void get() {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.depplan_inf_all + id_2).
                params("token", token).params("id", id_2);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject parseObject = JSON.parseObject(s);

                int result = parseObject.getInteger("code");
                ViewUtil.lagout(result, getApplicationContext());
                if (result == 0) {
                    listSelect.clear();
                    // The info object is parsed twice: as a raw JSONObject for path lookups and as
                    // a BeltlineplanBaseVo for typed checks.
                    jsonObject = JSON.parseObject(parseObject.getString("info"));
                    bean = JSON.parseObject(parseObject.getString("info"), BeltlineplanBaseVo.class);

                    JSONObject artlineReport = JSON.parseObject(parseObject.getString("artlineReport"));
                    // Null array entries are dropped while parsing, and the result is copied into
                    // a new ArrayList.
                    listArt = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(artlineReport.getString("artlineList"), ArtlineReportVo.class));
                    listOther = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(artlineReport.getString("otherArtlineList"), ArtlineReportVo.class));
                    lastOrderId = artlineReport.getLong("lastOrderId");

                    // The loaded plan becomes the only selected item and is marked checked.
                    listSelect.add(bean);
                    bean.setCheckStatus(true);

                    // Rebuilding runs last, after every field initList reads (bean, jsonObject,
                    // listArt, listOther, lastOrderId) has been set.
                    initList();
                } else {
                    ToastUtil.error(getApplicationContext(), parseObject.getString("msg"));

                }


            }

        });


    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Opens the plan action menu for listSelect, with "0" as the third argument and get as the
        // callback, so the menu can trigger a reload of this page.
        DepPlanActivity.selectMenu(mActivity, listSelect, "0", this::get);

    }
}
