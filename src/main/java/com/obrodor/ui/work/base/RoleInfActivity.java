/*
 * Shows one role's details and its menu permissions. onCreate reads the role id from the intent,
 * then starts two independent GET requests. get() fills three title views from the reply's "role"
 * object. role() parses the whole reply as MenuBean and appends a heading and an expandable list
 * to ll for each top-level menu. Each callback passes the reply code to ViewUtil.lagout and shows
 * "msg" as an error toast when code is not 0; the two touch different views, so reply order does
 * not matter.
 */
package com.obrodor.ui.work.base;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Adpter.StateUserExpandableListViewAdapter;
import com.obrodor.Entity.StateSelect_Entity;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.MenuBean;
import com.obrodor.JavaBean.SysRoleEntity;
import com.obrodor.R;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.CustomerExpandableListView;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

public class RoleInfActivity extends ToolBarActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company_id)
    TextView tvCompanyId;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.cv_base)
    CardView cvBase;
    @BindView(R.id.cv_more)
    CardView cvMore;
    String id;
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayList<String> arrayList2 = new ArrayList<>();
    private ArrayList<ArrayList<StateSelect_Entity>> array = new ArrayList<>();
    private ArrayList<ArrayList<StateSelect_Entity>> array2 = new ArrayList<>();
    private String roleId;
    @BindView(R.id.ll)
    LinearLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_inf);
        ButterKnife.bind(this);
        initToolBar("角色详情");
        // initView must run first because both requests build their URL and parameters from id.
        initView();
        get();
        role();
    }

    private void initView() {
        // With no "id" extra this is null, and string concatenation then puts the text "null" into
        // both URLs.
        id = getIntent().getStringExtra("id");
    }

    public void get() {
        // The role id is appended to the endpoint path and also sent as the "id" parameter, next
        // to the token inherited from ToolBarActivity.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.role_info_get + id)
                .params("token", token)
                .params("id", id);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "角色详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Only the nested "role" string is mapped to SysRoleEntity; its name, number
                    // and the toString of its create time go to the first three title views.
                    SysRoleEntity sysRoleEntity = JSON.parseObject(jsonObject.getString("role"), SysRoleEntity.class);
                    tvTitle.setText(sysRoleEntity.getRoleName());
                    tvTitle2.setText(sysRoleEntity.getRoleNum());
                    tvTitle3.setText(sysRoleEntity.getCreateTime().toString());
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    public void role() {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.role_info_app + id)
                .params("token", token)
                .params("roleId", id);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "角色权限: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The full reply s is parsed here, not a sub-field, so the menu list is read
                    // from the top level of the JSON.
                    MenuBean menuBean = JSON.parseObject(s, MenuBean.class);
                    // one titled expandable list per top-level menu
                    for (int i = 0; i < menuBean.getSysEmployeeMenus().size(); i++) {
                        // gList and cList are created fresh for each top-level menu and given to
                        // that menu's adapter before they are filled; the notifyDataSetChanged
                        // call at the end of this iteration reports the new data.
                        ArrayList<String> gList = new ArrayList<>();
                        ArrayList<ArrayList<StateSelect_Entity>> cList = new ArrayList<>();
                        StateUserExpandableListViewAdapter adapter = new StateUserExpandableListViewAdapter(getApplicationContext(), gList, cList, myApplication);
                        CustomerExpandableListView mself_expandableListView = new CustomerExpandableListView(getApplicationContext());
                        mself_expandableListView.setAdapter(adapter);
                        TextView textView = new TextView(getApplicationContext());
                        // Each second-level menu becomes a group: its name goes into gList and its
                        // children's names into a matching list in cList, so index j lines up in
                        // both. Example: sub-menus with 3 and 0 entries give gList two names and
                        // cList two lists of sizes 3 and 0.
                        for (int j = 0; j < menuBean.getSysEmployeeMenus().get(i).getList().size(); j++) {
                            gList.add(menuBean.getSysEmployeeMenus().get(i).getList().get(j).getName());
                            ArrayList<StateSelect_Entity> arrayList = new ArrayList<>();
                            if (menuBean.getSysEmployeeMenus().size() > 0) {
                                // An exception while reading the third level is printed, and the
                                // partly filled list is still added below, so cList keeps the same
                                // length as gList.
                                try {
                                    for (int k = 0; k < menuBean.getSysEmployeeMenus().get(i).getList().get(j).getList().size(); k++) {
                                        arrayList.add(new StateSelect_Entity(1, menuBean.getSysEmployeeMenus().get(i).getList().get(j).getList().get(k).getName(), "", true));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cList.add(arrayList);
                            }
                        }
                        textView.setTextSize(16f);
                        textView.setText(menuBean.getSysEmployeeMenus().get(i).getName() + "权限");
                        textView.setTextColor(getResources().getColor(R.color.button_blue));
                        textView.setPadding(10, 10, 10, 10);
                        // Passing null removes the default expand indicator from each group row.
                        mself_expandableListView.setGroupIndicator(null);
                        // The heading goes in before its list, so ll shows heading and list pairs
                        // in menu order.
                        ll.addView(textView);
                        ll.addView(mself_expandableListView);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }
}
