/*
 * Shows the read-only details of one customer whose id arrives as the intent extra 'id'. Every
 * onResume calls get, which fetches the customer and, on code 0, stores it in bean and rebuilds
 * the screen through initList, so changes saved on the edit screen appear on return. initList
 * builds two folding sections, customer fields with a color swatch and an update and creation
 * history, and hands both to TempInfNewAdapter to render into ll. The toolbar's edit item is shown
 * only with edit permission and opens CustomerEditActivity with the current bean.
 */
package com.obrodor.ui.order;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.obrodor.JavaBean.CustomerInfoEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CustomerInfActivity extends ToolBarActivity {

    List<TemplateInfBean> list = new ArrayList<>();
    @BindView(R.id.ll)
    LinearLayout ll;
    private TempInfNewAdapter adapter;
    CustomerInfoEntity bean;
    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // p_id is inherited from ToolBarActivity. get uses it both in the URL path and as the id
        // parameter.
        p_id = getIntent().getStringExtra("id");
        baseEnum = BaseEnum.CUSTOMER;
        initToolBar(baseEnum.detail());
    }


    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate means every return to this screen reloads the
        // data.
        super.onResume();
        get();
    }

    private void initList() {
        // Clears the previous render first. Without this, each resume would stack another copy of
        // both sections.
        ll.removeAllViews();
        List<TemplateInfBean> info_list = new ArrayList<>();
        info_list.add(new TemplateInfBean("客户编号", bean.getCustomerCode()));
        info_list.add(new TemplateInfBean("客户", bean.getName()));
        // An empty area falls back to a fixed label instead of showing blank.
        info_list.add(new TemplateInfBean("区域", StringUtils.isNotEmpty(bean.getAreaFullName()) ? bean.getAreaFullName() : "中国大陆"));
        // Uses the same 1-based lookup as the edit screen, so type "3" shows entry 2 of
        // R.array.enterpriseType.
        info_list.add(new TemplateInfBean("性质", StringUtils.isNotEmpty(bean.getEnterpriseType()) ? getResources().getStringArray(R.array.enterpriseType)[Integer.valueOf(bean.getEnterpriseType()) - 1] : null));
        info_list.add(new TemplateInfBean("联系人", bean.getContactUser()));
        info_list.add(new TemplateInfBean("联系方式", bean.getContactNumber()));
        info_list.add(new TemplateInfBean("中文简称", bean.getChSimpleName()));
        info_list.add(new TemplateInfBean("英文简称", bean.getEnSimpleName()));

        View textEntryView = LayoutInflater.from(CustomerInfActivity.this).inflate(R.layout.reuse_color_piker, null);
        final ImageView iv = (ImageView) textEntryView.findViewById(R.id.iv);
        ImageView iv_right = (ImageView) textEntryView.findViewById(R.id.iv_right);
        // Setting the width to 0 as well as INVISIBLE collapses the right-hand image, since
        // INVISIBLE alone still reserves its space.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_right.getLayoutParams();
        layoutParams.width = 0;
        iv_right.setLayoutParams(layoutParams);
        iv_right.setVisibility(View.INVISIBLE);
        if (StringUtils.isNotEmpty(bean.getColor())) {
            if (bean.getColor().contains("#")) {
                // A malformed color is caught and logged here, leaving the swatch untinted instead
                // of ending the activity.
                try {
                    iv.setColorFilter(Color.parseColor(bean.getColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        info_list.add(new TemplateInfBean(textEntryView, false));

        // Titled section holding the customer fields and the swatch.
        TempFoldNewAdapter info_adapter = new TempFoldNewAdapter(info_list, "客户详情", false, false);

        // This local list shadows the field of the same name, which this method leaves untouched.
        List<TemplateInfBean> list = new ArrayList<>();
        List<StepBean> step_list = new ArrayList<>();
        // Each StepBean pairs a person label and name with a time label and value. The latest
        // update is listed before the creation.
        step_list.add(new StepBean("修改人：", bean.getUpdateUserName(), "修改时间：", bean.getUpdateTime()));
        step_list.add(new StepBean("创建人：", bean.getCreateUserName(), "创建时间：", bean.getCreateTime()));
        list.add(new TemplateInfBean(step_list));
        TempFoldNewAdapter step_adapter = new TempFoldNewAdapter(list, null, false, false);
        // Both sections render into ll in list order: details first, then history.
        adapter = new TempInfNewAdapter(CustomerInfActivity.this, ll, Arrays.<TempInterface>asList(info_adapter, step_adapter));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem menu_finish = menu.findItem(R.id.menu_edit);
        // Hides the edit item when the stored permissions lack this module's EDIT permission.
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))) {
            menu_finish.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    Bundle bundle = new Bundle();
                    // bean is only set after a successful get, so the edit screen receives the
                    // customer from the latest fetch.
                    bundle.putSerializable("bean", bean);
                    IntentUtils.startActivity(CustomerInfActivity.this, CustomerEditActivity.class, bundle);
                }
                return false;
            }

        });
        return true;
    }

    public void get() {
        // The id is sent twice, appended to the URL and as a query parameter, with fixed paging of
        // page 1 and limit 100.
        OkHttpUtils.get(NewBaseUrl.customerinfo_inf + p_id)
                .headers("token", token)
                .params("page", "1")
                .params("id", p_id)
                .params("limit", "100")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "异常详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The info object is parsed straight into CustomerInfoEntity before
                            // the rebuild. On any other code, the current view is left as it is.
                            bean = JSON.parseObject(jsonObject.getString("info"), CustomerInfoEntity.class);
                            initList();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }
}
