/*
 * Shows a form for creating a device category and submits it to the server. onCreate binds the
 * layout, then initView builds eleven field beans, marks them editable, presets the device type
 * and hands them to a TempInfAdapter inside the bound LinearLayout. Only after that does
 * initIntent call get, whose response fills the category-number field. Tapping the OK button
 * reaches add, which collects each named, non-photo bean's result into a JSON body, posts it with
 * the token header, and closes the screen when the server answers code 0.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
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
 * 设备类别增加
 */
public class DeviceTypeAddActivity extends ToolBarActivity {
    /**
     * Built once at the end of initView; add calls its isNull check before any request is made.
     */
    private TempInfAdapter adapter;
    /**
     * Each bean that initView assigns describes one form row: its name becomes the JSON key and
     * its result the value that add sends.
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

    DeviceTypeEntity bean;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Holds the beans in display order. add iterates this same list, so a bean left out of it is
     * neither handed to the adapter nor sent.
     */
    List<TemplateInfBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // initView must run before initIntent, because the response handler in get writes into
        // deviceTypeCodeInput and its view, and that bean is only assigned in initView.
        initView();
        initIntent();
    }

    /**
     * 初始化意图
     */
    private void initIntent() {
        get();
    }

    /**
     * 初始化视图和数据
     */
    private void initView() {
        LayoutInflater from = LayoutInflater.from(this);

        // baseEnum is inherited; the add() here is BaseEnum's method supplying the toolbar
        // argument, not this activity's add.
        baseEnum = BaseEnum.DEVICETYPE;
        initToolBar(baseEnum.add());

        // Required text field; whatever it starts with is replaced by the number that get receives
        // from the server.
        deviceTypeCodeInput = TemplateInfBean.builder.newBuilder()
                .withName("deviceTypeCode").withTitle("设备类别编号")
                .withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_TEXT)
                .withNecessary(true).build();
        deviceTypeNameInput = TemplateInfBean.builder.newBuilder()
                .withName("deviceTypeName").withTitle("设备类别名称")
                .withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_TEXT)
                .withNecessary(true).build();
        // Dictionary-backed fields all pair DICTIONARYDATA_LIST_GET with their own dictType string
        // in the map; MUTICLICK marks the multi-pick ones, CLICK the single-pick ones.
        checkItemInput = TemplateInfBean.builder.newBuilder()
                .withName("deviceCheckItemId").withTitle("点检项目")
                .withType(ViewTypeEnum.MUTICLICK)
                .withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                .withMap(new HashMap<String, String>() {
                    {
                        put("dictType", "device_check_items");
                    }
                }).build();
        // Only the two month-table fields carry withSelectFirst(true) on this screen.
        monthTableNoInput = TemplateInfBean.builder.newBuilder()
                .withName("monthTableNo").withTitle("月点检表表单编号")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                .withMap(new HashMap<String, String>() {
                    {
                        put("dictType", "device_check_record_table_num");
                    }
                })
                .withSelectFirst(true)
                .build();
        monthTableVersionInput = TemplateInfBean.builder.newBuilder()
                .withName("monthTableVersion").withTitle("月点检表版本号")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                .withMap(new HashMap<String, String>() {
                    {
                        put("dictType", "device_check_record_table_version");
                    }
                })
                .withSelectFirst(true)
                .build();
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
        // Unlike the dictionary fields, this one uses NetworkEnum.PROBLEMITEM and passes status=0
        // in its map instead of a dictType.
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
        // Preset to content 正常 with result 0, so an untouched form sends "status":"0"; the choices
        // come from the R.array.status string array.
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

        // This order is the order handed to the adapter and the order add walks when building the
        // body.
        list.addAll(Arrays.asList(deviceTypeCodeInput, deviceTypeNameInput,
                checkItemInput, monthTableNoInput, monthTableVersionInput,
                preMaintenanceProjectInput, completeInspectionProjectInput,
                problemItemInput, statusInput, deviceTypeInput, remarkInput
        ));
        // Done before the adapter is built, so it receives beans already flagged editable.
        for (TemplateInfBean bean : list) {
            bean.setEdit(true);
        }

        // 默认设备类型
        deviceTypeInput.setContentAndResult("数控车床/磨床", "13038");
        // Created after every bean has its edit flag and defaults. With the preset above, an
        // untouched form shows 数控车床/磨床 for the device type but submits deviceTypeId as 13038.
        adapter = new TempInfAdapter(list, this, ll, true);

    }

    /**
     * Dismisses the inherited dialog if one is showing, runs the adapter check, then posts the
     * form as JSON to devicetype_save with the token in a header.
     */
    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A true result from isNull ends the submit here with nothing sent.
        if (adapter.isNull())
            return;
        PostRequest post = OkHttpUtils.post(NewBaseUrl.devicetype_save)//
                .headers("User-Agent", "Android")//
                .headers("Content-Type", "application/json")//
                .headers("token", token);
        // Keyed by bean name, so two beans with the same name would leave only the later one's
        // result.
        Map<String, String> map = new HashMap<>();

        // Beans without a name and PHOTO beans are skipped; every other bean contributes its
        // result, even when that result is empty or null.
        for (TemplateInfBean bean : list) {
            if (bean.getName() != null) {
                if (bean.getType() != ViewTypeEnum.PHOTO) {
                    map.put(bean.getName(), bean.getResult());
                }
            }

        }

        // For a form left as loaded, the body holds deviceTypeCode with the server number, status
        // 0, deviceTypeId 13038, and the current result of each other field.
        String json = JsonUtils.obj2JsonString(map);
        post.postJson(json);

        // On code 0 the server's msg is shown as a normal toast and the activity finishes; any
        // other code shows msg as an error and keeps the form open for another try.
        post.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    DeviceTypeAddActivity.this.finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * 获取设备类别编号
     */
    public void get() {
        // Asks the increment-number service for the next number under configCode DeviceClasses for
        // the inherited company id; the reply carries it in its num field.
        GetRequest post = OkHttpUtils.get(NewBaseUrl.incrementnum_getNum)
                .params("token", token)
                .params("configCode", "DeviceClasses")
                .params("companyId", mCompanyId);

        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The number is stored in the bean and then pushed into the field's view. The
                    // cast assumes that view is an EditText, which matches the field's EDIT type.
                    deviceTypeCodeInput.setContentAndResult(jsonObject.getString("num"));
                    ((EditText) deviceTypeCodeInput.getView()).setText(deviceTypeCodeInput.getContent());
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Bound to the OK button; every tap goes straight to add.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }

}
