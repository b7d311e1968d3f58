/*
 * Lets the current user tick belt lines in a company tree and saves the ticked set to the server.
 * onCreate builds an empty TreeView inside fl and then chains two GET requests. getUserBeltlines
 * stores the user's configured ids in list and calls get() only on success; get() loads the tree
 * and ticks the matching nodes. The finish menu item calls add(), which gathers the selected ids,
 * asks for confirmation when there are none, and posts them in addReal. A successful save posts an
 * "inspect_config" EventBean and closes the screen, and any nonzero code shows the server's msg.
 */
package com.obrodor.ui.work.beltplan;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BaseTreeNode;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.treeview.TreeNode;
import com.obrodor.widget.treeview.TreeView;
import com.obrodor.widget.treeview.holder.MyNodeViewFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 产线配置: the belt lines the user reports on (报工选择产线) and inspects. Loads the user's lines,
 * then the belt line tree with those ticked, and saves the ticked set as a full replacement.
 */
public class BeltPlanBeltConfigActivity extends ToolBarActivity {
    /**
     * Root of the displayed tree; get() hands each successfully loaded node list to its
     * reFreshChildren.
     */
    private TreeNode root;
    private TreeView treeView;
    /**
     * Ids of the lines the user already has. get() reads this list to decide which nodes to tick,
     * so it must be filled before the tree arrives, and calling get() only from getUserBeltlines'
     * success branch ensures that.
     */
    List<String> list = new ArrayList<>();

    @BindView(R.id.fl)
    FrameLayout fl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belt_plan_belt_config);
        ButterKnife.bind(this);
        initToolBar("产线配置");
        // initView must run before getUserBeltlines, because the response handlers use root and
        // treeView, which initView creates.
        initView();
        getUserBeltlines();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only the finish item triggers a save; any other item id does nothing here.
                if (menuItem.getItemId() == R.id.menu_finish)
                    add();
                return false;
            }
        });
        return true;
    }

    private void initView() {
        baseEnum = BaseEnum.BELTREPORT;
        root = TreeNode.root();
        // The node action callback is empty: this screen reads the selection only once, in add(),
        // and does nothing on a node action.
        treeView = new TreeView(root, this, new MyNodeViewFactory(), new DefaultAcitonCallback() {
            @Override
            public void run(TreeNode node) {
            }
        });
        View view = treeView.getView();
        // MATCH_PARENT in both directions makes the tree view fill fl.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fl.addView(view);
    }

    //-------------------获取用户已配置的产线------------------------------------------------------------------
    public void getUserBeltlines() {
        OkHttpUtils.get(NewBaseUrl.beltlineplan_commonconfiguser_userConfig)
                .headers("token", token)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "产线配置: " + s);
                        JSONObject jo = JSON.parseObject(s);
                        int code = jo.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // On a nonzero code get() is never called, so the tree stays empty and
                        // nothing can be ticked; the user sees only the error toast.
                        if (code == 0) {
                            // The parsed ids replace list entirely, so ids from an earlier load
                            // cannot leak into the ticking in get().
                            list = new ArrayList<>(JSON.parseArray(jo.getString("list"), String.class));
                            get();
                        } else {
                            ToastUtil.error(getApplicationContext(), jo.getString("msg"));
                        }
                    }
                });
    }

    //---------------------------获取产线树并勾选已配置的产线--------------------------------------------------------------
    public void get() {
        OkHttpUtils.get(NewBaseUrl.beltline_tree)
                .headers("token", token)
                .params("companyId", mCompanyId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "产线树: " + s);
                        JSONObject jo = JSON.parseObject(s);
                        int code = jo.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            List<BaseTreeNode> nodes = new ArrayList<>(JSON.parseArray(jo.getString("tree"), BaseTreeNode.class));
                            root.reFreshChildren(nodes);
                            // The tree is expanded before the walk. Each node from getAllNodes
                            // whose id appears in list is marked selected, and refreshTreeView
                            // then redraws. For example, list ["3","7"] with nodes 1 to 9 ticks
                            // nodes 3 and 7 and leaves the rest unticked.
                            treeView.expandAll();
                            for (TreeNode treeNode : treeView.getAllNodes()) {
                                if (list.contains(treeNode.getId()))
                                    treeNode.setSelected(true);
                            }
                            treeView.refreshTreeView();
                        } else {
                            ToastUtil.error(getApplicationContext(), jo.getString("msg"));
                        }
                    }
                });
    }

    public void add() {
        // When TimeUtil.isFastDoubleClick reports true, the tap is ignored, so a rapid second tap
        // on finish does not build and send a second request.
        if (TimeUtil.isFastDoubleClick())
            return;
        List<String> beltlineIds = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        // The body always names exactly one user, the current userId, so the reset applies only to
        // that user.
        userIds.add(userId);
        for (TreeNode treeNode : treeView.getSelectedNodes())
            beltlineIds.add(treeNode.getId());
        Map<String, Object> map = new HashMap<>();
        map.put("beltlineIds", beltlineIds);
        map.put("userIds", userIds);
        // With nothing ticked, saving would leave the user with no lines, so addReal runs only
        // from the dialog's listener; with one or more ticks it runs at once.
        if (beltlineIds.size() == 0) {
            DialogUtils.showEasyDialog(mActivity, "提示", "尚未为用户指定产线，确定保存用户将不关联任何产线。",
                    (dialog, which) -> addReal(map));
        } else {
            addReal(map);
        }
    }

    private void addReal(Map<String, Object> map) {
        OkHttpUtils.post(NewBaseUrl.beltlineplan_commonconfiguser_reset)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(JsonUtils.obj2JsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "保存: " + s);
                        JSONObject jo = JSON.parseObject(s);
                        int code = jo.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.success(getApplicationContext(), jo.getString("msg"));
                            // The event is posted before finish() so subscribers that are still
                            // alive can refresh. On error the activity stays open with the ticks
                            // in place, so the user can retry.
                            EventBus.getDefault().post(new EventBean("inspect_config"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jo.getString("msg"));
                        }
                    }
                });
    }
}
