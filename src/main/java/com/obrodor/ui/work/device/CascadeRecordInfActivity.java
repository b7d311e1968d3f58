/*
 * Shows the details of one multi-level warning record, read-only and with no toolbar menu. Its
 * flow mirrors the other detail screens. The record id comes from the "etSearch" intent extra,
 * each onResume fetches the record again, and a code-0 reply is parsed into a CascadeRecordVo and
 * rendered as two fold sections into ll. The second section is a step history of notifier and
 * creator.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.CascadeRecordSubEntity;
import com.obrodor.JavaBean.CascadeRecordVo;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CascadeRecordInfActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;

    List<TemplateInfBean> list = new ArrayList<>();
    CascadeRecordVo bean;
    Camera camera;
    boolean jump = true;
    private TempInfNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The id is read from an extra named "etSearch" rather than "id", so callers must put it
        // under that key.
        p_id = getIntent().getStringExtra("etSearch");
        status = getIntent().getStringExtra("status");

        // baseEnum is set to the belt-line exception mark entry even though the title is a fixed
        // string; no menu or permission check reads it in this class.
        baseEnum = BaseEnum.BELTLINEEXCEPTIONMARK;
        initToolBar("多级预警详情");

    }

    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initList() {
        ll.removeAllViews();

        List<TemplateInfBean> list = new ArrayList<>();
        list.add(new TemplateInfBean("部门名称", bean.getDepartmentName()));
        list.add(new TemplateInfBean("项目分类", bean.getAlarmTypeShow()));
        list.add(new TemplateInfBean("项目名称", bean.getAlarmItemShow()));
        // After the three fixed rows, each sub-record adds one row, using its own name as the
        // label and its own value. A null sub-list adds nothing, and an empty one also adds
        // nothing.
        if (bean.getCascadeRecordSubVoList() != null)
            for (CascadeRecordSubEntity entity : bean.getCascadeRecordSubVoList())
                list.add(new TemplateInfBean(entity.getRsName(), entity.getRsVal()));
        TempFoldNewAdapter adapter = new TempFoldNewAdapter(list, "基本信息", false, false);

        list = new ArrayList<>();
        List<StepBean> stepBeans = new ArrayList<>();
        // The notify row shows the record's update time as its time, and the step history has
        // exactly two entries.
        stepBeans.add(new StepBean("通知人：", bean.getNotifyUserNames(), "通知时间：", bean.getUpdateTime()));
        stepBeans.add(new StepBean("创建人：", bean.getCreateUserName(), "创建时间：", bean.getCreateTime()));
        list.add(new TemplateInfBean(stepBeans));
        TempFoldNewAdapter adapter1 = new TempFoldNewAdapter(list, null, false, false);

        // Basic info is placed above the untitled step section.
        this.adapter = new TempInfNewAdapter(this, ll, Arrays.<TempInterface>asList(adapter, adapter1));
    }

    public void get() {
        // The request pattern matches the belt-line detail screen: id in both path and query, page
        // 1, limit 100, and a token header.
        OkHttpUtils.get(NewBaseUrl.cascadeRecord_inf + p_id)
                .headers("token", token)
                .params("page", "1")
                .params("id", p_id)
                .params("limit", "100")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "异常详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The record is read from the "info" key; a nonzero code shows "msg"
                            // as an error toast instead.
                            bean = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("info"), CascadeRecordVo.class);
                            initList();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

}
