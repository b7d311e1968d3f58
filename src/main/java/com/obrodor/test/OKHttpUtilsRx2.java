package com.obrodor.test;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.obrodor.Interfaces.NewBaseUrl;

import java.io.File;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import ren.yale.android.retrofitcachelibrx2.anno.Cache;

/**
 * Retrofit client for ApiRx2, built on the current server root each time init runs. Answers of
 * methods marked @Cache are kept in the app's cache folder for the given time.
 */
public enum OKHttpUtilsRx2 {
    INSTANCE;

    private ApiRx2 api;
    private final Scheduler main = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    public void init(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new okhttp3.Cache(new File(context.getCacheDir(), "rx2"), 10 * 1024 * 1024))
                .addNetworkInterceptor(chain -> {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    Invocation invocation = request.tag(Invocation.class);
                    Cache cache = invocation == null ? null : invocation.method().getAnnotation(Cache.class);
                    if (cache == null) {
                        return response;
                    }
                    return response.newBuilder().removeHeader("Pragma")
                            .header("Cache-Control", "max-age=" + cache.timeUnit().toSeconds(cache.time())).build();
                })
                .build();
        api = new Retrofit.Builder()
                .baseUrl(NewBaseUrl.base + "/")
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiRx2.class);
    }

    public ApiRx2 getApi() {
        return api;
    }

    /**
     * The request runs on an io thread and its result comes back on the main thread.
     */
    public <T> ObservableTransformer<T, T> IoMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(main);
    }
}
