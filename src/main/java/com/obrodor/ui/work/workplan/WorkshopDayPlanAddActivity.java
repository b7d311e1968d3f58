/*
 * Form for creating day plans that give planned output per production line for one department
 * across one or more workdays. Choosing a department by dialog, by intent extra, or from a
 * month-plan item calls initBeltline, which loads that department's lines into list and a snapshot
 * in listAll. Each row edits its entity in place. The workday picker fills workdays, and the
 * default-day picker can replace the rows with an existing day's mappings through customer. The
 * toolbar's finish item runs add, then check, which posts to a duplicate-validation endpoint, then
 * send, which saves, sets update flags in SPUtils and closes the screen.
 */
package com.obrodor.ui.work.workplan;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.obrodor.JavaBean.DeviceHouseMonthPlanEntity;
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

public class WorkshopDayPlanAddActivity extends ToolBarActivity {
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.et_month_plan)
    EditText etMonthPlan;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.rl_product_dep)
    RelativeLayout rlProductDep;
    @BindView(R.id.rl_product_workday)
    RelativeLayout rlProductWorkday;
    @BindView(R.id.tv_dep)
    TextView tvDep;
    @BindView(R.id.tv_workday)
    TextView tvWorkday;
    /**
     * Backs the adapter and is sent as "mappings"; row edits and the default-value button write
     * into its elements directly.
     */
    List<DeviceHouseDayPlanMappingEntity> list = new ArrayList<>();
    /**
     * Every line loaded for the current department, holding the same entity objects as list, so
     * btn_add can tell which lines the user deleted.
     */
    List<DeviceHouseDayPlanMappingEntity> listAll = new ArrayList<>();
    /**
     * Scratch list that btn_add refills on each press.
     */
    List<DeviceHouseDayPlanMappingEntity> listRemove = new ArrayList<>();
    /**
     * Selected days, filled by reference by the workday picker or by initIntent; add joins their
     * day strings for the request.
     */
    List<DeviceHouseMonthDayPlanEntity> workdays = new ArrayList<>();
    DeviceHouseDayPlanEntity bean = new DeviceHouseDayPlanEntity();
    DeviceHouseMonthDayPlanEntity MonthItemBean = new DeviceHouseMonthDayPlanEntity();
    DeviceHouseMonthPlanEntity MonthBean = new DeviceHouseMonthPlanEntity();
    List<ItemListBean> beltline = new ArrayList<>();
    @BindView(R.id.tv_title)
    LinearLayout tvTitle;
    CommonAdapter<DeviceHouseDayPlanMappingEntity> adapter;
    AlertDialog.Builder builder = null;
    boolean isWarkday = false;
    @BindView(R.id.tv_default_day)
    TextView tvDefaultDay;
    @BindView(R.id.rl_default_day)
    RelativeLayout rlDefaultDay;
    @BindView(R.id.et_day_plan)
    EditText etDayPlan;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_day_plan_add);
        ButterKnife.bind(this);
        initView();
        initIntent();
    }

    /**
     * Two entry modes: a "bean" extra (with "beanParent") prefills day, output and department from
     * a month-plan item, and an "id" extra only preselects the department; either one triggers a
     * line load.
     */
    private void initIntent() {
        if (getIntent().getSerializableExtra("bean") != null) {
            MonthItemBean = (DeviceHouseMonthDayPlanEntity) getIntent().getSerializableExtra("bean");
            MonthBean = (DeviceHouseMonthPlanEntity) getIntent().getSerializableExtra("beanParent");
            tvWorkday.setText(MonthItemBean.getDay());
            // workdays gets a fresh entity carrying only the day, so add later joins exactly this
            // one day.
            DeviceHouseMonthDayPlanEntity monthDayPlanEntity = new DeviceHouseMonthDayPlanEntity();
            monthDayPlanEntity.setDay(MonthItemBean.getDay());
            workdays.add(monthDayPlanEntity);
            etMonthPlan.setText(MonthItemBean.getPlanOutput() + "");
            tvDep.setText(MonthBean.getDepartmentName());
            bean.setDepartmentId(MonthBean.getDepartmentId());
            initBeltline();
        }
        // An "id" extra preselects the department. customer() queries by the department id set on
        // bean here.
        if (getIntent().getStringExtra("id") != null) {
            departmentId = getIntent().getStringExtra("id");
            bean.setDepartmentId(Long.valueOf(departmentId));
            tvDep.setText(getIntent().getStringExtra("name"));
            initBeltline();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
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

    private void initView() {
        baseEnum = BaseEnum.WORKSHOPDAYPLAN;
        initToolBar(baseEnum.add());
        initAdapter();
        lv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
        };
        lv.setLayoutManager(linearLayoutManager);
    }

    private void initAdapter() {
        // Rows show the line name and an editable output; the watcher writes typed values into the
        // row's entity, so list always reflects what is on screen.
        adapter = new CommonAdapter<DeviceHouseDayPlanMappingEntity>(this, R.layout.item_workshop_day_plan_add, list) {
            @Override
            protected void convert(ViewHolder holder, DeviceHouseDayPlanMappingEntity bean, int position) {

                try {
                    holder.setText(R.id.tv_beltline, bean.getBeltlineName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EditText editText = holder.getView(R.id.et_plan);
                // drop the watcher left over from a recycled row before setting its text
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                // Text is set before the new watcher is attached, so filling the row on bind does
                // not write back into the entity.
                editText.setText(bean.getPlanOutput() + "");
                holder.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting removes the entity from list only; listAll still holds it, so
                        // the line becomes available again under btn_add.
                        DialogUtils.showDialog(WorkshopDayPlanAddActivity.this, "确定要删除该产线吗", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WorkshopDayPlanAddActivity.this.list.remove(bean);
                                WorkshopDayPlanAddActivity.this.adapter.notifyDataSetChanged();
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
                            // Empty or non-numeric text fails to parse and stores 0; clearing the
                            // field or typing "12a" leaves planOutput at 0.
                            bean.setPlanOutput(Integer.valueOf(s.toString()));
                        } catch (Exception e) {
                            bean.setPlanOutput(0);
                        }
                    }
                };
                editText.addTextChangedListener(textWatcher);
                // The tag lets the next bind of this recycled EditText find and remove this
                // watcher.
                editText.setTag(textWatcher);
            }
        };
    }

    @OnClick({R.id.rl_product_dep, R.id.tv_ok, R.id.rl_product_workday, R.id.rl_default_day, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Requires a department because customer queries by it; after a date is picked,
            // customer(1, 1, day) with way 1 replaces the rows with that day's saved mappings.
            case R.id.rl_default_day:
                if (StringUtils.isEmpty(tvDep.getText().toString())) {
                    ToastUtil.makeText(getApplicationContext(), "请先选择部门");
                    return;
                }
                ViewUtil.getDate(this, tvDefaultDay, new DefaultAcitonCallback() {
                    @Override
                    public void run() {
                        super.run();
                        customer(1, 1, tvDefaultDay.getText().toString());
                    }
                });
                break;
            case R.id.rl_product_dep:
                DialogUtils.showDialog(this, NetworkEnum.DEP, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        WorkshopDayPlanAddActivity.this.bean.setDepartmentId(Long.valueOf(bean.getID()));
                        tvDep.setText(bean.getName());
                        initBeltline();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_product_workday:
                if (StringUtils.isEmpty(tvDep.getText().toString())) {
                    ToastUtil.makeText(getApplicationContext(), "请先选择部门");
                    return;
                }
                // The picker gets workdays to fill; the callback then rebuilds the label from it.
                ViewUtil.getdays2(this, token, bean.getDepartmentId() + "", workdays, tvWorkday, true, new DefaultAcitonCallback() {
                    @Override
                    public void run(boolean b) {
                        super.run();
                        isWarkday = b;
                        StringBuilder stringBuilder = new StringBuilder();
                        for (DeviceHouseMonthDayPlanEntity bean : workdays) {
                            // The comma goes only between entries, and substring(5) drops the
                            // first five characters of each day, so every day must be at least
                            // five characters long.
                            if (stringBuilder.length() <= 0) {
                                stringBuilder.append(bean.getDay().substring(5));
                            } else {
                                stringBuilder.append(",");
                                stringBuilder.append(bean.getDay().substring(5));
                            }
                        }
                        WorkshopDayPlanAddActivity.this.tvWorkday.setText(stringBuilder.toString());
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.tv_ok:
                // After confirmation, etDayPlan's value is copied into every row; empty or
                // non-numeric input sets all rows to 0.
                DialogUtils.showDialog(this, "确认要将所有数据设置为默认值吗", (dialog, which) -> {
                    for (DeviceHouseDayPlanMappingEntity bean : list) {
                        try {
                            bean.setPlanOutput(Integer.valueOf(etDayPlan.getText().toString()));
                        } catch (Exception e) {
                            bean.setPlanOutput(0);
                        }
                    }
                    adapter.notifyDataSetChanged();
                });
                break;
            case R.id.btn_add:
                // listRemove becomes listAll minus list, the lines the user deleted. If 3 lines
                // were loaded and 1 deleted, the dialog offers that 1. If none were deleted, the
                // size is 0 and the toast shows instead.
                listRemove.clear();
                listRemove.addAll(listAll);
                listRemove.removeAll(list);
                if (listRemove.size() <= 0) {
                    ToastUtil.makeText(getApplicationContext(), "没有可添加的产线");
                } else {
                    DialogUtils.showAddBeltDialog(WorkshopDayPlanAddActivity.this, adapter, list, listRemove);
                }
                break;
        }
    }

    /**
     * Loads the department's lines into beltline, which is cleared first so the callback reads
     * only fresh results. It then rebuilds list with output 0 per line and resets listAll to the
     * same objects, discarding earlier row edits.
     */
    private void initBeltline() {
        Map<String, String> params = new HashMap<>();
        params.put("departmentId", bean.getDepartmentId() + "");
        beltline.clear();
        BaseNetUtil.base(this, NetworkEnum.BELTLINE, beltline, mCompanyId, params, new DefaultAcitonCallback() {
            @Override
            public void run() {
                super.run();
                list.clear();
                for (ItemListBean bean : beltline) {
                    DeviceHouseDayPlanMappingEntity deviceHouseDayPlanMappingEntity = new
                            DeviceHouseDayPlanMappingEntity();
                    deviceHouseDayPlanMappingEntity.setBeltlineId(Long.valueOf(bean.getID()));
                    deviceHouseDayPlanMappingEntity.setBeltlineName(bean.getName());
                    deviceHouseDayPlanMappingEntity.setPlanOutput(0);
                    list.add(deviceHouseDayPlanMappingEntity);
                }
                // listAll shares entity objects with list, so removeAll in btn_add matches deleted
                // rows by these same instances.
                listAll.clear();
                listAll.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Checks required fields, requires at least one line, joins the full day strings with commas
     * (unlike the shortened label) and passes them to check.
     */
    public void add() {
        String[] fieldNames = new String[]{"部门", "工作日", "日计划数"};
        // The labels in fieldNames pair by position with tvDep, tvWorkday and etMonthPlan; keep both in
        // the same order.
        if (ViewUtil.isNull(getApplicationContext(), fieldNames, tvDep, tvWorkday, etMonthPlan)) {
            return;
        }
        if (list.isEmpty()) {
            ToastUtil.makeText(getApplicationContext(), "产线不得为空");
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (DeviceHouseMonthDayPlanEntity bean : workdays) {
            if (builder.length() <= 0) {
                builder.append(bean.getDay());
            } else {
                builder.append(",");
                builder.append(bean.getDay());
            }
        }
        check(builder);
    }

    /**
     * Posts the same payload send will save to a validation endpoint. Code 0 saves at once, code 1
     * turns the server message into a confirmation that saves on accept, and any other code shows
     * the message. lagout is called with the code before branching.
     */
    private void check(StringBuilder finalBuilder) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("departmentId", bean.getDepartmentId() + "");
        params.put("day", finalBuilder.toString());
        params.put("mappings", list);
        params.put("planOutput", etMonthPlan.getText().toString());
        params.put("defaultDayPlanOutput", etDayPlan.getText().toString());
        // The map, including the entity list under "mappings", is serialized as the JSON body.
        String s = JsonUtils.obj2JsonString(params);
        OkHttpUtils.post(NewBaseUrl.devicehousemonthplan_validateDuplicateDayPlan).headers("token",
                token).headers("Content-Type", "application/json").postJson(s).execute(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "新增计划: " + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    send(finalBuilder);
                } else if (code == 1) {
                    check(object.getString("msg"), finalBuilder);
                } else {
                    ToastUtil.makeText(getApplicationContext(), object.getString("msg"));
                }
            }

        });
    }

    /**
     * Overload that only asks for confirmation, using the server text as the prompt; send runs
     * only from the dialog's accept button.
     */
    public void check(String path, StringBuilder finalBuilder) {
        DialogUtils.showDialog(this, path, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                send(finalBuilder);
            }
        });
    }

    /**
     * Rebuilds the parameters from the current form rather than reusing check's string, so the
     * saved body reflects the fields as they are when send runs.
     */
    private void send(StringBuilder finalBuilder) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("departmentId", bean.getDepartmentId() + "");
        params.put("day", finalBuilder.toString());
        params.put("mappings", list);
        params.put("planOutput", etMonthPlan.getText().toString());
        params.put("defaultDayPlanOutput", etDayPlan.getText().toString());
        String s = JsonUtils.obj2JsonString(params);
        OkHttpUtils.post(NewBaseUrl.devicehousedayplan_save).headers("token", token).headers
                ("Content-Type", "application/json").postJson(s).execute(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "新增计划: " + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // On success the day-plan update flag is stored through SPUtils. The
                    // month-plan flag is also stored when the screen was opened from a month-plan
                    // item.
                    SPUtils.put(getApplicationContext(), baseEnum.update(), true);
                    if (getIntent().getSerializableExtra("bean") != null) {
                        SPUtils.put(getApplicationContext(), BaseEnum.WORKSHOPMONTHPLAN.update(), true);
                    }
                    ToastUtil.makeText(getApplicationContext(), object.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }

        });
    }

    /**
     * Dismisses any open dialog, then fetches the mappings saved for the given day and department.
     * With way 1 the rows are replaced, and with any other way the results are appended.
     */
    public void customer(Integer type, Integer way, String day) {
        if (dialog != null) {
            dialog.dismiss();
        }
        OkHttpUtils.get(NewBaseUrl.devicehousedayplan_appselectlist).params("token",
                token).params("day", day).params("departmentId",
                bean.getDepartmentId() + "").execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", baseEnum.name + ": " + s);
                if (way == 1) {
                    // The clear happens as soon as a response arrives, before its code is checked.
                    list.clear();
                }
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Entries are parsed from the response's "list" field and appended to the
                    // adapter's list.
                    List<DeviceHouseDayPlanMappingEntity> list1 = JsonExcludeNull.parseArrayExcludeNull(object
                            .getString("list"), DeviceHouseDayPlanMappingEntity.class);
                    List<DeviceHouseDayPlanMappingEntity> entities = new ArrayList<>(list1);
                    list.addAll(entities);
                    // With way 1 an empty list here means the day has no saved mappings, so the
                    // user is told the day is not configured.
                    if (list.size() == 0) {
                        ToastUtil.makeText(getApplicationContext(), "该日未配置");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }

        });
    }
}
