/*
 * Shows a read-only product detail screen. onCreate binds the layout and takes the product id from
 * the launching intent. Every onResume calls get, which requests the product from the server and,
 * on code 0, parses it into bean and calls initList. initList rebuilds the ll container from
 * scratch as a series of foldable sections built from bean's fields. The toolbar's edit item,
 * shown only with edit permission, passes the current bean to ProductAddActivity.
 */
package com.obrodor.ui.order;

import android.graphics.Color;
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
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ProductEntity;
import com.obrodor.JavaBean.ProductInspectionEntity;
import com.obrodor.JavaBean.ProductOperateMappingDto;
import com.obrodor.JavaBean.ProductProcessingParametersDto;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ProductInfActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    JSONObject jsonObject;
    Camera camera;
    /**
     * Product from the last successful get; it stays null until a response with code 0 arrives,
     * and initList reads it without checks.
     */
    ProductEntity bean;
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Composite adapter over all sections; it is replaced each time initList runs.
     */
    private TempInfNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // p_id is read once here and later appended to the detail URL in get.
        p_id = getIntent().getStringExtra("id");
        baseEnum = BaseEnum.PRODUCT;
        initToolBar(baseEnum.detail());
    }

    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initList() {
        // Clearing first keeps repeated loads, one per resume, from stacking duplicate sections in
        // ll.
        ll.removeAllViews();

        List<TemplateInfBean> list = new ArrayList<>();
        list.add(new TemplateInfBean("品名", bean.getProductName()));
        list.add(new TemplateInfBean("规格型号", bean.getSpecModel()));
        list.add(new TemplateInfBean("物料类别", bean.getCategoryCodeName()));
        list.add(new TemplateInfBean("物料类型", bean.getMaterialTypeName()));
        list.add(new TemplateInfBean("品号", bean.getProductCode()));
        list.add(new TemplateInfBean("物料来源", bean.getSourceTypeName()));
        list.add(new TemplateInfBean("材质", bean.getMaterialName()));
        list.add(new TemplateInfBean("工艺线路名称", bean.getArtlineEntity().getArtlineName()));
        // A status that is not an integer, such as "abc", makes parseInt throw, and the catch adds
        // the row with an empty value, as for a null status. A status of "2" is passed as index 2
        // together with the productStatus string array.
        try {
            if (bean.getProductStatus() != null) {
                list.add(new TemplateInfBean("物料状态", Integer.parseInt(bean.getProductStatus()), getResources().getStringArray(R.array.productStatus)));
            } else {
                list.add(new TemplateInfBean("物料状态", ""));
            }
        } catch (Exception e) {
            list.add(new TemplateInfBean("物料状态", ""));
            e.printStackTrace();
        }
        list.add(new TemplateInfBean("版本号", bean.getVersion()));
        list.add(new TemplateInfBean("圈别", bean.getCircleTypeName()));
        TempFoldNewAdapter adapter1 = new TempFoldNewAdapter(list, "产品信息", false, false);

        List<TemplateInfBean> list2 = new ArrayList<>();
        list2.add(new TemplateInfBean("客户", bean.getCustomerName()));
        list2.add(new TemplateInfBean("供应商", bean.getMaterialRequireNames()));
        TempFoldNewAdapter adapter2 = new TempFoldNewAdapter(list2, "供应链", false, false);

        List<TemplateInfBean> list3 = new ArrayList<>();
        list3.add(new TemplateInfBean("仓库/库位", bean.getHouseLocationName()));
        list3.add(new TemplateInfBean("最小单位值", bean.getHouseMinValueUnitName()));
        TempFoldNewAdapter adapter3 = new TempFoldNewAdapter(list3, "库存", false, false);

        List<TemplateInfBean> list4 = new ArrayList<>();
        List<ProductProcessingParametersDto> productProcessingParametersDtos = bean.getParameterValues();
        if (productProcessingParametersDtos != null) {
            for (ProductProcessingParametersDto dto : productProcessingParametersDtos) {
                // Each parameter row reads value(min~max); for example, value 5, min 1 and max 10
                // give "5(1~10)". A null parameter list leaves this section with no rows.
                list4.add(new TemplateInfBean(dto.getParameterName(), dto.getParameterValue()+"("+ StringUtils.null2Empty(dto.getMinValue())+"~"+StringUtils.null2Empty(dto.getMaxValue())+")"));
            }
        }
        TempFoldNewAdapter adapter4 = new TempFoldNewAdapter(list4, "加工参数", false, false);

        List<TemplateInfBean> list5 = new ArrayList<>();
        list5.add(new TemplateInfBean("主单位", bean.getUnitName()));
        list5.add(new TemplateInfBean("辅助单位", bean.getAssistUnitName()));
        List<ProductOperateMappingDto> productOperateMappingDtos = bean.getOperateMappingValues();
        if (productOperateMappingDtos != null) {
            // When mapping values exist, a plain text heading row with a #333333 title colour and
            // blank content comes before the mapping rows. Each mapping row pairs its order names
            // with its weight count.
            list5.add(TemplateInfBean.builder.newBuilder().withTitle("单位换算")
                    .withType(ViewTypeEnum.TEXT).withLine(false)
                    .withMLeftTextColor(Color.parseColor("#333333"))
                    .withContent(" ").build());
            for (ProductOperateMappingDto dto : productOperateMappingDtos) {
                list5.add(new TemplateInfBean(dto.getOperateOrderNames(), dto.getWeightCount()));
            }
        }
        TempFoldNewAdapter adapter5 = new TempFoldNewAdapter(list5, "单位与换算", false, false);

        List<TemplateInfBean> list6 = new ArrayList<>();
        List<ProductInspectionEntity> productInspectionEntities = bean.getProductInspectionEntityList();
        if (productInspectionEntities != null) {
            for (ProductInspectionEntity dto : productInspectionEntities) {
                list6.add(new TemplateInfBean(dto.getNum(), dto.getAppProjectName()));
            }
        }
        TempFoldNewAdapter adapter6 = new TempFoldNewAdapter(list6, "检验项目", false, false);

        List<TemplateInfBean> list7 = new ArrayList<>();
        // Each photo section holds a single row that carries the image objects and this activity.
        list7.add(new TemplateInfBean("remark", "", null, null, ViewTypeEnum.PHOTO, bean.getSizeImageObjects(), this, true, true, false));
        TempFoldNewAdapter adapter7 = new TempFoldNewAdapter(list7, "产品尺寸图", false, false);

        List<TemplateInfBean> list8 = new ArrayList<>();
        list8.add(new TemplateInfBean("remark", "", null, null, ViewTypeEnum.PHOTO, bean.getViewImageObjects(), this, true, true, false));
        TempFoldNewAdapter adapter8 = new TempFoldNewAdapter(list8, "产品外观图", false, false);

        List<TemplateInfBean> list9 = new ArrayList<>();
        List<StepBean> list10 = new ArrayList<>();
        // Modification and creation details go in as two steps inside one row, and adapter9 gets a
        // null title.
        list10.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
        list10.add(new StepBean("创建人：", bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        list9.add(new TemplateInfBean(list10));
        TempFoldNewAdapter adapter9 = new TempFoldNewAdapter(list9, null, false, false);


        // Sections are handed over in this order, which puts units (adapter5) ahead of stock
        // (adapter3) rather than following the order in which they were built.
        adapter = new TempInfNewAdapter(this, ll, Arrays.<TempInterface>asList(adapter1, adapter2,adapter5, adapter3, adapter4, adapter6, adapter7, adapter8, adapter9));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem finish = menu.findItem(R.id.menu_edit);
        // The edit item is hidden unless the stored permissions include the edit permission for
        // baseEnum.
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))) {
            finish.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    Bundle bundle = new Bundle();
                    // The whole bean goes into the bundle as a Serializable under the key "bean",
                    // so the edit screen receives the last loaded product.
                    bundle.putSerializable("bean", bean);
                    IntentUtils.startActivity(ProductInfActivity.this, ProductAddActivity.class, bundle);
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        return true;
    }

    public void get() {
        // The intent id is appended to the product detail URL, and the token is sent as a header.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.product_inf + p_id)
                .headers("token", token);
        // The same intent id is also sent as selectIds, with paging fixed at page 1 and limit 100.
        request = request.params("selectIds", getIntent().getStringExtra("id")).params("page", "1").params("limit", "100");
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", baseEnum.detail() + ": " + s);
                JSONObject res = JSON.parseObject(s);
                int code = res.getInteger("code");
                res.getJSONObject("page");
                // Every response code is passed to ViewUtil.lagout before the success check.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Only code 0 replaces bean and rebuilds the sections. Any other code keeps
                    // the previous screen and shows the server's msg as an error toast.
                    bean = JsonExcludeNull.parseClassExcludeNull(res.getString("product"),ProductEntity.class);
                    initList();
                } else {
                    ToastUtil.error(getApplicationContext(), res.getString("msg"));
                }
            }
        });
    }
}
