/*
 * Shows the details of one production-line plan, fetched by the id passed in the launching intent,
 * and lets the user act on it from a bottom button. Each time the screen resumes, get() requests
 * the plan and stores the same info both as raw JSON (jsonObject) and as a typed bean, together
 * with its report and message lists. It then calls initList(), which clears the container ll and
 * rebuilds it from folding sections: a top card, base info, messages, reports when the plan has
 * them, and a timeline of steps. Deleting a message and the action menu both call get() again, so
 * the whole page is rebuilt from fresh server data after any change.
 */
package com.obrodor.ui.work.beltplan;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.BeltlineplanReportVo;
import com.obrodor.JavaBean.CommonLeaveMessageEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.work.depplan.DepPlanInfActivity;
import com.obrodor.widget.CustomScrollview;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fields such as status, id_2, token, userId, baseEnum and mActivity are not declared here; they
 * are inherited and are filled by initIntent() and initView().
 */
public class BeltPlanInfActivity extends ToolBarActivity {
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.sv)
    CustomScrollview sv;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Built anew on each initList() call with ll as its container; the previous instance is simply
     * replaced.
     */
    private TempInfNewAdapter adapter;
    private List<CommonLeaveMessageEntity> messageVoList;
    private List<BeltlineplanReportVo> reportVoList;
    /**
     * Raw "info" object of the last response. Rows read values from it by dotted paths such as
     * "productEntity.productName", so it must hold the same response that bean was parsed from.
     */
    JSONObject jsonObject;
    private BeltlineplanBaseVo bean;
    /**
     * Holds at most the current plan, marked as checked, so the shared action menu can treat this
     * screen like a list with one selected item. It stays empty until the first successful
     * response.
     */
    private List<BeltlineplanBaseVo> listSelect = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_btn);
        ButterKnife.bind(this);
        // initIntent() runs after ButterKnife.bind because it writes to btnOk, which is null
        // before binding.
        initIntent();
        initView();
    }

    private void initView() {
        baseEnum = BaseEnum.BELTPLAN;
        initToolBar(baseEnum.detail());
    }

    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initList() {
        // bean is only assigned in get(); if it is null, the views already in ll are left
        // untouched and a toast is shown.
        if (bean == null) {
            ToastUtil.error(getApplicationContext(), "获取信息失败，请稍后再试");
            return;
        }
        // TempInfNewAdapter adds its views into ll, so the old views must be removed first or each
        // refresh would append a second copy of the page.
        ll.removeAllViews();
        List<TemplateInfBean> topList = new ArrayList<>();

        topList.add(new TemplateInfBean(getTopView()));
        TempFoldNewAdapter topAdapter = new TempFoldNewAdapter(topList, null, false, false);

        List<TemplateInfBean> baseList = new ArrayList<>();
        baseList.add(new TemplateInfBean("部门名称", jsonObject, "beltlineEntity.departmentName"));
        baseList.add(new TemplateInfBean("产线名称", jsonObject, "beltlineEntity.beltlineName"));
        // The linked workshop plan row is shown in blue and acts as a link; tapping it opens
        // DepPlanInfActivity for bean.getPlanBaseId(), but only if the user has the look
        // permission for that module, and shows a toast otherwise.
        TemplateInfBean bean2 = new TemplateInfBean("关联车间计划", jsonObject, "planBaseIdShow");
        bean2.setMRightTextColor(getResources().getColor(R.color.button_blue));
        bean2.setCallback(new ActionCallback() {
            @Override
            public void run() {
                if (PermissonUtils.contains(BaseEnum.DEPPLAN.has(PermEnum.LOOK))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + bean.getPlanBaseId());
                    IntentUtils.startActivity(mActivity, DepPlanInfActivity.class, bundle);
                } else {
                    ToastUtil.error("暂无权限");
                }
            }
        });
        baseList.add(bean2);
        baseList.add(new TemplateInfBean("操作工", jsonObject, "operUserNames"));
        baseList.add(new TemplateInfBean("工序名称", jsonObject, "operateOrderIdShow"));
        baseList.add(new TemplateInfBean("上道工序库存", JsonUtils.null2Zero(jsonObject, "preOrderInventoryQuantity",0)));
        baseList.add(new TemplateInfBean("圈别", jsonObject, "productEntity.circleTypeName"));
        baseList.add(new TemplateInfBean("版本号", jsonObject, "productEntity.version"));
        TemplateInfBean workDateBean = new TemplateInfBean("派工起止日期", jsonObject, "sendworkStartEndDateStr");
        // Overdue takes priority over the delay warning: a plan that is both gets only the overdue
        // icon, and a plan that is neither gets no icon.
        if (bean.isOutTime()) {
            workDateBean.setTitleImgSrc(R.mipmap.ico_depplan_overdue);
        } else if (bean.isBeltlineplanWarning()) {
            workDateBean.setTitleImgSrc(R.mipmap.ico_depplan_delay);
        }
        baseList.add(workDateBean);
        baseList.add(new TemplateInfBean("入库日期", jsonObject, "inDateStr"));
        baseList.add(new TemplateInfBean("客户", jsonObject, "customerInfoEntity.name"));
        baseList.add(new TemplateInfBean("供应商", jsonObject, "materialRequireIdShow"));
        baseList.add(new TemplateInfBean("材质", jsonObject, "materialIdShow"));
        baseList.add(new TemplateInfBean("备注", jsonObject, "$.remark"));
        baseList.add(new TemplateInfBean("异常完工类型", jsonObject, "completeTypesShow"));
        baseList.add(new TemplateInfBean("完工说明", jsonObject, "completeNote"));

        baseList.add(new TemplateInfBean("日产能", jsonObject, "dayOnDate"));
        baseList.add(new TemplateInfBean("理论生产天数", jsonObject, "theoryWorkDay"));
        // status here is the string passed in the intent, not bean's numeric status. Only for "2"
        // or "3" is the actual day count read from the JSON; any other value shows "/".
        if (status.equals("2") || status.equals("3")) {
            baseList.add(new TemplateInfBean("实际生产天数", jsonObject, "allDay"));
        } else {
            baseList.add(new TemplateInfBean("实际生产天数", "/"));
        }
        // The previous-plan row appears only when this plan was split off from another one. Inside
        // click the parameter named bean shadows the field, so the JSON is reached through
        // BeltPlanInfActivity.this. The id and status, with nulls turned into empty strings, open
        // another instance of this activity.
        if (bean.getRedistributionIdVo() != null) {
            TemplateInfBean rediBean = new TemplateInfBean("前计划", jsonObject, "redistributionIdVo.productEntity.productName") {
                @Override
                public void click(TemplateInfBean bean) {
                    super.click(bean);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", StringUtils.null2Empty(JsonUtils.get(BeltPlanInfActivity.this.jsonObject, "redistributionIdVo.id")));
                    bundle.putString("status", StringUtils.null2Empty(JsonUtils.get(BeltPlanInfActivity.this.jsonObject, "redistributionIdVo.status")));
                    IntentUtils.startActivity(BeltPlanInfActivity.this, BeltPlanInfActivity.class, bundle);
                }
            };
            rediBean.setMRightTextColor(getResources().getColor(R.color.button_blue));
            // Any non-zero deleteFlag marks the previous plan with a deleted icon, but the row
            // still stays clickable.
            if (bean.getRedistributionIdVo().getDeleteFlag()!=0){
                rediBean.setTitleImgSrc(R.mipmap.ico_beltplan_deleted);
            }
            baseList.add(rediBean);
        }
        if (bean.getRedistributionChildren() != null) {
            // Each child plan becomes one blue, clickable row showing its product name. Only the
            // first row carries the label, and only the last draws a separator, so the rows read
            // as one group. With 3 children the labels are "重分配计划", "", "" and the line appears
            // under the third row only.
            for (int i = 0; i < bean.getRedistributionChildren().size(); i++) {
                // Captured as final so the row's click can read this child's id and status later,
                // after the loop has moved on.
                final BeltlineplanBaseVo tempBean = bean.getRedistributionChildren().get(i);
                String s = i == 0 ? "重分配计划" : "";
                TemplateInfBean b = new TemplateInfBean(s, bean.getRedistributionChildren().get(i).getProductEntity().getProductName()) {
                    @Override
                    public void click(TemplateInfBean bean3) {
                        super.click(bean3);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", StringUtils.null2Empty(JsonUtils.get(tempBean, "id")));
                        bundle.putString("status", StringUtils.null2Empty(JsonUtils.get(tempBean, "status")));
                        IntentUtils.startActivity(BeltPlanInfActivity.this, BeltPlanInfActivity.class, bundle);
                    }
                };
                if (i == bean.getRedistributionChildren().size() - 1) {
                    b.setLine(true);
                } else {
                    b.setLine(false);
                }
                b.setMRightTextColor(getResources().getColor(R.color.button_blue));
                baseList.add(b);
            }
        }
        TempFoldNewAdapter baseAdapter = new TempFoldNewAdapter(baseList, "基础信息", FoldStyleEnum.WHITE, false, false);

        List<TemplateInfBean> commentList = new ArrayList<>();
        commentList.add(new TemplateInfBean(initCommentsConentView(), false));
        TempFoldNewAdapter commentAdapter = new TempFoldNewAdapter(commentList, "留言信息", FoldStyleEnum.WHITE, false, false);

        List<TemplateInfBean> reportList = new ArrayList<>();
        reportList.add(new TemplateInfBean(initReportsConentView(), false));
        TempFoldNewAdapter reportAdapter = new TempFoldNewAdapter(reportList, "报工信息", FoldStyleEnum.WHITE, false, false);

        List<TemplateInfBean> stepList = new ArrayList<>();
        List<StepBean> stepBeans = new ArrayList<>();
        // Each step pairs a user path with a time path in the JSON. The stage labels are create,
        // modify, audit, complete, pause, continue and resume.
        stepBeans.add(new StepBean("创建", jsonObject, "createUserName", "createTime"));
        stepBeans.add(new StepBean("修改", jsonObject, "updateUserName", "updateTime"));
        stepBeans.add(new StepBean("审核", jsonObject, "auditUser.realName", "auditTime"));
        stepBeans.add(new StepBean("完工", jsonObject, "allCompleteUser.realName", "allCompleteTime"));
        stepBeans.add(new StepBean("暂停", jsonObject, "stopUser.realName", "stopTime"));
        stepBeans.add(new StepBean("继续", jsonObject, "restartUser.realName", "restartTime"));
        stepBeans.add(new StepBean("恢复", jsonObject, "continueUser.realName", "continueTime"));
        stepList.add(new TemplateInfBean(stepBeans));
        TempFoldNewAdapter stepAdapter = new TempFoldNewAdapter(stepList, null, false, false);

        // The report section is left out when the plan has status 0, or status 1 with no reports.
        // Status 1 with 2 reports shows five sections, and status 1 with none shows four.
        if (bean.getStatus() == 0 || (bean.getStatus() == 1 && reportVoList.size() == 0)) {
            adapter = new TempInfNewAdapter(this, ll, Arrays.asList(new TempInterface[]{
                    topAdapter,
                    baseAdapter,
                    commentAdapter,
                    stepAdapter
            }));
        } else {
            adapter = new TempInfNewAdapter(this, ll, Arrays.asList(new TempInterface[]{
                    topAdapter,
                    baseAdapter,
                    commentAdapter,
                    reportAdapter,
                    stepAdapter
            }));
        }

    }

    /**
     * Builds the report list view that is embedded in the "报工信息" section. Each row shows counts
     * under two tabs, the reporter, shift, time range, batch, status badge and an expand/collapse
     * toggle.
     */
    private View initReportsConentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_recycleview_content, null);
        RecyclerView recyclerView = view.findViewById(R.id.layoutRecycleView);
        TextView tv_noData = view.findViewById(R.id.tv_noData);
        // The no-data text is shown when there is no report; the list itself is still created,
        // just empty.
        if (reportVoList == null || reportVoList.size() == 0) {
            ViewUtil.visible(tv_noData);
        } else {
            tv_noData.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // The list gets a top margin of 12 dp, converted to pixels for the current screen density.
        layoutParams.setMargins(0, DensityUtil.dip2px(this, 12), 0, 0);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setAdapter(new CommonAdapter<BeltlineplanReportVo>(this, R.layout.item_vertical_reportsview, reportVoList) {

            @Override
            protected void convert(ViewHolder holder, BeltlineplanReportVo bean, int i) {
                final SuperButton sb_status = holder.getView(R.id.sb_status);
                final TabLayout tab = holder.getView(R.id.tab);
                holder.setText(R.id.tv_create_time, TimeUtil.dateToString(bean.getCreateTime(), "MM-dd HH:mm"));
                holder.setText(R.id.tv_report, bean.getCreateUserName());
                holder.setText(R.id.tv_gatherCount, StringUtils.null2Zero(bean.getGatherCountShow()));
                // Tab 0 shows piece counts with nulls passed through null2Null. Tab 1 shows only
                // the qualified and reuse weights, and every other count becomes "/".
                tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        switch (tab.getPosition()) {
                            case 0:
                                holder.setText(R.id.tv_completedCount, StringUtils.null2Null(bean.getCompletedCountShow()));
                                holder.setText(R.id.tv_qualifiedCount, StringUtils.null2Null(bean.getQualifiedCountShow()));
                                holder.setText(R.id.tv_remakeCount, StringUtils.null2Null(bean.getRemakeCountShow()));
                                holder.setText(R.id.tv_reuseCount, StringUtils.null2Null(bean.getReuseCountShow()));
                                holder.setText(R.id.tv_scrappedCount, StringUtils.null2Null(bean.getScrappedCountShow()));
                                holder.setText(R.id.tv_bescrappedCount, StringUtils.null2Null(bean.getBescrappedCountShow()));
                                holder.setText(R.id.tv_wasteCount, StringUtils.null2Null(bean.getWasteCountShow()));
                                holder.setText(R.id.tv_blameCount, StringUtils.null2Null(bean.getBlameCountShow()));
                                break;
                            case 1:
                                holder.setText(R.id.tv_completedCount, "/");
                                holder.setText(R.id.tv_qualifiedCount, StringUtils.null2MyText(StringUtils.null2Zero(bean.getQualifiedWeightCountShow()), "/"));
                                holder.setText(R.id.tv_remakeCount, "/");
                                holder.setText(R.id.tv_reuseCount, StringUtils.null2MyText(StringUtils.null2Null(bean.getReuseWeightCountShow()), "/"));
                                holder.setText(R.id.tv_scrappedCount, "/");
                                holder.setText(R.id.tv_bescrappedCount, "/");
                                holder.setText(R.id.tv_wasteCount, "/");
                                holder.setText(R.id.tv_blameCount, "/");
                                break;
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
                // onTabSelected does not fire for a tab that is already selected. Selecting tab 1
                // and then tab 0 makes sure the tab-0 listener runs and fills the count fields
                // when the row is bound.
                tab.getTabAt(1).select();
                tab.getTabAt(0).select();

                holder.setText(R.id.tv_reportUser, JsonUtils.get(bean, "reportUser.realName"));
                holder.setText(R.id.tv_shift, JsonUtils.get(bean, "shiftEntity.shiftName"));

                // Both ends are formatted as "MM-dd HH:mm" and joined with " ~ ".
                holder.setText(R.id.tv_startTime_endTime, TimeUtil.dateToString(TimeUtil.getDate(bean.getStartTime()), "MM-dd HH:mm")
                        + " ~ " + TimeUtil.dateToString(TimeUtil.getDate(bean.getEndTime()), "MM-dd HH:mm"));
                holder.setText(R.id.tv_batchNum, bean.getBatchNum());
                holder.setText(R.id.tv_operationTimes, StringUtils.null2Null(bean.getOperationTimes()));
                holder.setText(R.id.tv_description, bean.getDescription());
                // Report status 0 gets the yellow badge colours and 1 the blue ones. Any other
                // status keeps the colours from the layout, and setUseShape() then applies
                // whatever shape colours were set.
                switch (bean.getStatus()) {
                    case 0:
                        sb_status.setTextColor(getResources().getColor(R.color.beltplan_yellow));
                        sb_status.setShapeSolidColor(getResources().getColor(R.color.beltplan_yellow_a));
                        sb_status.setShapeStrokeColor(getResources().getColor(R.color.beltplan_yellow_b));
                        break;
                    case 1:
                        sb_status.setTextColor(getResources().getColor(R.color.beltplan_blue));
                        sb_status.setShapeSolidColor(getResources().getColor(R.color.beltplan_blue_a));
                        sb_status.setShapeStrokeColor(getResources().getColor(R.color.beltplan_blue_b));
                        break;
                }
                sb_status.setUseShape();
                sb_status.setText(bean.getStatusName());

                // The first row gets the blue dot and time background. The last row hides its
                // bottom connector, so the timeline ends at the final item.
                if (i == 0) {
                    holder.setImageResource(R.id.iv_top, R.drawable.comments_dot_blue);
                    holder.setImageResource(R.id.iv_time_bg, R.mipmap.comments_time_bg_blue);
                }
                if (i == reportVoList.size() - 1) {
                    holder.setVisible(R.id.v_line_bottom, false);
                }

                //展开收起
                holder.setOnClickListener(R.id.ll_open_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.getView(R.id.ll_open).getVisibility() == View.VISIBLE) {
                            holder.setVisible(R.id.ll_open, false);
                            holder.setImageResource(R.id.iv_open_close, R.mipmap.down);
                            holder.setText(R.id.tv_open_close, "展开");
                        } else {
                            holder.setVisible(R.id.ll_open, true);
                            holder.setImageResource(R.id.iv_open_close, R.mipmap.upward);
                            holder.setText(R.id.tv_open_close, "收起");
                        }
                    }
                });
            }
        });
        // Vertical scrolling is turned off so the list lays out all of its rows inside the page's
        // scroll view instead of scrolling on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滚动
            }
        });
        return view;
    }

    /**
     * Builds the message list for the "留言信息" section in the same way as the report list. Before
     * the adapter is attached, it also works out which messages show a delete action.
     */
    private View initCommentsConentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_recycleview_content, null);
        RecyclerView recyclerView = view.findViewById(R.id.layoutRecycleView);
        TextView tv_noData = view.findViewById(R.id.tv_noData);
        if (messageVoList == null || messageVoList.size() == 0) {
            ViewUtil.visible(tv_noData);
        } else {
            tv_noData.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(0, DensityUtil.dip2px(this, 12), 0, 0);
        recyclerView.setLayoutParams(layoutParams);
        // A message becomes deletable if the user holds this module's "删除留言" permission or wrote
        // the message themselves. The loop only ever sets the flag to true and never clears it.
        for (CommonLeaveMessageEntity entity : messageVoList) {
            if (PermissonUtils.contains(this, baseEnum.has("删除留言"))) {
                entity.setCanDelete(true);
            }
            // The numeric creator id is turned into a string with + "" so it can be compared with
            // the string userId.
            if (userId.equals(entity.getCreateUserId()+"")) {
                entity.setCanDelete(true);
            }
        }
        recyclerView.setAdapter(new CommonAdapter<CommonLeaveMessageEntity>(this, R.layout.item_vertical_commentsview, messageVoList) {

            @Override
            protected void convert(ViewHolder holder, final CommonLeaveMessageEntity commentsBean, int i) {
                holder.setText(R.id.tv_content, commentsBean.getNote());
                holder.setText(R.id.tv_create_time, TimeUtil.dateToString(TimeUtil.getDate(commentsBean.getCreateTime()), "MM-dd HH:mm"));
                holder.setVisible(R.id.tv_delete, commentsBean.isCanDelete());
                holder.setText(R.id.tv_createUser, commentsBean.getCreateUserName());

                if (i == 0) {
                    holder.setImageResource(R.id.iv_top, R.drawable.comments_dot_blue);
                    holder.setImageResource(R.id.iv_time_bg, R.mipmap.comments_time_bg_blue);
                }
                if (i == messageVoList.size() - 1) {
                    holder.setVisible(R.id.v_line_bottom, false);
                }
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks for confirmation, then sends the message id with the token to the
                        // delete URL. The callback reloads the plan, so the list and its delete
                        // flags are rebuilt from the server.
                        BaseNetUtil.actionDialog(BeltPlanInfActivity.this, NewBaseUrl.beltlineplan_delMsg, commentsBean.getId() + "", token, "删除留言",
                                () -> get());

                    }
                });

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滚动
            }
        });
        return view;
    }

    /**
     * Builds the top card: product name, code, category, material type, spec, planned quantity,
     * unit, status badges, and a two-tab block that switches the counts between the main unit and
     * the assist unit.
     */
    private View getTopView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_view_beltplan_inf, null);
        TabLayout tabLayout = view.findViewById(R.id.tl);
        // The tab titles are renamed with the product's unit names only when productEntity is
        // present; otherwise they keep the titles from the layout.
        if (bean.getProductEntity() != null) {
            tabLayout.getTabAt(0).setText(StringUtils.twoString("主单位", bean.getProductEntity().getUnitName()));
            tabLayout.getTabAt(1).setText(StringUtils.twoString("辅助单位", bean.getProductEntity().getAssistUnitName()));
        }
        Resources.getSystem().getDisplayMetrics();
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 fills the eight count fields with piece counts, defaulting to zero. The
                // other tab shows only the qualified and reuse weights and sets the rest to "/".
                if (tab.getPosition() == 0) {
                    ((TextView) view.findViewById(R.id.tv_num3)).setText(JsonUtils.null2Zero(jsonObject, "completedCount"));
                    ((TextView) view.findViewById(R.id.tv_num4)).setText(JsonUtils.null2Zero(jsonObject, "qualifiedCount"));
                    ((TextView) view.findViewById(R.id.tv_num5)).setText(JsonUtils.null2Zero(jsonObject, "reuseCount"));
                    ((TextView) view.findViewById(R.id.tv_num6)).setText(JsonUtils.null2Zero(jsonObject, "remakeCount"));
                    ((TextView) view.findViewById(R.id.tv_num7)).setText(JsonUtils.null2Zero(jsonObject, "scrappedCount"));
                    ((TextView) view.findViewById(R.id.tv_num8)).setText(JsonUtils.null2Zero(jsonObject, "bescrappedCount"));
                    ((TextView) view.findViewById(R.id.tv_num9)).setText(JsonUtils.null2Zero(jsonObject, "wasteCount"));
                    ((TextView) view.findViewById(R.id.tv_num10)).setText(JsonUtils.null2Zero(jsonObject, "blameCount"));
                } else {
                    ((TextView) view.findViewById(R.id.tv_num3)).setText("/");
                    ((TextView) view.findViewById(R.id.tv_num4)).setText(JsonUtils.null2Zero(jsonObject, "qualifiedWeightCount"));
                    ((TextView) view.findViewById(R.id.tv_num5)).setText(JsonUtils.null2Zero(jsonObject, "reuseWeightCount"));
                    ((TextView) view.findViewById(R.id.tv_num6)).setText("/");
                    ((TextView) view.findViewById(R.id.tv_num7)).setText("/");
                    ((TextView) view.findViewById(R.id.tv_num8)).setText("/");
                    ((TextView) view.findViewById(R.id.tv_num9)).setText("/");
                    ((TextView) view.findViewById(R.id.tv_num10)).setText("/");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabUnselected) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tabReselected) {
            }
        });

        ((TextView) view.findViewById(R.id.tv_num3)).setText(JsonUtils.null2Zero(jsonObject, "completedCount"));
        ((TextView) view.findViewById(R.id.tv_num4)).setText(JsonUtils.null2Zero(jsonObject, "qualifiedCount"));
        ((TextView) view.findViewById(R.id.tv_num5)).setText(JsonUtils.null2Zero(jsonObject, "reuseCount"));
        ((TextView) view.findViewById(R.id.tv_num6)).setText(JsonUtils.null2Zero(jsonObject, "remakeCount"));
        ((TextView) view.findViewById(R.id.tv_num7)).setText(JsonUtils.null2Zero(jsonObject, "scrappedCount"));
        ((TextView) view.findViewById(R.id.tv_num8)).setText(JsonUtils.null2Zero(jsonObject, "bescrappedCount"));
        ((TextView) view.findViewById(R.id.tv_num9)).setText(JsonUtils.null2Zero(jsonObject, "wasteCount"));
        ((TextView) view.findViewById(R.id.tv_num10)).setText(JsonUtils.null2Zero(jsonObject, "blameCount"));

        ((TextView) view.findViewById(R.id.tv_title)).setText(JsonUtils.null2无(jsonObject, "productEntity.productName"));
        ((TextView) view.findViewById(R.id.tv_content)).setText(JsonUtils.null2无(jsonObject, "productEntity.productCode"));
        ((TextView) view.findViewById(R.id.tv_content2)).setText(JsonUtils.null2MyText(jsonObject, "productEntity.categoryCodeName"));
        ((TextView) view.findViewById(R.id.tv_content3)).setText(JsonUtils.null2MyText(jsonObject, "productEntity.materialTypeName"));
        ((TextView) view.findViewById(R.id.tv_content4)).setText(JsonUtils.null2MyText(jsonObject, "productEntity.specModel"));
        ((TextView) view.findViewById(R.id.tv_num1)).setText(JsonUtils.null2Zero(jsonObject, "planNum"));
        ((TextView) view.findViewById(R.id.tv_unit)).setText(JsonUtils.null2Zero(jsonObject, "productEntity.unitName"));

        // Badge styling for this plan is delegated to BeltPlanActivity, so this card looks the
        // same as the plan's card in that screen.
        BeltPlanActivity.setCardStyle(this, bean, (SuperButton) view.findViewById(R.id.iv1), (SuperButton) view.findViewById(R.id.iv2), (SuperButton) view.findViewById(R.id.iv), (SuperButton) view.findViewById(R.id.iv4));
        return view;
    }

    /**
     * The plan id is sent both appended to the URL and as a parameter, together with the token.
     * Nothing is parsed until the callback runs, so the fields keep their old values while the
     * request is in flight.
     */
    public void get() {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.beltlineplan_inf_all + id_2)
                .params("token", token)
                .params("id", id_2);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject object = JSON.parseObject(s);
                // ViewUtil.lagout receives every response code before the branch, whether or not
                // the request succeeded.
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // On success, the lists and objects are all replaced together before
                    // initList() runs, so the rebuilt page never mixes old and new data.
                    // listSelect ends up holding only the freshly parsed bean.
                    listSelect.clear();
                    jsonObject = JSON.parseObject(object.getString("info"));
                    bean = JSON.parseObject(object.getString("info"), BeltlineplanBaseVo.class);
                    reportVoList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(object.getString("reportVoList"), BeltlineplanReportVo.class));
                    messageVoList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(object.getString("messageVoList"), CommonLeaveMessageEntity.class));
                    listSelect.add(bean);
                    bean.setCheckStatus(true);
                    initList();
                } else {
                    // On a non-zero code only the server's msg is shown, and the current page
                    // stays as it was.
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }

    /**
     * Reads the plan status and id from the intent. id_2 drives every request, and status only
     * decides how the actual production days row is shown.
     */
    private void initIntent() {
        status = getIntent().getStringExtra("status");
        id_2 = getIntent().getStringExtra("id");
        btnOk.setText("操作");
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Opens the shared action menu for the one selected plan, passing "0" and a callback that
        // reloads this page after an action finishes.
        BeltPlanActivity.selectMenu(mActivity, listSelect, "0", () -> get());
    }
}
