/*
 * Lets a reviewer approve an inbound-to-inspection-store request passed in as a LibVo. initView
 * shows the report's figures as template rows and pre-fills the editable auditCount with the
 * stored request value. The submit button appears only for users holding the CHECK permission. It
 * calls update(), which checks that the count is a positive integer and posts it with the request
 * id. When the LibVo or its id is missing, no rows or adapter are created, and update() returns
 * early.
 */
package com.obrodor.ui.produce_manage;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.LibVo;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//入库审批
public class EnterInspectionCheckActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    private List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Comes from the launching intent under the key "bean". Its id identifies the request being
     * approved.
     */
    private LibVo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_inspection_check);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // baseEnum is set before initToolBar and initView, since both the title and the permission
        // check read it.
        baseEnum = BaseEnum.INSPECTIONCHECK;
        initToolBar("入" + baseEnum.name);
        initIntent();
        initView();
    }

    /**
     * 获取传递变量
     */
    private void initIntent() {
        bean = (LibVo) getIntent().getSerializableExtra("bean");
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Users without CHECK permission for this screen type get no submit button, so they can
        // only view the figures.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.CHECK)))
            ViewUtil.gone(btnSubmit);
        // Returning here leaves list empty and adapter null. update() relies on that null adapter
        // to refuse submission.
        if (bean == null || bean.getId() == null) {
            ToastUtil.makeText(this, "数据错误");
            return;
        }
        // null2Empty turns missing counts into text, so an absent completed count shows as an
        // empty field.
        list.add(new TemplateInfBean("", "完工数量", StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyCompletedCount()), StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyCompletedCount()), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "合格数量", StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyQualifiedCount()), StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyQualifiedCount()), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "前废数量", StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyBescrappedCount()), StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyBescrappedCount()), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "报废数量", StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyScrappedCount()), StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyScrappedCount()), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "料废数量", StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyWasteCount()), StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyWasteCount()), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "返工数量", StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyRemakeCount()), StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyRemakeCount()), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "回用数量", StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyReuseCount()), StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getVerifyReuseCount()), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "加工次数", bean.getDevicehouseReportOrderEntity().getOperationTimes(), bean.getDevicehouseReportOrderEntity().getOperationTimes(), ViewTypeEnum.EDIT, 2, false, false, false));
        // Only this row carries a name, and it is pre-filled with the request's stored audit count
        // rather than the qualified count.
        list.add(new TemplateInfBean("auditCount", "入检验库数量", StringUtils.null2Empty(bean.getAuditCount()), StringUtils.null2Empty(bean.getAuditCount()), ViewTypeEnum.EDIT, 2, false, true, true));
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    /**
     * 提交入库审批
     */
    public void update() {
        // Any base-class dialog is dismissed even when validation below then rejects the submit.
        if (dialog != null) dialog.dismiss();
        // 数据错误时未初始化列表
        if (adapter == null) return;
        if (adapter.isNull()) return;
        Map<String, Object> entity = new HashMap<String, Object>();
        // Unlike the creation screen, the body is a single object keyed by the request id, not a
        // one-element list.
        entity.put("id", bean.getId());
        for (TemplateInfBean templateInfBean : list) {
            if (templateInfBean.getName() != null && templateInfBean.getType() != ViewTypeEnum.PHOTO && templateInfBean.getName().equals("auditCount")) {
                // Values such as "12" pass. Empty text, "0", "-3", "1.5" or "abc" show an error
                // toast and stop before any request is sent.
                if (!StringUtils.isEmpty(templateInfBean.getResult()) && isPositiveInt(templateInfBean.getResult()))
                    entity.put(templateInfBean.getName(), templateInfBean.getResult());
                else {
                    ToastUtil.error(this, "入检验库数量需大于0");
                    return;
                }
            }
        }

        Log.i("test", "update: " + JsonUtils.obj2JsonString(entity));

        OkHttpUtils.post(NewBaseUrl.inspection_lib_auditInputLib).
                headers("token", token).
                headers("Content-Type", "application/json").
                postJson(JsonUtils.obj2JsonString(entity)).
                execute(new AddCallback(EnterInspectionCheckActivity.this) {

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * parseInt throws NumberFormatException for non-integer text and for values outside int range.
     * So "3000000000" counts as not positive, just like "x".
     */
    private static boolean isPositiveInt(String s) {
        try {
            return Integer.parseInt(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Bound to the submit button through the binding class. Approval goes only through this
     * button, not a toolbar item.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        update();
    }
}
