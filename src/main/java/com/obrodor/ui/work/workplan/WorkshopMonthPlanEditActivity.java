/*
 * Edits an existing workshop month plan. It reads the month plan and its list of day plans from
 * the launching intent, then shows the department, the month and the monthly output. Each day is
 * an editable row whose text watcher writes the typed value straight back into the shared list.
 * The day picker refills that same list, and the default link copies one value into every day. The
 * finish menu item checks the fields, turns the month plan and its day list into JSON and posts
 * it. When the server returns code 0, it stores a true flag in shared preferences and closes the
 * screen.
 */
package com.obrodor.ui.work.workplan;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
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
import androidx.recyclerview.widget.OrientationHelper;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 月计划编辑页面
 */
public class WorkshopMonthPlanEditActivity extends ToolBarActivity {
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
      * Adapter over the list object held at the time initAdapter runs, which is why initIntent
      * must replace list before initView builds the adapter.
      */
     CommonAdapter<DeviceHouseMonthDayPlanEntity> adapter;
    /**
     * Day plans shared by the rows, the day picker, the default action and the save request;
     * replaced by the intent's list in initIntent.
     */
    List<DeviceHouseMonthDayPlanEntity> list = new ArrayList<>();

    //月计划bean
    DeviceHouseMonthPlanEntity bean = new DeviceHouseMonthPlanEntity();

    //月计划id
    String monthPlanId = "";

    AlertDialog.Builder builder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_month_plan_add);
        // Views must be bound before initIntent writes the header values into them.
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initIntent() {
        // Both extras are read and cast without checks; bean is used at once to fill the header
        // views.
        list = (List<DeviceHouseMonthDayPlanEntity>) getIntent().getSerializableExtra("list");

        bean = (DeviceHouseMonthPlanEntity) getIntent().getSerializableExtra("bean");

        monthPlanId = bean.getId() + "";
        tvWorkday.setText(bean.getMonth());

        etMonthPlan.setText(bean.getPlanOutput() + "");
        tvDep.setText(bean.getDepartmentName());

        tvOk.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvOk.getPaint().setAntiAlias(true); //抗锯齿

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);

        // Clicks are handled by a toolbar listener rather than onOptionsItemSelected; returning
        // false leaves the click unconsumed.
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

    private void initView() {
        // baseEnum is an inherited field; it also supplies the preference key that add() sets
        // after a successful save.
        baseEnum = BaseEnum.WORKSHOPMONTHPLAN;
        initToolBar(baseEnum.edit());
        initAdapter();
        lv.setAdapter(adapter);
        lv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
        });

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
        // Each row shows the day without its year, the weekday, and an EditText bound to that
        // item's planOutput.
        adapter = new CommonAdapter<DeviceHouseMonthDayPlanEntity>(WorkshopMonthPlanEditActivity.this, R.layout.item_workshop_month_plan_add, list) {
            @Override
            protected void convert(ViewHolder holder, DeviceHouseMonthDayPlanEntity item, int position) {
                try {
                    // substring(5) drops the "yyyy-" prefix, so a yyyy-MM-dd day shows as MM-dd. A
                    // parse failure is only logged, which leaves the weekday text unset while the
                    // date text is already shown.
                    holder.setText(R.id.tv_date, item.getDay().substring(5));
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(item.getDay());
                    holder.setText(R.id.tv_week, TimeUtil.getWeek(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }

               // Rows are recycled, so this EditText may still carry the watcher of the item it
               // showed before, stored in its tag. That watcher is removed before setText so that
               // filling in this item's value cannot be written into the old item.
               EditText editText = holder.getView(R.id.et_plan);
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                editText.setText(item.getPlanOutput() + "");  //这一句放上面，不然填写内容后会出错
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        try {
                            // Any text that is not an integer, including an empty field, stores 0,
                            // so clearing a row sets that day's plan to zero.
                            item.setPlanOutput(Integer.valueOf(editable.toString()));
                        } catch (Exception e) {
                            item.setPlanOutput(0);
                        }
                    }
                };
                editText.addTextChangedListener(textWatcher);
                // The tag keeps the watcher so that the next bind of this recycled view can detach
                // it.
                editText.setTag(textWatcher);
            }
        };
    }


    @OnClick({R.id.rl_product_dep, R.id.rl_product_workday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_product_dep:
                // Choosing a department updates only bean's departmentId and the label. The outer
                // bean is named in full because the callback parameter shadows it.
                DialogUtils.showDialog(this, NetworkEnum.DEP, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        WorkshopMonthPlanEditActivity.this.bean.setDepartmentId(Long.valueOf(bean.getID()));
                        tvDep.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_product_workday:
                // The callback only calls notifyDataSetChanged, so the rows show whatever the
                // picker has put into the shared list.
                ViewUtil.getdays(this, token, list, tvWorkday, false, new DefaultAcitonCallback() {
                    @Override
                    public void run() {
                        super.run();
                        adapter.notifyDataSetChanged();
                    }
                });
                break;

        }
    }

    //保存
    public void add() {

        // The labels are given in the same order as the three views checked after them.
        String[] strings = {"部门", "工作日", "月计划数"};
        if (ViewUtil.isNull(getApplicationContext(), strings, tvDep, tvWorkday, etMonthPlan)) {
            return;
        }

        // The request below reads list.get(0), so at least one day is required.
        if (list.isEmpty()) {
            ToastUtil.makeText(getApplicationContext(), "工作日不得为空");
            return;
        }

        Map map = new HashMap();
        // The id and the month come from the first day plan, not from bean. The month is the
        // yyyy-MM prefix of that day's yyyy-MM-dd text. departmentId is sent as text, so a null id
        // would become "null".
        map.put("id", list.get(0).getMonthPlanId());
        map.put("departmentId", bean.getDepartmentId() + "");
        map.put("month", list.get(0).getDay().substring(0, 7));
        // The day list is serialized whole, so each day's planOutput is sent as last edited in its
        // row or set by the default action.
        map.put("workDayPlanList", list);
        // The monthly output is sent as the raw field text, not parsed.
        map.put("planOutput", etMonthPlan.getText().toString());


        String json = JsonUtils.obj2JsonString(map);

        // The request is a JSON body with the token header. The result arrives in onResponse.
        OkHttpUtils.post(NewBaseUrl.devicehousemonthplan_update).headers("token", token).headers("Content-Type", "application/json").postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "新增计划: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // Every response code goes to ViewUtil.lagout before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            // Stores true under the key from baseEnum.update() before the screen
                            // closes.
                            SPUtils.put(getApplicationContext(), baseEnum.update(), true);
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }

                    }
                });

    }

    //将所有日计划设置为默认值
    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // After the user confirms, the etDayPlan text is parsed once for each day. A blank or
        // non-numeric value sets every day to 0, and the rows are then redrawn.
        DialogUtils.showDialog(this, "确认要将所有数据设置为默认值吗", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                for (DeviceHouseMonthDayPlanEntity entity : list) {
                    try {
                        entity.setPlanOutput(Integer.valueOf(etDayPlan.getText().toString()));
                    } catch (Exception e) {
                        entity.setPlanOutput(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

}
