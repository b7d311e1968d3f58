/*
 * Lets the user choose which dynamic fields are shown and in what order, then stores that choice
 * as JSON under a preferences key. Field definitions come from preferences when a saved list
 * exists, otherwise from a GET to the URL passed in the intent. dealTitle then marks intent-named
 * titles as frozen, sorts by orderVal and splits the fields into grid, frozen and full lists,
 * after which initView binds the draggable grid and initData fills the two expandable lists. The
 * toolbar toggles edit mode; ending it saves, posts an event and finishes, while reset drops the
 * saved entry and reloads.
 */
package com.obrodor.ui.work.beltplan;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Adpter.menu_manage.DragGridView2;
import com.obrodor.Adpter.menu_manage.MenuEntity2;
import com.obrodor.Adpter.menu_nanage_new.MenuMyNewAdapter;
import com.obrodor.Adpter.menu_nanage_new.MenuParentNewAdapter;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.R;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.ywanhzy.demo.drag.DragCallback;
import com.ywanhzy.demo.drag.DragForScrollView;
import com.ywanhzy.demo.widget.CustomExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义展示字段及其顺序
 */
public class DataFieldOrderNewActivity extends ToolBarActivity {

    /**
     * Static, so these lists outlive a single activity instance; the adapters belong to this one.
     * Every reload clears them before it refills them.
     */
    private MenuParentNewAdapter menuParentAdapter;
    /**
     * Adapter for the single-group frozen-title list, rebuilt on every initStable call.
     */
    private MenuParentNewAdapter menuParentAdapterStable;
    /**
     * Holds one synthetic group whose children are every field; DelMeun and AddMenu walk it and
     * flip each child's selected flag by name.
     */
    private static List<MenuEntity2> menuList = new ArrayList<>();
    /**
     * Holds one synthetic group whose children are the frozen fields.
     */
    private static List<MenuEntity2> menuListStable = new ArrayList<>();

    /**
     * Fields that seed the grid, filled by dealTitle; the grid adapter also receives this list.
     */
    private List<MenuEntity2> userList = new ArrayList<>();

    /**
     * Backing list of the grid adapter; initView refills it from userList and AddMenu appends to
     * it.
     */
    private static List<MenuEntity2> indexSelect = new ArrayList<>();
    /**
     * After initView or AddMenu this refers to the same list object as indexSelect, so the
     * capacity check and save read the grid's current contents.
     */
    private List<MenuEntity2> userTempList = new ArrayList<>();
    /**
     * One entity per loaded field, in orderVal order; the children of the all-fields group are
     * these same objects.
     */
    private List<MenuEntity2> allList = new ArrayList<>();

    private MenuMyNewAdapter adapterSelect;


    @BindView(R.id.gridview)
    DragGridView2 gridview;

    @BindView(R.id.sv_index)
    DragForScrollView svIndex;

    @BindView(R.id.expandableListView)
    CustomExpandableListView expandableListView;

    @BindView(R.id.expandableListView_stable)
    CustomExpandableListView expandableListViewStable;

    @BindView(R.id.tv_item_cate_name)
    TextView tvItemCateName;
    @BindView(R.id.tv_drag_tip)
    TextView tvDragTip;

    MenuItem menuItem;

    private String groupField;
    private String fieldUrl;
    /**
     * Names whose fields are forced to freeze value 2, which files them under the frozen list
     * instead of the grid.
     */
    private ArrayList<String> stableTitleList;
    /**
     * Frozen fields; they count against maxTableField but never enter the grid.
     */
    private List<MenuEntity2> stableList = new ArrayList<>();
    /**
     * Preferences key for the saved JSON list; reset removes it.
     */
    private String saveKey;
    /**
     * Taken from info.maxTableField; when empty, AddMenu applies no limit and the hint shows no
     * maximum.
     */
    private String maxTableField;//最大可显示数量
    /**
     * Names selected by default on a network load, in the order they should appear.
     */
    private String[] defaultTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_field_order_new);
        ButterKnife.bind(this);
        initToolBar("分项统计");
        initIntent();
    }

    /**
     * Reads all configuration from intent extras, then starts loading titles.
     */
    private void initIntent() {
        groupField = getIntent().getStringExtra("groupField");
        fieldUrl = getIntent().getStringExtra("fieldUrl");
        stableTitleList = getIntent().getStringArrayListExtra("stableTitleList");
        saveKey = getIntent().getStringExtra("saveKey");
        defaultTitles = getIntent().getStringArrayExtra("defaultTitles");
        getTitles();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_reset_edit, menu);
        menuItem = menu.findItem(R.id.menu_edit);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        // Until dealTitle has run initView there is no grid adapter, so the click
                        // does nothing.
                        if (adapterSelect == null) {
                            break;
                        }
                        // The menu item's title doubles as the edit-mode flag that long clicks,
                        // initUrl and the all-fields list check, so it must change in step with
                        // the adapters.
                        if (item.getTitle().equals("编辑")) {
                            item.setTitle("完成");
                            adapterSelect.setEdit();
                            if (menuParentAdapter != null) {
                                menuParentAdapter.setEdit();
                            }
                        } else {
                            item.setTitle("编辑");
                            adapterSelect.endEdit();
                            if (menuParentAdapter != null) {
                                menuParentAdapter.endEdit();
                            }
                            save();
                        }
                        break;
                    case R.id.menu_reset:
                        DialogUtils.showDialog(DataFieldOrderNewActivity.this, "一键还原", "恢复默认展示和排序？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reset();
                            }
                        });
                        break;
                }
                return false;
            }
        });

        return true;
    }

    //本地存储列表
    private List<DynamicFieldVo> getLocalSaveList() {
        List<DynamicFieldVo> list = new ArrayList<>();
        List<Integer> indexList = new ArrayList<>();
        for (MenuEntity2 menuEntity2 : userTempList) {
            indexList.add(menuEntity2.getDynamicFieldVo().getOrderVal());
        }
        Collections.sort(indexList);
        for (int i = 0; i < userTempList.size(); i++) {
            MenuEntity2 menuEntity2 = userTempList.get(i);
            menuEntity2.getDynamicFieldVo().setDisplayVal(0);
            list.add(menuEntity2.getDynamicFieldVo());
        }
        for (int i = 0; i < allList.size(); i++) {
            MenuEntity2 menuEntity2 = allList.get(i);
            if (!menuEntity2.isSelect()) {
                if (menuEntity2.getDynamicFieldVo().getFreeze() != null && menuEntity2.getDynamicFieldVo().getFreeze().intValue() != 2) {
                    menuEntity2.getDynamicFieldVo().setDisplayVal(1);
                }
                list.add(menuEntity2.getDynamicFieldVo());
            }
        }
        //去除换行
        for (DynamicFieldVo field : list) {
            if (field.getName().contains("(") && field.getName().contains(")")) {
                field.setName(field.getName().replaceAll("\n", ""));
            }
        }
        return list;
    }

    //保存列表
    private void save() {
        String saveList = JsonUtils.obj2JsonString(getLocalSaveList());
        SPUtils.put(DataFieldOrderNewActivity.this, saveKey, saveList);
        ToastUtil.success(getApplicationContext(), "保存成功");
        EventBus.getDefault().post(new EventBean("titleorder"));
        finish();
    }

    //恢复默认
    private void reset() {
        SPUtils.remove(getApplicationContext(), saveKey);
        refresh();
    }

    /**
     * Every list, the static ones included, is cleared before getTitles because dealTitle only
     * appends; skipping this would show each field twice. The title goes back to "编辑" so edit mode
     * reads as off.
     */
    private void refresh() {
        menuList.clear();
        indexSelect.clear();
        menuListStable.clear();
        userList.clear();
        userTempList.clear();
        allList.clear();
        stableList.clear();
        menuItem.setTitle("编辑");
        getTitles();
    }

    /**
     * Copies userList into the static indexSelect and makes userTempList that same object, so
     * changes made through the grid adapter are what save reads. Drag start and end on the grid
     * are forwarded to the scroll view by position.
     */
    private void initView() {
        if (userList != null) {
            indexSelect.clear();
            indexSelect.addAll(userList);
            userTempList = indexSelect;//展示自定义数据
        }
        adapterSelect = new MenuMyNewAdapter(this, indexSelect, userList);
        gridview.setAdapter(adapterSelect);
        gridview.setDragCallback(new DragCallback() {

            @Override
            public void startDrag(int position) {
                svIndex.startDrag(position);
            }

            @Override
            public void endDrag(int position) {
                svIndex.endDrag(position);
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("setOnItemClickListener", "" + adapterSelect.getEditStatue());
                // Taps on grid items act only outside edit mode.
                if (!adapterSelect.getEditStatue()) {
                    MenuEntity2 entity = indexSelect.get(position);

                    initUrl(entity);
                }

            }
        });
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {

                // A long press enters edit mode if it is not already on, shows the drag hint, then
                // starts dragging the pressed item.
                if (menuItem.getTitle().equals("编辑")) {
                    menuItem.setTitle("完成");
                    adapterSelect.setEdit();
                    if (menuParentAdapter != null) {
                        menuParentAdapter.setEdit();
                    }
                    tvDragTip.setVisibility(View.VISIBLE);
                }
                gridview.startDrag(position);
                return false;
            }
        });
    }

    /**
     * A non-empty fieldUrl is required. A saved list takes priority over the network: dealTitle
     * then runs synchronously, otherwise from the response callback.
     */
    private void getTitles() {
        if (StringUtils.isEmpty(fieldUrl)) {
            return;
        }
        String saveList = (String) SPUtils.get(getApplicationContext(), saveKey, "");
        List<DynamicFieldVo> localSaveList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(saveList, DynamicFieldVo.class));
        // Any saved field means the user's own choice is restored; reset removes it to force a
        // network load.
        if (localSaveList.size() > 0) {
            dealTitle(null, localSaveList, true);
        } else {
            GetRequest request = OkHttpUtils.get(fieldUrl)
                    .params("groupField", groupField)
                    .params("token", token);
            Log.i("test", "getTitles: " + request.getParams().toString());
            request.execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                    LogUtils.i("test", "标题数据: " + s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    // ViewUtil.lagout sees every code before the success check; only code 0 goes
                    // on to parse info.fieldVoList.
                    int code = jsonObject.getInteger("code");
                    ViewUtil.lagout(code, getApplicationContext());
                    if (code == 0) {
                        List<DynamicFieldVo> titleList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList", null), DynamicFieldVo.class));
                        dealTitle(s, titleList, false);
                    } else {
                        ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                    }
                }
            });
        }
    }

    /**
     * Wraps each loaded field in an entity and files it into userList, stableList and allList.
     * isLocal chooses how the grid is seeded: from saved displayVal values or from defaultTitles.
     * s is the raw response, used only to read maxTableField. Ends by building all views.
     */
    private void dealTitle(String s, List<DynamicFieldVo> titleList, boolean isLocal) {
        //固定标题
        if (stableTitleList != null) {
            // Names are matched before the line-break step below, so stableTitleList entries must
            // equal the raw names.
            for (String title : stableTitleList) {
                for (DynamicFieldVo field : titleList) {
                    if (title.equals(field.getName())) {
                        field.setFreeze(2);
                    }
                }
            }
        }
        //排序
        sortTitle(titleList);

        //括号前换行
        for (DynamicFieldVo field : titleList) {
            // A name such as "Weight(kg)" becomes "Weight\n(kg)"; the limit of two parts makes
            // only the first "(" split.
            if (field.getName().contains("(") && field.getName().contains(")")) {
                String[] split = field.getName().split("[(]", 2);
                field.setName(split[0] + "\n" + "(" + split[1]);
            }
            final MenuEntity2 entity = new MenuEntity2();
            // Every entity starts selected; all are unselected once filing is done, and initAll
            // reselects them by name.
            entity.setSelect(true);
            entity.setDynamicFieldVo(field);
            allList.add(entity);
        }
        //初始化展示列表
        if (isLocal) {
            // For a saved list, a field joins the grid when displayVal is 0 and freeze is empty, 0
            // or 1; freeze 2 files it as frozen; any other field stays only in allList.
            for (int i = 0; i < allList.size(); i++) {
                MenuEntity2 entity = allList.get(i);
                if (entity.getDynamicFieldVo().getDisplayVal() == 0 && (StringUtils.isEmpty(entity.getDynamicFieldVo().getFreeze()) || entity.getDynamicFieldVo().getFreeze().intValue() == 0 || entity.getDynamicFieldVo().getFreeze().intValue() == 1)) {
                    userList.add(entity);
                } else if (StringUtils.isNotEmpty(entity.getDynamicFieldVo().getFreeze()) && entity.getDynamicFieldVo().getFreeze().intValue() == 2) {
                    stableList.add(entity);
                }
            }
        } else {
            // For a network load, only shown, non-frozen fields whose name without line breaks
            // equals an entry of defaultTitles are collected, together with their orderVal values.
            List<MenuEntity2> defaultList = new ArrayList<>();
            List<Integer> indexList = new ArrayList<>();
            for (int i = 0; i < allList.size(); i++) {
                MenuEntity2 entity = allList.get(i);
                if (entity.getDynamicFieldVo().getDisplayVal() == 0 && (StringUtils.isEmpty(entity.getDynamicFieldVo().getFreeze()) || entity.getDynamicFieldVo().getFreeze().intValue() == 0 || entity.getDynamicFieldVo().getFreeze().intValue() == 1)) {
                    for (int j = 0; j < defaultTitles.length; j++) {
                        if (defaultTitles[j].equals(entity.getDynamicFieldVo().getName().replaceAll("\n", ""))) {
                            defaultList.add(entity);
                            indexList.add(entity.getDynamicFieldVo().getOrderVal());
                        } else {
                            entity.getDynamicFieldVo().setDisplayVal(1);
                        }
                    }
                } else if (StringUtils.isNotEmpty(entity.getDynamicFieldVo().getFreeze()) && entity.getDynamicFieldVo().getFreeze().intValue() == 2) {
                    stableList.add(entity);
                }
            }
            // This reassigns orders so that later sorting by orderVal keeps the defaultTitles
            // order. Example: defaultTitles [C, A] with A=3 and C=7 gives sorted [3, 7], so C gets
            // 3 and A gets 7. Orders are handed out in the sequence in which matches are found.
            sortOrders(indexList);
            List<MenuEntity2> list = new ArrayList<>();
            for (int i = 0; i < defaultTitles.length; i++) {
                for (MenuEntity2 menuEntity2 : defaultList) {
                    if (menuEntity2.getDynamicFieldVo().getName().replaceAll("\n", "").equals(defaultTitles[i])) {
                        menuEntity2.getDynamicFieldVo().setOrderVal(indexList.get(list.size()));
                        list.add(menuEntity2);
                    }
                }
            }
            userList.addAll(list);
        }

        // Cleared so initAll can mark selection from the grid's names alone.
        for (MenuEntity2 menuEntity2 : allList) {
            menuEntity2.setSelect(false);
        }
        maxTableField = JsonUtils.getDataFromJson(s, "info.maxTableField");
        if (StringUtils.isEmpty(maxTableField)) {
            tvDragTip.setText("（按住拖动调整排序）");
        } else {
            // The hint shows the room left after frozen fields: a max of 10 with 3 frozen shows 7.
            int max = Integer.parseInt(StringUtils.null2Zero(maxTableField));
            int maxItem = max - stableList.size();
            tvDragTip.setText("（按住拖动调整排序," + "最多显示" + maxItem + "个）");
        }
        // initView must run first, because initAll marks selection by the names in indexSelect,
        // which initView fills.
        initView();
        initData();
    }

    /**
     * Ascending by orderVal using Integer.compareTo, so a field with a null orderVal makes the
     * sort throw.
     */
    private void sortTitle(List<DynamicFieldVo> titleList) {
        Collections.sort(titleList, new Comparator<DynamicFieldVo>() {
            @Override
            public int compare(DynamicFieldVo o1, DynamicFieldVo o2) {
                return (o1.getOrderVal().compareTo(o2.getOrderVal()));
            }
        });
    }

    /**
     * Ascending natural order of the collected orderVal values.
     */
    private void sortOrders(List<Integer> orderList) {
        Collections.sort(orderList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return (o1.compareTo(o2));
            }
        });
    }


    /**
     * Builds the frozen list before the all-fields list.
     */
    private void initData() {
        initStable(stableList);
        initAll(allList);

    }

    //固定标题
    private void initStable(List<MenuEntity2> stableList) {
        expandableListViewStable.setGroupIndicator(null);

        menuListStable.clear();
        MenuEntity2 com = new MenuEntity2();
        com.setDynamicFieldVo(new DynamicFieldVo());
        com.getDynamicFieldVo().setName("固定标题");
        com.getDynamicFieldVo().setId(Long.valueOf(1));
        List<MenuEntity2> list = new ArrayList<MenuEntity2>();
        list.addAll(stableList);
        com.setChilds(list);
        menuListStable.add(com);
        menuParentAdapterStable = new MenuParentNewAdapter(this, menuListStable);
        expandableListViewStable.setAdapter(menuParentAdapterStable);

        // Every group is expanded and group indicators are removed, so the list reads as flat.
        for (int i = 0; i < menuParentAdapterStable.getGroupCount(); i++) {
            expandableListViewStable.expandGroup(i);
        }

        if (stableList == null || stableList.size() == 0) {
            expandableListViewStable.setVisibility(View.GONE);
        } else {
            expandableListViewStable.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the same single-group layout for every field and marks a child selected when its name
     * equals any grid entry's name. Children are the entity objects of allList, so the flags set
     * here are the ones getLocalSaveList reads.
     */
    private void initAll(List<MenuEntity2> list) {
        expandableListView.setGroupIndicator(null);

        menuList.clear();
        MenuEntity2 com = new MenuEntity2();
        com.setDynamicFieldVo(new DynamicFieldVo());
        com.getDynamicFieldVo().setName("全部可分项字段");
        com.getDynamicFieldVo().setId(Long.valueOf(1));
        List<MenuEntity2> list2 = new ArrayList<MenuEntity2>();
        list2.addAll(list);
        for (int i = 0; i < list2.size(); i++) {
            for (int j = 0; j < indexSelect.size(); j++) {
                if (list2.get(i).getDynamicFieldVo().getName().equals(indexSelect.get(j).getDynamicFieldVo().getName())) {
                    list2.get(i).setSelect(true);
                }
            }
        }
        com.setChilds(list2);
        menuList.add(com);
        menuParentAdapter = new MenuParentNewAdapter(this, menuList);
        expandableListView.setAdapter(menuParentAdapter);

        for (int i = 0; i < menuParentAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }

        // Returning true consumes group clicks, so the group can never be collapsed.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                MenuEntity2 info = menuList.get(groupPosition);
                return true;
            }
        });
        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (menuItem.getTitle().equals("编辑")) {
                    MenuEntity2 entity = menuList.get(position);
                    initUrl(entity);
                }
            }
        });
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the grid's long press, this one neither shows the drag hint nor starts a
                // drag.
                if (menuItem.getTitle().equals("编辑")) {
                    menuItem.setTitle("完成");
                    adapterSelect.setEdit();
                    menuParentAdapter.setEdit();
                }
                return false;
            }
        });

    }

    /**
     * Outside edit mode this only shows the field name in a short toast.
     */
    public void initUrl(MenuEntity2 entity) {
        if (menuItem.getTitle().equals("编辑")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String name = entity.getDynamicFieldVo().getName();
            Long id = entity.getDynamicFieldVo().getId();
            Toast.makeText(this, name, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the selected flag on every all-fields child whose name equals info's, then redraws
     * both lists; indexSelect is not changed here.
     */
    public void DelMeun(MenuEntity2 info, int pos) {
        for (int j = 0; j < menuList.size(); j++) {
            for (int i = 0; i < menuList.get(j).getChilds().size(); i++) {
                if (menuList.get(j).getChilds().get(i).getDynamicFieldVo().getName().equals(info.getDynamicFieldVo().getName())) {
                    menuList.get(j).getChilds().get(i).setSelect(false);
                }
            }
        }
        if (menuParentAdapter != null) {
            menuParentAdapter.notifyDataSetChanged();
        }
        adapterSelect.notifyDataSetChanged();

    }

    /**
     * Refuses the add when frozen plus grid fields already reach maxTableField: with a max of 8
     * and 2 frozen, a seventh grid field is refused with "最多可选6个". Otherwise it appends the field,
     * marks matching children selected and re-sorts the grid.
     */
    public void AddMenu(MenuEntity2 info) {
        if (StringUtils.isNotEmpty(maxTableField) && (stableList.size() + userTempList.size()) >= Integer.parseInt(maxTableField)) {
            ToastUtil.makeText(DataFieldOrderNewActivity.this, "最多可选" + (Integer.parseInt(StringUtils.null2Zero(maxTableField)) - stableList.size()) + "个");
        } else {
            indexSelect.add(info);
            userTempList = indexSelect;
            for (int j = 0; j < menuList.size(); j++) {
                for (int i = 0; i < menuList.get(j).getChilds().size(); i++) {
                    if (menuList.get(j).getChilds().get(i).getDynamicFieldVo().getName().equals(info.getDynamicFieldVo().getName())) {
                        menuList.get(j).getChilds().get(i).setSelect(true);
                    }
                }
            }
            //新加的数据也要排序
            sortMyTitle(userTempList);
            menuParentAdapter.notifyDataSetChanged();
            adapterSelect.notifyDataSetChanged();
        }
    }

    /**
     * Sorting in place reorders indexSelect itself, since userTempList is that same list, so any
     * dragged order is replaced by orderVal order.
     */
    private void sortMyTitle(List<MenuEntity2> myList) {
        Collections.sort(myList, new Comparator<MenuEntity2>() {
            @Override
            public int compare(MenuEntity2 o1, MenuEntity2 o2) {
                return (o1.getDynamicFieldVo().getOrderVal().compareTo(o2.getDynamicFieldVo().getOrderVal()));
            }
        });
    }

}
