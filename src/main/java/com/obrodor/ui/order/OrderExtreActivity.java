/*
 * Shows the details of one product line within an order, taken from the Serializable "bean" extra,
 * as foldable sections inside the bound container ll. When the "status" extra is "0" or "1", only
 * the delivery section is built, straight away and with no network call. For any other status,
 * initView sends two requests, one for workshop plans and one for stock-movement records. The
 * storage response builds its adapter and then calls initList, which lays out three sections:
 * delivery, plan and storage. Tapping a plan number fetches that plan's dispatch orders and shows
 * them in a dialog, with a nested list of sub-orders under each order.
 */
package com.obrodor.ui.order;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.OrderProductMappingDto;
import com.obrodor.JavaBean.OrderProductMappingInfoDto;
import com.obrodor.JavaBean.PlanEntity;
import com.obrodor.JavaBean.SendworkOrderMappingEntity;
import com.obrodor.JavaBean.SendworkorderEntity;
import com.obrodor.JavaBean.StorageOperateOrderDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.goods.GoodsFinishActivity;
import com.obrodor.ui.work.workshop.PlanActivity;
import com.obrodor.widget.CustomProgressBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Writes p_id, status and baseEnum and reads token, none of which is declared here, so all four
 * are inherited from ToolBarActivity or one of its ancestors.
 */
public class OrderExtreActivity extends ToolBarActivity {

    /**
     * The container that TempInfNewAdapter fills with the sections; ButterKnife.bind in onCreate
     * assigns it, so it is null before that call.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Set once in initIntent and then used without null checks in initView, initList and every
     * request, so the starting screen must put it under "bean".
     */
    OrderProductMappingDto dto;
    Camera camera;
    PlanEntity bean;
    /**
     * Both lists live inside inflated section views rather than in the activity layout, so they
     * are reached through storageView and planView.
     */
    RecyclerView rvStorage;
    RecyclerView rvPlan;
    /**
     * Inflated once in initView and then reused on every initList call rather than inflated again.
     */
    View storageView;
    View submitView;
    View planView;
    /**
     * The plan and storage adapters are built at most once, because each init method returns early
     * when one already exists; the dispatch adapter is rebuilt for every dialog.
     */
    CommonAdapter<PlanEntity> adapterPlan;
    CommonAdapter<StorageOperateOrderDto> adapterStorage;
    CommonAdapter<SendworkorderEntity> adapterSendWork;
    /**
     * Each network callback swaps in a new list before building the matching adapter, and that
     * adapter keeps the list instance it was given when it was created.
     */
    List<PlanEntity> listPlan = new ArrayList<>();
    List<StorageOperateOrderDto> listStorage = new ArrayList<>();
    List<SendworkorderEntity> listSendWork = new ArrayList<>();


    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Replaced on every initList call, with the section list chosen by status.
     */
    private TempInfNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initIntent must run before initView, since initView reads dto for the toolbar title and
        // the requests.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initIntent() {
        dto = (OrderProductMappingDto) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        // status is compared with equals below and again in initList, so the extra has to be
        // present.
        p_id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        baseEnum = BaseEnum.ORDER;
        initToolBar(dto.getProductEntity().getProductName());
        LayoutInflater inflater = LayoutInflater.from(this);
        //初始化出入库界面
        storageView = inflater.inflate(R.layout.layout_order_order_inf, null);
        rvStorage = (RecyclerView) storageView.findViewById(R.id.rv);
        //初始化车间计划
        planView = inflater.inflate(R.layout.layout_rv, null);
        //初始化提交界面
        submitView = inflater.inflate(R.layout.layout_order_extre_submit, null);
        rvPlan = (RecyclerView) planView.findViewById(R.id.rv);
        // Only statuses "0" and "1" build the screen here; for the others nothing goes into ll
        // until the storage response reaches initStorageAdapter, which then calls initList.
        if (status.equals("0") || status.equals("1")) {
            initList();
        }else {
            getPlan();
            getStorage();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initList() {
        // Clears the container first so that a repeated call does not stack a second set of
        // sections on top of the first.
        ll.removeAllViews();
        // This local list hides the field of the same name; the field is left untouched.
        List<TemplateInfBean> list = new ArrayList<>();
        //初始化提交界面
        CustomProgressBar pbIn = (CustomProgressBar) submitView.findViewById(R.id.pb_in);
        CustomProgressBar pbOut = (CustomProgressBar) submitView.findViewById(R.id.pb_out);
        TextView tv1 = (TextView) submitView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) submitView.findViewById(R.id.tv2);
        TextView tv3 = (TextView) submitView.findViewById(R.id.tv3);
        TextView tv4 = (TextView) submitView.findViewById(R.id.tv4);
        pbIn.setProgressPlan(dto.getInPercent());
        pbOut.setProgressPlan(dto.getOutPercent());
        // All four click listeners below write into this one Bundle; each click sets "status" and
        // the id keys again before starting its screen.
        Bundle bundle = new Bundle();
        tv1.setText("订单数量：" + StringUtils.null2Zero(dto.getOrderCount()));
        tv2.setText("锁定数量：" + StringUtils.null2Zero(dto.getLockedCount()));
        tv3.setText("入库数量：" + StringUtils.null2Zero(dto.getInCount()));
        tv4.setText("出库数量：" + StringUtils.null2Zero(dto.getOutCount()));
        // The order-count line opens PlanActivity with status "1", the product name under "key"
        // and the order id; the locked, inbound and outbound lines open GoodsFinishActivity with
        // status "5", "2" and "4" respectively, plus the product and order ids.
        tv1.setOnClickListener(v -> {
            bundle.putString("key", dto.getProductEntity().getProductName());
            bundle.putString("productOrderId", StringUtils.null2Empty(dto.getOrderId()));
            bundle.putString("status", "1");
            IntentUtils.startActivity(OrderExtreActivity.this, PlanActivity.class, bundle);
        });
        tv2.setOnClickListener(v -> {
            bundle.putString("status", "5");
            bundle.putString("productId", StringUtils.null2Empty(dto.getProductId()));
            bundle.putString("productOrderId", StringUtils.null2Empty(dto.getOrderId()));
            IntentUtils.startActivity(OrderExtreActivity.this, GoodsFinishActivity.class, bundle);
        });
        tv3.setOnClickListener(v -> {
            bundle.putString("status", "2");
            bundle.putString("productId", StringUtils.null2Empty(dto.getProductId()));
            bundle.putString("productOrderId", StringUtils.null2Empty(dto.getOrderId()));
            IntentUtils.startActivity(OrderExtreActivity.this, GoodsFinishActivity.class, bundle);
        });
        tv4.setOnClickListener(v -> {
            bundle.putString("status", "4");
            bundle.putString("productId", StringUtils.null2Empty(dto.getProductId()));
            bundle.putString("productOrderId", StringUtils.null2Empty(dto.getOrderId()));
            IntentUtils.startActivity(OrderExtreActivity.this, GoodsFinishActivity.class, bundle);
        });
        // The first row of the delivery section is submitView itself, followed by one row per
        // delivery entry, so two delivery entries give three rows.
        list.add(new TemplateInfBean(submitView, false));
        if (dto.getProductMappingInfos() != null) {
            // Inside the loop body, dto refers to the delivery entry, not the field; the header
            // expression still reads the field, because the loop variable is only in scope within
            // the body.
            for (OrderProductMappingInfoDto dto : dto.getProductMappingInfos()) {
                list.add(new TemplateInfBean("交货日期:" + dto.getDeliveryDate(), "数量:" + dto.getDeliveryCount()));
            }
        }
        // The plan and storage sections are built on every call, but they are only handed over
        // when status is something other than "0" or "1".
        TempFoldNewAdapter adapterInf = new TempFoldNewAdapter(list, "交货信息", false, false);
        List<TemplateInfBean> list1 = new ArrayList<>();
        list1.add(new TemplateInfBean(planView, false));
        TempFoldNewAdapter adapterPlan = new TempFoldNewAdapter(list1, "车间计划", false, false);
        List<TemplateInfBean> list2 = new ArrayList<>();
        list2.add(new TemplateInfBean(storageView, false));
        TempFoldNewAdapter adapterStorage = new TempFoldNewAdapter(list2, "出入库记录", false, false);
        if (status.equals("0") || status.equals("1")) {
            // Sections are shown in list order: delivery only for statuses "0" and "1", otherwise
            // delivery, then plan, then storage.
            adapter = new TempInfNewAdapter(this, ll, Arrays.asList(adapterInf));
        } else {
            adapter = new TempInfNewAdapter(this, ll, Arrays.asList(adapterInf, adapterPlan, adapterStorage));
        }
    }

    private void initPlanAdapter() {
        // This is reached once per plan response; once the adapter exists it stays bound to the
        // list from the first response.
        if (adapterPlan != null) return;
        adapterPlan = new CommonAdapter<PlanEntity>(getApplicationContext(),
                R.layout.item_order_plan_list, listPlan
        ) {
            @Override
            protected void convert(ViewHolder holder, PlanEntity bean, int position) {

                SuperButton sb = holder.getView(R.id.sb_status);
                TextView tvPlanId = holder.getView(R.id.tv_plan_id);
                TextView tvNum = holder.getView(R.id.tv_num);
                // Tapping the plan number asks the server for that plan's dispatch orders and
                // opens the dialog once they arrive.
                tvPlanId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPlanByOrderId(bean);
                    }
                });
                // setFlags replaces the paint's entire flag set with the underline flag, which is
                // why anti-aliasing is switched back on on the next line.
                tvPlanId.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvPlanId.getPaint().setAntiAlias(true);
                tvPlanId.setText(bean.getPlanNum());
                // Audit status takes priority: a plan awaiting audit ("0") is labelled pending in
                // orange whatever its plan status is, and plan status "0" (in progress, green) or
                // "2" (finished, grey) is only checked once the audit status is something else.
                if (bean.getAuditStatus().equals("0")) {
                    sb.setText("待审核");
                    sb.setTextColor(getResources().getColor(R.color.measure_text_orange));
                    sb.setShapeStrokeColor(getResources().getColor(R.color.measure_text_orange));
                } else if (bean.getPlanStatus().equals("0")) {
                    sb.setText("进行中");
                    sb.setTextColor(getResources().getColor(R.color.measure_text_green));
                    sb.setShapeStrokeColor(getResources().getColor(R.color.measure_text_green));
                } else if (bean.getPlanStatus().equals("2")) {
                    sb.setText("已完工");
                    sb.setTextColor(getResources().getColor(R.color.black66));
                    sb.setShapeStrokeColor(getResources().getColor(R.color.black66));
                }
                sb.setUseShape();
                // Shows demand / dispatched / completed / qualified counts; for example, demand
                // 100, dispatched 80, completed 50 and qualified 48 give "100 / 80 / 50 / 48".
                // Only the first two values go through null2Zero.
                tvNum.setText(StringUtils.null2Zero(bean.getDemandCount()) + " / " + StringUtils.null2Zero(bean.getPlanCompleteCount().getDispatchCount()) + " / " + bean.getPlanCompleteCount().getCompletedCount() + " / " + bean.getPlanCompleteCount().getQualifiedCount());
            }
        };
        rvPlan.setAdapter(adapterPlan);
        rvPlan.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initStorageAdapter() {
        // Built at most once; the first storage response also triggers the section layout through
        // the initList call at the end.
        if (adapterStorage != null) return;
        adapterStorage = new CommonAdapter<StorageOperateOrderDto>(getApplicationContext(),
                R.layout.item_order_storage_list, listStorage
        ) {

            @Override
            protected void convert(ViewHolder holder, StorageOperateOrderDto bean, int position) {

                TextView tv_status = holder.getView(R.id.tv_status);
                ImageView iv_status = holder.getView(R.id.iv_status);
                TextView tv_date = holder.getView(R.id.tv_date);
                tv_status.setText(bean.getOperateTypeName());
                SuperTextView rl1 = holder.getView(R.id.rl1);
                SuperTextView rl2 = holder.getView(R.id.rl2);
                SuperTextView rl3 = holder.getView(R.id.rl3);
                SuperTextView rl4 = holder.getView(R.id.rl4);
                // Outbound types show the out time, out count, out user and origin location;
                // inbound types show the in time, in count, in user and destination location. The
                // remaining per-type differences are the icon and the colour.
                switch (bean.getOperateTypeName()) {
                    case "订单出库":
                        iv_status.setImageResource(R.drawable.circle_location_green);
                        tv_status.setTextColor(getResources().getColor(R.color.location_green));
                        tv_date.setText(bean.getOutLocationTime());
                        rl1.setLeftString("出库数量:");
                        rl1.setRightString(bean.getOutProductCount()+"");
                        rl2.setLeftString("出库人:");
                        rl2.setRightString(bean.getOutLocationUserName());
                        rl3.setLeftString("库位:");
                        rl3.setRightString(bean.getOriginLocationName());
                        // Holders are recycled, so every case that has no second location hides
                        // rl4 explicitly; otherwise a row last bound as a transfer would keep
                        // showing it.
                        rl4.setVisibility(View.GONE);
                        break;
                    case "入库修正":
                        iv_status.setImageDrawable(getResources().getDrawable(R.drawable.circle_location_yellow));
                        tv_status.setTextColor(getResources().getColor(R.color.location_yellow));
                        tv_date.setText(bean.getInLocationTime());
                        rl1.setLeftString("入库数量:");
                        rl1.setRightString(bean.getInProductCount() + "");
                        rl2.setLeftString("入库人:");
                        rl2.setRightString(bean.getInLocationUserName());
                        rl3.setLeftString("库位:");
                        rl3.setRightString(bean.getDistLocationName());
                        rl4.setVisibility(View.GONE);
                        break;
                    case "订单入库":
                        iv_status.setImageDrawable(getResources().getDrawable(R.drawable.circle_location_green));
                        tv_status.setTextColor(getResources().getColor(R.color.location_green));
                        tv_date.setText(bean.getInLocationTime());
                        rl1.setLeftString("入库数量:");
                        rl1.setRightString(bean.getInProductCount() + "");
                        rl2.setLeftString("入库人:");
                        rl2.setRightString(bean.getInLocationUserName());
                        rl3.setLeftString("库位:");
                        rl3.setRightString(bean.getDistLocationName());
                        rl4.setVisibility(View.GONE);
                        break;
                    case "非订单入库":
                        iv_status.setImageResource(R.drawable.circle_location_blue);
                        tv_status.setTextColor(getResources().getColor(R.color.location_blue));
                        tv_date.setText(bean.getInLocationTime());
                        rl1.setLeftString("入库数量:");
                        rl1.setRightString(bean.getInProductCount() + "");
                        rl2.setLeftString("入库人:");
                        rl2.setRightString(bean.getInLocationUserName());
                        rl3.setLeftString("库位:");
                        rl3.setRightString(bean.getDistLocationName());
                        rl4.setVisibility(View.GONE);
                        break;
                    case "锁定-入库":
                        iv_status.setImageResource(R.drawable.circle_location_grey);
                        tv_date.setText(bean.getInLocationTime());
                        tv_status.setTextColor(getResources().getColor(R.color.location_grey));
                        rl1.setLeftString("入库数量:");
                        rl1.setRightString(bean.getInProductCount() + "");
                        rl2.setLeftString("入库人:");
                        rl2.setRightString(bean.getInLocationUserName());
                        rl3.setLeftString("库位:");
                        rl3.setRightString(bean.getDistLocationName());
                        rl4.setVisibility(View.GONE);
                        break;
                    case "锁定-出库":
                        iv_status.setImageDrawable(getResources().getDrawable(R.drawable.circle_location_grey));
                        tv_status.setTextColor(getResources().getColor(R.color.location_grey));
                        tv_date.setText(bean.getOutLocationTime());
                        rl1.setLeftString("出库数量:");
                        rl1.setRightString(bean.getOutProductCount()+"");
                        rl2.setLeftString("出库人:");
                        rl2.setRightString(bean.getOutLocationUserName());
                        rl3.setLeftString("库位:");
                        rl3.setRightString(bean.getOriginLocationName());
                        rl4.setVisibility(View.GONE);
                        break;
                    // Both transfer types fill rl3 with the source (origin) location and rl4 with
                    // the destination location, and they differ only in whether the in or out
                    // time, count and user are used.
                    case "移库-入库":
                        iv_status.setImageDrawable(getResources().getDrawable(R.drawable.circle_location_orange));
                        tv_status.setTextColor(getResources().getColor(R.color.location_orange));
                        tv_date.setText(bean.getInLocationTime());
                        rl1.setLeftString("入库数量:");
                        rl1.setRightString(bean.getInProductCount()+ "");
                        rl2.setLeftString("入库人:");
                        rl2.setRightString(bean.getInLocationUserName());
                        rl3.setLeftString("源库位:");
                        rl3.setRightString(bean.getOriginLocationName());
                        rl4.setLeftString("目的库位:");
                        rl4.setRightString(bean.getDistLocationName());
                        // The visibility is reset explicitly because a recycled holder may have
                        // had rl4 hidden by one of the other cases.
                        rl4.setVisibility(View.VISIBLE);
                        break;
                    case "移库-出库":
                        iv_status.setImageDrawable(getResources().getDrawable(R.drawable.circle_location_orange));
                        tv_status.setTextColor(getResources().getColor(R.color.location_orange));
                        tv_date.setText(bean.getOutLocationTime());
                        rl1.setLeftString("出库数量:");
                        rl1.setRightString(bean.getOutProductCount()+ "");
                        rl2.setLeftString("出库人:");
                        rl2.setRightString(bean.getOutLocationUserName());
                        rl3.setLeftString("源库位:");
                        rl3.setRightString(bean.getOriginLocationName());
                        rl4.setLeftString("目的库位:");
                        rl4.setRightString(bean.getDistLocationName());
                        rl4.setVisibility(View.VISIBLE);
                        break;
                    case "出库修正":
                        iv_status.setImageDrawable(getResources().getDrawable(R.drawable.circle_location_yellow));
                        tv_status.setTextColor(getResources().getColor(R.color.location_yellow));
                        tv_date.setText(bean.getOutLocationTime());
                        rl1.setLeftString("出库数量:");
                        rl1.setRightString(bean.getOutProductCount()+ "");
                        rl2.setLeftString("出库人:");
                        rl2.setRightString(bean.getOutLocationUserName());
                        rl3.setLeftString("库位:");
                        rl3.setRightString(bean.getOriginLocationName());
                        rl4.setVisibility(View.GONE);
                        break;
                    case "试用出库":
                        iv_status.setImageDrawable(getResources().getDrawable(R.drawable.circle_location_blue));
                        tv_status.setTextColor(getResources().getColor(R.color.location_blue));
                        tv_date.setText(bean.getOutLocationTime());
                        rl1.setLeftString("出库数量:");
                        rl1.setRightString(bean.getOutProductCount()+"");
                        rl2.setLeftString("出库人:");
                        rl2.setRightString(bean.getOutLocationUserName());
                        rl3.setLeftString("库位:");
                        rl3.setRightString(bean.getOriginLocationName());
                        rl4.setVisibility(View.GONE);
                        break;
                    case "损毁报废":
                        iv_status.setImageDrawable(getResources().getDrawable(R.drawable.circle_location_red));
                        tv_status.setTextColor(getResources().getColor(R.color.location_red));
                        tv_date.setText(bean.getOutLocationTime());
                        rl1.setLeftString("出库数量:");
                        rl1.setRightString(bean.getOutProductCount()+"");
                        rl2.setLeftString("出库人:");
                        rl2.setRightString(bean.getOutLocationUserName());
                        rl3.setLeftString("库位:");
                        rl3.setRightString(bean.getOriginLocationName());
                        rl4.setVisibility(View.GONE);
                        break;
                }
            }
        };
        rvStorage.setAdapter(adapterStorage);
        rvStorage.setLayoutManager(new LinearLayoutManager(this));
        adapterStorage.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Runs after rvStorage has its adapter, and for statuses other than "0" and "1" this is
        // the point where the three sections first appear in ll.
        initList();
    }


    private void initSendWorkAdapter(RecyclerView recyclerView) {
        // A new adapter is made for each dialog, over whatever listSendWork holds at that moment,
        // and attached to the recycler view passed in from the dialog layout.
        adapterSendWork = new CommonAdapter<SendworkorderEntity>(getApplicationContext(),
                R.layout.item_order_sendwork_list, listSendWork
        ) {
            @Override
            protected void convert(ViewHolder holder, SendworkorderEntity bean, int position) {
                TextView tvNum = holder.getView(R.id.tv_num);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvStatus = holder.getView(R.id.tv_status);
                RecyclerView rvChild = holder.getView(R.id.rv_child);
                tvTitle.setText("派工单号:" + bean.getSendworkCode());
                StringBuilder sb = new StringBuilder();
                // The constant-first equals keeps these checks from throwing on a null status.
                // Audit "0" means pending, then order status "0" means in progress and "1" means
                // paused, and any other order status, null included, is labelled as ended.
                if ("0".equals(bean.getAuditStatus())) {
                    tvStatus.setText("待审核");
                } else if ("0".equals(bean.getOrderStatus())) {
                    tvStatus.setText("进行中");
                } else if ("1".equals(bean.getOrderStatus())) {
                    tvStatus.setText("已暂停");
                } else {
                    tvStatus.setText("已结束");
                }
                // Shows dispatched / completed / gathered / qualified counts, for example
                // "20/15/12/10"; only the first two go through null2Zero.
                tvNum.setText(sb.append(StringUtils.null2Zero(bean.getSendworkStaticsCount().getSendworkCount())).append("/").append(StringUtils.null2Zero(bean.getSendworkStaticsCount().getCompletedCount())).append("/").append(bean.getSendworkStaticsCount().getGatherCount()).append("/").append(bean.getSendworkStaticsCount().getQualifiedCount()).toString());
                // A new child adapter over the dispatch order's sub-orders is set on every bind,
                // so each row's nested list always matches its current item.
                rvChild.setAdapter(new CommonAdapter<SendworkOrderMappingEntity>(getApplicationContext(),
                        R.layout.item_order_sendwork_child, bean.getSendworkOrderMappings()
                ) {

                    @Override
                    protected void convert(ViewHolder holder, SendworkOrderMappingEntity entity, int position) {
                        TextView tvNum = holder.getView(R.id.tv_num);
                        TextView tvTitle = holder.getView(R.id.tv_title);
                        TextView tvBelt = holder.getView(R.id.tv_belt);
                        TextView tvMan = holder.getView(R.id.tv_man);
                        tvTitle.setText("子派工单号:" + entity.getMappingNum());
                        // The child counts come from the sub-order's received-count object and
                        // follow the same dispatched / completed / gathered / qualified order as
                        // the parent row.
                        tvNum.setText(StringUtils.null2Zero(StringUtils.null2Zero(entity.getArleadyReceiveSendworkOrderCount().getSendworkCount())) + "/" + entity.getArleadyReceiveSendworkOrderCount().getCompletedCount() + "/" + entity.getArleadyReceiveSendworkOrderCount().getGatherCount() + "/" + entity.getArleadyReceiveSendworkOrderCount().getQualifiedCount());
                        tvBelt.setText("产线名称:" + StringUtils.null2无(entity.getBeltlineEntity().getBeltlineName()));
                        // Any exception here, such as from a null receiving user, is only printed.
                        // The operator line then shows the empty-value text.
                        try {
                            tvMan.setText("操作工:" + StringUtils.null2无(entity.getReceiveUser().getRealName()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            tvMan.setText("操作工:" + StringUtils.null2无((String) null));
                        }
                    }
                });
                rvChild.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            }
        };
        recyclerView.setAdapter(adapterSendWork);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void getPlan() {
        // Sends an asynchronous GET carrying the token header plus the product and order ids, and
        // the result is handled in the callback, so its response can arrive before or after the
        // storage response.
        OkHttpUtils.get(NewBaseUrl.order_getPlanByOrderId)
                .headers("token", token)
                .params("productId", dto.getProductId().toString())
                .params("orderId", dto.getOrderId().toString())
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "车间计划详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int errorCode = jsonObject.getInteger("code");
                        // ViewUtil.lagout receives every response code, successes included, before
                        // the success check.
                        ViewUtil.lagout(errorCode, OrderExtreActivity.this.getApplicationContext());
                        if (errorCode == 0) {
                            // A zero code parses the "data" array, drops nulls through
                            // JsonExcludeNull, and only then builds the plan adapter over the new
                            // list.
                            listPlan = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("data"), PlanEntity.class));
                            initPlanAdapter();
                        } else
                            ToastUtil.error(OrderExtreActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                    }
                });
    }

    public void getStorage() {
        OkHttpUtils.get(NewBaseUrl.order_listOperateOrder)
                .headers("token", token)
                .params("orderId", dto.getOrderId().toString())
                .params("productId", dto.getProductId().toString())
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "出入库详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int errorCode = jsonObject.getInteger("code");
                        ViewUtil.lagout(errorCode, OrderExtreActivity.this.getApplicationContext());
                        if (errorCode == 0) {
                            // Storage records are read from the "list" key, while the plan and
                            // dispatch responses use "data".
                            listStorage = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), StorageOperateOrderDto.class));
                            initStorageAdapter();
                        } else
                            ToastUtil.error(OrderExtreActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                    }
                });
    }

    public void getPlanByOrderId(PlanEntity bean) {
        // The plan id is appended to the URL path instead of being sent as a query parameter.
        OkHttpUtils.get(NewBaseUrl.order_querySendworkOrderByPlanId + bean.getId())
                .headers("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "计划单号详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int errorCode = jsonObject.getInteger("code");
                        ViewUtil.lagout(errorCode, OrderExtreActivity.this.getApplicationContext());
                        if (errorCode == 0) {
                            // listSendWork must be replaced before showDialog runs, because the
                            // adapter built there captures the list instance at that moment.
                            listSendWork = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("data"), SendworkorderEntity.class));
                            showDialog(bean);
                        } else
                            ToastUtil.error(OrderExtreActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                    }
                });
    }

    private void showDialog(PlanEntity bean) {
        // A fresh dialog view is inflated for each tap, so every dialog gets its own recycler view
        // and adapter.
        View sendworkView = LayoutInflater.from(this).inflate(R.layout.dialog_order_extre, null);
        initSendWorkAdapter((RecyclerView) sendworkView.findViewById(R.id.rv));
        // The title has two lines, department name and process route. With a null listener the OK
        // button simply dismisses the dialog, and setCancelable(true) also lets back or an outside
        // tap close it.
        new AlertDialog.Builder(this)
                .setTitle("部门名称：" + StringUtils.null2无(bean.getDepartmentEntity().getDepartmentName()) + "\n" + "工艺线路：" + StringUtils.null2无(bean.getOperationArtlineEntity().getArtlineName()))
                .setView(sendworkView)
                .setPositiveButton("确定", null)
                .setCancelable(true)
                .create().show();
    }
}
