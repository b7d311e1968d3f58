/*
 * Shows one existing record, passed in the intent, as a form of TemplateInfBean rows and sends the
 * edited values to the update endpoint. initIntent must run before initView, which reads both bean
 * and status. The type and department rows notify the target row, whose doAction switches it
 * between line and device or records the chosen department. A pre-handler on the target row
 * refuses to proceed without a department. The first tap on the toolbar item turns on editing; a
 * later tap calls add(), which posts every named non-photo row plus the record's id and closes the
 * screen on code 0.
 */
package com.obrodor.ui.work.device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Enum.TimeEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.WarmUpConfigEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PreviewHotConfigInfActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    /**
     * The record being shown. Its values seed every row, and its id tells the server which record
     * to update.
     */
    WarmUpConfigEntity bean;
    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initIntent() {
        // The caller must supply a serialized WarmUpConfigEntity under "bean" and a status string.
        // initView uses both directly, so both extras are required.
        bean = (WarmUpConfigEntity) getIntent().getSerializableExtra("bean");
        // initView checks status against "0" and "1" when deciding which rows to add and building
        // the adapter.
        status = getIntent().getStringExtra("status");
    }

    private void initView() {
        baseEnum = BaseEnum.PREVIEWHOTCONFIG;
        initToolBar(baseEnum.detail());

        List<ItemListBean> array = new ArrayList<>();
        array.add(new ItemListBean("产线", "1"));
        array.add(new ItemListBean("设备", "2"));
        // The type row's shown label follows the stored type: 1 and 2 map to the two option
        // labels, and any other value leaves it empty.
        String beltName = "";
        if (bean.getWarmUpType() == 1) {
            beltName = "产线";
        }
        if (bean.getWarmUpType() == 2) {
            beltName = "设备";
        }
        // Each row keeps shown content and stored result apart, such as the department name and
        // the department id, so add() sends ids rather than labels.
        TemplateInfBean depBean = new TemplateInfBean("departmentId", "部门名称"
                , bean.getDepartmentName(), bean.getDepartmentId(), ViewTypeEnum.CLICK, NetworkEnum.DEP, mCompanyId
                , false, true, true);
        TemplateInfBean typeBean = new TemplateInfBean("warmUpType", "预热类型"
                , beltName, bean.getWarmUpType()+"", ViewTypeEnum.CLICK, array
                , false, true, true);
        // Built as a line row. Further down it is switched to the device key when the stored type
        // is 2.
        TemplateInfBean beletBean = new TemplateInfBean("beltlineId", "产线名称"
                , bean.getBeltlineName(), bean.getBeltlineId(), ViewTypeEnum.MUTICLICK, NetworkEnum.BELTLINE, mCompanyId
                , false, true, true) {
            @Override
            public void doAction(TemplateInfBean trigger, TemplateInfBean listener) {
                if (trigger == typeBean) {
                    if (trigger.getResult().equals("1")) {
                        listener.setName("beltlineId");
                        listener.setResult(null);
                        listener.setContent(null);
                        listener.setTitle("产线名称");
                        listener.setNetwork(NetworkEnum.BELTLINE);
                        adapter.refresh(list);
                    } else if (trigger.getResult().equals("2")) {
                        listener.setName("deviceId");
                        listener.setResult(null);
                        listener.setContent(null);
                        listener.setTitle("设备名称");
                        listener.setNetwork(NetworkEnum.DEVICE);
                        adapter.refresh(list);
                    }
                } else if (trigger == depBean) {
                    // 监听部门
                    Map<String, String> map = listener.getMap();
                    // This screen stores the department under departmentId, the key its
                    // pre-handler checks and the key seeded below.
                    map.put("departmentId", trigger.getResult());
                    listener.setMap(map);
                    adapter.refresh(list);
                }
            }
        };
        list.add(depBean);
        list.add(typeBean);
        list.add(beletBean);
        list.add(new TemplateInfBean("startTime"
                , "预热开始时间", bean.getStartTime(), bean.getStartTime(), ViewTypeEnum.DATE, TimeEnum.TIME, false, true, true));
        list.add(new TemplateInfBean("endTime"
                , "预热结束时间", bean.getEndTime(), bean.getEndTime(), ViewTypeEnum.DATE, TimeEnum.TIME, false, true, true));
        // A null name keeps these audit rows out of the request body built in add().
        list.add(new TemplateInfBean(null
                , "创建人", bean.getCreateUserName(), null, ViewTypeEnum.TEXT, true, false, false));
        list.add(new TemplateInfBean(null
                , "创建时间", bean.getCreateTime(), null, ViewTypeEnum.TEXT, false, false, false));
        list.add(new TemplateInfBean(null
                , "修改人", bean.getUpdateUserName(), null, ViewTypeEnum.TEXT, false, false, false));
        list.add(new TemplateInfBean(null
                , "修改时间", bean.getUpdateTime(), null, ViewTypeEnum.TEXT, false, false, false));

        // A saved device record then shows its device name and id under deviceId instead of the
        // line values given at construction.
        if (bean.getWarmUpType() == 2) {
            beletBean.setName("deviceId");
            beletBean.setContent(bean.getDeviceName());
            beletBean.setResult(bean.getDeviceId());
            beletBean.setTitle("设备名称");
            beletBean.setNetwork(NetworkEnum.DEVICE);
        }

        // Seeding the stored department means the pre-handler lets the target row proceed without
        // the department being chosen again.
        beletBean.getMap().put("departmentId", bean.getDepartmentId());
        beletBean.getPreHandlers().add(() -> {
            if (beletBean.getMap() != null && beletBean.getMap().get("departmentId") == null) {
                // 验证选择产线前必有部门
                ToastUtil.makeText(getApplicationContext(), "请先选择部门");
                return false;
            }
            return true;
        });

        // These registrations route changes on the type and department rows into beletBean's
        // doAction.
        typeBean.getListeners().add(beletBean);
        depBean.getListeners().add(beletBean);
        // Status "0" uses the base rows, while "1" appends the auditor and audit-time rows first.
        // Both pass false to the adapter, and the menu's first tap later calls adapter.edit(true).
        if (status.equals("0")) {
            adapter = new TempInfAdapter(list, this, ll, false);
        }
        if (status.equals("1")) {
            list.add(new TemplateInfBean(null
                    , "审核人", bean.getAuditUserName(), null, ViewTypeEnum.TEXT, true, false, false));
            list.add(new TemplateInfBean(null
                    , "审核时间", bean.getAuditTime(), null, ViewTypeEnum.TEXT, false, false, false));
            adapter = new TempInfAdapter(list, this, ll, false);
        }




    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        camera.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        // 检查是否有权限
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))) {
            item.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    // The item title acts as the mode flag: the first tap changes it and enables
                    // editing, and any later tap submits. If add() stops on an incomplete form,
                    // the title keeps its second value, so the next tap tries to submit again.
                    if (item.getTitle().equals("编辑")) {
                        item.setTitle("完成");
                        adapter.edit(true);
                    } else {
                        add();
                    }
                }
                return false;
            }
        });
        return true;
    }

    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }

        // 验证数据完整性
        if (adapter.isNull()) {
            return;
        }

        // Values are Objects so the record's id can go in with its own type next to the string
        // results.
        Map<String, Object> map = new HashMap<>();
        for (TemplateInfBean bean : list) {
            if (bean.getName() == null || bean.getType() == ViewTypeEnum.PHOTO) {
                continue;
            }
            map.put(bean.getName(), bean.getResult());
        }
        // The id is added after the loop, so it overrides any row that happens to be named id.
        map.put("id", this.bean.getId());
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.management_warmupterminalconfig_update)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", baseEnum.name + ": " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // Code 0 shows the server message and closes the screen. Any other code
                        // shows the message as an error and keeps editing open.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), object.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

}
