/*
 * Shows an existing report record for editing and sends the changes back to the server. onCreate
 * reads a status flag and a serialized CombineEntity from the launching Intent, and initView fills
 * a locked form and a photo strip from that entity. onCreateOptionsMenu then unlocks the form, and
 * a tap on any toolbar item runs add2, which posts a multipart update. When the server answers
 * with code 0, add2 hands the edited entity back to the caller through setResult and closes the
 * screen. The operator and shift pickers write their chosen ids straight into beanM, so beanM is
 * the state that ties picking, saving and returning together.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.obrodor.JavaBean.ChildCompleteCount;
import com.obrodor.JavaBean.CombineEntity;
import com.obrodor.JavaBean.PerentCompleteCount;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.ProgressDialogUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.camera.Camera;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SubmitFirstInfEditActivity extends ToolBarActivity {


    @BindView(R.id.tv_check_man)
    TextView tvCheckMan;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.rl_check_time)
    RelativeLayout rlCheckTime;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_shift)
    TextView tvShift;
    @BindView(R.id.rl_shift)
    RelativeLayout rlShift;
    @BindView(R.id.tv_operator_title)
    TextView tvOperatorTitle;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.rl_operator)
    RelativeLayout rlOperator;
    @BindView(R.id.tv_qualified)
    TextView tvQualified;
    @BindView(R.id.sw)
    Switch sw;
    @BindView(R.id.et_order_remark)
    ClearEditText etOrderRemark;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.et_AddNumber)
    EditText etAddNumber;
    /**
     * Record received under the "bean" extra. The pickers and add2 change it in place, and the
     * changed record is returned under "newbean".
     */
    private CombineEntity beanM;
    /**
     * Mode flag from the "status" extra. A value of "1" shows the audit rows and hides the edit
     * menu item; every method that reads it calls equals on it directly.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_first_inf_edit);
        ButterKnife.bind(this);
        initToolBar("首件报工修改");
        // Must run before initView, because initView dereferences beanM and status straight away.
        initIntent();
        initView();
    }

    private void initIntent() {
        status = getIntent().getStringExtra("status");
        beanM = (CombineEntity) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        // The switch starts out read-only, and onCreateOptionsMenu turns clicks back on. Calling
        // setChecked from code still fires the listener below.
        sw.setClickable(false);
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvQualified.setText("是");
                } else {
                    tvQualified.setText("否");
                }
            }
        });

        // The remark and both pickers start locked; onCreateOptionsMenu unlocks them.
        ViewUtil.unedit(etOrderRemark);
        ViewUtil.unclick(tvShift,tvOperator);
        //是否合格
        if (beanM.getReportStatus().equals("0")) {
            // setChecked only notifies the listener when the state actually changes, so the label
            // is also set directly for both outcomes. A report status of "0" means unchecked; any
            // other value means checked.
            sw.setChecked(false);
            tvQualified.setText("否");
        } else {
            sw.setChecked(true);
            tvQualified.setText("是");
        }


        etOrderRemark.setText(beanM.getReportAddDesc());
        etAddNumber.setText(beanM.getOperationTimes());


        //初始化照片
        int number = beanM.getImages().size();
        // One path per image, in list order. An empty image list gives an empty array.
        String[] url = new String[number];
        for (int i = 0; i < number; i++) {
            url[i] = beanM.getImages().get(i).getImagePath();
        }
        tvOperator.setText(beanM.getOpUser().getRealName());
        tvShift.setText(beanM.getShiftEntity().getShiftName());

        PerentCompleteCount parentCompleteCount = beanM.getCombineParentSendworkorderEntity().getPerentCompleteCount();
        // Builds the photo strip inside ll and returns the Camera used later by onActivityResult,
        // onCreateOptionsMenu and add2. Until initView has run, camera is null.
        camera = ViewUtil.createPhoto("产品图片", url, camera, this, ll, true);
        long parent_work_count = beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getSendworkCount();
        long parent_complete_count = parentCompleteCount.getCompletedCount();
        ChildCompleteCount childCompleteCount = beanM.getCombineChildSendworkMappingEntity().getChildCompleteCount();
        long child_work_count = beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getWorkCount();
        long child_complete_count = childCompleteCount.getCompletedCount();
        // The audit user and audit time rows are only shown in mode "1".
        if (status.equals("1")) {
            ViewUtil.visible(rlCheck, rlCheckTime);
            tvCheckMan.setText(beanM.getAuditUser().getRealName());
            tvCheckTime.setText(beanM.getAuditTime());
        }
    }

    /**
     * Photo helper created in initView. It supplies the files to upload and the URLs to delete in
     * add2.
     */
    Camera camera;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the photo helper, with no filtering by request code.
        camera.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The form is unlocked here whenever the menu is created, in every mode. Mode "1" only
        // hides the edit item.
        getMenuInflater().inflate(R.menu.toolbar_save, menu);
        MenuItem menu_edit = menu.findItem(R.id.menu_edit);
        if (status.equals("1")) {
            menu_edit.setVisible(false);
        }
        ViewUtil.edit(etOrderRemark);
        ViewUtil.click(tvOperator,tvShift);
        ViewUtil.necessary(tvOperatorTitle);
        sw.setClickable(true);
        camera.init(false);
        // A click on any toolbar item starts the upload. The listener returns false, so the click
        // is not reported as consumed.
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
     * Progress dialog opened by add2 and closed in both the error and the response callback.
     */
    Dialog dialog;

    /**
     * Checks that the operator field is filled, using the label array paired with tvOperator, and
     * returns early if ViewUtil.isNull reports it empty. Otherwise it opens the progress dialog
     * and sends the update.
     */
    public void add2() {
        String[] allGone = {"操作工"};
        if (ViewUtil.isNull(getApplicationContext(), allGone,tvOperator)) {
            return;
        }
        dialog = ProgressDialogUtils.showProgressDialog(SubmitFirstInfEditActivity.this, "正在上传中", "请稍后");
        // newbean refers to the same object as beanM, so the remark and status set here also
        // change beanM itself.
        CombineEntity newbean = beanM;
        newbean.setReportAddDesc(etOrderRemark.getText().toString());
        newbean.setReportStatus(sw.isChecked() ? "1" : "0");
        // shiftId is sent as an empty string when none is set. firstReportStatus is "1" only when
        // the switch is on, and operationTimes is sent as the raw text of etAddNumber.
        OkHttpUtils.post(NewBaseUrl.workshop_submit_firstreport_update)
                .headers("token", token)
                .headers("Content-Type", "multipart/form-data")
                .addFileParams("file", ViewUtil.getFiles(camera))//多个文件一起上传
                .params("id", beanM.getId() + "")
                .params("firstReportAddDesc", etOrderRemark.getText().toString())
                .params("firstReportStatus",!sw.isChecked()?"0":"1")
                .params("deleteUrls",ViewUtil.getDeleteUrl(camera))
                .params("shiftId", beanM.getShiftId() == null ? "" : beanM.getShiftId()+"")
                .params("opUserId", beanM.getOpUserId()+"")
                .params("operationTimes",etAddNumber.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Toast.makeText(getApplicationContext(), "请检查您的网络连接!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");

                        // Called with every response code before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        // On code 0 the updated record is returned to the caller and the screen
                        // closes. On any other code an error toast is shown and the form stays
                        // open for another try.
                        if (code == 0) {    //成功
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            refreshLastPage(newbean);
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Stores the record under "newbean" with RESULT_OK. It must be called before finish for the
     * caller to receive it.
     */
    private void refreshLastPage(CombineEntity newbean) {
        Intent intent = new Intent();
        intent.putExtra("newbean", newbean);
        setResult(RESULT_OK, intent);
    }


    /**
     * Picks an operator filtered by the beltline id of the child mapping, or a shift filtered by
     * departmentId. Each picker writes the chosen name to the label and the parsed id into beanM,
     * which add2 sends.
     */
    @OnClick({R.id.tv_operator, R.id.tv_shift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_operator:
                DialogUtils.showDialog(this, NetworkEnum.OPERATOR, mCompanyId, new HashMap<String, String>(){{
                    put("beltlineId",beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getBeltlineId()+"");
                }}, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean item, Dialog dialog) {
                        tvOperator.setText(item.getName());
                        // Long.valueOf throws NumberFormatException if the item id is not a
                        // decimal number.
                        beanM.setOpUserId(Long.valueOf(item.getID()));
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_shift:
                Map<String,String> params1=new HashMap<>();
                params1.put("departmentId",departmentId);
                DialogUtils.showDialog(this, NetworkEnum.SHIFT, mCompanyId,params1, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean item, Dialog dialog) {
                        tvShift.setText(item.getName());
                        beanM.setShiftId(Long.valueOf(item.getID()));
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
