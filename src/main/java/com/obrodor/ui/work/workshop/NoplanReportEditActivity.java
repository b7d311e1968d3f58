/*
 * Loads an existing report record from the intent extra "bean" and lets the user edit it as a
 * form, then saves the changes to the server. initView adds select rows, number rows, a remark
 * block and a photo block to `list` in a fixed order, then hands the list and `ll` to
 * TempInfAdapter. Each select or number row puts an AddViewBean into otherViewMap under its
 * request key from its getViews callback. Dialogs, recalculations and saving all read and write
 * through that shared map. Picking a department clears the fields that depend on it. Picking a
 * production line, shift or time refetches gatherCount, which also overwrites qualifiedCount, and
 * editing any of six counts recomputes completedCount. Saving checks required fields, time order
 * and counts, then posts the map values, remark and photo changes as multipart and finishes on
 * code 0.
 */
package com.obrodor.ui.work.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.DevicehouseReportOrderEntity;
import com.obrodor.JavaBean.ShiftEntity;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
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

/**
 * Screen whose toolbar comes from BaseEnum.NOPLANSUBMIT.edit() and whose save runs through the
 * btn_submit click handler.
 */
public class NoplanReportEditActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Form entries in display order: 0 to 8 are select rows, 9 to 16 number rows, 17 the remark
     * block and 18 the photo block. onActivityResult and edit read index 18 directly, so adding or
     * removing a row before the photo block breaks them.
     */
    List<TemplateInfBean> list = new ArrayList<>();

    private TempInfAdapter adapter;
    Camera camera;


    /**
     * A LinkedHashMap keeps insertion order, so edit() checks required fields in form order and
     * reports the first empty one it reaches. An entry exists only after that row's getViews
     * callback has run, and many methods call get(key) on it without a null check.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    /**
     * Remark text box from the inflated remark layout; on save its text goes after extraRemark in
     * reportAddDesc.
     */
    private EditText etOrderRemark;
    /**
     * Record being edited. initView dereferences it and its nested product, order, production
     * line, user and shift objects with no null checks, and edit() sends its id as "id".
     */
    private DevicehouseReportOrderEntity bean;
    /**
     * Prefix chosen in the remark spinner ("蓝票 ", "白票 " or "其他 "), trailing space included; it
     * stays empty until the spinner listener sets it.
     */
    private String extraRemark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_2);
        ButterKnife.bind(this);
        // Pans the window instead of resizing it when the soft keyboard opens, so the long form
        // keeps its layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // baseEnum is set before initToolBar because the toolbar is built from baseEnum.edit().
        baseEnum = BaseEnum.NOPLANSUBMIT;
        initToolBar(baseEnum.edit());
        initView();
    }



    /**
     * Each row is seeded with the record's current display text and value, so the form opens
     * filled in. The two time rows and the count row pass a null NetworkEnum because they open a
     * picker or are read-only.
     */
    private void initView() {
        // Any extra that is not a DevicehouseReportOrderEntity makes this cast throw before any
        // row is built.
        bean = (DevicehouseReportOrderEntity) getIntent().getSerializableExtra("bean");
        // The submit button is relabelled to "保存" because this screen saves an edit rather than
        // adding a new record.
        btnSubmit.setText("保存");
        //部门名称
        initSelectView("departmentId", "部门名称",
                true, NetworkEnum.DEP_TREE,
                bean.getDepartmentName(),
                String.valueOf(bean.getDepartmentId()));
        //品名
        initSelectView("productId", "品名",
                true, NetworkEnum.PRODUCT,
                bean.getProductEntity().getProductName(),
                String.valueOf(bean.getProductEntity().getId()));
        //工序名称
        initSelectView("compositeOrderIds", "工序名称",
                false, NetworkEnum.ORDER,
                bean.getOperationorderEntity().getOrderName(),
                bean.getOperationorderEntity().getCompositeOrderIds());
        //产线名称
        initSelectView("beltlineId", "产线名称",
                true, NetworkEnum.BELTLINE,
                bean.getBeltlineEntity().getBeltlineName(),
                String.valueOf(bean.getBeltlineEntity().getId()));
        //操作工
        initSelectView("opUserId", "操作工",
                true, NetworkEnum.OPERATOR,
                bean.getOpUser().getRealName(),
                String.valueOf(bean.getOpUser().getUserId()));

        //班次
        initSelectView("shiftId", "班次",
                true, NetworkEnum.SHIFT2,
                bean.getShiftEntity().getShiftAndTime(),
                String.valueOf(bean.getShiftEntity().getId()));
        //开工时间
        initSelectView("startTime", "开工时间",
                true, null,
                bean.getStartTime(),
                bean.getStartTime());
        //完工时间
        initSelectView("endTime", "完工时间",
                true, null,
                bean.getEndTime(),
                bean.getEndTime());
        //采集数量（仅供参考）
        initSelectView("gatherCount", "采集数量（仅供参考）",
                false, null,
                String.valueOf(bean.getGatherCount()),
                String.valueOf(bean.getGatherCount()));

        //合格数量
        initEditView("qualifiedCount", "合格数量",
                true, InputType.TYPE_CLASS_NUMBER,
                bean.getQualifiedCount());

        //前废数量
        initEditView("bescrappedCount", "前废数量",
                true, InputType.TYPE_CLASS_NUMBER,
                bean.getBescrappedCount());
        //报废数量
        initEditView("scrappedCount", "报废数量",
                true, InputType.TYPE_CLASS_NUMBER,
                bean.getScrappedCount());
        //料废数量
        initEditView("wasteCount", "料废数量",
                true, InputType.TYPE_CLASS_NUMBER,
                bean.getWasteCount());
        //返工数量
        initEditView("remakeCount", "返工数量",
                true, InputType.TYPE_CLASS_NUMBER,
                bean.getRemakeCount());
        //回用数量
        initEditView("reuseCount", "回用数量",
                true, InputType.TYPE_CLASS_NUMBER,
                bean.getReuseCount());
        //完工数量
        initEditView("completedCount", "完工数量",
                true, InputType.TYPE_CLASS_NUMBER,
                bean.getCompletedCount());

        //加工次数
        initEditView("operationTimes", "加工次数",
                true, InputType.TYPE_CLASS_NUMBER,
                bean.getOperationTimes());
        //备注
        initAddDescView();
        //图片模块
        list.add(new TemplateInfBean("remark", "产品图片",
                "", null,
                ViewTypeEnum.PHOTO,
                bean.getImages(), this, true, true, false));
        // The adapter is built only after all nineteen entries have been added; edit() calls
        // adapter.isNull() before doing anything else.
        adapter = new TempInfAdapter(list, this, ll, true);

    }

    /**
     * 初始化下拉框
     *
     * @param title
     * @param must
     */
    private void initSelectView(final String vkey, String title, final boolean must,
                                final NetworkEnum networkEnum,
                                final String initContent, final String initValue) {
        // Builds one tap-to-select row. getViews registers and seeds its AddViewBean, selectData
        // opens the dialog or picker for this key, and clearContent empties the row.
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, must, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                // Looked up at tap time, so this is the bean that getViews registered for this
                // row.
                final AddViewBean addViewBean = otherViewMap.get(vkey);
                switch (vkey) {
                    // Operator, production line, shift and both times depend on the department, so
                    // choosing a new department clears them. gatherCount and qualifiedCount keep
                    // their old values.
                    case "departmentId":
                        //部门
                        SelectItemDialogUtils.showTreeDialog(NoplanReportEditActivity.this, networkEnum, mCompanyId,
                                new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String s, String value) {
                                        addViewBean.setContentAndValue(s, value);
                                        // These five keys must already be in the map here, or this
                                        // throws a NullPointerException.
                                        otherViewMap.get("opUserId").clearContentAndValue();//清空操作工
                                        otherViewMap.get("beltlineId").clearContentAndValue();//清空产线
                                        otherViewMap.get("shiftId").clearContentAndValue();//清空班次
                                        otherViewMap.get("startTime").clearContentAndValue();//清空开始时间
                                        otherViewMap.get("endTime").clearContentAndValue();//清空结束时间
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> json) {

                                    }
                                });
                        break;
                    // Product search dialog, filtered on the server by productStatus "1".
                    case "productId":
                        //品名
                        Map<String, String> params = new HashMap<>();
                        params.put("productStatus", "1");
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(NoplanReportEditActivity.this, networkEnum, mCompanyId, params, "输入关键词",
                                new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String s, String value) {
                                        addViewBean.setContentAndValue(s, value);
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> json) {

                                    }
                                });
                        break;
                    // Multi-select dialog. The current value is passed in so the already chosen
                    // orders show as selected, and the result replaces both text and value.
                    case "compositeOrderIds":
                        //工序名称
                        SelectItemDialogUtils.showMultipleSelectItemDialog(NoplanReportEditActivity.this, "list", networkEnum, mCompanyId,
                                addViewBean.getValue(), new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String s, String value) {
                                        addViewBean.setContentAndValue(s, value);
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> json) {

                                    }
                                });
                        break;
                    // The production line list is filtered by department. With no department
                    // value, a toast is shown and the method returns before any dialog opens.
                    case "beltlineId":
                        //产线名称
                        String departmentId = otherViewMap.get("departmentId").getValue();
                        if (StringUtils.isEmpty(departmentId)) {
                            ToastUtil.makeText(NoplanReportEditActivity.this, "请先选择部门");
                            return;
                        }
                        Map<String, String> params2 = new HashMap<>();
                        params2.put("departmentId", departmentId);
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(NoplanReportEditActivity.this, networkEnum, mCompanyId,
                                params2, "输入关键词", new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String s, String value) {
                                        addViewBean.setContentAndValue(s, value);
                                        // The production line is one of the three inputs to the
                                        // collected count, so the count is requested again.
                                        getGather();//重新获取采集数量
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> json) {

                                    }
                                });
                        break;
                    // Same department guard as for the production line. The dialog reads its
                    // entries from the "users" list of the response.
                    case "opUserId":
                        // 操作工
                        String departmentId3 = otherViewMap.get("departmentId").getValue();
                        if (StringUtils.isEmpty(departmentId3)) {
                            ToastUtil.makeText(NoplanReportEditActivity.this, "请先选择部门");
                            return;
                        }
                        Map<String, String> params3 = new HashMap<>();
                        params3.put("departmentId", departmentId3);
                        SelectItemDialogUtils.showSingleSelectItemDialog(NoplanReportEditActivity.this, "users", networkEnum, mCompanyId, params3,
                                new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String s, String value) {
                                        addViewBean.setContentAndValue(s, value);
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> json) {

                                    }
                                });
                        break;
                    // Same department guard. afterItemSelect stores the chosen shift, and
                    // afterItemSelectJson fills in both times from it.
                    case "shiftId":
                        //班次
                        String departmentId2 = otherViewMap.get("departmentId").getValue();
                        if (StringUtils.isEmpty(departmentId2)) {
                            ToastUtil.makeText(NoplanReportEditActivity.this, "请先选择部门");
                            return;
                        }
                        Map<String, String> params1 = new HashMap<>();
                        params1.put("departmentId", departmentId2);
                        SelectItemDialogUtils.showSingleSelectItemDialog(NoplanReportEditActivity.this, networkEnum, mCompanyId, params1,
                                new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String s, String value) {
                                        addViewBean.setContentAndValue(s, value);
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> json) {
                                        // Only the first selected shift is used. Its start and end
                                        // are applied to today's date (the end to the next day when
                                        // it is not later than the start) with seconds added. For
                                        // example, a shift start of "08:00" becomes "<today>
                                        // 08:00:00". The same string is used as both shown text
                                        // and value.
                                        ShiftEntity shiftEntity = JSON.parseObject(json.get(0), ShiftEntity.class);
                                        String date = TimeUtil.getNowYearMonthDay();
                                        // The start time string is built and used as both the
                                        // shown text and the value.
                                        otherViewMap.get("startTime").setContentAndValue(date + " " + shiftEntity.getStartTime() + ":00", date + " " + shiftEntity.getStartTime() + ":00");
                                        String endDate = TimeUtil.getShiftEndDay(date, shiftEntity.getStartTime(), shiftEntity.getEndTime());
                                        otherViewMap.get("endTime").setContentAndValue(endDate + " " + shiftEntity.getEndTime() + ":00", endDate + " " + shiftEntity.getEndTime() + ":00");
                                        // Both times have just changed, so the collected count is
                                        // requested again.
                                        getGather();//重新获取采集数量
                                    }
                                });
                        break;
                    // Both time rows share one picker. It opens at the row's current value, stores
                    // the chosen string as both text and value, and then refreshes the collected
                    // count.
                    case "startTime":
                    case "endTime":
                        //开始时间/结束时间
                        PickerUtils.selectDateTime(NoplanReportEditActivity.this, addViewBean.getValue(), new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String s) {
                                addViewBean.setContentAndValue(s, s);
                                getGather();//重新获取采集数量
                            }
                        });
                        break;
                }

            }

            @Override
            public void clearContent() {
                // Clears through the map, so it acts on whatever bean is registered for this key
                // now.
                otherViewMap.get(vkey).clearContentAndValue();
            }

            @Override
            public void getViews(TextView textView, TextView tvValue, ImageView iv) {
                // Each call registers a new bean that replaces any earlier one for this key, then
                // seeds it with the record's values.
                otherViewMap.put(vkey, new AddViewBean(vkey, textView, tvValue, iv, must, title));
                AddViewBean addViewBean = otherViewMap.get(vkey);
                addViewBean.setContentAndValue(initContent, initValue);
                // gatherCount is disabled so that only getGather can change it.
                if (addViewBean.getKey().equals("gatherCount")) {
                    //禁用采集数量
                    addViewBean.disable();
                }


            }
        }), false));

    }

    /**
     * Builds one number row. Each text change is copied into the bean's value, and changes to the
     * six component counts trigger a recount of the completed count.
     */
    private void initEditView(final String vkey, String title, final boolean must,
                              final int inputType, final String initValue) {

        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(this, title, must, inputType, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                //做计算合计用的
                AddViewBean addViewBean = otherViewMap.get(vkey);
                // The value tracks the raw text, so what edit() sends is exactly what is in the
                // box.
                addViewBean.setValue(editable.toString());
                String key = addViewBean.getKey();
                // Only the six component counts get an index from 0 to 5. completedCount and
                // operationTimes stay at -1, so setting completedCount from setCompletedCount does
                // not start another recount.
                int index = -1;
                switch (key) {
                    case "qualifiedCount":
                        index = 0;
                        break;
                    case "bescrappedCount":
                        index = 1;
                        break;
                    case "scrappedCount":
                        index = 2;
                        break;
                    case "wasteCount":
                        index = 3;
                        break;
                    case "remakeCount":
                        index = 4;
                        break;
                    case "reuseCount":
                        index = 5;
                        break;
                }
                if (index == 0
                        || index == 1
                        || index == 2
                        || index == 3
                        || index == 4
                        || index == 5) {

                    setCompletedCount();
                }
            }

            @Override
            public void getViews(TextView tv, ClearEditText cet) {
                // Seeds the row with the record's value as both text and value.
                otherViewMap.put(vkey, new AddViewBean(vkey, tv, cet, must, title));
                AddViewBean addViewBean = otherViewMap.get(vkey);
                addViewBean.setContentAndValue(initValue, initValue);
                // completedCount is disabled because its value is always derived from the other
                // counts.
                if (addViewBean.getKey().equals("completedCount")) {
                    //初始化禁用完工数量
                    addViewBean.disable();
                }
            }
        }), false));
    }


    /**
     * Builds the remark block. For companyId "93" a spinner for the prefix is shown and the saved
     * remark is split into prefix and text. For example, "白票 abc" selects position 1 and puts
     * "abc" in the box.
     */
    private void initAddDescView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_addview_adddesc, null);

        Spinner sp_remark_select = (Spinner) view.findViewById(R.id.sp_remark_select);
        etOrderRemark = (EditText) view.findViewById(R.id.et_order_remark);
        // companyId is an inherited field and must be non-null here.
        if (companyId.equals("93")) {
            sp_remark_select.setVisibility(View.VISIBLE);

            if (StringUtils.isNotEmpty(bean.getReportAddDesc())) {
                //判断是否是蓝票报工 白票报工
                if (bean.getReportAddDesc().startsWith("蓝票")) {
                    sp_remark_select.setSelection(0);
                    etOrderRemark.setText(bean.getReportAddDesc().replaceFirst("蓝票 ", ""));
                } else if (bean.getReportAddDesc().startsWith("白票")) {
                    sp_remark_select.setSelection(1);
                    etOrderRemark.setText(bean.getReportAddDesc().replaceFirst("白票 ", ""));
                } else if (bean.getReportAddDesc().startsWith("其他")) {
                    sp_remark_select.setSelection(2);
                    etOrderRemark.setText(bean.getReportAddDesc().replaceFirst("其他 ", ""));
                } else {
                    // An unknown prefix leaves the spinner at its default position and keeps the
                    // whole text.
                    etOrderRemark.setText(bean.getReportAddDesc());
                }
            } else {
                // With no saved remark, the first prefix is selected and the box gets the saved
                // value unchanged.
                sp_remark_select.setSelection(0);
                etOrderRemark.setText(bean.getReportAddDesc());
            }
        } else {
            // For other companies the spinner is hidden and the remark is shown unchanged.
            sp_remark_select.setVisibility(View.GONE);
            etOrderRemark.setText(bean.getReportAddDesc());
        }


        // Maps spinner positions 0 to 2 to the prefixes that edit() puts before the remark text.
        // Any other position leaves extraRemark unchanged.
        sp_remark_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //选中了第一项
                        extraRemark = "蓝票 ";
                        break;

                    case 1:
                        //选中了第二项
                        extraRemark = "白票 ";
                        break;

                    case 2:
                        //选中了第三项
                        extraRemark = "其他 ";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Added as a raw view entry at index 17, so it has no AddViewBean and is not checked by
        // the required-field loop.
        list.add(new TemplateInfBean(view, false));

    }

    /**
     * 在各项数量发生改变时
     * 重新计算完工数量
     */
    private void setCompletedCount() {
        // Every lookup is checked for null because rows register one by one while the form is
        // being built. No total is written until all seven rows exist.
        AddViewBean qualifiedCount = otherViewMap.get("qualifiedCount");
        AddViewBean bescrappedCount = otherViewMap.get("bescrappedCount");
        AddViewBean scrappedCount = otherViewMap.get("scrappedCount");
        AddViewBean wasteCount = otherViewMap.get("wasteCount");
        AddViewBean remakeCount = otherViewMap.get("remakeCount");
        AddViewBean reuseCount = otherViewMap.get("reuseCount");
        AddViewBean completedCount = otherViewMap.get("completedCount");

        if (qualifiedCount != null &&
                bescrappedCount != null &&
                scrappedCount != null &&
                wasteCount != null &&
                remakeCount != null &&
                reuseCount != null &&
                completedCount != null) {
            // All six values are parsed as long, so text that Long.parseLong cannot read makes the
            // recount throw.
            long qualified = Long.parseLong(StringUtils.null2Zero(qualifiedCount.getValue()));
            long bescrapped = Long.parseLong(StringUtils.null2Zero(bescrappedCount.getValue()));
            long scrapped = Long.parseLong(StringUtils.null2Zero(scrappedCount.getValue()));
            long waste = Long.parseLong(StringUtils.null2Zero(wasteCount.getValue()));
            long remake = Long.parseLong(StringUtils.null2Zero(remakeCount.getValue()));
            long reuse = Long.parseLong(StringUtils.null2Zero(reuseCount.getValue()));
            // Completed is the sum of the six counts. For example, 90 + 2 + 3 + 1 + 0 + 4 gives
            // 100.
            long total = qualified + bescrapped + scrapped + waste + remake + reuse;
            String totalStr = StringUtils.null2Zero(Long.valueOf(total));
            completedCount.setContentAndValue(totalStr, totalStr);
        }


    }

    //重新获取采集数量
    private void getGather() {
        // All three lookups expect their rows to be registered.
        String beltlineId = otherViewMap.get("beltlineId").getValue();
        String startTime = otherViewMap.get("startTime").getValue();
        String endTime = otherViewMap.get("endTime").getValue();

        // The count needs a production line and both times, so the method returns silently until
        // all three are set.
        if (StringUtils.isEmpty(beltlineId) || StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            return;
        }

        // GET request with the session token and the three values as query parameters.
        OkHttpUtils.get(NewBaseUrl.queryGatherCount)
                .headers("token", token)
                .params("beltlineId", beltlineId)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取采集方法: " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // On code 0 the returned count fills the read-only gatherCount row and
                        // also replaces qualifiedCount. Any other code shows the server's msg.
                        if (code == 0) {
                            String gatherCount = StringUtils.null2Zero(object.getString("gatherCount"));
                            otherViewMap.get("gatherCount").setContentAndValue(gatherCount, gatherCount);
                            //合格数量随之改变
                            otherViewMap.get("qualifiedCount").setContentAndValue(gatherCount, gatherCount);
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results go to the photo block at index 18, which holds the Camera instance for
        // the form.
        camera = list.get(18).getCamera();
        camera.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run in this order: adapter state, required fields, time order, all-zero counts, then
     * the completed versus qualified comparison. The first check that fails stops the save.
     */
    public void edit() {

        if (adapter.isNull()) {
            return;
        }
        // The photo block's Camera supplies the files to upload and the URLs to delete.
        camera = list.get(18).getCamera();
        Map<String, String> params = new HashMap<>();

        // "id" names the record to update; no row key in the map is "id", so the loop below cannot
        // overwrite it.
        params.put("id", String.valueOf(bean.getId()));

        // Empty values of optional rows (compositeOrderIds, gatherCount) are still sent as empty
        // entries. A required count of "0" is not empty and passes.
        for (AddViewBean addViewBean : otherViewMap.values()) {
            if (StringUtils.isEmpty(addViewBean.getValue()) && addViewBean.isMust()) {
                ToastUtil.error(this, addViewBean.getTitle() + "不能为空");
                return;
            } else {
                params.put(addViewBean.getKey(), addViewBean.getValue());
            }
        }

        // Both time values are compared in full. A save whose end time is not after its start time
        // is rejected with a toast.
        if (!TimeUtil.compareTwoTimeFull(otherViewMap.get("startTime").getValue(),
                otherViewMap.get("endTime").getValue())) {
            ToastUtil.error(getApplicationContext(), "完工时间必须晚于开工时间");
            return;
        }

        // Given the six component count boxes and a message. When it returns true, the save stops.
        if (ViewUtil.isAllNullOrZero(getApplicationContext(), "输入数量不能都为空或零",
                otherViewMap.get("qualifiedCount").getEtContent(),
                otherViewMap.get("bescrappedCount").getEtContent(),
                otherViewMap.get("scrappedCount").getEtContent(),
                otherViewMap.get("wasteCount").getEtContent(),
                otherViewMap.get("remakeCount").getEtContent(),
                otherViewMap.get("reuseCount").getEtContent())) {
            return;
        }
        // Compares the completed count box with the qualified count box, using the two labels.
        // When it returns true, the save stops.
        if (ViewUtil.compareString(this,
                new String[]{"完工数量", "合格数量"},
                otherViewMap.get("completedCount").getEtContent(),
                otherViewMap.get("qualifiedCount").getEtContent())) {
            return;
        }


        // The chosen prefix goes before the typed text, for example "白票 " + "abc" gives "白票 abc".
        // initAddDescView splits the same form when the screen reopens.
        params.put("reportAddDesc", extraRemark + etOrderRemark.getText().toString());

        // Multipart POST carrying the token, the URLs of images removed in the Camera and the new
        // image files under "file".
        PostRequest postRequest = OkHttpUtils.post(NewBaseUrl.devicehouse_noplanreport_v2_update)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "multipart/form-data")
                .headers("token", token)
                .params("deleteUrls", ViewUtil.getDeleteUrl(camera))
                .addFileParams("file", ViewUtil.getFiles(camera));
        // Copies the collected form values, the id and reportAddDesc into the request.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            postRequest.params(entry.getKey(), entry.getValue());
        }
        Log.i("test", "add: " + postRequest.getParams().toString());
        postRequest.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // On code 0 the server message is shown and the screen closes. Otherwise the
                // message is shown as an error and the form stays open for correction.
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
     * Bound by ButterKnife to the save button. All saving goes through edit().
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        edit();
    }


}
