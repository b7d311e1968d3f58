/*
 * Builds the screen for creating an order: a form of header fields drawn by TempInfAdapter, with
 * an embedded list of product rows, each holding one or more delivery count and date entries.
 * Startup first inflates the product section and then requests a generated order number and
 * contract number. Only a successful reply builds the form list, because its fields take those
 * numbers and embed the product section view. The toolbar's finish item calls add(), which checks
 * the input, gathers each named non-photo field's result plus the product rows into one JSON body,
 * and posts it, closing the screen on code 0.
 */
package com.obrodor.ui.order;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.TimeEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.OrderDto;
import com.obrodor.JavaBean.OrderProductMappingDto;
import com.obrodor.JavaBean.OrderProductMappingInfoDto;
import com.obrodor.JavaBean.ProductEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class OrderAddActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    private TempInfAdapter adapter;
    /**
     * Form field definitions in display order. The listeners below reach entries by index (7 is
     * the material requirement, 8 the material, 9 the product section), so adding or reordering
     * fields before index 9 shifts those lookups.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Products collected by get(); each successful reply is appended without clearing earlier
     * ones.
     */
    List<ProductEntity> listP = new ArrayList<>();
    /**
     * Product rows shown in the embedded list and sent as productMappings. It starts with one
     * empty row, and remove() refuses to drop the last one.
     */
    List<OrderProductMappingDto> listU = new ArrayList<>();
    CommonAdapter<OrderProductMappingDto> adapter1;
    /**
     * Holds the order and contract numbers from getOrderNum(), which initList() copies into the
     * fields at index 0 and 4.
     */
    OrderDto bean;
    Camera camera;
    /**
     * Product section view, inflated in initAdapter() before getOrderNum() is called, so it is set
     * by the time initList() places it in the form.
     */
    View textEntryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        // initView() runs first so that bean exists before the number reply writes into it;
        // initAdapter() then starts that request.
        initView();
        initAdapter();
    }

    private void initView() {
        baseEnum = BaseEnum.ORDER;
        initToolBar(baseEnum.add());
        bean = new OrderDto();
    }

    /**
     * Called only from the successful order-number reply, so bean already holds the fetched
     * numbers. Each call appends to list and builds a new TempInfAdapter over it, rendered into
     * ll.
     */
    private void initList() {
        list.add(new TemplateInfBean("orderNum", "订单号", bean.getOrderNum(), bean.getOrderNum(), ViewTypeEnum.EDIT, 1, false, true, true));
        list.add(new TemplateInfBean("outOrderNum", "对外订单号", null, null, ViewTypeEnum.EDIT, 1, false, true, false));
        list.add(new TemplateInfBean("customerId", "客户", "", null, ViewTypeEnum.CLICK, NetworkEnum.CUSTOMER, mCompanyId, false, true, true));
        list.add(new TemplateInfBean("deliveryDate", "交货日期", "", null, ViewTypeEnum.DATE, TimeEnum.DATE, false, true, true));
        list.add(new TemplateInfBean("contractNum", "合同编号", bean.getContractNum(), bean.getContractNum(), ViewTypeEnum.EDIT, 1, false, true, false));
        list.add(new TemplateInfBean("outContractNum", "对外合同编号", null, null, ViewTypeEnum.EDIT, 1, false, true, false));
        list.add(new TemplateInfBean("formingMethodId", "成型方式", "", null, ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET, new HashMap<String, String>() {{
            put("dictType", "order_forming_method");
        }}, mCompanyId, false, true, false));
        list.add(new TemplateInfBean("materialRequireId", "供应商", "", null, ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET, new HashMap<String, String>() {{
            put("dictType", "order_material_require");
        }}, mCompanyId, false, true, false) {
            // Picking a requirement copies its result into the material field's requireId
            // parameter and clears any material already chosen, so the next material lookup is
            // sent with the new requireId.
            @Override
            public void click(TemplateInfBean item) {
                super.click(item);
                // the material field depends on the selected requirement
                OrderAddActivity.this.list.get(8).getMap().put("requireId", item.getResult());
                OrderAddActivity.this.list.get(8).clear();
                OrderAddActivity.this.adapter.refresh();
            }

            // Clearing the requirement also clears the chosen material and redraws the form.
            @Override
            public void clear() {
                super.clear();
                OrderAddActivity.this.list.get(8).clear();
                OrderAddActivity.this.adapter.refresh();
            }
        });
        list.add(new TemplateInfBean("materialId", "材质", "", null, ViewTypeEnum.CLICK, NetworkEnum.METARIALBYREQUIRE, new HashMap<String, String>() {{
            // Evaluated once, while this entry is being built, so it captures index 7's result at
            // that moment; later changes reach it only through the click override above.
            put("requireId", list.get(7).getResult());
        }}, mCompanyId, false, true, false));
        list.add(new TemplateInfBean(textEntryView, true));
        list.add(new TemplateInfBean("wrapperStyle", "包装方式", "", null, ViewTypeEnum.EDIT, 1, true, true, false));
        list.add(new TemplateInfBean("deliveryAddr", "交货地址", "", null, ViewTypeEnum.EDIT, 1, false, true, false));
        list.add(new TemplateInfBean("remark", "备注", "", null, ViewTypeEnum.EDITMORE, 1, false, true, false));

        adapter = new TempInfAdapter(list, this, ll, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
        // A click on the finish item submits the order; the listener returns false for every item.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_finish:
                        add();
                        break;
                }
                return false;
            }
        });

        return true;
    }

    /**
     * Checks run in order: the form must exist (adapter stays null until the order-number reply
     * arrives) and pass adapter.isNull(), at least one product row must exist, and every delivery
     * entry needs a non-zero count. A failing check returns before the request is executed.
     */
    public void add() {
        // Any dialog held by the base class is dismissed first, whether or not submission goes
        // ahead.
        if (dialog != null)
            dialog.dismiss();
        if (adapter == null || adapter.isNull())
            return;

        if (listU.size() == 0) {
            ToastUtil.error(getApplicationContext(), "至少添加一个产品");
            return;
        }

        PostRequest request = OkHttpUtils.post(NewBaseUrl.order_save_v2)
                .headers("User-Agent", "Android")
                .headers("token", token);
        Map<String, Object> param = new HashMap<>();
        // Each named field other than photo fields puts its result under its name; if two fields
        // share a name, the later one wins.
        for (TemplateInfBean bean : list) {
            if (bean.getName() != null && bean.getType() != ViewTypeEnum.PHOTO) {
                param.put(bean.getName(), bean.getResult());
            }
        }

        for (OrderProductMappingDto dto : listU) {
            for (OrderProductMappingInfoDto info : dto.getProductMappingInfos()) {
                // A row never filled in has no count, and a cleared field is stored as 0 by the text
                // watcher, so both are rejected here rather than sent.
                if (info.getDeliveryCount() == null || info.getDeliveryCount() == 0) {
                    ToastUtil.error(getApplicationContext(), "数量不得为0或空");
                    return;
                }
            }
        }

        // The row objects themselves are serialized into the body, and the same JSON text is also
        // passed to ToastUtil.print.
        param.put("productMappings", listU);
        request.postJson(JsonUtils.obj2JsonString(param));
        ToastUtil.print(JsonUtils.obj2JsonString(param));
        request
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        Integer code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, OrderAddActivity.this.getApplicationContext());
                        // Code 0 shows the server message and closes the screen. Any other code
                        // shows the message and keeps the form open for another try.
                        if (code == 0) {
                            ToastUtil.makeText(OrderAddActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                            OrderAddActivity.this.finish();
                        } else {
                            ToastUtil.error(OrderAddActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Asks the server for a fresh order number and contract number. On success they are stored in
     * bean and the form is built. Otherwise only the error message is shown and the form is never
     * built, so add() returns without sending.
     */
    public void getOrderNum() {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.order_getOrderNumContractNum)
                .headers("token", token);

        request
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取订单号合同号: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        Integer code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, OrderAddActivity.this.getApplicationContext());
                        if (code == 0) {
                            bean.setOrderNum(jsonObject.getString("orderNum"));
                            bean.setContractNum(jsonObject.getString("contractNum"));
                            initList();
                        } else {
                            ToastUtil.error(OrderAddActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Requests page 1 with a limit of 1000 and productStatus 1 in a single call, then appends the
     * page's list to listP.
     */
    public void get() {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.product_list)
                .headers("token", token)
                .params("page", "1")
                .params("limit", "1000")
                .params("productStatus", "1");

        request
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "产品列表: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        Integer code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, OrderAddActivity.this.getApplicationContext());
                        if (code == 0) {
                            JSONObject page = jsonObject.getJSONObject("page");
                            List<ProductEntity> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), ProductEntity.class));
                            listP.addAll(list);
                        } else {
                            ToastUtil.error(OrderAddActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Sets up the product section and ends by calling getOrderNum(), so the form is built only
     * after this view and its adapter exist.
     */
    private void initAdapter() {

        textEntryView = LayoutInflater.from(this).inflate(R.layout.layout_order_order_add, null);
        RecyclerView rv = textEntryView.findViewById(R.id.rv);
        ImageView iv_add = textEntryView.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an empty row at the end; with 2 rows already present, the new one is
                // reported as inserted at index 2.
                listU.add(new OrderProductMappingDto());
                adapter1.notifyItemInserted(listU.size() - 1);
            }
        });

        // Starts with one empty row so the section shows a row on first display.
        listU.add(new OrderProductMappingDto());
        adapter1 = new CommonAdapter<OrderProductMappingDto>(getApplicationContext(), R.layout.item_order_product_add, listU) {
            @Override
            protected void convert(ViewHolder holder, OrderProductMappingDto item, int position) {
                holder.getView(R.id.iv_del).setOnClickListener(v -> OrderAddActivity.this.remove(listU, position));
                RecyclerView rv_child = holder.getView(R.id.rv_child);

                holder.getView(R.id.iv_product_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.getProductMappingInfos().add(new OrderProductMappingInfoDto());
                        // Reports the new last index; with one entry already present, the new one
                        // goes in at index 1.
                        rv_child.getAdapter().notifyItemInserted(item.getProductMappingInfos().size() - 1);
                    }
                });
                EditText et_name = holder.getView(R.id.et_name);
                // Only productEntity sets the shown name, and a row with no product shows none.
                // Picking from the dialog sets productId and the text only.
                if (item.getProductEntity() != null)
                    et_name.setText(item.getProductEntity().getProductName());
                else if (item.getProductId() == null)
                    et_name.setText("");
                et_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showProductDialog(OrderAddActivity.this, "品名", NewBaseUrl.workshop_product_list, "productName", new DefaultAcitonCallback() {
                            @Override
                            public void run(ItemListBean bean, Dialog dialog) {
                                // Long.parseLong throws if the picked ID is not a whole decimal
                                // number.
                                item.setProductId(Long.parseLong(bean.getID()));
                                et_name.setText(bean.getName());
                                dialog.dismiss();
                            }
                        });
                    }
                });

                // A row added through iv_add has no entry list until it is first bound; this gives
                // it one empty delivery entry.
                if (item.getProductMappingInfos() == null) {
                    item.setProductMappingInfos(new ArrayList<>());
                    item.getProductMappingInfos().add(new OrderProductMappingInfoDto());
                }

                // The child adapter wraps the row's own entry list, so edits and deletions here
                // change the very row that add() sends.
                rv_child.setAdapter(new CommonAdapter<OrderProductMappingInfoDto>(getApplicationContext(), R.layout.item_order_product_child_add, item.getProductMappingInfos()) {
                    @Override
                    protected void convert(ViewHolder holder, OrderProductMappingInfoDto item_child, int position) {
                        EditText et_count = holder.getView(R.id.et_count);
                        EditText et_date = holder.getView(R.id.et_date);
                        // Views are recycled, so the watcher attached on an earlier bind is
                        // detached before setText. Otherwise setting this entry's text would write
                        // its count into the entry that view showed before.
                        if (et_count.getTag() instanceof TextWatcher)
                            et_count.removeTextChangedListener((TextWatcher) et_count.getTag());
                        if (StringUtils.isNotEmpty(item_child.getDeliveryCount())) {
                            et_count.setText(item_child.getDeliveryCount() + "");
                        } else {
                            et_count.setText("");
                        }
                        et_date.setText(item_child.getDeliveryDate());
                        // Removes this entry from its row while keeping at least one entry per
                        // row.
                        holder.getView(R.id.iv_del).setOnClickListener(v -> OrderAddActivity.this.remove(item.getProductMappingInfos(), position, (CommonAdapter<OrderProductMappingInfoDto>) rv_child.getAdapter()));
                        TextWatcher countWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Non-empty text is parsed with Long.valueOf, which throws on text
                                // that is not a whole number. Empty text stores 0, which add()
                                // then rejects.
                                if (!StringUtils.isEmpty(et_count.getText().toString())) {
                                    item_child.setDeliveryCount(Long.valueOf(et_count.getText().toString()));
                                } else {
                                    item_child.setDeliveryCount(0L);
                                }
                            }
                        };
                        et_count.addTextChangedListener(countWatcher);
                        // The tag keeps this watcher so the next bind of this view can detach it.
                        et_count.setTag(countWatcher);
                        et_date.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // DialogUtils.getDate writes the chosen date into et_date; the
                                // callback then copies that text into the entry, keeping the two
                                // the same.
                                DialogUtils.getDate(OrderAddActivity.this, et_date, new ActionCallback() {
                                    @Override
                                    public void run() {
                                        item_child.setDeliveryDate(et_date.getText().toString());
                                    }
                                });
                            }
                        });
                    }
                });
                rv_child.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            }
        };

        rv.setAdapter(adapter1);
        rv.setLayoutManager(new LinearLayoutManager(this));

        getOrderNum();
    }

    /**
     * Refuses to remove the last row. Example: with 3 rows and position 1, row 1 is removed, item
     * 1 is reported removed, and a change is reported from position 1 for list.size() = 2 items,
     * so the rows that shifted up rebind and capture their new positions.
     */
    private void remove(List<OrderProductMappingDto> list, int position) {
        if (list.size() == 1) {
            ToastUtil.error(getApplicationContext(), "至少需要一条记录");
            return;
        }
        list.remove(position);
        adapter1.notifyItemRemoved(position);
        adapter1.notifyItemRangeChanged(position, list.size());
    }

    /**
     * Same rule and notifications as above, applied to one row's delivery entries and that row's
     * child adapter.
     */
    private void remove(List<OrderProductMappingInfoDto> list, int position, CommonAdapter<OrderProductMappingInfoDto> adapter) {
        if (list.size() == 1) {
            ToastUtil.error(getApplicationContext(), "至少需要一条记录");
            return;
        }
        list.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, list.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
