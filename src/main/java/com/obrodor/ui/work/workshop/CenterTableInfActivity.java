/*
 * Shows one devicehouse adjust table record, fetched by id, as two folding sections inside the
 * bound LinearLayout. onCreate reads the "status" and "id" extras into inherited fields and sets
 * baseEnum. onResume then calls get(), which requests the record, stores it in bean and has
 * initList rebuild the sections. The toolbar's edit item opens CenterTableEditActivity for the
 * same id, and only when the permission and status checks pass.
 */
package com.obrodor.ui.work.workshop;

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
import com.obrodor.JavaBean.DevicehouseAdjustTableEntity;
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

public class CenterTableInfActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Last record parsed from a successful response; it stays null until then, and initList
     * refuses to render while it is null.
     */
    private DevicehouseAdjustTableEntity bean;

    private TempInfNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.CENTERTABLE.name + "详情");
        // Must run before onResume, because get() builds its URL from id_2 and the edit bundle
        // reuses it.
        initIntent();
        initView();
    }

    private void initView() {
        // onCreateOptionsMenu reads this value when checking the EDIT permission.
        baseEnum = BaseEnum.CENTERTABLE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initList() {
        if (bean == null) {
            ToastUtil.error(getApplicationContext(), "获取信息失败，请稍后再试");
            return;
        }
        // Cleared first so that repeated refreshes replace the sections instead of stacking them.
        ll.removeAllViews();
        List<TemplateInfBean> list = new ArrayList<>();
        list.add(new TemplateInfBean("通知单号", bean.getReportNo()));
        list.add(new TemplateInfBean("通知类型", bean.getReportTypeName()));
        list.add(new TemplateInfBean("部门名称", bean.getDepartmentName()));
        list.add(new TemplateInfBean("产线名称", bean.getBeltlineName()));
        list.add(new TemplateInfBean("品名", bean.getProductName()));
        list.add(new TemplateInfBean("型号", bean.getProductMode()));
        list.add(new TemplateInfBean("通知人员", bean.getOperatorUserName()));
        list.add(new TemplateInfBean("说明", bean.getDescription()));
        // First section: eight label and value rows under the "基础信息" heading.
        TempFoldNewAdapter adapter = new TempFoldNewAdapter(list, "基础信息", false, false);
        List<TemplateInfBean> list1 = new ArrayList<>();

        List<StepBean> list2 = new ArrayList<>();
        list2.add(new StepBean("创建人：", bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        list2.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
        // The handler row is added only when a handle user exists, so the step list holds two or
        // three entries.
        if (bean.getHandleUser() != null)
            list2.add(new StepBean("处理人：", bean.getHandleUser().getRealName(), "处理时间：", bean.getHandleTime()));
        // The whole step list is wrapped in one TemplateInfBean, which forms the second, untitled
        // section.
        list1.add(new TemplateInfBean(list2));
        TempFoldNewAdapter adapter1 = new TempFoldNewAdapter(list1, null, false, false);

        // The sections are handed to TempInfNewAdapter in display order: basic info first, then
        // the steps.
        this.adapter = new TempInfNewAdapter(this, ll, Arrays.asList(new TempInterface[]{adapter, adapter1}));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        // The edit item is hidden when the EDIT permission is missing or when status is "1".
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))
                || status.equals("1")) {
            item.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id_2);
                        IntentUtils.startActivity(CenterTableInfActivity.this, CenterTableEditActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initIntent() {
        status = getIntent().getStringExtra("status");
        id_2 = getIntent().getStringExtra("id");
    }

    public void get() {
        // The id is both appended to the URL path and sent as a query parameter along with the
        // token.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.workshop_devicehouseadjusttable_inf + id_2)
                .params("token", token)
                .params("id", id_2);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject result = JSON.parseObject(s);
                int code = result.getInteger("code");
                // Every response code is passed to ViewUtil.lagout before the success check.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // On code 0, the "devicehouseAdjustTable" member is parsed into bean and the
                    // views are rebuilt.
                    bean = JSON.parseObject(result.getString("devicehouseAdjustTable"), DevicehouseAdjustTableEntity.class);
                    initList();
                } else {
                    // On any other code, the server's msg is shown, and bean and the current views
                    // stay unchanged.
                    ToastUtil.error(getApplicationContext(), result.getString("msg"));
                }
            }
        });
    }
}
