/*
 * Fetches QR code rows for the ids passed in the intent, loads the field titles configured for the
 * field code, and sends one job per row through btnTest and the connection methods inherited from
 * MainActivity. onCreate binds the views and starts the row request. onResume reloads the titles
 * and refreshes the connect button label. The network callbacks fill the rows in list and the
 * titles in listTitle, and print later reads both to build the text for each send.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.githang.statusbar.StatusBarCompat;
import com.gpsdk.demo.gpsdkdemo.MainActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class QrcodePrintActivity extends MainActivity {

    @BindView(R.id.id_tool_bar)
    Toolbar idToolBar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_id)
    TextView tvId;


    /**
     * All five are read from intent extras in initIntent. qrGlobalIdUrl is joined directly to ids
     * to form the row URL. contentKey and qrGlobalIdKey fall back to "content" and "qrGlobalId"
     * when empty.
     */
    private String fieldCode, ids, qrGlobalIdUrl, contentKey, qrGlobalIdKey;
    /**
     * Holds titles with displayVal 0, in the order the server sent them. The first four label the
     * preview, and every entry adds one value to each printed line.
     */
    protected List<DynamicFieldVo> listTitle = new ArrayList<>();
    /**
     * Holds one JSON string per QR row returned by get; print schedules one send for each entry.
     */
    protected List<String> list = new ArrayList<>();
    /**
     * Send counter shown in addCount's toast; print resets it to 0 before scheduling.
     */
    int index = 0;

    /***
     * 二维码打印页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picking_zxing_code);
        ButterKnife.bind(this);
        tvToolbarTitle.setText("二维码打印");
        initView();
        // Starts the row request here. onResume runs after onCreate and fetches the titles, so
        // both requests run when the screen first appears.
        initIntent();
    }

    private void initIntent() {
        fieldCode = getIntent().getStringExtra("fieldCode");
        ids = getIntent().getStringExtra("ids");
        qrGlobalIdUrl = getIntent().getStringExtra("qrGlobalIdUrl");
        contentKey = getIntent().getStringExtra("contentKey");
        qrGlobalIdKey = getIntent().getStringExtra("qrGlobalIdKey");
        get();
    }

    /**
     * Resets the counter once it exceeds the row count, then shows it and advances it. With 3
     * rows, successive calls toast 0, 1, 2, 3 and then 0 again, because the reset happens only
     * when index has reached 4.
     */
    @Override
    public void addCount() {
        super.addCount();
        if (index > list.size()) {
            index = 0;
        }
        ToastUtil.print("发送次数" + index);
        index++;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Titles are fetched again each time the screen returns to the foreground, including on
        // return from DataFieldOrderActivity.
        getTitles();
        changeStatus();
    }

    @Override
    public void changeStatus() {
        super.changeStatus();
        // Views may only be changed on the UI thread, so posting here lets this override be called
        // from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isConnect()) {
                    // This label is the connection state that onViewClicked reads to choose
                    // between connect and disconnect.
                    btn1.setText("断开");
                } else {
                    btn1.setText("连接");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_order, menu);
        // One Bundle is created per menu inflation and reused for every click; putString
        // overwrites the same key each time.
        final Bundle bundle = new Bundle();
        idToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_order:
                        bundle.putString("fieldCode", fieldCode);
                        IntentUtils.startActivity(QrcodePrintActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
        return true;
    }

    private void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.button_blue), true);
        idToolBar.setTitle("");
        // Installing the toolbar as the action bar is what makes onCreateOptionsMenu inflate its
        // items into it.
        setSupportActionBar(idToolBar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen; other items go to the parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn1:
                // Compares against the exact text that changeStatus writes, so the two strings
                // must stay identical.
                if (btn1.getText().equals("连接")) {
                    connect();
                } else {
                    disconnect();
                }
                break;
            case R.id.btn2:
                print();
                break;
        }
    }

    public void get() {
        // The token header comes from shared preferences and is an empty string when none is
        // stored.
        GetRequest getRequest = OkHttpUtils.get(qrGlobalIdUrl + ids).headers("token", (String) SPUtils.get(getApplicationContext(), "token", ""));
        getRequest.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "二维码: " + s);
                JSONObject jsObject = JSON.parseObject(s);
                int code = jsObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                switch (code) {
                    case 0:
                        // Rows are cleared only on success, so a failed request leaves the
                        // previous rows in place for print.
                        list.clear();
                        JSONArray jsonArray = JSONArray.parseArray(jsObject.getString("list"));
                        List<String> listvo = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each element is kept as its JSON text so that print can later query
                            // it by path.
                            listvo.add(jsonArray.get(i).toString());
                        }
                        list.addAll(listvo);
                        iv.setImageDrawable(getResources().getDrawable(R.drawable.toman_app_qrcode));
                        // Without qrGlobalIdKey, the id text is built from each row's qrGlobalId
                        // field.
                        if (StringUtils.isEmpty(qrGlobalIdKey)) {
                            tvId.setText(ViewUtil.getMutiStringByFd(list, "qrGlobalId"));
                        } else {
                            tvId.setText(ViewUtil.getMutiStringByFd(list, qrGlobalIdKey));
                        }
                        break;
                    default:
                        // Any non-zero code shows the server's msg and leaves list unchanged.
                        ToastUtil.error(getApplicationContext(), jsObject.getString("msg"));
                }
            }
        });
    }

    public void getTitles() {
        String userId = (String) SPUtils.get(this, "userid", "");
        String token = (String) SPUtils.get(this, "token", "");

        // supportApply is fixed at "2", and the token goes as a query parameter here, unlike get,
        // which sends it as a header.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo).
                params("code", fieldCode).
                params("supportUserId", userId).
                params("supportApply", "2").
                params("token", token);
        Log.i("test", "getTitles: " + getRequest.getParams().toString());
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsObject = JSON.parseObject(s);
                int code = jsObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                switch (code) {
                    case 0:
                        listTitle.clear();
                        // This local list shadows the field of QR rows, so parsing titles never
                        // touches the rows.
                        List<DynamicFieldVo> list = JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList"), DynamicFieldVo.class);
                        List<DynamicFieldVo> listvo = new ArrayList<>(list);
                        for (DynamicFieldVo info : listvo) {
                            // Keeps only the fields with displayVal 0, in the server's order.
                            if (info.getDisplayVal() == 0) {
                                listTitle.add(info);
                            }
                        }
                        Log.i("test", "onResponse: " + JsonUtils.obj2JsonString(listTitle));

                        if (listTitle != null) {
                            // Labels are filled in the order tv4, tv1, tv2, tv3. With two titles,
                            // get(2) throws after tv4 and tv1 are set, and the exception is
                            // caught, so tv2 and tv3 keep their earlier text.
                            try {
                                tv4.setText(listTitle.get(0).getName());
                                tv1.setText(listTitle.get(1).getName());
                                tv2.setText(listTitle.get(2).getName());
                                tv3.setText(listTitle.get(3).getName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // All four labels are reset first, then one label is made visible for
                            // each available title; with two titles only tv4 and tv1 become
                            // visible.
                            ViewUtil.invisible(tv4, tv1, tv2, tv3);
                            if (listTitle.size() > 0) {
                                ViewUtil.visible(tv4);
                            }
                            if (listTitle.size() > 1) {
                                ViewUtil.visible(tv1);
                            }
                            if (listTitle.size() > 2) {
                                ViewUtil.visible(tv2);
                            }
                            if (listTitle.size() > 3) {
                                ViewUtil.visible(tv3);
                            }
                            iv.setImageDrawable(getResources().getDrawable(R.drawable.toman_app_qrcode));

                        }
                        break;
                    default:
                        ToastUtil.error(getApplicationContext(), jsObject.getString("msg"));
                }
            }
        });
    }


    /**
     * Each row is sent in its own delayed post, spaced 100 ms apart, so rows 0, 1 and 2 go at 0,
     * 100 and 200 ms. With an empty list nothing is scheduled.
     */
    private void print() {
        index = 0;
        for (int i = 0; i < list.size(); i++) {
            final String json = list.get(i);
            // The Handler uses the calling thread's looper, which is the main thread here because
            // print is reached from a click.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    StringBuilder printString = new StringBuilder();
                    // listTitle is read when each post runs, not when it is scheduled, so a title
                    // reload in between changes the later lines. An empty listTitle gives an empty
                    // line.
                    for (DynamicFieldVo info : listTitle) {
                        // Identity with the first title decides which value gets no leading
                        // separator. Two titles whose fields hold x and y produce x<>y.
                        if (info == listTitle.get(0)) {
                            printString.append(JsonUtils.getJsonPathJson(json, info.getFd()));
                        } else {
                            printString.append("<>").append(JsonUtils.getJsonPathJson(json, info.getFd()));
                        }
                    }
                    // The content sent with the line comes from the row's content field unless
                    // contentKey names another path.
                    if (StringUtils.isEmpty(contentKey)) {
                        btnTest(JsonUtils.getDataFromJson(json, "content"), printString.toString());
                    } else {
                        btnTest(JsonUtils.getDataFromJson(json, contentKey), printString.toString());
                    }
                }
            }, i * 100);
        }
    }
}
