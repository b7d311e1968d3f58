/*
 * Resets a forgotten password in two server steps. getCode checks the number, starts a 60-second
 * countdown on the send button and asks the server to send an SMS code. The toolbar's confirm item
 * runs verifySmsCode, which checks the inputs and posts mobile and code for verification. On
 * success it adds newPassword to the same map and passes it to updatePwd, which posts the map and
 * closes the screen when the server answers code 0. Each response is parsed with fastjson and
 * judged by its code field; any other value shows the server's msg.
 */
package com.obrodor.Login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.RegexUtil;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.toolbar.ToolBarWhiteActivity;
import com.obrodor.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 忘记密码：向手机号发送验证码，校验后设置新密码
 */
public class InputPhoneActivity extends ToolBarWhiteActivity {

    ClearEditText etPhone;
    ClearEditText etMsg;
    Button btnMsg;
    ClearEditText etPwdNew;
    ClearEditText etPwdNewSecond;
    /**
     * One timer for the life of the screen, created in onCreate and cancelled in onDestroy.
     */
    MyCount myCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
        initToolBar("忘记密码", getResources().getColor(R.color.white));
        etPhone = findViewById(R.id.et_phone);
        etMsg = findViewById(R.id.et_msg);
        btnMsg = findViewById(R.id.btn_msg);
        etPwdNew = findViewById(R.id.et_pwd_new);
        etPwdNewSecond = findViewById(R.id.et_pwd_new_second);
        // 60000 ms with 1000 ms ticks: the send button stays locked for about a minute after each
        // request.
        myCount = new MyCount(60000, 1000);
        btnMsg.setOnClickListener(v -> getCode());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_confirm, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                verifySmsCode();
                // Returns false, reporting the menu click as not consumed.
                return false;
            }
        });
        return true;
    }

    public void getCode() {
        if (!RegexUtil.isMobileNumber(etPhone.getText().toString())) {
            ToastUtil.error(this, "请输入正确的手机号");
            return;
        }
        // The countdown starts before the request is sent, so the button locks even if the request
        // later fails.
        myCount.start();
        OkHttpUtils.get(NewBaseUrl.sendForgetPwdSms)
                .params("mobile", etPhone.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取验证码: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getInteger("code") == 0) {
                            ToastUtil.success(getApplicationContext(), "发送成功");
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 校验验证码，通过后修改密码
     */
    private void verifySmsCode() {
        String mobile = etPhone.getText().toString();
        String smsCode = etMsg.getText().toString();
        String pwdNew = etPwdNew.getText().toString();
        if (!RegexUtil.isMobileNumber(mobile)) {
            ToastUtil.error(this, "请输入正确的手机号");
            return;
        } else if (StringUtils.isEmpty(smsCode)) {
            ToastUtil.makeText(getApplicationContext(), "请输入短信验证码");
            return;
        } else if (pwdNew.length() < 6) {
            ToastUtil.makeText(getApplicationContext(), "新密码长度至少6位！");
            return;
        } else if (!pwdNew.equals(etPwdNewSecond.getText().toString())) {
            ToastUtil.makeText(getApplicationContext(), "再次输入的密码不一致");
            return;
        }
        // The callback below captures this map, and it later gains newPassword, so updatePwd sends
        // mobile, code and new password together.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", smsCode);
        OkHttpUtils.post(NewBaseUrl.smsForgetPasswordVerify)
                .postJson(JsonUtils.obj2JsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "忘记密码校验: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getInteger("code") == 0) {
                            // Only a verified code leads to the reset call.
                            map.put("newPassword", pwdNew);
                            updatePwd(map);
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    private void updatePwd(Map<String, String> map) {
        OkHttpUtils.post(NewBaseUrl.smsForgetPassword)
                .postJson(JsonUtils.obj2JsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "忘记密码: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getInteger("code") == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            // The screen closes only after a successful reset, so on failure the
                            // entries stay for another try.
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelled first, so no tick or finish call touches the button after the activity is
        // gone.
        myCount.cancel();
        super.onDestroy();
    }

    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            btnMsg.setEnabled(false);
            // Integer division of the remaining milliseconds: 59400 shows 59.
            btnMsg.setText(l / 1000 + "秒后重试");
        }

        @Override
        public void onFinish() {
            // Unlocks the button and changes its label once the minute is up.
            btnMsg.setEnabled(true);
            btnMsg.setText("再次获取");
        }
    }
}
