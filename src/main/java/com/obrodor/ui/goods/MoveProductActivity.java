/*
 * Moves a quantity of a product from one storage location to another. initView reads whichever
 * source record came in the launching Intent and keeps the source location, order id and product
 * type in fields. initList then builds two form rows, a count prefilled from that record and a
 * target location picked from a tree, and hands them with ll to TempInfAdapter. The finish menu
 * item calls add, which merges the row results with the kept fields into one JSON body, posts it
 * with the token and closes the screen when the server reports success.
 */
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

public class MoveProductActivity extends ToolBarActivity{

    @BindView(R.id.ll)
    LinearLayout ll;

    List<TemplateInfBean> list = new ArrayList<>();

    private TempInfAdapter adapter;

    /**
     * Holder for the prefilled values; initView gives it empty order and product objects first,
     * and the count set on it becomes the first row's starting value.
     */
    OutboundOrderEntity entity;

    /**
     * Set by initView from the launching Intent and sent unchanged by add; each stays null if no
     * recognized extra is present.
     */
    String outLocationId = null;
    String productOrderId = null;
    String productTypeId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        initToolBar("移库");
        initView();
        initList();
    }

    /**
     * The three extras are checked in turn and are not exclusive: if several are present, each
     * later block overwrites the ids and count set by an earlier one.
     */
    private void initView() {
        entity = new OutboundOrderEntity();
        entity.setProductEntity(new ProductEntity());
        entity.setOrderEntity(new OrderEntity());
        if (getIntent().getSerializableExtra("wait") != null){
            InboundOrderEntity waitEntity = (InboundOrderEntity) getIntent().getSerializableExtra("wait");
            entity.setOrderEntity(waitEntity.getOrderEntity());
            entity.setProductCount(waitEntity.getProductCount());
            productOrderId = waitEntity.getProductOrderId();
            outLocationId = waitEntity.getLocationId().toString();
            productTypeId = waitEntity.getProductTypeId().toString();
        }
        if (getIntent().getSerializableExtra("mExistProductOfOrder") != null){
            ExistProductOfOrder existProduct = (ExistProductOfOrder) getIntent().getSerializableExtra("mExistProductOfOrder");
            productOrderId = existProduct.getOrderId();
            // This path needs a mStorageLocationInfoEntity extra next to mExistProductOfOrder, and
            // the product type comes as a plain string extra rather than from the record.
            outLocationId = ((StorageLocationInfoEntity) getIntent().getSerializableExtra("mStorageLocationInfoEntity")).getId().toString();
            // The exist count is cast to long before it becomes the prefilled count.
            entity.setProductCount((long)existProduct.getOrderProductExistCount());
            productTypeId = getIntent().getStringExtra("productId");
        }
        if (getIntent().getSerializableExtra("ProductLocationOrderInfoEntity") != null){
            ProductLocationOrderInfoEntity locationOrderInfo = (ProductLocationOrderInfoEntity) getIntent().getSerializableExtra("ProductLocationOrderInfoEntity");
            productOrderId = locationOrderInfo.getOrderId();
            outLocationId = locationOrderInfo.getLocationId().toString();
            entity.setProductCount(locationOrderInfo.getAvailableCount());
            productTypeId = locationOrderInfo.getProductId().toString();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
        // The finish item is handled by a listener on the toolbar itself; any other item id falls
        // through without action.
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
        // The row name doubles as its JSON key in add, so this row becomes the productCount field
        // of the request; the count is given as both shown text and result.
        list.add(new TemplateInfBean("productCount",  "移库数量", StringUtils.null2Empty(entity.getProductCount()), StringUtils.null2Empty(entity.getProductCount()), ViewTypeEnum.EDIT, 2 , false,true,true));
        // inLocationId is the target location chosen from the location tree for mCompanyId; the
        // source location travels separately as outLocationId.
        list.add(new TemplateInfBean("inLocationId","库位名称",entity.getLocationName(),entity.getLocationId(), ViewTypeEnum.TREE, NetworkEnum.LOCATION, mCompanyId, false,true,true));
        // ll must already be bound when the adapter gets it, which is why onCreate runs
        // ButterKnife.bind before initList.
        adapter = new TempInfAdapter(list, this, ll,true);

    }

    /**
     * Posts the move request; when adapter.isNull() returns true nothing is sent and the screen
     * stays open.
     */
    public void add() {
        // Any dialog still showing is dismissed first, even when the send is then stopped.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (adapter.isNull()) {
            return;
        }
        PostRequest postRequest = OkHttpUtils.post(NewBaseUrl.finishgoods_storageoperateorder_save)
                .headers("User-Agent", "Android")
                .headers("token", token);

        Map<String, String> map = new HashMap<>();
        // Each named, non-photo row adds name to result; the fixed keys are put afterwards, so
        // they would replace a row of the same name. Example body: productCount 5 and inLocationId
        // from the tree, then operateType 1 and the outLocationId, productTypeId and
        // productOrderId kept by initView.
        for (TemplateInfBean tem : list){
            if (tem.getName() != null && tem.getType() != ViewTypeEnum.PHOTO){
                map.put(tem.getName(),tem.getResult());
            }
        }
        map.put("operateType","1");
        map.put("outLocationId",outLocationId);
        map.put("productTypeId",productTypeId);
        map.put("productOrderId",productOrderId);
        postRequest.postJson(JsonUtils.obj2JsonString(map));
        ToastUtil.print(JsonUtils.obj2JsonString(map));
        postRequest.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test","移库: " + s);
                JSONObject parse = JSON.parseObject(s);
                int code = parse.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                // Only code 0 counts as success: the server message is shown and the activity
                // finishes; every other code shows the message as an error and leaves the form
                // open. ViewUtil.lagout receives every code before this branch.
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
