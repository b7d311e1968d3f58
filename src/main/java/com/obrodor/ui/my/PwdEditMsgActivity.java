/*
 * Last step of the SMS route: takes the new password twice and submits it together with the SMS
 * code from the previous screen. initView reads that code from the EXTRA_CODE intent extra. The
 * toolbar item runs updateMsg, which checks the new password on the device and posts code and
 * newPassword as JSON with the token header. It closes the screen on a zero reply code.
 */
package com.obrodor.ui.my;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarWhiteActivity;
import com.obrodor.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PwdEditMsgActivity extends ToolBarWhiteActivity {

    @BindView(R.id.et_pwd_new)
    ClearEditText etPwdNew;
    @BindView(R.id.et_pwd_new_second)
    ClearEditText etPwdNewSecond;

    /**
     * The intent extra key under which PwdEditGetMsgActivity puts the verified code.
     */
    public static final String EXTRA_CODE = "EXTRA_CODE";
    /**
     * Null when the activity is started without the extra.
     */
    private String code;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_edit_msg);
        ButterKnife.bind(this);
        initToolBar("修改密码", getResources().getColor(R.color.white));
        initView();
    }

    private void initView() {
        code = getIntent().getStringExtra(EXTRA_CODE);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_confirm, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                updateMsg();
                return false;
            }
        });
        return true;
    }

    /**
     * 修改密码
     */
    public void updateMsg() {
        String pwdNew = etPwdNew.getText().toString();
        String pwdNewSecond = etPwdNewSecond.getText().toString();

        // These are the same two checks as on the old-password screen: at least 6 characters, then
        // both entries equal. For example, "abcdef" against "abcdeF" passes length but fails the
        // match.
        if (pwdNew.length() < 6) {
            ToastUtil.makeText(getApplicationContext(), "新密码长度至少6位！");
            return;
        } else if (!pwdNew.equals(pwdNewSecond)) {
            ToastUtil.makeText(getApplicationContext(), "再次输入的密码不一致");
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The SMS code is sent in place of the old password.
        map.put("code", code);
        map.put("newPassword", pwdNew);
        String json = JsonUtils.obj2JsonString(map);
        ToastUtil.print("发送json");
        OkHttpUtils.post(NewBaseUrl.smsChangePassword)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "修改密码: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // This local variable hides the code field inside the callback; it holds
                        // the reply status, not the SMS code.
                        int code = jsonObject.getInteger("code");
                        // Every reply code is passed to ViewUtil.lagout before the branch below.
                        ViewUtil.lagout(code, getApplicationContext());
                        // On success this screen closes; the SMS screen before it has already
                        // finished itself.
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
