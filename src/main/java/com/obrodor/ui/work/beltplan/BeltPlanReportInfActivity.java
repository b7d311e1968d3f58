/*
 * Shows the detail of one belt production report: it fetches the record by the id from the intent,
 * lays it out in folding sections, and offers an edit entry. Every onResume calls get(), whose
 * success callback stores the "info" payload both as a raw JSONObject and as a
 * BeltlineplanReportVo, then calls initList to rebuild the whole page. initList clears the
 * container and builds three sections. The report-data section is inflated by
 * getReportConfirmView, which registers its TextViews in showViewMap under Chinese labels.
 * setReportCountData then fills those views for the selected tab (0 for counts in the main unit, 1
 * for weights in the assist unit) and re-binds the material rows so they switch too. The status
 * extra decides whether the audit rows and audit block appear and whether editing is offered.
 */
package com.obrodor.ui.work.beltplan;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.FoldStyleEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddShowViewBean;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.BeltlineplanReportHouse2Vo;
import com.obrodor.JavaBean.BeltlineplanReportVo;
import com.obrodor.JavaBean.ImageObject;
import com.obrodor.R;
import com.obrodor.Util.AddShowViewUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.custom_operation_popwindow.CustomOperationPopWindowManager;
import com.obrodor.widget.custom_operation_popwindow.TypeSelect;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//皮带报工详情
public class BeltPlanReportInfActivity extends ToolBarActivity {

    /**
     * Target of the section adapter; initList empties it before each rebuild, since every
     * successful load redraws the page.
     */
    @BindView(R.id.ll)
    LinearLayout contentLayout;

    /**
     * Recreated on every successful load; each new instance replaces the previous one.
     */
    private TempInfNewAdapter adapter;
    private BeltlineplanReportVo bean;
    /**
     * Raw form of the same payload held in bean; TemplateInfBean rows built with this object and a
     * dotted path such as "reportUser.realName" read their value from it.
     */
    JSONObject jsonObject;
    private TabLayout tab;
    /**
     * Binds listM, so listM must already point at the current out-house list when
     * getReportConfirmView creates this adapter.
     */
    CommonAdapter<BeltlineplanReportHouse2Vo> adapterMShow;
    private View reportConfirmView;
    /**
     * Maps a display label to the wrapper of its TextView; getReportConfirmView fills it and
     * setReportCountData writes through it. Re-putting the same labels on a rebuild swaps in the
     * new views.
     */
    private Map<String, AddShowViewBean> showViewMap = new LinkedHashMap<>();
    /**
     * Starts empty and is replaced in initList by the record's out-house list when that list is
     * not null.
     */
    List<BeltlineplanReportHouse2Vo> listM = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new_default_bg);
        ButterKnife.bind(this);
        // Reads status and id before initView; the first request runs later in onResume.
        initIntent();
        initView();
    }

    private void initView() {
        // baseEnum is also used by onCreateOptionsMenu to check the edit permission.
        baseEnum = BaseEnum.BELTREPORT;
        initToolBar(baseEnum.detail());
    }

    /**
     * Loading here rather than in onCreate means returning from the edit screen fetches and
     * redraws the record again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    /**
     * Called from the success path of get() after both bean and jsonObject are set; a null bean
     * only shows an error toast.
     */
    private void initList() {
        if (bean == null) {
            ToastUtil.error(getApplicationContext(), "获取信息失败，请稍后再试");
            return;
        }
        //解决重复覆盖的问题
        contentLayout.removeAllViews();

        //考虑到更新，所以这里重新赋值
        if (bean.getOutHouse() != null)
            listM = bean.getOutHouse();
        //生成展示数据
        List<TemplateInfBean> data0 = new ArrayList<>();
        // Product name followed by its code in full-width parentheses, both read by path from the
        // typed bean.
        data0.add(new TemplateInfBean("品名", JsonUtils.get(bean, "productEntity.productName") + "（" +
                JsonUtils.get(bean, "productEntity.productCode") + "）"));
        data0.add(new TemplateInfBean("工序", jsonObject, "operateOrderIdShow"));
        data0.add(new TemplateInfBean("批号", jsonObject, "batchNum"));
        data0.add(new TemplateInfBean("操作工(报工)", jsonObject, "reportUser.realName"));
        data0.add(new TemplateInfBean("班次", jsonObject, "shiftEntity.shiftName"));

        String startTimeOld = bean.getStartTime(), endTimeOld = bean.getEndTime();
        // A non-empty time is parsed and re-formatted with the minute-level pattern and a zero
        // span (0 with unit 1000), so the text follows that pattern; null or empty values pass
        // through unchanged.
        String startTime = StringUtils.isNotEmpty(startTimeOld) ? TimeUtils.getString(startTimeOld, new SimpleDateFormat("yyyy-MM-dd HH:mm"), 0L, 1000) : startTimeOld;
        String endTime = StringUtils.isNotEmpty(endTimeOld) ? TimeUtils.getString(endTimeOld, new SimpleDateFormat("yyyy-MM-dd HH:mm"), 0L, 1000) : endTimeOld;
        data0.add(new TemplateInfBean("开工时间", startTime));
        data0.add(new TemplateInfBean("完工时间", endTime));
        // Only the inner plan object is null-checked; when it is absent the linked plan shows 无,
        // otherwise connect1 joins department, plan number, send-work date range and plan code,
        // each passed through null2无.
        BeltlineplanBaseVo beltlineplanBaseVo = bean.getBeltlineplanBaseVo().getPlanBaseVo();
        String planText = "无";
        if (beltlineplanBaseVo != null)
            planText = StringUtils.connect1(
                    StringUtils.null2无(JsonUtils.get(beltlineplanBaseVo.getBeltlineEntity(), "departmentName")),
                    StringUtils.null2无(beltlineplanBaseVo.getPlanNum()),
                    StringUtils.null2无(beltlineplanBaseVo.getSendworkStartEndDateStr()),
                    StringUtils.null2无(beltlineplanBaseVo.getPlanCode())
            );
        data0.add(new TemplateInfBean("关联车间计划", planText));
        data0.add(new TemplateInfBean("质量等级", jsonObject, "qsLevelIdShow"));
        data0.add(new TemplateInfBean("客户", jsonObject, "beltlineplanBaseVo.customerInfoEntity.name"));
        data0.add(new TemplateInfBean("加工次数", jsonObject, "operationTimes"));
        data0.add(new TemplateInfBean("补充说明", jsonObject, "description"));
        // The images row is a custom view filled from the record's image paths.
        data0.add(new TemplateInfBean(getImagesView(), false, false));
        TempFoldNewAdapter detailAdapter0 = new TempFoldNewAdapter(data0, "报工信息",
                FoldStyleEnum.WHITE, false, false);

        List<TemplateInfBean> data2 = new ArrayList<>();
        // Building this view also creates tab and adapterMShow and fills showViewMap, all of which
        // setReportCountData relies on.
        data2.add(new TemplateInfBean(getReportConfirmView()));
        TempFoldNewAdapter detailAdapter2 = new TempFoldNewAdapter(data2, "报工数据",
                FoldStyleEnum.WHITE, false, false);
        //其他信息
        List<TemplateInfBean> data4 = new ArrayList<>();
        data4.add(new TemplateInfBean("创建人", StringUtils.null2MyText(bean.getCreateUserName(), "/")));
        data4.add(new TemplateInfBean("创建时间", StringUtils.null2MyText(TimeUtil.dateToString(bean.getCreateTime()), "/")));
        // An update time that formats the same as the creation time is treated as never modified,
        // so both modifier rows show /.
        if (TimeUtil.dateToString(bean.getCreateTime()).equals(TimeUtil.dateToString(bean.getUpdateTime()))) {
            data4.add(new TemplateInfBean("修改人", "/"));
            data4.add(new TemplateInfBean("修改时间", "/"));
        } else {
            data4.add(new TemplateInfBean("修改人", StringUtils.null2MyText(bean.getUpdateUserName(), "/")));
            data4.add(new TemplateInfBean("修改时间", StringUtils.null2MyText(TimeUtil.dateToString(bean.getUpdateTime()), "/")));
        }
        //已审核
        if (status.equals("1")) {
            // These audit and second-audit rows are added only when status is "1", the audited
            // state.
            data4.add(new TemplateInfBean("审核人", StringUtils.null2MyText(JsonUtils.get(bean, "auditUser.realName"), "/")));
            data4.add(new TemplateInfBean("审核时间", StringUtils.null2MyText(TimeUtil.dateToString(bean.getAuditTime()), "/")));
            data4.add(new TemplateInfBean("二次审核人", StringUtils.null2MyText(JsonUtils.get(bean, "twoAuditUser.realName"), "/")));
            data4.add(new TemplateInfBean("二次审核时间", StringUtils.null2MyText(TimeUtil.dateToString(bean.getTwoAuditTime()), "/")));
        }
        TempFoldNewAdapter detailAdapter4 = new TempFoldNewAdapter(data4, "其他信息",
                FoldStyleEnum.WHITE, false, false);


        // Sections render into contentLayout in array order: report info, report data, other info.
        adapter = new TempInfNewAdapter(BeltPlanReportInfActivity.this,
                contentLayout, Arrays.asList(new TempInterface[]{detailAdapter0,
                detailAdapter2,
                detailAdapter4
        }));


        // Must run after getReportConfirmView has filled showViewMap and created adapterMShow; it
        // fills the data section for position 0, the count view.
        setReportCountData(0);
    }


    private View getImagesView() {
        // The helper hands over its image adapter; the callback appends each image path of the
        // record and refreshes the list.
        return AddShowViewUtils.getImagesView(BeltPlanReportInfActivity.this, new AddShowViewUtils.OnGetImagesViewListener() {
            @Override
            public void getAdapter(CommonAdapter<String> adapter) {
                for (ImageObject imagesBean : bean.getImages()) {
                    adapter.getDatas().add(imagesBean.getImagePath());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private View getReportConfirmView() {
        // Inflated without a parent and placed later by the section adapter; each call makes a new
        // tab and adapterMShow, replacing those from an earlier load.
        reportConfirmView = LayoutInflater.from(BeltPlanReportInfActivity.this).inflate(R.layout.layout_report_confrim_tab, null);
        tab = reportConfirmView.findViewById(R.id.tab);
        RecyclerView listView = reportConfirmView.findViewById(R.id.rv);
        adapterMShow = new CommonAdapter<BeltlineplanReportHouse2Vo>(mActivity, R.layout.layout_report_confrim_tab_item, listM) {
            @Override
            protected void convert(ViewHolder holder, final BeltlineplanReportHouse2Vo bean, final int position) {

                // Rows are titled with a one-based index, so the first material is numbered 1.
                holder.setText(R.id.tv_title_parent, StringUtils.subString("用料", position + 1 + ""));
                // tv2 first gets the raw out count; when product info exists it is overwritten
                // below with value plus unit.
                holder.setText(R.id.tv1, bean.getProductIdShow() == null ? "" : StringUtils.twoString(bean.getProductIdShow().getProductName(), bean.getProductIdShow().getProductCode()));
                holder.setText(R.id.tv2, StringUtils.null2Empty(bean.getOutCount()));
                holder.setText(R.id.tv3, bean.getOutOrderIdShow());
                holder.setText(R.id.tv4, bean.getOutBatchNum());
                holder.setText(R.id.tv5, bean.getOutShow());

                if (bean.getProductIdShow() != null) {
                    // Tab 0 shows the count with the main unit name; any other tab shows the
                    // weight with the assist unit name. This is read at bind time, so a tab change
                    // needs notifyDataSetChanged to update rows.
                    if (tab.getSelectedTabPosition() == 0) {
                        holder.setText(R.id.tv2, StringUtils.subString(bean.getOutCount(), bean.getProductIdShow().getUnitName()));
                    } else {
                        holder.setText(R.id.tv2, StringUtils.subString(bean.getOutWeight(), bean.getProductIdShow().getAssistUnitName()));
                    }
                }

            }
        };
        View view_audit = reportConfirmView.findViewById(R.id.ll_audit);
        // The audit block is hidden only for status "0".
        if (status.equals("0")) {
            view_audit.setVisibility(View.GONE);
        }
        listView.setAdapter(adapterMShow);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // view_report and view_audit hold the same child ids, so tv_content_1 to 8 are looked up
        // inside each container to get two separate sets.
        View view_report = reportConfirmView.findViewById(R.id.view_report);

        TextView tvUnit = reportConfirmView.findViewById(R.id.tv_unit);
        TextView tvLL11 = view_report.findViewById(R.id.tv_content_1);
        TextView tvLL12 = view_report.findViewById(R.id.tv_content_2);
        TextView tvLL13 = view_report.findViewById(R.id.tv_content_3);
        TextView tvLL14 = view_report.findViewById(R.id.tv_content_4);
        TextView tvLL15 = view_report.findViewById(R.id.tv_content_5);
        TextView tvLL16 = view_report.findViewById(R.id.tv_content_6);
        TextView tvLL17 = view_report.findViewById(R.id.tv_content_7);
        TextView tvLL18 = view_report.findViewById(R.id.tv_content_8);
        View view_audit_app = reportConfirmView.findViewById(R.id.view_audit);
        TextView tvLL21 = view_audit_app.findViewById(R.id.tv_content_1);
        TextView tvLL22 = view_audit_app.findViewById(R.id.tv_content_2);
        TextView tvLL23 = view_audit_app.findViewById(R.id.tv_content_3);
        TextView tvLL24 = view_audit_app.findViewById(R.id.tv_content_4);
        TextView tvLL25 = view_audit_app.findViewById(R.id.tv_content_5);
        TextView tvLL26 = view_audit_app.findViewById(R.id.tv_content_6);
        TextView tvLL27 = view_audit_app.findViewById(R.id.tv_content_7);
        TextView tvLL28 = view_audit_app.findViewById(R.id.tv_content_8);
        TextView tvGatherCount = reportConfirmView.findViewById(R.id.tv_gatherCount);
        TextView tvNum = reportConfirmView.findViewById(R.id.tv_num);
        // The gather count is set once here and is not changed by tab switches.
        tvGatherCount.setText(bean.getGatherCount() + "");

        TextView tvLabelC = reportConfirmView.findViewById(R.id.tv_labelC);
        if (bean.getInHouse() != null) {
            try {
                // Strips a literal ".000", so "12.000" shows as "12" while "12.500" stays. An
                // exception, such as a null in-count, is only printed and leaves tvNum unchanged.
                String inCount = bean.getInHouse().getInCount().replace(".000", "");
                tvNum.setText(inCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvLabelC.setText(bean.getInHouseShow());
        } else {
            // Cleared explicitly when the record has no in-house data.
            tvNum.setText("");
            tvLabelC.setText("");
        }


        // 完工 to 责废 bind the reported values in view_report; the keys prefixed 审核 bind the audited
        // values in view_audit.
        showViewMap.put("完工", new AddShowViewBean(tvLL11));
        showViewMap.put("合格", new AddShowViewBean(tvLL12));
        showViewMap.put("回用", new AddShowViewBean(tvLL13));
        showViewMap.put("返工", new AddShowViewBean(tvLL14));
        showViewMap.put("报废", new AddShowViewBean(tvLL15));
        showViewMap.put("前废", new AddShowViewBean(tvLL16));
        showViewMap.put("料废", new AddShowViewBean(tvLL17));
        showViewMap.put("责废", new AddShowViewBean(tvLL18));
        showViewMap.put("审核完工", new AddShowViewBean(tvLL21));
        showViewMap.put("审核合格", new AddShowViewBean(tvLL22));
        showViewMap.put("审核回用", new AddShowViewBean(tvLL23));
        showViewMap.put("审核返工", new AddShowViewBean(tvLL24));
        showViewMap.put("审核报废", new AddShowViewBean(tvLL25));
        showViewMap.put("审核前废", new AddShowViewBean(tvLL26));
        showViewMap.put("审核料废", new AddShowViewBean(tvLL27));
        showViewMap.put("审核责废", new AddShowViewBean(tvLL28));
        // 采集数量, 入库数量 and 入库仓库/库位 are written above and stay the same across tabs; 单位 is written by
        // setReportCountData.
        showViewMap.put("采集数量", new AddShowViewBean(tvGatherCount));
        showViewMap.put("入库数量", new AddShowViewBean(tvNum));
        showViewMap.put("入库仓库/库位", new AddShowViewBean(tvLabelC));
        showViewMap.put("单位", new AddShowViewBean(tvUnit));

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a change of selection refreshes the data; reselecting the current tab does
                // nothing.
                setReportCountData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return reportConfirmView;
    }


    /**
     * Builds a labeled one-line row through the helper and registers its value TextView in
     * showViewMap under vkey.
     */
    private View getHorizontalView(final String vkey, String title) {
        return AddShowViewUtils.getHorizontalView(this, title, new AddShowViewUtils.OnGet1TextViewListener() {
            @Override
            public void getView(TextView tv) {
                showViewMap.put(vkey, new AddShowViewBean(tv));
            }
        });
    }

    private View get4VerticalView(final String vkey1, final String vkey2, final String vkey3, final String vkey4,
                                  String title1, String title2, String title3, String title4) {
        // Same as getHorizontalView for four titled values, registering the four TextViews under
        // vkey1 to vkey4 in order.
        return AddShowViewUtils.get4VerticalView(this, title1, title2, title3, title4, new AddShowViewUtils.OnGet4TextViewListener() {
            @Override
            public void getView(TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
                showViewMap.put(vkey1, new AddShowViewBean(tv1));
                showViewMap.put(vkey2, new AddShowViewBean(tv2));
                showViewMap.put(vkey3, new AddShowViewBean(tv3));
                showViewMap.put(vkey4, new AddShowViewBean(tv4));
            }
        });
    }

    private void setReportCountData(int position) {
        // Position 0 writes every count, with null shown as 0 through null2Zero. Position 1 shows
        // weights only for qualified and reuse (reported and audited), with null as /, and / for
        // the rest. Any other position leaves the text alone but still re-binds the rows.
        if (position == 0) {
            showViewMap.get("单位").setContent(JsonUtils.get(bean, "unitName"));
            showViewMap.get("完工").setContent(StringUtils.null2Zero(bean.getCompletedCount()));
            showViewMap.get("合格").setContent(StringUtils.null2Zero(bean.getQualifiedCount()));
            showViewMap.get("返工").setContent(StringUtils.null2Zero(bean.getRemakeCount()));
            showViewMap.get("回用").setContent(StringUtils.null2Zero(bean.getReuseCount()));
            showViewMap.get("报废").setContent(StringUtils.null2Zero(bean.getScrappedCount()));
            showViewMap.get("前废").setContent(StringUtils.null2Zero(bean.getBescrappedCount()));
            showViewMap.get("料废").setContent(StringUtils.null2Zero(bean.getWasteCount()));
            showViewMap.get("责废").setContent(StringUtils.null2Zero(bean.getBlameCount()));
            showViewMap.get("审核完工").setContent(StringUtils.null2Zero(bean.getVerifyCompletedCount()));
            showViewMap.get("审核合格").setContent(StringUtils.null2Zero(bean.getVerifyQualifiedCount()));
            showViewMap.get("审核返工").setContent(StringUtils.null2Zero(bean.getVerifyRemakeCount()));
            showViewMap.get("审核回用").setContent(StringUtils.null2Zero(bean.getVerifyReuseCount()));
            showViewMap.get("审核报废").setContent(StringUtils.null2Zero(bean.getVerifyScrappedCount()));
            showViewMap.get("审核前废").setContent(StringUtils.null2Zero(bean.getVerifyBescrappedCount()));
            showViewMap.get("审核料废").setContent(StringUtils.null2Zero(bean.getVerifyWasteCount()));
            showViewMap.get("审核责废").setContent(StringUtils.null2Zero(bean.getVerifyBlameCount()));

        } else if (position == 1) {
            // The unit label follows the tab: unitName for counts, assistUnitName for weights.
            showViewMap.get("单位").setContent(JsonUtils.get(bean, "assistUnitName"));
            showViewMap.get("完工").setContent("/");
            showViewMap.get("合格").setContent(StringUtils.null2MyText(bean.getQualifiedWeightCount(), "/"));
            showViewMap.get("返工").setContent("/");
            showViewMap.get("回用").setContent(StringUtils.null2MyText(bean.getReuseWeightCount(), "/"));
            showViewMap.get("报废").setContent("/");
            showViewMap.get("前废").setContent("/");
            showViewMap.get("料废").setContent("/");
            showViewMap.get("责废").setContent("/");
            showViewMap.get("审核完工").setContent("/");
            showViewMap.get("审核合格").setContent(StringUtils.null2MyText(bean.getVerifyQualifiedWeightCount(), "/"));
            showViewMap.get("审核返工").setContent("/");
            showViewMap.get("审核回用").setContent(StringUtils.null2MyText(bean.getVerifyReuseWeightCount(), "/"));
            showViewMap.get("审核报废").setContent("/");
            showViewMap.get("审核前废").setContent("/");
            showViewMap.get("审核料废").setContent("/");
            showViewMap.get("审核责废").setContent("/");
        }
        // Re-binds the material rows so their quantity column matches the selected tab.
        adapterMShow.notifyDataSetChanged();
    }


    /**
     * 显示popwindow
     *
     * @param parent
     */
    private void showOperateWindow(View parent, String list[]) {
        List<TypeSelect> lse = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            // Each entry gets its one-based number, so {"A","B"} becomes "1、A" and "2、B".
            lse.add(new TypeSelect(((i + 1) + "、" + list[i])));
        }
        CustomOperationPopWindowManager mainOpWInd = new CustomOperationPopWindowManager(BeltPlanReportInfActivity.this, lse, true, new CustomOperationPopWindowManager.OnItemListener() {
            @Override
            public void OnItemListener(int pos, TypeSelect s) {

            }
        });
        // The pointer triangle sits on the right and the window is anchored to parent.
        mainOpWInd.setTriangleGravity(Gravity.RIGHT);
        mainOpWInd.showPopupWindow(parent);

    }

    /**
     * 显示更多菜单栏
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //将菜单资源加载到menu中
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_edit);
        //有权限的情况下以及报工状态不为已审核,则保留编辑的iocn,,否则隐藏
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT)) ||
                status.equals("1")) {
            menuItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        // The menu can be tapped before the first response arrives; without a
                        // loaded bean the tap does nothing.
                        if (bean == null) {
                            return false;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        // Type 0 opens the form with hasPlan true and other types with hasPlan
                        // false. Both open the same activity in edit mode with the whole record as
                        // bean.
                        if (bean.getBeltlineplanBaseVo().getType() == 0) {
                            bundle.putBoolean("hasPlan", true);
                            bundle.putBoolean("isEdit", true);
                            IntentUtils.startActivity(BeltPlanReportInfActivity.this, NoBeltplanReportAddActivity.class, bundle);
                        } else {
                            bundle.putBoolean("hasPlan", false);
                            bundle.putBoolean("isEdit", true);
                            IntentUtils.startActivity(BeltPlanReportInfActivity.this, NoBeltplanReportAddActivity.class, bundle);
                        }
                        break;
                }
                // Every click returns false, including the handled edit item.
                return false;
            }
        });
        return true;

    }

    private void initIntent() {
        status = getIntent().getStringExtra("status");
        // The id extra is kept in id_2 and used by every request made in get().
        id_2 = getIntent().getStringExtra("id");

    }

    public void get() {
        // The id is sent in the path and again as a query parameter, along with token.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.beltlineplanreport_inf + id_2).params("token", token)
                .params("id", id_2);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject json = JSON.parseObject(s);
                // ViewUtil.lagout receives every response code before the check; only code 0 is
                // treated as success, and any other code shows the server's msg.
                int type = json.getInteger("code");
                ViewUtil.lagout(type, getApplicationContext());
                if (type == 0) {
                    // The info payload is parsed twice, once raw for path lookups and once into
                    // the typed bean; both must be set before initList runs.
                    jsonObject = JSON.parseObject(json.getString("info"));
                    bean = JSON.parseObject(json.getString("info"), BeltlineplanReportVo.class);
                    initList();
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }
}
