/*
 * Form screen that creates or edits a production-line product configuration from three required
 * fields: a department tree, a line picker and a product multi-select. onCreate reads the intent,
 * and a non-empty "id" switches it into edit mode. initView builds the three TemplateInfBean
 * fields and passes them with ll to TempInfAdapter; in edit mode it also calls get() to fetch the
 * existing record and prefill them. Pressing OK runs add(), which turns the field results into a
 * JSON body, posts it to the save or update endpoint and closes the screen when the server answers
 * with code 0.
 */
package com.obrodor.ui.work.beltplan;

import android.os.Bundle;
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
import com.obrodor.JavaBean.BeltlineplanConfigProductVo;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.TempUtils;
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

public class BeltPlanProductAddActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.btn_ok)
    Button btnOk;

    //intent
    String beltlineId;

    //内容
    TemplateInfBean departmentTreeBean;//部门
    /**
     * Its result is a comma-separated id string, which add() splits into a list.
     */
    TemplateInfBean productMultiSelectBean;//品名

    TemplateInfBean templateBeanSlot4;
    TemplateInfBean templateBeanSlot5;
    TemplateInfBean templateBeanSlot6;
    TemplateInfBean templateBeanSlot7;
    TemplateInfBean templateBeanSlot8;
    TemplateInfBean templateBeanSlot9;
    TemplateInfBean templateBeanSlot10;
    TemplateInfBean templateBeanSlot11;
    TemplateInfBean templateBeanSlot12;
    TemplateInfBean templateBeanSlot13;
    TemplateInfBean beltlineSelectBean;

    //参数
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Set only in initIntent. It picks the toolbar title, decides whether get() runs, and chooses
     * the update URL and whether "id" goes into the request body.
     */
    boolean isEdit = false;
    private TempInfAdapter adapter;

    /**
     * The raw "info" object from the last successful get(). bean holds the same payload mapped to
     * the VO class, and initEditContent reads only bean.
     */
    JSONObject jsonObject;
    BeltlineplanConfigProductVo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // initIntent must run before initView, because isEdit decides the title and whether the
        // record is loaded; ButterKnife.bind must follow setContentView so that ll exists.
        initIntent();
        initView();
    }

    private void initIntent() {
        // p_id comes from the parent class; it is sent as the record id on update.
        p_id = getIntent().getStringExtra("id");
        beltlineId = getIntent().getStringExtra("beltlineId");
        if (StringUtils.isNotEmpty(p_id)) {
            isEdit = true;
        }
    }

    private void initView() {
        LayoutInflater.from(this);

        baseEnum = BaseEnum.BELTPLAN;
        if (isEdit) {
            initToolBar("产线产品配置修改");
        } else {
            initToolBar("新增产线产品配置");
        }

        departmentTreeBean = TemplateInfBean.builder.newBuilder()
                .withName("departmentId").withTitle("部门名称").withType(ViewTypeEnum.TREE)
                .withNetwork(NetworkEnum.DEP_TREE_AREA).withNecessary(true)
                .build();
        beltlineSelectBean = TemplateInfBean.builder.newBuilder()
                .withName("beltlineId").withTitle("产线名称").withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.BELTLINEBYDEP).withNecessary(true)
                .build();
        productMultiSelectBean = TemplateInfBean.builder.newBuilder()
                .withName("productIdList").withTitle("品名").withType(ViewTypeEnum.MUTICLICK)
                .withNetwork(NetworkEnum.PRODUCT).withNecessary(true)
                .build();

        // add() walks this list to build the request body, so only beans added here are sent.
        list.addAll(Arrays.asList(departmentTreeBean, beltlineSelectBean, productMultiSelectBean));

        for (TemplateInfBean templateBean : list) {
            templateBean.setEdit(true);
        }
        TempUtils.setPreHandler(this, beltlineSelectBean, departmentTreeBean);
        // When a department is picked, its result is copied into the line picker's parameter map
        // under departmentId, so the line lookup carries the chosen department.
        departmentTreeBean.setClick(new ActionCallback() {
            @Override
            public void run() {
                beltlineSelectBean.getMap().put("departmentId", departmentTreeBean.getResult());
            }
        });
        adapter = new TempInfAdapter(list, this, ll,true);
        // The prefill arrives asynchronously, so the fields stay empty until get() gets a
        // response.
        if (isEdit) {
            get();
        }
    }

    public void add(){
        if(dialog != null) {
            dialog.dismiss();
        }
        // If adapter.isNull() reports true, nothing is sent and the screen stays open.
        if(adapter.isNull()) {
            return ;
        }

        String url = NewBaseUrl.beltlineplanconfigproduct_save;
        if(isEdit){
            url = NewBaseUrl.beltlineplanconfigproduct_update;
        }
        PostRequest postRequest = OkHttpUtils.post(url)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token", token);
        Map<String, Object> map = new HashMap<>();
        for (TemplateInfBean bean : list) {
            // Fields without a name and photo fields are left out of the JSON body.
            if(bean.getName() == null || bean.getType() == ViewTypeEnum.PHOTO) {
                continue;
            }
            // A multi-select result such as "3,7" becomes the list ["3","7"] under productIdList,
            // and an empty result leaves the key out. Every other named field is put even when its
            // result is null.
            if(bean.getType() == ViewTypeEnum.MUTICLICK) {
                if (StringUtils.isNotEmpty(bean.getResult())) {
                    List<String> split = Arrays.asList(bean.getResult().split(","));
                    map.put(bean.getName(), split);
                }
            } else {
                map.put(bean.getName(), bean.getResult());
            }
        }

        // For an update, the record id from the intent is sent alongside the fields.
        if(isEdit) {
            map.put("id",p_id);
        }

        postRequest.postJson(JsonUtils.obj2JsonString(map));
        postRequest.execute(new AddCallback(this) {

            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, BeltPlanProductAddActivity.this.getApplicationContext());
                // Code 0 means success: the message is shown and the screen closes. When it was
                // opened from BeltPlanProductInfActivity, that screen reloads in onResume.
                if (code == 0) {
                    ToastUtil.success(BeltPlanProductAddActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                    BeltPlanProductAddActivity.this.finish();
                } else {
                    ToastUtil.error(BeltPlanProductAddActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    private void initEditContent() {

        // Each setContentAndResult pairs the display text with the id that add() later sends.
        departmentTreeBean.setContentAndResult(bean.getBeltlineEntity().getDepartmentName()
                ,bean.getBeltlineEntity().getDepartmentId());
        beltlineSelectBean.setContentAndResult(bean.getBeltlineEntity().getBeltlineName()
                ,bean.getBeltlineEntity().getId());
        // The product names and ids come from two separate lists on the VO and are joined by
        // ViewUtil helpers into the multi-select's text and result.
        productMultiSelectBean.setContentAndResult(ViewUtil.getMutiString(bean.getProductStrList()),ViewUtil.getMutiId(bean.getProductEntityList()));
        // Mirrors the department click callback, so the line picker has the department even if the
        // user never touches the tree.
        beltlineSelectBean.getMap().put("departmentId", departmentTreeBean.getResult());
    }
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }

    /**
     * Looks the record up by beltlineId appended to the info URL, with page 1 and limit 100 sent
     * as parameters. A successful response feeds initEditContent.
     */
    public void get() {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.beltlineplanconfigproduct_inf + beltlineId)
                .headers("token", token)
                .params("page", "1")
                .params("limit", "100");
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", baseEnum.detail() + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                jsonObject.getJSONObject("page");
                ViewUtil.lagout(code, getApplicationContext());

                if (code == 0) {
                    // The "info" string is parsed twice: once as a generic object and once as the
                    // typed VO that the prefill uses.
                    BeltPlanProductAddActivity.this.jsonObject = JSON.parseObject(jsonObject.getString("info"));
                    bean = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("info"), BeltlineplanConfigProductVo.class);
                    initEditContent();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }
}
