/*
 * Loads one device transfer record by the intent's id and shows it as a seven-row template form
 * with two embedded device lists, then posts the edited record back for update or verification.
 * onCreate calls get(), whose response fills bean, listOld, listNew and both mapping ids, then
 * runs initView to build the rows and initAdapter to bind the lists. Row clicks call getDeviceInf
 * and getBeltInf, which reload listOld or listNew from the server and rebuild the list adapters.
 * Rows are reached by fixed index in list, and dto carries the highlighted old-line mapping into
 * listNew.
 */
package com.obrodor.ui.work.device;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.obrodor.JavaBean.DeviceTransferRecordDto;
import com.obrodor.JavaBean.DeviceTransferRecordInfoDto;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.TempUtils;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.callback.http.AddCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * p_id, token, companyId, baseEnum and dialog are used here but declared higher in the class
 * chain.
 */
public class DeviceTransfertEditActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private TempInfAdapter adapter;
    /**
     * Form rows in display order; the code reaches them by index: 1 is the device row, 2 the old
     * production line, 5 the new production line.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Mappings on the old line; getDeviceInf may replace this reference with a new list, so
     * adapters bound to the old reference must be rebuilt.
     */
    List<DeviceTransferRecordInfoDto> listOld = new ArrayList<>();
    /**
     * Mappings on the new line. getBeltInf fills it, and the up and down arrows reorder it in
     * place.
     */
    List<DeviceTransferRecordInfoDto> listNew = new ArrayList<>();
    CommonAdapter<DeviceTransferRecordInfoDto> adapterOld;
    CommonAdapter<DeviceTransferRecordInfoDto> adapterNew;
    /**
     * The old-line mapping whose device matches the device row, set while adapterOld binds that
     * row; getBeltInf appends it to listNew.
     */
    DeviceTransferRecordInfoDto dto;
    private DeviceTransferRecordDto bean;
    View textEntryView;
    View textEntryView2;
    /**
     * Sent unchanged in add(); get() seeds them from the record, and the two fetch methods
     * overwrite them from server responses.
     */
    private String oldMappingId, newMappingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // Read before get(), which appends p_id to the detail URL.
        p_id = getIntent().getStringExtra("id");
        get();
    }

    private void initAdapter() {
        // Both views are inflated in initView, so this must run after it. New adapters are built
        // on every call because the fetch methods assign fresh list instances that older adapters
        // would not see.
        RecyclerView rvOld = (RecyclerView) textEntryView.findViewById(R.id.rv);
        RecyclerView rvNew = (RecyclerView) textEntryView2.findViewById(R.id.rv);
        adapterOld = new CommonAdapter<DeviceTransferRecordInfoDto>(this, R.layout.item_device_trasfert_old, listOld) {
            @Override
            protected void convert(ViewHolder holder, DeviceTransferRecordInfoDto bean, int position) {
                // Rows are numbered from one with two digits: position 0 shows "01", position 9
                // shows "10".
                holder.setText(R.id.tv_num, String.format("%02d", position + 1));
                // A lastDevice of "1" shows the yes text; any other value shows no.
                if (bean.getLastDevice().equals("1")) {
                    holder.setText(R.id.tv_count, "是");
                } else {
                    holder.setText(R.id.tv_count, "否");
                }
                holder.setText(R.id.tv_name, bean.getDeviceEntity().getDeviceName());
                // Compares with the device row's result. The matching row turns red, is marked
                // transfered "1" and becomes dto through JsonUtils.mergeAll. dto is set only once
                // this row is bound, so until then the new-line row refuses a selection.
                if (bean.getDeviceEntity().getId().toString().equals(list.get(1).getResult())) {
                    holder.setTextColor(R.id.tv_name, Color.RED);
                    bean.setTransfered("1");
                    dto = JsonUtils.mergeAll(bean, null, DeviceTransferRecordInfoDto.class);
                } else {
                    holder.setTextColor(R.id.tv_name, Color.BLACK);
                }
            }
        };
        adapterNew = new CommonAdapter<DeviceTransferRecordInfoDto>(this, R.layout.item_device_trasfert_new, listNew) {
            @Override
            protected void convert(ViewHolder holder, DeviceTransferRecordInfoDto bean, int position) {
                holder.setText(R.id.tv_num, String.format("%02d", position + 1));
                Switch sw_count = holder.getView(R.id.sw_count);
                TextView tv_count = holder.getView(R.id.tv_count);
                TextView tv_up = holder.getView(R.id.tv_up);
                TextView tv_down = holder.getView(R.id.tv_down);
                // New-line rows may lack a device entity; the name is then left blank instead of
                // dereferencing null.
                if (bean.getDeviceEntity() != null) {
                    holder.setText(R.id.tv_name, bean.getDeviceEntity().getDeviceName());
                } else {
                    holder.setText(R.id.tv_name, null);
                }
                // Up swaps this row with the one above and redraws the whole list; on the first
                // row it only shows an error toast.
                tv_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position - 1 < 0) {
                            ToastUtil.error(getApplicationContext(), "无数据源可以交换");
                        } else {
                            Collections.swap(listNew, position, position - 1);
                            adapterNew.notifyDataSetChanged();
                        }
                    }
                });
                tv_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position + 1 > listNew.size()) {
                            ToastUtil.error(getApplicationContext(), "无数据源可以交换");
                        } else {
                            Collections.swap(listNew, position + 1, position);
                            adapterNew.notifyDataSetChanged();
                        }
                    }
                });
                // Example with three rows: position 0 shows only down, position 1 shows both,
                // position 2 shows only up. A single row shows neither.
                if (listNew.size() <= 1) {
                    tv_up.setVisibility(View.GONE);
                    tv_down.setVisibility(View.GONE);
                } else if (position == 0) {
                    tv_up.setVisibility(View.GONE);
                    tv_down.setVisibility(View.VISIBLE);
                } else if (position + 1 == listNew.size()) {
                    tv_up.setVisibility(View.VISIBLE);
                    tv_down.setVisibility(View.GONE);
                } else {
                    tv_up.setVisibility(View.VISIBLE);
                    tv_down.setVisibility(View.VISIBLE);
                }
                // The transferred device gets an editable switch for lastDevice; all other rows
                // show it as read-only text.
                if ("1".equals(bean.getTransfered())) {
                    sw_count.setVisibility(View.VISIBLE);
                    tv_count.setVisibility(View.GONE);
                    holder.setTextColor(R.id.tv_name, Color.RED);
                    // The listener is replaced before setChecked because recycled rows keep the
                    // previous row's listener, and checking first would write into the previous
                    // row's bean.
                    sw_count.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                bean.setLastDevice("1");
                            } else {
                                bean.setLastDevice("0");
                            }
                        }
                    });
                    if (bean.getLastDevice().equals("1")) {
                        sw_count.setChecked(true);
                    } else {
                        sw_count.setChecked(false);
                    }
                } else {
                    sw_count.setVisibility(View.GONE);
                    tv_count.setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_name, Color.BLACK);
                    if (bean.getLastDevice().equals("1")) {
                        holder.setText(R.id.tv_count, "是");
                    } else {
                        holder.setText(R.id.tv_count, "否");
                    }
                }
            }
        };
        // Each list needs its own layout manager before it can display rows.
        rvNew.setLayoutManager(new LinearLayoutManager(this));
        rvOld.setLayoutManager(new LinearLayoutManager(this));
        rvNew.setAdapter(adapterNew);
        rvOld.setAdapter(adapterOld);
    }

    /**
     * Needs bean loaded by get(), since every row's initial content and result come from the
     * record.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        baseEnum = BaseEnum.DEVICETRANSFERT;
        // An "edit" type gets the edit toolbar and any other type gets the audit one; add() uses
        // the same extra to choose its endpoint.
        if (getIntent().getStringExtra("type").equals("edit")) {
            initToolBar(baseEnum.edit());
        } else {
            initToolBar(baseEnum.audit());
        }
        // Old-department tree. Choosing a department resets everything that depends on it.
        TemplateInfBean t1 = new TemplateInfBean("oldDepartmentId", "原部门名称",
                bean.getOldDepartment().getDepartmentName(), bean.getOldDepartment().getId(),
                ViewTypeEnum.TREE, NetworkEnum.DEP_TREE_AREA, companyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                // Clears the device row and limits its picker to the chosen department, then
                // empties both lists, the new-line row and dto, since they all follow from the
                // device.
                list.get(1).clear();
                list.get(1).getMap().put("departmentId", bean.getResult());
                listOld.clear();
                listNew.clear();
                list.get(5).clear();
                dto = null;
                initAdapter();
                TempUtils.refresh(adapter);
            }
        };
        // Device picker. A new choice drops both lists, the new-line row and dto, then reloads the
        // device's current line and mappings.
        TemplateInfBean t2 = new TemplateInfBean("transferDeviceId", "转移设备名称",
                bean.getTransferedDevice().getDeviceName(), bean.getTransferDeviceId(),
                ViewTypeEnum.CLICK, NetworkEnum.DEVICEBYDEP, companyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                listOld.clear();
                listNew.clear();
                list.get(5).clear();
                dto = null;
                initAdapter();
                getDeviceInf(bean.getResult());
            }
        };
        // Seeds the picker's department filter from the stored record so a device can be picked
        // without first changing the department.
        t2.getMap().put("departmentId", bean.getOldDepartmentId() + "");
        // Read-only old-line row; getDeviceInf overwrites it, and t6 compares against its result.
        TemplateInfBean t3 = TemplateInfBean.builder.newBuilder()
                .withName("oldBeltlineId")
                .withTitle("原产线名称")
                .withContent(bean.getOldBeltline().getBeltlineName())
                .withResult(bean.getOldBeltlineId() + "")
                .withType(ViewTypeEnum.TEXT)
                .build();
        t3.setShow(true);
        // Holds the RecyclerView for listOld and is placed in the form as row 3.
        textEntryView = inflater.inflate(R.layout.layout_device_transfert_add_old, null);
        TemplateInfBean t4 = new TemplateInfBean(textEntryView, false);
        // New-department tree. Choosing one clears the new-line row and limits its picker to that
        // department.
        TemplateInfBean t5 = new TemplateInfBean("newDepartmentId", "新部门名称",
                bean.getNewDepartment().getDepartmentName(), bean.getNewDepartment().getId(),
                ViewTypeEnum.TREE, NetworkEnum.DEP_TREE_AREA, companyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                list.get(5).clear();
                list.get(5).getMap().put("departmentId", bean.getResult());
                TempUtils.refresh(adapter);
            }
        };
        // New-line picker, checked in order: a device must be chosen, the line must differ from
        // the old line, and dto must exist. Only then are the line's mappings fetched.
        TemplateInfBean t6 = new TemplateInfBean("newBeltlineId", "新产线名称",
                bean.getNewBeltline().getBeltlineName(), bean.getNewBeltline().getId(),
                ViewTypeEnum.CLICK, NetworkEnum.BELTLINEBYDEP, companyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                // On failure the row is cleared and listNew emptied so no list is left for a
                // rejected line.
                if (t2.getResult() == null) {
                    ToastUtil.error(getApplicationContext(), "请先选择设备！");
                    bean.clear();
                    TempUtils.refresh(adapter);
                    listNew.clear();
                    initAdapter();
                } else if (t3.getResult().equals(bean.getResult())) {
                    ToastUtil.error(getApplicationContext(), "同一产线不得选择！");
                    bean.clear();
                    TempUtils.refresh(adapter);
                    listNew.clear();
                    initAdapter();
                } else if (dto == null) {
                    ToastUtil.error(getApplicationContext(), "设备的对应关系不得为空！");
                } else {
                    getBeltInf(bean.getResult());
                }
            }
        };
        // Seeds the new-line picker's department filter from the stored record.
        t6.getMap().put("departmentId", bean.getNewDepartmentId() + "");
        TempUtils.setPreHandler(this, t2, t1);
        TempUtils.setPreHandler(this, t6, t5);
        TempUtils.setPreHandler(this, t6, t2);
        // Holds the RecyclerView for listNew and is placed in the form as row 6.
        textEntryView2 = inflater.inflate(R.layout.layout_device_transfert_add_new, null);
        TemplateInfBean t7 = new TemplateInfBean(textEntryView2, false);
        list.addAll(Arrays.asList(
                t1,          //0
                t2,          //1
                t3,          //2
                t4,            //3
                t5,   //4
                t6,            //5
                t7));
        // Renders the rows into ll; TempUtils.refresh and adapter.refresh redraw them after
        // results change.
        adapter = new TempInfAdapter(list, this, ll, true);
    }


    /**
     * Sends the whole form, so the lists and mapping ids go out exactly as last displayed.
     */
    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Nothing is sent before initView has built the adapter or when adapter.isNull() reports
        // true.
        if (adapter == null || adapter.isNull()) {
            return;
        }
        PostRequest post;
        if (getIntent().getStringExtra("type").equals("edit")) {
            post = OkHttpUtils.post(NewBaseUrl.company_devicetransferrecord_update);
        } else {
            post = OkHttpUtils.post(NewBaseUrl.company_devicetransferrecord_verify1);
        }
        post.headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token", token);
        Map map = new HashMap();
        // Each row with a name and a non-photo type contributes name to result, so the row names
        // are the request's keys.
        for (TemplateInfBean temp : list) {
            if (temp.getName() != null && temp.getType() != ViewTypeEnum.PHOTO) {
                map.put(temp.getName(), temp.getResult());
            }
        }
        // The record id comes from the intent, not from bean.
        map.put("id", getIntent().getStringExtra("id"));
        map.put("transferingMappings", listOld);
        map.put("transferedMappings", listNew);
        map.put("oldMappingId", oldMappingId);
        map.put("newMappingId", newMappingId);

        // The map, including both DTO lists, is serialized to one JSON body.
        post.postJson(JsonUtils.obj2JsonString(map));
        post.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // Code 0 shows the server message and closes the screen; any other code shows the
                // message as an error and keeps the form open.
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), object.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }


    /**
     * Reloads listOld and the old-line row for the chosen device; listOld is rebound through
     * initAdapter.
     */
    public void getDeviceInf(String deviceId) {
        OkHttpUtils.get(NewBaseUrl.company_devicebeltlinemapping_queryBindInfosByDeviceId)
                .params("token", token)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "设备详情: " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            JSONObject data = object.getJSONObject("data");
                            // With no devices listOld is cleared in place; otherwise it is
                            // replaced by the parsed list without null fields.
                            if (StringUtils.isEmpty(data.getString("devices"))) {
                                listOld.clear();
                            } else {
                                listOld = new ArrayList<>(
                                        JsonExcludeNull.parseArrayExcludeNull(data.getString("devices"),
                                                DeviceTransferRecordInfoDto.class));
                                // A bound line fills the old-line row; without one, the device and
                                // old-line rows are cleared so the form cannot keep an unbound
                                // device.
                                if (StringUtils.isNotEmpty(data.getString("beltline"))) {
                                    list.get(2).setContentAndResult(
                                            data.getJSONObject("beltline").getString("beltlineName"),
                                            data.getJSONObject("beltline").getString("id"));
                                } else {
                                    list.get(1).setContentAndResult(null);
                                    list.get(2).setContentAndResult(null);
                                    ToastUtil.error(getApplicationContext(),
                                            "设备没有绑定产线！");
                                }
                            }
                            // Taken from the response in both branches, so a missing mappingId
                            // clears the previous value.
                            oldMappingId = data.getString("mappingId");
                            // Redraws the form first, then rebuilds the list adapters on the
                            // current listOld.
                            adapter.refresh();
                            initAdapter();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Builds listNew for the chosen new line; relies on dto being non-null, which the t6 click
     * checks before calling.
     */
    public void getBeltInf(String beltLineId) {
        OkHttpUtils.get(NewBaseUrl.company_devicebeltlinemapping_queryBindInfosByBeltlineId)
                .params("token", token)
                .params("beltlineId", beltLineId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "设备详情: " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            JSONObject data = object.getJSONObject("data");
                            // An empty line yields a list holding only dto. Otherwise the line's
                            // devices come first and dto is appended last with lastDevice "0".
                            if (StringUtils.isEmpty(data.getString("devices"))) {
                                listNew.clear();
                                listNew.add(dto);
                            } else {
                                listNew = new ArrayList<>(
                                        JsonExcludeNull.parseArrayExcludeNull(data.getString("devices"),
                                                DeviceTransferRecordInfoDto.class));
                                dto.setLastDevice("0");
                                listNew.add(dto);
                                newMappingId = null;
                            }
                            // Both branches reach this line, so newMappingId ends as the
                            // response's mappingId, or null when it is absent.
                            newMappingId = data.getString("mappingId");
                            adapter.refresh();
                            initAdapter();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }

    /**
     * Fetches the record by p_id and starts the whole screen from the result.
     */
    public void get() {
        OkHttpUtils.get(NewBaseUrl.company_devicetransferrecord_info + p_id)
                .params("token", token)
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        LogUtils.i("test", "detail: " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            bean = JsonExcludeNull.parseClassExcludeNull(object.getString("data"), DeviceTransferRecordDto.class);
                            // The lists come straight from the record, so a saved record opens
                            // with its stored ordering and flags.
                            listOld = bean.getTransferingMappings();
                            listNew = bean.getTransferedMappings();
                            oldMappingId = StringUtils.null2Null(bean.getOldMappingId());
                            newMappingId = StringUtils.null2Null(bean.getNewMappingId());
                            // initView runs first because initAdapter looks up RecyclerViews in
                            // the views that initView inflates.
                            initView();
                            initAdapter();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }
}
