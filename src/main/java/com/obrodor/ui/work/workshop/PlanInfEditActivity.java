/*
 * Edits one existing workshop plan that arrives in the launching intent, and posts the changes to
 * the server. Each form row registers an AddViewBean under a field key in otherViewMap once its
 * views are handed over. Pickers and text watchers then write content and value into those
 * entries, and update reads them back by key. Choosing an order fills in and locks the date,
 * customer, supplier and material fields. It also limits product choices to that order and loads
 * order, plan and stock figures into a panel where the user enters lock quantities per location.
 * The finish menu item validates the entries and posts them as JSON together with the plan id; the
 * screen closes when the server answers with code 0.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.OperationArtlineEntity;
import com.obrodor.JavaBean.OrderDto;
import com.obrodor.JavaBean.OrderProductMappingDto;
import com.obrodor.JavaBean.PlanEntity;
import com.obrodor.JavaBean.ProductEntity;
import com.obrodor.JavaBean.ProductLocationOrderInfoEntity;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.http.AddCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Screen for changing a single plan. Fields are read and written by key through otherViewMap
 * instead of through view members, so a new field needs both a row and a map entry under the key
 * the server expects.
 */
public class PlanInfEditActivity extends ToolBarActivity {
    /**
     * Row container handed to TempInfAdapter together with the row list.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Panel built in initOrderNumAndAstoreView. It stays hidden until the plan, or a newly chosen
     * order, has an order id.
     */
    private View orderNumAndAstoreView;
    /**
     * tv_order_num shows the order count, tv_num_1 the plan count, tv_num_2 the sum of lock
     * quantities and tv_num_3 the quantity still to produce. showLockExist_NeedCount parses the
     * first two as integers, so they must hold digits whenever it runs.
     */
    private TextView tv_order_num;
    private TextView tv_num_1;
    private TextView tv_num_2;
    private TextView tv_num_3;
    /**
     * Sum of available counts over all storeList rows; reset to "0" on every load.
     */
    private TextView tv_store_num;
    private RecyclerView storeRecycleView;
    /**
     * Plan taken from the intent. It supplies the initial value of every field, and its id is sent
     * both with the stock query and in update.
     */
    private PlanEntity bean;
    /**
     * Ordered form rows. update also copies the result of each named, non-photo row into the
     * request.
     */
    private List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Backing list of commonAdapter. It is cleared and refilled in place so the adapter keeps the
     * same list, and each change is followed by notifyDataSetChanged.
     */
    private List<ProductLocationOrderInfoEntity> storeList = new ArrayList<>();
    private CommonAdapter<ProductLocationOrderInfoEntity> commonAdapter;

    /**
     * 不以 Bean成员变量 的方式添加 AddViewUtils 里的 View，只是想知道里面的内容
     * key 是唯一的字段名称
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();

    /**
     * "0" builds pickers for department, route, supplier, material and stock fields. Any other
     * value keeps the plan's stored values as entries without views. It must not be null, because
     * initView calls equals on it.
     */
    private String status;

    /**
     * Created only after every row is in list. update stops before posting when its isNull check
     * is true.
     */
    private TempInfAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_inf_edit);

        ButterKnife.bind(this);
        // Pans the window instead of resizing it when the keyboard opens, so the focused field,
        // such as a lock-quantity box in the stock list, stays on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initToolBar("车间计划修改");
        // Must run before initView, since every init method reads status or bean.
        initIntent();
        initView();

    }


    private void initIntent() {
        status = getIntent().getStringExtra("status");
        bean = (PlanEntity) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        // Row order matters. The order row registers the "orderId" entry first, and the product,
        // date, customer, supplier and material rows read that entry to decide whether to lock
        // themselves or limit their choices.
        initOrderView();// 订单号
        initProductView();// 品名
        initProvideDateView();// 交货日期
        initCustomerView();// 客户
        if (status.equals("0")) {// 未排
            initDeptView();// 部门名称

        } else {// 已排
            // No department picker for this status, but the id is still registered so update posts
            // it unchanged.
            otherViewMap.put("departmentId", new AddViewBean("departmentId", String.valueOf(bean.getDepartmentId())));
        }

        // Net demand is required, and update also rejects it when zero. loadStore(true) overwrites
        // it with order count minus plan count.
        initEditView("demandCount", "净需求数量", true, 2, String.valueOf(bean.getDemandCount()));// 净需求数量

        if (status.equals("0")) {// 未排
            initArtlineView();// 工艺路线
        } else {// 已排
            otherViewMap.put("artlineId", new AddViewBean("artlineId", String.valueOf(bean.getArtlineId())));
        }

        // Built after the product row because it may call loadStore, which reads the "productId"
        // entry.
        initOrderNumAndAstoreView();// 订单 和 库存

        if (status.equals("0")) {// 未排
            initMaterialRequireView();// 供应商
            initMaterialView();// 材质
            initEditView("thisMonthOrder", "本月订单", false, 1, bean.getThisMonthOrder());
            initEditView("nextMonthOrder", "下月订单", false, 1, bean.getNextMonthOrder());
            initEditView("preMonthLeft", "上月未发", false, 1, bean.getPreMonthLeft());
            initEditView("companyLeft", "厂内库存", false, 1, bean.getCompanyLeft());
            initEditView("externalLeft", "外协库存", false, 1, bean.getExternalLeft());
            initEditView("safeLeft", "安全库存", false, 1, bean.getSafeLeft());
            initEditView("remark", "备注", false, 1, bean.getRemark());
        } else {// 已排
            // Value-only entries with no views, so update still sends the plan's supplier,
            // material, stock figures and remark unchanged.
            otherViewMap.put("materialRequireId", new AddViewBean("materialRequireId", bean.getMaterialRequireId()));
            otherViewMap.put("materialId", new AddViewBean("materialId", bean.getMaterialId()));

            otherViewMap.put("material", new AddViewBean("material", bean.getMaterial()));
            otherViewMap.put("providerName", new AddViewBean("providerName", bean.getProviderName()));
            otherViewMap.put("thisMonthOrder", new AddViewBean("thisMonthOrder", bean.getThisMonthOrder()));
            otherViewMap.put("nextMonthOrder", new AddViewBean("nextMonthOrder", bean.getNextMonthOrder()));
            otherViewMap.put("preMonthLeft", new AddViewBean("preMonthLeft", bean.getPreMonthLeft()));
            otherViewMap.put("companyLeft", new AddViewBean("companyLeft", bean.getCompanyLeft()));
            otherViewMap.put("externalLeft", new AddViewBean("externalLeft", bean.getExternalLeft()));
            otherViewMap.put("safeLeft", new AddViewBean("safeLeft", bean.getSafeLeft()));
            otherViewMap.put("remark", new AddViewBean("remark", bean.getRemark()));
        }

        adapter = new TempInfAdapter(list, this, ll, true);

        // A plan already tied to an order shows the counts panel that initOrderNumAndAstoreView
        // hid.
        if (StringUtils.isNotEmpty(StringUtils.null2Empty(bean.getOrderId()))) {
            ViewUtil.visible(orderNumAndAstoreView);
        }
    }

    /**
     * 部门名称 -- 树选择
     */
    private void initDeptView() {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, "部门名称", true, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                // Tree picker over departments. The chosen name becomes the content and the id the
                // value of the "departmentId" entry.
                SelectItemDialogUtils.showTreeDialog(PlanInfEditActivity.this, NetworkEnum.DEP_TREE, mCompanyId, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String contentValue, String valueValue) {
                        otherViewMap.get("departmentId").setContentAndValue(contentValue, valueValue);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> json) {

                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get("departmentId").clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView iv) {
                otherViewMap.put("departmentId", new AddViewBean("departmentId", tvTitle, tvContent, iv, true, "部门名称"));
                // Expects the plan to carry a department entity. Its name is shown while the
                // numeric id is what gets posted.
                otherViewMap.get("departmentId").setContentAndValue(bean.getDepartmentEntity().getDepartmentName(), String.valueOf(bean.getDepartmentId()));
            }
        }), true));
    }

    /**
     * 无特殊限制的编辑框
     */
    private void initEditView(final String vkey, final String title, final boolean must, final int inputType, final String initResult) {
        // Plain text row. getViews seeds both content and value with initResult. After that,
        // typing stores the raw text as the value only, under vkey, which is also the key update
        // posts it under.
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(this, title, must, inputType, new AddViewUtils.OnEditItemViewListener() {

            @Override
            public void afterTextChanged(Editable s) {

                // Relies on getViews having registered the entry before any text change arrives.
                otherViewMap.get(vkey).setValue(s.toString());
            }

            @Override
            public void getViews(TextView tvTitle, ClearEditText et) {
                otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, et, must, title));
                otherViewMap.get(vkey).setContentAndValue(initResult, initResult);
            }
        }), false));
    }

    /**
     * 工艺路线
     */
    private void initArtlineView() {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, "工艺路线", false, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                // Single-select list of routes; the picked id becomes the "artlineId" value.
                SelectItemDialogUtils.showSingleSelectItemDialog(PlanInfEditActivity.this, NetworkEnum.ARTLINE, mCompanyId, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String contentValue, String valueValue) {
                        otherViewMap.get("artlineId").setContentAndValue(contentValue, valueValue);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> json) {

                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get("artlineId").clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView iv) {
                otherViewMap.put("artlineId", new AddViewBean("artlineId", tvTitle, tvContent, iv));
                // Same entry that refreshArtline later overwrites when a product is picked.
                otherViewMap.get("artlineId").setContentAndValue(bean.getOperationArtlineEntity().getArtlineName(), String.valueOf(bean.getArtlineId()));
            }
        }), false));
    }

    /**
     * 供应商
     */
    private void initMaterialRequireView() {

        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, "供应商", false, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {

                Map<String, String> map = new HashMap<>();
                // dictType names the dictionary whose entries are offered as suppliers.
                map.put("dictType", "order_material_require");
                SelectItemDialogUtils.showSingleSelectItemDialog(PlanInfEditActivity.this, NetworkEnum.DICTIONARYDATA_LIST_GET, mCompanyId, map, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String contentValue, String valueValue) {

                        // Material choices depend on the supplier, because initMaterialView sends
                        // it as requireId. A new supplier therefore clears the material. The null
                        // check covers the material row not being registered yet.
                        otherViewMap.get("materialRequireId").setContentAndValue(contentValue, valueValue);
                        AddViewBean addViewBean = otherViewMap.get("materialId");
                        if (addViewBean != null) {
                            // 材质 应该置空
                            addViewBean.clearContentAndValue();
                        }
                    }

                    @Override
                    public void afterItemSelectJson(List<String> json) {

                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get("materialRequireId").clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView iv) {
                otherViewMap.put("materialRequireId", new AddViewBean("materialRequireId", tvTitle, tvContent, iv));
                AddViewBean addViewBean = otherViewMap.get("materialRequireId");
                addViewBean.setContentAndValue(bean.getMaterialRequireIdShow(), bean.getMaterialRequireId());
                // Locked when the plan is tied to an order, since the order then supplies the
                // supplier.
                if (StringUtils.isNotEmpty(otherViewMap.get("orderId").getValue())) {
                    addViewBean.disable();
                }
            }
        }), true));
    }

    /**
     * 材质
     */
    private void initMaterialView() {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, "材质", false, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {

                Map<String, String> map = new HashMap<>();
                AddViewBean addViewBean = otherViewMap.get("materialRequireId");// 供应商
                // With no supplier chosen, the requireId filter is left out and all materials are
                // requested.
                if (StringUtils.isNotEmpty(addViewBean.getValue())) {
                    map.put("requireId", addViewBean.getValue());
                }

                SelectItemDialogUtils.showSingleSelectItemDialog(PlanInfEditActivity.this, "list", NetworkEnum.METARIALBYREQUIRE, mCompanyId, map, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String contentValue, String valueValue) {
                        otherViewMap.get("materialId").setContentAndValue(contentValue, valueValue);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> json) {

                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get("materialId").clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView iv) {
                otherViewMap.put("materialId", new AddViewBean("materialId", tvTitle, tvContent, iv));
                AddViewBean addViewBean = otherViewMap.get("materialId");
                addViewBean.setContentAndValue(bean.getMaterialIdShow(), bean.getMaterialId());
                // Like the supplier, the material is fixed by an attached order.
                if (StringUtils.isNotEmpty(otherViewMap.get("orderId").getValue())) {
                    addViewBean.disable();
                }
            }
        }), false));
    }

    /**
     * 客户
     */
    private void initCustomerView() {

        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, "客户", false, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                // Searchable customer picker showing a keyword hint.
                SelectItemDialogUtils.showSingleSelectItemSearchDialog(PlanInfEditActivity.this, NetworkEnum.CUSTOMER, mCompanyId, "输入关键词", new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String contentValue, String valueValue) {
                        otherViewMap.get("customerId").setContentAndValue(contentValue, valueValue);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> json) {

                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get("customerId").clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView iv) {
                otherViewMap.put("customerId", new AddViewBean("customerId", tvTitle, tvContent, iv));
                AddViewBean addViewBean = otherViewMap.get("customerId");
                addViewBean.setContentAndValue(bean.getCustomer(), String.valueOf(bean.getCustomerId()));
                // Locked when an order is attached, because order selection fills the customer
                // from the order.
                if (StringUtils.isNotEmpty(otherViewMap.get("orderId").getValue())) {
                    addViewBean.disable();
                }
            }
        }), false));
    }

    /**
     * 交货日期
     */
    private void initProvideDateView() {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, "交货日期", true, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                AddViewBean addViewBean = otherViewMap.get("provideDate");
                // Opens the picker at the current value with the yyyy-MM-dd pattern. The returned
                // text becomes both content and value.
                PickerUtils.selectDateTime(PlanInfEditActivity.this, addViewBean.getValue(), "yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String time) {
                        otherViewMap.get("provideDate").setContentAndValue(time, time);
                    }
                });

            }

            @Override
            public void clearContent() {

                otherViewMap.get("provideDate").clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView iv) {
                otherViewMap.put("provideDate", new AddViewBean("provideDate", tvTitle, tvContent, iv, true, "交货日期"));
                AddViewBean addViewBean = otherViewMap.get("provideDate");
                addViewBean.setContentAndValue(bean.getProvideDate(), bean.getProvideDate());
                // Picks which order reference to test. The date locks when that reference is
                // non-empty, keeping an order's delivery date from being edited.
                String value = status.equals("1") && StringUtils.isEmpty(String.valueOf(bean.getOrderId())) ? String.valueOf(bean.getOrderId()) : otherViewMap.get("orderId").getValue();
                if (StringUtils.isNotEmpty(value)) {
                    addViewBean.disable();
                }
            }
        }), false));
    }

    /**
     * 品名
     */
    private void initProductView() {

        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, "品名", true, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                showProductAllSelectDialog();
            }

            @Override
            public void clearContent() {
                // Clearing the product also blanks all counts and stock rows, since they were
                // loaded for that product.
                otherViewMap.get("productId").clearContentAndValue();
                tv_order_num.setText(null);
                tv_num_1.setText(null);
                tv_num_2.setText(null);
                tv_num_3.setText(null);
                tv_store_num.setText(null);
                storeList.clear();
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView iv) {
                otherViewMap.put("productId", new AddViewBean("productId", tvTitle, tvContent, iv, true, "品名"));
                otherViewMap.get("productId").setContentAndValue(bean.getProductEntity().getProductName(), String.valueOf(bean.getProductId()));
            }
        }), false));

        // Needs the "orderId" entry registered by initOrderView. A plan tied to an order gets its
        // product choices limited to that order's products. Otherwise the row's select action
        // opens the full product search.
        String value = otherViewMap.get("orderId").getValue();
        if (StringUtils.isNotEmpty(value)) {// 通过订单进入的 品名
            initProductSelectList(value);
        }
    }

    /**
     * 加载订单列表，按该订单设置品名选择列表
     */
    private void initProductSelectList(String orderId) {
        // Fetches the order list and scans it for this id. If nothing matches, the product row
        // keeps the full product picker.
        SelectItemDialogUtils.loadList(this, NetworkEnum.ORDERMANAGE_ORDER, mCompanyId, new SelectItemDialogUtils.OnLoadDataListener() {
            @Override
            public void afterDataLoad(JSONArray data) {
                // orderId 对应那一项，取更新品名
                for (int i = 0; i < data.size(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    // Ids are compared as strings, and the first match ends the loop.
                    if (orderId.equals(id)) {
                        OrderDto orderDto = JSON.parseObject(jsonObject.toJSONString(), OrderDto.class);
                        AddViewBean productId = otherViewMap.get("productId");
                        setProductListOfThisOrder(orderDto, productId);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 品名
     */
    private void showProductAllSelectDialog() {
        Map<String, String> map = new HashMap<>();
        // productStatus=1 is sent as a filter with the product search.
        map.put("productStatus", "1");
        SelectItemDialogUtils.showSingleSelectItemSearchDialog(PlanInfEditActivity.this, NetworkEnum.PRODUCT, mCompanyId, map, "输入关键词", new SelectItemDialogUtils.OnDialogItemSelectedListener() {
            @Override
            public void afterItemSelect(String contentValue, String valueValue) {
                otherViewMap.get("productId").setContentAndValue(contentValue, valueValue);
            }

            @Override
            public void afterItemSelectJson(List<String> json) {
                // Only the first selected item is read. Its artlineEntity sub-object, parsed with
                // nulls dropped, becomes the route for the plan.
                String artlineEntityJson = JSONObject.parseObject(json.get(0)).getString("artlineEntity");
                OperationArtlineEntity artlineEntity = JsonExcludeNull.parseClassExcludeNull(artlineEntityJson, OperationArtlineEntity.class);
                refreshArtline(artlineEntity);
            }
        });
    }

    /**
     * 刷新工艺路线
     */
    private void refreshArtline(OperationArtlineEntity artlineEntity) {
        AddViewBean artlineId = otherViewMap.get("artlineId");
        // For status other than "0", "artlineId" is a value-only entry with no content view, so
        // the route is left unchanged there.
        if (artlineId != null && artlineId.getTvContent() != null) {
            // Clears first, so a product without a route leaves the field empty rather than
            // keeping the previous route.
            artlineId.clearContentAndValue();
            if (artlineEntity != null) {
                artlineId.setContentAndValue(artlineEntity.getArtlineName(), String.valueOf(artlineEntity.getId()));
            }
        }
    }

    /**
     * 订单-订单号
     * 1. 选择订单后
     * 2. 交货日期 和 客户是自动填充，并且禁止编辑
     */
    private void initOrderView() {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, "订单号", false, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                Map<String, String> map = new HashMap<>();
                // "statues" filter value sent with the order list request.
                map.put("statues", "1,2,3");
                SelectItemDialogUtils.showSingleSelectItemDialog(PlanInfEditActivity.this, NetworkEnum.ORDERMANAGE_ORDER, mCompanyId, map, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String contentValue, String valueValue) {
                        otherViewMap.get("orderId").setContentAndValue(contentValue, valueValue);
                        // Reveals the counts panel that clearContent hides.
                        ViewUtil.visible(orderNumAndAstoreView);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> json) {
                        // Only the first selected order is used. Its delivery date and customer
                        // are copied in and then locked.
                        OrderDto orderDto = JSON.parseObject(json.get(0), OrderDto.class);
                        AddViewBean productId = otherViewMap.get("productId");
                        AddViewBean provideDate = otherViewMap.get("provideDate");
                        AddViewBean customerId = otherViewMap.get("customerId");
                        AddViewBean materialRequireId = otherViewMap.get("materialRequireId");
                        AddViewBean materialId = otherViewMap.get("materialId");
                        provideDate.setContentAndValue(orderDto.getDeliveryDate(), orderDto.getDeliveryDate());
                        // Expects the order to carry a customer entity.
                        customerId.setContentAndValue(orderDto.getCustomerInfoEntity().getName(), String.valueOf(orderDto.getCustomerId()));

                        // Shows the order total at once and blanks the other counts until
                        // loadStore answers.
                        tv_order_num.setText(String.valueOf(orderDto.getTotalOrderCount()));
                        tv_num_1.setText(null);
                        tv_num_2.setText(null);
                        tv_num_3.setText(null);
                        tv_store_num.setText(null);
                        provideDate.disable();
                        customerId.disable();

                        // With at least one product line, the first line's product is preselected,
                        // its stock and net demand are loaded, and its route is applied. loadStore
                        // reads the "orderId" entry, so the order id must already be stored there.
                        if (orderDto.getProductMappings() != null && orderDto.getProductMappings().size() > 0) {
                            ProductEntity productEntity = orderDto.getProductMappings().get(0).getProductEntity();
                            productId.setContentAndValue(productEntity.getProductName(), String.valueOf(productEntity.getId()));
                            loadStore(true);
                            OperationArtlineEntity artlineEntity = orderDto.getProductMappings().get(0).getArtlineEntity();
                            refreshArtline(artlineEntity);
                        }

                        // Replaces the product row's click action so only this order's products
                        // can be picked.
                        setProductListOfThisOrder(orderDto, productId);

                        materialRequireId.setContentAndValue(orderDto.getMaterialRequireIdShow(), orderDto.getMaterialRequireId());
                        materialId.setContentAndValue(orderDto.getMaterialIdShow(), orderDto.getMaterialId());

                        // Supplier and material come from the order, so they are filled in and
                        // locked like date and customer.
                        materialRequireId.disable();
                        materialId.disable();
                    }
                });

            }

            @Override
            public void clearContent() {
                // Undoes an order selection: hides the panel, clears and unlocks the order-derived
                // fields, and empties the stock rows and lock mappings.
                ViewUtil.gone(orderNumAndAstoreView);
                otherViewMap.get("orderId").clearContentAndValue();
                AddViewBean productId = otherViewMap.get("productId");
                AddViewBean provideDate = otherViewMap.get("provideDate");
                AddViewBean customerId = otherViewMap.get("customerId");
                AddViewBean materialRequireId = otherViewMap.get("materialRequireId");
                AddViewBean materialId = otherViewMap.get("materialId");
                productId.clearContentAndValue();
                provideDate.enable();
                customerId.enable();
                provideDate.clearContentAndValue();
                customerId.clearContentAndValue();
                tv_order_num.setText(null);
                tv_num_1.setText(null);
                tv_num_2.setText(null);
                tv_num_3.setText(null);
                tv_store_num.setText(null);
                storeList.clear();
                commonAdapter.notifyDataSetChanged();
                otherViewMap.get("lockStorageMappings").setValue(null);

                // setProductListOfThisOrder replaced the product click action, so the full product
                // picker is reattached here.
                productId.getTvContent().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProductAllSelectDialog();
                    }
                });

                materialRequireId.enable();
                materialId.enable();
                materialRequireId.clearContentAndValue();
                materialId.clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView iv) {
                otherViewMap.put("orderId", new AddViewBean("orderId", tvTitle, tvContent, iv));
                // null2Empty makes a plan without an order yield an empty value, which the other
                // rows' isNotEmpty checks read as "no order".
                otherViewMap.get("orderId").setContentAndValue(bean.getOrderNum(), StringUtils.null2Empty(bean.getOrderId()));
            }
        }), false));
    }

    /**
     * 将当前订单下的所有产品信息转换并设置为选择列表
     */
    private void setProductListOfThisOrder(OrderDto orderDto, AddViewBean productId) {
        List<ProductEntity> productEntityList = new ArrayList<>();
        // A null mapping list gives an empty choice list instead of failing.
        for (OrderProductMappingDto productMapping : orderDto.getProductMappings() != null ? orderDto.getProductMappings() : new ArrayList<OrderProductMappingDto>()) {
            // Copies each line's route onto its product, so the JSON of the picked product carries
            // the artlineEntity that afterItemSelectJson reads. This changes the order's product
            // entities in place.
            productMapping.getProductEntity().setArtlineEntity(productMapping.getArtlineEntity());
            productEntityList.add(productMapping.getProductEntity());
        }

        productId.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Serializes the products and lists them with productName as label and id as
                // value.
                SelectItemDialogUtils.showSingleSelectItemDialog(PlanInfEditActivity.this, "选择品名", JsonUtils.obj2JsonString(productEntityList), "productName", "id", new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String contentValue, String valueValue) {
                        productId.setContentAndValue(contentValue, valueValue);
                        // Reloads stock and recomputes net demand for the newly picked product.
                        loadStore(true);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> json) {
                        Log.i("test", "afterItemSelectJson: " + json.get(0));
                        String artlineEntityJson = JSONObject.parseObject(json.get(0)).getString("artlineEntity");
                        OperationArtlineEntity artlineEntity = JsonExcludeNull.parseClassExcludeNull(artlineEntityJson, OperationArtlineEntity.class);

                        refreshArtline(artlineEntity);
                    }
                });
            }
        });
    }

    /**
     * Linear search returning the first row whose name equals the argument, or null when none
     * does; the argument must not be null.
     */
    private TemplateInfBean getTempByName(String name) {
        for (TemplateInfBean subBean : list) {

            if (name.equals(subBean.getName())) {
                return subBean;
            }

        }
        return null;
    }

    /**
     * 加载所选品名和订单的库存数据
     */
    private void loadStore(final boolean isSetDemandCount) {
        // Clears the rows and lock mappings before the request, so locations from the previous
        // product are never posted if the request fails.
        storeList.clear();
        commonAdapter.notifyDataSetChanged();
        otherViewMap.get("lockStorageMappings").setValue(null);

        // Asks for up to 1000 location records for this plan, product and order in a single page.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.plan_queryEstimateDataByProductIdOrderId)
                .params("page", "1")
                .params("limit", "1000")
                .params("token", token)
                .params("planId", String.valueOf(bean.getId()))
                .params("productId", otherViewMap.get("productId").getValue());
        getRequest.params("orderId", otherViewMap.get("orderId").getValue());
        Log.i("loadStore", "loadStore: " + getRequest.getParams().toString());
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String body, Request request, Response response) {
                Log.i("test", "加载数据: " + body);
                JSONObject jsonObject = JSON.parseObject(body);
                final int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Only the data object is used from here on.
                    jsonObject = jsonObject.getJSONObject("data");
                    String orderCount = jsonObject.getString("orderCount");// 订单数量
                    String planCount = jsonObject.getString("planCount");// 计划数量

                    if (isSetDemandCount) {
                        // 净需求数量
                        AddViewBean demandCountView = otherViewMap.get("demandCount");
                        // null2Zero turns missing counts into zero. Example: orderCount 500 and
                        // planCount 120 give 380, while 100 and 150 give -50, which is raised to
                        // 0.
                        int demandCount = Integer.parseInt(StringUtils.null2Zero(orderCount))
                                - Integer.parseInt(StringUtils.null2Zero(planCount));
                        if (demandCount < 0) {
                            demandCount = 0;
                        }
                        demandCountView.setContentAndValue(String.valueOf(demandCount), String.valueOf(demandCount));
                    }


                    // These two texts feed the integer parsing in showLockExist_NeedCount.
                    tv_order_num.setText(StringUtils.null2Zero(orderCount));
                    tv_num_1.setText(StringUtils.null2Zero(planCount));

                    List<ProductLocationOrderInfoEntity> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("locationDatas"),
                            ProductLocationOrderInfoEntity.class));

                    storeList.clear();
                    commonAdapter.notifyDataSetChanged();
                    tv_store_num.setText("0");
                    if (list.size() > 0) {
                        storeList.addAll(list);
                        int storeTotal = 0;
                        for (ProductLocationOrderInfoEntity subBean : storeList) {
                            // Each row's editable lock quantity starts at the amount already
                            // locked. The label shows total availability, so rows with 30 and 20
                            // available show 50.
                            storeTotal += subBean.getAvailableCount();
                            subBean.setOperateCount(subBean.getHadLockedCount());
                        }
                        tv_store_num.setText(String.valueOf(storeTotal));
                        commonAdapter.notifyDataSetChanged();
                    }

                    // Recomputes the locked and remaining numbers from the new rows.
                    showLockExist_NeedCount();
                } else {
                    // Non-zero code shows the server message and leaves the cleared rows empty.
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * 订单 和 库存
     */
    private void initOrderNumAndAstoreView() {
        // Registered with a key only. Its value is the JSON array of per-location lock quantities
        // that the row watchers build.
        otherViewMap.put("lockStorageMappings", new AddViewBean("lockStorageMappings"));
        // Inflated without a parent and later added to list as a row of its own.
        orderNumAndAstoreView = LayoutInflater.from(this).inflate(R.layout.layout_plan_order_num_and_store, null);

        tv_order_num = orderNumAndAstoreView.findViewById(R.id.tv_order_num);
        tv_num_1 = orderNumAndAstoreView.findViewById(R.id.tv_num_1);
        tv_num_2 = orderNumAndAstoreView.findViewById(R.id.tv_num_2);
        tv_num_3 = orderNumAndAstoreView.findViewById(R.id.tv_num_3);
        tv_store_num = orderNumAndAstoreView.findViewById(R.id.tv_store_num);
        storeRecycleView = orderNumAndAstoreView.findViewById(R.id.storeRecycleView);
        commonAdapter = new CommonAdapter<ProductLocationOrderInfoEntity>(this, R.layout.item_plan_store, storeList) {
            @Override
            protected void convert(ViewHolder holder, final ProductLocationOrderInfoEntity bean, int position) {
                // Expects each record to carry a location entity for its name.
                holder.setText(R.id.tv_name, bean.getLocationEntity().getName());
                holder.setText(R.id.tv_storeCount, String.valueOf(bean.getAvailableCount()));
                final EditText et_content = holder.getView(R.id.et_operate_count);

                // A recycled holder keeps the previous row's watcher in its tag. Removing it
                // before setText stops that watcher from writing this row's text into the other
                // row's entity.
                if (et_content.getTag() != null && et_content.getTag() instanceof TextWatcher) {
                    et_content.removeTextChangedListener((TextWatcher) et_content.getTag());
                }

                // Shows the quantity held in the entity, so values survive scrolling.
                et_content.setText(String.valueOf(bean.getOperateCount()));

                TextWatcher runner = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Example: with 20 available, typing 25 shows a toast and clears the box.
                        // The clear runs this callback again with empty text, which sets the count
                        // to 0.
                        if (!StringUtils.isEmpty(s.toString())) {
                            bean.setOperateCount(Long.parseLong(s.toString()));
                            // 如果当前填写的锁定数量大于库存数量
                            if (bean.getOperateCount() > bean.getAvailableCount()) {
                                ToastUtil.makeText(PlanInfEditActivity.this, "锁定数量不能大于库存数量！");
                                et_content.setText(null);
                            }
                        } else {
                            bean.setOperateCount(0L);
                        }


                        // Refreshes the locked sum and the remaining quantity after every edit.
                        showLockExist_NeedCount();

                        // Rebuilds the array from every row on each edit, in the form
                        // [{"locationId":…,"operateCount":…}], so the entry always covers all
                        // locations and not only the one edited.
                        JSONArray jsonArray = new JSONArray();
                        for (ProductLocationOrderInfoEntity subBean : storeList) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("locationId", subBean.getLocationId());
                            jsonObject.put("operateCount", subBean.getOperateCount());
                            jsonArray.add(jsonObject);
                        }
                        String value = JsonUtils.obj2JsonString(jsonArray);
                        otherViewMap.get("lockStorageMappings").setValue(value);
                    }
                };

                et_content.addTextChangedListener(runner);
                // Kept in the tag so the next bind of this holder can remove it.
                et_content.setTag(runner);

            }
        };
        storeRecycleView.setAdapter(commonAdapter);
        storeRecycleView.setLayoutManager(new LinearLayoutManager(this));

        // The whole panel is one row in the form.
        list.add(new TemplateInfBean(orderNumAndAstoreView, true));

        // For a plan already tied to an order, loads counts and stock rows without replacing the
        // stored net demand.
        if (StringUtils.isNotEmpty(StringUtils.null2Empty(bean.getOrderId()))) {// 通过订单起来的
            loadStore(false);
        }

        // Hidden here; initView or an order selection makes it visible.
        ViewUtil.gone(orderNumAndAstoreView);
    }

    /**
     * 锁定库存 和 需生产数量
     */
    private void showLockExist_NeedCount() {
        // 用户填写的 地点数量 之和
        int lockCount = 0;
        // Adds up the lock quantities entered for every location.
        for (ProductLocationOrderInfoEntity subBean : storeList) {
            lockCount += Long.valueOf(StringUtils.isEmpty(String.valueOf(subBean.getOperateCount())) ? 0L : subBean.getOperateCount());
        }
        tv_num_2.setText(String.valueOf(lockCount));

        // Remaining = order count − (plan count + locked). Example: 500 ordered, 120 planned and
        // 50 locked give 330; a negative result shows 0.
        int num_3 = Integer.parseInt(tv_order_num.getText().toString())
                - (Integer.parseInt(tv_num_1.getText().toString()) + lockCount);
        num_3 = num_3 >= 0 ? num_3 : 0;
        tv_num_3.setText(String.valueOf(num_3));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);

        // The finish item triggers update; other items do nothing here.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                switch (itemId) {
                    case R.id.menu_finish:
                        update();
                        break;
                }

                return false;
            }
        });

        return true;
    }

    /**
     * Dismisses any open dialog, then checks the form and posts it.
     */
    public void update() {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (adapter.isNull()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("id", bean.getId());
        // Named non-photo rows go in first. otherViewMap entries with the same key, handled next,
        // overwrite them.
        for (TemplateInfBean subBean : list) {
            if (subBean.getName() != null && subBean.getType() != ViewTypeEnum.PHOTO) {
                param.put(subBean.getName(), subBean.getResult());
            }
        }

        // LinkedHashMap iterates in registration order, so the first empty required field in form
        // order is the one reported, and nothing is posted.
        for (AddViewBean subBean : otherViewMap.values()) {
            if (StringUtils.isEmpty(subBean.getValue()) && subBean.isMust()) {
                ToastUtil.makeText(this, subBean.getTitle() + "不能为空");
                return;
            }

            if (subBean.getKey().equals("demandCount")) {// 净需求数量不能为零
                // An empty value counts as 0 and is rejected as well.
                if (Long.parseLong(StringUtils.null2Zero(subBean.getValue())) == 0) {
                    ToastUtil.makeText(this, subBean.getTitle() + "不能为零");
                    return;
                }
            }

            if (subBean.getKey().equals("lockStorageMappings")) {
                // Sent as a nested JSON array rather than as a string.
                JSONArray jsonArray = JSONArray.parseArray(subBean.getValue());
                param.put(subBean.getKey(), jsonArray);
            } else {
                param.put(subBean.getKey(), subBean.getValue());
            }
        }

        Log.i("test", "update: " + JsonUtils.obj2JsonString(param));
        // Sends the token as a header with a JSON body, unlike loadStore, which sends it as a
        // query parameter.
        OkHttpUtils.post(NewBaseUrl.workshop_plan_update)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(JsonUtils.obj2JsonString(param))
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, Response response) {
                        Log.i("test", ": " + body);
                        JSONObject jsonObject = JSON.parseObject(body);
                        final int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // Success shows the message and closes the screen. Any other code shows
                        // the message and keeps the form open for another try.
                        if (code == 0) {
                            ToastUtil.makeText(PlanInfEditActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(PlanInfEditActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }


                });
    }
}
