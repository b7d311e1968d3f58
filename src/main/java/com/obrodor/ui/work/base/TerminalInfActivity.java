/*
 * Shows the details of one terminal whose id arrives in the launching intent. onCreate binds the
 * views, reads the id, then get() requests that terminal from the server and fills the text views
 * from the parsed TerminalEntity inside the response callback. The id has to be read before get()
 * runs, since it is used in both the URL and the query.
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
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.TerminalEntity;
import com.obrodor.R;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;

import okhttp3.Request;
import okhttp3.Response;

public class TerminalInfActivity extends ToolBarActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_no)
    TextView tvTitleNo;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.cv_base)
    CardView cvBase;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.cv_more)
    CardView cvMore;
    @BindView(R.id.tv_title4_name)
    TextView tvTitle4name;
    @BindView(R.id.tv_title6)
    TextView tvTitle6;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_inf);
        ButterKnife.bind(this);
        initToolBar("终端详情");
        initView();
        get();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
    }


    /**
     * Appends the id to the URL and also sends it as an id parameter alongside the token. When the
     * reply code is 0, the terminal details are read from the reply's "terminal" key; any other
     * code shows the reply's message as an error toast.
     */
    public void get() {
        OkHttpUtils.get(NewBaseUrl.terminal_info_get + id).params("token", token).params("id", id).execute(new StringCallback() {

            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "终端详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer status = jsonObject.getInteger("code");
                ViewUtil.lagout(status, getApplicationContext());
                if (status == 0) {
                    TerminalEntity entity = JSON.parseObject((jsonObject.getString("terminal")), TerminalEntity.class);
                    tvTitle.setText(entity.getTerminalName());
                    tvTitle2.setText(entity.getTerminalCode());
                    // An online status of "0" shows the offline text, and any other value shows
                    // online.
                    tvTitle3.setText(entity.getOnlineStatus().equals("0") ? "离线" : "在线");

                    // If the device name is empty, the row shows the production line name under a
                    // production-line label. Otherwise it shows the device name under a device
                    // label, so this one row covers both cases.
                    if (StringUtils.isEmpty(entity.getDeviceName())) {
                        tvTitle4name.setText("产线名称");
                        tvTitle4.setText(entity.getBeltlineName());
                    } else {
                        tvTitle4name.setText("设备名称");
                        tvTitle4.setText(entity.getDeviceName());
                    }
                    tvTitle5.setText(entity.getDepartmentName());
                    tvTitle6.setText(entity.getTerminalNum());
                    // The second card shows version data: the software version and the hardware
                    // version name.
                    tvContent1.setText(entity.getSoftwareVersion());
                    tvContent2.setText(entity.getHardwareVersionName());

                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }
}
