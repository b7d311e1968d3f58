/*
 * Shows the details of one order. The order id and status come from the launching intent, and each
 * onResume fetches the order from the server and rebuilds the screen. A successful response sets
 * bean. initAdapter then inflates and fills the product list view and calls initList, which puts
 * three sections (order fields, products, audit history) into the ll container through
 * TempInfNewAdapter. The toolbar edit item is hidden for statuses 3, 4 and 5 or without edit
 * permission, and otherwise opens the edit screen with the loaded order. Tapping a product opens
 * its detail screen with the same status.
 */
package com.obrodor.ui.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.OrderDto;
import com.obrodor.JavaBean.OrderProductMappingDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class OrderInfActivity extends ToolBarActivity {
    List<TemplateInfBean> list = new ArrayList<>();//数组
    Camera camera;
    /**
     * Holds the composite adapter that initList builds; it is replaced on every reload.
     */
    private TempInfNewAdapter adapter;
    /**
     * The order loaded by get(); it stays null until the first successful response.
     */
    OrderDto bean;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Product section view inflated by initAdapter and embedded as a row by initList; it is
     * recreated on every load.
     */
    View textEntryView;
    CommonAdapter<OrderProductMappingDto> adapterProduct;
    /**
     * Product mappings of the loaded order, shared by the list adapter and the click handler so
     * that a row position picks the matching item.
     */
    List<OrderProductMappingDto> listProduct = new ArrayList<>();

    /**
     * ButterKnife.bind fills ll, which initList needs later, and loading is left to onResume so
     * the page also refreshes after returning from the edit or product screens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);

        initView();

    }

    /**
     * Reads the id and status extras set by the launching screen; the request, the edit menu and
     * the product clicks use them later.
     */
    private void initView() {
        p_id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");

        baseEnum = BaseEnum.ORDER;
        initToolBar(baseEnum.detail());


    }

    /**
     * Refetches on every resume, so changes made in screens opened from here show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    /**
     * Must run after initAdapter has inflated textEntryView, because the product section embeds
     * that view; ll is cleared first so a reload replaces the sections instead of appending them.
     */
    private void initList() {
        ll.removeAllViews();

        List<TemplateInfBean> listOrderInf = new ArrayList<>();
        listOrderInf.add(new TemplateInfBean("订单号", bean.getOrderNum()));
        listOrderInf.add(new TemplateInfBean("对外订单号", bean.getOutOrderNum()));
        // The two percentage rows use the progress-bar view type instead of plain text.
        listOrderInf.add(new TemplateInfBean("入库百分比", bean.getInPercent(), ViewTypeEnum.PROGRESSBAR));
        listOrderInf.add(new TemplateInfBean("出库百分比", bean.getOutPercent(), ViewTypeEnum.PROGRESSBAR));
        listOrderInf.add(new TemplateInfBean("客户", bean.getCustomerInfoEntity().getName()));
        listOrderInf.add(new TemplateInfBean("交货日期", bean.getDeliveryDate()));
        listOrderInf.add(new TemplateInfBean("合同编号", bean.getContractNum()));
        listOrderInf.add(new TemplateInfBean("对外合同编号", bean.getOutContractNum()));
        listOrderInf.add(new TemplateInfBean("成型方式", bean.getFormingMethodIdShow()));
        listOrderInf.add(new TemplateInfBean("供应商", bean.getMaterialRequireIdShow()));
        listOrderInf.add(new TemplateInfBean("材质", bean.getMaterialIdShow()));
        listOrderInf.add(new TemplateInfBean("包装方式", bean.getWrapperStyle()));
        listOrderInf.add(new TemplateInfBean("交货地址", bean.getDeliveryAddr()));
        listOrderInf.add(new TemplateInfBean("备注", bean.getRemark()));

        TempFoldNewAdapter adapterOrderInf = new TempFoldNewAdapter(listOrderInf, "订单信息", false, false);

        List<TemplateInfBean> listAudit = new ArrayList<>();


        List<TemplateInfBean> listProductInf = new ArrayList<>();
        // The product section gets its single embedded row only when the order has a mapping list;
        // otherwise it is built empty.
        if (bean.getProductMappings() != null)
            listProductInf.add(new TemplateInfBean(textEntryView, false));

        List<StepBean> stepList = new ArrayList<>();
        // History rows in order: last modifier, creator, auditor and canceller, each with a name
        // and a time.
        stepList.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
        stepList.add(new StepBean("创建人：", bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        stepList.add(new StepBean("审核人：", bean.getAuditUser().getRealName(), "审核时间：", bean.getAuditTime()));
        stepList.add(new StepBean("取消人：", bean.getCancelUser().getRealName(), "取消时间：", bean.getCancelTime()));

        listAudit.add(new TemplateInfBean(stepList));

        // The audit section gets a null title, unlike the two titled sections.
        TempFoldNewAdapter adapterAudit = new TempFoldNewAdapter(listAudit, null, false, false);
        TempFoldNewAdapter adapterProductInf = new TempFoldNewAdapter(listProductInf, "产品信息", false, false);

        // Hands the three sections to ll in the order order info, products, audit.
        adapter = new TempInfNewAdapter(this, ll, Arrays.asList(new TempInterface[]{adapterOrderInf, adapterProductInf, adapterAudit}));

    }

    /**
     * Runs from the response handler once bean is set, so the list and the page always reflect the
     * latest fetch.
     */
    private void initAdapter() {
        LayoutInflater inflater = LayoutInflater.from(this);
        listProduct = bean.getProductMappings();


        textEntryView = inflater.inflate(R.layout.layout_order_order_inf, null);
        RecyclerView recyclerView = textEntryView.findViewById(R.id.rv);

        // Each row shows the product name on the left, and on the right the ordered count with an
        // arrow drawable.
        adapterProduct = new CommonAdapter<OrderProductMappingDto>(getApplicationContext(), R.layout.item_order_product_list, listProduct) {
            @Override
            protected void convert(ViewHolder holder, OrderProductMappingDto bean, int position) {
                SuperTextView view = holder.getView(R.id.rl);
                view.setLeftString(bean.getProductEntity().getProductName());
                view.setRightString(StringUtils.null2Zero(bean.getOrderCount()));
                Drawable drawableRight = OrderInfActivity.this.getResources().getDrawable(R.mipmap.black_right);
                view.setRightTvDrawableRight(drawableRight);
            }
        };
        recyclerView.setAdapter(adapterProduct);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Called only after textEntryView is ready, since initList embeds it.
        initList();

        adapterProduct.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle b = new Bundle();
                // The position indexes listProduct, the same list the adapter displays.
                b.putSerializable("bean", listProduct.get(position));
                b.putString("status", status);
                IntentUtils.startActivity(OrderInfActivity.this, OrderExtreActivity.class, b);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }


    /**
     * Hides the edit item for statuses 3, 4 and 5 or when the user lacks order edit permission,
     * and sends taps on it to the edit screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        //找到toolbar中的编辑菜单项。
        //然后可以设置menu自身的一些属性什么的。
        MenuItem transition = menu.findItem(R.id.menu_edit);

        if (status.equals("3") || status.equals("5")
                || status.equals("4") || !PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))) {
            transition.setVisible(false);
        }

        //为toolbar设置点击事件。
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        Bundle b = new Bundle();
                        // Passes the whole loaded order object to the edit screen.
                        b.putSerializable("bean", bean);
                        IntentUtils.startActivity(OrderInfActivity.this, OrderEditActivity.class, b);
                        break;
                }
                // Returning false reports the click as not handled by this listener.
                return false;
            }
        });

        return true;
    }


    /**
     * Requests the order by id, both in the URL path and as a parameter, with the token header and
     * fixed paging values page 1 and limit 100.
     */
    public void get() {
        OkHttpUtils.get(NewBaseUrl.order_inf + p_id)
                .headers("token", token)
                .params("page", "1")
                .params("id", p_id)
                .params("limit", "100").execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "异常详情: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                // The code goes to ViewUtil.lagout first, before the success check.
                ViewUtil.lagout(code, getApplicationContext());

                if (code == 0) {
                    // Code 0 parses the order field through JsonExcludeNull and rebuilds the page;
                    // any other code shows the server's msg as an error toast.
                    bean = JsonExcludeNull.parseClassExcludeNull(json.getString("order"), OrderDto.class);
                    initAdapter();
                } else
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
            }

        });

    }


}
