/*
 * Shows the company's department tree, lets the user search and refresh it, and sends a tapped
 * department to whichever screen the incoming "msg" extra names. Several triggers call customer:
 * onResume, pull-down refresh, every search edit and a finished delete. customer GETs the tree and
 * rebuilds the shared root node in place, so the single TreeView built in initView only needs
 * redrawing. When the activity is opened with the same string as its toolbar title, nodes become
 * selectable and the submit button sends the selected ids for deletion.
 */
package com.obrodor.ui.work.choose;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BaseTreeNode;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.work.base.DepartmentAddActivity;
import com.obrodor.ui.work.base.DepartmentInfActivity;
import com.obrodor.ui.work.base.ShiftEmptyActivity;
import com.obrodor.ui.work.base.WorkCalendarActivity;
import com.obrodor.ui.work.device.CompleteEquipmentActivity;
import com.obrodor.ui.work.device.DeviceActivity;
import com.obrodor.ui.work.device.DeviceRepairActivity;
import com.obrodor.ui.work.device.PreMaintenanceActivity;
import com.obrodor.ui.work.device.TallyActivity;
import com.obrodor.ui.work.workplan.WorkshopDayPlanActivity;
import com.obrodor.ui.work.workplan.WorkshopMonthPlanActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.treeview.TreeNode;
import com.obrodor.widget.treeview.TreeView;
import com.obrodor.widget.treeview.holder.MyNodeViewFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DepartmentActivity extends ToolBarActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Shown by the tv_select click; that click does nothing while this is null.
     */
    Dialog dialog;
    /**
     * Next page number for pull-up loading. It starts at 2 because a reset load fetches page 1,
     * and pull-down sets it back to 2.
     */
    int page = 2;
    /**
     * Created once in initView. Each successful load refreshes this same view instead of building
     * a new one.
     */
    private TreeView treeView;
    /**
     * Hidden root whose children are the top-level departments; reFreshChildren swaps them on each
     * successful load.
     */
    private TreeNode root;

    /**
     * Views are bound before initIntent and initView run, because initView uses etSearch, fl and
     * the other bound fields and reads the msg that initIntent sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_list);
        ButterKnife.bind(this);
        initIntent();
        initView();

    }

    /**
     * Reloads the whole tree with an empty key on every resume. That includes the first resume
     * after onCreate and each return from a screen opened here, such as the add or detail
     * activity. Text already in the search box is not applied to this load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        customer(1, 1, "");

    }

    /**
     * The permission scope is always DEPARTMENT, whatever the extras hold. msg is null when there
     * are no extras, and it later picks both the selection mode and the tap destination.
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        baseEnum = BaseEnum.DEPARTMENT;
        msg = bundle != null ? bundle.getString("msg") : null;
        initToolBar("部门信息");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_add);
        // The add item stays visible only when the permissions include DEPARTMENT's ADD and
        // companyId equals mCompanyId; failing either check hides it.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD)) || !companyId.equals(mCompanyId)) {
            //判断是否用户需要当前权限
            menuItem.setVisible(false);
        }
        // Returning false leaves the click unconsumed after opening DepartmentAddActivity. The new
        // department appears once onResume reloads the tree.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_add) {
                    IntentUtils.startActivity(DepartmentActivity.this, DepartmentAddActivity.class);
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        etSearch.setHint("部门名称/编号");
        root = TreeNode.root();
        // The node with id "0" is ignored. Every other node's label and id are wrapped in an
        // ItemListBean and sent on according to the BaseEnum whose name matches msg.
        treeView = new TreeView(root, this, new MyNodeViewFactory(), new DefaultAcitonCallback() {
            @Override
            public void run(TreeNode treeNode) {
                if (!treeNode.getId().equals("0")) {
                    ItemListBean itemListBean = new ItemListBean(treeNode.getValue().toString(), treeNode.getId());
                    BaseEnum baseEnum = BaseEnum.getValueByName(msg);
                    Bundle bundle = new Bundle();
                    // Every branch passes the node id as "id", and DEPARTMENT passes only that.
                    // SHIFT adds the label as "dep_name" and the two workshop plans add it as
                    // "name". All branches except DEPARTMENT forward msg. A value not listed opens
                    // nothing.
                    switch (baseEnum) {
                        case DEPARTMENT:
                            bundle.putString("id", itemListBean.getID());
                            IntentUtils.startActivity(DepartmentActivity.this, DepartmentInfActivity.class, bundle);
                            break;
                        case SHIFT:
                            bundle.putString("id", itemListBean.getID());
                            bundle.putString("dep_name", itemListBean.getName());
                            bundle.putString("msg", msg);
                            IntentUtils.startActivity(DepartmentActivity.this, ShiftEmptyActivity.class, bundle);
                            break;
                        case WORKCALENDAR:
                            bundle.putString("id", itemListBean.getID());
                            bundle.putString("msg", msg);
                            IntentUtils.startActivity(DepartmentActivity.this, WorkCalendarActivity.class, bundle);
                            break;
                        case REMIND:
                            bundle.putString("id", itemListBean.getID());
                            bundle.putString("msg", msg);
                            IntentUtils.startActivity(DepartmentActivity.this, RemindActivity.class, bundle);
                            break;
                        case DEVICEINF:
                            bundle.putString("id", itemListBean.getID());
                            bundle.putString("msg", msg);
                            IntentUtils.startActivity(DepartmentActivity.this, DeviceActivity.class, bundle);
                            break;
                        case TALLY:
                            bundle.putString("id", itemListBean.getID());
                            bundle.putString("msg", msg);
                            IntentUtils.startActivity(DepartmentActivity.this, TallyActivity.class, bundle);
                            break;
                        case PRE:
                            bundle.putString("id", itemListBean.getID());
                            bundle.putString("msg", msg);
                            IntentUtils.startActivity(DepartmentActivity.this, PreMaintenanceActivity.class, bundle);
                            break;
                        case CHECK:
                            bundle.putString("id", itemListBean.getID());
                            bundle.putString("msg", msg);
                            IntentUtils.startActivity(DepartmentActivity.this, CompleteEquipmentActivity.class, bundle);
                            break;
                        case REPAIR:
                            bundle.putString("id", itemListBean.getID());
                            bundle.putString("msg", msg);
                            IntentUtils.startActivity(DepartmentActivity.this, DeviceRepairActivity.class, bundle);
                            break;
                        case WORKSHOPDAYPLAN:
                            bundle.putString("id", itemListBean.getID());
                            bundle.putString("name", itemListBean.getName());
                            bundle.putString("msg", msg);
                            IntentUtils.startActivity(DepartmentActivity.this, WorkshopDayPlanActivity.class, bundle);
                            break;
                        case WORKSHOPMONTHPLAN:
                            bundle.putString("id", itemListBean.getID());
                            bundle.putString("name",itemListBean.getName());
                            bundle.putString("msg", msg);
                            IntentUtils.startActivity(DepartmentActivity.this, WorkshopMonthPlanActivity.class, bundle);
                            break;
                        default:
                            break;
                    }

                }
            }
        });

        // Only the mode opened with the toolbar-title string makes items selectable and shows the
        // delete button; every other mode is tap-to-open only.
        if (msg.equals("部门信息")) {
            treeView.setItemSelectable(true);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            treeView.setItemSelectable(false);
            btnSubmit.setVisibility(View.GONE);
        }

        View view = treeView.getView();
        // Makes the tree fill the frame inside the pull-to-refresh scroll area.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fl.addView(view);
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 下拉加载
                page = 2;
                // Pull-down resets the page counter to 2 and reloads page 1 with the trimmed
                // search text.
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 上拉加载
                customer(page, 2, etSearch.getText().toString().trim());
                // page is advanced after the request is issued. With page at 2, the first pull-up
                // asks for page 2 with type 2 and leaves page at 3 for the next one.
                page++;
            }

        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit, including clearing the box, starts a page-1 load with the trimmed
                // text. Nothing waits for typing to stop, so fast typing sends one request per
                // change.
                customer(1, 1, editable.toString().trim());
            }
        });
    }

    /**
     * Fetches the department tree for the company id from the launching intent's "id" extra,
     * filtered by key and by dialogList. On success it replaces root's children.
     */
    public void customer(final Integer pageIndex, final Integer type, final String key) {
        GetRequest request = OkHttpUtils
                .get(NewBaseUrl.department_tree_list_workarea)
                .headers("token", token)
                .params("key", key)
                .params("companyId", getIntent().getStringExtra("id"));
        // Each DialogBean adds its submit name and current result as an extra query parameter, so
        // filter choices narrow the tree alongside the search key.
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", this + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                // Code 0 means success. Any other code shows the server's "msg" field as an error
                // toast and leaves the current tree as it was. ViewUtil.lagout receives the code
                // first, whatever its value.
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Parses the "tree" array into BaseTreeNode objects, skipping nulls. Then it
                    // replaces root's children, expands every node and redraws, so search results
                    // appear fully opened.
                    List<BaseTreeNode> listBeans = new ArrayList<BaseTreeNode>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("tree"), BaseTreeNode.class));
                    root.reFreshChildren(listBeans);
                    treeView.expandAll();//展开所有节点
                    treeView.refreshTreeView();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }

        });
    }

    @OnClick({R.id.tv_select, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.btn_submit:
                List<String> ids = new ArrayList<>();
                // Collects the ids of every node the tree reports as selected, which is possible
                // only in the selectable mode set in initView.
                for (TreeNode node : treeView.getSelectedNodes()) {
                    ids.add(node.getId());
                }
                // An empty selection shows the at-least-one error instead of contacting the
                // server.
                if (ids.size() == 0) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                } else {
                    // The ids are joined by ViewUtil.getMutiString and passed to
                    // BaseNetUtil.actionDialog for the department delete URL, along with the token
                    // and a label built from baseEnum's name. The callback reloads page 1 with the
                    // current, untrimmed search text.
                    BaseNetUtil.actionDialog(DepartmentActivity.this, NewBaseUrl.department_delete, ViewUtil.getMutiString(ids) + "", token, "删除" + baseEnum.name, () -> {
                            customer(1, 1, etSearch.getText().toString());
                    });
                }
                break;
        }
    }
}
