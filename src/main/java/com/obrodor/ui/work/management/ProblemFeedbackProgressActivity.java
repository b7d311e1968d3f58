/*
 * Shows one problem-feedback record from the launching Intent as read-only views, and lets the
 * user send back a handling description with new photos. onCreate binds the views first.
 * initIntent then replaces bean with the Intent's "bean" extra, and only after that does initView
 * fill the views from it, so this order must hold. initView also creates the Camera that
 * onActivityResult feeds and that add later reads for compressed image paths and deleted URLs. The
 * toolbar finish item runs add, which checks the input, posts a multipart request with the token
 * header, and closes the screen when the reply's code is 0.
 */
package com.obrodor.ui.work.management;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.FeedbackEntity;
import com.obrodor.R;
import com.obrodor.Util.ProgressDialogUtils;
import com.obrodor.Util.StringUtils;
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

/**
 * toolbar, token and dialog are not declared in this class and come from the ToolBarActivity
 * superclass chain.
 */
public class ProblemFeedbackProgressActivity extends ToolBarActivity {

    @BindView(R.id.iv_more1)
    ImageView ivMore1;
    @BindView(R.id.ll_more1)
    LinearLayout llMore1;
    @BindView(R.id.rl_more1)
    RelativeLayout rlMore1;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.ll_more2)
    LinearLayout llMore2;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.rl_more2)
    RelativeLayout rlMore2;
    @BindView(R.id.tv_edit_man)
    TextView tvEditMan;
    @BindView(R.id.tv_edit_time)
    TextView tvEditTime;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.iv_more3)
    ImageView ivMore3;
    @BindView(R.id.ll_more3)
    LinearLayout llMore3;
    @BindView(R.id.rl_more3)
    RelativeLayout rlMore3;
    @BindView(R.id.tv_pre_progress_man)
    TextView tvPreProgressMan;
    @BindView(R.id.tv_pre_progress_time)
    TextView tvPreProgressTime;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.et_problem)
    ClearEditText etProblem;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_dep)
    TextView tvDep;
    @BindView(R.id.tv_problem_type)
    TextView tvProblemType;
    @BindView(R.id.tv_problem_object)
    TextView tvProblemObject;
    @BindView(R.id.tv_beltline)
    TextView tvBeltline;
    @BindView(R.id.rl_beltline)
    RelativeLayout rlBeltline;
    @BindView(R.id.tv_terminal)
    TextView tvTerminal;
    @BindView(R.id.rl_terminal)
    RelativeLayout rlTerminal;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    /**
     * This instance is only a placeholder: initIntent overwrites it, and if the extra is absent,
     * getSerializableExtra sets it to null.
     */
    FeedbackEntity bean = new FeedbackEntity();
    @BindView(R.id.iv_more4)
    ImageView ivMore4;
    @BindView(R.id.rl_more4)
    RelativeLayout rlMore4;
    @BindView(R.id.et_handler)
    ClearEditText etHandler;
    @BindView(R.id.ll_more4)
    LinearLayout llMore4;
    /**
     * Stays null until the second createPhoto call in initView assigns it; onActivityResult and
     * add both use it after that.
     */
    Camera camera;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.tv_distribution_man)
    TextView tvDistributionMan;
    @BindView(R.id.tv_distribution_time)
    TextView tvDistributionTime;
    @BindView(R.id.ll_distribution)
    LinearLayout llDistribution;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback_progress);
        // Bound fields stay null until this call, so it must come before initView.
        ButterKnife.bind(this);
        initToolBar("问题处理");
        initIntent();
        initView();
    }

    private void initView() {
        // The value array and the view list both hold 17 entries in matching order, so a new field
        // needs an entry at the same position in each. Type and object are numeric strings used as
        // indexes into string arrays: a feedbackType of "2" shows the third ProblemType entry. A
        // non-numeric value throws NumberFormatException, and an index past the array's end throws
        // ArrayIndexOutOfBoundsException.
        ViewUtil.setText(new Object[]{bean.getFeedbackNum(), bean.getCompanyName(), bean.getFeedbackName(), bean.getDepartmentName(),getResources().getStringArray(R.array.ProblemType)[Integer.parseInt(bean.getFeedbackType())],
                        getResources().getStringArray(R.array.ProblemObject)[Integer.parseInt(bean.getFeedbackObject())], bean.getBeltlineName(),
                        bean.getTerminalName(),
                        bean.getFeedbackDescribe(),
                        bean.getCreateUserName(), bean.getCreateTime(), bean.getUpdateUserName(), bean.getUpdateTime(), bean.getDistributionUserName(),
                        bean.getDistributionTime(), bean.getHandleUserName(),bean.getEtc()},
                tvCode, tvCompany, etProblem, tvDep, tvProblemType, tvProblemObject,
                tvBeltline, tvTerminal, etRemark, tvCreateMan, tvCreateTime,tvEditMan,tvEditTime,tvDistributionMan,tvDistributionTime,tvPreProgressMan,tvPreProgressTime);
        // An object of "0" shows the belt line and terminal rows; any other value hides both.
        if (bean.getFeedbackObject().equals("0")) {
            ViewUtil.visible(rlBeltline,rlTerminal);
        } else {
            ViewUtil.gone(rlBeltline,rlTerminal);
        }
        // This runs after the check above, so an empty terminal name hides the terminal row even
        // when the object is "0".
        if (StringUtils.isEmpty(bean.getTerminalName())){
            ViewUtil.gone(rlTerminal);
        }
        // Only the two EditTexts that show record text are passed here; etHandler, which add
        // reads, is not in this list.
        ViewUtil.unedit(new EditText[]{etProblem,etRemark});
        // Image paths are copied in list order; an empty image list gives a zero-length array.
        String urls[] = new String[bean.getProblemImageList().size()];
        for (int i = 0; i < bean.getProblemImageList().size(); i++) {
            urls[i] = bean.getProblemImageList().get(i).getImagePath();
        }
        // camera has not yet been assigned when this call runs, because its first assignment is on
        // the next line.
        ViewUtil.createPhoto("问题图片",urls,camera,this,llFeedback,true);

        // This Camera backs the photo picker in llMore4, and its compressed paths and delete URLs
        // are what add uploads.
        camera = ViewUtil.createPhoto("请提供相关问题的截图或照片", camera, this, llMore4);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // The click is handled by a listener on the toolbar, and only menu_finish triggers an
        // action.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to camera, whatever its request code.
        camera.onActivityResult(requestCode, resultCode, data);
    }

    private void initIntent() {
        bean = (FeedbackEntity) getIntent().getSerializableExtra("bean");
    }

    public void add(){
        // add returns without sending anything when ViewUtil.isNull reports etHandler empty; the
        // label names the field in the message.
        if (ViewUtil.isNull(getApplicationContext(),new String[]{"处理详情描述"},etHandler)){
            return;
        }
        // The belt line and terminal fields are required only when feedbackObject equals this
        // label.
        if (bean.getFeedbackObject().equals("产线终端")){
            if (ViewUtil.isNull(getApplicationContext(),new String[]{"产线名称","终端名称"},tvBeltline,tvTerminal)){
                return;
            }
        }

        // The dialog is shown before the request is built, and both callbacks dismiss it.
        dialog = ProgressDialogUtils.showProgressDialog(ProblemFeedbackProgressActivity.this, "正在上传中", "请稍后");
        List<String> url = camera.getCompressUrl();
        List<File> value = new ArrayList<>();
        // One File is built per compressed path; when no photos were taken, the list is empty and
        // no files are attached.
        for (String s : url) {
            File file = new File(s);
            value.add(file);
        }
        OkHttpUtils.post(NewBaseUrl.management_feedback_dealwith)
                .headers("token", token)
                .headers("Content-Type", "multipart/form-data")
                .addFileParams("file", value)
                .params("id",bean.getId()+"")
                .params("deleteUrls",camera.getDeleteUrlNew())
                .params("feedbackStatus",bean.getFeedbackStatus())
                .params("processingDescribe",etHandler.getText().toString())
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
                        // getInteger returns an Integer that is unboxed here, so a reply without
                        // "code" throws NullPointerException.
                        int code = jsonObject.getInteger("code");
                        // lagout receives the code of every reply before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        // Only code 0 closes the screen. Any other code shows the server's msg and
                        // keeps the form as it was.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            dialog.dismiss();
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                        dialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.rl_more1, R.id.rl_more2, R.id.rl_more3, R.id.rl_more4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more1:
                ViewUtil.hide(llMore1,ivMore1);
                break;
            case R.id.rl_more2:
                ViewUtil.hide(llMore2,ivMore2);
                break;
            case R.id.rl_more3:
                ViewUtil.hide(llMore3,ivMore3);
                break;
            case R.id.rl_more4:
                ViewUtil.hide(llMore4,ivMore4);
                break;
        }
    }
}
