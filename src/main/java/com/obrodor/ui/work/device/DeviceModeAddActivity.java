/*
 * Form for creating a device model. initView builds five field descriptors, marks them editable
 * and hands them to TempInfAdapter, which renders them into ll. initIntent then requests the next
 * generated number and writes it into the code field. Pressing OK collects each field's name and
 * result into a JSON object and posts it, closing the screen on success. initView must run before
 * get, because the response callback writes into codeBean and adapter.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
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
import com.obrodor.JavaBean.DeviceModeEntity;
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

public class DeviceModeAddActivity extends ToolBarActivity {

    /**
     * Field descriptors in display order; add builds its request body from every entry here.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    @BindView(R.id.ll)
    LinearLayout ll;

    private TempInfAdapter adapter;
    TemplateInfBean
            codeBean,
            nameBean,
            deviceTypeBean,
            statusBean,
            remarkBean,
            extraBean6,
            extraBean7,
            extraBean8,
            extraBean9,
            extraBean10,
            extraBean11,
            extraBean12;
    /**
     * Nothing in this class assigns bean, so it stays null here.
     */
    DeviceModeEntity bean;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        initView();
        initIntent();
    }

    private void initIntent() {
        get();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);


        baseEnum =BaseEnum.DEVICEMODE;
        initToolBar(baseEnum.add());

        // codeBean later receives the generated number from get.
        codeBean = TemplateInfBean.builder.newBuilder().withName("deviceModeCode").withTitle("设备型号编号").withType(ViewTypeEnum.EDIT).withInputType(1).withNecessary(true).build();

        nameBean = TemplateInfBean.builder.newBuilder().withName("deviceModeName").withTitle("设备型号名称").withType(ViewTypeEnum.EDIT).withInputType(1).withNecessary(true).build();

        // The category picker loads its options through NetworkEnum.DEVICETYPE and is given a map
        // with status "0".
        deviceTypeBean = TemplateInfBean.builder.newBuilder().withName("deviceTypeId").withTitle("设备类别").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.DEVICETYPE).withMap(new HashMap<String, String>(){{put("status","0");}}).withNecessary(true).build();

        // Status starts with the text 正常 and result "0", so a new model is submitted with status 0
        // unless the user changes it.
        statusBean = TemplateInfBean.builder.newBuilder().withName("status").withTitle("状态").withContent("正常").withResult("0").withType(ViewTypeEnum.CLICK).withArrayName(getResources().getStringArray(R.array.status)).withNecessary(true).build();

        remarkBean = TemplateInfBean.builder.newBuilder().withName("remark").withTitle("备注").withType(ViewTypeEnum.EDITMORE).build();






        list.addAll(Arrays.asList(codeBean,nameBean,deviceTypeBean,statusBean,remarkBean));

        // Every field is made editable because this screen only creates records.
        for (TemplateInfBean templateInfBean : list) {
            templateInfBean.setEdit(true);
        }

        // The adapter renders list into ll; add later reads results straight from the same bean
        // objects.
        adapter =new TempInfAdapter(list,this,ll,true);


    }
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }

    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // When adapter.isNull() is true, nothing is sent and the form stays open.
        if (adapter.isNull()){
            return;
        }
        // The body is JSON and the token travels as a header, whereas the list screen passes it as
        // a query parameter.
        PostRequest request = OkHttpUtils.post(NewBaseUrl.devicemode_save)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token",token);

        Map<String ,String> map =new HashMap<>();

        for (TemplateInfBean templateInfBean:list){
            // Entries without a name, and photo fields, are left out. Names are map keys, so a
            // repeated name keeps only the last result.
            if (templateInfBean.getName()!=null&&templateInfBean.getType()!= ViewTypeEnum.PHOTO)
            map.put(templateInfBean.getName(),templateInfBean.getResult());

        }

        request.postJson(JsonUtils.obj2JsonString(map));

        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                // On success the server message is shown and the screen finishes, and the list
                // screen then reloads in its onResume.
                if(code == 0){
                    ToastUtil.makeText(getApplicationContext(),jsonObject.getString("msg"));
                    finish();

                }else{
                    ToastUtil.error(getApplicationContext(),jsonObject.getString("msg") );

                }
            }
        });
    }

    public void get() {
        // Asks for the next number under config code EquipmentType for the current company.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.incrementnum_getNum)
                .params("token", token)
                .params("configCode", "EquipmentType")
                .params("companyId", mCompanyId);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);

                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if(code == 0){

                    // The number fills both the displayed content and the submitted result of the
                    // code field, and refresh redraws the form. On an error code the code field is
                    // left as it was.
                    codeBean.setContentAndResult(jsonObject.getString("num"));
                    adapter.refresh();


                }else{
                    ToastUtil.error(getApplicationContext(),jsonObject.getString("msg") );
                }

            }
        });
    }




}
