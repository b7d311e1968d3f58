/*
 * Shows one submitted production report for review and posts the counts the reviewer confirms. The
 * report arrives as the "bean" extra. initView copies its six counts into display text views and
 * fills six edit fields with the same values, so the reviewer changes only what differs. The
 * toolbar finish item calls add(), which requires and compares the confirmed completed and
 * qualified counts, then posts all six confirmed counts with the report id; a zero code closes the
 * screen.
 */
package com.obrodor.ui.work.workplan;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceHouseProductReportEntity;
import com.obrodor.R;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;

import okhttp3.Request;
import okhttp3.Response;

public class SubmitPlanCheckActivity extends ToolBarActivity {
    @BindView(R.id.tv_completed_count)
    TextView tvCompletedCount;
    @BindView(R.id.tv_qualified_count)
    TextView tvQualifiedCount;
    @BindView(R.id.tv_scrapped_count)
    TextView tvScrappedCount;
    @BindView(R.id.tv_waste_count)
    TextView tvWasteCount;
    @BindView(R.id.tv_remake_count)
    TextView tvRemakeCount;
    @BindView(R.id.tv_reuse_count)
    TextView tvReuseCount;
    @BindView(R.id.et_completed_count)
    EditText etCompletedCount;
    @BindView(R.id.et_qualified_count)
    EditText etQualifiedCount;
    @BindView(R.id.et_scrapped_count)
    EditText etScrappedCount;
    @BindView(R.id.et_waste_count)
    EditText etWasteCount;
    @BindView(R.id.et_remake_count)
    EditText etRemakeCount;
    @BindView(R.id.et_reuse_count)
    EditText etReuseCount;
    @BindView(R.id.tv_order_remark_name)
    TextView tvOrderRemarkName;
    @BindView(R.id.et_order_remark)
    EditText etOrderRemark;

    /**
     * initIntent overwrites this default instance before anything reads it.
     */
    DeviceHouseProductReportEntity bean = new DeviceHouseProductReportEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_more_chcek);
        ButterKnife.bind(this);
        initToolBar("车间报工审核");
        // initIntent must come before initView, which reads every count from bean.
        initIntent();
        initView();
    }

    private void initView() {
        // The getters return String, as the String[] below shows, so setText displays the value
        // and does not treat it as a resource ID.
        tvCompletedCount.setText(bean.getFinishCount());
        tvQualifiedCount.setText(bean.getQualifiedCount());
        tvRemakeCount.setText(bean.getRemadeCount());
        tvReuseCount.setText(bean.getReuseCount());
        tvScrappedCount.setText(bean.getBrokenCount());
        tvWasteCount.setText(bean.getWasteCount());

        // Values and edit fields pair by position: finish, qualified, remade, reuse, broken and
        // waste go to completed, qualified, remake, reuse, scrapped and waste.
        ViewUtil.setText(new String[]{bean.getFinishCount(), bean.getQualifiedCount(), bean.getRemadeCount(), bean.getReuseCount(), bean.getBrokenCount(), bean.getWasteCount()}, new TextView[]{etCompletedCount, etQualifiedCount, etRemakeCount, etReuseCount, etScrappedCount, etWasteCount});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the finish item triggers add(); returning false leaves the click
                // unconsumed.
                if (item.getItemId() == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });
        return true;
    }


    private void initIntent() {
        // A "bean" extra is required; without one, bean becomes null and initView fails on its
        // first getter.
        bean = (DeviceHouseProductReportEntity) getIntent().getSerializableExtra("bean");

    }

    public void add() {
        //非空
        String[] msg = new String[]{"确认完工数量", "确认合格数量"};
        // Only the two confirmed fields named in msg are checked; the other four are sent as
        // typed, even when empty.
        if (ViewUtil.isNull(this, msg, etCompletedCount, etQualifiedCount)) {
            return;
        }

        //比较关联
        if (ViewUtil.compareString(this, msg, etCompletedCount, etQualifiedCount)) {
            return;
        }
        // No progress dialog is shown here. Each confirmed value maps to a verify* parameter, and
        // id identifies the report being reviewed.
        OkHttpUtils
                .post(NewBaseUrl.devicehouseproductreport_auditsingle)
                .headers("token", token)
                .headers("Content-Type", "multipart/form-data")
                .params("id", bean.getId() + "")
                .params("verifyFinishCount", etCompletedCount.getText().toString())
                .params("verifyQualifiedCount", etQualifiedCount.getText().toString())
                .params("verifyBrokenCount", etScrappedCount.getText().toString())
                .params("verifyWasteCount", etWasteCount.getText().toString())
                .params("verifyRemadeCount", etRemakeCount.getText().toString())
                .params("verifyReuseCount", etReuseCount.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        // The body must be JSON with an integer "code"; ViewUtil.lagout receives
                        // the code before the success branch.
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            // A failure keeps the screen open so the reviewer can adjust the
                            // values and resubmit.
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }
}
