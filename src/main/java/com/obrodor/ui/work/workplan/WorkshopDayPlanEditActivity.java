/*
 * Lets the user edit an existing workshop day plan. The plan and its production-line rows arrive
 * as intent extras. Each row's planned output is editable in a RecyclerView, and the edited plan
 * is posted as JSON to the update endpoint. The field list is the shared state behind the adapter.
 * Row deletion, the add-line dialog, the fill-with-default action and customer() all change it in
 * place and then refresh. listAll is filled asynchronously from the department's production lines.
 * onCreate must bind the views before initIntent writes to them, and initIntent must replace list
 * before initAdapter wraps it.
 */
package com.obrodor.ui.work.workplan;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceHouseDayPlanEntity;
import com.obrodor.JavaBean.DeviceHouseDayPlanMappingEntity;
import com.obrodor.JavaBean.DeviceHouseMonthDayPlanEntity;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class WorkshopDayPlanEditActivity extends ToolBarActivity {
    /**
     * Built over list itself, so in-place changes to list show up after notifyDataSetChanged.
     */
    CommonAdapter<DeviceHouseDayPlanMappingEntity> adapter;
    /**
     * Replaced by the intent's "list" extra in initIntent; after that it is only changed in place,
     * which keeps the adapter pointing at the same object.
     */
    List<DeviceHouseDayPlanMappingEntity> list = new ArrayList<>();
    List<DeviceHouseDayPlanMappingEntity> listAll = new ArrayList<>();//全部产线信息
    /**
     * Recomputed on every add click as listAll minus the lines already in list.
     */
    List<DeviceHouseDayPlanMappingEntity> listRemove = new ArrayList<>();//剩余未配置的产线信息
    List<DeviceHouseMonthDayPlanEntity> workdays = new ArrayList<>();
    DeviceHouseDayPlanEntity bean = new DeviceHouseDayPlanEntity();
    @BindView(R.id.tv_dep)
    TextView tvDep;
    @BindView(R.id.rl_product_dep)
    RelativeLayout rlProductDep;
    @BindView(R.id.tv_workday)
    TextView tvWorkday;
    @BindView(R.id.rl_product_workday)
    RelativeLayout rlProductWorkday;
    @BindView(R.id.et_month_plan)
    EditText etMonthPlan;
    @BindView(R.id.et_day_plan)
    EditText etDayPlan;
    @BindView(R.id.tv_title)
    LinearLayout tvTitle;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_default_day)
    TextView tvDefaultDay;
    @BindView(R.id.rl_default_day)
    RelativeLayout rlDefaultDay;
    @BindView(R.id.btn_add)
    Button btnAdd;
    AlertDialog.Builder builder = null;
    List<ItemListBean> beltline = new ArrayList<>();
    private String dayPlanId;
    boolean isWarkday = false;//是否存在不可工作日，true为可使用，false为不可使用，多了一个提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_day_plan_add);
        // Binding must come first because initIntent writes to the bound views.
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initIntent() {
        // Both extras are required; if "bean" is missing, the cast yields null and the next line
        // throws.
        list = (List<DeviceHouseDayPlanMappingEntity>) getIntent().getSerializableExtra("list");
        bean = (DeviceHouseDayPlanEntity) getIntent().getSerializableExtra("bean");
        dayPlanId = bean.getId() + "";
        tvWorkday.setText(bean.getDay());
        etMonthPlan.setText(bean.getPlanOutput() + "");
        tvDep.setText(bean.getDepartmentName());
        // Underlines the default-value link text; anti-aliasing keeps the underline smooth.
        tvOk.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvOk.getPaint().setAntiAlias(true);
        // Starts the asynchronous line request now, so listAll is ready before the user taps add.
        initBeltline();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the finish item triggers add(); returning false leaves the click
                // unconsumed.
                if (item.getItemId() == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        // baseEnum is inherited; it must be set before initToolBar reads the edit title from it.
        baseEnum = BaseEnum.WORKSHOPDAYPLAN;//网络请求接口
        initToolBar(baseEnum.edit());
        // The adapter must exist before it is attached to the RecyclerView on the next line.
        initAdapter();
        lv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        lv.setLayoutManager(layoutManager);
        ViewUtil.unclick(tvDep, tvWorkday);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<DeviceHouseDayPlanMappingEntity>(this, R.layout.item_workshop_day_plan_add, list) {
            protected void convert(final ViewHolder holder, final DeviceHouseDayPlanMappingEntity item, int position) {
                try {
                    holder.setText(R.id.tv_beltline, item.getBeltlineName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EditText etPlan = (EditText) holder.getView(R.id.et_plan);
                // Rows are recycled, so this EditText may still carry the watcher of the item it
                // showed before. Removing it first stops setText below from writing this item's
                // output into that earlier item.
                if (etPlan.getTag() instanceof TextWatcher) {
                    etPlan.removeTextChangedListener((TextWatcher) etPlan.getTag());
                }
                // The int output is shown as text; for example, 0 shows as "0".
                etPlan.setText(item.getPlanOutput() + "");
                //删除
                Button btnDel = holder.getView(R.id.btn_del);
                btnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showDialog(WorkshopDayPlanEditActivity.this, "确定要删除该产线吗", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removal happens only after the user confirms. It takes out the
                                // first element equal to item.
                                list.remove(item);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            // Integer.valueOf throws on empty, non-numeric or out-of-int input.
                            // Clearing the field to "" therefore stores 0 instead of keeping the
                            // old value.
                            item.setPlanOutput(Integer.valueOf(s.toString()));
                        } catch (Exception e) {
                            item.setPlanOutput(0);
                        }
                    }
                };
                etPlan.addTextChangedListener(textWatcher);
                //防止滑动取消EditText监听事件
                etPlan.setTag(textWatcher);
            }
        };
    }

    @OnClick({R.id.tv_ok, R.id.rl_default_day, R.id.rl_product_workday, R.id.rl_product_dep, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add://为避免一直添加一个产线！
                // Example: if listAll has lines A, B and C and list holds A and B, only C is
                // offered. Matching uses equals. If the line request has not returned yet, listAll
                // is empty and the toast is shown.
                listRemove.clear();
                listRemove.addAll(listAll);
                listRemove.removeAll(list);
                if (listRemove.size() <= 0) {
                    ToastUtil.makeText(getApplicationContext(), "没有可添加的产线");
                    return;
                }
                DialogUtils.showAddBeltDialog(this, adapter, list, listRemove);
                break;
            case R.id.tv_ok://为所有列表添加默认值
                DialogUtils.showDialog(this, "确认要将所有数据设置为默认值吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every row gets the same value parsed from etDayPlan; an empty or invalid
                        // entry sets 0. The loop variable shadows the field bean.
                        for (DeviceHouseDayPlanMappingEntity bean : list) {
                            try {
                                bean.setPlanOutput(Integer.valueOf(etDayPlan.getText().toString()));
                            } catch (Exception e) {
                                bean.setPlanOutput(0);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.rl_default_day:
                // The department text comes from the intent bean, so this check only blocks when
                // that name was empty.
                if (StringUtils.isEmpty(tvDep.getText().toString())) {
                    ToastUtil.makeText(getApplicationContext(), "请先选择部门");
                    return;
                }
                ViewUtil.getDate(this, tvDefaultDay, new DefaultAcitonCallback() {
                    @Override
                    public void run() {
                        super.run();
                        // Once a date is picked, the rows are reloaded for that day, and type 1
                        // replaces them.
                        customer(1, 1, tvDefaultDay.getText().toString());
                    }
                });
                break;
        }
    }

    private void initBeltline() {
        Map<String, String> maps = new HashMap<>();
        maps.put("departmentId", bean.getDepartmentId() + "");
        beltline.clear();
        // The callback runs when the request completes. It rebuilds listAll with one entry per
        // returned line, each starting with output 0.
        BaseNetUtil.base(this, NetworkEnum.BELTLINE, beltline, mCompanyId, maps, new DefaultAcitonCallback() {
            @Override
            public void run() {
                super.run();
                listAll.clear();
                for (ItemListBean bean : beltline) {
                    DeviceHouseDayPlanMappingEntity entity = new DeviceHouseDayPlanMappingEntity();
                    entity.setBeltlineId(Long.valueOf(bean.getID()));
                    entity.setBeltlineName(bean.getName());
                    entity.setPlanOutput(0);
                    listAll.add(entity);
                }
            }
        });
    }

    public void add() {
        String[] hints = {"部门", "工作日", "日计划数"};
        // The hints pair with the three views in order; add stops when the check returns true.
        if (ViewUtil.isNull(getApplicationContext(), hints, tvDep, tvWorkday, etMonthPlan)) return;
        if (list.isEmpty()) {
            ToastUtil.makeText(getApplicationContext(), "产线不得为空");
            return;
        }
        final StringBuilder workday = new StringBuilder();
        // Joins the days with commas and no leading comma; for example, days "1" and "2" give
        // "1,2".
        for (DeviceHouseMonthDayPlanEntity bean : workdays) {
            if (workday.length() <= 0) {
                workday.append(bean.getDay());
                continue;
            }
            workday.append(",").append(bean.getDay());
        }
        // When isWarkday is false, sending waits for the user to confirm in the dialog; otherwise
        // it sends at once.
        if (!isWarkday) {//要是不可工作日就要多提示一下
            DialogUtils.showDialog(this, "选择的日期中含非月计划工作日，确定要继续添加车间日计划，并添加或修改车间月计划吗", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    send(workday);
                }
            });
        } else {
            send(workday);
        }
    }

    private void send(StringBuilder workday) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", bean.getId() + "");
        maps.put("departmentId", bean.getDepartmentId() + "");
        maps.put("day", bean.getDay());
        // mappings carries the rows with the outputs the text watchers wrote into them.
        maps.put("mappings", list);
        maps.put("planOutput", etMonthPlan.getText().toString());
        maps.put("defaultDayPlanOutput", etDayPlan.getText().toString());
        // The whole map is serialized once and posted as the JSON request body.
        final String param = JsonUtils.obj2JsonString(maps);
        OkHttpUtils
                .post(NewBaseUrl.devicehousedayplan_update)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(param)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String response, Request request, Response response1) {
                        Log.i("test", "新增计划: " + response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The response must be a JSON object containing "code"; a missing code
                        // cannot be unboxed into an int.
                        int status = jsonObject.getInteger("code");
                        ViewUtil.lagout(status, getApplicationContext());
                        if (status == 0) {
                            // Stores true under the key from baseEnum.update() before finishing,
                            // so the flag is set when this screen closes.
                            SPUtils.put(getApplicationContext(), baseEnum.update(), true);
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Reloads the rows for day from the list endpoint. type 1 clears list first; other types
     * append to it. flag is not read. The department sent is the inherited departmentId field, not
     * bean's.
     */
    public void customer(final Integer flag, final Integer type, String day) {
        // dialog is an inherited field; it is dismissed before the request starts.
        if (dialog != null) {
            dialog.dismiss();
        }
        OkHttpUtils
                .get(NewBaseUrl.devicehousedayplan_appselectlist)
                .params("token", token)
                .params("day", day)
                .params("departmentId", departmentId)
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String response, Request request, Response response1) {
                        Log.i("test", baseEnum.name + ": " + response);
                        // The clear happens before the status check, so a failed response leaves
                        // the list empty and the refresh below shows that.
                        if (type == 1) {
                            list.clear();
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        int status = jsonObject.getInteger("code");
                        ViewUtil.lagout(status, getApplicationContext());
                        if (status == 0) {
                            // Parses the "list" array, copies it into a new ArrayList and appends
                            // it. A size of 0 afterwards means the chosen day has no rows.
                            List<DeviceHouseDayPlanMappingEntity> temp = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"),
                                    DeviceHouseDayPlanMappingEntity.class));
                            list.addAll(temp);
                            if (list.size() == 0) {
                                ToastUtil.makeText(getApplicationContext(), "该日未配置");
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }
}
