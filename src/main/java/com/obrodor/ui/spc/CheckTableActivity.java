/*
 * Runs a meter calibration for one SPC device and shows the zero value that comes back. The screen
 * shows the device name from the intent's bean, and the user enters a standard-part value. A tap
 * posts that value with the device id, and on a success code the returned history id is polled by
 * search() until its status leaves "1". The button label doubles as state: "开始校表" lets a run
 * start, and any other label makes the next tap close the screen. netDialog is opened in start()
 * and dismissed when the run ends with a response or a failed start.
 */
package com.obrodor.ui.spc;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SpcDeviceProjectConfigAppVo;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ProgressDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarWhiteActivity;
import com.obrodor.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CheckTableActivity extends ToolBarWhiteActivity {


    @BindView(R.id.tv_zero_title)
    TextView tvZeroTitle;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.sb_hint)
    SuperButton sbHint;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.et_diffience)
    ClearEditText etDiffience;
    @BindView(R.id.tv_zero)
    TextView tvZero;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.include1)
    View include1;

    /**
     * Set only when the intent carries an "id" extra; initView() reads its device name and start()
     * reads its device id.
     */
    SpcDeviceProjectConfigAppVo bean;
    /**
     * Created in start() and checked for null before each dismiss.
     */
    Dialog netDialog;
    /**
     * Counts re-polls made while status is "1" and is never reset. search() runs for at most one
     * submit per screen, because a failed submit relabels the button for a retry and any later tap
     * finishes it, so the cap covers the whole run: up to 6 queries, about 10 seconds.
     */
    int count = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_table);
        ButterKnife.bind(this);
        initToolBar("校表");
        // Must run before initView(), which reads the device name from bean.
        initIntent();
        initView();
    }

    private void initView() {
        tvName.setText(bean.getSpcDeviceAppVo().getName());
    }

    private void initIntent() {
        // The bean is read only when "id" is present, so without that extra bean keeps its
        // default.
        if (getIntent().getStringExtra("id")!= null){
            id_2 = getIntent().getStringExtra("id");
            bean = (SpcDeviceProjectConfigAppVo) getIntent().getSerializableExtra("bean");
        }
    }

    /**
     * Sends a JSON body with the keys standardVal and deviceId, e.g. input "0.5" and device id 12
     * give standardVal "0.5" and deviceId "12".
     */
    public void start(){
        netDialog= ProgressDialogUtils.showProgressDialog(CheckTableActivity.this,"正在校表...");
        Map<String ,String> map = new HashMap<>();
        map.put("standardVal",etDiffience.getText().toString());
        map.put("deviceId",bean.getSpcDeviceAppVo().getId().toString());
        String jsonStr = JsonUtils.obj2JsonString(map);
        OkHttpUtils
                .post(NewBaseUrl.spcdeviceajusthis_appAjust)
                .headers("token", token)
                .postJson(jsonStr)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "获取wifi: "+s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0){
                            // The progress dialog stays open here; search() dismisses it once the
                            // run reaches an outcome.
                            search(jsonObject.getString("hisId"));
                        }else {
                            if (netDialog != null)netDialog.dismiss();
                            // Restoring the start label means the next tap starts a new run
                            // instead of finishing the screen.
                            btnOk.setText("开始校表");
                            ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        if (netDialog != null)netDialog.dismiss();
                        // Same reset as a failed code, so a network failure also leaves the screen
                        // ready for another run.
                        btnOk.setText("开始校表");
                    }
                });
    }

    /**
     * Fetches the history record by appending id to the URL, then branches on info.status: "1"
     * polls again, "2" reports failure, and any other value shows zeroVal with the server message.
     */
    public void search(final String id){
         OkHttpUtils
                .get(NewBaseUrl.spcdeviceajusthis_inf+id)
                .headers("token", token)
                 .params("page","1")
                 .params("limit","100")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "查询校表结果: "+s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0){
                            String status = jsonObject.getJSONObject("info").getString("status");
                            switch (status){
                                case "1":
                                    // still in progress: poll again every 2 seconds, at most 5 times
                                    if (count<5){
                                        count++;
                                        // Polls the same id again after 2000 ms, so each query
                                        // starts only after the previous response has arrived.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                search(id);
                                            }
                                        },2000);
                                    }else {
                                        ToastUtil.error(getApplicationContext(),"校表失败");
                                        if (netDialog != null)netDialog.dismiss();
                                    }
                                    break;
                                // Status "2" ends the run as a failure without further polling.
                                case "2":
                                    ToastUtil.error(getApplicationContext(),"校表失败");
                                    if (netDialog != null)netDialog.dismiss();
                                    break;
                                default:
                                    // tvZero was made visible when the run started, so the result
                                    // appears there.
                                    tvZero.setText(StringUtils.null2Zero(jsonObject.getJSONObject("info").getString("zeroVal")));
                                    ToastUtil.success(getApplicationContext(),jsonObject.getString("msg"));
                                    if (netDialog != null)netDialog.dismiss();
                                    break;
                            }

                        }else {
                            if (netDialog != null)netDialog.dismiss();
                            ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                        }
                    }
                });
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // The label is the only run state: the start label begins a run, and any other label
        // closes the screen.
        if (btnOk.getText().toString().equals("开始校表")){
            // On empty input the run is refused and the label is left as it was, so the user can
            // type a value and tap again.
            if (StringUtils.isEmpty(etDiffience.getText().toString())){
                ToastUtil.error(getApplicationContext(),"标准件误差值不得为零");
                return;
            }
            // The label changes before the request, so a tap during the run finishes the screen.
            btnOk.setText("结束校表");
            start();
            ViewUtil.visible(tvZero,tvZeroTitle,include1);
            // Locks the input so the value on screen matches the value that was sent.
            ViewUtil.unedit(new EditText[]{etDiffience});
        }else {
            finish();
        }

    }
}
