// Stand-in for the okhttputils library (com.lzy.okhttputils), written from the app's calls: a
// request under construction; execute sends it through okhttp3 and calls the callback on the main
// thread.
package com.lzy.okhttputils.request;

import android.os.Handler;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** Copies the given parameters and files into this request's own. */
    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        this.params.fileParamsMap.putAll(params.fileParamsMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public HttpParams getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    /** The url with the parameters as its query. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> en : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(en.getKey(), en.getValue());
        }
        return builder.build();
    }

    protected abstract Request.Builder requestBuilder();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        Request request;
        try {
            Request.Builder builder = requestBuilder().tag(tag);
            HttpHeaders all = new HttpHeaders();
            all.putAll(OkHttpUtils.getInstance().getCommonHeaders());
            all.putAll(headers);
            for (Map.Entry<String, String> en : all.headersMap.entrySet()) {
                builder.header(en.getKey(), en.getValue());
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            // a url that okhttp can't parse
            delivery.post(() -> error(callback, null, null, e));
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, () -> error(callback, call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T t = callback.parseNetworkResponse(response);
                    deliver(call, () -> {
                        // isFromCache is always false in this stub, which keeps no cache; the
                        // library's cache modes can answer from its cache and then pass true.
                        callback.onResponse(false, t, call.request(), response);
                        callback.onAfter(false, t, call, response, null);
                    });
                } catch (Exception e) {
                    deliver(call, () -> error(callback, call, response, e));
                } finally {
                    response.close();
                }
            }

            /** A cancelled call gets no callbacks. */
            private void deliver(Call call, Runnable runnable) {
                if (!call.isCanceled()) delivery.post(runnable);
            }
        });
    }

    private static <T> void error(AbsCallback<T> callback, Call call, Response response, Exception e) {
        callback.onError(false, call, response, e);
        callback.onAfter(false, null, call, response, e);
    }
}
