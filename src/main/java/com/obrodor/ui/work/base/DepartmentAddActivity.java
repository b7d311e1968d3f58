/*
 * Form for adding a department. onCreate builds four editable items in order (code, name, parent
 * department tree and department type) and hands them to a TempInfAdapter drawn into ll. It then
 * asks the server for the next department number and fills it into the code item. Pressing OK
 * calls add(): it stops if the adapter reports a problem, otherwise it sends every named non-photo
 * item's result plus companyId as JSON. On success it shows the server message and closes the
 * screen.
 */
package com.obrodor.ui.work.base;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceModeEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class DepartmentAddActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Draws the form from list and is the one checked by isNull() before saving.
     */
    private TempInfAdapter adapter;
    /**
     * The form items, shared with the adapter; add() reads the results back from this same list.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    TemplateInfBean departmentTypeItem;
    TemplateInfBean departmentNameItem;
    TemplateInfBean parentDepartmentItem;
    TemplateInfBean departmentCodeItem;
    TemplateInfBean itemSlot5;
    TemplateInfBean itemSlot6;
    TemplateInfBean itemSlot7;
    TemplateInfBean itemSlot8;
    TemplateInfBean itemSlot9;
    TemplateInfBean itemSlot10;
    TemplateInfBean itemSlot11;
    TemplateInfBean itemSlot12;
    DeviceModeEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        setSoftInput();
        ButterKnife.bind(this);
        // initView runs first, so departmentCodeItem and adapter exist before get() is started and
        // its callback uses them.
        initView();
        initIntent();
    }

    private void initIntent() {
        get();
    }

    private void initView() {
        LayoutInflater.from(this);
        baseEnum = BaseEnum.DEPARTMENT;
        initToolBar(baseEnum.add());
        // Each name is used as the JSON key in the save request; the code and name items are
        // marked necessary.
        departmentCodeItem = TemplateInfBean.builder.newBuilder().withName("departmentCode").withTitle("部门编号").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_TEXT).withNecessary(true).build();
        departmentNameItem = TemplateInfBean.builder.newBuilder().withName("departmentName").withTitle("部门名称").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_TEXT).withNecessary(true).build();
        // The parent picker is a tree, loaded through the network enum for the inherited
        // companyId.
        parentDepartmentItem = TemplateInfBean.builder.newBuilder().withName("departmentParentId").withTitle("上级部门").withType(ViewTypeEnum.TREE).withNetwork(NetworkEnum.DEP_TREE_AREA).withCompanyId(companyId).build();
        // Its choices come from the R.array.depType resource.
        departmentTypeItem = TemplateInfBean.builder.newBuilder().withName("departmentType").withTitle("部门性质").withArrayName(getResources().getStringArray(R.array.depType)).withType(ViewTypeEnum.CLICK).build();


        list.addAll(Arrays.asList(departmentCodeItem, departmentNameItem, parentDepartmentItem, departmentTypeItem));


        // Every item is set editable before the adapter is built.
        for (TemplateInfBean bean : list) {
            bean.setEdit(true);
        }

        adapter = new TempInfAdapter(list, this, ll, true);
    }

    //    网络请求添加部门
    public void add() {
        // Any open dialog inherited from the base class is closed first, whether or not the form
        // passes the check.
        if (dialog != null) {
            dialog.dismiss();
        }
        // When adapter.isNull() returns true, nothing is sent.
        if (adapter.isNull()) {
            return;
        }
        // In this request the token goes in a header, not in a query parameter.
        PostRequest request = OkHttpUtils.post(NewBaseUrl.department_save).headers("User-Agent", "Android").headers("Content-Type", "application/json").headers("token", token);
        Map<String, Object> params = new HashMap<>();

        for (TemplateInfBean bean : list) {
            // Items with a null name or of PHOTO type are skipped, so the body carries
            // departmentCode, departmentName, departmentParentId and departmentType.
            if (bean.getName() != null && bean.getType() != ViewTypeEnum.PHOTO) {
                params.put(bean.getName(), bean.getResult());
            }
        }
        // Added after the loop, so this value replaces any item that shares the key companyId.
        params.put("companyId", mCompanyId);
        request.postJson(JsonUtils.obj2JsonString(params));
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, DepartmentAddActivity.this.getApplicationContext());
                if (code == 0) {
                    ToastUtil.makeText(DepartmentAddActivity.this.getApplicationContext(), json.getString("msg"));
                    // The screen closes only when the response code is 0; on any other code the
                    // form stays open and shows the message.
                    DepartmentAddActivity.this.finish();
                } else {
                    ToastUtil.error(DepartmentAddActivity.this.getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }

    //    获取新的部门编号
    public void get() {
        // Asks the number service for the next value under configCode "Department" for mCompanyId.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.incrementnum_getNum).params("token", token).params("configCode", "Department").params("companyId", mCompanyId);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Sets both the displayed content and the submitted result of the code item,
                    // then redraws it.
                    departmentCodeItem.setContentAndResult(json.getString("num"));
                    adapter.refresh();
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }
}
