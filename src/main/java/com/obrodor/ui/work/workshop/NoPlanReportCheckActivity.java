/*
 * Shows a review screen for one no-plan work report, passed in the launching intent under "bean",
 * and submits the confirmed counts to the server. The screen has seven read-only rows with the
 * reported counts, seven editable confirmation counts prefilled from them, and a remark row. Rows
 * are collected in list and handed to TempInfAdapter along with ll. Each editable row registers an
 * AddViewBean in otherViewMap through its getViews callback, and that map is the state the other
 * methods share. The confirmed completed count is not typed by the user: setCompletedCount sums
 * the other six whenever one of them changes. check validates the map, builds a JSON body, posts
 * it and closes the screen on response code 0.
 */
package com.obrodor.ui.work.workshop;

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
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.DevicehouseReportOrderEntity;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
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

public class NoPlanReportCheckActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Created in initView only after every row is in list. It stays null when no report was
     * passed, but check returns on a null bean before it uses the adapter.
     */
    private TempInfAdapter adapter;
    /**
     * Rows in the order they are added: seven read-only rows, then seven confirmation rows, then
     * the remark row.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Holds only the confirmation rows, keyed by names such as verifyQualifiedCount, and each key
     * is also the JSON key on submit. Insertion order is kept, so check tests required rows in the
     * order their getViews callbacks registered them. It reports the first empty one.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    /**
     * The report under review, read from the intent. When it is null, no rows are built and
     * submitting does nothing.
     */
    private DevicehouseReportOrderEntity bean;
    /**
     * Label prefix chosen in the spinner, trailing space included, that is prepended to the remark
     * on submit. Only the spinner listener changes it from empty.
     */
    private String extraRemark = "";
    private EditText etOrderRemark;//备注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up ll and btn_submit in it.
        // ADJUST_PAN pans the window so a focused count field stays above the keyboard instead of
        // the layout being resized.
        setContentView(R.layout.layout_template_inf_2);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initToolBar("无计划报工审核");
        initView();
    }


    private void initView() {
        bean = (DevicehouseReportOrderEntity) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            return;
        }
        initSelectView("合格数量", true, bean.getQualifiedCount());
        initSelectView("前废数量", true, bean.getBescrappedCount());
        initSelectView("报废数量", true, bean.getScrappedCount());
        initSelectView("料废数量", true, bean.getWasteCount());
        initSelectView("返工数量", true, bean.getRemakeCount());
        initSelectView("回用数量", true, bean.getReuseCount());
        initSelectView("完工数量", true, bean.getCompletedCount());

        // Each confirmation row starts with the reported value. setCompletedCount and check look
        // these key strings up in otherViewMap, so renaming a key must be matched in both places.
        initEditView("verifyQualifiedCount", "确认合格数量", true, InputType.TYPE_CLASS_NUMBER, bean.getQualifiedCount());
        initEditView("verifyBescrappedCount", "确认前废数量", true, InputType.TYPE_CLASS_NUMBER, bean.getBescrappedCount());
        initEditView("verifyScrappedCount", "确认报废数量", true, InputType.TYPE_CLASS_NUMBER, bean.getScrappedCount());
        initEditView("verifyWasteCount", "确认料废数量", true, InputType.TYPE_CLASS_NUMBER, bean.getWasteCount());
        initEditView("verifyRemakeCount", "确认返工数量", true, InputType.TYPE_CLASS_NUMBER, bean.getRemakeCount());
        initEditView("verifyReuseCount", "确认回用数量", true, InputType.TYPE_CLASS_NUMBER, bean.getReuseCount());
        initEditView("verifyCompletedCount", "确认完工数量", true, InputType.TYPE_CLASS_NUMBER, bean.getCompletedCount());

        // The remark row goes last, after all count rows.
        initAddDescView();//备注

        adapter = new TempInfAdapter(list, this, ll, true);
        // Runs once so the completed row shows the sum of the prefilled values. It changes nothing
        // if the rows have not yet registered in otherViewMap.
        setCompletedCount();
    }


    /**
     * Adds a disabled row that shows a reported value. Its AddViewBean only fills and locks the
     * views and is never put in otherViewMap, so these rows are neither validated nor submitted.
     */
    private void initSelectView(String title, final boolean must, final String initValue) {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, true, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void getViews(TextView tvTitle, TextView tvContent, ImageView ivJt) {
                AddViewBean bean = new AddViewBean(null, tvTitle, tvContent, ivJt, must, title);
                bean.setContentAndValue(initValue, initValue);
                bean.disable();
            }

            @Override
            public void clearContent() {

            }

            @Override
            public void selectData() {

            }
        }), false));
    }


    private void initEditView(String vkey, String title, final boolean must, int inputType, final String initValue) {
        final String key = vkey;
        final String desc = title;

        // True only for the qualified-count row. It is passed as the row's flag to
        // TemplateInfBean.
        boolean bno = "verifyQualifiedCount".equals(vkey);
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(this, title, must, inputType, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Reads the row's bean by key, so getViews must already have stored it. Every edit
                // updates the stored value, and edits to the six component counts also recompute
                // the total. The completed row is left out of the switch, so writing its total
                // does not call setCompletedCount again, even if that write fires this callback.
                if (StringUtils.isNotEmpty(key)) {
                    AddViewBean bean = otherViewMap.get(key);
                    bean.setValue(s.toString());
                    switch (bean.getKey()) {
                        case "verifyQualifiedCount":
                        case "verifyBescrappedCount":
                        case "verifyScrappedCount":
                        case "verifyWasteCount":
                        case "verifyRemakeCount":
                        case "verifyReuseCount":
                            setCompletedCount();
                            break;
                    }
                }
            }

            @Override
            public void getViews(TextView tvTitle, ClearEditText etContent) {
                // Registers the row under its key. The completed row is disabled because its value
                // comes only from setCompletedCount.
                otherViewMap.put(key, new AddViewBean(key, tvTitle, etContent, must, desc));
                final AddViewBean bean = otherViewMap.get(key);
                bean.setContentAndValue(initValue, initValue);
                if(bean.getKey().equals("verifyCompletedCount")){
                    bean.disable();
                }
            }
        }), bno));
    }

    private void initAddDescView() {
        View addDescview = LayoutInflater.from(this).inflate(R.layout.item_addview_adddesc, null);
        final Spinner sp_remark_select = addDescview.findViewById(R.id.sp_remark_select);
        etOrderRemark = addDescview.findViewById(R.id.et_order_remark);
        // The label spinner is shown only when companyId equals "93". The stored remark is then
        // split back into label and text: a remark starting with one of the three labels selects
        // that position and drops the label plus one space. For example, "白票 abc" selects 1 and
        // leaves "abc". Without that space, as in "白票abc", the label stays in the text. An
        // unlabelled remark is shown whole, and an empty one selects position 0.
        if (companyId.equals("93")) {
            sp_remark_select.setVisibility(View.VISIBLE);
            sp_remark_select.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(bean.getReportAddDesc())) {
                if (bean.getReportAddDesc().startsWith("蓝票")) {//蓝票
                    sp_remark_select.setSelection(0);
                    etOrderRemark.setText(bean.getReportAddDesc().replaceFirst("蓝票 ", ""));

                } else if (bean.getReportAddDesc().startsWith("白票")) {//白票
                    sp_remark_select.setSelection(1);
                    etOrderRemark.setText(bean.getReportAddDesc().replaceFirst("白票 ", ""));

                } else if (bean.getReportAddDesc().startsWith("其他")) {//其他
                    sp_remark_select.setSelection(2);
                    etOrderRemark.setText(bean.getReportAddDesc().replaceFirst("其他 ", ""));

                } else {
                    etOrderRemark.setText(bean.getReportAddDesc());
                }

            } else {
                sp_remark_select.setSelection(0);//为空，默认蓝票
                etOrderRemark.setText(bean.getReportAddDesc());
            }

        } else {//其他公司隐藏标签
            // Other companies see the stored remark as it is, with no label spinner.
            sp_remark_select.setVisibility(View.GONE);
            etOrderRemark.setText(bean.getReportAddDesc());

        }
        // Positions 0 to 2 map to the same three labels the code above strips, each with its
        // trailing space. A submitted "label text" therefore reads back into the same selection
        // and text.
        sp_remark_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        extraRemark = "蓝票 ";
                        break;
                    case 1:
                        extraRemark = "白票 ";
                        break;
                    case 2:
                        extraRemark = "其他 ";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Added as a plain row that is not in otherViewMap, so check reads its text directly from
        // etOrderRemark.
        list.add(new TemplateInfBean(addDescview, false));
    }

    /**
     * Returns unchanged until all seven confirmation beans are registered. Otherwise each of the
     * six component values is passed through null2Zero, parsed as a long and summed. For example,
     * 90 + 3 + 2 + 1 + 4 + 0 gives "100", written as both content and value of the completed row.
     * Text that is not a whole number makes Long.parseLong throw.
     */
    private void setCompletedCount() {
        AddViewBean verifyQualifiedCountBean = otherViewMap.get("verifyQualifiedCount");
        AddViewBean verifyBescrappedCountBean = otherViewMap.get("verifyBescrappedCount");
        AddViewBean verifyScrappedCountBean = otherViewMap.get("verifyScrappedCount");
        AddViewBean verifyWasteCountBean = otherViewMap.get("verifyWasteCount");
        AddViewBean verifyRemakeCountBean = otherViewMap.get("verifyRemakeCount");
        AddViewBean verifyReuseCountBean = otherViewMap.get("verifyReuseCount");
        AddViewBean verifyCompletedCountBean = otherViewMap.get("verifyCompletedCount");
        if (verifyQualifiedCountBean == null
                || verifyBescrappedCountBean == null
                || verifyScrappedCountBean == null
                || verifyWasteCountBean == null
                || verifyRemakeCountBean == null
                || verifyReuseCountBean == null
                || verifyCompletedCountBean == null) {
            return;
        }
        Long verifyQualifiedCount = Long.parseLong(StringUtils.null2Zero(verifyQualifiedCountBean.getValue()));
        Long verifyBescrappedCount = Long.parseLong(StringUtils.null2Zero(verifyBescrappedCountBean.getValue()));
        Long verifyScrappedCount = Long.parseLong(StringUtils.null2Zero(verifyScrappedCountBean.getValue()));
        Long verifyWasteCount = Long.parseLong(StringUtils.null2Zero(verifyWasteCountBean.getValue()));
        Long verifyRemakeCount = Long.parseLong(StringUtils.null2Zero(verifyRemakeCountBean.getValue()));
        Long verifyReuseCount = Long.parseLong(StringUtils.null2Zero(verifyReuseCountBean.getValue()));


        Long completed = verifyQualifiedCount + verifyBescrappedCount + verifyScrappedCount + verifyWasteCount + verifyRemakeCount + verifyReuseCount;
        String value = StringUtils.null2Zero(completed);
        verifyCompletedCountBean.setContentAndValue(value, value);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        check();
    }

    /**
     * 提交审核
     */
    public void check() {
        // Nothing is sent without a report, or when adapter.isNull() returns true.
        if (bean == null) {
            return;
        }
        if (adapter.isNull()) {
            return;
        }

        // The body starts with the report id and its shift id. Each confirmation row then adds its
        // key and value, verifyCompletedCount included.
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("shiftId", bean.getShiftEntity().getId());
        for (AddViewBean addViewBean : otherViewMap.values()) {
            // An empty required row stops submission with a toast naming its title. An empty
            // optional row is still sent with its empty value.
            if (StringUtils.isEmpty(addViewBean.getValue())) {//非空判断
                if (addViewBean.isMust()) {
                    ToastUtil.error(this, addViewBean.getTitle() + "不能为空");
                    return;
                }
            }
            map.put(addViewBean.getKey(), addViewBean.getValue());
        }
        //输入数量不能全为空或者0
        boolean allNullOrZero = ViewUtil.isAllNullOrZero(getApplicationContext(), "输入数量不能都为空或零",
                otherViewMap.get("verifyQualifiedCount").getEtContent(),
                otherViewMap.get("verifyBescrappedCount").getEtContent(),
                otherViewMap.get("verifyScrappedCount").getEtContent(),
                otherViewMap.get("verifyWasteCount").getEtContent(),
                otherViewMap.get("verifyRemakeCount").getEtContent(),
                otherViewMap.get("verifyReuseCount").getEtContent());
        // Only the six component fields are tested, because the completed field is derived from
        // them.
        if (allNullOrZero) {
            return;
        }
        //确认完工数量和确认合格数量比较
        boolean canNot = ViewUtil.compareString(this, new String[]{"确认完工数量", "确认合格数量"},
                otherViewMap.get("verifyCompletedCount").getEtContent(),
                otherViewMap.get("verifyQualifiedCount").getEtContent());
        // compareString receives the completed field first and the qualified field second, with
        // titles in the same order. A true result stops submission.
        if (canNot) {
            return;
        }

        // The label prefix is prepended here: "蓝票 " plus "abc" sends "蓝票 abc", the form that
        // initAddDescView splits back apart.
        map.put("reportAddDesc", extraRemark + etOrderRemark.getText().toString());
        Log.i("test", "add: " + JsonUtils.obj2JsonString(map));
        // The map is sent as a JSON body, with token as a header.
        PostRequest post = OkHttpUtils.post(NewBaseUrl.devicehouse_noplanreport_v2_appVerify)
                .headers("Content-Type", "application/json").headers("token", token);
        post.postJson(JsonUtils.obj2JsonString(map));
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", getClass().toString() + s);
                JSONObject jsonObject = JSON.parseObject(s);
                // ViewUtil.lagout sees every code before the branch. Only code 0 counts as
                // success: the server's msg is shown and the screen closes. Any other code shows
                // msg as an error and keeps the form open for another try.
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }


}
