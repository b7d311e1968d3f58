/*
 * Loads one existing center-table record, shows it in the same template form used for adding, and
 * posts the edited values back. In onCreate, initIntent reads the record id into the inherited
 * id_2 and calls get. Only when that request answers with code 0 is the record parsed into bean
 * and initList run; initList builds the seven items, prefills them from bean and creates the
 * adapter. Until then adapter is null, which is why add checks it first. The items are wired as on
 * the add screen: departments drive the beltline and operator filters, and a product pick fills
 * the model.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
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
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DevicehouseAdjustTableEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.TempUtils;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class CenterTableEditActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.sv)
    ScrollView sv;
    /*-------------------自定义控件区域----------------*/
    TemplateInfBean operatorInf;
    /**
     * Set by get from the server reply and read by initList; it is null until that reply has
     * arrived.
     */
    private DevicehouseAdjustTableEntity bean;
    /**
     * ---------------业务逻辑相关----------------
     **/
    private TempInfAdapter adapter;
    TemplateInfBean beltlineInf;
    TemplateInfBean descriptionInf;
    TemplateInfBean unusedInf20;
    TemplateInfBean unusedInf17;
    TemplateInfBean unusedInf18;
    TemplateInfBean unusedInf19;
    TemplateInfBean reportTypeInf;
    TemplateInfBean modelInf;
    TemplateInfBean unusedInf15;
    TemplateInfBean unusedInf16;
    TemplateInfBean unusedInf13;
    TemplateInfBean unusedInf14;
    TemplateInfBean unusedInf11;
    TemplateInfBean unusedInf12;
    TemplateInfBean unusedInf9;
    TemplateInfBean productInf;
    TemplateInfBean departmentInf;
    TemplateInfBean unusedInf8;
    TemplateInfBean unusedInf10;

    /**
     * Filled once by initList, in display and submission order.
     */
    List<TemplateInfBean> list;

    public CenterTableEditActivity() {
        list = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // Panning instead of resizing keeps the focused field visible when the soft keyboard
        // opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
        initIntent();
    }

    private void initView() {
        baseEnum = BaseEnum.CENTERTABLE;
        // The toolbar title comes from the base enum's edit() text.
        initToolBar(baseEnum.edit());
    }

    /**
     * 设置参数
     */
    private void initIntent() {
        // The record id arrives as the 'id' string extra; it is used both to fetch the record and
        // as the id in the update body.
        id_2 = getIntent().getStringExtra("id");
        get();
    }

    /**
     * 初始化模板
     */
    private void initList() {
        //必要对象(固定写法)----------------------------------
        //通知类型(必要)
        reportTypeInf=TemplateInfBean.builder.newBuilder()
                .withName("reportType")
                .withTitle("\u901a\u77e5\u7c7b\u578b")
                .withType(ViewTypeEnum.MUTICLICK)
                .withArrayName(getResources().getStringArray(R.array.ReportType))
                .withNecessary(true)
                .build();
        //        指令通知人员
        operatorInf=TemplateInfBean.builder.newBuilder()
                .withName("operatorUser")
                .withTitle("\u901a\u77e5\u4eba\u5458")
                .withType(ViewTypeEnum.MUTICLICK)
                .withNetwork(NetworkEnum.MAN)
                .withNecessary(true)
                .build();
        //        部门名称
        departmentInf=TemplateInfBean.builder.newBuilder()
                .withName("departmentId")
                .withTitle("\u90e8\u95e8\u540d\u79f0")
                .withType(ViewTypeEnum.MUTITREE)
                .withCompanyId(mCompanyId)
                .withNetwork(NetworkEnum.DEP_TREE)
                .withNecessary(true)
                .build();
//        产线名称
        beltlineInf=TemplateInfBean.builder.newBuilder()
                .withName("beltlineId")
                .withTitle("\u4ea7\u7ebf\u540d\u79f0")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.BELTLINEBYDEPS)
                .withNecessary(false)
                .build();
//        品名(必要)
        productInf=TemplateInfBean.builder.newBuilder()
                .withName("productId")
                .withTitle("\u54c1\u540d")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.PRODUCT)
                .withNecessary(true)
                .build();
//        型号
        modelInf=TemplateInfBean.builder.newBuilder()
                .withName("")
                .withTitle("\u578b\u53f7")
                .withType(ViewTypeEnum.TEXT)
                .withNecessary(false)
                .build();
//        说明
        descriptionInf=TemplateInfBean.builder.newBuilder()
                .withName("description")
                .withTitle("\u8bf4\u660e")
                .withType(ViewTypeEnum.EDITMORE)
                .build();
        //必要对象(业务逻辑)-------------------------
        //业务逻辑
        departmentInf.setClick(() -> {
            // A new department choice clears the beltline and operator picks, which may belong to
            // other departments, and then stores the department result as their filter parameter.
            beltlineInf.clear();
            operatorInf.clear();
            beltlineInf.getMap().put("departmentIds", departmentInf.getResult());
            operatorInf.getMap().put("departmentIdList", departmentInf.getResult());
        });
        //另外添加型号参数
        productInf.getList_keys().add("productMode");//添加型号(网络参数)
        // After a product pick, the first entry of list_get becomes the model; that entry is
        // collected because productMode was added to list_keys. An empty list_get leaves the model
        // as it was.
        productInf.setClick(new ActionCallback() {
            @Override
            public void run() {
                if (productInf.getList_get().size() != 0) {
                    modelInf.setContentAndResult(productInf.getList_get().get(0));
                }
            }
        });
        TempUtils.setPreHandler(this, beltlineInf, departmentInf);//预处理
        TempUtils.setPreHandler(this, operatorInf, departmentInf);//预处理
        //设置参数
        reportTypeInf.setContentAndResult(bean.getReportTypeName(), bean.getReportType());
        departmentInf.setContentAndResult(bean.getDepartmentName(), bean.getDepartmentId());
        beltlineInf.setContentAndResult(bean.getBeltlineName(), bean.getBeltlineId());
        productInf.setContentAndResult(bean.getProductName(), bean.getProductId());
        modelInf.setContentAndResult(bean.getProductMode());
        operatorInf.setContentAndResult(bean.getOperatorUserName(), bean.getOperatorUser());
        descriptionInf.setContentAndResult(bean.getDescription());
        //固定参数
        list.addAll(Arrays.asList(reportTypeInf,departmentInf,beltlineInf,productInf,modelInf,operatorInf,descriptionInf));
        //设置修改
        for (TemplateInfBean item :list){
            item.setEdit(true);
        }
        //特殊参数
        beltlineInf.getMap().put("departmentIds", departmentInf.getResult());
        // The department handler runs only on a new pick, so the filter parameters for the
        // prefilled department are set here by hand. Otherwise the beltline and operator items
        // would carry no departmentIds or departmentIdList until the user picks departments again.
        operatorInf.getMap().put("departmentIdList", departmentInf.getResult());
        //适配器
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    /**
     * Bound to btn_ok by CenterTableEditActivity_ViewBinding; it saves through add, which here
     * performs an update.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        //保存
        add();
    }

    /**
     * 网络请求，修改对象
     */
    public void add() {
        if (dialog != null)
            dialog.dismiss();
        // adapter stays null until get has succeeded and initList has run, so a press before the
        // record arrives, or after a failed load, sends nothing.
        if (adapter == null || adapter.isNull()) return;
        Map<String, Object> map = new HashMap<>();
        // The body matches the add screen: each named non-photo item under its name, then the id
        // from id_2 so the server knows which record to change.
        for (TemplateInfBean item : list) {
            if (item.getName() != null && item.getType() != ViewTypeEnum.PHOTO) {
                map.put(item.getName(), item.getResult());
            }
        }
        map.put("id", id_2);
        String json = JsonUtils.obj2JsonString(map);
        // Posts to the update endpoint instead of save, with the inherited token as a header.
        OkHttpUtils.post(NewBaseUrl.workshop_devicehouseadjusttable_update)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        JSONObject result = JSON.parseObject(s);
                        int code = result.getInteger("code");
                        // lagout is given every code before the branch runs.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            //修改成功
                            ToastUtil.success(getApplicationContext(), result.getString("msg"));
                            // The screen closes only on code 0; on any other code the form stays
                            // filled.
                            finish();
                        } else {
                            //修改失败
                            ToastUtil.error(getApplicationContext(), result.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Requests the record with id_2 both appended to the URL and sent as a query parameter, and
     * sends the token as a parameter rather than a header.
     */
    public void get() {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.workshop_devicehouseadjusttable_inf+id_2)
                .params("token", token)
                .params("id", id_2);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject result = JSON.parseObject(s);
                int code = result.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {
                    // The record arrives as JSON text in the reply's devicehouseAdjustTable field;
                    // it is parsed into bean before initList, which reads bean right away.
                    bean = JSON.parseObject(result.getString("devicehouseAdjustTable"), DevicehouseAdjustTableEntity.class);
                    initList();
                } else {
                    // On a non-zero code the form is never built and the adapter stays null.
                    ToastUtil.error(getApplicationContext(), result.getString("msg"));
                }
            }
        });
    }
}
