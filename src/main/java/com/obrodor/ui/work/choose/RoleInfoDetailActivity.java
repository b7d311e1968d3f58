/*
 * Shows a read-only detail screen for one role, fetched from the server by the id passed in the
 * launching intent. Every onResume calls get(), and a response with code 0 is parsed into bean,
 * after which initList rebuilds the ll container as two folded sections: the basic fields,
 * including a permissions row that opens RolePermissionActivity in view mode, and a
 * creator/updater block. The toolbar's edit item opens RoleInfoEditActivity with the loaded bean.
 * initList hides that item through menuItem, so it needs onCreateOptionsMenu to have run first.
 */
package com.obrodor.ui.work.choose;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SysMenuEntity;
import com.obrodor.JavaBean.SysRoleEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * description：角色详情
 */
public class RoleInfoDetailActivity extends ToolBarActivity {
    /**
     * Container that initList empties and refills through TempInfNewAdapter; the generated binding
     * class assigns it.
     */
    @BindView(R.id.ll)
    LinearLayout ll;


    private TempInfNewAdapter adapter;
    private MenuItem menuItem;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ClearEditText etSearch;

    /**
     * Role from the latest successful fetch; null until then, and while null the edit item ignores
     * clicks.
     */
    private SysRoleEntity bean;
    private List<SysMenuEntity> permissionParentList = new ArrayList<>();
    private List<SysMenuEntity> permissionSonList = new ArrayList<>();
    private List<SysMenuEntity> permissionGrandSonList = new ArrayList<>();
    private List<SysMenuEntity> permissionGreatGrandSonList = new ArrayList<>();//曾孙级
    private List<SysMenuEntity> permissionGreatGreatGrandSonList = new ArrayList<>();//天孙级
    private List<SysMenuEntity> permissionAllList = new ArrayList<>();
    private List<RolePermissionFragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        // Pans the window instead of resizing it when the soft keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        baseEnum = BaseEnum.ROLE;
        initToolBar(baseEnum.detail());
        // The id goes into the fetch URL and is also forwarded to the permission and edit screens.
        p_id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        // Refetching on every resume, including the first display, means changes saved on the edit
        // screen show up on return.
        super.onResume();
        get();
    }

    public void get() {
        OkHttpUtils
                .get(NewBaseUrl.role_info_get + p_id)
                .params("token", token)
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        LogUtils.i("test", "detail: " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        // ViewUtil.lagout is handed the code before the branch, so it sees failure
                        // codes as well as success.
                        ViewUtil.lagout(code, RoleInfoDetailActivity.this.getApplicationContext());
                        if (code == 0) {
                            // The role JSON sits under "info" and replaces any previously loaded
                            // bean.
                            bean = JSON.parseObject(object.getString("info"), SysRoleEntity.class);
                            initList();
                        } else {
                            ToastUtil.error(RoleInfoDetailActivity.this.getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

    private void initList() {


        // If the response carried no role, the screen is left as it was.
        if (bean == null) {
            return;
        }
        /**
         * 公共：1是 0否
         */
        if (1 == bean.getIsPublic()) {
            // Both checks here only ever hide the edit item and never show it again, so once
            // hidden it stays hidden for later fetches in this activity.
            menuItem.setVisible(false);
        }
        if (1 == bean.getRoleId() || 26 == bean.getRoleId()) {//id为1或26的角色不能编辑
            menuItem.setVisible(false);
        }


        // Clearing first makes each resume rebuild the rows instead of appending a duplicate set.
        ll.removeAllViews();
        List<TemplateInfBean> list = new ArrayList<TemplateInfBean>();
        list.add(new TemplateInfBean("角色编号", bean.getRoleNum()));
        list.add(new TemplateInfBean("角色名称", bean.getRoleName()));
        list.add(new TemplateInfBean("角色类型", bean.getIsPublicName()));

        //只能查看，跳转到新页面
        list.add(TemplateInfBean.builder.newBuilder().withName("menuIdList").withTitle("权限配置")
                .withType(ViewTypeEnum.TEXT).withContent(bean.getAppMenuListShow()).withNecessary(true)
                .withCallback(new ActionCallback() {
                    @Override
                    public void run() {
                        // With isEdit false the permission screen opens for viewing; it receives
                        // the id and the whole bean.
                        Bundle b = new Bundle();
                        b.putBoolean("isEdit", false);
                        b.putString("id", p_id);
                        b.putSerializable("bean", bean);
                        IntentUtils.startActivity(mActivity, RolePermissionActivity.class, b);
                    }
                }).withMRightTextColor(getResources().getColor(R.color.button_blue))
                .build());

        list.add(new TemplateInfBean("备注", bean.getRemark()));

        TempFoldNewAdapter tempFoldNewAdapter = new TempFoldNewAdapter(list, "基础信息", false, false);

        List<TemplateInfBean> list1 = new ArrayList<>();
        List<StepBean> stepBeans = new ArrayList<>();
        // Two rows, each pairing a user with a time: creator with create time, then updater with
        // update time.
        stepBeans.add(new StepBean("创建人：", bean.getCreateUserName(), "创建时间：", bean.getCreateTime()));
        stepBeans.add(new StepBean("修改人：", bean.getUpdateUserName(), "修改时间：", bean.getUpdateTime()));
        list1.add(new TemplateInfBean(stepBeans));
        TempFoldNewAdapter tempFoldNewAdapter1 = new TempFoldNewAdapter(list1, null, false, false);

        // Sections render in list order: basic info first, then the creator/updater block.
        adapter = new TempInfNewAdapter(this, ll, Arrays.asList(tempFoldNewAdapter, tempFoldNewAdapter1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuItem is kept so initList can hide the edit item once the role is known.
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        menuItem = menu.findItem(R.id.menu_edit);
        // The item is hidden when the user lacks the role module's edit permission.
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT)))
            menuItem.setVisible(false);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_edit) {
                    if (bean != null) {
                        Bundle b = new Bundle();
                        b.putSerializable("bean", bean);
                        b.putString("id", p_id);
                        IntentUtils.startActivity(RoleInfoDetailActivity.this, RoleInfoEditActivity.class, b);
                    }
                }
                return false;
            }
        });
        // Returning true makes the inflated menu show.
        return true;
    }

}
