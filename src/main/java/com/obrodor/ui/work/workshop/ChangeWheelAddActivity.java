/*
 * Screen for adding a grinding-wheel change record. The user picks a production line and a device
 * from server-backed dialogs and enters a count, then the toolbar finish item posts them as JSON.
 * Each dialog callback writes the chosen id into bean and the chosen name into the matching text
 * view, so add reads the ids from bean and the count from etRemark. On response code 0 the
 * activity shows the server message and closes; any other code shows the message as an error and
 * leaves the screen open.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DevicehouseChangeGrindingWheelEntity;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ChangeWheelAddActivity extends ToolBarActivity {
    @BindView(R.id.tv_beltline)
    TextView tvBeltline;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    /**
     * Starts empty and is filled only by the two picker callbacks. If a picker is never used, that
     * id keeps the entity's default value when add sends it.
     */
    DevicehouseChangeGrindingWheelEntity bean=new DevicehouseChangeGrindingWheelEntity();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wheel_add);
        // Binding must come after setContentView, so that the annotated ids exist in the inflated
        // layout.
        ButterKnife.bind(this);
        initToolBar("新增" + BaseEnum.CHANGEWHEEL.name);
        initView();
    }

    private void initView() {
        ViewUtil.click(tvBeltline,tvDevice);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // The listener is attached to the inherited toolbar here, so tapping finish does nothing
        // until the options menu has been built.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_finish) {
                    add();
                }
                return false;
            }

        });
        return true;
    }

    public void add() {
        // The three labels line up by position with the three views passed to ViewUtil.isNull. A
        // true result stops add before any request is sent.
        String[] title = new String[]{"产线名称", "设备名称", "加工数量"};
        if (ViewUtil.isNull(getApplicationContext(), title, tvBeltline, tvDevice, etRemark))
        {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("deviceId", bean.getDeviceId());
        map.put("beltlineId", bean.getBeltlineId());
        // The count is sent as the raw text of etRemark and is not converted to a number.
        map.put("machiningNum", etRemark.getText().toString());
        String json = JsonUtils.obj2JsonString(map);
        // The token comes from the inherited activity state. The JSON map is posted with an
        // explicit JSON content type.
        OkHttpUtils.post(NewBaseUrl.workshop_devicehousechangegrindingwheel_save)
                .headers("token", token)
                .headers("Content-Type","application/json")
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // getInteger returns an Integer, which is unboxed here, so a response
                        // without a code field throws NullPointerException.
                        int code = jsonObject.getInteger("code");
                        // Runs for every code, before the success branch.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    @OnClick({R.id.tv_beltline, R.id.tv_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_beltline:
                DialogUtils.showDialog(this, "产线", NewBaseUrl.beltline_list_get, "beltlineName", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        // The outer bean is named explicitly because the callback parameter
                        // shadows it. Long.parseLong throws NumberFormatException when the chosen
                        // item's ID is not a decimal long.
                        ChangeWheelAddActivity.this.bean.setBeltlineId(Long.parseLong(bean.getID()));
                        tvBeltline.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_device:
                DialogUtils.showDialog(this, "设备", NewBaseUrl.device_list_get, "deviceName", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        // Same pattern as the line picker: the id goes into the record and the
                        // name goes into the visible field.
                        ChangeWheelAddActivity.this.bean.setDeviceId(Long.parseLong(bean.getID()));
                        tvDevice.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
