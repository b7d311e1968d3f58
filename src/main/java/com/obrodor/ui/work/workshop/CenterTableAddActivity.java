/*
 * Shows a form for creating a center-table record and posts it to the server. In onCreate,
 * initView builds seven template items, wires them together, and hands them to TempInfAdapter
 * together with the ll container; initIntent runs afterwards and only re-reads the intent. Picking
 * departments resets beltlineInf and operatorInf and passes the chosen departments to them as
 * parameters, and picking a product copies its model into modelInf. When OK is pressed, add
 * gathers each item's result into a JSON map and closes the screen when the server answers with
 * code 0.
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
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DevicehouseAdjustTableEntity;
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.R;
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

public class CenterTableAddActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.sv)
    ScrollView sv;
    /*-------------------自定义控件区域----------------*/
    TemplateInfBean operatorInf;
    private DevicehouseAdjustTableEntity bean;
    /**---------------业务逻辑相关----------------**/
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
     * Holds the items in display and submission order; it is filled once in initView, and add
     * iterates it to build the request body.
     */
    List<TemplateInfBean> list;

    public CenterTableAddActivity() {
        list = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // Panning instead of resizing keeps the focused field visible when the soft keyboard opens
        // over the scroll view.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initView must run before any click on btn_ok, because add relies on the adapter and list
        // that initView creates.
        initView();
        initIntent();
    }

    /**
     * 设置参数（单独设置）
     */
    private void initIntent() {
        if (getIntent().getSerializableExtra("bean") != null) {
            SysUserEntity user = (SysUserEntity) getIntent().getSerializableExtra("bean");
        }
    }

    /**
     * 初始化（单独设置）
     */
    private void initView() {
        // baseEnum is inherited; it is set before initToolBar so the title can come from its add()
        // text.
        baseEnum = BaseEnum.CENTERTABLE;
        initToolBar(baseEnum.add());
        //必要对象(固定写法)----------------------------------
//        通知类型(必要)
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
                .withNetwork(NetworkEnum.DEP_TREE)
                .withNecessary(true)
                .build();
//        产线名称
        beltlineInf=TemplateInfBean.builder.newBuilder()
                .withName("beltlineId")
                .withTitle("\u4ea7\u7ebf\u540d\u79f0")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.BELTLINEBYDEPS)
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
        if (getIntent().getSerializableExtra("bean") != null) {
            // When the caller passes a SysUserEntity as the 'bean' extra, the operator item starts
            // with that user's real name shown and the user id as its result.
            SysUserEntity user = (SysUserEntity) getIntent().getSerializableExtra("bean");
            operatorInf.setContentAndResult(user.getRealName(), user.getUserId());
        }
        //固定参数
        list.addAll(Arrays.asList(reportTypeInf,departmentInf,beltlineInf,productInf,modelInf,operatorInf,descriptionInf));
        //设置修改
        for (TemplateInfBean item :list){
            item.setEdit(true);
        }
        // A new department choice clears the beltline and operator picks, which may belong to the
        // old departments. It then stores the department result in each item's map under the key
        // that item uses, departmentIds or departmentIdList.
        departmentInf.setClick(() -> {
            beltlineInf.clear();
            operatorInf.clear();
            beltlineInf.getMap().put("departmentIds", departmentInf.getResult());
            operatorInf.getMap().put("departmentIdList", departmentInf.getResult());
        });
        // Adds productMode to the product item's list_keys; after a pick, the handler below copies
        // the first entry of list_get into modelInf, and an empty list_get leaves the model
        // unchanged.
        productInf.getList_keys().add("productMode");
        productInf.setClick(() -> {
            if (productInf.getList_get().size() != 0) {
                modelInf.setContentAndResult(productInf.getList_get().get(0));
            }
        });
        TempUtils.setPreHandler(this, beltlineInf, departmentInf);//预处理
        TempUtils.setPreHandler(this, operatorInf, departmentInf);//预处理
        //适配器
        adapter = new TempInfAdapter(list,this, ll,true);
    }

    /**
     * Bound to btn_ok by CenterTableAddActivity_ViewBinding.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        //保存
        add();
    }

    /**
     * 网络请求，新增对象
     */
    public void add() {
        // dialog is an inherited field; any dialog still open is closed before validation and
        // sending.
        if (dialog != null)
            dialog.dismiss();
        // Returns without sending when the adapter's isNull check reports true; nothing else in
        // this method reports that case.
        if (adapter.isNull()) return;
        Map<String, Object> map = new HashMap<>();
        for (TemplateInfBean item : list) {
            // Items with a null name and photo items are skipped, and every other item is sent
            // under its name with its result; for example, reportTypeInf becomes the entry
            // reportType mapped to its result.
            if (item.getName() != null && item.getType() != ViewTypeEnum.PHOTO) {
                map.put(item.getName(), item.getResult());
            }
        }
        // The id is added after the loop, so it replaces any item that is also named id.
        map.put("id", id_2);
        String json = JsonUtils.obj2JsonString(map);
        // Sends the map as a JSON body with the inherited token as a header; the callback below
        // runs with the server's reply text.
        OkHttpUtils.post(NewBaseUrl.workshop_devicehouseadjusttable_save)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        JSONObject result = JSON.parseObject(s);
                        int code = result.getInteger("code");
                        // lagout receives every code, success included, before the branch chooses
                        // which toast to show.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            //新增成功
                            ToastUtil.makeText(getApplicationContext(), result.getString("msg"));
                            // The form closes only on code 0, so after a failure the user keeps
                            // their entries and can submit again.
                            finish();
                        } else {
                            //新增失败
                            ToastUtil.error(getApplicationContext(), result.getString("msg"));
                        }
                    }
                });
    }
}
