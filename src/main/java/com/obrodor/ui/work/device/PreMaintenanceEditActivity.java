/*
 * Edits an existing pre-maintenance record received in the "bean" intent extra and posts the
 * changes to NewBaseUrl.premaintenancerecord_update. initList turns the record into an ordered
 * list of form fields that TempInfAdapter renders into ll. One of those fields embeds a MyListView
 * of maintenance items driven by ItemTypePreAdapter. The department and device-type fields notify
 * the device field, which clears its choice and retargets its filter map when either one changes.
 * A pre-handler blocks the device picker until both are set, and onActivityResult and add() read
 * fields back by position, so they depend on the order initList builds.
 */
package com.obrodor.ui.work.device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Adpter.ItemTypePreAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DepartmentEntity;
import com.obrodor.JavaBean.PreDeviceResultDto;
import com.obrodor.JavaBean.PreMaintenanceRecordDto;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemTypeBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.bean.TemplateInfBeanPreHandler;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.CustomScrollview;
import com.obrodor.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The activity itself is the items adapter's ActionClickListener, so row taps come back to
 * onDetailClick and onCheckClick below.
 */
public class PreMaintenanceEditActivity extends ToolBarActivity implements ItemTypePreAdapter.ActionClickListener {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sv)
    CustomScrollview sv;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * lvResult is created in code rather than bound, and initList wraps it as a form field so the
     * items appear inside the template form.
     */
    MyListView lvResult;
    ItemTypePreAdapter adapter1;
    /**
     * One ItemTypeBean per result on the record; it is emptied whenever a new device type is
     * picked.
     */
    List<ItemTypeBean> list1 = new ArrayList<>();

    /**
     * Field order built by initList: 0 department, 1 device type, 2 device, 3 maintenance time, 4
     * item list, 5 remark, 6 photos; indexes 2, 3 and 6 are used directly elsewhere in this class.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    Camera camera;

    /**
     * The record being edited; its id and formType are sent back with the update so the server
     * knows which record to change.
     */
    PreMaintenanceRecordDto bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // initIntent must run before initList, which reads the record, and initView must also run
        // before it, because the item-list field wraps lvResult and the rows are pushed into
        // adapter1.
        initIntent();
        initView();
        setSoftInput();
        // baseEnum has to be set before initToolBar because the title comes from baseEnum.edit().
        baseEnum = BaseEnum.PRE;
        initToolBar(baseEnum.edit());
        initList();
    }

    private void initView() {

        lvResult = new MyListView(this);
        baseEnum = BaseEnum.PRE;
        adapter1 = new ItemTypePreAdapter(this);
        lvResult.setAdapter(adapter1);
        adapter1.setActionClickListener(this);
        adapter1.isEdit(true);
    }

    private void initIntent() {
        bean = (PreMaintenanceRecordDto) getIntent().getSerializableExtra("bean");
        // A record without a department entity gets an empty one, so the getDepartmentName call in
        // initList has an object to read from.
        if (bean.getDepartmentEntity() == null) {
            bean.setDepartmentEntity(new DepartmentEntity());
        }
    }

    private void initList() {
        final TemplateInfBean depBean = new TemplateInfBean("departmentId", "部门名称",
                bean.getDepartmentEntity().getDepartmentName(), bean.getDepartmentId(),
                ViewTypeEnum.TREE, NetworkEnum.DEP_TREE_AREA, mCompanyId, false, false, true);
        final TemplateInfBean typeBean = new TemplateInfBean("deviceTypeId", "设备类别",
                bean.getDeviceTypeEntity().getDeviceTypeName(), bean.getDeviceTypeId(),
                ViewTypeEnum.CLICK, NetworkEnum.DEVICETYPE, mCompanyId, false, false, true) {

            // Picking a new device type clears the device field at index 2 and every item row,
            // pushes the empty list to adapter1 and redraws the form, because items chosen for the
            // previous type no longer apply.
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                PreMaintenanceEditActivity.this.list.get(2).clear();
                PreMaintenanceEditActivity.this.list1.clear();
                PreMaintenanceEditActivity.this.adapter1.refreshData(PreMaintenanceEditActivity.this.list1);
                PreMaintenanceEditActivity.this.adapter.refresh();
            }
        };
        typeBean.getMap().put("status", "0");
        TemplateInfBean bean1;
        final TemplateInfBean bean = bean1 = new TemplateInfBean("deviceIds", "设备名称",
                this.bean.getDeviceNames() + "(" + this.bean.getDeviceCodes() + ")", this.bean.getDeviceIds(),
                ViewTypeEnum.MUTICLICK, NetworkEnum.DEVICEPRE, mCompanyId, false, false, true) {

            // Runs for each field that lists this one as a listener (department and type,
            // registered below). A change from either one wipes the chosen devices and stores the
            // new id in this field's map under departmentId or deviceType, so the next device
            // lookup is filtered by it; any other source only triggers a refresh.
            @Override
            public void doAction(TemplateInfBean change, TemplateInfBean me) {
                super.doAction(change, me);
                if (change == depBean) {
                    Map<String, String> map = me.getMap();
                    map.put("departmentId", change.getResult());
                    me.setResult(null);
                    me.setContent(null);
                    me.setMap(map);
                } else if (change == typeBean) {
                    Map<String, String> map = me.getMap();
                    map.put("deviceType", change.getResult());
                    me.setResult(null);
                    me.setContent(null);
                    me.setMap(map);
                }
                PreMaintenanceEditActivity.this.adapter.refresh();
            }
        };
        // Each result on the record becomes an editable row; content1 to content4 carry the last
        // maintenance time, num1Show, the last creator's name and num2Show.
        for (PreDeviceResultDto preDeviceResultDto : this.bean.getPreDeviceResults()) {
            ItemTypeBean itemTypeBean = new ItemTypeBean();
            itemTypeBean.setEditable(true);
            itemTypeBean.setDuraingTimeSec(preDeviceResultDto.getDuraingTimeSec());
            itemTypeBean.setPlanProtectTime(preDeviceResultDto.getPlanProtectTime());
            itemTypeBean.setItemId(preDeviceResultDto.getItemId().toString());
            itemTypeBean.setId(preDeviceResultDto.getId().toString());
            itemTypeBean.setStatus(preDeviceResultDto.getDataEntity().getDataStatus());
            itemTypeBean.setName(preDeviceResultDto.getDataEntity().getDictValue());
            itemTypeBean.setNo(preDeviceResultDto.getDataEntity().getDictLabel());
            itemTypeBean.setType(preDeviceResultDto.getDataEntity().getField2());
            itemTypeBean.setContent1(preDeviceResultDto.getLastProtectTime());
            itemTypeBean.setContent2(preDeviceResultDto.getDataEntity().getNum1Show());
            itemTypeBean.setContent3(preDeviceResultDto.getLastCreateUserName());
            itemTypeBean.setContent4(preDeviceResultDto.getDataEntity().getNum2Show());
            itemTypeBean.setRangeInputValue(preDeviceResultDto.getRangeInputValue());
            itemTypeBean.setPassIf(preDeviceResultDto.getPassIf());
            itemTypeBean.setMinNumber(preDeviceResultDto.getDataEntity().getMinNumber());
            itemTypeBean.setMaxNumber(preDeviceResultDto.getDataEntity().getMaxNumber());
            itemTypeBean.setDefaultNumber(preDeviceResultDto.getDataEntity().getDefaultNumber());
            itemTypeBean.setProtectType(preDeviceResultDto.getProtectType());
            list1.add(itemTypeBean);
        }

        adapter1.refreshData(list1);

        // Seeds the device field's filter map with the record's current department and type ids,
        // so the device picker is scoped the same way before the user changes anything.
        Map<String, String> map1 = bean1.getMap();
        map1.put("departmentId", this.bean.getDepartmentId().toString());
        map1.put("deviceType", this.bean.getDeviceTypeId().toString());
        bean1.setMap(map1);

        // The item list becomes a form field at index 4, so it renders in the same layout as the
        // other fields.
        TemplateInfBean bean2 = new TemplateInfBean(lvResult, true) {};
        list.add(depBean);
        list.add(typeBean);
        list.add(bean);
        list.add(TemplateInfBean.builder.newBuilder().withName("protectDateTime").withTitle("保养时间")
                .withType(ViewTypeEnum.CLICK).withContent(this.bean.getProtectDateTime()).withResult(this.bean.getProtectDateTime()).withNecessary(true).withEdit(
                        true).withCallback(new ActionCallback() {
                    @Override
                    public void run() {
                        // The picker opens on the current value of index 3, uses the pattern
                        // yyyy-MM-dd HH:mm and writes the chosen time into both the content and
                        // the result of that field.
                        PickerUtils.selectDateTime(PreMaintenanceEditActivity.this, list.get(3).getResult(),
                                null, TimeUtil.getNowTimeYMDM(), "yyyy-MM-dd HH:mm",
                                new PickerUtils.OnAfterSelectedListener() {
                                    @Override
                                    public void afterSelected(String time) {
                                        list.get(3).setContentAndResult(time);
                                    }
                                });
                    }
                }).build());
        list.add(bean2);
        // These registrations are what make doAction above run: department and type changes notify
        // the device field, and the item-list field notifies the type field.
        depBean.getListeners().add(bean);
        typeBean.getListeners().add(bean);
        bean2.getListeners().add(typeBean);

        // A record with no maintenance time falls back to the current time, so a blank
        // protectDateTime is submitted as now in getNowTimeYMDM's format unless the user changes
        // it.
        if (StringUtils.isEmpty(list.get(3).getResult())) {
            list.get(3).setContentAndResult(TimeUtil.getNowTimeYMDM());
        }
        list.add(new TemplateInfBean("remark", "备注", this.bean.getRemark(), this.bean.getRemark(), ViewTypeEnum.EDITMORE,
                1, false, true, false));
        // Returning false cancels the device field's action. Department is checked before type, so
        // with both empty the toast names only the department field's title.
        bean.getPreHandlers().add(new TemplateInfBeanPreHandler() {
            @Override
            public boolean preHandle() {
                if (StringUtils.isEmpty(depBean.getResult())) {
                    ToastUtil.error(getApplicationContext(), "请先选择" + depBean.getTitle());
                    return false;
                }
                if (StringUtils.isEmpty(typeBean.getResult())) {
                    ToastUtil.error(getApplicationContext(), "请先选择" + typeBean.getTitle());
                    return false;
                }
                return true;
            }
        });
        // The photo field sits at index 6 and starts with the record's images; its Camera is what
        // onActivityResult and add() work with.
        list.add(new TemplateInfBean("abc", "图片(最多上传九张图片)", "", null, ViewTypeEnum.PHOTO,
                this.bean.getImages(), this, true, true, false));
        // The adapter is built last so it receives every field in its final order.
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    @Override
    public void onDetailClick(ItemTypeBean itemTypeBean) {
        // Item detail taps are handed to PreMaintenanceAddActivity.message, the same handler the
        // detail screen uses.
        PreMaintenanceAddActivity.message(itemTypeBean, this);
    }

    @Override
    public void onCheckClick(ItemTypeBean itemTypeBean) {

    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the photo field's camera whatever its requestCode;
        // this is the only result handling in this screen.
        camera = list.get(6).getCamera();
        camera.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提交预维护记录修改
     */
    public void add() {
        // Nothing is sent while adapter.isNull() reports true for the form fields.
        if (adapter.isNull()) {
            return;
        }
        camera = list.get(6).getCamera();
        // The submitted items are whatever ViewUtil.getMutiList derives from list1; if that is
        // empty the update stops with a toast, for example after a type change has cleared every
        // row.
        if (ViewUtil.getMutiList(list1).size() == 0) {
            ToastUtil.makeText(getApplicationContext(), "请选择至少一个预维护项目");
            return;
        }
        PostRequest request = OkHttpUtils.post(NewBaseUrl.premaintenancerecord_update)
                .headers("token", token).headers("Content-Type", "application/json");
        // Each named non-photo field is sent as name=result, for example departmentId,
        // deviceTypeId, deviceIds, protectDateTime and remark; photos travel separately below.
        for (TemplateInfBean infBean : list) {
            if (infBean.getName() != null && infBean.getType() != ViewTypeEnum.PHOTO) {
                request.params(infBean.getName(), infBean.getResult());
            }
        }
        // Items go as one JSON string in preRecordResultsJson, while deleteUrls and the file parts
        // carry the photo removals and new images taken from the camera.
        request.params("preRecordResultsJson", JSONObject.toJSONString(ViewUtil.getMutiList(list1)))
                .params("id", bean.getId() + "")
                .params("formType", bean.getFormType() + "")
                .params("deleteUrls", ViewUtil.getDeleteUrl(camera))
                .addFileParams("file", ViewUtil.getFiles(camera));
        request.execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request,
                                           Response response) {
                        Log.i("test", "新增预维护: " + s);
                        // The reply must be JSON with an integer code and a msg, and lagout sees
                        // every code before the branch. Code 0 shows msg and closes the screen;
                        // any other code shows an error toast and keeps the form open so the user
                        // can correct it and resend.
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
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
