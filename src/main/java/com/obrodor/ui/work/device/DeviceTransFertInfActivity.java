/*
 * Shows one device transfer record read-only. The record id and status come in as intent extras,
 * and each onResume fetches the record from the server. A successful reply is parsed into bean and
 * laid out inside ll as four sections: the device, the department, line and mapping list before
 * the transfer, the same after it, and the create, update and audit users with their times. Two
 * near-identical helpers build the before and after mapping lists and highlight the transferred
 * device in them. The toolbar edit item opens DeviceTransfertEditActivity with the loaded record.
 */
package com.obrodor.ui.work.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceTransferRecordDto;
import com.obrodor.JavaBean.DeviceTransferRecordInfoDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class DeviceTransFertInfActivity extends ToolBarActivity {

    /**
     * Rebuilt on each successful load from ll and the section list. This reference is only stored
     * and is not read again in this class.
     */
    private TempInfNewAdapter adapter;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Last record parsed from the server. It is null until the first successful response, and both
     * initList and the edit menu handler check for that.
     */
    private DeviceTransferRecordDto bean;

    /**
     * Only stores the extras here; the fetch is left to onResume. status, p_id, baseEnum and token
     * are not declared in this class. The "status" extra must be present, because
     * onCreateOptionsMenu calls equals on it.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        baseEnum = BaseEnum.DEVICETRANSFERT;
        initToolBar(baseEnum.detail());
        status = getIntent().getStringExtra("status");
        p_id = getIntent().getStringExtra("id");
    }

    /**
     * Reloading on every resume also refreshes the screen after returning from the edit activity.
     */
    @Override
    protected void onResume () {
        super.onResume();
        get();
    }

    /**
     * Requests the record by appending p_id to the info URL, with the token sent as a parameter. A
     * reply with code 0 carries the record under "data". Any other code shows the server's "msg"
     * as an error toast and leaves the current sections in place.
     */
    public void get () {

        OkHttpUtils.get(NewBaseUrl.company_devicetransferrecord_info + p_id).params("token", token)
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse (boolean isFromCache, String s, Request request, Response response) {
                        LogUtils.i("test", "detail: " + s);
                        JSONObject jsObject = JSON.parseObject(s);
                        int code = jsObject.getInteger("code");
                        // Runs for every code, including 0, before the branch.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The new bean replaces any earlier one before the sections are
                            // rebuilt.
                            bean = JsonExcludeNull.parseClassExcludeNull(jsObject.getString("data"), DeviceTransferRecordDto.class);
                            initList();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsObject.getString("msg"));
                        }
                    }
                });
    }

    private void initList () {
        // Does nothing until a record has been loaded.
        if (bean == null) return;
        // Clears the previous sections, so a reload on resume does not append a second copy.
        ll.removeAllViews();
        List<TemplateInfBean> deviceInf = new ArrayList<>();
        // Each section is a list of label/value rows wrapped in a TempFoldNewAdapter with a title.
        deviceInf.add(new TemplateInfBean("转移设备编号", bean.getTransferedDevice().getDeviceCode()));
        deviceInf.add(new TemplateInfBean("转移设备名称", bean.getTransferedDevice().getDeviceName()));
        TempFoldNewAdapter deviceFold = new TempFoldNewAdapter(deviceInf, "设备信息", false, false);

        List<TemplateInfBean> beforeInf = new ArrayList<>();
        beforeInf.add(new TemplateInfBean("原部门名称", bean.getOldDepartment().getDepartmentName()));
        beforeInf.add(new TemplateInfBean("原产线名称", bean.getOldBeltline().getBeltlineName()));
        // This last row carries a whole inflated list view instead of a label/value pair.
        beforeInf.add(new TemplateInfBean(getOldListView(), false));
        TempFoldNewAdapter beforeFold = new TempFoldNewAdapter(beforeInf, "转移前", false, false);

        List<TemplateInfBean> afterInf = new ArrayList<>();
        afterInf.add(new TemplateInfBean("新部门名称", bean.getNewDepartment().getDepartmentName()));
        afterInf.add(new TemplateInfBean("新产线名称", bean.getNewBeltline().getBeltlineName()));
        afterInf.add(new TemplateInfBean(getNewListView(), false));
        TempFoldNewAdapter afterFold = new TempFoldNewAdapter(afterInf, "转移后", false, false);

        List<TemplateInfBean> logmsg = new ArrayList<>();
        List<StepBean> logmmsgbase = new ArrayList<>();
        // Each StepBean pairs a user label and name with a time label and time. The log section is
        // given a null title.
        logmmsgbase.add(new StepBean("转移人：", bean.getCreateUser().getRealName(), "转移时间：", bean.getCreateTime()));
        logmmsgbase.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
        logmmsgbase.add(new StepBean("审核人：", bean.getAuditUser().getRealName(), "审核时间：", bean.getAuditTime()));
        logmsg.add(new TemplateInfBean(logmmsgbase));
        TempFoldNewAdapter msgFold = new TempFoldNewAdapter(logmsg, null, false, false);
        // The order of this list sets the order on screen: device, before, after, log.
        adapter = new TempInfNewAdapter(this, ll, Arrays.<TempInterface>asList(deviceFold, beforeFold, afterFold, msgFold));
    }

    /**
     * Lists the mappings after the transfer. Each row shows a one-based, two-digit index (position
     * 0 becomes "01", position 11 becomes "12"), the last device name and the device name.
     */
    private View getNewListView () {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_device_transfert_add_old, null);
        RecyclerView rv = view.findViewById(R.id.rv);
        CommonAdapter adapter = new CommonAdapter<DeviceTransferRecordInfoDto>(this, R.layout.item_device_trasfert_old, bean.getTransferedMappings()) {
            @Override
            protected void convert (ViewHolder holder, DeviceTransferRecordInfoDto item, int position) {
                holder.setText(R.id.tv_num, String.format("%02d", position + 1));
                holder.setText(R.id.tv_count, item.getLastDeviceName());
                holder.setText(R.id.tv_name, item.getDeviceEntity().getDeviceName());
                // Ids are compared with equals. Black is set explicitly in the other branch
                // because row holders are recycled, and a reused row would otherwise keep red.
                if (item.getDeviceEntity().getId().equals(bean.getTransferedDevice().getId())) {
                    holder.setTextColor(R.id.tv_name, Color.RED);
                } else {
                    holder.setTextColor(R.id.tv_name, Color.BLACK);
                }
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        return view;
    }

    /**
     * Same as getNewListView but over getTransferingMappings, the mappings before the transfer.
     * Highlighting still compares against the transferred device's id.
     */
    private View getOldListView () {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_device_transfert_add_old, null);
        RecyclerView rv = view.findViewById(R.id.rv);
        CommonAdapter adapter = new CommonAdapter<DeviceTransferRecordInfoDto>(this, R.layout.item_device_trasfert_old, bean.getTransferingMappings()) {
            @Override
            protected void convert (ViewHolder holder, DeviceTransferRecordInfoDto item, int position) {
                holder.setText(R.id.tv_num, String.format("%02d", position + 1));
                holder.setText(R.id.tv_count, item.getLastDeviceName());
                holder.setText(R.id.tv_name, item.getDeviceEntity().getDeviceName());
                if (item.getDeviceEntity().getId().equals(bean.getTransferedDevice().getId())) {
                    holder.setTextColor(R.id.tv_name, Color.RED);
                } else {
                    holder.setTextColor(R.id.tv_name, Color.BLACK);
                }
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        return view;
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem editItem = menu.findItem(R.id.menu_edit);
        // Hidden when status equals "1" or when the edit permission taken from baseEnum is not
        // among the user's permissions.
        if (status.equals("1") || !PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))) {
            editItem.setVisible(false);
        }
        // The listener is set on the toolbar itself and returns false for every item.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick (MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    // A tap before the first successful load does nothing, because bean is still
                    // null.
                    if (bean != null) {
                        Bundle bundle = new Bundle();
                        // The whole record is passed as a Serializable, along with p_id and the
                        // mode string "edit".
                        bundle.putSerializable("bean", bean);
                        bundle.putString("id", p_id);
                        bundle.putString("type", "edit");
                        IntentUtils.startActivity(DeviceTransFertInfActivity.this, DeviceTransfertEditActivity.class, bundle);
                    }
                }
                return false;
            }
        });
        return true;
    }
}
