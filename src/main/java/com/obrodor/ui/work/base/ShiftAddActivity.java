/*
 * Activity screen that creates or edits a work shift, with the intent extra "type" choosing the
 * mode ("1" creates, "2" edits) both in initView and again in save. Text fields and time rows fill
 * the form, and the day row flips isToday between "0" and "1". On save, add or edit runs the same
 * checks, builds a JSON body from the form plus depId and the inherited companyId and token, posts
 * it, and closes the screen when the reply code is 0. The department row opens a multi-choice
 * dialog that dep fills asynchronously, pre-checking rows whose ids appear in depId; confirming
 * writes the chosen names into tvDep and their ids into depId.
 */
package com.obrodor.ui.work.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShiftAddActivity extends ToolBarActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_dep)
    TextView tvDep;
    @BindView(R.id.rl_dep)
    RelativeLayout rlDep;
    @BindView(R.id.tv_dep_name)
    TextView tvDepName;
    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.rl_time_start)
    RelativeLayout rlTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.rl_time_end)
    RelativeLayout rlTimeEnd;
    @BindView(R.id.tv_day_name)
    TextView tvDayName;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.rl_day)
    RelativeLayout rlDay;
    @BindView(R.id.tv_tally_start)
    TextView tvTallyStart;
    @BindView(R.id.rl_tally_start)
    RelativeLayout rlTallyStart;
    @BindView(R.id.tv_tally_end)
    TextView tvTallyEnd;
    @BindView(R.id.rl_tally_end)
    RelativeLayout rlTallyEnd;
    @BindView(R.id.btn_save)
    Button btnSave;
    PopupWindow popupWindow;
    /**
     * Comma-separated department ids; set from the intent ("d_id" when adding, "dep_id" when
     * editing) or by the department dialog, sent as "departmentId" and read by dep() to decide
     * which rows start checked.
     */
    String depId;
    ItemListAdapter adapter;
    /**
     * Department rows, cleared and rebuilt on each successful dep() reply, then handed to the
     * adapter.
     */
    List<ItemListBean> list = new ArrayList<>();
    /**
     * Filled only in edit mode, to seed the start and end time labels.
     */
    String start_time, end_time;
    /**
     * List view of the department dialog opened most recently; dep()'s callback sets check states
     * on whichever view this holds when the reply arrives.
     */
    ListView lv;
    int mHour, mMinute;

    /**
     * Either "0" or "1"; with "0" the save checks require the end time to pass
     * TimeUtil.compareTwoTimeHour against the start time, with "1" that check is skipped.
     */
    private String isToday = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_add);
        ButterKnife.bind(this);
        // Runs after binding because it writes into the bound views.
        initView();
    }

    private void initView() {
        // The adapter starts empty and is only filled by dep().
        adapter = new ItemListAdapter(this, 2);
        // The caller must supply the "type" extra, since equals is called on it directly; values
        // other than "1" or "2" leave the form blank and the toolbar untitled.
        if (getIntent().getStringExtra("type").equals("1")) {
            depId = getIntent().getStringExtra("d_id");
            tvDep.setText(getIntent().getStringExtra("dep_name"));
            initToolBar("新增班次");
        }
        if (getIntent().getStringExtra("type").equals("2")) {
            initToolBar("编辑班次");
            etName.setText(getIntent().getStringExtra("name"));
            start_time = getIntent().getStringExtra("start_time");
            end_time = getIntent().getStringExtra("end_time");
            etNo.setText(getIntent().getStringExtra("shiftNum"));
            tvDep.setText(getIntent().getStringExtra("dep_name"));
            depId = getIntent().getStringExtra("dep_id");
            // Any value other than "0" is treated as "1", so a stored "1" shows "是" and keeps the
            // same-day time check off.
            if (getIntent().getStringExtra("isToday").equals("0")) {
                isToday = "0";
                tvDay.setText("否");
            } else {
                isToday = "1";
                tvDay.setText("是");
            }
            tvTimeStart.setText(start_time);
            tvTimeEnd.setText(end_time);
            // Device check times are shown as passed; when they are empty the pairing check in
            // save treats both as absent.
            tvTallyStart.setText(getIntent().getStringExtra("deviceCheckStartTime"));
            tvTallyEnd.setText(getIntent().getStringExtra("deviceCheckEndTime"));
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns, so nothing is
     * sent; e.g. an empty name stops here even when the times are also empty.
     */
    public void add() {
        if (etName.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入班次名称");
            return;
        }

        if (etNo.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入班次编号");
            return;
        }

        if (tvTimeStart.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入开始时间");
            return;
        }

        if (tvTimeEnd.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入结束时间");
            return;
        }
        // The start/end order check applies only when isToday is "0"; with "1" an end earlier than
        // the start is accepted.
        if (isToday.equals("0")) {
            if (!TimeUtil.compareTwoTimeHour(tvTimeStart.getText().toString(), tvTimeEnd.getText().toString())) {
                ToastUtil.makeText(getApplicationContext(), "结束时间必须晚于开始时间");
                return;
            }
        }

        // Exactly one filled check time is rejected; both empty passes and skips the block below.
        if ((tvTallyStart.getText().toString().length() > 0 && tvTallyEnd.getText().toString().length() < 1) || (tvTallyEnd.getText().toString().length() > 0 && tvTallyStart.getText().toString().length() < 1)) {
            ToastUtil.makeText(getApplicationContext(), "点检开始结束时间必须成对出现");
            return;
        }

        // With both check times set, the check end must pass against the check start, and the
        // check end must also pass against the shift end, regardless of isToday.
        if (tvTallyStart.getText().toString().length() > 0) {
            if (!TimeUtil.compareTwoTimeHour(tvTallyStart.getText().toString(), tvTallyEnd.getText().toString())) {
                ToastUtil.makeText(getApplicationContext(), "点检结束时间必须晚于点检开始时间");
                return;
            }
            if (!TimeUtil.compareTwoTimeHour(tvTallyEnd.getText().toString(), tvTimeEnd.getText().toString())) {
                ToastUtil.makeText(getApplicationContext(), "点检结束时间不能晚于班次结束时间");
                return;
            }
        }

        // Empty check times are still sent, as empty strings; companyId and token are inherited,
        // not set here.
        Map<String, Object> map = new HashMap<>();
        map.put("shiftName", etName.getText().toString());
        map.put("companyId", companyId);
        map.put("departmentId", depId);
        map.put("startTime", tvTimeStart.getText().toString());
        map.put("endTime", tvTimeEnd.getText().toString());
        map.put("shiftNum", etNo.getText().toString());
        map.put("isToday", isToday);
        map.put("deviceCheckStartTime", tvTallyStart.getText().toString());
        map.put("deviceCheckEndTime", tvTallyEnd.getText().toString());


        String parm = JsonUtils.obj2JsonString(map);

        OkHttpUtils.post(NewBaseUrl.shift_save_post)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(parm)

                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        Log.i("test", "新增班次: " + t);
                        // The reply must be JSON with an integer "code"; every code goes through
                        // ViewUtil.lagout before the branch below.
                        JSONObject o = JSON.parseObject(t);

                        int code = o.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());

                        // Code 0 shows the server message and finishes the screen; any other code
                        // shows the message as an error and keeps the form for correction.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), o.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), o.getString("msg"));
                        }

                    }
                });


    }

    /**
     * Time rows open ViewUtil.getTime, which receives the TextView to write into, so validation
     * reads whatever text that view holds at save time.
     */
    @OnClick({R.id.rl_time_start, R.id.rl_dep, R.id.rl_day, R.id.btn_save,
            R.id.rl_time_end, R.id.rl_tally_start, R.id.rl_tally_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_time_start:
                ViewUtil.getTime(this, tvTimeStart);
                break;
            case R.id.rl_dep:
                dilogDep();
                break;
            case R.id.rl_day:
                // Each tap flips the flag and its label together, keeping tvDay in step with
                // isToday.
                if (isToday.equals("1")) {
                    tvDay.setText("否");
                    isToday = "0";
                } else if (isToday.equals("0")) {
                    tvDay.setText("是");
                    isToday = "1";
                }
                break;
            case R.id.btn_save:
                save();
                break;
            case R.id.rl_time_end:
                ViewUtil.getTime(this, tvTimeEnd);
                break;
            case R.id.rl_tally_start:
                ViewUtil.getTime(this, tvTallyStart);
                break;
            case R.id.rl_tally_end:
                ViewUtil.getTime(this, tvTallyEnd);
                break;
        }
    }


    /**
     * Routes to add() or edit() by the same "type" extra read in initView; any other value makes
     * the save button do nothing.
     */
    private void save() {
        switch (getIntent().getStringExtra("type")) {
            case "1":
                add();
                break;
            case "2":
                edit();
                break;
        }
    }

    /**
     * Runs the same checks in the same order as add(); the request differs only in the extra "id"
     * field, the update endpoint, and sending no explicit Content-Type header.
     */
    private void edit() {
        if (etName.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入班次名称");
            return;
        }

        if (etNo.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入班次编号");
            return;
        }

        if (tvTimeStart.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入开始时间");
            return;
        }

        if (tvTimeEnd.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入结束时间");
            return;
        }
        if (isToday.equals("0")) {
            if (!TimeUtil.compareTwoTimeHour(tvTimeStart.getText().toString(), tvTimeEnd.getText().toString())) {
                ToastUtil.makeText(getApplicationContext(), "结束时间必须晚于开始时间");
                return;
            }
        }

        if ((tvTallyStart.getText().toString().length() > 0 && tvTallyEnd.getText().toString().length() < 1) || (tvTallyEnd.getText().toString().length() > 0 && tvTallyStart.getText().toString().length() < 1)) {
            ToastUtil.makeText(getApplicationContext(), "点检开始结束时间必须成对出现");
            return;
        }

        if (tvTallyStart.getText().toString().length() > 0) {
            if (!TimeUtil.compareTwoTimeHour(tvTallyStart.getText().toString(), tvTallyEnd.getText().toString())) {
                ToastUtil.makeText(getApplicationContext(), "点检结束时间必须晚于点检开始时间");
                return;
            }
            if (!TimeUtil.compareTwoTimeHour(tvTallyEnd.getText().toString(), tvTimeEnd.getText().toString())) {
                ToastUtil.makeText(getApplicationContext(), "点检结束时间不能晚于班次结束时间");
                return;
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("shiftName", etName.getText().toString());
        map.put("departmentId", depId);
        map.put("companyId", companyId);
        map.put("startTime", tvTimeStart.getText().toString());
        map.put("endTime", tvTimeEnd.getText().toString());
        map.put("shiftNum", etNo.getText().toString());
        // Identifies the shift being updated; it comes only from the "id" extra supplied by the
        // caller.
        map.put("id", getIntent().getStringExtra("id"));
        map.put("isToday", isToday);
        map.put("deviceCheckStartTime", tvTallyStart.getText().toString());
        map.put("deviceCheckEndTime", tvTallyEnd.getText().toString());


        String parm = JsonUtils.obj2JsonString(map);

        OkHttpUtils.post(NewBaseUrl.shift_update_post)
                .headers("token", token)
                .postJson(parm)

                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        Log.i("test", "新增班次: " + t);
                        JSONObject o = JSON.parseObject(t);

                        int code = o.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());

                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), o.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), o.getString("msg"));
                        }

                    }
                });

    }

    /**
     * lv is assigned before dep() runs, so the reply's check states land on this dialog's list.
     */
    public void dilogDep() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_list, null);
        lv = view.findViewById(R.id.lv);
        lv.setAdapter(adapter);
        lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        builder.setTitle("选择部门")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Walks indexes 0 up to checked.size() - 1, taking the adapter item at
                        // each index and keeping it when checked.get reports it checked; e.g.
                        // checked rows "A" (id 3) then "B" (id 7) give "A,B" and "3,7".
                        SparseBooleanArray checked = lv.getCheckedItemPositions();
                        StringBuilder sNames = new StringBuilder();
                        StringBuilder sIDs = new StringBuilder();
                        // join names and ids of the checked departments with commas
                        for (int l = 0; l < checked.size(); l++) {
                            ItemListBean bean = adapter.getItem(l);
                            if (checked.get(l)) {
                                // The first match goes in bare and each later one is preceded by a
                                // comma, so there is no leading or trailing comma.
                                if (sNames.length() <= 0) {
                                    sNames.append(bean.getName());
                                    sIDs.append(bean.getID());
                                } else {
                                    sNames.append(",");
                                    sNames.append(bean.getName());
                                    sIDs.append(",");
                                    sIDs.append(bean.getID());
                                }
                            }
                        }
                        // With nothing checked, the toast shows and tvDep and depId keep their
                        // previous values.
                        if (sNames.length() <= 0) {
                            ToastUtil.makeText(getApplicationContext(), "至少选中一个部门");
                            return;
                        }
                        tvDep.setText(sNames.toString());
                        depId = sIDs.toString();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setCancelable(true)
                .create();
        builder.show();
        // The department request starts after the dialog is shown, so the list appears empty until
        // the reply arrives.
        dep();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    /**
     * Requests page 1 with limit 1000 and an empty key, so only the first 1000 departments can
     * appear in the dialog.
     */
    public void dep() {

        OkHttpUtils.get(NewBaseUrl.department_list_get)
                .params("token", token)
                .params("companyId", companyId)
                .params("key", "")
                .params("limit", "1000")

                .params("page", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        Log.i("test", "部门列表: " + t);
                        JSONObject o = JSON.parseObject(t);

                        int code = o.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());

                        if (code == 0) {
                            // The list is rebuilt from scratch on each reply, so reopening the
                            // dialog does not duplicate rows.
                            list.clear();
                            JSONObject page = o.getJSONObject("page");
                            JSONArray array = page.getJSONArray("list");
                            // Each department row is checked when its id equals any entry of depId
                            // and unchecked otherwise; e.g. depId "3,7" against ids 3, 5, 7 checks
                            // rows 0 and 2 and clears row 1.
                            String[] ids = depId.split(",");
                            for (int i = 0; i < array.size(); i++) {
                                ItemListBean b = new ItemListBean(array.getJSONObject(i).getString("departmentName"),
                                        array.getJSONObject(i).getString("id"));
                                list.add(b);
                                if (ids.length != 0) {
                                    for (int j = 0; j < ids.length; j++) {
                                        if (ids[j].equals(b.getID())) {
                                            lv.setItemChecked(i, true);
                                            break;
                                        } else {
                                            lv.setItemChecked(i, false);
                                        }
                                    }
                                } else {
                                    lv.setItemChecked(i, false);
                                }

                            }

                            // Check states were set on lv by position before the adapter got the
                            // new rows, and notifyDataSetChanged redraws them with those states.
                            adapter.refreshData(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a failed reply the list keeps its previous rows and the server
                            // message is shown as an error.
                            ToastUtil.error(getApplicationContext(), o.getString("msg"));
                        }
                    }
                });
    }
}
