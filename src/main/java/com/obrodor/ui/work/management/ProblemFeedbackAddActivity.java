/*
 * Screen for submitting a new problem-feedback record with optional photos. The user types a name
 * and description, and dialogs fill in company, department, production line, problem type and
 * problem object. Each dialog writes an id into the shared FeedbackEntity bean and a display name
 * into the matching TextView, so the bean holds what is sent and the views hold what validation
 * checks. The toolbar's finish item calls add, which validates, turns the Camera helper's
 * compressed image paths into files and posts one multipart request. The screen closes only when
 * the server answers code 0.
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

public class ProblemFeedbackAddActivity extends ToolBarActivity {
    /**
     * Passed to ViewUtil.createPhoto in initView as the container for the photo section.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Photo helper from ViewUtil.createPhoto; it receives this activity's results and supplies the
     * compressed image paths that add uploads.
     */
    Camera camera;
    @BindView(R.id.tv_company)
    TextView tvCompany;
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
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    /**
     * Ids chosen in the dialogs are stored here and later read as request params by add; the
     * TextViews only show names.
     */
    FeedbackEntity bean = new FeedbackEntity();
    @BindView(R.id.rl_dep)
    RelativeLayout rlDep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must run before initView, which reads the bound
        // rows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback_add);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.FEEDBACK.add());
        initView();
    }

    private void initView() {
        // With the company LOOK permission the company row stays visible for choosing. Otherwise
        // the company and department rows are hidden, the bean is fixed to the inherited
        // mCompanyId, and tvCompany shows that id itself because no name is looked up here.
        if (PermissonUtils.contains(this, BaseEnum.COMPANY.has(PermEnum.LOOK))) {
            rlCompany.setVisibility(View.VISIBLE);
        } else {
            rlDep.setVisibility(View.GONE);
            rlCompany.setVisibility(View.GONE);
            bean.setCompanyId(mCompanyId);
            tvCompany.setText(mCompanyId);
        }
        ViewUtil.click(tvCompany, tvDep, tvProblemType, tvProblemObject, tvBeltline);
        camera = ViewUtil.createPhoto("请提供相关问题的截图或照片", camera, this, ll);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // The listener is set on the inherited toolbar; only menu_finish triggers add, and
        // returning false leaves the click unconsumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to camera without checking requestCode here.
        camera.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_problem_object, R.id.tv_terminal, R.id.tv_company, R.id.tv_problem_type, R.id.tv_beltline, R.id.tv_dep})
    public void onViewClicked(View view) {
        // A single handler serves all six views, chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_terminal:
                break;
            case R.id.tv_company:
                // mCompanyId is passed as the current company; a pick stores the chosen id in the
                // bean and shows its name.
                DialogUtils.showDialog(this, NetworkEnum.COMPANY, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean data, Dialog dialog) {
                        bean.setCompanyId(data.getID());
                        tvCompany.setText(data.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_dep:
                // The department list is requested for the company picked in the dialog above,
                // or for mCompanyId if none has been picked yet.
                DialogUtils.showDialog(this, NetworkEnum.DEP, StringUtils.null2MyText(bean.getCompanyId(), mCompanyId), new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean data, Dialog dialog) {
                        bean.setDepartmentId(data.getID());
                        tvDep.setText(data.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_beltline:
                // Production lines are listed for the picked company, or for mCompanyId when none
                // was picked.
                DialogUtils.showDialog(this, NetworkEnum.BELTLINE, StringUtils.null2MyText(bean.getCompanyId(), mCompanyId), new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean data, Dialog dialog) {
                        bean.setBeltlineId(data.getID());
                        tvBeltline.setText(data.getName());
                        // remark is taken as the terminal id before knowing whether the line has a
                        // terminal; the else branch below resets it to null when remark2 is empty.
                        bean.setTerminalId(data.getRemark());
                        if (StringUtils.isNotEmpty(data.getRemark2())) {//说明此产线有终端
                            rlTerminal.setVisibility(View.VISIBLE);
                            // Shown as remark2 followed by remark3 in brackets; for example,
                            // remark2 "T1" and remark3 "A" display as T1(A).
                            tvTerminal.setText(data.getRemark2() + "(" + data.getRemark3() + ")");
                        } else {
                            rlTerminal.setVisibility(View.GONE);
                            bean.setTerminalId(null);
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_problem_type:
                // Type choices come from the ProblemType string array; the picked item's id
                // becomes feedbackType.
                DialogUtils.showDialog(this, "问题类别", getResources().getStringArray(R.array.ProblemType), "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean data, Dialog dialog) {
                        bean.setFeedbackType(data.getID());
                        tvProblemType.setText(data.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_problem_object:
                // Object choices come from the ProblemObject string array; the id becomes
                // feedbackObject, and the name decides below which extra rows appear.
                DialogUtils.showDialog(this, "问题对象", getResources().getStringArray(R.array.ProblemObject), "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean data, Dialog dialog) {
                        bean.setFeedbackObject(data.getID());
                        tvProblemObject.setText(data.getName());
                        //如果为产线终端
                        if (data.getName().equals("产线终端")) {
                            // Picking another object later hides these rows again, but beltline
                            // and terminal ids already in the bean are not cleared here.
                            ViewUtil.visible(rlBeltline, rlTerminal);
                        } else {
                            ViewUtil.gone(rlBeltline, rlTerminal);
                        }
                        dialog.dismiss();
                    }
                });
                break;
        }
    }


    public void add() {
        // The five labels line up in order with the five views passed next; a true result from
        // ViewUtil.isNull ends the submit with nothing sent.
        String[] s = new String[]{"企业名称", "问题名称", "问题类别", "问题对象", "问题描述"};
        if (ViewUtil.isNull(getApplicationContext(), s, tvCompany, etProblem, tvProblemType, tvProblemObject, etRemark)) {
            return;
        }
        // When the feedback object id is "0", the production line must be filled as well.
        if (bean.getFeedbackObject().equals("0")) {
            String[] str = new String[]{"产线名称"};
            if (ViewUtil.isNull(getApplicationContext(), str, tvBeltline)) {
                return;
            }
        }
        // dialog is an inherited field; both callback paths below dismiss it.
        dialog = ProgressDialogUtils.showProgressDialog(this, "正在上传中", "请稍后");

        List<String> compressUrl = camera.getCompressUrl();
        List<File> files = new ArrayList<>();

        // Each compressed path becomes a File, and all of them are sent under the single form name
        // file.
        for (String url : compressUrl) {
            files.add(new File(url));
        }
        // Ids come from the bean and the two text fields are read at send time; names shown in the
        // pickers are not sent.
        OkHttpUtils.post(NewBaseUrl.management_feedback_save)
                .headers("token", token)
                .headers("Content-Type", "multipart/form-data")
                .addFileParams("file", files)
                .params("companyId", bean.getCompanyId())
                .params("departmentId", bean.getDepartmentId())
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
                        // On a network failure the progress dialog closes and the form stays open
                        // with its input, so the user can send again.
                        Toast.makeText(getApplicationContext(), "请检查您的网络连接!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        // The body is parsed as JSON with an integer code and a msg string.
                        JSONObject result = JSON.parseObject(s);
                        int code = result.getInteger("code");

                        // ViewUtil.lagout receives every code before the switch handles it.
                        ViewUtil.lagout(code, getApplicationContext());
                        switch (code) {
                            // Only code 0 shows msg and closes the screen; any other code shows
                            // msg as an error and keeps the form filled.
                            case 0:
                                ToastUtil.makeText(getApplicationContext(), result.getString("msg"));
                                dialog.dismiss();
                                finish();
                                break;
                            default:
                                ToastUtil.error(getApplicationContext(), result.getString("msg"));
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }
}
