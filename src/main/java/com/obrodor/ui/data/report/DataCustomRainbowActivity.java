/*
 * Lets the user edit the three middle thresholds of a five-band range for one analysis dictionary
 * entry. The entry arrives in the intent as "bean" and the unit as "unit". The entry's type picks
 * the heading and, for types 2, 4 and 5, reverses the colour strip. Pressing OK posts the id, type
 * and the three middle values as JSON; on success it posts an EventBus "dataSort" event and
 * closes.
 */
package com.obrodor.ui.data.report;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DataAnalysisDictionaryDataEntity;
import com.obrodor.R;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.MyColorRectView;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义彩虹界面
 */
public class DataCustomRainbowActivity extends ToolBarActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_content5)
    TextView tvContent5;
    @BindView(R.id.tv_content2_sign)
    TextView tvContent2Sign;
    @BindView(R.id.tv_content3_sign)
    TextView tvContent3Sign;
    @BindView(R.id.tv_content4_sign)
    TextView tvContent4Sign;
    @BindView(R.id.tv_title_sub)
    TextView tvTitleSub;
    @BindView(R.id.ll_value)
    RelativeLayout llValue;
    @BindView(R.id.colorView)
    MyColorRectView colorView;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    private String unit;

    String title;
    //区分类型，各项内容的索引
    private String type;

    /**
     * Set by initIntent; null means the screen is already finishing.
     */
    DataAnalysisDictionaryDataEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_custom_rainbow);
        ButterKnife.bind(this);
        initToolBar("自定义");
        initIntent();
        initView();
    }

    /**
     * Without a "bean" extra the activity shows an error and finishes. Otherwise id_2 and type are
     * taken as strings for save().
     */
    private void initIntent() {
        entity = (DataAnalysisDictionaryDataEntity) getIntent().getSerializableExtra("bean");
        if (entity == null) {
            ToastUtil.error(getApplicationContext(), "参数缺失");
            finish();
            return;
        }
        id_2 = entity.getId() + "";
        type = entity.getType() + "";
        unit = getIntent().getStringExtra("unit");

    }

    private void initView() {
        // finish() in initIntent does not stop onCreate, so this return keeps the view code from
        // reading a null entity.
        if (entity == null) {
            return;
        }
        tvJump.setVisibility(View.GONE);
        // Type 1 and unlisted types set no title, leaving tvTitle with whatever title held, which
        // is null at first.
        switch (entity.getType()) {
            case 0: {
                title = "设备OEE区间统计";
            }
            break;
            case 3: {
                title="开机2小时产量差异率";
            }
            break;
            case 4: {
                title = "设备无效时长区间统计";
                // Types 2, 4 and 5 reverse the colour order, while types 0 and 3 keep it.
                colorView.SetReverseColor();
            }
            break;
            case 2: {
                title = "设备首产时长区间统计";
                colorView.SetReverseColor();
            }
            break;
            case 5: {
                title = "单段无效时长区间统计";
                colorView.SetReverseColor();
            }
            break;
        }
        tvTitle.setText(title);
        // The outer bounds value0 and value4 get the unit appended through null2Unit. The middle
        // three show the unit in separate sign labels instead.
        tvContent1.setText(StringUtils.null2Unit(entity.getValue0(), unit));
        tvContent2.setText(entity.getValue1());
        tvContent3.setText(entity.getValue2());
        tvContent4.setText(entity.getValue3());
        tvContent5.setText(StringUtils.null2Unit(entity.getValue4(), unit));
        tvContent2Sign.setText(unit);
        tvContent3Sign.setText(unit);
        tvContent4Sign.setText(unit);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        save();
    }

    private void save() {
        // Returns before any request is made when id or type is empty.
        if(StringUtils.isEmpty(id_2)||StringUtils.isEmpty(type)){
            ToastUtil.makeText(this,"参数缺失");
            return;
        }
        JSONObject params = new JSONObject();
        params.put("id",id_2);
        // Only value1 to value3 are sent; value0 and value4 are display-only on this screen.
        params.put("value1",tvContent2.getText().toString());
        params.put("value2",tvContent3.getText().toString());
        params.put("value3",tvContent4.getText().toString());
        params.put("type",type);
        String json=params.toJSONString();
        Log.i("test", "save: "+json);
        // The token goes in a request header here, not in the query parameters.
        OkHttpUtils.post(NewBaseUrl.dataanalysis_dataanalysisdictionarydata_update)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "保存: "+s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if(code == 0){
                            ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));

                            // Posts the "dataSort" event on the default EventBus before closing,
                            // so any subscriber can react to the saved change.
                            EventBus.getDefault().post(new EventBean("dataSort"));
                            finish();
                        }
                        else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }
}
