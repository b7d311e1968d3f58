/*
 * Shows a user's report QR code and prints batches of QR labels to a connected printer. Each time
 * the activity resumes, getTitles loads the label field configuration into listTitle, getUserInf
 * stores the user's data as raw JSON in json, and changeStatus posts the printer state to handler,
 * which relabels btn1 and enables or disables btn2. Pressing btn2 runs get, which fetches printNum
 * codes into list and then calls print, which sends one label per code whose text joins the
 * listTitle field values with "<>". Each addCount call, including those from the "addCount"
 * EventBus event, reports one print for the next code in list, using index as a cursor that print
 * resets to 0.
 */
package com.obrodor.ui.work.base;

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
import com.alibaba.fastjson.JSONObject;
import com.githang.statusbar.StatusBarCompat;
import com.gpsdk.demo.gpsdkdemo.MainActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BatchReportUserQrcodeDto;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.PickingQrcodeReportUserDto;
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
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserZxingCodeActivity extends MainActivity {


    /**
     * Displayed label fields from the last getTitles response, in server order; that order sets
     * both the header text views and the order of values in each printed label.
     */
    protected List<DynamicFieldVo> listTitle = new ArrayList<>();
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.id_tool_bar)
    Toolbar idToolBar;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_id)
    TextView tvId;
    /**
     * QR codes from the last successful get call; replaced as a whole on each success and read by
     * position in print and updateCount.
     */
    protected List<BatchReportUserQrcodeDto> list = new ArrayList<>();
    @BindView(R.id.et_num)
    ClearEditText etNum;
    /**
     * Created in initHandler during onCreate, so it exists before onResume calls changeStatus.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in it and fails on a missing one.
        setContentView(R.layout.activity_user_zxing_code);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().register(this);
        tvToolbarTitle.setText("二维码");
        initView();
        initIntent();
        initHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so addCount can show a toast and start its request directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean bean) {
        if ("addCount".equals(bean.getKey())) {
            addCount();
        }
    }

    // 1: printer connected, 2: printer disconnected
    private void initHandler() {
        // A Handler built without a Looper binds to the creating thread's looper, here the main
        // thread, so handleMessage may touch views; the btn1 text set here is also read back as
        // state in onViewClicked.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what==1){
                    btn1.setText("断开");
                    btn2.setEnabled(true);
                }else if (msg.what==2){
                    btn1.setText("连接");
                    btn2.setEnabled(false);
                }
            }
        };
    }

    /**
     * Position in list of the next code whose print is reported to the server.
     */
    int index=0;
    @Override
    public void addCount() {
        super.addCount();
        // Wraps to the start, so with 3 codes successive calls report positions 0, 1, 2, 0, 1, and
        // so on.
        if (index>=list.size()){
            index=0;
        }
        updateCount(index);
        // Shows the zero-based position just reported, before the increment, so the first call
        // shows 0.
        ToastUtil.print("发送次数"+index);
        index++;


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so titles and user data are fetched again each
        // time rather than kept from an earlier visit.
        getTitles();
        getUserInf();
        changeStatus();
    }

    @Override
    public void changeStatus() {
        super.changeStatus();
        // isConnect comes from MainActivity; message 1 or 2 makes handler update the buttons.
        if (isConnect()) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_order, menu);
        // A single Bundle is created per menu inflation and reused by every click of the menu
        // item.
        final Bundle bundle = new Bundle();
        idToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_order) {
                    // Uses the same configuration code that getTitles requests, so both screens
                    // read and edit one field list.
                    bundle.putString("fieldCode", "userReportQrcodeConfig");
                    IntentUtils.startActivity(UserZxingCodeActivity.this, DataFieldOrderActivity.class, bundle);
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        return true;
    }

    private void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.button_blue), true);
        // An empty title leaves tvToolbarTitle as the only visible title; setSupportActionBar
        // makes the toolbar host the options menu inflated above.
        idToolBar.setTitle("");
        setSupportActionBar(idToolBar);
    }

    private void initIntent() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * User data parsed in getUserInf; its qrGlobalId is what tvId shows until a get call replaces
     * it.
     */
    PickingQrcodeReportUserDto bean;

    public void get() {
        // Only empty input stops the request here; any other text is sent unchanged as printNum.
        if (StringUtils.isEmpty(etNum.getText().toString())) {
            ToastUtil.error(getApplicationContext(), "请输入小于等于100的正整数");
            return;
        }
        String token_login = (String) SPUtils.get(getApplicationContext(), "token", "");
        // The token goes in a header for this request, while getUserInf and getTitles send it as a
        // query parameter.
        OkHttpUtils.get(NewBaseUrl.picking_createReportUserQrcode)
                .headers("token", token_login)
                .params("userId", getIntent().getStringExtra("id"))
                .params("printNum", etNum.getText().toString())
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "二维码: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // Every response code, success or not, is passed to ViewUtil.lagout before
                        // branching.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Clearing first makes list hold only this batch, so print and later
                            // addCount calls see no codes from earlier batches.
                            list.clear();
                            List<BatchReportUserQrcodeDto> listTemp = JsonExcludeNull.parseArrayExcludeNull
                                    (jsonObject.getString("list"), BatchReportUserQrcodeDto.class);
                            // This local list shadows the field, which is why the field is reached
                            // through UserZxingCodeActivity.this.
                            List<BatchReportUserQrcodeDto> list = new ArrayList<>(listTemp);
                            UserZxingCodeActivity.this.list.addAll(list);
                            // Replaces the user's qrGlobalId in tvId with the maxQrGlobalId from
                            // this response.
                            tvId.setText(jsonObject.getString("maxQrGlobalId"));


                            // Printing starts right after loading; label values come from json, so
                            // getUserInf must already have succeeded for them to resolve.
                            print();

                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Raw "data" object from getUserInf; print and printNew read each label value from it with the
     * field's getFd path.
     */
    String json;

    public void getUserInf() {
        String token_login = (String) SPUtils.get(getApplicationContext(), "token", "");
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.user_info_get_qrcode);
        getRequest.params("token", token_login);
        getRequest.params("userId", getIntent().getStringExtra("id"));
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "人员信息: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The data is kept both as raw text for path lookups and as a parsed DTO for
                    // the displayed id.
                    json = jsonObject.getString("data");
                    bean = JSON.parseObject(jsonObject.getString("data"), PickingQrcodeReportUserDto.class);
                    tvId.setText(bean.getQrGlobalId());
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.toman_app_qrcode));
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Reports one print for the code at position i, so i must be a valid index into list when this
     * is called.
     */
    public void updateCount(int i) {
        String token_login = (String) SPUtils.get(getApplicationContext(), "token", "");
        PostRequest postRequest = OkHttpUtils.post(NewBaseUrl.picking_postPrintNum);
        postRequest.headers("token", token_login);
        // Appending "" turns the id into a String for the form parameter.
        postRequest.params("qrcodeId", list.get(i).getQrcodeId() + "");
        postRequest.params("printNum", "1");
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "二维码: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code != 0) {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    public void getTitles() {
        String userId = (String) SPUtils.get(this, "userid", "");
        String token_login = (String) SPUtils.get(this, "token", "");
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo);
        getRequest.params("code", "userReportQrcodeConfig");
        getRequest.params("supportUserId", userId);
        getRequest.params("supportApply", "2");
        getRequest.params("token", token_login);
        Log.i("test", "getTitles: " + getRequest.getParams().toString());
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonString = JSON.parseObject(s);
                int code = jsonString.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    listTitle.clear();
                    List<DynamicFieldVo> listTemp = JsonExcludeNull.parseArrayExcludeNull
                            (JsonUtils.getDataFromJson(s, "info.fieldVoList"), DynamicFieldVo.class);
                    final List<DynamicFieldVo> list = new ArrayList<>(listTemp);
                    // keep only the fields marked as displayed
                    for (int i = 0; i < list.size(); i++) {
                        final DynamicFieldVo dynamicFieldVo = list.get(i);
                        if (dynamicFieldVo.getDisplayVal() == 0) {
                            listTitle.add(dynamicFieldVo);
                        }
                    }
                    if (listTitle != null) {
                        try {
                            int childCount = listTitle.size();

                            // Fields fill tv4, tv1, tv2, tv3 in that order, and slots without a
                            // field are cleared; for example, two fields A and B give tv4 = A, tv1
                            // = B, and empty tv2 and tv3.
                            switch (childCount) {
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
                                // Five or more fields also land here, so only the first four are
                                // shown.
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
                    ToastUtil.error(getApplicationContext(), jsonString.getString("msg"));
                }
            }
        });
    }

    @OnClick({R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // btn1's text serves as the connection state; handler sets it to this label on
                // message 2, the disconnected case.
                if (btn1.getText().equals("连接")) {
                    connect();
                } else {
                    disconnect();
                }
                break;
            case R.id.btn2:
                get();
                break;
            default:
                break;

        }
    }


    // Prints each QR code, staggered by 100 ms; label fields are joined with "<>"
    private void print() {
        // The connection is checked once before scheduling, and each code's label is posted 100 ms
        // after the previous one; for example, 5 codes go out at 0, 100, 200, 300 and 400 ms.
        if (isConnect()) {
            // Resets the cursor so addCount reports prints starting from the first code of this
            // batch.
            index=0;
            for (int i = 0; i < list.size(); i++) {
                // Copied into a final local so each delayed Runnable keeps its own code.
                final BatchReportUserQrcodeDto dto = list.get(i);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (DynamicFieldVo dynamicFieldVo : listTitle) {

                            // No separator before the first value; for fields X then Y the label
                            // text becomes "X<>Y".
                            if (stringBuilder.length() == 0) {
                                // The field with this exact name takes its value from the code
                                // itself; every other field is looked up in the user JSON.
                                if (dynamicFieldVo.getName().equals("报工二维码ID")) {
                                    stringBuilder.append(dto.getQrGlobalId());
                                } else {
                                    stringBuilder.append(JsonUtils.getJsonPathJson(json, dynamicFieldVo.getFd()));
                                }
                            } else {
                                if (dynamicFieldVo.getName().equals("报工二维码ID")) {
                                    stringBuilder.append("<>");
                                    stringBuilder.append(dto.getQrGlobalId());
                                } else {

                                    stringBuilder.append("<>");
                                    stringBuilder.append(JsonUtils.getJsonPathJson(json, dynamicFieldVo.getFd()));

                                }

                            }
                        }
                        // btnTest comes from MainActivity and receives the code's content together
                        // with the joined label text.
                        btnTest(dto.getContent(), stringBuilder.toString());
                    }
                }, 100 * i);

            }

        } else {
            ToastUtil.error(getApplicationContext(), "请先连接打印机");
        }
    }
    /**
     * Builds the same label texts as print, but collects them and opens PrintActivity instead of
     * sending them, with no connection check first.
     */
    private void printNew() {
        index=0;
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> contents = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                final BatchReportUserQrcodeDto dto = list.get(i);
                StringBuilder stringBuilder = new StringBuilder();
                for (DynamicFieldVo dynamicFieldVo : listTitle) {

                    if (stringBuilder.length() == 0) {
                        if (dynamicFieldVo.getName().equals("报工二维码ID")) {
                            stringBuilder.append(dto.getQrGlobalId());
                        } else {
                            stringBuilder.append(JsonUtils.getJsonPathJson(json, dynamicFieldVo.getFd()));
                        }
                    } else {
                        if (dynamicFieldVo.getName().equals("报工二维码ID")) {
                            stringBuilder.append("<>");
                            stringBuilder.append(dto.getQrGlobalId());
                        } else {

                            stringBuilder.append("<>");
                            stringBuilder.append(JsonUtils.getJsonPathJson(json, dynamicFieldVo.getFd()));

                        }

                    }
                }

                // names and contents are filled in the same loop, so entry k of each belongs to
                // the same code.
                names.add(dto.getContent());
                contents.add(stringBuilder.toString());

            }
        // PrintActivity receives the two lists under the keys "name" and "contents".
        Bundle bundle=new Bundle();
        bundle.putStringArrayList("name",names);
        bundle.putStringArrayList("contents",contents);
        IntentUtils.startActivity(this, PrintActivity.class,bundle);

    }
}
