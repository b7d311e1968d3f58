/*
 * Shows one no-plan work report fetched from the server and offers an edit entry when it is
 * allowed. onCreate reads the report id and status from the launching intent, and every onResume
 * calls get(), which parses the response into bean and calls initList to rebuild the contents of
 * ll. initList builds folding sections from label/value rows, a step list and count views built by
 * getTopView and getCenterView, then hands them to TempInfNewAdapter; a status of "1" adds an
 * audit section and an auditor step. onCreateOptionsMenu hides the edit item for status "1" or
 * when the edit permission is missing, and a click passes bean to NoplanReportEditActivity.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DevicehouseReportOrderEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class NoPlanReportInfActivity extends ToolBarActivity {
    /**
     * Container that initList clears and refills after each successful fetch.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Latest parsed report; it stays null until the first successful response, which is why the
     * edit click checks it.
     */
    private DevicehouseReportOrderEntity bean;
    /**
     * Replaced by a new adapter on each initList call.
     */
    private TempInfNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        // Set before initToolBar because the title comes from it; onCreateOptionsMenu later uses
        // it for the edit permission check.
        baseEnum = BaseEnum.NOPLANSUBMIT;
        initToolBar(baseEnum.detail());
        // A status of "1" chooses the three-section layout in initList and hides the edit menu
        // item.
        status = getIntent().getStringExtra("status");
        p_id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        // Fetching in onResume rather than onCreate means that coming back from the edit screen
        // loads the report again, so changes show up.
        super.onResume();
        get();
    }

    public void get() {
        // The report id is appended straight onto the URL path, and the token goes as a request
        // parameter.
        OkHttpUtils.get(NewBaseUrl.devicehouse_noplanreport_v2_info + p_id)
                .params("token", token)
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        LogUtils.i("test", "detail: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // The code is passed to ViewUtil.lagout whatever its value; only 0 counts
                        // as success, and any other code shows the server's msg as an error toast
                        // while bean and the shown sections stay as they were.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            bean = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("data"), DevicehouseReportOrderEntity.class);
                            // Rebuilds the whole view from the freshly parsed bean.
                            initList();
                        } else
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                    }
                });
    }

    private void initList() {
        // No-op until a response has been parsed.
        if (bean == null)
            return;
        // Cleared before the adapter refills it, so a refetch replaces the earlier sections
        // instead of adding to them.
        ll.removeAllViews();

        List<TemplateInfBean> list = new ArrayList<>();
        // The first row wraps the submitted-counts view built by getTopView rather than a
        // label/value pair.
        list.add(new TemplateInfBean(getTopView(), false));
        list.add(new TemplateInfBean("部门名称", bean.getDepartmentName()));
        list.add(new TemplateInfBean("品名", bean.getProductEntity().getProductName()));
        list.add(new TemplateInfBean("工序名称", bean.getOperationorderEntity().getOrderName()));
        list.add(new TemplateInfBean("产线名称", bean.getBeltlineEntity().getBeltlineName()));
        list.add(new TemplateInfBean("操作工", bean.getOpUser().getRealName()));
        list.add(new TemplateInfBean("班次", bean.getShiftEntity().getShiftName()));
        list.add(new TemplateInfBean("开工时间", bean.getStartTime()));
        list.add(new TemplateInfBean("完工时间", bean.getEndTime()));
        list.add(new TemplateInfBean("加工次数", bean.getOperationTimes()));
        list.add(new TemplateInfBean("补充说明", bean.getReportAddDesc()));
        // Photo row that displays bean.getImages() with the PHOTO view type; its label states a
        // limit of nine images.
        list.add(new TemplateInfBean("remark", "图片：（最多上传9张图片）",
                null, null, ViewTypeEnum.PHOTO, bean.getImages(), this, false, true, false));
        // Section one: the report's fields under the report-information heading; it comes first in
        // both branches.
        TempFoldNewAdapter adapter1 = new TempFoldNewAdapter(list, "无计划报工信息", false, false);

        // Status "1" gives three sections (report info, audit counts, and steps for creator,
        // updater and auditor); any other status gives two, and the step list stops at the
        // updater.
        if (status.equals("1")) {
            List<TemplateInfBean> list1 = new ArrayList<>();
            list1.add(new TemplateInfBean(getCenterView(), true));
            // Audit section holding the verified counts from getCenterView.
            TempFoldNewAdapter adapter2 = new TempFoldNewAdapter(list1, "审核信息", false, false);

            List<TemplateInfBean> list2 = new ArrayList<>();
            List<StepBean> stepBeans = new ArrayList<>();
            stepBeans.add(new StepBean("报工人：", bean.getCreateUser().getRealName(), "报工时间：", bean.getCreateTime()));
            stepBeans.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
            stepBeans.add(new StepBean("审核人：", bean.getAuditUser().getRealName(), "审核时间：", bean.getAuditTime()));
            list2.add(new TemplateInfBean(stepBeans));
            // Passing null as the title gives the step-list section no heading.
            TempFoldNewAdapter adapter3 = new TempFoldNewAdapter(list2, null, false, false);

            // The order of this array is the order in which the sections appear in ll.
            adapter = new TempInfNewAdapter(NoPlanReportInfActivity.this, ll, Arrays.asList(new TempInterface[]{adapter1, adapter2, adapter3}));
        } else {
            List<TemplateInfBean> list1 = new ArrayList<>();
            List<StepBean> stepBeans = new ArrayList<>();
            stepBeans.add(new StepBean("报工人：", bean.getCreateUser().getRealName(), "报工时间：", bean.getCreateTime()));
            stepBeans.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
            list1.add(new TemplateInfBean(stepBeans));
            TempFoldNewAdapter adapter2 = new TempFoldNewAdapter(list1, null, false, false);

            adapter = new TempInfNewAdapter(NoPlanReportInfActivity.this, ll, Arrays.asList(new TempInterface[]{adapter1, adapter2}));
        }
    }

    /**
     * Inflates the submitted-counts layout and fills eight text views, each with a label and the
     * matching count joined by string concatenation; for example, a qualified count of 12 becomes
     * "合格数量：12".
     */
    private View getTopView() {
        // Inflated with no parent, so the view is not attached here; the adapter places it.
        View v = LayoutInflater.from(this).inflate(R.layout.layout_progress_more_submit, null);
        TextView tv_qualified_count = v.findViewById(R.id.tv_qualified_count3);
        TextView tv_beScrapped_count = v.findViewById(R.id.tv_beScrapped_count3);
        TextView tv_scrapped_count = v.findViewById(R.id.tv_scrapped_count3);
        TextView tv_completed_count = v.findViewById(R.id.tv_completed_count3);
        TextView tv_waste_count = v.findViewById(R.id.tv_waste_count3);
        TextView tv_remake_count = v.findViewById(R.id.tv_remake_count3);
        TextView tv_reuse_count = v.findViewById(R.id.tv_reuse_count3);
        TextView tv_gather_count = v.findViewById(R.id.tv_gather_count3);

        tv_qualified_count.setText("合格数量：" + bean.getQualifiedCount());
        tv_beScrapped_count.setText("前废数量：" + bean.getBescrappedCount());
        tv_scrapped_count.setText("报废数量：" + bean.getScrappedCount());
        tv_completed_count.setText("完工数量：" + bean.getCompletedCount());
        tv_waste_count.setText("料废数量：" + bean.getWasteCount());
        tv_remake_count.setText("返工数量：" + bean.getRemakeCount());
        tv_reuse_count.setText("回用数量：" + bean.getReuseCount());
        tv_gather_count.setText("采集数量：" + bean.getGatherCount());

        return v;
    }

    /**
     * Same pattern as getTopView but for the verified counts: a different layout, view ids ending
     * in 4, and seven fields, with no gather count.
     */
    private View getCenterView() {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_progress_more_audit, null);
        TextView tv_qualified_count = v.findViewById(R.id.tv_qualified_count4);
        TextView tv_beScrapped_count = v.findViewById(R.id.tv_beScrapped_count4);
        TextView tv_scrapped_count = v.findViewById(R.id.tv_scrapped_count4);
        TextView tv_completed_count = v.findViewById(R.id.tv_completed_count4);
        TextView tv_waste_count = v.findViewById(R.id.tv_waste_count4);
        TextView tv_remake_count = v.findViewById(R.id.tv_remake_count4);
        TextView tv_reuse_count = v.findViewById(R.id.tv_reuse_count4);

        tv_qualified_count.setText("合格数量：" + bean.getVerifyQualifiedCount());
        tv_beScrapped_count.setText("前废数量：" + bean.getVerifyBescrappedCount());
        tv_scrapped_count.setText("报废数量：" + bean.getVerifyScrappedCount());
        tv_completed_count.setText("完工数量：" + bean.getVerifyCompletedCount());
        tv_waste_count.setText("料废数量：" + bean.getVerifyWasteCount());
        tv_remake_count.setText("返工数量：" + bean.getVerifyRemakeCount());
        tv_reuse_count.setText("回用数量：" + bean.getVerifyReuseCount());
        return v;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        // Hidden for status "1", or when the EDIT permission from baseEnum is not in the user's
        // stored permissions.
        if (status.equals("1") || !PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT)))
            item.setVisible(false);
        // Clicks are handled through the toolbar listener rather than onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Edit opens only once a report has loaded; the whole bean goes to the edit screen
                // as a Serializable under the key "bean".
                if (item.getItemId() == R.id.menu_edit && bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    IntentUtils.startActivity(NoPlanReportInfActivity.this, NoplanReportEditActivity.class, bundle);
                }
                // Returns false for every item, including after starting the edit screen.
                return false;
            }
        });
        // Returning true makes the inflated menu show.
        return true;
    }
}
