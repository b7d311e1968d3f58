/*
 * Runs the SMS route for changing the password. The phone number stored under "phone" is appended
 * to tv_message. btn_msg checks that number, starts a 60-second cooldown on the button and asks
 * the server to text a code. The toolbar item sends the typed code for verification; on a zero
 * reply it passes that same code to PwdEditMsgActivity under EXTRA_CODE and closes.
 * tv_oldPwdModify switches back to the old-password screen. The countdown is created in initView
 * and cancelled in onDestroy.
 */
package com.obrodor.ui.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.RegexUtil;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarWhiteActivity;
import com.obrodor.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PwdEditGetMsgActivity extends ToolBarWhiteActivity {

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.et_msg)
    ClearEditText etMsg;
    @BindView(R.id.btn_msg)
    Button btnMsg;
    @BindView(R.id.tv_oldPwdModify) TextView tvOldPwdModify;
    /**
     * Created once in initView and reused, so each call to start restarts the same 60-second
     * countdown.
     */
    private MyCount myCount;
    /**
     * The phone number read from saved preferences, or an empty string when none is stored.
     */
    private String userAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_edit_get_msg);
        ButterKnife.bind(this);
        initToolBar("修改密码", getResources().getColor(R.color.white));
        initView();
    }

    @Override
    protected void onDestroy() {
        // myCount was created during onCreate, so it exists here; cancelling it stops later ticks
        // from touching btnMsg after the screen is gone.
        myCount.cancel();
        super.onDestroy();
    }

    private void initView() {
        // 60000 ms in steps of 1000 ms, so onTick fires about once a second with the milliseconds
        // still left.
        myCount = new MyCount(60000, 1000);
        userAccount = (String) SPUtils.get(this, "phone", "");
        // Appends the number to the label text that comes from the layout.
        tvMessage.setText(tvMessage.getText().toString().concat(userAccount));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_next, menu);
        // Replaces the toolbar title set by initToolBar in onCreate.
        toolbar.setTitle("确认");
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                verifySmsCode();
                return false;
            }
        });
        return true;
    }

    /**
     * 判断短信验证码是否正确
     */
    private void verifySmsCode() {
        // Final so that the callback below can hand the same code to the next screen.
        final String smsCode = etMsg.getText().toString();
        if (StringUtils.isEmpty(smsCode)){
            ToastUtil.makeText(getApplicationContext(), "请输入短信验证码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("code", smsCode);
        String json = JsonUtils.obj2JsonString(map);
        ToastUtil.print("发送json" + json);
        OkHttpUtils.post(NewBaseUrl.smsChangePasswordVerify)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "修改密码: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // The verified code is passed on because PwdEditMsgActivity sends it again
                        // together with the new password.
                        if (code == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString(PwdEditMsgActivity.EXTRA_CODE,smsCode);
                            IntentUtils.startActivity(PwdEditGetMsgActivity.this, PwdEditMsgActivity.class, bundle);
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    public void getCode() {
        // The number is validated before the timer starts, so a rejected number leaves the button
        // usable.
        if (!RegexUtil.isMobileNumber(userAccount)) {
            ToastUtil.error(this, "登录账号的手机号不正确");
            return;
        }
        // The timer starts before the request is sent, so the button stays locked for the full
        // minute whatever the reply.
        myCount.start();
        OkHttpUtils.get(NewBaseUrl.sendChangePasswordSms)
                .headers("token", token)
                .params("mobile",userAccount)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取验证码: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // Unlike the other replies on these screens, this reply code is not passed
                        // to ViewUtil.lagout.
                        if (jsonObject.getInteger("code") == 0) {
                            ToastUtil.success(getApplicationContext(), "发送成功");
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Both views share this handler, and the switch tells them apart by view id.
     */
    @OnClick({R.id.btn_msg, R.id.tv_oldPwdModify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_msg:
                getCode();
                break;
            case R.id.tv_oldPwdModify:
                IntentUtils.startActivity(this, PwdEditActivity.class);
                finish();
                break;
        }
    }

    /**
     * Drives btnMsg's label and enabled state during the cooldown.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            btnMsg.setEnabled(false);
            // l is the milliseconds left, and integer division drops the fraction; for example,
            // 59400 shows as 59.
            btnMsg.setText(l / 1000 + "秒后重试");
        }

        @Override
        public void onFinish() {
            // Enables the button again so that another code can be requested.
            btnMsg.setEnabled(true);
            btnMsg.setText("再次获取");
        }
    }
}
