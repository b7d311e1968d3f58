/*
 * Lets the user choose which dynamic fields (titles) of the table named by the intent's fieldCode
 * are shown, and in what order. getTitles fetches the fields, sorts them by orderVal and splits
 * them into the selected list, the fixed list and the full list. initView and initData then bind
 * these to the drag grid and to two expandable lists. The toolbar item's title doubles as an
 * edit-mode flag shared by the grid and the full list; leaving edit mode uploads the order through
 * save. reset asks the server to restore defaults and reloads, and AddMenu and DelMeun change the
 * selection, matching entries by field name.
 */
package com.obrodor.ui.spc;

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
import com.obrodor.Adpter.menu_manage.MenuMyAdapter2;
import com.obrodor.Adpter.menu_manage.MenuParentAdapter2;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DynamicFieldBatchFormV2;
import com.obrodor.JavaBean.DynamicFieldForm;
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

public class DataFieldOrderActivity extends ToolBarActivity {

    @BindView(R.id.tv_item_cate_name)
    TextView tvItemCateName;
    @BindView(R.id.tv_drag_tip)
    TextView tvDragTip;
    @BindView(R.id.gridview)
    DragGridView2 gridview;

    @BindView(R.id.expandableListView)
    CustomExpandableListView expandableListView;
    /**
     * Group list behind the all-titles expandable list: one group whose children are the allList
     * entries. It is static, so every instance of this activity shares it, and it is cleared
     * before each rebuild.
     */
    private static List<MenuEntity2> menuList = new ArrayList<>();

    @BindView(R.id.sv_index)
    DragForScrollView svIndex;
    @BindView(R.id.expandableListView_stable)
    CustomExpandableListView expandableListViewStable;

    /**
     * Selected fields in display order, backing the drag grid; static and shared across instances.
     * userTempList is pointed at this same list object, so whatever it holds at save time is what
     * getUploadBean uploads.
     */
    private static List<MenuEntity2> indexSelect = new ArrayList<>();
    /**
     * Fields the server reports as shown (displayVal 0 and freeze empty, 0 or 1), filled by
     * getTitles.
     */
    private List<MenuEntity2> userList = new ArrayList<>();

    private List<MenuEntity2> userTempList = new ArrayList<>();
    /**
     * Every field returned by getTitles, sorted by orderVal; each entry's select flag marks
     * whether it is currently chosen.
     */
    private List<MenuEntity2> allList = new ArrayList<>();
    /**
     * Fields with freeze 2; they are listed apart, count against maxTableField and are not in the
     * selected grid.
     */
    private List<MenuEntity2> stableList = new ArrayList<>();
    /**
     * Group list behind the fixed-titles list, static like menuList.
     */
    private static List<MenuEntity2> menuListStable = new ArrayList<>();

    private String fieldCode;
    private MenuMyAdapter2 adapterSelect;
    private MenuParentAdapter2 menuParentAdapter;
    private MenuParentAdapter2 menuParentAdapterStable;
    /**
     * Edit/done toolbar item whose title ("编辑" or "完成") is the edit-mode flag read by the click
     * handlers, so onCreateOptionsMenu must have set it before any of them or refresh run.
     */
    MenuItem menuItem;
    /**
     * Server limit on visible columns, kept as a string that may be empty; fixed fields count
     * against it.
     */
    private String maxTableField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_measure_data_field_order);
        ButterKnife.bind(this);
        initToolBar("标题排序");
        initIntent();

    }

    private void initIntent() {
        // With an empty fieldCode getTitles returns at once, so nothing loads and the adapters
        // stay null.
        fieldCode = getIntent().getStringExtra("fieldCode");
        getTitles();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.toolbar_reset_edit, menu);
        menuItem = menu.findItem(R.id.menu_edit);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {


                    case R.id.menu_edit:
                        // Before the data has loaded there is no edit mode to toggle.
                        if (adapterSelect == null) {
                            break;
                        }
                        // "编辑" means not editing: switching the title to "完成" puts both the grid
                        // and the full list into edit mode.
                        if (item.getTitle().equals("编辑")) {
                            item.setTitle("完成");
                            adapterSelect.setEdit();
                            if (menuParentAdapter != null) {
                                menuParentAdapter.setEdit();
                            }

                        }else {
                            item.setTitle("编辑");
                            adapterSelect.endEdit();
                            if (menuParentAdapter != null) {
                                menuParentAdapter.endEdit();
                            }

                            // 上传保存
                            save();
                        }

                        break;
                    case R.id.menu_reset:


                        // 确认后恢复默认的展示和排序
                        DialogUtils.showDialog(DataFieldOrderActivity.this,"一键还原","恢复默认展示和排序？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reset();

                            }
                        });
                        break;
                }

                // Returning false reports the click as not consumed.
                return false;
            }
        });
        return true;
    }

    /**
     * Builds the batch form with customType 2, apply 2, the fieldCode and the stored userid; an
     * empty or non-numeric userid makes Long.parseLong throw NumberFormatException.
     */
    private DynamicFieldBatchFormV2 getUploadBean() {

        DynamicFieldBatchFormV2 dynamicFieldBatchFormV2 = new DynamicFieldBatchFormV2();
        dynamicFieldBatchFormV2.setCustomType(2);
        dynamicFieldBatchFormV2.setApply(2);
        dynamicFieldBatchFormV2.setCode(fieldCode);
        dynamicFieldBatchFormV2.setUserId(Long.parseLong((String) SPUtils.get(this,"userid","")));

        List<DynamicFieldForm>list =new ArrayList<>();
        // 先对已选的排好序
        List<Integer>orderList=new ArrayList<>();
        for (MenuEntity2 menuEntity2:userTempList) {
            orderList.add(menuEntity2.getDynamicFieldVo().getOrderVal());
        }
        // The selected fields keep the set of orderVal numbers they already had but take them in
        // their current grid order: if the grid shows C, A, B holding 30, 10, 20, the sorted list
        // is 10, 20, 30, so C gets 10, A gets 20 and B gets 30.
        Collections.sort(orderList);
        for (int i = 0; i < userTempList.size(); i++) {
            MenuEntity2 menuEntity2 = userTempList.get(i);
            // The new orderVal is also written back into the entity, not only into the form.
            menuEntity2.getDynamicFieldVo().setOrderVal(orderList.get(i));
            DynamicFieldForm dynamicFieldForm=new DynamicFieldForm();
            dynamicFieldForm.setId(menuEntity2.getDynamicFieldVo().getId());
            dynamicFieldForm.setCompanyId(companyId);
            dynamicFieldForm.setTableId(menuEntity2.getDynamicFieldVo().getTableId());
            dynamicFieldForm.setFieldId(menuEntity2.getDynamicFieldVo().getFieldId());
            dynamicFieldForm.setOrderVal(menuEntity2.getDynamicFieldVo().getOrderVal());
            // displayVal 0 marks a field as shown.
            dynamicFieldForm.setDisplayVal(0);
            dynamicFieldForm.setApply(2);

            list.add(dynamicFieldForm);
        }

        // 再把未选的排在后面
        for (int i = 0; i < allList.size(); i++) {
            MenuEntity2 menuEntity2 = allList.get(i);
            // Only entries whose select flag is off are added here, each keeping its old orderVal;
            // fixed fields and fields with no freeze value leave displayVal unset.
            if (!menuEntity2.isSelect()){
                DynamicFieldForm dynamicFieldForm=new DynamicFieldForm();
                dynamicFieldForm.setId(menuEntity2.getDynamicFieldVo().getId());
                dynamicFieldForm.setCompanyId(companyId);
                dynamicFieldForm.setTableId(menuEntity2.getDynamicFieldVo().getTableId());
                dynamicFieldForm.setFieldId(menuEntity2.getDynamicFieldVo().getFieldId());
                dynamicFieldForm.setOrderVal(menuEntity2.getDynamicFieldVo().getOrderVal());
                // 非空且不是2时 将显示值设为1
                if (menuEntity2.getDynamicFieldVo().getFreeze()!= null&&menuEntity2.getDynamicFieldVo().getFreeze()!=2){
                    dynamicFieldForm.setDisplayVal(1);
                }

                dynamicFieldForm.setApply(2);
                list.add(dynamicFieldForm);
            }
        }
        dynamicFieldBatchFormV2.setCustomFormList(list);

        return dynamicFieldBatchFormV2;

    }

    /**
     * Posts the form as JSON with the token header. On code 0 it posts the two EventBus events and
     * closes the activity; otherwise it shows the server message and stays open.
     */
    private void save() {
        String s = JsonUtils.obj2JsonString(getUploadBean());
        Log.i("test", "save: "+s);
        OkHttpUtils.post(NewBaseUrl.dynamic_dynamicfield_restV2)
                .headers("token", token)
                .postJson(s)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "保存: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // getInteger returns an Integer, so unboxing it into int throws if the
                        // response carries no code.
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.success(getApplicationContext(),jsonObject.getString("msg"));
                            EventBus.getDefault().post(new EventBean("titleorder"));// 表示改变了标题排序
                            EventBus.getDefault().post(new EventBean(fieldCode));// 表示fieldCode标签下的专项改变了
                            finish();
                        }else {
                            ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Runs after the confirm dialog and asks the server to restore defaults for this fieldCode and
     * user. On success it posts the same two events as save, but reloads in place through refresh
     * instead of finishing.
     */
    private void reset() {
        String supusid = (String) SPUtils.get(this, "userid","");
        OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_resetCustomInfo)
                .headers("token",token)
                .params("code",fieldCode)
                .params("supportUserId",supusid)
                .params("supportApply","2")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "重置: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.success(getApplicationContext(),jsonObject.getString("msg"));
                            EventBus.getDefault().post(new EventBean("titleorder"));// 表示改变了标题排序
                            EventBus.getDefault().post(new EventBean(fieldCode));// 表示fieldCode标签下的专项改变了
                            refresh();
                        }else {
                            ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Empties every list, the static ones included, before getTitles refills them; getTitles
     * appends to allList and userList, so skipping this would show every field twice.
     */
    private void refresh() {
        menuList.clear();
        indexSelect.clear();
        menuListStable.clear();

        userList.clear();
        userTempList.clear();
        allList.clear();
        stableList.clear();

        // Puts the mode flag back to not editing for the reloaded screen.
        menuItem.setTitle("编辑");

        getTitles();


    }

    private void initView() {
        if (userList != null) {
            indexSelect.clear();
            indexSelect.addAll(userList);
            // This assigns the same list object as indexSelect, not a copy, so later changes to
            // indexSelect are what getUploadBean reads.
            userTempList = indexSelect;
        }


        adapterSelect = new MenuMyAdapter2(DataFieldOrderActivity.this, indexSelect, userList);

        gridview.setAdapter(adapterSelect);
        // Drag start and end positions are forwarded to the enclosing scroll view.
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
                // A tap calls initUrl only outside edit mode; in edit mode this handler does
                // nothing.
                if (adapterSelect.getEditStatue() == false) {
                    MenuEntity2 menuEntity = indexSelect.get(position);
                    initUrl(menuEntity);
                    return;
                }
            }
        });

        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press enters edit mode if needed, shows the drag tip and starts dragging
                // the pressed item, so dragging works without tapping the toolbar item first.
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
     * Fetches the fields for fieldCode and the stored userid, then builds the lists and views.
     * Results are appended to the lists, so a repeat call needs the clearing that refresh does.
     */
    private void getTitles() {
        if (com.obrodor.Util.StringUtils.isEmpty(fieldCode)) {
            return;
        }
        String supusid = (String) SPUtils.get(this, "userid","");
        GetRequest get = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", fieldCode)
                .params("supportUserId", supusid)
                .params("supportApply", "2");
        Log.i("test", "getTitles: " + get.getParams().toString());
        // token 在打印日志之后再加入，避免写进日志
        get.params("token", token);
        get.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Reads info.fieldVoList and parses it with nulls excluded, copying it into a
                    // mutable list so it can be sorted.
                    String fieldVoList = JsonUtils.getDataFromJson(s, "info.fieldVoList", null);
                    List<DynamicFieldVo> dynamicFieldVos = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(fieldVoList, DynamicFieldVo.class));
                    sortTitle(dynamicFieldVos);
                    for (DynamicFieldVo dynamicFieldVo : dynamicFieldVos
                    ) {
                        // A name containing both parentheses is broken before its first '(':
                        // "Length(mm)" becomes "Length\n(mm)". The split limit of 2 keeps any
                        // later '(' in the second part.
                        if (dynamicFieldVo.getName().contains("(") && dynamicFieldVo.getName().contains(")")) {
                            String[] split = dynamicFieldVo.getName().split("[(]", 2);
                            dynamicFieldVo.setName(split[0] + "\n" + "(" + split[1]);
                        }
                        MenuEntity2 menuEntity2 = new MenuEntity2();
                        // Every entry is marked selected here and unmarked after the split below;
                        // initAll sets the real flags.
                        menuEntity2.setSelect(true);
                        menuEntity2.setDynamicFieldVo(dynamicFieldVo);
                        allList.add(menuEntity2);
                    }
                    for (int i = 0; i < allList.size(); i++) {
                        MenuEntity2 menuEntity2 = allList.get(i);
                        // 根据是否固定区分我已选和 固定
                        if (menuEntity2.getDynamicFieldVo().getDisplayVal() == 0&& (com.obrodor.Util.StringUtils.isEmpty(menuEntity2.getDynamicFieldVo().getFreeze()) ||menuEntity2.getDynamicFieldVo().getFreeze()==0 || menuEntity2.getDynamicFieldVo().getFreeze()==1 )) { // 0 展示
                            userList.add(menuEntity2);
                        } else{
                            if (com.obrodor.Util.StringUtils.isNotEmpty(menuEntity2.getDynamicFieldVo().getFreeze())&&menuEntity2.getDynamicFieldVo().getFreeze()==2){ // 2 专有的固定
                                stableList.add(menuEntity2);
                            }
                        }
                    }


                    for (MenuEntity2 menuEntity : allList
                    ) {
                        menuEntity.setSelect(false);
                    }
                    maxTableField = JsonUtils.getDataFromJson(s, "info.maxTableField");
                    if (com.obrodor.Util.StringUtils.isEmpty(maxTableField)){
                        tvDragTip.setText("（按住拖动调整排序）");
                    }else {
                        // Fixed fields count against the limit, so the tip shows the slots left: a
                        // limit of 8 with 2 fixed fields reads 最多显示6个. A non-numeric limit makes
                        // parseInt throw.
                        tvDragTip.setText("（按住拖动调整排序,最多显示"+(Integer.parseInt(com.obrodor.Util.StringUtils.null2Zero(maxTableField))-stableList.size())+"个）");

                    }

                    // initView must run before initData, because initAll marks selections by
                    // comparing names with indexSelect, which initView fills.
                    initView();
                    initData();
                }else {
                    ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                }
            }
        });

    }

    /**
     * Sorts ascending by orderVal. Collections.sort is stable, so equal values keep the server's
     * order; a null orderVal throws.
     */
    private void sortTitle(List<DynamicFieldVo> dynamicFieldVos) {
        Collections.sort(dynamicFieldVos, new Comparator<DynamicFieldVo>() {
            @Override
            public int compare(DynamicFieldVo o1, DynamicFieldVo o2) {
                return o1.getOrderVal().compareTo(o2.getOrderVal());
            }
        });
    }

    private void initData() {
        initStable(stableList);
        initAll(allList);
    }

    /**
     * Shows the fixed fields as one expanded group titled 固定标题 with id 1 and a copy of the list as
     * its children; the view is hidden when there are none.
     */
    private void initStable(List<MenuEntity2> stableList) {
        expandableListViewStable.setGroupIndicator(null);
        menuListStable.clear();
        MenuEntity2 groupItem1 = new MenuEntity2(); // 父项
        groupItem1.setDynamicFieldVo(new DynamicFieldVo());
        groupItem1.getDynamicFieldVo().setName("固定标题");
        groupItem1.getDynamicFieldVo().setId(1L);
        List<MenuEntity2> child1 = new ArrayList<>();
        child1.addAll(stableList);

        groupItem1.setChilds(child1);
        menuListStable.add(groupItem1);
        menuParentAdapterStable = new MenuParentAdapter2(DataFieldOrderActivity.this, menuListStable);
        expandableListViewStable.setAdapter(menuParentAdapterStable);
        // 默认展开
        for (int i = 0; i < menuParentAdapterStable.getGroupCount(); i++) {
            expandableListViewStable.expandGroup(i);
        }

        if (stableList==null || stableList.size()==0){
            expandableListViewStable.setVisibility(View.GONE);

        }else {
            expandableListViewStable.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows every field as one expanded group titled 所有标题. The children are the same objects as in
     * allList, so select flags set here are the ones getUploadBean reads.
     */
    private void initAll(List<MenuEntity2> allList) {
        expandableListView.setGroupIndicator(null);
        menuList.clear();
        MenuEntity2 groupItem1 = new MenuEntity2(); // 父项
        groupItem1.setDynamicFieldVo(new DynamicFieldVo());
        groupItem1.getDynamicFieldVo().setName("所有标题");
        groupItem1.getDynamicFieldVo().setId(1L);
        List<MenuEntity2> child1 = new ArrayList<>();
        child1.addAll(allList);
        // Selection is matched by name: an entry whose name equals any selected name is flagged,
        // so two fields sharing a name are flagged together.
        for (int i = 0; i < child1.size(); i++) {
            for (int j = 0; j < indexSelect.size(); j++) {
                if (child1.get(i).getDynamicFieldVo().getName().equals(indexSelect.get(j).getDynamicFieldVo().getName())) {
                    child1.get(i).setSelect(true);
                }
            }
        }
        groupItem1.setChilds(child1);
        menuList.add(groupItem1);


        menuParentAdapter = new MenuParentAdapter2(DataFieldOrderActivity.this, menuList);
        expandableListView.setAdapter(menuParentAdapter);
        // 设置禁止收缩,且默认展开
        for (int i = 0; i < menuParentAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                MenuEntity2 menu = menuList.get(groupPosition);

                // 返回true，不响应展开列表的点击事件
                return true;
            }
        });


        //每条的点击事件
        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap reaches initUrl only outside edit mode.
                if (menuItem.getTitle().equals("编辑")) {
                    MenuEntity2 menuEntity2 = menuList.get(position);
                    initUrl(menuEntity2);

                    return;
                }
            }


        });

        //每条的长按点击事件
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press here enters edit mode on the grid and this list, but unlike the
                // grid it does not start a drag.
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
     * Outside edit mode it shows the field name as a toast; in edit mode it does nothing.
     */
    public void initUrl(MenuEntity2 menuEntity) {
        if (menuItem.getTitle().equals("编辑")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String title = menuEntity.getDynamicFieldVo().getName();
            Long id = menuEntity.getDynamicFieldVo().getId();
            Toast.makeText(DataFieldOrderActivity.this, title, Toast.LENGTH_SHORT).show();
        }


    }

    //    点删除
    public void DelMeun(MenuEntity2 menuEntity11, int position) {
        //更新menuList 集合
        for (int i = 0; i < menuList.size(); i++) {
            // Clears the select flag on every all-titles entry with the removed field's name, then
            // redraws both lists.
            for (int j = 0; j < menuList.get(i).getChilds().size(); j++) {
                if (menuList.get(i).getChilds().get(j).getDynamicFieldVo().getName().equals(menuEntity11.getDynamicFieldVo().getName())) {
                    menuList.get(i).getChilds().get(j).setSelect(false);

                }

            }
        }
        if (menuParentAdapter != null) {
            menuParentAdapter.notifyDataSetChanged();
        }
        adapterSelect.notifyDataSetChanged();


    }

    public void AddMenu(MenuEntity2 menuEntity) {
        // Refuses the add once fixed plus selected fields reach maxTableField: with a limit of 8,
        // 2 fixed and 6 selected, 8 >= 8 blocks it and the toast says 6. With no limit there is no
        // cap.
        if (com.obrodor.Util.StringUtils.isNotEmpty(maxTableField) && (stableList.size()+userTempList.size() >= Integer.parseInt(maxTableField))){
            ToastUtil.makeText(this,"最多可选"+(Integer.parseInt(com.obrodor.Util.StringUtils.null2Zero(maxTableField))-stableList.size())+"个");
            return;
        }
        // The field is added to indexSelect, which userTempList also refers to, then flagged by
        // name in the full list.
        indexSelect.add(menuEntity);
        userTempList = indexSelect;
        //更新menuList 集合
        for (int i = 0; i < menuList.size(); i++) {
            for (int j = 0; j < menuList.get(i).getChilds().size(); j++) {
                if (menuList.get(i).getChilds().get(j).getDynamicFieldVo().getName().equals(menuEntity.getDynamicFieldVo().getName())) {
                    menuList.get(i).getChilds().get(j).setSelect(true);
                }

            }
        }
        // Re-sorting by the stored orderVal places the new field at its old position, not at the
        // end of the grid.
        sortMyTitle(userTempList);
        menuParentAdapter.notifyDataSetChanged();
        adapterSelect.notifyDataSetChanged();

    }

    private void sortMyTitle(List<MenuEntity2> userTempList) {
        Collections.sort(userTempList, new Comparator<MenuEntity2>() {
            @Override
            public int compare(MenuEntity2 o1, MenuEntity2 o2) {
                return o1.getDynamicFieldVo().getOrderVal().compareTo(o2.getDynamicFieldVo().getOrderVal());
            }
        });
    }
}
