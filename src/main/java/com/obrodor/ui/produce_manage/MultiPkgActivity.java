/*
 * Shows a batch-packing screen for a list of LibVo items received through the intent. Each item is
 * paired with a new PkgVo and shown as a RecyclerView row with an editable count, an order picker
 * and a delete button, beneath one packing-date row that applies to every item. onCreate runs
 * initIntent before initView because initView fills default counts from the pairs that initIntent
 * builds. On submit, update checks the date, every count and every order id. It then sends one
 * PkgUploadBean per pair as a JSON array and closes the screen when the server returns code 0.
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

public class MultiPkgActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Form rows handed to TempInfAdapter, added in this order: the date row first, then the single
     * row that holds the whole item list.
     */
    private List<TemplateInfBean> list = new ArrayList<>();

    /**
     * Shared by the list adapter, the date picker callback and update, so a row deleted here is
     * also dropped from what gets submitted.
     */
    private List<LibVoOrPkgVo> libVoOrPkgVoList = new ArrayList<>();

    /**
     * Keyed rows whose values update must check; the packing-date row is stored under the key ""
     * through the getViews callback.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();

    private TempInfAdapter adapter;
    private CommonAdapter<LibVoOrPkgVo> commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_pkg);
        ButterKnife.bind(this);

        // Set before initView, because the permission check and the toolbar title both read
        // baseEnum.
        baseEnum = BaseEnum.PACKING;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initIntent();
        initView();
    }

    private void initIntent() {
        List<LibVo> libVos = (List<LibVo>) getIntent().getSerializableExtra("libVos");

        for (LibVo libVo : libVos) {
            PkgVo pkgVo = new PkgVo();

            // Each PkgVo gets its own empty OrderDto, and its product comes from the LibVo's
            // report order entity, or stays null when that entity is absent.
            pkgVo.setOrderDto(new OrderDto());
            pkgVo.setProductEntity(libVo.getDevicehouseReportOrderEntity() == null ? null : libVo.getDevicehouseReportOrderEntity().getProductEntity());

            // The row's order picker and update call getOrderDto() without a null check, so every
            // LibVo is given an OrderDto here.
            if (libVo.getOrderDto()==null){
                libVo.setOrderDto(new OrderDto());
            }

            libVoOrPkgVoList.add(new LibVoOrPkgVo(libVo,pkgVo));
        }
    }

    private void initView() {
        //添加权限，没有相关权限不能执行提交按钮
        if (!PermissonUtils.contains(this,baseEnum.has(PermEnum.PKG))) {
            //不可添加按钮移除
            ViewUtil.gone(btnSubmit);
        }

        initToolBar("批量"+baseEnum.name);

        // With no items, neither row is built and adapter stays null, so update later returns at
        // its adapter check without sending anything.
        if (libVoOrPkgVoList==null||libVoOrPkgVoList.size()==0){
            return;
        }

        // Each count starts at the item's not-yet-packed count and can then be edited in its row.
        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
            libVoOrPkgVo.getPkgVo().setPkgCount(libVoOrPkgVo.getLibVo().getNoPkgCount());
        }

        // Registers the required date row under the key "", which later lookups in otherViewMap
        // use.
        initPkgDateView("","包装日期",true);
        initPkgListView();

        adapter =  new TempInfAdapter(list,this,ll,true);
    }

    /**
     * Adds one selectable row whose getViews callback stores an AddViewBean under vkey; the lookup
     * below expects that callback to have run inside getSelectItemView.
     */
    private void initPkgDateView(String vkey,String title,boolean must){
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, true, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                AddViewBean viewBean = otherViewMap.get(vkey);
                PickerUtils.selectDateTime(MultiPkgActivity.this, viewBean.getValue(), null, TimeUtil.getNowYearMonthDay(), "yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String content) {
                        // The picked date goes both to the row's display and to every PkgVo, so
                        // all items share one packing date.
                        otherViewMap.get(vkey).setContentAndValue(content, content);
                        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
                            libVoOrPkgVo.getPkgVo().setPkgDate(content);
                        }
                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get(vkey).clearContentAndValue();
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView ivIcon) {
                otherViewMap.put(vkey,new AddViewBean(vkey,tvTitle,tvContent,ivIcon,must,title));
            }
        }),false));

        // Defaults the row and every PkgVo to today's date in the form yyyy-MM-dd, so a user who
        // never opens the picker still passes the required check.
        String nowYearMonthDay = TimeUtil.getNowYearMonthDay();
        otherViewMap.get(vkey).setContentAndValue(nowYearMonthDay,nowYearMonthDay);

        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
            libVoOrPkgVo.getPkgVo().setPkgDate(nowYearMonthDay);
        }
    }

    /**
     * Inflates a RecyclerView bound to libVoOrPkgVoList and adds the whole inflated view to list
     * as a single form row.
     */
    private void initPkgListView(){

        View view = LayoutInflater.from(MultiPkgActivity.this).inflate(R.layout.layout_recycleview_content, null);
        RecyclerView rv = view.findViewById(R.id.layoutRecycleView);

        rv.setAdapter(commonAdapter = new CommonAdapter<LibVoOrPkgVo>(this, R.layout.item_multi_pkg,libVoOrPkgVoList) {
            @Override
            protected void convert(ViewHolder holder, final LibVoOrPkgVo t, int position) {
                TextView tvInfo = holder.getView(R.id.tv_info);
                ClearEditText etPkgCount = holder.getView(R.id.et_pkg_count);
                ImageView ivDelete = holder.getView(R.id.iv_delete);
                TextView tvOrderNum = holder.getView(R.id.tv_order_num);
                final LibVo libVo = t.getLibVo();
                final PkgVo pkgVo = t.getPkgVo();

                //显示库存信息
                String productText = "无产品";
                // The info line joins product, operation, customer, operator and report number
                // with "-". If the item has none of them, it reads 无产品-无工序-无客户-无操作工-无报工单号.
                if (pkgVo.getProductEntity()!=null){
                    productText = StringUtils.null2MyText(pkgVo.getProductEntity().getProductName(),"无产品");
                }
                String customerText = "无客户";
                if (libVo.getCustomerInfoEntity()!=null){
                    customerText = StringUtils.null2MyText(libVo.getCustomerInfoEntity().getName(), "无客户");
                }
                String numText = "无报工单号";
                String groupText = "无操作工";
                String orderText = "无工序";
                if (libVo.getDevicehouseReportOrderEntity()!=null){
                    numText = StringUtils.null2MyText(libVo.getDevicehouseReportOrderEntity().getReportNum(),"无报工单号");
                    if (libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity()!=null&&libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getOperationorderEntity()!=null){
                        orderText = StringUtils.null2MyText(libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getOperationorderEntity().getOrderName(),"无工序");
                    }
                    if (libVo.getDevicehouseReportOrderEntity().getOpUser()!=null){
                        groupText = StringUtils.null2MyText(libVo.getDevicehouseReportOrderEntity().getOpUser().getRealName(),"无操作工");
                    }
                }
                tvInfo.setText(productText+"-"+orderText+"-"+customerText+"-"+groupText+"-"+numText);

                //包装数量
                if (etPkgCount.getTag() != null && (etPkgCount.getTag() instanceof TextWatcher)) {
                    // Recycled holders keep the previous row's watcher in the tag, and it is
                    // removed first. Otherwise the setText below would write this row's text into
                    // another row's PkgVo.
                    etPkgCount.removeTextChangedListener((TextWatcher) etPkgCount.getTag());
                }
                // The text is set before the new watcher is attached, so loading the stored count
                // does not call setPkgCount again.
                etPkgCount.setText(StringUtils.null2Empty(pkgVo.getPkgCount()));
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                  int arg3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                        if (!StringUtils.isEmpty(arg0.toString())) {
                            int pkgCount = Integer.parseInt(arg0.toString());
                            pkgVo.setPkgCount(pkgCount);
                        } else{
                            // Clearing the field stores 0, which update rejects with the "must be
                            // greater than 0" error.
                            pkgVo.setPkgCount(0);
                        }
                    }
                };
                etPkgCount.addTextChangedListener(watcher);
                etPkgCount.setTag(watcher);

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At least one row must stay; deleting the last one only shows a toast.
                        if (libVoOrPkgVoList.size()>1){
                            libVoOrPkgVoList.remove(t);
                            notifyDataSetChanged();
                        }else{
                            ToastUtil.makeText(MultiPkgActivity.this,"不能全部删掉");
                        }

                    }
                });

                tvOrderNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order query sends productId and customerId only when this row has
                        // them, and always sends addNull as "true".
                        Map<String, String> params = new HashMap<>();
                        if (pkgVo.getProductEntity() != null) {
                            params.put("productId", String.valueOf(pkgVo.getProductEntity().getId()));
                        }
                        if (libVo.getCustomerInfoEntity() != null && StringUtils.isNotEmpty(libVo.getCustomerInfoEntity().getId())) {
                            params.put("customerId", String.valueOf(libVo.getCustomerInfoEntity().getId()));
                        }
                        params.put("addNull", "true");
                        SelectItemDialogUtils.showSingleSelectItemDialog(MultiPkgActivity.this, "list", NetworkEnum.ORDER_QUERYBYPROJECTANDCUSTOMER, mCompanyId, params, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String text, String id) {
                                // The chosen order's text and id are stored on the LibVo's
                                // OrderDto, and update sends that id as the order id.
                                libVo.getOrderDto().setOrderNum(text);
                                libVo.getOrderDto().setId(Long.parseLong(id));
                                notifyDataSetChanged();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> results) {
                                // Only the first selected result is read, taking its
                                // customerInfoEntity field.
                                JSONObject jsonObject = JSONObject.parseObject(results.get(0));
                                String customerInfo = jsonObject.getString("customerInfoEntity");
                                CustomerInfoEntity customer = JsonExcludeNull.parseClassExcludeNull(customerInfo, CustomerInfoEntity.class);
                                if (libVo.getCustomerInfoEntity() == null) {
                                    libVo.setCustomerInfoEntity(new CustomerInfoEntity());
                                }
                                // The order's customer is copied only when the row has no customer
                                // id yet. A row that already has a customer keeps it, and if the
                                // chosen order has no customer, the name and id are set to null.
                                if (StringUtils.isEmpty(libVo.getCustomerInfoEntity().getId())) {
                                    //在订单没选择客户的前提下，如果订单选择有客户
                                    if (customer != null) {
                                        libVo.getCustomerInfoEntity().setName(customer.getName());
                                        libVo.getCustomerInfoEntity().setId(customer.getId());
                                    } else {//如果订单没有客户，清空客户信息
                                        libVo.getCustomerInfoEntity().setName(null);
                                        libVo.getCustomerInfoEntity().setId(null);
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });

                // The order number is shown from the OrderDto that afterItemSelect updates, and
                // notifyDataSetChanged then redraws it.
                tvOrderNum.setText(libVo.getOrderDto().getOrderNum());
            }
        });

        // The layout manager is set once the adapter is attached, and the finished view becomes
        // the second form row, after the date row.
        rv.setLayoutManager(new LinearLayoutManager(this));
        list.add(new TemplateInfBean(view, true));
    }

    /**
     * Dismisses any open dialog and validates before any request. Each failed check shows an error
     * and returns, so nothing is sent.
     */
    public void update() {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Nothing is submitted when there were no items (adapter null) or when adapter.isNull()
        // reports true.
        if (adapter == null || adapter.isNull()) return;

        // Every required keyed row must have a value; the first empty one is reported by its title
        // plus 不能为空.
        for (AddViewBean addViewBean : otherViewMap.values()) {
            if (StringUtils.isEmpty(addViewBean.getValue())&&addViewBean.isMust()) {
                ToastUtil.error(this, addViewBean.getTitle() + "不能为空");
                return;
            }
        }

        String url = NewBaseUrl.inspection_pkg_batchPkg;

        List<PkgUploadBean> pkgUploadBeanList = new ArrayList<>();


        // Each pair is checked in turn, and the first with a null or zero count or no order id
        // stops the whole submit.
        for (LibVoOrPkgVo libVoOrPkgVo : libVoOrPkgVoList) {
            if (libVoOrPkgVo.getPkgVo().getPkgCount()==null||libVoOrPkgVo.getPkgVo().getPkgCount()==0){
                ToastUtil.error(this,"包装数量必须大于0");
                return;
            }

            if (StringUtils.isEmpty(libVoOrPkgVo.getLibVo().getOrderDto().getId())) {
                ToastUtil.error(this, "订单号不能为空");
                return;
            }

            // Each upload bean carries exactly one PkgLibForm holding this LibVo's id and its
            // packing count.
            List<PkgUploadBean.PkgLibForm> pkgLibForms = new ArrayList<>();

            pkgLibForms.add(new PkgUploadBean.PkgLibForm(
                    StringUtils.null2Null(libVoOrPkgVo.getLibVo().getId()),
                    StringUtils.null2Zero(libVoOrPkgVo.getPkgVo().getPkgCount())));

            // The bean holds the shared date, the order id, and the product id and customer id,
            // each of the last two null when its entity is absent.
            pkgUploadBeanList.add(new PkgUploadBean(
                    libVoOrPkgVo.getPkgVo().getPkgDate(),
                    StringUtils.null2Null(libVoOrPkgVo.getLibVo().getOrderDto().getId()),
                    libVoOrPkgVo.getPkgVo().getProductEntity() == null ? null : StringUtils.null2Null(libVoOrPkgVo.getPkgVo().getProductEntity().getId()),
                    libVoOrPkgVo.getLibVo().getCustomerInfoEntity() == null ? null : StringUtils.null2Null(libVoOrPkgVo.getLibVo().getCustomerInfoEntity().getId()),
                    pkgLibForms));
        }


        String json = JsonUtils.obj2JsonString(pkgUploadBeanList);

        Log.i("test", "update: "+json);

        // The array goes in one POST with the token header and a JSON content type.
        OkHttpUtils.post(url)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(json)
                .execute(new AddCallback(MultiPkgActivity.this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", ": "+s);

                        // ViewUtil.lagout receives the code first for every response. Then code 0
                        // shows the server's msg and closes the screen, and any other code shows
                        // msg as an error.
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            MultiPkgActivity.this.finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        //提交事件
        update();
    }
}
