/*
 * Builds and submits a form for adding a user record, with each field a row whose AddViewBean is
 * kept in otherViewMap under its request key. initView adds edit and select rows to list, sets the
 * default account type and status, and requests the next staff number from the server. Select rows
 * open a dialog or date picker for their key and write the choice back into the bean. Choosing
 * account type 1 or 2 locks the mobile row and fills it from the server. While the screen is in
 * the foreground, a scanned NFC tag can fill the RFID row, and submit checks the beans and posts
 * them as JSON.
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
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.Login.LoginActivity;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonUtils;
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

public class UserInfoAddActivity extends ToolBarActivity {

    /**
     * Row descriptors, in the order the init methods add them; the rows are passed to
     * TempInfAdapter together with the ll container.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Null when the device has no NFC adapter; the lifecycle methods and initView check for that
     * before using it.
     */
    private NfcAdapter mAdapter;
    private PendingIntent mPendingIntent;
    /**
     * Maps each request key to the bean for its row. Insertion order is kept, so add() checks the
     * fields and reports the first missing required one in the order getViews registered them.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    private TempInfAdapter adapter;
    /**
     * Options for the single-select dialogs, loaded from string arrays in initView and replacing
     * these empty lists.
     */
    private List<SelectItemDialogBean> statusList = new ArrayList<>();     // 状态列表
    private List<SelectItemDialogBean> accountTypeList = new ArrayList<>();     // 账号类型列表
    private List<SelectItemDialogBean> educationList = new ArrayList<>();     // 学历
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_2);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        baseEnum = BaseEnum.USER;
        initToolBar(baseEnum.add());
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Null filters and tech lists send every tag to this activity while it is in front. It
            // must be enabled here and disabled in onPause, because dispatch may only be active
            // while the activity is resumed.
            mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any of the three NFC discovery actions is handled the same way, since only the tag ID is
        // read.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // The card number shown is the tag's ID bytes passed through
            // LoginActivity.ByteArrayToHexString and then hex2Decimal. It is computed again inside
            // the confirm handler, and only confirming writes it to the row.
            DialogUtils.showDialog(this, "RFID卡读取", "卡号：" + LoginActivity.hex2Decimal(LoginActivity.ByteArrayToHexString(tag.getId())) + "\n提示：刷卡成功是否写入RFID卡号？", (dialog, which) -> {
                AddViewBean rfid = otherViewMap.get("rfid");
                // The guard keeps a scan from failing if the rfid row has not registered its bean.
                if (rfid != null) {
                    String num = LoginActivity.hex2Decimal(LoginActivity.ByteArrayToHexString(tag.getId()));
                    rfid.setContentAndValue(num, num);
                }
            });
        }
    }

    private void initView() {
        mAdapter = NfcAdapter.getDefaultAdapter(this);
        // The SINGLE_TOP intent for this same class means a tag is delivered to onNewIntent on
        // this instance instead of starting a new activity.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        statusList = ViewUtil.getSelectItemDialogBeanByArray(this, R.array.statusName);
        accountTypeList = ViewUtil.getSelectItemDialogBeanByArray(this, R.array.accountTypeName);
        educationList = ViewUtil.getSelectItemDialogBeanByArray(this, R.array.education);
        // Each init call adds one row. The boolean marks the field as required for add(), and the
        // input type sets the keyboard for edit rows.
        initEditView("userNum", "人员编号", false, InputType.TYPE_CLASS_TEXT);
        initEditView("username", "用户名", false, InputType.TYPE_CLASS_TEXT);
        initEditView("realName", "真实姓名", true, InputType.TYPE_CLASS_TEXT);
        // Only departmentId and appRoleIdList pass a NetworkEnum, because only their dialogs load
        // options from the server. The other select rows use local arrays or a date picker.
        initSelectView("departmentId", "部门信息", true, NetworkEnum.DEP_TREE_AREA);
        initSelectView("appRoleIdList", "角色名称", true, NetworkEnum.ROLE_SELECTBYUSER);
        initSelectView("accountType", "账号类型", false, null);
        initEditView("mobile", "手机号", true, InputType.TYPE_CLASS_NUMBER);
        initEditView("password", "密码", true, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        initEditView("confirm_password", "确认密码", true, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        initEditView("email", "邮箱", false, InputType.TYPE_CLASS_TEXT);
        initEditView("postInformation", "职位信息", false, InputType.TYPE_CLASS_TEXT);
        initEditView("rfid", "RFID卡号", false, InputType.TYPE_CLASS_TEXT);
        initSelectView("status", "状态", true, null);
        initSelectView("birthDateTime", "出生日期", false, null);
        initSelectView("education", "学历", false, null);
        initEditView("workExperienceYear", "工作经验（年）", false, InputType.TYPE_CLASS_NUMBER);
        initEditView("trainingTime", "培训时长（小时）", false, InputType.TYPE_CLASS_NUMBER);
        initSelectView("usefulDateTime", "有效期", false, null);
        adapter = new TempInfAdapter(list, this, ll, true);
        // This needs the getViews callbacks to have registered the beans by now; otherwise get
        // returns null. The defaults are account type "0" with mobile editable, and status "1".
        otherViewMap.get("accountType").setContentAndValue("正常", "0");
        otherViewMap.get("status").setContentAndValue("正常", "1");
        getNum();
    }

    /**
     * Fetches the next number for configCode "Staff" and puts it into the userNum row as both its
     * shown content and its value. On a nonzero code it shows the server's msg instead.
     */
    public void getNum() {
        OkHttpUtils.get(NewBaseUrl.incrementnum_getNum)
                .params("token", token)
                .params("configCode", "Staff")
                .params("companyId", mCompanyId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, Response response) {
                        Log.i("test", "设备详情: " + result);
                        JSONObject parse = JSON.parseObject(result);
                        int code = parse.getInteger("code");
                        // Every response code is passed to ViewUtil.lagout before the success
                        // check, in all three requests in this class.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            String num = parse.getString("num");
                            otherViewMap.get("userNum").setContentAndValue(num, num);
                        } else {
                            ToastUtil.error(getApplicationContext(), parse.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Adds a tappable select row. The listener's getViews registers the bean, selectData opens the
     * picker for this key, and clearContent empties it. Every select key used in initView has a
     * case in the switch.
     */
    private void initSelectView(String key, String title, boolean must, NetworkEnum networkEnum) {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, must, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                // The bean is fetched at tap time, so the row must have registered through
                // getViews before it can be tapped.
                AddViewBean addViewBean = otherViewMap.get(key);
                switch (key) {
                    case "departmentId":
                        SelectItemDialogUtils.showTreeDialog(UserInfoAddActivity.this, networkEnum, mCompanyId, "请输入部门关键字", new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String result, String id) {
                                addViewBean.setContentAndValue(result, id);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonIds) {

                            }
                        });
                        break;
                    case "status":
                        SelectItemDialogUtils.showSingleSelectItemDialog(UserInfoAddActivity.this, title, statusList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String result, String id) {
                                addViewBean.setContentAndValue(result, id);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonIds) {

                            }
                        });
                        break;
                    case "appRoleIdList":
                        // The current value is passed so the dialog can show the roles already
                        // chosen. The callback replaces both the text and the value with the new
                        // selection.
                        SelectItemDialogUtils.showMultipleSelectItemDialog(UserInfoAddActivity.this, "list", networkEnum, mCompanyId, addViewBean.getValue(), new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String result, String id) {
                                addViewBean.setContentAndValue(result, id);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonIds) {
                            }
                        });
                        break;
                    case "accountType":
                        SelectItemDialogUtils.showSingleSelectItemDialog(UserInfoAddActivity.this, title, accountTypeList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String result, String value) {
                                addViewBean.setContentAndValue(result, value);
                                // Types "1" and "2" lock the mobile row and ask the server for a
                                // number with mouldCode "800" or "400". Any other value clears the
                                // mobile row and unlocks it for typing.
                                if (value.equals("1")) {
                                    otherViewMap.get("mobile").disable();
                                    getTel("800");
                                } else if (value.equals("2")) {
                                    otherViewMap.get("mobile").disable();
                                    getTel("400");
                                } else {
                                    otherViewMap.get("mobile").clearContentAndValue();
                                    otherViewMap.get("mobile").enable();
                                }
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonIds) {

                            }
                        });
                        break;
                    case "education":
                        SelectItemDialogUtils.showSingleSelectItemDialog(UserInfoAddActivity.this, title, educationList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String result, String id) {
                                addViewBean.setContentAndValue(result, id);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> jsonIds) {

                            }
                        });
                        break;
                    case "birthDateTime":
                    case "usefulDateTime":
                        // The current value is passed as the picker's start, and the chosen date
                        // string in yyyy-MM-dd form is stored as both content and value.
                        PickerUtils.selectDateTime(UserInfoAddActivity.this, addViewBean.getValue(), "yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String date) {
                                addViewBean.setContentAndValue(date, date);
                            }
                        });
                        break;
                }

            }

            @Override
            public void clearContent() {
                otherViewMap.get(key).clearContentAndValue();
                if (key.equals("accountType")) {
                    otherViewMap.get("mobile").clearContentAndValue();
                    otherViewMap.get("mobile").enable();
                }
            }

            @Override
            public void getViews(TextView titleView, TextView contentView, ImageView imageView) {
                otherViewMap.put(key, new AddViewBean(key, titleView, contentView, imageView, must, title));
            }
        }), false));
    }

    /**
     * Same number request as getNum but with configCode "Account" and the given mouldCode; a
     * success fills the mobile row as content and value.
     */
    private void getTel(String num) {
        OkHttpUtils.get(NewBaseUrl.incrementnum_getNum)
                .params("token", token)
                .params("configCode", "Account")
                .params("mouldCode", num)
                .params("companyId", mCompanyId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, Response response) {
                        Log.i("test", "获取code码: " + result);
                        JSONObject parse = JSON.parseObject(result);
                        int code = parse.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            String num = parse.getString("num");
                            otherViewMap.get("mobile").setContentAndValue(num, num);
                        } else {
                            ToastUtil.error(getApplicationContext(), parse.getString("msg"));
                        }
                    }
                });
    }


    /**
     * Adds a text row. Its bean's value follows the typed text on every change, so add() reads
     * values from beans and not from the editors.
     */
    private void initEditView(String key, String title, boolean must, int inputType) {
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(this, title, must, inputType, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                otherViewMap.get(key).setValue(editable.toString());
            }

            @Override
            public void getViews(TextView textView, ClearEditText editText) {
                otherViewMap.put(key, new AddViewBean(key, textView, editText, must, title));
            }
        }), false));
    }

    /**
     * Builds the request from every bean, keyed by its key, plus companyId, so confirm_password is
     * sent too. It then checks the mobile number, the matching passwords and the email, and posts
     * only if all pass. Any failure shows a toast and returns without sending.
     */
    public void add() {
        Map<String, Object> request = new HashMap<>();
        request.put("companyId", mCompanyId);
        for (AddViewBean bean : otherViewMap.values()) {
            // The required check runs before the defaults below, so username and usefulDateTime,
            // both optional, are never rejected here for being empty.
            if (StringUtils.isEmpty(bean.getValue()) && bean.isMust()) {
                ToastUtil.error(this, bean.getTitle() + "不能为空");
                return;
            }
            // An empty username takes realName's current value. realName is required, but if it
            // comes later in the map and is empty, the loop returns on it before posting.
            if (bean.getKey().equals("username") && StringUtils.isEmpty(bean.getValue())) {
                bean.setValue(otherViewMap.get("realName").getValue());
            }

            // An empty validity date defaults to today's date from TimeUtil with three added to
            // the year and the month and day strings kept. For example, year Y-MM-DD becomes
            // (Y+3)-MM-DD.
            if (bean.getKey().equals("usefulDateTime") && StringUtils.isEmpty(bean.getValue())) {
                String time = TimeUtil.getNowYearMonthDay();
                String[] split = time.split("-");
                bean.setValue(Integer.parseInt(split[0]) + 3 + "-" + split[1] + "-" + split[2]);
            }
            request.put(bean.getKey(), bean.getValue());
        }
        // The mobile must match exactly only for account type "0" or no type. For types "1" and
        // "2" the number was filled by the server and skips this check.
        if ((otherViewMap.get("accountType").getValue().equals("0") || StringUtils.isEmpty(otherViewMap.get("accountType").getValue())) && !RegexUtils.isMobileExact(otherViewMap.get("mobile").getValue())) {
            ToastUtil.error(this, "错误的手机号");
            return;
        }
        if (!otherViewMap.get("password").getValue().equals(otherViewMap.get("confirm_password").getValue())) {
            ToastUtil.error(this, "确认密码与密码不一致");
            return;
        }
        String email = otherViewMap.get("email").getValue();
        // Email is optional, so the format is checked only when it is not empty.
        if (StringUtils.isNotEmpty(email) && !RegexUtils.isEmail(email)) {
            ToastUtil.error(this, "错误的邮箱");
            return;
        }

        // The token goes in a header here, while the number requests pass it as a query parameter.
        OkHttpUtils.post(NewBaseUrl.sys_user_appSave)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(JsonUtils.obj2JsonString(request))
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, Response response) {
                        Log.i("test", ": " + result);
                        JSONObject parse = JSON.parseObject(result);
                        int code = parse.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), parse.getString("msg"));
                            // The activity closes only when the server returns code 0. Any other
                            // code leaves the form open and shows the server's msg.
                            UserInfoAddActivity.this.finish();
                        } else
                            ToastUtil.error(getApplicationContext(), parse.getString("msg"));
                    }
                });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Taps that come too quickly after the previous one are dropped, so one press cannot post
        // the form twice.
        if (TimeUtil.isFastDoubleClick())
            return;
        add();
    }
}
