/*
 * Shows the installed version name and, on tapping the notice row, fetches the newest audited
 * update record. If the server returns one, it opens UpdateNoticeActivity with it. Otherwise it
 * shows a toast: one when the list is empty, and the server message when the code is not 0.
 */
package com.obrodor.ui.my;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.UpdateRecordDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PackageUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarWhiteActivity;
import com.obrodor.ui.work.UpdateNoticeActivity;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 关于我们：版本号，最新的更新通知
 */
public class AboutUsActivity extends ToolBarWhiteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initToolBar("关于我们", getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + PackageUtils.getVersionName(this));
        // Each tap sends a fresh request; nothing is cached between taps.
        findViewById(R.id.rl_notice).setOnClickListener(v -> getNotice());
    }

    /**
     * 最新一条已审核的更新记录
     */
    public void getNotice() {
        // Page 1 with limit 1 and auditStatus 1 yields at most the single newest record the server
        // returns for that filter.
        OkHttpUtils.get(NewBaseUrl.sys_updaterecord_list)
                .params("token", token)
                .params("limit", "1")
                .params("page", "1")
                .params("auditStatus", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "更新通知: " + s);
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        // The code is passed to lagout before branching, so this happens for every
                        // response code, 0 included.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            List<UpdateRecordDto> list = JsonExcludeNull.parseArrayExcludeNull(json.getJSONObject("page").getString("list"), UpdateRecordDto.class);
                            // An empty page means no notice exists; the user gets a toast and no
                            // screen opens.
                            if (list.size() == 0) {
                                ToastUtil.makeText(getApplicationContext(), "暂无更新通知");
                                return;
                            }
                            Bundle bundle = new Bundle();
                            // Passed under "bean" with showMore set to true for
                            // UpdateNoticeActivity to read.
                            bundle.putSerializable("bean", list.get(0));
                            bundle.putBoolean("showMore", true);
                            IntentUtils.startActivity(AboutUsActivity.this, UpdateNoticeActivity.class, bundle);
                        } else {
                            // For any nonzero code the server's own message is shown.
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }
                    }
                });
    }
}
