/*
 * Lets a signed-in user change the password by typing the current password once and the new one
 * twice. The toolbar menu item runs update, which checks the new password on the device, then
 * posts the old and new passwords as JSON with the token header. On a zero reply code it shows the
 * server message and closes the screen. Tapping tv_msg replaces this screen with the SMS-code
 * route.
 */
package com.obrodor.ui.my;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarWhiteActivity;
import com.obrodor.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PwdEditActivity extends ToolBarWhiteActivity {

    @BindView(R.id.et_pwd_old)
    ClearEditText etPwdOld;
    @BindView(R.id.et_pwd_new)
    ClearEditText etPwdNew;
    @BindView(R.id.et_pwd_new_second)
    ClearEditText etPwdNewSecond;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_edit);
        // Binding must come after setContentView, because the fields are looked up in the layout
        // just set; update reads those fields and needs them non-null.
        ButterKnife.bind(this);
        initToolBar("修改密码", getResources().getColor(R.color.white));
        initView();
    }

    private void initView() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_confirm, menu);
        // The listener is set on the toolbar for the whole menu, so any item in the inflated menu
        // runs update.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                update();
                return false;
            }
        });
        return true;
    }

    /**
     * 修改密码
     */
    public void update() {
        String pwdOld = etPwdOld.getText().toString();
        String pwdNew = etPwdNew.getText().toString();
        String pwdNewSecond = etPwdNewSecond.getText().toString();

        // The checks run in order: length, then match. For example, "12345" fails on length even
        // when both fields agree, and "123456" against "123457" passes length but fails the match.
        // The old password is sent as typed and is not checked here.
        if (pwdNew.length() < 6) {
            ToastUtil.makeText(getApplicationContext(), "新密码长度至少6位！");
            return;
        } else if (!pwdNew.equals(pwdNewSecond)) {
            ToastUtil.makeText(getApplicationContext(), "再次输入的密码不一致");
            return;
        }

        // The body keys are password for the current password and newPassword for the new one.
        Map<String, String> map = new HashMap<>();
        map.put("password", pwdOld);
        map.put("newPassword", pwdNew);
        String json = JsonUtils.obj2JsonString(map);
        ToastUtil.print("发送json");
        OkHttpUtils.post(NewBaseUrl.user_update_pwd)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "修改密码: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // Every reply code goes to ViewUtil.lagout before the success branch is
                        // chosen.
                        ViewUtil.lagout(code, getApplicationContext());
                        // Only code 0 counts as success; finishing returns to whatever screen lies
                        // beneath.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }

                });
    }

    /**
     * Opens the SMS-code screen and finishes this one, so Back does not return here.
     */
    @OnClick(R.id.tv_msg)
    public void onViewClicked() {
        IntentUtils.startActivity(this, PwdEditGetMsgActivity.class);
        finish();
    }
}
