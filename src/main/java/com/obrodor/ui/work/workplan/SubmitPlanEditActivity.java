/*
 * Shows one production report passed in the launching Intent and lets the user edit and resubmit
 * it. onCreate binds the views, then reads the report and a status string from the Intent.
 * initView then fills the read-only labels, the submitted-count row, the audit row when the report
 * is audited, and a photo strip managed by the Camera object. The toolbar edit item's first tap
 * switches the screen into edit mode. Its second tap calls add, which validates the counts, posts
 * them with the photos as multipart form data, and closes the screen when the server answers with
 * code 0.
 */
package com.obrodor.ui.work.workplan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceHouseProductReportEntity;
import com.obrodor.R;
import com.obrodor.Util.ProgressDialogUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.camera.Camera;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SubmitPlanEditActivity extends ToolBarActivity {


    /**
     * Starts as an empty report so the field is never null, but initIntent replaces it with the
     * deserialized report from the Intent before initView reads it.
     */
    DeviceHouseProductReportEntity bean = new DeviceHouseProductReportEntity();
    /**
     * The "4" group of views holds the audited (verified) counts plus auditor name and time; it is
     * only filled when the audit status is "1".
     */
    @BindView(R.id.tv_completed_count4)
    TextView tvCompletedCount4;
    @BindView(R.id.tv_qualified_count4)
    TextView tvQualifiedCount4;
    @BindView(R.id.tv_scrapped_count4)
    TextView tvScrappedCount4;

    @BindView(R.id.tv_waste_count4)
    TextView tvWasteCount4;
    @BindView(R.id.tv_reuse_count4)
    TextView tvReuseCount4;
    @BindView(R.id.tv_remake_count4)
    TextView tvRemakeCount4;
    @BindView(R.id.rl_progress4)
    RelativeLayout rlProgress4;
    @BindView(R.id.tv_check_man)
    TextView tvCheckMan;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.rl_check_time)
    RelativeLayout rlCheckTime;
    @BindView(R.id.ll_audit)
    LinearLayout llAudit;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    /**
     * The "3" group shows the counts as submitted, formatted as label plus value, and is hidden
     * once edit mode starts.
     */
    @BindView(R.id.tv_completed_count3)
    TextView tvCompletedCount3;
    @BindView(R.id.tv_qualified_count3)
    TextView tvQualifiedCount3;
    @BindView(R.id.tv_scrapped_count3)
    TextView tvScrappedCount3;
    @BindView(R.id.tv_waste_count3)
    TextView tvWasteCount3;
    @BindView(R.id.tv_reuse_count3)
    TextView tvReuseCount3;
    @BindView(R.id.tv_remake_count3)
    TextView tvRemakeCount3;
    @BindView(R.id.rl_progress3)
    RelativeLayout rlProgress3;
    /**
     * Editable copies of the six submitted counts; their text is what add sends, not the bean
     * values.
     */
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
    /**
     * Container for the editable counts; it is made visible only when the user enters edit mode.
     */
    @BindView(R.id.ll_sumit_more_count)
    LinearLayout llSumitMoreCount;
    /**
     * Parent layout into which ViewUtil.createPhoto places the photo strip.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_order_remark_name)
    TextView tvOrderRemarkName;
    @BindView(R.id.et_order_remark)
    ClearEditText etOrderRemark;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;

    @BindView(R.id.tv_dep)
    TextView tvDep;
    @BindView(R.id.tv_beltline)
    TextView tvBeltline;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_beltline_planoutput)
    TextView tvBeltlinePlanoutput;
    @BindView(R.id.ll_more1)
    LinearLayout llMore1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_edit_man)
    TextView tvEditMan;
    @BindView(R.id.tv_edit_time)
    TextView tvEditTime;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    /**
     * Holds the photo strip state; it is needed again for activity results, for switching to
     * editable, and for the upload's files and deleted-image list.
     */
    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_plan_edit);
        // Binding must come before initView, because initView writes into the bound fields and
        // they are null until then.
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initIntent() {
        bean = (DeviceHouseProductReportEntity) getIntent().getSerializableExtra("bean");
        // status is not declared in this class; onCreateOptionsMenu compares it to "1" and hides
        // the edit item on a match.
        status = getIntent().getStringExtra("status");
    }

    private void initView() {
        // Copies the image paths into an array of the same size, so a report with zero images
        // gives an empty array and an empty strip.
        String[] imagePaths = new String[bean.getImages().size()];
        for (int i = 0; i < imagePaths.length; i++) {
            imagePaths[i] = bean.getImages().get(i).getImagePath();
        }
        camera = ViewUtil.createPhoto("产品图片", imagePaths, camera, this, ll, true);


        // The remark starts read-only; edit mode unlocks it with ViewUtil.edit.
        ViewUtil.unedit(new EditText[]{etOrderRemark});

        // The enum's detail text becomes the toolbar title.
        baseEnum = BaseEnum.WORKSHOPSUBMIT ;
        initToolBar(baseEnum.detail());

        // Values and views are paired by array position, so department goes to tvDep, belt line to
        // tvBeltline, day to tvDay, planned output to tvBeltlinePlanoutput and description to the
        // remark field; reordering one array without the other mislabels fields.
        ViewUtil.setText(new String[]{bean.getDepartmentName(), bean.getBeltlineName(), bean.getDay(), bean.getBeltlinePlanOutput(), bean.getDescription()},
                new TextView[]{tvDep, tvBeltline, tvDay, tvBeltlinePlanoutput, etOrderRemark});

        // Status "0" hides the whole audit section; any other status leaves it visible, and only
        // "1" fills it below.
        if (bean.getAuditStatus().equals("0")) {
            llAudit.setVisibility(View.GONE);
        }

        if (bean.getAuditStatus().equals("1")) {
            // Each label is a fixed prefix joined to the value, e.g. a verified qualified count of
            // 12 shows "合格数量:12".
            tvQualifiedCount4.setText("合格数量:" + bean.getVerifyQualifiedCount());
            tvScrappedCount4.setText("报废数量:" + bean.getVerifyBrokenCount());
            tvCompletedCount4.setText("完工数量:" + bean.getVerifyFinishCount());
            tvWasteCount4.setText("料废数量:" + bean.getVerifyWasteCount());
            tvRemakeCount4.setText("返工数量:" + bean.getVerifyRemadeCount());
            tvReuseCount4.setText("回用数量:" + bean.getVerifyReuseCount());
            tvCheckMan.setText(bean.getAuditUserName());
            tvCheckTime.setText(bean.getAuditTime());
        }

        // Again paired by position, and the order differs from the field declarations: remade
        // count goes to etRemakeCount and broken count to etScrappedCount.
        ViewUtil.setText(new Object[]{bean.getFinishCount(), bean.getQualifiedCount(), bean.getRemadeCount(), bean.getReuseCount(), bean.getBrokenCount(), bean.getWasteCount()},
                etCompletedCount, etQualifiedCount, etRemakeCount, etReuseCount, etScrappedCount, etWasteCount);

        tvCreateMan.setText(bean.getCreateUserName());
        tvCreateTime.setText(bean.getCreateTime());
        tvEditMan.setText(bean.getUpdateUserName());
        tvEditTime.setText(bean.getUpdateTime());

        // Same prefix-plus-value format as the audit row, but using the submitted counts.
        tvQualifiedCount3.setText("合格数量:" + bean.getQualifiedCount());
        tvScrappedCount3.setText("报废数量:" + bean.getBrokenCount());
        tvCompletedCount3.setText("完工数量:" + bean.getFinishCount());
        tvWasteCount3.setText("料废数量:" + bean.getWasteCount());
        tvRemakeCount3.setText("返工数量:" + bean.getRemadeCount());
        tvReuseCount3.setText("回用数量:" + bean.getReuseCount());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Results from the photo picker or camera are passed on to the Camera object so it can add
        // the chosen images.
        camera.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the menu_edit item whose title drives the two-step edit and
        // submit flow.
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_edit);
        // When status is "1" the edit item is hidden, so the report cannot be edited or
        // resubmitted from this screen.
        if (status.equals("1")) {
            menuItem.setVisible(false);
        }

        // The listener reads the current title to decide the step: "编辑" enters edit mode and
        // renames the item "完成"; any other title submits.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {

                    if (item.getTitle().equals("编辑")) {
                        item.setTitle("完成");
                        ViewUtil.gone(rlProgress3);

                        ViewUtil.visible(llSumitMoreCount);
                        ViewUtil.edit(etOrderRemark);

                        // Passing false puts the photo strip into the state used while editing,
                        // where photos can be added or removed.
                        camera.init(false);
                    } else {
                        add();
                    }
                }


                // Returning false reports the click as not consumed; the title toggle above has
                // already been applied.
                return false;
            }
        });
        // Returning true keeps the inflated menu shown.
        return true;
    }


    public void add() {
        // Labels and fields are paired by position: completed count with the first label,
        // qualified count with the second.
        String[] strings = {"确认完工数量", "确认合格数量"};
        EditText[] editTexts = {etCompletedCount, etQualifiedCount};
        // Both checks show their own message; returning here leaves the screen in edit mode so the
        // user can correct the input.
        if (ViewUtil.isNull(this, strings, editTexts)) {
            return;
        }

        // A second check on the same two fields; a true result stops the submit before any dialog
        // or request.
        if (ViewUtil.compareString(this, strings, editTexts)) {
            return;
        }


        // The dialog stays open until one of the callbacks dismisses it.
        dialog = ProgressDialogUtils.showProgressDialog(this, "正在上传中", "请稍后");


        List<String> compressUrl = camera.getCompressUrl();

        List<File> files = new ArrayList<>();
        for (String url : compressUrl) {
            files.add(new File(url));
        }

        // Sends the report id and its fixed department, belt line and day from the bean, along
        // with the six counts and remark as typed. The photos come from ViewUtil.getFiles and the
        // removed images from camera.getDeleteUrlNew. The token header is expected by the server
        // with each request.
        OkHttpUtils.post(NewBaseUrl.devicehouseproductreport_update)
                .headers("token", token)
                .headers("Content-Type", "multipart/form-data")
                .addFileParams("file", ViewUtil.getFiles(camera))
                .params("id", "" + bean.getId())
                .params("departmentId", "" + bean.getDepartmentId())
                .params("beltlineId", "" + bean.getBeltlineId())
                .params("day", "" + bean.getDay())
                .params("finishCount", etCompletedCount.getText().toString())
                .params("qualifiedCount", etQualifiedCount.getText().toString())
                .params("brokenCount", etScrappedCount.getText().toString())
                .params("wasteCount", etWasteCount.getText().toString())
                .params("remadeCount", etRemakeCount.getText().toString())
                .params("reuseCount", etReuseCount.getText().toString())
                .params("description", etOrderRemark.getText().toString())
                .params("deleteUrls", camera.getDeleteUrlNew())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // A network failure keeps the activity open with the typed data so the
                        // user can retry.
                        Toast.makeText(getApplicationContext(), "请检查您的网络连接!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        // The body is parsed as JSON with an integer "code" and a string "msg"; a
                        // body that is not JSON or lacks "code" throws here, before the dialog is
                        // dismissed.
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // ViewUtil.lagout receives every response code before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        // Code 0 means success: the server message is shown and the activity
                        // finishes. Any other code shows the message as an error and stays in edit
                        // mode.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            dialog.dismiss();
                            finish();
                        }else{
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }

                        // Reached on both branches, so the progress dialog is closed whatever the
                        // code.
                        dialog.dismiss();
                    }
                });
    }


}
