/*
 * Screen for filing a feedback record about a beltline inspection. It prefills a FeedbackEntity
 * from the BeltlineInspectEntity passed in the intent, lets the user pick department, problem type
 * and related items from dialogs, and posts everything with photos as a multipart form. onCreate
 * binds views, then initView applies permission-based visibility and builds the photo section,
 * then initIntent copies the record into the fields. Each picker callback writes its chosen id
 * into the shared bean and its name into the matching TextView. The toolbar finish item calls add,
 * which checks the shown texts, uploads, and closes the screen when the server answers code 0.
 */
package com.obrodor.ui.work.management;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineInspectEntity;
import com.obrodor.JavaBean.FeedbackEntity;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ProgressDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.camera.Camera;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class BeltlineInspectAddActivity extends ToolBarActivity {

    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.et_problem)
    ClearEditText etProblem;
    @BindView(R.id.tv_dep)
    TextView tvDep;
    @BindView(R.id.tv_problem_type)
    TextView tvProblemType;
    @BindView(R.id.tv_problem_object)
    TextView tvProblemObject;
    @BindView(R.id.tv_beltline)
    TextView tvBeltline;
    @BindView(R.id.tv_terminal)
    TextView tvTerminal;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.rl_beltline)
    RelativeLayout rlBeltline;
    @BindView(R.id.rl_terminal)
    RelativeLayout rlTerminal;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Photo helper, created in initView and handed every activity result; add turns its compressed
     * file paths into the upload's file parts.
     */
    Camera camera;
    /**
     * Collects the ids to submit: initView, initIntent and the picker callbacks write into it, and
     * add reads it when building the request.
     */
    FeedbackEntity bean = new FeedbackEntity();
    /**
     * Inspection record read from the "bean" extra; initIntent calls its getters directly, so the
     * screen needs that extra to open.
     */
    BeltlineInspectEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beltline_inspect_add);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.FEEDBACK.add());
        // initView must run before initIntent, because initView may set companyId from the
        // inherited mCompanyId and initIntent then replaces it with the record's company id.
        initView();
        initIntent();
    }

    private void initIntent() {
        entity = (BeltlineInspectEntity) getIntent().getSerializableExtra("bean");
        // The company, beltline and terminal ids come from the record, so they are preset here and
        // initView locks their views against picking.
        bean.setCompanyId(entity.getCompanyId());
        bean.setFeedbackObject("0");//终端
        bean.setBeltlineId(entity.getId());
        bean.setTerminalId(entity.getTerminalId());
        tvBeltline.setText(entity.getBeltlineName());
        tvCompany.setText(entity.getCompanyName());
        // This text must match the literal that add compares against, so with this prefilled
        // object a beltline name is required on submit.
        tvProblemObject.setText("产线终端");
        // With no terminal number the terminal row is hidden, but terminalId is still sent with
        // whatever value the record holds.
        if (StringUtils.isNotEmpty(entity.getTerminalNum())) {
            tvTerminal.setText(entity.getTerminalNum());
        } else {
            rlTerminal.setVisibility(View.GONE);
        }
        ViewUtil.unclick();
    }

    private void initView() {
        // Users with company LOOK permission see the company row; for everyone else it is hidden
        // and the company id falls back to the inherited mCompanyId.
        if (PermissonUtils.contains(this, BaseEnum.COMPANY.has(PermEnum.LOOK))) {
            rlCompany.setVisibility(View.VISIBLE);
        } else {
            rlCompany.setVisibility(View.GONE);
            bean.setCompanyId(mCompanyId);
        }
        // Department and problem type stay pickable while the prefilled fields are locked; without
        // company LOOK permission the department is locked as well.
        ViewUtil.click(tvDep, tvProblemType);
        ViewUtil.unclick(tvBeltline, tvCompany, tvProblemObject, tvTerminal);
        if (PermissonUtils.notContains(getApplicationContext(), BaseEnum.COMPANY.has(PermEnum.LOOK))) {
            ViewUtil.unclick(tvDep);
        }
        // Builds the photo section with the given prompt; the Camera it returns replaces the
        // field, which is still null on this first call.
        camera = ViewUtil.createPhoto("请提供相关问题的截图或照片", camera, this, ll);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // Only menu_finish triggers add, and returning false leaves the click unconsumed.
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
        // Every result goes to the camera helper whatever the request code, so picture results
        // reach it.
        camera.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * One handler for all pickers: company, department, beltline and terminal load lists by
     * NetworkEnum type scoped to mCompanyId, while problem type and object use string arrays.
     * Inside each callback the parameter named bean hides the field, hence the
     * BeltlineInspectAddActivity.this.bean qualifier.
     */
    @OnClick({R.id.tv_company, R.id.tv_dep, R.id.tv_problem_type, R.id.tv_problem_object, R.id.tv_beltline, R.id.tv_terminal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_company:
                DialogUtils.showDialog(BeltlineInspectAddActivity.this, NetworkEnum.COMPANY, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        BeltlineInspectAddActivity.this.bean.setCompanyId(bean.getID());
                        tvCompany.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_dep:
                DialogUtils.showDialog(BeltlineInspectAddActivity.this, NetworkEnum.DEP, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        BeltlineInspectAddActivity.this.bean.setDepartmentId(bean.getID());
                        tvDep.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_problem_type:
                DialogUtils.showDialog(BeltlineInspectAddActivity.this, "问题类别", getResources().getStringArray(R.array.ProblemType), "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        BeltlineInspectAddActivity.this.bean.setFeedbackType(bean.getID());
                        tvProblemType.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_problem_object:
                DialogUtils.showDialog(BeltlineInspectAddActivity.this, "问题对象", getResources().getStringArray(R.array.ProblemObject), "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        BeltlineInspectAddActivity.this.bean.setFeedbackObject(bean.getID());
                        tvProblemObject.setText(bean.getName());
                        // Choosing 产线终端 shows the beltline and terminal rows and any other choice
                        // hides them; the name, not the id, decides this.
                        if (bean.getName().equals("产线终端")) {
                            ViewUtil.visible(rlBeltline, rlTerminal);
                        } else {
                            ViewUtil.gone(rlBeltline, rlTerminal);
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_beltline:
                DialogUtils.showDialog(BeltlineInspectAddActivity.this, NetworkEnum.BELTLINE, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        BeltlineInspectAddActivity.this.bean.setBeltlineId(bean.getID());
                        tvBeltline.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_terminal:
                DialogUtils.showDialog(BeltlineInspectAddActivity.this, NetworkEnum.TERMINAL, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        BeltlineInspectAddActivity.this.bean.setTerminalId(bean.getID());
                        tvTerminal.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    public void add() {
        // The labels pair with the views by position, so an empty etRemark is tied to 问题描述; when
        // isNull returns true the submission stops.
        String[] needs = {"企业名称", "问题名称", "问题类别", "问题对象", "问题描述"};
        if (ViewUtil.isNull(getApplicationContext(), needs, tvCompany, etProblem, tvProblemType, tvProblemObject, etRemark)) {
            return;
        }
        // the feedback object holds an id, so the shown name decides whether a beltline is required
        if (tvProblemObject.getText().toString().equals("产线终端")) {
            String[] need = {"产线名称"};
            if (ViewUtil.isNull(getApplicationContext(), need, tvBeltline)) {
                return;
            }
        }
        // The progress dialog goes into the inherited dialog field so both network callbacks can
        // dismiss it.
        dialog = ProgressDialogUtils.showProgressDialog(this, "正在上传中", "请稍后");
        // Each compressed photo path becomes a File part under the repeated "file" key; with no
        // photos the list is empty and only the text params are sent.
        List<String> urls = camera.getCompressUrl();
        List<File> files = new ArrayList<>();
        for (String url : urls) {
            files.add(new File(url));
        }
        // The token header comes from the base activity, and StringUtils.null2MyText chooses
        // between the picked department id and the inherited departmentId.
        OkHttpUtils.post(NewBaseUrl.management_feedback_save)
                .headers("token", token)
                .headers("Content-Type", "multipart/form-data")
                .addFileParams("file", files)
                .params("companyId", bean.getCompanyId())
                .params("departmentId", StringUtils.null2MyText(bean.getDepartmentId(), departmentId))
                .params("feedbackDescribe", etRemark.getText().toString())
                .params("feedbackName", etProblem.getText().toString())
                .params("feedbackType", bean.getFeedbackType())
                .params("feedbackObject", bean.getFeedbackObject())
                .params("terminalId", bean.getTerminalId())
                .params("beltlineId", bean.getBeltlineId())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // A network failure only toasts and dismisses the progress; the form stays
                        // open so the user can submit again.
                        Toast.makeText(getApplicationContext(), "请检查您的网络连接!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        // The body must be JSON with an integer code; getInteger returns an
                        // Integer, so a missing code fails when it is unboxed.
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        // Every code is passed to lagout before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        // Code 0 shows the server's msg and finishes the screen; any other code
                        // shows msg as an error and keeps the entered data.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), json.getString("msg"));
                            dialog.dismiss();
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }
                        dialog.dismiss();
                    }
                });
    }
}
