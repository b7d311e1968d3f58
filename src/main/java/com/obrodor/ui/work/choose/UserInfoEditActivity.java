/*
 * An activity that edits one user record, passed in the "bean" intent extra, and saves it to the
 * server. initView adds one form row per field to list through initEditView and initSelectView.
 * When a row's views arrive, its getViews callback registers an AddViewBean for that row under a
 * string key in otherViewMap. Later steps read and write rows through that map: the select
 * dialogs, the account-type lock on the mobile row, NFC tag reads that fill the rfid row, and
 * update, which validates the rows and posts them as JSON.
 */
package com.obrodor.ui.work.choose;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.Login.LoginActivity;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.MapKtUtils;
import com.obrodor.Util.PickerUtils;
import com.blankj.utilcode.util.RegexUtils;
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
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class UserInfoEditActivity extends ToolBarActivity {
    /**
     * Form rows in the order they were added; it is handed to TempInfAdapter at the end of
     * initView, so every row must be added before that line.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private SysUserEntity bean;
    /**
     * Maps each row key to its bean, in the order the rows registered their views. update walks
     * this order, so the first empty required row in that order is the one reported.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();

    private List<SelectItemDialogBean> statusList = new ArrayList<>();//状态选择列表
    private List<SelectItemDialogBean> accountTypeList = new ArrayList<>();//账号类型选择列表
    private List<SelectItemDialogBean> educationList = new ArrayList<>();//学历选择列表
    /**
     * Stays null on a device without NFC; onResume and onPause check for this before touching
     * foreground dispatch.
     */
    private NfcAdapter mAdapter;
    /**
     * Relaunches this same activity with FLAG_ACTIVITY_SINGLE_TOP, so a scanned tag is delivered
     * to onNewIntent of the running instance instead of opening a new one.
     */
    private PendingIntent mPendingIntent;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private TempInfAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_2);

        ButterKnife.bind(this);
        // Pans the window rather than resizing it when the keyboard opens, so the form rows keep
        // their layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must be set before the next line, which passes baseEnum.edit() to initToolBar.
        baseEnum = BaseEnum.USER;
        initToolBar(baseEnum.edit());
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Dispatch is on only while the activity is resumed; null filters and tech lists make this
        // activity receive every tag that is scanned.
        if (mAdapter != null)
            mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Android requires foreground dispatch to be switched off before onPause returns, pairing
        // with the enable call in onResume.
        if (mAdapter != null)
            mAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 当前app正在前端界面运行，这个时候有intent发送过来，那么系统就会调用onNewIntent回调方法，将intent传送过来
        // 我们只需要在这里检验这个intent是否是NFC相关的intent，如果是，就调用处理方法

        // 判断intent和卡片包含的数据类型
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) || NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // The tag ID bytes go to hex and then to decimal through the LoginActivity helpers and
            // are shown for confirmation. The listener then writes the same decimal string into
            // the rfid row as both content and value.
            DialogUtils.showDialog(this, "RFID卡读取", "卡号：" + LoginActivity.hex2Decimal(LoginActivity.ByteArrayToHexString(tag.getId())) + "\n提示：刷卡成功是否写入RFID卡号？", (dialog, which) -> {
                AddViewBean viewBean = otherViewMap.get("rfid");
                // The rfid row exists only after its getViews callback has run; a missing entry
                // just skips the write.
                if (viewBean != null) {
                    String rfid = LoginActivity.hex2Decimal(LoginActivity.ByteArrayToHexString(tag.getId()));
                    viewBean.setContentAndValue(rfid, rfid);
                }
            });
        }
    }

    private void initView() {
        mAdapter = NfcAdapter.getDefaultAdapter(this);
        mPendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        // Every init call below reads this entity directly, so the caller must supply it under the
        // "bean" key.
        bean = ((SysUserEntity) getIntent().getSerializableExtra("bean"));

        statusList = ViewUtil.getSelectItemDialogBeanByArray(this, R.array.statusName);
        accountTypeList = ViewUtil.getSelectItemDialogBeanByArray(this, R.array.accountTypeName);
        educationList = ViewUtil.getSelectItemDialogBeanByArray(this, R.array.education);


        // The order of these calls is the order of the rows on screen. The must flag passed here
        // is what update later checks for empty values.
        initEditView("userNum", "人员编号", false, InputType.TYPE_CLASS_TEXT, bean.getUserNum());
        initEditView("username", "用户名", false, InputType.TYPE_CLASS_TEXT, bean.getUsername());//用户名
        initEditView("realName", "真实姓名", true, InputType.TYPE_CLASS_TEXT, bean.getRealName());//真实姓名
        initSelectView("departmentId", "部门信息", true, NetworkEnum.DEP_TREE, bean.getDepartmentName(), bean.getDepartmentId());//部门信息
        initSelectView("appRoleIdList", "角色名称", true, NetworkEnum.ROLE_SELECTBYUSER, bean.getAppRoleIdListName(), bean.getAppRoleIdList());//角色名称
        // Numeric codes such as accountType and status are turned into strings for the row value,
        // and null stays null instead of becoming the text "null".
        initSelectView("accountType", "账号类型", false, null, bean.getAccountTypeName(), bean.getAccountType() == null ? null : String.valueOf(bean.getAccountType()));//账号类型
        initEditView("mobile", "手机号", true, InputType.TYPE_CLASS_NUMBER, bean.getMobile());//手机号
        // Both password rows start with the stored password, so they match and pass update's
        // comparison unless the user edits just one of them.
        initEditView("password", "密码", false, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, bean.getPassword());//密码
        initEditView("confirm_password", "确认密码", false, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, bean.getPassword());//确认密码
        initEditView("email", "邮箱", false, InputType.TYPE_CLASS_TEXT, bean.getEmail());//邮箱
        initEditView("postInformation", "职位信息", false, InputType.TYPE_CLASS_TEXT, bean.getPostInformation());//职位信息
        initEditView("rfid", "RFID卡号", false, InputType.TYPE_CLASS_TEXT, bean.getRfid());//RFID卡号
        initSelectView("status", "状态", true, null, bean.getStatusName(), bean.getStatus() == null ? null : String.valueOf(bean.getStatus()));//状态
        // Date rows keep the same string as both displayed content and value, which is what the
        // date picker is later seeded with.
        initSelectView("birthDateTime", "出生日期", false, null, bean.getBirthDateTime(), bean.getBirthDateTime());//出生日期
        initSelectView("education", "学历", false, null, bean.getEducationName(), StringUtils.null2Null(bean.getEducation()));//学历
        initEditView("workExperienceYear", "工作经验（年）", false, InputType.TYPE_CLASS_NUMBER, StringUtils.null2Null(bean.getWorkExperienceYear()));//工作经验
        initEditView("trainingTime", "培训时长（小时）", false, InputType.TYPE_CLASS_NUMBER, StringUtils.null2Null(bean.getTrainingTime()));//培训时长
        initSelectView("usefulDateTime", "有效期", false, null, bean.getUsefulDateTime(), bean.getUsefulDateTime());//有效期

        // Built last so it receives the complete row list; ll is the container the rows are placed
        // in.
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    /**
     * Adds a tap-to-choose row. getViews registers it, selectData opens the picker that belongs to
     * vkey, and clearContent empties the row. networkEnum is only used by the department and role
     * cases.
     */
    private void initSelectView(final String vkey, final String title, final boolean must, final NetworkEnum networkEnum, final String initContent, final String initValue) {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, must, new AddViewUtils.OnSelectItemViewListener() {

            @Override
            public void getViews(TextView titleView, TextView contentView, ImageView arrowView) {
                // The map entry is created only here, so every otherViewMap.get(vkey) in the
                // callbacks below depends on this having run first.
                otherViewMap.put(vkey, new AddViewBean(vkey, titleView, contentView, arrowView, must, title));
                AddViewBean bean = otherViewMap.get(vkey);
                bean.setValueEmptySpaceStr(true);//选择框value可为空字符串
                bean.setContentAndValue(initContent, initValue);
            }

            @Override
            public void selectData() {
                final AddViewBean addViewBean = otherViewMap.get(vkey);

                // Each key chooses its own picker. Department uses a tree dialog loaded with
                // networkEnum and the company id, roles use a multiple-choice dialog, status,
                // account type and education use the local lists, and the two dates use a date
                // picker. Any other key does nothing.
                switch (vkey) {
                    case "departmentId":
                        SelectItemDialogUtils.showTreeDialog(UserInfoEditActivity.this, networkEnum, mCompanyId, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    case "appRoleIdList":
                        // The row's current value is passed to the dialog together with the
                        // company id, and the dialog's result replaces both content and value.
                        SelectItemDialogUtils.showMultipleSelectItemDialog(UserInfoEditActivity.this, "list", networkEnum, mCompanyId, addViewBean.getValue(), new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });

                        break;
                    case "status":
                        SelectItemDialogUtils.showSingleSelectItemDialog(UserInfoEditActivity.this, title, statusList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {

                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    case "accountType": {
                        SelectItemDialogUtils.showSingleSelectItemDialog(UserInfoEditActivity.this, title, accountTypeList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {

                            @Override
                            public void afterItemSelect(String content, String value) {
                                addViewBean.setContentAndValue(content, value);
                                // Account type values "1" and "2" lock the mobile row and ask the
                                // server for a generated number, with mould code "800" or "400"
                                // respectively. For example, choosing value "2" disables mobile
                                // and calls getTel("400"). Any other value empties mobile and
                                // unlocks it.
                                if (value.equals("1")) {//测试
                                    otherViewMap.get("mobile").disable();
                                    getTel("800");
                                } else if (value.equals("2")) {//大屏账号
                                    otherViewMap.get("mobile").disable();
                                    getTel("400");
                                } else {
                                    otherViewMap.get("mobile").clearContentAndValue();
                                    otherViewMap.get("mobile").enable();
                                }

                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    }
                    case "education": {
                        SelectItemDialogUtils.showSingleSelectItemDialog(UserInfoEditActivity.this, title, educationList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {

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
                    case "birthDateTime":
                    case "usefulDateTime": {
                        // The picker is seeded with the row's current value in "yyyy-MM-dd" form,
                        // and the chosen date is stored as both content and value.
                        PickerUtils.selectDateTime(UserInfoEditActivity.this, addViewBean.getValue(), "yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String date) {
                                addViewBean.setContentAndValue(date, date);
                            }
                        });
                        break;
                    }
                }
            }

            @Override
            public void clearContent() {
                otherViewMap.get(vkey).clearContentAndValue();
                // Clearing the account type also undoes its lock on the mobile row, so the number
                // filled in by getTel does not stay behind read-only.
                if (vkey.equals("accountType")) {//清空账号类型时清空电话
                    otherViewMap.get("mobile").clearContentAndValue();
                    otherViewMap.get("mobile").enable();
                }
            }

        }), false));
    }


    /**
     * 获取创建电话号的回调
     */
    private void getTel(String mouldCode) {
        // Requests a generated number with the session token, configCode "Account", the given
        // mouldCode and the company id. On code 0 the returned "num" becomes the mobile row's
        // content and value; any other code shows the server's "msg".
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.incrementnum_getNum).params("token", token).params("configCode", "Account").params("mouldCode", mouldCode).params("companyId", mCompanyId);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "获取code码: " + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                // Each response code goes to ViewUtil.lagout before the success check.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    String num = object.getString("num");
                    otherViewMap.get("mobile").setContentAndValue(num, num);
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }

    /**
     * 动态添加一个EditText
     *
     * @param inputType
     */
    private void initEditView(final String vkey, final String title, final boolean must, final int inputType, final String initValue) {
        // Adds a free-text row whose value follows typing: each text change copies the whole text
        // into the row's bean.
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(this, title, must, inputType,
                new AddViewUtils.OnEditItemViewListener() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Relies on getViews having registered vkey before the first text change.
                        otherViewMap.get(vkey).setValue(s.toString());
                    }

                    @Override
                    public void getViews(TextView textView, ClearEditText inputEt) {
                        otherViewMap.put(vkey, new AddViewBean(vkey, textView, inputEt, must, title));

                        AddViewBean bean = otherViewMap.get(vkey);
                        bean.setValueEmptySpaceStr(true);//输入框value可为空字符串
                        bean.setContentAndValue(initValue, initValue);
                        // When the mobile row is built, it compares the accountType row's
                        // displayed label, not its value, with the two locked account labels. If
                        // they match, the field is made read-only. This only applies if the
                        // accountType row has already registered.
                        if (vkey.equals("mobile")) {//测试和大屏账号的手机号不能编辑
                            String accountType = MapKtUtils.Companion.getContent(otherViewMap, "accountType");//账号类型
                            if (StringUtils.equals(accountType, "测试", "大屏账号")) {
                                ViewUtil.unedit(inputEt);
                            }
                        }
                    }
                }), false));
    }

    /**
     * 修改操作
     */
    public void update() {
        // The body starts from the ids of the loaded entity; the rows then add their keys on top.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", bean.getUserId());
        map.put("companyId", bean.getCompanyId());
        // Rows are checked in map order. The first empty required row stops the save with a toast
        // naming its title, so nothing is sent.
        for (AddViewBean baseViewBean : otherViewMap.values()) {
            if (StringUtils.isEmpty(baseViewBean.getValue()) && baseViewBean.isMust()) {//必填项不能为空
                ToastUtil.error(this, baseViewBean.getTitle() + "不能为空");
                return;
            }
            // The password is sent only when it is non-empty; the general put below skips this
            // key.
            if (baseViewBean.getKey().equals("password")) {//密码
                if (StringUtils.isNotEmpty(baseViewBean.getValue()))
                    map.put(baseViewBean.getKey(), baseViewBean.getValue());
            }
            // An empty username takes realName's value. Because setValue runs before the put
            // below, the map receives the substituted name.
            if (baseViewBean.getKey().equals("username") && StringUtils.isEmpty(baseViewBean.getValue())) {//用户名为空时直接将用户名换成真实姓名
                baseViewBean.setValue(otherViewMap.get("realName").getValue());
            }
            // An empty expiry date defaults to today plus three years, keeping month and day. A
            // today string of Y-M-D becomes (Y+3)-M-D. This relies on TimeUtil returning three
            // dash-separated parts.
            if (baseViewBean.getKey().equals("usefulDateTime") && StringUtils.isEmpty(baseViewBean.getValue())) { //有效期为空时，默认为从今开始3年后
                String nowYearMonthDay = TimeUtil.getNowYearMonthDay();
                String[] split = nowYearMonthDay.split("-");
                int i = Integer.parseInt(split[0]);
                baseViewBean.setValue((i + 3) + "-" + split[1] + "-" + split[2]);
            }
            if (!baseViewBean.getKey().equals("password"))
                map.put(baseViewBean.getKey(), baseViewBean.getValue());
        }

        // 非普通账号不校验手机号格式
        if (!otherViewMap.get("accountType").getValue().equals("0") && !StringUtils.isEmpty(otherViewMap.get("accountType").getValue()) || RegexUtils.isMobileExact(otherViewMap.get("mobile").getValue())) {
            // Confirmation is compared only when a password was entered; an empty password skips
            // the check.
            if (StringUtils.isNotEmpty(otherViewMap.get("password").getValue())) {
                if (!otherViewMap.get("password").getValue().equals(otherViewMap.get("confirm_password").getValue())) {
                    ToastUtil.error(this, "确认密码与密码不一致");
                    return;
                }
            }

            String email = otherViewMap.get("email").getValue();
            // Email is optional, but a non-empty value must match the email pattern.
            if (StringUtils.isNotEmpty(email)) {
                if (!RegexUtils.isEmail(email)) {
                    ToastUtil.error(this, "错误的邮箱");
                    return;
                }
            }

            // Posts the collected map as JSON with the token header. On code 0 the server's
            // message is shown and the activity finishes; otherwise the form stays open with the
            // error message.
            OkHttpUtils.post(NewBaseUrl.sys_user_appUpdate)
                    .headers("token", token)
                    .headers("Content-Type", "application/json")
                    .postJson(JsonUtils.obj2JsonString(map))
                    .execute(new AddCallback(this) {
                        @Override
                        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
                            Log.i("test", ": " + body);

                            JSONObject object = JSON.parseObject(body);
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
        } else {
            ToastUtil.error(this, "错误的手机号");
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // A second tap in quick succession is ignored, so update cannot send two saves at once.
        if (TimeUtil.isFastDoubleClick()) { // 双击拦截
            return;
        }
        update();
    }
}
