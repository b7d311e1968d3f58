package com.obrodor.widget.callback.http;

import android.app.Activity;

import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.obrodor.Util.CProgressDialogUtils;
import com.obrodor.Util.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Submits a form: a progress dialog stays on the activity until the request ends, and a failed
 * request shows the network message.
 */
public abstract class AddCallback extends StringCallback {

    private Activity activity;

    public AddCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        CProgressDialogUtils.showProgressDialog(activity, "正在提交...");
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        ToastUtil.error(activity, "请检查您的网络连接!");
    }

    @Override
    public void onAfter(boolean isFromCache, String t, Call call, Response response, Exception e) {
        super.onAfter(isFromCache, t, call, response, e);
        CProgressDialogUtils.cancelProgressDialog(activity);
    }
}
