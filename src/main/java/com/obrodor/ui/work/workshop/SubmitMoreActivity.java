/*
 * Screen for reporting a batch of finished work against a work-order mapping: it fills a form from
 * the launching intent, lets the user adjust counts, times, shift and operator, then posts
 * everything with photos as a multipart request. onCreate reads the intent (initIntent) before
 * building the view (initView), because the view code reads bean, dto and mappingId. Three GET
 * requests run asynchronously and write into shared fields: getCurrentShift sets shiftId,
 * getCalcType sets calcType and may set opUserId, and getGather fills the gather count and, when
 * calcType is 2, the qualified count. Text watchers chain these together, so editing a time
 * re-queries the gather count and editing any sub-count recomputes the completed total.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineEntity;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.JavaBean.ReceiveSendworkOrderDto;
import com.obrodor.JavaBean.SendworkOrderMappingEntity;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.camera.Camera;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.work.scan.order.BindOrderActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fields without an own declaration here, such as companyId, mCompanyId, departmentId, token,
 * userId, userName and toolbar, come from ToolBarActivity.
 */
public class SubmitMoreActivity extends ToolBarActivity {
    @BindView(R.id.rl_order_code)
    RelativeLayout rlOrderCode;
    @BindView(R.id.tv_sendwork_code)
    TextView tvSendworkCode;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_beltline_child)
    TextView tvBeltlineChild;
    @BindView(R.id.rl_operator)
    RelativeLayout rlOperator;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.et_add_number)
    ClearEditText etAddNumber;
    @BindView(R.id.et_completed_count)
    ClearEditText etCompletedCount;
    @BindView(R.id.tv_gather)
    TextView tvGather;
    @BindView(R.id.et_qualified_count)
    ClearEditText etQualifiedCount;
    @BindView(R.id.et_bescrapped_count)
    ClearEditText etBescrappedCount;
    @BindView(R.id.et_scrapped_count)
    ClearEditText etScrappedCount;
    @BindView(R.id.et_waste_count)
    ClearEditText etWasteCount;
    @BindView(R.id.et_remake_count)
    ClearEditText etRemakeCount;
    @BindView(R.id.et_reuse_count)
    ClearEditText etReuseCount;
    @BindView(R.id.rl_time_start)
    RelativeLayout rlTimeStart;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.rl_time_end)
    RelativeLayout rlTimeEnd;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.rl_shift)
    RelativeLayout rlShift;
    @BindView(R.id.tv_shift)
    TextView tvShift;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    /**
     * Photo picker created in initView; its files are attached to the submit request and
     * onActivityResult forwards results to it.
     */
    Camera camera;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sp_remark_select)
    Spinner spRemarkSelect;
    @BindView(R.id.et_order_remark)
    EditText etOrderRemark;
    @BindView(R.id.tv_order_remark_name)
    TextView tvOrderRemarkName;
    /**
     * Operator id sent as opUserId; set from the intent, then possibly replaced by getCalcType's
     * default user or by the operator dialog.
     */
    String opUserId = "";
    /**
     * Stays empty and is posted as empty unless the current-shift request or the shift dialog
     * supplies an id.
     */
    String shiftId = "";
    /**
     * Filled only on the PickingDto path; otherwise posted as an empty string.
     */
    String pickingId = "";
    /**
     * Null until initIntent sets it from either intent bean; getGather and getCount send it as a
     * query parameter.
     */
    String mappingId = null;
    /**
     * Read unconditionally by getGather and add, so initIntent builds a minimal instance when the
     * intent carries a PickingDto instead.
     */
    ReceiveSendworkOrderDto bean;
    Dialog dialog;
    private String qrcodeId;
    /**
     * Defaults to "1" when the intent carries no formType extra.
     */
    private String formType = "1";
    /**
     * Starts as "1"; the submit button sets it to "0", and save sets it back to "1" when
     * isShowSubmit is true or a pickingreportuser extra exists.
     */
    private String reportFinish = "1";
    /**
     * Set by getCalcType; value 2 makes getGather overwrite the qualified count with the gathered
     * count.
     */
    private int calcType = 1;
    /**
     * Prefix chosen through the remark spinner and put before the typed remark only for companyId
     * "93".
     */
    private String extraRemark = "";
    /**
     * Sent as checkRepeatReport; switched to "0" once the user confirms after a -98 response, so
     * the resend skips that check.
     */
    private String checkRepeatReport = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_more);
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initView() {
        // The remark spinner is shown only for companyId "93", matching the only case where add
        // uses extraRemark.
        if (companyId.equals("93")) {
            spRemarkSelect.setVisibility(View.VISIBLE);
        } else {
            spRemarkSelect.setVisibility(View.GONE);
        }
        spRemarkSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 map to three prefixes, each ending in a space so it separates
                // from the typed remark; other positions leave the previous prefix.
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

        getCurrentShift();
        // Default window runs from 04:00:00 today until now; both texts are set before the
        // watchers below are attached, so this does not fire getGather, which instead runs once
        // getCalcType answers.
        tvTimeStart.setText(TimeUtil.getNowYearMonthDay() +" 04:00:00");
        tvTimeEnd.setText(TimeUtil.getNowTime());
        getCalcType();
        tvTimeStart.addTextChangedListener(textWatcher);
        tvTimeEnd.addTextChangedListener(textWatcher);

        // Builds the photo area inside the ll container and keeps the returned Camera for file
        // upload and activity results.
        camera = ViewUtil.createPhoto("请提供相关截图或照片", camera, this, ll);

        String[] strings = null;
        // dto is non-null only when initIntent received a PickingDto; otherwise the header texts
        // come from the ReceiveSendworkOrderDto entities.
        if (dto != null) {
            // getLongExtra returns 0 both for a missing extra and for an explicit 0, so either
            // case falls back to the picking record's statistics.
            if (getIntent().getLongExtra("completedCountAll", 0) == 0) {
                if (dto.getStaticsCount() != null) {
                    completedCountAll = dto.getStaticsCount().getCompletedCount();
                }
            } else {
                completedCountAll = getIntent().getLongExtra("completedCountAll", 0);
            }
            if (getIntent().getLongExtra("pickingCountAll", 0) == 0) {
                pickingCountAll = dto.getPickingCount();
            } else {
                pickingCountAll = getIntent().getLongExtra("pickingCountAll", 0);
            }
            // Alert text shows the picking time and the completed/picking totals worked out just
            // above.
            tvAlert.setText("领料时间：" + TimeUtil.getTimeStringPattern(dto.getCreateTime(), "MM-dd HH:mm:ss") + "  已完工/领料：" + completedCountAll + "/" + pickingCountAll);
            Log.i("test", "dto: " + JsonUtils.obj2JsonString(dto));
            pickingId = StringUtils.null2Empty(dto.getId());
            // Reads getReceiveUser without a null check, so the PickingDto must carry a receiving
            // user.
            opUserId = String.valueOf(dto.getReceiveUser().getUserId());

            Long completedCount = null;
            if (dto.getStaticsCount() != null) {
                completedCount = dto.getStaticsCount().getCompletedCount();
            }
            long qualifiedCount = 0;
            //合格数量等于领料数量-已完工数量
            if (getIntent().getLongExtra("pickingCount", 0) == 0) {
                qualifiedCount = Long.parseLong(StringUtils.null2Zero(dto.getPickingCount())) - Long.parseLong(StringUtils.null2Zero(completedCount));
            } else {
                // getLongExtra's default is the dto picking count, but this branch only runs when
                // the extra already read as non-zero.
                qualifiedCount = Long.parseLong(StringUtils.null2Zero(getIntent().getLongExtra("pickingCount", dto.getPickingCount())));
            }
            if (qualifiedCount < 0) {
                qualifiedCount = 0;
            }
            etQualifiedCount.setText(String.valueOf(qualifiedCount));
            // Order of the values must match the TextView array passed to ViewUtil.setText below:
            // code, product, order name, line, operator.
            strings = new String[]{dto.getSendworkCode() + "", dto.getProductName(), dto.getOperateOrderName(), dto.getBeltlineName(), dto.getReceiveUser().getRealName()};
        } else {
            tvAlert.setVisibility(View.GONE);
            // On this path the operator id comes from the mapping entity's receiving user.
            opUserId = String.valueOf(bean.getSendworkOrderMappingEntity().getReceiveUser().getUserId());
            strings = new String[]{bean.getSendworkorderEntity().getSendworkCode() + "", bean.getProductEntity().getProductName(), bean.getOperationorderEntity().getOrderName(), bean.getBeltlineEntity().getBeltlineName(), bean.getSendworkOrderMappingEntity().getReceiveUser().getRealName()};
        }

        ViewUtil.setText(strings, new TextView[]{tvSendworkCode, tvProductName, tvOrderName, tvBeltlineChild, tvOperator});
        // Registers the shift and operator views with ViewUtil.click alongside the ButterKnife
        // click binding.
        ViewUtil.click(tvShift, tvOperator);
        // Every sub-count field recomputes the completed total on each change.
        etQualifiedCount.addTextChangedListener(countTextWatcher);
        etBescrappedCount.addTextChangedListener(countTextWatcher);
        etScrappedCount.addTextChangedListener(countTextWatcher);
        etWasteCount.addTextChangedListener(countTextWatcher);
        etRemakeCount.addTextChangedListener(countTextWatcher);
        etReuseCount.addTextChangedListener(countTextWatcher);

        // Each count field clears a lone "0" on focus so the user types over it instead of after
        // it.
        etBescrappedCount.setOnFocusChangeListener(focusChangeListener);
        etQualifiedCount.setOnFocusChangeListener(focusChangeListener);
        etBescrappedCount.setOnFocusChangeListener(focusChangeListener);
        etScrappedCount.setOnFocusChangeListener(focusChangeListener);
        etWasteCount.setOnFocusChangeListener(focusChangeListener);
        etRemakeCount.setOnFocusChangeListener(focusChangeListener);
        etReuseCount.setOnFocusChangeListener(focusChangeListener);

        // Initial total from the pre-filled qualified count, since setting that text happened
        // before the watchers were attached.
        setCompletedCount();
    }

    /**
     * Attached to both time fields: any new start or end time, including one from the date picker,
     * re-queries the gather count for that window.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            getGather();
        }
    };
    public View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The cast assumes the listener is attached only to EditText views, as initView does.
            EditText et = (EditText) v;
            if (hasFocus && et.getText().toString().equals("0")) {
                // Clearing the text fires countTextWatcher, so the completed total is recomputed
                // with this field counted as zero.
                et.setText("");
            }
        }
    };

    /**
     * Completed count is the sum of the six sub-counts, for example 100 qualified + 2 + 1 + 0 + 3
     * + 0 gives 106; each text goes through StringUtils.null2Zero before Long.parseLong, so fields
     * must hold digits.
     */
    private void setCompletedCount() {
        long qualifiedCount = Long.parseLong(StringUtils.null2Zero(etQualifiedCount.getText().toString()));
        long bescrappedCount = Long.parseLong(StringUtils.null2Zero(etBescrappedCount.getText().toString()));
        long scrappedCount = Long.parseLong(StringUtils.null2Zero(etScrappedCount.getText().toString()));
        long wasteCount = Long.parseLong(StringUtils.null2Zero(etWasteCount.getText().toString()));
        long remakeCount = Long.parseLong(StringUtils.null2Zero(etRemakeCount.getText().toString()));
        long reuseCount = Long.parseLong(StringUtils.null2Zero(etReuseCount.getText().toString()));
        long completedCount = qualifiedCount + bescrappedCount + scrappedCount + wasteCount + remakeCount + reuseCount;
        etCompletedCount.setText(StringUtils.null2Zero(completedCount));
    }

    /**
     * Attached to the six sub-count fields only, not to the completed field it writes, so updating
     * the total does not trigger itself.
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
     * Totals shown only in the alert line; taken from intent extras when non-zero, otherwise from
     * dto.
     */
    long completedCountAll = 0;
    long pickingCountAll = 0;

    /**
     * Must run before initView: it sets formType, qrcodeId, the toolbar title, bean, dto and
     * mappingId that the view setup reads.
     */
    private void initIntent() {
        if (getIntent().getStringExtra("formType") == null) {
            formType = "1";
        } else {
            formType = getIntent().getStringExtra("formType");
        }

        qrcodeId = getIntent().getStringExtra("qrcodeId");
        if (getIntent().getStringExtra("verify") != null) {
            // Title differs depending on whether a verify extra is present; the same extra later
            // adds verify=1 to the submit request.
            initToolBar("量报并审核");
        } else {
            initToolBar("量产报工");
        }
        // The bean extra is either a ReceiveSendworkOrderDto used as is, or a PickingDto converted
        // into a shell bean below.
        if (getIntent().getSerializableExtra("bean") instanceof ReceiveSendworkOrderDto) {
            bean = (ReceiveSendworkOrderDto) getIntent().getSerializableExtra("bean");
            mappingId = bean.getMappingId() + "";
        } else if (getIntent().getSerializableExtra("bean") instanceof PickingDto) {
            dto = (PickingDto) getIntent().getSerializableExtra("bean");
            mappingId = dto.getPicktoMappingId() + "";
            // Shell bean holds only the mapping id, a beltline with its id and an empty mapping
            // entity, which is what getGather and add read from bean on this path.
            bean = new ReceiveSendworkOrderDto();
            bean.setMappingId(dto.getPicktoMappingId());
            bean.setBeltlineEntity(new BeltlineEntity());
            bean.getBeltlineEntity().setId(dto.getBeltlineId());
            bean.setSendworkOrderMappingEntity(new SendworkOrderMappingEntity());
        }

    }

    /**
     * Non-null only when the intent carried a PickingDto; initView and the operator dialog use
     * this to choose their branch.
     */
    PickingDto dto;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_finish);
        menuItem.setTitle("重选领料单");
        // The reselect item is hidden when there is no qrcodeId, when it contains "QR", or when no
        // pickingreportuser extra was passed.
        if (StringUtils.isEmpty(getIntent().getStringExtra("qrcodeId")) || qrcodeId.contains("QR") || getIntent().getStringExtra("pickingreportuser") == null) {
            menuItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_finish:
                        // Forwards the original extras plus submit_more="1" to BindOrderActivity,
                        // then finishes this screen so the user starts over from the new choice.
                        Bundle bundle = new Bundle();
                        bundle.putString("qrcodeId", getIntent().getStringExtra("qrcodeId"));
                        bundle.putString("verify", getIntent().getStringExtra("verify"));
                        bundle.putString("formType", getIntent().getStringExtra("formType"));
                        bundle.putString("pickingreportuser", getIntent().getStringExtra("pickingreportuser"));
                        bundle.putString("submit_more", "1");
                        IntentUtils.startActivity(SubmitMoreActivity.this, BindOrderActivity.class, bundle);
                        finish();
                        break;
                }

                // Returning false reports the click as not consumed after the relaunch.
                return false;
            }
        });

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the camera helper so photos taken or picked reach the form.
        camera.onActivityResult(requestCode, resultCode, data);
    }

    private void save() {
        // reportFinish may be "0" from the submit button; these two intent conditions force it
        // back to "1".
        if (getIntent().getBooleanExtra("isShowSubmit", false) || getIntent().getStringExtra("pickingreportuser") != null) {
            reportFinish = "1";
        }

        // Validation stops at the first failing check: time order, then required fields, then all
        // sub-counts empty or zero, then the completed versus qualified comparison.
        if (!TimeUtil.compareTwoTimeFull(tvTimeStart.getText().toString(), tvTimeEnd.getText().toString())) {
            ToastUtil.error(getApplicationContext(), "完工时间必须晚于开工时间");
            return;
        }
        // Labels pair by position with the views array on the next line for the empty-field
        // messages.
        String[] hits = new String[]{"操作工", "加工次数", "完工数量", "合格数量", "前废数量", "报废数量", "料废数量", "返工数量", "回用数量"};
        TextView[] views = {tvOperator, etAddNumber, etCompletedCount, etQualifiedCount, etBescrappedCount, etScrappedCount, etWasteCount, etRemakeCount, etReuseCount};

        if (ViewUtil.isNull(this, hits, views)) {
            return;
        }
        if (ViewUtil.isAllNullOrZero(getApplicationContext(), "输入数量不能都为空或零", etQualifiedCount, etBescrappedCount, etScrappedCount, etWasteCount, etRemakeCount, etReuseCount)) {
            return;
        }
        // ViewUtil.compareString returning true means the comparison of completed and qualified
        // counts failed and the request is not sent.
        if (ViewUtil.compareString(this, new String[]{"完工数量", "合格数量"}, etCompletedCount, etQualifiedCount)) {
            return;
        }
        add();
    }

    private void add() {

        // Also called again from the -98 confirmation dialog, so it rebuilds every parameter from
        // the current form each time.
        String note = etOrderRemark.getText().toString();

        if (companyId.equals("93")) {
            note = extraRemark + etOrderRemark.getText().toString();
        }

        Map<String, String> params = new HashMap<>();
        params.put("mappingId", bean.getMappingId() + "");
        params.put("operationTimes", etAddNumber.getText().toString());
        params.put("completedCount", etCompletedCount.getText().toString());
        params.put("qualifiedCount", etQualifiedCount.getText().toString());
        params.put("bescrappedCount", etBescrappedCount.getText().toString());
        params.put("scrappedCount", etScrappedCount.getText().toString());
        params.put("wasteCount", etWasteCount.getText().toString());
        params.put("remakeCount", etRemakeCount.getText().toString());
        params.put("reuseCount", etReuseCount.getText().toString());
        params.put("startTime", tvTimeStart.getText().toString());
        params.put("endTime", tvTimeEnd.getText().toString());
        params.put("shiftId", shiftId);
        params.put("opUserId", opUserId);
        params.put("token", token);
        params.put("pickingId", pickingId);
        params.put("formType", formType);
        params.put("qrcodeId", getIntent().getStringExtra("qrcodeId"));
        params.put("batchReportAddDesc", note);

        // The repeat-report check is sent only when no pickingreportuser extra exists.
        if (getIntent().getStringExtra("pickingreportuser") == null) {
            params.put("checkRepeatReport", checkRepeatReport);
        }

        if (getIntent().getStringExtra("verify") != null) {
            params.put("verify", "1");
        }
        params.put("childPickingIds", getIntent().getStringExtra("childPickingIds"));
        params.put("reportFinish", reportFinish);
        // Form values go as multipart parameters next to the camera files under the field name
        // "file"; token is sent both as a header and as a parameter.
        PostRequest post = OkHttpUtils.post(NewBaseUrl.workshop_submit_benchreport)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "multipart/form-data")
                .headers("token", token)
                .addFileParams("file", ViewUtil.getFiles(camera));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            post.params(entry.getKey(), entry.getValue());
        }
        post.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                // ViewUtil.lagout receives every code before the branches; 0 closes the screen
                // with the server message, -98 asks whether to continue, anything else shows the
                // message as an error.
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                } else if (code == -98) {
                    showCotinueDialog(jsonObject.getString("msg"));
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Confirming sets checkRepeatReport to "0" before calling add again, so the second request
     * carries the flag that skips the repeat check.
     */
    private void showCotinueDialog(String msg) {
        DialogUtils.showCancelDialog(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                checkRepeatReport = "0";
                SubmitMoreActivity.this.add();
            }
        });
    }


    /**
     * Asks the server for the shift at the current time; a missing selection or id leaves shiftId
     * empty and the shift text unchanged.
     */
    public void getCurrentShift() {
        OkHttpUtils.get(NewBaseUrl.shift_list_shift_by_time)
                .headers("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取当前班次: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            JSONObject selection = JSON.parseObject(jsonObject.getString("selection"));
                            if (selection == null) {
                                return;
                            }
                            Long id = selection.getLong("id");
                            String shiftName = selection.getString("shiftName");
                            if (id != null) {
                                shiftId = String.valueOf(id);
                                tvShift.setText(shiftName);
                            }
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Reads the calculation type and the default-operator rule; calcType must be known before
     * getGather so the qualified-count overwrite uses the right value.
     */
    public void getCalcType() {
        OkHttpUtils.get(NewBaseUrl.qccalctype_getType)
                .headers("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取类型: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Parsing errors in data are caught and printed, leaving calcType at
                            // its prior value, and getGather still runs afterwards.
                            try {
                                calcType = jsonObject.getJSONObject("data").getIntValue("calcType");
                                //2：默认当前登录用户
                                if (jsonObject.getJSONObject("data").getLongValue("reportUserUse") == 2) {
                                    opUserId = userId;
                                    tvOperator.setText(userName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getGather();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Queries the gathered count for the bean's beltline and mapping within the current start and
     * end time texts, whose format is whatever the pickers and TimeUtil produce.
     */
    public void getGather() {
        OkHttpUtils.get(NewBaseUrl.queryGatherCount)
                .headers("token", token)
                .params("beltlineId", bean.getBeltlineEntity().getId() + "")
                .params("mappingId", mappingId)
                .params("startTime", tvTimeStart.getText().toString())
                .params("endTime", tvTimeEnd.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取采集方法: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Gathered count always goes to the gather label; only with calcType 2
                            // does it also replace the qualified count, which in turn recomputes
                            // the completed total.
                            tvGather.setText(jsonObject.getString("gatherCount"));
                            if (calcType == 2) {
                                etQualifiedCount.setText(jsonObject.getString("gatherCount"));
                            }
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    @OnClick({R.id.rl_time_start, R.id.rl_time_end, R.id.tv_shift, R.id.tv_operator, R.id.btn1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // The submit button first marks reportFinish "0"; save may reset it to "1" from
                // intent extras before sending.
                this.reportFinish = "0";
                save();
                break;
            case R.id.rl_time_start:
                // Picked values go straight into the time texts, which triggers textWatcher and a
                // fresh gather query.
                PickerUtils.selectDateTime(this, tvTimeStart.getText().toString(), new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String s) {
                        tvTimeStart.setText(s);
                    }
                });
                break;
            case R.id.rl_time_end:
                PickerUtils.selectDateTime(this, tvTimeEnd.getText().toString(), new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String s) {
                        tvTimeEnd.setText(s);
                    }
                });
                break;
            case R.id.tv_operator:
                // The operator list is limited to the picking record's department only when dto
                // exists; otherwise no department filter is passed.
                DialogUtils.showDialog(this, NetworkEnum.OPERATOR, mCompanyId, new HashMap<String, String>() {
                    {
                        if (dto != null) {
                            put("departmentId", dto.getDepartmentId() + "");
                        }
                    }
                }, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        tvOperator.setText(bean.getName());
                        opUserId = bean.getID();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_shift:
                // The shift list is filtered by the departmentId field, not by dto's department.
                Map<String, String> params = new HashMap<>();
                params.put("departmentId", departmentId);
                DialogUtils.showDialog(this, NetworkEnum.SHIFT, mCompanyId, params, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        tvShift.setText(bean.getName());
                        shiftId = bean.getID();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Double clicks are ignored and an empty completed count stops the request before it is sent.
     */
    private void getCount() {
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        String[] hits = {"完工数量"};
        TextView[] views = {etCompletedCount};
        if (ViewUtil.isNull(this.getApplicationContext(), hits, views)) {
            return;
        }
        // mappingId is both appended to the URL and sent as a parameter.
        OkHttpUtils.get(NewBaseUrl.workshop_sendworkorder_countCompleteCount + mappingId)
                .params("token", token)
                .params("mappingId", mappingId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "报工已领取列表: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            int completedCount = data.getJSONObject("counts").getIntValue("completedCount");
                            int workCount = data.getIntValue("workCount");
                            ToastUtil.print("报工数量");
                            // Remaining work is workCount minus completedCount, for example 1000 -
                            // 700 = 300; when ViewUtil.compareEqualString returns false the user
                            // must confirm before add runs, otherwise add runs at once.
                            if (!ViewUtil.compareEqualString(SubmitMoreActivity.this, etCompletedCount.getText().toString(), workCount - completedCount + "")) {
                                DialogUtils.showEasyDialog(SubmitMoreActivity.this, "提示", "上报的完工数量大于派工数量,是否继续上报?", (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    add();
                                });
                            } else {
                                add();
                            }

                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }
}
