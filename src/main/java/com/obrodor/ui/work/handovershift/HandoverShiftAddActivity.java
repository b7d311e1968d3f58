/*
 * Builds a form for recording a shift handover and posts it as a multipart request. onCreate reads
 * an optional device or production-line entity from the intent. initView then describes each form
 * row as a TemplateInfBean, prefills and locks the fields that entity supplies, and wires click
 * handlers so that choosing a department or line clears and refilters the dependent selectors
 * through their request maps. TempInfAdapter renders the beans into the layout. The OK button runs
 * add, which validates the form, sends each row's name and result plus the photo files, and closes
 * the screen when the server answers with code zero.
 */
package com.obrodor.ui.work.handovershift;

import android.content.Intent;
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
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineEntity;
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.TempUtils;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class HandoverShiftAddActivity extends ToolBarActivity {
    /**
     * Created at the end of initView; onActivityResult and add both dereference it, so initView
     * must have run before either is reached.
     */
    private TempInfAdapter adapter;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * initIntent sets at most one of these two; a device extra wins when the intent carries both.
     */
    private DeviceEntity deviceBean;
    private BeltlineEntity beltBean;

    /**
     * Row descriptors shared by initView's click handlers and by add, which read and clear one
     * another through these references.
     */
    TemplateInfBean departmentSelector,beltlineSelector,deviceSelector,shiftSelector,handoverTime,handoverUser,matterSelector,remarkField
            ,photoField,templateField10,templateField11,templateField12,templateField13,templateField14,templateField15,templateField16,templateField17,templateField18,
            templateField19,templateField20;

    /**
     * The rows handed to TempInfAdapter, and the rows add walks in this order to build request
     * parameters.
     */
    List<TemplateInfBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // Pan mode moves the window instead of resizing it, so a focused text row stays visible
        // above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initIntent must come first because initView reads deviceBean and beltBean to decide
        // which rows to prefill and lock.
        initIntent();
        initView();
    }

    private void initIntent() {
        if(getIntent().getSerializableExtra("deviceBean")!=null){
            deviceBean= (DeviceEntity) getIntent().getSerializableExtra("deviceBean");
        }else if(getIntent().getSerializableExtra("beltBean")!=null){
            beltBean= (BeltlineEntity) getIntent().getSerializableExtra("beltBean");
        }
    }

    private void initView() {
        // baseEnum is set before initToolBar because the toolbar title comes from baseEnum.add().
        baseEnum = BaseEnum.HANDOVERSHIFT;
        initToolBar(baseEnum.add());

        // Required tree picker; its click handler further down resets every selector that depends
        // on the department.
        departmentSelector = TemplateInfBean.builder.newBuilder()
                .withName("departmentId")
                .withTitle("部门名称")
                .withType(ViewTypeEnum.TREE)
                .withNetwork(NetworkEnum.DEP_TREE_AREA)
                .withNecessary(true)
                .build();

        beltlineSelector = TemplateInfBean.builder.newBuilder()
                .withName("beltlineId")
                .withTitle("产线名称")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.BELTLINEBYDEP)
                .build();

        deviceSelector = TemplateInfBean.builder.newBuilder()
                .withName("deviceId")
                .withTitle("设备名称")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.DEVICEBYBELT)
                .build();

        shiftSelector = TemplateInfBean.builder.newBuilder()
                .withName("shiftId")
                .withTitle("班次")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.SHIFTDEP)
                .withNecessary(false)
                .build();

        handoverTime = TemplateInfBean.builder.newBuilder()
                .withName("hoTime")
                .withTitle("交班时间")
                .withType(ViewTypeEnum.CLICK)
                .withNecessary(true)
                .build();

        handoverUser = TemplateInfBean.builder.newBuilder()
                .withName("hoUserId")
                .withTitle("交班人员")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.OPERATOR)
                .withNecessary(true)
                .build();

        matterSelector = TemplateInfBean.builder.newBuilder()
                .withName("matterIds")
                .withTitle("交接事项")
                .withType(ViewTypeEnum.CLICK)
                .withSelectFirst(true)
                .withNetwork(NetworkEnum.HANDOVERMATTERS)
                .withNecessary(false)
                .build();

        remarkField =  TemplateInfBean.builder.newBuilder()
                .withName("remark")
                .withTitle("备注")
                .withType(ViewTypeEnum.EDITMORE)
                .build();

        // Built with the positional constructor instead of the builder; add reads this row's
        // camera for the uploaded files and skips it when adding text parameters because its type
        // is PHOTO.
        photoField = new TemplateInfBean("file","图片(最多上传九张图片)",null,null,ViewTypeEnum.PHOTO,null,this,true,true,false);

        list.addAll(Arrays.asList(departmentSelector,beltlineSelector,deviceSelector,shiftSelector,handoverTime,handoverUser,matterSelector,remarkField,photoField));


        // Every row starts editable; the branches below turn editing off only for the rows the
        // passed entity fills in.
        for(TemplateInfBean bean: list){
            bean.setEdit(true);
        }


        // Line case: department and line are fixed, but the device stays selectable. Its lookup
        // keeps the default DEVICEBYBELT network, filtered by the beltlineId put into its map, so
        // only that line's devices are offered.
        if(beltBean!=null){
            departmentSelector.setContentAndResult(beltBean.getDepartmentName(),beltBean.getDepartmentId());
            beltlineSelector.setContentAndResult(beltBean.getBeltlineName(),beltBean.getId());

            deviceSelector.getMap().put("beltlineId", ""+beltBean.getId());

            //禁用修改
            departmentSelector.setEdit(false);
            beltlineSelector.setEdit(false);
        }else if(deviceBean!=null){
            departmentSelector.setContentAndResult(deviceBean.getDepartmentName(),deviceBean.getDepartmentId());
            beltlineSelector.setContentAndResult(deviceBean.getBeltlineName(),deviceBean.getBeltlineId());
            deviceSelector.setContentAndResult(deviceBean.getDeviceName(),deviceBean.getId());

            departmentSelector.setEdit(false);
            beltlineSelector.setEdit(false);
            deviceSelector.setEdit(false);
        }

        // Set after both branches, so these entries are present whether or not an entity was
        // passed.
        beltlineSelector.getMap().put("subDepartment","true");
        shiftSelector.getMap().put("subDepartment","true");


        // Defaults to the current time. The callback opens a date-time picker seeded with the
        // current result and writes the choice back as both content and result.
        handoverTime.setContentAndResult(TimeUtil.getNowTime());
        handoverTime.setCallback(new ActionCallback() {
            @Override
            public void run() {
                PickerUtils.selectDateTime(HandoverShiftAddActivity.this, handoverTime.getResult(), new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String result) {
                        handoverTime.setContentAndResult(result);
                    }
                });
            }
        });


        // Prefilled from the inherited userName and userId rather than from a lookup.
        handoverUser.setContentAndResult(userName,userId);

        // A new department invalidates everything below it. Line, device and shift are cleared,
        // all three filters get the new departmentId, and device lookup switches to DEVICEBYDEP
        // because no line is chosen any more. For example, after picking a department the device
        // list covers the whole department until a line is picked.
        departmentSelector.setClick(()->{
            beltlineSelector.clear();
            deviceSelector.clear();
            shiftSelector.clear();

            beltlineSelector.getMap().put("departmentId",departmentSelector.getResult());
            shiftSelector.getMap().put("departmentId",departmentSelector.getResult());
            deviceSelector.getMap().put("departmentId",departmentSelector.getResult());

            deviceSelector.setNetwork(NetworkEnum.DEVICEBYDEP);
        });

        // A new line clears the device. An empty line falls back to listing devices by department;
        // otherwise devices are listed by line. The beltlineId entry is overwritten in both cases,
        // so a stale line id is not kept.
        beltlineSelector.setClick(()->{
            deviceSelector.clear();

            if(StringUtils.isEmpty(beltlineSelector.getResult())){
                deviceSelector.setNetwork(NetworkEnum.DEVICEBYDEP);
            }else{
                deviceSelector.setNetwork(NetworkEnum.DEVICEBYBELT);
            }

            deviceSelector.getMap().put("beltlineId",beltlineSelector.getResult());
        });

        TempUtils.setPreHandler(this,deviceSelector,departmentSelector);
        TempUtils.setPreHandler(this,beltlineSelector,departmentSelector);
        TempUtils.setPreHandler(this,shiftSelector,departmentSelector);


        // Built last so the adapter sees the final prefilled and locked state of every bean.
        adapter = new TempInfAdapter(list,this,ll,true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on only when the adapter holds a camera, so photo-capture results
        // reach it; other results go nowhere.
        if(adapter.getMCamera()!=null){
            adapter.getMCamera().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void add() {
        // The dialog is dismissed before validation, so it also closes when the checks below stop
        // the submit.
        if (dialog != null) {
            dialog.dismiss();
        }

        // When the adapter reports the form as incomplete, add returns without building a request.
        if(adapter.isNull()){
            return;
        }

        // The form does not require line or device, so this enforces at least one of them. With
        // only a department chosen, the user gets an error toast and nothing is sent.
        if(StringUtils.isEmpty(beltlineSelector.getResult())&&StringUtils.isEmpty(deviceSelector.getResult())){
            ToastUtil.error(getApplicationContext(), "产线和设备至少填写一个");
            return ;
        }


        // Multipart POST carrying the token header, with the photo row's files attached under the
        // name file.
        PostRequest request = OkHttpUtils.post(NewBaseUrl.companyhandovershift_save)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "multipart/form-data")
                .headers("token", token)
                .addFileParams("file", ViewUtil.getFiles(photoField.getCamera()));

        for(TemplateInfBean bean: list){
            // Rows without a name are skipped, and so is the photo row, whose files are already
            // attached. Every other row sends its result under its name; for example, hoTime sends
            // the picked time string.
            if(bean.getName()==null||bean.getType()==ViewTypeEnum.PHOTO) continue;

            request.params(bean.getName(),bean.getResult());
        }

        // The code is parsed from the response JSON and passed to ViewUtil.lagout for every value,
        // before branching. Code 0 shows the server message as success and finishes the activity;
        // any other code shows the message as an error and leaves the form open so the user can
        // resubmit.
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test",getClass().toString()+s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");

                ViewUtil.lagout(code,getApplicationContext());

                if (code == 0) {
                    ToastUtil.success(getApplicationContext(),jsonObject.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Click entry point for the OK button; it does nothing beyond calling add.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }
}
