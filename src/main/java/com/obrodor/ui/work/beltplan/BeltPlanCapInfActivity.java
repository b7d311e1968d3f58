/*
 * Shows a read-only detail screen for one production-line capacity record, whose id arrives as the
 * "id" intent extra. Each time the screen resumes, get() fetches the record and stores it twice,
 * as a raw JSONObject and as a BeltlineplanBeltlineConfigVo. initList() then rebuilds three
 * folding sections inside the ll container. The toolbar's edit item opens BeltPlanCapAddActivity
 * with the same id, and a fresh fetch runs when the user returns.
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
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanBeltlineConfigVo;
import com.obrodor.JavaBean.BeltlineplanBeltlineOrderConfigEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class BeltPlanCapInfActivity extends ToolBarActivity {
    /**
     * Holds the renderer built by the most recent initList() call; each successful fetch replaces
     * it.
     */
    private TempInfNewAdapter adapter;
    List<TemplateInfBean> list = new ArrayList<>();
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Raw "info" object from the last successful response; the first section reads its values by
     * dotted paths such as beltlineEntity.beltlineName.
     */
    JSONObject jsonObject;
    /**
     * Typed parse of the same "info" text; initList() reads the order configs and the audit names
     * and times from it, so it must be set before that method runs.
     */
    BeltlineplanBeltlineConfigVo bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // p_id is read once here and reused both in the request URL and as the id handed to the
        // edit screen.
        p_id = getIntent().getStringExtra("id");
        // baseEnum must be set before initToolBar, because the title comes from baseEnum.detail();
        // the log line in get() uses it as well.
        baseEnum = BaseEnum.BELTPLANCAP;
        initToolBar(baseEnum.detail());

    }

    /**
     * Fetching here rather than in onCreate reloads the record whenever the screen comes back to
     * the front, for example after saving in the edit screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initList() {
        ll.removeAllViews();//删除所有上次添加的控件，防止布局重复
        // The first section shows department, line name, product name and the line's daily
        // capacity, each looked up in jsonObject by path.
        List<TemplateInfBean> infBeans1 = new ArrayList<>();
        infBeans1.add(new TemplateInfBean("部门名称", jsonObject, "beltlineEntity.departmentName"));
        infBeans1.add(new TemplateInfBean("产线名称", jsonObject, "beltlineEntity.beltlineName"));
        infBeans1.add(new TemplateInfBean("品名", jsonObject, "productEntity.productName"));
        infBeans1.add(new TemplateInfBean("产线日产能", jsonObject, "dayOnDate"));
        TempFoldNewAdapter infAdapter1 = new TempFoldNewAdapter(infBeans1,
                "产线产品信息", false, false);

        List<TemplateInfBean> infBeans2 = new ArrayList<>();
        // Adds one row per order config, labelled with its operation order name and showing its
        // daily capacity; two configs give two rows in list order, and a null list still adds the
        // section but leaves it empty.
        List<BeltlineplanBeltlineOrderConfigEntity> orderConfigEntityList = bean.getOrderConfigEntityList();
        if (orderConfigEntityList != null) {
            for (BeltlineplanBeltlineOrderConfigEntity orderConfigEntity:orderConfigEntityList){
                infBeans2.add(new TemplateInfBean(orderConfigEntity.getOperateOrderIdShow().getOrderName(), orderConfigEntity.getDayOnDate()));
            }
        }
        TempFoldNewAdapter infAdapter2 = new TempFoldNewAdapter(infBeans2,
                "工序产能信息", false, false);
        // The last section is a single TemplateInfBean wrapping two StepBean rows, modifier and
        // time first, then creator and time, and it has a null title.
        List<TemplateInfBean> lastCreate = new ArrayList<>();
        List<StepBean> steps = new ArrayList<StepBean>();
        steps.add(new StepBean("修改人：", bean.getUpdateUserName(), "修改时间：",
                bean.getUpdateTime()));
        steps.add(new StepBean("创建人：", bean.getCreateUserName(), "创建时间：",
                bean.getCreateTime()));
        lastCreate.add(new TemplateInfBean(steps));
        TempFoldNewAdapter adapter = new TempFoldNewAdapter(lastCreate, null, false, false);


        // The local adapter shadows the field, so this. is needed to store the renderer; the list
        // order is the display order of the sections.
        this.adapter = new TempInfNewAdapter(BeltPlanCapInfActivity.this, ll, Arrays.asList(infAdapter1, infAdapter2, adapter));

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_edit);
        // The edit item stays visible only when the stored permissions contain BELTPLANCONFIG's
        // edit permission.
        if (!PermissonUtils.contains(getApplicationContext(), BaseEnum.BELTPLANCONFIG.has(PermEnum.EDIT)))
            menuItem.setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    Bundle b = new Bundle();
                    b.putString("id",p_id);
                    IntentUtils.startActivity(BeltPlanCapInfActivity.this, BeltPlanCapAddActivity.class,b);
                }
                return false;
            }
        });
        // Returning true lets the inflated menu be shown.
        return true;
    }
    public void get() {
        // The URL is the detail endpoint with p_id appended; the same id is also sent as
        // selectIds, with page 1 and limit 100.
        OkHttpUtils.get(NewBaseUrl.beltlineplanbeltlineconfig_inf+p_id)
                .headers("token", token)
                .params("selectIds",getIntent().getStringExtra("id"))
                .params("page", "1")
                .params("limit", "100")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", baseEnum.detail() + ": " + s);
                        JSONObject tempResult = JSON.parseObject(s);
                        int result = tempResult.getInteger("code");
                        JSONObject info = tempResult.getJSONObject("page");
                        ViewUtil.lagout(result,getApplicationContext());
                        // A code of 0 means success; any other code shows the server's msg in an
                        // error toast and leaves the sections already on screen unchanged.
                        if (result == 0) {
                            // "info" is parsed twice, once untyped for the path lookups and once
                            // into the VO with nulls excluded.
                            jsonObject = JSON.parseObject(tempResult.getString("info"));
                            bean = JsonExcludeNull.parseClassExcludeNull(tempResult.getString("info"), BeltlineplanBeltlineConfigVo.class);
                            // This runs only after both jsonObject and bean have been assigned,
                            // since initList() reads both.
                            initList();
                        } else {
                            ToastUtil.error(getApplicationContext(), tempResult.getString("msg"));
                        }
                    }
                });
    }
}
