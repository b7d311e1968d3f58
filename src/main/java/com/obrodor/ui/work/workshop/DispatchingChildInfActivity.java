/*
 * Shows the child dispatch orders of one work order, grouped by operation, and lets the user edit
 * and save how each operation is split across production lines and operators. onCreate reads the
 * order and a status from the intent, then builds an outer list with one row per operation; each
 * row binds an inner list of line assignments whose spinners, text fields and date picker write
 * straight back into the order's own entity objects. Status "3" makes the screen read-only and
 * hides the add and finish controls. The toolbar finish action runs add(), which validates every
 * assignment, posts them all in one JSON request and, on success, returns the edited order to the
 * caller with result code 1000.
 */
package com.obrodor.ui.work.workshop;

import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Adpter.SpinnerNewAdapter;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineEntity;
import com.obrodor.JavaBean.OperationorderAllMappingsDto;
import com.obrodor.JavaBean.SendworkOrderMappingEntity;
import com.obrodor.JavaBean.SendworkorderEntity;
import com.obrodor.JavaBean.SysUserBo;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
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

public class DispatchingChildInfActivity extends ToolBarActivity {


    @BindView(R.id.lv)
    RecyclerView lv;

    /**
     * Outer adapter over the order's operation list; remove() refreshes the screen through it.
     */
    CommonAdapter<OperationorderAllMappingsDto> adapter;
    /**
     * Order read from the intent; every edit changes its nested lists in place, and add() sends
     * and returns this same object.
     */
    SendworkorderEntity bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatching_child_inf);
        ButterKnife.bind(this);
        initToolBar("子派工单");
        // initIntent must run before initView, because the adapter reads bean and status while it
        // is built; ButterKnife.bind above fills lv, which initAdapter uses.
        initIntent();
        initView();

    }

    private void initView() {
        initAdapter();
        Intent intent = new Intent();
        intent.putExtra("bean", bean);

    }


    /**
     * 初始化子派工单列表adapter
     */
    private void initAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(layoutManager);
        // Each outer row binds one operation; the operation list is handed to the adapter
        // directly, so bean must carry a non-null list by this point.
        adapter = new CommonAdapter<OperationorderAllMappingsDto>(DispatchingChildInfActivity.this,
                R.layout.item_plan_dispatching, bean.getOperationorderAllMappings()) {
            @Override
            protected void convert(ViewHolder holder, OperationorderAllMappingsDto item, int position) {
                holder.setText(R.id.tv_title, item.getOrderName());
                RecyclerView recyclerView = holder.getView(R.id.lv);
                holder.getView(R.id.rl_button).setVisibility(View.VISIBLE);


                // Both buttons open the report screen for this operation's first assignment;
                // lookFirst and lookMore differ only in the report flag.
                holder.getView(R.id.btn_look_first).setOnClickListener(v -> DispatchingChildInfActivity.this.lookFirst(item));

                holder.getView(R.id.btn_look_more).setOnClickListener(v -> DispatchingChildInfActivity.this.lookMore(item));

                // Read-only orders cannot gain new assignment rows.
                if ("3".equals(DispatchingChildInfActivity.this.status)) {
                    holder.getView(R.id.iv_add).setVisibility(View.GONE);
                }
                // Placeholder line labelled "请选择" whose only operator entry has a hint name and no
                // user id; picking it clears the chosen operator.
                BeltlineEntity beltlineEntity = new BeltlineEntity();
                beltlineEntity.setBeltlineName("请选择");
                List<SysUserBo> opUsers = new ArrayList<>();
                SysUserBo sysUserBo = new SysUserBo();
                sysUserBo.setRealName("请先选择产线");
                opUsers.add(sysUserBo);
                beltlineEntity.setOpUsers(opUsers);

                // The placeholder is inserted once at the head of the line list: [A, B] becomes
                // [placeholder, A, B], and on any later bind of this row the first entry already
                // has the placeholder name, so no second copy is added.
                if (StringUtils.isNotEmpty(item.getBeltlineEntities()) && !item.getBeltlineEntities().get(0).getBeltlineName().equals("请选择")) {
                    item.getBeltlineEntities().add(0, beltlineEntity);

                }


                // Guarantees a list for the inner adapter, the add button and add(), which all use
                // it directly.
                if (item.getSendworkOrderMappings() == null) {
                    item.setSendworkOrderMappings(new ArrayList<>());
                }

                // Inner list of line assignments for this operation; a new adapter is created each
                // time the outer row is bound.
                CommonAdapter<SendworkOrderMappingEntity> adapter = new CommonAdapter<SendworkOrderMappingEntity>(getApplicationContext(),
                        R.layout.item_plan_dispatching_more, item.getSendworkOrderMappings()) {
                    @Override
                    protected void convert(ViewHolder holder, SendworkOrderMappingEntity mappingEntity, int position) {

                        holder.setText(R.id.et_number, mappingEntity.getWorkCount() + "");
                        // Delete passes the operation's assignment list and the position this row
                        // was bound at.
                        holder.getView(R.id.iv_del).setOnClickListener(view
                                -> DispatchingChildInfActivity.this.remove(item.getSendworkOrderMappings(), position, (CommonAdapter<SendworkOrderMappingEntity>) recyclerView.getAdapter()));

                        EditText editText = holder.getView(R.id.et_number);

                        // Starts from the placeholder so the mapping always has a line entity when
                        // the operator spinner is filled below, even if no line id matches.
                        mappingEntity.setMBeltlineEntity(beltlineEntity);
                        EditText et_production_capacity = holder.getView(R.id.et_production_capacity);
                        TextView tv_day = holder.getView(R.id.tv_day);
                        // Capacity and count come from the mapping, then the day count is derived
                        // from the two field texts through MathUtils.ceil and stored back, so a
                        // save sends the value shown.
                        et_production_capacity.setText(mappingEntity.getProductionCapacity());
                        editText.setText(mappingEntity.getWorkCount() + "");
                        tv_day.setText(MathUtils.ceil(editText.getText().toString(), et_production_capacity.getText().toString()));
                        mappingEntity.setProductionDays(MathUtils.ceil(editText.getText().toString(), et_production_capacity.getText().toString()));

                        Spinner sp = holder.getView(R.id.sp);


                        EditText et_time = holder.getView(R.id.et_time);
                        et_time.setText(mappingEntity.getSwStartDate() + "~\n" + mappingEntity.getSwEndDate());
                        // Line spinner shows the operation's line list, placeholder included, and
                        // the loop selects the entry whose id equals the mapping's line id.
                        if (item.getBeltlineEntities() != null) {
                            sp.setAdapter(new ArrayAdapter<>(getApplicationContext(), R.layout.dialog_item_beacon, item.getBeltlineEntities()));

                            for (int a = 0; a < item.getBeltlineEntities().size(); a++) {
                                try {

                                    if (mappingEntity.getBeltlineId() != null) {
                                        if (mappingEntity.getBeltlineId().equals(item.getBeltlineEntities().get(a).getId())) {
                                            sp.setSelection(a);
                                            // A matched line without operators gets a single hint
                                            // entry, and the loop stops before the mapping takes
                                            // that line, so the mapping keeps the placeholder.
                                            if (item.getBeltlineEntities().get(a).getOpUsers() == null) {
                                                List<SysUserBo> mans = new ArrayList<>();
                                                SysUserBo sysUserBo = new SysUserBo();
                                                sysUserBo.setRealName("请选择其他产线");
                                                mans.add(sysUserBo);
                                                item.getBeltlineEntities().get(a).setOpUsers(mans);
                                                break;
                                            }
                                            mappingEntity.setMBeltlineEntity(item.getBeltlineEntities().get(a));

                                            break;
                                        } else {
                                            // Entries that do not match reset the mapping to the
                                            // placeholder; a later match overwrites this and ends
                                            // the loop.
                                            mappingEntity.setMBeltlineEntity(beltlineEntity);
                                        }
                                    }
                                } catch (Exception ex) {
                                }

                            }


                        }

                        Spinner sp_man = holder.getView(R.id.sp_man);

                        // Operator spinner lists the users of the mapping's current line, and the
                        // loop below selects the entry whose user id equals the stored receiver.
                        SpinnerNewAdapter mAdapter = new SpinnerNewAdapter(getApplicationContext());
                        mAdapter.refreshData(mappingEntity.getMBeltlineEntity().getOpUsers());
                        sp_man.setAdapter(mAdapter);
                        if (mappingEntity.getMBeltlineEntity().getOpUsers() != null && mappingEntity.getMBeltlineEntity().getOpUsers().size() != 0) {
                            for (int b = 0; b < mappingEntity.getMBeltlineEntity().getOpUsers().size(); b++) {
                                if (mappingEntity.getMBeltlineEntity().getOpUsers().get(b).getUserId() != null) {
                                    if (mappingEntity.getReceiveUserId().equals(mappingEntity.getMBeltlineEntity().getOpUsers().get(b).getUserId())) {
                                        sp_man.setSelection(b);
                                    }
                                }

                            }
                        }
                        // Rows become read-only when the whole order has status "3" or this
                        // assignment has receive status "1": fields locked, delete hidden,
                        // spinners swapped for plain text of the saved line and operator names.
                        if ("3".equals(DispatchingChildInfActivity.this.status) || "1".equals(mappingEntity.getReceiveStatus())) {
                            ViewUtil.uneditLeft(editText, et_production_capacity, et_time);
                            editText.setPadding(0, 15, 0, 0);
                            holder.getView(R.id.iv_del).setVisibility(View.GONE);
                            sp.setVisibility(View.INVISIBLE);
                            sp_man.setVisibility(View.INVISIBLE);
                            holder.setText(R.id.tv_name, mappingEntity.getBeltlineName() + "");
                            holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_man, mappingEntity.getReceiveUser().getRealName() + "");
                            holder.getView(R.id.tv_man).setVisibility(View.VISIBLE);

                        }

                        sp.setSelected(false);
                        // Spinner also reports its initial selection, so this runs when the row is
                        // bound as well as when the user picks a line; it copies the chosen line's
                        // id, name and entity into the mapping.
                        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                BeltlineEntity entity = (BeltlineEntity) parent.getSelectedItem();
                                mappingEntity.setMBeltlineEntity(entity);
                                mappingEntity.setBeltlineId(entity.getId());
                                mappingEntity.setBeltlineName(entity.getBeltlineName());
                                // The placeholder line clears the operator.
                                if (entity.getBeltlineName().equals("请选择")) {
                                    mappingEntity.setReceiveUserId(null);

                                } else if (entity.getOpUsers() == null || entity.getOpUsers().size() == 0) {
                                    List<SysUserBo> mans = new ArrayList<>();
                                    SysUserBo sysUserBo = new SysUserBo();
                                    sysUserBo.setRealName("请选择其他产线");
                                    mans.add(sysUserBo);
                                    mAdapter.refreshData(mans);
                                } else {
                                    // Defaults the operator to the line's first user only when
                                    // none is set yet, so a stored operator survives re-binding.
                                    if (mappingEntity.getReceiveUserId() == null) {
                                        mAdapter.refreshData(entity.getOpUsers());
                                        mappingEntity.setReceiveUserId(entity.getOpUsers().get(0).getUserId());
                                    } else {
                                        mAdapter.refreshData(entity.getOpUsers());
                                    }

                                }
                                // Capacity is filled from the line's standard output only while
                                // empty, so a typed capacity is never overwritten by a line
                                // change.
                                if (mappingEntity.getMBeltlineEntity() != null && StringUtils.isEmpty(mappingEntity.getProductionCapacity())) {
                                    mappingEntity.setProductionCapacity(mappingEntity.getMBeltlineEntity().getStandardOutput());
                                    et_production_capacity.setText(mappingEntity.getMBeltlineEntity().getStandardOutput());
                                }

                                mAdapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // Operator choice goes straight into the mapping; hint entries carry no
                        // user id, so choosing one leaves the operator null, which add() rejects.
                        sp_man.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                mappingEntity.setReceiveUserId(((SysUserBo) parent.getSelectedItem()).getUserId());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Empty text counts as zero, and add() rejects a zero count.
                                if (!StringUtils.isEmpty(editText.getText().toString())) {
                                    mappingEntity.setWorkCount(Long.valueOf(editText.getText().toString()));
                                } else {
                                    mappingEntity.setWorkCount(0L);
                                }
                                tv_day.setText(MathUtils.ceil(editText.getText().toString(), et_production_capacity.getText().toString()));
                                mappingEntity.setProductionDays(MathUtils.ceil(editText.getText().toString(), et_production_capacity.getText().toString()));
                            }
                        });

                        et_production_capacity.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Capacity is stored as raw text, and the day count is recomputed
                                // from both fields on every edit.
                                mappingEntity.setProductionCapacity(et_production_capacity.getText().toString());
                                tv_day.setText(MathUtils.ceil(editText.getText().toString(), et_production_capacity.getText().toString()));
                                mappingEntity.setProductionDays(MathUtils.ceil(editText.getText().toString(), et_production_capacity.getText().toString()));
                            }
                        });
                        et_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Date picker is seeded with the current range in yyyy-MM-dd and
                                // writes both ends back to the mapping before refreshing the
                                // field.
                                PickerUtils.selectTwoDateTime(DispatchingChildInfActivity.this, mappingEntity.getSwStartDate(), mappingEntity.getSwEndDate(), true, "yyyy-MM-dd", new PickerUtils.OnTwoAfterSelectedListener() {
                                    @Override
                                    public void afterSelected(String start, String end) {
                                        mappingEntity.setSwStartDate(start);
                                        mappingEntity.setSwEndDate(end);
                                        et_time.setText(mappingEntity.getSwStartDate() + "~\n" + mappingEntity.getSwEndDate());
                                    }
                                });
                            }
                        });


                    }

                };
                // Inner recycler gets its adapter and layout manager on every bind of the outer
                // row.
                adapter.notifyDataSetChanged();
                LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(manager);


                holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // New assignment carries the operation's order ids and a zero count, so it
                        // must be edited before add() accepts it; with 2 rows the new one lands at
                        // index 2.
                        SendworkOrderMappingEntity entity = new SendworkOrderMappingEntity();
                        entity.setOrderId(item.getOrderId());
                        entity.setCompositeOrderIds(item.getCompositeOrderIds());
                        entity.setWorkCount(0L);
                        item.getSendworkOrderMappings().add(entity);
                        adapter.notifyItemInserted(item.getSendworkOrderMappings().size() - 1);
                    }
                });


            }


        };
        // Outer list shows the order's operations; each bind builds that row's inner list.
        lv.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }


    private void initIntent() {
        // Both extras are needed: bean feeds the lists and add(), status gates editing and the
        // menu.
        bean = (SendworkorderEntity) getIntent().getSerializableExtra("bean");
        status = getIntent().getStringExtra("status");
    }

    @Override
//    监听菜单
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        MenuItem item = menu.findItem(R.id.menu_finish);
        // Read-only orders hide the finish action, so add() cannot be started from the menu.
        if (status.equals("3")) {
            item.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the finish item triggers a save.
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

    private void remove(List<SendworkOrderMappingEntity> entityList, int position, CommonAdapter<SendworkOrderMappingEntity> adapter) {
        // Each operation keeps at least one assignment row; deleting the last one only shows a
        // message.
        if (entityList.size() == 1) {
            ToastUtil.makeText(getApplicationContext(), "至少需要一条产线");
            return;
        }
        entityList.remove(position);

        // Refreshes the outer list, which rebinds each operation row and builds its inner list
        // again from the shortened data.
        this.adapter.notifyDataSetChanged();
    }


    public void add() {

        // Assignments from all operations are collected into one flat list for a single request.
        List<SendworkOrderMappingEntity> entities = new ArrayList<>();
        Map<String, String> map = new HashMap<>();

        for (int a = 0; a < bean.getOperationorderAllMappings().size(); a++) {
            // Map is cleared per operation, so the duplicate check applies within one operation
            // only.
            map.clear();
            if (bean.getOperationorderAllMappings().get(a).getSendworkOrderMappings() == null) {
                bean.getOperationorderAllMappings().get(a).setSendworkOrderMappings(new ArrayList<>());
            }
            for (int b = 0; b < bean.getOperationorderAllMappings().get(a).getSendworkOrderMappings().size(); b++) {
                SendworkOrderMappingEntity entity = bean.getOperationorderAllMappings().get(a).getSendworkOrderMappings().get(b);
                // Validation stops at the first failing assignment, showing one error and sending
                // nothing.
                if (Long.valueOf(0L).equals(entity.getWorkCount())) {
                    ToastUtil.error(getApplicationContext(), "子派工单派工数量不得为空或0");
                    return;
                }
                if (entity.getBeltlineId() == null) {
                    ToastUtil.error(getApplicationContext(), "必须选择产线");
                    return;
                }
                if (entity.getReceiveUserId() == null) {
                    ToastUtil.error(getApplicationContext(), "必须选择操作工");
                    return;
                }

                // Key combines line id and operator id; two rows with the same line and operator
                // share a key, so they count once.
                map.put(entity.getBeltlineId() + entity.getReceiveUserId()+"", entity.getBeltlineId() + entity.getReceiveUserId()+"");

                entities.add(entity);
            }
            // For 3 rows with one repeated line and operator, the map holds 2 keys, 2 differs from
            // 3, and the save is refused.
            if (map.size()!= bean.getOperationorderAllMappings().get(a).getSendworkOrderMappings().size()) {
                ToastUtil.error(getApplicationContext(), "操作工不得重复");
                return;
            }


        }


        // Request body is a JSON object with the order id as a string and the full assignment
        // list.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("id", bean.getId() + "");
        map1.put("mappings", entities);
        String obj = JsonUtils.obj2JsonString(map1);
        OkHttpUtils
                .post(NewBaseUrl.workshop_sendworkorder_updatemappings)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(obj)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);

                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // Response code is handed to ViewUtil.lagout before branching; only code 0
                        // counts as success.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            Intent intent = new Intent();
                            intent.putExtra("bean", bean);
                            // Caller receives the edited order with result code 1000 before the
                            // screen closes.
                            setResult(1000, intent);
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    private void lookMore(OperationorderAllMappingsDto item) {
        Bundle bundle = new Bundle();
        // Report flag "0" here, versus "1" in lookFirst.
        bundle.putString("isfirstReport", "0");
        bundle.putString("status", "0");
        try {
            // Uses the operation's first assignment id; an empty list throws, which is caught and
            // reported as having no production line.
            bundle.putString("mappingId", item.getSendworkOrderMappings().get(0).getId() + "");
            IntentUtils.startActivity(this, SubmitAuditActivity.class,bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtil.error(getApplicationContext(), "暂无产线。");
        }
    }

    private void lookFirst(OperationorderAllMappingsDto item) {
        Bundle bundle = new Bundle();
        bundle.putString("status", "0");
        bundle.putString("isfirstReport", "1");
        try {
            // Same lookup as lookMore: with no assignment the exception is caught and a message
            // shown.
            bundle.putString("mappingId", item.getSendworkOrderMappings().get(0).getId() + "");
            IntentUtils.startActivity(this, SubmitAuditActivity.class,bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtil.error(getApplicationContext(), "暂无产线。");
        }
    }

}
