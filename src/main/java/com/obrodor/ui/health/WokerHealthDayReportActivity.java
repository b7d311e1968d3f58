/*
 * Runs a daily employee health report form. It loads today's saved report from the server, fills
 * the form from it, and posts the user's answers back as JSON. Loading starts in
 * onCreateOptionsMenu rather than onCreate, so the edit menu item exists by the time the response
 * reaches initView. Checking a radio button, whether by the user or by initView, runs
 * onRadioCheck, which writes string codes into the status fields that submit later validates and
 * sends. The address and date pickers write the remaining shared fields. A report already saved
 * today makes the form read-only, and the edit menu item unlocks it again.
 */
package com.obrodor.ui.health;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.UserHealthDayReportDto;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 员工健康上报
 */
public class WokerHealthDayReportActivity extends ToolBarActivity {
    /**
     * Free-text remark for health state; onRadioCheck shows it only while the third health option
     * is checked, but submit sends its text whatever is checked.
     */
    @BindView(R.id.et1_status)
    EditText et1Status;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Temperature text, which submit requires only when rbCelsius2 (temperStatus "1") is checked.
     */
    @BindView(R.id.et2_celsius)
    EditText et2Celsius;
    /**
     * Other-work-status text, shown and required only for the fourth work status (reworkStatus
     * "3").
     */
    @BindView(R.id.et2_work_status_remark)
    EditText et2WorkStatusRemark;
    @BindView(R.id.rb_celsius_1)
    RadioButton rbCelsius1;
    @BindView(R.id.rb_celsius_2)
    RadioButton rbCelsius2;
    @BindView(R.id.rb_health_1)
    RadioButton rbHealth1;
    @BindView(R.id.rb_health_2)
    RadioButton rbHealth2;
    @BindView(R.id.rb_health_3)
    RadioButton rbHealth3;
    @BindView(R.id.rb_health_code_1)
    RadioButton rbHealthCode1;
    @BindView(R.id.rb_health_code_2)
    RadioButton rbHealthCode2;
    @BindView(R.id.rb_health_code_3)
    RadioButton rbHealthCode3;
    @BindView(R.id.rb_health_code_4)
    RadioButton rbHealthCode4;
    @BindView(R.id.rb_work_status_1)
    RadioButton rbWorkStatus1;
    @BindView(R.id.rb_work_status_2)
    RadioButton rbWorkStatus2;
    @BindView(R.id.rb_work_status_3)
    RadioButton rbWorkStatus3;
    @BindView(R.id.rb_work_status_4)
    RadioButton rbWorkStatus4;

    @BindView(R.id.rb_back_transport_1)
    RadioButton rbBackTransport1;
    @BindView(R.id.rb_back_transport_2)
    RadioButton rbBackTransport2;
    /**
     * Shows the chosen return dates and opens the date pickers when tapped; it is visible only for
     * work statuses "1" and "2".
     */
    @BindView(R.id.tv3_time)
    TextView tv3Time;
    /**
     * Shows the picked address as "province，city，county", or the literal "请选择" when none is set;
     * submit compares against that literal to decide whether to send detailAddress.
     */
    @BindView(R.id.tv5_add)
    TextView tv5Add;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    /**
     * Must be checked before submit will post; initView checks it for an already-saved report so
     * that an edited resubmission passes this check.
     */
    @BindView(R.id.rb_agree)
    RadioButton rbAgree;
    @BindView(R.id.rb_14_contact_city_yes)
    RadioButton rb14ContactCityYes;
    @BindView(R.id.rb_14_contact_city_no)
    RadioButton rb14ContactCityNo;
    @BindView(R.id.rb_14_contact_patient_yes)
    RadioButton rb14ContactPatientYes;
    @BindView(R.id.rb_14_contact_patient_no)
    RadioButton rb14ContactPatientNo;
    @BindView(R.id.rb_14_lifezone_have_patient_yes)
    RadioButton rb14LifezoneHavePatientYes;
    @BindView(R.id.rb_14_lifezone_have_patient_no)
    RadioButton rb14LifezoneHavePatientNo;
    @BindView(R.id.rb_back_transport_3)
    RadioButton rbBackTransport3;
    @BindView(R.id.iv_banner)
    AppCompatImageView ivBanner;
    /**
     * Edit menu item; it is null until onCreateOptionsMenu runs, which is why getInitData is
     * started only from there.
     */
    private MenuItem menuItem;
    /**
     * The status fields hold string codes, "0" for the first button of each group, "1" for the
     * second, and so on; only onRadioCheck assigns them, and submit rejects the form while any is
     * empty.
     */
    private String healthStatus;
    private String healthCodeStatus;
    private String temperStatus;
    private String reworkStatus;
    /**
     * Address ids and names come either from the loaded report or from the address picker; submit
     * requires only provinceCode.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String countyCode;
    private String countyName;
    /**
     * Dates in "yyyy-MM-dd" form, set by the pickers or the loaded report, and nulled by the
     * work-status handlers that do not use them.
     */
    private String rebackDate;
    private String reworkDate;
    private String rebackWay;
    /**
     * Each holds "1" when its yes button is checked and "0" when its no button is checked.
     */
    private String ans5, ans6, ans7;
    //数据
    private UserHealthDayReportDto dto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_woker_health_day_report);
        // Binding must follow setContentView so that the annotated views can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        initToolBar("员工健康上报");
    }

    /**
     * 请求相关数据
     */
    private void getInitData() {
        // Sends the token as a query parameter; on code 0 it parses the data object into dto and
        // fills the form, otherwise it shows the server's msg.
        OkHttpUtils.get(NewBaseUrl.health_userhealthdayreport_getTodayReportData)
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "加载数据: "+s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code,WokerHealthDayReportActivity.this.getApplicationContext());
                        if (code == 0) {
                            // initView handles a null dto by leaving the form editable with
                            // nothing preselected.
                            dto = JSON.parseObject(jsonObject.getString("data"),UserHealthDayReportDto.class);
                            initView();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Fills the form by checking radio buttons rather than setting fields, so onRadioCheck
        // assigns the codes. For example, a healthStatus of "2" checks rbHealth3, which sets
        // healthStatus to "2" and shows et1Status. A code outside the listed values leaves its
        // group unchecked and its field unset, so submit refuses until the user picks one.
        if (dto != null) {
            if ("0".equals(dto.getHealthStatus())) rbHealth1.setChecked(true);
            else if ("1".equals(dto.getHealthStatus())) rbHealth2.setChecked(true);
            else if ("2".equals(dto.getHealthStatus())) rbHealth3.setChecked(true);
            et1Status.setText(dto.getHealthRemark());
            if ("0".equals(dto.getHealthCodeStatus())) rbHealthCode1.setChecked(true);
            else if ("1".equals(dto.getHealthCodeStatus())) rbHealthCode2.setChecked(true);
            else if ("2".equals(dto.getHealthCodeStatus())) rbHealthCode3.setChecked(true);
            else if ("3".equals(dto.getHealthCodeStatus())) rbHealthCode4.setChecked(true);
            if ("0".equals(dto.getTemperStatus())) rbCelsius1.setChecked(true);
            else if ("1".equals(dto.getTemperStatus())) rbCelsius2.setChecked(true);
            et2Celsius.setText(dto.getTemperature());
            // Dates must be copied before the work-status buttons are checked, because those
            // handlers render or clear them. For example, a reworkStatus of "2" checks
            // rbWorkStatus3, which nulls rebackDate but keeps and displays reworkDate.
            rebackDate = dto.getRebackDate();
            reworkDate = dto.getReworkDate();
            // Checking rbWorkStatus1 also checks rbBackTransport3; the rebackWay block below runs
            // afterwards, so a stored travel mode still wins.
            if ("0".equals(dto.getReworkStatus())) rbWorkStatus1.setChecked(true);
            else if ("1".equals(dto.getReworkStatus())) rbWorkStatus2.setChecked(true);
            else if ("2".equals(dto.getReworkStatus())) rbWorkStatus3.setChecked(true);


            else if ("3".equals(dto.getReworkStatus())) rbWorkStatus4.setChecked(true);
            et2WorkStatusRemark.setText(dto.getReworkRemark());

            if ("0".equals(dto.getRebackWay())) rbBackTransport1.setChecked(true);
            else if ("1".equals(dto.getRebackWay())) rbBackTransport2.setChecked(true);
            else if ("2".equals(dto.getRebackWay())) rbBackTransport3.setChecked(true);

            // Address values are copied straight into the fields because no radio button carries
            // them.
            provinceCode = dto.getProvinceCode();
            provinceName = dto.getProvinceName();
            cityCode = dto.getCityCode();
            cityName = dto.getCityName();
            countyCode = dto.getCountyCode();
            countyName = dto.getCountyName();
            // An empty provinceName puts the placeholder back, which keeps detailAddress out of
            // the next submit.
            if (StringUtils.isEmpty(provinceName)) tv5Add.setText("请选择");
            else tv5Add.setText(provinceName + "，" + cityName + "，" + countyName);

            // A stored "0" checks the no button and "1" checks the yes button, the reverse of the
            // button order used elsewhere.
            if ("0".equals(dto.getAns5())) rb14ContactCityNo.setChecked(true);
            else if ("1".equals(dto.getAns5())) rb14ContactCityYes.setChecked(true);
            if ("0".equals(dto.getAns6())) rb14ContactPatientNo.setChecked(true);
            else if ("1".equals(dto.getAns6())) rb14ContactPatientYes.setChecked(true);
            if ("0".equals(dto.getAns7())) rb14LifezoneHavePatientNo.setChecked(true);
            else if ("1".equals(dto.getAns7())) rb14LifezoneHavePatientYes.setChecked(true);

            //今天是否已提交
            if(dto.isTodayData()){
                ViewUtil.gone(btnSubmit);
                menuItem.setVisible(true);
                setViewEditAble(false);
                rbAgree.setChecked(true);
            }else{
                ViewUtil.visible(btnSubmit);
                menuItem.setVisible(false);
                setViewEditAble(true);
            }
        } else {
            ViewUtil.visible(btnSubmit);
            if (menuItem != null) menuItem.setVisible(false);
            setViewEditAble(true);
        }

    }

    /**
     * 设置界面是否可编辑
     */
    private void setViewEditAble(boolean isEdit) {
        // Locks or unlocks every input. Disabling tv3Time and tv5Add also stops their clicks, so
        // the pickers cannot open on a locked form. The three text fields are handed to
        // ViewUtil.isEdit instead.
        rbHealth1.setEnabled(isEdit);
        rbHealth2.setEnabled(isEdit);
        rbHealth3.setEnabled(isEdit);
        rbHealthCode1.setEnabled(isEdit);
        rbHealthCode2.setEnabled(isEdit);
        rbHealthCode3.setEnabled(isEdit);
        rbHealthCode4.setEnabled(isEdit);
        rbCelsius1.setEnabled(isEdit);
        rbCelsius2.setEnabled(isEdit);
        ViewUtil.isEdit(isEdit,et1Status,et2Celsius,et2WorkStatusRemark);
        rbWorkStatus1.setEnabled(isEdit);
        rbWorkStatus2.setEnabled(isEdit);
        rbWorkStatus3.setEnabled(isEdit);
        rbWorkStatus4.setEnabled(isEdit);
        tv3Time.setEnabled(isEdit);
        rbBackTransport1.setEnabled(isEdit);
        rbBackTransport2.setEnabled(isEdit);
        rbBackTransport3.setEnabled(isEdit);
        tv5Add.setEnabled(isEdit);
        rb14ContactCityNo.setEnabled(isEdit);
        rb14ContactCityYes.setEnabled(isEdit);
        rb14ContactPatientNo.setEnabled(isEdit);
        rb14ContactPatientYes.setEnabled(isEdit);
        rb14LifezoneHavePatientNo.setEnabled(isEdit);
        rb14LifezoneHavePatientYes.setEnabled(isEdit);
        rbAgree.setEnabled(isEdit);
    }

    /**
     * 创建Toolbar菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit item starts hidden; initView or a successful submit decides whether it appears.
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        menuItem =menu.findItem(R.id.menu_edit);
        menuItem.setTitle("修改");
        menuItem.setVisible(false);
        // Tapping edit unlocks the form and brings back the submit button, leaving the current
        // values in place for a resubmission.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == R.id.menu_edit){
                    ViewUtil.visible(btnSubmit);
                    menuItem.setVisible(false);
                    setViewEditAble(true);
                }
                return false;
            }
        });
        // Starting the load here, after menuItem is assigned, is what lets the response callback
        // use menuItem.
        getInitData();
        return true;
    }

    /**
     * 城市选择
     */
    public void onAddress2Picker(final View v) {
        // Reads and parses the bundled city.json on every call; a read or parse failure ends in
        // the generic error toast instead of a picker.
        try {
            ArrayList<Province> data = new ArrayList<>();
            data.addAll(JSON.parseArray(ConvertUtils.toString(getAssets().open("city.json")), Province.class));
            AddressPicker picker = new AddressPicker(this, data);
            picker.setShadowVisible(true);
            picker.setTextSizeAutoFit(false);
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    provinceCode = province.getAreaId();
                    provinceName = province.getAreaName();
                    cityCode = city.getAreaId();
                    cityName = city.getAreaName();
                    countyCode = county.getAreaId();
                    countyName = county.getAreaName();
                    tv5Add.setText(provinceName + "，" + cityName + "，" + countyName);
                }
            });
            picker.show();
        } catch (Exception e) {
            ToastUtil.error(getApplicationContext(), "错误");
        }
    }

    /**
     * 点击，提交
     */
    @OnClick({R.id.tv5_add, R.id.btn_submit, R.id.tv3_time})
    public void onViewClicked(View view) {
        // Routes the three clickable views; the bound views are disabled while the form is locked,
        // so these clicks occur only while it is editable.
        switch (view.getId()) {
            case R.id.tv5_add:
                onAddress2Picker(tv5Add);
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv3_time:
                // The second work status needs two dates, so it opens a paired picker seeded with
                // the current values. The third needs only the return-to-work date. Any other
                // status opens nothing.
                if (rbWorkStatus2.isChecked()) {
                    PickerUtils.selectTwoDateTime(this, "预计返程日期", "预计返岗日期", false,
                            rebackDate, reworkDate, true, "yyyy-MM-dd",
                            new PickerUtils.OnTwoAfterSelectedListener() {
                                @Override
                                public void afterSelected(String date1, String date2) {
                                    rebackDate = date1;
                                    reworkDate = date2;
                                    // null2Empty keeps an unpicked date from appearing in the
                                    // label as text.
                                    tv3Time.setText("预计返程日期：" + StringUtils.null2Empty(rebackDate) + "，预计返岗日期：" + StringUtils.null2Empty(reworkDate));
                                }
                            });
                } else if (rbWorkStatus3.isChecked()) {
                    PickerUtils.selectDateTime(this, reworkDate, "yyyy-MM-dd",
                            new PickerUtils.OnAfterSelectedListener() {
                                @Override
                                public void afterSelected(String date1) {
                                    reworkDate = date1;
                                    tv3Time.setText("预计返岗日期：" + StringUtils.null2Empty(reworkDate));
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // The text fields are read once here and sent as-is, so an empty remark or temperature
        // goes out as an empty string.
        String et1StatusStr = et1Status.getText().toString();
        String et2CelsiusStr = et2Celsius.getText().toString();
        String et2WorkStatusRemarkStr = et2WorkStatusRemark.getText().toString();
        // Validation runs in a fixed order: required codes first, then the checks that depend on
        // which button is chosen, then the agreement box. Only the first failure is reported. Of
        // the address fields, only provinceCode is required.
        if (StringUtils.isEmpty(healthStatus) || StringUtils.isEmpty(healthCodeStatus)
                || StringUtils.isEmpty(temperStatus) || StringUtils.isEmpty(reworkStatus)
                || StringUtils.isEmpty(rebackWay) || StringUtils.isEmpty(provinceCode)
                || StringUtils.isEmpty(ans5) || StringUtils.isEmpty(ans6)
                || StringUtils.isEmpty(ans7)) {
            ToastUtil.error(this, "标红星的为必选或必填项");
        } else {
            if (rbCelsius2.isChecked() && StringUtils.isEmpty(et2CelsiusStr)) {
                ToastUtil.error(this, "请输入体温");
            } else if (rbWorkStatus2.isChecked() && (StringUtils.isEmpty(rebackDate) || StringUtils.isEmpty(reworkDate))) {
                ToastUtil.error(this, "请选择预计返程日期和预计返岗日期");
            } else if (rbWorkStatus3.isChecked() && StringUtils.isEmpty(reworkDate)) {
                ToastUtil.error(this, "请选择预计返岗日期");
            } else if (rbWorkStatus4.isChecked() && StringUtils.isEmpty(et2WorkStatusRemarkStr)) {
                ToastUtil.error(this, "请输入其他工作状态");
            } else if(!rbAgree.isChecked()){
                ToastUtil.error(this,"请确认后才能提交");
            } else {
                // Keys match the fields the load response is read from, except detailAddress,
                // which is added only when an address label is shown.
                Map<String, Object> map = new HashMap<>();
                map.put("provinceCode", provinceCode);
                map.put("provinceName", provinceName);
                map.put("cityCode", cityCode);
                map.put("cityName", cityName);
                map.put("countyCode", countyCode);
                map.put("countyName", countyName);
                map.put("reworkStatus", reworkStatus);
                map.put("reworkRemark", et2WorkStatusRemarkStr);
                map.put("rebackDate", rebackDate);
                map.put("reworkDate", reworkDate);
                map.put("rebackWay", rebackWay);
                map.put("healthStatus", healthStatus);
                map.put("healthCodeStatus", healthCodeStatus);
                map.put("healthRemark", et1StatusStr);
                map.put("temperStatus", temperStatus);
                map.put("temperature", et2CelsiusStr);
                map.put("ans5", ans5);
                map.put("ans6", ans6);
                map.put("ans7", ans7);
                if (!tv5Add.getText().toString().equals("请选择")) {
                    map.put("detailAddress", tv5Add.getText().toString());
                }

                Log.i("test", "update: " + JsonUtils.obj2JsonString(map));
                // This request sends the token as a header and the body as JSON, unlike the load
                // request, which sends the token as a query parameter.
                OkHttpUtils.post(NewBaseUrl.health_userhealthdayreport_trySave)
                        .headers("token", token)
                        .headers("Content-Type", "application/json")
                        .postJson(JsonUtils.obj2JsonString(map))
                        .execute(new AddCallback(this) {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                                Log.i("test", ": " + s);
                                JSONObject jsonObject = JSON.parseObject(s);
                                int code = jsonObject.getInteger("code");
                                ViewUtil.lagout(code,WokerHealthDayReportActivity.this.getApplicationContext());
                                // On success the form is locked the same way initView locks a
                                // report saved today; menuItem is null-checked before it is shown.
                                if (code == 0) {
                                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                                    btnSubmit.setVisibility(View.GONE);
                                    setViewEditAble(false);
                                    if (menuItem != null) menuItem.setVisible(true);
                                } else {
                                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                                }
                            }
                        });
            }
        }
    }

    /**
     * RadioButton选择事件
     */
    @OnCheckedChanged({R.id.rb_celsius_1, R.id.rb_celsius_2, R.id.rb_health_1, R.id.rb_health_2, R.id.rb_health_3,
            R.id.rb_health_code_1, R.id.rb_health_code_2, R.id.rb_health_code_3, R.id.rb_health_code_4,
            R.id.rb_work_status_1, R.id.rb_work_status_2, R.id.rb_work_status_3, R.id.rb_work_status_4,
            R.id.rb_back_transport_1, R.id.rb_back_transport_2, R.id.rb_back_transport_3,
            R.id.rb_14_contact_city_yes, R.id.rb_14_contact_city_no,
            R.id.rb_14_contact_patient_yes, R.id.rb_14_contact_patient_no,
            R.id.rb_14_lifezone_have_patient_yes, R.id.rb_14_lifezone_have_patient_no, 2131297567})
    public void onRadioCheck(CompoundButton radioButton, boolean isChecked) {
        // The listener fires for both checking and unchecking, and every case acts only when
        // isChecked is true. Each field therefore holds the code of the last button checked in its
        // group.
        switch (radioButton.getId()) {
            case R.id.rb_celsius_1://体温状态
                if (isChecked) temperStatus = "0";
                break;
            case R.id.rb_celsius_2:
                if (isChecked) temperStatus = "1";
                break;
            // Only the third health option shows the remark field; the first two hide it without
            // clearing its text.
            case R.id.rb_health_1://健康状态
                if (isChecked) {
                    healthStatus = "0";
                    et1Status.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_health_2:
                if (isChecked) {
                    healthStatus = "1";
                    et1Status.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_health_3:
                if (isChecked) {
                    healthStatus = "2";
                    et1Status.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_health_code_1://健康码状态
                if (isChecked) healthCodeStatus = "0";
                break;
            case R.id.rb_health_code_2:
                if (isChecked) healthCodeStatus = "1";
                break;
            case R.id.rb_health_code_3:
                if (isChecked) healthCodeStatus = "2";
                break;
            case R.id.rb_health_code_4:
                if (isChecked) healthCodeStatus = "3";
                break;
            // The first work status forces the third travel mode (rebackWay "2"), drops both
            // dates, and hides and clears the remark.
            case R.id.rb_work_status_1://复工状态
                if (isChecked) {
                    reworkStatus = "0";
                    rbBackTransport3.setChecked(true);
                    rebackDate = null;
                    reworkDate = null;
                    ViewUtil.gone(tv3Time);
                    ViewUtil.gone(et2WorkStatusRemark);
                    et2WorkStatusRemark.setText(null);
                }
                break;
            // The second work status keeps any dates already held and shows them, with blanks for
            // unset ones.
            case R.id.rb_work_status_2:
                if (isChecked) {
                    reworkStatus = "1";
                    ViewUtil.visible(tv3Time);
                    ViewUtil.gone(et2WorkStatusRemark);
                    et2WorkStatusRemark.setText(null);
                    tv3Time.setText("预计返程日期：" + StringUtils.null2Empty(rebackDate) + "，预计返岗日期：" + StringUtils.null2Empty(reworkDate));
                }
                break;
            // The third work status uses only reworkDate, so rebackDate is nulled to keep it out
            // of the submitted map.
            case R.id.rb_work_status_3:
                if (isChecked) {
                    reworkStatus = "2"; rebackDate = null;
                    ViewUtil.visible(tv3Time);
                    ViewUtil.gone(et2WorkStatusRemark);
                    et2WorkStatusRemark.setText(null);
                    tv3Time.setText("预计返岗日期：" + StringUtils.null2Empty(reworkDate));
                }
                break;
            // The fourth work status drops both dates and shows the remark field; any text already
            // typed there is kept.
            case R.id.rb_work_status_4:
                if (isChecked) {
                    reworkStatus = "3";
                    rebackDate = null; reworkDate = null;
                    ViewUtil.visible(et2WorkStatusRemark);
                    ViewUtil.gone(tv3Time);
                }
                break;
            case R.id.rb_back_transport_1://复工返程交通方式
                if (isChecked) rebackWay = "0";
                break;
            case R.id.rb_back_transport_2:
                if (isChecked) rebackWay = "1";
                break;
            case R.id.rb_back_transport_3:
                if (isChecked) rebackWay = "2";
                break;
            // The yes buttons store "1" and the no buttons store "0", matching the values initView
            // reads back.
            case R.id.rb_14_contact_city_yes:
                if (isChecked) ans5 = "1";
                break;
            case R.id.rb_14_contact_city_no:
                if (isChecked) ans5 = "0";
                break;
            case R.id.rb_14_contact_patient_yes:
                if (isChecked) ans6 = "1";
                break;
            case R.id.rb_14_contact_patient_no:
                if (isChecked) ans6 = "0";
                break;
            case R.id.rb_14_lifezone_have_patient_yes:
                if (isChecked) ans7 = "1";
                break;
            case R.id.rb_14_lifezone_have_patient_no:
                if (isChecked) ans7 = "0";
                break;
        }
    }
}
