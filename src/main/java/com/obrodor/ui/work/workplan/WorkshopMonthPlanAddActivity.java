/*
 * Screen for creating a workshop's monthly production plan. The department comes from the
 * launching intent or a picker, and the working days come from a day selector, with each day's
 * planned output edited in its own row. One shared list is read by the adapter, handed to the
 * workday selector, rewritten by the fill-all button and sent by add(). Tapping the toolbar finish
 * item validates the inputs and posts the department, month, day list and monthly total as JSON.
 * On success it records an update flag and closes.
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
import com.obrodor.JavaBean.DeviceHouseMonthDayPlanEntity;
import com.obrodor.JavaBean.DeviceHouseMonthPlanEntity;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class WorkshopMonthPlanAddActivity extends ToolBarActivity {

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
    /**
     * Built over list itself, so notifyDataSetChanged is enough after the list's contents change.
     */
    CommonAdapter<DeviceHouseMonthDayPlanEntity> adapter;
    /**
     * Shared by the adapter, the workday selector, the fill-all button and add(); its first
     * entry's day supplies the month sent to the server.
     */
    List<DeviceHouseMonthDayPlanEntity> list = new ArrayList<>();
    /**
     * Carries only the department id on this screen; add() reads it back when building the
     * request.
     */
    DeviceHouseMonthPlanEntity bean = new DeviceHouseMonthPlanEntity();
    AlertDialog.Builder builder = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_month_plan_add);
        // Binding must follow setContentView and come before initIntent, which writes into tvDep.
        ButterKnife.bind(this);
        initIntent();
        initView();
    }
    private void initIntent() {
        // The "id" extra must be a numeric string: Long.valueOf throws NumberFormatException on
        // null or non-digits, which would abort onCreate.
        departmentId = getIntent().getStringExtra("id");
        bean.setDepartmentId(Long.valueOf(departmentId));
        tvDep.setText(getIntent().getStringExtra("name"));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // Only menu_finish does anything; other items fall through, and the listener returns false
        // for every item.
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
        // baseEnum is set here and later used by add() as the preferences key for the update flag,
        // so initView must run before any save.
        baseEnum = BaseEnum.WORKSHOPMONTHPLAN;
        initToolBar(baseEnum.add());
        initAdapter();
        lv.setAdapter(adapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(WorkshopMonthPlanAddActivity.this, LinearLayoutManager.VERTICAL, false) {
        };
        lv.setLayoutManager(layoutManager1);

        //判断日计划输入框内容改变
        etDayPlan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
    private void initAdapter() {
        adapter = new CommonAdapter<DeviceHouseMonthDayPlanEntity>(WorkshopMonthPlanAddActivity.this, R.layout.item_workshop_month_plan_add, list) {
            @Override
            protected void convert(ViewHolder holder, DeviceHouseMonthDayPlanEntity item, int position) {
                try {
                    // Days are expected as yyyy-MM-dd; substring(5) drops the four-digit year and
                    // its dash, leaving month-day for the label.
                    holder.setText(R.id.tv_date, item.getDay().substring(5));
                    String day = item.getDay();
                    // The date label is set before parsing, so a day that fails to parse still
                    // shows its date and only the weekday is skipped.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//这里的格式一定要和传过来的格式保持一致
                    holder.setText(R.id.tv_week, TimeUtil.getWeek(sdf.parse(day)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                final EditText et_plan = holder.getView(R.id.et_plan);
                // 复用的输入框先移除旧的监听，避免写入错误的条目
                if (et_plan.getTag() instanceof TextWatcher) {
                    et_plan.removeTextChangedListener((TextWatcher) et_plan.getTag());
                }
                et_plan.setText(item.getPlanOutput() + "");
                // The new watcher is added only after setText, so filling in the stored value does
                // not itself trigger a write back.
                TextWatcher watcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        try {
                            // Empty or non-numeric text stores 0. For example, clearing the field
                            // makes Integer.valueOf("") throw, so the output becomes 0, while "12"
                            // stores 12.
                            item.setPlanOutput(Integer.valueOf(editable.toString()));
                        } catch (Exception e) {
                            item.setPlanOutput(0);
                        }
                    }
                };
                et_plan.addTextChangedListener(watcher);
                // The tag keeps this watcher so the next bind of this view can remove it.
                et_plan.setTag(watcher);
            }
        };

    }
    @OnClick({R.id.rl_product_dep, R.id.rl_product_workday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_product_dep:
                // Choosing a department overwrites both the id in bean and the label, replacing
                // what the intent supplied.
                DialogUtils.showDialog(WorkshopMonthPlanAddActivity.this, NetworkEnum.DEP, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean propertiesBean, Dialog dialog) {
                        bean.setDepartmentId(Long.valueOf(propertiesBean.getID()));
                        tvDep.setText(propertiesBean.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_product_workday:
                // The shared list and the workday label are handed to the selector, and the
                // callback redraws the rows when it runs.
                ViewUtil.getdays(WorkshopMonthPlanAddActivity.this, token, list, tvWorkday, true, new DefaultAcitonCallback() {
                    @Override
                    public void run() {
                        super.run();
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }
    public void add() {
        String[] tips = new String[]{"部门", "工作日", "月计划数"};
        // The three tips line up in order with the department label, the workday label and the
        // monthly plan field; if the helper reports an empty one, add stops here.
        if (ViewUtil.isNull(getApplicationContext(), tips, tvDep, tvWorkday, etMonthPlan)) {
            return;
        }
        // Guards list.get(0) below, which would throw on an empty list.
        if (list.isEmpty()) {
            ToastUtil.makeText(getApplicationContext(), "工作日不得为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The department id goes as a string, the day entities go as nested objects, and the
        // monthly total goes as the raw text of its field.
        map.put("departmentId", bean.getDepartmentId() + "");
        // The first seven characters of a yyyy-MM-dd day are the year-month, so the month is taken
        // from the first day in list.
        map.put("month", list.get(0).getDay().substring(0, 7));
        map.put("workDayPlanList", list);
        map.put("planOutput", etMonthPlan.getText().toString());

        String josn = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.devicehousemonthplan_save).headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(josn)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "新增计划: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // The body must be a JSON object with an integer code; getInteger returns
                        // an Integer, so a missing code fails when unboxed.
                        int code = jsonObject.getInteger("code");
                        // The code is passed to ViewUtil.lagout before the switch below, whatever
                        // its value.
                        ViewUtil.lagout(code, getApplicationContext());
                        switch (code) {
                            case 0:
                                // Code 0 means saved: a true flag is stored under the screen's
                                // update key before the activity closes.
                                SPUtils.put(getApplicationContext(), baseEnum.update(), true);
                                ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                                finish();
                                break;
                            default:
                                ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                                break;
                        }
                    }
                });

    }
    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        DialogUtils.showDialog(WorkshopMonthPlanAddActivity.this, "确认要将所有数据设置为默认值吗", new  DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This loop variable shadows the bean field, so only the day entries change and
                // the chosen department stays as it is.
                for (DeviceHouseMonthDayPlanEntity bean: list) {
                    try {
                        // The day field is parsed once per entry; empty or non-numeric text sets
                        // every day to 0.
                        bean.setPlanOutput(Integer.valueOf(etDayPlan.getText().toString()));
                    } catch (Exception e) {
                        bean.setPlanOutput(0);
                    }

                }
                // Redrawing makes convert rebind every visible row, so each EditText shows the new
                // value through setText before its watcher is reattached.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
