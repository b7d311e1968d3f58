/*
 * Edits an existing department. onCreate takes the department id from the intent, and get()
 * fetches that department's current data. When the fetch succeeds, initList builds four editable
 * form fields, fills them from the response and hands them to TempInfAdapter, which renders them
 * into ll. Pressing the button hides the keyboard and calls add(), which posts each field's name
 * and result plus the id to the update endpoint and closes the screen when the server returns code
 * 0. The form only exists after get() has succeeded, and add() does nothing until then.
 */
package com.obrodor.ui.work.base;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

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
import com.obrodor.JavaBean.DepartmentEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.KeybordS;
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

public class DepartmentEditActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Each bean describes one form field, and its name becomes the JSON key that add() sends.
     */
    TemplateInfBean
            departmentCodeBean,
            departmentNameBean,
            parentDepartmentBean,
            departmentTypeBean,
            spareTemplateBean5,
            spareTemplateBean6,
            spareTemplateBean7,
            spareTemplateBean8,
            spareTemplateBean9,
            spareTemplateBean10,
            spareTemplateBean11,
            spareTemplateBean12;
    private TempInfAdapter adapter;
    /**
     * Holds the fields in display order, which is also the order add() reads them in. initList
     * appends to it without clearing it first.
     */
    List<TemplateInfBean> list = new ArrayList<>();

    /**
     * Stays null until get() succeeds, and initList reads it directly.
     */
    DepartmentEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // baseEnum has to be set before initToolBar, because the toolbar title comes from
        // baseEnum.edit().
        baseEnum = BaseEnum.DEPARTMENT;
        initToolBar(baseEnum.edit());
        initIntent();

    }


    private void initIntent() {
        // The id extra is used in four places: the URL path and query of get(), the parent-tree
        // request map, and the "id" key of the update body. It must be set before get() runs.
        p_id = getIntent().getStringExtra("id");
        get();
    }


    private void initList() {
        LayoutInflater inflater = LayoutInflater.from(this);
        departmentCodeBean = TemplateInfBean.builder.newBuilder().withName("departmentCode").withTitle("部门编号").withType(ViewTypeEnum.EDIT)
                .withInputType(InputType.TYPE_CLASS_TEXT).withNecessary(true)
                .build();
        departmentNameBean = TemplateInfBean.builder.newBuilder().withName("departmentName").withTitle("部门名称").withType(ViewTypeEnum.EDIT)
                .withInputType(InputType.TYPE_CLASS_TEXT).withNecessary(true)
                .build();
        // Sends this department's own id, under "departmentId", with the DEP_TREE_SELF tree
        // request that feeds the parent picker.
        parentDepartmentBean = TemplateInfBean.builder.newBuilder().withName("departmentParentId").withTitle("上级部门").withType(ViewTypeEnum.TREE).withNetwork(NetworkEnum.DEP_TREE_SELF).withCompanyId(companyId).withMap(new HashMap<String, String>() {{
            put("departmentId", p_id);
        }}).build();
        // Its choices come from the depType string array resource.
        departmentTypeBean = TemplateInfBean.builder.newBuilder().withName("departmentType").withTitle("部门性质").withArrayName(getResources().getStringArray(R.array.depType)).withType(ViewTypeEnum.CLICK).build();

        list.addAll(Arrays.asList(departmentCodeBean,
                departmentNameBean,
                parentDepartmentBean,
                departmentTypeBean));
        // Marks every bean with setEdit(true) before the adapter is built from them.
        for (TemplateInfBean templateInfBean : list) {
            templateInfBean.setEdit(true);
        }
        // The one-argument calls pass a single value. The two-argument calls pass a display name
        // together with an id, for example the parent's name and departmentParentId.
        departmentCodeBean.setContentAndResult(bean.getDepartmentCode());
        departmentNameBean.setContentAndResult(bean.getDepartmentName());
        parentDepartmentBean.setContentAndResult(bean.getDepartmentParentName(), bean.getDepartmentParentId());
        departmentTypeBean.setContentAndResult(bean.getDepartmentTypeName(), bean.getDepartmentType());
        // Built last, so it sees the beans already filled in, and renders them into ll.
        adapter = new TempInfAdapter(list, this, ll,true);
    }

    public void add() {
        if (null != dialog) {
            dialog.dismiss();
        }
        // Stops when get() has not yet built the adapter, or when the adapter reports isNull().
        if (null == adapter || adapter.isNull()) {
            return;
        }
        PostRequest request = OkHttpUtils.post(NewBaseUrl.department_update)//
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json").headers("token", token);
        Map<String, String> file = new HashMap<>();
        // Skips beans with no name and PHOTO beans. With the four fields here, the body holds
        // departmentCode, departmentName, departmentParentId and departmentType, each mapped to
        // that bean's getResult().
        for (TemplateInfBean templateInfBean : list) {
            if (null != templateInfBean.getName() && templateInfBean.getType() != ViewTypeEnum.PHOTO) {
                file.put(templateInfBean.getName(), templateInfBean.getResult());
            }
        }
        // Put after the loop, so it overwrites any field that happens to be named "id".
        file.put("id",p_id);
        request.postJson(JsonUtils.obj2JsonString(file));
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String response, Request request, @Nullable Response response2) {
                Log.i("test", ": " + response);
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getInteger("code");
                // lagout is given every code, before the success branch is chosen.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    // Closing returns to the previous screen. DepartmentInfActivity fetches again
                    // in onResume, so it shows the change.
                    DepartmentEditActivity.this.finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });

    }

    public void get() {
        // The id goes both in the path and as the "id" query parameter, the same request
        // DepartmentInfActivity makes.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.department_info_get + p_id).params("token", token)//
                .params("id", p_id);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String response, Request request, @Nullable Response response2) {
                Log.i("test", "设备详情: " + response);
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Parses the "department" object into the entity, and only then builds the
                    // form.
                    bean = JSON.parseObject(jsonObject.getString("department"), DepartmentEntity.class);
                    initList();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Hides the keyboard through the toolbar's window before submitting.
        KeybordS.hideKeyboard(toolbar);
        add();
    }
}
