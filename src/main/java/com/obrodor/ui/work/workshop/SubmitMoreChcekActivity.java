/*
 * Shows a screen for reviewing a batch production report. It takes a CombineEntity and a form type
 * from the intent, then prefills seven count fields and a remark from that entity. While the user
 * edits the six component counts, it keeps the completed count equal to their sum. When the
 * toolbar finish item is tapped, it validates the fields and posts the confirmed counts as JSON to
 * the workshop verify endpoint. onCreate must bind the views first and read the intent next,
 * because initView reads bean; the remark spinner and extraRemark only matter when companyId
 * equals "93".
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.CombineEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SubmitMoreChcekActivity extends ToolBarActivity {

    @BindView(R.id.tv_completed_count)
    TextView tvCompletedCount;
    @BindView(R.id.et_completed_count)
    EditText etCompletedCount;
    @BindView(R.id.ll_sumit_more_count)
    LinearLayout llSumitMoreCount;
    @BindView(R.id.tv_qualified_count)
    TextView tvQualifiedCount;
    @BindView(R.id.et_qualified_count)
    EditText etQualifiedCount;
    @BindView(R.id.tv_scrapped_count)
    TextView tvScrappedCount;
    @BindView(R.id.et_scrapped_count)
    EditText etScrappedCount;
    @BindView(R.id.tv_waste_count)
    TextView tvWasteCount;
    @BindView(R.id.et_waste_count)
    EditText etWasteCount;
    @BindView(R.id.tv_remake_count)
    TextView tvRemakeCount;
    @BindView(R.id.et_remake_count)
    EditText etRemakeCount;
    @BindView(R.id.tv_reuse_count)
    TextView tvReuseCount;
    @BindView(R.id.et_reuse_count)
    EditText etReuseCount;
    @BindView(R.id.tv_order_remark_name)
    TextView tvOrderRemarkName;
    @BindView(R.id.et_order_remark)
    EditText etOrderRemark;
    @BindView(R.id.et_bescrapped_count)
    EditText etBescrappedCount;
    @BindView(R.id.tv_beScrapped_count)
    TextView tvBeScrappedCount;
    @BindView(R.id.sp_remark_select)
    Spinner spRemarkSelect;
    /**
     * Report under review, taken from the "bean" intent extra in initIntent; its id, remark text
     * and counts12 values feed both the form and the request.
     */
    CombineEntity bean;
    /**
     * Defaults to "1" and is replaced by the "formType" extra when the intent carries one; add
     * sends it unchanged.
     */
    String formType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_more_chcek);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initToolBar("量产报工审核");
        // initIntent runs before initView because initView reads bean right away.
        initIntent();
        initView();
    }

    private void initView() {
        // The listener is registered before the preselection below, so the chosen index can reach
        // extraRemark through it.
        spRemarkSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each index maps to a prefix with a trailing space that add later puts in front
                // of the remark; any other index leaves extraRemark as it was.
                switch (i) {
                    case 0:
                        extraRemark = "蓝票 ";
                        break;
                    case 1:
                        extraRemark = "白票 ";
                        break;
                    case 2:
                        extraRemark = "其他 ";
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // For this company a stored remark that starts with a known prefix is split: "白票 urgent"
        // selects index 1 and leaves "urgent" in the text field, and add then rebuilds "白票
        // urgent".
        if (companyId.equals("93")) {
            spRemarkSelect.setVisibility(View.VISIBLE);
            if (bean.getReportAddDesc().startsWith("蓝票")) {
                spRemarkSelect.setSelection(0);
                etOrderRemark.setText(bean.getReportAddDesc().replaceFirst("蓝票 ", ""));
            } else if (bean.getReportAddDesc().startsWith("白票")) {
                spRemarkSelect.setSelection(1);
                etOrderRemark.setText(bean.getReportAddDesc().replaceFirst("白票 ", ""));
            } else if (bean.getReportAddDesc().startsWith("其他")) {
                spRemarkSelect.setSelection(2);
                etOrderRemark.setText(bean.getReportAddDesc().replaceFirst("其他 ", ""));
            } else {
                spRemarkSelect.setSelection(0);
                etOrderRemark.setText(bean.getReportAddDesc());
            }
        } else {
            // Other companies see the raw remark with the spinner hidden, and add leaves their
            // remark without a prefix.
            etOrderRemark.setText(bean.getReportAddDesc());
            spRemarkSelect.setVisibility(View.GONE);
        }
        // Without counts12 nothing is prefilled and no watcher is attached, so the completed count
        // is not summed automatically.
        if (bean.getCounts12() == null){
            return;
        }
        // The labels show the reported values, and the editable fields then get the same values;
        // the two arrays passed to ViewUtil.setText pair up by position, so their orders must
        // match.
        try {
            tvCompletedCount.setText(bean.getCounts12().getCompletedCount());
            tvQualifiedCount.setText(bean.getCounts12().getQualifiedCount());
            tvRemakeCount.setText(bean.getCounts12().getRemakeCount());
            tvReuseCount.setText(bean.getCounts12().getReuseCount());
            tvBeScrappedCount.setText(bean.getCounts12().getBescrappedCount());
            tvScrappedCount.setText(bean.getCounts12().getScrappedCount());
            tvWasteCount.setText(bean.getCounts12().getWasteCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewUtil.setText(new String[]{
                        bean.getCounts12().getCompletedCount(),
                        bean.getCounts12().getQualifiedCount(),
                        bean.getCounts12().getRemakeCount(),
                        bean.getCounts12().getReuseCount(),
                        bean.getCounts12().getBescrappedCount(),
                        bean.getCounts12().getScrappedCount(),
                        bean.getCounts12().getWasteCount()
                },
                new TextView[]{
                        etCompletedCount,
                        etQualifiedCount,
                        etRemakeCount,
                        etReuseCount,
                        etBescrappedCount,
                        etScrappedCount,
                        etWasteCount
                });
        // Watchers are attached only after prefilling, so setup does not trigger a recount;
        // etCompletedCount gets no watcher because setCompletedCount writes to it.
        etQualifiedCount.addTextChangedListener(countTextWatcher);
        etBescrappedCount.addTextChangedListener(countTextWatcher);
        etScrappedCount.addTextChangedListener(countTextWatcher);
        etWasteCount.addTextChangedListener(countTextWatcher);
        etRemakeCount.addTextChangedListener(countTextWatcher);
        etReuseCount.addTextChangedListener(countTextWatcher);

    }

    /**
     * Shared by all six component fields, so any edit to any of them recomputes the completed
     * count.
     */
    private TextWatcher countTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setCompletedCount();
        }
    };

    /**
     * Each field's text passes through StringUtils.null2Zero before Long.parseLong; for example
     * qualified 8, bescrapped 1, waste 1 and the rest 0 give a completed count of 10.
     */
    private void setCompletedCount() {

        long qualifiedCount = Long.parseLong(StringUtils.null2Zero(etQualifiedCount.getText().toString()));
        long bescrappedCount = Long.parseLong(StringUtils.null2Zero(etBescrappedCount.getText().toString()));
        long scrappedCount = Long.parseLong(StringUtils.null2Zero(etScrappedCount.getText().toString()));
        long wasteCount = Long.parseLong(StringUtils.null2Zero(etWasteCount.getText().toString()));
        long remakeCount = Long.parseLong(StringUtils.null2Zero(etRemakeCount.getText().toString()));
        long reuseCount = Long.parseLong(StringUtils.null2Zero(etReuseCount.getText().toString()));
        etCompletedCount.setText(StringUtils.null2Zero(Long.valueOf(qualifiedCount
                + bescrappedCount
                + scrappedCount
                + wasteCount
                + remakeCount
                + reuseCount)));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // The finish item is the only action handled, and it leads to add; toolbar is not declared
        // in this class.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_finish:
                        add();
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initIntent() {
        // A missing extra keeps the default "1".
        if (getIntent().getStringExtra("formType") == null) {
            formType = "1";
        } else {
            formType = getIntent().getStringExtra("formType");
        }
        bean = (CombineEntity) getIntent().getSerializableExtra("bean");
    }

    /**
     * Holds the spinner's current prefix; it stays empty until the listener fires.
     */
    private String extraRemark = "";

    public void add() {
        // The labels follow the same order as the fields passed to ViewUtil.isNull, and they are
        // reused for ViewUtil.compareString.
        String[] strings = new String[]{"确认完工数量", "确认合格数量", "确认前废数量", "确认报废数量", "确认料废数量", "确认返工数量", "确认回用数量"};
        // Three checks run in order, and the first one that returns true ends add without sending
        // anything.
        if (ViewUtil.isNull(this, strings,
                etCompletedCount,
                etQualifiedCount,
                etBescrappedCount,
                etScrappedCount,
                etWasteCount,
                etRemakeCount,
                etReuseCount)) {
            return;
        }
        // etCompletedCount is left out here because it is derived from the other six fields.
        if (ViewUtil.isAllNullOrZero(getApplicationContext(), "输入数量不能都为空或零",
                etQualifiedCount,
                etBescrappedCount,
                etScrappedCount,
                etWasteCount,
                etRemakeCount,
                etReuseCount)
                ) {
            return;
        }

        // Only the completed and qualified fields are compared; a true result blocks the request.
        if (ViewUtil.compareString(this, strings,  etCompletedCount, etQualifiedCount)) {
            return;
        }

        String remark = etOrderRemark.getText().toString();
        // Puts back the prefix that initView stripped off, so the server receives the full remark.
        if (companyId.equals("93")) {
            remark = extraRemark + remark;
        }
        // Counts are sent as strings after null2Zero, the id is turned into a string by
        // concatenation, and qrcodeId comes straight from the intent.
        Map map = new HashMap();
        map.put("id", bean.getId() + "");
        map.put("verifyCompletedCount", StringUtils.null2Zero(etCompletedCount.getText().toString()));
        map.put("verifyQualifiedCount", StringUtils.null2Zero(etQualifiedCount.getText().toString()));
        map.put("verifyBescrappedCount", StringUtils.null2Zero(etBescrappedCount.getText().toString()));
        map.put("verifyScrappedCount", StringUtils.null2Zero(etScrappedCount.getText().toString()));
        map.put("verifyWasteCount", StringUtils.null2Zero(etWasteCount.getText().toString()));
        map.put("verifyRemakeCount", StringUtils.null2Zero(etRemakeCount.getText().toString()));
        map.put("verifyReuseCount", StringUtils.null2Zero(etReuseCount.getText().toString()));
        map.put("batchReportAddDesc", remark);
        map.put("formType", formType);
        map.put("qrcodeId", getIntent().getStringExtra("qrcodeId"));
        String json = JsonUtils.obj2JsonString(map);

        // The token header and the JSON content type go with the body built above.
        OkHttpUtils.post(NewBaseUrl.workshop_submit_benchreport_verify)
                .headers("token", token).headers("Content-Type", "application/json").postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // ViewUtil.lagout gets every response code before it is checked; only code
                        // 0 closes the screen, and any other code leaves the form open with the
                        // server's msg shown as an error.
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

}
