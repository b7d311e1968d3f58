/*
 * Records an equipment inspection: the user picks a department, a device and a shift, marks each
 * check item, and the record is saved to the server. The launching intent chooses the mode. A
 * device passed in fixes the department and device, and a fill bean also fixes the shift and start
 * time; otherwise the inherited department is shown and shifts and devices are fetched for it.
 * Network callbacks fill shared state that add() validates and posts as JSON: the device choices
 * in list, the check items in list1, and the ids in deviceID and shiftID. A save with failed items
 * leads to problemDialog, which can open the repair form.
 */
package com.obrodor.ui.work.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Adpter.ItemTypeCheckAdapter;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.R;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.ItemTypeBean;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.bean.TallyFillBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.MyListView;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述:点检新增
 */
public class TallyAddActivity extends ToolBarActivity implements ItemTypeCheckAdapter.ActionClickListener {
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.lv_result)
    MyListView lvResult;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Adapter for the device picker dialog, fed from list by device().
     */
    ItemListAdapter adapter;
    /**
     * Adapter for the check items in lvResult, fed from list1 by getDevice; this page listens for
     * its detail clicks.
     */
    ItemTypeCheckAdapter adapter1;
    /**
     * Starts as the intent's device when one is passed; getDevice replaces it with the server's
     * copy, which problemDialog reads for the device type.
     */
    DeviceEntity deviceEntity;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * The time sent on save; yearMonthDay holds its day part so the time picker can change only
     * the clock time.
     */
    String createTime;
    String yearMonthDay;
    @BindView(R.id.rl_dep)
    RelativeLayout rlDep;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.rl_device)
    RelativeLayout rlDevice;
    /**
     * Non-null only in backfill mode; add() then sends the fill flag.
     */
    TallyFillBean fillBean;
    @BindView(R.id.tv_dep)
    TextView tvDep;
    @BindView(R.id.tv_shift)
    TextView tvShift;
    @BindView(R.id.rl_shift)
    RelativeLayout rlShift;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_remark_name)
    TextView tvRemarkName;

    /**
     * Device choices from device(), shown by adapter in deviceDialog.
     */
    List<ItemListBean> list = new ArrayList<>();
    /**
     * An empty string means no shift is chosen and add() refuses to save; choosing a department
     * sets both ids to null.
     */
    String shiftID = "";
    String deviceID = "";
    /**
     * Check items of the chosen device, built in getDevice, edited through adapter1 and sent whole
     * as checkResults.
     */
    List<ItemTypeBean> list1 = new ArrayList<>();
    /**
     * Set by add() from items whose passIf is "1", then read after a successful save by the
     * response callback and problemDialog.
     */
    boolean isProblem = false;
    String problemName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tally_add);
        ButterKnife.bind(this);
        // initView must run before initIntent, because the requests started there refresh adapter
        // and adapter1 in their callbacks.
        initView();
        initToolBar("新增点检");
        initIntent();
    }

    private void initIntent() {
        // Three launch modes, tested in this order: a DeviceEntity under "bean", a TallyFillBean,
        // or neither.
        if (getIntent().getSerializableExtra("bean") != null) {
            deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("bean");
            // Appending "" turns the id into a String, the form deviceID has everywhere else.
            deviceID = deviceEntity.getId() + "";
            tvDevice.setText(deviceEntity.getDeviceName());
            departmentId = deviceEntity.getDepartmentId();
            tvDep.setText(deviceEntity.getDepartmentName());
            ViewUtil.unclick(tvDep, tvDevice);
            // Loads the fixed device's check items and the current shift; the time defaults to
            // now.
            getDevice();
            getCurrentShift();
            yearMonthDay = TimeUtil.getNowYearMonthDay();
            createTime = TimeUtil.getNowTime();
            tvTime.setText(createTime);
        } else if (getIntent().getSerializableExtra("TallyFillBean") != null) {
            // Backfill mode: the shift comes from the bean, so getCurrentShift is not called and
            // shiftDialogList stays empty.
            fillBean = (TallyFillBean) getIntent().getSerializableExtra("TallyFillBean");
            deviceID = fillBean.getDeviceId();
            tvDevice.setText(fillBean.getDeviceName());
            departmentId = fillBean.getDepartmentId();
            tvDep.setText(fillBean.getDepartmentName());
            tvShift.setText(fillBean.getShiftName());
            shiftID = fillBean.getShiftId();
            ViewUtil.unclick(tvShift, tvDep, tvDevice);
            getDevice();
            yearMonthDay = fillBean.getYearMonthDay();
            // Start time is the bean's day plus its shift start, e.g. day D and start 08:00 give
            // "D 08:00".
            createTime = yearMonthDay + " " + fillBean.getShiftStartTime();
            tvTime.setText(createTime);
        } else {
            // No device yet: only the department name is shown, departmentId keeps its inherited
            // value, and device() fetches the choices, picking one automatically when exactly one
            // comes back.
            tvDep.setText(departmentName);
            getCurrentShift();
            device();
            yearMonthDay = TimeUtil.getNowYearMonthDay();
            createTime = TimeUtil.getNowTime();
            tvTime.setText(createTime);
        }
    }


    private void initView() {
        adapter = new ItemListAdapter(this);
        adapter1 = new ItemTypeCheckAdapter(this);
        lvResult.setAdapter(adapter1);
        adapter1.setActionClickListener(this);
        adapter1.first = true;
        adapter1.isEdit(true);


        //长按切换该项是否点检
        lvResult.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false reports the long press as not consumed.
                checkDialog(position);
                return false;
            }
        });
    }

    MenuItem menuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // Kept so add() can hide the finish action while a save is in flight.
        menuItem = menu.findItem(R.id.menu_finish);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Flips an item's checkIf between "0" and "1" after confirmation. The titles treat "0" as
     * checked, so confirming on a "0" item asks to make it unchecked and stores "1". The bean from
     * adapter1 is changed in place, and refreshData(list1) redraws the list.
     */
    private void checkDialog(final int position) {
        final ItemTypeBean bean = adapter1.getItem(position);
        String title = "";
        if (bean.getCheckIf().equals("0"))
            title = "是否将该点检项目设为不点检";
        else
            title = "是否将该点检项目设为点检";

        DialogUtils.showDialog(this, title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (bean.getCheckIf().equals("0"))
                    bean.setCheckIf("1");
                else
                    bean.setCheckIf("0");
                adapter1.refreshData(list1);
            }
        });
    }


    //---------------------------------设备选择Dialog-------------------------------
    TextView tv_nodata;

    /**
     * Shows the device adapter in a dialog and refetches the devices each time it opens. Picking a
     * row sets deviceID and the label, loads that device's check items and closes the dialog. The
     * positive button is labelled cancel and only dismisses.
     */
    public void deviceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View tView = LayoutInflater.from(this).inflate(R.layout.dialog_list, null);
        ListView lvDevice = tView.findViewById(R.id.lv);
        lvDevice.setAdapter(adapter);
        tv_nodata = tView.findViewById(R.id.tv_nodata);
        builder.setTitle("选择设备").setView(tView).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(true).create();
        final AlertDialog dialog = builder.show();
        // Called after the view is inflated, so tv_nodata is assigned before the response toggles
        // it.
        device();

        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemListBean bean = adapter.getItem(position);
                deviceID = bean.getID();
                tvDevice.setText(bean.getName());
                getDevice();
                dialog.dismiss();
            }
        });
    }

    // 当前班次
    private List<SelectItemDialogBean> shiftDialogList = new ArrayList<>();
    /**
     * Cleared when no shift is current, so the empty-items toast in getDevice stays silent while
     * the page closes.
     */
    boolean isShowToast = true;

    /**
     * Asks for the department's shifts, including sub-departments, with filter on. A null
     * selection means no shift is running now, and the page shows an error and finishes. Otherwise
     * the selection is preselected, and the returned list fills shiftDialogList for shiftDialog.
     */
    private void getCurrentShift() {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.shift_list_shift_tally)
                .headers("token", token)
                .params("departmentId", departmentId)
                .params("subDepartment", "true")
                .params("filter", "true");
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "获取当前班次: " + s);
                JSONObject mShift = JSON.parseObject(s);
                int code = mShift.getInteger("code");
                // As in each response handler here, the code goes to ViewUtil.lagout before the
                // success branch.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject selection = JSON.parseObject(mShift.getString("selection"));
                    if (selection == null) {
                        ToastUtil.error(getApplicationContext(), "不在点检时间内");
                        isShowToast = false;
                        finish();
                    } else {
                        // Cleared only on a success with a selection, so any other reply keeps the
                        // previous shift choices.
                        shiftDialogList.clear();
                        Long id = selection.getLong("id");
                        // Label format is name(start-end); e.g. name A, 08:00 and 16:00 give
                        // "A(08:00-16:00)". The dialog entries below use the same format.
                        String shiftName = selection.getString("shiftName") + "(" + selection.getString("startTime") + "-" + selection.getString("endTime") + ")";
                        // Without an id the shift field keeps its old value, though the choices
                        // are still rebuilt.
                        if (id != null) {
                            shiftID = String.valueOf(id);
                            tvShift.setText(shiftName);
                        }

                        JSONArray jsonArray = mShift.getJSONArray("list");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            SelectItemDialogBean itemBean = new SelectItemDialogBean(jsonArray.getJSONObject(i).getString("shiftName")
                                    + "(" + jsonArray.getJSONObject(i).getString("startTime") + "-" + jsonArray.getJSONObject(i).getString("endTime") + ")",
                                    jsonArray.getJSONObject(i).getString("id"));
                            shiftDialogList.add(itemBean);
                        }
                    }
                } else
                    ToastUtil.error(getApplicationContext(), mShift.getString("msg"));
            }
        });

    }

    /**
     * Offers the choices gathered by getCurrentShift; the chosen label and id replace the current
     * shift.
     */
    private void shiftDialog() {
        SelectItemDialogUtils.showSingleSelectItemDialog(TallyAddActivity.this, "选择班次", shiftDialogList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
            @Override
            public void afterItemSelect(String name, String id) {
                tvShift.setText(name);
                shiftID = id;
            }

            @Override
            public void afterItemSelectJson(List<String> strings) {

            }
        });
    }


    //---------------------------------设备列表-------------------------------
    public void device() {
        // Fetches the devices for the current user and department into list. Exactly one result is
        // selected at once and its items are loaded, so the user need not open the picker; any
        // other count leaves the choice to deviceDialog.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.devicecheckuser_userDevicesSelect)
                .headers("token", token)
                .params("userId", userId)
                .params("departmentId", departmentId);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备列表: " + s);
                JSONObject mShift = JSON.parseObject(s);
                int code = mShift.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());

                // list is cleared before the code check, whatever the reply.
                list.clear();
                if (code == 0) {
                    JSONArray jsonArray = mShift.getJSONArray("list");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        list.add(new ItemListBean(jsonArray.getJSONObject(i).getString("deviceName"), jsonArray.getJSONObject(i).getString("id")));
                    }
                    if (list.size() == 1) {
                        tvDevice.setText(list.get(0).getName());
                        deviceID = list.get(0).getID();
                        getDevice();
                    }

                    // If deviceDialog has not run yet, tv_nodata is null; the exception is caught
                    // and printed, so the adapter is still refreshed below.
                    try {
                        if (list.size() == 0) {
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            tv_nodata.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    adapter.refreshData(list);
                    adapter.notifyDataSetChanged();
                } else
                    ToastUtil.error(getApplicationContext(), mShift.getString("msg"));
            }
        });
    }


    /**
     * Loads the chosen device and turns its type's checkItemList into list1 for adapter1. The id
     * goes both into the path and as a parameter, and here the token is sent as a query parameter
     * rather than a header.
     */
    public void getDevice() {
        if (StringUtils.isEmpty(deviceID)) {
            ToastUtil.error(getApplicationContext(), "请先选择设备");
        }
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.device_info_get + deviceID)
                .params("token", token)
                .params("id", deviceID);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": 设备类别详情" + s);
                JSONObject mShift = JSON.parseObject(s);
                int code = mShift.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // list1 is cleared only on success, so an error reply keeps the items already
                    // shown.
                    list1.clear();
                    JSONObject device = mShift.getJSONObject("device");
                    // The device object is read twice: as a JSONObject to walk its items, and as a
                    // DeviceEntity kept for problemDialog.
                    deviceEntity = JSON.parseObject(mShift.getString("device"), DeviceEntity.class);
                    JSONObject deviceType = device.getJSONObject("deviceTypeEntity");
                    // A missing deviceTypeEntity or checkItemList throws inside the try. The error
                    // is printed and list1 keeps whatever was added before it, so an empty result
                    // reaches the toast below.
                    try {
                        JSONArray jsonArray = deviceType.getJSONArray("checkItemList");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            ItemTypeBean itemTypeBean = new ItemTypeBean();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            itemTypeBean.setId(jsonObject.getString("id"));
                            itemTypeBean.setEditable(true);
                            itemTypeBean.setDefaultPassIf(jsonObject.getString("defaultPassIf"));
                            // Server field mapping: dictValue is the name, dictLabel the number,
                            // field1 and field2Name the two content lines, and field2 the type
                            // that add() and message() test against "2".
                            itemTypeBean.setName(jsonObject.getString("dictValue"));
                            itemTypeBean.setNo(jsonObject.getString("dictLabel"));
                            itemTypeBean.setContent1(jsonObject.getString("field1"));
                            itemTypeBean.setContent2(jsonObject.getString("field2Name"));
                            itemTypeBean.setType(jsonObject.getString("field2"));
                            itemTypeBean.setRemark(jsonObject.getString("remark"));
                            itemTypeBean.setMaxNumber(jsonObject.getString("maxNumber"));
                            itemTypeBean.setMinNumber(jsonObject.getString("minNumber"));
                            itemTypeBean.setDefaultNumber(jsonObject.getString("defaultNumber"));
                            itemTypeBean.setStatus(jsonObject.getString("dataStatus"));
                            list1.add(itemTypeBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Skipped when getCurrentShift found no current shift and is closing the page.
                    if (list1.size() == 0 && isShowToast) {
                        ToastUtil.makeText(getApplicationContext(), "无点检项目，请联系管理员添加");
                    }
                    adapter1.refreshData(list1);
                } else
                    ToastUtil.error(getApplicationContext(), mShift.getString("msg"));
            }
        });
    }

    //-----------------------------------提交--------------------------------
    public void add() {
        // Validates and saves the record. Checks run in this order: fast double click, department
        // label, device, shift, then each item. The first failure shows a toast and returns.
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        if (tvDep.getText().toString().equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择部门");
            return;
        }
        if (StringUtils.isEmpty(deviceID)) {
            ToastUtil.makeText(getApplicationContext(), "请选择设备");
            return;
        }
        if (StringUtils.isEmpty(shiftID)) {
            ToastUtil.makeText(getApplicationContext(), "请选择班次");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Reset on every attempt so failures from an earlier attempt do not carry over;
        // problemName is rebuilt below for the same reason.
        isProblem = false;
        if (list1.size() > 0) {
            for (int i = 0; i < list1.size(); i++) {
                ItemTypeBean bean = list1.get(i);
                // Type "2" items need a range value entered before saving.
                if (bean.getType().equals("2") && bean.getRangeInputValue() == null) {
                    ToastUtil.makeText(getApplicationContext(), "点检项目不得存在空值");
                    return;
                }
                // passIf "1" marks a failed item, and its name is joined with "、"; e.g. failed A
                // and C with a passing B give "A、C", and isProblem is set.
                if (bean.getPassIf().equals("1")) {
                    if (stringBuilder.length() <= 0) {
                        stringBuilder.append(bean.getName());
                    } else {
                        stringBuilder.append("、").append(bean.getName());
                    }
                    isProblem = true;
                }
            }
        } else {
            ToastUtil.makeText(getApplicationContext(), "无点检项目，请联系管理员添加");
            return;
        }
        problemName = stringBuilder.toString();

        Map<String, Object> map = new HashMap<>();
        map.put("departmentId", departmentId);
        map.put("deviceId", deviceID);
        map.put("shiftId", shiftID);
        map.put("remark", etRemark.getText().toString());
        // The ItemTypeBean objects themselves are serialized by JsonUtils as the results.
        map.put("checkResults", list1);
        map.put("createTime", createTime);
        // Only backfill mode adds the fill flag.
        if (fillBean != null)
            map.put("fill", "1");
        // The submit action stays hidden until the server answers, so the record cannot be sent
        // twice while waiting; it returns on any response or error.
        menuItem.setVisible(false);


        String string = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.devicecheckrecord_save).headers("token", token)
                .headers("Content-Type", "application/json").postJson(string)
                .execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "班次: " + s);
                menuItem.setVisible(true);
                JSONObject mShift = JSON.parseObject(s);
                int code = mShift.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // With failed items the page stays open for problemDialog; otherwise it closes
                    // and shows the server message.
                    if (isProblem) {
                        problemDialog();
                    } else {
                        ToastUtil.success(getApplicationContext(), mShift.getString("msg"));
                        finish();
                    }
                } else
                    ToastUtil.error(getApplicationContext(), mShift.getString("msg"));
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                menuItem.setVisible(true);
            }
        });
    }


    @OnClick({R.id.tv_dep, R.id.tv_time, R.id.tv_device, R.id.tv_shift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dep:
                // A new department invalidates everything tied to the old one. The items are
                // cleared, the device and shift are reset, and the current shift is fetched again.
                // The device list is not refetched here; deviceDialog fetches it when opened.
                SelectItemDialogUtils.showTreeDialog(TallyAddActivity.this, NetworkEnum.DEP_TREE_AREA, mCompanyId, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String str, String id) {
                        departmentId = id;
                        tvDep.setText(str);
                        list1.clear();
                        adapter1.refreshData(list1);

                        tvDevice.setText(null);
                        deviceID = null;
                        shiftID = null;
                        tvShift.setText(null);
                        getCurrentShift();
                    }

                    @Override
                    public void afterItemSelectJson(List<String> strings) {

                    }
                });
                break;
            case R.id.tv_time:
                // Only the clock time is picked and the day stays yearMonthDay; e.g. picking
                // 09:30:00 gives yearMonthDay followed by " 09:30:00".
                PickerUtils.selectDateTime(this, createTime, "HH:mm:ss", new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String time) {
                        createTime = yearMonthDay + " " + time;
                        tvTime.setText(createTime);
                    }
                });
                break;
            case R.id.tv_device:
                deviceDialog();
                break;
            case R.id.tv_shift:
                shiftDialog();
                break;
        }
    }

    /**
     * Shown only after a successful save with failed items. Both buttons close this page;
     * confirming opens the repair form with the failed item names, the device and the department
     * of this check.
     */
    public void problemDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("有点检项目不通过，是否跳转生成报修单")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("problemName", problemName);
                        bundle.putString("status", "1");
                        bundle.putString("deviceId", deviceID);
                        bundle.putString("deviceName", tvDevice.getText().toString());
                        bundle.putString("id", departmentId);
                        // deviceEntity is the copy from getDevice once that request has answered,
                        // otherwise the one from the intent.
                        bundle.putString("deviceTypeId", JsonUtils.get(deviceEntity, "deviceType"));
                        ToastUtil.makeText(getApplicationContext(), "点检成功，跳转至报修单页面");
                        IntentUtils.startActivity(TallyAddActivity.this, DeviceRepairAddActivity.class, bundle);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.makeText(getApplicationContext(), "操作成功，未生成报修单");
                        finish();
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }

    @Override
    public void onCheckClick(ItemTypeBean itemTypeBean) {

    }

    @Override
    public void onDetailClick(ItemTypeBean itemTypeBean) {
        message(1, itemTypeBean);
    }

    /**
     * Shows an item's details in a read-only dialog. Mode 1 fills the two content rows, and any
     * other value hides them. Type "2" items also show their max, min and default numbers. The
     * confirm button only closes the dialog.
     */
    public void message(int name, ItemTypeBean itemTypeBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View tView = LayoutInflater.from(this).inflate(R.layout.dialog_item_type, null);
        TextView tv_content1 = tView.findViewById(R.id.tv_content1);
        TextView tv_content2 = tView.findViewById(R.id.tv_content2);
        TextView tv_content3 = tView.findViewById(R.id.tv_content3);
        TextView tv_content4 = tView.findViewById(R.id.tv_content4);
        TextView tv_content5 = tView.findViewById(R.id.tv_content5);
        TextView tv_content6 = tView.findViewById(R.id.tv_content6);
        TextView tv_max = tView.findViewById(R.id.tv_max);
        TextView tv_min = tView.findViewById(R.id.tv_min);
        TextView tv_default = tView.findViewById(R.id.tv_default);
        RelativeLayout rl3 = tView.findViewById(R.id.rl3);
        RelativeLayout rl4 = tView.findViewById(R.id.rl4);
        RelativeLayout rl_max = tView.findViewById(R.id.rl_max);
        RelativeLayout rl_min = tView.findViewById(R.id.rl_min);
        RelativeLayout rl_default = tView.findViewById(R.id.rl_default);

        tv_content1.setText(itemTypeBean.getNo());
        tv_content2.setText(itemTypeBean.getName());
        tv_content5.setText(itemTypeBean.getRemark());
        tv_content6.setText(itemTypeBean.getStatus());
        if (name == 1) {
            tv_content3.setText(itemTypeBean.getContent1());
            tv_content4.setText(itemTypeBean.getContent2());
        } else {
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
        }
        // For other types the max, min and default rows are left as the layout sets them.
        if (itemTypeBean.getType().equals("2")) {
            rl_max.setVisibility(View.VISIBLE);
            rl_min.setVisibility(View.VISIBLE);
            rl_default.setVisibility(View.VISIBLE);
            tv_max.setText(itemTypeBean.getMaxNumber());
            tv_min.setText(itemTypeBean.getMinNumber());
            tv_default.setText(itemTypeBean.getDefaultNumber());
        }

        builder.setTitle(itemTypeBean.getName()).setView(tView).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCancelable(true).create();
        builder.show();
    }
}
