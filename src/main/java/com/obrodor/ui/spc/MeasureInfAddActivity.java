/*
 * Builds an Android form for creating a link between a measuring device and a measurement item,
 * then posts it as JSON to the save endpoint. initView appends rows to list in a fixed order. The
 * adapter renders them into ll, and each row's getViews callback registers an AddViewBean under
 * its key in otherViewMap, which every later step reads and writes. Selection rows open dialogs
 * whose choices are filtered by earlier picks (department, product, process), and picking a
 * process or measurement item fetches a configuration that overwrites the parameter fields. The
 * detect mode value, "1" or "2", decides which rows showABVisible shows by list position and which
 * keys add validates and sends.
 */
package com.obrodor.ui.spc;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Extends ToolBarActivity; initToolBar, token, companyId and mCompanyId are not declared here, so
 * they come from that superclass and serve the title bar, request auth and company scoping.
 */
public class MeasureInfAddActivity extends ToolBarActivity {

    // signed decimal number input
    private static final int INPUT_DECIMAL = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
            | InputType.TYPE_NUMBER_FLAG_SIGNED;
    /**
     * Plain whole numbers with no decimal point or minus sign, used for counts, delays and the
     * group size.
     */
    private static final int INPUT_NUMBER = InputType.TYPE_CLASS_NUMBER;

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Rows in display order. showABVisible toggles visibility by position, so indices 15 to 22
     * must be the A-face title and its seven rows, and 23 onward the B and AB sections; inserting
     * or removing a row before those sections shifts every range.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Renders list into ll. It is created only after all rows are added, and it must exist before
     * showABVisible runs because that method calls refresh on it.
     */
    private TempInfAdapter adapter;
    /**
     * Field state keyed by each row's key string and filled from that row's getViews callback.
     * Insertion order is kept, so add checks fields in registration order and reports the first
     * empty required one. Putting the same key again replaces the bean without moving it.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    /**
     * Options for the measure mode dialog: value "1" is single-ended and "2" is double-ended. The
     * rest of the class compares the mode against exactly these two values.
     */
    List<SelectItemDialogBean> listCheck = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_2);
        // Binding must follow setContentView so ButterKnife can find ll and btn_submit in that
        // layout.
        ButterKnife.bind(this);
        // Pans the window instead of resizing it when the keyboard opens, so the focused edit row
        // stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initToolBar("新增测量设备关联测量项目");

        initView();
    }

    private void initView() {

        listCheck.add(new SelectItemDialogBean("单端", "1"));
        listCheck.add(new SelectItemDialogBean("双端", "2"));

        // Selection rows of the first block. The boolean marks the field as required, and the
        // NetworkEnum is handed to the dialog loader that selectData opens for that key.
        this.initSelectView("departmentId", "量具部门", true, NetworkEnum.DEP_TREE);

        this.initSelectView("deviceId", "量具名称", true, NetworkEnum.SPCDEVICEPROJECTCONFIG_DEVICESELECTVO);

        this.initSelectView("productId", "品名", true, NetworkEnum.PRODUCT);

        this.initSelectView("deviceOrderId", "工序名称", true, NetworkEnum.ORDERACTIONORDER);

        // Belt line and device are optional, but each still needs a department before its dialog
        // opens.
        this.initSelectView("beltlineId", "产线名称", false, NetworkEnum.COMPANY_BELTLINE_QUERYBYDEPARTMENTIDSORTWITHBELTLINEID);

        this.initSelectView("companyDeviceId", "设备名称", false, NetworkEnum.COMPANY_DEVICE_QUERYBYDEPARTMENTIDSORTWITHBELTLINEID);

        this.initSelectView("processingParametersId", "测量项目名称", true, NetworkEnum.ORDERACTIONORDER2);

        // Section title rows also take list positions and count toward the indices used by
        // showABVisible; this one is index 7.
        this.list.add(new TemplateInfBean(AddViewUtils.getTitleView(this, "参数设置"), true));
        this.initEditView("toleranceMul", "公差倍数", true, INPUT_DECIMAL, null);
        this.initEditView("samplesNum", "采样数量", true, INPUT_NUMBER, null);
        this.initEditView("timesDelay", "初始延时(ms)", true, INPUT_NUMBER, null);
        // No network source is needed because this row's options come from listCheck.
        this.initSelectView("detectMode", "测量模式", true, null);
        this.initSelectView("inspectionMode", "检测模式", true, NetworkEnum.SPCDEVICEDETECTMODECONFIG);
        // Optional, but add normalizes it through temperatureOffset before sending.
        this.initEditView("temperatureOffSet", "温度补偿(um)", false, INPUT_DECIMAL, null);
        this.initEditView("groupValue", "组容", true, INPUT_NUMBER, null);

        // Index 15 is the first row showABVisible toggles. Through ovality1Lsl at index 22, this
        // section is shown in both modes.
        this.list.add(new TemplateInfBean(AddViewUtils.getTitleView(this, "A面均值及变量"), true));
        // Each switch decides, through setCkMust, whether the upper and lower limits below it are
        // required. The average limits start out required and the variable limits start out
        // optional.
        this.initSwitchView("avg1Ck", "A面均值是否判断");
        this.initEditView("avg1Usl", "A面均值公差上限", true, INPUT_DECIMAL, "um");
        this.initEditView("avg1Lsl", "A面均值公差下限", true, INPUT_DECIMAL, "um");
        this.initEditView("standard1", "A面规格标准值", false, INPUT_DECIMAL, "um");
        this.initSwitchView("ovality1Ck", "A面变量是否判断");
        this.initEditView("ovality1Usl", "A面变量公差上限", false, INPUT_DECIMAL, "um");
        this.initEditView("ovality1Lsl", "A面变量公差下限", false, INPUT_DECIMAL, "um");

        // Index 23 onward (the B face, the auto clear time and the AB section) is shown only in
        // mode "2", and add skips these keys in any other mode.
        this.list.add(new TemplateInfBean(AddViewUtils.getTitleView(this, "B面均值及变量"), true));
        this.initSwitchView("avg2Ck", "B面均值是否判断");
        this.initEditView("avg2Usl", "B面均值公差上限", true, INPUT_DECIMAL, "um");
        this.initEditView("avg2Lsl", "B面均值公差下限", true, INPUT_DECIMAL, "um");
        this.initEditView("standard2", "B面规格标准值", false, INPUT_DECIMAL, "um");
        this.initSwitchView("ovality2Ck", "B面变量是否判断");
        this.initEditView("ovality2Usl", "B面变量公差上限", false, INPUT_DECIMAL, "um");
        this.initEditView("ovality2Lsl", "B面变量公差下限", false, INPUT_DECIMAL, "um");
        // Though listed under the B face, this key is among those add leaves out unless the mode
        // is "2".
        this.initEditView("abAutomaticClearTime", "自动清除时长(分钟)", false, INPUT_NUMBER, null);

        this.list.add(new TemplateInfBean(AddViewUtils.getTitleView(this, "AB面均值及变量"), true));
        this.initSwitchView("meanCk", "AB均值是否判断");
        this.initEditView("meanUsl", "AB均值公差上限", false, INPUT_DECIMAL, "um");
        this.initEditView("meanLsl", "AB均值公差下限", false, INPUT_DECIMAL, "um");
        this.initEditView("standardMean", "AB均值规格标准值", false, INPUT_DECIMAL, "um");
        this.initSwitchView("taperCk", "AB面变量是否判断");
        this.initEditView("taperUsl", "AB均变量公差上限", false, INPUT_DECIMAL, "um");
        this.initEditView("taperLsl", "AB均变量公差下限", false, INPUT_DECIMAL, "um");

        // The adapter is built after the last row is added, because showABVisible below refreshes
        // it.
        adapter = new TempInfAdapter(list, this, ll, true);

        // Hides everything from index 15 on before the defaults are set. The call with "1" further
        // down then reopens only the A section.
        this.showABVisible(null);

        // These lookups assume every row's getViews has already registered its bean; a key with no
        // bean would throw a NullPointerException here. Each pair sets the displayed text and the
        // submitted value to the same default.
        otherViewMap.get("toleranceMul").setContentAndValue("2.00", "2.00");
        otherViewMap.get("samplesNum").setContentAndValue("30", "30");
        otherViewMap.get("timesDelay").setContentAndValue("500", "500");
        otherViewMap.get("detectMode").setContentAndValue("单端", "1");

        // Brings visibility in line with the single-ended default just set; storing detectMode's
        // value alone does not change which rows show.
        this.showABVisible("1");
        // Turns the A-face average switch on and stores "1", the value switch rows use for on.
        otherViewMap.get("avg1Ck").setCheckedAndValue(true, "1");
        otherViewMap.get("temperatureOffSet").setContentAndValue("0.00", "0.00");
        otherViewMap.get("groupValue").setContentAndValue("5", "5");
        otherViewMap.get("abAutomaticClearTime").setContentAndValue("2", "2");


    }

    /**
     * Appends one selection row. The listener closes over vkey, so selectData, clearContent and
     * getViews all act on that key's bean. selectData opens a different dialog per key, and most
     * branches read other keys' values, so those rows must be registered by the time this one is
     * tapped.
     */
    private void initSelectView(final String vkey, final String title, final boolean must, final NetworkEnum networkEnum) {

        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, must, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                // Looked up at tap time, so the callbacks below write to the bean currently
                // registered for vkey.
                final AddViewBean addViewBean = otherViewMap.get(vkey);
                switch (vkey) {
                    case "departmentId":
                        // Department tree. A new department makes the gauge and device picks
                        // stale, because both were listed for the old department, so both are
                        // cleared.
                        SelectItemDialogUtils.showTreeDialog(MeasureInfAddActivity.this, networkEnum, mCompanyId, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);

                                // 清除量具名称
                                otherViewMap.get("deviceId").clearContentAndValue();
                                // 清除设备名称
                                otherViewMap.get("companyDeviceId").clearContentAndValue();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> result) {

                            }
                        });
                        break;

                    case "deviceId":
                        // Gauges are listed per department. Without a department the tap only
                        // shows a prompt and opens nothing.
                        String departmentId = otherViewMap.get("departmentId").getValue();
                        if (StringUtils.isEmpty(departmentId)) {
                            ToastUtil.makeText(MeasureInfAddActivity.this, "请先选择部门");
                            return;
                        }

                        Map<String, String> map = new HashMap<>();
                        map.put("departmentId", departmentId);

                        // Loads the raw list and builds the dialog items here, so each item can
                        // carry a checked flag.
                        SelectItemDialogUtils.loadList(MeasureInfAddActivity.this, networkEnum, mCompanyId, map, new SelectItemDialogUtils.OnLoadDataListener() {
                            @Override
                            public void afterDataLoad(JSONArray jsonArray) {
                                List<SelectItemDialogBean> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String name = jsonObject.getString("name");

                                    String id = jsonObject.getString("id");
                                    // An item is marked checked only when its enable field is
                                    // exactly 1; for example, enable 0 or 2 gives an unchecked
                                    // item.
                                    int enable = jsonObject.getInteger("enable");
                                    boolean checked = enable == 1 ? true : false;

                                    list.add(new SelectItemDialogBean(name, id, checked));
                                }

                                SelectItemDialogUtils.showSingleSelectItemDialog(MeasureInfAddActivity.this, "量具", list, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String content, String value) {
                                        addViewBean.setContentAndValue(content, value);
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> result) {

                                    }
                                });
                            }
                        });
                        break;

                    case "productId":
                        // Products are searched with no extra filter. Changing the product clears
                        // the process and the measurement item, since both are listed per product.
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(MeasureInfAddActivity.this, networkEnum, mCompanyId, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);

                                // 清除测量项目名称
                                otherViewMap.get("processingParametersId").clearContentAndValue();
                                // 清除工序名称
                                otherViewMap.get("deviceOrderId").clearContentAndValue();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> result) {

                            }
                        });
                        break;

                    case "deviceOrderId":
                        // Processes are looked up by the product, whose id is sent under the
                        // parameter name id.
                        String productId = otherViewMap.get("productId").getValue();
                        if (StringUtils.isEmpty(productId)) {
                            ToastUtil.makeText(MeasureInfAddActivity.this, "请先选择品名");
                            return;
                        }

                        Map<String, String> map2 = new HashMap<>();
                        map2.put("id", productId);

                        // After a process is picked, loadDefaultProjParams refreshes the parameter
                        // fields, but only once product and measurement item are also set.
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(MeasureInfAddActivity.this, "order", networkEnum, mCompanyId, map2, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                                
                                // 加载默认项目配置
                                loadDefaultProjParams();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> result) {

                            }
                        });
                        break;

                    case "beltlineId":
                        String departmentId2 = otherViewMap.get("departmentId").getValue();
                        if (StringUtils.isEmpty(departmentId2)) {
                            ToastUtil.makeText(MeasureInfAddActivity.this, "请先选择部门");
                            return;
                        }
                        // Only the chosen department, without its sub-departments, narrows the
                        // list. The picked process id is sent as orderId even while it is still
                        // empty.
                        Map<String, String> map3 = new HashMap<>();
                        map3.put("departmentId", departmentId2);
                        map3.put("subDepartment", "false");
                        map3.put("orderId", otherViewMap.get("deviceOrderId").getValue());

                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(MeasureInfAddActivity.this, "list", networkEnum, mCompanyId, map3, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> result) {

                            }
                        });
                        break;

                    case "companyDeviceId":
                        String departmentId3 = otherViewMap.get("departmentId").getValue();
                        if (StringUtils.isEmpty(departmentId3)) {
                            ToastUtil.makeText(MeasureInfAddActivity.this, "请先选择部门");
                            return;
                        }
                        // Same department filter as the belt line, plus the picked belt line and
                        // process; either of those may be empty.
                        Map<String, String> map4 = new HashMap<>();
                        map4.put("departmentId", departmentId3);
                        map4.put("subDepartment", "false");
                        map4.put("beltlineId", otherViewMap.get("beltlineId").getValue());
                        map4.put("deviceOrderId", otherViewMap.get("deviceOrderId").getValue());

                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(MeasureInfAddActivity.this, "list", networkEnum, mCompanyId, map4, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> result) {

                            }
                        });
                        break;

                    case "processingParametersId":
                        String productId2 = otherViewMap.get("productId").getValue();
                        if (StringUtils.isEmpty(productId2)) {
                            ToastUtil.makeText(MeasureInfAddActivity.this, "请先选择品名");
                            return;
                        }

                        Map<String, String> map5 = new HashMap<>();
                        map5.put("id", productId2);

                        // Measurement items are also listed per product. Picking one triggers the
                        // same configuration load as picking a process, so whichever of the two is
                        // chosen last completes the three ids and starts the fetch.
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(MeasureInfAddActivity.this, "param", networkEnum, mCompanyId, map5, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);

                                // 加载默认项目配置
                                 loadDefaultProjParams();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> result) {

                            }
                        });
                        break;

                    case "detectMode":
                        SelectItemDialogUtils.showSingleSelectItemDialog(MeasureInfAddActivity.this, "选择测量模式", listCheck, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, final String value) {
                                // Reads the previous mode before the new one is stored. Swapping
                                // these two lines would make value1 equal value and stop the copy
                                // below.
                                String value1 = otherViewMap.get("detectMode").getValue();
                                addViewBean.setContentAndValue(content, value);

                                // Only a change from single-ended to double-ended copies the
                                // A-face settings into the B face. For example, "1" to "2" copies,
                                // while an empty mode to "2", or "2" to "2", does not.
                                if ("1".equals(value1) && value.equals("2")) {
                                    initB();
                                }

                                // Shows or hides the B and AB sections by position for the new
                                // mode before the switches are set.
                                showABVisible(value);

                                // Both modes turn on the A-face average check. Double-ended also
                                // turns on the B average, the B variable and both AB checks,
                                // overwriting the ovality2Ck value initB just copied. The A-face
                                // variable switch is left as it is.
                                if ("1".equals(value)) {
                                    otherViewMap.get("avg1Ck").setCheckedAndValue(true, "1");
                                } else if ("2".equals(value)) {
                                    otherViewMap.get("avg1Ck").setCheckedAndValue(true, "1");
                                    otherViewMap.get("avg2Ck").setCheckedAndValue(true, "1");
                                    otherViewMap.get("ovality2Ck").setCheckedAndValue(true, "1");
                                    otherViewMap.get("meanCk").setCheckedAndValue(true, "1");
                                    otherViewMap.get("taperCk").setCheckedAndValue(true, "1");
                                }
                            }

                            @Override
                            public void afterItemSelectJson(List<String> result) {

                            }
                        });
                        break;

                    case "inspectionMode":
                        // Asks only for options whose enable flag is 1.
                        Map<String, String> map6 = new HashMap<>();
                        map6.put("enableVal", "1");

                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(MeasureInfAddActivity.this, networkEnum, mCompanyId, map6, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> result) {

                            }
                        });
                        break;

                    case "groupValue":
                        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.spccoefficient_list)
                                .params("token", token)
                                .params("page", "1")
                                .params("limit", "1000");
                        SelectItemDialogUtils.showSingleSelectItemDialog(MeasureInfAddActivity.this, "选择组容", getRequest,
                                "groupValue", "groupValue", new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String content, String value) {
                                        addViewBean.setContentAndValue(content, value);
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> result) {

                                    }
                                });
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void clearContent() {
                // Clearing a row also clears its dependents, mirroring the cascades in selectData,
                // so no pick that was filtered by the cleared choice is kept.
                otherViewMap.get(vkey).clearContentAndValue();

                if (vkey.equals("departmentId")) {
                    // 清除量具名称
                    otherViewMap.get("deviceId").clearContentAndValue();

                    // 清除设备名称
                    otherViewMap.get("companyDeviceId").clearContentAndValue();

                } else if (vkey.equals("productId")) {
                    // 清除测量项目名称
                    otherViewMap.get("processingParametersId").clearContentAndValue();

                    // 清除工序名称
                    otherViewMap.get("deviceOrderId").clearContentAndValue();

                } else if(vkey.equals("detectMode")) {
                    // Clearing the mode hides every row from index 15 on, but switch states and
                    // stored values stay. Because detectMode is required, add then stops at it
                    // unless an earlier required field is already empty.
                    showABVisible(null);
                }
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView ivClear) {
                // Registers this row's bean. Only after this call can otherViewMap.get(vkey)
                // return it.
                otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, tvContent, ivClear, must, title));
            }
        }), false));

    }

    /**
     * Appends one text row. Its bean's value follows every edit, and a non-empty hint, such as the
     * unit "um", is shown while the field is empty.
     */
    private void initEditView(final String vkey, final String title, final boolean must, int inputType, final String hint) {
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(MeasureInfAddActivity.this, title, must, inputType, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Copies each edit into the bean, so add reads the text as typed without touching
                // the view; for example, typing "1.5" stores "1.5".
                otherViewMap.get(vkey).setValue(s.toString());
            }

            @Override
            public void getViews(TextView tvTitle, ClearEditText editText) {
                otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, editText, must, title));

                AddViewBean addViewBean = otherViewMap.get(vkey);
                if (StringUtils.isNotEmpty(hint)) {
                    addViewBean.setHint(hint);
                }
            }
        }), false));

    }

    /**
     * Appends one on/off row whose bean value is "1" when on and "2" when off.
     */
    private void initSwitchView(final String vkey, final String title) {
        list.add(new TemplateInfBean(AddViewUtils.getSwitchView(MeasureInfAddActivity.this, title, new AddViewUtils.OnSwitchItemViewListener() {
            @Override
            public void afterCheck(boolean isChecked) {
                otherViewMap.get(vkey).setCheckedAndValue(isChecked, isChecked ? "1" : "2");

                // Each call changes something only when vkey equals its check key, so one toggle
                // updates just the limit pair under that switch. For example, turning ovality1Ck
                // on makes ovality1Usl and ovality1Lsl required, and turning it off makes them
                // optional again.
                setCkMust(vkey, "avg1Ck", "avg1Usl", "avg1Lsl", isChecked);
                setCkMust(vkey, "ovality1Ck", "ovality1Usl", "ovality1Lsl", isChecked);
                setCkMust(vkey, "avg2Ck", "avg2Usl", "avg2Lsl", isChecked);
                setCkMust(vkey, "ovality2Ck", "ovality2Usl", "ovality2Lsl", isChecked);
                setCkMust(vkey, "meanCk", "meanUsl", "meanLsl", isChecked);
                setCkMust(vkey, "taperCk", "taperUsl", "taperLsl", isChecked);
            }

            @Override
            public void getViews(TextView tvTitle, Switch switchView) {
                otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, switchView));
                AddViewBean addViewBean = otherViewMap.get(vkey);

            }
        }), false));
    }

    /**
     * Sets the required flag of a limit pair when vkey is that pair's check key. The null checks
     * let it run even when a limit bean is not registered yet.
     */
    private void setCkMust(String vkey, String ckKey, String uslKey, String lslKey, boolean must) {

        if (vkey.equals(ckKey)) {
            AddViewBean uslAddViewBean = otherViewMap.get(uslKey);
            AddViewBean lslAddViewBean = otherViewMap.get(lslKey);
            if (uslAddViewBean != null) {
                uslAddViewBean.setMust(must);
            }
            if (lslAddViewBean != null) {
                lslAddViewBean.setMust(must);
            }
        }
    }

    /**
     * Copies the A-face limits, standard and both switch values into the matching B-face fields,
     * using each A value as both text and value. The switches are written with setContentAndValue
     * rather than setCheckedAndValue; the double-ended branch of the mode dialog then turns the B
     * switches on.
     */
    private void initB() {

        AddViewBean avg1Usl = otherViewMap.get("avg1Usl");
        AddViewBean avg1Lsl = otherViewMap.get("avg1Lsl");
        AddViewBean standard1 = otherViewMap.get("standard1");
        AddViewBean avg1Ck = otherViewMap.get("avg1Ck");
        AddViewBean ovality1Usl = otherViewMap.get("ovality1Usl");
        AddViewBean ovality1Lsl = otherViewMap.get("ovality1Lsl");
        AddViewBean ovality1Ck = otherViewMap.get("ovality1Ck");

        otherViewMap.get("avg2Usl").setContentAndValue(avg1Usl.getValue(), avg1Usl.getValue());
        otherViewMap.get("avg2Lsl").setContentAndValue(avg1Lsl.getValue(), avg1Lsl.getValue());
        otherViewMap.get("standard2").setContentAndValue(standard1.getValue(), standard1.getValue());
        otherViewMap.get("avg2Ck").setContentAndValue(avg1Ck.getValue(), avg1Ck.getValue());
        otherViewMap.get("ovality2Usl").setContentAndValue(ovality1Usl.getValue(), ovality1Usl.getValue());
        otherViewMap.get("ovality2Lsl").setContentAndValue(ovality1Lsl.getValue(), ovality1Lsl.getValue());
        otherViewMap.get("ovality2Ck").setContentAndValue(ovality1Ck.getValue(), ovality1Ck.getValue());

    }

    /**
     * 加载默认的项目配置
     */
    private void loadDefaultProjParams() {

        // All three ids must be set, and the method returns quietly at the first empty one.
        // Picking a process before a measurement item therefore does nothing until the item is
        // also picked.
        String productId = otherViewMap.get("productId").getValue();
        String deviceOrderId = otherViewMap.get("deviceOrderId").getValue();
        String processingParametersId = otherViewMap.get("processingParametersId").getValue();

        if (StringUtils.isEmpty(productId)) {
            return;
        }

        if (StringUtils.isEmpty(deviceOrderId)) {
            return;
        }
        if (StringUtils.isEmpty(processingParametersId)) {
            return;
        }

        // Requests the configuration for this product, process and item. The token goes as a query
        // parameter here, while add sends it in a header.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.spc_spcprojectconfig_queryOrDefault)
                .params("token", token)
                .params("productId", productId)
                .params("deviceOrderId", deviceOrderId)
                .params("processingParametersId", processingParametersId);
        Log.i("loadStore","loadStore: productId=" + productId + ", deviceOrderId=" + deviceOrderId
                + ", processingParametersId=" + processingParametersId);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "加载项目配置: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                // Every response code goes through ViewUtil.lagout before the branch. Only code 0
                // fills the form; any other code shows the server's msg and leaves the fields
                // unchanged.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The info field is passed on as a string and read key by key in
                    // initProjParams.
                    String info = jsonObject.getString("info");
                    initProjParams(info);
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });

    }

    /**
     * 初始化默认的项目配置
     */
    private void initProjParams(String info) {

        // Overwrites every parameter, mode, A, B and AB field from info, using each value as both
        // text and value, then applies that mode's visibility. It does not call initB and does not
        // touch the selection rows.
        String toleranceMul = JsonUtils.getDataFromJson(info, "toleranceMul");
        String samplesNum = JsonUtils.getDataFromJson(info, "samplesNum");
        String timesDelay = JsonUtils.getDataFromJson(info, "timesDelay");

        otherViewMap.get("toleranceMul").setContentAndValue(toleranceMul, toleranceMul);
        otherViewMap.get("samplesNum").setContentAndValue(samplesNum, samplesNum);
        otherViewMap.get("timesDelay").setContentAndValue(timesDelay, timesDelay);

        String detectMode = JsonUtils.getDataFromJson(info, "detectMode");
        AddViewBean detectModeBean = otherViewMap.get("detectMode");
        // Only "1" and "2" map to a label, and any other mode clears both label and value. Passed
        // to showABVisible, an empty mode hides every row from 15 on, while another unknown value
        // changes no visibility.
        if (detectMode.equals("1")) {
            detectModeBean.setContentAndValue("单端", detectMode);
        } else if(detectMode.equals("2")) {
            detectModeBean.setContentAndValue("双端", detectMode);
        } else {
            detectModeBean.setContentAndValue("", "");
        }
        showABVisible(detectMode);

        String temperatureOffSet = JsonUtils.getDataFromJson(info, "temperatureOffSet");
        otherViewMap.get("temperatureOffSet").setContentAndValue(temperatureOffSet, temperatureOffSet);

        String groupValue = JsonUtils.getDataFromJson(info, "groupValue");
        // An empty group size falls back to "5", the same default initView sets.
        if (StringUtils.isEmpty(groupValue)) {
            groupValue = "5";
        }
        otherViewMap.get("groupValue").setContentAndValue(groupValue, groupValue);

        String avg1Usl = JsonUtils.getDataFromJson(info, "avg1Usl");
        String avg1Lsl = JsonUtils.getDataFromJson(info, "avg1Lsl");
        String standard1 = JsonUtils.getDataFromJson(info, "standard1");
        String avg1Ck = JsonUtils.getDataFromJson(info, "avg1Ck");
        String ovality1Usl = JsonUtils.getDataFromJson(info, "ovality1Usl");
        String ovality1Lsl = JsonUtils.getDataFromJson(info, "ovality1Lsl");
        String ovality1Ck = JsonUtils.getDataFromJson(info, "ovality1Ck");

        otherViewMap.get("avg1Usl").setContentAndValue(avg1Usl, avg1Usl);
        otherViewMap.get("avg1Lsl").setContentAndValue(avg1Lsl, avg1Lsl);
        otherViewMap.get("standard1").setContentAndValue(standard1, standard1);
        // The switch is on only when the stored value is "1", but the raw value is kept. For
        // example, "2" or an empty string gives an off switch that still holds that value.
        otherViewMap.get("avg1Ck").setCheckedAndValue("1".equals(avg1Ck) ? true : false, avg1Ck);
        otherViewMap.get("ovality1Usl").setContentAndValue(ovality1Usl, ovality1Usl);
        otherViewMap.get("ovality1Lsl").setContentAndValue(ovality1Lsl, ovality1Lsl);
        otherViewMap.get("ovality1Ck").setCheckedAndValue("1".equals(ovality1Ck) ? true : false, ovality1Ck);

        String avg2Usl = JsonUtils.getDataFromJson(info, "avg2Usl");
        String avg2Lsl = JsonUtils.getDataFromJson(info, "avg2Lsl");
        String standard2 = JsonUtils.getDataFromJson(info, "standard2");
        String avg2Ck = JsonUtils.getDataFromJson(info, "avg2Ck");
        String ovality2Usl = JsonUtils.getDataFromJson(info, "ovality2Usl");
        String ovality2Lsl = JsonUtils.getDataFromJson(info, "ovality2Lsl");
        String ovality2Ck = JsonUtils.getDataFromJson(info, "ovality2Ck");

        otherViewMap.get("avg2Usl").setContentAndValue(avg2Usl, avg2Usl);
        otherViewMap.get("avg2Lsl").setContentAndValue(avg2Lsl, avg2Lsl);
        otherViewMap.get("standard2").setContentAndValue(standard2, standard2);
        otherViewMap.get("avg2Ck").setCheckedAndValue("1".equals(avg2Ck) ? true : false, avg2Ck);
        otherViewMap.get("ovality2Usl").setContentAndValue(ovality2Usl, ovality2Usl);
        otherViewMap.get("ovality2Lsl").setContentAndValue(ovality2Lsl, ovality2Lsl);
        otherViewMap.get("ovality2Ck").setCheckedAndValue("1".equals(ovality2Ck) ? true : false, ovality2Ck);

        String meanUsl = JsonUtils.getDataFromJson(info, "meanUsl");
        String meanLsl = JsonUtils.getDataFromJson(info, "meanLsl");
        String standardMean = JsonUtils.getDataFromJson(info, "standardMean");
        String meanCk = JsonUtils.getDataFromJson(info, "meanCk");
        String taperUsl = JsonUtils.getDataFromJson(info, "taperUsl");
        String taperLsl = JsonUtils.getDataFromJson(info, "taperLsl");
        String taperCk = JsonUtils.getDataFromJson(info, "taperCk");

        otherViewMap.get("meanUsl").setContentAndValue(meanUsl, meanUsl);
        otherViewMap.get("meanLsl").setContentAndValue(meanLsl, meanLsl);
        otherViewMap.get("standardMean").setContentAndValue(standardMean, standardMean);
        otherViewMap.get("meanCk").setCheckedAndValue("1".equals(meanCk) ? true : false, meanCk);
        otherViewMap.get("taperUsl").setContentAndValue(taperUsl, taperUsl);
        otherViewMap.get("taperLsl").setContentAndValue(taperLsl, taperLsl);
        otherViewMap.get("taperCk").setCheckedAndValue("1".equals(taperCk) ? true : false, taperCk);
    }

    /**
     * Shows or hides rows after the parameter block by list position, then redraws. An empty value
     * hides 15 onward; "1" shows 15 to 22 (the A face) and hides 23 onward; "2" shows 15 onward.
     * Any other value changes no row but still refreshes. With the 40 rows initView builds, "1"
     * leaves the A title and its seven fields visible.
     */
    private void showABVisible(String value) {
        if (StringUtils.isEmpty(value)) {
            for(int i = 0 ; i < list.size() ; i++) {
                if (15 <= i) {
                    list.get(i).setShow(false);
                }
            }
            adapter.refresh();
            return;
        }
        if (value.equals("1")) {

            for(int i = 0 ; i < list.size() ; i++) {
                if (15 <= i && i <= 22) {
                    list.get(i).setShow(true);
                }

                if (23 <= i) {
                    list.get(i).setShow(false);
                }
            }

        } else if (value.equals("2")) {

            for(int i = 0 ; i < list.size() ; i++) {
                if (15 <= i) {
                    list.get(i).setShow(true);
                }
            }
        }
        adapter.refresh();
    }

    /**
     * The temperature offset to send. An empty offset counts as zero, and any value that parses to
     * zero, such as "0.00" or "-0", is sent as "0.0". For example, "" becomes "0.0", while "1.50"
     * is sent unchanged as typed. A value that is no number shows an error and gives null.
     */
    static String temperatureOffset(Context context, AddViewBean addViewBean) {
        String value = addViewBean.getValue();
        try {
            // Double.parseDouble also accepts forms such as "1e3" or "+2". These count as non-zero
            // and are sent exactly as typed.
            return Double.parseDouble(StringUtils.null2Zero(value)) == 0 ? "0.0" : value;
        } catch (NumberFormatException e) {
            ToastUtil.error(context, addViewBean.getTitle() + "格式不正确");
            return null;
        }
    }

    /**
     * Collects every registered field into one map with companyId and posts it as JSON. The
     * required-field checks run inside the loop, so the first empty required field in otherViewMap
     * order shows a toast and returns before anything is sent.
     */
    private void add() {

        Map<String, String> map = new HashMap<>();
        map.put("companyId", companyId);

        // Double-ended mode checks and sends every field. Any other mode value, including an empty
        // one, takes the single-ended path.
        if ("2".equals(otherViewMap.get("detectMode").getValue())) {

            for (AddViewBean addViewBean : otherViewMap.values()) {
                if (StringUtils.isEmpty(addViewBean.getValue()) && addViewBean.isMust()) {
                    ToastUtil.error(MeasureInfAddActivity.this, addViewBean.getTitle() + "不能为空");
                    return;
                }

                // The temperature offset is sent normalized, so "0.00" goes as "0.0". A value that
                // fails to parse ends the whole submit after temperatureOffset shows its toast.
                if ("temperatureOffSet".equals(addViewBean.getKey())) {
                    String value = temperatureOffset(MeasureInfAddActivity.this, addViewBean);
                    if (value == null) {
                        return;
                    }
                    map.put(addViewBean.getKey(), value);
                } else {
                    map.put(addViewBean.getKey(), addViewBean.getValue());
                }
            }

        } else {

            for (AddViewBean addViewBean : otherViewMap.values()) {
                // These 15 keys are the fields from index 23 onward that showABVisible hides
                // outside mode "2". They are neither checked nor sent, so required flags such as
                // avg2Usl's cannot block a single-ended submit. The list must match the rows added
                // after the B-face title.
                if (addViewBean.getKey().equals("avg2Ck") || addViewBean.getKey().equals("avg2Usl")
                        || addViewBean.getKey().equals("avg2Lsl") || addViewBean.getKey().equals("standard2")
                        || addViewBean.getKey().equals("ovality2Ck") || addViewBean.getKey().equals("ovality2Usl")
                        || addViewBean.getKey().equals("ovality2Lsl") || addViewBean.getKey().equals("abAutomaticClearTime")
                        || addViewBean.getKey().equals("meanCk") || addViewBean.getKey().equals("meanUsl")
                        || addViewBean.getKey().equals("meanLsl") || addViewBean.getKey().equals("standardMean")
                        || addViewBean.getKey().equals("taperCk") || addViewBean.getKey().equals("taperUsl")
                        || addViewBean.getKey().equals("taperLsl")) {
                    continue;
                }
                if (StringUtils.isEmpty(addViewBean.getValue()) && addViewBean.isMust()) {
                    ToastUtil.error(MeasureInfAddActivity.this, addViewBean.getTitle() + "不能为空");
                    return;
                }

                if ("temperatureOffSet".equals(addViewBean.getKey())) {
                    String value = temperatureOffset(MeasureInfAddActivity.this, addViewBean);
                    if (value == null) {
                        return;
                    }
                    map.put(addViewBean.getKey(), value);
                } else {
                    map.put(addViewBean.getKey(), addViewBean.getValue());
                }
            }
        }

        // Every value goes as a string, including switch values "1" or "2".
        String postJson = JsonUtils.obj2JsonString(map);
        Log.i("test", "add: " + postJson);

        // The token travels in a header, with a JSON content type.
        OkHttpUtils.post(NewBaseUrl.spcdeviceprojectconfig_save)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(postJson)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "新增测量设备关联测量项目: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // Only code 0 closes the screen. Otherwise the form stays filled, so the
                        // user can correct it after reading msg.
                        if (code == 0) {
                            ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // A tap that TimeUtil.isFastDoubleClick flags is dropped, so a quick double tap
                // does not post the same record twice.
                if (TimeUtil.isFastDoubleClick()) {
                    return;
                }
                add();
                break;
        }
    }
}
