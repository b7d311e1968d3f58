/*
 * Shows the user's chosen shortcut menus in a draggable grid and the full menu tree in an
 * always-expanded list, with one tab per top-level group that stays in step with the scroll
 * position. onCreate restores the cached "Users" selection and "All" tree and wires both adapters
 * over the static lists. It then asks the server for the tree, which rebuilds indexAll, marks the
 * children already chosen, caches the result and rebuilds tabs and scroll offsets. The toolbar
 * item's title acts as the edit-mode flag. Leaving edit mode calls save(): it snapshots the
 * selection to "UsersTemp", posts the ids, and on success postMenu copies the snapshot to "Users".
 * The lists and adapters are static so the static AddMenu, DelMeun and DelMeunParent can reach
 * them without an activity reference.
 */
package com.obrodor.ui.menu;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SysMenuEntity;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarWhiteActivity;
import com.obrodor.ui.menu.adapter.MenuParentAdapter;
import com.obrodor.ui.menu.adapter.MyAdapter;
import com.ywanhzy.demo.AppContext;
import com.ywanhzy.demo.drag.DragCallback;
import com.ywanhzy.demo.drag.DragForScrollView;
import com.ywanhzy.demo.drag.DragGridView;
import com.ywanhzy.demo.entity.MenuEntity;
import com.ywanhzy.demo.ui.DensityUtil;
import com.ywanhzy.demo.widget.CustomExpandableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 当前设计：先加载本地缓存的菜单，再获取菜单树。
 */
public class MenuManageActivity extends ToolBarWhiteActivity {

    /**
     * Full menu tree: each entry is a top-level group whose getChilds() holds the leaf menus, and
     * each child's select flag marks whether it is in indexSelect. Being static, it outlives any
     * single activity instance for as long as the process lives.
     */
    private static ArrayList<MenuEntity> indexAll = new ArrayList<>();

    /**
     * Menus chosen for the grid, in grid order. It is refilled in place with clear/addAll rather
     * than reassigned, so the same list object handed to MyAdapter is kept.
     */
    private static List<MenuEntity> indexSelect = new ArrayList<>();

    @BindView(R.id.gridview)
    DragGridView dragGridView;

    @BindView(R.id.expandableListView)
    CustomExpandableListView expandableListView;

    @BindView(R.id.tv_item_cate_name)
    TextView tvItemCateName;

    @BindView(R.id.tv_drag_tip)
    TextView tvDragTip;

    @BindView(R.id.ll_drag)
    LinearLayout llDrag;

    @BindView(R.id.tab_main)
    TabLayout tab_main;

    @BindView(R.id.sv_index)
    DragForScrollView sv_index;

    /**
     * Static so the static add/remove methods can write the "UsersTemp" snapshot through it.
     */
    private static AppContext appContext;

    private static MyAdapter adapterSelect;

    private static MenuParentAdapter menuParentAdapter;

    /**
     * Cap enforced by AddMenu: once indexSelect holds 11 entries, further adds are refused with a
     * toast.
     */
    static int maxSelectCount = 11;


    /**
     * initData must run before initView, because initView attaches the adapterSelect created in
     * initData. getAll runs last so that menuParentAdapter already exists when the response
     * arrives; otherwise the handler only caches the tree.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_manage_new);
        ButterKnife.bind(this);
        initToolBar("全部应用");
        initData();
        initView();
        getAll();
    }



    /**
     * Each cache read has its own try, so a failure in one still lets the other load. A null read,
     * as on first launch, leaves the list as it was.
     */
    private void initData() {
        appContext = ((AppContext) getApplication());
        adapterSelect = new MyAdapter(MenuManageActivity.this, appContext, indexSelect);
        //假如本地还存在数据就加载
        try {
            // "Users" holds the selection last accepted by the server; postMenu writes it.
            List<MenuEntity> buffer = (List) appContext.readObject("Users");
            if (buffer != null) {
                indexSelect.clear();
                indexSelect.addAll(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //假如本地还存在缓存数据就加载
        try {
            List<MenuEntity> buffer = (List) appContext.readObject("All");
            if (buffer != null) {
                indexAll.clear();
                indexAll.addAll(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The title of this item is the edit-mode flag: "编辑" means browsing and "完成" means editing.
     * The click listeners in initView read it, so they rely on onCreateOptionsMenu having run
     * first.
     */
    MenuItem menuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载菜单
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        menuItem = menu.findItem(R.id.menu_edit);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //处理菜单点击事件
                if (item.getItemId() == R.id.menu_edit) {
                    // Tapping "编辑" enters edit mode: it shows the drag bar and switches both
                    // adapters. Tapping "完成" reverses that and calls save(), so all changes made
                    // during editing reach the server in a single request.
                    if (item.getTitle().equals("编辑")) {
                        item.setTitle("完成");
                        setTvTitle("编辑我的应用");
                        llDrag.setVisibility(View.VISIBLE);
                        adapterSelect.setEdit();
                        if (menuParentAdapter != null) {
                            menuParentAdapter.setEdit();
                        }

                    } else {
                        item.setTitle("编辑");
                        llDrag.setVisibility(View.GONE);
                        setTvTitle("全部应用");
                        adapterSelect.endEdit();
                        if (menuParentAdapter != null) {
                            menuParentAdapter.endEdit();
                        }

                        save();
                    }
                }
                return false;

            }
        });
        return true;

    }

    private void initView() {
        dragGridView.setAdapter(adapterSelect);
        // Forwards the grid's drag start and end positions to the enclosing scroll view sv_index.
        dragGridView.setDragCallback(new DragCallback() {
            @Override
            public void startDrag(int position) {
                System.out.println("start drag at " + position);
                sv_index.startDrag(position);
            }

            @Override
            public void endDrag(int position) {
                System.out.println("end drag at " + position);
                sv_index.endDrag(position);
            }
        });
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("setOnItemClickListener", adapterSelect.getEditStatue() + "");
                // A tap navigates only when the adapter is not editing and the toolbar shows "编辑";
                // in edit mode taps do nothing here.
                if (!adapterSelect.getEditStatue()) {
                    MenuEntity data = indexSelect.get(i);
                    if (menuItem.getTitle().equals("编辑")) {
                        MenuJump.go(MenuManageActivity.this, data.getTitle());
                    }
                }

            }
        });
        dragGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A long press enters edit mode if needed and starts dragging the pressed item.
                // Unlike the toolbar path, it does not change the screen title or show the drag
                // bar.
                if (menuItem.getTitle().equals("编辑")) {
                    menuItem.setTitle("完成");
                    adapterSelect.setEdit();
                    if (menuParentAdapter != null) {
                        menuParentAdapter.setEdit();
                    }
                }
                dragGridView.startDrag(i);
                return false;
            }
        });
        // At this point indexAll may still hold the cached "All" tree; getAll refreshes it later
        // in place.
        menuParentAdapter = new MenuParentAdapter(MenuManageActivity.this, indexAll);
        expandableListView.setAdapter(menuParentAdapter);
        expandableListView.setGroupIndicator(null);
        // Returning true consumes group clicks, so groups cannot collapse. Together with the
        // expandGroup loop this keeps the whole tree open, which the height sums in getViewHeight
        // rely on.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                MenuEntity data = indexAll.get(groupPosition);

                return true;
            }
        });
        // In browse mode, a click records the visit through logSave and then opens the menu.
        // position is used directly as an index into indexAll.
        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (menuItem.getTitle().toString().equals("编辑")) {
                    MenuEntity data = indexAll.get(position);
                    logSave(data.getId());
                    MenuJump.go(MenuManageActivity.this, data.getTitle());

                }
            }
        });
        // Unlike the grid's long press, this one also shows the drag bar and changes the title,
        // but it starts no drag.
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (menuItem.getTitle().equals("编辑")) {
                    menuItem.setTitle("完成");
                    llDrag.setVisibility(View.VISIBLE);
                    setTvTitle("编辑我的应用");
                    adapterSelect.setEdit();
                    menuParentAdapter.setEdit();
                }
                return false;
            }
        });


        for (int i = 0; i < menuParentAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }

        // Builds tabs and offsets from the cached tree right away; getAll repeats this after the
        // refresh.
        initAll();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The static adapters are cleared only while they are still the ones attached to this
        // instance's views. If a newer instance has already assigned its own adapters, those are
        // left alone.
        if (dragGridView != null && dragGridView.getAdapter() == adapterSelect) {
            adapterSelect = null;
        }
        if (expandableListView != null && expandableListView.getExpandableListAdapter() == menuParentAdapter) {
            menuParentAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * This is called only after the server accepts save(). It promotes the "UsersTemp" snapshot
     * written by save() to the "Users" cache read at startup.
     */
    protected void postMenu() {
        //当发送改变以后
        final List<MenuEntity> buffer = (List) appContext.readObject("UsersTemp");
        appContext.saveObject((Serializable) buffer, "Users");
    }


    /**
     * Refuses when only one menu is shown. Otherwise it clears the select flag on every child
     * whose title matches, in every group, matching by title rather than id, and refreshes both
     * adapters. Only the flags in indexAll change here; indexSelect is left as is.
     */
    public static void DelMeun(MenuEntity entity, int position) {

        if (indexSelect.size() <= 1) {
            ToastUtil.error(MyApplication.getInstance(), "请最少展示1个模块！");
            return;
        }
        for (int i = 0; i < indexAll.size(); i++) {
            for (int j = 0; j < indexAll.get(i).getChilds().size(); j++) {
                if (indexAll.get(i).getChilds().get(j).getTitle().equals(entity.getTitle())) {
                    indexAll.get(i).getChilds().get(j).setSelect(false);
                }
            }

        }
        if (menuParentAdapter != null) {
            menuParentAdapter.notifyDataSetChanged();
        }
        adapterSelect.notifyDataSetChanged();

    }


    /**
     * Same guard and flag clearing as DelMeun. It also drops matching entries from indexSelect and
     * snapshots the result to "UsersTemp", which postMenu later promotes once the server accepts
     * it.
     */
    public static void DelMeunParent(MenuEntity entity, int position) {

        if (indexSelect.size() <= 1) {
            ToastUtil.error(MyApplication.getInstance(), "请最少展示1个模块！");
            return;
        }
        for (int i = 0; i < indexAll.size(); i++) {
            for (int j = 0; j < indexAll.get(i).getChilds().size(); j++) {
                if (indexAll.get(i).getChilds().get(j).getTitle().equals(entity.getTitle())) {
                    indexAll.get(i).getChilds().get(j).setSelect(false);
                }
            }

        }
        for (int i = 0; i < indexSelect.size(); i++) {
            if (indexSelect.get(i).getTitle().equals(entity.getTitle())) {
                indexSelect.remove(indexSelect.get(i));
            }
        }
        if (menuParentAdapter != null) {
            menuParentAdapter.notifyDataSetChanged();
        }
        appContext.saveObject((Serializable) indexSelect, "UsersTemp");
        adapterSelect.notifyDataSetChanged();
    }

    /**
     * Appends to the grid selection unless the cap is reached, snapshots it to "UsersTemp", and
     * marks every child with the same title as selected, so the tree shows it as added.
     */
    public static void AddMenu(MenuEntity entity) {
        if (indexSelect.size() >= maxSelectCount) {
            ToastUtil.error(MyApplication.getInstance(), "超过最大数量！");
            return;
        }
        indexSelect.add(entity);

        appContext.saveObject((Serializable) indexSelect, "UsersTemp");
        for (int i = 0; i < indexAll.size(); i++) {
            for (int j = 0; j < indexAll.get(i).getChilds().size(); j++) {
                if (indexAll.get(i).getChilds().get(j).getTitle().equals(entity.getTitle())) {
                    indexAll.get(i).getChilds().get(j).setSelect(true);
                }
            }
        }
        menuParentAdapter.notifyDataSetChanged();
        adapterSelect.notifyDataSetChanged();


    }

    /**
     * Entry i is the pixel offset of group i's top inside the scroll view; initViewHeight rebuilds
     * it and getPosition reads it.
     */
    private ArrayList<Integer> listPosition = new ArrayList<>();


    /**
     * 每个类型相对于ScrollView的高度
     */
    public int getViewHeight(int position) {
        int count = 0;
        for (int i = 0; i < position; i++) {
            // Assumes four items per row, 80dp per row and a 30dp header. The float division makes
            // ceil round up: 6 children give ceil(1.5)=2 rows, 2*80+30 = 190dp. Integer division
            // would give 6/4=1 and lose a row.
            float childHeight = (float) Math.ceil((float) indexAll.get(i).getChilds().size() / 4) * 80+30;
            count += DensityUtil.dip2px(MenuManageActivity.this, childHeight);
        }
        System.out.println("滑动距离：" + count + "位置" + position);
        return count;
    }

    /**
     * 计算list的ScrollView的高度
     */
    public void initViewHeight() {
        listPosition.clear();
        // Caches getViewHeight(i) for every group. For groups of 6, 3 and 8 children the entries
        // are 0, px(190dp) and px(190+110dp), since the 3-child group takes 1*80+30 = 110dp.
        for (int i = 0; i < indexAll.size(); i++) {
            int count = 0;
            for (int j = 0; j < i; j++) {
                float childHeight = (float) Math.ceil((float) indexAll.get(j).getChilds().size() / 4) * 80+30;
                count += DensityUtil.dip2px(MenuManageActivity.this, childHeight);
            }
            listPosition.add(count);
        }
        Log.d("ok", "当前listPosition的位置——>" + listPosition + ":");
    }


    /**
     * 根据ScrollView滑动的位置来设置当前的TabLayout
     */
    public int getPosition(int y) {
        // Finds the first group offset beyond y and returns whichever neighbouring boundary is
        // nearer. With offsets [0,500,900] and y=800: 800-500=300 > 900-800=100, so it returns 2.
        // With y=600: 100 is not > 300, so it returns 1. When y is past the last offset it returns
        // the last index, and with no groups it returns 0.
        for (int i = 0; i < listPosition.size(); i++) {
            if (listPosition.get(i) > y) {
                if (i != 0) {
                    if (y - listPosition.get(i - 1) > listPosition.get(i) - y) {
                        return i;
                    } else {
                        return i - 1;
                    }
                }
            }
        }
        return listPosition.isEmpty() ? 0 : listPosition.size() - 1;
    }


    private void initTab() {
        // Tabs are rebuilt in indexAll order, so tab index, group index and listPosition index all
        // agree.
        tab_main.removeAllTabs();
        for (MenuEntity entity : indexAll) {
            tab_main.addTab(tab_main.newTab().setText(entity.getTitle()));
        }
        tab_main.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();//当前选择的Tab
                if (tab.getPosition() != -1) {//position为-1时不处理
                    sv_index.smoothScrollTo(0, getViewHeight(position));  //滑动ScrollView到某一个一级分类的位置
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        sv_index.setScrollViewListener(new DragForScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(DragForScrollView scrollView, int x, int y, int oldX, int oldY) {
                Log.d("ok", "当前scrollView的位置——>" + y + ":" + getPosition(y));
                // Moves the tab indicator to the group nearest the scroll offset, using the cached
                // listPosition, while tab taps recompute the same offset through getViewHeight.
                tab_main.setScrollPosition(getPosition(y), 0, true);  //滑动ScrollView指定位置时（位置通过getPosition方法获得）让Tablayout的Tab选中该位置
            }
        });
    }

    /**
     * 获取数据
     */
    public void getAll() {
        // Asks for the menu tree for the stored userid. On code 0 it rebuilds indexAll; on any
        // other code it shows the server message and closes the screen.
        OkHttpUtils.get(NewBaseUrl.company_customusermenu_userMenuTree)
                .params("token", token)
                .params("userId", (String) SPUtils.get(getApplicationContext(), "userid", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "选择的项目: " + s);
                        JSONObject jsonObject= JSON.parseObject(s);
                        int code=jsonObject.getInteger("code");
                        ViewUtil.lagout(code,getApplicationContext());
                        if (code==0){
                            indexAll.clear();
                            List<SysMenuEntity> sysMenus=new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"),SysMenuEntity.class));
                            for(SysMenuEntity sysMenuEntity:sysMenus){
                                MenuEntity menuEntity=new MenuEntity();
                                menuEntity.setTitle(sysMenuEntity.getName());
                                menuEntity.setId(sysMenuEntity.getMenuId().toString());
                                menuEntity.setChilds(new ArrayList<MenuEntity>());
                                menuEntity.setAppCheckName(sysMenuEntity.getAppCheckName());

                                // Each child is marked selected when its id matches an id in
                                // indexSelect, compared as strings from getMenuId().toString().
                                // Children whose showRule is neither null nor 0 are dropped from
                                // the tree.
                                if (sysMenuEntity.getList() != null)
                                    for(SysMenuEntity obj:sysMenuEntity.getList()){
                                        MenuEntity item=new MenuEntity();
                                        item.setShowRule(obj.getShowRule());
                                        item.setTitle(obj.getName());
                                        item.setIco(obj.getUrl());
                                        item.setId(obj.getMenuId().toString());
                                        item.setAppCheckName(obj.getAppCheckName());
                                        for(MenuEntity one:indexSelect){
                                            if(item.getId().equals(one.getId())){
                                                item.setSelect(true);
                                                break;
                                            }
                                        }
                                        if(item.getShowRule()==null||item.getShowRule()==0) {
                                            menuEntity.getChilds().add(item);
                                        }
                                    }
                           
                                indexAll.add(menuEntity);
                            }
                            // The tree is cached before the UI check, so the next initData gets
                            // the fresh tree even if this screen has already been destroyed.
                            appContext.saveObject(indexAll, "All");
                            // menuParentAdapter is null once onDestroy has run, so the UI is not
                            // touched after that.
                            if (menuParentAdapter == null) return;
                            menuParentAdapter.notifyDataSetChanged();

                            for (int i = 0; i < menuParentAdapter.getGroupCount(); i++) {
                                expandableListView.expandGroup(i);
                            }
                            initAll();
                        }else {
                            ToastUtil.makeText(getApplicationContext(),jsonObject.getString("msg"));
                            finish();
                        }

                    }
                });

    }
    /**
     * Joins the ids of indexSelect with commas, skipping null ids; for example, ids "3" and "7"
     * give "3,7", and an empty selection gives "". The snapshot goes to "UsersTemp" before the
     * request. "Users" changes only when the server answers with code 0, so after a failure the
     * next launch still shows the last accepted selection.
     */
    public void save(){

        StringBuilder sb=new StringBuilder();
        for(MenuEntity entity:indexSelect){
            if(entity.getId()==null) continue;
            if(sb.length()<=0){
                sb.append(entity.getId());
            }else{
                sb.append(",");
                sb.append(entity.getId());
            }

        }

        String menus=sb.toString();
        if(menus.equals("null")) menus="";
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("customMenuId",menus);
        paramsMap.put("dataVer", "2");
        appContext.saveObject((Serializable) indexSelect, "UsersTemp");
        OkHttpUtils
                .post(NewBaseUrl.company_customusermenu_update)
                .headers("token", token)
                .postJson(JsonUtils.obj2JsonString(paramsMap))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "保存: " + s);
                        JSONObject jsonObject= JSON.parseObject(s);
                        int code=jsonObject.getInteger("code");
                        ViewUtil.lagout(code,getApplicationContext());
                        if(code==0){
                            postMenu();
                            ToastUtil.success(getApplicationContext(),jsonObject.getString("msg"));
                        }else{
                            ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                        }
                    }
                });
    }


    /*点击日志*/
    public void logSave(String menuId) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("menuId", menuId);
        OkHttpUtils
                .post(NewBaseUrl.log_save)
                .headers("token", (String) SPUtils.get(getApplicationContext(), "token", ""))
                .postJson(JsonUtils.obj2JsonString(paramsMap))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                    }
                });
    }


    /**
     * Offsets are computed before the tabs, because the tab and scroll listeners set up in initTab
     * read them.
     */
    private void initAll() {
        initViewHeight();
        initTab();
    }




}
