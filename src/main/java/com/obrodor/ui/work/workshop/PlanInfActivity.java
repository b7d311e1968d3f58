/*
 * Shows one workshop plan as read-only details. get() fetches the plan by id, stores the
 * response's "plan" object in bean, and initList draws it into ll as two folded sections: the
 * basic fields, then an audit trail. The edit menu item is hidden without EDIT permission;
 * otherwise it passes status and bean to PlanInfEditActivity. Because the fetch runs from
 * onResume, coming back from the editor shows the saved changes.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.PlanEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 车间计划详情: the plan given by the "id" extra, reloaded on every resume; the edit item opens
 * PlanInfEditActivity with the plan and the "status" extra.
 */
public class PlanInfActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Stays null until the first successful fetch, and is set back to null when a later response
     * carries no plan; the edit handler checks it, so edit does nothing while it is null.
     */
    private PlanEntity bean;

    /**
     * Replaced on every initList call; the local adapter inside initList is a separate section
     * adapter that shadows this field.
     */
    private TempInfNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.PLAN.name + "详情");
        baseEnum = BaseEnum.PLAN;
        status = getIntent().getStringExtra("status");
        // id_2 is appended directly to the info URL in get(), so a missing "id" extra changes the
        // request path.
        id_2 = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initList() {
        // Earlier sections are removed first so repeated resumes do not stack duplicate sections
        // in ll.
        ll.removeAllViews();
        List<TemplateInfBean> list = new ArrayList<>();
        list.add(new TemplateInfBean("计划单号", bean.getPlanNum()));
        list.add(new TemplateInfBean("订单号", bean.getOrderNum()));
        // Nested entities may be absent; a null product, department or artline becomes an empty
        // value so its row still appears.
        list.add(new TemplateInfBean("品名", bean.getProductEntity() == null ? "" : bean.getProductEntity().getProductName()));
        list.add(new TemplateInfBean("交货日期", bean.getProvideDate()));
        list.add(new TemplateInfBean("客户", bean.getCustomer()));
        list.add(new TemplateInfBean("部门名称", bean.getDepartmentEntity() == null ? "" : bean.getDepartmentEntity().getDepartmentName()));
        list.add(new TemplateInfBean("净需求数量", String.valueOf(bean.getDemandCount())));
        list.add(new TemplateInfBean("工艺路线", bean.getOperationArtlineEntity() == null ? "" : bean.getOperationArtlineEntity().getArtlineName()));
        list.add(new TemplateInfBean("供应商", bean.getProviderName()));
        list.add(new TemplateInfBean("材质", bean.getMaterial()));
        list.add(new TemplateInfBean("本月订单", bean.getThisMonthOrder()));
        list.add(new TemplateInfBean("下月订单", bean.getNextMonthOrder()));
        list.add(new TemplateInfBean("上月未发", bean.getPreMonthLeft()));
        list.add(new TemplateInfBean("厂内库存", bean.getCompanyLeft()));
        list.add(new TemplateInfBean("外协库存", bean.getExternalLeft()));
        list.add(new TemplateInfBean("安全库存", bean.getSafeLeft()));
        list.add(new TemplateInfBean("备注", bean.getRemark()));
        TempFoldNewAdapter adapter = new TempFoldNewAdapter(list, "基础信息", false, false);

        // Audit steps are added only for users present, in creation, update, audit and completion
        // order. For example, a plan that was created and audited but never updated or completed
        // gets two steps.
        List<StepBean> steps = new ArrayList<>();
        if (bean.getCreateUser() != null)
            steps.add(new StepBean("创建人：", bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        if (bean.getUpdateUser() != null)
            steps.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
        if (bean.getAuditUser() != null)
            steps.add(new StepBean("审核人：", bean.getAuditUser().getRealName(), "审核时间：", bean.getAuditTime()));
        if (bean.getCompleteUser() != null)
            steps.add(new StepBean("完工人：", bean.getCompleteUser().getRealName(), "完工时间：", bean.getCompleteTime()));
        List<TemplateInfBean> list1 = new ArrayList<>();
        // All steps go into one TemplateInfBean, and the second section is built with a null
        // title.
        list1.add(new TemplateInfBean(steps));
        TempFoldNewAdapter adapter1 = new TempFoldNewAdapter(list1, null, false, false);

        // Sections render in array order, so the basic information appears above the audit trail.
        this.adapter = new TempInfNewAdapter(this, ll, Arrays.asList(new TempInterface[]{adapter, adapter1}));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        // The item is hidden when PermissonUtils.contains reports false for the key from
        // baseEnum.has(PermEnum.EDIT); baseEnum is PLAN here.
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))) {
            item.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // bean is passed as a Serializable extra, so PlanEntity must be serializable for
                // the bundle to carry it.
                if (item.getItemId() == R.id.menu_edit && bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("status", status);
                    bundle.putSerializable("bean", bean);
                    IntentUtils.startActivity(PlanInfActivity.this, PlanInfEditActivity.class, bundle);
                }
                return false;
            }
        });
        return true;
    }

    public void get() {
        // Unlike the header used in similar requests, the token is sent here as a query parameter.
        OkHttpUtils.get(NewBaseUrl.workshop_plan_info + id_2)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        JSONObject result = JSON.parseObject(s);
                        int code = result.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            bean = JSON.parseObject(result.getString("plan"), PlanEntity.class);
                            // On a missing plan the toast shows and ll keeps the previous drawing,
                            // but bean is now null, so edit stops working until a later fetch
                            // succeeds.
                            if (bean == null) {
                                ToastUtil.error(getApplicationContext(), "获取信息失败，请稍后再试");
                                return;
                            }
                            initList();
                        } else {
                            ToastUtil.error(getApplicationContext(), result.getString("msg"));
                        }
                    }
                });
    }
}
