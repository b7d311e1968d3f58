/*
 * Shows and edits the sub-dispatch entries of one operation-order mapping taken from a dispatch
 * work order passed in through the intent. onCreate reads the order, index and status, then builds
 * a one-row outer list whose row holds a nested list with one editable row per
 * SendworkOrderMappingEntity: production-line spinner, operator spinner, count, capacity, computed
 * days and date range. Every edit is written straight into those entity objects, so the toolbar
 * finish action can run add(), which checks them, posts them as JSON and closes the screen on code
 * 0. Status "3" hides the add and finish controls and locks every row.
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

/**
 * 子派工工单 信息
 */

public class DispatchingChildChildInfActivity extends ToolBarActivity {

    /**
     * Index of the edited entry inside bean's operationorderAllMappings, read from the intent with
     * 0 as default; add() writes the edited entry back to this index.
     */
    int position;

    @BindView(R.id.lv)
    RecyclerView lv;
    /**
     * Holds exactly one entry, the mapping at position, which is why add() and the outer row
     * always use list.get(0).
     */
    List<OperationorderAllMappingsDto> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatching_child_child_inf);
        ButterKnife.bind(this);
        initToolBar("子派工单");
        initIntent();
        initView();
    }
    SendworkorderEntity bean;

    CommonAdapter<OperationorderAllMappingsDto> adapter;
    private void initView() {
        // The outer adapter wraps this same list object, so the entry added just after it is the
        // row it shows.
        initAdapter();
        Intent intent = new Intent();
        intent.putExtra("bean",bean);
        // Shares the entity with bean rather than a copy of it, so edits in the rows change bean's
        // mapping directly.
        list.add(bean.getOperationorderAllMappings().get(position));
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(layoutManager);
        // Each bind of the single outer row rebuilds the nested list of sub-dispatch rows from the
        // item's own mapping list.
        adapter = new CommonAdapter<OperationorderAllMappingsDto>(this, R.layout.item_plan_dispatching, list) {
            @Override
            protected void convert(ViewHolder holder, OperationorderAllMappingsDto item, int itemPosition) {

                holder.setText(R.id.tv_title, item.getOrderName());
                RecyclerView recyclerView = holder.getView(R.id.lv);
                //初始化子工单RecyclerView


                //上报查看
                holder.getView(R.id.rl_button).setVisibility(View.VISIBLE);
                // Both report buttons open the audit screen for the first sub-dispatch entry of
                // this item.
                holder.getView(R.id.btn_look_first).setOnClickListener(v -> {
                    lookFirst(item);
                });
                holder.getView(R.id.btn_look_more).setOnClickListener(v -> {
                    lookMore(item);
                });

                // Status "3" means read-only here: no new sub-dispatch rows can be added.
                if ("3".equals(status)) {
                    holder.getView(R.id.iv_add).setVisibility(View.GONE);
                }

                //添加子派工详情

                SendworkOrderMappingEntity sendworkOrderMappingEntities = item.getSendworkOrderMappings().get(itemPosition);
                // A placeholder line shared by this bind; its one-user list makes the operator
                // spinner show a "select a line first" hint until a real line is chosen.
                BeltlineEntity beltlineEntity = new BeltlineEntity();
                beltlineEntity.setBeltlineName("请选择");
                List<SysUserBo> opUserList = new ArrayList<>();
                SysUserBo user = new SysUserBo();
                user.setRealName("请先选择产线");
                opUserList.add(user);
                beltlineEntity.setOpUsers(opUserList);

                if (StringUtils.isNotEmpty(item.getBeltlineEntities())) {//是否赋值产线

                    // Adds the placeholder at index 0 only when it is not already there, so
                    // repeated binds of the row do not stack several "请选择" entries.
                    if (item.getBeltlineEntities().get(0).getBeltlineName().equals("请选择")) {

                    } else {
                        item.getBeltlineEntities().add(0, beltlineEntity);
                    }
                }

                // The inner adapter works on the item's mapping list itself, so rows added or
                // removed here change exactly the list that add() validates and posts.
                CommonAdapter adapter = new CommonAdapter<SendworkOrderMappingEntity>(getApplicationContext(), R.layout.item_plan_dispatching_more, item.getSendworkOrderMappings()) {

                    @Override
                    protected void convert(ViewHolder holder, SendworkOrderMappingEntity sendworkOrderMappingEntity, int position) {//添加产线选择

                        EditText et_count = holder.getView(R.id.et_number);
                        EditText et_production_capacity = holder.getView(R.id.et_production_capacity);
                        // Recycled rows still carry watchers bound to the entity of their previous
                        // bind; they are dropped before setText so filling the fields cannot write
                        // into that other entity.
                        ViewUtil.removeOldWatcher(et_count);
                        ViewUtil.removeOldWatcher(et_production_capacity);
                        holder.setText(R.id.et_number, "" + sendworkOrderMappingEntity.getWorkCount());
                        holder.getView(R.id.iv_del).setOnClickListener(v -> {
                            // Removes this inner row by its index; remove() refuses when it is the
                            // last one.
                            remove(item.getSendworkOrderMappings(), position, (CommonAdapter) recyclerView.getAdapter());
                        });

                        TextView tv_day = holder.getView(R.id.tv_day);

                        EditText et_time = holder.getView(R.id.et_time);
                        // The range is shown as start and end dates joined by "~" and a line
                        // break; the date picker below writes the same format.
                        et_time.setText(sendworkOrderMappingEntity.getSwStartDate() + "~\n" + sendworkOrderMappingEntity.getSwEndDate());
                        // Starts every row on the placeholder line; the loop below replaces it
                        // only when the saved line id is found among the item's lines.
                        sendworkOrderMappingEntity.setMBeltlineEntity(beltlineEntity);
                        et_count.setText("" + sendworkOrderMappingEntity.getWorkCount());
                        et_production_capacity.setText(sendworkOrderMappingEntity.getProductionCapacity());
                        // Days are derived from the count and capacity as shown in the fields and
                        // kept on the entity; both watchers repeat this same computation so the
                        // label and the entity stay in step.
                        tv_day.setText(MathUtils.ceil(et_count.getText().toString(), et_production_capacity.getText().toString()));
                        sendworkOrderMappingEntity.setProductionDays(MathUtils.ceil(et_count.getText().toString(), et_production_capacity.getText().toString()));
                        Spinner sp = holder.getView(R.id.sp);
                        if (item.getBeltlineEntities() != null) {
                            //设置数据
                            ArrayAdapter<BeltlineEntity> adp = new ArrayAdapter<>(getApplicationContext(), R.layout.dialog_item_beacon, item.getBeltlineEntities());
                            sp.setAdapter(adp);

                            // Searches the item's lines for the saved line id: a match selects
                            // that spinner entry and stops the loop, and each non-matching entry
                            // passed on the way resets the row to the placeholder.
                            for (int i = 0; i < item.getBeltlineEntities().size(); i++) {
                                //选中关键字对应的值
                                try {
                                    if (sendworkOrderMappingEntity.getBeltlineId() != null) {//赋值选中产线
                                        if (sendworkOrderMappingEntity.getBeltlineId().equals(item.getBeltlineEntities().get(i).getId())) {
                                            sp.setSelection(i);

                                            // A matched line that has no operator list gets a
                                            // one-entry "选择其他产线" hint list, and the row stays on
                                            // the placeholder; a line with operators becomes the
                                            // row's bound line.
                                            if (item.getBeltlineEntities().get(i).getOpUsers() == null) {//每次初始化的时候，给产线绑定集合赋值
                                                List<SysUserBo> opUserList = new ArrayList<>();
                                                SysUserBo user = new SysUserBo();
                                                user.setRealName("请选择其他产线");
                                                opUserList.add(user);
                                                item.getBeltlineEntities().get(i).setOpUsers(opUserList);
                                            } else {
                                                sendworkOrderMappingEntity.setMBeltlineEntity(item.getBeltlineEntities().get(i));//给当前子派工单(详情)绑定产线，以及产线下的人员
                                            }
                                            break;
                                        } else {

                                            sendworkOrderMappingEntity.setMBeltlineEntity(beltlineEntity);
                                        }
                                    }
                                } catch (Exception e) {

                                }


                            }
                        }


                        Spinner sp_man = holder.getView(R.id.sp_man);
                        SpinnerNewAdapter adp_man = new SpinnerNewAdapter(getApplicationContext());
                        // The operator spinner is filled from the bound line, so a row still on
                        // the placeholder shows only the hint entry.
                        adp_man.refreshData(sendworkOrderMappingEntity.getMBeltlineEntity().getOpUsers());
                        sp_man.setAdapter(adp_man);

                        if (sendworkOrderMappingEntity.getMBeltlineEntity().getOpUsers() == null || sendworkOrderMappingEntity.getMBeltlineEntity().getOpUsers().size() == 0)
                            ;
                        else {//赋值 产线下的人员
                            for (int i = 0; i < sendworkOrderMappingEntity.getMBeltlineEntity().getOpUsers().size(); i++) {

                                // Hint entries have no user id and are skipped; the entry whose id
                                // equals the saved receiver is selected.
                                if (sendworkOrderMappingEntity.getMBeltlineEntity().getOpUsers().get(i).getUserId() == null)
                                    continue;
                                if (sendworkOrderMappingEntity.getReceiveUserId().equals(sendworkOrderMappingEntity.getMBeltlineEntity().getOpUsers().get(i).getUserId())) {
                                    sp_man.setSelection(i);
                                }
                            }
                        }

                        sp.setSelected(false);

                        // A row is locked when the whole screen is read-only or the entry's
                        // receive status is "1": fields become non-editable, spinners are made
                        // invisible while keeping their space, and plain labels show the saved
                        // line and operator names.
                        if ("3".equals(status) || "1".equals(sendworkOrderMappingEntity.getReceiveStatus())) {//禁用产线
                            ViewUtil.uneditLeft(et_count, et_production_capacity, et_time);
                            et_count.setPadding(0, 15, 0, 0);
                            holder.getView(R.id.iv_del).setVisibility(View.GONE);
                            sp.setVisibility(View.INVISIBLE);
                            sp_man.setVisibility(View.INVISIBLE);
                            holder.setText(R.id.tv_name, "" + sendworkOrderMappingEntity.getBeltlineName());
                            holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_man, "" + sendworkOrderMappingEntity.getReceiveUser().getRealName());
                            holder.getView(R.id.tv_man).setVisibility(View.VISIBLE);
                        }

                        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int positionBel, long id) {

                                // Picking a line rebinds the entity to it and copies its id and
                                // name, which add() later checks and posts.
                                BeltlineEntity se = (BeltlineEntity) parent.getSelectedItem();
                                sendworkOrderMappingEntity.setMBeltlineEntity(se);
                                sendworkOrderMappingEntity.setBeltlineId(se.getId());
                                sendworkOrderMappingEntity.setBeltlineName(se.getBeltlineName());

                                //当产线改变的时候，人员也要改变
                                if (se.getBeltlineName().equals("请选择")) {//清空人员id
                                    // Choosing the placeholder clears the operator, so add()
                                    // rejects this row until a line is picked again.
                                    sendworkOrderMappingEntity.setReceiveUserId(null);
                                } else {
                                    // A line without operators shows only a hint in the operator
                                    // spinner, and the previously stored operator id is left
                                    // untouched.
                                    if (se.getOpUsers() == null || se.getOpUsers().size() == 0) {//产线下没有人员时，提示选择其他产线
                                        List<SysUserBo> opUserList = new ArrayList<>();
                                        SysUserBo user = new SysUserBo();
                                        user.setRealName("请选择其他产线");
                                        opUserList.add(user);
                                        adp_man.refreshData(opUserList);
                                    } else {
                                        // With no operator stored yet, the first operator of the
                                        // chosen line becomes the default receiver; an existing
                                        // choice is kept.
                                        if (sendworkOrderMappingEntity.getReceiveUserId() == null) {
                                            adp_man.refreshData(se.getOpUsers());
                                            sendworkOrderMappingEntity.setReceiveUserId(se.getOpUsers().get(0).getUserId());//给当前选择的子派工单详情绑定操作工          （默认选择产线下面第一个人
                                        } else {
                                            adp_man.refreshData(se.getOpUsers());
                                        }
                                    }
                                }

                                // Capacity is taken from the line's standard output only while it
                                // is empty, so a value the user typed is not overwritten when the
                                // line changes.
                                if (sendworkOrderMappingEntity.getMBeltlineEntity() != null && StringUtils.isEmpty(sendworkOrderMappingEntity.getProductionCapacity())) {//改变产量
                                    sendworkOrderMappingEntity.setProductionCapacity(sendworkOrderMappingEntity.getMBeltlineEntity().getStandardOutput());
                                    et_production_capacity.setText(sendworkOrderMappingEntity.getMBeltlineEntity().getStandardOutput());
                                }

                                adp_man.notifyDataSetChanged();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                        sp_man.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {//产线人员
                                // Stores whatever operator is picked, including a hint entry,
                                // whose user id makes add() reject the row.
                                sendworkOrderMappingEntity.setReceiveUserId(((SysUserBo) parent.getSelectedItem()).getUserId());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        TextWatcher countWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                                // An empty count is stored as 0, which add() rejects as a missing
                                // count.
                                if (!StringUtils.isEmpty(et_count.getText().toString())) {
                                    sendworkOrderMappingEntity.setWorkCount(Long.valueOf(et_count.getText().toString()));
                                } else {
                                    sendworkOrderMappingEntity.setWorkCount(0l);
                                }
                                tv_day.setText(MathUtils.ceil(et_count.getText().toString(), et_production_capacity.getText().toString()));
                                sendworkOrderMappingEntity.setProductionDays(MathUtils.ceil(et_count.getText().toString(), et_production_capacity.getText().toString()));

                            }
                        };
                        et_count.addTextChangedListener(countWatcher);
                        // The watcher is kept in the field's tag under its own view id so that a
                        // later bind of this recycled view can find and drop it.
                        et_count.setTag(R.id.et_number, countWatcher);

                        TextWatcher capacityWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Capacity is kept as the raw text from the field; the day count
                                // is then computed from both fields again.
                                sendworkOrderMappingEntity.setProductionCapacity(editable.toString());
                                tv_day.setText(MathUtils.ceil(et_count.getText().toString(), et_production_capacity.getText().toString()));
                                sendworkOrderMappingEntity.setProductionDays(MathUtils.ceil(et_count.getText().toString(), et_production_capacity.getText().toString()));

                            }
                        };
                        et_production_capacity.addTextChangedListener(capacityWatcher);
                        et_production_capacity.setTag(R.id.et_production_capacity, capacityWatcher);

                        et_time.setOnClickListener(v -> {//日期选择器
                            // The picker opens on the entity's current dates in yyyy-MM-dd format
                            // and writes both chosen dates back to the entity before refreshing
                            // the field.
                            PickerUtils.selectTwoDateTime(DispatchingChildChildInfActivity.this, sendworkOrderMappingEntity.getSwStartDate(), sendworkOrderMappingEntity.getSwEndDate(), true, "yyyy-MM-dd", new PickerUtils.OnTwoAfterSelectedListener() {
                                @Override
                                public void afterSelected(String left, String right) {
                                    sendworkOrderMappingEntity.setSwStartDate(left);
                                    sendworkOrderMappingEntity.setSwEndDate(right);
                                    et_time.setText(sendworkOrderMappingEntity.getSwStartDate() + "~\n" + sendworkOrderMappingEntity.getSwEndDate());
                                }
                            });
                        });
                    }
                };

                adapter.notifyDataSetChanged();
                // A fresh inner adapter and layout manager are attached on every bind of the outer
                // row.
                recyclerView.setAdapter(adapter);
              recyclerView .setLayoutManager(new LinearLayoutManager(getApplicationContext()));

                holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {//添加子派工单 详情
                    @Override
                    public void onClick(View v) {

                        // A new sub-dispatch entry carries the item's order ids and a count of 0,
                        // so it must be filled in before add() accepts it.
                        SendworkOrderMappingEntity se = new SendworkOrderMappingEntity();
                        se.setOrderId(item.getOrderId());
                        se.setCompositeOrderIds(item.getCompositeOrderIds());
                        se.setWorkCount(0l);
                        item.getSendworkOrderMappings().add(se);
                        // Here adapter is the inner one; with two existing entries the new one is
                        // appended and announced at index 2.
                        adapter.notifyItemInserted(item.getSendworkOrderMappings().size() - 1);

                    }
                });

            }
        };
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initIntent() {
        // The order arrives as a Serializable extra; position defaults to 0 and status can be
        // absent from the intent.
        bean = (SendworkorderEntity) getIntent().getSerializableExtra("bean");
        position = getIntent().getIntExtra("position", 0);
        status = getIntent().getStringExtra("status");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        MenuItem item = menu.findItem(R.id.menu_finish);
        // In read-only status "3" the finish action is hidden, so add() cannot be started from the
        // toolbar.
        if (status.equals("3")) {
            item.setVisible(false);
        }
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

    private void remove(List<SendworkOrderMappingEntity> list, int position, CommonAdapter<SendworkOrderMappingEntity> sendworkOrderMappingEntityCommonAdapter) {
        // At least one sub-dispatch entry must always remain; removing the only one shows a toast
        // and leaves the list unchanged.
        if (list.size() == 1) {
            ToastUtil.makeText(getApplicationContext(), "至少需要一条产线");
            return;
        }
        //删除后跟着刷新
        list.get(position).getBeltlineId();

        list.remove(position);
        // This notifies the outer adapter, whose rebind of the row builds a new inner adapter over
        // the shortened list, so the passed-in adapter is not needed for the refresh.
        adapter.notifyDataSetChanged();

    }


    public void add() {
        Map<String, String> keyMap = new HashMap<String, String>();
        // Checks each entry in order and stops at the first problem: a count of 0, then a missing
        // line, then a missing operator.
        for (int i = 0; i < list.get(0).getSendworkOrderMappings().size(); i++) {
            SendworkOrderMappingEntity se = list.get(0).getSendworkOrderMappings().get(i);
            if (Long.valueOf(0).equals(se.getWorkCount())) {
                ToastUtil.makeText(getApplicationContext(), "子派工单派工数量不得为空或0");
                return;
            }
            if (se.getBeltlineId() == null) {
                ToastUtil.error(getApplicationContext(), "必须选择产线");
                return;
            }
            if (se.getReceiveUserId() == null) {
                ToastUtil.error(getApplicationContext(), "必须选择操作工");
                return;
            }

            // Entries sharing the same line and operator produce the same key and collapse into
            // one map entry.
            keyMap.put(se.getBeltlineId() + se.getReceiveUserId() + "", se.getBeltlineId() + se.getReceiveUserId() + "");
        }
        // Fewer keys than entries means a repeated line and operator pair; for example three
        // entries where two use the same line and operator give two keys, so the save is refused.
        if (keyMap.size() != list.get(0).getSendworkOrderMappings().size()) {
            ToastUtil.error(getApplicationContext(), "操作工不得重复");
            return;
        }
        // The edited entry is written back into bean before the request, using the index read from
        // the intent.
        bean.getOperationorderAllMappings().set(position, list.get(0));
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        map.put("orderId", list.get(0).getOrderId());
        map.put("mappings", list.get(0).getSendworkOrderMappings());


        String json = JsonUtils.obj2JsonString(map);
        // The body is JSON holding the order id, the operation order id and all sub-dispatch
        // entries, sent with the token header.
        OkHttpUtils.post(NewBaseUrl.workshop_sendworkorder_updatemappingsbyorderid).headers("token", token).headers("Content-Type", "application/json").postJson(json)//上传json对象
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String json, Request request, Response response) {
                        Log.i("test", getClass().toString() + json);
                        JSONObject js = JSON.parseObject(json);
                        // Every response code goes through ViewUtil.lagout first; only code 0
                        // counts as success and closes the screen, otherwise the server's message
                        // is shown.
                        int code = js.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), js.getString("msg"));
                            finish();

                        } else {
                            ToastUtil.error(getApplicationContext(), js.getString("msg"));
                        }

                    }
                });

    }

    /**
     * 上报记录
     */
    private void lookMore(OperationorderAllMappingsDto activityInfoPlan) {
        // Same as lookFirst except isfirstReport is "0"; both pass the id of the first
        // sub-dispatch entry as mappingId.
        Bundle bundle = new Bundle();
        bundle.putString("isfirstReport", "0");//1首次报查看
        bundle.putString("status", "0");//上报记录
        // An item without sub-dispatch entries makes get(0) throw, which ends in the "暂无产线" toast
        // instead of opening the screen.
        try {
            bundle.putString("mappingId", activityInfoPlan.getSendworkOrderMappings().get(0).getId() + "");
            IntentUtils.startActivity(this, SubmitAuditActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.error(getApplicationContext(), "暂无产线。");
        }
    }

    /**
     * 上报情况  首次报查看
     */
    private void lookFirst(OperationorderAllMappingsDto activityInfoPlan) {
        // Opens the audit screen in first-report mode ("1") for the first sub-dispatch entry, with
        // the same fallback toast when there is none.
        Bundle bundle = new Bundle();
        bundle.putString("status", "0");
        bundle.putString("isfirstReport", "1");//1首次报查看
        try {
            bundle.putString("mappingId", activityInfoPlan.getSendworkOrderMappings().get(0).getId() + "");
            IntentUtils.startActivity(this, SubmitAuditActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.error(getApplicationContext(), "暂无产线。");
        }
    }
}
