/*
 * Shows an edit form for one device passed in through the intent, lets the user change its fields,
 * and posts the result as a multipart request. initView adds one row per field to list in a fixed
 * order and hands them to TempInfAdapter, which lays them out in ll. Each row's getViews callback
 * stores an AddViewBean in otherViewMap under the field key, and the select, edit, switch and
 * submit code reads and writes those beans by that key. Pressing submit runs update, which checks
 * required fields and date order, may ask for confirmation, and then calls up to send the request.
 * A success reply closes the screen.
 */
package com.obrodor.ui.work.device;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//设备编辑界面
public class DeviceEditActivity extends ToolBarActivity{

    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Rows in display order. Index 18 is the photo row, and onActivityResult and update read the
     * camera from it.
     */
    List<TemplateInfBean> list=new ArrayList<>();
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Built last in initView from the full row list. update stops early when its isNull returns
     * true.
     */
    private TempInfAdapter adapter;
    /**
     * Device being edited, read from the intent extra "bean". It supplies the initial values, its
     * id for the request, and the original department for the change check in update.
     */
    private DeviceEntity bean;
    /**
     * One AddViewBean per field key, filled by each row's getViews callback. LinkedHashMap keeps
     * insertion order, so update checks required fields in that order and reports the first
     * missing one.
     */
    private Map<String,AddViewBean> otherViewMap=new LinkedHashMap<>();
    /**
     * The photo row's camera, fetched again from list before use in onActivityResult and update.
     * up reads it for the files to upload and the URLs to delete.
     */
    Camera camera;
    /**
     * Fixed options for the importance row, each pairing a display letter with a stored code from
     * "0" to "4".
     */
    private List<SelectItemDialogBean> importantGradeList=new ArrayList<>();
    /**
     * Fixed options for the status row: 正常 is stored as "0" and 停用 as "1".
     */
    private List<SelectItemDialogBean> deviceStatusList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_2);
        // Binding has to run before initView, because initView passes ll to the adapter.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // baseEnum is set before initToolBar, which takes baseEnum.edit() as its argument.
        this.baseEnum= BaseEnum.DEVICEINF;
        initToolBar(baseEnum.edit());
        initView();
    }

    private void initView(){
        // The extra is required, since every field below reads from it. If the extra is missing,
        // this fails at the first getter.
        this.bean= (DeviceEntity) getIntent().getSerializableExtra("bean");

        importantGradeList.add(new SelectItemDialogBean("A","0"));
        importantGradeList.add(new SelectItemDialogBean("B","1"));
        importantGradeList.add(new SelectItemDialogBean("C","2"));
        importantGradeList.add(new SelectItemDialogBean("D","3"));
        importantGradeList.add(new SelectItemDialogBean("E","4"));

        deviceStatusList.add(new SelectItemDialogBean("正常","0"));
        deviceStatusList.add(new SelectItemDialogBean("停用","1"));

        //设备编号（必选）
        initEditView("deviceCode","设备编号",true,InputType.TYPE_CLASS_TEXT,bean.getDeviceCode());
        //设备名称（必选）
        initEditView("deviceName","设备名称",true,InputType.TYPE_CLASS_TEXT,bean.getDeviceName());
        //固定资产编号
        initEditView("equipmentCode","固定资产编号",false,InputType.TYPE_CLASS_TEXT,bean.getEquipmentCode());
        //部门名称（必选）
        initSelectView("departmentId","部门名称",true, NetworkEnum.DEP_TREE_AREA,bean.getDepartmentName(),bean.getDepartmentId());
        //设备类别（必选）
        initSelectView("deviceType","设备类别",true, NetworkEnum.DEVICETYPE,bean.getDeviceTypeName(),bean.getDeviceType());
        //设备型号
        initSelectView("deviceMode","设备型号",false, NetworkEnum.DEVICEMODE,bean.getDeviceModeName(),bean.getDeviceMode());
        //制造商
        initSelectView("manufacturer","制造商",false, NetworkEnum.DICTIONARYDATA_LIST_GET,bean.getManufacturerName(),bean.getManufacturer());
        //额定功率（KW）
        initEditView("devicePower","额定功率（KW）",false,InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL,bean.getDevicePower());
        //重要等级
        String importantGrade=null;
        // Turns the stored code into the letter shown, using the same pairs as importantGradeList;
        // for example, "2" gives "C". A code outside "0" to "4" leaves the shown text null but
        // still keeps the stored code as the value.
        if(bean.getImportantGrade()!=null){
            switch (bean.getImportantGrade()){
                case "0":
                    importantGrade="A";
                    break;
                case "1":
                    importantGrade="B";
                    break;
                case "2":
                    importantGrade="C";
                    break;
                case "3":
                    importantGrade="D";
                    break;
                case "4":
                    importantGrade="E";
                    break;
            }
        }
        // A null networkEnum is passed here because the importantGrade case in selectData uses the
        // local importantGradeList instead of a server list.
        initSelectView("importantGrade","重要等级",false, null,importantGrade,bean.getImportantGrade());
        //保养周期（天）
        initEditView("maintenancePeriod","保养周期（天）",false,InputType.TYPE_CLASS_NUMBER,bean.getMaintenancePeriod());
        //生产日期
        initSelectView("productTime","生产日期",false,null,bean.getProductTime(),bean.getProductTime());
        //安装日期
        initSelectView("installTime","安装日期",false,null,bean.getInstallTime(),bean.getInstallTime());
        //上一次保养时间
        initSelectView("lastMaintenanceTime","上一次保养时间",false,null,bean.getLastMaintenanceTime(),bean.getLastMaintenanceTime());
        //采购金额（万）
        initEditView("purchaseAccount","采购金额（万）",false,InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL,bean.getPurchaseAccount());
        //按运行时间保养
        initSwitchView("maintenanceByRuntime","按运行时间保养");
        //状态
        String deviceStatus=null;
        // Maps the stored status code to its label, so "1" shows 停用. Any other non-null code shows
        // no text but keeps the code as the value.
        if(bean.getDeviceStatus()!=null){
            switch (bean.getDeviceStatus()){
                case "0":
                    deviceStatus="正常";
                    break;
                case "1":
                    deviceStatus="停用";
                    break;
            }
        }
        initSelectView("deviceStatus","状态",false, null,deviceStatus,bean.getDeviceStatus());
        //位置信息（GPS）
        initEditView("locationValue","位置信息（GPS）",false,InputType.TYPE_CLASS_TEXT,bean.getLocationValue());
        //备注
        initEditView("remark","备注",false,InputType.TYPE_CLASS_TEXT,bean.getRemark());

        //图片
        list.add(new TemplateInfBean("abc","图片","",null, ViewTypeEnum.PHOTO,bean.getImages(),this, true,true,false));
        // Created only after every row is added, so the adapter gets the complete list, including
        // the photo row at index 18.
        adapter=new TempInfAdapter(list,this,ll,true);
    }

    //带箭头的项
    private void initSelectView(String vkey,String title,boolean must, final NetworkEnum networkEnum,final String initContent,final String initValue){
        // Builds an arrow row. Its listener switches on vkey to open a tree dialog, a
        // server-backed list, a local list or a date picker, and each choice writes both the shown
        // text and the stored value into the row's AddViewBean.
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this,title,must, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                // Looked up when the row is tapped, so it is the bean stored by getViews. Each
                // dialog callback below writes into it.
                final AddViewBean addViewBean=otherViewMap.get(vkey);
                switch (vkey){
                    case "departmentId":
                        // Departments are chosen from a tree loaded for the current company id.
                        SelectItemDialogUtils.showTreeDialog(DeviceEditActivity.this, networkEnum, mCompanyId, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String key) {
                                addViewBean.setContentAndValue(content,key);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> model3List) {

                            }
                        });
                        break;
                    case "deviceType":
                        // Sends status "0" as an extra parameter to the device-type list query.
                        Map<String,String> map=new HashMap<>();
                        map.put("status","0");
                        SelectItemDialogUtils.showSingleSelectItemDialog(DeviceEditActivity.this, networkEnum, mCompanyId, map, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String key) {
                                addViewBean.setContentAndValue(content,key);
                                // A newly chosen type makes the current model choice stale, so the
                                // model row is cleared. This relies on the deviceMode bean already
                                // being in the map.
                                otherViewMap.get("deviceMode").clearContentAndValue();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> model3List) {

                            }
                        });
                        break;
                    case "deviceMode":
                        // Models are listed per type, so the current type id is sent as
                        // deviceTypeId together with status "0". If no type is chosen yet, a toast
                        // asks for one and no dialog opens.
                        String deviceTypeId=otherViewMap.get("deviceType").getValue();
                        if(StringUtils.isEmpty(deviceTypeId)){
                            ToastUtil.error(DeviceEditActivity.this,"请先选择设备类别");
                            return;
                        }
                        Map<String,String> map1=new HashMap<>();
                        map1.put("deviceTypeId",deviceTypeId);
                        map1.put("status","0");
                        SelectItemDialogUtils.showSingleSelectItemDialog(DeviceEditActivity.this, networkEnum, mCompanyId, map1, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String key) {
                                addViewBean.setContentAndValue(content,key);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> model3List) {

                            }
                        });
                        break;
                    case "manufacturer":
                        Map<String,String> map2=new HashMap<>();
                        // Manufacturers come from the dictionary list endpoint, filtered with
                        // dictType "manufacturer".
                        map2.put("dictType","manufacturer");
                        SelectItemDialogUtils.showSingleSelectItemDialog(DeviceEditActivity.this, networkEnum, mCompanyId, map2, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String key) {
                                addViewBean.setContentAndValue(content,key);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> model3List) {

                            }
                        });
                        break;
                    case "importantGrade":
                        // Uses the local list, with the row title as the dialog title, so no
                        // request is made.
                        SelectItemDialogUtils.showSingleSelectItemDialog(DeviceEditActivity.this, title, importantGradeList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String key) {
                                addViewBean.setContentAndValue(content,key);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> model3List) {

                            }
                        });
                        break;
                    case "deviceStatus":
                        SelectItemDialogUtils.showSingleSelectItemDialog(DeviceEditActivity.this, title, deviceStatusList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String key) {
                                addViewBean.setContentAndValue(content,key);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> model3List) {

                            }
                        });
                        break;
                    // The three date rows share one picker. It opens at the row's current value
                    // and receives today's date from TimeUtil and the pattern yyyy-MM-dd; the
                    // picked string becomes both the content and the value.
                    case "productTime":
                    case "installTime":
                    case "lastMaintenanceTime":
                        PickerUtils.selectDateTime(DeviceEditActivity.this, addViewBean.getValue(), null, TimeUtil.getNowYearMonthDay(), "yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String date) {
                                addViewBean.setContentAndValue(date,date);
                            }
                        });
                        break;
                }
            }

            @Override
            public void clearContent() {
                // Clearing the type also clears the model, matching what happens when a new type
                // is selected.
                otherViewMap.get(vkey).clearContentAndValue();
                if(vkey.equals("deviceType")){
                    otherViewMap.get("deviceMode").clearContentAndValue();
                }
            }

            @Override
            public void getViews(TextView titleView, TextView contentView, ImageView iconView) {
                // Registers this row's bean under vkey, and every other callback of the row relies
                // on this having run. Initial text and value come from the device; for a
                // department, the name is shown and the id is stored.
                otherViewMap.put(vkey,new AddViewBean(vkey,titleView,contentView,iconView,must,title));
                AddViewBean addViewBean =otherViewMap.get(vkey);
                addViewBean.setValueEmptySpaceStr(true);
                addViewBean.setContentAndValue(initContent,initValue);
            }
        }), false));
    }
    //输入
    private void initEditView(String vkey, String title, boolean must, int inputType, final String initValue){
        // Text row. Every edit copies the full text into the bean's value, so the submit map holds
        // exactly what was typed. The initial value is used as both content and value.
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(this,title,must,inputType, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable s) {
                otherViewMap.get(vkey).setValue(s.toString());
            }

            @Override
            public void getViews(TextView titleView, ClearEditText et) {
                otherViewMap.put(vkey,new AddViewBean(vkey,titleView,et,must,title));
                AddViewBean addViewBean =otherViewMap.get(vkey);
                addViewBean.setValueEmptySpaceStr(true);
                addViewBean.setContentAndValue(initValue,initValue);
            }
        }), false));
    }
    //开关
    private void initSwitchView(String vkey,String title){
        list.add(new TemplateInfBean(AddViewUtils.getSwitchView(this, title, new AddViewUtils.OnSwitchItemViewListener() {

            @Override
            public void afterCheck(boolean isChecked) {
                // A checked switch stores "0" and an unchecked one stores "1".
                otherViewMap.get(vkey).setCheckedAndValue(isChecked,isChecked?"0":"1");
            }

            @Override
            public void getViews(TextView titleView, Switch sw) {
                otherViewMap.put(vkey,new AddViewBean(vkey,titleView,sw));
                AddViewBean addViewBean =otherViewMap.get(vkey);
                // Only an exact "0" turns the switch on. A null or any other stored value shows it
                // off, with value "1".
                if("0".equals(bean.getMaintenanceByRuntime())){
                    addViewBean.setCheckedAndValue(true,"0");
                }else{
                    addViewBean.setCheckedAndValue(false,"1");
                }
            }
        }), false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera or gallery results go to the photo row's camera. Index 18 follows from initView:
        // the 18 field rows take indices 0 to 17, and the photo row comes next.
        camera=list.get(18).getCamera();
        camera.onActivityResult(requestCode, resultCode, data);
    }

    public void update(){
        // Stops early when the adapter reports isNull; in that case no field checks run.
        if (adapter.isNull()) return;
        camera=list.get(18).getCamera();
        Map<String, String > map=new HashMap<>();
        // The device id goes first, and every field value is added after it under its field key.
        map.put("id",String.valueOf(bean.getId()));

        // Any required row with an empty value stops the submit with "<title>不能为空"; only the first
        // such row in map order is reported.
        for(AddViewBean addViewBean:otherViewMap.values()){
            if((StringUtils.isEmpty(addViewBean.getValue())&&addViewBean.isMust())){
                ToastUtil.error(this,addViewBean.getTitle()+"不能为空");
                return;
            }
            // Optional fields are sent even when empty; for example, deviceType is sent with the
            // chosen type id.
            map.put(addViewBean.getKey(),addViewBean.getValue());
        }

        // Each date check passes the date expected to be earlier as the first argument and shows
        // the matching message when compareTwoTime3 returns false. The checks run in order and
        // stop at the first failure, so at most one message appears.
        String nowYearMonthDay= TimeUtil.getNowYearMonthDay();
        if(!TimeUtil.compareTwoTime3(otherViewMap.get("productTime").getValue(),nowYearMonthDay)){
            ToastUtil.error(getApplicationContext(),"生产日期不能大于当前时间");
            return;
        }
        if(!TimeUtil.compareTwoTime3(otherViewMap.get("installTime").getValue(),nowYearMonthDay)){
            ToastUtil.error(getApplicationContext(),"安装日期不能大于当前时间");
            return;
        }
        if(!TimeUtil.compareTwoTime3(otherViewMap.get("lastMaintenanceTime").getValue(),nowYearMonthDay)){
            ToastUtil.error(getApplicationContext(),"上次保养时间不能大于当前时间");
            return;
        }
        if(!TimeUtil.compareTwoTime3(otherViewMap.get("productTime").getValue(),otherViewMap.get("installTime").getValue())){
            ToastUtil.error(getApplicationContext(),"安装日期不能早于生产日期");
            return;
        }
        if(!TimeUtil.compareTwoTime3(otherViewMap.get("installTime").getValue(),otherViewMap.get("lastMaintenanceTime").getValue())){
            ToastUtil.error(getApplicationContext(),"上次保养时间不能早于安装日期");
            return;
        }
        if(!TimeUtil.compareTwoTime3(otherViewMap.get("productTime").getValue(),otherViewMap.get("lastMaintenanceTime").getValue())){
            ToastUtil.error(getApplicationContext(),"上次保养时间不能早于生产日期");
            return;
        }

        // Reached only after the required check on departmentId has passed. The confirmation
        // dialog appears only when the chosen department id differs from the original and the
        // device's binding flag is set; otherwise, or once the user confirms, up sends the same
        // map.
        if(!otherViewMap.get("departmentId").getValue().equals(bean.getDepartmentId())&&bean.isHasBindingBeltline()){
            DialogUtils.showDialog(this, "确定修改该设备的部门？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    up(map);
                }
            });
        }else{
            up(map);
        }
    }

    private void up(Map<String, String> map){

        // Multipart POST with a token header. deleteUrls and files come from the photo row's
        // camera set in update, and each form field is then added as a plain parameter.
        PostRequest request = OkHttpUtils.post(NewBaseUrl.company_device_update)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "multipart/form-data")
                .headers("token", token)
                .params("deleteUrls",ViewUtil.getDeleteUrl(camera))
                .addFileParams("file", ViewUtil.getFiles(camera));

        for(Map.Entry<String, String> entry : map.entrySet()) {
            request.params(entry.getKey(),entry.getValue());
        }
        Log.i("test", "add: "+request.getParams().toString());
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response){
                Log.i("test", ": "+s);
                // The reply is parsed as JSON with an integer code, and ViewUtil.lagout receives
                // that code before it is checked. Code 0 shows msg and closes the screen; any
                // other code shows msg as an error and keeps the form open.
                JSONObject jsonObject= JSON.parseObject(s);
                int code=jsonObject.getInteger("code");
                ViewUtil.lagout(code,DeviceEditActivity.this.getApplicationContext());
                if(code==0){
                    ToastUtil.makeText(DeviceEditActivity.this.getApplicationContext(),jsonObject.getString("msg"));
                    DeviceEditActivity.this.finish();
                }else{
                    ToastUtil.error(DeviceEditActivity.this.getApplicationContext(),jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Submit button handler, wired up by DeviceEditActivity_ViewBinding. It runs the full
     * validation and send path.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        update();
    }
}
