/*
 * Read-only detail screen for a production line's product configuration. onResume calls get(),
 * which loads the record for the beltlineId from the intent. On success the response is kept both
 * as raw JSON and as a BeltlineplanConfigProductVo, and initList rebuilds ll from two fold
 * sections: department, line and products first, then update and create audit info. The toolbar
 * edit item is shown only with edit permission for BELTPLANCONFIG. It opens
 * BeltPlanProductAddActivity with the same id and beltlineId, and coming back here reloads through
 * onResume.
 */
package com.obrodor.ui.work.beltplan;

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
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanConfigProductVo;
import com.obrodor.JavaBean.ProductEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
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

public class BeltPlanProductInfActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;

    //intent
    String beltlineId;

    //参数
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfNewAdapter adapter;

    /**
     * Passed to TemplateInfBean together with dotted keys such as beltlineEntity.departmentName.
     * bean carries the same data as typed fields for the product list and audit rows.
     */
    JSONObject jsonObject;

    BeltlineplanConfigProductVo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // p_id is only forwarded to the edit screen; the fetch itself uses beltlineId.
        p_id = getIntent().getStringExtra("id");
        beltlineId = getIntent().getStringExtra("beltlineId");
        baseEnum = BaseEnum.BELTPLANPRODUCT;
        initToolBar(baseEnum.detail());
    }

    /**
     * Loading here and not in onCreate refreshes the data each time the screen becomes visible,
     * including after the edit screen finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initList() {
        // Clearing ll first keeps repeated loads from stacking duplicate sections.
        ll.removeAllViews();
        // A fresh local list is built on each load; the field of the same name is not used here.
        List<TemplateInfBean> list = new ArrayList<>();
        list.add(new TemplateInfBean("部门名称", jsonObject, "beltlineEntity.departmentName"));
        list.add(new TemplateInfBean("产线名称", jsonObject, "beltlineEntity.beltlineName"));
        TempFoldNewAdapter adapter1 = new TempFoldNewAdapter(list, "产线产品信息", false, false);


        List<ProductEntity> productEntityList = bean.getProductEntityList();
        if (productEntityList != null) {
            for (ProductEntity bean : productEntityList) {
                TemplateInfBean templateInfBean = new TemplateInfBean();
                templateInfBean.setLine(false);

                // Only the first product row gets a title, and it carries the count. With three
                // products, for example, the first row reads "品名(3)" and the two rows below have
                // no title.
                if (productEntityList.indexOf(bean) == 0) {
                    templateInfBean.setTitle("品名(" + productEntityList.size() + ")");
                    templateInfBean.setContent(StringUtils.twoString(bean.getProductName(), bean.getProductCode()));
                } else {
                    templateInfBean.setContent(StringUtils.twoString(bean.getProductName(), bean.getProductCode()));
                }
                list.add(templateInfBean);
            }
        }


        List<TemplateInfBean> list1 = new ArrayList<>();
        List<StepBean> list2 = new ArrayList<>();
        // Each StepBean holds two label/value pairs, so this section shows the updater and update
        // time, then the creator and creation time.
        list2.add(new StepBean("修改人：", bean.getUpdateUserName(), "修改时间：", bean.getUpdateTime()));
        list2.add(new StepBean("创建人：", bean.getCreateUserName(), "创建时间：", bean.getCreateTime()));
        list1.add(new TemplateInfBean(list2));

        TempFoldNewAdapter adapter2 = new TempFoldNewAdapter(list1, null, false, false);

        adapter = new TempInfNewAdapter(this, ll, Arrays.<TempInterface>asList(adapter1, adapter2));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);//加载menu文件
        MenuItem menuItem = menu.findItem(R.id.menu_edit);
        // The edit item stays visible only when the stored permissions include the BELTPLANCONFIG
        // edit permission.
        if (!PermissonUtils.contains(getApplicationContext(), BaseEnum.BELTPLANCONFIG.has(PermEnum.EDIT))) {
            menuItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_edit:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", p_id);
                        bundle.putString("beltlineId",beltlineId);
                        IntentUtils.startActivity(BeltPlanProductInfActivity.this, BeltPlanProductAddActivity.class, bundle);
                        break;
                }
                // Returning false reports the click as not consumed, even after the edit screen
                // has been started.
                return false;
            }
        });
        return true;
    }

    public void get() {
        // The same request as in BeltPlanProductAddActivity.get(), keyed by beltlineId. On success
        // it stores the result and rebuilds the view.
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
                    BeltPlanProductInfActivity.this.jsonObject = JSON.parseObject(jsonObject.getString("info"));
                    bean = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("info"), BeltlineplanConfigProductVo.class);
                    initList();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }
}
