/*
 * Lets a user submit a first-piece work report. onCreate reads either a ReceiveSendworkOrderDto or
 * a PickingDto from the "bean" extra, copies its ids and display text into the form, asks the
 * server for the current shift, and adds a photo grid. The operator and the shift can be changed
 * through picker dialogs, which update opUserId and shiftId. The toolbar finish item calls add,
 * which checks the required inputs, posts the form fields and the camera's files as multipart, and
 * closes the screen when the reply code is 0. The id fields are shared state: initView, the shift
 * request and the dialogs write them, and add reads them.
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
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.JavaBean.ReceiveSendworkOrderDto;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.ProgressDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.camera.Camera;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SubmitFirstActivity extends ToolBarActivity {
    @BindView(R.id.tv_qualified)
    TextView tvQualified;
    @BindView(R.id.tv_sendwork_code)
    TextView tvSendworkCode;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.et_add_number)
    ClearEditText etAddNumber;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.sw)
    Switch sw;
    @BindView(R.id.et_order_remark)
    EditText etOrderRemark;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_beltline_child)
    TextView tvBeltlineChild;
    @BindView(R.id.tv_order_remark_name)
    TextView tvOrderRemarkName;
    @BindView(R.id.tv_shift)
    TextView tvShift;
    @BindView(R.id.rl_operator)
    RelativeLayout rlOperator;
    @BindView(R.id.rl_order_code)
    RelativeLayout rlOrderCode;
    @BindView(R.id.rl_shift)
    RelativeLayout rlShift;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * initIntent sets at most one of bean and dto; if the extra is missing or of another type,
     * both stay null and the ids below keep their empty defaults.
     */
    ReceiveSendworkOrderDto bean;
    PickingDto dto;
    Dialog dialog;
    /**
     * These start as empty strings, so add puts text rather than null into the request for any id
     * that no source filled.
     */
    String opUserId = "";
    String mappingId = "";
    String beltId = "";
    String pickingId = "";
    String shiftId = "";
    Camera camera;
    /**
     * Defaults to "1" when the intent has no formType, and is sent unchanged with the report.
     */
    private String formType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_first);
        // bind must follow setContentView so the views exist, and initIntent must come before
        // initView because initView reads bean and dto.
        ButterKnife.bind(this);
        initToolBar("首件报工");
        initIntent();
        initView();
    }

    private void initIntent() {
        // The instanceof checks are also false for null, so an absent extra leaves both bean and
        // dto unset.
        if (getIntent().getSerializableExtra("bean") instanceof ReceiveSendworkOrderDto) {
            bean = (ReceiveSendworkOrderDto) getIntent().getSerializableExtra("bean");
        } else if (getIntent().getSerializableExtra("bean") instanceof PickingDto) {
            dto = (PickingDto) getIntent().getSerializableExtra("bean");
        }
        if (getIntent().getStringExtra("formType") == null) {
            formType = "1";
        } else {
            formType = getIntent().getStringExtra("formType");
        }
    }

    private void initView() {
        // The shift request is asynchronous, so shiftId stays empty until the response arrives, or
        // for good if the reply has no selection; picking a shift through tv_shift overwrites it
        // either way.
        getCurrentShift();
        createPhoto("图片或者截图");
        ViewUtil.click(tvOperator, tvShift);
        String s[] = null;
        // The order of s must match the TextView array passed to setText: send-work code, product,
        // operation, belt line, operator.
        if (bean != null) {
            // Appending an empty string turns the numeric ids into text for the request map.
            mappingId = bean.getMappingId() + "";
            beltId = bean.getBeltlineEntity().getId() + "";
            opUserId = bean.getSendworkOrderMappingEntity().getReceiveUser().getUserId() + "";
            s = new String[]{bean.getSendworkorderEntity().getSendworkCode() + "",
                    bean.getProductEntity().getProductName(),
                    bean.getOperationorderEntity().getOrderName(),
                    bean.getBeltlineEntity().getBeltlineName(),
                    bean.getSendworkOrderMappingEntity().getReceiveUser().getRealName()};
        } else if (dto != null) {
            mappingId = dto.getPicktoMappingId() + "";
            beltId = dto.getBeltlineId() + "";
            // pickingId is filled only from a PickingDto; a ReceiveSendworkOrderDto leaves it
            // empty in the request.
            pickingId = StringUtils.null2Empty(dto.getId());
            opUserId = dto.getReceiveUser().getUserId() + "";
            s = new String[]{dto.getSendworkCode() + "", dto.getProductName(), dto.getOperateOrderName(),
                    dto.getBeltlineName(), dto.getReceiveUser().getRealName()};
        }

        ViewUtil.setText(s, new TextView[]{tvSendworkCode, tvProductName, tvOrderName, tvBeltlineChild, tvOperator});

        // The switch only changes the label here; add reads sw.isChecked() directly and sends "1"
        // or "0".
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
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // Returning false leaves the event unconsumed; only the menu_finish item triggers a
        // submit.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });
        return true;
    }

    private void createPhoto(String photoOption) {
        int padding = DensityUtil.dip2px(SubmitFirstActivity.this, 10);
        int LLP_MP = DensityUtil.dip2px(SubmitFirstActivity.this, 300);
        //间隔
        int interval = DensityUtil.dip2px(this, 1);
        RelativeLayout relativeLayout = new RelativeLayout(SubmitFirstActivity.this);
        TextView codeTv = new TextView(SubmitFirstActivity.this);
        codeTv.setText(photoOption);
        codeTv.setId(R.id.tv_code_title);
        GridLayout codeContainer = new GridLayout(SubmitFirstActivity.this);

        // camera fills codeContainer with images and is asked by add for its files, so it must
        // exist before the finish item can be tapped.
        camera = new Camera(
                //目标activity
                SubmitFirstActivity.this,
                //内容容器
                codeContainer,
                //是否是编辑模式（是就是可以操作编辑的，比如删除。否就是普通显示图片模式）
                false,
                9,
                //handler
                mHandler,
                photoOption
        );
        codeContainer.requestDisallowInterceptTouchEvent(true);
        //填充，GridLayout 左边距为两倍
        codeTv.setPadding(padding, padding, padding, padding);
        codeContainer.setPadding(padding * 2, padding, padding, padding);
        ll.addView(codeTv);
        ll.addView(codeContainer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to camera; nothing else on this screen starts an activity for a
        // result.
        camera.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * HEADER:{"token":""}
     * operationTimes:加工次数
     * mappingId:派工单和人员关言ID
     * firstReportStatus:首件状态
     * firstReportAddDesc:附加描述
     * shiftId:班次ID
     * opUserId:操作员
     * file:文件
     */
    public void add() {
        // The labels pair in order with tvOperator and etAddNumber; if ViewUtil.isNull reports one
        // of them as empty, nothing is sent.
        String s[] = {"操作工", "加工次数"};
        if (ViewUtil.isNull(getApplicationContext(), s, tvOperator, etAddNumber)) {
            return;
        }
        // Runs before ViewUtil.getFiles reads the camera's files for the upload below.
        camera.getCompressUrl();
        Map<String, String> map = new HashMap();
        map.put("operationTimes", etAddNumber.getText().toString());
        map.put("mappingId", mappingId);
        map.put("firstReportStatus", sw.isChecked() ? "1" : "0");
        map.put("firstReportAddDesc", etOrderRemark.getText().toString());
        map.put("shiftId", shiftId);
        map.put("opUserId", opUserId);
        // The token is sent both as a form field and as a header.
        map.put("token", token);
        map.put("pickingId", pickingId);
        map.put("formType", formType);
        // qrcodeId comes straight from the intent and is null when the caller passed none.
        map.put("qrcodeId", getIntent().getStringExtra("qrcodeId"));
        dialog = ProgressDialogUtils.showProgressDialog(SubmitFirstActivity.this, "正在上传中", "请稍后");
        // The request is built as multipart: the camera's files go under the "file" key, and the
        // map entries are added as plain fields afterwards.
        PostRequest postRequest =
                OkHttpUtils.post(NewBaseUrl.workshop_submit_firstreport).
                        headers("User-Agent", "Android").
                        headers("Content-Type", "multipart/form-data").
                        headers("token", token).addFileParams("file", ViewUtil.getFiles(camera));
        // Each map entry becomes one form field; the raw Map.Entry needs casts back to String.
        for (Map.Entry entry : map.entrySet()) {
            postRequest.params((String) entry.getKey(), (String) entry.getValue());
        }
        Log.i("test", "add: " + postRequest.getParams().toString());
        postRequest.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, SubmitFirstActivity.this.getApplicationContext());
                // Code 0 shows the server's msg and closes the screen; any other code shows msg as
                // an error and leaves the form filled so the user can submit again.
                if (code == 0) {
                    ToastUtil.makeText(SubmitFirstActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                    SubmitFirstActivity.this.finish();
                } else {
                    ToastUtil.error(SubmitFirstActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    public void getCurrentShift() {
        // Asks for the shift that matches the current time, authenticated only by the token
        // header.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.shift_list_shift_by_time).headers("token", token);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "获取当前班次: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // selection is read as a string and parsed again; if it is absent, parsing
                    // yields null and the shift is left as it was.
                    JSONObject selection = JSON.parseObject(jsonObject.getString("selection"));
                    if (selection == null) {
                        return;
                    }
                    Long id = selection.getLong("id");
                    String shiftName = selection.getString("shiftName");
                    // shiftId and the label are set together only when an id is present, so the
                    // text shown and the id sent stay in step.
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

    @OnClick({R.id.tv_operator, R.id.tv_shift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_operator:
                // The operator list is filtered by the beltId held at the moment the dialog opens.
                DialogUtils.showDialog(SubmitFirstActivity.this, NetworkEnum.OPERATOR, mCompanyId, new HashMap<String, String>() {{
                    put("beltlineId", beltId);
                }}, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        tvOperator.setText(bean.getName());
                        // The chosen ID replaces opUserId, which add then sends; picking a shift
                        // updates shiftId the same way.
                        opUserId = bean.getID();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_shift:
                Map<String, String> params = new HashMap<>();
                // The shift list is filtered by departmentId, which comes from the base activity.
                params.put("departmentId", departmentId);
                DialogUtils.showDialog(SubmitFirstActivity.this, NetworkEnum.SHIFT, mCompanyId, params, new DefaultAcitonCallback() {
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
}
