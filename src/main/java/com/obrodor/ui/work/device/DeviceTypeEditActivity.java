/*
 * Shows a form for editing an existing device category, prefilled from the server. onCreate binds
 * the layout and reads the record id from the intent extra "id", then get fetches the record. Only
 * on a code-0 response is it parsed into bean and initView run, which builds the same eleven field
 * beans as the add screen, copies the record's values into them and creates the TempInfAdapter.
 * Until that happens adapter stays null. Tapping OK reaches add, which sends each named, non-photo
 * bean's result plus the id to the update endpoint and closes the screen on code 0.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.obrodor.JavaBean.DeviceTypeEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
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
 * 设备类别修改
 */
public class DeviceTypeEditActivity extends ToolBarActivity {
    /**
     * Stays null until get succeeds and initView finishes.
     */
    private TempInfAdapter adapter;
    /**
     * Same field set as on the add screen; each assigned bean's name is the JSON key sent by add.
     */
    TemplateInfBean
            deviceTypeCodeInput,//设备类别编号
            deviceTypeInput,//设备类型
            extraInput11,
            extraInput12,
            remarkInput,
            deviceTypeNameInput,//设备类别名称
            checkItemInput,//点检项目
            monthTableNoInput,//月点检表单编号
            monthTableVersionInput,//月点检表版本号
            preMaintenanceProjectInput,//预维护项目
            completeInspectionProjectInput,//完好检查项目
            problemItemInput,//故障项目
            statusInput;//状态

    /**
     * Filled by get from the response's deviceType object. initView reads every prefill from it,
     * so it must be set before initView runs.
     */
    DeviceTypeEntity bean;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Display and submit order; add walks this list to build the body.
     */
    List<TemplateInfBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        setSoftInput();
        // Unlike the add screen, initView is not called here; it waits for the record to arrive in
        // get.
        initIntent();
    }

    /**
     * 初始化意图
     */
    private void initIntent() {
        // The inherited p_id is read before get, which uses it in both the request path and a
        // query parameter, and add later sends it as the record id.
        p_id = getIntent().getStringExtra("id");
        get();
    }

    /**
     * 初始化视图和数据
     */
    private void initView() {
        LayoutInflater from = LayoutInflater.from(this);

        baseEnum = BaseEnum.DEVICETYPE;
        // BaseEnum's edit() supplies the toolbar argument for this screen.
        initToolBar(baseEnum.edit());

        deviceTypeCodeInput = TemplateInfBean.builder.newBuilder()
                .withName("deviceTypeCode").withTitle("设备类别编号")
                .withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_TEXT)
                .withNecessary(true).build();
        deviceTypeNameInput = TemplateInfBean.builder.newBuilder()
                .withName("deviceTypeName").withTitle("设备类别名称")
                .withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_TEXT)
                .withNecessary(true).build();
        checkItemInput = TemplateInfBean.builder.newBuilder()
                .withName("deviceCheckItemId").withTitle("点检项目")
                .withType(ViewTypeEnum.MUTICLICK)
                .withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                .withMap(new HashMap<String, String>() {
                    {
                        put("dictType", "device_check_items");
                    }
                }).build();
        // The two month-table fields here have no withSelectFirst; their values come from the
        // loaded record instead.
        monthTableNoInput = TemplateInfBean.builder.newBuilder()
                .withName("monthTableNo").withTitle("月点检表表单编号")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                .withMap(new HashMap<String, String>() {
                    {
                        put("dictType", "device_check_record_table_num");
                    }
                }).build();
        monthTableVersionInput = TemplateInfBean.builder.newBuilder()
                .withName("monthTableVersion").withTitle("月点检表版本号")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                .withMap(new HashMap<String, String>() {
                    {
                        put("dictType", "device_check_record_table_version");
                    }
                }).build();
        preMaintenanceProjectInput = TemplateInfBean.builder.newBuilder()
                .withName("preMaintenanceProjectId").withTitle("预维护项目")
                .withType(ViewTypeEnum.MUTICLICK)
                .withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                .withMap(new HashMap<String, String>() {
                    {
                        put("dictType", "pre_maintenance_project");
                    }
                }).build();
        completeInspectionProjectInput = TemplateInfBean.builder.newBuilder()
                .withName("completeEquipmentInspectionProjectId").withTitle("完好检查项目")
                .withType(ViewTypeEnum.MUTICLICK)
                .withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                .withMap(new HashMap<String, String>() {
                    {
                        put("dictType", "complete_equipment_inspection_project");
                    }
                }).build();
        problemItemInput = TemplateInfBean.builder.newBuilder()
                .withName("problemItemIds").withTitle("故障项目")
                .withType(ViewTypeEnum.MUTICLICK)
                .withNetwork(NetworkEnum.PROBLEMITEM)
                .withMap(new HashMap<String, String>() {
                    {
                        put("status", "0");
                    }
                })
                .build();
        // The 正常 / 0 defaults are replaced by the record's status name and value in the prefill
        // below.
        statusInput = TemplateInfBean.builder.newBuilder()
                .withName("status")
                .withTitle("状态")
                .withContent("正常").withResult("0")
                .withType(ViewTypeEnum.CLICK).withArrayName(getResources()
                        .getStringArray(R.array.status))
                .withNecessary(true)
                .build();
        deviceTypeInput = TemplateInfBean.builder.newBuilder()
                .withName("deviceTypeId").withTitle("设备类型")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                .withMap(new HashMap<String, String>() {
                    {
                        put("dictType", "device_type");
                    }
                }).build();
        remarkInput = TemplateInfBean.builder.newBuilder()
                .withName("remark").withTitle("备注")
                .withType(ViewTypeEnum.EDITMORE).build();

        list.addAll(Arrays.asList(deviceTypeCodeInput, deviceTypeNameInput,
                checkItemInput, monthTableNoInput, monthTableVersionInput,
                preMaintenanceProjectInput, completeInspectionProjectInput,
                problemItemInput, statusInput, deviceTypeInput, remarkInput
        ));
        // Edit flags are set before the values are copied in and before the adapter is built.
        for (TemplateInfBean bean : list) {
            bean.setEdit(true);
        }

        // The single-argument form is given only one value; the two-argument calls below pass
        // display text first and the submitted result second. For example, monthTableNo shows
        // getMonthTableNoName while add sends getMonthTableNo.
        deviceTypeCodeInput.setContentAndResult(this.bean.getDeviceTypeCode());
        deviceTypeNameInput.setContentAndResult(this.bean.getDeviceTypeName());
        // Multi-pick fields build their display text from the dictValue entries of the record's
        // list with getMutiString, and their result from the same list with getMutiId.
        checkItemInput.setContentAndResult(ViewUtil.getMutiString(this.bean.getCheckItemList(), "dictValue"),
                ViewUtil.getMutiId(this.bean.getCheckItemList()));
        monthTableNoInput.setContentAndResult(this.bean.getMonthTableNoName(), this.bean.getMonthTableNo());
        monthTableVersionInput.setContentAndResult(this.bean.getMonthTableVersionName(), this.bean.getMonthTableVersion());
        preMaintenanceProjectInput.setContentAndResult(ViewUtil.getMutiString(this.bean.getPreMaintenanceProjectList(), "dictValue"),
                ViewUtil.getMutiId(this.bean.getPreMaintenanceProjectList()));
        completeInspectionProjectInput.setContentAndResult(ViewUtil.getMutiString(this.bean.getCompleteEquipmentInspectionProjectList(), "dictValue"),
                ViewUtil.getMutiId(this.bean.getCompleteEquipmentInspectionProjectList()));
        // Problem items come from the record already split into a display name and an id string,
        // so no list conversion is needed.
        problemItemInput.setContentAndResult(this.bean.getProblemItemName(),
                this.bean.getProblemItemIds());
        statusInput.setContentAndResult(this.bean.getStatusName(), this.bean.getStatus());
        deviceTypeInput.setContentAndResult(this.bean.getTypeName(), this.bean.getDeviceTypeId());
        remarkInput.setContentAndResult(this.bean.getRemark());
        // The adapter is created only here, which is why add must tolerate a null adapter before
        // the record has loaded.
        adapter = new TempInfAdapter(list, this, ll, true);

    }

    /**
     * Dismisses any open dialog, refuses to submit until the record is loaded and the adapter
     * check passes, then posts the form plus the record id to devicetype_update.
     */
    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // 详情尚未加载完成时不提交
        if (adapter == null || adapter.isNull())
            return;
        // Same headers and JSON body as the add screen, but sent to the update endpoint.
        PostRequest post = OkHttpUtils.post(NewBaseUrl.devicetype_update)//
                .headers("User-Agent", "Android")//
                .headers("Content-Type", "application/json")//
                .headers("token", token);
        Map<String, String> map = new HashMap<>();

        // Beans without a name and PHOTO beans are skipped, so each of the eleven named fields is
        // sent with its current result.
        for (TemplateInfBean bean : list) {
            if (bean.getName() != null) {
                if (bean.getType() != ViewTypeEnum.PHOTO) {
                    map.put(bean.getName(), bean.getResult());
                }
            }

        }
        // Added after the loop so the body always carries the record id. None of the beans is
        // named id, so nothing else is overwritten; a body then looks like the field map plus "id"
        // set to the intent's value.
        map.put("id", p_id);

        String json = JsonUtils.obj2JsonString(map);
        post.postJson(json);

        // Code 0 shows the server's msg and finishes the activity; any other code shows it as an
        // error and leaves the form for another try.
        post.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    DeviceTypeEditActivity.this.finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * 获取设备类别详情
     */
    public void get() {
        // The id travels twice: appended to the devicetype_info_get path and again as the id query
        // parameter.
        GetRequest post = OkHttpUtils.get(NewBaseUrl.devicetype_info_get + p_id)
                .params("token", token)
                .params("id", p_id);

        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The record is read from the deviceType string of the reply. initView runs
                    // only on this branch, so after a non-zero code the form stays empty and add
                    // returns at its adapter check.
                    bean = JSON.parseObject(jsonObject.getString("deviceType"), DeviceTypeEntity.class);
                    initView();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Every OK tap goes straight to add.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }

}
