package com.obrodor.ui.goods;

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
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ExistProductOfOrder;
import com.obrodor.JavaBean.InboundOrderEntity;
import com.obrodor.JavaBean.OrderEntity;
import com.obrodor.JavaBean.OutboundOrderEntity;
import com.obrodor.JavaBean.ProductEntity;
import com.obrodor.JavaBean.ProductLocationOrderInfoEntity;
import com.obrodor.JavaBean.StorageLocationInfoEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Records an outbound movement of a product from a storage location.
 */
public class OutProductActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;

    List<TemplateInfBean> list = new ArrayList<>();

    private TempInfAdapter adapter;

    OutboundOrderEntity entity;

    /**
     * Set by initView alongside necessaryOrder; no other code here reads it.
     */
    boolean editOrder = true;
    /**
     * Decides whether the order row starts as required; initView may set it, and initList
     * recomputes it from the type row before the order row is built.
     */
    boolean necessaryOrder = false;

    /**
     * Filled by initView and sent as is by add; inboundId is set only from the wait extra, so on
     * the other paths it stays null.
     */
    private String productTypeId = null;
    String outLocationId = null;
    String inboundId = null;
    String origOrderId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        initToolBar("出库");
        initView();
        initList();
    }


    /**
     * Extras are checked in turn and are not exclusive; a later block overwrites count, ids and
     * order from an earlier one.
     */
    private void initView() {
        entity = new OutboundOrderEntity();
        entity.setProductEntity(new ProductEntity());
        entity.setOrderEntity(new OrderEntity());
        if (getIntent().getSerializableExtra("wait") != null){
            InboundOrderEntity waitEntity = (InboundOrderEntity) getIntent().getSerializableExtra("wait");
            entity.setProductCount(waitEntity.getProductCount());
            productTypeId = waitEntity.getProductTypeId().toString();
            outLocationId = waitEntity.getLocationId().toString();
            inboundId = waitEntity.getId().toString();
            origOrderId = waitEntity.getProductOrderId();
            // A wait record with a product order id starts as type 51 with that record's order;
            // without one it gets an empty order, so the order row starts blank.
            if (StringUtils.isNotEmpty(waitEntity.getProductOrderId())){
                entity.setOutboundTypeName("订单出库");
                entity.setOutboundType("51");
                entity.setOrderEntity(waitEntity.getOrderEntity());
            }else {
                entity.setOrderEntity(new OrderEntity());
            }

        }
        if (getIntent().getSerializableExtra("mExistProductOfOrder") != null){
            ExistProductOfOrder existProduct = (ExistProductOfOrder) getIntent().getSerializableExtra("mExistProductOfOrder");
            OrderEntity orderEntity = new OrderEntity();
            // Long.valueOf throws NumberFormatException for a null, empty or non-numeric id, so in
            // that case the order keeps a null id and origOrderId is not set here.
            try {
                orderEntity.setId(Long.valueOf(existProduct.getOrderId()));
                origOrderId = existProduct.getOrderId();
                if (StringUtils.isNotEmpty(existProduct.getOrderId())){
                    orderEntity.setOrderNum(existProduct.getOrderNum());
                    entity.setOutboundTypeName("订单出库");
                    entity.setOutboundType("51");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                orderEntity.setId(null);
            }
            // Needs a mStorageLocationInfoEntity extra next to mExistProductOfOrder; the product
            // type comes as a plain string extra.
            outLocationId = ((StorageLocationInfoEntity) getIntent().getSerializableExtra("mStorageLocationInfoEntity")).getId().toString();
            productTypeId = getIntent().getStringExtra("productId");
            entity.setOrderEntity(orderEntity);
            entity.setProductCount((long)existProduct.getOrderProductExistCount());
            // This check sits outside the try, so a non-empty id that failed to parse still forces
            // type 51 and a required order; for id "abc" the order has a null id while the type is
            // still 51.
            if (StringUtils.isNotEmpty(existProduct.getOrderId())){
                entity.setOutboundTypeName("订单出库");
                entity.setOutboundType("51");
                necessaryOrder = true;
                editOrder = false;
            }
        }
        if (getIntent().getSerializableExtra("ProductLocationOrderInfoEntity") != null){
            ProductLocationOrderInfoEntity locationOrderInfo = (ProductLocationOrderInfoEntity) getIntent().getSerializableExtra("ProductLocationOrderInfoEntity");
            entity.setProductCount(locationOrderInfo.getAvailableCount());
            // The record's own order entity is used only when it carries an order id; otherwise
            // the order set earlier, empty by default, remains.
            if (StringUtils.isNotEmpty(locationOrderInfo.getOrderId())){
                entity.setOrderEntity(locationOrderInfo.getOrderEntity());
                entity.setOutboundTypeName("订单出库");
                entity.setOutboundType("51");
                editOrder = false;
                necessaryOrder = true;
            }
            // origOrderId is copied even when empty, unlike the order fields above.
            origOrderId = locationOrderInfo.getOrderId();
            productTypeId = locationOrderInfo.getProductId().toString();
            outLocationId = locationOrderInfo.getLocationId().toString();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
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

    private void initList(){
        list.add(new TemplateInfBean("productCount",  "出库数量", StringUtils.null2Empty(entity.getProductCount()), StringUtils.null2Empty(entity.getProductCount()), ViewTypeEnum.EDIT, 2 , false,true,true));
        // The type row's result starts as the type from initView, for example "51" when an order
        // came in, or null when none did.
        final TemplateInfBean productType = new TemplateInfBean("outboundType","出库类型",entity.getOutboundTypeName(),entity.getOutboundType(), ViewTypeEnum.CLICK, getResources().getStringArray(R.array.outProductType) , 51,false,true,true);
        list.add(productType);
        // A null type clears necessaryOrder even if initView set it; "51" or "53" sets it; any
        // other value leaves the initView value.
        if (productType.getResult() == null){
            necessaryOrder = false;
        }else {
            if (productType.getResult().equals("51") || productType.getResult().equals("53"))
                necessaryOrder = true;
        }
        // The order row's required flag is fixed from necessaryOrder at construction; after that
        // only doAction changes it.
        TemplateInfBean orderBean = new TemplateInfBean("productOrderId","订单号",entity.getOrderEntity().getOrderNum(),entity.getOrderEntity().getId(), ViewTypeEnum.CLICK, NetworkEnum.THORDER, mCompanyId, false,true,necessaryOrder) {
            @Override
            public void doAction(TemplateInfBean self, TemplateInfBean other) {
                super.doAction(self, other);
                // outbound types 51 and 53 require an order number
                if (self.getResult().equals("51") || self.getResult().equals("53")){
                    other.setNecessary(true);
                }else {
                    other.setNecessary(false);
                }
                // Refreshes the adapter so the changed required flag shows.
                adapter.refresh();
            }
        };
        orderBean.setMap(new HashMap<String,String>(){{put("statues","1,2,3");}});
        list.add(orderBean);
        // Adds the order row to the type row's listener list, linking the two rows so doAction can
        // set the order row's required flag from the chosen type.
        productType.getListeners().add(orderBean);
        list.add(new TemplateInfBean("comment","出库备注","", null, ViewTypeEnum.EDITMORE , 1 , false,true,false));
        // The adapter gets the same list objects that add later reads results from.
        adapter = new TempInfAdapter(list, this, ll,true);
    }

    /**
     * Posts the outbound record; when adapter.isNull() returns true nothing is sent and the screen
     * stays open.
     */
    public void add() {
        // Any open dialog is dismissed before the check, so it closes even when nothing is sent.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (adapter.isNull()) {
            return;
        }
        PostRequest postRequest = OkHttpUtils.post(NewBaseUrl.finishgoods_outboundorder_save)
                .headers("User-Agent", "Android")
                .headers("token", token);

        Map<String, String> map = new HashMap<>();
        // Each named, non-photo row adds name to result, giving productCount, outboundType,
        // productOrderId and comment; the four fixed keys follow and would replace rows of the
        // same name.
        for (TemplateInfBean tem : list){
            if (tem.getName() != null && tem.getType() != ViewTypeEnum.PHOTO){
                map.put(tem.getName(),tem.getResult());
            }
        }
        map.put("productTypeId",productTypeId);
        map.put("locationId",outLocationId);
        // inBoundId and origOrderId may be null here, depending on which extra opened the screen.
        map.put("inBoundId",inboundId);
        map.put("origOrderId",origOrderId);
        postRequest.postJson(JsonUtils.obj2JsonString(map));
        ToastUtil.print(JsonUtils.obj2JsonString(map));
        postRequest.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test","出库: " + s);
                JSONObject parse = JSON.parseObject(s);
                int code = parse.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                // Only code 0 is success: the server message is shown and the screen closes; other
                // codes show it as an error and keep the form open. ViewUtil.lagout gets every
                // code first.
                if (code == 0){
                    ToastUtil.makeText(getApplicationContext(),parse.getString("msg"));
                    finish();
                }else {
                    ToastUtil.error(getApplicationContext(), parse.getString("msg"));
                }
            }
        });
    }
}
