/*
 * Runs the login screen, which signs a user in by account and password, by phone number and SMS
 * code, or by holding an NFC card to the device, and then hands off to TabActivity. The three
 * request paths handle a reply the same way. On code 0 they keep the returned token in a field and
 * read the menu list. They then either finish with success() or, when the reply lists several
 * companies, ask the user to pick one and confirm it through updateCompany() first. success()
 * writes the user's details and an "is_login" flag to SPUtils preferences, and isLogin() reads
 * that flag to leave the screen, both at startup and after sign-in. Saved account history feeds
 * the account field's drop-down and refills remembered passwords.
 */
package com.obrodor.Login;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.device.DeviceManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.githang.statusbar.StatusBarCompat;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Adpter.AdvancedAutoCompleteAdapter;
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.LoginHistoryBean;
import com.obrodor.JavaBean.SysMenuEntity;
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.NetworkUtils;
import com.obrodor.Util.RegexUtil;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SpLoginHistoryUtil;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.WebViewH5Activity;
import com.obrodor.ui.TabActivity;
import com.obrodor.widget.AdvancedAutoCompleteTextView;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.ywanhzy.demo.entity.MenuEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.cb_rememberpwd)
    CheckBox cbRememberpwd;
    @BindView(R.id.btn_msg)
    Button btnMsg;
    @BindView(R.id.et_account)
    AdvancedAutoCompleteTextView etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.et_msg)
    ClearEditText etMsg;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.LL_edit)
    LinearLayout LLEdit;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    /**
     * Company choices parsed from a login reply's multipleCompanyList, shown by companyDialog()
     * through adapter; cleared before each refill so choices from an earlier reply do not remain.
     */
    List<ItemListBean> list = new ArrayList<>();
    ItemListAdapter adapter;
    ItemListAdapter adapterChange;
    /**
     * Network environments built by initList(); each item's ID is the key passed to
     * NewBaseUrl.switchBase, and its name is what success() and changeDialog() store as
     * "environment".
     */
    List<ItemListBean> listChange = new ArrayList<>();
    MyApplication myApplication;
    PromptDialog promptDialog;
    /**
     * Session token from the most recent successful login reply; sent as the "token" header by
     * updateCompany(), the password change and the device-token upload, and persisted in
     * success().
     */
    String token;
    protected NfcAdapter nfcAdapter;
    protected PendingIntent pendingIntent;

    /**
     * Tech lists for IsoDep, NfcV and NfcF tags plus a tech-discovered filter for any MIME type;
     * an exception while building them is swallowed, which leaves the fields null.
     */
    public static String[][] TECHLISTS;
    public static IntentFilter[] FILTERS;

    static {
        try {
            TECHLISTS = new String[][]{new String[]{IsoDep.class.getName()}, new String[]{NfcV.class.getName()},
                    new String[]{NfcF.class.getName()}};

            FILTERS = new IntentFilter[]{
                    new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED, "*/*"),};
        } catch (Exception e) {
        }
    }

    /**
     * Sixty-second countdown that locks the SMS button between code requests; cancelled in
     * onDestroy so it stops touching the button.
     */
    MyCount myCount;
    DeviceManager mDevice;
    private AdvancedAutoCompleteAdapter advancedAdapter;
    /**
     * mOriginalValues is the drop-down data, while loginHistoryHashMap maps each account to its
     * stored JSON so the text watcher can look an account up on every edit.
     */
    private ArrayList<LoginHistoryBean> mOriginalValues = new ArrayList<>();
    private HashMap<String, String> loginHistoryHashMap = new HashMap<>();
    private ArrayList<MenuEntity> indexAll = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initView() touches them, initView() may start
        // a login itself when the "change" extra is set, and initNFC() may process a launching NFC
        // intent before isLogin() checks for a saved session.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        initView();
        initNFC();
        //是否登录过
        isLogin();
        PushAgent.getInstance(this).onAppStart();
    }

    //初始化集合
    public void initList() {
        // Cleared first so calling this again does not duplicate entries. The two arrays are read
        // by the same index, so network_key needs at least as many entries as network_name or the
        // loop throws; names {A, B} with keys {k1, k2} give items (A, k1) and (B, k2).
        listChange.clear();
        String network[] = getResources().getStringArray(R.array.network_name);
        String network_key[] = getResources().getStringArray(R.array.network_key);
        for (int i = 0; i < network.length; i++) {
            ItemListBean item = new ItemListBean(network[i], network_key[i]);
            listChange.add(item);
        }
        adapterChange.refreshData(listChange);
    }

    private void initNFC() {
        try {
            nfcAdapter = NfcAdapter.getDefaultAdapter(LoginActivity.this);
            // The pending intent reopens this same activity with FLAG_ACTIVITY_SINGLE_TOP, so
            // while foreground dispatch is on, a scanned tag arrives through onNewIntent() instead
            // of creating a new instance.
            pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
                    getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            checkNfc();
            // Passing the launch intent through onNewIntent() lets a tag that started the app
            // trigger a card login at once; any other action is ignored there.
            onNewIntent(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
            // If NFC setup throws, the saved session is still checked so a signed-in user moves on
            // to TabActivity.
            isLogin();
        }
    }

    private void initView() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //状态栏设为白色
                StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // 60 * 1000 ms in total with a tick every 1000 ms.
        myCount = new MyCount(60 * 1000, 1000);
        myApplication = (MyApplication) getApplication();
        promptDialog = new PromptDialog(this);
        adapterChange = new ItemListAdapter(this);
        initList();

        if (!ViewUtil.isApkInDebug(this)) {
            // In release builds the last environment in listChange is selected; get(size - 1)
            // throws if the resource arrays are empty.
            NewBaseUrl.switchBase(listChange.get(listChange.size() - 1).getID());//切换到最后
        }
        // The account is filled before the text watcher is attached below, so the watcher does not
        // run for it; the history loop that follows restores the remembered password by hand
        // instead.
        etAccount.setText((String) SPUtils.get(getApplicationContext(), "phone", ""));

        String history_login = (String) SPUtils.get(getApplicationContext(), "history_login", "");

        loginHistoryHashMap = (HashMap) SpLoginHistoryUtil.getAll();

        Log.d("tag", "历史账号: " + JsonUtils.obj2JsonString(loginHistoryHashMap));
        // Every history entry becomes a drop-down item. The password is filled and the box ticked
        // only for the entry whose account equals the pre-filled one, and only if it was saved
        // with remember on.
        for (Map.Entry<String, String> entry : loginHistoryHashMap.entrySet()) {
            Log.d("tag", "历史账号: " + JsonUtils.obj2JsonString(entry.getValue()));
            LoginHistoryBean loginHistoryBean = JSON.parseObject(entry.getValue(), LoginHistoryBean.class);
            mOriginalValues.add(loginHistoryBean);
            if (loginHistoryBean.getAccount().equals(etAccount.getText().toString()))
                if(loginHistoryBean.isRemenberPwd()){
                    etPwd.setText(loginHistoryBean.getPassword());
                    cbRememberpwd.setChecked(true);
                }
        }

        etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAccount.setHint("请输入账号");
        etAccount.setThreshold(0);
        etAccount.setMaxLength(11);
        etAccount.setTextChangeListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit first clears the remember box and the password, then looks up the whole
            // text as an account key. If the text is not a saved account, parsing the missing
            // entry gives null and the fields stay empty. If it matches an account saved with
            // remember on, both come back.
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                cbRememberpwd.setChecked(false);
                etPwd.setText("");
                LoginHistoryBean loginHistoryBean = JSON.parseObject(loginHistoryHashMap.get(key), LoginHistoryBean.class);
                if (loginHistoryBean != null) {
                    cbRememberpwd.setChecked(loginHistoryBean.isRemenberPwd());
                    if (loginHistoryBean.isRemenberPwd())
                        etPwd.setText(loginHistoryBean.getPassword());
                }
            }
        });
        advancedAdapter = new AdvancedAutoCompleteAdapter(this, mOriginalValues, -1);
// 设置删除监听
        advancedAdapter.setOnItemDeleteListener(new AdvancedAutoCompleteAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(String category) {
                // Removing an account from storage and from the lookup map means typing it again
                // no longer restores a password.
                SpLoginHistoryUtil.remove(category);//清空选定历史账号
                loginHistoryHashMap.remove(category);//从内存数据中清空
            }
        });
        etAccount.setAdapter(advancedAdapter);

        adapter = new ItemListAdapter(this);

        // When started with "change" set, the saved password is put back and a login is sent at
        // once with the pre-filled account.
        if (getIntent().getBooleanExtra("change", false)) {
            etPwd.setText((String) SPUtils.get(getApplicationContext(), "pwd", ""));
            login();
        }
    }

    private void saveLoginHistory(String realName) {
        // The password is written only when remember is ticked; otherwise an empty string is
        // stored, so the entry keeps the account and real name but nothing to refill. The entry is
        // stored as JSON under the account.
        LoginHistoryBean loginHistoryBean = new LoginHistoryBean(etAccount.getText().toString(), cbRememberpwd.isChecked() ? etPwd.getText().toString() : "", cbRememberpwd.isChecked(), realName);
        SpLoginHistoryUtil.put(loginHistoryBean.getAccount(), JsonUtils.obj2JsonString(loginHistoryBean));
    }

    private void login() {
        // Checks run in order: network, account length, then password length. Each failure shows a
        // toast and returns before any loading dialog or request.
        if (!NetworkUtils.checkNetState(getApplicationContext())) {
            ToastUtil.makeText(this, R.string.net_error);
            return;
        }
        // For example, a 10-digit account is rejected here, and a 5-character password is rejected
        // by the next check.
        if (etAccount.getText().toString().length() < 11) {
            ToastUtil.makeText(this, "请输入正确的手机号");
            return;
        } else if (etPwd.getText().toString().length() < 6) {
            ToastUtil.makeText(this, "请输入正确的密码");
            return;
        }

        promptDialog.showLoading("正在登录");
        // Model and brand are joined with no separator.
        String model = android.os.Build.MODEL + android.os.Build.BRAND;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etAccount.getText().toString());
        map.put("password", etPwd.getText().toString());
        map.put("mobile_model", model);
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.Login_post)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // A transport failure turns the loading dialog into a network warning; no
                        // retry is made.
                        super.onError(isFromCache, call, response, e);
                        promptDialog.showWarn("请检查您的网络连接");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "登录返回");
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            SysUserEntity sysUserEntity = JSON.parseObject(jsonObject.getString("sysUserEntity"), SysUserEntity.class);
                            token = jsonObject.getString("token");
                            // Only this password path records login history; msgLogin() and
                            // nfcLogin() skip it.
                            saveLoginHistory(sysUserEntity.getRealName());
                            SPUtils.put(getApplicationContext(), "phone", etAccount.getText().toString());
                            SPUtils.put(getApplicationContext(), "pwd", etPwd.getText().toString());
                            getTabMenus(jsonObject);
                            try {

                                // getJSONArray gives null when the reply has no
                                // "multipleCompanyList", so array.size() throws and the catch
                                // falls through to success(); a list of 0 or 1 company also goes
                                // straight to success(). With 2 or more, the loading dialog is
                                // closed and the user must pick one.
                                JSONArray array = jsonObject.getJSONArray("multipleCompanyList");
                                if (array.size() <= 1) {
                                    success(sysUserEntity);
                                } else {
                                    list.clear();
                                    promptDialog.dismiss();
                                    for (int i = 0; i < array.size(); i++) {
                                        ItemListBean itemListBean = new ItemListBean(array.getJSONObject(i).getString("name"),
                                                array.getJSONObject(i).getString("companyId"));
                                        list.add(itemListBean);
                                    }
                                    companyDialog(sysUserEntity);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                success(sysUserEntity);
                            }
                        } else {
                            promptDialog.dismiss();
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }


                });
    }

    private void getTabMenus(JSONObject jsonObject) {
        // Writes "op" as true only when the menu list has exactly one entry and that entry has the
        // given name; with two entries, for example, nothing is written, and this method never
        // writes false.
        List<SysMenuEntity> sysMenuEntities = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("tabMenus"), SysMenuEntity.class));
        for (SysMenuEntity e : sysMenuEntities) {
            if (e.getName().equals("操作工") && sysMenuEntities.size() == 1) {
                SPUtils.put(getApplicationContext(), "op", true);
            }
        }
    }

    private void msgLogin() {
        if (!NetworkUtils.checkNetState(getApplicationContext())) {
            ToastUtil.makeText(this, R.string.net_error);
            return;
        }
        if (etAccount.getText().toString().length() < 11) {
            ToastUtil.error(this, "请输入正确的手机号");
            return;
        } else if (etMsg.getText().toString().length() != 4) {
            ToastUtil.error(this, "请输入正确的验证码");
            return;
        }

        promptDialog.showLoading("正在登录");
        String model = android.os.Build.MODEL + android.os.Build.BRAND;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etAccount.getText().toString());
        map.put("code", etMsg.getText().toString());
        map.put("mobile_model", model);
        String json = JsonUtils.obj2JsonString(map);
        // Reply handling matches login(), except that no history entry is saved.
        OkHttpUtils.post(NewBaseUrl.Login_msg)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        promptDialog.showWarn("请检查您的网络连接");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "登录返回");
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            SysUserEntity sysUserEntity = JSON.parseObject(jsonObject.getString("sysUserEntity"), SysUserEntity.class);
                            token = jsonObject.getString("token");

                            SPUtils.put(getApplicationContext(), "phone", etAccount.getText().toString());
                            SPUtils.put(getApplicationContext(), "pwd", etPwd.getText().toString());
                            getTabMenus(jsonObject);
                            try {

                                JSONArray array = jsonObject.getJSONArray("multipleCompanyList");
                                if (array.size() <= 1) {
                                    success(sysUserEntity);
                                } else {
                                    list.clear();
                                    promptDialog.dismiss();
                                    for (int i = 0; i < array.size(); i++) {
                                        ItemListBean itemListBean = new ItemListBean(array.getJSONObject(i).getString("name"),
                                                array.getJSONObject(i).getString("companyId"));
                                        list.add(itemListBean);
                                    }
                                    companyDialog(sysUserEntity);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                success(sysUserEntity);
                            }
                        } else {
                            promptDialog.dismiss();
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }

                    public void onError(Call call, Exception e) {
                        ToastUtil.makeText(getApplicationContext(), "网络不稳定，请稍后再试");
                    }
                });
    }

    /**
     * Card login sends the card number and the handheld's serial as query parameters of a GET
     * request. Unlike the other two paths, it checks no field lengths and does not pass the reply
     * code to ViewUtil.lagout.
     */
    private void nfcLogin(String nfc, String sn) {
        if (!NetworkUtils.checkNetState(getApplicationContext())) {
            ToastUtil.makeText(this, R.string.net_error);
            return;
        }
        promptDialog.showLoading("正在登录");
        String model = android.os.Build.MODEL;
        String brand = android.os.Build.BRAND;
        OkHttpUtils.get(NewBaseUrl.pda_login)
                .params("userRfid", nfc)
                .params("handheldSn", sn)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        promptDialog.showWarn("请检查您的网络连接");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "登录返回");
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        if (code == 0) {
                            SysUserEntity sysUserEntity = JSON.parseObject(jsonObject.getString("sysUserEntity"), SysUserEntity.class);
                            token = jsonObject.getString("token");
                            getTabMenus(jsonObject);
                            try {
                                JSONArray array = jsonObject.getJSONArray("multipleCompanyList");
                                if (array.size() <= 1) {
                                    success(sysUserEntity);
                                } else {
                                    list.clear();
                                    promptDialog.dismiss();
                                    for (int i = 0; i < array.size(); i++) {
                                        ItemListBean itemListBean = new ItemListBean(array.getJSONObject(i).getString("name"),
                                                array.getJSONObject(i).getString("companyId"));
                                        list.add(itemListBean);
                                    }
                                    companyDialog(sysUserEntity);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                success(sysUserEntity);
                            }
                        } else {
                            promptDialog.dismiss();
                            // The failure message includes the serial that was sent with the
                            // request.
                            ToastUtil.errorLong(getApplicationContext(), jsonObject.getString("msg") + "\n目前设备的Sn码为：" + sn);
                        }
                    }

                    public void onError(Call call, Exception e) {
                        ToastUtil.makeText(getApplicationContext(), "网络不稳定，请稍后再试");
                    }
                });
    }


    /**
     * Lists the companies held in list. Choosing one stores "muti_company", sets the chosen ID on
     * the user entity and confirms it with updateCompany(). The cancel button only closes the
     * dialog, which leaves the user on this screen with no session saved.
     */
    public void companyDialog(SysUserEntity sysUserEntity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);

        View view = inflater.inflate(R.layout.dialog_list, null);

        ListView listView = view.findViewById(R.id.lv);
        listView.setAdapter(adapter);
        adapter.refreshData(list);
        builder.setTitle("选择登录企业")
                .setView(view)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                })
                .setCancelable(true)  //点击外部也能弹框消失
                .create();

        // The click listener is attached after show() because it needs the dialog instance that
        // show() returns in order to dismiss it.
        final AlertDialog dialog = builder.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemListBean itemBean = adapter.getItem(position);//照响应位置获取对象
                String ID = itemBean.getID();
                SPUtils.put(getApplicationContext(), "muti_company", true);
                sysUserEntity.setCompanyId(itemBean.getID());
                updateCompany(ID, sysUserEntity);
                dialog.dismiss();// 选取要关闭弹窗
            }
        });
    }

    private void success(SysUserEntity sysUserEntity) {
        // When the server demands a new password, nothing is saved yet. The password dialog calls
        // success() again after the change goes through, with the flag reset to 0 so this branch
        // is skipped.
        if (sysUserEntity.getNeedChangePwd() == 1) {
            changePwdDialog(sysUserEntity);
            promptDialog.showSuccess("登录成功");
            return;
        }
        promptDialog.showLoading("正在登录");
        SPUtils.put(getApplicationContext(), "cpy_id", sysUserEntity.getCompanyId());
        SPUtils.put(getApplicationContext(), "token", token);
        SPUtils.put(getApplicationContext(), "username", sysUserEntity.getRealName());
        SPUtils.put(getApplicationContext(), "userid", sysUserEntity.getUserId());
        SPUtils.put(getApplicationContext(), "departmentId", sysUserEntity.getDepartmentId());
        try {
            SPUtils.put(getApplicationContext(), "departmentName", sysUserEntity.getDepartmentName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobclickAgent.onProfileSignIn(sysUserEntity.getUserId());
        promptDialog.showSuccess("登录成功");
        PushAgent mPushAgent = myApplication.mPushAgent;
        ToastUtil.print("device: " + SPUtils.get(getApplicationContext(), "deviceToken", ""));
        appUpdateDeviceToken();
        // Binds the user ID as a push alias of type "toman"; the outcome is only logged.
        mPushAgent.addAlias(sysUserEntity.getUserId(), "toman", (isSuccess, message) -> {
            if (isSuccess) {
                ToastUtil.print("绑定成功" + message);
            } else {
                ToastUtil.print("绑定失败" + message);
            }
        });
        // Records the name of the environment whose ID equals the current NewBaseUrl.base; if none
        // match, "environment" keeps its earlier value.
        for (ItemListBean item : listChange) {
            if (item.getID().equals(NewBaseUrl.base)) {
                SPUtils.put(getApplicationContext(), "environment", item.getName());
            }
        }
        // Set last so that isLogin() on the next line sees it and opens TabActivity.
        SPUtils.put(getApplicationContext(), "is_login", true);

        isLogin();
    }

    private void changePwdDialog(SysUserEntity sysUserEntity) {
        final Dialog dialog = new Dialog(this);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's password fields receive the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
        // The layout is set after show(), and the window is then widened to the full display
        // width.
        dialog.getWindow().setContentView(R.layout.dialog_change_pwd);
        dialog.setCancelable(true);
        final EditText et_pwd = dialog.findViewById(R.id.et_pwd);
        final EditText et_pwd_again = dialog.findViewById(R.id.et_pwd_again);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        Display d = getWindowManager().getDefaultDisplay();//获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
        //设置确定按钮的事件响应程序
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked before equality; for example "abc12" fails the length check,
                // and "abc123" against "abc124" fails the match.
                if (et_pwd.getText().length() < 6) {
                    ToastUtil.error(getApplicationContext(),
                            "密码大于等于6位");
                } else if (et_pwd.getText().toString().equals(et_pwd_again.getText().toString())) {
                    changePwd(et_pwd.getText().toString());
                    dialog.dismiss();
                } else {
                    ToastUtil.error(getApplicationContext(),
                            "密码不一致，请修改后重试");
                }
            }

            private void changePwd(String password) {
                Map<String, String> map = new HashMap<>();
                map.put("newPassword", password);
                String json = JsonUtils.obj2JsonString(map);
                ToastUtil.print("发送json");
                OkHttpUtils.post(NewBaseUrl.changePwdByNeed)
                        .postJson(json)
                        .headers("token", token)
                        .execute(new StringLoadingCallback(LoginActivity.this) {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                                Log.i("test", "编辑用户: " + s);
                                JSONObject jsonObject = JSON.parseObject(s);
                                int code = jsonObject.getInteger("code");
                                if (code == 0) {
                                    // Resetting the flag before calling success() is what stops it
                                    // from reopening this dialog.
                                    sysUserEntity.setNeedChangePwd(0);
                                    success(sysUserEntity);
                                    ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                                } else {
                                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                                }
                            }
                        });
            }
        });

        dialog.getWindow().findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the chosen company ID with the session token. Only code 0 continues to success(),
     * which then saves the company ID that companyDialog() already set on the entity.
     */
    public void updateCompany(String ID, SysUserEntity sysUserEntity) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", ID);
        String json = JsonUtils.obj2JsonString(map);
        ToastUtil.print("发送json" + json);
        OkHttpUtils.post(NewBaseUrl.user_update_post_user)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "编辑用户: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        getTabMenus(jsonObject);
                        if (code == 0) {
                            success(sysUserEntity);
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Called at startup, after NFC setup fails, for a tag intent with no tag, and at the end of
     * success(); it navigates only when "is_login" was saved as true.
     */
    public void isLogin() {
        if ((boolean) SPUtils.get(getApplicationContext(), "is_login", false)) {
            if (promptDialog != null)
                promptDialog.dismiss();
            IntentUtils.startActivity(this, TabActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch is on only while this activity is resumed and is turned off in
        // onPause. With null filters and tech lists, every discovered tag is sent here.
        if (nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onDestroy() {
        myCount.cancel();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag mTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Only the three tag-discovery actions are handled; other intents, including a normal
        // launch, pass through untouched.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) ||
                NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            //code to handle Intent
            if (mTag != null) {
                String techList[] = mTag.getTechList();
                StringBuffer sb = new StringBuffer();
                for (int j = 0; j < techList.length; j++) {
                    sb.append(techList[j]);
                    sb.append(";\n");
                }
                byte[] bytes = mTag.getId();
                mDevice = new DeviceManager();
                // Keeps its initial value when reading the device ID throws.
                String sn = "123";
                try {
                    sn = mDevice.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The tag ID goes to hex and then to a 10-digit decimal card number. An ID that is
                // not 4 bytes long gives an empty string, so no login is sent.
                String d = hex2Decimal(ByteArrayToHexString(bytes));
                ToastUtil.print("refid" + d + "sn:" + sn);

                if (StringUtils.isNotEmpty(d)) {
                    nfcLogin(d, sn);
                }
                // Writing the card number into the account field also runs the text watcher, which
                // clears the password and checks history. SPUtils.clear then runs for every
                // handled tag, whether or not a login was sent, and any login reply arrives only
                // after it.
                etAccount.setText(d);
                SPUtils.clear(this);
            } else {
                isLogin();
            }
        }
    }


    protected void checkNfc() {
        if (null != nfcAdapter) {
            if (!nfcAdapter.isEnabled()) {
                return;
            }
        }
    }

    /**
     * Reverses the byte order and reads the result as one hex number. For example, "01020304"
     * becomes "04030201", which is 67305985, padded to "0067305985". Input that is not exactly 8
     * characters returns "", and non-hex characters make Long.parseLong throw.
     */
    public static String hex2Decimal(String hex) {
        StringBuilder sbuffer = new StringBuilder();
        if (hex.length() == 8) {
            for (int i = 0; i < 4; i++) {
                sbuffer.append(hex.substring(hex.length() - (i + 1) * 2, hex.length() - i * 2));
            }
        }
        if (sbuffer.length() == 0) {
            return "";
        }
        String result = String.valueOf(Long.parseLong(sbuffer.toString(), 16));
        while (result.length() < 10) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Produces two uppercase hex digits per byte. Masking with 0xff keeps negative bytes in 0 to
     * 255, so byte -1 becomes "FF", and {0x1A, 0x05} gives "1A05". An empty array gives "".
     */
    public static String ByteArrayToHexString(byte[] bytes) {
        String result = "";
        String hexString = "0123456789ABCDEF";
        for (int i = 0; i < bytes.length; i++) {
            int decimal = bytes[i] & 0xff;
            result += hexString.charAt((decimal >> 4) & 0xf);
            result += hexString.charAt(decimal & 0xf);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on this screen opens the home screen instead of finishing the activity, so the task
        // stays in the background.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static String getDeviceSN() {
        return Build.SERIAL;
    }


    /**
     * Reads the "ro.serialno" system property by reflection on the hidden SystemProperties class;
     * returns null if any step throws.
     */
    public static String getSerialNumber() {
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }


    /**
     * Drives the SMS button: while counting it is disabled and shows the whole seconds left, and
     * at the end it is re-enabled with new text.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnMsg.setEnabled(false);
            // Integer division drops the remainder; for example, 42500 ms left shows 42.
            btnMsg.setText(millisUntilFinished / 1000 + "秒后重试");
        }

        @Override
        public void onFinish() {
            btnMsg.setEnabled(true);
            btnMsg.setText("再次获取");
        }
    }


    /**
     * Starts the countdown and shows the success toast without sending any request; getCode() is
     * the method that calls the server.
     */
    private void sendCode() {
        myCount.start();
        ToastUtil.makeText(this, "发送成功");
    }

    @OnClick({R.id.btn_login, R.id.tv_msg, R.id.tv_forget, R.id.btn_msg, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The login mode is read from the toggle link's current text: while the link
                // offers SMS login, the password form is active and login() runs, otherwise
                // msgLogin() runs.
                if (tvMsg.getText().equals("短信快捷登录>")) {
                    login();
                } else {
                    msgLogin();
                }
                ViewUtil.hideKeyboard(etPwd);
                break;
            case R.id.btn_msg:
                getCode();
                break;
            case R.id.tv_forget:
                IntentUtils.startActivity(this, InputPhoneActivity.class);
                break;
            case R.id.tv_msg:
                // Toggling swaps the SMS row and the password field and flips the link text, which
                // is the value the login button checks above.
                if (tvMsg.getText().equals("短信快捷登录>")) {
                    rlMsg.setVisibility(View.VISIBLE);
                    etPwd.setVisibility(View.GONE);
                    tvMsg.setText("账号密码登录>");
                    cbRememberpwd.setVisibility(View.INVISIBLE);
                } else {
                    tvMsg.setText("短信快捷登录>");
                    rlMsg.setVisibility(View.GONE);
                    etPwd.setVisibility(View.VISIBLE);
                    cbRememberpwd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_agreement:
                // Debug builds use this link to open the environment picker instead of the
                // agreement page.
                if (ViewUtil.isApkInDebug(this)) {
                    changeDialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://www.service-portal.example:9100/secrets.html");
                    bundle.putString("title", "用户服务协议");
                    IntentUtils.startActivity(this, WebViewH5Activity.class, bundle);
                }
                break;
        }
    }

    public void getCode() {
        // The countdown starts before the request is sent, so the button stays locked for 60 s
        // even if sending fails.
        if (!RegexUtil.isMobileNumber(etAccount.getText().toString())) {
            ToastUtil.error(this, "请输入正确的手机号");
        } else {
            myCount.start();
            OkHttpUtils.get(NewBaseUrl.sendLoginSms)
                    .params("mobile", etAccount.getText().toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                            Log.i("test", "获取验证码: " + s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            int code = jsonObject.getInteger("code");
                            if (code == 0) {
                                ToastUtil.success(getApplicationContext(), "发送成功");
                            } else
                                ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    });
        }
    }

    /**
     * On successful push registration, the device token is saved locally and posted with the
     * session token; only a non-zero reply code shows an error, and a registration failure is only
     * logged.
     */
    private void appUpdateDeviceToken() {
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                ToastUtil.print("device: " + deviceToken);
                SPUtils.put(getApplicationContext(), "deviceToken", deviceToken);
                Map<String, Object> map = new HashMap<>();
                map.put("deviceToken", deviceToken);
                String json = JsonUtils.obj2JsonString(map);
                ToastUtil.print("发送json" + json);
                OkHttpUtils.post(NewBaseUrl.appUpdateDeviceToken)
                        .postJson(json)
                        .headers("token", token)
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                                Log.i("test", "编辑用户: " + s);
                                JSONObject jsonObject = JSON.parseObject(s);
                                int code = jsonObject.getInteger("code");
                                if (code != 0) {
                                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                                }
                            }
                        });
            }

            @Override
            public void onFailure(String s, String s1) {
                ToastUtil.print("注册失败" + s);
            }
        });

    }

    /**
     * Lists listChange. Choosing an entry switches NewBaseUrl to its ID, stores its name as
     * "environment" and runs login() with the current fields, which shows a toast instead if they
     * fail validation.
     */
    public void changeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);

        View view = inflater.inflate(R.layout.dialog_list, null);

        ListView listView = view.findViewById(R.id.lv);
        listView.setAdapter(adapterChange);
        adapterChange.refreshData(listChange);
        builder.setTitle("选择切换的网络")
                .setView(view)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                })
                .setCancelable(true)  //点击外部也能弹框消失
                .create();

        final AlertDialog dialog = builder.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemListBean itemBean = adapterChange.getItem(position);//照响应位置获取对象
                NewBaseUrl.switchBase(itemBean.getID());
                SPUtils.put(getApplicationContext(), "environment", itemBean.getName());
                dialog.dismiss();// 选取要关闭弹窗
                login();//登录
            }
        });
    }
}
