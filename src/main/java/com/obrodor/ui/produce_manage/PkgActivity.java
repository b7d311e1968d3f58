/*
 * Lets the user package a set of stored production records passed in the intent, either one
 * package per record (mode 1) or all records into one package (mode 2), and posts the result to
 * the server. initIntent pairs each incoming LibVo with a fresh PkgVo. initView then picks one
 * record whose product and customer are shown, fills every PkgVo with defaults and builds the form
 * rows in list, which go to TempInfAdapter together with ll. The date row, the order row and the
 * per-record count fields write straight into the PkgVo and LibVo objects, and into otherViewMap,
 * as the user edits. The save menu item calls update, which checks the required rows in
 * otherViewMap and serializes the pairs to JSON according to pkgMode.
 */
package com.obrodor.ui.produce_manage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.CustomerInfoEntity;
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

public class PkgActivity extends ToolBarActivity {


    /**
     * Customer id of showLibVo as a string, taken once in initView; the order dialogs copy the
     * chosen order's customer only when StringUtils.isEmpty holds for this value.
     */
    private String initCustomerId;
    /**
     * Form rows handed to TempInfAdapter in the order they are added; index 0 is the product row
     * and index 1 the customer row, which initOrderView's dialog rewrites by index.
     */
    private List<TemplateInfBean> list = new ArrayList<TemplateInfBean>();
    @BindView(R.id.ll)
    LinearLayout ll;
    private TempInfAdapter adapter;
    /**
     * One entry per record from the intent, pairing the stored LibVo with the PkgVo that collects
     * its package count and date; the list rows, the date picker and update all read this same
     * list.
     */
    private List<LibVoOrPkgVo> libVoOrPkgVoList = new ArrayList<>();
    /**
     * Widget state of the select rows keyed by vkey ("" for the date, "orderId" for the order);
     * insertion order decides which missing required row update reports first.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    /**
     * Set in initView to the last record that already has a customer, or else to the first record
     * with an empty customer; its product and customer feed the header rows and the upload.
     */
    private LibVo showLibVo;  //用来显示的libVo,因为只需显示一条,所以在里头选取.
    //包装模式
    private int pkgMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pkg);
        // Binding must follow setContentView because ll is looked up in the inflated layout.
        ButterKnife.bind(this);

        // Set before initView and onCreateOptionsMenu, which use it for the toolbar title and the
        // permission check.
        baseEnum = BaseEnum.PACKING;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // initIntent must run first, since initView returns early when libVoOrPkgVoList is empty.
        initIntent();
        initView();
    }

    private void initIntent() {
        // Each LibVo is given a non-null OrderDto here, so row binding and update can read order
        // number and id without null checks.
        List<LibVo> libVos = (List<LibVo>) getIntent().getSerializableExtra("libVos");
        for (LibVo libVo : libVos) {
            PkgVo pkgVo = new PkgVo();
            pkgVo.setOrderDto(new OrderDto());
            if (libVo.getOrderDto() == null) {
                libVo.setOrderDto(new OrderDto());
            }
            LibVoOrPkgVo libVoOrPkgVo = new LibVoOrPkgVo(libVo, pkgVo);
            libVoOrPkgVoList.add(libVoOrPkgVo);
        }
        //1是批量生产,2是组合生产
        pkgMode = getIntent().getIntExtra("packMode", 0);
    }

    private void initView() {
        // With no records, no rows are built.
        if (libVoOrPkgVoList == null || libVoOrPkgVoList.size() == 0) {
            return;
        }

        // The loop keeps overwriting, so with customers on records 1 and 3 the last one, record 3,
        // becomes showLibVo.
        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
            if (libVoOrPkgVo.getLibVo().getCustomerInfoEntity() != null)
                showLibVo = libVoOrPkgVo.getLibVo();
        }
        // Fallback: the first record gets an empty CustomerInfoEntity so the id and name reads
        // below do not hit null.
        if (showLibVo == null) {
            showLibVo = libVoOrPkgVoList.get(0).getLibVo();
            showLibVo.setCustomerInfoEntity(new CustomerInfoEntity());
        }

        initCustomerId = String.valueOf(showLibVo.getCustomerInfoEntity().getId());

        // Every record receives showLibVo's customer id and name, so all rows and the mode 1
        // upload start from one shared customer.
        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
            //组合客户(ps:正常来说应该是一样的,但是避免客户有空的情况)
            if (libVoOrPkgVo.getLibVo().getCustomerInfoEntity() == null) {
                libVoOrPkgVo.getLibVo().setCustomerInfoEntity(new CustomerInfoEntity());
            }
            libVoOrPkgVo.getLibVo().getCustomerInfoEntity().setId(showLibVo.getCustomerInfoEntity().getId());
            libVoOrPkgVo.getLibVo().getCustomerInfoEntity().setName(showLibVo.getCustomerInfoEntity().getName());
            //默认包装数量为未包装数量
            libVoOrPkgVo.getPkgVo().setPkgCount(libVoOrPkgVo.getLibVo().getNoPkgCount());
        }


        // Row 0 shows showLibVo's product and row 1 its customer; they must stay at these indices
        // because initOrderView updates list.get(1).
        list.add(new TemplateInfBean("", "品名", showLibVo.getDevicehouseReportOrderEntity().getProductEntity().getProductName(), String.valueOf(showLibVo.getDevicehouseReportOrderEntity().getProductEntity().getId()), ViewTypeEnum.EDIT, 2, true, false, false));
        list.add(new TemplateInfBean("", "客户", showLibVo.getCustomerInfoEntity().getName(), String.valueOf(showLibVo.getCustomerInfoEntity().getId()), ViewTypeEnum.EDIT, 2, false, false, false));

        // 批量生产
        if (pkgMode == 1) {
            // Batch mode: one package per record, so each row shows its own order and customer
            // columns.
            initToolBar("批量" + baseEnum.name);
            // 包装日期
            initPkgDateView("", "包装日期", true);
            // 显示数据
            initPkgListView(true);
        }
        // 组合生产
        else if (pkgMode == 2) {
            // Combination mode: all records go into one package under the single order picked in
            // the order row, so the per-row order and customer columns are hidden.
            initToolBar(baseEnum.name);
            initOrderView("orderId", "订单号", false);
            // 包装日期
            initPkgDateView("", "包装日期", true);
            // 显示数据
            initPkgListView(false);

            // 当生产检验为1的时候
            if (libVoOrPkgVoList.size() == 1 && showLibVo.getOrderDto() != null && showLibVo.getOrderDto().getId() != null) {
                // Prefills the order row when there is exactly one record and it already carries
                // an order id; this reads otherViewMap right after initOrderView, so it relies on
                // getViews having registered "orderId" by then.
                otherViewMap.get("orderId").setContentAndValue(showLibVo.getOrderDto().getOrderNum(), String.valueOf(showLibVo.getOrderDto().getId()));
            }


        }


        // Created only after every row is in list.
        adapter = new TempInfAdapter(list, this, ll, true);

    }

    /**
     * 包装日期
     */
    private void initPkgDateView(final String vkey, final String title, final boolean must) {
        // Adds a required date row; a picked date is written both into the row's AddViewBean and
        // into every PkgVo, so all records share one package date.
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, true, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                AddViewBean addViewBean = otherViewMap.get(vkey);
                // The row's current value, today and the yyyy-MM-dd pattern go to the picker; the
                // picked string is stored unchanged as both content and value.
                PickerUtils.selectDateTime(PkgActivity.this, addViewBean.getValue(), null, TimeUtil.getNowYearMonthDay(), "yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String str) {
                        otherViewMap.get(vkey).setContentAndValue(str, str);
                        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
                            libVoOrPkgVo.getPkgVo().setPkgDate(str);
                        }
                    }
                });
            }

            @Override
            public void clearContent() {
                // Clearing only empties the row; the PkgVo dates keep their last value, but the
                // required check in update blocks the save while the row is empty.
                otherViewMap.get(vkey).clearContentAndValue();

            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView imageView) {
                // Registers the row's views under vkey; the default below reads this entry right
                // after the row is created.
                otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, tvContent, imageView, must, title));


            }
        }), false));
        //设置默认值
        AddViewBean addViewBean = otherViewMap.get(vkey);
        // Today is the default for the row and for every PkgVo, so a save without touching the
        // picker still sends a date.
        String nowYearMonthDay = TimeUtil.getNowYearMonthDay();
        addViewBean.setContentAndValue(nowYearMonthDay, nowYearMonthDay);
        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
            libVoOrPkgVo.getPkgVo().setPkgDate(nowYearMonthDay);
        }
    }

    /**
     * 订单号
     */
    private void initOrderView(final String vkey, final String title, final boolean must) {
        // Adds an optional order row whose value becomes the order id of the single package in
        // mode 2.
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, false, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {

                // The order query is narrowed by showLibVo's product and, when the stringified id
                // is not empty, by its customer; addNull is always sent as "true".
                Map<String, String> params = new HashMap<>();
                params.put("productId", String.valueOf(showLibVo.getDevicehouseReportOrderEntity().getProductEntity().getId()));
                if (StringUtils.isNotEmpty(String.valueOf(showLibVo.getCustomerInfoEntity().getId()))) {
                    params.put("customerId", String.valueOf(showLibVo.getCustomerInfoEntity().getId()));
                }
                params.put("addNull", "true");
                SelectItemDialogUtils.showSingleSelectItemDialog(PkgActivity.this, "list", NetworkEnum.ORDER_QUERYBYPROJECTANDCUSTOMER,
                        mCompanyId, params, new SelectItemDialogUtils.OnDialogItemSelectedListener() {

                            @Override
                            public void afterItemSelectJson(List<String> selectContentlist) {
                                // Only the first selected item is read; its customerInfoEntity
                                // JSON is parsed, and the branch below also handles a null result.
                                JSONObject jsonObject = JSONObject.parseObject(selectContentlist.get(0));
                                String customerString = jsonObject.getString("customerInfoEntity");
                                CustomerInfoEntity customerInfoEntity = JsonExcludeNull.parseClassExcludeNull(customerString, CustomerInfoEntity.class);
                                // The order's customer replaces the shown customer only when
                                // initCustomerId is empty; a null customer clears id and name, and
                                // row 1 is redrawn through adapter.refresh.
                                if (StringUtils.isEmpty(initCustomerId)) {
                                    if (customerInfoEntity != null) {
                                        showLibVo.getCustomerInfoEntity().setName(customerInfoEntity.getName());
                                        showLibVo.getCustomerInfoEntity().setId(customerInfoEntity.getId());
                                    } else {
                                        showLibVo.getCustomerInfoEntity().setName(null);
                                        showLibVo.getCustomerInfoEntity().setId(null);
                                    }
                                    list.get(1).setResult(String.valueOf(showLibVo.getCustomerInfoEntity().getId()));
                                    list.get(1).setContent(showLibVo.getCustomerInfoEntity().getName());
                                    adapter.refresh();
                                }
                            }

                            @Override
                            public void afterItemSelect(String selectContent, String selectResult) {
                                // The stored value is what update sends as the order id in mode 2.
                                otherViewMap.get(vkey).setContentAndValue(selectContent, selectResult);
                            }
                        });
            }

            @Override
            public void clearContent() {
                otherViewMap.get(vkey).clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView imageView) {
                otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, tvContent, imageView, must, title));

            }
        }), false));
    }


    /**
     * @param showItemOrder 是否显示订单号,客户
     */
    private void initPkgListView(final boolean showItemOrder) {
        // Builds one form row holding a RecyclerView of all records, each with an editable package
        // count and, when showItemOrder is true, its order and customer; counts go to the record's
        // PkgVo as typed.
        View multiPkgView = LayoutInflater.from(this).inflate(R.layout.layout_multi_pkg_content, null);
        RecyclerView pkgRecycleView = (RecyclerView) multiPkgView.findViewById(R.id.pkgRecycleView);

        final TextView tvTitle4 = multiPkgView.findViewById(R.id.tv_title4);
        final TextView tvTitle5 = multiPkgView.findViewById(R.id.tv_title5);
        // Header titles 4 and 5 are hidden together with the row cells tv_4 and tv_5 so headers
        // match the rows.
        if (!showItemOrder) {
            ViewUtil.gone(tvTitle4, tvTitle5);
        }
        pkgRecycleView.setAdapter(new CommonAdapter<LibVoOrPkgVo>(this, R.layout.item_pkg_content, libVoOrPkgVoList) {
            @Override
            protected void convert(ViewHolder holder, final LibVoOrPkgVo libVoOrPkgVo, int position) {
                TextView tv_1 = holder.getView(R.id.tv_1);
                TextView tv_2 = holder.getView(R.id.tv_2);
                TextView et_3 = holder.getView(R.id.et_3);
                TextView tv_4 = holder.getView(R.id.tv_4);
                TextView tv_5 = holder.getView(R.id.tv_5);
                if (!showItemOrder) {
                    ViewUtil.gone(tv_4, tv_5);
                }
                final LibVo libVo = libVoOrPkgVo.getLibVo();
                final PkgVo pkgVo = libVoOrPkgVo.getPkgVo();

                tv_1.setText(libVo.getDevicehouseReportOrderEntity().getReportNum());
                tv_2.setText(libVo.getDevicehouseReportOrderEntity().getOpUser().getRealName());
                // OrderDto and CustomerInfoEntity were made non-null in initIntent and initView,
                // so these reads do not hit null.
                String orderNum = libVo.getOrderDto().getOrderNum();
                tv_4.setText(orderNum);
                String customerName = libVo.getCustomerInfoEntity().getName();
                tv_5.setText(customerName);

                // Rows are recycled: the watcher left on this view by its previous item is removed
                // before setText, or setting this item's count would fire it, write into the
                // previous item's PkgVo, and stack watchers.
                if (et_3.getTag() != null && et_3.getTag() instanceof TextWatcher) {
                    et_3.removeTextChangedListener((TextWatcher) et_3.getTag());
                }

                et_3.setText(StringUtils.null2Empty(pkgVo.getPkgCount()));
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Typed text becomes the count, e.g. "12" gives 12; an emptied field
                        // stores 0 rather than keeping the old count.
                        if (!StringUtils.isEmpty(s.toString())) {
                            pkgVo.setPkgCount(Integer.parseInt(s.toString()));
                        } else {
                            pkgVo.setPkgCount(0);
                        }
                    }
                };
                et_3.addTextChangedListener(textWatcher);
                // The tag keeps this watcher so the next bind of this view can remove it.
                et_3.setTag(textWatcher);

                // Opens the same order query as the order row, but scoped to this record's product
                // and customer, and writes the choice to this record only.
                tv_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> params = new HashMap<>();
                        params.put("productId", String.valueOf(libVo.getDevicehouseReportOrderEntity().getProductEntity().getId()));
                        if (StringUtils.isNotEmpty(String.valueOf(libVo.getCustomerInfoEntity().getId()))) {
                            params.put("customerId", String.valueOf(libVo.getCustomerInfoEntity().getId()));
                        }
                        params.put("addNull", "true");
                        SelectItemDialogUtils.showSingleSelectItemDialog(PkgActivity.this, "list", NetworkEnum.ORDER_QUERYBYPROJECTANDCUSTOMER
                                , mCompanyId, params, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String selectContent, String selectResult) {
                                        libVo.getOrderDto().setOrderNum(selectContent);
                                        // The result string is parsed as a Long order id;
                                        // notifyDataSetChanged redraws the row with the new order
                                        // number.
                                        libVo.getOrderDto().setId(Long.parseLong(selectResult));
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> selectContentlist) {
                                        JSONObject jsonObject = JSONObject.parseObject(selectContentlist.get(0));
                                        String customerString = jsonObject.getString("customerInfoEntity");
                                        CustomerInfoEntity customerInfoEntity = JsonExcludeNull.parseClassExcludeNull(customerString, CustomerInfoEntity.class);
                                        // As in the order row, the order's customer is applied to
                                        // this record only when initCustomerId is empty; in mode 1
                                        // update sends each record's own customer id.
                                        if (StringUtils.isEmpty(initCustomerId)) {
                                            if (customerInfoEntity != null) {
                                                libVo.getCustomerInfoEntity().setName(customerInfoEntity.getName());
                                                libVo.getCustomerInfoEntity().setId(customerInfoEntity.getId());
                                            } else {
                                                libVo.getCustomerInfoEntity().setName(null);
                                                libVo.getCustomerInfoEntity().setId(null);
                                            }

                                            notifyDataSetChanged();
                                        }
                                    }
                                });

                    }
                });


            }
        });
        pkgRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The whole list becomes a single TemplateInfBean row placed after the date row.
        TemplateInfBean templateInfBean = new TemplateInfBean(multiPkgView, true);
        list.add(templateInfBean);
    }

    /**
     * Shows a save item, hidden when the user lacks the PKG permission for baseEnum; tapping it
     * runs update.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_save, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_save);
        //1.权限判断
        if (! PermissonUtils.contains(this, baseEnum.has(PermEnum.PKG))) {
            menuItem.setVisible(false);
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_save) {
                    update();
                }
                return false;
            }
        });


        return true;
    }

    public void update() {
        if (dialog != null)
            dialog.dismiss();
        // Stops before validation when the adapter reports isNull.
        if (adapter.isNull())
            return;

        //判断表单是否可以提交
        for (AddViewBean addViewBean : otherViewMap.values()) {
            if (StringUtils.isEmpty(addViewBean.getValue()) && addViewBean.isMust()) {
                ToastUtil.makeText(this, addViewBean.getTitle() + "不能为空");
                return;
            }
        }

        String url = null;
        String json = "";
        // 批量生产
        if (pkgMode == 1) {
            // Batch: one PkgUploadBean per record with its own order and customer id, showLibVo's
            // product and a one-item PkgLibForm list; 3 records give a JSON array of 3 objects,
            // and a null count is sent as 0.
            url = NewBaseUrl.inspection_pkg_batchPkg;
            List<PkgUploadBean> pkgUploadBeans = new ArrayList<>();
            for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
                List<PkgUploadBean.PkgLibForm> pkgLibForms = new ArrayList<>();
                pkgLibForms.add(new PkgUploadBean.PkgLibForm(StringUtils.null2Null(libVoOrPkgVo.getLibVo().getId()), StringUtils.null2Zero(libVoOrPkgVo.getPkgVo().getPkgCount())));

                PkgUploadBean pkgUploadBean = new PkgUploadBean(
                        libVoOrPkgVo.getPkgVo().getPkgDate(),
                        StringUtils.null2Null(libVoOrPkgVo.getLibVo().getOrderDto().getId()),
                        StringUtils.null2Null(showLibVo.getDevicehouseReportOrderEntity().getProductEntity().getId()),
                        StringUtils.null2Null(libVoOrPkgVo.getLibVo().getCustomerInfoEntity().getId()),
                        pkgLibForms
                );
                pkgUploadBeans.add(pkgUploadBean);
            }
            json = JsonUtils.obj2JsonString(pkgUploadBeans);
        }
        // 组合生产
        else if (pkgMode == 2) {
            // Combination: one PkgUploadBean whose PkgLibForm list has one entry per record; the
            // date comes from the first record, equal to the rest because the date row writes all
            // of them, and the customer from showLibVo.
            url = NewBaseUrl.inspection_pkg_combinationPkg;
            AddViewBean order = otherViewMap.get("orderId");
            List<PkgUploadBean.PkgLibForm> pkgLibForms = new ArrayList<>();
            for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
                pkgLibForms.add(new PkgUploadBean.PkgLibForm(StringUtils.null2Null(libVoOrPkgVo.getLibVo().getId()), StringUtils.null2Zero(libVoOrPkgVo.getPkgVo().getPkgCount())));
            }

            PkgUploadBean pkgUploadBean = new PkgUploadBean(
                    libVoOrPkgVoList.get(0).getPkgVo().getPkgDate(),
                    order.getValue(),
                    StringUtils.null2Null(showLibVo.getDevicehouseReportOrderEntity().getProductEntity().getId()),
                    StringUtils.null2Null(showLibVo.getCustomerInfoEntity().getId()),
                    pkgLibForms
            );

            json = JsonUtils.obj2JsonString(pkgUploadBean);

        }

        // A pkgMode other than 1 or 2 leaves url null, so nothing is sent.
        if (url == null ) {
            return;
        }
        Log.i("test", "update: " + json);
        // The JSON body is posted with the token header; the reply's code goes to ViewUtil.lagout
        // first, then code 0 shows msg and closes the activity, while any other code shows msg as
        // an error.
        OkHttpUtils.post(url)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(json)
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

}
