/*
 * Builds and submits a form for a new workshop production plan. initView adds each form row to
 * list, and each row registers an AddViewBean under a key in otherViewMap, where selections and
 * typed text are stored. Picking an order fills and locks the delivery date, customer and material
 * fields, and limits the product choice to that order's products. Picking a product through an
 * order runs loadStore, which fetches order and plan counts and per-location stock, fills the
 * demand quantity and lets the user set lock quantities per location. add() merges the row results
 * with every otherViewMap value, checks required and non-zero fields, and posts the result as
 * JSON.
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
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.OperationArtlineEntity;
import com.obrodor.JavaBean.OrderDto;
import com.obrodor.JavaBean.OrderProductMappingDto;
import com.obrodor.JavaBean.ProductEntity;
import com.obrodor.JavaBean.ProductLocationOrderInfoEntity;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils.OnEditItemViewListener;
import com.obrodor.Util.AddViewUtils.OnSelectItemViewListener;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.PickerUtils.OnAfterSelectedListener;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.SelectItemDialogUtils.OnDialogItemSelectedListener;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import static com.obrodor.Enum.NetworkEnum.ARTLINE;
import static com.obrodor.Enum.NetworkEnum.CUSTOMER;
import static com.obrodor.Enum.NetworkEnum.DICTIONARYDATA_LIST_GET;
import static com.obrodor.Enum.NetworkEnum.ORDERMANAGE_ORDER;
import static com.obrodor.Enum.NetworkEnum.PRODUCT;
import static com.obrodor.Util.AddViewUtils.getEditItemView;
import static com.obrodor.Util.AddViewUtils.getSelectItemView;
import static com.obrodor.Util.JsonExcludeNull.parseArrayExcludeNull;
import static com.obrodor.Util.JsonExcludeNull.parseClassExcludeNull;
import static com.obrodor.Util.StringUtils.isEmpty;

/**
 * Keeps two views of the form: list holds the rows in display order for TempInfAdapter, and
 * otherViewMap holds the values read at submit time, keyed by request field name.
 */
public class PlanAddActivity extends ToolBarActivity {


    /**
     * Rows in the order they are added by initView. The same list is handed to TempInfAdapter and
     * is read again by add() for each row's name and result.
     */
    private List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Backing list for the stock adapter. It is also read by the lock-count sum and by the
     * lockStorageMappings JSON builder, so these three always work on the same entities.
     */
    private List<ProductLocationOrderInfoEntity> storeList = new ArrayList<>();
    /**
     * Counters in the order and stock panel: tv_order_num shows the order count, tv_num_1 the
     * planned count, tv_num_2 the locked total, tv_num_3 the remaining need and tv_store_num the
     * total available stock.
     */
    private TextView tv_order_num;
    private TextView tv_num_1;
    private TextView tv_num_2;
    private TextView tv_num_3;
    private TextView tv_store_num;
    private RecyclerView storeRecycleView;
    private CommonAdapter<ProductLocationOrderInfoEntity> commonAdapter;
    /**
     * Order passed in by the caller under the "orderId"-independent extra key "orderDto". It is
     * null when the screen is opened without an order.
     */
    private OrderDto initOrderDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_add);
        ButterKnife.bind(this);
        // ADJUST_PAN pans the window to keep the focused input visible instead of resizing the
        // layout, so the row list keeps its size while the keyboard is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initToolBar(BaseEnum.PLAN.add());
        // Must run before initView, because initView ends with initOrderDtoContent, which reads
        // initOrderDto.
        initIntent();
        initView();
    }

    private void initIntent() {
        initOrderDto = (OrderDto) getIntent().getSerializableExtra("orderDto");
    }

    private void initView() {
        // Each init call appends its row to list, so the call order here is the on-screen order of
        // the form.
        initOrderView();
        initProductView();
        initProvideDateView();
        initCustomerView();
        initDeptView();
        initEditView("demandCount", "净需求数量", true, 2);
        initArtlineView();
        // Creates the counter text views, the stock adapter and the lockStorageMappings entry. It
        // must run before initOrderDtoContent and before any loadStore call, because both use
        // these fields.
        initOrderNumAndAstoreView();
        initMaterialRequireView();
        initMaterialView();
        initEditView("thisMonthOrder", "本月订单", false, 1);
        initEditView("nextMonthOrder", "下月订单", false, 1);
        initEditView("preMonthLeft", "上月未发", false, 1);
        initEditView("companyLeft", "厂内库存", false, 1);
        initEditView("externalLeft", "外协库存", false, 1);
        initEditView("safeLeft", "安全库存", false, 1);
        initEditView("remark", "备注", false, 1);
        // Built only after every row has been appended, so the adapter receives the complete list.
        adapter = new TempInfAdapter(list, this, ll, true);
        // Runs last because it reads the otherViewMap entries and the counter views that the calls
        // above set up.
        initOrderDtoContent();
    }

    /**
     * 通过 Intent 传入订单时，带入订单信息
     */
    private void initOrderDtoContent() {
        // Repeats the effect of picking an order in the order dialog, and also disables the order
        // row itself so the passed-in order cannot be swapped.
        if (initOrderDto != null) {
            // The order id is stored before loadStore runs below, because loadStore sends the
            // orderId value from otherViewMap.
            otherViewMap.get("orderId").setContentAndValue(initOrderDto.getOrderNum(), String.valueOf(initOrderDto.getId()));
            ViewUtil.visible(orderNumAndAstoreView);
            AddViewBean pView = otherViewMap.get("productId");
            AddViewBean pdView = otherViewMap.get("provideDate");
            AddViewBean cView = otherViewMap.get("customerId");
            AddViewBean oView = otherViewMap.get("orderId");
            AddViewBean mrView = otherViewMap.get("materialRequireId");
            AddViewBean mView = otherViewMap.get("materialId");
            pdView.setContentAndValue(initOrderDto.getDeliveryDate(), initOrderDto.getDeliveryDate());
            cView.setContentAndValue(initOrderDto.getCustomerInfoEntity().getName(), String.valueOf(initOrderDto.getCustomerId()));
            mrView.setContentAndValue(initOrderDto.getMaterialRequireIdShow(), initOrderDto.getMaterialRequireId());
            mView.setContentAndValue(initOrderDto.getMaterialIdShow(), initOrderDto.getMaterialId());
            tv_order_num.setText(String.valueOf(initOrderDto.getTotalOrderCount()));
            // Planned, locked and remaining counts are blanked until loadStore returns fresh
            // numbers for the chosen product.
            tv_num_1.setText(null);
            tv_num_2.setText(null);
            tv_num_3.setText(null);
            tv_store_num.setText(null);
            pdView.disable();
            cView.disable();
            oView.disable();
            mrView.disable();
            mView.disable();
            // The first product of the order is chosen by default. Its artline, not the one from
            // the product catalogue, becomes the route.
            if (initOrderDto.getProductMappings() != null && initOrderDto.getProductMappings().size() > 0) {
                ProductEntity productEntity = initOrderDto.getProductMappings().get(0).getProductEntity();
                pView.setContentAndValue(productEntity.getProductName(), String.valueOf(productEntity.getId()));
                loadStore();
                refreshArtline(initOrderDto.getProductMappings().get(0).getArtlineEntity());
            }
            // Limits later product picks to the products of this order, even when the order has no
            // product mappings and the list ends up empty.
            setProductListOfThisOrder(initOrderDto,pView);
        }
    }

    private void initCustomerView() {
        // Optional customer row. It uses a keyword search dialog scoped to mCompanyId.
        list.add(new TemplateInfBean(getSelectItemView(this, "客户", false, new OnSelectItemViewListener() {
            @Override
            public void selectData() {
                SelectItemDialogUtils.showSingleSelectItemSearchDialog(PlanAddActivity.this, CUSTOMER, mCompanyId, "输入关键词"
                        , new OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String itemName, String id) {
                                otherViewMap.get("customerId").setContentAndValue(itemName, id);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonObjectStrs) {

                            }
                        });
            }

            @Override
            public void clearContent() {
                otherViewMap.get("customerId").clearContentAndValue();
            }


            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView ivClear) {
                // The row builder hands back its views here. That is the only place the customerId
                // entry is created, so the selection callbacks above depend on it having run.
                otherViewMap.put("customerId", new AddViewBean("customerId", tvTitle, tvContent, ivClear));
            }
        }), false));
    }

    private void initDeptView() {
        // Required department row, chosen from a tree dialog.
        list.add(new TemplateInfBean(getSelectItemView(this, "部门名称", true, new OnSelectItemViewListener() {
            @Override
            public void selectData() {
                SelectItemDialogUtils.showTreeDialog(PlanAddActivity.this, NetworkEnum.DEP_TREE, mCompanyId, new OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String itemName, String id) {
                        otherViewMap.get("departmentId").setContentAndValue(itemName, id);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> jsonObjectStrs) {

                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get("departmentId").clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView imageView) {
                otherViewMap.put("departmentId", new AddViewBean("departmentId", tvTitle, tvContent, imageView,
                        true, "部门名称"));
                // Pre-fills the row with the inherited departmentName and departmentId as soon as
                // the entry exists, so the field starts filled in.
                otherViewMap.get("departmentId").setContentAndValue(departmentName, departmentId);
            }
        }), true));
    }

    /**
     * Adds a free-text row whose key vkey becomes the request field name. The must flag and title
     * are kept on the entry so that add() can report an empty required field by its title.
     */
    private void initEditView(String vkey, String title, boolean must, int inputType) {
        list.add(new TemplateInfBean(getEditItemView(this, title, must, inputType, new OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each keystroke copies the text into the entry's value. add() reads only this
                // value, never the EditText.
                otherViewMap.get(vkey).setValue(editable.toString());
            }

            @Override
            public void getViews(TextView tvTitle, ClearEditText editText) {
                otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, editText, must, title));
            }
        }), false));
    }

    /**
     * Optional process route row. It is also overwritten by refreshArtline whenever a product with
     * an artline is chosen.
     */
    private void initArtlineView() {
        list.add(new TemplateInfBean(getSelectItemView(this, "工艺线路", false, new OnSelectItemViewListener() {
            @Override
            public void selectData() {
                SelectItemDialogUtils.showSingleSelectItemDialog(PlanAddActivity.this, ARTLINE, mCompanyId, new OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String itemName, String id) {
                        otherViewMap.get("artlineId").setContentAndValue(itemName, id);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> jsonObjectStrs) {

                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get("artlineId").clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView imageView) {
                otherViewMap.put("artlineId", new AddViewBean("artlineId", tvTitle, tvContent, imageView));
            }
        }), false));
    }

    /**
     * Supplier row, backed by the dictionary list of type order_material_require.
     */
    private void initMaterialRequireView() {
        list.add(new TemplateInfBean(getSelectItemView(PlanAddActivity.this, "供应商", false, new OnSelectItemViewListener() {
            @Override
            public void selectData() {
                Map<String, String> params = new HashMap<>();
                params.put("dictType", "order_material_require");
                SelectItemDialogUtils.showSingleSelectItemDialog(PlanAddActivity.this, DICTIONARYDATA_LIST_GET, mCompanyId, params, new OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String itemName, String id) {
                        otherViewMap.get("materialRequireId").setContentAndValue(itemName, id);
                        // The material list depends on the chosen supplier id, so an earlier
                        // material choice is cleared whenever the supplier changes.
                        AddViewBean material = otherViewMap.get("materialId");
                        if (material != null)
                            material.clearContentAndValue();
                    }

                    @Override
                    public void afterItemSelectJson(List<String> jsonObjectStrs) {

                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get("materialRequireId").clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView imageView) {
                otherViewMap.put("materialRequireId", new AddViewBean("materialRequireId", tvTitle, tvContent, imageView));
            }
        }), true));
    }

    private void initMaterialView() {
        list.add(new TemplateInfBean(getSelectItemView(PlanAddActivity.this, "材质", false, new OnSelectItemViewListener() {
            @Override
            public void selectData() {
                // The material dialog is filtered by requireId only when a supplier is set. With
                // no supplier the request carries no requireId and the list is unfiltered.
                Map<String, String> params = new HashMap<>();
                AddViewBean addViewBean = otherViewMap.get("materialRequireId");
                if(StringUtils.isNotEmpty(addViewBean.getValue())){
                    params.put("requireId", addViewBean.getValue());
                }
                SelectItemDialogUtils.showSingleSelectItemDialog(PlanAddActivity.this, "list", NetworkEnum.METARIALBYREQUIRE, mCompanyId, params, new OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String itemName, String id) {
                        otherViewMap.get("materialId").setContentAndValue(itemName, id);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> jsonObjectStrs) {

                    }
                });

            }

            @Override
            public void clearContent() {
                otherViewMap.get("materialId").clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView imageView) {
                otherViewMap.put("materialId", new AddViewBean("materialId", tvTitle, tvContent, imageView));
            }
        }), false));
    }


    /**
     * Required delivery date row. Both the shown text and the submitted value are the picked date
     * string.
     */
    private void initProvideDateView() {
        list.add(new TemplateInfBean(getSelectItemView(this, "交货日期", true, new OnSelectItemViewListener() {
            @Override
            public void selectData() {
                AddViewBean addViewBean = otherViewMap.get("provideDate");
                // Passes the current value and today's date to the picker, in yyyy-MM-dd format.
                PickerUtils.selectDateTime(PlanAddActivity.this,
                        addViewBean.getValue(), TimeUtil.getNowYearMonthDay(), "yyyy-MM-dd", new OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String str) {
                                otherViewMap.get("provideDate").setContentAndValue(str, str);
                            }
                        });

            }

            @Override
            public void clearContent() {
                otherViewMap.get("provideDate").clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView imageView) {
                otherViewMap.put("provideDate", new AddViewBean("provideDate", tvTitle, tvContent, imageView,
                        true, "交货日期"));
            }
        }), false));
    }

    private void initProductView() {
        // Required product row. By default it opens the catalogue dialog; picking an order later
        // replaces the click handler with an order-scoped list.
        list.add(new TemplateInfBean(getSelectItemView(this, "品名", true, new OnSelectItemViewListener() {
            @Override
            public void selectData() {
                showProductAllSelectDialog();
            }

            @Override
            public void clearContent() {
                // Clearing the product also empties the stock rows and counters, because they
                // describe the product just cleared.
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
            public void getViews(TextView tvTitle, TextView tvContent, ImageView imageView) {
                otherViewMap.put("productId", new AddViewBean("productId", tvTitle, tvContent, imageView, true, "品名"));
            }
        }), false));
    }

    /**
     * 展示 所有产品选择弹窗
     */
    private void showProductAllSelectDialog() {
        // Lists only products with productStatus 1. Unlike the order-scoped product dialog, this
        // path does not call loadStore, so the stock rows stay as they were.
        Map<String, String> params = new HashMap<>();
        params.put("productStatus", "1");
        SelectItemDialogUtils.showSingleSelectItemSearchDialog(PlanAddActivity.this, PRODUCT, mCompanyId, params, "输入关键词", new OnDialogItemSelectedListener() {
            @Override
            public void afterItemSelect(String itemName, String id) {
                otherViewMap.get("productId").setContentAndValue(itemName, id);
            }

            @Override
            public void afterItemSelectJson(List<String> jsonObjectStrs) {
                // The first selected item's JSON carries a nested artlineEntity string. It is
                // parsed on its own and handed to refreshArtline, so the route follows the
                // product.
                OperationArtlineEntity artlineEntity = parseClassExcludeNull(JSONObject.parseObject(jsonObjectStrs.get(0)).getString("artlineEntity"), OperationArtlineEntity.class);
                refreshArtline(artlineEntity);
            }
        });
    }

    /**
     * Replaces the route row with the given artline. It clears the row first, so a null entity
     * leaves the route empty. It does nothing when the row or its content view is not registered
     * yet.
     */
    private void refreshArtline(OperationArtlineEntity artlineEntity) {
        AddViewBean artlineView = otherViewMap.get("artlineId");
        if (artlineView != null && artlineView.getTvContent() != null) {
            artlineView.clearContentAndValue();
            if (artlineEntity != null)
                artlineView.setContentAndValue(artlineEntity.getArtlineName(), String.valueOf(artlineEntity.getId()));
        }
    }

    /**
     * Optional order row. Choosing an order drives most of the other fields, and clearing it
     * undoes that.
     */
    private void initOrderView() {
        list.add(new TemplateInfBean(getSelectItemView(this, "订单号", false, new OnSelectItemViewListener() {
            @Override
            public void selectData() {
                Map<String, String> params = new HashMap<>();
                // Only orders whose status is 1, 2 or 3 are listed.
                params.put("statues", "1,2,3");
                SelectItemDialogUtils.showSingleSelectItemDialog(PlanAddActivity.this, ORDERMANAGE_ORDER, mCompanyId, params, new OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String itemName, String id) {
                        otherViewMap.get("orderId").setContentAndValue(itemName, id);
                        ViewUtil.visible(orderNumAndAstoreView);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> jsonObjectStrs) {
                        // Parses the whole selected order so that its delivery date, customer,
                        // products and material fields can be copied into the form.
                        OrderDto orderDto = JSON.parseObject(jsonObjectStrs.get(0), OrderDto.class);
                        AddViewBean pView = otherViewMap.get("productId");
                        AddViewBean pdView = otherViewMap.get("provideDate");
                        AddViewBean cView = otherViewMap.get("customerId");
                        AddViewBean mrView = otherViewMap.get("materialRequireId");
                        AddViewBean mView = otherViewMap.get("materialId");
                        pdView.setContentAndValue(orderDto.getDeliveryDate(), orderDto.getDeliveryDate());
                        cView.setContentAndValue(orderDto.getCustomerInfoEntity().getName(), String.valueOf(orderDto.getCustomerId()));
                        tv_order_num.setText(String.valueOf(orderDto.getTotalOrderCount()));
                        tv_num_1.setText(null);
                        tv_num_2.setText(null);
                        tv_num_3.setText(null);
                        tv_store_num.setText(null);
                        // Delivery date and customer come from the order and are locked. The
                        // clearContent handler below is what enables them again.
                        pdView.disable();
                        cView.disable();
                        // When the order has products, the first one is selected, its stock is
                        // loaded and its artline becomes the route. loadStore sends whatever
                        // orderId value is set in the map at that moment.
                        if (orderDto.getProductMappings() != null && orderDto.getProductMappings().size() > 0) {
                            ProductEntity productEntity = orderDto.getProductMappings().get(0).getProductEntity();
                            pView.setContentAndValue(productEntity.getProductName(), String.valueOf(productEntity.getId()));
                            loadStore();
                            refreshArtline(orderDto.getProductMappings().get(0).getArtlineEntity());
                        }
                        // From here on, tapping the product row shows only this order's products.
                        setProductListOfThisOrder(orderDto,pView);
                        mrView.setContentAndValue(orderDto.getMaterialRequireIdShow(), orderDto.getMaterialRequireId());
                        mView.setContentAndValue(orderDto.getMaterialIdShow(), orderDto.getMaterialId());
                        mrView.disable();
                        mView.disable();
                    }
                });
            }

            @Override
            public void clearContent() {
                // Clearing the order hides the stock panel and resets every field the order had
                // filled or locked.
                ViewUtil.gone(orderNumAndAstoreView);
                otherViewMap.get("orderId").clearContentAndValue();
                AddViewBean pView = otherViewMap.get("productId");
                AddViewBean pdView = otherViewMap.get("provideDate");
                AddViewBean cView = otherViewMap.get("customerId");
                AddViewBean mrView = otherViewMap.get("materialRequireId");
                AddViewBean mView = otherViewMap.get("materialId");
                pView.clearContentAndValue();
                pdView.enable();
                cView.enable();
                pdView.clearContentAndValue();
                cView.clearContentAndValue();
                tv_order_num.setText(null);
                tv_num_1.setText(null);
                tv_num_2.setText(null);
                tv_num_3.setText(null);
                tv_store_num.setText(null);
                storeList.clear();
                commonAdapter.notifyDataSetChanged();
                // Drops any lock quantities, so locks made for the old order are not submitted.
                otherViewMap.get("lockStorageMappings").setValue(null);
                // Restores the catalogue dialog on the product row, replacing the order-scoped
                // handler that setProductListOfThisOrder installed.
                pView.getTvContent().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProductAllSelectDialog();
                    }
                });
                mrView.enable();
                mView.enable();
                mrView.clearContentAndValue();
                mView.clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView imageView) {
                otherViewMap.put("orderId", new AddViewBean("orderId", tvTitle, tvContent, imageView));
            }
        }), false));
    }

    /**
     * 修改 品名点击事件，改为在订单中的
     */
    private void setProductListOfThisOrder(OrderDto orderDto, AddViewBean pView) {
        // Collects the order's products for a local selection dialog, built from the products
        // captured when this method is called.
        List<ProductEntity> productList = new ArrayList<>();
        if (orderDto.getProductMappings() != null) {
            for (OrderProductMappingDto temp : orderDto.getProductMappings()) {
                // Copies each mapping's artline onto its product. The dialog item JSON then
                // carries artlineEntity, which afterItemSelectJson below reads to set the route.
                temp.getProductEntity().setArtlineEntity(temp.getArtlineEntity());
                productList.add(temp.getProductEntity());
            }
        }
        // Replaces the product row's click handler. The row's own selectData handler is no longer
        // reached through this view until clearContent on the order row puts the catalogue handler
        // back.
        pView.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product list is serialised to JSON, with productName used as the label and
                // id as the value.
                SelectItemDialogUtils.showSingleSelectItemDialog(PlanAddActivity.this, "选择品名", JsonUtils.obj2JsonString(productList),
                        "productName", "id", new OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String itemName, String id) {
                                pView.setContentAndValue(itemName, id);
                                // Picking a product from the order reloads stock and counts for
                                // that product and order pair.
                                loadStore();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonObjectStrs) {
                                Log.i("test", "afterItemSelectJson: " + jsonObjectStrs.get(0));
                                OperationArtlineEntity artlineEntity = parseClassExcludeNull(JSONObject.parseObject(jsonObjectStrs.get(0)).getString("artlineEntity"), OperationArtlineEntity.class);
                                refreshArtline(artlineEntity);
                            }
                        });
            }
        });
    }

    /**
     * Fetches order and plan totals and per-location stock for the current productId and orderId,
     * then fills the demand row, the counters and the stock list.
     */
    private void loadStore() {
        // The list, the adapter and the lock mappings are reset before the request, so stale rows
        // and locks from an earlier product are not shown or submitted while the request is
        // pending.
        storeList.clear();
        commonAdapter.notifyDataSetChanged();
        otherViewMap.get("lockStorageMappings").setValue(null);
        // Asks for page 1 with a limit of 1000, so all locations arrive in one response. The token
        // is sent as a query parameter here, but as a header in add().
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.plan_queryEstimateDataByProductIdOrderId).params("page", "1").params("limit", "1000").params("token", token);
        getRequest.params("productId", otherViewMap.get("productId").getValue())
                .params("orderId", otherViewMap.get("orderId").getValue());
        Log.i("loadStore", "loadStore: " + getRequest.getParams().toString());
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "加载数据: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // Code 0 is success. Any other code shows the server's msg as an error toast.
                if (code == 0) {
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    String orderCount = dataJson.getString("orderCount");
                    String planCount = dataJson.getString("planCount");
                    AddViewBean demandCount = otherViewMap.get("demandCount");
                    // The demand is orders minus plans. For example, orderCount 100 and planCount
                    // 30 give 70, while planCount 120 gives -20, which the next line raises to 0.
                    int demandCountNum = Integer.parseInt(StringUtils.null2Zero(orderCount)) - Integer.parseInt(StringUtils.null2Zero(planCount));
                    demandCountNum = demandCountNum < 0 ? 0 : demandCountNum;
                    demandCount.setContentAndValue(String.valueOf(demandCountNum), String.valueOf(demandCountNum));
                    tv_order_num.setText(StringUtils.null2Zero(orderCount));
                    tv_num_1.setText(StringUtils.null2Zero(planCount));
                    // locationDatas is parsed into a fresh ArrayList before storeList is refilled.
                    List<ProductLocationOrderInfoEntity> locationOrderInfoEntities = new ArrayList<>(parseArrayExcludeNull(dataJson.getString("locationDatas"), ProductLocationOrderInfoEntity.class));
                    storeList.clear();
                    commonAdapter.notifyDataSetChanged();
                    // Shows 0 stock when no locations come back. The loop below replaces it with
                    // the sum of available counts, for example 40 + 25 = 65.
                    tv_store_num.setText("0");
                    if (locationOrderInfoEntities.size() > 0) {
                        storeList.addAll(locationOrderInfoEntities);
                        int storeCount = 0;
                        for (ProductLocationOrderInfoEntity temp : storeList) {
                            storeCount += temp.getAvailableCount();
                            // Each location's lock input starts at the amount already locked for
                            // it, so the inputs show existing locks.
                            temp.setOperateCount(temp.getHadLockedCount());
                        }
                        tv_store_num.setText(String.valueOf(storeCount));
                        commonAdapter.notifyDataSetChanged();
                    }
                    // Recomputes the locked and remaining counters from the seeded lock amounts.
                    showLockExist_NeedCount();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Panel holding the counters and stock list. It is added to list as a form row and stays
     * hidden until an order is chosen.
     */
    private View orderNumAndAstoreView;

    private void initOrderNumAndAstoreView() {
        // An entry with only a key and no views. It is written only by the stock input watchers
        // and by resets, and it is submitted as the lockStorageMappings array.
        otherViewMap.put("lockStorageMappings", new AddViewBean("lockStorageMappings"));
        // Inflated with no parent, because its placement comes from being added to list below.
        orderNumAndAstoreView = LayoutInflater.from(this).inflate(R.layout.layout_plan_order_num_and_store, null);
        tv_order_num = orderNumAndAstoreView.findViewById(R.id.tv_order_num);
        tv_num_1 = orderNumAndAstoreView.findViewById(R.id.tv_num_1);
        tv_num_2 = orderNumAndAstoreView.findViewById(R.id.tv_num_2);
        tv_num_3 = orderNumAndAstoreView.findViewById(R.id.tv_num_3);
        tv_store_num = orderNumAndAstoreView.findViewById(R.id.tv_store_num);
        storeRecycleView = orderNumAndAstoreView.findViewById(R.id.storeRecycleView);
        // Each stock row shows the location name and available count, plus an input bound to that
        // entity's operateCount.
        commonAdapter = new CommonAdapter<ProductLocationOrderInfoEntity>(this, R.layout.item_plan_store, storeList) {
            @Override
            protected void convert(ViewHolder holder, ProductLocationOrderInfoEntity productLocationOrderInfoEntity, int position) {
                holder.setText(R.id.tv_name, productLocationOrderInfoEntity.getLocationEntity().getName());
                holder.setText(R.id.tv_storeCount, String.valueOf(productLocationOrderInfoEntity.getAvailableCount()));
                EditText et_content = holder.getView(R.id.et_operate_count);

                // 复用的输入框先移除旧的监听，避免回写到其他条目
                if (et_content.getTag() != null && et_content.getTag() instanceof TextWatcher) {
                    et_content.removeTextChangedListener((TextWatcher) et_content.getTag());
                }
                // The text is set after the old watcher is removed and before the new one is
                // added, so filling a recycled input does not write into any entity.
                et_content.setText(String.valueOf(productLocationOrderInfoEntity.getOperateCount()));
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!isEmpty(s.toString())) {
                            // Stores the typed amount. If it exceeds the available count, the text
                            // is cleared; that change runs this watcher again with empty text,
                            // which resets the amount to 0.
                            productLocationOrderInfoEntity.setOperateCount(Long.parseLong(s.toString()));
                            if (productLocationOrderInfoEntity.getOperateCount() > productLocationOrderInfoEntity.getAvailableCount()) {
                                ToastUtil.makeText(PlanAddActivity.this, "锁定数量不能大于库存数量！");
                                et_content.setText(null);
                            }
                        } else {
                            productLocationOrderInfoEntity.setOperateCount(0L);
                        }
                        showLockExist_NeedCount();
                        // Rebuilds the whole mapping from every row on each edit, as locationId
                        // and operateCount pairs, so the stored string always reflects all
                        // locations at once.
                        JSONArray jsonArray = new JSONArray();
                        for (ProductLocationOrderInfoEntity temp : storeList) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("locationId", temp.getLocationId());
                            jsonObject.put("operateCount", temp.getOperateCount());
                            jsonArray.add(jsonObject);
                        }
                        String str = JsonUtils.obj2JsonString(jsonArray);
                        // Stored as a JSON string; add() parses it back into an array before
                        // sending.
                        otherViewMap.get("lockStorageMappings").setValue(str);
                    }
                };
                et_content.addTextChangedListener(watcher);
                et_content.setTag(watcher);
            }
        };
        storeRecycleView.setAdapter(commonAdapter);
        storeRecycleView.setLayoutManager(new LinearLayoutManager(this));

        list.add(new TemplateInfBean(orderNumAndAstoreView, true));
        // Hidden until an order is picked or passed in.
        ViewUtil.gone(orderNumAndAstoreView);
    }

    /**
     * Sums the lock amounts into tv_num_2 and shows in tv_num_3 what is still needed: order count
     * minus planned count minus locked total.
     */
    private void showLockExist_NeedCount() {
        int existLockCount = 0;
        for (ProductLocationOrderInfoEntity temp : storeList) {
            existLockCount += isEmpty(String.valueOf(temp.getOperateCount())) ? 0 : temp.getOperateCount();
        }
        tv_num_2.setText(String.valueOf(existLockCount));
        // Reads the order and planned counts back from the counter texts. For example, order 100,
        // planned 30 and locks 20 + 15 = 35 give 35, while locks totalling 80 give -10, which the
        // next line raises to 0.
        int means = Integer.parseInt(tv_order_num.getText().toString()) - (Integer.parseInt(tv_num_1.getText().toString()) + existLockCount);
        means = means >= 0 ? means : 0;
        tv_num_3.setText(String.valueOf(means));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // The finish item triggers add(). The listener is set on the inherited toolbar field.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_finish) {
                    add();
                }
                // Returns false for every item, including the finish item after add() has run.
                return false;
            }
        });
        return true;
    }

    /**
     * Merges the row results and the otherViewMap values into one request map, checks them, and
     * posts it to the plan save endpoint.
     */
    public void add() {
        // Dismisses the inherited dialog field, if one is set, before checking the form.
        if (dialog != null)
            dialog.dismiss();
        // Stops without sending when the adapter's isNull check reports true.
        if (adapter.isNull())
            return;
        Map<String, Object> map = new HashMap<>();
        Iterator<TemplateInfBean> it = list.iterator();
        while (it.hasNext()) {
            TemplateInfBean b = it.next();
            // Photo rows and unnamed rows are skipped. Values from otherViewMap written afterwards
            // replace any row result stored under the same key.
            if (b.getName() != null && b.getType() != ViewTypeEnum.PHOTO) {
                map.put(b.getName(), b.getResult());
            }
        }
        // The LinkedHashMap keeps registration order, so the toast names the first empty required
        // field in that order, and sending stops at that field.
        for (AddViewBean viewBean : otherViewMap.values()) {
            if (isEmpty(viewBean.getValue()) && viewBean.isMust()) {
                ToastUtil.makeText(PlanAddActivity.this, viewBean.getTitle() + "不能为空");
                return;
            }
            // The demand quantity must be non-zero. For example, a value of "0", which loadStore
            // writes when plans already cover the order, blocks sending with a "cannot be zero"
            // toast.
            if(viewBean.getKey().equals("demandCount")&&Long.parseLong(StringUtils.null2Zero(viewBean.getValue()))==0){
                ToastUtil.makeText(PlanAddActivity.this,viewBean.getTitle()+"不能为零");
                return;
            }
            // The lock mapping string is parsed so that it is sent as a nested JSON array rather
            // than as a quoted string.
            if (viewBean.getKey().equals("lockStorageMappings")) {
                JSONArray jsonArray = JSONArray.parseArray(viewBean.getValue());
                map.put(viewBean.getKey(), jsonArray);
            } else
                map.put(viewBean.getKey(), viewBean.getValue());
        }
        Log.i("test", "add: " + JsonUtils.obj2JsonString(map));
        // The token goes in a header here, and the body is the request map serialised as JSON.
        OkHttpUtils.post(NewBaseUrl.workshop_plan_save)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(JsonUtils.obj2JsonString(map))
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // On code 0 the server message is shown and the screen closes. Any other
                        // code shows the message as an error and keeps the form open.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Values submitted by add(), keyed by request field name. Each entry is created by a row's
     * getViews callback, except lockStorageMappings, which is created directly.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
}
