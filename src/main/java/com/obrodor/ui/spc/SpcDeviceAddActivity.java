/*
 * Shows a form for adding an SPC device and posts it to the server as JSON. initView() builds one
 * TemplateInfBean per form field, links fields that depend on each other, and hands the ordered
 * list to a TempInfAdapter that renders it into the ll container. get() then asks the server for
 * the next device number and writes it into the number field. On submit, add() gathers each
 * field's name and result into a map, adds the company id and posts it; a zero response code
 * closes the screen.
 */
package com.obrodor.ui.spc;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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
import com.obrodor.JavaBean.SpcDeviceVo;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.TempUtils;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Field beans below are created once in initView() and later read or changed by the click handlers
 * and network callbacks.
 */
public class SpcDeviceAddActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Ordered field list that sets both the rows the adapter shows and the keys add() sends.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Assigned at the end of initView(); the click handlers call TempUtils.refresh on it, so it
     * must exist before any field is clicked.
     */
    private TempInfAdapter adapter;
    TemplateInfBean departmentSelector;
    TemplateInfBean operatorUserSelector;
    TemplateInfBean operCheckIntervalInput;
    TemplateInfBean inspectionIntervalInput;
    TemplateInfBean samplingPeriodSelector;
    TemplateInfBean rangeTypeSelector;
    TemplateInfBean rangeLowerLimitInput;
    TemplateInfBean rangeUpperLimitInput;
    TemplateInfBean rotationAngleSelector;
    TemplateInfBean firstNumberInput;
    TemplateInfBean meterVerifyTimeInput;
    TemplateInfBean codeInput;
    TemplateInfBean descriptionInput;
    TemplateInfBean numberInput;
    TemplateInfBean nameInput;
    TemplateInfBean deviceTypeSelector;
    TemplateInfBean unitSelector;
    TemplateInfBean softwareVersionSelector;
    TemplateInfBean hardwareVersionSelector;
    TemplateInfBean inspectionUserSelector;
    SpcDeviceVo bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // Pan mode shifts the window instead of resizing it when the keyboard opens, so the field
        // being typed in stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initView() must run before initIntent(), because the number response writes into
        // numberInput and its view.
        initView();
        initIntent();
    }

    private void initIntent() {
        get();
    }

    private void initView() {
        // Local list that shadows the field of the same name; it holds only the sampling period
        // choices 10, 17 and 30.
        List<ItemListBean> list = new ArrayList<>();
        list.add(new ItemListBean("10", "10"));
        list.add(new ItemListBean("17", "17"));
        list.add(new ItemListBean("30", "30"));
        baseEnum = BaseEnum.SPCDEVICE;
        // baseEnum is inherited; the toolbar title comes from its add() value.
        initToolBar(baseEnum.add());
        departmentSelector = TemplateInfBean.builder.newBuilder().withName("departmentId").withTitle("量具部门").withType(ViewTypeEnum.TREE).withNetwork(NetworkEnum.DEP_TREE_AREA).withNecessary(true).build();
        codeInput = TemplateInfBean.builder.newBuilder().withName("code").withTitle("量具编码").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_TEXT).withNecessary(true).build();
        numberInput = TemplateInfBean.builder.newBuilder().withName("num").withTitle("量具编号").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_TEXT).withNecessary(true).build();
        nameInput = TemplateInfBean.builder.newBuilder().withName("name").withTitle("量具名称").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_TEXT).withNecessary(true).build();
        // The type choices come from a dictionary lookup keyed by dictType, and selectFirst
        // preselects the first returned entry.
        deviceTypeSelector = TemplateInfBean.builder.newBuilder().withName("deviceType").withTitle("量具类型").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET).withMap(new HashMap<String, String>() {
            {
                put("dictType", "spc_device_type");
            }
        }).withNecessary(true).withSelectFirst(true).build();
        unitSelector = TemplateInfBean.builder.newBuilder().withName("unit").withTitle("数据单位").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET).withMap(new HashMap<String, String>() {
            {
                put("dictType", "spc_data_unit");
            }
        }).withNecessary(true).build();
        softwareVersionSelector = TemplateInfBean.builder.newBuilder().withName("softwareVersionId").withTitle("软件版本").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.SPCHARDWARELIST).withMap(new HashMap<String, String>() {
            {
                put("handwareType", "spc_micrometer");
                put("urlMust", "true");
            }
        }).build();
        hardwareVersionSelector = TemplateInfBean.builder.newBuilder().withName("hardwareVersion").withTitle("硬件版本").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET).withMap(new HashMap<String, String>() {
            {
                put("dictType", "spc_handware_version");
            }
        }).build();
        inspectionUserSelector = TemplateInfBean.builder.newBuilder().withName("inspectionUserId").withTitle("巡检工").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.MAN).withMap(new HashMap<String, String>() {
            {
                put("dictType", "complete_equipment_inspection_project");
            }
        }).withNecessary(true).build();
        operatorUserSelector = TemplateInfBean.builder.newBuilder().withName("operUserId").withTitle("当前操作人").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.MAN).build();
        operCheckIntervalInput = TemplateInfBean.builder.newBuilder().withName("operCheckIntervalTime").withTitle("操作工检测间隔(分)").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_NUMBER).build();
        inspectionIntervalInput = TemplateInfBean.builder.newBuilder().withName("inspectionIntervalTime").withTitle("巡检工检测间隔(分)").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_NUMBER).build();
        // Defaults to 30 with content and result already set, so the field is filled even if the
        // user never opens it.
        samplingPeriodSelector = TemplateInfBean.builder.newBuilder().withName("samplingPeriod").withTitle("采样周期(ms)").withContent("30").withResult("30").withType(ViewTypeEnum.CLICK).withItemListBeans(list).withNecessary(true).build();
        // Anonymous subclass so that picking a range type also resets the two limit fields; it
        // starts with result "0", which leaves the limits hidden.
        rangeTypeSelector = new TemplateInfBean("rangeType", "量程选项", "自适应", "0", ViewTypeEnum.CLICK, getResources().getStringArray(R.array.spcRangeType)
                , false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                // The limits are cleared on every pick, so a value typed under one range type
                // never carries over to another.
                rangeLowerLimitInput.clear();
                rangeUpperLimitInput.clear();
                // Only result "1" shows the limits and marks them for upload; for example,
                // choosing "0" again hides both and leaves them empty.
                if ("1".equals(bean.getResult())) {
                    rangeLowerLimitInput.setShowAndUpload(true);
                    rangeUpperLimitInput.setShowAndUpload(true);
                } else {
                    rangeLowerLimitInput.setShowAndUpload(false);
                    rangeUpperLimitInput.setShowAndUpload(false);
                }
                TempUtils.refresh(adapter);
            }
        };
        // Both limits start hidden and not uploaded and accept signed numbers, so negative bounds
        // such as -5 can be typed.
        rangeLowerLimitInput = TemplateInfBean.builder.newBuilder().withName("rangeDown").withTitle("量程下限").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED).withShow(false).withUpload(false).withNecessary(true).build();
        rangeUpperLimitInput = TemplateInfBean.builder.newBuilder().withName("rangeUp").withTitle("量程上限").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED).withShow(false).withUpload(false).withNecessary(true).build();
        // Starts on the second entry of the angle array, matching the preset result "1".
        rotationAngleSelector = TemplateInfBean.builder.newBuilder().withName("rotationAngle").withTitle("旋转角度").withContent("0°").withResult("1").withType(ViewTypeEnum.CLICK).withArrayNameIndex(getResources().getStringArray(R.array.spcDeviceRotationAngle), 1).build();
        // The first-check count starts at 5 and the verify time at 60 seconds; both stay editable
        // numbers.
        firstNumberInput = TemplateInfBean.builder.newBuilder().withName("firstNumber").withTitle("首检个数").withContentAndResult(5).withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(true).build();
        meterVerifyTimeInput = TemplateInfBean.builder.newBuilder().withName("meterVerifyTime").withTitle("校表验证时间(s)").withContentAndResult(60).withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(true).build();
        descriptionInput = TemplateInfBean.builder.newBuilder().withName("describe").withTitle("量具描述").withType(ViewTypeEnum.EDITMORE).build();

        // Order here is the order the adapter renders and the order add() walks.
        this.list.addAll(Arrays.asList(departmentSelector, codeInput, numberInput, nameInput, deviceTypeSelector, unitSelector, softwareVersionSelector, hardwareVersionSelector,
                inspectionUserSelector, operatorUserSelector, operCheckIntervalInput,
                inspectionIntervalInput, samplingPeriodSelector, rangeTypeSelector, rangeLowerLimitInput, rangeUpperLimitInput, rotationAngleSelector,
                firstNumberInput, meterVerifyTimeInput, descriptionInput));

        //组件初始化后的设置
        for (TemplateInfBean bean : this.list) {
            // Every field starts editable, since this screen creates a new record.
            bean.setEdit(true);
        }

        // Changing the department clears the chosen operator and puts the new departmentId into
        // the operator lookup's query map, so the operator list that follows belongs to that
        // department.
        departmentSelector.setClick(() -> {
            operatorUserSelector.clear();
            operatorUserSelector.getMap().put("departmentId", departmentSelector.getResult());
            TempUtils.refresh(adapter);
        });

        TempUtils.setPreHandler(this, operatorUserSelector, departmentSelector);
        unitSelector.setSelectFirst(true);
        // The unit field preselects the first entry and sets its select name before the adapter is
        // built.
        unitSelector.setSelectName("千分表");
        // Built last, after every bean has its defaults and handlers, so the adapter sees the
        // final setup.
        adapter = new TempInfAdapter(this.list, this, ll, true);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }

    public void add() {
        // dialog is inherited and may be null; it is dismissed before checking and sending the
        // form.
        if (dialog != null) {
            dialog.dismiss();
        }
        // When the adapter reports true from isNull(), nothing is sent and the screen stays open.
        if (adapter.isNull()) {
            return;
        }
        PostRequest request = OkHttpUtils.post(com.obrodor.Interfaces.NewBaseUrl.spc_device_save)
                .headers("User-Agent", "Android").headers("Content-Type", "application/json")
                .headers("token", token);
        Map map = new HashMap<>();
        // Every named field except photos adds its name as the key and its result as the value, so
        // the payload holds one entry per non-photo field in the list.
        for (TemplateInfBean bean : list) {
            if (bean.getName() != null && bean.getType() != ViewTypeEnum.PHOTO) {
                map.put(bean.getName(), bean.getResult());
            }
        }
        // Added after the loop, so companyId in the map always comes from mCompanyId.
        map.put("companyId", mCompanyId);
        request.postJson(JsonUtils.obj2JsonString(map));
        request.execute(new AddCallback(SpcDeviceAddActivity.this){
            @Override
            public void onResponse(boolean b, String s, Request request, okhttp3.Response response) {
                Log.i("test", ": " + s);
                JSONObject j = JSON.parseObject(s);
                int i = j.getInteger("code");
                ViewUtil.lagout(i,getApplicationContext());
                // Code 0 shows the server message and closes the screen; any other code shows it
                // as an error and keeps the form so the user can correct it.
                if (i == 0) {
                    ToastUtil.makeText(SpcDeviceAddActivity.this.getApplicationContext(), j.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(SpcDeviceAddActivity.this.getApplicationContext(), j.getString("msg"));
                }

            }
        });
    }

    /**
     * Requests the next number for config code spc_device in this company. On code 0 the returned
     * num fills numberInput's content and result and is also written into its EditText, since
     * changing the bean alone does not update the text already shown.
     */
    public void get() {
        GetRequest request = OkHttpUtils.get(com.obrodor.Interfaces.NewBaseUrl.incrementnum_getNum).params("token",
                token).params("configCode","spc_device").params("companyId",mCompanyId);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, okhttp3.Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject j = JSON.parseObject(s);
                int i = j.getInteger("code");
                ViewUtil.lagout(i,getApplicationContext());
                if (i == 0) {
                    numberInput.setContentAndResult(j.getString("num"));
                    ((EditText) (numberInput.getView())).setText(numberInput.getContent());
                } else {
                    ToastUtil.error(getApplicationContext(), j.getString("msg"));
                }
            }
        });
    }

}
