/*
 * Lets a user choose which devices are linked to them, using a checkable device tree. On creation
 * it binds the layout and places an empty tree view in the frame layout. It then requests the IDs
 * of the devices already linked to the user, and only when that succeeds does it request the
 * device tree. The tree is loaded under the root and every node whose id is "device_" followed by
 * a linked id is checked. The finish menu item collects the checked device ids and posts them,
 * with the user id, to the reset endpoint. On success it posts an "inspect_config" event and
 * closes.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.treeview.TreeNode;
import com.obrodor.widget.treeview.TreeView;
import com.obrodor.widget.treeview.holder.MyNodeViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TallyDeviceConfigActivity extends ToolBarActivity {
    /**
     * Root node of the tree view; get() replaces its children with the tree returned by the
     * server.
     */
    private TreeNode root;
    private TreeView treeView;
    /**
     * IDs of devices already linked to the user, as strings without the "device_" prefix.
     * getUserDevices fills it, and get() reads it to pre-check nodes. get() is only called from
     * the success branch of getUserDevices, so the list is set before the tree arrives.
     */
    List<String> list=new ArrayList<>();

    @BindView(R.id.fl)
    FrameLayout fl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tally_device_config);

        // Binding has to run before initView, which adds the tree view to fl; fl is still null
        // until this call.
        ButterKnife.bind(this);
        initToolBar("设备配置");
        initView();

        getUserDevices();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // The listener is set on the inherited toolbar rather than handled in
        // onOptionsItemSelected. Only the finish item triggers add().
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_finish)
                    add();
                return false;
            }
        });
        return true;
    }

    /**
     * Sets baseEnum, which both GET callbacks use as their log prefix. It then builds the tree
     * view over the shared root with an action callback that does nothing, so tapping a node adds
     * no behaviour beyond the tree view's own.
     */
    private void initView(){
        baseEnum=BaseEnum.TALLY;
        root = TreeNode.root();
        treeView=new TreeView(root,this,new MyNodeViewFactory(),new DefaultAcitonCallback() {
            @Override
            public void run(TreeNode node) {
            }
        });
        View view=treeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        fl.addView(view);

    }

    //-------------------获取用户已关联的设备------------------------------------------------------------------
    public void getUserDevices(){
        GetRequest getRequest= OkHttpUtils
                .get(NewBaseUrl.devicecheckuser_userDevices)
                .headers("token",token)
                .params("userId",userId);
        for(DialogBean dialogBean:dialogList)
            getRequest.params(dialogBean.getSubmitName(),dialogBean.getResult());
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {


                Log.i("test", baseEnum.name+": " + s);
                JSONObject jo= JSON.parseObject(s);
                int code=jo.getInteger("code");
                // Every response code is handed to ViewUtil.lagout before the success check,
                // whatever its value.
                ViewUtil.lagout(code,getApplicationContext());
                if(code==0){
                    // On code 0 the "list" array is parsed as strings, skipping nulls, and
                    // replaces the field. The tree request is only made on this path, so a failed
                    // lookup leaves the tree empty.
                    list=new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jo.getString("list"), String.class));

                    get();

                }else {
                    ToastUtil.error(getApplicationContext(),jo.getString("msg"));
                }
            }
        });
    }

    //---------------------------获取设备树并勾选已关联的设备--------------------------------------------------------------
    public void get(){

        GetRequest getRequest= OkHttpUtils
                .get(NewBaseUrl.device_tree)
                .headers("token",token)
                .params("userId",userId);
        for(DialogBean dialogBean:dialogList)
            getRequest.params(dialogBean.getSubmitName(),dialogBean.getResult());
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                Log.i("test", baseEnum.name+": " + s);
                JSONObject jo= JSON.parseObject(s);
                int code=jo.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if(code==0){
                    // The "tree" array is parsed into BaseTreeNode objects, and these replace the
                    // root's children.
                    List<BaseTreeNode> nodes=new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jo.getString("tree"), BaseTreeNode.class));
                    root.reFreshChildren(nodes);
                    treeView.expandAll();
                    // Each node id is compared against "device_" + key for every linked id. For
                    // example, a linked id "12" checks the node with id "device_12"; department or
                    // other nodes never match. The cost is nodes times linked ids.
                    for(TreeNode treeNode:treeView.getAllNodes()) {
                        for(String key:list) {
                            String deviceId="device_" + key;
                            if (treeNode.getId().equals(deviceId))
                                treeNode.setSelected(true);
                        }
                    }

                    // The tree is redrawn once, after all selections are set, so the checkmarks
                    // show.
                    treeView.refreshTreeView();
                }else {
                    ToastUtil.error(getApplicationContext(),jo.getString("msg"));
                }
            }
        });

    }

    public void add() {
        // Repeated fast taps on the finish item are ignored, so the reset is not posted twice.
        if (TimeUtil.isFastDoubleClick())
            return;

        List<String> deviceIds=new ArrayList<>();
        List<String> userIds=new ArrayList<>();

        // The request always carries exactly one user, the current userId.
        userIds.add(userId);

        // Only selected nodes whose id contains "device" are kept, and the "device_" prefix is
        // stripped, so "device_12" becomes "12".
        for(TreeNode treeNode:treeView.getSelectedNodes())
            if(treeNode.getId().contains("device"))
                deviceIds.add(treeNode.getId().replace("device_",""));

        Map<String,Object> map=new HashMap<>();
        map.put("deviceIds",deviceIds);
        map.put("userIds",userIds);

        // The confirmation is decided by the count of selected nodes of any kind, not by
        // deviceIds. Confirming the dialog posts the map with an empty deviceIds list; dismissing
        // it posts nothing.
        if(treeView.getSelectedNodes().size()==0){
            DialogUtils.showEasyDialog(mActivity, "提示", "尚未为用户指定关联设备，确定保存用户将不关联任何设备。",
                    (dialog, which) -> addReal(map));
        }else {
            addReal(map);
        }
    }

    /**
     * Serialises the map to JSON of the form {"deviceIds":[...],"userIds":[userId]} and posts it
     * as the body, with the token header and a JSON content type.
     */
    private void addReal(Map<String, Object> map) {
        String json= JsonUtils.obj2JsonString(map);

        OkHttpUtils
                .post(NewBaseUrl.devicecheckuser_reset)
                .headers("token",token)
                .headers("Content-Type","application/json")
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "保存: " + s);
                        JSONObject jo = JSON.parseObject(s);
                        int code = jo.getInteger("code");
                        ViewUtil.lagout(code,getApplicationContext());
                        if (code == 0) {
                            ToastUtil.success(getApplicationContext(),jo.getString("msg"));

                            // The event goes out on the default EventBus before finish(), so
                            // subscribers receive "inspect_config" while this screen closes. On an
                            // error code the screen stays open and shows the server message.
                            EventBus.getDefault().post(new EventBean("inspect_config"));

                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(),jo.getString("msg"));
                        }
                    }

                });
    }
}
