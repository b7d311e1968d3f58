/*
 * Builds a form for moving a device from its current production line to another one, then posts
 * the result. initView puts seven TemplateInfBean rows into list, and TempInfAdapter renders them
 * into ll. The rows' click overrides chain the steps. Picking the old department and a device
 * calls getDeviceInf, which fills listOld and the old line; binding listOld then stores the chosen
 * device in dto. Picking a new department and line calls getBeltInf, which fills listNew with that
 * line's devices plus dto. When the intent carries an id, get() preloads the department and device
 * and fires the device row's click, and add() sends all row results, both lists and both mapping
 * ids as one JSON body.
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
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.JavaBean.DeviceTransferRecordInfoDto;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.TempUtils;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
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

public class DeviceTransfertAddActivity extends ToolBarActivity {


    /**
     * The row order is fixed and the code reads rows by index: 0 old department, 1 device, 2 old
     * line, 3 old device list view, 4 new department, 5 new line, 6 new device list view.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    @BindView(R.id.ll)
    LinearLayout ll;
    private TempInfAdapter adapter;
    @BindView(R.id.btn_ok)
    Button btnOk;
    View textEntryView, textEntryView2;


    /**
     * Devices bound to the selected device's current line, shown read-only inside textEntryView;
     * getDeviceInf replaces this list object as a whole.
     */
    List<DeviceTransferRecordInfoDto> listOld = new ArrayList<>();
    /**
     * Devices of the target line plus the moved device, shown inside textEntryView2 and
     * reorderable; getBeltInf replaces this list object as a whole.
     */
    List<DeviceTransferRecordInfoDto> listNew = new ArrayList<>();
    CommonAdapter<DeviceTransferRecordInfoDto> adapterOld, adapterNew;
    /**
     * Mapping ids returned by the two bind-info queries, sent unchanged with the save request.
     */
    private String oldMappingId;
    private String newMappingId;
    /**
     * The moved device's entry, set while adapterOld binds the row whose device id equals row 1's
     * result; it is null until then and is reset to null whenever the old department or device
     * changes.
     */
    DeviceTransferRecordInfoDto dto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        initIntent();
        initView();
        // p_id and companyId are inherited fields, and the preload runs only when a non-empty id
        // came in the intent.
        if (StringUtils.isNotEmpty(p_id)) {
            get();
        }
    }

    //获取数据的id 公司id
    private void initIntent() {
        p_id = getIntent().getStringExtra("id");
        // companyId keeps its inherited value unless the intent carries a non-empty one; this has
        // to run before initView, which passes companyId into the row constructors.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("companyId"))) {
            companyId = getIntent().getStringExtra("companyId");
        }
    }


    /**
     * Creates fresh adapters over the current listOld and listNew on each call; the fetch
     * callbacks replace those list objects, so an older adapter would keep showing the previous
     * list.
     */
    private void initAdapter() {

        RecyclerView rvOld = textEntryView.findViewById(R.id.rv);
        RecyclerView rvNew = textEntryView2.findViewById(R.id.rv);


        adapterOld = new CommonAdapter<DeviceTransferRecordInfoDto>(this, R.layout.item_device_trasfert_old, listOld) {

            @Override
            protected void convert(ViewHolder holder, DeviceTransferRecordInfoDto dto, int position) {
                // Row numbers are one-based and zero-padded, so position 0 shows "01" and position
                // 11 shows "12".
                holder.setText(R.id.tv_num, String.format("%02d", position + 1));
                if (dto.getLastDevice().equals("1")) {
                    holder.setText(R.id.tv_count, "是");
                } else {
                    holder.setText(R.id.tv_count, "否");
                }
                holder.setText(R.id.tv_name, dto.getDeviceEntity().getDeviceName());
                // Row 1 holds the selected device id; the matching row is drawn red, its listOld
                // item is flagged transfered "1", and the result of JsonUtils.mergeAll on it
                // becomes dto, which getBeltInf later appends to listNew.
                if (dto.getDeviceEntity().getId().toString().equals(list.get(1).getResult())) {
                    holder.setTextColor(R.id.tv_name, Color.RED);
                    dto.setTransfered("1");

                    DeviceTransfertAddActivity.this.dto = JsonUtils.mergeAll(dto, null, DeviceTransferRecordInfoDto.class);
                } else {
                    holder.setTextColor(R.id.tv_name, Color.BLACK);
                }
            }

        };

        // Every row gets up/down buttons for reordering; only the moved device (transfered "1")
        // gets a switch that edits its lastDevice, and other rows show lastDevice as text.
        adapterNew = new CommonAdapter<DeviceTransferRecordInfoDto>(this, R.layout.item_device_trasfert_new, listNew) {
            @Override
            protected void convert(ViewHolder holder, DeviceTransferRecordInfoDto item, int position) {
                holder.setText(R.id.tv_num, String.format("%02d", position + 1));
                Switch sw = holder.getView(R.id.sw_count);
                TextView tv = holder.getView(R.id.tv_count);
                TextView tv_up = holder.getView(R.id.tv_up);
                TextView tv_down = holder.getView(R.id.tv_down);

                holder.setText(R.id.tv_name, item.getDeviceEntity().getDeviceName());
                // position is captured at bind time; notifyDataSetChanged after each swap rebinds
                // every row, so the listeners pick up the new positions.
                tv_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((position - 1) < 0) {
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
                        if ((position + 1) > listNew.size()) {
                            ToastUtil.error(getApplicationContext(), "无数据源可以交换");
                        } else {
                            Collections.swap(listNew, position + 1, position);
                            adapterNew.notifyDataSetChanged();
                        }
                    }
                });

                // With three rows, position 0 shows only down, position 1 shows both and position
                // 2 shows only up; a list of one row or none hides both arrows.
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


                if ("1".equals(item.getTransfered())) {
                    sw.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.GONE);
                    holder.setTextColor(R.id.tv_name, Color.RED);
                    // The listener is replaced before setChecked, so on a recycled view a state
                    // change writes to this item and not to the one bound before; if setChecked
                    // changes the state, the listener stores the same value back.
                    sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                item.setLastDevice("1");
                            } else {
                                item.setLastDevice("0");
                            }
                        }
                    });
                    if (item.getLastDevice().equals("1")) {
                        sw.setChecked(true);
                    } else {
                        sw.setChecked(false);
                    }
                } else {
                    sw.setVisibility(View.GONE);
                    tv.setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_name, Color.BLACK);
                    if (item.getLastDevice().equals("1")) {
                        holder.setText(R.id.tv_count, "是");
                    } else {
                        holder.setText(R.id.tv_count, "否");
                    }
                }


            }

        };


        rvNew.setLayoutManager(new LinearLayoutManager(this));
        rvOld.setLayoutManager(new LinearLayoutManager(this));
        rvNew.setAdapter(adapterNew);
        rvOld.setAdapter(adapterOld);


    }

    private void initView() {
        LayoutInflater inflate = LayoutInflater.from(this);

        // baseEnum is inherited; the value of its add() is passed to initToolBar.
        baseEnum = BaseEnum.DEVICETRANSFERT;
        initToolBar(baseEnum.add());
        // Changing the old department resets everything after it: row 1's selection is cleared and
        // its device query is filtered by the new department id, both lists and dto are emptied,
        // and the new-line row is cleared.
        TemplateInfBean departmentBean_old = new TemplateInfBean("oldDepartmentId", "原部门名称", departmentName, departmentId, ViewTypeEnum.TREE, NetworkEnum.DEP_TREE_AREA, companyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);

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
        // Selecting a device drops the previous lists, dto and the new-line choice, then loads the
        // device's current line and bound devices.
        TemplateInfBean parentBean = new TemplateInfBean("transferDeviceId", "转移设备名称", null, null, ViewTypeEnum.CLICK, NetworkEnum.DEVICEBYDEP, companyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                listOld.clear();
                listNew.clear();
                dto = null;
                initAdapter();
                list.get(5).clear();
                getDeviceInf(bean.getResult());
            }
        };

        // Seeds the device query with the inherited departmentId; the old department row's click
        // overwrites this key.
        parentBean.getMap().put("departmentId", departmentId);
        //原产线
        TemplateInfBean old_beltlineBean = TemplateInfBean.builder.newBuilder().withName("oldBeltlineId").withTitle("原产线名称").withType(ViewTypeEnum.TEXT).build();
        old_beltlineBean.setShow(true);

        //原绑定条目
        textEntryView = inflate.inflate(R.layout.layout_device_transfert_add_old, null);
        // Wraps the inflated view so the old device list appears as a form row; initAdapter finds
        // its RecyclerView through textEntryView.
        TemplateInfBean bindingBean_old = new TemplateInfBean(textEntryView, false);


        // Choosing a new department clears the new-line selection and filters that row's line
        // query by the department id.
        TemplateInfBean departmentBean = new TemplateInfBean("newDepartmentId", "新部门名称", null, null, ViewTypeEnum.TREE, NetworkEnum.DEP_TREE_AREA, companyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                list.get(5).clear();
                list.get(5).getMap().put("departmentId", bean.getResult());
                TempUtils.refresh(adapter);

            }
        };
        // A new line is accepted only when a device is chosen, the line differs from the old one
        // and dto exists; the first two failures clear the row and listNew, while a missing dto
        // only shows a message.
        TemplateInfBean beltlineBean = new TemplateInfBean("newBeltlineId", "新产线名称", null, null, ViewTypeEnum.CLICK, NetworkEnum.BELTLINEBYDEP, companyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {

                super.click(bean);
                if (parentBean.getResult() == null) {
                    ToastUtil.error(getApplicationContext(), "请先选择设备！");
                    bean.clear();
                    TempUtils.refresh(adapter);

                    listNew.clear();
                    initAdapter();
                } else if (old_beltlineBean.getResult() != null && old_beltlineBean.getResult().equals(bean.getResult())) {
                    ToastUtil.error(getApplicationContext(), "同一产线不得选择！");
                    bean.clear();
                    TempUtils.refresh(adapter);

                    listNew.clear();
                    initAdapter();
                } else {
                    if (dto == null) {
                        ToastUtil.error(getApplicationContext(), "设备的对应关系不得为空！");
                    } else {
                        getBeltInf(bean.getResult());
                    }
                }
            }
        };


        // Couples rows through TempUtils.setPreHandler: the device row to the old department row,
        // and the new-line row to both the new department and device rows.
        TempUtils.setPreHandler(this, parentBean, departmentBean_old);
        TempUtils.setPreHandler(this, beltlineBean, departmentBean);
        TempUtils.setPreHandler(this, beltlineBean, parentBean);

        //新绑定条目 -新产线
        textEntryView2 = inflate.inflate(R.layout.layout_device_transfert_add_new, null);
        TemplateInfBean bindingBean_new = new TemplateInfBean(textEntryView2, false);


        // This order defines the indices used by every list.get(n) call in this class.
        list.addAll(Arrays.asList(departmentBean_old, parentBean, old_beltlineBean, bindingBean_old, departmentBean, beltlineBean, bindingBean_new));
        adapter = new TempInfAdapter(list, this, ll, true);
    }


    /*****
     * 获取设备和产线详情
     * */

    public void getDeviceInf(String device_id) {
        // The response data carries devices, beltline and mappingId; an empty devices value clears
        // listOld and row 2, and a device without a line also clears rows 1 and 2.
        OkHttpUtils.get(NewBaseUrl.company_devicebeltlinemapping_queryBindInfosByDeviceId)
                .params("token", token)
                .params("deviceId", device_id)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        Log.i("test", "设备详情: " + t);
                        JSONObject jsonObject = JSON.parseObject(t);
                        int code = jsonObject.getInteger("code");
                        // ViewUtil.lagout receives every response code before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            jsonObject = jsonObject.getJSONObject("data");


                            //判断设备是否绑定产线
                            if (StringUtils.isEmpty(jsonObject.getString("devices"))) {
                                listOld.clear();
                                list.get(2).setContentAndResult(null);
                            } else {
                                // Replaces the list object rather than refilling it, which is why
                                // initAdapter runs afterwards.
                                listOld = new ArrayList<DeviceTransferRecordInfoDto>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("devices"), DeviceTransferRecordInfoDto.class));
                                if (StringUtils.isNotEmpty(jsonObject.getString("beltline"))) {
                                    list.get(2).setContentAndResult(jsonObject.getJSONObject("beltline").getString("beltlineName"), jsonObject.getJSONObject("beltline").getString("id"));
                                } else {
                                    list.get(1).setContentAndResult(null);
                                    list.get(2).setContentAndResult(null);
                                    ToastUtil.error(getApplicationContext(), "设备没有绑定产线！");
                                }
                            }

                            oldMappingId = jsonObject.getString("mappingId");
                            adapter.refresh();
                            // Rebinding adapterOld is the step that sets dto from the matching
                            // row.
                            initAdapter();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }

                });


    }

    /*****
     * 获取产线详情
     * */

    public void getBeltInf(String belt_id) {
        // Loads the target line's devices and appends dto last; when the line already has devices,
        // dto's lastDevice becomes "0", otherwise it keeps its value. For example, two existing
        // devices give a listNew of three, with the moved device at position 2.
        OkHttpUtils.get(NewBaseUrl.company_devicebeltlinemapping_queryBindInfosByBeltlineId)
                .params("token", token)
                .params("beltlineId", belt_id)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        Log.i("test", "设备详情: " + t);
                        JSONObject jsonObject = JSON.parseObject(t);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            jsonObject = jsonObject.getJSONObject("data");


                            //判断时事否有设备
                            if (StringUtils.isEmpty(jsonObject.getString("devices"))) {
                                listNew.clear();
                                listNew.add(dto);
                            } else {
                                listNew = new ArrayList<DeviceTransferRecordInfoDto>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("devices"), DeviceTransferRecordInfoDto.class));
                                dto.setLastDevice("0");
                                listNew.add(dto);
                                newMappingId = null;
                            }
                            // Whichever branch ran above, newMappingId ends up as the response's
                            // mappingId.
                            newMappingId = jsonObject.getString("mappingId");
                            adapter.refresh();
                            initAdapter();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }

                });


    }


    /*****
     * 获取设备详情
     * */

    public void get() {
        // The device id is sent both in the path and as a parameter.
        OkHttpUtils.get(NewBaseUrl.device_info_get + p_id)
                .params("token", token)
                .params("id", p_id)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        Log.i("test", "设备详情: " + t);
                        JSONObject jsonObject = JSON.parseObject(t);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The device's department and name fill rows 0 and 1, and both rows
                            // are then locked against editing.
                            DeviceEntity device = JSON.parseObject(jsonObject.getString("device"), DeviceEntity.class);
                            list.get(0).setContentAndResult(device.getDepartmentName(), device.getDepartmentId());
                            list.get(1).setContentAndResult(device.getDeviceName(), device.getId());
                            list.get(0).setEdit(false);
                            list.get(1).setEdit(false);

                            // Calling row 1's click directly runs the same reset and getDeviceInf
                            // path as a user selection.
                            list.get(1).click(list.get(1));


                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }

                });


    }

    /*****
     * 添加
     * */

    public void add() {
        // dialog is inherited and is dismissed on every call, including when the check below stops
        // the save.
        if (dialog != null) {
            dialog.dismiss();
        }

        // Sends nothing when adapter.isNull() returns true.
        if (adapter.isNull()) {
            return;
        }

        PostRequest request = OkHttpUtils
                .post(NewBaseUrl.company_devicetransferrecord_save)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token", token);

        Map<String, Object> map = new HashMap<>();
        //普通文本参数
        for (TemplateInfBean bean : list) {
            //普通文本参数
            if (bean.getName() == null || bean.getType() == ViewTypeEnum.PHOTO) continue;
            map.put(bean.getName(), bean.getResult());
        }

        //list集合参数
        map.put("transferingMappings", listOld);
        map.put("transferedMappings", listNew);
        map.put("oldMappingId", oldMappingId);
        map.put("newMappingId", newMappingId);

        request.postJson(JsonUtils.obj2JsonString(map));

        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                Log.i("test", ": " + t);
                JSONObject jsonObject = JSON.parseObject(t);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // Code 0 shows the server message and closes the screen; any other code keeps the
                // screen open and shows the message as an error.
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });


    }


    /**
     * The binding class registers this handler through a debouncing listener.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }
}
