/*
 * Shows one fault item, titled "故障项目详情". onCreate binds the views, reads the "id" extra through
 * initView, sets the toolbar title and calls get once. On code 0 the callback parses "problemItem"
 * into a ProblemItemEntity and fills the text views. It greys the fault type name when its delete
 * flag is set, and turns the status code into a label. Any other code shows the server message in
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
import com.obrodor.JavaBean.ProblemItemEntity;
import com.obrodor.R;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;

import okhttp3.Request;
import okhttp3.Response;

public class ProblemItemInfActivity extends ToolBarActivity {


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
    @BindView(R.id.cv_base)
    CardView cvBase;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.cv_more)
    CardView cvMore;

    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_item_inf);
        ButterKnife.bind(this);
        // initView has to run before get, because get builds the request URL from id.
        initView();
        initToolBar("故障项目详情");
        get();
    }


    private void initView() {
        id = getIntent().getStringExtra("id");
    }


    public void get() {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.problemitem_info_get + id)
                .params("token", token)
                .params("id", id);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "故障详情: " + s);
                JSONObject reObject = JSON.parseObject(s);
                int code = reObject.getInteger("code");
                // Every response code is handed to ViewUtil.lagout before the success check.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ProblemItemEntity objectBean = JSON.parseObject(reObject.getString("problemItem"),
                            ProblemItemEntity.class);


                    tvTitle.setText(objectBean.getItemName());
                    tvTitleNo.setText(objectBean.getItemCode());
                    tvTitle2.setText(objectBean.getProblemTypeNum());
                    tvTitle3.setText(objectBean.getProblemItemName());
                    // Any non-zero delete flag, for example 1, recolours the fault type name with
                    // delete_content. A flag of 0 leaves the layout's colour in place.
                    if (objectBean.getProblemTypeDeleteFlag() != 0) {
                        tvTitle3.setTextColor(getResources().getColor(R.color.delete_content));
                    }
                    // Only the exact string "0" shows "正常"; every other value, for example "1",
                    // shows "停用". A null status throws here because equals is called on it.
                    tvTitle4.setText(objectBean.getStatus().equals("0") ? "正常" : "停用");
                    tvContent1.setText(objectBean.getRemark());
                    // tvContent2 receives the update time, not a second block of remarks.
                    tvContent2.setText(objectBean.getUpdateTime());
                } else {
                    ToastUtil.error(getApplicationContext(), reObject.getString("msg"));

                }
            }
        });
    }
}
