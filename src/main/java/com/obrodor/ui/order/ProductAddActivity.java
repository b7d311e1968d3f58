/*
 * Builds and submits a form that creates a product, or edits one when a serialized ProductEntity
 * arrives in the intent extra "bean". initView builds an ordered list of TemplateInfBean fields
 * and hands it to TempInfAdapter. Three requests fill the processing-parameter, inspection and
 * operation-weight row lists, which sit in inflated section views inside the form. Pick callbacks
 * keep dependent fields in step: a new category resets type and product code, a new main unit
 * refilters the minimum unit value, and a new assist unit resets the weight rows. A product-code
 * strategy read from a dictionary sets isGetNum, which decides whether add() checks the code
 * length before it posts every field, the warehouse config and the indexed row values as multipart
 * form params.
 */
package com.obrodor.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Adpter.SpinnerNormalAdapter;
import com.obrodor.Adpter.SpinnerProductAdapter;
import com.obrodor.Adpter.SpinnerProductValueAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DictionaryDataEntity;
import com.obrodor.JavaBean.ProductEntity;
import com.obrodor.JavaBean.ProductHouseConfigDto;
import com.obrodor.JavaBean.ProductInspectionEntity;
import com.obrodor.JavaBean.ProductOperateMappingDto;
import com.obrodor.JavaBean.ProductProcessingNameValueDto;
import com.obrodor.JavaBean.ProductProcessingParametersDto;
import com.obrodor.JavaBean.ProjectEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.TempUtils;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.CustomScrollview;
import com.obrodor.widget.callback.http.AddCallback;
import com.obrodor.widget.treeview.TreeNode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are created in initView and shared with the pick callbacks, the row adapters and add(),
 * which reads their results when posting.
 */
public class ProductAddActivity extends ToolBarActivity {
    /**
     * Photo fields for the appearance and size images; add() reads their cameras for the files to
     * upload and, when editing, for the URLs to delete.
     */
    TemplateInfBean beanView;
    TemplateInfBean beanSize;
    Camera camera;
    TemplateInfBean artline;
    TemplateInfBean productNameInput;
    TemplateInfBean sourceType;
    TemplateInfBean specModelInput;
    TemplateInfBean productCode;
    TemplateInfBean materialCategory;
    TemplateInfBean materialType;
    TemplateInfBean mainUnit;
    TemplateInfBean assistUnit;
    TemplateInfBean circleType;
    TemplateInfBean material;
    TemplateInfBean materialRequire;
    TemplateInfBean productStatus;
    TemplateInfBean customer;
    TemplateInfBean version;

    /**
     * Inflated section layouts that hold the weight, processing-parameter and inspection
     * RecyclerViews; each is wrapped in a TemplateInfBean so it is placed inside the form.
     */
    View weightView;
    View textEntryView;
    View inspectionView;

    TemplateInfBean warehouseLocation;
    TemplateInfBean unitConversionHeader;
    TemplateInfBean stockHeader;
    TemplateInfBean minUnitValue;

    TemplateInfBean weightSection;
    TemplateInfBean supplyChainHeader;
    TemplateInfBean textEntrySection;
    TemplateInfBean inspectionSection;

    /**
     * Product being edited, or a fresh entity in add mode, so it is never null after onCreate;
     * pick callbacks also write the category, type and assist unit type codes into it.
     */
    ProductEntity bean;

    @BindView(R.id.sv)
    CustomScrollview sv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Ordered form fields: this order is passed to TempInfAdapter and is the order add() walks
     * when it posts each named result.
     */
    List<TemplateInfBean> list = new ArrayList<>();

    /**
     * Row data for the parameter, inspection and weight lists, read by add(). In edit mode listP
     * and listW are replaced by the bean's own lists and listI is filled from its inspection
     * entries, so each adapter is built after that swap.
     */
    List<ProductProcessingParametersDto> listP = new ArrayList<>();
    List<ProjectEntity> listI = new ArrayList<>();
    List<ProductOperateMappingDto> listW = new ArrayList<>();

    CommonAdapter<ProductProcessingParametersDto> adapter1;
    CommonAdapter<ProjectEntity> adapter2;
    CommonAdapter<ProductOperateMappingDto> adapter3;

    private TempInfAdapter adapter;

    /**
     * True only when a ProductEntity came in the intent; it picks the toolbar title, the save or
     * update URL and the prefilling, and it skips the product-code length check in add().
     */
    boolean isEdit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The bean is resolved before the requests and initView are started, since their code
        // reads isEdit and bean.
        bean = (ProductEntity) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            isEdit = true;
        } else {
            bean = new ProductEntity();
        }
        // Binding comes before initView because the form adapter is given ll; the two requests are
        // sent here, and their callbacks fill rows in section views that initView inflates.
        ButterKnife.bind(this);
        get();
        getInspection();
        initView();
    }

    /**
     * Creates every form field, wires the callbacks that link fields to each other, prefills from
     * the bean in edit mode or sets defaults in add mode, then builds the form from the field
     * list.
     */
    private void initView() {
        baseEnum = BaseEnum.PRODUCT;
        if (isEdit){
            initToolBar(baseEnum.edit());
        }else {
            initToolBar(baseEnum.add());
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        textEntryView = inflater.inflate(R.layout.layout_order_product_add, null);
        inspectionView = inflater.inflate(R.layout.layout_order_inspection_add, null);
        weightView = inflater.inflate(R.layout.layout_customer_weight_add, null);
        productNameInput = new TemplateInfBean("productName", "品名", "", null, ViewTypeEnum.EDIT
                , 1, false, true,true);
        specModelInput = new TemplateInfBean("specModel", "规格型号", "", null, ViewTypeEnum.EDIT
                , 1, false, true,false);
        // Category and type are picked from dictionary data; the map carries the dictType sent
        // with the lookup, and mCompanyId is passed along with it.
        materialCategory = new TemplateInfBean("materialCategoryId", "物料类别", "", null,
                ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET_CODE, new HashMap<String, String>(){{
            put("dictType","material_category");
        }}, mCompanyId,false,true,true);
        materialType = new TemplateInfBean("materialTypeId", "物料类型", "", null,
                ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET_CODE, new HashMap<String, String>(){{
            put("dictType","material_type");
        }}, mCompanyId,false,true,true);
        // Product code uses the EDITFIXED type: its temp view later shows the category code plus
        // type code as a prefix, while the edit part holds the rest of the code.
        productCode = TemplateInfBean.builder.newBuilder()
                .withName("productCode")
                .withTitle("品号")
                .withType(ViewTypeEnum.EDITFIXED)
                .withInputType(1)
                .withNecessary(true)
                .withEdit(true)
                .build();
        // Source options come from the sourceTypeName string array; add mode preselects "自制" with
        // result 1.
        sourceType = new TemplateInfBean("sourceTypeId","物料来源","","",ViewTypeEnum.CLICK,getResources().getStringArray(R.array.sourceTypeName),1,false,true,false){

        };
        material = new TemplateInfBean("materialId", "材质", "", null,
                ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LISTORDERMATERIALS, new HashMap<String, String>(){{
            put("selectNoValue","1");
        }}, mCompanyId,false,true,false);
        artline = new TemplateInfBean("artlineId", "工艺线路名称", "", null,
                ViewTypeEnum.CLICK, NetworkEnum.ARTLINE, mCompanyId,false,true,false);
        // Status starts with the content "有效" and result "1"; edit mode maps the saved status back
        // to a label by array index.
        productStatus = new TemplateInfBean("productStatus", "物料状态", "有效", "1",
                ViewTypeEnum.CLICK, getResources().getStringArray(R.array.productStatus), 1,false,true,true);
        version = new TemplateInfBean("version", "版本号", "", null, ViewTypeEnum.EDIT
                , 1, false, true,false);
        circleType = new TemplateInfBean("circleType", "圈别", null, null, ViewTypeEnum.CLICK,
                NetworkEnum.DICTIONARYDATA_LIST_GET, new HashMap<String, String>(){{
            put("dictType","product_circle_types");
        }}, mCompanyId,false,true,false);
        supplyChainHeader = TemplateInfBean.builder.newBuilder().withResult("供应链")
                .withType(ViewTypeEnum.SPILT).build();
        customer = new TemplateInfBean("customerId", "客户", "", null, ViewTypeEnum.CLICK,
                NetworkEnum.CUSTOMER, mCompanyId,false,true,false);
        materialRequire = new TemplateInfBean("materialRequireIds", "供应商", "", null,
                ViewTypeEnum.MUTICLICK, NetworkEnum.DICTIONARYDATA_LISTORDERMATERIALREQUIRES, new HashMap<String, String>(){{
            put("selectNoValue","1");
        }}, mCompanyId,false,true,false);
        unitConversionHeader = TemplateInfBean.builder.newBuilder().withResult("单位与换算").withType(ViewTypeEnum.SPILT).build();
        mainUnit = new TemplateInfBean("unitId", "主单位", "", null,
                ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET, new HashMap<String, String>(){{
            put("dictType","measurement_unit");
        }}, mCompanyId,false,true,true);
        assistUnit = new TemplateInfBean("assistUnitId", "辅助单位", "", null,
                ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET, new HashMap<String, String>(){{
            put("dictType","measurement_unit");
        }}, mCompanyId,false,true,false);
        // Weight section wraps weightView; it is hidden while no assist unit is chosen.
        weightSection = new TemplateInfBean(weightView, false);
        stockHeader = TemplateInfBean.builder.newBuilder()
                .withResult("库存")
                .withType(ViewTypeEnum.SPILT)
                .build();
        // A tree pick here writes houseId and locationId into dto rather than into a result of its
        // own, and add() posts dto under houseConfigs[0].
        warehouseLocation = TemplateInfBean.builder.newBuilder()
                .withName("")
                .withTitle("仓库/库位")
                .withType(ViewTypeEnum.TREE)
                .withNetwork(NetworkEnum.LOCATIONINFOTREE)
                .withNecessary(false)
                .withEdit(true)
                .build();
        // Numeric input that accepts decimals; its temp content shows the main unit name, and its
        // input filter follows the main unit's num1.
        minUnitValue = new TemplateInfBean("", "最小单位值", "", null, ViewTypeEnum.EDITUNIT,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, false, true,false);
        textEntrySection = new TemplateInfBean(textEntryView, true);
        inspectionSection = new TemplateInfBean(inspectionView, true);
        assistUnit.setClear(true);
        // Adds dictLabel to the keys read on pick; the callbacks then read getList_get().get(0) as
        // the category or type code.
        materialCategory.getList_keys().add("dictLabel");
        materialType.getList_keys().add("dictLabel");
        materialCategory.setClick(new ActionCallback() {
            @Override
            public void run() {
                // The chosen category goes into materialType's request map under dataIdRefs and
                // its code onto the bean. Type and product code are then cleared because both
                // depend on the category.
                materialType.getMap().put("dataIdRefs", materialCategory.getResult());
                bean.setMaterialCategoryCode(materialCategory.getList_get().get(0));
                initProductNum();
                materialType.clear();
                productCode.clear();
            }
        });

        materialType.setClick(new ActionCallback() {
            @Override
            public void run() {
                // Stores the type code; initProductNum asks for a code only once both category and
                // type have results, and the old product code is cleared so a code built on the
                // previous prefix is not kept.
                bean.setMaterialTypeCode(materialType.getList_get().get(0));
                initProductNum();
                productCode.clear();
            }
        });

        mainUnit.setClick(new ActionCallback() {
            @Override
            public void run() {
                // The minimum value field takes the main unit name and is cleared. The unit's
                // num1, read from its selected JSON, picks the filter: getInputFilters(6) when
                // num1 is "2" and getInputFilters(0) otherwise.
                minUnitValue.setContentTemp(mainUnit.getContent());
                minUnitValue.clear();
                if (JsonUtils.get(mainUnit.getSelectJson(), "num1").equals("2")) {
                    ((EditText) minUnitValue.getView()).setFilters(StringUtils.getInputFilters(6));
                } else {
                    ((EditText) minUnitValue.getView()).setFilters(StringUtils.getInputFilters(0));
                }
            }
        });
        assistUnit.setClick(new ActionCallback() {
            @Override
            public void run() {
                // Both branches drop every weight row, so no row entered under a previous unit
                // remains. With a unit chosen, its num1 becomes assistUnitType, which sets the num
                // of each new weight row, and the section is shown.
                if (StringUtils.isEmpty(assistUnit.getResult())) {
                    listW.clear();
                    weightSection.getView().setVisibility(View.GONE);
                } else {
                    listW.clear();
                    bean.setAssistUnitType(JsonUtils.get(assistUnit.getSelectJson(), "num1"));
                    adapter3.notifyDataSetChanged();
                    weightSection.getView().setVisibility(View.VISIBLE);
                }
            }
        });

        warehouseLocation.setCallback(new ActionCallback() {
            @Override
            public void run(TreeNode node) {
                // Node data is a map; labelC is shown as the field content and result.
                Map<String,Object> info = (Map<String,Object>) node.getData();
                warehouseLocation.setContentAndResult((String) info.get("labelC"));
                // houseId is always read from the node. locationId is taken from the node when it
                // has one and cleared otherwise, so picking a warehouse without a location drops
                // any earlier location.
                dto.setHouseId(((Integer) info.get("houseId")).longValue());
                if (StringUtils.isNotEmpty(info.get("locationId"))){
                    dto.setLocationId(((Integer) info.get("locationId")).longValue());
                } else {
                    dto.setLocationId(null);
                }
            }

            // The no-argument variant is left empty; only node picks update this field.
            @Override
            public void run() {

            }
        });

        TempUtils.setPreHandler(this, materialType, materialCategory, false);
        if (isEdit) {
            productNameInput.setContentAndResult(bean.getProductName());
            productNameInput.setSelectJson(JSON.toJSONString(bean));
            specModelInput.setContentAndResult(bean.getSpecModel());
            materialCategory.setContentAndResult(bean.getCategoryCodeName(),bean.getMaterialCategoryId());
            // dataIdRefs is set here as well, so the type picker carries the saved category before
            // the user picks a category again.
            materialType.getMap().put("dataIdRefs", materialCategory.getResult());
            if (bean.getMaterialTypeName()!=null){
                // Type is shown as name with its code in parentheses, e.g. "Steel(S01)"; it is
                // left unset when the saved name is null.
                materialType.setContentAndResult(bean.getMaterialTypeName()+"("+bean.getMaterialTypeCode()+")", bean.getMaterialTypeId());
            }
            productCode.setContentAndResult(bean.getProductCode());
            mainUnit.setContentAndResult(bean.getUnitName(), bean.getUnitId());
            assistUnit.setContentAndResult(bean.getAssistUnitName(), bean.getAssistUnitId());
            minUnitValue.setContentTemp(bean.getUnitName());
            material.setContentAndResult(bean.getMaterialName(), bean.getMaterialId());
            materialRequire.setContentAndResult(bean.getMaterialRequireNames(), bean.getMaterialRequireIds());
            artline.setContentAndResult(JsonUtils.get(bean, "artlineEntity.artlineName"), bean.getArtlineId());
            try {
                // Status "1" maps to index 0 of the productStatus array and "2" to index 1; a
                // non-numeric or out-of-range status throws, is caught, and leaves the default
                // content and result.
                productStatus.setContentAndResult(getResources().getStringArray(R.array.productStatus)[(Integer.parseInt(bean.getProductStatus()) - 1)], bean.getProductStatus());
                productStatus.setClear(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            customer.setContentAndResult(bean.getCustomerName(), bean.getCustomerId());
            version.setContentAndResult(bean.getVersion());
            circleType.setContentAndResult(bean.getCircleTypeName(),bean.getCircleType());
            sourceType.setContentAndResult(bean.getSourceTypeName(),bean.getSourceTypeId());
            // Only the first house config is used. dto is replaced by it, so a save keeps its
            // houseId, locationId and other fields unless the user picks again.
            if (StringUtils.isNotEmpty(bean.getHouseConfigs())){
                minUnitValue.setContentAndResult(bean.getHouseConfigs().get(0).getMinValue(),bean.getHouseConfigs().get(0).getMinValue());
                warehouseLocation.setContentAndResult(bean.getHouseLocationName());
                dto = bean.getHouseConfigs().get(0);
            }
            // How the saved code is split into prefix and editable part depends on the code
            // strategy, so it is fetched before the split.
            initEditProductNum();
        } else {
            // Add-mode defaults: the main unit selects its first entry under the name "个", and the
            // minimum value field shows the same unit.
            mainUnit.setSelectFirst(true);
            mainUnit.setSelectName("个");
            sourceType.setContentAndResult("自制",1);
            minUnitValue.setContentTemp("个");
        }
        beanSize = new TemplateInfBean("remark", "产品尺寸图", null, null, ViewTypeEnum.PHOTO
                , null, this, true, true, false);
        beanView = new TemplateInfBean("remark", "产品外观图", null, null, ViewTypeEnum.PHOTO
                , null, this, true, true, false);
        // Edit mode rebuilds both photo fields with the bean's saved image objects, so the
        // existing images are shown and later deletions can be reported.
        if (isEdit){
            beanSize = new TemplateInfBean("remark", "产品尺寸图", null, null, ViewTypeEnum.PHOTO
                    , bean.getSizeImageObjects(), this, true, true, false);
            beanView = new TemplateInfBean("remark", "产品外观图", null, null, ViewTypeEnum.PHOTO
                    , bean.getViewImageObjects(), this, true, true, false);
        }
        // Hidden only when there is no assist unit result; an edited product with an assist unit
        // keeps the weight section visible.
        if (assistUnit.getResult().isEmpty()){
            weightSection.getView().setVisibility(View.GONE);
        }
        list.addAll(Arrays.asList(
                productNameInput,
                specModelInput,
                materialCategory,
                materialType,
                productCode,
                sourceType,
                material,
                artline,
                productStatus,
                version,
                circleType,

                supplyChainHeader,
                customer,
                materialRequire,
                unitConversionHeader,
                mainUnit,
                assistUnit,
                weightSection,

                stockHeader,
                warehouseLocation,
                minUnitValue,

                textEntrySection,
                inspectionSection,
                beanSize,
                beanView
        ));
        // Form is built from list in this order inside ll; onActivityResult and add() later ask
        // this adapter for its camera and for its empty-field check.
        adapter = new TempInfAdapter(list, this, ll, true);

        // Add mode always uses getInputFilters(0); edit mode uses getInputFilters(6) when the
        // bean's unitType is "2" and getInputFilters(0) otherwise.
        if (isEdit==false) {
            ((EditText) minUnitValue.getView()).setFilters(StringUtils.getInputFilters(0));
        } else if (JsonUtils.get(bean, "unitType").equals("2")) {
            ((EditText) minUnitValue.getView()).setFilters(StringUtils.getInputFilters(6));
        } else {
            ((EditText) minUnitValue.getView()).setFilters(StringUtils.getInputFilters(0));
        }
    }

    /**
     * The product-code strategy is asked only when both category and type have results, since the
     * code prefix is built from both codes.
     */
    private void initProductNum() {
        if (StringUtils.isNotEmpty(materialCategory.getResult())&&StringUtils.isNotEmpty(materialType.getResult())){
            isProductNum();
        }
    }

    /**
     * Builds the processing-parameter rows inside textEntryView. jsonArray holds the selectable
     * parameter names, each with optional value entries; rows edit listP items in place so add()
     * reads what was chosen or typed.
     */
    private void initAdapeter(List<ProductProcessingNameValueDto> jsonArray) {
        if (isEdit&&bean.getParameterValues()!=null){
            // Edit mode shows the saved rows by using the bean's list itself as listP.
            listP = bean.getParameterValues();
        }
        RecyclerView view = textEntryView.findViewById(R.id.rv);
        ImageView iv_add = textEntryView.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds an empty row at the end and notifies only that index.
                listP.add(new ProductProcessingParametersDto());
                adapter1.notifyItemInserted(listP.size() - 1);
            }
        });
        view.setAdapter(adapter1 = new CommonAdapter<ProductProcessingParametersDto>(getApplicationContext(), R.layout.item_order_parametervalues, listP) {
            @Override
            protected void convert(ViewHolder holder, ProductProcessingParametersDto item, int position) {
                // Delete uses the position captured when the row was bound.
                holder.getView(R.id.iv_del).setOnClickListener(v -> ViewUtil.removeItem(listP, this,position));
                Spinner spinnerValue = holder.getView(R.id.sp_value);
                EditText et_value = holder.getView(R.id.et_value);
                EditText et_max = holder.getView(R.id.et_max);
                EditText et_mini = holder.getView(R.id.et_mini);
                Spinner sp_name = holder.getView(R.id.sp_name);
                SpinnerProductAdapter spinnerProductAdapter = new SpinnerProductAdapter(getApplicationContext());
                SpinnerProductValueAdapter spinnerProductValueAdapter = new SpinnerProductValueAdapter(getApplicationContext());

                sp_name.setAdapter(spinnerProductAdapter);
                spinnerValue.setAdapter(spinnerProductValueAdapter);
                spinnerProductAdapter.refreshData(jsonArray);
                // The watchers left from the item this view showed earlier are removed before
                // setText; otherwise setText would write this item's values into that earlier
                // item. New watchers are stored in tags under the view ids for the next bind.
                et_max.removeTextChangedListener((TextWatcher) et_max.getTag(R.id.et_max));
                et_value.removeTextChangedListener((TextWatcher) et_value.getTag(R.id.et_value));
                et_mini.removeTextChangedListener((TextWatcher) et_mini.getTag(R.id.et_mini));
                et_max.setText(item.getMaxValue());
                et_mini.setText(item.getMinValue());
                et_value.setText(item.getParameterValue());

                // Restores the selection: finds the name whose id equals parameterId and selects
                // it, then selects the value entry whose dictValue equals parameterValue; entries
                // that do not match reset the typed text to that value. Any exception, such as a
                // null value list, is caught and ignored, leaving the defaults.
                for (int i = 0; i < jsonArray.size(); i++) {
                    try {
                        if (item.getParameterId() != null) {
                            if (item.getParameterId().equals(jsonArray.get(i).getNameEntity().getId())) {
                                sp_name.setSelection(i);
                                if (jsonArray.get(i).getNameEntity().getValueEntites().size() != 0) {
                                    for (int j = 0; j < jsonArray.get(i).getNameEntity().getValueEntites().size(); j++) {
                                        if (item.getParameterValue().equals(jsonArray.get(i).getNameEntity().getValueEntites().get(j).getDictValue())) {
                                            spinnerValue.setSelection(j);
                                        }else {
                                            et_value.setText(item.getParameterValue());
                                        }
                                    }
                                }
                                // Stops at the first matching name, so later names with the same
                                // id are never checked.
                                break;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                sp_name.setSelected(false);
                // Choosing a name stores its id on the item. A name with no value entries switches
                // the row to free text; any other name shows the value spinner filled with its
                // entries.
                sp_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ProductProcessingNameValueDto item1 = (ProductProcessingNameValueDto) parent.getSelectedItem();
                        item.setParameterId(item1.getNameEntity().getId());
                        if (item1.getNameEntity().getValueEntites()==null){
                            et_value.setVisibility(View.VISIBLE);
                            spinnerValue.setVisibility(View.GONE);
                        }else {
                            et_value.setVisibility(View.GONE);
                            spinnerValue.setVisibility(View.VISIBLE);
                            spinnerProductValueAdapter.refreshData(item1.getNameEntity().getValueEntites());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                spinnerValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Value spinner picks write the entry's dictValue as the item's
                        // parameterValue, the same field the text watcher writes.
                        DictionaryDataEntity item1 = (DictionaryDataEntity) parent.getSelectedItem();
                        item.setParameterValue(item1.getDictValue());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                TextWatcher maxWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setMaxValue(s.toString());
                    }
                };
                et_max.addTextChangedListener(maxWatcher);
                et_max.setTag(R.id.et_max, maxWatcher);

                TextWatcher valueWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setParameterValue(s.toString());
                    }
                };
                et_value.addTextChangedListener(valueWatcher);
                et_value.setTag(R.id.et_value, valueWatcher);

                TextWatcher miniWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setMinValue(s.toString());
                    }
                };
                et_mini.addTextChangedListener(miniWatcher);
                et_mini.setTag(R.id.et_mini, miniWatcher);
            }
        });

        view.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Builds the inspection rows inside inspectionView; jsonArray holds the selectable inspection
     * projects. In edit mode each saved inspection becomes a ProjectEntity carrying only its
     * project id, which drives the spinner's initial selection.
     */
    private void initAdapeter2(List<ProjectEntity> jsonArray) {
        if (isEdit&&bean.getProductInspectionEntityList()!=null){
            for (ProductInspectionEntity temp: bean.getProductInspectionEntityList()) {
                ProjectEntity inspectionEntity = new ProjectEntity();
                inspectionEntity.setId(temp.getInspectionProjectId());
                listI.add(inspectionEntity);
            }
        }
        RecyclerView view = inspectionView.findViewById(R.id.rv);
        ImageView iv_add = inspectionView.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listI.add(new ProjectEntity());
                adapter2.notifyItemInserted(listI.size() - 1);
            }
        });
        view.setAdapter(adapter2 = new CommonAdapter<ProjectEntity>(getApplicationContext(), R.layout.item_order_inspection, listI) {
            @Override
            protected void convert(ViewHolder holder, ProjectEntity item, int position) {
                holder.getView(R.id.iv_del).setOnClickListener(v -> ViewUtil.removeItem(listI, this,position));
                Spinner sp_name = holder.getView(R.id.sp_value);
                sp_name.setSelected(false);
                TextView tv_num = holder.getView(R.id.tv_num);
                // Row number is the 1-based position padded to three digits, e.g. position 0 gives
                // "001" and position 11 gives "012". It is stored on the item on each bind because
                // add() posts it as num.
                String num = String.format("%03d", (position + 1));
                item.setNum(num);
                tv_num.setText(num);
                SpinnerNormalAdapter spinnerTextAdapter = new SpinnerNormalAdapter(getApplicationContext(),"name");
                spinnerTextAdapter.refreshData(jsonArray);
                sp_name.setAdapter(spinnerTextAdapter);
                // Scans for the project whose id matches the row. Each miss sets selection 0 until
                // a match selects it and breaks; rows with a null id are not touched.
                for (int i = 0; i < jsonArray.size(); i++) {
                    try {
                        if (item.getId() != null) {
                            if (item.getId().equals(jsonArray.get(i).getId())) {
                                sp_name.setSelection(i);
                                break;
                            } else {
                                sp_name.setSelection(0);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                // A pick writes the chosen project's id back onto the row item, which add() posts
                // as inspectionProjectId.
                sp_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        item.setId(((ProjectEntity) spinnerTextAdapter.getItem(position)).getId());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });

        view.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Builds the weight rows inside weightView; each row maps a set of operation orders to a
     * weight count. Edit mode shows the saved rows by using the bean's list itself as listW.
     */
    private void initAdapeter3() {
        if (isEdit&&bean.getOperateMappingValues()!=null){
            listW = bean.getOperateMappingValues();
        }
        RecyclerView view = weightView.findViewById(R.id.rv);
        ImageView iv_add = weightView.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductOperateMappingDto temp = new ProductOperateMappingDto();
                // New rows get num 0 when assistUnitType is "1" and num 6 otherwise;
                // assistUnitType is set by the assist unit pick.
                if (bean.getAssistUnitType().equals("1")){
                    temp.setNum(0);
                }else {
                    temp.setNum(6);
                }
                listW.add(temp);
                adapter3.notifyItemInserted(listW.size() - 1);
            }
        });
        view.setAdapter(adapter3 = new CommonAdapter<ProductOperateMappingDto>(getApplicationContext(), R.layout.item_customer_weight, listW) {
            @Override
            protected void convert(ViewHolder holder, ProductOperateMappingDto item, int position) {
                holder.getView(R.id.iv_del).setOnClickListener(v -> ViewUtil.removeItem(listW, this,position));
                TextView tv_num = holder.getView(R.id.tv_num);
                EditText editText = holder.getView(R.id.et);
                tv_num.setText(item.getOperateOrderNames());
                // Same watcher swap as the parameter rows: the old watcher is removed before
                // setText so the text loaded from this item is not written into the item bound
                // before it.
                editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.et));
                editText.setText(item.getWeightCount());
                editText.setFilters(new InputFilter[]{StringUtils.getInputFilter(6)});
                tv_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the label opens a multi-select dialog seeded with the row's
                        // current ids. The chosen names are shown and stored, and the ids string
                        // is what add() posts and splits on commas to look for repeats.
                        SelectItemDialogUtils.showMultipleSelectItemDialog(mActivity, "list", NetworkEnum.ORDERNOLIMIT, mCompanyId, item.getOperateOrderIds(), new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String data, String ids) {
                                item.setOperateOrderNames(data);
                                tv_num.setText(data);
                                item.setOperateOrderIds(ids);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonString) {

                            }
                        });
                    }
                });

                TextWatcher weightWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setWeightCount(s.toString());
                    }
                };
                editText.addTextChangedListener(weightWatcher);
                editText.setTag(R.id.et, weightWatcher);
            }
        });

        view.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the camera the form adapter holds when it has one, else keeps the previous one, and
        // forwards the result to it.
        if (adapter.getMCamera()!=null){
            camera = adapter.getMCamera();
        }
        camera.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {add();}

    /**
     * data caches the fetched material number for getProductNum. isGetNum starts true and is set
     * by the strategy lookups. dto collects the warehouse config posted as houseConfigs[0].
     */
    String data;
    boolean isGetNum=true;
    ProductHouseConfigDto dto = new ProductHouseConfigDto();
    public void add() {
        if (dialog!=null){
            dialog.dismiss();
        }
        // Stops when the form adapter's isNull() check returns true; this runs before the unit and
        // code checks.
        if (adapter.isNull()) {
            return;
        }
        // Assist and main unit results must differ.
        if (assistUnit.getResult().equals(mainUnit.getResult())) {
            ToastUtil.error("辅助单位需与主单位不同");
            return;
        }
        // For a new product under the code strategy, the code must be exactly category code plus
        // type code plus five more characters: codes "AB" and "C01" require a ten-character
        // result. Edits and the other strategy skip this check.
        if (isGetNum&&!isEdit&&productCode.getResult().length()!=materialCategory.getList_get().get(0).length()+materialType.getList_get().get(0).length()+5){
            ToastUtil.error(getApplicationContext(),"品名请输入正确的五位编号");
            return;
        }
        // Min value and main unit go into dto only when a min value was typed, so an empty field
        // leaves any loaded config values as they were.
        if (StringUtils.isNotEmpty(minUnitValue.getResult())){
            dto.setMinValue(minUnitValue.getResult());
            dto.setUnitId(StringUtils.getLong(mainUnit.getResult()));
        }
        String url = NewBaseUrl.product_save;
        if (isEdit) {
            url = NewBaseUrl.product_update;
        }
        // Multipart request: appearance files go under "file" and size files under "file_size".
        PostRequest request = OkHttpUtils.post(url)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "multipart/form-data")
                .headers("token", token)
                .addFileParams("file", ViewUtil.getFiles(beanView.getCamera()))
                .addFileParams("file_size", ViewUtil.getFiles(beanSize.getCamera()));
        // Updates also send the deleted image URLs of both photo fields and the product id.
        if (isEdit) {
            request.params("deleteUrls", ViewUtil.getDeleteUrl(beanView.getCamera()))
                    .params("deleteSizeUrls", ViewUtil.getDeleteUrl(beanSize.getCamera()))
                    .params("id",bean.getId().toString())
            ;
        }

        // Flattens dto into indexed form keys: houseId 12 becomes the param
        // "houseConfigs[0].houseId" with value "12". A JSONException is printed and the request is
        // still sent without these params.
        try {
            JSONObject jsonObject = new JSONObject(JsonUtils.obj2JsonString(dto));
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = jsonObject.getString(key);
                request.params("houseConfigs[0]." + key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each field with a name, other than photo fields, is posted under that name with its
        // result.
        for (TemplateInfBean temp : list) {
            if (temp.getName()==null||temp.getType()==ViewTypeEnum.PHOTO){
                continue;
            }
            request.params(temp.getName(), temp.getResult());
        }

        // Rows become indexed params such as "parameterValues[0].parameterId". A row with no
        // parameterId shows a toast and returns, so nothing is sent.
        if (listP.size()!=0) {
            for (int i = 0; i < listP.size(); i++) {
                if (listP.get(i).getParameterId()==null){
                    ToastUtil.error(getApplicationContext(),"必须选择加工参数");
                    return;
                }
                request.params("parameterValues[" + i + "].parameterId", listP.get(i).getParameterId().toString()+"");
                request.params("parameterValues[" + i + "].parameterValue", listP.get(i).getParameterValue());
                request.params("parameterValues[" + i + "].minValue", listP.get(i).getMinValue());
                request.params("parameterValues[" + i + "].maxValue", listP.get(i).getMaxValue());
            }
        }
        // Inspection rows send the num set during bind and the project id as text.
        if (listI.size()!=0) {
            for (int i = 0; i < listI.size(); i++) {
                request.params("productInspectionEntityList[" + i + "].num", listI.get(i).getNum());
                request.params("productInspectionEntityList[" + i + "].inspectionProjectId", listI.get(i).getId()+"");
            }
        }
        // k counts every id across the rows while set keeps the distinct ones: rows "3,5" and "5"
        // give k = 3 and a set of size 2, so the submit stops with a toast.
        Set<String> set = new HashSet<>();
        int k = 0;
        if (listW.size() != 0) {
            for (int i = 0; i < listW.size(); i++) {
                request.params("operateMappingValues[" + i + "].operateOrderIds", listW.get(i).getOperateOrderIds());
                if (StringUtils.isNotEmpty(listW.get(i).getOperateOrderIds())){
                    String[] temp = listW.get(i).getOperateOrderIds().split(",");
                    for (String temp1:temp) {
                        set.add(temp1);
                        k++;
                    }
                }
                request.params("operateMappingValues[" + i + "].weightCount", listW.get(i).getWeightCount());
            }
        }
        if (set.size()!=k){
            ToastUtil.error(getApplicationContext(),"工序名称不得重复！");
            return;
        }
        // Code 0 shows the server message as success and closes the screen; any other code shows
        // it as an error and keeps the form open.
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), object.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }

    /**
     * Fetches the processing parameter names with their values, parsed from "data" through
     * JsonExcludeNull. On code 0 it builds both the parameter list and the weight list, so both
     * appear only after this response.
     */
    public void get() {
        OkHttpUtils.get(NewBaseUrl.product_listProcessParameters)
                .headers("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "产品参数列表: " + s);
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            List<ProductProcessingNameValueDto> jsonArray = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(object.getString("data"), ProductProcessingNameValueDto.class));
                            initAdapeter(jsonArray);
                            initAdapeter3();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Fetches the selectable inspection projects, parsed from "list", and builds the inspection
     * rows from them on code 0.
     */
    public void getInspection() {
        OkHttpUtils.get(NewBaseUrl.inspection_project_querySelect)
                .headers("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "获取检验项目参数: " + s);
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            List<ProjectEntity> jsonArray = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(object.getString("list"), ProjectEntity.class));
                            initAdapeter2(jsonArray);
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

    /**
     * The first call fetches a material number and caches it in data; later calls reuse it. When
     * category and type are both set, the prefix view shows category code plus type code and the
     * edit part shows the number. If reading list_get throws, the prefix comes from the codes
     * stored on bean instead.
     */
    public void getProductNum() {
        if (StringUtils.isNotEmpty(data)){
            // The cached number is written even when no prefix can be shown yet.
            productCode.setText(data);
            if (StringUtils.isNotEmpty(materialCategory.getResult())&&StringUtils.isNotEmpty(materialType.getResult())){
                try {
                    ((TextView)productCode.getTempView()).setText(materialCategory.getList_get().get(0)+materialType.getList_get().get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                    productCode.setContentTemp(bean.getMaterialCategoryCode()+bean.getMaterialTypeCode());
                    ((TextView)productCode.getTempView()).setText(productCode.getContentTemp());
                }
                productCode.setText(data);
            }
        }else {
            GetRequest request = OkHttpUtils.get(NewBaseUrl.rawmaterial_materialinfo_getMaterialNum)
                    .params("token", token)
                    .params("companyId", mCompanyId);
            request.execute(new StringCallback() {
                @Override
                public void onResponse(boolean b, String s, Request request, Response response) {
                    Log.i("test", "设备详情: " + s);
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(s);
                    int code = object.getInteger("code");
                    ViewUtil.lagout(code, getApplicationContext());
                    if (code == 0) {
                        // Caches the number so later category or type changes reuse it without
                        // another request.
                        data = object.getString("data");
                        if (StringUtils.isNotEmpty(materialCategory.getResult()) && StringUtils.isNotEmpty(materialType.getResult())) {
                            try {
                                ((TextView) productCode.getTempView()).setText(materialCategory.getList_get().get(0) + materialType.getList_get().get(0));
                            } catch (Exception e) {
                                e.printStackTrace();
                                productCode.setContentTemp(bean.getMaterialCategoryCode() + bean.getMaterialTypeCode());
                                ((TextView) productCode.getTempView()).setText(productCode.getContentTemp());
                            }
                            productCode.setText(data);
                        }
                    } else {
                        ToastUtil.error(getApplicationContext(), object.getString("msg"));
                    }
                }
            });
        }
    }

    /**
     * Reads the first entry of the material_productcodestragy dictionary. dictValue "1" calls
     * getProductNum and sets isGetNum; any other value clears isGetNum, so add() skips the code
     * length check.
     */
    public void isProductNum(){
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dictionarydata_list_get)
                .params("token", token)
                .params("companyId", mCompanyId)
                .params("dictType","material_productcodestragy")
                .params("page","1")
                .params("limit","1");
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "是否获取品号: " + s);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    if (JsonUtils.getJsonPathJson(s,"$.page.list[0].dictValue").equals("1")){
                        getProductNum();
                        isGetNum = true;
                    }else {
                        isGetNum = false;
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }

    /**
     * Same strategy lookup as isProductNum, but for edit mode: under strategy "1" the saved code
     * is split into prefix and editable part instead of fetching a new number.
     */
    public void initEditProductNum(){
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dictionarydata_list_get)
                .params("token", token)
                .params("companyId", mCompanyId)
                .params("dictType","material_productcodestragy")
                .params("page","1")
                .params("limit","1");
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "是否获取品号: " + s);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    if (JsonUtils.getJsonPathJson(s,"$.page.list[0].dictValue").equals("1")){
                        if (bean.getProductCode()!=null) {
                            try {
                                // Code "ABC0100012" with category "AB" and type "C01" shows
                                // "00012" as editable content and "ABC01" as prefix. If the split
                                // throws, for example on a null code part or a short code, the
                                // whole code is shown.
                                productCode.setContentAndResult(bean.getProductCode().substring(bean.getMaterialCategoryCode().length() + bean.getMaterialTypeCode().length()), bean.getProductCode());
                                productCode.setContentTemp(bean.getMaterialCategoryCode() + bean.getMaterialTypeCode());
                                ((TextView) productCode.getTempView()).setText(productCode.getContentTemp());
                            } catch (Exception e) {
                                e.printStackTrace();
                                productCode.setContentAndResult(bean.getProductCode());
                            }
                        }else {
                            productCode.setContentAndResult(bean.getProductCode());
                        }
                        isGetNum = true;
                    }else {
                        isGetNum = false;
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }

}
