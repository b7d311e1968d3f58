/*
 * Shows the details of one production line. The line's id comes from the launching intent, and the
 * record is fetched again on every resume with the token and that id. A successful fetch is parsed
 * into a BeltlineEntity, and ll is then rebuilt with two folding sections: the line's fields,
 * followed by a creator and updater block. The toolbar's edit item opens the edit screen for the
 * same id, and it is shown only when the user holds edit permission. Because the fetch runs in
 * onResume, coming back from the edit screen shows the saved changes.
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
import com.obrodor.JavaBean.BeltlineEntity;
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
import com.obrodor.ui.work.choose.BeltlineEditctivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 产线详情
 */
public class BeltlineInfActivity extends ToolBarActivity {

    /**
     * Container that the info sections are drawn into; it is emptied and refilled after each
     * successful fetch.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Renders both sections into ll; a new instance replaces it each time initList runs.
     */
    private TempInfNewAdapter adapter;
    /**
     * Latest record from the server; it stays null until the first successful response, and
     * initList does nothing while it is null.
     */
    BeltlineEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        // onCreate always runs before onResume, so id_2 is already set when get() builds its
        // request.
        initIntent();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initIntent() {
        // Stored in the id_2 field inherited from ToolBarActivity; get() and the edit action both
        // read it.
        id_2 = getIntent().getStringExtra("id");
    }

    private void initView() {
        // baseEnum must be set here because onCreateOptionsMenu later reads it for the permission
        // check.
        baseEnum = BaseEnum.BELT;
        initToolBar(baseEnum.detail());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 返回true才会显示我们创建的Menu
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem editMenu = menu.findItem(R.id.menu_edit);
        // Hides the edit item unless the stored permissions include the EDIT permission for the
        // BELT module.
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))) {
            editMenu.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id_2);
                        // Passes the same id to the edit screen; when that screen closes, onResume
                        // fetches the updated record.
                        IntentUtils.startActivity(BeltlineInfActivity.this, BeltlineEditctivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }


    /**
     * 详情列表
     */
    private void initList() {
        if (bean == null) {
            return;
        }
        // Without this, each resume would add another copy of the sections below the old ones.
        ll.removeAllViews();
        List<TemplateInfBean> list = new ArrayList<>();
        // The order of this list is the display order; each entry pairs a title with the entity's
        // value.
        list.add(new TemplateInfBean("产线ID", bean.getId()));
        list.add(new TemplateInfBean("部门名称", bean.getDepartmentName()));
        list.add(new TemplateInfBean("产线编号", bean.getBeltlineCode()));
        list.add(new TemplateInfBean("产线名称", bean.getBeltlineName()));
        list.add(new TemplateInfBean("节拍（s）", bean.getBeatVal()));

        list.add(new TemplateInfBean("标准产能", bean.getStandardOutput()));
        list.add(new TemplateInfBean("最大产能", bean.getMaxOutput()));
        list.add(new TemplateInfBean("计划产能", bean.getPlanOutput()));
        list.add(new TemplateInfBean("使用状态", bean.getBeltlineStatusName()));
        list.add(new TemplateInfBean("产线类型", bean.getBeltlineTypeName()));

        list.add(new TemplateInfBean("运行状态", bean.getRunStatusName()));
        list.add(new TemplateInfBean("详情描述", bean.getDescribe()));

        // The first section carries the title 产线信息.
        TempFoldNewAdapter adapter = new TempFoldNewAdapter(list, "产线信息", false, false);

        List<TemplateInfBean> list1 = new ArrayList<>();
        List<StepBean> list2 = new ArrayList<>();
        // Each StepBean holds two label and value pairs for one row, here the user and the time
        // for creation and for the last update.
        list2.add(new StepBean("创建人：", bean.getCreateUserName(), "创建时间：", bean.getCreateTime()));
        list2.add(new StepBean("修改人：", bean.getUpdateUserName(), "修改时间：", bean.getUpdateTime()));
        list1.add(new TemplateInfBean(list2));
        // The second section has no title and holds the audit rows wrapped in one TemplateInfBean.
        TempFoldNewAdapter adapter1 = new TempFoldNewAdapter(list1, null, false, false);

        this.adapter = new TempInfNewAdapter(BeltlineInfActivity.this, ll, Arrays.asList(new TempInterface[]{adapter, adapter1}));
    }


    public void get() {
        // The id is sent twice, once appended to the path and once as an "id" query parameter,
        // along with the inherited token.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.beltline_info_get + id_2).params("token", token).params("id", id_2);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                // Every response code is passed to ViewUtil.lagout before the success check.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The record sits under the "beltline" key of the response.
                    bean = JSON.parseObject(json.getString("beltline"), BeltlineEntity.class);
                    initList();
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }
}
