/*
 * Shows the details of one picking record, fetched by the id passed in the intent, as collapsible
 * sections rendered into ll. Every onResume calls get, which requests the record, parses its data
 * field into a PickingDto and rebuilds the sections through initList, so changes made on the edit
 * screen appear on return. The status extra decides which sections and rows appear. Together with
 * the edit permission and a formType extra, it also decides whether the edit item is shown. Edit
 * opens PickingEdit2Activity with the loaded record, and tapping the completed count opens
 * SubmitAuditActivity for this picking.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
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

public class PickingAuditInfActivity extends ToolBarActivity {

    private TempInfNewAdapter adapter;
    /**
     * Null until the first successful get, then replaced on each later one.
     */
    PickingDto bean;

    @BindView(R.id.ll)
    LinearLayout ll;
    List<TemplateInfBean> list = new ArrayList<>();

    boolean jump = true;

    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // p_id, status, token, toolbar and baseEnum are inherited fields; p_id and status are
        // filled here from the "id" and "status" extras.
        p_id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");

        // PICKINGAUDIT supplies both the toolbar title and the permission key checked when the
        // menu is built.
        baseEnum = BaseEnum.PICKINGAUDIT;
        initToolBar(baseEnum.detail());
    }

    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initList() {
        // Clearing ll first stops repeated resumes from stacking duplicate sections.
        ll.removeAllViews();
        List<TemplateInfBean> list = new ArrayList<>();
        list.add(new TemplateInfBean("部门名称", bean.getDepartmentName()));
        list.add(new TemplateInfBean("品名", bean.getProductName()));
        list.add(new TemplateInfBean("客户", bean.getCustomerName()));
        list.add(new TemplateInfBean("工序名称", bean.getOperateOrderName()));
        list.add(new TemplateInfBean("报工单号_操作工", bean.getReportNumOpUserName()));
        list.add(new TemplateInfBean("领料数量", StringUtils.null2Zero(bean.getPickingCount())));
        list.add(new TemplateInfBean("派工单号_操作工", bean.getMappingNumReceiveUserName()));
        list.add(new TemplateInfBean("二维码ID", bean.getQrGlobalId()));
        list.add(new TemplateInfBean("打印次数", bean.getPrintNum()));
        // Return count and actual picking count are shown for any status other than "0".
        if (!status.equals("0")) {
            list.add(new TemplateInfBean("退料数量", bean.getReturnCount()));
            list.add(new TemplateInfBean("实际领料数量", bean.getLeftPickingCount()));
        }
        TempFoldNewAdapter adapter1 = new TempFoldNewAdapter(list, "领料信息", false, false);

        List<TemplateInfBean> list1 = new ArrayList<>();
        List<StepBean> step = new ArrayList<>();
        // History always lists the update and creation entries, and audit and return entries only
        // when those users exist, so an unaudited, unreturned record shows two steps.
        step.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
        step.add(new StepBean("领料人：", bean.getCreateUser().getRealName(), "领料时间：", bean.getCreateTime()));
        if (bean.getAuditUser() != null) {
            step.add(new StepBean("审核人：", bean.getAuditUser().getRealName(), "审核时间：", bean.getAuditTime()));
        }
        if (bean.getReturnUser() != null) {
            step.add(new StepBean("退料", bean.getReturnUser().getRealName(), bean.getReturnTime()));
        }
        // All steps go into one row, so the history section is a single untitled step list.
        list1.add(new TemplateInfBean(step));
        TempFoldNewAdapter adapter0 = new TempFoldNewAdapter(list1, null, false, false);

        List<TemplateInfBean> list2 = new ArrayList<>();
        TemplateInfBean templateInfBean2 = new TemplateInfBean("完工数量", bean.getStaticsCount().getCompletedCount()) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                Bundle bundle = new Bundle();
                bundle.putString("pickingId", StringUtils.null2Empty(PickingAuditInfActivity.this.bean.getId()));
                // This screen always sends isfirstReport as "0".
                bundle.putString("isfirstReport", "0");
                IntentUtils.startActivity(PickingAuditInfActivity.this, SubmitAuditActivity.class, bundle);
            }
        };
        templateInfBean2.setMLeftTextColor(getResources().getColor(R.color.button_blue));
        templateInfBean2.setMRightTextColor(getResources().getColor(R.color.button_blue));
        list2.add(templateInfBean2);
        list2.add(new TemplateInfBean("合格数量", bean.getStaticsCount().getQualifiedCount()));
        list2.add(new TemplateInfBean("前废数量", bean.getStaticsCount().getBescrappedCount()));
        list2.add(new TemplateInfBean("报废数量", bean.getStaticsCount().getScrappedCount()));
        list2.add(new TemplateInfBean("料废数量", bean.getStaticsCount().getWasteCount()));
        list2.add(new TemplateInfBean("返工数量", bean.getStaticsCount().getRemakeCount()));
        list2.add(new TemplateInfBean("回用数量", bean.getStaticsCount().getReuseCount()));
        TempFoldNewAdapter adapter2 = new TempFoldNewAdapter(list2, "报工信息", false, false);

        // Status "0" shows only the picking and history sections; any other status puts the report
        // section between them, giving the order info, report, history.
        if (status.equals("0")) {
            adapter = new TempInfNewAdapter(this, ll, Arrays.asList(new TempInterface[]{adapter1, adapter0}));
        } else {
            adapter = new TempInfNewAdapter(this, ll, Arrays.asList(new TempInterface[]{adapter1, adapter2, adapter0}));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem addItem = menu.findItem(R.id.menu_edit);
        // The edit item is hidden for status "1" or "2", without the edit permission, or when
        // formType is "1". For example, status "0" with the permission and formType "0" keeps it
        // visible.
        if (status.equals("2")
                || status.equals("1")
                || !PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))
                || getIntent().getStringExtra("formType").equals("1")) {
            addItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    Bundle bundle = new Bundle();
                    // Passes the last loaded record and the current status; edits made there show
                    // here after the next onResume fetch.
                    bundle.putSerializable("bean", bean);
                    bundle.putString("status", status);
                    IntentUtils.startActivity(PickingAuditInfActivity.this, PickingEdit2Activity.class, bundle);
                }
                return false;
            }
        });
        return true;
    }

    public void get() {
        // The id appears both in the path and as a query parameter, alongside page 1 and limit
        // 100.
        GetRequest getRequest =
                OkHttpUtils.get(NewBaseUrl.picking_audit_inf + p_id)
                        .headers("token", token)
                        .params("page", "1")
                        .params("id", p_id)
                        .params("limit", "100");
        getRequest.execute(
                new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(
                            boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // Called with every response code, before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The record must be parsed before initList, which reads it
                            // throughout.
                            bean = JsonExcludeNull.parseClassExcludeNull(
                                    jsonObject.getString("data"), PickingDto.class);
                            initList();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }
}
