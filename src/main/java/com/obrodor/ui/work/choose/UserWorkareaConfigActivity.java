/*
 * Lets a user pick which departments another user may work in, shown as a checkable department
 * tree. onCreate builds the tree first, then calls getDep. getDep loads the user's current
 * department ids into selectedIds and only then calls get, so the first tree load can restore
 * those checks. Each tree click rewrites selectedIds from the selection state of every node the
 * tree reports, and each edit of the search box refetches the tree filtered by its text. Pressing
 * btn_ok runs add, which posts the joined ids and closes the screen when the server accepts them.
 */
package com.obrodor.ui.work.choose;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BaseTreeNode;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.treeview.TreeNode;
import com.obrodor.widget.treeview.TreeView;
import com.obrodor.widget.treeview.holder.MyNodeViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述: 工作区域配置
 */
public class UserWorkareaConfigActivity extends ToolBarActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    private TreeView treeView;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Ids currently chosen, shared by four paths: getDep seeds it, get restores tree checks from
     * it, the tree click handler rewrites it and add sends it. Clicks leave alone any ids whose
     * nodes are absent from a filtered tree, so those choices survive a search.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Root whose children are replaced on every successful get.
     */
    private TreeNode root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_workarea_config);
        ButterKnife.bind(this);
        initToolBar("工作区域");
        initView();
        // getDep must follow initView, because its response calls get, which reads etSearch and
        // refreshes root and treeView.
        getDep();
    }

    private void initView() {
        // userId and companyId come from the launching intent and are read later by getDep, get
        // and add.
        userId = getIntent().getStringExtra("userId");
        companyId = getIntent().getStringExtra("companyId");
        baseEnum = BaseEnum.USER;
        etSearch.setHint("请输入部门关键字");

        // 创建根节点，通过工厂类初始化树
        root = TreeNode.root();
        treeView = new TreeView(root, this, new MyNodeViewFactory(),new DefaultAcitonCallback() {
            @Override
            public void run(TreeNode node) {

            }
        }) {
            //选择状态变更后在此处理
            @Override
            public void click() {
                super.click();
                //遍历全部节点，同步选中列表
                int selectedCount = 0;
                int unselectedCount = 0;
                // Each node adds to exactly one counter and is either inserted into or removed
                // from selectedIds, so after the loop the list agrees with the tree for every
                // listed node. The counts are only logged.
                for (TreeNode node : UserWorkareaConfigActivity.this.treeView.getAllNodes()) {
                    if (node.isSelected()) {
                        selectedCount = selectedCount + 1;
                        UserWorkareaConfigActivity.this.insertOne(node.getId());
                    }else {
                        unselectedCount = unselectedCount + 1;
                        UserWorkareaConfigActivity.this.removeOne(node.getId());
                    }
                }
                Log.i("test","当前列表区域: " + selectedCount + "," + unselectedCount);
                //这里没有过滤掉叶子节点
                Log.i("test","当前选中的工作区域: " + JsonUtils.obj2JsonString(UserWorkareaConfigActivity.this.selectedIds));
            }
        };

        View view = treeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fl.addView(view);
        //搜索
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every text change sends a new tree request with the whole text as key. A response
            // rebuilds the tree only if its key still matches the current search text.
            @Override
            public void afterTextChanged(Editable s) {
                get();
            }
        });
    }

    private void getDep() {
        String t = (String) SPUtils.get(this, "token", "");

        // The user id is sent with a "user_" prefix, so userId "42" becomes "user_42". The token
        // here is read from preferences, while get and add use the token field.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.workArea_userworkarea_list)
                .headers("token", t)
                .params("userId", "user_" + userId);

        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test","人员工作区域: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, UserWorkareaConfigActivity.this);
                if (code == 0) {
                    // entity.departmentIds is a comma-joined string: "3,7,12" splits into three
                    // ids, which are appended without de-duplication. An empty string still yields
                    // one empty id.
                    String s1 = JsonUtils.getDataFromJson(s, "entity.departmentIds");
                    String[] split = s1.split(",");

                    if (split != null && split.length > 0) {
                        for (String s2 : split) {
                            selectedIds.add(s2);
                        }
                    }

                    Log.i("test","当前选中的工作区域: " + JsonUtils.obj2JsonString(selectedIds));
                    //获取部门树
                    get();
                } else {
                    ToastUtil.error(UserWorkareaConfigActivity.this, jsonObject.getString("msg"));
               }
            }
        });
    }

    /**
     * 获取列表
     */
    private void get() {
        // Captured before the request so the response can compare it with the search box text at
        // the time it arrives.
        final String key = etSearch.getText().toString();
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.department_tree_list)
                .headers("token", token)
                .params("companyId", companyId)
                .params("key", key);

        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test",baseEnum.name + ": " + s);
                if (!key.equals(etSearch.getText().toString())) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    String tree = jsonObject.getString("tree");
                    // The tree JSON is parsed into BaseTreeNode objects and copied into the list
                    // that replaces root's children.
                    ArrayList treeNodeList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(tree, BaseTreeNode.class));
                    //赋值
                    root.reFreshChildren(treeNodeList);
                    //展开全部
                    treeView.expandAll();

                    //恢复已选中的节点
                    for (TreeNode node : treeView.getAllNodes()) {
                        // Compares every node against every stored id. With selectedIds ["3","7"]
                        // and nodes 1, 3 and 5, only node 3 is marked; "7" stays in the list for
                        // later loads.
                        for (String s1 : selectedIds) {
                            if (node.getId().equals(s1)) {
                                node.setSelected(true);
                            }
                        }
                    }
                    // Called once, after every restored check is set, so the view shows them.
                    treeView.refreshTreeView();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Appends id only if no equal entry exists, scanning the whole list. This keeps click-driven
     * additions free of duplicates, while getDep adds without this check.
     */
    private void insertOne(String id) {
        boolean isExist = false;
        for (String i : selectedIds) {
            if (id.equals(i)) {
                isExist = true;
            }
        }
        if (!isExist) {
            selectedIds.add(id);
        }
    }

    /**
     * Removes every occurrence of id, not just the first. For ["a","b","b"] and "b", it removes
     * index 1, steps back, then removes the shifted "b", leaving ["a"].
     */
    private void removeOne(String id) {
        for (int x = 0; x < selectedIds.size(); x++) {
            if (id.equals(selectedIds.get(x))) {
                selectedIds.remove(x);
                //删除后后面的元素前移，下标回退一位
                x--;
            }
        }
    }

    /**
     * Builds the save request from selectedIds and posts it. The fast-click guard drops a repeat
     * press so the save is not sent twice.
     */
    private void add() {
        //快速点击
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }

        String ids = "";
        // Joins ids with commas and skips "0": ["0","12","15"] gives "12,15". A list that is empty
        // or holds only "0" sends an empty string.
        for (String seletedId : selectedIds) {
            //忽略 id 为 "0" 的节点
            if (seletedId.equals("0")) {
                continue;
            }
            if (StringUtils.isEmpty(ids)) {
                ids = seletedId;
            } else {
                ids += ("," + seletedId);
            }
        }

        // The body is a JSON object. userIdsVo holds the plain userId, without the "user_" prefix
        // getDep uses, and departmentIdsVo holds the joined ids.
        Map<String, String> map = new HashMap<>();
        map.put("userIdsVo", userId);
        map.put("departmentIdsVo", ids);
        String searchJson = JsonUtils.obj2JsonString(map);
        Log.i("test","add: " + searchJson);
        OkHttpUtils.post(NewBaseUrl.workArea_userworkarea_save)
                .headers("token", token)
                .headers("Content-Type","application/json")
                .postJson(searchJson)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test","保存: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code,getApplicationContext());
                        if (code == 0) {
                            ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                            // The activity closes only when the server answers code 0. On any
                            // other code it stays open and shows the error message.
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
            });
    }

    /**
     * Bound to btn_ok through a debouncing listener, which adds to the fast-click check in add.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }
}
