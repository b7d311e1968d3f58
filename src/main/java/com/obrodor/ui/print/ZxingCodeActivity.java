/*
 * Shows a QR-code screen for a set of records and prints them as labels on a Bluetooth printer. On
 * create it reads ids, code, url, name and showNames from the intent. It then fetches the records
 * from url/ids, taking the record array from the response key held in name and per-record URLs
 * from "contents". On each resume it fetches the field titles for code and keeps those with
 * displayVal 0 in listTitle. The print menu item builds one label string per record, with fields
 * joined by "<>" in listTitle order, and hands these with their URLs to PrintActivity; the print
 * button instead prints in place through btnTest. PrintActivity posts an "addCount" event per
 * label, which advances index here.
 */
package com.obrodor.ui.print;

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
import com.obrodor.bean.EventBean;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class ZxingCodeActivity extends MainActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.id_tool_bar)
    Toolbar idToolBar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * Record ids, appended to url as the last path segment in get().
     */
    private String ids;
    private String url;//获取二维码链接
    /**
     * Field-set code sent with the titles request and passed to DataFieldOrderActivity as
     * fieldCode.
     */
    private String code;
    /**
     * Key of the record array in the get() response.
     */
    private String name;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_id_title)
    TextView tvIdTitle;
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
     * Shown in tvId; when empty, its title label is hidden instead.
     */
    private String showNames;
    /**
     * Updates the connect and print buttons; what 1 marks connected, what 2 disconnected.
     */
    Handler handler;
    //维护一个表头对象
    protected List<DynamicFieldVo> listTitle=new ArrayList<>();
    /**
     * Records from get(); null until a successful response, and both print paths return early
     * while it is null.
     */
    JSONArray array;
    /**
     * Per-record QR URLs from the response's "contents" array; when null, every label uses url.
     */
    JSONArray urls;
    /**
     * Running count of labels sent, reset to 0 by print() and advanced in addCount.
     */
    int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_code);
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        tvToolbarTitle.setText("二维码");
        // Reads the extras and then starts the records request, whose answer arrives
        // asynchronously after initView has run.
        initIntent();
        initView();
        initHandler();
    }
    //连续打印的时候接收消息记录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean messageEvent){
        // Only the "addCount" key is handled; other events posted on the bus are ignored here.
        if("addCount".equals(messageEvent.getKey())){
            addCount();
        }
    }
    private void initHandler() {
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==1){
                    // The button text doubles as the connection state: onViewClicked connects only
                    // when it reads "连接".
                    btn1.setText("断开");
                    btn2.setEnabled(true);
                }else if(msg.what==2){
                    btn1.setText("连接");
                    btn2.setEnabled(false);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void addCount() {
        super.addCount();
        // With 3 records, the counts shown run 0, 1, 2, 3; the next call finds 4 > 3, resets to 0
        // and shows 0 again.
        if(index>array.size())
            index=0;
        ToastUtil.print("发送次数"+index);
        index++;
    }

    //刷新打印机链接状态
    @Override
    public void onResume() {
        super.onResume();
        //设置所有标题项
        getTitles();
        changeStatus();
    }
    //更改打印机状态
    @Override
    public void changeStatus() {
        super.changeStatus();
        // The handler was created on the main thread in onCreate, so the button updates run there.
        if(isConnect()){
            handler.sendEmptyMessage(1);
        }else {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_order,menu);
        // One bundle is shared by every later menu tap; fieldCode is overwritten each time with
        // the current code.
        Bundle bundle=new Bundle();
        idToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.menu_order:
                        bundle.putString("fieldCode", code);
                        IntentUtils.startActivity(ZxingCodeActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                    case R.id.menu_print:
                        printNew();
                        break;
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Row i's content is each listTitle field's value, read from the record's JSON by the path
     * getFd(), joined by "<>". With four titles whose values are 1, 2, 3 and 4 it gives
     * "1<>2<>3<>4", which PrintActivity splits back into its four text fields.
     */
    private void printNew() {
        if(array==null)
            return;
        ArrayList<String>urlStrs=new ArrayList<>();
        ArrayList<String>contentsStrs=new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            String json=array.get(i).toString();
            Log.i("test", "print: "+json);
            StringBuilder builder=new StringBuilder();
            for (DynamicFieldVo vo:listTitle) {
                if(builder.length()==0){
                    builder.append(JsonUtils.getJsonPathJson(json,vo.getFd()));
                }else {
                    builder.append("<>").append(JsonUtils.getJsonPathJson(json,vo.getFd()));
                }
            }
            contentsStrs.add(builder.toString());
            // url must be non-null for any row to get a URL. When the response had a contents
            // array, row i takes its i-th item, so that array must be at least as long as the
            // record array.
            if(url==null){
                ToastUtil.error(getApplicationContext(),"打印二维码链接有误，请联系管理员");
                continue;
            }else
            if(urls==null){
                urlStrs.add(url);
            }else {
                urlStrs.add(urls.get(i).toString());//遍历urls，加入中其中
            }
        }
        Bundle bundle=new Bundle();
        // Key "name" carries the URLs, matching what PrintActivity.initIntent reads.
        bundle.putStringArrayList("name",urlStrs);
        bundle.putStringArrayList("contents",contentsStrs);
        IntentUtils.startActivity(this,PrintActivity.class,bundle);
    }

    private void initIntent() {
        ids=getIntent().getStringExtra("ids");
        code = getIntent().getStringExtra("code");
        url=getIntent().getStringExtra("url");
        name=getIntent().getStringExtra("name");
        showNames=getIntent().getStringExtra("showNames");
        Log.i("test", "initIntent:ids: "+ids);
        get();
    }

    private void initView() {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.button_blue),true);
        idToolBar.setTitle("");
        setSupportActionBar(idToolBar);
        if(StringUtils.isEmpty(showNames)){
            ViewUtil.invisible(tvIdTitle);
        }else {
            ViewUtil.visible(tvIdTitle);
            tvId.setText(showNames);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;//消费掉
        }
        return super.onOptionsItemSelected(item);
    }
    //请求二维码数据
    public void get(){
        // The token is sent as a header here, while getTitles sends it as a query parameter.
        OkHttpUtils.get(url+"/"+ids)
                .headers("token", (String) SPUtils.get(getApplicationContext(),"token",""))
                .execute(new StringLoadingCallback(this) {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "二维码: "+s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                switch (code){
                    case 0:
                        // On code 0, the record array is read from the key held in name and the
                        // per-record URLs from "contents"; fastjson returns null for either key
                        // when it is absent.
                        array=jsonObject.getJSONArray(name);
                        urls=jsonObject.getJSONArray("contents");
                        // The screen shows a fixed drawable rather than a code built from the
                        // fetched URLs.
                        iv.setImageDrawable(getResources().getDrawable(R.drawable.toman_app_qrcode));
                        break;
                    default:
                        ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                }
            }
        });
    }

    private void getTitles() {
        String userId = (String) SPUtils.get(this, "userid", "");
        String token = (String) SPUtils.get(this, "token", "");
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", code)
                .params("supportUserId", userId)
                .params("supportApply", "2")
                .params("token", token);
        Log.i("test", "getTitles: code="+code);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                switch (code) {
                    case 0:
                        // Cleared only on a successful response, so a failed refetch keeps the
                        // previous titles.
                        listTitle.clear();
                        ArrayList<DynamicFieldVo> vos = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList"), DynamicFieldVo.class));
                        for (DynamicFieldVo vo : vos) {
                            // Only fields whose displayVal is 0 become print fields; their order
                            // here is the order of the printed text fields.
                            if (vo.getDisplayVal().intValue() == 0) {//选择项0
                                listTitle.add(vo);
                            }
                        }
                        //将标题赋值给表头对象
                        if (listTitle != null) {
                            try {
                                // Only four labels exist. More than four titles show the first four.
                                switch (listTitle.size()){
                                    case 0:
                                        tv4.setText(null);
                                        tv1.setText(null);
                                        tv2.setText(null);
                                        tv3.setText(null);
                                        break;
                                    case 1:
                                        // Title 0 goes to tv4 and titles 1 to 3 to tv1 to tv3; the
                                        // printed text follows listTitle order, not the label
                                        // layout.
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
                        break;
                    default:
                        ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }
    /**
     * Schedules one btnTest call per record, 100 ms apart, on the main thread: record 0 at once,
     * record 1 after 100 ms, record 2 after 200 ms. zpSDK is created here if it is still null.
     */
    private void print() {
        if(array==null)
            return;
        if(zpSDK==null)
            zpSDK = new zpBluetoothPrinter(this);
        index = 0;
        for (int i = 0; i < array.size(); i++) {
            // Local copy of i for the delayed runnable; it shadows the field index, which was just
            // reset to 0.
            final int index=i;
            String json=array.get(i).toString();
            Log.i("test", "print: "+json);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each label string is built when its runnable runs, so it uses listTitle as
                    // it is at that moment, not when print() was called.
                    StringBuilder builder=new StringBuilder();
                    for (DynamicFieldVo vo:listTitle) {
                        if(builder.length()==0){
                            builder.append(JsonUtils.getJsonPathJson(json,vo.getFd()));
                        }else {
                            builder.append("<>").append(JsonUtils.getJsonPathJson(json,vo.getFd()));
                        }
                    }
                    if(url==null){
                        ToastUtil.error(getApplicationContext(),"打印二维码链接有误，请联系管理员");
                    }else
                    if(urls==null){
                        btnTest(url,builder.toString());
                    }else {
                        btnTest(urls.get(index).toString(),builder.toString());//遍历urls，加入中其中
                    }
                }
            },i*100);
        }
    }

    @OnClick({R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // Compares against the text set by handler: what 2 leaves "连接" and what 1 leaves
                // "断开".
                if(btn1.getText().equals("连接")){
                    connect();
                }else {
                    disconnect();
                }
                break;
            case R.id.btn2:
                print();
                break;
        }
    }
}
