/*
 * Shows an editable form for one device mode and saves it back to the server. onCreate binds the
 * views and reads the record id, then get fetches the record. Only a successful response (code 0)
 * stores it in bean and calls initView. initView builds the form entries, fills them from bean and
 * hands them to TempInfAdapter, which lays them out in ll. The ok button then calls add, which
 * posts every named entry's result plus the id as JSON. On success add closes the screen; on
 * failure it shows the server's message.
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

public class DeviceModeEditActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Form entries in display order; initView fills the list, and add reads each entry's name and
     * result to build the request body.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Stays null until get succeeds, so add sends nothing if the record has not loaded.
     */
    private TempInfAdapter adapter;

    TemplateInfBean deviceModeCodeBean;
    TemplateInfBean deviceModeNameBean;
    TemplateInfBean deviceTypeBean;
    TemplateInfBean statusBean;
    TemplateInfBean remarkBean;

    TemplateInfBean templateBean6;
    TemplateInfBean templateBean7;
    TemplateInfBean templateBean8;
    TemplateInfBean templateBean9;
    TemplateInfBean templateBean10;
    TemplateInfBean templateBean11;
    TemplateInfBean templateBean12;

    /**
     * Record returned by get; initView reads it without checks, so initView must run only after
     * this is set.
     */
    DeviceModeEntity bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        initIntent();
    }

    private void initIntent() {
        // p_id is used twice: to load the record and as the id field of the update.
        p_id = getIntent().getStringExtra("id");
        get();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The edit title for the device-mode section comes from BaseEnum.DEVICEMODE.
        baseEnum = BaseEnum.DEVICEMODE;
        initToolBar(baseEnum.edit());

        deviceModeCodeBean = TemplateInfBean.builder.newBuilder().withName("deviceModeCode").withTitle("设备型号编号").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_TEXT).withNecessary(true).build();
        deviceModeNameBean = TemplateInfBean.builder.newBuilder().withName("deviceModeName").withTitle("设备型号名称").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_TEXT).withNecessary(true).build();
        deviceTypeBean = TemplateInfBean.builder.newBuilder().withName("deviceTypeId").withTitle("设备类别").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.DEVICETYPE).withMap(new HashMap<String, String>() {{
            put("status", "0");
        }}).withNecessary(true).build();
        // Status starts as 正常 with result "0", with choices from R.array.status; the values loaded
        // below overwrite both.
        statusBean = TemplateInfBean.builder.newBuilder().withName("status").withTitle("状态").withContent("正常").withResult("0").withType(ViewTypeEnum.CLICK).withArrayName(getResources().getStringArray(R.array.status)).withNecessary(true).build();
        remarkBean = TemplateInfBean.builder.newBuilder().withName("remark").withTitle("备注").withType(ViewTypeEnum.EDITMORE).build();

        list.addAll(Arrays.asList(deviceModeCodeBean, deviceModeNameBean, deviceTypeBean, statusBean, remarkBean));
        // All entries are switched to editable before values are filled in.
        for (TemplateInfBean t : list) {
            t.setEdit(true);
        }
        // Display text and submitted result are set together. For device type and status the text
        // is the name, while the result is the id or code that add sends.
        deviceModeCodeBean.setContentAndResult(bean.getDeviceModeCode());
        deviceModeNameBean.setContentAndResult(bean.getDeviceModeName());
        // Assumes the response carries the nested device type entity; reading its name would throw
        // if it were absent.
        deviceTypeBean.setContentAndResult(bean.getDeviceTypeEntity().getDeviceTypeName(), bean.getDeviceTypeId());
        statusBean.setContentAndResult(bean.getStatusName(), bean.getStatus());
        remarkBean.setContentAndResult(bean.getRemark());
        // Built last, after every entry holds its loaded value, so the rows the adapter creates in
        // ll show the record's data.
        adapter = new TempInfAdapter(list, this, ll, true);
    }



    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Nothing is sent before the form exists, or when adapter.isNull() returns true.
        if (adapter == null || adapter.isNull()) return;
        PostRequest post = OkHttpUtils.post(NewBaseUrl.devicemode_update)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token", token);
        Map<String, String> map = new HashMap<>();
        for (TemplateInfBean t : list) {
            // Unnamed and PHOTO entries are skipped; each remaining name becomes one JSON key,
            // e.g. deviceTypeId mapped to the chosen type's id.
            if (t.getName() != null && t.getType() != ViewTypeEnum.PHOTO) {
                map.put(t.getName(), t.getResult());
            }
        }
        // Added after the loop, so the record id replaces any entry that might also be named id.
        map.put("id", p_id);
        post.postJson(JsonUtils.obj2JsonString(map));
        post.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                // ViewUtil.lagout gets every response code before success is checked.
                ViewUtil.lagout(code, DeviceModeEditActivity.this.getApplicationContext());
                if (code == 0) {
                    ToastUtil.makeText(DeviceModeEditActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                    DeviceModeEditActivity.this.finish();
                } else {
                    ToastUtil.error(DeviceModeEditActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    public void get() {
        // The id is both appended to the URL and sent as a parameter, and the token travels as a
        // parameter here but as a header in add.
        GetRequest get = OkHttpUtils.get(NewBaseUrl.devicemode_info_get + p_id)
                .params("token", token)
                .params("id", p_id);
        get.execute(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Only the nested deviceMode object is parsed into the entity; the form is
                    // built from here, so it never appears unless loading succeeds.
                    bean = JSON.parseObject(jsonObject.getString("deviceMode"), DeviceModeEntity.class);
                    initView();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }
}
