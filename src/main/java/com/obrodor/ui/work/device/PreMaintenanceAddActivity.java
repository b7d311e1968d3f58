/*
 * Builds and submits a pre-maintenance record form: department, device category, one or more
 * devices, maintenance time, the maintenance items for those devices, a remark and photos. The
 * form is an ordered list of TemplateInfBean rows drawn by TempInfAdapter. Rows notify each other
 * through listener lists, so choosing a department or category narrows the device lookup, and
 * choosing devices fetches the item list over HTTP into list1. Launch extras can prefill and lock
 * the first three rows, and a serialized previous record also marks its items as checked. The OK
 * button posts the row values, the selected items as JSON and the photos in one multipart request,
 * and closes the screen on success; rows are read by fixed position (2 devices, 3 time, 6 photos),
 * so the row order in initList must not change.
 */
package com.obrodor.ui.work.device;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Adpter.ItemTypePreAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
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

public class PreMaintenanceAddActivity extends ToolBarActivity implements ItemTypePreAdapter.ActionClickListener{

    String deviceIds;String deviceNames;String deviceTypeId;String deviceTypeName;
    /**
     * Whether the department, category and device rows can be changed; a scan launch or a previous
     * record clears all three together.
     */
    boolean editDep=true;boolean editType=true;boolean editDevice=true;

    /**
     * Items for the chosen devices, refilled by getDevice and shown through adapter1 inside
     * lvResult, which is embedded as row 4.
     */
    List<ItemTypeBean> list1=new ArrayList<>();
    ItemTypePreAdapter adapter1;
    private TempInfAdapter adapter;
    /**
     * Form rows in display order; indices 2, 3 and 6 are read directly elsewhere in this class.
     */
    List<TemplateInfBean> list=new ArrayList<>();
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sv)
    CustomScrollview sv;
    @BindView(R.id.btn_ok)
    Button btnOk;
    Camera camera;
    MyListView lvResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initList because the rows use lvResult and adapter1, and
        // initIntent must run before it so the rows are built with the prefilled values and edit
        // flags.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        initView();
        initToolBar("新增预维护");
        setSoftInput();
        initIntent();
        initList();
    }
    /**
     * Previous record passed as the "bean" extra; when non-null, the form follows up that record
     * and submission uses formType 2.
     */
    PreMaintenanceRecordDto bean;
    private void initList() {
        // The final boolean arguments receive the edit flags, so a scan launch or a previous
        // record makes these rows read-only.
        final TemplateInfBean depBean = new TemplateInfBean("departmentId", "部门名称", departmentName, departmentId, ViewTypeEnum.TREE, NetworkEnum.DEP_TREE_AREA, mCompanyId, false,editDep,true);
        final TemplateInfBean typeBean = new TemplateInfBean("deviceTypeId", "设备类别", deviceTypeName, deviceTypeId, ViewTypeEnum.CLICK,NetworkEnum.DEVICETYPE, mCompanyId, false,editType,true){
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                // Picking a category invalidates the chosen devices (row 2) and their items, so
                // both are emptied before the adapters redraw.
                list.get(2).clear();
                list1.clear();
                adapter1.refreshData(list1);
                adapter.refresh();
            }
        };
        typeBean.getMap().put("status","0");
        final  TemplateInfBean deviceBean=new TemplateInfBean("deviceIds", "设备名称", deviceNames, deviceIds, ViewTypeEnum.MUTICLICK,NetworkEnum.DEVICEPRE, mCompanyId,false,editDevice,true){
            @Override
            public void doAction(TemplateInfBean source, TemplateInfBean target) {
                super.doAction(source, target);
                if (source == depBean) {
                    Map<String, String> map = target.getMap();
                    map.put("departmentId", source.getResult());
                    target.clear();
                    target.setMap(map);
                } else if (source == typeBean) {
                    Map<String, String> map = target.getMap();
                    map.put("deviceType", source.getResult());
                    target.clear();
                    target.setMap(map);
                }
                adapter.refresh();
            }
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                // Choosing devices reloads the item list for the chosen ids.
                getDevice(bean.getResult());
            }
        };
        // Seeds the device lookup with the prefilled department, so it is filtered before the
        // department row is ever touched.
        Map<String,String> map1 = deviceBean.getMap();
        map1.put("departmentId",departmentId);
        deviceBean.setMap(map1);
        TemplateInfBean resultBean=new TemplateInfBean(lvResult,true){};
        list.add(depBean);
        list.add(typeBean);
        list.add(deviceBean);
        // Row 3 holds the maintenance time; its action opens a date-time picker seeded with the
        // row's current value and writes the picked "yyyy-MM-dd HH:mm" text back into the same
        // row.
        list.add(TemplateInfBean.builder.newBuilder().
                withName( "protectDateTime"). withTitle( "保养时间").withType(ViewTypeEnum.CLICK).withNecessary(true).
                withEdit(true).withCallback(new ActionCallback() {
            @Override
            public void run() {
                PickerUtils.selectDateTime(PreMaintenanceAddActivity.this, list.get(3).getResult(), null, TimeUtil.getNowTimeYMDM(), "yyyy-MM-dd HH:mm", new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String content) {
                        list.get(3).setContentAndResult(content);
                    }
                });
            }
        }).build());
        list.add(resultBean);
        // Department and category changes reach the device row through its doAction.
        depBean.getListeners().add(deviceBean);
        typeBean.getListeners().add(deviceBean);
        resultBean.getListeners().add(typeBean);
        // With prefilled devices the items are requested at once; the request is asynchronous, so
        // the list fills in after the rows exist.
        if(StringUtils.isNotEmpty(deviceIds)){
            getDevice(deviceIds);
        }
        list.add(new TemplateInfBean("remark", "备注", "", null, ViewTypeEnum.EDITMORE, 1, false,true,false));
        // The device row refuses to act until department and category both have values, and the
        // toast names the first missing one by its row title.
        deviceBean.getPreHandlers().add(new TemplateInfBeanPreHandler() {
            @Override
            public boolean preHandle() {
                if(StringUtils.isEmpty(depBean.getResult())){
                    ToastUtil.error(getApplicationContext(),"请先选择"+depBean.getTitle());
                    return false;
                }
                if(StringUtils.isEmpty(typeBean.getResult())){
                    ToastUtil.error(getApplicationContext(),"请先选择"+typeBean.getTitle());
                    return false;
                }
                return true;
            }
        });
        // Defaults the maintenance time to now, which is possible only after the row has been
        // added at index 3.
        list.get(3).setContentAndResult(TimeUtil.getNowTimeYMDM());
        // Row 6; its Camera holds the photos used by onActivityResult and add.
        list.add(new TemplateInfBean("abc", "图片(最多上传九张图片)", "",null, ViewTypeEnum.PHOTO, null, this, true, true,false));
        // Created last, after all rows and listeners are in place.
        adapter = new TempInfAdapter(list, this, ll, true);
    }
    private void initIntent() {
        // Extras give the prefill; a previous record, read afterwards, overrides all six values.
        deviceIds=getIntent().getStringExtra("device_id");
        deviceNames=getIntent().getStringExtra("device_name");
        deviceTypeId=getIntent().getStringExtra("device_type_id");
        deviceTypeName=getIntent().getStringExtra("device_type_name");
        departmentId=getIntent().getStringExtra("departmentId");
        departmentName=getIntent().getStringExtra("departmentName");
        boolean scan=getIntent().getBooleanExtra("scan",false);
        if(scan){
            editDevice=editType=editDep=false;
        }
        bean= (PreMaintenanceRecordDto) getIntent().getSerializableExtra("bean");
        if(bean!=null){
            editDevice=editType=editDep=false;
            deviceIds=bean.getDeviceIds();
            // Example: names "Pump" and codes "P-01" give "Pump(P-01)".
            deviceNames=bean.getDeviceNames()+"("+bean.getDeviceCodes()+")";
            // Concatenating with "" turns the numeric id into text, e.g. 12 becomes "12".
            deviceTypeId=bean.getDeviceTypeId()+"";
            deviceTypeName=bean.getDeviceTypeEntity().getDeviceTypeName();
            departmentId=bean.getDepartmentEntity().getId()+"";
            departmentName=bean.getDepartmentEntity().getDepartmentName();
        }
    }


    private void initView() {
        // lvResult is built in code rather than bound, so it exists before initList embeds it in a
        // row.
        lvResult=new MyListView(this);
        this.baseEnum= BaseEnum.PRE;
        adapter1= new ItemTypePreAdapter(this);
        lvResult.setAdapter(adapter1);
        adapter1.setActionClickListener(this);
        adapter1.isEdit(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are forwarded to the photo row's Camera (row 6).
        camera=list.get(6).getCamera();
        camera.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Stays true unless a loaded item matches one of the previous record's results; while true in
     * follow-up mode, add sends lastRecordDelete=1 with lastRecordId.
     */
    boolean delete=true;
    /**
     * Fetches the items for the given device ids and rebuilds list1; an empty id does nothing.
     */
    public void getDevice(String id){
        if(StringUtils.isEmpty(id)){
            return;
        }
        // The ids are appended straight to the path, and the token goes as a request parameter.
        OkHttpUtils.get(NewBaseUrl.company_premaintenancerecord_getPreItemsByDeviceId+id)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, Response response) {
                        Log.i("test", ": 设备类别详情" + body);
                        JSONObject jsonObject = JSON.parseObject(body);
                        int code = jsonObject.getInteger("code");
                        // The code is handed to ViewUtil.lagout before any branching, whatever its
                        // value.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Cleared only on success, so a failed response keeps the current
                            // items.
                            list1.clear();
                            // A parse error stops the loop but keeps the items added so far, which
                            // are still shown.
                            try {
                                JSONArray array = jsonObject.getJSONArray("list");
                                for (int i = 0; i < array.size(); i++) {
                                    ItemTypeBean bean=new ItemTypeBean();
                                    JSONObject o = array.getJSONObject(i);
                                    bean.setId(o.getString("id"));
                                    // The item id comes from the same "id" field as the row id,
                                    // and previous results are matched against it.
                                    bean.setItemId(o.getString("id"));
                                    bean.setName(o.getString("dictValue"));
                                    bean.setNo(o.getString("dictLabel"));
                                    bean.setContent1(o.getString("lastProtectTime"));
                                    bean.setContent2(o.getString("num1Show"));
                                    bean.setContent3(o.getString("lastCreateUserName"));
                                    bean.setContent4(o.getString("num2Show"));
                                    bean.setRemark(o.getString("remark"));
                                    bean.setStatus(o.getString("dataStatus"));
                                    bean.setType(o.getString("field2"));
                                    bean.setEditable(true);
                                    bean.setDefaultPassIf(o.getString("defaultPassIf"));
                                    bean.setMaxNumber(o.getString("maxNumber"));
                                    bean.setMinNumber(o.getString("minNumber"));
                                    bean.setDefaultNumber(o.getString("defaultNumber"));
                                    bean.setProtectType(o.getLong("protectType"));
                                    list1.add(bean);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // An empty result only shows a toast. Otherwise, with a previous
                            // record, its results mark items as checked; in that branch bean means
                            // the field, because the loop's local bean is out of scope.
                            if(list1.size()==0){
                                ToastUtil.makeText(getApplicationContext(),"无预维护项目，请联系管理员添加");
                            }else if(bean!=null) {
                                // an item is checked when any previous result refers to it
                                for (ItemTypeBean bean : list1) {
                                    boolean checked = false;
                                    // The outer record is reached through
                                    // PreMaintenanceAddActivity.this because the loop variable
                                    // shadows the field. Ids compare as text, e.g. item id 7
                                    // matches "7"; a match copies the duration and planned time
                                    // and clears delete.
                                    for (PreDeviceResultDto dto : PreMaintenanceAddActivity.this.bean.getPreDeviceResults()) {
                                        if (String.valueOf(dto.getItemId()).equals(bean.getItemId())) {
                                            bean.setDuraingTimeSec(dto.getDuraingTimeSec());
                                            bean.setPlanProtectTime(dto.getPlanProtectTime());
                                            checked = true;
                                            delete=false;
                                        }
                                    }
                                    bean.setCheckStatus(checked);
                                }
                            }
                            // Redrawn even when empty, so the old items disappear.
                            adapter1.refreshData(list1);
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }
    /**
     * Validates, then posts the form; nothing is sent when adapter.isNull() returns true or no
     * item is selected.
     */
    public void add(){
        if(adapter.isNull()){
            return;
        }
        // Photos come from row 6's camera and are attached as "file" parts.
        camera=list.get(6).getCamera();
        if(ViewUtil.getMutiList(list1).size()==0){
            ToastUtil.makeText(getApplicationContext(), "请选择至少一个预维护项目");
            return;
        }
        PostRequest request = OkHttpUtils.post(NewBaseUrl.premaintenancerecord_save).headers("token", token).headers("Content-Type", "multipart/form-data").addFileParams("file", ViewUtil.getFiles(camera));
        for (TemplateInfBean bean : list) {
            // Each named row other than the photo row is sent as name=result; unnamed rows are
            // skipped, and photos travel only as files.
            if(bean.getName()!=null && bean.getType()!= ViewTypeEnum.PHOTO){
                request.params(bean.getName(), bean.getResult());
            }
        }
        // The selected items, as returned by ViewUtil.getMutiList, go as one JSON string.
        request.params("preRecordResultsJson", JSONObject.toJSONString(ViewUtil.getMutiList(list1)));
        // formType 1 marks a fresh record and 2 one started from a previous record; in the second
        // case the previous id goes with the delete flag only while delete is still true.
        if(this.bean==null) {
            request.params("formType", "1");
        }else {
            if (delete) {
                request.params("lastRecordDelete", "1");
                request.params("lastRecordId", this.bean.getId() + "");
            }
            request.params("formType", "2");
        }
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "新增预维护: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // On success the server message is shown and the screen closes; otherwise the
                // message is shown as an error and the form stays open for another try.
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(),jsonObject.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    @Override
    public void onCheckClick(ItemTypeBean bean) {

    }

    @Override
    public void onDetailClick(ItemTypeBean bean) {
        message(bean,this);
    }
    /**
     * Shows a read-only dialog of an item's number, name, last time, last user, values and remark
     * for any given activity; the button only closes it, since dialog buttons dismiss by default.
     */
    public static void message(ItemTypeBean bean,Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_item_type_pre, null);
        final TextView tvContent1= (TextView) view.findViewById(R.id.tv_content1);
        final TextView tvContent2= (TextView) view.findViewById(R.id.tv_content2);
        final TextView tvContent3= (TextView) view.findViewById(R.id.tv_content3);
        final TextView tvContent3Right= (TextView) view.findViewById(R.id.tv_content3_right);
        final TextView tvContent4= (TextView) view.findViewById(R.id.tv_content4);
        final TextView tvContent5= (TextView) view.findViewById(R.id.tv_content5);
        final TextView tvContent6= (TextView) view.findViewById(R.id.tv_content6);
        RelativeLayout rl3= (RelativeLayout) view.findViewById(R.id.rl3);
        RelativeLayout rl4= (RelativeLayout) view.findViewById(R.id.rl4);
        tvContent1.setText(bean.getNo());
        tvContent2.setText(bean.getName());
        tvContent3.setText(bean.getContent1());
        tvContent3Right.setText(bean.getContent3());
        tvContent4.setText(bean.getContent2());
        tvContent5.setText(bean.getRemark());
        tvContent6.setText(bean.getContent4());
        builder.setTitle(bean.getName()).setView(view)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true).create();
        builder.show();

    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }
}
