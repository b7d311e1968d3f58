/*
 * Shows and edits one mass-production work report for a workshop. onCreate reads the report id,
 * status and a serialized entity from the intent, and get() fetches the report detail; only on a
 * zero code does it replace beanM and run initView to fill the form. Editing any of the six detail
 * counts recomputes the completed count through one shared TextWatcher, and the shift and operator
 * pickers write their chosen ids back into beanM. The toolbar action runs add2, which validates
 * the form, posts it as a multipart update with the photos held by camera, and on success returns
 * RESULT_OK and closes. camera is created in initView and is read again by add2 and
 * onActivityResult.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.CombineEntity;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.ProgressDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.camera.Camera;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 车间提交量产报工单
 */
public class SubmitMoreInfEditActivity extends ToolBarActivity {

    /**
     * Report being edited: first taken from the intent, then replaced by the fetched detail, then
     * updated by the shift and operator pickers with the ids that add2 sends.
     */
    private CombineEntity beanM;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.et_order_remark)
    ClearEditText etOrderRemark;
    /**
     * Label chosen in the remark spinner, each ending in a space; add2 prepends it to the remark
     * only when companyId is "93".
     */
    private String extraRemark = "";
    @BindView(R.id.et_AddNumber)
    EditText etAddNumber;
    @BindView(R.id.ll)
    LinearLayout ll;
    Camera camera;
    Dialog dialog;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_AddNumber_title)
    TextView tvAddNumberTitle;
    @BindView(R.id.tv_operator_title)
    TextView tvOperatorTitle;
    @BindView(R.id.rl_endTime)
    RelativeLayout rlEndTime;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.rl_operator)
    RelativeLayout rlOperator;
    @BindView(R.id.rl_shift)
    RelativeLayout rlShift;
    @BindView(R.id.rl_startTime)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_order_remark_name)
    TextView tvOrderRemarkName;

    @BindView(R.id.et_completed_count)
    EditText etCompletedCount;
    @BindView(R.id.et_qualified_count)
    EditText etQualifiedCount;
    @BindView(R.id.et_bescrapped_count)
    EditText etBescrappedCount;
    @BindView(R.id.et_scrapped_count)
    EditText etScrappedCount;
    @BindView(R.id.et_waste_count)
    EditText etWasteCount;
    @BindView(R.id.et_remake_count)
    EditText etRemakeCount;
    @BindView(R.id.et_reuse_count)
    EditText etReuseCount;
    @BindView(R.id.ll_sumit_more_count)
    LinearLayout llSumitMoreCount;
    @BindView(R.id.tv_shift)
    TextView tvShift;
    @BindView(R.id.sp_remark_select)
    Spinner spRemarkSelect;
    /**
     * Shared by the six detail count fields; only afterTextChanged acts, so every finished edit of
     * any one of them recomputes the completed total.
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
     * The completed count is the sum of the six detail fields, each passed through
     * StringUtils.null2Zero and parsed as a long. For example, qualified 10, bescrapped 2,
     * scrapped 1, waste 0, remake 0 and reuse 3 put 16 in the completed field, overwriting
     * anything typed there.
     */
    private void setCompletedCount() {
        long qualified = Long.parseLong(StringUtils.null2Zero(etQualifiedCount.getText().toString()));
        long bescrapped = Long.parseLong(StringUtils.null2Zero(etBescrappedCount.getText().toString()));
        long scrapped = Long.parseLong(StringUtils.null2Zero(etScrappedCount.getText().toString()));
        long waste = Long.parseLong(StringUtils.null2Zero(etWasteCount.getText().toString()));
        long remake = Long.parseLong(StringUtils.null2Zero(etRemakeCount.getText().toString()));
        long reuse = Long.parseLong(StringUtils.null2Zero(etReuseCount.getText().toString()));
        etCompletedCount.setText(StringUtils.null2Zero(Long.valueOf(qualified + bescrapped + scrapped + waste + remake + reuse)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_more_inf_edit);
        // Views must be bound before the fetch starts, because initView, called from the fetch
        // response, writes into them.
        ButterKnife.bind(this);
        initToolBar("量产报工详情");
        // Must run before get(), which sends the p_id stored here.
        initIntent();
        get();

    }

    /**
     * Fills the form from beanM, so it is reached only from a successful detail fetch.
     */
    private void initView() {
        spRemarkSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions map in order to the three labels; the chosen label, with its
                // trailing space, is what add2 prepends for company "93".
                switch (position) {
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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // For company "93" the stored remark begins with a label that the spinner shows
        // separately; other companies see the whole remark and no spinner.
        if (companyId.equals("93")) {
            spRemarkSelect.setVisibility(View.VISIBLE);
            // startsWith checks the label without its space, and replaceFirst removes the label
            // with its space if one follows. A remark like "蓝票x" selects the spinner item and
            // shows "x".
            if (beanM.getReportAddDesc().startsWith("蓝票")) {
                spRemarkSelect.setSelection(0);
                etOrderRemark.setText(beanM.getReportAddDesc().replaceFirst("^蓝票 ?", ""));
            } else if (beanM.getReportAddDesc().startsWith("白票")) {
                spRemarkSelect.setSelection(1);
                etOrderRemark.setText(beanM.getReportAddDesc().replaceFirst("^白票 ?", ""));
            } else if (beanM.getReportAddDesc().startsWith("其他")) {
                spRemarkSelect.setSelection(2);
                etOrderRemark.setText(beanM.getReportAddDesc().replaceFirst("^其他 ?", ""));
            }else{
                // A remark with no known label keeps its full text, and the spinner starts on the
                // first item.
                spRemarkSelect.setSelection(0);
                etOrderRemark.setText(beanM.getReportAddDesc());
            }
        } else {
            etOrderRemark.setText(beanM.getReportAddDesc());
            spRemarkSelect.setVisibility(View.GONE);
        }
        ViewUtil.unedit(etOrderRemark);
        tvStartTime.setText(beanM.getStartTime());
        tvEndTime.setText(beanM.getEndTime());
        // An empty start time defaults to today at 04:00:00.
        if (tvStartTime.getText().toString().isEmpty()) {
            tvStartTime.setText(TimeUtil.getNowYearMonthDay() + " 04:00:00");
        }
        // An empty end time defaults to the current time.
        if (tvEndTime.getText().toString().isEmpty()) {
            tvEndTime.setText(TimeUtil.getNowTime());
        }
        etAddNumber.setText(beanM.getOperationTimes());
        // The array has length 0 when the entity has no image list, so createPhoto gets an empty
        // array instead of null.
        String[] imagePath = new String[beanM.getImages() == null ? 0 : beanM.getImages().size()];
        for (int i = 0; i < imagePath.length; i++) {
            imagePath[i] = beanM.getImages().get(i).getImagePath();
        }
        tvOperator.setText(beanM.getOpUser().getRealName());
        tvShift.setText(beanM.getShiftEntity().getShiftName());
        ViewUtil.click(tvStartTime, tvEndTime);
        // The later ViewUtil.click on these two views and ViewUtil.edit on the remark run further
        // down this method, so those later calls set the state the form ends with.
        ViewUtil.unclick(tvShift, tvOperator);
        beanM.getCombineParentSendworkorderEntity().getPerentCompleteCount();
        // Creates the photo widget from the stored paths; camera.init, add2 and onActivityResult
        // all use the object returned here.
        camera = ViewUtil.createPhoto("产品图片", imagePath, camera, this, ll, true);
        beanM.getCombineChildSendworkMappingEntity().getChildCompleteCount();
        // Values and fields are matched by position, so the two lists must stay in the same order.
        ViewUtil.setText(new Object[]{beanM.getCounts12().getCompletedCount(),
                beanM.getCounts12().getQualifiedCount(), beanM.getCounts12().getRemakeCount(),
                beanM.getCounts12().getReuseCount(), beanM.getCounts12().getBescrappedCount(),
                beanM.getCounts12().getScrappedCount(), beanM.getCounts12().getWasteCount()},
                etCompletedCount, etQualifiedCount, etRemakeCount, etReuseCount,
                etBescrappedCount, etScrappedCount, etWasteCount);
        // Watchers are attached only after the server values are filled in, so loading does not
        // recompute the total; the server's completed count stays until a detail count is edited.
        etQualifiedCount.addTextChangedListener(countTextWatcher);
        etBescrappedCount.addTextChangedListener(countTextWatcher);
        etScrappedCount.addTextChangedListener(countTextWatcher);
        etWasteCount.addTextChangedListener(countTextWatcher);
        etRemakeCount.addTextChangedListener(countTextWatcher);
        etReuseCount.addTextChangedListener(countTextWatcher);
        ViewUtil.visible(llSumitMoreCount);
        ViewUtil.edit(etOrderRemark);
        ViewUtil.click(tvShift, tvOperator);
        // Marks the operator and operation-times titles as required, matching fields that add2
        // checks.
        ViewUtil.necessary(tvOperatorTitle);
        ViewUtil.necessary(tvAddNumberTitle);
        camera.init(false);
    }

    /**
     * Status decides whether the save item is shown; id is what get() fetches.
     */
    private void initIntent() {
        p_id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        beanM = (CombineEntity) getIntent().getSerializableExtra("bean");
    }

    private String status;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_save, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        // Status "1" hides the save item.
        if (status.equals("1")) {
            item.setVisible(false);
        }
        // The listener ignores which item was tapped, so any toolbar menu item runs add2.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                add2();
                return false;
            }
        });
        return true;
    }

    /**
     * Each check stops the save at its first failure with its own message, in this order: required
     * fields, counts not all empty or zero, completed against qualified, then start before end.
     * Only after all of them pass do the progress dialog and upload start.
     */
    public void add2() {
        //必填验证
        if (ViewUtil.isNull(this, new String[]{"合格数量", "前废数量", "操作工", "加工次数", "开工时间", "完工时间"}
                , etQualifiedCount, etBescrappedCount,  tvOperator, etAddNumber, tvStartTime, tvEndTime)) {
            return;
        }
        if (ViewUtil.isAllNullOrZero(getApplicationContext(), "输入数量不能都为空或零"
                , etQualifiedCount, etBescrappedCount, etScrappedCount
                , etWasteCount, etRemakeCount, etReuseCount)) {
            return;
        }
        // A true result from compareString stops the save; it gets completed first and qualified
        // second.
        if (ViewUtil.compareString(this, new String[]{"完工数量", "合格数量"}, etCompletedCount, etQualifiedCount)) {
            return;
        }
        //时间比较
        if (!TimeUtil.compareTwoTimeFull(tvStartTime.getText().toString(), tvEndTime.getText().toString())) {
            ToastUtil.makeText(this, "完工时间必须大于开工时间");
            return;
        }

        // Kept in a field so both network callbacks can dismiss it.
        dialog = ProgressDialogUtils.showProgressDialog(this, "正在上传中",
                "请稍后");
        // For company "93" the label is joined in front: second spinner item and remark "late" are
        // sent as "白票 late".
        String s = companyId.equals("93") ? extraRemark + etOrderRemark.getText().toString() : etOrderRemark.getText().toString();
        // Shift and operator ids come from beanM, which the pickers may have changed; a null
        // shiftId is sent as an empty string. Count fields pass through null2Zero, while
        // operationTimes, startTime and endTime are sent exactly as displayed.
        OkHttpUtils.post(NewBaseUrl.workshop_submit_benchreport_update).headers("token", token)
                .headers("Content-Type", "multipart/form-data")
                .addFileParams("file", ViewUtil.getFiles(camera))
                /**
                 * 基本信息
                 */
                .params("id", beanM.getId() + "")
                .params("batchReportAddDesc", s)
                .params("deleteUrls", ViewUtil.getDeleteUrl(camera))
                .params("completedCount", StringUtils.null2Zero(etCompletedCount.getText().toString()))
                .params("qualifiedCount", StringUtils.null2Zero(etQualifiedCount.getText().toString()))
                .params("bescrappedCount", StringUtils.null2Zero(etBescrappedCount.getText().toString()))
                .params("scrappedCount", StringUtils.null2Zero(etScrappedCount.getText().toString()))
                .params("wasteCount", StringUtils.null2Zero(etWasteCount.getText().toString()))
                .params("remakeCount", StringUtils.null2Zero(etRemakeCount.getText().toString()))
                .params("reuseCount", StringUtils.null2Zero(etReuseCount.getText().toString()))
                /**
                 * 隐藏域
                 */
                .params("shiftId", (beanM.getShiftId() == null ? "" : beanM.getShiftId()) + "")
                .params("opUserId", beanM.getOpUserId() + "")
                .params("operationTimes", etAddNumber.getText().toString())
                .params("startTime", tvStartTime.getText().toString())
                .params("endTime", tvEndTime.getText().toString())
                .execute(new StringCallback() {
                    // On network failure the form stays open with its input, so the user can save
                    // again.
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Toast.makeText(getApplicationContext(), "请检查您的网络连接!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", this.getClass().toString() + s);
                        JSONObject obj = JSON.parseObject(s);
                        int code = obj.getInteger("code");
                        // lagout receives every response code before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        // The result is set before finish so the calling screen receives
                        // RESULT_OK.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), obj.getString("msg"));
                            refreshLastPage();
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                        }
                        // The progress dialog is dismissed for both success and error codes.
                        dialog.dismiss();
                    }
                });
    }

    /**
     * RESULT_OK with an empty intent is the only thing handed back to the caller.
     */
    private void refreshLastPage() {
        setResult(RESULT_OK, new Intent());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to camera, whatever the request code.
        camera.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({ R.id.tv_endTime, R.id.tv_shift, R.id.tv_operator, R.id.tv_startTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_startTime:
                // The picker opens at the time currently shown and writes the chosen value back
                // into the same view.
                PickerUtils.selectDateTime(this, tvStartTime.getText().toString(),
                        new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String afterSelected) {
                                tvStartTime.setText(afterSelected);
                            }
                        });
                break;
            case R.id.tv_endTime:
                PickerUtils.selectDateTime(this, tvEndTime.getText().toString(),
                        new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String afterSelected) {
                                tvEndTime.setText(afterSelected);
                            }
                        });
                break;
            case R.id.tv_shift:
                // The shift list is filtered by departmentId; the chosen id is stored in beanM so
                // add2 sends it.
                Map<String, String> map = new HashMap<>();
                map.put("departmentId", departmentId);
                DialogUtils.showDialog(SubmitMoreInfEditActivity.this, NetworkEnum.SHIFT,
                        mCompanyId, map, new DefaultAcitonCallback() {
                            @Override
                            public void run(ItemListBean item, Dialog dialog) {
                                tvShift.setText(item.getName());
                                beanM.setShiftId(Long.valueOf(item.getID()));
                                dialog.dismiss();

                            }
                        });
                break;
            case R.id.tv_operator:
                DialogUtils.showDialog(SubmitMoreInfEditActivity.this,
                        NetworkEnum.OPERATOR, mCompanyId, new HashMap<String, String>() {{
                            put("departmentId", beanM.getPlanEntity().getDepartmentId() + "");
                        }}, new DefaultAcitonCallback() {
                            @Override
                            public void run(ItemListBean item, Dialog dialog) {
                                tvOperator.setText(item.getName());
                                beanM.setOpUserId(Long.valueOf(item.getID()));
                                dialog.dismiss();

                            }
                        });
                break;
        }
    }

    /**
     * Fetches the report detail for p_id with isfirstReport set to "0"; StringLoadingCallback
     * receives this activity.
     */
    public void get() {
        OkHttpUtils.get(NewBaseUrl.workshop_combinereport_info).
                params("token", token).params("id", p_id).params("isfirstReport", "0").execute(
                new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "detail: " + s);
                        JSONObject obj = JSON.parseObject(s);
                        int code = obj.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            String data = obj.getString("data");
                            // The fetched entity replaces the one from the intent, and initView
                            // runs only on code 0; on any other code the error message is shown
                            // and the form stays unfilled.
                            beanM = JsonExcludeNull.parseClassExcludeNull(data, CombineEntity.class);
                            initView();
                        } else {
                            ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                        }
                    }
                });

    }

}
