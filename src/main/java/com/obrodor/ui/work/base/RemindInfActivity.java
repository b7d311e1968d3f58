/*
 * Shows one reminder job, titled "提醒作业详情". onCreate binds the views, reads the "id" extra through
 * initView, and calls get once. On code 0 the callback parses "remindingRecord" into a
 * RemindingRecordEntity and copies its title, code, notify way, notify time, notify rate, event
 * text and notified users' names into text views. On any other code the server message appears in
 * an error toast.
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
import com.obrodor.JavaBean.RemindingRecordEntity;
import com.obrodor.R;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;

import okhttp3.Request;
import okhttp3.Response;

public class RemindInfActivity extends ToolBarActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.tv_title6)
    TextView tvTitle6;
    @BindView(R.id.cv_base)
    CardView cvBase;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.cv_more)
    CardView cvMore;
    /**
     * Reminder id from the intent; get uses it in the URL path and as the "id" parameter.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_inf);
        ButterKnife.bind(this);
        initToolBar("提醒作业详情");
        // initView runs before get so the request is built with the id already set.
        initView();
        get();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        ToastUtil.print(id);
    }


    public void get() {
        // The endpoint is remind_info_get with the id appended, plus the session token as a
        // parameter.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.remind_info_get + id)
                .params("token", token)
                .params("id", id);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "提醒作业: " + s);
                JSONObject reObject = JSON.parseObject(s);
                int code = reObject.getInteger("code");
                // The code is passed to ViewUtil.lagout before branching, whether or not it is 0.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    RemindingRecordEntity objectBean = JSON.parseObject(reObject.getString("remindingRecord"),
                            RemindingRecordEntity.class);

                    tvTitle.setText(objectBean.getEventTitle());
                    tvTitle2.setText(objectBean.getEventCode());
                    // tvTitle3 is not bound in this screen, so the notify fields start at
                    // tvTitle4: way to tvTitle4, time to tvTitle5, rate to tvTitle6.
                    tvTitle4.setText(objectBean.getNotifyWayName());
                    tvTitle5.setText(objectBean.getNotifyTime());
                    tvTitle6.setText(objectBean.getNotifyRateName());
                    // The event text goes to tvContent2 and the notified users' real names go to
                    // tvContent1.
                    tvContent2.setText(objectBean.getEvent());
                    tvContent1.setText(objectBean.getNotifyUserRealNames());


                } else {
                    // On failure the views keep their layout defaults.
                    ToastUtil.error(getApplicationContext(), reObject.getString("msg"));

                }
            }
        });
    }
}
