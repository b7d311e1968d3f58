/*
 * Shows one problem-feedback record passed in through the launching Intent, and lets a permitted
 * user switch it into edit mode and submit changes. onCreate binds the views, reads the "status"
 * extra and the serialized FeedbackEntity, then initView fills every field from that entity and
 * hides sections according to the feedback status "0" to "3". The toolbar edit item works in two
 * steps: the first tap unlocks the fields allowed for the status, and the second runs add, which
 * validates with updateRule and posts a multipart update. The picker handlers in onViewClicked
 * write the chosen ids back into the shared bean, so the upload sends those ids rather than the
 * labels shown.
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

/*
 * 问题反馈信息详情
 *
 * */

public class ProblemFeedbackInfActivity extends ToolBarActivity {
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.tv_dep)
    TextView tvDep;
    @BindView(R.id.tv_problem_type)
    TextView tvProblemType;
    @BindView(R.id.tv_problem_object)
    TextView tvProblemObject;
    @BindView(R.id.tv_beltline)
    TextView tvBeltline;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_edit_man)
    TextView tvEditMan;
    @BindView(R.id.tv_edit_time)
    TextView tvEditTime;
    @BindView(R.id.tv_handlerman_man)
    TextView tvHandlermanMan;
    @BindView(R.id.tv_handlerman_time_start)
    TextView tvHandlermanTimeStart;
    @BindView(R.id.tv_handlerman_time_end)
    TextView tvHandlermanTimeEnd;
    @BindView(R.id.tv_handlerman_time)
    TextView tvHandlermanTime;
    @BindView(R.id.tv_check_man)
    TextView tvCheckMan;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.tv_distribution_man)
    TextView tvDistributionMan;
    @BindView(R.id.tv_distribution_time)
    TextView tvDistributionTime;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_hander_img)
    LinearLayout llHanderImg;
    /**
     * Replaced in initIntent by the entity from the Intent, so this default instance is only seen
     * before then. Picker callbacks change its ids in place, and add reads those ids when
     * uploading.
     */
    FeedbackEntity bean=new FeedbackEntity();
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_handleman)
    LinearLayout llHandleman;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_distribution)
    LinearLayout llDistribution;
    @BindView(R.id.tv_terminal)
    TextView tvTerminal;
    @BindView(R.id.rl_beltline)
    RelativeLayout rlBeltline;
    @BindView(R.id.rl_terminal)
    RelativeLayout rlTerminal;
    @BindView(R.id.iv_more1)
    ImageView ivMore1;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.iv_more3)
    ImageView ivMore3;
    @BindView(R.id.iv_more4)
    ImageView ivMore4;
    @BindView(R.id.iv_more5)
    ImageView ivMore5;
    @BindView(R.id.ll_more1)
    LinearLayout llMore1;
    @BindView(R.id.ll_more2)
    LinearLayout llMore2;
    @BindView(R.id.ll_more3)
    LinearLayout llMore3;
    @BindView(R.id.ll_more4)
    LinearLayout llMore4;
    @BindView(R.id.ll_more5)
    LinearLayout llMore5;
    @BindView(R.id.rl_more1)
    RelativeLayout rlMore1;
    @BindView(R.id.rl_more2)
    RelativeLayout rlMore2;
    @BindView(R.id.rl_more3)
    RelativeLayout rlMore3;
    @BindView(R.id.rl_more4)
    RelativeLayout rlMore4;
    @BindView(R.id.rl_more5)
    RelativeLayout rlMore5;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_company_title)
    TextView tvCompanyTitle;
    @BindView(R.id.tv_dep_title)
    TextView tvDepTitle;
    @BindView(R.id.tv_problem_type_title)
    TextView tvProblemTypeTitle;
    @BindView(R.id.et_problem_title)
    TextView etProblemTitle;
    @BindView(R.id.et_handler_title)
    TextView etHandlerTitle;
    @BindView(R.id.tv_problem_object_title)
    TextView tvProblemObjectTitle;
    @BindView(R.id.tv_pre_progress_man)
    TextView tvPreProgressMan;
    @BindView(R.id.tv_pre_progress_man_title)
    TextView tvPreProgressManTitle;
    @BindView(R.id.tv_pre_progress_time)
    TextView tvPreProgressTime;
    @BindView(R.id.tv_pre_progress_time_title)
    TextView tvPreProgressTimeTitle;
    @BindView(R.id.tv_remark_title)
    TextView tvRemarkTitle;
    @BindView(R.id.et_problem)
    ClearEditText etProblem;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.et_handler)
    ClearEditText etHandler;
    /**
     * Photo section used by the edit menu, onActivityResult and add. It is assigned only for
     * statuses "0", "1" and "2", and in status "2" it holds the handling-image section, not the
     * problem-image one.
     */
    Camera camera;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback_inf);
        // Must run after setContentView so the @BindView ids resolve in the inflated layout, and
        // before initView touches any view.
        ButterKnife.bind(this);
        initToolBar(BaseEnum.FEEDBACK.detail());
        // initIntent must come before initView, because initView reads bean and all of its fields.
        initIntent();
        initView();
    }

    private void initView() {
        // The terminal label is built as name(number): name A and number 12 give "A(12)". With no
        // terminal number it stays empty.
        String terminal="";
        if (StringUtils.isNotEmpty(bean.getTerminalNum())){
            terminal=bean.getTerminalName()+"("+bean.getTerminalNum()+")";
        }

        // setText pairs the values array with the views after it by position, so both lists must
        // keep the same order and length: 24 values for 24 views. feedbackName goes to etProblem,
        // feedbackDescribe to etRemark, handleUserName fills both the handler and the
        // expected-handler labels, and etc fills tvPreProgressTime. The type and object codes are
        // parsed as ints and used as indexes into the ProblemType and ProblemObject arrays, so
        // code "1" shows the second entry.
        ViewUtil.setText(new Object[]{bean.getFeedbackNum(),
                bean.getCompanyName(),
                bean.getFeedbackName(),
                bean.getDepartmentName(),
                getResources().getStringArray(R.array.ProblemType)[Integer.parseInt(bean.getFeedbackType())],
                getResources().getStringArray(R.array.ProblemObject)[Integer.parseInt(bean.getFeedbackObject())],
                bean.getBeltlineName(),
                terminal,
                bean.getFeedbackDescribe(),
                bean.getCreateUserName(),
                bean.getCreateTime(),
                bean.getUpdateUserName(),
                bean.getUpdateTime(),
                bean.getHandleUserName(),
                bean.getProcessingStartTime(),
                bean.getProcessingEndTime(),
                bean.getProcessingTime(),
                bean.getAuditUserName(),
                bean.getAuditTime(),
                bean.getHandleUserName(),
                bean.getEtc(),
                bean.getDistributionUserName(),
                bean.getDistributionTime(),
                bean.getProcessingDescribe()},
                tvCode, tvCompany, etProblem, tvDep, tvProblemType, tvProblemObject, tvBeltline, tvTerminal, etRemark, tvCreateMan, tvCreateTime,
                tvEditMan, tvEditTime, tvHandlermanMan, tvHandlermanTimeStart, tvHandlermanTimeEnd, tvHandlermanTime, tvCheckMan, tvCheckTime, tvPreProgressMan, tvPreProgressTime, tvDistributionMan, tvDistributionTime
                , etHandler);
        // Pickers start disabled. The edit menu re-enables the ones each status allows.
        ViewUtil.unclick(tvCompany, tvDep, tvProblemType, tvProblemObject,tvBeltline,tvTerminal,tvPreProgressMan,tvPreProgressTime);

        // Object code "0" is the only code that shows the beltline row. The terminal row also
        // needs a terminal number.
        if (bean.getFeedbackObject().equals("0")){
            ViewUtil.visible(rlBeltline,rlTerminal);
            if (StringUtils.isEmpty(bean.getTerminalNum())){
                ViewUtil.gone(rlTerminal);
            }
        }else {
            ViewUtil.gone(rlBeltline,rlTerminal);
        }

        // Text inputs stay read-only until the edit menu unlocks them.
        ViewUtil.unedit(etHandler, etProblem, etRemark);
        // Each later status shows one more collapsible section: "0" hides sections 3 to 5 (header
        // and body), "1" hides 4 and 5, "2" hides only 5, and "3" hides none. Only the last
        // createPhoto result is kept in camera, so in status "2" editing and uploading act on the
        // handling images.
        switch (bean.getFeedbackStatus()) {
            case "0":
                ViewUtil.gone(rlMore3, rlMore4, rlMore5,llMore3,llMore4,llMore5);
                camera = ViewUtil.createPhoto("问题图片", bean.getProblemImageList(), this, llFeedback, true);
                break;
            case "1":
                ViewUtil.gone(rlMore4, rlMore5,llMore4,llMore5);
                camera = ViewUtil.createPhoto("问题图片", bean.getProblemImageList(), this, llFeedback, true);
                break;
            case "2":
                ViewUtil.gone(rlMore5,llMore5);
                ViewUtil.createPhoto("问题图片", bean.getProblemImageList(), this, llFeedback, true);
                camera = ViewUtil.createPhoto("处理图片", bean.getDealwithList(), this, llHanderImg, true);
                break;
            case "3":
                ViewUtil.createPhoto("问题图片", bean.getProblemImageList(), this, llFeedback, true);
                ViewUtil.createPhoto("处理图片", bean.getDealwithList(), this, llHanderImg, true);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        // The edit item is hidden when the Intent's status extra is "3" or the user lacks the
        // feedback EDIT permission. The rest of the screen switches on bean.getFeedbackStatus()
        // instead of this extra.
        if (status.equals("3") || !PermissonUtils.contains(getApplicationContext(), BaseEnum.FEEDBACK.has(PermEnum.EDIT))) {
            item.setVisible(false);
        }

        // One listener drives a two-step flow by the item's title: "编辑" unlocks the fields and
        // becomes "完成", and any other title calls add. The title is not set back here, so after
        // failed validation or upload the next tap calls add again.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                                               @Override
                                               public boolean onMenuItemClick(MenuItem item) {
                                                   if (item.getItemId() == R.id.menu_edit) {
                                                       if (item.getTitle().equals("编辑")) {
                                                           item.setTitle("完成");
                                                           switch (bean.getFeedbackStatus()) {
                                                               case "0":
                                                                   // Status "0" unlocks the name, the description and
                                                                   // every picker except the expected-handler ones.
                                                                   // tvDep is locked again without the COMPANY LOOK
                                                                   // permission, and the titles passed to necessary are
                                                                   // marked as required.
                                                                   ViewUtil.edit(etProblem, etRemark);
                                                                   ViewUtil.click( tvCompany, tvDep, tvProblemType, tvProblemObject,tvBeltline);
                                                                   if (PermissonUtils.notContains(getApplicationContext(), BaseEnum.COMPANY.has(PermEnum.LOOK))) {
                                                                       ViewUtil.unclick(tvDep);
                                                                   }
                                                                   ViewUtil.necessary(etProblemTitle, tvCompanyTitle, tvProblemTypeTitle, tvProblemObjectTitle,tvRemarkTitle);
                                                                   camera.init(false);

                                                                   break;
                                                               case "1":
                                                                   // Status "1" also unlocks the expected handler and
                                                                   // the expected time, and it marks the department
                                                                   // title as required too.
                                                                   ViewUtil.edit(etProblem, etRemark);
                                                                   ViewUtil.click(tvCompany, tvDep, tvProblemType, tvProblemObject,tvBeltline,tvPreProgressMan,tvPreProgressTime);
                                                                   ViewUtil.necessary(etProblemTitle, tvDepTitle, tvCompanyTitle, tvProblemTypeTitle, tvProblemObjectTitle, tvPreProgressManTitle, tvPreProgressTimeTitle, tvRemarkTitle);
                                                                   if (PermissonUtils.notContains(getApplicationContext(), BaseEnum.COMPANY.has(PermEnum.LOOK))) {
                                                                       ViewUtil.unclick(tvDep);
                                                                   }
                                                                   camera.init(false);
                                                                   break;
                                                               case "2":
                                                                   // Status "2" unlocks only the handling description.
                                                                   ViewUtil.edit(etHandler);
                                                                   ViewUtil.necessary(etHandlerTitle,tvDepTitle);
                                                                   camera.init(false);
                                                                   break;

                                                           }

                                                       } else {
                                                           add();
                                                       }
                                                   }
                                                   // Returning false reports the click as not consumed
                                                   // by this listener.
                                                   return false;
                                               }
                                           }
        );


        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every activity result goes to camera unfiltered, with the same requestCode, resultCode
        // and data.
        camera.onActivityResult(requestCode, resultCode, intent);
    }

    private void initIntent() {
        // Both values come from the extras "status" and "bean". bean must have been put as a
        // Serializable FeedbackEntity, or the cast throws, and initView needs it to be non-null.
        status = getIntent().getStringExtra("status");
        bean = (FeedbackEntity) getIntent().getSerializableExtra("bean");
    }

    /**
     * Validates the form, then posts the edited record and the compressed image files as multipart
     * form data to the feedback update endpoint. When the server returns code 0, it shows the
     * server message and closes the screen.
     */
    public void add() {
        // updateRule returns true when a required field is empty, so the method stops before any
        // progress dialog or request is made.
        if (updateRule()) {
            return;
        }

        // Stored in the inherited dialog field so both network callbacks can dismiss it.
        dialog = ProgressDialogUtils.showProgressDialog(this,"正在上传中","请稍后");
        // Each compressed image path becomes a File in the list sent under the "file" part.
        List<String> compressUrl = camera.getCompressUrl();
        List<File> list = new ArrayList<File>();
        for (String s : compressUrl) {
            list.add(new File(s));
        }

                // The ids come from bean, so picker choices made while editing are sent even
                // though only their labels changed on screen. Only the problem name, the
                // description, the expected time (as etc) and the handling description are read
                // from views. feedbackStatus is sent unchanged, and deleteUrls is taken from
                // camera.
                OkHttpUtils
                .post(NewBaseUrl.management_feedback_update)
                .headers("token", token)
                .headers("Content-Type", "multipart/form-data")
                .addFileParams("file", list)
                .params("companyId", bean.getCompanyId())
                .params("id", bean.getId()+"")
                .params("departmentId", bean.getDepartmentId())
                .params("feedbackDescribe", etRemark.getText().toString())
                .params("feedbackName", etProblem.getText().toString())
                .params("feedbackType", bean.getFeedbackType())
                .params("feedbackObject", bean.getFeedbackObject())
                .params("terminalId", bean.getTerminalId())
                .params("beltlineId", bean.getBeltlineId())
                .params("deleteUrls",camera.getDeleteUrlNew())
                .params("feedbackStatus", bean.getFeedbackStatus())
                .params("handleUserId", bean.getHandleUserId())
                .params("etc", tvPreProgressTime.getText().toString())
                .params("processingDescribe", etHandler.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // On a network failure the user is told to check the connection and the
                        // progress dialog is closed. The screen stays open in edit mode.
                        Toast.makeText(getApplicationContext(), "请检查您的网络连接!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        // The response is parsed as a JSON object that carries an integer "code"
                        // and a text "msg".
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        // lagout receives every code before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        // Only code 0 counts as success and finishes the activity. Any other code
                        // shows msg as an error and leaves the form open for another try.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), json.getString("msg"));
                            dialog.dismiss();
                            finish();
                        } else {

                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }
                        // Closes the progress dialog on the error branch as well.
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Returns true when validation fails and false when the record may be sent. The required
     * fields depend on the bean's status, and "3" or any other value requires nothing. isNull
     * pairs each label with the view at the same position, so "问题名称" goes with etProblem.
     */
    private boolean updateRule() {
        switch (bean.getFeedbackStatus()) {
            case "0":
                String[] strings = {"企业名称", "问题名称", "处理部门", "问题类别", "问题对象","问题描述" };
                if (ViewUtil.isNull(getApplicationContext(), strings, tvCompany, etProblem, tvDep, tvProblemType, tvProblemObject,etRemark)) {
                    return true;
                }
                // The beltline is required only when the problem object code is "0", which is the
                // case where initView shows the beltline row.
                if (bean.getFeedbackObject().equals("0")){
                    String[] s = {"产线名称"};
                    if (ViewUtil.isNull(getApplicationContext(),s,tvBeltline)){
                        return true;
                    }
                }

                break;
            case "1":
                // Status "1" checks the same fields as "0" plus the expected handler.
                String[] strings1 = {"企业名称", "问题名称", "处理部门", "问题类别", "问题对象", "预计处理人员","问题描述"};
                if (ViewUtil.isNull(getApplicationContext(), strings1, tvCompany, etProblem, tvDep, tvProblemType, tvProblemObject, tvPreProgressMan,etRemark)) {
                    return true;
                }
                if (bean.getFeedbackObject().equals("0")){
                    String[] s = {"产线名称"};
                    if (ViewUtil.isNull(getApplicationContext(),s,tvBeltline)){
                        return true;
                    }
                }
                break;
            case "2":
                // Status "2" checks only the handling description.
                String[] str = {"处理详细描述"};
                if (ViewUtil.isNull(getApplicationContext(), str, etHandler)) {
                    return true;
                }
                break;

        }
        return false;
    }


    /**
     * One handler serves the five section headers and all pickers. Picker results update both the
     * visible label and the matching id in bean.
     */
    @OnClick({R.id.rl_more2, R.id.rl_more5, R.id.tv_pre_progress_man, R.id.tv_pre_progress_time, R.id.tv_problem_type, R.id.tv_problem_object,R.id.tv_beltline,
            R.id.rl_more1, R.id.rl_more3, R.id.rl_more4, R.id.tv_company, R.id.tv_dep, R.id.tv_terminal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more1:
                // hide is given the section body together with its more-icon.
                ViewUtil.hide(llMore1, ivMore1);
                break;
            case R.id.rl_more2:
                ViewUtil.hide(llMore2, ivMore2);
                break;
            case R.id.rl_more3:
                ViewUtil.hide(llMore3, ivMore3);
                break;
            case R.id.rl_more4:
                ViewUtil.hide(llMore4, ivMore4);
                break;
            case R.id.rl_more5:
                ViewUtil.hide(llMore5, ivMore5);
                break;
            case R.id.tv_beltline://产线名称

                // The pickers are scoped by bean's companyId, which choosing a company on this
                // screen updates.
                DialogUtils.showDialog(this, NetworkEnum.BELTLINE, bean.getCompanyId(), new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean itemListBean, Dialog dialog) {
                        // A beltline item also carries terminal data: getRemark is stored as the
                        // terminal id, and getRemark2 and getRemark3 form the label as
                        // name(number). When remark2 is empty, the terminal row is hidden and its
                        // id is cleared.
                        bean.setBeltlineId(itemListBean.getID());
                        tvBeltline.setText(itemListBean.getName());
                        bean.setTerminalId(itemListBean.getRemark());
                        if (StringUtils.isNotEmpty(itemListBean.getRemark2())){
                            rlTerminal.setVisibility(View.VISIBLE);
                            tvTerminal.setText(itemListBean.getRemark2()+"("+itemListBean.getRemark3()+")");
                        }else {
                            rlTerminal.setVisibility(View.GONE);
                            bean.setTerminalId(null);
                        }
                        dialog.dismiss();
                    }
                });


                break;
            case R.id.tv_company://企业
                // The company list is scoped by the inherited mCompanyId, not by bean. Choosing a
                // company clears the department, beltline, terminal and expected handler in both
                // bean and the labels, because the other pickers are scoped by bean's companyId.
                DialogUtils.showDialog(this, NetworkEnum.COMPANY, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean itemListBean, Dialog dialog) {
                        bean.setCompanyId(itemListBean.getID());
                        tvCompany.setText(itemListBean.getName());
                        bean.setDepartmentId(null);
                        tvDep.setText("");
                        bean.setBeltlineId(null);
                        tvBeltline.setText("");
                        bean.setTerminalId(null);
                        tvTerminal.setText("");
                        rlTerminal.setVisibility(View.GONE);
                        bean.setHandleUserId(null);
                        tvPreProgressMan.setText("");
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_dep://处理部门
                // The department list is scoped by the company currently held in bean.
                DialogUtils.showDialog(this, NetworkEnum.DEP, bean.getCompanyId(), new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean itemListBean, Dialog dialog) {
                        bean.setDepartmentId(itemListBean.getID());
                        tvDep.setText(itemListBean.getName());
                        dialog.dismiss();
                    }
                });


                break;
            case R.id.tv_pre_progress_man://预计处理人员
                // Only the person's id goes into bean. The name is shown in the label and is not
                // uploaded.
                DialogUtils.showDialog(this, NetworkEnum.MAN, bean.getCompanyId(), new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean itemListBean, Dialog dialog) {
                        bean.setHandleUserId(itemListBean.getID());
                        tvPreProgressMan.setText(itemListBean.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_pre_progress_time://预计处理时间
                // Writes the chosen date-time straight into tvPreProgressTime, which add sends as
                // etc. bean is not changed.
                ViewUtil.getDateTime(this, tvPreProgressTime);
                break;
            case R.id.tv_problem_type://问题类别
                // Local picker over the ProblemType array. The chosen item's ID is stored as
                // feedbackType, which initView parses as an index into this same array.
                DialogUtils.showDialog(this, "问题类别", getResources().getStringArray(R.array.ProblemType), "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean itemListBean, Dialog dialog) {
                        bean.setFeedbackType(itemListBean.getID());
                        tvProblemType.setText(itemListBean.getName());
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.tv_problem_object://问题对象
                DialogUtils.showDialog(this, "问题对象", getResources().getStringArray(R.array.ProblemObject), "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean itemListBean, Dialog dialog) {
                        // The rows follow the chosen name, not the stored code: only the "产线终端"
                        // entry shows beltline and terminal, while initView and updateRule test
                        // code "0". The beltline and terminal ids in bean are left as they were.
                        bean.setFeedbackObject(itemListBean.getID());
                        tvProblemObject.setText(itemListBean.getName());
                        if (itemListBean.getName().equals("产线终端")){
                            ViewUtil.visible(rlBeltline,rlTerminal);
                        }else {
                            ViewUtil.gone(rlBeltline,rlTerminal);
                        }

                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
