/*
 * Lets a user pick the menu permissions of a role, one tab per top-level menu entry fetched from
 * the server. loadPermission downloads the three-level tree (tab, group, leaf), pre-checks leaves
 * whose ids are in the role passed in the Intent, then initTab builds one RolePermissionFragment
 * per top-level entry and keeps the tab strip and pager in step. The search box forwards its text
 * to the visible fragment's showRed. update posts the collected menu ids to the server. updateText
 * instead returns the edited role to the caller as the Activity result.
 */
package com.obrodor.ui.work.choose;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.SysMenuEntity;
import com.obrodor.JavaBean.SysRoleEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class RolePermissionActivity extends ToolBarActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Both flags come from the Intent in initIntent; isEdit is also handed to every fragment.
     */
    boolean isAdd = false;
    boolean isEdit = false;
    /**
     * Role being configured; its appMenuList seeds the pre-checked leaves and, in edit mode,
     * receives the new selection.
     */
    private SysRoleEntity bean;
    /**
     * Insertion-ordered, so update checks required entries and fills the request in the order they
     * were added.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    /**
     * Shared buffer filled by both update and updateText; each clears it before collecting again.
     */
    List<Long> menuIdList = new ArrayList<>();
    /**
     * Top-level menu entries from the server; index i here matches tab i, page i and fragmentList
     * entry i.
     */
    private List<SysMenuEntity> permissionAllList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_role_permission);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        baseEnum = BaseEnum.ROLE;
        initToolBar(baseEnum.edit());
        // Must run before initView, because the network callback reads bean and initTab reads
        // isEdit.
        initIntent();
        initView();
    }

    private void initIntent() {
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        bean = (SysRoleEntity) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        initToolBar("权限配置");
        initPermissionView();
    }

    private void initPermissionView() {
        etSearch.setHint("请输入权限关键字");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the tabs exist fragmentList is empty, so 0 < 0 fails and typing does
                // nothing.
                if (viewPager.getCurrentItem() < fragmentList.size()) {
                    fragmentList.get(viewPager.getCurrentItem()).showRed(s.toString());
                }
            }
        });
        // Fetches the tree once, when the view is set up.
        loadPermission();
    }

    private void loadPermission() {
        OkHttpUtils.get(NewBaseUrl.company_customusermenu_userMenuTree)
                .params("token", token)
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "加载权限列表: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // ViewUtil.lagout receives every code, including failures, before success
                        // is tested.
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Each element is one tab's entry; its getList holds groups and each
                            // group's getList holds leaves.
                            List<SysMenuEntity> permissionList = JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), SysMenuEntity.class);
                            permissionAllList.addAll(new ArrayList<>(permissionList));
                            // Only third-level leaves are marked; a leaf is checked if its id
                            // appears anywhere in the role's list. For example, appMenuList [11,
                            // 12] checks leaves 11 and 12 but not their groups.
                            if (bean != null && bean.getAppMenuList() != null) {//筛选选中
                                for (SysMenuEntity sysMenuEntity : permissionAllList) {
                                    if (sysMenuEntity.getList() == null) {
                                        continue;
                                    }
                                    for (SysMenuEntity sysMenuEntity2 : sysMenuEntity.getList()) {
                                        if (sysMenuEntity2.getList() == null) {
                                            continue;
                                        }
                                        for (SysMenuEntity sysMenuEntity3 : sysMenuEntity2.getList()) {
                                            for (Long menuId : bean.getAppMenuList()) {
                                                // longValue compares the numbers; comparing the Long
                                                // objects with == could fail for equal ids.
                                                if (menuId.longValue() == sysMenuEntity3.getMenuId().longValue()) {
                                                    sysMenuEntity3.setCheck(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Tabs are built only after the tree and its check marks are ready.
                            initTab();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Filled only by initTab, in the same order as permissionAllList.
     */
    private List<RolePermissionFragment> fragmentList = new ArrayList<>();

    private void initTab() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip matched when the user swipes, and reapplies the current
                // search text to the newly shown page.
                tabLayout.getTabAt(position).select();
                fragmentList.get(position).showRed(etSearch.getText().toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        for (int i = 0; i < permissionAllList.size(); i++) {
            // Each fragment receives its entry as a JSON string and parses its own object from it,
            // so later checking happens on the fragment's copy.
            RolePermissionFragment rolePermissionFragment = RolePermissionFragment.newInstance(JsonUtils.obj2JsonString(permissionAllList.get(i)), isEdit);
            fragmentList.add(rolePermissionFragment);
        }

        // Pages come straight from fragmentList, so the pager holds the same instances that update
        // and updateText query.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            // Left empty, so the default detaching of off-screen pages does not happen and every
            // fragment keeps its view.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }
        });
        // Tabs are added in list order, which keeps tab position equal to pager position.
        for (SysMenuEntity sysMenuEntity : permissionAllList) {
            tabLayout.addTab(tabLayout.newTab().setText(sysMenuEntity.getName()));
        }


        // Together with the page listener, this syncs both directions: choosing a tab moves the
        // pager.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Starts on the first page and selects its tab; this expects permissionAllList to be
        // non-empty.
        viewPager.setCurrentItem(0);
        tabLayout.getTabAt(0).select();
    }

    /**
     * Returns true at the first checked entry; an empty list gives false.
     */
    private boolean isExistSelected(List<SysMenuEntity> list) {
        for (SysMenuEntity bean : list) {
            if (bean.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends roleId, isPublic, every otherViewMap key and value, and the combined menuIdList as one
     * JSON body. It stops with an error toast at the first required entry whose value is empty,
     * before anything is sent.
     */
    public void update() {
        Map<String, Object> map = new HashMap<>();
        map.put("roleId", bean.getRoleId());
        map.put("isPublic", bean.getIsPublic());
        for (AddViewBean addViewBean : otherViewMap.values()) {
            if (StringUtils.isEmpty(addViewBean.getValue()) && addViewBean.isMust()) {
                ToastUtil.error(this, addViewBean.getTitle() + "不能为空");
                return;
            }
            map.put(addViewBean.getKey(), addViewBean.getValue());
        }
        // Cleared so that ids from an earlier call are not sent twice.
        menuIdList.clear();
        for (int i = 0; i < fragmentList.size(); i++) {
            List<Long> list = fragmentList.get(i).getMenuIdList();
            if (list != null) {
                menuIdList.addAll(list);
            }
        }
        // Holds leaf, group and tab ids from every fragment, since each getMenuIdList adds the
        // parents of its checked leaves.
        map.put("menuIdList", menuIdList);
        Log.i("test", "update: " + JsonUtils.obj2JsonString(map));
        // Token goes in a header here, whereas the load request passes it as a query parameter.
        OkHttpUtils.post(NewBaseUrl.sys_role_update)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(JsonUtils.obj2JsonString(map))
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // On success the server message is shown and the screen closes; on any
                        // other code it stays open with the error message.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Called by a fragment's confirm button. It gathers ids from all fragments and counts checked
     * leaves. For example, three checked leaves in one group give 5 ids (3 leaves, the group, the
     * tab) but a count of 3. Outside edit mode it collects and then does nothing more.
     */
    public void updateText() {
        menuIdList.clear();
        int count = 0;
        // A fragment's leaf count is added only when its id list is non-null.
        for (int i = 0; i < fragmentList.size(); i++) {
            List<Long> list = fragmentList.get(i).getMenuIdList();
            if (list != null) {
                count += fragmentList.get(i).getCount();
                menuIdList.addAll(list);
            }
        }
        if (isEdit) {
            Intent intent = getIntent();
            // Stores the shared menuIdList object itself in the role, then sends the role back
            // through the original Intent with RESULT_OK.
            bean.setAppMenuList(menuIdList);
            bean.setAppMenuListShow(count + "项权限");
            intent.putExtra("bean", bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
