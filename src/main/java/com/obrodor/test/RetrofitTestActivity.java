/*
 * Test screen that, on a button tap, requests the company device list through the shared Retrofit
 * API, reduces the response to the first device's type name and shows it in textView5. onCreate
 * must run first, because it binds the views and initialises the HTTP helper and the response
 * cache (with mock mode on) that the click handler uses. The other Observable chains emit fixed
 * strings into observers that do nothing with them.
 */
package com.obrodor.test;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.toolbar.ToolBarActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ren.yale.android.retrofitcachelibrx2.RetrofitCache;

public class RetrofitTestActivity extends ToolBarActivity {

    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.textView5)
    TextView textView5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrofit_test);
        ButterKnife.bind(this);

        // Both setups run in onCreate, before button4 can be tapped, so onViewClicked finds the
        // API and cache already initialised.
        OKHttpUtilsRx2.INSTANCE.init(getApplication());
        RetrofitCache.getInstance().init(this).enableMock(true);
    }

    @OnClick(R.id.button4)
    public void onViewClicked() {
        // Query for company/device/list: first page of 10 rows, audit status 0 and an empty key;
        // token and companyId are fields read from the activity.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("key", "");
        paramMap.put("companyIdParam", companyId);
        paramMap.put("page", "1");
        paramMap.put("limit", "10");
        paramMap.put("auditStatus", "0");
        // discardingObserver ignores every event, so whatever it receives is discarded.
        Observer discardingObserver = new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };

        OKHttpUtilsRx2.INSTANCE.getApi().getDeviceList(paramMap)
                .compose(OKHttpUtilsRx2.INSTANCE.IoMain())
                .map(new Function<JSONObject, List<DeviceEntity>>() {
                    @Override
                    public List<DeviceEntity> apply(JSONObject jsonObject) throws Exception {
                        // Reads the nested path page.list as a JSON string, then lets
                        // JsonExcludeNull parse it into DeviceEntity objects, copied into a new
                        // ArrayList.
                        String list = JsonUtils.get(jsonObject, "page.list");
                        return new ArrayList<DeviceEntity>(JsonExcludeNull.parseArrayExcludeNull(list, DeviceEntity.class));
                    }
                })
                .map(new Function<List<DeviceEntity>, String>() {
                    @Override
                    public String apply(List<DeviceEntity> deviceEntities) throws Exception {
                        // Only the first device is used. An empty list makes get(0) throw, and
                        // RxJava delivers that exception to onError instead of onNext.
                        return deviceEntities.get(0).getDeviceTypeName();
                    }
                })
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        // Android views must be touched on the main thread, so this relies on the
                        // IoMain transformer delivering results there.
                        textView5.setText(o.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from the request, the page.list lookup, parsing or the
                        // empty-list case all end here, shown as a toast and printed.
                        ToastUtil.error(getApplicationContext(), e.getMessage());
                        ToastUtil.print(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // flatMap ignores the incoming "aaa" and emits a fixed string, which discardingObserver discards.
        Observable.just("aaa").flatMap(new Function<String, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(String s) throws Exception {
                return Observable.just("大帅比");
            }
        }).subscribe(discardingObserver);
    }

    /**
     * Feeds two fixed strings to a raw Observer whose four callbacks are empty, so the
     * subscription has no visible effect.
     */
    public void test1() {
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        Observable.just("大帅比","太牛了")
                .subscribe(observer);
    }
}
