/*
 * Builds and submits a form for reporting finished work without a plan: department, product,
 * processes, production line, operator, shift, start and end time, six quantity fields, a remark
 * and photos. Each select or edit row is made through AddViewUtils, and its getViews callback
 * stores an AddViewBean under the field key in otherViewMap, which every later read, default fill
 * and check goes through. Defaults come from a server call chosen by the intent extra "type".
 * Whenever line, start time and end time are all set, getGather fetches the collected count, and
 * edits to the six quantities keep the completed count equal to their sum. On submit the values
 * are validated in order and posted as multipart form data with the camera's files.
 */
package com.obrodor.ui.work.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.BeltlineEntity;
import com.obrodor.JavaBean.DepartmentEntity;
import com.obrodor.JavaBean.OperationorderEntity;
import com.obrodor.JavaBean.ShiftEntity;
import com.obrodor.JavaBean.SysUserBo;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 无计划报工新增
 */
public class NoplanReportAddActivity extends ToolBarActivity {

    /**
     * Container the adapter lays the template rows into; it is handed to TempInfAdapter below.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Built once in initView after all rows are in list; add() calls its isNull() check before
     * anything else.
     */
    private TempInfAdapter adapter;
    /**
     * Holds the form rows in display order: nine select rows (indices 0 to 8), eight edit rows (9
     * to 16), the remark view (17) and the photo row (18). Code later in this class reaches the
     * photo row by index 18, so inserting or removing a row before it shifts that index.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Taken from the photo row at index 18, both when an activity result arrives and in add(),
     * where its files are attached to the upload.
     */
    Camera camera;

    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();//editView的key，view
    /**
     * 接通过上个页面参数，判断用户等是否可修改
     */
    private String type;
    /**
     * Intent extra "id"; for type "0", "1" and "2" it is sent as the deviceId, userId or
     * beltlineId query parameter when loading defaults.
     */
    private String id;
    /**
     * Prefix put in front of the remark text as reportAddDesc; it stays empty unless the spinner
     * in the remark view reports a selection.
     */
    private String extraRemark = "";
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Free-text remark field from the inflated remark view; its text follows extraRemark in the
     * submitted reportAddDesc.
     */
    private EditText etOrderRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_2);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置toolbar
        baseEnum = BaseEnum.NOPLANSUBMIT;
        initToolBar(baseEnum.add());
        initView();
    }

    /**
     * Reads the intent extras first, because the select rows' getViews callbacks check type to
     * disable the department and operator rows; then adds the rows, builds the adapter, sets the
     * quantity defaults and starts loading server defaults.
     */
    private void initView() {

        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // Each select row gets its key, title, whether it is required, and the NetworkEnum its
        // picker dialog loads from; the two time rows use a date-time picker and gatherCount is
        // read only, so they get null.
        initSelectView("departmentId", "部门名称", true, NetworkEnum.DEP_TREE);
        initSelectView("productId", "品名", true, NetworkEnum.PRODUCT);
        initSelectView("compositeOrderIds", "工序名称", false, NetworkEnum.ORDER);
        initSelectView("beltlineId", "产线名称", true, NetworkEnum.BELTLINE);
        initSelectView("opUserId", "操作工", true, NetworkEnum.OPERATOR);
        initSelectView("shiftId", "班次", true, NetworkEnum.SHIFT2);
        initSelectView("startTime", "开工时间", true, null);
        initSelectView("endTime", "完工时间", true, null);
        initSelectView("gatherCount", "采集数量（仅供参考）", false, null);
        // The last argument 2 is the value of Android's InputType.TYPE_CLASS_NUMBER, so these rows
        // take numeric input, which setCompletedCount later parses as long values.
        initEditView("qualifiedCount", "合格数量", true, 2);
        initEditView("bescrappedCount", "前废数量", true, 2);
        initEditView("scrappedCount", "报废数量", true, 2);
        initEditView("wasteCount", "料废数量", true,2);
        initEditView("remakeCount", "返工数量", true,2);
        initEditView("reuseCount", "回用数量", true,2);
        initEditView("completedCount", "完工数量", true, 2);
        initEditView("operationTimes", "加工次数", true,2);
        initAddDescView();
        // The photo row is added last, at index 18, the index onActivityResult and add() read the
        // camera from.
        list.add(new TemplateInfBean("remark", "产品图片", "", null, ViewTypeEnum.PHOTO, null, this, true, true, false));
        adapter = new TempInfAdapter(list, this, ll, true);
        // These lookups assume the getViews callbacks have already put a bean for every key into
        // otherViewMap; a missing key here would give null. Five waste and rework counts start at
        // 0 and the processing count at 1, so only the qualified count normally needs typing.
        otherViewMap.get("bescrappedCount").setContentAndValue("0", "0");
        otherViewMap.get("scrappedCount").setContentAndValue("0", "0");
        otherViewMap.get("wasteCount").setContentAndValue("0", "0");
        otherViewMap.get("remakeCount").setContentAndValue("0", "0");
        otherViewMap.get("reuseCount").setContentAndValue("0", "0");
        otherViewMap.get("operationTimes").setContentAndValue("1", "1");
        // The server defaults arrive asynchronously and overwrite the matching rows whenever the
        // response comes, so a value the user picks before then can be replaced.
        if ("0".equals(type)) {
            //根据设备id获取默认值
            getInitDataById(NewBaseUrl.devicehouse_noplanreport_v2_getInitDataByDeviceId, "deviceId", id);
        } else if ("1".equals(type)) {
            //根据用户id获取默认值,部门与操作工不可修改
            getInitDataById(NewBaseUrl.devicehouse_noplanreport_v2_getInitDataByUserId, "userId", id);
        } else if ("2".equals(type)) {
            //根据产线id获取默认值
            getInitDataById(NewBaseUrl.devicehouse_noplanreport_v2_getInitDataByBeltlineId, "beltlineId", id);
        } else {
            //获取3个初始化数据,部门与操作工取当前用户
            getInitData();
            // The department and operator are filled right away from inherited fields, while
            // getInitData's response fills only line, process and shift.
            otherViewMap.get("departmentId").setContentAndValue(departmentName, departmentId);
            otherViewMap.get("opUserId").setContentAndValue(userName, userId);
        }

    }

    /**
     * Adds one select row: tapping opens the picker that fits vkey, the clear action empties that
     * row, and getViews registers the row's bean in otherViewMap. The last TemplateInfBean
     * argument is false for every row added here and in initEditView.
     */
    private void initSelectView(String vkey, String title, boolean must, NetworkEnum networkEnum) {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, must, new AddViewUtils.OnSelectItemViewListener() {//添加view
            @Override
            public void selectData() {//选择数据
                // The bean is looked up when the row is tapped, not when it is built, so it always
                // refers to the bean getViews registered.
                AddViewBean addViewBean = otherViewMap.get(vkey);
                switch (vkey) {
                    case "departmentId"://部门
                        SelectItemDialogUtils.showTreeDialog(NoplanReportAddActivity.this, networkEnum, mCompanyId, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String name, String value) {
                                // Line, operator, shift and both times depend on the department,
                                // so picking one empties them to keep stale choices from another
                                // department from being submitted; product and processes are left
                                // alone.
                                addViewBean.setContentAndValue(name, value);
                                //已选部门，清空操作工等相关内容
                                otherViewMap.get("opUserId").clearContentAndValue();
                                otherViewMap.get("beltlineId").clearContentAndValue();
                                otherViewMap.get("shiftId").clearContentAndValue();
                                otherViewMap.get("startTime").clearContentAndValue();
                                otherViewMap.get("endTime").clearContentAndValue();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonList) {
                            }
                        });
                        break;
                    case "productId"://产品
                        // The product search is filtered with productStatus set to "1".
                        Map<String, String> map = new HashMap<>();
                        map.put("productStatus", "1");
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(NoplanReportAddActivity.this, networkEnum, mCompanyId, map, "输入关键词", new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String name, String value) {
                                addViewBean.setContentAndValue(name, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonList) {
                            }
                        });
                        break;
                    case "compositeOrderIds"://工序
                        // The row's current value is passed to the multiple-select dialog; the
                        // chosen name and value replace both parts of the row.
                        SelectItemDialogUtils.showMultipleSelectItemDialog(NoplanReportAddActivity.this, "list", networkEnum, mCompanyId, addViewBean.getValue(), new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String name, String value) {
                                addViewBean.setContentAndValue(name, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonList) {
                            }
                        });
                        break;
                    case "beltlineId"://产线
                        // The line, operator and shift pickers all need a department first: with
                        // none chosen a toast is shown and no dialog opens.
                        String departmentId = otherViewMap.get("departmentId").getValue();
                        if (StringUtils.isEmpty(departmentId)) {
                            ToastUtil.makeText(NoplanReportAddActivity.this, "请先选择部门");
                            return;
                        }
                        Map<String, String> depart = new HashMap<>();
                        depart.put("departmentId", departmentId);
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(NoplanReportAddActivity.this, networkEnum, mCompanyId, depart, "输入关键词", new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String name, String value) {
                                addViewBean.setContentAndValue(name, value);
                                // A new line can change the collected count, so it is fetched
                                // again; getGather does nothing until both times are also set.
                                getGather();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonList) {
                            }
                        });
                        break;
                    case "opUserId"://操作工
                        String userDepartmentId = otherViewMap.get("departmentId").getValue();
                        if (StringUtils.isEmpty(userDepartmentId)) {
                            ToastUtil.makeText(NoplanReportAddActivity.this, "请先选择部门");
                            return;
                        }
                        Map<String, String> users = new HashMap<>();
                        users.put("departmentId", userDepartmentId);
                        SelectItemDialogUtils.showSingleSelectItemDialog(NoplanReportAddActivity.this, "users", networkEnum, mCompanyId, users, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String name, String value) {
                                addViewBean.setContentAndValue(name, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonList) {
                            }
                        });
                        break;
                    case "shiftId"://班次
                        //选择班次时，应根据部门id，同时将开工时间与完工时间赋值
                        String shiftDepartmentId = otherViewMap.get("departmentId").getValue();
                        if (StringUtils.isEmpty(shiftDepartmentId)) {
                            ToastUtil.makeText(NoplanReportAddActivity.this, "请先选择部门");
                            return;
                        }
                        Map<String, String> shift = new HashMap<>();
                        shift.put("departmentId", shiftDepartmentId);
                        SelectItemDialogUtils.showSingleSelectItemDialog(NoplanReportAddActivity.this, networkEnum, mCompanyId, shift, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String name, String value) {
                                // Only the shift's name and id are set here; the times are filled
                                // by afterItemSelectJson below, which reads the first JSON entry
                                // the dialog returns.
                                addViewBean.setContentAndValue(name, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonList) {
                                ShiftEntity shift = JSON.parseObject(jsonList.get(0), ShiftEntity.class);
                                String todayTime = TimeUtil.getNowYearMonthDay();
                                // The shift gives only clock times, so today's date is put in
                                // front (the next day for an end past midnight) and seconds are
                                // added. For example, a start of "08:00"
                                // becomes "<today> 08:00:00". This assumes the dialog passes at
                                // least one JSON entry.
                                otherViewMap.get("startTime").setContentAndValue(todayTime + " " + shift.getStartTime() + ":00", todayTime + " " + shift.getStartTime() + ":00");
                                String endDay = TimeUtil.getShiftEndDay(todayTime, shift.getStartTime(), shift.getEndTime());
                                // The end time is built the same way as the start time, but on the
                                // day getShiftEndDay returns for this shift's start and end.
                                otherViewMap.get("endTime").setContentAndValue(endDay + " " + shift.getEndTime() + ":00", endDay + " " + shift.getEndTime() + ":00");
                                // Both times have just changed, so the collected count is fetched
                                // again for the chosen line.
                                getGather();
                            }
                        });
                        break;
                    case "startTime"://开工时间
                    case "endTime"://完工时间
                        // Start and end share one picker that opens at the row's current value;
                        // the picked text becomes both the shown content and the submitted value.
                        PickerUtils.selectDateTime(NoplanReportAddActivity.this, addViewBean.getValue(), new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String time) {
                                addViewBean.setContentAndValue(time, time);
                                getGather();
                            }
                        });
                        break;
                }

            }

            @Override
            public void clearContent() {
                // The clear action empties only this row; unlike picking a new department, it does
                // not clear dependent rows.
                otherViewMap.get(vkey).clearContentAndValue();
            }

            @Override
            public void getViews(TextView textView, TextView textView1, ImageView imageView) {
                // A new bean replaces any earlier one for this key, and add() iterates
                // otherViewMap in this insertion order, so the first empty required row in display
                // order is the one reported.
                otherViewMap.put(vkey, new AddViewBean(vkey, textView, textView1, imageView, must, title));
                AddViewBean addViewBean = otherViewMap.get(vkey);
                // gatherCount is filled only from the server, so its row is disabled; for type "1"
                // the department and operator come from the user-based defaults and are disabled
                // too.
                if (addViewBean.getKey().equals("gatherCount")) {//一个不可用
                    addViewBean.disable();
                }
                if ("1".equals(type)) {
                    if (addViewBean.getKey().equals("opUserId")) {
                        addViewBean.disable();
                    }
                    if (addViewBean.getKey().equals("departmentId")) {
                        addViewBean.disable();
                    }
                }
            }
        }), false));
    }

    /**
     * Adds one numeric edit row whose text watcher copies each change into the bean's value, so
     * the bean value, not the screen text, is what the checks and submit read.
     */
    private void initEditView(String vkey, String title, boolean must, int inputType) {
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(this, title, must, inputType, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable s) {
                AddViewBean addViewBean = otherViewMap.get(vkey);
                addViewBean.setValue(s.toString());
                // completedCount and operationTimes are not in this switch, so writing the total
                // into completedCount does not start another recompute even if it fires this
                // listener.
                switch (addViewBean.getKey()) {
                    case "qualifiedCount"://合格数量
                    case "bescrappedCount"://前废数量
                    case "scrappedCount"://报废数量
                    case "wasteCount"://料废数量
                    case "remakeCount"://返工数量
                    case "reuseCount"://回用数量
                        //在修改时，需要根据输入的这些字段，自动获取完工数量，将其赋值到editText中
                        setCompletedCount();
                        break;
                }
            }

            @Override
            public void getViews(TextView tv, ClearEditText et) {
                otherViewMap.put(vkey, new AddViewBean(vkey, tv, et, must, title));
                AddViewBean addViewBean = otherViewMap.get(vkey);
                // The completed count is only ever computed, so its row is disabled.
                if (addViewBean.getKey().equals("completedCount")) {//一个不可用
                    addViewBean.disable();
                }
            }
        }), false));
    }

    /**
     * 添加自定义view
     */
    private void initAddDescView() {
        // Inflated without a parent; it is shown through the adapter as row 17.
        View addDescView = LayoutInflater.from(this).inflate(R.layout.item_addview_adddesc, null);
        Spinner sp = addDescView.findViewById(R.id.sp_remark_select);//选择备注
        etOrderRemark = addDescView.findViewById(R.id.et_order_remark);
        //添加到addListView中
        if (companyId.equals("93")) {//仅该公司显示这个框
            sp.setVisibility(View.VISIBLE);
        } else {
            sp.setVisibility(View.GONE);
        }
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 each set a label ending in a space, so the typed remark follows
                // it after a space; any other position keeps the previous prefix.
                switch (position) {
                    case 0:
                        extraRemark = "蓝票 ";
                        break;
                    case 1:
                        extraRemark = "白票 ";
                        break;
                    case 2:
                        extraRemark = "其他 ";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        list.add(new TemplateInfBean(addDescView, false));
    }

    /**
     * 修改完工数量
     */
    private void setCompletedCount() {
        // Sums the six quantity rows; each value goes through StringUtils.null2Zero before
        // Long.parseLong. For example, qualified 100, front waste 2, scrapped 3 and the rest 0
        // give 105. Processing times are not part of the sum.
        long completedCount = Long.parseLong(StringUtils.null2Zero(otherViewMap.get("qualifiedCount").getValue()))
                + Long.parseLong(StringUtils.null2Zero(otherViewMap.get("bescrappedCount").getValue()))
                + Long.parseLong(StringUtils.null2Zero(otherViewMap.get("scrappedCount").getValue()))
                + Long.parseLong(StringUtils.null2Zero(otherViewMap.get("wasteCount").getValue()))//料废
                + Long.parseLong(StringUtils.null2Zero(otherViewMap.get("remakeCount").getValue()))//返工
                + Long.parseLong(StringUtils.null2Zero(otherViewMap.get("reuseCount").getValue()));//回用
        String res = StringUtils.null2Zero(completedCount);
        // The total becomes both the shown text and the submitted value of the disabled completed
        // row.
        otherViewMap.get("completedCount").setContentAndValue(res, res);
    }

    /**
     * 获取采集数量，同时赋值到合格数量
     */
    private void getGather() {
        // Returns quietly unless line, start and end are all set, so callers may call it after any
        // single change.
        String beltLineId = otherViewMap.get("beltlineId").getValue();
        String startTime = otherViewMap.get("startTime").getValue();
        String endTime = otherViewMap.get("endTime").getValue();
        if (StringUtils.isEmpty(beltLineId)
                || StringUtils.isEmpty(startTime)
                || StringUtils.isEmpty(endTime)) {
            return;
        }
        // Sends the line id and both time strings as query parameters, with the inherited token in
        // a header.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.queryGatherCount)
                .headers("token", token)
                .params("beltlineId", beltLineId)
                .params("startTime", startTime)
                .params("endTime", endTime);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "获取采集方法: " + s);
                JSONObject jsonObjectAll = JSON.parseObject(s);
                // getInteger returns an Integer, which is unboxed here into int code; the code
                // goes to ViewUtil.lagout before being checked.
                int code = jsonObjectAll.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    String gatherCount = StringUtils.null2Zero(jsonObjectAll.getString("gatherCount"));
                    otherViewMap.get("gatherCount").setContentAndValue(gatherCount, gatherCount);
                    // The collected count is written into both the read-only collected row and the
                    // qualified row, overwriting any qualified count already typed.
                    otherViewMap.get("qualifiedCount").setContentAndValue(gatherCount, gatherCount);
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObjectAll.getString("msg"));
                }
            }
        });
    }

    /**
     * 获取初始数据：产线、工序、班次，
     * 开工时间和完工时间取班次中对应的开始时间和结束时间带入。
     */
    private void getInitData() {
        // Used when type is not "0", "1" or "2"; only the token is sent.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.devicehouse_noplanreport_v2_getInitData)
                .headers("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "获取3个初始化数据: " + s);
                JSONObject jsonObjectAll = JSON.parseObject(s);
                int code = jsonObjectAll.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Each part of data is read separately, and a part that comes back empty
                    // leaves its row as it was.
                    String beltlineJson = JsonUtils.getDataFromJson(s, "data.beltline");
                    String orderJson = JsonUtils.getDataFromJson(s, "data.order");
                    String shiftJson = JsonUtils.getDataFromJson(s, "data.shift");
                    if (StringUtils.isNotEmpty(beltlineJson)) {
                        BeltlineEntity beltlineEntity = JSON.parseObject(beltlineJson, BeltlineEntity.class);
                        otherViewMap.get("beltlineId").setContentAndValue(beltlineEntity.getBeltlineName(), String.valueOf(beltlineEntity.getId()));
                    }
                    if (StringUtils.isNotEmpty(orderJson)) {
                        OperationorderEntity orderEntity = JSON.parseObject(orderJson, OperationorderEntity.class);
                        otherViewMap.get("compositeOrderIds").setContentAndValue(orderEntity.getOrderName(), String.valueOf(orderEntity.getId()));
                    }
                    if (StringUtils.isNotEmpty(shiftJson)) {
                        ShiftEntity shiftEntity = JSON.parseObject(shiftJson, ShiftEntity.class);
                        // The shift row shows getShiftAndTime and submits the shift id as text.
                        otherViewMap.get("shiftId").setContentAndValue(shiftEntity.getShiftAndTime(), String.valueOf(shiftEntity.getId()));
                        String todayTime = TimeUtil.getNowYearMonthDay();
                        //对应 “开工时间”和“完工时间”取 “班次” 中对应的开始时间和结束时间带入。
                        otherViewMap.get("startTime").setContentAndValue(todayTime + " " + shiftEntity.getStartTime() + ":00", todayTime + " " + shiftEntity.getStartTime() + ":00");
                        String endDay = TimeUtil.getShiftEndDay(todayTime, shiftEntity.getStartTime(), shiftEntity.getEndTime());
                        otherViewMap.get("endTime").setContentAndValue(endDay + " " + shiftEntity.getEndTime() + ":00", endDay + " " + shiftEntity.getEndTime() + ":00");
                        // Called after the line and both times may have been filled, so the
                        // collected count can load without any user input.
                        getGather();
                    }


                } else {
                    ToastUtil.error(getApplicationContext(), jsonObjectAll.getString("msg"));
                }
            }
        });
    }

    /**
     * Shared by types "0", "1" and "2": key and value become the single query parameter, and the
     * response may fill department, operator, line, process and shift.
     */
    private void getInitDataById(String url, String key, String value) {
        GetRequest request = OkHttpUtils.get(url)
                .headers("token", token);
        request.params(key, value);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "通过" + key + ":" + value + "获取默认值: " + s);
                //逐个赋值，
                JSONObject jsonObjectAll = JSON.parseObject(s);
                int code = jsonObjectAll.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    String departmentJson = JsonUtils.getDataFromJson(s, "data.department");
                    String userJson = JsonUtils.getDataFromJson(s, "data.opUser");
                    String beltlineJson = JsonUtils.getDataFromJson(s, "data.beltline");
                    String orderJson = JsonUtils.getDataFromJson(s, "data.order");
                    String shiftJson = JsonUtils.getDataFromJson(s, "data.shift");
                    if (StringUtils.isNotEmpty(departmentJson)) {
                        DepartmentEntity departmentEntity = JSON.parseObject(departmentJson, DepartmentEntity.class);
                        // Ids are turned into text with String.valueOf because every row value is
                        // a string and is posted as a string parameter.
                        otherViewMap.get("departmentId").setContentAndValue(departmentEntity.getDepartmentName(), String.valueOf(departmentEntity.getId()));
                    }
                    if (StringUtils.isNotEmpty(userJson)) {
                        SysUserBo userEntity = JSON.parseObject(userJson, SysUserBo.class);
                        // For type "1" these two rows are disabled, so the values set here are the
                        // ones that get submitted.
                        otherViewMap.get("opUserId").setContentAndValue(userEntity.getRealName(), String.valueOf(userEntity.getUserId()));
                    }
                    if (StringUtils.isNotEmpty(beltlineJson)) {
                        BeltlineEntity beltlineEntity = JSON.parseObject(beltlineJson, BeltlineEntity.class);
                        otherViewMap.get("beltlineId").setContentAndValue(beltlineEntity.getBeltlineName(), String.valueOf(beltlineEntity.getId()));
                    }
                    if (StringUtils.isNotEmpty(orderJson)) {
                        OperationorderEntity orderEntity = JSON.parseObject(orderJson, OperationorderEntity.class);
                        otherViewMap.get("compositeOrderIds").setContentAndValue(orderEntity.getOrderName(), String.valueOf(orderEntity.getId()));
                    }
                    if (StringUtils.isNotEmpty(shiftJson)) {
                        ShiftEntity shiftEntity = JSON.parseObject(shiftJson, ShiftEntity.class);
                        otherViewMap.get("shiftId").setContentAndValue(shiftEntity.getShiftAndTime(), String.valueOf(shiftEntity.getId()));
                        String todayTime = TimeUtil.getNowYearMonthDay();
                        // Same time building as getInitData: today's date in front of the shift's
                        // start, and the day from getShiftEndDay in front of its end, each with
                        // ":00" added.
                        otherViewMap.get("startTime").setContentAndValue(todayTime + " " + shiftEntity.getStartTime() + ":00", todayTime + " " + shiftEntity.getStartTime() + ":00");
                        String endDay = TimeUtil.getShiftEndDay(todayTime, shiftEntity.getStartTime(), shiftEntity.getEndTime());
                        otherViewMap.get("endTime").setContentAndValue(endDay + " " + shiftEntity.getEndTime() + ":00", endDay + " " + shiftEntity.getEndTime() + ":00");
                        getGather();
                    }


                } else {
                    ToastUtil.error(getApplicationContext(), jsonObjectAll.getString("msg"));
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from outside activities are handed to the photo row's camera at index 18.
        camera = list.get(18).getCamera();
        camera.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        add();
    }

    public void add() {
        // Stops submitting when the adapter's isNull check returns true.
        if (adapter.isNull()) {
            return;
        }
        camera = list.get(18).getCamera();
        Map<String, String> map = new HashMap<>();
        // Collects every row's value under its key, stopping at the first required row whose value
        // is empty with a toast naming its title; optional empty rows are still put into the map.
        for (AddViewBean addViewBean : otherViewMap.values()) {
            if (StringUtils.isEmpty(addViewBean.getValue()) && addViewBean.isMust()) {
                ToastUtil.error(this, addViewBean.getTitle() + "不能为空");
                return;
            } else {
                map.put(addViewBean.getKey(), addViewBean.getValue());
            }
        }
        //开始时间与结束时间
        if (!TimeUtil.compareTwoTimeFull(otherViewMap.get("startTime").getValue(), otherViewMap.get("endTime").getValue())) {
            ToastUtil.error(getApplicationContext(), "完工时间必须晚于开工时间");
            return;
        }
        //前废，报废，合格，料废，返工，回用不能全部为空
        if (ViewUtil.isAllNullOrZero(getApplicationContext(), "输入数量不能都为空或零",
                otherViewMap.get("qualifiedCount").getEtContent(), otherViewMap.get("bescrappedCount").getEtContent(), otherViewMap.get("scrappedCount").getEtContent(),
                otherViewMap.get("wasteCount").getEtContent(), otherViewMap.get("remakeCount").getEtContent(),
                otherViewMap.get("reuseCount").getEtContent())
        ) {
            return;
        }
        //比较完工数量与合格数量
        if (ViewUtil.compareString(this, new String[]{"完工数量", "合格数量"}, otherViewMap.get("completedCount").getEtContent(), otherViewMap.get("qualifiedCount").getEtContent())) {
            return;
        }
        // reportAddDesc is the spinner prefix followed by the typed remark; for example, a prefix
        // "X " and remark "abc" give "X abc".
        map.put("reportAddDesc", extraRemark + etOrderRemark.getText().toString());
        // A multipart post whose file part "file" comes from the camera's files, with the token
        // header.
        PostRequest request = OkHttpUtils.post(NewBaseUrl.devicehouse_noplanreport_v2_save)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "multipart/form-data")
                .headers("token", token)
                .addFileParams("file", ViewUtil.getFiles(camera));
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        //遍历map集合
        Iterator<Map.Entry<String, String>> it = entrySet.iterator();
        // Every collected row value, plus reportAddDesc, is added as a form parameter under its
        // field key.
        while (it.hasNext()) {
            Map.Entry<String, String> me = it.next();
            request.params(me.getKey(), me.getValue());
        }
        Log.i("test", "add: " + request.getParams().toString());
        request.execute(new AddCallback(this) {

            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObjectAll = JSON.parseObject(s);
                int code = jsonObjectAll.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // On code 0 the server message is shown and the activity closes; on any other code
                // the message is shown as an error and the form stays open for another try.
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), jsonObjectAll.getString("msg"));
                    NoplanReportAddActivity.this.finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObjectAll.getString("msg"));
                }
            }
        });
    }

}
