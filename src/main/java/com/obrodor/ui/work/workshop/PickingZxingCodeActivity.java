/*
 * Shows QR codes generated for the picking ids in the intent, lets the user connect a printer and
 * print labels, and reports each print back to the server. get() fills list with typed records and
 * array with the raw JSON, both from the same response field. getTitles() runs on every resume,
 * keeps the displayed fields of the "pickingQrcodeConfig" layout in listTitle and labels up to
 * four text views with them. print() builds one line per record from those fields and hands each
 * line to btnTest on staggered delays. Each "addCount" event, or call to addCount, reports a print
 * for the next record in rotation. Connection state flows from changeStatus through handler
 * messages 1 and 2 into btn1's label and btn2's enabled state.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.PickingQrcodeSendworkMappingDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.ui.print.PrintActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickingZxingCodeActivity extends MainActivity {


    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.id_tool_bar)
    Toolbar idToolBar;

    /**
     * Displayed fields from the latest getTitles response, in server order; the first one labels
     * tv4 and starts each print line.
     */
    protected List<DynamicFieldVo> listTitle = new ArrayList<>();
    /**
     * Typed QR code records from get(); entry i pairs with element i of array.
     */
    protected List<PickingQrcodeSendworkMappingDto> list = new ArrayList<>();
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;

    /**
     * Position of the next record whose print addCount reports; it wraps to 0 at list.size(), and
     * both print and printNew reset it.
     */
    int index = 0;
    /**
     * Raw JSON of the same "list" field that get() parses into list; print reads it by the same
     * index so that field paths from getFd() can be looked up.
     */
    JSONArray array;
    /**
     * Created in initHandler; changeStatus sends it 1 when connected and 2 when not.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picking_zxing_code);
        // Views must be bound before initView uses idToolBar and before any callback sets text.
        ButterKnife.bind(this);
        // Registration here pairs with unregister in onDestroy; onGetMessage then receives events
        // on the main thread.
        EventBus.getDefault().register(this);

        tvToolbarTitle.setText("二维码");
        initView();
        initIntent();
        // handler is created in onCreate, so it exists before onResume calls changeStatus, which
        // sends messages to it.
        initHandler();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean message) {
        // Only events keyed "addCount" are handled; all others are ignored.
        if ("addCount".equals(message.getKey())) {
            addCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initHandler() {
        // Created on the thread running onCreate, so its messages are handled there and can safely
        // touch the buttons.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // btn1's label also stores the connection state that onViewClicked reads: 断开 while
                // connected, 连接 otherwise; btn2 is enabled only while connected.
                if (msg.what == 1) {
                    btn1.setText("断开");
                    btn2.setEnabled(true);
                } else if (msg.what == 2) {
                    btn1.setText("连接");
                    btn2.setEnabled(false);
                }
            }
        };
    }


    @Override
    public void addCount() {
        super.addCount();
        // Cycles through the records: with three codes, successive calls report indices 0, 1, 2,
        // 0, 1 and so on.
        if (index >= list.size()) {
            index = 0;
        }
        updateCount(index);
        ToastUtil.print("发送次数" + index);
        index++;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Titles are fetched again on each return to the front, so a field order changed in
        // DataFieldOrderActivity shows up here.
        getTitles();
        changeStatus();
    }

    @Override
    public void changeStatus() {
        super.changeStatus();
        if (isConnect()) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_order, menu);
        final Bundle bundle = new Bundle();
        idToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem v) {
                if (v.getItemId() == R.id.menu_order) {
                    // Same config code that getTitles requests, so the order edited there is the
                    // one loaded on resume.
                    bundle.putString("fieldCode", "pickingQrcodeConfig");
                    IntentUtils.startActivity(PickingZxingCodeActivity.this, DataFieldOrderActivity.class, bundle);
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Code generation runs once per creation, unlike getTitles, which repeats on every resume.
     */
    private void initIntent() {
        get();
    }

    private void initView() {
        //改变状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.button_blue), true);
        idToolBar.setTitle("");
        setSupportActionBar(idToolBar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 生成二维码
     */
    public void get() {
        // The ids extra is appended straight onto the picking_createBatchQrcode URL, and the
        // stored token is sent as a header.
        GetRequest post = OkHttpUtils.get(NewBaseUrl.picking_createBatchQrcode + getIntent().getStringExtra("ids"))
                .headers("token", (String) SPUtils.get(getApplicationContext(), "token", ""));

        post.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                Log.i("test", "二维码: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int i = jsonObject.getInteger("code");

                ViewUtil.lagout(i, getApplicationContext());
                if (i == 0) {

                    // Clearing first keeps list from accumulating records if this request runs
                    // more than once.
                    list.clear();
                    array = jsonObject.getJSONArray("list");
                    ArrayList<PickingQrcodeSendworkMappingDto> list1 = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), PickingQrcodeSendworkMappingDto.class));
                    list.addAll(list1);
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.toman_app_qrcode));
                    tvId.setText(ViewUtil.getMutiString(list, "qrGlobalId"));
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

            }
        });
    }


    //更新打印次数
    public void updateCount(int index) {

        // Reports one print for the record at index: the qrcodeId of that entry, with printNum
        // fixed at 1.
        PostRequest post = OkHttpUtils.post(NewBaseUrl.picking_postPrintNum)
                .headers("token", (String) SPUtils.get(getApplicationContext(), "token", ""))
                .params("qrcodeId", list.get(index).getQrcodeId() + "").params("printNum", "1");
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                Log.i("test", "二维码: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int i = jsonObject.getInteger("code");

                ViewUtil.lagout(i, getApplicationContext());
                // Success is silent; only a non-zero code shows the server's message.
                if (i != 0) {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

            }
        });

    }

    //获取表头数据
    public void getTitles() {
        String id = (String) SPUtils.get(this, "userid", "");
        String token = (String) SPUtils.get(this, "token", "");
        // The token travels as a query parameter here, unlike the header used by get and
        // updateCount; supportApply is fixed at 2.
        GetRequest post = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code",
                        "pickingQrcodeConfig").params("supportUserId", id)
                .params("supportApply", "2").params("token", token);
        Log.i("test", "getTitles: " + post.getParams().toString());
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                LogUtils.i("test", "标题数据: " + s);

                JSONObject jsonObject = JSON.parseObject(s);
                int i = jsonObject.getInteger("code");

                ViewUtil.lagout(i, getApplicationContext());
                if (i == 0) {


                    // Cleared before refilling, so a reload replaces the titles instead of
                    // appending to them.
                    listTitle.clear();

                    ArrayList<DynamicFieldVo> list3 = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.
                            getDataFromJson(s, "info.fieldVoList"), DynamicFieldVo.class));

                    // keep only the fields marked as displayed
                    for (DynamicFieldVo vo : list3) {
                        if (vo.getDisplayVal() == 0) {
                            listTitle.add(vo);
                        }
                    }

                    if (listTitle != null) {

                        try {

                            // Up to four titles fill tv4, tv1, tv2 and tv3 in that order. Unused
                            // slots are set to null so labels from an earlier load disappear. Five
                            // or more titles show the first four.
                            switch (listTitle.size()) {
                                case 0:
                                    tv4.setText(null);
                                    tv1.setText(null);
                                    tv2.setText(null);
                                    tv3.setText(null);
                                    break;
                                case 1:
                                    tv4.setText(listTitle.get(0).getName());
                                    tv1.setText(null);
                                    tv2.setText(null);
                                    tv3.setText(null);


                                    break;
                                case 2:
                                    tv4.setText(listTitle.get(0).getName());
                                    tv1.setText(listTitle.get(1).getName());
                                    tv2.setText(null);
                                    tv3.setText(null);
                                    break;
                                case 3:
                                    tv4.setText(listTitle.get(0).getName());
                                    tv1.setText(listTitle.get(1).getName());
                                    tv2.setText(listTitle.get(2).getName());
                                    tv3.setText(null);

                                    break;
                                case 4:
                                default:
                                    tv4.setText(listTitle.get(0).getName());
                                    tv1.setText(listTitle.get(1).getName());
                                    tv2.setText(listTitle.get(2).getName());
                                    tv3.setText(listTitle.get(3).getName());

                                    break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        iv.setImageDrawable(getResources().getDrawable(R.drawable.toman_app_qrcode));

                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

            }
        });
    }

    //打印机打印
    private void print() {
        // Resets the addCount rotation so that reported prints restart at the first record.
        index = 0;
        for (int i = 0; i < list.size(); i++) {

            final PickingQrcodeSendworkMappingDto dto = list.get(i);
            // Raw JSON for the same position; each title's field is looked up in it by path below.
            final String json = array.get(i).toString();
            // Each record runs after 100 ms times its position: with three records the jobs run at
            // 0, 100 and 200 ms, which spaces out the sends to the printer.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Builds one line from the displayed fields in title order, joined by "<>".
                    // For example, values a, b, c give "a<>b<>c". The product-name field goes
                    // through spiltPrint. An empty first value still keeps its separator.
                    StringBuilder str = new StringBuilder();

                    for (DynamicFieldVo vo : listTitle) {
                        String json1 = json;
                        json1 = JsonUtils.getJsonPathJson(json1, vo.getFd());
                        // Identity comparison picks out the first title, whose value is appended
                        // without a leading separator.
                        if (vo == listTitle.get(0)) {
                            str.append(json1);
                        } else {

                            //品名名称
                            if (vo.getName().equals("品名")) {
                                str.append("<>");
                                str.append(StringUtils.spiltPrint(json1));
                            } else {
                                str.append("<>");
                                str.append(json1);
                            }

                        }
                    }

                    // Sends the record's content and the composed line through btnTest from the
                    // superclass.
                    btnTest(dto.getContent(), str.toString());
                }
            }, 100 * i);
        }
    }

    // builds all print contents and hands them to PrintActivity
    private void printNew() {

        List<String> strList = new ArrayList<>();
        List<String> jsonList = new ArrayList<>();
        index = 0;
        // Builds the same lines as print, but collects them into two parallel lists instead of
        // sending them with delays.
        for (int i = 0; i < list.size(); i++) {

            final PickingQrcodeSendworkMappingDto dto = list.get(i);
            final String json = array.get(i).toString();
            StringBuilder str = new StringBuilder();

            for (DynamicFieldVo vo : listTitle) {
                String json1 = json;
                json1 = JsonUtils.getJsonPathJson(json1, vo.getFd());
                if (vo == listTitle.get(0)) {
                    str.append(json1);
                } else {

                    //品名名称
                    if (vo.getName().equals("品名")) {
                        str.append("<>");
                        str.append(StringUtils.spiltPrint(json1));
                    } else {
                        str.append("<>");
                        str.append(json1);
                    }
                }
            }


            strList.add(dto.getContent());
            jsonList.add(str.toString());

        }

        Bundle bundle = new Bundle();
        // The casts hold because both lists were created as ArrayList; "name" carries each
        // record's content, and "contents" carries the matching line at the same position.
        bundle.putStringArrayList("name", (ArrayList<String>) strList);
        bundle.putStringArrayList("contents", (ArrayList<String>) jsonList);
        IntentUtils.startActivity(this, PrintActivity.class, bundle);

    }


    @OnClick({R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // The label set through handler decides the action: 连接 means not connected, so
                // connect; any other label disconnects.
                if (btn1.getText().equals("连接")) {
                    connect();
                } else {
                    disconnect();
                }


                break;
            case R.id.btn2:

                // btn2 is clickable only while connected, because handler disables it otherwise.
                print();

                break;
            default:
                break;
        }
    }
}
