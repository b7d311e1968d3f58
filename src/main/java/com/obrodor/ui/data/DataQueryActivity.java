/*
 * Lets the user pick a date and one or more departments from a tree, then hands them back to the
 * calling screen as an activity result. onCreate binds the views, builds an empty tree inside the
 * frame layout, reads the starting date and comma-separated department ids from the launching
 * intent, and requests the department tree. When the tree arrives, nodes whose ids match the
 * incoming ids are pre-selected. The confirm button collects the selected nodes and returns them,
 * with the chosen date, through the same intent.
 */
package com.obrodor.ui.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BaseTreeNode;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.treeview.TreeNode;
import com.obrodor.widget.treeview.TreeView;
import com.obrodor.widget.treeview.holder.MyNodeViewFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class DataQueryActivity extends ToolBarActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Starting department ids, filled from the intent. They are only used to pre-select tree nodes
     * once the tree loads.
     */
    List<String> list =new ArrayList<>();
    /**
     * date follows the picker, while departmentIds holds the raw comma-separated extra.
     */
    String departmentIds,date;
    private TreeNode root;
    private TreeView treeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_query);
        ButterKnife.bind(this);
        initToolBar("查询条件");
        // initView must run before get so that root and treeView exist when the response is
        // applied. initIntent also runs before the request goes out, so list already holds the ids
        // to select.
        initView();
        initIntent();
        get();

    }

    private void initIntent() {
        date=getIntent().getStringExtra("date");
        departmentIds=getIntent().getStringExtra("departmentIds");
        tvTime.setText(date);
        // Example: "3,7" becomes ["3", "7"]. Ids are compared as exact strings, so a space after a
        // comma would stop that id from matching.
        list=Arrays.asList(departmentIds.split(","));
    }

    private void initView() {
        // baseEnum is inherited and is only used here to label the logged response.
        baseEnum=BaseEnum.TALLY;
        root = TreeNode.root();
        // The node callback and the click override are empty, so selection state lives only in the
        // tree nodes and is read back when confirming.
        treeView = new TreeView(root, DataQueryActivity.this, new MyNodeViewFactory(), new DefaultAcitonCallback() {
            @Override
            public void run(TreeNode node) {

            }
        }) {
            @Override
            public void click() {
                super.click();

            }
        };

        View view = treeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fl.addView(view);

    }
    public void get() {

        // token, userId, mCompanyId and dialogList are inherited from the base activity. Each
        // entry in dialogList adds one more query parameter under its submit name.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.department_tree_list_workarea)
                .headers("token", token)
                .params("userId", userId)
                .params("companyId", mCompanyId)
                ;
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                Log.i("test", baseEnum.name + ": " + s);

                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext() );
                if (code == 0) {
                    // The tree array is parsed into BaseTreeNode objects, which replace the root's
                    // current children.
                    List<BaseTreeNode> baseTreeNodes = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("tree"),
                            BaseTreeNode.class));
                    root.reFreshChildren(baseTreeNodes);
                    treeView.expandAll();
                    List<TreeNode> list1=treeView.getAllNodes();
                    // Every node is compared against every incoming id, and a node is marked
                    // selected on an exact match. With ids ["3", "7"], only nodes with id 3 or 7
                    // end up ticked.
                    for (TreeNode treeNode : list1) {
                        for (String ss:list){
                            if (treeNode.getId().equals(ss)){
                                treeNode.setSelected(true);
                            }

                        }
                    }
                    // Redraws once after all selections so the pre-selected checks show.
                    treeView.refreshTreeView();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    @OnClick({R.id.tv_time, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The picker is opened from the current date value and formats its result as
                // yyyy-MM-dd.
                PickerUtils.selectDateTime(this, date, null, TimeUtil.getNowYearMonthDay(), "yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String result) {
                        tvTime.setText(result);
                        // Both the label and date are updated. The confirm branch reads the label
                        // text, not this field.
                        date=result;
                    }
                });
                break;
            case R.id.btn_ok:


                List<String> departmentIds = new ArrayList<>();
                List<String> departmentNames = new ArrayList<>();
                // Stops here when nothing is ticked at all.
                if (treeView.getSelectedNodes().size() == 0) {
                    ToastUtil.error(getApplicationContext(), "至少选择一个部门");
                    return;
                }
                List<TreeNode> treeNodes=treeView.getSelectedNodes();
                for (TreeNode node:treeNodes){
                    // Node id "0" is never returned. If it is the only selected node, the check
                    // after this loop shows the error instead.
                    if (!node.getId().equals("0")){
                        departmentIds.add(node.getId());
                        departmentNames.add(node.getValue().toString());
                    }

                }
                if (departmentIds.isEmpty()) {
                    ToastUtil.error(getApplicationContext(), "至少选择一个部门");
                    return;
                }
                // The result reuses the launching intent, so its extras are overwritten.
                // departmentIds changes from the comma-separated String to a list of ids under the
                // same key, and the names sit at matching indexes. The casts select the
                // Serializable overload of putExtra.
                Intent intent=getIntent();
                intent.putExtra("departmentIds", (Serializable) departmentIds);
                intent.putExtra("departmentNames", (Serializable) departmentNames);
                intent.putExtra("date", tvTime.getText().toString());
                setResult(Activity.RESULT_OK,intent);
                finish();

                break;
        }
    }


}
