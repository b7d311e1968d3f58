/*
 * Shows the details of one device model, identified by the "id" intent extra, and offers an edit
 * action. onCreate stores that id in the inherited id_2 field and sets baseEnum, which the menu
 * later uses for its permission check. onResume calls get every time the screen comes back, so
 * changes made in DeviceModeEditActivity appear on return. get requests the record, and on code 0
 * parses it into bean and calls initList, which rebuilds the ll container from two folded
 * sections. Tapping the edit menu item opens DeviceModeEditActivity with the same id.
 */
package com.obrodor.ui.work.base;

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
import com.obrodor.JavaBean.DeviceModeEntity;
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
import com.obrodor.ui.work.device.DeviceModeEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class DeviceModeInfActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Set only in get's success callback, and initList reads it, so initList may run only after a
     * response with code 0 has arrived.
     */
    DeviceModeEntity bean;
    /**
     * Holds the adapter from the last initList call; each successful refresh replaces it with a
     * new one built over ll.
     */
    private TempInfNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        // id_2 must be set here, before the first onResume, because get uses it in the request URL
        // and the edit click forwards it.
        id_2 = getIntent().getStringExtra("id");
        baseEnum = BaseEnum.DEVICEMODE;
        initToolBar(baseEnum.detail());
        initToolBar("设备型号详情");
    }

    /**
     * Clearing ll first keeps the sections from piling up, since every resume leads to another
     * successful get and another initList call. The response must include the nested device type,
     * create user and update user objects, because their getters are called without checks.
     */
    private void initList() {
        ll.removeAllViews();
        List<TemplateInfBean> docList = new ArrayList<>();
        docList.add(new TemplateInfBean("设备型号编号", bean.getDeviceModeCode()));
        docList.add(new TemplateInfBean("设备型号名称", bean.getDeviceModeName()));
        docList.add(new TemplateInfBean("设备类别编号", bean.getDeviceTypeEntity().getDeviceTypeCode()));
        docList.add(new TemplateInfBean("设备类别名称", bean.getDeviceTypeEntity().getDeviceTypeName()));
        docList.add(new TemplateInfBean("状态", bean.getStatusName()));
        docList.add(new TemplateInfBean("备注", bean.getRemark()));
        // Six label/value rows go into the section titled "设备型号信息"; the two false flags are passed
        // the same way to both sections.
        TempFoldNewAdapter baseInfAdapter = new TempFoldNewAdapter(docList, "设备型号信息", false, false);

        // The second section has no title and holds a single TemplateInfBean wrapping two StepBean
        // rows: creator with creation time, then updater with update time.
        List<TemplateInfBean> shenqingList = new ArrayList<>();
        List<StepBean> stepList = new ArrayList<>();
        stepList.add(new StepBean("创建人：", bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        stepList.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
        shenqingList.add(new TemplateInfBean(stepList));
        TempFoldNewAdapter shengqingAdapter = new TempFoldNewAdapter(shenqingList, null, false, false);

        // Sections are displayed in list order, so base info appears above the creation and update
        // record.
        adapter = new TempInfNewAdapter(this, ll, Arrays.asList(new TempInterface[]{baseInfAdapter, shengqingAdapter}));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        // The edit item is hidden when the stored permissions lack the key built from baseEnum and
        // PermEnum.EDIT; the click listener below is still attached.
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))) {
            item.setVisible(false);
        }
        // Clicks are handled by a listener on the toolbar instead of onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id_2);
                        IntentUtils.startActivity(DeviceModeInfActivity.this, DeviceModeEditActivity.class, bundle);
                        break;

                }

                // Returns false for every item, including after the edit screen has been started.
                return false;
            }
        });
        // Returning true lets the inflated menu appear.
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    public void get() {
        // The id is appended to the URL path and also sent as a query parameter, together with the
        // session token.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.devicemode_info_get + id_2)
                .params("token", token)
                .params("id", id_2);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备型号详情: " + s);
                JSONObject reObject = JSON.parseObject(s);
                int code = reObject.getInteger("code");
                // Every response code is passed to ViewUtil.lagout before branching, including 0.
                // A response with no "code" field fails when the Integer is unboxed into int.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The record is read from the "deviceMode" key as a JSON string and mapped
                    // onto DeviceModeEntity.
                    bean = JSON.parseObject(reObject.getString("deviceMode"), DeviceModeEntity.class);
                    initList();
                } else {
                    // On a non-zero code the server's "msg" text is shown as an error toast, and
                    // ll keeps whatever it showed before.
                    ToastUtil.error(getApplicationContext(), reObject.getString("msg"));

                }
            }
        });
    }
}
