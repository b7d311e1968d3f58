/*
 * Edits an existing order passed in the launching intent as a serialized OrderDto, then posts the
 * changes back to the server. The header fields are TemplateInfBean rows, which a TempInfAdapter
 * draws into the bound LinearLayout. The last row holds an inflated view with a nested list: each
 * product mapping has its own list of count-and-date entries. Both lists edit the order's own
 * objects in place, because listU is the DTO's product-mapping list. Tapping the toolbar finish
 * item runs add(). It validates the input, collects the row results and the product mappings into
 * one JSON body, and posts it.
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

public class OrderEditActivity extends ToolBarActivity {
    /**
     * Header rows in display order. initList and the supplier row's callbacks address rows by
     * index (7 is the supplier, 8 the material), so inserting or reordering rows shifts those
     * lookups.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Filled only by get(), which appends each fetched page without clearing the list first.
     */
    List<ProductEntity> listP=new ArrayList<>();
    /**
     * The order being edited, read from the intent extra in initView. It must be set before
     * initAdapter and initList dereference it.
     */
    OrderDto bean;
    CommonAdapter<OrderProductMappingDto> adapter1;
    /**
     * Replaced in initAdapter by the order's own product-mapping list, so edits here change bean
     * directly and add() sends this same list.
     */
    List<OrderProductMappingDto> listU =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        // initView must run first because initAdapter reads bean. initAdapter in turn inflates
        // textEntryView before calling initList, which adds that view as the final row.
        initView();
        initAdapter();


    }

    private void initView() {
         baseEnum = BaseEnum.ORDER;
        initToolBar(baseEnum.edit());

        // When the extra is missing, getSerializableExtra returns null, and the later getter calls
        // on bean throw.
        bean= (OrderDto) getIntent().getSerializableExtra("bean");
    }

    private void initList()
    {
        // Each row pairs a JSON key with a label, a display text and a stored result. Plain text
        // rows use the same order value for both, while click rows show a name and store an id.
        list.add(new TemplateInfBean("orderNum","订单号",bean.getOrderNum(),bean.getOrderNum(), ViewTypeEnum.EDIT,1,false,true,true));
        list.add(new TemplateInfBean("outOrderNum","对外订单号",bean.getOutOrderNum(),bean.getOutOrderNum(), ViewTypeEnum.EDIT,1,false,true,false));
        list.add(new TemplateInfBean("customerId","客户",bean.getCustomerInfoEntity().getName(),bean.getCustomerId(), ViewTypeEnum.CLICK, NetworkEnum.CUSTOMER,mCompanyId,false,true,true));
        list.add(new TemplateInfBean("deliveryDate","交货日期",bean.getDeliveryDate(),bean.getDeliveryDate(), ViewTypeEnum.DATE, TimeEnum.DATE,false,true,true));
        list.add(new TemplateInfBean("contractNum","合同编号",bean.getContractNum(),bean.getContractNum(), ViewTypeEnum.EDIT,1,false,true,false));
        list.add(new TemplateInfBean("outContractNum","对外合同编号",bean.getOutContractNum(),bean.getOutContractNum(), ViewTypeEnum.EDIT,1,false,true,false));
        // An empty id shows an empty label instead of the stored show text. The map's dictType
        // selects which dictionary list the picker loads.
        list.add(new TemplateInfBean("formingMethodId","成型方式",StringUtils.isEmpty(bean.getFormingMethodId())?"":bean.getFormingMethodIdShow(),bean.getFormingMethodId(), ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET,new HashMap<String, String>() {{
            put("dictType", "order_forming_method");
        }},mCompanyId,false,true,false));
        // Choosing a supplier stores its result as requireId in the material row's query map and
        // clears the material row, so the material row's next lookup is sent with the new
        // requireId. Clearing the supplier clears the material too. Both callbacks refresh the
        // adapter to redraw.
        list.add(new TemplateInfBean("materialRequireId","供应商",StringUtils.isEmpty(bean.getMaterialRequireId())?"":bean.getMaterialRequireIdShow(),bean.getMaterialRequireId(), ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET,new HashMap<String, String>() {{
            put("dictType", "order_material_require");
        }},mCompanyId,false,true,false) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                list.get(8).getMap().put("requireId", bean.getResult());
                list.get(8).clear();
                adapter.refresh();
            }


            @Override
            public void clear() {
                super.clear();
                list.get(8).clear();
                adapter.refresh();
            }
        });
        list.add(new TemplateInfBean("materialId","材质",StringUtils.isEmpty(bean.getMaterialId())?"":bean.getMaterialIdShow(),bean.getMaterialId(), ViewTypeEnum.CLICK, NetworkEnum.METARIALBYREQUIRE,new HashMap<String, String>() {{
            // This runs while list holds rows 0 to 7, so get(7) is the supplier row, and the
            // material query starts from the order's saved supplier id.
            put("requireId", list.get(7).getResult());
        }},mCompanyId,false,true,false));

        list.add(new TemplateInfBean("wrapperStyle","包装方式",bean.getWrapperStyle(),bean.getWrapperStyle(), ViewTypeEnum.EDIT,1,true,true,false));
        list.add(new TemplateInfBean("deliveryAddr","交货地址",bean.getDeliveryAddr(),bean.getDeliveryAddr(), ViewTypeEnum.EDIT,1,false,true,false));
        list.add(new TemplateInfBean("remark","备注",bean.getRemark(),bean.getRemark(), ViewTypeEnum.EDITMORE,1,false,true,false));

        // Last row, holding the product list view inflated in initAdapter; textEntryView must
        // already exist at this point.
        list.add(new TemplateInfBean(textEntryView,true));

        // Built once all rows exist, and renders them into ll.
        adapter= new TempInfAdapter(list,OrderEditActivity.this,ll,true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // Registered on the toolbar itself; only the finish item triggers a submit.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });

        return true;
    }
    /**
     * Each check stops at its first failure without executing the request: adapter.isNull()
     * returning true, an empty product list, or any entry whose count is null or 0.
     */
    public void add()
    {
        // Closes the inherited dialog, if set, before any early return.
        if (dialog != null) {
            dialog.dismiss();
        }
        if(adapter.isNull())
        {
            return;
        }
        if(listU.size()==0)
        {
            ToastUtil.error(getApplicationContext(),"至少添加一个产品");
            return;
        }
        // The token header comes from the inherited token field. The request is executed only at
        // the end, after every check has passed.
        PostRequest request=OkHttpUtils.post(NewBaseUrl.order_update_v2)
                .headers("User-Agent", "Android")
                .headers("token",token);

        Map<String , Object> map=new HashMap<>();


        // Each row with a non-null name, other than photo rows, maps its name to its result in the
        // body; for example, remark maps to the typed note.
        for (TemplateInfBean inf:list
                ) {
            if (inf.getName()!=null) {
                if(inf.getType()!= ViewTypeEnum.PHOTO) {
                    map.put(inf.getName(), inf.getResult());

                }
            }

        }

        // A missing count or a count of 0 blocks the whole submit. Clearing a count field stores
        // 0, so an emptied field is refused too.
        for (OrderProductMappingDto listOrder: listU)
        {
            for (OrderProductMappingInfoDto listOrder1: listOrder.getProductMappingInfos()
                    ) {
                if(listOrder1.getDeliveryCount()==null || listOrder1.getDeliveryCount()==0)
                {
                    ToastUtil.error(getApplicationContext(), "数量不得为0或空");
                    return;
                }
            }

        }

        // Put after the row loop, so these two keys win over any row that uses the same name.
        map.put("id",bean.getId());
        // The nested lists are sent as edited, including each mapping's productId and each entry's
        // count and date.
        map.put("productMappings",listU);


        request.postJson(JsonUtils.obj2JsonString(map));


        ToastUtil.print(JsonUtils.obj2JsonString(map));

        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject job = JSON.parseObject(s);
                // ViewUtil.lagout receives the code whether or not it is 0. Code 0 shows msg and
                // closes the screen; any other code keeps it open and shows msg as an error.
                int code = job.getInteger("code");
                ViewUtil.lagout(code, OrderEditActivity.this.getApplicationContext());
                if (code == 0) {
                    ToastUtil.makeText(OrderEditActivity.this.getApplicationContext(), job.getString("msg"));
                    OrderEditActivity.this.finish();
                } else {
                    ToastUtil.error(OrderEditActivity.this.getApplicationContext(), job.getString("msg"));
                }
            }
        });
    }

    /**
     * Requests up to 1000 products with productStatus 1 in a single page and appends the list
     * found under page.list to listP. A non-zero code only shows msg.
     */
    public void get(){
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.product_list)
                .headers("token", token)
                .params("page", "1")
                .params("limit", "1000")
                .params("productStatus", "1");
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "产品列表: " + s);
                JSONObject job = JSON.parseObject(s);
                int code = job.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject pag = job.getJSONObject("page");
                    List<ProductEntity> dataList1 = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pag.getString("list"), ProductEntity.class));
                    listP.addAll(dataList1);
                } else {
                    ToastUtil.error(getApplicationContext(), job.getString("msg"));
                }
            }
        });
    }
    private void initAdapter()
    {
        // Inflated with no parent; initList later hands this view to the adapter as the last row.
        textEntryView= LayoutInflater.from(this).inflate(R.layout.layout_order_order_add,
                null);
        RecyclerView rv= textEntryView.findViewById(R.id.rv);
        ImageView iv_add= textEntryView.findViewById(R.id.iv_add);
        // Adds an empty mapping at the end. adapter1 is assigned further down, but it exists by
        // the time a tap can happen.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listU.add(new OrderProductMappingDto());
                adapter1.notifyItemInserted(listU.size() - 1);
                //这个是默认的动画
            }
        });
        // From here listU is the order's own list, so the ArrayList created at the declaration is
        // dropped.
        listU=bean.getProductMappings();
        adapter1= new CommonAdapter<OrderProductMappingDto>(getApplicationContext(),R.layout.item_order_product_add,
                listU) {
            @Override
            protected void convert(ViewHolder holder, OrderProductMappingDto item, int position) {
                // position is captured when the row binds. remove() calls notifyItemRangeChanged
                // so that later rows rebind and pick up their shifted positions.
                holder.getView(R.id.iv_del).setOnClickListener(v -> remove(listU,position));
                RecyclerView rv_child =holder.getView(R.id.rv_child);
                // Adds an empty count-and-date entry to this product and notifies the child
                // adapter set further down.
                holder.getView(R.id.iv_product_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.getProductMappingInfos().add(new OrderProductMappingInfoDto());
                        rv_child.getAdapter().notifyItemInserted(item.getProductMappingInfos().size() - 1);
                    }
                });
                EditText et_name=holder.getView(R.id.et_name);

                // A product loaded with the order shows its name, and a mapping with no productId
                // shows an empty field.
                if(item.getProductEntity()!=null) {
                    et_name.setText(item.getProductEntity().getProductName());
                } else if(item.getProductId()==null) {
                    et_name.setText("");
                }
                et_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a product parses the picked ID into a Long as productId and
                        // shows its name; productEntity is left unchanged.
                        DialogUtils.showProductDialog(OrderEditActivity.this, "品名",

                                NewBaseUrl.workshop_product_list,
                                "productName", new DefaultAcitonCallback() {
                                    @Override
                                    public void run(ItemListBean bean, Dialog dialog) {
                                        item.setProductId(Long.parseLong(bean.getID()));
                                        et_name.setText(bean.getName());
                                        dialog.dismiss();
                                    }
                                    
                                });
                    }
                });
                // A mapping whose entry list is null gets a new list with one empty entry, which
                // matches the minimum of one that the entry remove() keeps.
                if(item.getProductMappingInfos()==null)
                {
                    item.setProductMappingInfos(new ArrayList<>());
                    item.getProductMappingInfos().add(new OrderProductMappingInfoDto());
                }
                // A new child adapter is set on each bind. It wraps this mapping's own entry list,
                // so edits land in the order.
                rv_child.setAdapter(new CommonAdapter<OrderProductMappingInfoDto>(getApplicationContext(),R.layout.item_order_product_child_add,
                        item.getProductMappingInfos()) {
                    @Override
                    protected void convert(ViewHolder holder_child, OrderProductMappingInfoDto item_child, int position_child) {
                        EditText et_count=holder_child.getView(R.id.et_count);
                        EditText et_date=holder_child.getView(R.id.et_date);
                        // A recycled view still carries the watcher of the entry it showed before.
                        // Removing that watcher before setText stops it from writing this entry's
                        // count into the old entry.
                        TextWatcher oldWatcher = (TextWatcher) et_count.getTag(R.id.et_count);
                        if (oldWatcher != null) {
                            et_count.removeTextChangedListener(oldWatcher);
                        }
                        // A missing count shows an empty field.
                        if(StringUtils.isNotEmpty(item_child.getDeliveryCount())) {
                            et_count.setText("" + item_child.getDeliveryCount());
                        }
                        else
                        {
                            et_count.setText("");
                        }
                        et_date.setText(item_child.getDeliveryDate());
                        holder_child.getView(R.id.iv_del).setOnClickListener(v -> remove(item.getProductMappingInfos(),position_child, (CommonAdapter<OrderProductMappingInfoDto>) rv_child.getAdapter()));
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Typing "12" stores 12. An emptied field stores 0, which add()
                                // then rejects.
                                if(!StringUtils.isEmpty(et_count.getText().toString())) {
                                    item_child.setDeliveryCount(Long.valueOf(et_count.getText().toString()));
                                }
                                else
                                {
                                    item_child.setDeliveryCount((long) 0);
                                }
                            }
                        };
                        // Stored under the et_count id as the tag key, so the next bind of this
                        // view can find and remove it.
                        et_count.setTag(R.id.et_count, watcher);
                        et_count.addTextChangedListener(watcher);

                        et_date.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // DialogUtils.getDate fills et_date first; the callback then
                                // copies that text into the entry's deliveryDate.
                                DialogUtils.getDate(OrderEditActivity.this, et_date, new ActionCallback() {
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

        //初始化list
        initList();
    }



    /**
     * Product rows have no minimum, so deleting the last one leaves listU empty, and add() then
     * refuses to submit.
     */
    private void remove(List<OrderProductMappingDto> list1, int position) {//1.移除list中的数据
        list1.remove(position);
        //3.刷新数据
        adapter1.notifyItemRemoved(position);//刷新被删除数据，以及其后面的数据
        adapter1.notifyItemRangeChanged(position, list1.size());
    }

    /**
     * Refuses to drop the only remaining entry, so a product keeps at least one count-and-date
     * row.
     */
    private void remove(List<OrderProductMappingInfoDto> list1, int position, CommonAdapter<OrderProductMappingInfoDto> adapter) {//1.移除list中的数据
        if (list1.size()== 1) {
            ToastUtil.error(getApplicationContext(),"至少需要一条记录");
            return;
        }
        list1.remove(position);
        //3.刷新数据

        //这个方法适用范围更广，但是需要刷新位置之后的view
        adapter.notifyItemRemoved(position);//刷新被删除数据，以及其后面的数据
        adapter.notifyItemRangeChanged(position, list1.size());
    }

    /**
     * Set in initAdapter and read in initList; it is null until initAdapter runs.
     */
    View textEntryView ;

    Camera camera;
}
