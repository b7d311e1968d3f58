/*
 * Edits one field of the user's profile, chosen by the "type" extra: 姓名 and 邮箱 use the text field,
 * while 状态 swaps it for a radio group. onCreate fills the control from the "content" extra. The
 * toolbar's confirm item calls update, which posts a JSON body holding only that one field. The
 * screen closes when the server answers with code 0.
 */
package com.obrodor.ui.my;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarWhiteActivity;
import com.obrodor.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 修改个人信息的一项：姓名、状态或邮箱（extra type），原值在extra content
 */
public class InfEditActivity extends ToolBarWhiteActivity {

    /**
     * Only one of these two controls is visible: the radio group for 状态, the text field for every
     * other type.
     */
    ClearEditText etContent;
    RadioGroup rgStatus;
    /**
     * Set from the "type" extra in onCreate; it picks the toolbar title, the visible control and
     * the key that update sends.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inf_edit);
        type = getIntent().getStringExtra("type");
        String content = getIntent().getStringExtra("content");
        initToolBar("修改" + type, getResources().getColor(R.color.white));
        etContent = findViewById(R.id.et_content);
        rgStatus = findViewById(R.id.rg_status);
        // type is compared without a null check, so the activity needs the "type" extra; for 状态
        // the "content" extra is read the same way.
        if (type.equals("状态")) {
            // For 状态 a content of 离职 preselects rb_leave and any other value preselects rb_normal.
            etContent.setVisibility(View.GONE);
            rgStatus.setVisibility(View.VISIBLE);
            ((RadioButton) findViewById(content.equals("离职") ? R.id.rb_leave : R.id.rb_normal)).setChecked(true);
        } else {
            etContent.setText(content);
            etContent.setHint("请输入" + type);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_confirm, menu);
        // The listener sits on the toolbar itself and ignores which item was clicked, so any item
        // from toolbar_confirm triggers update.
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
     * 更新个人信息
     */
    public void update() {
        // The body carries only the edited field; a type outside the three cases below leaves the
        // map empty and posts {}.
        Map<String, Object> map = new HashMap<>();
        switch (type) {
            case "姓名":
                // Only the name is required; an empty email is sent as an empty string.
                if (StringUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtil.makeText(this, "请输入姓名");
                    return;
                }
                map.put("realName", etContent.getText().toString());
                break;
            case "邮箱":
                map.put("email", etContent.getText().toString());
                break;
            case "状态":
                // Status goes out as a number: 2 when rb_leave is checked, otherwise 1, which
                // includes the case where getCheckedRadioButtonId returns -1 because nothing is
                // checked.
                map.put("status", rgStatus.getCheckedRadioButtonId() == R.id.rb_leave ? 2 : 1);
                break;
        }
        OkHttpUtils.post(NewBaseUrl.user_update_post_user)
                .headers("token", token)
                .postJson(JsonUtils.obj2JsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "编辑用户: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // Every response code is handed to ViewUtil.lagout before the success
                        // check, whatever its value.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            // Only code 0 closes the screen; on any other code the edited value
                            // stays on screen and the server's message is shown as an error.
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }
}
