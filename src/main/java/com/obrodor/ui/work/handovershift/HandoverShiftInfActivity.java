/*
 * Shows a read-only detail page for one shift handover record fetched by id. initView stores the
 * id from the intent and sets the toolbar. onResume calls get on every resume, so the page reloads
 * whenever the activity returns to the front. On code zero, get keeps the data both as a
 * CompanyHandoverShiftDto and as a raw JSONObject. initList then clears the container, builds a
 * basic-info section of title-to-key rows plus a creator section, and passes both to
 * TempInfNewAdapter.
 */
package com.obrodor.ui.work.handovershift;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.CompanyHandoverShiftDto;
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

public class HandoverShiftInfActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Replaced with a new instance each time initList runs.
     */
    private TempInfNewAdapter adapter;
    List<TemplateInfBean> list = new ArrayList<>();
    Camera camera;

    /**
     * Both are filled by get before it calls initList, which reads each of them, so initList must
     * not run before a successful fetch.
     */
    CompanyHandoverShiftDto bean;
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        p_id = getIntent().getStringExtra("id");

        baseEnum = BaseEnum.HANDOVERSHIFT;
        initToolBar(baseEnum.detail());
    }


    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initList() {
        // initList runs after each successful fetch, so old rows are removed first to avoid
        // duplicate sections.
        ll.removeAllViews();

        List<TemplateInfBean> list = new ArrayList<>();
        // Each row pairs a display title with a key read from jsonObject; for example, the hoTime
        // key supplies the handover-time value.
        list.add(new TemplateInfBean("部门名称",jsonObject,"departmentName"));
        list.add(new TemplateInfBean("产线名称",jsonObject,"beltlineName"));
        list.add(new TemplateInfBean("设备名称",jsonObject,"deviceName"));
        list.add(new TemplateInfBean("班次",jsonObject,"shiftName"));
        list.add(new TemplateInfBean("交班时间",jsonObject,"hoTime"));
        list.add(new TemplateInfBean("交班人员",jsonObject,"hoUserName"));
        list.add(new TemplateInfBean("交接事项",jsonObject,"matterNames"));
        list.add(new TemplateInfBean("备注",jsonObject,"remark"));

        TempFoldNewAdapter tempFoldNewAdapter = new TempFoldNewAdapter(list,"基础信息",false,false);

        list.add(new TemplateInfBean("remark","图片",null,null,ViewTypeEnum.PHOTO,bean.getImages(),this,true,true,false));

        List<TemplateInfBean> list1 = new ArrayList<>();
        List<StepBean> stepBeans = new ArrayList<>();
        // A single creator row built from two label and value pairs: creator name and creation
        // time.
        stepBeans.add(new StepBean("创建人：",bean.getCreateUserName(),"创建时间：",bean.getCreateTime()));
        list1.add(new TemplateInfBean(stepBeans));

        TempFoldNewAdapter tempFoldAdapter1 = new TempFoldNewAdapter(list1,null,false,false);


        // The basic-info section and the creator section are passed in that order.
        adapter = new TempInfNewAdapter(this,ll, Arrays.<TempInterface>asList(tempFoldNewAdapter,tempFoldAdapter1));
    }


    public void get() {
        // The record id is used twice: as a suffix on the URL path and again as the selectIds
        // query parameter.
        GetRequest request = OkHttpUtils
                .get(NewBaseUrl.companyhandovershift_inf+p_id)
                .headers("token", token)
                .params("selectIds", getIntent().getStringExtra("id"))
                .params("page","1")
                .params("limit","100");


        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test",baseEnum.detail()+": "+s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                jsonObject.getJSONObject("page");

                ViewUtil.lagout(code,getApplicationContext());

                if (code == 0) {
                    // The same data string is parsed twice, into a typed DTO for the images and
                    // creator fields, and into a raw object for the keyed detail rows.
                    bean = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("data"), CompanyHandoverShiftDto.class);
                    HandoverShiftInfActivity.this.jsonObject = JSON.parseObject(jsonObject.getString("data"));
                    initList();
                } else {
                    // On a non-zero code only the message is shown; the layout keeps whatever the
                    // previous successful load built.
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }
}
