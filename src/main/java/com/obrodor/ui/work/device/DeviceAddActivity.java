/*
 * Builds a device-entry form inside the ll container, collects each field's value, validates it
 * and posts it with photos to the device-save endpoint. initView appends edit, select and switch
 * rows to list through the init*View helpers. Each row's getViews callback registers an
 * AddViewBean under its key in otherViewMap, which then holds the state every listener reads and
 * writes. After the field rows, a photo row is appended, TempInfAdapter is built over list, and
 * getNum fills in the device number. The submit button runs add, which reads otherViewMap and the
 * photo row's Camera.
 */
package com.obrodor.ui.work.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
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
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 设备添加
 */
public class DeviceAddActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Rows in the order they are appended; position matters because the photo row is fetched by
     * index.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Built once over list in initView; add consults its isNull before doing anything else.
     */
    private TempInfAdapter adapter;
    /**
     * Re-read from the photo row both when an activity result arrives and when submitting.
     */
    Camera camera;
    /**
     * Key-to-row state for every non-photo field. LinkedHashMap keeps insertion order, so add
     * checks required fields in that order and reports the first empty one.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    /**
     * Options for the importance-grade picker: the label is shown and the code string is stored as
     * the value.
     */
    private List<SelectItemDialogBean> importantGradeList = new ArrayList<>();
    /**
     * Options for the status picker; the code of the chosen entry is what gets submitted.
     */
    private List<SelectItemDialogBean> deviceStatusList = new ArrayList<>();

    /**
     * Views are bound before initView runs because the adapter built there is given the bound ll
     * container.
     */
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.layout_template_inf_2);
        ButterKnife.bind(this);
        setSoftInput();
        this.baseEnum = BaseEnum.DEVICEINF;
        this.initToolBar(this.baseEnum.add());
        this.initView();

    }

    /**
     * 初始化创建
     */
    private void initView() {
        // Codes are the strings "0" to "4". The picker stores the code, so choosing C submits
        // importantGrade "2".
        importantGradeList.add(new SelectItemDialogBean("A", "0"));
        importantGradeList.add(new SelectItemDialogBean("B", "1"));
        importantGradeList.add(new SelectItemDialogBean("C", "2"));
        importantGradeList.add(new SelectItemDialogBean("D", "3"));
        importantGradeList.add(new SelectItemDialogBean("E", "4"));

        deviceStatusList.add(new SelectItemDialogBean("正常", "0"));
        deviceStatusList.add(new SelectItemDialogBean("停用", "1"));

        // Eighteen field rows are added here, taking list indices 0 to 17. Adding or removing a
        // row shifts the photo row away from index 18, which onActivityResult and add read. This
        // order is also the order in which required fields are checked.
        initEditView("deviceCode", "设备编号", true, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        initEditView("deviceName", "设备名称", true, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        initEditView("equipmentCode", "固定资产编号", false, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        initSelectView("departmentId", "部门名称", true, NetworkEnum.DEP_TREE_AREA);
        initSelectView("deviceType", "设备类别", true, NetworkEnum.DEVICETYPE);
        initSelectView("deviceMode", "设备型号", false, NetworkEnum.DEVICEMODE);
        initSelectView("manufacturer", "制造商", false, NetworkEnum.DICTIONARYDATA_LIST_GET);
        initEditView("devicePower", "额定功率（KW）", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        initSelectView("importantGrade", "重要等级", false, null);
        initEditView("maintenancePeriod", "保养周期（天）", false, InputType.TYPE_CLASS_NUMBER);
        initSelectView("productTime", "生产日期", false, null);
        initSelectView("installTime", "安装日期", false, null);
        initSelectView("lastMaintenanceTime", "上一次保养时间", false, null);
        initEditView("purchaseAccount", "采购金额（万）", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        initSwitchView("maintenanceByRuntime", "按运行时间保养");
        initSelectView("deviceStatus", "状态", false, null);
        initEditView("locationValue", "位置信息（GPS）", false, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        initEditView("remark", "备注", false, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        // The photo row is not registered in otherViewMap, so its files reach the request only
        // through its Camera.
        list.add(new TemplateInfBean("abc", "图片", "", null, ViewTypeEnum.PHOTO, null, DeviceAddActivity.this, true, true, false));
        adapter = new TempInfAdapter(list, DeviceAddActivity.this, ll, true);
        // Relies on the deviceStatus row's getViews having already stored its bean. It sets the
        // default so status submits "0" unless changed.
        otherViewMap.get("deviceStatus").setContentAndValue("正常", "0");
        // Runs after the form exists, since the response writes into the deviceCode bean.
        getNum();
    }

    /**
     * 获取设备自增编号
     */
    public void getNum() {
        // Asks for the next auto-increment number for the "Equipment" config of the current
        // company, passing token and companyId as query parameters.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.incrementnum_getNum)
                .params("token", token)
                .params("configCode", "Equipment")
                .params("companyId", mCompanyId);

        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                // Every code, success or not, is handed to ViewUtil.lagout before branching.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    String num = json.getString("num");
                    // The number is used as both the displayed text and the submitted value. Later
                    // typing in this edit row replaces the value through afterTextChanged.
                    otherViewMap.get("deviceCode").setContentAndValue(num, num);
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }

        });
    }

    /**
     * 添加下拉选择子项
     *
     * @param vkey  键值
     * @param must  是否必须有值
     * @param title 标题
     */
    private void initSelectView(String vkey, String title, boolean must, NetworkEnum networkEnum) {
        // One listener per select row; vkey decides which dialog opens. addViewBean is looked up
        // on tap, by which time getViews has registered it.
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, must, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                AddViewBean addViewBean = otherViewMap.get(vkey);
                switch (vkey) {
                    case "departmentId":
                        // Departments come from a tree dialog loaded through networkEnum for the
                        // current company.
                        SelectItemDialogUtils.showTreeDialog(DeviceAddActivity.this, networkEnum, mCompanyId, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String selected, String value) {
                                addViewBean.setContentAndValue(selected, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {
                            }
                        });
                        break;
                    case "deviceType":
                        // Only device types with status "0" are requested.
                        Map<String, String> params = new HashMap<>();
                        params.put("status", "0");
                        SelectItemDialogUtils.showSingleSelectItemDialog(DeviceAddActivity.this, networkEnum, mCompanyId, params, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String selected, String value) {
                                addViewBean.setContentAndValue(selected, value);
                                // Models are filtered by type, so picking a new type clears any
                                // chosen model.
                                otherViewMap.get("deviceMode").clearContentAndValue();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {
                            }
                        });
                        break;
                    case "deviceMode":
                        // Models are requested with the chosen type's value as deviceTypeId and
                        // status "0". With no type chosen, the user gets an error toast and no
                        // dialog opens.
                        String deviceCategoryId = otherViewMap.get("deviceType").getValue();
                        if (StringUtils.isEmpty(deviceCategoryId)) {
                            ToastUtil.error(DeviceAddActivity.this, "请先选择设备类别");
                            return;
                        }
                        Map<String, String> deviceCategoryparams = new HashMap<>();
                        deviceCategoryparams.put("deviceTypeId", deviceCategoryId);
                        deviceCategoryparams.put("status", "0");
                        SelectItemDialogUtils.showSingleSelectItemDialog(DeviceAddActivity.this, networkEnum, mCompanyId, deviceCategoryparams, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String selected, String value) {
                                addViewBean.setContentAndValue(selected, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {
                            }
                        });
                        break;
                    case "manufacturer":
                        Map<String, String> dictParams = new HashMap<>();
                        // Manufacturers are restricted to the dictionary entries of dictType
                        // "manufacturer".
                        dictParams.put("dictType", "manufacturer");
                        SelectItemDialogUtils.showSingleSelectItemDialog(DeviceAddActivity.this, networkEnum, mCompanyId, dictParams, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String selected, String value) {
                                addViewBean.setContentAndValue(selected, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {
                            }
                        });
                        break;
                    case "importantGrade":
                        // Uses the fixed local list and the row title, with no network request.
                        SelectItemDialogUtils.showSingleSelectItemDialog(DeviceAddActivity.this, title, importantGradeList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String selected, String value) {
                                addViewBean.setContentAndValue(selected, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {
                            }
                        });
                        break;
                    case "deviceStatus":
                        SelectItemDialogUtils.showSingleSelectItemDialog(DeviceAddActivity.this, title, deviceStatusList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String selected, String value) {
                                addViewBean.setContentAndValue(selected, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {
                            }
                        });
                        break;
                    case "productTime":
                    case "installTime":
                    case "lastMaintenanceTime":
                        // All three date rows share one picker, seeded with the row's current
                        // value and formatted as yyyy-MM-dd. The picked string becomes both text
                        // and value.
                        PickerUtils.selectDateTime(DeviceAddActivity.this, addViewBean.getValue(), null, TimeUtil.getNowYearMonthDay(), "yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String selectedTime) {
                                addViewBean.setContentAndValue(selectedTime, selectedTime);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void clearContent() {
                // Clearing the type also clears the model, matching what a new type selection
                // does.
                otherViewMap.get(vkey).clearContentAndValue();
                if (vkey.equals("deviceType")) {
                    otherViewMap.get("deviceMode").clearContentAndValue();
                }
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvValue, ImageView ivIcon) {
                // Registers this row under vkey; until this runs, otherViewMap.get(vkey) is null
                // for this key.
                otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, tvValue, ivIcon, must, title));
            }
        }), false));
    }

    /**
     * 添加输入框子项
     *
     * @param vkey      键值
     * @param must      是否必须有值
     * @param title     标题
     * @param inputType 输入类型
     */
    private void initEditView(String vkey, String title, boolean must, int inputType) {
        // Edit rows store their raw text as the value; inputType only shapes the keyboard, for
        // example decimal numbers for power and purchase amount.
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(this, title, must, inputType, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Updated on every change, so add sends the text as it currently stands, including
                // an empty string after clearing.
                otherViewMap.get(vkey).setValue(s.toString());
            }

            @Override
            public void getViews(TextView tvTitle, ClearEditText cetContent) {
                otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, cetContent, must, title));
            }
        }), false));
    }

    /**
     * 添加开关子项
     *
     * @param vkey  键值
     * @param title 标题
     */
    private void initSwitchView(String vkey, String title) {
        list.add(new TemplateInfBean(AddViewUtils.getSwitchView(this, title, new AddViewUtils.OnSwitchItemViewListener() {
            @Override
            public void afterCheck(boolean isChecked) {
                // The encoding is inverted: checked stores "0" and unchecked stores "1".
                otherViewMap.get(vkey).setCheckedAndValue(isChecked, isChecked ? "0" : "1");
            }

            @Override
            public void getViews(TextView tvTitle, Switch sDeviceHealthy) {
                otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, sDeviceHealthy));
                // The switch starts on with value "0", so maintenanceByRuntime has a value even if
                // never touched.
                otherViewMap.get(vkey).setCheckedAndValue(true, "0");
            }
        }), false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is forwarded to the photo row's Camera so
        // picture results reach that row.
        super.onActivityResult(requestCode, resultCode, data);
        // index 18 is the photo item appended last in initView
        camera = list.get(18).getCamera();
        camera.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 点击添加提交
     */
    public void add() {

        // Returns without sending when adapter.isNull() is true, before any field check.
        if (adapter.isNull()) {
            return;
        }
        // The photo row's camera supplies the files for the multipart upload.
        camera = list.get(18).getCamera();
        Map<String, String> map = new HashMap<>();
        // Every registered field is copied into map, including empty optional ones. The loop stops
        // at the first required field with an empty value, so a blank deviceName shows "设备名称不能为空"
        // and nothing is sent.
        for (AddViewBean viewBean : otherViewMap.values()) {
            if (StringUtils.isEmpty(viewBean.getValue()) && viewBean.isMust()) {
                ToastUtil.error(this, viewBean.getTitle() + "不能为空");
                return;
            }
            map.put(viewBean.getKey(), viewBean.getValue());
        }
        // The six checks below run in order and stop at the first failure. Each passes either
        // today's yyyy-MM-dd date or a second field to TimeUtil.compareTwoTime3, and its toast
        // names the ordering it rejects.
        String curDate = TimeUtil.getNowYearMonthDay();
        if (!TimeUtil.compareTwoTime3(otherViewMap.get("productTime").getValue(), curDate)) {
            ToastUtil.error(getApplicationContext(), "生产日期不能大于当前时间");
            return;
        }
        if (!TimeUtil.compareTwoTime3(otherViewMap.get("installTime").getValue(), curDate)) {
            ToastUtil.error(getApplicationContext(), "安装日期不能大于当前时间");
            return;
        }
        if (!TimeUtil.compareTwoTime3(otherViewMap.get("lastMaintenanceTime").getValue(), curDate)) {
            ToastUtil.error(getApplicationContext(), "上次保养时间不能大于当前时间");
            return;
        }
        if (!TimeUtil.compareTwoTime3(otherViewMap.get("productTime").getValue(), otherViewMap.get("installTime").getValue())) {
            ToastUtil.error(getApplicationContext(), "安装日期不能早于生产日期");
            return;
        }
        if (!TimeUtil.compareTwoTime3(otherViewMap.get("installTime").getValue(), otherViewMap.get("lastMaintenanceTime").getValue())) {
            ToastUtil.error(getApplicationContext(), "上次保养时间不能早于安装日期");
            return;
        }
        if (!TimeUtil.compareTwoTime3(otherViewMap.get("productTime").getValue(), otherViewMap.get("lastMaintenanceTime").getValue())) {
            ToastUtil.error(getApplicationContext(), "上次保养时间不能早于生产日期");
            return;
        }

        // Multipart POST carrying the token header, the photo files under "file", and every
        // collected field as a form parameter.
        PostRequest request = OkHttpUtils.post(NewBaseUrl.company_device_save)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "multipart/form-data")
                .headers("token", token)
                .addFileParams("file", ViewUtil.getFiles(camera));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
        Log.i("test", "add: " + request.getParams().toString());
        request.execute(new AddCallback(this) {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, DeviceAddActivity.this.getApplicationContext());
                // On success the server message is shown and the screen closes. Otherwise the
                // message is shown and the form stays open for correction.
                if (code == 0) {
                    ToastUtil.makeText(DeviceAddActivity.this.getApplicationContext(), json.getString("msg"));
                    DeviceAddActivity.this.finish();
                } else {
                    ToastUtil.error(DeviceAddActivity.this.getApplicationContext(), json.getString("msg"));
                }
            }

        });
    }

    /**
     * Bound to the submit button; the binding class routes clicks here through a debouncing
     * listener.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        add();
    }
}
