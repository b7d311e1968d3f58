package com.obrodor.Util;

import android.util.Log;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug check of the H5 host that the app's script pages come from: fetches its page and logs the
 * answer.
 */
public class JsEngine {

    public void request() {
        OkHttpUtils.get(NewBaseUrl.getH5()).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("JsEngine", s);
            }
        });
    }
}
