/*
 * Shows a department's details read-only. The id comes from the intent, and get() runs in every
 * onResume, so returning from the edit screen shows fresh data. initList clears ll and builds two
 * folding sections, the department fields and the creator/updater rows, which TempInfNewAdapter
 * renders in that order. The toolbar's edit item is hidden without edit permission; when tapped,
 * it opens DepartmentEditActivity with the same id.
 */
package com.obrodor.ui.work.base;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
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
import com.obrodor.JavaBean.DepartmentEntity;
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

public class DepartmentInfActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;

    private DepartmentEntity bean;
    private TempInfNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);

        initView();
    }


    private void initView() {
        // id_2 is the department id, later used by get() and passed on to the edit screen.
        id_2 = getIntent().getStringExtra("id");
        baseEnum = BaseEnum.DEPARTMENT;
        initToolBar(baseEnum.detail());
    }

    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initList() {
        // Shows an error toast instead of building sections from a null entity.
        if (null == bean) {
            ToastUtil.error(getApplicationContext(), "数据为空");
            return;
        }
        // Clearing first keeps each refetch from stacking a second copy of the sections.
        ll.removeAllViews();
        List<TemplateInfBean> list_1 = new ArrayList<>();
        TemplateInfBean firstBean = new TemplateInfBean("部门ID", bean.getId());
        list_1.add(firstBean);
        list_1.add(new TemplateInfBean("部门编号", bean.getDepartmentCode()));
        list_1.add(new TemplateInfBean("部门名称", bean.getDepartmentName()));
        list_1.add(new TemplateInfBean("上级部门", bean.getDepartmentParentName()));
        list_1.add(new TemplateInfBean("部门性质", bean.getDepartmentTypeName()));
        TempFoldNewAdapter adapter = new TempFoldNewAdapter(list_1, "部门信息", false, false);
        List<TemplateInfBean> list_2 = new ArrayList<>();
        List<StepBean> list_2item = new ArrayList<>();
        // Each StepBean pairs a user label and name with a time label and value, giving one row
        // for creation and one for the last update.
        list_2item.add(new StepBean("创建人：", bean.getCreateUserName(),"创建时间：", bean.getCreateTime()));
        list_2item.add(new StepBean("修改人：", bean.getUpdateUserName(),"修改时间：", bean.getUpdateTime()));
        list_2.add(new TemplateInfBean(list_2item));
        // The null title gives this section no heading.
        TempFoldNewAdapter adapter2 = new TempFoldNewAdapter(list_2, null, false, false);
        // The order in this list is the order the sections appear in ll.
        this.adapter = new TempInfNewAdapter(this, ll, Arrays.<TempInterface>asList(adapter, adapter2));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_edit);
        // Hides the edit item when the stored permissions lack this enum's edit permission.
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))) {
            menuItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_edit) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id_2);
                    // Passes only the id, and the edit screen fetches its own copy.
                    IntentUtils.startActivity(DepartmentInfActivity.this, DepartmentEditActivity.class, bundle);
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Called from onResume, so this request repeats each time the screen comes back.
     */
    public void get() {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.department_info_get + id_2).params("token", token)//
                .params("id", id_2);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String response, Request request, @Nullable Response response2) {
                Log.i("test", "部门详情: " + response);
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    bean = JSON.parseObject(jsonObject.getString("department"), DepartmentEntity.class);
                    initList();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

}
