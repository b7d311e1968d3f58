/*
 * Declares three Retrofit GET endpoints that return RxJava 2 Observables of fastjson JSONObject,
 * each carrying a 10-second Cache annotation read by the RetrofitCache library that
 * RetrofitTestActivity initialises; token and ids travel as query parameters.
 */
package com.obrodor.test;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import ren.yale.android.retrofitcachelibrx2.anno.Cache;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiRx2 {
    @Cache(time = 10, timeUnit = TimeUnit.SECONDS)
    @GET("sys/department/getUserTreeBycompanyId")
    Observable<JSONObject> getUserTreeBycompanyId(@Query("token") String token, @Query("companyId") String companyId);

    @Cache(time = 10, timeUnit = TimeUnit.SECONDS)
    @GET("dataanalysis/dataanalysistype/list")
    Observable<JSONObject> dataanalysistypeList(@Query("token") String token,
                                                @Query("isShow") String isShow,
                                                @Query("moduleType") String moduleType);

    /**
     * Every map entry becomes a query parameter, so the caller builds the whole query, token
     * included.
     */
    @Cache(time = 10, timeUnit = TimeUnit.SECONDS)
    @GET("company/device/list")
    Observable<JSONObject> getDeviceList(@QueryMap Map<String, String> map);

}
