/*
 * Shows one firmware record, titled "固件详情". onCreate binds the views, then initView reads the "id"
 * extra, and get fetches the record once. On code 0 the callback parses "hardwareInfo" into a
 * HardwareInfoEntity and writes its name, code, version, remark and URL into text views. On any
 * other code the server message appears in an error toast. Unlike the device model screen, nothing
 * reloads on resume.
 */
package com.obrodor.ui.work.base;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.HardwareInfoEntity;
import com.obrodor.R;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;

import okhttp3.Request;
import okhttp3.Response;

public class HardwaveInfActivity extends ToolBarActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company_id)
    TextView tvCompanyId;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.cv_base)
    CardView cvBase;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.cv_more)
    CardView cvMore;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    /**
     * Firmware id from the intent; get uses it both in the URL path and as a query parameter.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardwave_inf);
        ButterKnife.bind(this);
        initToolBar("固件详情");
        // initView must run before get, or the request would be built with a null id.
        initView();
        get();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
    }

    public void get() {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.hardwave_info_get + id)
                .params("token", token)
                .params("id", id);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "固件详情: " + s);
                JSONObject reObject = JSON.parseObject(s);
                int code = reObject.getInteger("code");
                // The code goes to ViewUtil.lagout for every response, success or not, before the
                // branch below.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    HardwareInfoEntity objectBean = JSON.parseObject(reObject.getString("hardwareInfo"),
                            HardwareInfoEntity.class);
                    // Mapping: name goes to tvTitle, code to tvTitle2, version to tvTitle3, remark
                    // to tvRemark, and the firmware URL to tvUrl.
                    tvTitle.setText(objectBean.getHardwareName());
                    tvTitle2.setText(objectBean.getHardwareCode());
                    String versionName = objectBean.getVersion();
                    tvTitle3.setText(objectBean.getVersion());
                    tvRemark.setText(objectBean.getRemark());
                    tvUrl.setText(objectBean.getHardwareUrl());
                } else {
                    // On failure the bound views keep their layout defaults.
                    ToastUtil.error(getApplicationContext(), reObject.getString("msg"));

                }
            }
        });
    }
}
