/*
 * Shows the details of one SPC gauge device, loaded from the server by the id passed in the
 * launching intent. onCreate reads the "id" extra into the inherited id_2 field and sets baseEnum,
 * and both are used later. onResume calls get() every time the screen comes to the foreground. On
 * a zero response code, get() parses the "info" object into bean, and initList then rebuilds the
 * LinearLayout ll as three folding sections. The toolbar's edit item appears only when the user
 * holds the edit permission for baseEnum, and it opens the edit screen for the same id.
 */
package com.obrodor.ui.spc;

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
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SpcDeviceVo;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 作用：SPC量具详情
 */
public class SpcDeviceInfActivity extends ToolBarActivity {

    /**
     * Container that initList empties and hands to TempInfNewAdapter to fill with the section
     * views.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Last device parsed from a successful response; it stays null until one arrives, and initList
     * checks for that.
     */
    SpcDeviceVo bean;
    /**
     * Replaced with a new adapter on each successful load.
     */
    private TempInfNewAdapter adapter;


    /**
     * initIntent must run here, before onResume calls get(), so that id_2 is set when the request
     * URL is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    /**
     * Reloading on every resume means the details are refreshed after the user returns from the
     * edit screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    /**
     * id_2 is inherited from ToolBarActivity and serves as both the request key and the id passed
     * to the editor.
     */
    private void initIntent() {
        id_2 = getIntent().getStringExtra("id");
    }

    /**
     * onCreateOptionsMenu reads baseEnum for its permission lookup, so it has to be assigned here
     * first.
     */
    private void initView() {
        baseEnum = BaseEnum.SPCDEVICE;
        initToolBar(baseEnum.detail());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        //加载menu文件到布局
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem findItem = menu.findItem(R.id.menu_edit);
        // The item is hidden rather than removed, so the listener below still handles the id.
        if (!(PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT)))) {
            findItem.setVisible(false);
        }

        // The listener is set on the inherited toolbar field instead of overriding
        // onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        // The editor receives the same id this screen loaded, so it opens the same
                        // device record.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id_2);
                        IntentUtils.startActivity(SpcDeviceInfActivity.this, SpcDeviceEditctivity.class, bundle);
                        break;
                }
                // Returns false for every item, including the edit item after it has been handled.
                return false;
            }
        });
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    /**
     * Builds three sections: seven main-info rows, fifteen other-info rows, and an untitled audit
     * section. The audit section is a single TemplateInfBean that wraps two StepBean rows, one for
     * the creator and create time and one for the updater and update time.
     */
    private void initList() {
        // With no parsed device, only a toast is shown and the current views are left as they are.
        if (bean == null) {
            ToastUtil.error(getApplicationContext(), "获取信息失败，请稍后再试");
            return;
        }
        // Clearing first is needed because get() runs on every resume; without it each refresh
        // would add another copy of all three sections.
        ll.removeAllViews();
        List<TemplateInfBean> listOne = new ArrayList<>();

        listOne.add(new TemplateInfBean("量具部门", bean.getDepartmentName()));
        listOne.add(new TemplateInfBean("量具名称", bean.getName()));
        listOne.add(new TemplateInfBean("量具编号", bean.getNum()));
        listOne.add(new TemplateInfBean("量具编码", bean.getCode()));
        listOne.add(new TemplateInfBean("量具类型", bean.getDeviceTypeShow()));
        listOne.add(new TemplateInfBean("数据单位", bean.getUnitShow()));
        listOne.add(new TemplateInfBean("量具状态", bean.getOnlineStatusShow()));

        TempFoldNewAdapter adapterOne = new TempFoldNewAdapter(listOne, "主要信息", false, false);

        List<TemplateInfBean> listTwo = new ArrayList<>();

        listTwo.add(new TemplateInfBean("硬件版本", bean.getHardwareVersionShow()));
        listTwo.add(new TemplateInfBean("软件版本", bean.getSoftwareVersionIdShow()));
        listTwo.add(new TemplateInfBean("支持协议", bean.getSupportedProtocolShow()));
        listTwo.add(new TemplateInfBean("当前操作人", bean.getOperUserIdShow()));
        listTwo.add(new TemplateInfBean("巡检工", bean.getInspectionUserIdShow()));
        listTwo.add(new TemplateInfBean("操作工检测间隔(分)", bean.getOperCheckIntervalTime()));
        listTwo.add(new TemplateInfBean("巡检工操作间隔(分)", bean.getInspectionIntervalTime()));
        listTwo.add(new TemplateInfBean("量程选项", bean.getRangeTypeShow()));
        listTwo.add(new TemplateInfBean("量程下限", bean.getRangeDown()));
        listTwo.add(new TemplateInfBean("量程上限", bean.getRangeUp()));
        listTwo.add(new TemplateInfBean("采样周期(ms)", bean.getSamplingPeriod()));
        listTwo.add(new TemplateInfBean("旋转角度", bean.getRotationAngleShow()));
        listTwo.add(new TemplateInfBean("首检个数", bean.getFirstNumber()));
        listTwo.add(new TemplateInfBean("校表验证时间(s)", bean.getMeterVerifyTime()));
        listTwo.add(new TemplateInfBean("量具描述", bean.getDescribe()));
        TempFoldNewAdapter adapterTwo = new TempFoldNewAdapter(listTwo, "其他信息", false, false);

        List<TemplateInfBean> listThree = new ArrayList<>();

        List<StepBean> beanList = new ArrayList<>();
        beanList.add(new StepBean("创建人：", bean.getCreateUserName(), "创建时间：", bean.getCreateTime()));
        beanList.add(new StepBean("修改人：", bean.getUpdateUserName(), "修改时间：", bean.getUpdateTime()));
        // The audit section takes the StepBean list as one entry instead of label/value rows.
        listThree.add(new TemplateInfBean(beanList));
        // Passing null for the title leaves this section without a heading.
        TempFoldNewAdapter adapterThree = new TempFoldNewAdapter(listThree, null, false, false);

        // Sections are rendered into ll in list order: main, other, audit.
        adapter = new TempInfNewAdapter(this, ll, Arrays.asList(new TempInterface[]{adapterOne, adapterTwo, adapterThree}));
    }

    /**
     * Sends a GET to spc_device_inf with id_2 appended to the path, and also sends token and id as
     * parameters. The result arrives asynchronously in onResponse.
     */
    public void get() {

        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.spc_device_inf + id_2).params("token", token).params("id", id_2);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject bodyJson = JSON.parseObject(s);
                // The value is unboxed into an int, so the body must contain a numeric "code".
                int code = bodyJson.getInteger("code");
                // Every response's code goes through ViewUtil.lagout before the success check.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // On success the "info" object becomes the new bean, and the layout is rebuilt
                    // from it.
                    bean = JSON.parseObject(bodyJson.getString("info"), SpcDeviceVo.class);
                    initList();
                } else {
                    // On failure the server's "msg" is shown, and the previous bean and views stay
                    // on screen.
                    ToastUtil.error(getApplicationContext(), bodyJson.getString("msg"));
                }
            }
        });

    }

}
