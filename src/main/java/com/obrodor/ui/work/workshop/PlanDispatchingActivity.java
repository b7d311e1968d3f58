/*
 * Lets a workshop user split a production plan's dispatch across the beltlines linked to each
 * operation order, then submit it all as one dispatch record. onCreate reads the plan from the
 * intent, fills in the total count, builds a two-level list and requests the orders. get() or
 * NoOrder() then appends the orders to the shared list and refreshes the outer adapter. Each order
 * row binds an inner list over that order's own mapping list, so every spinner, text field or
 * date-picker edit is written straight into those mapping objects. add() later walks the same
 * objects, validates them and posts them together with the header fields.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.obrodor.Adpter.SpinnerNewAdapter;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineEntity;
import com.obrodor.JavaBean.OperationorderEntity;
import com.obrodor.JavaBean.PlanEntity;
import com.obrodor.JavaBean.SendworkOrderMappingEntity;
import com.obrodor.JavaBean.SysUserBo;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.MathUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 寻找所有子派工单关联的产线
 */
public class PlanDispatchingActivity extends ToolBarActivity {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Total dispatch count for the plan; it is prefilled in initView and must not be zero when
     * submitting.
     */
    @BindView(R.id.et_sendwork_count)
    EditText etSendworkCount;
    /**
     * Outer adapter over list; it is created in initAdapter and refreshed by both network
     * callbacks.
     */
    CommonAdapter<OperationorderEntity> adapter;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.et_stove_number)
    EditText etStoveNumber;
    @BindView(R.id.et_batch_number)
    EditText etBatchNumber;
    /**
     * Operation orders shown in the outer list. Responses append to it with addAll, and add()
     * reads the mapping rows from these same objects.
     */
    private List<OperationorderEntity> list = new ArrayList<>();
    private List<SendworkOrderMappingEntity> list2 = new ArrayList<>();
    /**
     * Plan passed in under the "bean" extra; it must be set before initView and get, which both
     * read it.
     */
    PlanEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_dispatching);
        ButterKnife.bind(this);
        initToolBar("工序关联产线派工");
        // The plan is read first because initView and get dereference it. initView must also
        // create the adapter before get's response calls notifyDataSetChanged on it.
        initIntetnt();
        initView();
        get();
    }

    private void initIntetnt() {
        bean = (PlanEntity) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        // Remaining count is demand minus the already dispatched count, e.g. demand 100 and
        // dispatched 30 give "70", which goes through StringUtils.getNumThanZero before display.
        // Both the plan and its completion record must be present here.
        etSendworkCount.setText(StringUtils.getNumThanZero("" + (bean.getDemandCount() - bean.getPlanCompleteCount().getDispatchCount())));
        initAdapter();
        lv.setAdapter(adapter);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(linearLayoutManager);
        // Binds one operation order: its title, an inner list of beltline mapping rows, and an
        // add-row button.
        adapter = new CommonAdapter<OperationorderEntity>(PlanDispatchingActivity.this, R.layout.item_plan_dispatching, list) {

            @Override
            protected void convert(final ViewHolder holder, final OperationorderEntity item, int position) {
                holder.setText(R.id.tv_title, item.getOrderName());
                final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.lv);
                // The first bind of an order builds one row per configured beltline with count 0,
                // which add() rejects until a count is typed. Later binds find the list already
                // there and keep the user's rows. Rows are built before the placeholder is
                // inserted below, so none of them points at it.
                if (item.getSendworkOrderMappingEntity() == null) {
                    item.setSendworkOrderMappingEntity(new ArrayList<SendworkOrderMappingEntity>());
                    for (BeltlineEntity tmp : item.getBeltlineEnties()) {
                        SendworkOrderMappingEntity map = new SendworkOrderMappingEntity();
                        map.setOrderId(item.getId());
                        map.setWorkCount(0L);

                        map.setMBeltlineEntity(tmp);
                        map.setBeltlineName(tmp.getBeltlineName());
                        map.setBeltlineId(tmp.getId());
                        item.getSendworkOrderMappingEntity().add(map);
                    }
                }
                //插入“请选择”占位项防止出现默认值，其操作工列表只有提示项

                final BeltlineEntity beltlineEntity;
                // A null-id "请选择" entry at index 0 means an earlier bind already inserted the
                // placeholder. Reusing it stops a new one from being inserted each time the row is
                // rebound. Inserting at 0 shifts every real beltline's spinner index up by one.
                if (!item.getBeltlineEnties().isEmpty() && item.getBeltlineEnties().get(0).getId() == null
                        && "请选择".equals(item.getBeltlineEnties().get(0).getBeltlineName())) {
                    beltlineEntity = item.getBeltlineEnties().get(0);
                } else {
                    beltlineEntity = new BeltlineEntity();
                    beltlineEntity.setBeltlineName("请选择");
                    item.getBeltlineEnties().add(0, beltlineEntity);
                }
                // The placeholder's operator list is replaced on every bind with one hint entry,
                // which rows without a real beltline show in the operator spinner.
                List<SysUserBo> sysUserBoList = new ArrayList<>();
                SysUserBo sysUserBo = new SysUserBo();
                sysUserBo.setRealName("请先选择产线");
                sysUserBoList.add(sysUserBo);
                beltlineEntity.setOpUsers(sysUserBoList);


                // Backed by the order's own mapping list, so inserting or removing rows changes
                // the data that add() submits.
                final CommonAdapter adapter1 = new CommonAdapter<SendworkOrderMappingEntity>(getApplicationContext(), R.layout.item_plan_dispatching_more, item.getSendworkOrderMappingEntity()) {
                    @Override
                    protected void convert(final ViewHolder holder2, final SendworkOrderMappingEntity item1, int position) {
                        holder2.setText(R.id.tv_name, item1.getBeltlineName());
                        // Uses the position captured at bind time; remove refuses to drop an
                        // order's last row.
                        holder2.getView(R.id.iv_del).setOnClickListener(view -> {
                            PlanDispatchingActivity.this.remove(item.getSendworkOrderMappingEntity(), position, (CommonAdapter<SendworkOrderMappingEntity>) recyclerView.getAdapter());
                        });
                        final EditText editText = (EditText) holder2.getView(R.id.et_number);
                        final EditText et_production_capacity = (EditText) holder2.getView(R.id.et_production_capacity);
                        // Called before this bind adds its watchers. The watchers added further
                        // down are also stored as tags keyed by each field's own id.
                        ViewUtil.removeOldWatcher(editText);
                        ViewUtil.removeOldWatcher(et_production_capacity);
                        final EditText et_time = (EditText) holder2.getView(R.id.et_time);
                        et_time.setText(item1.getSwStartDate() + "-" + item1.getSwEndDate());
                        final TextView tv_day = (TextView) holder2.getView(R.id.tv_day);
                        // Rows added with the plus button have no beltline yet. They get the
                        // placeholder, so the operator spinner below has its hint list to show.
                        if (item1.getMBeltlineEntity() == null) {
                            item1.setMBeltlineEntity(beltlineEntity);

                        }

                        if (item1.getMBeltlineEntity() != null) {
                            // The row's own capacity is seeded from the beltline's standard
                            // output only when still empty, and the field shows the row's
                            // capacity, so a value typed earlier survives a rebind.
                            if (StringUtils.isEmpty(item1.getProductionCapacity())) {
                                item1.setProductionCapacity(item1.getMBeltlineEntity().getStandardOutput());
                            }
                            et_production_capacity.setText(item1.getProductionCapacity());
                        }
                        // Days are derived from the count field and the capacity field through
                        // MathUtils.ceil, then stored on the row as well as shown. The two
                        // watchers below redo this on each edit.
                        tv_day.setText(MathUtils.ceil(editText.getText().toString(), et_production_capacity.getText().toString()));
                        item1.setProductionDays(MathUtils.ceil(editText.getText().toString(), et_production_capacity.getText().toString()));

                        // Spinner items are the order's beltlines with the placeholder at index 0;
                        // ArrayAdapter labels each item by its toString.
                        final ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dialog_item_beacon, item.getBeltlineEnties());
                        //动态数组配置数据源
                        final Spinner spBeltline = (Spinner) holder2.getView(R.id.sp);
                        spBeltline.setAdapter(adapter);
                        final Spinner spMan = (Spinner) holder2.getView(R.id.sp_man);
                        final SpinnerNewAdapter adapterMan = new SpinnerNewAdapter(getApplicationContext());
                        // Starts with the operators of the row's current beltline, which for a new
                        // row is the single hint entry.
                        adapterMan.refreshData(item1.getMBeltlineEntity().getOpUsers());
                        spMan.setAdapter(adapterMan);
                        // Selects the spinner entry matching the row's beltline id, e.g. for
                        // entries placeholder, id 5, id 7 and a row id of 7, this picks index 2.
                        // The row is then repointed to that list instance, so the identity check
                        // in the listener sees no change when the spinner reports the same entry
                        // back.
                        for (int i = 0; i < item.getBeltlineEnties().size(); i++) {
                            try {
                                if (item1.getBeltlineId() != null && item1.getBeltlineId().equals(item.getBeltlineEnties().get(i).getId())) {
                                    spBeltline.setSelection(i);
                                    item1.setMBeltlineEntity(item.getBeltlineEnties().get(i));
                                    break;
                                }
                            } catch (Exception e) {

                            }
                        }


                        spBeltline.setSelected(false);
                        spBeltline.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                BeltlineEntity sb = (BeltlineEntity) parent.getSelectedItem();
                                // A rebind reports the row's own beltline again; only a new one
                                // replaces the capacity below.
                                boolean changed = sb != item1.getMBeltlineEntity();
                                // The row's beltline id and name are copied from the chosen entry;
                                // choosing the placeholder stores its null id, which add()
                                // rejects.
                                item1.setMBeltlineEntity(sb);
                                item1.setBeltlineId(sb.getId());
                                item1.setBeltlineName(sb.getBeltlineName());
                                //当用户选择“请选择”时 无操作工
                                if (sb.getBeltlineName().equals("请选择")) {
                                    // The placeholder has no operator, so add() rejects this row
                                    // until a real beltline is chosen.
                                    item1.setReceiveUserId(null);
                                } else {
                                    // A beltline with no operators shows a hint entry instead; the
                                    // row's operator id is left as it was.
                                    if (sb.getOpUsers() == null || sb.getOpUsers().size() == 0) {
                                        List<SysUserBo> list = new ArrayList<>();
                                        SysUserBo sy = new SysUserBo();
                                        sy.setRealName("请选择其他产线");
                                        list.add(sy);
                                        adapterMan.refreshData(list);
                                    } else {
                                        // Defaults to the first operator only when the row has
                                        // none, so a choice made earlier survives rebinds.
                                        if (item1.getReceiveUserId() == null) {
                                            adapterMan.refreshData(sb.getOpUsers());
                                            item1.setReceiveUserId(sb.getOpUsers().get(0).getUserId());
                                        } else {
                                            adapterMan.refreshData(sb.getOpUsers());
                                        }
                                    }

                                    if (changed && item1.getMBeltlineEntity() != null) {
                                        // Setting the text fires the capacity watcher added below,
                                        // which copies the new standard output into the row. The
                                        // row's capacity therefore follows the newly chosen
                                        // beltline.
                                        et_production_capacity.setText(item1.getMBeltlineEntity().getStandardOutput());
                                        if (StringUtils.isEmpty(item1.getProductionCapacity())) {
                                            item1.setProductionCapacity(item1.getMBeltlineEntity().getStandardOutput());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        et_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens a two-date range picker seeded with the row's current
                                // dates in yyyy-MM-dd form. The chosen range is stored on the row
                                // and shown as start-end.
                                PickerUtils.selectTwoDateTime(PlanDispatchingActivity.this, item1.getSwStartDate(), item1.getSwEndDate(), true, "yyyy-MM-dd", new PickerUtils.OnTwoAfterSelectedListener() {
                                    @Override
                                    public void afterSelected(String start, String end) {
                                        item1.setSwStartDate(start);
                                        item1.setSwEndDate(end);
                                        et_time.setText(item1.getSwStartDate() + "-" + item1.getSwEndDate());
                                    }
                                });
                            }
                        });
                        spMan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The hint entries built above are created without a user id being
                                // assigned.
                                item1.setReceiveUserId(((SysUserBo) parent.getSelectedItem()).getUserId());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        //产线为空时提示并关闭页面
                        try {
                            if ((BeltlineEntity) spBeltline.getSelectedItem() == null) {
                                ToastUtil.makeText(getApplicationContext(), "产线为空未配置或已被删除");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final TextWatcher countWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // An empty field counts as 0, which add() refuses; otherwise the
                                // text is parsed as a Long.
                                if (!StringUtils.isEmpty(editText.getText().toString())) {
                                    item1.setWorkCount(Long.valueOf(editText.getText().toString()));
                                } else {
                                    item1.setWorkCount(0L);
                                }
                                tv_day.setText(MathUtils.ceil(editText.getText().toString(), et_production_capacity.getText().toString()));
                                item1.setProductionDays(MathUtils.ceil(editText.getText().toString(), et_production_capacity.getText().toString()));
                            }
                        };
                        editText.addTextChangedListener(countWatcher);
                        // Stored under the field's id as key, where the next bind of this recycled
                        // view can find it.
                        editText.setTag(editText.getId(), countWatcher);
                        final TextWatcher capacityWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Capacity is kept as raw text, so a typed value overrides the
                                // beltline's standard output and is restored on rebind.
                                item1.setProductionCapacity(et_production_capacity.getText().toString());
                                tv_day.setText(MathUtils.ceil(editText.getText().toString(), et_production_capacity.getText().toString()));
                                item1.setProductionDays(MathUtils.ceil(editText.getText().toString(), et_production_capacity.getText().toString()));
                            }
                        };
                        et_production_capacity.addTextChangedListener(capacityWatcher);
                        et_production_capacity.setTag(et_production_capacity.getId(), capacityWatcher);
                    }
                };
                // A fresh inner adapter is created on every bind of the order row.
                recyclerView.setAdapter(adapter1);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                adapter1.notifyDataSetChanged();
                holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A blank row carries only the order id and a zero count. The inner bind
                        // and the spinners fill in the beltline and operator.
                        SendworkOrderMappingEntity newbean = new SendworkOrderMappingEntity();
                        newbean.setOrderId(item.getId());
                        newbean.setWorkCount(0L);
                        item.getSendworkOrderMappingEntity().add(newbean);
                        adapter1.notifyItemInserted(item.getSendworkOrderMappingEntity().size() - 1);
                    }
                });
            }
        };
    }


    /**
     * Keeps at least one row in every order; for example, with a single row left, the tap only
     * shows a message.
     */
    private void remove(List<SendworkOrderMappingEntity> list, int position, CommonAdapter<SendworkOrderMappingEntity> adapter) {
        if (list.size() == 1) {
            ToastUtil.makeText(getApplicationContext(), "所有工序至少需要一条产线");
            return;
        }
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    private void removeOrder(List<OperationorderEntity> list, int position, CommonAdapter<OperationorderEntity> adapter) {
        if (list.size() == 1) {
            ToastUtil.makeText(getApplicationContext(), "至少需要一个工序");
            return;
        }
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Without an art line the orders cannot be looked up, so department beltlines are loaded
     * through NoOrder instead.
     */
    public void get() {
        if (bean.getArtlineId() == null) {
            NoOrder();
            return;
        }
        // Asks for the orders of the plan's art line and department. On code 0 they are appended
        // to list and the outer adapter is refreshed; otherwise the server message is shown.
        // Either way, the code goes to ViewUtil.lagout first.
        OkHttpUtils.get(NewBaseUrl.workshop_plan_getorderbeltlinesbyartlineid)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .params("artlineId", bean.getArtlineId() + "")
                .params("departmentId", bean.getDepartmentId() + "")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            List<OperationorderEntity> l = JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), OperationorderEntity.class);
                            List<OperationorderEntity> list2 = new ArrayList<>(l);
                            list.addAll(list2);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // Only the finish item triggers submit; the listener returns false for every item.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_finish:
                        add();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Validates every mapping row of every order in turn and stops at the first failure with a
     * message. If all pass, it posts the plan header and all rows as one JSON body.
     */
    public void add() {
        List<SendworkOrderMappingEntity> newlist = new ArrayList<>();
        Map<String, String> mappingCheck = new HashMap<>();
        int mappingCount = 0;
        for (int i = 0; i < list.size(); i++) {
            // Cleared for each order, so duplicates are only checked within one order; the same
            // beltline and operator may appear under two orders.
            mappingCheck.clear();
            mappingCount = mappingCount + list.get(i).getSendworkOrderMappingEntity().size();
            for (int j = 0; j < list.get(i).getSendworkOrderMappingEntity().size(); j++) {
                SendworkOrderMappingEntity smap = list.get(i).getSendworkOrderMappingEntity().get(j);
                // A zero count is tested first, then a missing beltline, then a missing operator;
                // any failure aborts the whole submit.
                if ((Long.valueOf(0)).equals(smap.getWorkCount())) {
                    ToastUtil.error(getApplicationContext(), "子派工单派工数量不得为0或空");
                    return;
                } else if (smap.getBeltlineId() == null) {
                    ToastUtil.error(getApplicationContext(), "必须选择产线");
                    return;
                } else if (smap.getReceiveUserId() == null) {
                    ToastUtil.error(getApplicationContext(), "必须选择操作工");
                    return;
                }
                //检查操作工是否重复
                mappingCheck.put(smap.getBeltlineId() + smap.getReceiveUserId() + "", smap.getBeltlineId() + smap.getReceiveUserId() + "");
                newlist.add(smap);
            }
            if (mappingCheck.size() != list.get(i).getSendworkOrderMappingEntity().size()) {
                ToastUtil.error(getApplicationContext(), "操作工不得重复");
                return;
            }
        }
        // Zero only when no order has any row, including when no orders were loaded.
        if (mappingCount == 0) {
            ToastUtil.error(getApplicationContext(), "所有工序至少需要一条产线,请添加后重试");
            return;
        }
        if (StringUtils.isZero(etSendworkCount.getText().toString())) {
            ToastUtil.error(getApplicationContext(), "派工数量不得为0或空");
            return;
        }
        ToastUtil.print(newlist.toString());
        for (SendworkOrderMappingEntity ent : newlist) {
            ToastUtil.print("名称" + ent.getBeltlineName() + "产线" + ent.getBeltlineId());
        }

        // The dates are sent as the text shown in the two date fields, and mappings as the row
        // objects collected above.
        Map<String, Object> map = new HashMap();
        map.put("artlineId", bean.getArtlineId() + "");
        map.put("sendworkDate", tvStartTime.getText().toString());
        map.put("completeworkDate", tvEndTime.getText().toString());
        map.put("planId", bean.getId());
        map.put("sendworkCount", etSendworkCount.getText().toString());
        map.put("mappings", newlist);
        map.put("batchNumber", etBatchNumber.getText().toString());
        map.put("stoveNumber", etStoveNumber.getText().toString());

        String i = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.workshop_plan_sendworkorder_save)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(i)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // On success the server message is shown and the page closes. Otherwise
                        // the message is shown and the entries stay for another try.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Loads the department's beltlines when the plan has no art line; get() calls it in place of
     * the order lookup.
     */
    public void NoOrder() {

        OkHttpUtils.get(NewBaseUrl.queryBeltlinesByDeparmentIdNoOrder)
                .headers("token", token)
                .params("departmentId", bean.getDepartmentId() + "")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            List<OperationorderEntity> l = JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), OperationorderEntity.class);
                            List<OperationorderEntity> list2 = new ArrayList<>(l);
                            // Rows are built here only when exactly one order comes back, one per
                            // beltline with order id -99. Otherwise the adapter builds rows with
                            // each order's own id.
                            if (list2.size() == 1) {
                                //模拟order信息
                                list2.get(0).setSendworkOrderMappingEntity(new ArrayList<SendworkOrderMappingEntity>());
                                for (BeltlineEntity bb : list2.get(0).getBeltlineEnties()) {
                                    SendworkOrderMappingEntity ss = new SendworkOrderMappingEntity();
                                    ss.setBeltlineId(bb.getId());
                                    ss.setBeltlineName(bb.getBeltlineName());
                                    ss.setMBeltlineEntity(bb);
                                    ss.setOrderId(-99L);
                                    ss.setWorkCount(0L);
                                    list2.get(0).getSendworkOrderMappingEntity().add(ss);
                                }

                            }
                            list.addAll(list2);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Each date field opens a picker through ViewUtil.getDate; add() sends their text as
     * sendworkDate and completeworkDate.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                ViewUtil.getDate(this, tvStartTime);
                break;
            case R.id.tv_end_time:
                ViewUtil.getDate(this, tvEndTime);
                break;
        }
    }
}
