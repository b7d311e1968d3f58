/*
 * Combines several stock records into one packing submission, posted as JSON. onCreate reads the
 * records from the intent and pairs each LibVo with a new PkgVo. initView then gives every row the
 * same customer, taken from one chosen record (showLibVo), and adds an order selector, a
 * packing-date selector and an editable row list to list, which TempInfAdapter lays out into ll.
 * otherViewMap collects the selectors by key so that update can check the required values.
 * libVoOrPkgVoList is shared by the row adapter, both selectors and update. update validates the
 * input, builds a PkgUploadBean and closes the activity when the server answers with code 0.
 */
package com.obrodor.ui.produce_manage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.CustomerInfoEntity;
import com.obrodor.JavaBean.DevicehouseReportOrderEntity;
import com.obrodor.JavaBean.LibVo;
import com.obrodor.JavaBean.LibVoOrPkgVo;
import com.obrodor.JavaBean.OrderDto;
import com.obrodor.JavaBean.PkgUploadBean;
import com.obrodor.JavaBean.PkgVo;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.SelectItemDialogUtils;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ComposePkgActivity extends ToolBarActivity {

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Lays out the items in list inside ll; update does nothing while this is null or reports
     * isNull.
     */
    private TempInfAdapter adapter;



    /**
     * Items in screen order: the order selector, the date selector, then the row list, in the
     * order initView adds them.
     */
    private List<TemplateInfBean> list = new ArrayList<>();
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * One entry per incoming record, pairing the stock record with the packing data edited for it.
     * Rows deleted from the list are removed here too, so update submits only the rows that
     * remain.
     */
    private List<LibVoOrPkgVo> libVoOrPkgVoList = new ArrayList<>();
    private CommonAdapter<LibVoOrPkgVo> commonAdapter;
    /**
     * Selector views keyed by the vkey given to their init method. Insertion order is kept, so
     * update reports the first empty required field in the order the selectors were added.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    /**
     * The record whose customer all rows share; its product and customer filter the order query
     * and go into the upload.
     */
    private LibVo showLibVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_pkg);
        ButterKnife.bind(this);
        // Must be set before initView, which uses it for the permission check and the toolbar
        // title.
        baseEnum = BaseEnum.PACKING;
        // Panning keeps the focused count field visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initIntent must run first, because initView returns early when the row list is empty.
        initIntent();
        initView();
    }

    private void initIntent() {
        List<LibVo> libVos = (List<LibVo>) getIntent().getSerializableExtra("libVos");
        for (LibVo libVo : libVos) {
            PkgVo pkgVo = new PkgVo();
            pkgVo.setOrderDto(new OrderDto());
            pkgVo.setProductEntity(libVo.getDevicehouseReportOrderEntity() == null ? null : libVo.getDevicehouseReportOrderEntity().getProductEntity());
            // Gives each record an OrderDto, so later code does not meet a null one.
            if (libVo.getOrderDto() == null) {
                libVo.setOrderDto(new OrderDto());
            }
            libVoOrPkgVoList.add(new LibVoOrPkgVo(libVo, pkgVo));
        }
    }

    private void initView() {
        // Hides the submit button when PermissonUtils.contains does not report the packing
        // permission for this screen.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.PKG))) {
            ViewUtil.gone(btnSubmit);
        }
        // Prefixes the title with "组合" when the caller sets isComposePkg.
        if (getIntent().getBooleanExtra("isComposePkg", false)) {
            initToolBar("组合" + baseEnum.name);
        } else {
            initToolBar(baseEnum.name);
        }
        if (libVoOrPkgVoList == null || libVoOrPkgVoList.size() == 0) {
            return;
        }
        // The last record that has a customer wins. For example, with three records where only the
        // first and the third have a customer, the third becomes showLibVo.
        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
            if (libVoOrPkgVo.getLibVo().getCustomerInfoEntity() != null) {
                showLibVo = libVoOrPkgVo.getLibVo();
            }
        }
        // No record has a customer, so the first record is shown with an empty customer entity.
        if (showLibVo == null) {
            showLibVo = libVoOrPkgVoList.get(0).getLibVo();
            showLibVo.setCustomerInfoEntity(new CustomerInfoEntity());
        }
        // Every row gets a customer entity with the shown record's id and name. Each count starts
        // at the row's not-yet-packed count, so a getNoPkgCount of 12 shows 12 in the field.
        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
            if (libVoOrPkgVo.getLibVo().getCustomerInfoEntity() == null) {
                libVoOrPkgVo.getLibVo().setCustomerInfoEntity(new CustomerInfoEntity());
            }
            libVoOrPkgVo.getLibVo().getCustomerInfoEntity().setId(showLibVo.getCustomerInfoEntity().getId());
            libVoOrPkgVo.getLibVo().getCustomerInfoEntity().setName(showLibVo.getCustomerInfoEntity().getName());
            libVoOrPkgVo.getPkgVo().setPkgCount(libVoOrPkgVo.getLibVo().getNoPkgCount());
        }
        // The call order sets the item order on screen; the date selector also fills every row's
        // date with today.
        initOrderView("orderId", "订单号", true);
        initPkgDateView("", "包装日期", true);
        initPkgListView();
        // Created last, so that it receives all three items.
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    /**
     * Adds the date selector. A picked date in yyyy-MM-dd form is written both to the selector and
     * to every row's PkgVo. Every row must carry it because update sends only the first row's
     * date.
     */
    private void initPkgDateView(String vkey, String title, boolean must) {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, true, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                AddViewBean addViewBean = otherViewMap.get(vkey);
                PickerUtils.selectDateTime(ComposePkgActivity.this, addViewBean.getValue(), null, TimeUtil.getNowYearMonthDay(), "yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String time) {
                        otherViewMap.get(vkey).setContentAndValue(time, time);
                        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
                            libVoOrPkgVo.getPkgVo().setPkgDate(time);
                        }
                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get(vkey).clearContentAndValue();
            }

            @Override
            public void getViews(TextView content, TextView hint, ImageView icon) {
                otherViewMap.put(vkey, new AddViewBean(vkey, content, hint, icon, must, title));
            }
        }), false));
        // Expects getViews to have stored this key's entry while the item view was built.
        // Pre-filling today's date lets the required check pass without a pick.
        AddViewBean addViewBean = otherViewMap.get(vkey);
        String nowYearMonthDay = TimeUtil.getNowYearMonthDay();
        addViewBean.setContentAndValue(nowYearMonthDay, nowYearMonthDay);
        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
            libVoOrPkgVo.getPkgVo().setPkgDate(nowYearMonthDay);
        }
    }

    /**
     * Adds the order selector, which offers orders filtered by the shown record's product and
     * customer. A choice shows its key and stores its value, which update sends as the order id.
     */
    private void initOrderView(String vkey, String title, boolean must) {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, must, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                Map<String, String> params = new HashMap<>();
                if (showLibVo.getDevicehouseReportOrderEntity() != null) {
                    params.put("productId", String.valueOf(showLibVo.getDevicehouseReportOrderEntity().getProductEntity().getId()));
                }
                if (showLibVo.getCustomerInfoEntity().getId() != null) {
                    params.put("customerId", String.valueOf(showLibVo.getCustomerInfoEntity().getId()));
                }
                params.put("addNull", "true");
                SelectItemDialogUtils.showSingleSelectItemDialog(ComposePkgActivity.this, "list", NetworkEnum.ORDER_QUERYBYPROJECTANDCUSTOMER, mCompanyId, params, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String key, String value) {
                        otherViewMap.get(vkey).setContentAndValue(key, value);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> selectedList) {
                        // Reads customerInfoEntity from the first selected item's JSON. It applies
                        // that customer to all rows only while the shown record has no customer
                        // id. Since showLibVo is one of the rows, a pick that sets an id leaves
                        // later picks unable to change the customer.
                        CustomerInfoEntity customerInfoEntity = JsonExcludeNull.parseClassExcludeNull(JSONObject.parseObject(selectedList.get(0)).getString("customerInfoEntity"), CustomerInfoEntity.class);
                        if (StringUtils.isEmpty(showLibVo.getCustomerInfoEntity().getId())) {
                            refreshListCustomer(customerInfoEntity);
                        }
                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get(vkey).clearContentAndValue();
                // Clearing the order rewrites every row with the shown record's current customer.
                refreshListCustomer(showLibVo.getCustomerInfoEntity());
            }

            @Override
            public void getViews(TextView content, TextView hint, ImageView icon) {
                otherViewMap.put(vkey, new AddViewBean(vkey, content, hint, icon, must, title));
            }
        }), false));
    }

    /**
     * Writes the name and id, or nulls for a null entity, into each row's customer entity. It
     * needs no null check on that entity, because initView gave every row one. It then redraws the
     * rows so their info text shows the change.
     */
    private void refreshListCustomer(CustomerInfoEntity customerInfoEntity) {
        String customerName = null;
        Long customerId = null;
        if (customerInfoEntity != null) {
            customerName = customerInfoEntity.getName();
            customerId = customerInfoEntity.getId();
        }
        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
            libVoOrPkgVo.getLibVo().getCustomerInfoEntity().setName(customerName);
            libVoOrPkgVo.getLibVo().getCustomerInfoEntity().setId(customerId);
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the row list as a single item view. Each row shows its info text, an editable pack
     * count and a delete icon.
     */
    private void initPkgListView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_recycleview_content, null);
        RecyclerView recyclerView = view.findViewById(R.id.layoutRecycleView);
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<LibVoOrPkgVo>(this, R.layout.item_compose_pkg, libVoOrPkgVoList) {
            @Override
            protected void convert(ViewHolder holder, final LibVoOrPkgVo libVoOrPkgVo, int position) {
                TextView tvInfo = holder.getView(R.id.tv_info);
                ClearEditText etPkgCount = holder.getView(R.id.et_pkg_count);
                ImageView ivDelete = holder.getView(R.id.iv_delete);
                LibVo libVo = libVoOrPkgVo.getLibVo();
                final PkgVo pkgVo = libVoOrPkgVo.getPkgVo();
                // Placeholders stand in for missing parts, and the info line joins product,
                // operation, customer, operator and report number with "-".
                String productName = "无产品";
                if (pkgVo.getProductEntity() != null) {
                    productName = StringUtils.null2MyText(pkgVo.getProductEntity().getProductName(), "无产品");
                }
                String customerName = "无客户";
                if (libVo.getCustomerInfoEntity() != null) {
                    customerName = StringUtils.null2MyText(libVo.getCustomerInfoEntity().getName(), "无客户");
                }
                DevicehouseReportOrderEntity devicehouseReportOrderEntity = libVo.getDevicehouseReportOrderEntity();
                String orderNum = "无报工单号";
                String workPerson = "无操作工";
                String orderTitle = "无工序";
                if (devicehouseReportOrderEntity != null) {
                    orderNum = StringUtils.null2MyText(libVo.getDevicehouseReportOrderEntity().getReportNum(), "无报工单号");
                    if (libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity() != null && libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getOperationorderEntity() != null) {
                        orderTitle = StringUtils.null2MyText(libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getOperationorderEntity().getOrderName(), "无工序");
                    }
                    if (libVo.getDevicehouseReportOrderEntity().getOpUser() != null) {
                        workPerson = StringUtils.null2MyText(libVo.getDevicehouseReportOrderEntity().getOpUser().getRealName(), "无操作工");
                    }
                }
                tvInfo.setText(productName + "-" + orderTitle + "-" + customerName + "-" + workPerson + "-" + orderNum);
                // A recycled holder still carries the previous row's watcher in its tag. Removing
                // it before setText stops that watcher from writing this row's text into another
                // row's PkgVo.
                if (etPkgCount.getTag() != null && etPkgCount.getTag() instanceof TextWatcher) {
                    etPkgCount.removeTextChangedListener((TextWatcher) etPkgCount.getTag());
                }
                // The text is set before the new watcher is added, so filling the field does not
                // fire afterTextChanged.
                etPkgCount.setText(StringUtils.null2Empty(pkgVo.getPkgCount()));
                TextWatcher countChangeListener = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty or non-numeric text sets the count to 0, for example "12a" gives
                        // 0, which update then rejects.
                        if (!StringUtils.isEmpty(s.toString())) {
                            try {
                                pkgVo.setPkgCount(Integer.parseInt(s.toString()));
                            } catch (NumberFormatException e) {
                                pkgVo.setPkgCount(0);
                            }
                        } else {
                            pkgVo.setPkgCount(0);
                        }
                    }
                };
                etPkgCount.addTextChangedListener(countChangeListener);
                // Stored in the tag so that the next bind of this holder can remove it.
                etPkgCount.setTag(countChangeListener);

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last remaining row cannot be deleted. Otherwise the row is removed
                        // from the shared list by object, then the whole list is redrawn.
                        if (libVoOrPkgVoList.size() > 1) {
                            libVoOrPkgVoList.remove(libVoOrPkgVo);
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.makeText(ComposePkgActivity.this, "不能全部删掉");
                        }
                    }
                });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list.add(new TemplateInfBean(view, true));
    }

    /**
     * Validates in order: required selectors, then every row's count. On the first failure it
     * shows an error and sends nothing.
     */
    public void update() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (adapter == null || adapter.isNull()) {
            return;
        }
        for (AddViewBean addViewBean : otherViewMap.values()) {
            // A required selector with an empty value stops the submit with "<title>不能为空".
            if (StringUtils.isEmpty(addViewBean.getValue()) && addViewBean.isMust()) {
                ToastUtil.error(this, addViewBean.getTitle() + "不能为空");
                return;
            }
        }
        String url = NewBaseUrl.inspection_pkg_combinationPkg;
        AddViewBean orderNumAddViewBean = otherViewMap.get("orderId");
        List<PkgUploadBean.PkgLibForm> pkgLibFormList = new ArrayList<>();
        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
            // A null or zero count in any row aborts the whole submit.
            if (libVoOrPkgVo.getPkgVo().getPkgCount() == null || libVoOrPkgVo.getPkgVo().getPkgCount() == 0) {
                ToastUtil.error(this, "包装数量必须大于0");
                return;
            }
            pkgLibFormList.add(new PkgUploadBean.PkgLibForm(StringUtils.null2Null(libVoOrPkgVo.getLibVo().getId()), StringUtils.null2Zero(libVoOrPkgVo.getPkgVo().getPkgCount())));
        }
        // The date comes from the first row, since every row holds the same date. The order id is
        // the selector's value, and the product and customer come from showLibVo.
        PkgUploadBean pkgUploadBean = new PkgUploadBean(libVoOrPkgVoList.get(0).getPkgVo().getPkgDate(), orderNumAddViewBean.getValue(), showLibVo.getDevicehouseReportOrderEntity() == null ? null : StringUtils.null2Null(showLibVo.getDevicehouseReportOrderEntity().getProductEntity().getId()), StringUtils.null2Null(showLibVo.getCustomerInfoEntity().getId()), pkgLibFormList);
        String json = JsonUtils.obj2JsonString(pkgUploadBean);
        Log.i("test", "update: " + json);

        OkHttpUtils.post(url)
                .headers("token", token)
                .headers("Content-Type","application/json")
                .postJson(json)
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", ": " + s);
                        JSONObject obj = JSON.parseObject(s);
                        int code = obj.getInteger("code");
                        ViewUtil.lagout(code, ComposePkgActivity.this.getApplicationContext());
                        // Code 0 shows the server's msg and closes the screen; any other code
                        // shows msg as an error and keeps the input.
                        if (code == 0) {
                            ToastUtil.makeText(ComposePkgActivity.this.getApplicationContext(), obj.getString("msg"));
                            ComposePkgActivity.this.finish();
                        } else {
                            ToastUtil.error(ComposePkgActivity.this.getApplicationContext(), obj.getString("msg"));
                        }
                    }
                });
    }


    /**
     * Wired to the submit button through the view binding.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        update();
    }
}
