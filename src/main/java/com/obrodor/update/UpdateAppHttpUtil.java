/*
 * Adapts the update library's HttpManager interface to OkHttpUtils. GET and POST version checks
 * copy every parameter onto the request and share one callback bridge. File downloads relay start,
 * progress, completion and failure to the library's FileCallback. On any failed request the
 * library receives the fixed message "异常", while the exception itself goes only to the OkHttpUtils
 * base handler.
 */
package com.obrodor.update;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用更新
 */

public class UpdateAppHttpUtil implements HttpManager {
    /**
     * Params must be non-null; each entry becomes one request parameter, and the reply body
     * reaches callBack as a string through forward.
     */
    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        GetRequest request = OkHttpUtils.get(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
        request.execute(forward(callBack));
    }

    /**
     * Same flow as asyncGet, but sent as a POST request.
     */
    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        PostRequest request = OkHttpUtils.post(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
        request.execute(forward(callBack));
    }

    /** Hands the reply, or "异常" on a failed request, to the update library's callback. */
    private static StringCallback forward(final Callback callBack) {
        return new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                callBack.onResponse( s);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // The base handler runs first, then the library is told of the failure.
                super.onError(isFromCache, call, response, e);
                callBack.onError("异常");
            }
        };
    }

    /**
     * Saves the response body as fileName under path, then hands the File that OkHttpUtils wrote
     * to callback.
     */
    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        OkHttpUtils.get(url).execute(new com.lzy.okhttputils.callback.FileCallback(path, fileName) {
            @Override
            public void onResponse(boolean b, File file, Request request, Response response) {
                callback.onResponse(file);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                callback.onBefore();
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                callback.onError("异常");
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                callback.onProgress(progress, totalSize);
            }
        });
    }
}
