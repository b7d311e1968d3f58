/*
 * Edits one stored measurement configuration: it reads the record passed in the intent, builds a
 * form of select, edit and switch rows pre-filled from it, and posts the edited values to the
 * update endpoint. Each row is appended to `list` so that TempInfAdapter can render it into `ll`.
 * When a row hands over its views, it registers an AddViewBean under its key in otherViewMap, and
 * from then on that map holds the live content and value that every other method reads and writes.
 * Department and product selections gate and clear the pickers that depend on them. Choosing a
 * process or a measurement item can pull default parameters from the server that overwrite much of
 * the form. The detect mode value, "1" or "2", decides by list position which sections are shown
 * and which keys add() validates and sends.
 */
package com.obrodor.ui.spc;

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
import com.obrodor.JavaBean.SpcDeviceProjectConfigAppVo;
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
 * Screen holding the edit form; the row definitions live in `list` and the current values live in
 * `otherViewMap`.
 */
public class MeasureInfEditActivity extends ToolBarActivity {

    /**
     * Container that TempInfAdapter fills with the row views; it is bound by ButterKnife in
     * onCreate, which must happen before initView builds the adapter on it.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Row definitions in display order. Positions matter: showABVisible switches rows on and off
     * by index, so with 7 select rows, 1 title and 7 parameter rows ahead of them, index 15 is the
     * first section title it toggles.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Maps each row key to its AddViewBean. Insertion order is kept, so add() walks and validates
     * rows in the order getViews registered them, and reports the first missing required field in
     * that order.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    /**
     * Created at the end of initView; showABVisible calls refresh() on it, so visibility must not
     * be changed before it exists.
     */
    private TempInfAdapter adapter;
    /**
     * The record being edited, used for the initial row values and for the id sent on submit.
     */
    private SpcDeviceProjectConfigAppVo bean;
    /**
     * Fixed options for the detect mode picker; their values "1" and "2" are the ones
     * showABVisible, initB's trigger and add() compare against.
     */
    List<SelectItemDialogBean> listCheck = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_2);
        ButterKnife.bind(this);
        // Pans the window so the focused input stays visible above the soft keyboard, instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initToolBar("测量信息修改");
        // Runs after bind so that `ll` is set when initView builds the adapter.
        initView();
    }

    private void initView() {
        // There is no null check here: the caller must pass a "bean" extra whose device and main
        // sub-objects are present, since their getters are called directly below. Nested entities
        // are read through JsonUtils.get paths instead.
        bean = (SpcDeviceProjectConfigAppVo) getIntent().getSerializableExtra("bean");
        // Display text and stored value for each detect mode option.
        listCheck.add(new SelectItemDialogBean("单端", "1"));
        listCheck.add(new SelectItemDialogBean("双端", "2"));
        // Each select row gets its key, title, required flag, data source, and initial shown text
        // and id. The order of these calls fixes each row's index in `list`.
        this.initSelectView("departmentId", "量具部门", true, NetworkEnum.DEP_TREE, bean.getSpcDeviceAppVo().getDepartmentName(), StringUtils.null2Null(bean.getSpcDeviceAppVo().getDepartmentId()));
        this.initSelectView("deviceId", "量具名称", true, NetworkEnum.SPCDEVICEPROJECTCONFIG_DEVICESELECTVO, bean.getSpcDeviceAppVo().getName(), StringUtils.null2Null(bean.getSpcDeviceAppVo().getId()));
        this.initSelectView("productId", "品名", true, NetworkEnum.PRODUCT, JsonUtils.get(bean, "productEntity.productName"), JsonUtils.get(bean, "productEntity.id"));
        this.initSelectView("deviceOrderId", "工序名称", true, NetworkEnum.ORDERACTIONORDER, bean.getMainVo().getDeviceOrderIdShow(), StringUtils.null2Null(bean.getMainVo().getDeviceOrderId()));
        // Production line and company device are optional (must is false), but their pickers still
        // need a department first.
        this.initSelectView("beltlineId", "产线名称", false, NetworkEnum.COMPANY_BELTLINE_QUERYBYDEPARTMENTIDSORTWITHBELTLINEID, JsonUtils.get(bean, "mainVo.beltlineEntity.beltlineName"), JsonUtils.get(bean, "mainVo.beltlineEntity.id"));
        this.initSelectView("companyDeviceId", "设备名称", false, NetworkEnum.COMPANY_DEVICE_QUERYBYDEPARTMENTIDSORTWITHBELTLINEID, JsonUtils.get(bean, "mainVo.deviceEntity.deviceName"), JsonUtils.get(bean, "mainVo.deviceEntity.id"));
        this.initSelectView("processingParametersId", "测量项目名称", true, NetworkEnum.ORDERACTIONORDER2, bean.getMainVo().getProjectName(), StringUtils.null2Null(bean.getMainVo().getProcessingParametersId()));
        // Section titles take a slot in `list` too, so adding or removing any row before the last
        // title shifts the indices showABVisible depends on.
        list.add(new TemplateInfBean(AddViewUtils.getTitleView(MeasureInfEditActivity.this, "参数设置"), true));
        // Numeric edit rows accept signed decimals. The initial string is used as both shown text
        // and value; see initEditView.
        this.initEditView("toleranceMul", "公差倍数", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getToleranceMul(), null);
        this.initEditView("samplesNum", "采样数量", true, InputType.TYPE_CLASS_NUMBER, bean.getMainVo().getSamplesNum(), null);
        this.initEditView("timesDelay", "初始延时(ms)", true, InputType.TYPE_CLASS_NUMBER, bean.getMainVo().getTimesDelay(), null);
        // No network source is given for detect mode, because its options come from the local
        // listCheck.
        this.initSelectView("detectMode", "测量模式", true, null, bean.getMainVo().getDetectModeShow(), StringUtils.null2Null(bean.getMainVo().getDetectMode()));
        this.initSelectView("inspectionMode", "检测模式", true, NetworkEnum.SPCDEVICEDETECTMODECONFIG, bean.getMainVo().getInspectionModeShow(), StringUtils.null2Null(bean.getMainVo().getInspectionMode()));
        this.initEditView("temperatureOffSet", "温度补偿(um)", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getTemperatureOffSet(), null);
        this.initEditView("groupValue", "组容", true, InputType.TYPE_CLASS_NUMBER, StringUtils.null2Null(bean.getMainVo().getGroupValue()), null);

        // This title lands at index 15. It starts the A section (indices 15–22), which is shown
        // for either detect mode.
        list.add(new TemplateInfBean(AddViewUtils.getTitleView(MeasureInfEditActivity.this, "A面均值及变量"), true));
        // Switch rows store "1" or "2". Toggling a switch also sets whether its matching upper and
        // lower limit rows are required.
        this.initSwitchView("avg1Ck", "A面均值是否判断", StringUtils.null2Null(bean.getMainVo().getAvg1Ck()));
        this.initEditView("avg1Usl", "A面均值公差上限", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getAvg1Usl(), "um");
        this.initEditView("avg1Lsl", "A面均值公差下限", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getAvg1Lsl(), "um");
        this.initEditView("standard1", "A面规格标准值", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getStandard1(), "um");
        this.initSwitchView("ovality1Ck", "A面变量是否判断", StringUtils.null2Null(bean.getMainVo().getOvality1Ck()));
        this.initEditView("ovality1Usl", "A面变量公差上限", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getOvality1Usl(), "um");
        this.initEditView("ovality1Lsl", "A面变量公差下限", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getOvality1Lsl(), "um");

        // This title lands at index 23. The B section runs from here through abAutomaticClearTime
        // at index 31, and is shown only in mode "2".
        list.add(new TemplateInfBean(AddViewUtils.getTitleView(MeasureInfEditActivity.this, "B面均值及变量"), true));
        this.initSwitchView("avg2Ck", "B面均值是否判断", StringUtils.null2Null(bean.getMainVo().getAvg2Ck()));
        this.initEditView("avg2Usl", "B面均值公差上限", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getAvg2Usl(), "um");
        this.initEditView("avg2Lsl", "B面均值公差下限", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getAvg2Lsl(), "um");
        this.initEditView("standard2", "B面规格标准值", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getStandard2(), "um");
        this.initSwitchView("ovality2Ck", "B面变量是否判断", StringUtils.null2Null(bean.getMainVo().getOvality2Ck()));
        this.initEditView("ovality2Usl", "B面变量公差上限", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getOvality2Usl(), "um");
        this.initEditView("ovality2Lsl", "B面变量公差下限", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getOvality2Lsl(), "um");
        this.initEditView("abAutomaticClearTime", "自动清除时长(分钟)", false, InputType.TYPE_CLASS_NUMBER, StringUtils.null2Null(bean.getMainVo().getAbAutomaticClearTime()), null);

        // This title lands at index 32. The AB section runs to taperLsl at index 39, the last row,
        // and is shown only in mode "2".
        list.add(new TemplateInfBean(AddViewUtils.getTitleView(MeasureInfEditActivity.this, "AB面均值及变量"), true));
        this.initSwitchView("meanCk", "AB均值是否判断", StringUtils.null2Null(bean.getMainVo().getMeanCk()));
        this.initEditView("meanUsl", "AB均值公差上限", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getMeanUsl(), "um");
        this.initEditView("meanLsl", "AB均值公差下限", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getMeanLsl(), "um");
        this.initEditView("standardMean", "AB均值规格标准值", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getStandardMean(), "um");
        this.initSwitchView("taperCk", "AB面变量是否判断", StringUtils.null2Null(bean.getMainVo().getTaperCk()));
        this.initEditView("taperUsl", "AB均变量公差上限", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getTaperUsl(), "um");
        this.initEditView("taperLsl", "AB均变量公差下限", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED, bean.getMainVo().getTaperLsl(), "um");
        // Built only once `list` is complete, so the adapter sees every row.
        adapter = new TempInfAdapter(list, MeasureInfEditActivity.this, ll, true);

        // Sets the initial section visibility from the stored detect mode; an empty mode hides
        // everything from index 15 on.
        this.showABVisible(bean.getMainVo().getDetectMode());
    }


    /**
     * Appends one select row. Clicks dispatch on vkey to the right picker, and each picker writes
     * the chosen text and id back into this row's AddViewBean. The dependent keys for a vkey are
     * cleared both on a new pick and on clearContent.
     */
    private void initSelectView(final String vkey, String title, boolean must, final NetworkEnum networkEnum, final String initContent, final String initValue) {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(MeasureInfEditActivity.this, title, must, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                // Looked up at click time, so every callback below writes into the entry that is
                // registered for this key at that moment.
                AddViewBean addViewBean = otherViewMap.get(vkey);
                switch (vkey) {
                    case "departmentId":
                        // Department comes from a tree dialog. A new pick clears the gauge and
                        // company device, because both were chosen under the old department.
                        SelectItemDialogUtils.showTreeDialog(MeasureInfEditActivity.this, networkEnum, mCompanyId, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                                otherViewMap.get("deviceId").clearContentAndValue();
                                otherViewMap.get("companyDeviceId").clearContentAndValue();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    case "deviceId":
                        // The gauge list is filtered by department. Without one, the user gets a
                        // toast and no request is made.
                        String departmentVal = otherViewMap.get("departmentId").getValue();
                        if (StringUtils.isEmpty(departmentVal)) {
                            ToastUtil.makeText(MeasureInfEditActivity.this, "请先选择部门");
                            return;
                        }
                        Map<String, String> parseKeyValues = new HashMap<>();
                        parseKeyValues.put("departmentId", departmentVal);
                        // Loads the raw list and builds the dialog items here, rather than using a
                        // search dialog, so that each entry's enabled flag can be set.
                        SelectItemDialogUtils.loadList(MeasureInfEditActivity.this, networkEnum, mCompanyId, parseKeyValues, new SelectItemDialogUtils.OnLoadDataListener() {
                            @Override
                            public void afterDataLoad(JSONArray dataJsonArray) {
                                List<SelectItemDialogBean> list = new ArrayList<>();
                                for (int i = 0; i < dataJsonArray.size(); i++) {
                                    JSONObject jsonObject = dataJsonArray.getJSONObject(i);
                                    String name = jsonObject.getString("name");
                                    String id = jsonObject.getString("id");
                                    // An entry is enabled only when its "enable" field equals 1.
                                    // Any other number yields a disabled item.
                                    boolean enable = jsonObject.getInteger("enable") == 1;
                                    list.add(new SelectItemDialogBean(name, id, enable));
                                }
                                SelectItemDialogUtils.showSingleSelectItemDialog(MeasureInfEditActivity.this, "量具",
                                        list,
                                        new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                            @Override
                                            public void afterItemSelect(String content, String value) {
                                                addViewBean.setContentAndValue(content, value);
                                            }

                                            @Override
                                            public void afterItemSelectJson(List<String> list) {

                                            }
                                        });
                            }
                        });
                        break;
                    case "productId":
                        // A new product clears the process and the measurement item, because both
                        // were looked up by product id.
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(MeasureInfEditActivity.this, networkEnum, mCompanyId, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                                otherViewMap.get("processingParametersId").clearContentAndValue();
                                otherViewMap.get("deviceOrderId").clearContentAndValue();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    case "deviceOrderId":
                        // Processes are listed per product, so a product must be chosen first.
                        String productId = otherViewMap.get("productId").getValue();
                        if (StringUtils.isEmpty(productId)) {
                            ToastUtil.makeText(MeasureInfEditActivity.this, "请先选择品名");
                            return;
                        }
                        Map<String, String> parseKeyValues2 = new HashMap<>();
                        parseKeyValues2.put("id", productId);
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(MeasureInfEditActivity.this, "order", networkEnum, mCompanyId, parseKeyValues2, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                                // Tries to load defaults after the process is picked. The load
                                // only runs once product, process and measurement item all have
                                // values.
                                loadDefaultProjParams();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    case "beltlineId":
                        // Production lines are filtered by department. The currently chosen
                        // process id is sent even when it is empty.
                        String departmentId2 = otherViewMap.get("departmentId").getValue();
                        if (StringUtils.isEmpty(departmentId2)) {
                            ToastUtil.makeText(MeasureInfEditActivity.this, "请先选择部门");
                            return;
                        }
                        Map<String, String> parseKeyValues3 = new HashMap<>();
                        parseKeyValues3.put("departmentId", departmentId2);
                        parseKeyValues3.put("subDepartment", "false");
                        parseKeyValues3.put("orderId", otherViewMap.get("deviceOrderId").getValue());
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(MeasureInfEditActivity.this, "list", networkEnum, mCompanyId, parseKeyValues3, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    case "companyDeviceId":
                        // Company devices are filtered by department and, where chosen, by
                        // production line and process. Empty values are sent as they are.
                        String departmentId3 = otherViewMap.get("departmentId").getValue();
                        if (StringUtils.isEmpty(departmentId3)) {
                            ToastUtil.makeText(MeasureInfEditActivity.this, "请先选择部门");
                            return;
                        }
                        Map<String, String> parseKeyValues4 = new HashMap<>();
                        parseKeyValues4.put("departmentId", departmentId3);
                        parseKeyValues4.put("subDepartment", "false");
                        parseKeyValues4.put("beltlineId", otherViewMap.get("beltlineId").getValue());
                        parseKeyValues4.put("deviceOrderId", otherViewMap.get("deviceOrderId").getValue());
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(MeasureInfEditActivity.this, "list", networkEnum, mCompanyId, parseKeyValues4, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    case "processingParametersId":
                        // Measurement items are listed per product, like processes.
                        String productId2 = otherViewMap.get("productId").getValue();
                        if (StringUtils.isEmpty(productId2)) {
                            ToastUtil.makeText(MeasureInfEditActivity.this, "请先选择品名");
                            return;
                        }
                        Map<String, String> parseKeyValues5 = new HashMap<>();
                        parseKeyValues5.put("id", productId2);
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(MeasureInfEditActivity.this, "param", networkEnum, mCompanyId, parseKeyValues5, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                                // Either the process pick or the measurement item pick can
                                // complete the triple of ids that loadDefaultProjParams needs.
                                loadDefaultProjParams();
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    case "detectMode":
                        SelectItemDialogUtils.showSingleSelectItemDialog(MeasureInfEditActivity.this, "选择测量模式",
                                listCheck,
                                new SelectItemDialogUtils.OnDialogItemSelectedListener() {

                                    @Override
                                    public void afterItemSelect(String content, String value) {
                                        // The old mode must be read before the new one overwrites
                                        // it, so that the change from "1" to "2" can be detected.
                                        // For example, if the old mode is "1" and the user picks
                                        // "2", initB copies the A values into B, and then
                                        // showABVisible("2") shows every row from index 15 on.
                                        // Going from "2" to "1" copies nothing and hides indices
                                        // 23 and up.
                                        String detectModeOld = otherViewMap.get("detectMode").getValue();
                                        addViewBean.setContentAndValue(content, value);
                                        if ("1".equals(detectModeOld) && value.equals("2")) {
                                            initB();
                                        }
                                        showABVisible(value);
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> list) {

                                    }
                                });
                        break;
                    case "inspectionMode":
                        // Only detect mode configurations with enableVal 1 are offered.
                        Map<String, String> parseKeyValues6 = new HashMap<>();
                        parseKeyValues6.put("enableVal", "1");
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(MeasureInfEditActivity.this, networkEnum, mCompanyId, parseKeyValues6, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    case "groupValue":
                        // Requests up to 1000 coefficient entries in one page. The dialog uses
                        // each entry's groupValue field as both label and value.
                        GetRequest getRequestGroup = OkHttpUtils.get(NewBaseUrl.spccoefficient_list)
                                .params("token", token)
                                .params("page", "1")
                                .params("limit", "1000");
                        SelectItemDialogUtils.showSingleSelectItemDialog(MeasureInfEditActivity.this, "选择组容", getRequestGroup, "groupValue",
                                "groupValue",
                                new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String content, String value) {
                                        addViewBean.setContentAndValue(content, value);
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> list) {

                                    }
                                });
                        break;
                }
            }

            @Override
            public void clearContent() {
                // Clearing a row clears the rows that depend on it in the same way a new pick
                // does. Clearing the department does not clear the production line.
                otherViewMap.get(vkey).clearContentAndValue();
                if (vkey.equals("departmentId")) {
                    otherViewMap.get("deviceId").clearContentAndValue();
                    otherViewMap.get("companyDeviceId").clearContentAndValue();
                } else if (vkey.equals("productId")) {
                    otherViewMap.get("processingParametersId").clearContentAndValue();
                    otherViewMap.get("deviceOrderId").clearContentAndValue();
                } else if (vkey.equals("detectMode")) {
                    // With no mode, every row from index 15 on is hidden.
                    showABVisible(null);
                }
            }

            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView ivArrow) {
                // The map entry for vkey exists only once this callback has run. Until then,
                // otherViewMap.get(vkey) returns null for this row.
                otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, tvContent, ivArrow, must, title));
                AddViewBean addViewBean = otherViewMap.get(vkey);
                addViewBean.setValueEmptySpaceStr(true);
                // The initial shown text and id come from the record being edited.
                addViewBean.setContentAndValue(initContent, initValue);
            }
        }), false));
    }

    /**
     * Appends one text input row. Its value is whatever text is currently typed, and the hint,
     * when given, shows a unit.
     */
    private void initEditView(final String vkey, String title, boolean must, int inputType, final String initValue, final String hint) {
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(MeasureInfEditActivity.this, title, must, inputType, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit is stored as raw text without parsing. On submit, only
                // temperatureOffSet goes through extra checking.
                otherViewMap.get(vkey).setValue(editable.toString());
            }

            @Override
            public void getViews(TextView tvTitle, final ClearEditText cetContent) {
                otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, cetContent, must, title));
                AddViewBean addViewBean = otherViewMap.get(vkey);
                if (StringUtils.isNotEmpty(hint)) {
                    addViewBean.setHint(hint);
                }
                addViewBean.setValueEmptySpaceStr(true);
                // Content and value are both set from the same initial string, so the field shows
                // exactly what will be sent if left unedited.
                addViewBean.setContentAndValue(initValue, initValue);
            }
        }), false));
    }

    /**
     * Appends one switch row whose value is "1" when checked and "2" when unchecked.
     */
    private void initSwitchView(final String vkey, String title, final String value) {
        list.add(new TemplateInfBean(AddViewUtils.getSwitchView(MeasureInfEditActivity.this, title, new AddViewUtils.OnSwitchItemViewListener() {
            @Override
            public void afterCheck(boolean isChecked) {
                otherViewMap.get(vkey).setCheckedAndValue(isChecked, isChecked ? "1" : "2");
                // All six pairs are tried, but only the one whose switch key equals vkey acts. For
                // example, turning ovality1Ck off makes ovality1Usl and ovality1Lsl optional, so
                // add() no longer rejects them when empty.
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
                // The switch starts checked only for "1". The stored value is kept exactly as
                // given, even when it is empty.
                otherViewMap.get(vkey).setCheckedAndValue("1".equals(value), value);
            }
        }), false));
    }


    /**
     * Sets the required flag of the limit rows usl and lsl when vkey is the switch key ck. A limit
     * key with no entry yet is skipped.
     */
    private void setCkMust(String vkey, String ck, String usl, String lsl, boolean isChecked) {
        if (vkey.equals(ck)) {
            AddViewBean uslBean = otherViewMap.get(usl);
            AddViewBean lslBean = otherViewMap.get(lsl);
            if (uslBean != null) {
                uslBean.setMust(isChecked);
            }
            if (lslBean != null) {
                lslBean.setMust(isChecked);
            }
        }
    }

    /**
     * Copies the A side into the B side when the mode changes from "1" to "2": the mean limits,
     * the standard value, the variation limits and both switch states. The AB section is left
     * unchanged.
     */
    private void initB() {
        AddViewBean avg1Usl = otherViewMap.get("avg1Usl");
        AddViewBean avg1Lsl = otherViewMap.get("avg1Lsl");
        AddViewBean standard1 = otherViewMap.get("standard1");
        AddViewBean avg1Ck = otherViewMap.get("avg1Ck");

        AddViewBean ovality1Usl = otherViewMap.get("ovality1Usl");
        AddViewBean ovality1Lsl = otherViewMap.get("ovality1Lsl");
        AddViewBean ovality1Ck = otherViewMap.get("ovality1Ck");

        // The A row's value is used as both shown text and value, so any text that was typed
        // carries over as is.
        otherViewMap.get("avg2Usl").setContentAndValue(avg1Usl.getValue(), avg1Usl.getValue());
        otherViewMap.get("avg2Lsl").setContentAndValue(avg1Lsl.getValue(), avg1Lsl.getValue());
        otherViewMap.get("standard2").setContentAndValue(standard1.getValue(), standard1.getValue());
        // The check flags are copied with setCheckedAndValue, so the Switch state follows the
        // value, and the matching limits' required flags are updated too.
        otherViewMap.get("avg2Ck").setCheckedAndValue("1".equals(avg1Ck.getValue()), avg1Ck.getValue());
        // Passing "avg2Ck" as both the changed key and the switch key makes setCkMust's key match
        // succeed, so the B limits become required exactly when the copied switch value is "1".
        setCkMust("avg2Ck", "avg2Ck", "avg2Usl", "avg2Lsl", "1".equals(avg1Ck.getValue()));

        otherViewMap.get("ovality2Usl").setContentAndValue(ovality1Usl.getValue(), ovality1Usl.getValue());
        otherViewMap.get("ovality2Lsl").setContentAndValue(ovality1Lsl.getValue(), ovality1Lsl.getValue());
        otherViewMap.get("ovality2Ck").setCheckedAndValue("1".equals(ovality1Ck.getValue()), ovality1Ck.getValue());
        setCkMust("ovality2Ck", "ovality2Ck", "ovality2Usl", "ovality2Lsl", "1".equals(ovality1Ck.getValue()));
    }

    /**
     * Fetches the stored or default configuration for the selected product, process and
     * measurement item, then fills the form from it.
     */
    private void loadDefaultProjParams() {
        String productId = otherViewMap.get("productId").getValue();
        String orderId = otherViewMap.get("deviceOrderId").getValue();
        String processingParametersId = otherViewMap.get("processingParametersId").getValue();
        // Returns silently when any of the three ids is empty. Picking the first two of them
        // therefore loads nothing until the third is chosen.
        if (StringUtils.isEmpty(productId)) {
            return;
        }
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        if (StringUtils.isEmpty(processingParametersId)) {
            return;
        }
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.spc_spcprojectconfig_queryOrDefault)
                .params("token", token)
                .params("productId", productId)
                .params("deviceOrderId", orderId)
                .params("processingParametersId", processingParametersId);
        // Logs the three ids that are sent, to trace which configuration was requested.
        Log.i("loadStore", "loadStore: productId=" + productId + ", deviceOrderId=" + orderId
                + ", processingParametersId=" + processingParametersId);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "加载项目配置: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                // Every response code is passed to ViewUtil.lagout before the success check.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    String info = jsonObject.getString("info");
                    // The "info" object is passed on as a raw JSON string. initProjParams reads
                    // each field from it by name.
                    initProjParams(info);
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Overwrites the parameter rows and all three A, B and AB sections with the server values.
     * Only values and switch states are set; the limits' required flags stay as setCkMust last
     * left them.
     */
    private void initProjParams(String info) {
        String toleranceMul = JsonUtils.getDataFromJson(info, "toleranceMul");
        String samplesNum = JsonUtils.getDataFromJson(info, "samplesNum");
        String timesDelay = JsonUtils.getDataFromJson(info, "timesDelay");
        otherViewMap.get("toleranceMul").setContentAndValue(toleranceMul, toleranceMul);
        otherViewMap.get("samplesNum").setContentAndValue(samplesNum, samplesNum);
        otherViewMap.get("timesDelay").setContentAndValue(timesDelay, timesDelay);
        String detectMode = JsonUtils.getDataFromJson(info, "detectMode");
        AddViewBean detectModeBean = otherViewMap.get("detectMode");
        // Maps the mode value to its display label. Any value other than "1" or "2" clears the
        // row.
        if (detectMode.equals("1")) {
            detectModeBean.setContentAndValue("单端", detectMode);
        } else if (detectMode.equals("2")) {
            detectModeBean.setContentAndValue("双端", detectMode);
        } else {
            detectModeBean.setContentAndValue("", "");
        }
        // Visibility follows the loaded mode. For example, a mode of "1" hides indices 23 and up.
        showABVisible(detectMode);

        String temperatureOffSet = JsonUtils.getDataFromJson(info, "temperatureOffSet");
        otherViewMap.get("temperatureOffSet").setContentAndValue(temperatureOffSet, temperatureOffSet);

        String groupValue = JsonUtils.getDataFromJson(info, "groupValue");
        if (StringUtils.isEmpty(groupValue)) {
            // An empty group size falls back to "5".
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
        // Each loaded switch is checked only for "1", and its raw value is kept.
        otherViewMap.get("avg1Ck").setCheckedAndValue("1".equals(avg1Ck), avg1Ck);

        otherViewMap.get("ovality1Usl").setContentAndValue(ovality1Usl, ovality1Usl);
        otherViewMap.get("ovality1Lsl").setContentAndValue(ovality1Lsl, ovality1Lsl);
        otherViewMap.get("ovality1Ck").setCheckedAndValue("1".equals(ovality1Ck), ovality1Ck);

        String avg2Usl = JsonUtils.getDataFromJson(info, "avg2Usl");
        String avg2Lsl = JsonUtils.getDataFromJson(info, "avg2Lsl");
        String standard2 = JsonUtils.getDataFromJson(info, "standard2");
        String avg2Ck = JsonUtils.getDataFromJson(info, "avg2Ck");

        String ovality2Usl = JsonUtils.getDataFromJson(info, "ovality2Usl");
        String ovality2Lsl = JsonUtils.getDataFromJson(info, "ovality2Lsl");
        String ovality2Ck = JsonUtils.getDataFromJson(info, "ovality2Ck");

        // The B values come straight from the server here, unlike initB, which copies them from A.
        otherViewMap.get("avg2Usl").setContentAndValue(avg2Usl, avg2Usl);
        otherViewMap.get("avg2Lsl").setContentAndValue(avg2Lsl, avg2Lsl);
        otherViewMap.get("standard2").setContentAndValue(standard2, standard2);
        otherViewMap.get("avg2Ck").setCheckedAndValue("1".equals(avg2Ck), avg2Ck);

        otherViewMap.get("ovality2Usl").setContentAndValue(ovality2Usl, ovality2Usl);
        otherViewMap.get("ovality2Lsl").setContentAndValue(ovality2Lsl, ovality2Lsl);
        otherViewMap.get("ovality2Ck").setCheckedAndValue("1".equals(ovality2Ck), ovality2Ck);

        String meanUsl = JsonUtils.getDataFromJson(info, "meanUsl");
        String meanLsl = JsonUtils.getDataFromJson(info, "meanLsl");
        String standardMean = JsonUtils.getDataFromJson(info, "standardMean");
        String meanCk = JsonUtils.getDataFromJson(info, "meanCk");

        String taperUsl = JsonUtils.getDataFromJson(info, "taperUsl");
        String taperLsl = JsonUtils.getDataFromJson(info, "taperLsl");
        String taperCk = JsonUtils.getDataFromJson(info, "taperCk");

        // The AB mean and variation rows are loaded the same way, even though they stay hidden
        // unless the mode is "2".
        otherViewMap.get("meanUsl").setContentAndValue(meanUsl, meanUsl);
        otherViewMap.get("meanLsl").setContentAndValue(meanLsl, meanLsl);
        otherViewMap.get("standardMean").setContentAndValue(standardMean, standardMean);
        otherViewMap.get("meanCk").setCheckedAndValue("1".equals(meanCk), meanCk);

        otherViewMap.get("taperUsl").setContentAndValue(taperUsl, taperUsl);
        otherViewMap.get("taperLsl").setContentAndValue(taperLsl, taperLsl);
        otherViewMap.get("taperCk").setCheckedAndValue("1".equals(taperCk), taperCk);
    }


    /**
     * 显示AB模式
     */
    private void showABVisible(String value) {
        // With no mode, every row from index 15 on is hidden. This covers all three measurement
        // sections.
        if (StringUtils.isEmpty(value)) {
            for (int i = 0; i < list.size(); i++) {
                if (i >= 15) {
                    list.get(i).setShow(false);
                }
            }
            adapter.refresh();
            return;
        }
        // In mode "1", the A section (indices 15–22) is shown, and the B and AB sections (23 and
        // up) are hidden.
        if (value.equals("1")) {
            for (int i = 0; i < list.size(); i++) {
                if (i >= 15 && i <= 22) {
                    list.get(i).setShow(true);
                }
                if (i >= 23) {
                    list.get(i).setShow(false);
                }
            }
        } else if (value.equals("2")) {
            // In mode "2", every row from index 15 on is shown.
            for (int i = 0; i < list.size(); i++) {
                if (i >= 15) {
                    list.get(i).setShow(true);
                }
            }
        }
        // For a mode other than "1" or "2", visibility stays as it was, but the adapter still
        // refreshes.
        adapter.refresh();
    }

    /**
     * 提交修改
     */
    private void add() {
        // Collects the payload from every registered row, together with the company id and the
        // edited record's id, then posts it as JSON. Validation stops at the first problem, and
        // nothing is sent then.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", companyId);
        map.put("id", bean.getMainVo().getId());
        // In mode "2", every row is validated and sent, including the B and AB sections.
        if ("2".equals(otherViewMap.get("detectMode").getValue())) {
            for (AddViewBean addViewBean : otherViewMap.values()) {
                // A required row with an empty value stops the submit and shows a toast with that
                // row's title.
                if (StringUtils.isEmpty(addViewBean.getValue()) && addViewBean.isMust()) {
                    ToastUtil.error(MeasureInfEditActivity.this, addViewBean.getTitle() + "不能为空");
                    return;
                }
                if ("temperatureOffSet".equals(addViewBean.getKey())) {
                    // The temperature offset is passed through the add screen's helper. A null
                    // result aborts the submit, and a non-null one is sent in place of the raw
                    // text.
                    String value = MeasureInfAddActivity.temperatureOffset(MeasureInfEditActivity.this, addViewBean);
                    if (value == null) {
                        return;
                    }
                    map.put(addViewBean.getKey(), value);
                } else {
                    map.put(addViewBean.getKey(), addViewBean.getValue());
                }
            }
        } else {
            // For any other mode, including none, the rows hidden in mode "1" are left out of the
            // payload and are not validated.
            for (AddViewBean addViewBean : otherViewMap.values()) {
                // These 15 keys are exactly the value rows at indices 24–39. Adding a row to the B
                // or AB section means adding its key here as well.
                if (addViewBean.getKey().equals("avg2Ck") || addViewBean.getKey().equals("avg2Usl") ||
                        addViewBean.getKey().equals("avg2Lsl") || addViewBean.getKey().equals("standard2") ||
                        addViewBean.getKey().equals("ovality2Ck") || addViewBean.getKey().equals("ovality2Usl") ||
                        addViewBean.getKey().equals("ovality2Lsl") || addViewBean.getKey().equals("abAutomaticClearTime") ||
                        addViewBean.getKey().equals("meanCk") || addViewBean.getKey().equals("meanUsl") ||
                        addViewBean.getKey().equals("meanLsl") || addViewBean.getKey().equals("standardMean") ||
                        addViewBean.getKey().equals("taperCk") || addViewBean.getKey().equals("taperUsl") ||
                        addViewBean.getKey().equals("taperLsl")) {
                    continue;
                }
                if (StringUtils.isEmpty(addViewBean.getValue()) && addViewBean.isMust()) {
                    ToastUtil.error(MeasureInfEditActivity.this, addViewBean.getTitle() + "不能为空");
                    return;
                }
                if ("temperatureOffSet".equals(addViewBean.getKey())) {
                    String value = MeasureInfAddActivity.temperatureOffset(MeasureInfEditActivity.this, addViewBean);
                    if (value == null) {
                        return;
                    }
                    map.put(addViewBean.getKey(), value);
                } else {
                    map.put(addViewBean.getKey(), addViewBean.getValue());
                }
            }
        }
        // The keys of the map become the JSON field names sent to the server.
        String jsons = JsonUtils.obj2JsonString(map);
        Log.i("test", "add: " + jsons);
        // The token goes in a header here, while the GET requests above pass it as a query
        // parameter.
        OkHttpUtils.post(NewBaseUrl.spcdeviceprojectconfig_update)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(jsons)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "修改测量设备关联测量项目: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // On code 0, the server's message is shown and the screen closes. Any
                        // other code leaves the form open with the error message.
                        if (code == 0) {
                            ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Handles clicks on the bound submit button.
     */
    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Drops a click that comes too soon after the previous one, so that one tap cannot
                // send the update twice.
                if (!TimeUtil.isFastDoubleClick()) {
                    MeasureInfEditActivity.this.add();
                }
                break;
        }
    }

}
