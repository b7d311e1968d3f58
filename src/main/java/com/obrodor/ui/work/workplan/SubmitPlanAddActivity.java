/*
 * Collects a workshop production report for one beltline and day and posts it, with attached
 * photos, as a multipart form. When opened with "bean" and "beanParent" extras, the department,
 * beltline, day and planned output come from those entities, and the three picker views are passed
 * to ViewUtil.unclick. Otherwise the user picks a department and a beltline from dialogs, which
 * write the chosen IDs back into beanParent and bean. The toolbar finish item calls add(), which
 * validates the six count fields, shows a progress dialog and uploads; on a zero code it stores a
 * flag and closes the screen.
 */
package com.obrodor.ui.work.workplan;

import android.app.Dialog;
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceHouseDayPlanEntity;
import com.obrodor.JavaBean.DeviceHouseDayPlanMappingEntity;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.ProgressDialogUtils;
import com.obrodor.Util.SPUtils;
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

public class SubmitPlanAddActivity extends ToolBarActivity {
    @BindView(R.id.tv_dep)
    TextView tvDep;
    @BindView(R.id.rl_dep)
    RelativeLayout rlDep;
    @BindView(R.id.tv_beltline_child)
    TextView tvBeltlineChild;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_planoutput)
    TextView tvPlanoutput;
    @BindView(R.id.et_completed_count)
    ClearEditText etCompletedCount;
    @BindView(R.id.et_qualified_count)
    ClearEditText etQualifiedCount;
    @BindView(R.id.et_waste_count)
    ClearEditText etWasteCount;
    @BindView(R.id.et_scrapped_count)
    ClearEditText etScrappedCount;
    @BindView(R.id.et_remake_count)
    ClearEditText etRemakeCount;
    @BindView(R.id.et_reuse_count)
    ClearEditText etReuseCount;
    @BindView(R.id.tv_order_remark_name)
    TextView tvOrderRemarkName;
    @BindView(R.id.et_order_remark)
    EditText etOrderRemark;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Photo widget that initView places into ll; onActivityResult forwards results to it, and
     * add() uploads the compressed paths it returns.
     */
    Camera camera;
    /**
     * Progress dialog shown while the upload runs; both response callbacks dismiss it.
     */
    Dialog dialog;
    /**
     * Beltline-level entity supplying beltlineName, planOutput and beltlineId; either the "bean"
     * extra or the beltline picker replaces or updates it.
     */
    DeviceHouseDayPlanMappingEntity bean = new DeviceHouseDayPlanMappingEntity();
    /**
     * Day-plan entity supplying departmentName, day and departmentId; either the "beanParent"
     * extra or the department picker replaces or updates it.
     */
    DeviceHouseDayPlanEntity beanParent = new DeviceHouseDayPlanEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_plan);
        // Views must be bound before initView touches them, and initIntent must run first so that
        // initView reads the passed entities rather than the empty defaults.
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initView() {
        // baseEnum is inherited from ToolBarActivity, and its add() value is passed to
        // initToolBar.
        baseEnum = BaseEnum.WORKSHOPSUBMIT;
        initToolBar(baseEnum.add());
        // camera is still null on this first call; the returned instance is kept for
        // onActivityResult and add().
        camera = ViewUtil.createPhoto("请提供相关截图或照片", camera, this, ll);
        if (getIntent().getSerializableExtra("bean") != null) {
            // Strings and views pair by position: department name, beltline name, day and planned
            // output. The + "" turns the non-string values into text.
            ViewUtil.setText(new String[]{beanParent.getDepartmentName() + "", bean.getBeltlineName(), beanParent.getDay(), bean.getPlanOutput() + ""}, new TextView[]{tvDep, tvBeltlineChild, tvDay, tvPlanoutput});
            ViewUtil.unclick(tvDep, tvBeltlineChild, tvDay);
        }
    }

    private void initIntent() {
        if (getIntent().getSerializableExtra("bean") != null) {
            // 'beanParent' is read without its own null check, so this path needs both extras.
            bean = (DeviceHouseDayPlanMappingEntity) getIntent().getSerializableExtra("bean");
            beanParent = (DeviceHouseDayPlanEntity) getIntent().getSerializableExtra("beanParent");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // Only the finish item triggers add(); returning false leaves the click unconsumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to camera, so photos picked there reach the list that add() uploads.
        camera.onActivityResult(requestCode, resultCode, data);
    }

    public void add() {
        //非空
        String[] msg = new String[]{"完工数量", "合格数量", "报废数量", "料废数量", "返工数量", "回用数量"};
        // Labels and fields pair by position, with scrapped before waste; add() returns early when
        // this check reports true.
        if (ViewUtil.isNull(this, msg, etCompletedCount, etQualifiedCount, etScrappedCount, etWasteCount, etRemakeCount, etReuseCount)) {
            return;
        }

        //比较关联
        if (ViewUtil.compareString(this, msg, etCompletedCount, etQualifiedCount)) {
            return;
        }
        // The dialog is shown only after both checks pass, so an early return never leaves it
        // open.
        dialog = ProgressDialogUtils.showProgressDialog(this, "正在上传中", "请稍后");
        // Each compressed path is wrapped in a File, and all of them are sent under the single
        // part name "file".
        List<String> files = camera.getCompressUrl();
        List<File> filesf = new ArrayList<>();
        for (String s : files) {
            filesf.add(new File(s));
        }
        // departmentId and beltlineId come from the entities, but day is read from tvDay's text,
        // so a date chosen in the picker is what gets sent. Counts are sent as typed strings.
        OkHttpUtils
                .post(NewBaseUrl.devicehouseproductreport_save)
                .headers("token", token)
                .headers("Content-Type", "multipart/form-data")
                .addFileParams("file", filesf)
                .params("departmentId", beanParent.getDepartmentId() + "")
                .params("beltlineId", bean.getBeltlineId() + "")
                .params("day", tvDay.getText().toString())
                .params("finishCount", etCompletedCount.getText().toString())
                .params("qualifiedCount", etQualifiedCount.getText().toString())
                .params("brokenCount", etScrappedCount.getText().toString())
                .params("wasteCount", etWasteCount.getText().toString())
                .params("remadeCount", etRemakeCount.getText().toString())
                .params("reuseCount", etReuseCount.getText().toString())
                .params("description", etOrderRemark.getText().toString())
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
                        // The body must be JSON with an integer "code"; ViewUtil.lagout receives
                        // every code before the success check.
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            dialog.dismiss();
                            // Stores true under the key from BaseEnum.WORKSHOPDAYPLAN.update()
                            // before the screen finishes.
                            SPUtils.put(getApplicationContext(), BaseEnum.WORKSHOPDAYPLAN.update(), true);
                            finish();
                        } else {
                            // On a non-zero code the screen stays open with the entered values, so
                            // the user can submit again.
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * When a "bean" extra is present, initView passes these same three views to ViewUtil.unclick.
     */
    @OnClick({R.id.tv_dep, R.id.tv_beltline_child, R.id.tv_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dep:
                // mCompanyId is inherited and passed to the picker; the picked ID becomes
                // beanParent's departmentId, which add() sends.
                DialogUtils.showDialog(this, NetworkEnum.DEP, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean1, Dialog dialog1) {
                        beanParent.setDepartmentId(Long.valueOf(bean1.getID()));
                        tvDep.setText(bean1.getName());
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.tv_beltline_child:
                DialogUtils.showDialog(this, NetworkEnum.BELTLINE, mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean1, Dialog dialog) {
                        bean.setBeltlineId(Long.valueOf(bean1.getID()));
                        tvBeltlineChild.setText(bean1.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_day:
                // The date picker writes into tvDay only. The submitted day is read from tvDay.
                ViewUtil.getDate(this, tvDay);
                break;
        }
    }
}
