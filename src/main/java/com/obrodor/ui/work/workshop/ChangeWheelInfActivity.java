/*
 * Shows one grinding-wheel change record passed in through the intent and lets the user edit and
 * resubmit it. onCreate reads the status and bean extras before initView fills the read-only
 * views, and that order must hold. The toolbar edit item works as a toggle: the first tap unlocks
 * the pickers and the count field, and each later tap validates the input and posts the record,
 * with its id, to the update endpoint. Picker callbacks update the bean's ids and the shown names
 * as on the add screen, and the server reply is handled the same way.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DevicehouseChangeGrindingWheelEntity;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ChangeWheelInfActivity extends ToolBarActivity {
    @BindView(R.id.tv_beltline_title)
    TextView tvBeltlineTitle;
    @BindView(R.id.tv_beltline)
    TextView tvBeltline;
    @BindView(R.id.tv_device_title)
    TextView tvDeviceTitle;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_remark_title)
    TextView tvRemarkTitle;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.tv_last_change_man)
    TextView tvLastChangeMan;
    @BindView(R.id.tv_last_change_time)
    TextView tvLastChangeTime;
    @BindView(R.id.tv_this_change_man)
    TextView tvThisChangeMan;
    @BindView(R.id.tv_this_change_time)
    TextView tvThisChangeTime;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_check_man)
    TextView tvCheckMan;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    /**
     * Set from the intent in initIntent. initView reads its nested line, device and user objects,
     * so the sender must supply all of them.
     */
    DevicehouseChangeGrindingWheelEntity bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wheel_inf);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.CHANGEWHEEL.name + "详情");
        initIntent();
        initView();
    }

    private void initView() {
        // Values and views pair by position: the nine values fill the nine views in order. For
        // example, the third value, the machining count, goes into etRemark.
        ViewUtil.setText(new Object[]{bean.getBeltlineEntity().getBeltlineName(), bean.getDeviceEntity().getDeviceName(), bean.getMachiningNum(),
                bean.getLastChangeUser().getRealName(), bean.getLastChangeTime(),
                bean.getThisChangeUser().getRealName(), bean.getThisChangeTime(),
                bean.getAuditUser().getRealName(), bean.getAuditTime()}, tvBeltline, tvDevice, etRemark,
                tvLastChangeMan, tvLastChangeTime, tvThisChangeMan, tvThisChangeTime, tvCheckMan, tvCheckTime);
        // The screen starts in read-only mode, and the edit toggle in the menu reverses these two
        // calls.
        ViewUtil.unclick(tvBeltline, tvDevice);
        ViewUtil.unedit(new EditText[]{etRemark});
        // status is an inherited field set in initIntent. Status "0" hides the audit block; "1"
        // and any other value leave it shown.
        switch (status) {
            case "0":
                ViewUtil.gone(llCheck);
                break;
            case "1":
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_edit);
        // Hides the edit item when status is "1" or when the user lacks edit permission for
        // change-wheel records. For example, status "0" with that permission keeps the item
        // visible.
        if (status.equals("1") || !PermissonUtils.contains(getApplicationContext(), BaseEnum.CHANGEWHEEL.has(PermEnum.EDIT))) {
            menuItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    // The item's title serves as the mode flag. The first tap swaps the title and
                    // unlocks input, so every later tap takes the else branch and submits,
                    // including a retry after failed validation.
                    if (item.getTitle().equals("编辑")) {
                        item.setTitle("完成");
                        ViewUtil.click(tvDevice, tvBeltline);
                        ViewUtil.edit(etRemark);
                        // Marks the three fields as required once they become editable.
                        ViewUtil.necessary(tvBeltlineTitle, tvDeviceTitle, tvRemarkTitle);
                    } else {
                        add();
                    }
                }
                return false;
            }

        });
        return true;
    }


    private void initIntent() {
        // Must run before initView and before the menu is built, since both read status and bean.
        status=getIntent().getStringExtra("status");
        bean = (DevicehouseChangeGrindingWheelEntity) getIntent().getSerializableExtra("bean");
    }
    @OnClick({R.id.tv_beltline, R.id.tv_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_beltline:
                DialogUtils.showDialog(this, "产线", NewBaseUrl.beltline_list_get, "beltlineName", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        // Changes the intent's bean in place, so the update request carries the
                        // new line id. parseLong throws on a non-numeric ID.
                        ChangeWheelInfActivity.this.bean.setBeltlineId(Long.parseLong(bean.getID()));
                        tvBeltline.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_device:
                DialogUtils.showDialog(this, "设备", NewBaseUrl.device_list_get, "deviceName", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        ChangeWheelInfActivity.this.bean.setDeviceId(Long.parseLong(bean.getID()));
                        tvDevice.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
    public void add() {
        String[] title = new String[]{"产线名称", "设备名称", "加工数量"};
        // Same validation as the add screen: the labels and views pair by position, and a true
        // result sends nothing.
        if (ViewUtil.isNull(getApplicationContext(), title, tvBeltline, tvDevice, etRemark))
        {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        // Unlike the add request, this body also carries the record id taken from the intent's
        // bean.
        map.put("id", bean.getId());
        map.put("deviceId", bean.getDeviceId());
        map.put("beltlineId", bean.getBeltlineId());
        map.put("machiningNum", etRemark.getText().toString());
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.workshop_devicehousechangegrindingwheel_update)
                .headers("token", token)
                .headers("Content-Type","application/json")
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // Unboxing to int requires the reply to contain a code field; without one
                        // this throws NullPointerException.
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            // Only code 0 closes the screen. Any other code leaves it open in edit
                            // mode, so the user can correct the input and tap again.
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }
}
