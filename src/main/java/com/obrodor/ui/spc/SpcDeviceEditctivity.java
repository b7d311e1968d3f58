/*
 * Edits an existing SPC gauge device record. onCreate reads the device id from the intent, and
 * get() fetches that device's details asynchronously. On success, the response's "info" is parsed
 * into bean and initList() builds one TemplateInfBean per form field, fills each from bean, links
 * dependent fields, and hands the ordered list to a TempInfAdapter that renders into ll. Pressing
 * btn_ok calls add(), which sends each field's name and result plus the device id as JSON to the
 * update endpoint and closes the screen when the server returns code 0. adapter stays null until
 * the details arrive, so add() does nothing before then.
 */
package com.obrodor.ui.spc;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;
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
import com.obrodor.JavaBean.SpcDeviceVo;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.TempUtils;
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

public class SpcDeviceEditctivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private TempInfAdapter adapter;
    /**
     * Taken from the "id" intent extra. It is used as the URL suffix and "id" parameter in get(),
     * and as the "id" key in the update body.
     */
    private String deviceId;

    /**
     * Items are kept as fields so click handlers in initList can clear, show, hide or re-filter
     * sibling items after the list is built.
     */
    TemplateInfBean departmentItem;
    TemplateInfBean operUserItem;
    TemplateInfBean operCheckIntervalItem;
    TemplateInfBean inspectionIntervalItem;
    TemplateInfBean samplingPeriodItem;



    TemplateInfBean rangeTypeItem;
    TemplateInfBean rangeDownItem;
    TemplateInfBean rangeUpItem;

    TemplateInfBean rotationAngleItem;
    TemplateInfBean firstNumberItem;
    TemplateInfBean meterVerifyTimeItem;
    TemplateInfBean codeItem;

    TemplateInfBean describeItem;
    /**
     * Set only by get() on a successful response. initList dereferences it throughout, so initList
     * must not run before a successful fetch.
     */
    SpcDeviceVo bean;






    TemplateInfBean numberItem;//量具编号
    TemplateInfBean nameItem;//量具名称
    TemplateInfBean deviceTypeItem;//量具类型（数据字典：spc_device_type）
    TemplateInfBean unitItem;//数据单位（数据字典：spc_data_unit）
    TemplateInfBean softwareVersionItem;//软件版本（网络地址：spcHardwareList）
    TemplateInfBean hardwareVersionItem;//硬件版本（数据字典：spc_handware_version）
    TemplateInfBean inspectionUserItem;//巡检工
   /**
    * Ordered form items: this is the order the adapter displays and the order add() walks when
    * building the request map.
    */
   List<TemplateInfBean> list = new ArrayList();

    /**
     * Bound to btn_ok; every press goes straight to add(), with no local validation here.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);

        // Pans the window instead of resizing it, so the soft keyboard slides the focused input
        // field into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initIntent();
    }

    /**
     * Starts the fetch only when the id is non-empty. With an empty id it shows an error toast,
     * the form is never built, and add() later returns early, but the toolbar is still set up
     * below.
     */
    private void initIntent() {
        deviceId = getIntent().getStringExtra("id");
        if(StringUtils.isNotEmpty(deviceId)){
            get();
        }
        else{
            ToastUtil.error(getApplicationContext(),"id为空");
        }
        baseEnum = BaseEnum.SPCDEVICE;
        initToolBar(baseEnum.edit());
    }


    /**
     * Called from get()'s success path. It creates all items, copies fetched values into them,
     * wires the department, operator and range dependencies, and finally creates the adapter.
     */
    private void initList() {

        LayoutInflater.from(this);

        // This local list shadows the field list. It holds only the fixed sampling-period choices
        // 10, 17 and 30, each with the same shown text and result.
        List<ItemListBean> list = new ArrayList<>();
        list.add(new ItemListBean("10","10"));
        list.add(new ItemListBean("17","17"));
        list.add(new ItemListBean("30","30"));
        // Tree picker fed by the department tree endpoint; its click handler below resets the
        // operator.
        departmentItem = TemplateInfBean.builder.newBuilder()
                .withName("departmentId")
                .withTitle("量具部门")
                .withType(ViewTypeEnum.TREE)
                .withNetwork(NetworkEnum.DEP_TREE_AREA)
                .withNecessary(true).build();

        codeItem = TemplateInfBean.builder.newBuilder()
                .withName("code")
                .withTitle("量具编码")
                .withType(ViewTypeEnum.EDIT)
                .withInputType(InputType.TYPE_CLASS_TEXT)
                .withNecessary(true)
                .build();


        numberItem = TemplateInfBean.builder.newBuilder()
                .withName("num")
                .withTitle("量具编号")
                .withType(ViewTypeEnum.EDIT)
                .withInputType(InputType.TYPE_CLASS_TEXT)
                .withNecessary(true).build();

        nameItem = TemplateInfBean.builder.newBuilder()
                .withName("name")
                .withTitle("量具名称")
                .withType(ViewTypeEnum.EDIT)
                .withInputType(InputType.TYPE_CLASS_TEXT)
                .withNecessary(true).build();

        // Dictionary-backed pickers pass the dictionary type through the item's map; this one uses
        // spc_device_type.
        deviceTypeItem = TemplateInfBean.builder.newBuilder()
                .withName("deviceType")
                .withTitle("量具类型")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                .withMap(new HashMap() {{
                    put("dictType", "spc_device_type");
                }})
                .withNecessary(true).build();


        unitItem= TemplateInfBean.builder.newBuilder()
                .withName("unit")
                .withTitle("数据单位")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                .withMap(new HashMap() {{
                    put("dictType", "spc_data_unit");
                }})
                .withNecessary(true).build();


        // Options come from the hardware list endpoint, queried with the two map entries. Unlike
        // most items, this one is not marked necessary.
        softwareVersionItem = TemplateInfBean.builder.newBuilder()
                .withName("softwareVersionId")
                .withTitle("软件版本")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.SPCHARDWARELIST)
                .withMap(new HashMap() {{
                    put("handwareType", "spc_micrometer");
                    put("urlMust","true");
                }})
                .build();


        hardwareVersionItem = TemplateInfBean.builder.newBuilder()
                .withName("hardwareVersion")
                .withTitle("硬件版本")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                .withMap(new HashMap() {{
                    put("dictType", "spc_handware_version");
                }})
                .build();


        // Inspector picker loaded from the MAN network source and marked necessary.
        inspectionUserItem = TemplateInfBean.builder.newBuilder()
                .withName("inspectionUserId")
                .withTitle("巡检工")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.MAN)
                .withMap(new HashMap() {{put("dictType", "complete_equipment_inspection_project");}})
                .withNecessary(true).build();

        // Operator picker; departmentItem's click handler later adds a departmentId entry to its
        // map.
        operUserItem = TemplateInfBean.builder.newBuilder()
                .withName("operUserId")
                .withTitle("当前操作人")
                .withType(ViewTypeEnum.CLICK)
                .withNetwork(NetworkEnum.MAN)
                .build();


        operCheckIntervalItem= TemplateInfBean.builder.newBuilder()
                .withName("operCheckIntervalTime")
                .withTitle("操作工检测间隔(分)")
                .withType(ViewTypeEnum.EDIT)
                .withInputType(InputType.TYPE_CLASS_NUMBER)
                .build();

        inspectionIntervalItem= TemplateInfBean.builder.newBuilder()
                .withName("inspectionIntervalTime")
                .withTitle("巡检工检测间隔(分)")
                .withType(ViewTypeEnum.EDIT)
                .withInputType(InputType.TYPE_CLASS_NUMBER)
                .build();

        // Choices come from the fixed local list rather than a network lookup.
        samplingPeriodItem = TemplateInfBean.builder.newBuilder()
                .withName("samplingPeriod")
                .withTitle("采样周期(ms)")
                .withType(ViewTypeEnum.CLICK)
                .withItemListBeans(list)
                .withNecessary(true).build();




        // Built with the constructor instead of the builder so click() can be overridden. Its
        // option labels come from the spcRangeType string array.
        rangeTypeItem = new TemplateInfBean("rangeType","量程选项",bean.getRangeTypeShow(),bean.getRangeType()+"",
                ViewTypeEnum.CLICK,getResources().getStringArray(R.array.spcRangeType),false,true,true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                // Any previous limits are wiped on every range-type choice, before deciding
                // whether the limit rows are shown.
                rangeDownItem.clear();
                rangeUpItem.clear();
                // 量程上下限只在量程选项为 "1" 时显示并上传
                if("1".equals(bean.getResult())){
                    rangeDownItem.setShowAndUpload(true);
                    rangeUpItem.setShowAndUpload(true);
                }
                else{
                    rangeDownItem.setShowAndUpload(false);
                    rangeUpItem.setShowAndUpload(false);
                }
                // Redraws the form so the limit rows appear or disappear immediately after the
                // choice.
                TempUtils.refresh(adapter);
            }
        };

        // Starts hidden and not uploaded; rangeTypeItem.click switches both flags on only when the
        // range-type result is "1". The signed flag allows negative limits.
        rangeDownItem = TemplateInfBean.builder.newBuilder()
                .withName("rangeDown")
                .withTitle("量程下限")
                .withType(ViewTypeEnum.EDIT)
                .withInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                .withShow(false)
                .withUpload(false)
                .withNecessary(true)
                .build();

        rangeUpItem = TemplateInfBean.builder.newBuilder()
                .withName("rangeUp")
                .withTitle("量程上限")
                .withType(ViewTypeEnum.EDIT)
                .withInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                .withShow(false)
                .withUpload(false)
                .withNecessary(true)
                .build();




        // Defaults to showing 0° with result "1" (index 1 of the angle array); the fetched values
        // at 332 replace these.
        rotationAngleItem = TemplateInfBean.builder.newBuilder()
                .withName("rotationAngle")
                .withTitle("旋转角度")
                .withContent("0°")
                .withResult("1")
                .withType(ViewTypeEnum.CLICK)
                .withArrayNameIndex(getResources().getStringArray(R.array.spcDeviceRotationAngle),1)
                .build();


        // The defaults 5 and 60 below are immediately overwritten by the fetched values at
        // 333–334.
        firstNumberItem = TemplateInfBean.builder.newBuilder()
                .withName("firstNumber")
                .withTitle("首检个数")
                .withContentAndResult(5)
                .withType(ViewTypeEnum.EDIT)
                .withInputType(InputType.TYPE_CLASS_NUMBER)
                .withNecessary(true).build();

        meterVerifyTimeItem = TemplateInfBean.builder.newBuilder()
                .withName("meterVerifyTime")
                .withTitle("校表验证时间(s)")
                .withContentAndResult(60)
                .withType(ViewTypeEnum.EDIT)
                .withInputType(InputType.TYPE_CLASS_NUMBER)
                .withNecessary(true).build();

        describeItem = TemplateInfBean.builder.newBuilder()
                .withName("describe")
                .withTitle("量具描述")
                .withType(ViewTypeEnum.EDITMORE).build();


        // Two-argument calls set the shown text and the stored value separately, for example the
        // department name versus its id. One-argument calls use the same value for both.
        departmentItem.setContentAndResult(bean.getDepartmentName(),bean.getDepartmentId());
        codeItem.setContentAndResult(bean.getCode(),bean.getCode());
        numberItem.setContentAndResult(bean.getNum());
        nameItem.setContentAndResult(bean.getName());
        deviceTypeItem.setContentAndResult(bean.getDeviceTypeShow(),bean.getDeviceType());
        unitItem.setContentAndResult(bean.getUnitShow(),bean.getUnit());

        softwareVersionItem.setContentAndResult(bean.getSoftwareVersionIdShow(),bean.getSoftwareVersionId());
        hardwareVersionItem.setContentAndResult(bean.getHardwareVersionShow(),bean.getHardwareVersion());
        inspectionUserItem.setContentAndResult(bean.getInspectionUserIdShow(),bean.getInspectionUserId());
        operUserItem.setContentAndResult(bean.getOperUserIdShow(),bean.getOperUserId());
        operCheckIntervalItem.setContentAndResult(bean.getOperCheckIntervalTime());
        inspectionIntervalItem.setContentAndResult(bean.getInspectionIntervalTime());
        samplingPeriodItem.setContentAndResult(bean.getSamplingPeriod());
        rangeTypeItem.setContentAndResult(bean.getRangeTypeShow(),bean.getRangeType());
        rotationAngleItem.setContentAndResult(bean.getRotationAngleShow(),bean.getRotationAngle());
        firstNumberItem.setContentAndResult(bean.getFirstNumber());
        meterVerifyTimeItem.setContentAndResult(bean.getMeterVerifyTime());



        describeItem.setContentAndResult(bean.getDescribe());



        // Changing the department clears any chosen operator and stores the new department id in
        // operUserItem's map, so the operator lookup that follows carries that department.
        departmentItem.setClick(()->{
            operUserItem.clear();
            operUserItem.getMap().put("departmentId",departmentItem.getResult());
            TempUtils.refresh(adapter);
        });
        TempUtils.setPreHandler(this,this.operUserItem,this.departmentItem);

        this.list.addAll(Arrays.asList(departmentItem, codeItem, numberItem, nameItem, deviceTypeItem, unitItem,softwareVersionItem,
                hardwareVersionItem,inspectionUserItem,operUserItem,operCheckIntervalItem,inspectionIntervalItem,
                samplingPeriodItem,rangeTypeItem,rangeDownItem,rangeUpItem,rotationAngleItem,
                firstNumberItem,meterVerifyTimeItem,describeItem));
        // Marks every item editable on this screen. The loop variable hides the bean field only
        // inside the loop.
        for(TemplateInfBean bean :this.list){
            bean.setEdit(true);
        }
        // Runs the range-type handler once so limit visibility matches the stored range type.
        // Because the handler clears both limits, their fetched values must be restored after it,
        // as the next two lines do.
        rangeTypeItem.click(rangeTypeItem);

        rangeDownItem.setContentAndResult(bean.getRangeDown());
        rangeUpItem.setContentAndResult(bean.getRangeUp());
        // The adapter is created only after every item is final. Until this line adapter is null,
        // which is what makes add() a no-op before details load.
        adapter = new TempInfAdapter(this.list, this,ll,true);

    }

    /**
     * Sends the edited device. It returns early without any request if the form is not built yet
     * or adapter.isNull() is true.
     */
    public void add(){
        if (dialog != null) {
            dialog.dismiss();
        }
        if (adapter == null || adapter.isNull()) {
            return;
        }
        PostRequest request = OkHttpUtils.post(NewBaseUrl.spc_device_update)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token", token)
                ;    //这里可以一直add参数;
        Map map = new HashMap();
        // Every item with a non-null name contributes name → result, except photo items. The loop
        // does not check show or upload flags.
        for (TemplateInfBean temp : list) {
            if (temp.getName() == null
                    || temp.getType() == ViewTypeEnum.PHOTO
                    ) {
                continue;
            }
            map.put(temp.getName(), temp.getResult());
        }
        // Put last so the device id overrides any item result stored under "id".
        map.put("id",deviceId);
        request.postJson(JsonUtils.obj2JsonString(map));
        // AddCallback is created with this activity.
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test",": "+s);
                JSONObject jsonObj = JSON.parseObject(s);
                // Read from the body rather than the HTTP status, and passed to ViewUtil.lagout
                // before any branching.
                int code = jsonObj.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                // Code 0 means success: the server message is shown and the screen closes. Any
                // other code shows the message as an error and keeps the form open for another
                // try.
                if(code ==0){
                    ToastUtil.makeText(getApplicationContext(),jsonObj.getString("msg"));
                    finish();
                }
                else{
                    ToastUtil.error(getApplicationContext(),jsonObj.getString("msg"));
                }
            }
        });
    }

    /**
     * The device id is sent twice, appended to the detail URL and as the "id" parameter, along
     * with the token.
     */
    public  void get() {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.spc_device_inf + deviceId).params("token", token)
                .params("id", deviceId)
                ;    //这里可以一直add参数;
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject jsonObj = JSON.parseObject(s);
                int code = jsonObj.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // bean must be assigned before initList(), which reads it on its first lines.
                    // A non-zero code leaves bean and the form unset.
                    bean = JSON.parseObject(jsonObj.getString("info"), SpcDeviceVo.class);
                    initList();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObj.getString("msg"));
                }
            }
        });
    }



}
