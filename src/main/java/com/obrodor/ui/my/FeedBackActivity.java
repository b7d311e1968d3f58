/*
 * Collects a feedback text and posts it as JSON when the toolbar confirm item is tapped. On code 0
 * it shows success and closes the screen. On any other code it shows the server message and stays
 * open, so the typed text is kept for a retry.
 */
package com.obrodor.ui.my;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 意见反馈
 */
public class FeedBackActivity extends ToolBarWhiteActivity {

    /**
     * Bound in onCreate, so save must not run before the layout is set.
     */
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initToolBar("意见反馈", getResources().getColor(R.color.white));
        etContent = findViewById(R.id.et_content);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The confirm item's clicks go through the toolbar listener below, not through
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.toolbar_confirm, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any item of this menu triggers save, since the listener does not check which
                // item was clicked.
                save();
                return false;
            }
        });
        return true;
    }

    public void save() {
        // Trimming makes a whitespace-only entry count as empty, so no request is sent for it.
        String content = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.makeText(this, "请输入反馈内容");
            return;
        }
        // The body is the JSON object {"content": text}, and the token travels as a header rather
        // than a query parameter.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        OkHttpUtils.post(NewBaseUrl.suggestion_save)
                .headers("token", token)
                .postJson(JsonUtils.obj2JsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "意见反馈: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.success(getApplicationContext(), "提交成功");
                            // Closing the screen only on success keeps the input available when
                            // the server rejects it.
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }
}
