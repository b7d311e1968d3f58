/*
 * Edits three HH:mm time values for the custom data-analysis dictionary entry carried in the
 * intent's "vo" extra and saves them to the server. onCreate fills the three time fields from the
 * entry and shows three section counts as shares of their sum. Each time field opens a picker, and
 * the OK button validates and posts the values. On success it posts a "dataSort" event and closes.
 */
package com.obrodor.ui.data;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DataAnalysisIndexPowerOffVo;
import com.obrodor.R;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.SmallManProgressBar;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DataCustomManActivity extends ToolBarActivity {

    @BindView(R.id.spb1)
    SmallManProgressBar spb1;
    @BindView(R.id.tv_open_before)
    TextView tvOpenBefore;
    @BindView(R.id.spb2)
    SmallManProgressBar spb2;
    @BindView(R.id.tv_open_late)
    TextView tvOpenLate;
    @BindView(R.id.spb3)
    SmallManProgressBar spb3;
    @BindView(R.id.tv_close_before)
    TextView tvCloseBefore;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private String id;
    private String type;

    /**
     * Comes from the Serializable extra "vo". onCreate reads it without a null check, so callers
     * must supply it.
     */
    private DataAnalysisIndexPowerOffVo vo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_custom_man);
        ButterKnife.bind(this);
        initToolBar("自定义");
        vo = (DataAnalysisIndexPowerOffVo) getIntent().getSerializableExtra("vo");

        // Without CustomerDefineData1, id and type stay null and the fields keep their layout
        // text. save() checks id and type before sending anything.
        if (vo.getCustomerDefineData1() != null) {
            id = "" + vo.getCustomerDefineData1().getId();
            type = "" + vo.getCustomerDefineData1().getType();
            tvOpenBefore.setText(vo.getCustomerDefineData1().getValue1());
            tvOpenLate.setText(vo.getCustomerDefineData1().getValue2());
            tvCloseBefore.setText(vo.getCustomerDefineData1().getValue3());
        }

        // Null counts become 0, and each bar shows its count over the sum of all three. For counts
        // 2, 3 and 5 the total is 10, so the bars get 2/10, 3/10 and 5/10. When all three are null
        // or 0, the total passed is 0.
        int onTime1 = (vo.getPowerSectionCount1() == null) ? 0 : vo.getPowerSectionCount1();
        int onTime2 = (vo.getPowerSectionCount2() == null) ? 0 : vo.getPowerSectionCount2();
        int onTime3 = (vo.getPowerSectionCount3() == null) ? 0 : vo.getPowerSectionCount3();
        spb1.setProgress(onTime1, onTime1 + onTime2 + onTime3);
        spb2.setProgress(onTime2, onTime1 + onTime2 + onTime3);
        spb3.setProgress(onTime3, onTime1 + onTime2 + onTime3);
    }


    @OnClick({R.id.tv_open_before, R.id.tv_open_late, R.id.tv_close_before, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open_before:
                //更新开工前数据
                PickerUtils.selectDateTime(this, tvOpenBefore.getText().toString(), "HH:mm", new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String time) {
                        tvOpenBefore.setText(time);
                    }
                });
                break;
            case R.id.tv_open_late:
                //更新开工后数据
                PickerUtils.selectDateTime(this, tvOpenLate.getText().toString(), "HH:mm", new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String time) {
                        tvOpenLate.setText(time);
                    }
                });
                break;
            case R.id.tv_close_before:
                //更新关工前数据
                PickerUtils.selectDateTime(this, tvCloseBefore.getText().toString(), "HH:mm", new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String time) {
                        tvCloseBefore.setText(time);
                    }
                });
                break;
            case R.id.btn_ok:
                //保存
                save();
                break;
        }
    }

    /**
     * 保存
     */
    private void save() {
        // Validation runs in order: a missing id or type stops with one toast, then any empty time
        // field stops with another. Only after both checks pass is the request built.
        if (StringUtils.isEmpty(id) || StringUtils.isEmpty(type)) {
            ToastUtil.makeText(this, "参数缺失");
            return;
        }
        String value1 = tvOpenBefore.getText().toString();
        String value2 = tvOpenLate.getText().toString();
        String value3 = tvCloseBefore.getText().toString();
        if (StringUtils.isEmpty(value1) || StringUtils.isEmpty(value2) || StringUtils.isEmpty(value3)) {
            ToastUtil.makeText(this, "时间选择不能为空");
            return;
        }

        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("value1", value1);
        object.put("value2", value2);
        object.put("value3", value3);
        object.put("type", type);
        String json = object.toJSONString();
        Log.i("test", "save: " + json);
        // The JSON body is posted to the dictionary update endpoint, with the token value sent as
        // a header named "token".
        OkHttpUtils.post(NewBaseUrl.dataanalysis_dataanalysisdictionarydata_update)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "保存: " + s);
                        JSONObject object = JSON.parseObject(s);
                        // Every response code goes to ViewUtil.lagout before branching. Code 0
                        // counts as success: it shows the server msg, posts an EventBean tagged
                        // "dataSort" on the default EventBus and finishes. Any other code shows
                        // the msg as an error and keeps the screen open.
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.success(getApplicationContext(), object.getString("msg"));
                            EventBus.getDefault().post(new EventBean("dataSort"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

}
