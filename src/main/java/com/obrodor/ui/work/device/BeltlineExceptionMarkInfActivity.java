/*
 * Shows the details of one belt-line exception mark and lets a permitted user go on to edit or
 * process it. The record id and a status string come in through the intent, and each onResume
 * fetches the record again over HTTP. On a code-0 reply, get() stores the DTO in bean and calls
 * initList(), which rebuilds the layout from two fold sections: basic fields and a step history.
 * The status value also controls the toolbar menu, both whether the edit item shows and what
 * happens after it is tapped.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineExceptionMarkDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class BeltlineExceptionMarkInfActivity extends ToolBarActivity {

    /**
     * Container for the rendered sections; initList() empties it first, so a reload replaces the
     * sections instead of stacking a second copy.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    List<TemplateInfBean> list = new ArrayList<>();
    BeltlineExceptionMarkDto bean;
    Camera camera;
    boolean jump = true;
    private TempInfNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The intent must carry a "status" extra, because the menu and initList() call
     * status.equals(...) without a null check.
     */
    private void initView() {
        p_id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");

        // baseEnum supplies the toolbar title here and the permission key that onCreateOptionsMenu
        // checks.
        baseEnum = BaseEnum.BELTLINEEXCEPTIONMARK;
        initToolBar(baseEnum.detail());

    }

    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    /**
     * Called only from the code-0 branch of get(), after bean has been set.
     */
    private void initList() {
        ll.removeAllViews();

        // This local list hides the unused field of the same name; rows are added in display
        // order.
        List<TemplateInfBean> list = new ArrayList<>();
        list.add(new TemplateInfBean("部门名称", bean.getDepartmentEntity().getDepartmentName()));
        list.add(new TemplateInfBean("产线名称", bean.getBeltlineEntity().getBeltlineName()));
        // A missing device shows as an empty string, while a missing shift on the next lines is
        // passed as null.
        list.add(new TemplateInfBean("设备名称", bean.getDeviceEntity() == null ? "" : bean.getDeviceEntity().getDeviceName()));
        // The source type is a 1-based index into the recordSrcType string array, so a value of 1
        // picks the array's first entry.
        list.add(new TemplateInfBean("生成方式", StringUtils.isNotEmpty(bean.getRecordSrcType()) ? getResources().getStringArray(R.array.recordSrcType)[bean.getRecordSrcType() - 1] : null));
        list.add(new TemplateInfBean("班次", bean.getShiftEntity() == null ? null : bean.getShiftEntity().getShiftName()));
        list.add(new TemplateInfBean("开始时间", bean.getStartTime()));
        list.add(new TemplateInfBean("结束时间", bean.getEndTime()));
        list.add(new TemplateInfBean("时长", bean.getTimeDuration()));
        list.add(new TemplateInfBean("异常类别", bean.getExceptionTypeDataEntity().getDictValue()));
        list.add(new TemplateInfBean("异常原因", bean.getExceptionResDataEntity().getDictValue()));
        list.add(new TemplateInfBean("暂停标记", bean.getPauseTimeShow()));
        list.add(new TemplateInfBean("补充说明", bean.getRemark()));
        TempFoldNewAdapter adapter = new TempFoldNewAdapter(list, "基本信息", false, false);

        // The variable is reused for the second section, which holds a single row wrapping all
        // step entries.
        list = new ArrayList<>();
        List<StepBean> stepBeans = new ArrayList<>();
        stepBeans.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
        stepBeans.add(new StepBean("创建人：", bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        stepBeans.add(new StepBean("处理人：", bean.getDealUser().getRealName(), "处理时间：", bean.getDealTime()));
        // The auditor step is added only when status is "2", so other statuses show three steps.
        if (status.equals("2"))
            stepBeans.add(new StepBean("审核人：", bean.getAuditUser().getRealName(), "审核时间：", bean.getAuditTime()));
        list.add(new TemplateInfBean(stepBeans));
        TempFoldNewAdapter adapter1 = new TempFoldNewAdapter(list, null, false, false);

        // The order of this list sets the screen order: basic info first, then the step history
        // without a title.
        this.adapter = new TempInfNewAdapter(this, ll, Arrays.<TempInterface>asList(adapter, adapter1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        // The edit item is hidden if the user lacks EDIT permission for this record type, or when
        // status is "2".
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))
                || status.equals("2"))
            item.setVisible(false);
        // For status "0" the same item is kept but titled "处理", so one menu entry serves both
        // processing and editing.
        if (status.equals("0")) {
            item.setTitle("处理");
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    Bundle bundle = new Bundle();
                    // The edit screen gets the whole loaded DTO, not only its id, so the menu
                    // should be used only after get() has filled bean.
                    bundle.putSerializable("bean", bean);
                    bundle.putString("status", status);
                    IntentUtils.startActivity(BeltlineExceptionMarkInfActivity.this, BeltlineExceptionMarkEditActivity.class, bundle);
                    // In the status-"0" flow this detail screen closes, so going back from the
                    // edit screen skips it.
                    if (status.equals("0"))
                        finish();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * The id appears both in the URL path and as a query parameter, together with fixed paging
     * values of page 1 and limit 100.
     */
    public void get() {
        OkHttpUtils.get(NewBaseUrl.belt_exception_mark_inf + p_id)
                .headers("token", token)
                .params("page", "1")
                .params("id", p_id)
                .params("limit", "100")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "异常详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // The reply code is handed to ViewUtil.lagout before it is checked, so
                        // that helper sees error codes as well as successes.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The record is read from the "beltlineExceptionMark" key of the
                            // reply; any nonzero code instead shows the reply's "msg" as an error
                            // toast.
                            bean = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("beltlineExceptionMark"), BeltlineExceptionMarkDto.class);
                            initList();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

}
