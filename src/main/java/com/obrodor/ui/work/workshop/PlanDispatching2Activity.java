/*
 * Lets the user dispatch one plan by hand to production lines. The plan arrives as a PlanEntity in
 * the intent. The screen shows an editable list of process entries, and each entry holds a nested
 * list of sub-dispatch rows with a line, an operator, a quantity, a capacity and a date range. The
 * outer adapter builds a new inner adapter every time it binds a process row. Picker callbacks and
 * text watchers write user input straight into these entities, so the entity lists are the state
 * that add() later validates and posts as JSON. A response code of 0 closes the screen.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.OperationorderEntity;
import com.obrodor.JavaBean.PlanEntity;
import com.obrodor.JavaBean.SendworkOrderMappingEntity;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.MathUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PlanDispatching2Activity extends ToolBarActivity {

    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_batch_number)
    EditText etBatchNumber;
    @BindView(R.id.et_stove_number)
    EditText etStoveNumber;
    @BindView(R.id.et_sendwork_count)
    EditText etSendworkCount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Adapter over list. list is shared by the adapter, by add(), which reads it, and by
     * onViewClicked, which appends to it.
     */
    CommonAdapter<OperationorderEntity> adapter;
    /**
     * The plan being dispatched. It supplies departmentId, artlineId, id and the demand and
     * dispatch counts used below.
     */
    PlanEntity bean;
    private List<OperationorderEntity> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_dispatching2);
        // Binding must happen before initView, because initView uses lv and etSendworkCount.
        ButterKnife.bind(this);
        initToolBar("手动添加产线派工");
        // Must run before initView, which dereferences bean. The intent therefore has to carry a
        // "bean" extra.
        initIntetnt();
        initView();
    }

    private void initIntetnt() {
        bean = (PlanEntity) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        // Pre-fills the dispatch count with demand minus the count already dispatched, passed
        // through StringUtils.getNumThanZero. For example, demand 100 with 30 dispatched gives
        // "70".
        etSendworkCount.setText(StringUtils.getNumThanZero("" + (bean.getDemandCount() - bean.getPlanCompleteCount().getDispatchCount())));
        initAdapter();
        lv.setAdapter(adapter);
        // Starts with one empty process row. removeOrder refuses to remove the last one.
        list.add(new OperationorderEntity());
        adapter.notifyDataSetChanged();

    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lv.setLayoutManager(manager);
        adapter = new CommonAdapter<OperationorderEntity>(this, R.layout.item_plan_dispatching2, list) {
            @Override
            protected void convert(ViewHolder holder, OperationorderEntity item, final int position) {
                RecyclerView recyclerView = holder.getView(R.id.lv);
                // The delete button removes the row at the position captured when this row was
                // bound.
                holder.getView(R.id.iv_del_order).setOnClickListener(v -> removeOrder(list, position, (CommonAdapter<OperationorderEntity>) lv.getAdapter()));

                // The inner adapter and the add-line button both append to this list, so it must
                // not be null.
                if (item.getSendworkOrderMappingEntity() == null) {
                    item.setSendworkOrderMappingEntity(new ArrayList<>());
                }
                EditText et_name = holder.getView(R.id.et_name);
                et_name.setText(item.getOrderName());
                // Backed directly by this process's mapping list, so each edit in an inner row
                // changes the entity that add() reads. The name shadows the outer adapter field
                // inside this method.
                CommonAdapter<SendworkOrderMappingEntity> adapter = new CommonAdapter<SendworkOrderMappingEntity>(getApplicationContext(), R.layout.item_plan_dispatching_more2, item.getSendworkOrderMappingEntity()) {
                    @Override
                    protected void convert(ViewHolder holder, SendworkOrderMappingEntity item1, int position) {
                        holder.getView(R.id.iv_del).setOnClickListener(v -> remove(item.getSendworkOrderMappingEntity(), position, (CommonAdapter<SendworkOrderMappingEntity>) recyclerView.getAdapter()));
                        // Each line row copies its process's order ids. add() splits these on
                        // commas to detect processes chosen twice.
                        item1.setCompositeOrderIds(item.getCompositeOrderIds());
                        EditText et_belt = holder.getView(R.id.et_belt);
                        EditText et_man = holder.getView(R.id.et_man);
                        EditText et_number = holder.getView(R.id.et_number);
                        EditText et_time = holder.getView(R.id.et_time);
                        EditText et_production_capacity = holder.getView(R.id.et_production_capacity);
                        TextView tv_day = holder.getView(R.id.tv_day);
                        et_time.setText(item1.getSwStartDate() + "~\n" + item1.getSwEndDate());
                        tv_day.setText(MathUtils.ceil(et_number.getText().toString(), et_production_capacity.getText().toString()));
                        item1.setProductionDays(MathUtils.ceil(et_number.getText().toString(), et_production_capacity.getText().toString()));
                        // Line lookup filtered by department and by this process's order ids.
                        // "standardOutput" is requested as an extra value, and the line callback
                        // reads it back as the default capacity.
                        TemplateInfBean tempbelt = new TemplateInfBean(NetworkEnum.BELTLINEBYMUTIORDER);
                        tempbelt.setSearch(false);
                        // Operator lookup filtered by department. It is narrowed to a line once
                        // one is known, here or in the line callback.
                        TemplateInfBean tempman = new TemplateInfBean(NetworkEnum.OPERATOR);
                        tempman.setSearch(false);
                        tempman.getMap().put("departmentId", "" + bean.getDepartmentId());
                        tempbelt.getMap().put("departmentId", "" + bean.getDepartmentId());
                        tempbelt.getMap().put("orderIds", item.getCompositeOrderIds());
                        tempbelt.getList_keys().add("standardOutput");
                        if (item1.getBeltlineId() != null) {
                            tempman.getMap().put("beltlineId", "" + item1.getBeltlineId());
                        }
                        // Views are recycled, so watchers left on them by an earlier bind are
                        // removed first. They are kept in the views' tags further down. Without
                        // this, the setText calls below would push this row's values into another
                        // row's entity.
                        ViewUtil.removeOldWatcher(et_number);
                        ViewUtil.removeOldWatcher(et_production_capacity);
                        et_production_capacity.setText(item1.getProductionCapacity());
                        et_number.setText(item1.getWorkCount() + "");
                        // Recomputes production days after restoring number and capacity. The
                        // result is stored both on the view and on the entity.
                        item1.setProductionDays(MathUtils.ceil(et_number.getText().toString(), et_production_capacity.getText().toString()));
                        tv_day.setText(MathUtils.ceil(et_number.getText().toString(), et_production_capacity.getText().toString()));
                        et_man.setText(item1.getReceiveUserName());
                        et_belt.setText(item1.getBeltlineName());
                        et_belt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.showDialog(PlanDispatching2Activity.this, tempbelt, new DefaultAcitonCallback() {
                                    @Override
                                    public void run(ItemListBean bean, Dialog dialog) {
                                        // A new line invalidates the operator, because the
                                        // operator list depends on the line. The operator is
                                        // therefore cleared on the entity and on the view.
                                        item1.setReceiveUserName(null);
                                        item1.setReceiveUserId(null);
                                        et_man.setText(null);
                                        et_belt.setText(bean.getName());
                                        // Uses the first extra value of the chosen line as the
                                        // capacity. This setText also fires capacityWatcher, which
                                        // recomputes the days.
                                        et_production_capacity.setText((CharSequence) bean.getList_get().get(0));
                                        item1.setProductionCapacity(bean.getList_get().get(0));    //默认选择第一个产能
                                        item1.setBeltlineName(bean.getName());
                                        item1.setBeltlineId(Long.valueOf(bean.getID()));
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        // Later operator lookups for this row are filtered by the
                                        // newly chosen line.
                                        tempman.getMap().put("beltlineId", bean.getID());
                                    }
                                });
                            }
                        });
                        et_man.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Operators are looked up per line, so a line has to be chosen
                                // first.
                                if (StringUtils.isEmpty(item1.getBeltlineId())) {
                                    ToastUtil.error(getApplicationContext(), "请先选择产线");
                                    return;
                                }
                                DialogUtils.showDialog(PlanDispatching2Activity.this, tempman, new DefaultAcitonCallback() {
                                    @Override
                                    public void run(ItemListBean bean, Dialog dialog) {
                                        et_man.setText(bean.getName());
                                        item1.setReceiveUserName(bean.getName());
                                        item1.setReceiveUserId(Long.valueOf(bean.getID()));
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        });
                        et_time.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Opens a two-date picker seeded with the row's current range in
                                // yyyy-MM-dd. The result is stored on the entity and shown as
                                // "start~" and "end" on two lines.
                                PickerUtils.selectTwoDateTime(PlanDispatching2Activity.this, item1.getSwStartDate(), item1.getSwEndDate(), true, "yyyy-MM-dd", new PickerUtils.OnTwoAfterSelectedListener() {

                                    @Override
                                    public void afterSelected(String startTime, String endTime) {
                                        item1.setSwStartDate(startTime);
                                        item1.setSwEndDate(endTime);
                                        et_time.setText(
                                                item1.getSwStartDate() + "~\n" + item1.getSwEndDate());
                                    }
                                });
                            }
                        });
                        TextWatcher numberWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Empty text is stored as 0. add() rejects a 0 count, so a cleared
                                // field blocks submission.
                                if (!StringUtils.isEmpty(et_number.getText().toString())) {
                                    item1.setWorkCount(Long.valueOf(et_number.getText().toString()));
                                } else {
                                    item1.setWorkCount(0l);
                                }
                                tv_day.setText(MathUtils.ceil(et_number.getText().toString(), et_production_capacity.getText().toString()));
                                item1.setProductionDays(MathUtils.ceil(et_number.getText().toString(), et_production_capacity.getText().toString()));

                            }
                        };
                        et_number.addTextChangedListener(numberWatcher);
                        // The watcher is stored under the view's own id so the next bind of this
                        // recycled view can find and remove it.
                        et_number.setTag(R.id.et_number, numberWatcher);
                        TextWatcher capacityWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                item1.setProductionCapacity(et_production_capacity.getText().toString());
                                tv_day.setText(MathUtils.ceil(et_number.getText().toString(), et_production_capacity.getText().toString()));
                                item1.setProductionDays(MathUtils.ceil(et_number.getText().toString(), et_production_capacity.getText().toString()));
                            }
                        };
                        // Capacity edits update the entity and recompute the days, in the same way
                        // the number watcher does.
                        et_production_capacity.addTextChangedListener(capacityWatcher);
                        et_production_capacity.setTag(R.id.et_production_capacity, capacityWatcher);
                    }

                };
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                adapter.notifyDataSetChanged();
                holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Line rows copy the process's order ids, and the line lookup filters by
                        // them. A process must therefore be chosen before a row is added.
                        if (StringUtils.isEmpty(item.getCompositeOrderIds())) {
                            ToastUtil.error(getApplicationContext(), "请先选择工序");
                            return;
                        }
                        // New rows start at 0, so add() refuses submission until a quantity is
                        // typed.
                        SendworkOrderMappingEntity bean = new SendworkOrderMappingEntity();
                        bean.setWorkCount(0l);
                        item.getSendworkOrderMappingEntity().add(bean);
                        adapter.notifyItemInserted(item.getSendworkOrderMappingEntity().size() - 1);
                    }
                });

                //工序条目选择
                TemplateInfBean provideTemplate = new TemplateInfBean(NetworkEnum.ORDER);
                provideTemplate.setSearch(false);
                // The process lookup is limited to the plan's artline. A null id becomes an empty
                // string.
                provideTemplate.getMap().put("artlineId",StringUtils.null2Empty(bean.getArtlineId()));
                et_name.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Multi-select dialog seeded with the current name. The chosen ID becomes
                        // compositeOrderIds, which add() splits on commas.
                        DialogUtils.showMutiDialog(PlanDispatching2Activity.this, et_name.getText().toString(), provideTemplate, new DefaultAcitonCallback() {
                            @Override
                            public void run(ItemListBean bean, Dialog dialog) {
                                // Changing the process drops all line rows, because they carried
                                // the old order ids. It then adds one fresh row with count 0.
                                item.getSendworkOrderMappingEntity().clear();
                                et_name.setText(bean.getName());
                                item.setOrderName(bean.getName());
                                item.setCompositeOrderIds(bean.getID());
                                SendworkOrderMappingEntity bean0 = new SendworkOrderMappingEntity();
                                bean0.setWorkCount(0l);
                                item.getSendworkOrderMappingEntity().add(bean0);
                                // Refreshes the inner adapter for this process, not the outer
                                // list.
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }

        };
    }

    /**
     * Removes one line row from a process but never its last one. Every process thus keeps at
     * least one line row while it is on screen.
     */
    private void remove(List<SendworkOrderMappingEntity> list, int position, CommonAdapter<SendworkOrderMappingEntity> adapter) {
        if (list.size() == 1) {
            ToastUtil.makeText(getApplicationContext(), "所有工序至少需要一条产线");
            return;
        }
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes a process row but never the last one, so the screen always shows at least one
     * process.
     */
    private void removeOrder(List<OperationorderEntity> list, int position, CommonAdapter<OperationorderEntity> adapter) {
        if (list.size() == 1) {
            ToastUtil.makeText(getApplicationContext(), "至少需要一个工序");
            return;
        }
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // The finish menu item triggers add(). Returning false leaves the event unconsumed here.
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
     * Validates every process and line row, collects all line rows into one list, and posts the
     * plan dispatch. The first failed check shows an error and returns without sending anything.
     */
    public void add() {
        List<SendworkOrderMappingEntity> mappings = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        Map<String, String> weiyi = new HashMap<>();
        int allorder = 0;
        int orderScope = 0;
        //所有派工订单去重
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getSendworkOrderMappingEntity() == null) {
                list.get(j).setSendworkOrderMappingEntity(new ArrayList<>());
            }
            // allorder counts line rows across all processes. After the loop it detects the case
            // where no process has any row.
            allorder += list.get(j).getSendworkOrderMappingEntity().size();
            weiyi.clear();
            //一条派工订单
            for (int i = 0; i < list.get(j).getSendworkOrderMappingEntity().size(); i++) {
                SendworkOrderMappingEntity bean0 = list.get(j).getSendworkOrderMappingEntity().get(i);
                String[] arr = bean0.getCompositeOrderIds().split(",");
                // All rows of a process share the same order ids, so only the first row's ids are
                // counted. orderScope sums the id counts, while map keeps the distinct ids.
                if (i == 0) {   //第一个元素表示第一个条工序或复合工序
                    orderScope += arr.length;
                    for(String s:arr){
                        map.put(s,s);
                    }
                }
                // equals on a Long constant means a null count does not throw here. Only an
                // explicit 0 is rejected.
                if (Long.valueOf(0l).equals(bean0.getWorkCount())) {
                    ToastUtil.error(getApplicationContext(), "子派工单派工数量不得为0或空");
                    return;
                }
                if (bean0.getBeltlineId() == null) {
                    ToastUtil.error(getApplicationContext(), "必须选择产线");
                    return;
                }
                if (bean0.getReceiveUserId() == null) {
                    ToastUtil.error(getApplicationContext(), "必须选择操作工");
                    return;
                }
                weiyi.put(bean0.getBeltlineId() + "," + bean0.getReceiveUserId(), bean0.getBeltlineId() + "," + bean0.getReceiveUserId());
                mappings.add(bean0);

            }
            if (weiyi.size() != list.get(j).getSendworkOrderMappingEntity().size()) {
                ToastUtil.error(getApplicationContext(), "操作工不得重复");
                return;
            }

        }
        // Finds an order id used by more than one process. For example, process A with "1,2" and
        // process B with "2" give an orderScope of 3 against 2 distinct ids, so the
        // duplicate-process error is shown.
        if (orderScope != map.size()) {
            ToastUtil.error(getApplicationContext(), "工序不得重复");
            return;
        }
        if (allorder == 0) {
            ToastUtil.error(getApplicationContext(), "所有工序至少需要一条产线,请添加后重试");
            return;
        }
        // The top-level dispatch count is checked only after every row has passed.
        if (StringUtils.isZero(etSendworkCount.getText().toString())) {
            ToastUtil.error(getApplicationContext(), "派工数量不得为0或空");
            return;
        }
        ToastUtil.print(mappings.toString());
        for (SendworkOrderMappingEntity bean0 : mappings) {
            ToastUtil.print("名称" + bean0.getBeltlineName() + "产线" + bean0.getBeltlineId());
        }

        // dispatchType is sent as "2". Batch and stove numbers are sent as typed and may be empty.
        // The mappings list is serialized with the entities as they are.
        Map<String, Object> params = new HashMap<>();
        params.put("artlineId", "" + bean.getArtlineId());
        params.put("dispatchType", "2");
        params.put("planId", bean.getId());
        params.put("sendworkCount", etSendworkCount.getText().toString());
        params.put("mappings", mappings);
        params.put("batchNumber", etBatchNumber.getText().toString());
        params.put("stoveNumber", etStoveNumber.getText().toString());
        String json = JsonUtils.obj2JsonString(params);
        // Sent as a JSON body with the token field the activity inherits.
        OkHttpUtils.post(NewBaseUrl.workshop_plan_sendworkorder_save)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", this.getClass().toString() + s);
                        JSONObject ret = JSON.parseObject(s);
                        int code = ret.getInteger("code");
                        // ViewUtil.lagout is given the code before the success branch, for both
                        // outcomes.
                        ViewUtil.lagout(code, getApplicationContext());
                        // Code 0 means success: the server message is shown and the screen closes.
                        // Any other code shows the message as an error and keeps the form open.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), ret.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), ret.getString("msg"));
                        }
                    }
                });
    }

    /**
     * The view binding wires these three views to this handler through debouncing click listeners.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                ViewUtil.getDate(this, tvStartTime);
                break;
            case R.id.tv_end_time:
                ViewUtil.getDate(this, tvEndTime);
                break;
            case R.id.iv_add:
                //增加工序信息
                list.add(new OperationorderEntity());
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
