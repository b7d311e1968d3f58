/*
 * Shows storage locations as a tree loaded from the server and lets the user search, filter, open,
 * add and delete them. get() builds one request from the search box text plus every filter entry
 * in dialogList, and on success replaces the children of root, which treeView draws into fl. It
 * runs on every resume, on each change to the search text, after the filter dialog returns, and
 * after a multi-delete completes. The select-all box, the tree's selection and the delete button
 * share treeView's selected nodes.
 */
package com.obrodor.ui.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BaseTreeNode;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.treeview.TreeNode;
import com.obrodor.widget.treeview.TreeView;
import com.obrodor.widget.treeview.holder.MyNodeViewFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class LocationActivity extends ToolBarActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.fl)
    FrameLayout fl;


    /**
     * Root of the drawn tree; get() swaps its children on each successful load, and treeView was
     * built over this same instance, so it must not be replaced.
     */
    private TreeNode root;
    private TreeView treeView;

    /**
     * Null until the first tap on the filter text, when initSearchDialog creates it; later taps
     * reuse it.
     */
    private SearchDialogManager searchDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume covers the first display after onCreate and the return from
        // the add and detail screens.
        super.onResume();
        get();
    }

    private void initView() {
        // Must be set before initToolBar, since its name is the toolbar title and get() also logs
        // with it.
        baseEnum = BaseEnum.LOCATION;
        initToolBar(baseEnum.name);
        btnMuti.setText("删除");
        root = TreeNode.root();
        etSearch.setHint("库位名称/库位编号");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, including clearing the box, sends a new request right away; fast typing
            // sends one request per change.
            @Override
            public void afterTextChanged(Editable s) {
                get();
            }
        });
        treeView = new TreeView(root, this, new MyNodeViewFactory(), new DefaultAcitonCallback() {
            @Override
            public void run(TreeNode treeNode) {
                // The node with id "0" opens nothing; every other node passes its id to
                // LocationInfActivity.
                if (!treeNode.getId().equals("0")) {
                    Bundle b = new Bundle();
                    b.putString("id", treeNode.getId());
                    IntentUtils.startActivity(LocationActivity.this, LocationInfActivity.class, b);
                }
            }
        });
        View view = treeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fl.addView(view);
        // Checking selects every node and unchecking deselects every node; the listener fires only
        // on a real state change, so get() setting the box to false also clears any selection.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    treeView.selectAll();
                } else {
                    treeView.deselectAll();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add, menu);
        MenuItem item = menu.findItem(R.id.menu_add);
        // The add item is hidden unless PermissonUtils.contains accepts
        // BaseEnum.LOCATION.has(PermEnum.ADD).
        if (!PermissonUtils.contains(this, BaseEnum.LOCATION.has(PermEnum.ADD)))
            item.setVisible(false);
        // The add screen gets departmentId under the key "id".
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", departmentId);
                        IntentUtils.startActivity(LocationActivity.this, LocationAddActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Fetches the tree filtered by the search text, sent as key, plus each dialogList filter under
     * its submit name with its current result; for example, choosing type option "3" sends
     * key=<text> and type=3 along with the code and name filters.
     */
    public void get() {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.goods_storagelocationinfo_tree)
                .headers("token", token)
                .params("key", etSearch.getText().toString());
        for (DialogBean b : dialogList) {
            getRequest.params(b.getSubmitName(), b.getResult());
        }
        getRequest
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", baseEnum.name + ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // lagout sees every code before the switch, so it runs on success as well
                        // as on errors.
                        ViewUtil.lagout(code, getApplicationContext());

                        switch (code) {
                            case 0:
                                // Unchecking before the nodes are replaced keeps the select-all
                                // box from staying checked over a fresh tree.
                                cbMuti.setChecked(false);
                                List<BaseTreeNode> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("tree"), BaseTreeNode.class));
                                root.reFreshChildren(list);
                                // Expanding before the refresh makes the redrawn view show every
                                // level open.
                                treeView.expandAll();
                                treeView.refreshTreeView();
                                break;
                            default:
                                ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Builds the filter dialog once; the three filter entries go into the shared dialogList only
     * inside the null check, so reopening the dialog doesn't add them again. The type filter
     * offers three options coded "1", "3" and "4".
     */
    private void initSearchDialog() {

        List<ItemListBean> list3 = new ArrayList<>();
        list3.add(new ItemListBean("产成品库", "1"));
        list3.add(new ItemListBean("原料库", "3"));
        list3.add(new ItemListBean("备件库", "4"));

        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    get();
                    // The reload takes its filters from dialogList, the same list handed to the
                    // manager.
                    searchDialogManager.dismissDialog();
                }
            });
            dialogList.add(new DialogBean("locationCode", "库位编码", 0));
            dialogList.add(new DialogBean("name", "库位名称", 0));
            dialogList.add(new DialogBean("type", "库位类型", 3, list3));
        }
    }

    @OnClick({R.id.tv_select, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                initSearchDialog();
                searchDialogManager.showDialog();
                break;
            case R.id.btn_muti:
                // Deleting needs at least one selected node; with none, an error toast appears and
                // no dialog opens.
                if (treeView.getSelectedNodes().size() == 0) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                // The confirm dialog gets the delete URL and the ids gathered from the selected
                // nodes; its callback reloads the tree once the delete finishes.
                DialogUtils.mutiCheckDialog(this, baseEnum.name, "删除", NewBaseUrl.goods_storagelocationinfo_delete, ViewUtil.getMutiId(treeView.getSelectedNodes()), new ActionCallback() {
                    @Override
                    public void run() {
                        get();
                    }
                });
                break;
        }
    }
}
