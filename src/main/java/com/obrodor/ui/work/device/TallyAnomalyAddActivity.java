/*
 * Records a device check exception: the user picks a shift, a department, one or more devices and
 * an exception reason, adds a remark, and saves through the toolbar menu. On creation the
 * department comes from inherited departmentName and departmentId, the first reason is preselected
 * from the dictionary service, and the shift service supplies the current shift and the list for
 * the shift picker. The choices are kept in shiftID, deviceDeptId, deviceIds and exceptionId.
 * Changing the shift or the department clears the device choice, because the device query filters
 * by both. Saving checks these fields, posts them as JSON and closes the screen when the result
 * code is zero.
 */
package com.obrodor.ui.work.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Adpter.ItemTypeCheckAdapter;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemTypeBean;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功    能：设备点检异常信息模块的新增设备异常信息
 */
public class TallyAnomalyAddActivity extends ToolBarActivity implements ItemTypeCheckAdapter.ActionClickListener {

    //部门名称
    @BindView(R.id.tv_dep)
    TextView tvDep;
    @BindView(R.id.rl_dep)
    RelativeLayout rlDep;
    //设备名称
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.rl_device)
    RelativeLayout rlDevice;
    //选择班次
    @BindView(R.id.tv_shift)
    TextView tvShift;
    @BindView(R.id.rl_shift)
    RelativeLayout rlShift;
    //异常原因
    @BindView(R.id.tv_anomaly_reason)
    TextView tvAnomalyReason;
    @BindView(R.id.rl_anomaly_reason)
    RelativeLayout rlAnomalyReason;
    //备注名称
    @BindView(R.id.tv_remark_name)
    TextView tvRemarkName;
    //备注
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.ll)
    LinearLayout ll;
    //部门ID
    private String deviceDeptId;
    /**
     * Id of the chosen shift. It starts empty and is set by the current-shift response or by the
     * shift picker. It must be non-empty before devices can be chosen or the record saved.
     */
    String shiftID="";
    /**
     * Device ids as returned by the multi-select device dialog and posted unchanged as deviceIds.
     * They are reset to null whenever the shift or the department changes.
     */
    String deviceIds="";
    //异常ID
    private String exceptionId;
    /**
     * 班次列表
     */
    private List<SelectItemDialogBean> shiftDialogList = new ArrayList<>();
    /**
     * initView must run after ButterKnife.bind, because it writes to the bound text views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tally_anomaly_add);
        ButterKnife.bind(this);
        initToolBar("新增设备异常信息");
        initView();
    }

    /**
     * The reason and shift requests fill their views later, in their callbacks. The department is
     * set at once from inherited values, so it is valid before either response arrives.
     */
    private void initView() {
        //异常原因
        exceptionReason();
        //部门
        tvDep.setText(departmentName);
        deviceDeptId = departmentId;
        //班次
        getCurrentShift();
    }


    /**
     * Only the save item has an action; tapping it runs add().
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_save, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_save:
                        add();
                        break;
                }
                return false;
            }
        });
        return true;
    }

    /**
     * 获取当前班次及班次列表
     */
    private void getCurrentShift() {

        // Asks for the shifts of the current department with subDepartment and filter both true.
        // The response carries a code, an optional selection object for the current shift, and a
        // list for the shift picker.
        OkHttpUtils.get(NewBaseUrl.shift_list_shift_by_time)
                .headers("token", token)
                .params("departmentId", departmentId)
                .params("subDepartment", "true")
                .params("filter", "true")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "获取当前班次: " + s);
                        JSONObject result = JSON.parseObject(s);
                        int code = result.getInteger("code");
                        // Every response code goes to ViewUtil.lagout before the success check,
                        // whatever its value.
                        ViewUtil.lagout(code, getApplicationContext());

                        if (code == 0) {
                            // selection is read as a string and parsed again. The current shift is
                            // applied only when both the object and its id exist; otherwise
                            // shiftID stays empty and the user must pick a shift.
                            JSONObject shift = JSON.parseObject(result.getString("selection"));
                            if (shift != null) {
                                Long id = shift.getLong("id");
                                // Label format: a shift named Day from 08:00 to 20:00 gives
                                // Day(08:00-20:00). The picker entries below use the same format.
                                String name = shift.getString("shiftName") + "(" + shift.getString("startTime") + "-" + shift.getString("endTime") + ")";
                                if (id != null) {
                                    shiftID = String.valueOf(id);
                                    tvShift.setText(name);

                                }
                            }
                            JSONArray list = result.getJSONArray("list");

                            // Entries are appended to shiftDialogList with their id kept as a
                            // string, which the picker hands back on selection.
                            for (int i = 0; i < list.size(); i++) {
                                String string = list.getJSONObject(i).getString("shiftName") + "(" + list.getJSONObject(i).getString("startTime") + "-" + list.getJSONObject(i).getString("endTime") + ")";
                                shiftDialogList.add(new SelectItemDialogBean(string, list.getJSONObject(i).getString("id")));
                            }
                        } else {
                            ToastUtil.error(getApplicationContext(), result.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 班次选择对话
     */
    private void shiftDialog() {

        // Shows the list collected by getCurrentShift; until that response arrives, the list is
        // empty. Picking a shift clears the device text and ids, because the device query is
        // filtered by shiftId.
        SelectItemDialogUtils.showSingleSelectItemDialog(this, "选择班次",
                shiftDialogList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String text, String id) {
                        tvShift.setText(text);
                        shiftID = id;
                        tvDevice.setText(null);
                        deviceIds = null;
                    }

                    // Left empty; only afterItemSelect is acted on.
                    @Override
                    public void afterItemSelectJson(List<String> chidStringSet) {

                    }
                });


    }
    /**
     * 选择设备
     */
    private void deviceDialog() {
        // The shift is checked before the department, so when both are missing only the shift
        // message appears.
        if (StringUtils.isEmpty(shiftID)) {
            ToastUtil.makeText(this, "请先选择班次");
            return;
        }
        if (StringUtils.isEmpty(deviceDeptId)) {
            ToastUtil.makeText(this, "请先选择设备归属部门");
            return;
        }
        // The request is built here but not executed; the dialog receives it. It asks for page 1
        // with up to 1000 devices of the chosen department and shift. The token is sent as a query
        // parameter here, while the shift and save requests send it as a header. deviceName is
        // shown, id is returned, opUserNames is passed as an extra field, and the current
        // deviceIds are passed along.
        SelectItemDialogUtils.showMultipleSelectItemDialogWithOhterIns(this, "请选择设备",
                OkHttpUtils.get(NewBaseUrl.devicecheckrecord_getExceptionCheckDevices)
                        .params("departmentId", deviceDeptId)
                        .params("token", token)
                        .params("key", "")
                        .params("limit", "1000")
                        .params("page", "1")
                        .params("moduleName", "check")
                        .params("filterByOperate", "1")
                        .params("withOpUsers", "1")
                        .params("shiftId", shiftID),
                null, "deviceName", "id", deviceIds, "opUserNames", new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String text, String id) {
                        tvDevice.setText(text);
                        deviceIds = id;
                    }

                    @Override
                    public void afterItemSelectJson(List<String> chidStringSet) {

                    }
                });

    }
    /**
     * 异常原因
     */
    private void exceptionReason() {
        // Loads the device_check_exception_items dictionary (dataStatus 0, up to 1000 entries) and
        // preselects its first entry, so a reason is set without opening the picker. With an empty
        // list, exceptionId stays null and add() refuses to save.
        OkHttpUtils.get(NewBaseUrl.dictionarydata_list_get).
                params("token", token)
                .params("page", "1")
                .params("limit", "1000")
                .params("dataStatus", "0")
                .params("dictType", "device_check_exception_items")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "对话框加载数据: " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, TallyAnomalyAddActivity.this);
                        if (code == 0) {
                            // Here the list sits under page, unlike the shift response, where list
                            // is at the top level.
                            JSONArray jsonArray = object.getJSONObject("page").getJSONArray("list");
                            if (jsonArray.size() > 0) {
                                tvAnomalyReason.setText(jsonArray.getJSONObject(0).getString("dictValue"));
                                exceptionId = jsonArray.getJSONObject(0).getString("id");
                            }
                        } else {
                            ToastUtil.error(TallyAnomalyAddActivity.this, object.getString("msg"));
                        }
                    }
                });
    }
    /**
     * 新增异常信息
     */
    private void add() {
        // The double-tap guard runs first, so a repeated save tap exits before any toast or second
        // post.
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        // Checks stop at the first failure, so only one message is shown per tap.
        if (StringUtils.isEmpty(shiftID)) {
            ToastUtil.makeText(getApplicationContext(), "请选择班次");
            return;
        }
        // The department is checked by its shown text, not by deviceDeptId.
        if (tvDep.getText().toString().equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择部门");
            return;
        }
        if (StringUtils.isEmpty(deviceIds)) {
            ToastUtil.makeText(getApplicationContext(), "请选择设备");
            return;
        }
        if (StringUtils.isEmpty(exceptionId)) {
            ToastUtil.makeText(getApplicationContext(), "请选择异常原因");
            return;
        }
        // The body holds deviceIds, shiftId, exceptionId and remark. The department id is not
        // sent; it only narrows the device query.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceIds",deviceIds);
        map.put("shiftId",shiftID);
        map.put("exceptionId",exceptionId);
        map.put("remark", etRemark.getText().toString());
        String pairingList = JsonUtils.obj2JsonString(map);


        // Sent as JSON with the token in a header. On code 0 the server message is shown as
        // success and the screen finishes; otherwise the message is shown as an error and the
        // screen stays open for another try.
        OkHttpUtils.post(NewBaseUrl.devicecheckrecord_save)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(pairingList)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "班次: " + s);
                        JSONObject result = JSON.parseObject(s);
                        int code = result.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.success(getApplicationContext(), result.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), result.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Handles taps on the four selector text views.
     */
    @OnClick({R.id.tv_dep, R.id.tv_shift,R.id.tv_device,R.id.tv_anomaly_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dep:
                // Loads the department tree for mCompanyId. A new department clears the chosen
                // devices, as a shift change does, because devices are filtered by department.
                SelectItemDialogUtils.showTreeDialog(this, NetworkEnum.DEP_TREE,
                        mCompanyId,
                        new SelectItemDialogUtils.
                                OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String text, String id) {
                                deviceDeptId = id;
                                tvDep.setText(text);
                                tvDevice.setText(null);
                                deviceIds = null;
                            }

                            @Override
                            public void afterItemSelectJson(List<String> chidStringSet) {

                            }
                        });
                break;
            case R.id.tv_device:
                //选择设备
                deviceDialog();
                break;
            case R.id.tv_shift:
                //选择班次
                shiftDialog();
                break;
            case R.id.tv_anomaly_reason:
                //异常原因
                reasonDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the same dictionary query as exceptionReason but lets the dialog run it. The dialog
     * shows dictValue and returns id, which replaces the preselected reason.
     */
    private void reasonDialog() {
        SelectItemDialogUtils.showSingleSelectItemDialog(this, "选择异常原因",
                OkHttpUtils.get(NewBaseUrl.dictionarydata_list_get)
                        .params("page", "1")
                        .params("limit", "1000")
                        .params("token", token)
                        .params("dataStatus", "0")
                        .params("dictType", "device_check_exception_items"), "dictValue", "id",
                new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String text, String id) {
                        tvAnomalyReason.setText(text);
                        exceptionId = id;
                    }

                    @Override
                    public void afterItemSelectJson(List<String> chidStringSet) {

                    }
                });

    }
    /**
     * Required by ItemTypeCheckAdapter.ActionClickListener; check taps do nothing on this screen.
     */
    @Override
    public void onCheckClick(ItemTypeBean bean) {

    }

    /**
     * Type 1 makes the info dialog include the two content rows.
     */
    @Override
    public void onDetailClick(ItemTypeBean bean) {
        message(1, bean);
    }
    /**
     * 弹出对话框提示
     *
     * @param type
     * @param bean
     */
    private void message(int type, ItemTypeBean bean) {
        // Fills a read-only dialog from the bean. Number, name, remark and status are always set.
        // The two content rows are filled for type 1 and hidden otherwise. The max, min and
        // default rows become visible only when the bean type is "2".
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);

        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_item_type, null);

        TextView tvContent1 = layout.findViewById(R.id.tv_content1);
        TextView tvContent2 = layout.findViewById(R.id.tv_content2);
        TextView tvContent3 = layout.findViewById(R.id.tv_content3);
        TextView tvContent4 = layout.findViewById(R.id.tv_content4);
        TextView tvContent5 = layout.findViewById(R.id.tv_content5);
        TextView tvContent6 = layout.findViewById(R.id.tv_content6);
        TextView tvMax = layout.findViewById(R.id.tv_max);
        TextView tvMin = layout.findViewById(R.id.tv_min);
        TextView tvDefault = layout.findViewById(R.id.tv_default);

        RelativeLayout rl3 = layout.findViewById(R.id.rl3);
        RelativeLayout rl4 = layout.findViewById(R.id.rl4);
        RelativeLayout rlMax = layout.findViewById(R.id.rl_max);
        RelativeLayout rlMin = layout.findViewById(R.id.rl_min);
        RelativeLayout rlDefault = layout.findViewById(R.id.rl_default);

        tvContent1.setText(bean.getNo());
        tvContent2.setText(bean.getName());
        tvContent5.setText(bean.getRemark());
        tvContent6.setText(bean.getStatus());
        if (type == 1) {
            tvContent3.setText(bean.getContent1());
            tvContent4.setText(bean.getContent2());
        } else {
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
        }
        // These three rows are only ever made visible here; their starting visibility comes from
        // the layout.
        if (bean.getType().equals("2")) {
            rlMax.setVisibility(View.VISIBLE);
            rlMin.setVisibility(View.VISIBLE);
            rlDefault.setVisibility(View.VISIBLE);
            tvMax.setText(bean.getMaxNumber());
            tvMin.setText(bean.getMinNumber());
            tvDefault.setText(bean.getDefaultNumber());
        }
        // The confirm button has an empty handler, and setCancelable(true) lets the back key
        // dismiss the dialog.
        normalDialog.setTitle(bean.getName()).setView(layout)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                }).setCancelable(true).create();
        // 显示普通对话框

        normalDialog.show();
    }

}
