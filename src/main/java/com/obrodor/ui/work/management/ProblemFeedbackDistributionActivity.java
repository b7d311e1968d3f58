/*
 * Shows an existing problem-feedback record so it can be assigned, and posts the assignment
 * together with its photos to the server. `onCreate` reads the record from the launching intent,
 * then fills and configures the form from it. The picker dialogs in `onViewClicked` write each
 * chosen ID into the shared `bean` and each name into its view. `add`, run from the toolbar's
 * finish item, checks the form, then submits `bean`'s IDs, the edited texts and the camera's
 * compressed images as one multipart request. The `camera` built in `initView` is shared by
 * `onActivityResult` and `add`.
 */
package com.obrodor.ui.work.management;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.FeedbackEntity;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ProblemFeedbackDistributionActivity extends ToolBarActivity {


    @BindView(R.id.tv_code)
    TextView tvCode;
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
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_edit_man)
    TextView tvEditMan;
    @BindView(R.id.tv_edit_time)
    TextView tvEditTime;
    @BindView(R.id.iv_more1)
    ImageView ivMore1;
    @BindView(R.id.rl_more1)
    RelativeLayout rlMore1;
    @BindView(R.id.ll_more1)
    LinearLayout llMore1;
    @BindView(R.id.tv_pre_progress_man)
    TextView tvPreProgressMan;
    @BindView(R.id.tv_pre_progress_time)
    TextView tvPreProgressTime;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_more2)
    LinearLayout llMore2;
    @BindView(R.id.rl_more2)
    RelativeLayout rlMore2;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.ll_more3)
    LinearLayout llMore3;
    @BindView(R.id.rl_more3)
    RelativeLayout rlMore3;
    @BindView(R.id.iv_more3)
    ImageView ivMore3;
    @BindView(R.id.rl_beltline)
    RelativeLayout rlBeltline;
    @BindView(R.id.rl_terminal)
    RelativeLayout rlTerminal;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    /**
     * Built in `initView` from the record's existing images; later supplies new image paths and
     * deleted URLs for the upload, and receives activity results.
     */
    Camera camera;
    /**
     * Holds the record being assigned and is what `add` submits. The empty instance is replaced in
     * `initIntent` by the intent's "bean" extra, so the pickers and `add` work on that extra.
     */
    FeedbackEntity bean=new FeedbackEntity();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `ButterKnife.bind`, because binding looks up every
        // `@BindView` id in it.
        setContentView(R.layout.activity_problem_feedback_distribution);
        ButterKnife.bind(this);
        initToolBar("问题分配");
        // `initIntent` must run before `initView`, which reads `bean` throughout.
        initIntent();
        initView();
    }
    private void initView(){

        // The thirteen values and the thirteen views are in matching order, so a new field must be
        // inserted at the same position in both lists. Type and object are stored as index strings
        // and turned into labels from string arrays: a feedbackType of "2" shows the third
        // `ProblemType` entry. Both fields must therefore hold numeric strings within their
        // array's range.
        ViewUtil.setText(new Object[]{bean.getFeedbackNum(),
                bean.getCompanyName(),bean.getFeedbackName(),bean.getDepartmentName(),getResources().getStringArray(R.array.ProblemType)[Integer.parseInt(bean.getFeedbackType())],getResources().getStringArray(R.array.ProblemObject)[Integer.parseInt(bean.getFeedbackObject())],bean.getBeltlineName(),bean.getTerminalName(),bean.getFeedbackDescribe(),bean.getCreateUserName(),bean.getCreateTime(),bean.getUpdateUserName(),bean.getUpdateTime()},
                tvCode,tvCompany,etProblem,tvDep,tvProblemType,tvProblemObject,tvBeltline,tvTerminal,etRemark,tvCreateMan,tvCreateTime,tvEditMan,tvEditTime);
        // These fields are filled only through the picker dialogs in `onViewClicked`, not by
        // typing.
        ViewUtil.click(tvCompany,tvDep,tvProblemType,tvProblemObject,tvBeltline,tvTerminal,tvPreProgressMan,tvPreProgressTime);
        // Object index "0" marks a production-line terminal problem, the only case with beltline
        // and terminal rows; `add` uses the same test to require a beltline.
        if(bean.getFeedbackObject().equals("0")){
            ViewUtil.visible(rlBeltline,rlTerminal);
        }else{
            ViewUtil.gone(rlBeltline,rlTerminal);
        }
        camera = ViewUtil.createPhoto("问题图片", bean.getProblemImageList(),camera, this,llFeedback,false);
        // Runs after the visibility branch, so a record with no terminal name hides the terminal
        // row even when the object is "0".
        if(StringUtils.isEmpty(tvTerminal.getText().toString())){
            rlTerminal.setVisibility(View.GONE);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // The listener is set on the toolbar directly, so the finish item runs `add`. It returns
        // false whichever item was clicked.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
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
        // Results are forwarded without checking the request code, so `camera` must already exist;
        // `initView` creates it in `onCreate`.
        camera.onActivityResult(requestCode, resultCode, data);
    }
    private void initIntent() {
        Intent i=getIntent();
        bean= (FeedbackEntity) i.getSerializableExtra("bean");
    }
    /**
     * Nothing is sent unless every required field passes `ViewUtil.isNull`. The progress dialog
     * opened here is closed in both network callbacks.
     */
    public void add() {
        //判断所填内容是否正确
        String[] array = new String[]{"企业名称","问题名称","处理部门","问题类别","问题对象","处理人","预计完成时间"};
        // The seven labels line up with the seven views in the same order; each label names its
        // field in the check's message.
        Boolean isNull = ViewUtil.isNull(getApplicationContext(), array, tvCompany,etProblem,tvDep,tvProblemType,tvProblemObject,tvPreProgressMan,tvPreProgressTime);
        if (isNull) {
            return;
        }
        // 问题对象为产线终端（索引 0）时需要填写产线
        if(bean.getFeedbackObject().equals("0")){
            String[] array1 = new String[]{"产线名称"};
            boolean isNull1 = ViewUtil.isNull(getApplicationContext(), array1, tvBeltline);
            if (isNull1) {
                return;
            }
        }
//        接口请求
        dialog = ProgressDialogUtils.showProgressDialog(this, "正在上传中", "请稍后");
        // Only the compressed paths from `camera` are uploaded, each wrapped as a `File` under the
        // single "file" parameter. `deleteUrls` below tells the server which existing images were
        // removed.
        List<String> all = camera.getCompressUrl();
        List<File> list =new ArrayList<>();
        for (String s : all) {
            File file = new File(s);
            list.add(file);
        }


        // The IDs come from `bean`, as updated by the pickers, while the problem name, description
        // and expected time are read from their views at submit time.
        OkHttpUtils.post(NewBaseUrl.management_feedback_allocation)
                .headers("token",token)
                .headers("Content-Type", "multipart/form-data")
                .addFileParams("file",list)
                .params("companyId",bean.getCompanyId())
                .params("id",""+bean.getId())
                .params("departmentId",bean.getDepartmentId())
                .params("feedbackDescribe",  etRemark.getText().toString())
                .params("feedbackName",  etProblem.getText().toString())
                .params("feedbackType",bean.getFeedbackType())
                .params("feedbackObject",bean.getFeedbackObject())
                .params("terminalId",bean.getTerminalId())
                .params("beltlineId",bean.getBeltlineId())
                .params("deleteUrls",camera.getDeleteUrlNew())
                .params("feedbackStatus",bean.getFeedbackStatus())
                .params("handleUserId",bean.getHandleUserId())
                .params("etc",tvPreProgressTime.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Toast.makeText(getApplicationContext(),"请检查您的网络连接!",Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        // The body is parsed as JSON with an integer `code`. Its code is passed to
                        // `ViewUtil.lagout` before branching; 0 means success.
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code,getApplicationContext());
                        // On success the server's `msg` is shown and the activity finishes; any
                        // other code shows `msg` as an error and leaves the form open for
                        // correction.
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

    /**
     * Every picker follows one pattern: it stores the chosen ID in `bean` and shows the chosen
     * name in the view. `add` later sends the stored ID, not the text.
     */
    @OnClick({R.id.rl_more1, R.id.rl_more2, R.id.rl_more3, R.id.tv_terminal, R.id.tv_beltline, R.id.tv_company, R.id.tv_dep, R.id.tv_problem_type, R.id.tv_problem_object, R.id.tv_pre_progress_man, R.id.tv_pre_progress_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//            更多1
            case R.id.rl_more1:
                // Each "more" header collapses or expands its own section and icon.
                ViewUtil.hide(llMore1, ivMore1);
                break;
            //更多2
            case R.id.rl_more2:
                ViewUtil.hide(llMore2, ivMore2);
                break;
            //            更多3
            case R.id.rl_more3:
                ViewUtil.hide(llMore3, ivMore3);
                break;
            //            企业
            case R.id.tv_company:
                // The company, department, beltline, terminal and handler pickers all receive
                // `mCompanyId`, not `bean`'s company ID, so choosing a company here does not
                // change what those pickers are given.
                DialogUtils.showDialog(this, NetworkEnum.COMPANY, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean result, Dialog dialog) {
                        bean.setCompanyId(result.getID());
                        tvCompany.setText(result.getName());

                        dialog.dismiss();
                    }
                });
                break;
//            问题类型
            case R.id.tv_problem_type:
                // Result IDs for these fixed-array pickers are expected to be index strings,
                // matching the array lookup in `initView`.
                DialogUtils.showDialog(this, "问题类别", getResources().getStringArray(R.array.ProblemType), "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean result, Dialog dialog) {
                        bean.setFeedbackType(result.getID());
                        tvProblemType.setText(result.getName());

                        dialog.dismiss();
                    }
                });
                break;
//            问题对象
            case R.id.tv_problem_object:
                DialogUtils.showDialog(this, "问题对象", getResources().getStringArray(R.array.ProblemObject), "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean result, Dialog dialog) {
                        bean.setFeedbackObject(result.getID());
                        tvProblemObject.setText(result.getName());
                        // Row visibility here follows the option's display name, while `initView`
                        // and `add` test the stored ID against "0"; both must stay on the same
                        // option.
                        if(result.getName().equals("产线终端")){
                            ViewUtil.visible(rlBeltline,rlTerminal);
                        }else{
                            ViewUtil.gone(rlBeltline,rlTerminal);
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_dep:
                DialogUtils.showDialog(this, NetworkEnum.DEP, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean result, Dialog dialog) {
                        bean.setDepartmentId(result.getID());
                        tvDep.setText(result.getName());

                        dialog.dismiss();
                    }
                });
                break;
//            产线
            case R.id.tv_beltline:
                DialogUtils.showDialog(this, NetworkEnum.BELTLINE, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean result, Dialog dialog) {
                        bean.setBeltlineId(result.getID());
                        tvBeltline.setText(result.getName());
                        // A beltline result carries its terminal: `getRemark` is taken as the
                        // terminal ID, and `getRemark2`/`getRemark3` form its label. For example,
                        // "T1" and "A" show as "T1(A)". With no `getRemark2`, the row is hidden
                        // and the terminal ID is cleared to null.
                        bean.setTerminalId(result.getRemark());
                        if(StringUtils.isNotEmpty(result.getRemark2())){
                            rlTerminal.setVisibility(View.VISIBLE);
                            tvTerminal.setText(result.getRemark2()+"("+result.getRemark3()+")");
                        }else{
                            rlTerminal.setVisibility(View.GONE);
                            bean.setTerminalId(null);
                        }

                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_terminal:
                DialogUtils.showDialog(this, NetworkEnum.TERMINAL, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean result, Dialog dialog) {
                        bean.setTerminalId(result.getID());
                        tvTerminal.setText(result.getName());

                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_pre_progress_man:
                Map<String, String> map = new HashMap<>();
                // The department ID currently in `bean` goes into the map alongside the company
                // ID, so the department choice made before this picker opens is what the handler
                // dialog receives. A null ID is put into the map as is.
                map.put("departmentId", bean.getDepartmentId());
                DialogUtils.showDialog(this, NetworkEnum.FEEDBACKDEALWITHMAN, mCompanyId,map, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean result, Dialog dialog) {
                        bean.setHandleUserId(result.getID());
                        tvPreProgressMan.setText(result.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_pre_progress_time:
                // The selected date-time goes straight into the text view, which `add` sends as
                // "etc". This case falls through into `default`, which only breaks.
                ViewUtil.getDateTime(this, tvPreProgressTime);
            default:
                break;
        }
    }
}
