/*
 * An Android screen for creating a new user or editing an existing one, with the mode chosen by
 * the intent's "type" extra: "1" means add and "2" means edit. In edit mode, initView fills the
 * bound views from a SysUserEntity passed in the intent. It also preloads the shared depID and
 * roleID fields so that saving works without opening any picker again. Tapping the department,
 * role, status or validity fields opens pickers that write back into those fields and into bean's
 * status. The toolbar's finish item runs add() or update(), which check the inputs in a fixed
 * order and post JSON with the token header; a response code of 0 shows the server message and
 * closes the screen.
 */
package com.obrodor.ui.work.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The fields toolbar, token, companyId, mCompanyId and departmentId are used here but not declared
 * in this class, so they are inherited.
 */
public class UserEditActivity extends ToolBarActivity {


    /**
     * Holds the ListView of the most recently opened role dialog, so that its confirm listener
     * reads the checked positions from that dialog.
     */
    ListView lv;
    /**
     * adapter feeds the single-choice department list in dilogDep; adapter2 is built with the
     * extra argument 2 and feeds the multi-choice role list.
     */
    ItemListAdapter adapter, adapter2;
    @BindView(R.id.btn_save)
    Button btnSave;
    List<String> list_id;
    List<String> list_name_show;
    String[] list_name;
    List<String> list_id_send;
    boolean[] list_select;
    /**
     * The user being edited; in add mode it starts empty, so its status stays null until
     * dialogStatus sets it, and add() refuses to save before that.
     */
    SysUserEntity bean;

    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.et_postInformation)
    EditText etPostInformation;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_dep)
    TextView tvDep;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_agin)
    ClearEditText etPwdAgin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_mail)
    EditText etMail;


    @BindView(R.id.rl_pwd_again)
    RelativeLayout rlPwdAgain;

    @BindView(R.id.rl_dep)
    RelativeLayout rlDep;
    @BindView(R.id.rl_role)
    RelativeLayout rlRole;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.tv_role_name)
    TextView tvRoleName;


    /**
     * Shared item list: role() fills it with roles, and dilogDep hands it to BaseNetUtil.dep;
     * dilogRole also uses its size to walk the role rows.
     */
    List<ItemListBean> list = new ArrayList<>();

    /**
     * An empty string means no department has been chosen yet; add() and update() both stop on an
     * empty value.
     */
    String depID = "";
    /**
     * Role IDs joined by commas, e.g. "3,7" when two roles are checked; it is sent as
     * appRoleIdList.
     */
    String roleID = "";
    boolean isFist = true;
    String appRoleIdList = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        // Binding must happen before initView, because initView writes into the bound views.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);

        //菜单点击
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_finish:

                        // Reads the same "type" extra that initView used, so the finish item saves
                        // a new user in add mode and sends an update in edit mode.
                        switch (getIntent().getStringExtra("type")) {
                            case "1":
                                add();
                                break;
                            case "2":
                                //update
                                update();
                                break;
                        }


                        break;
                }
                // Returns false from the menu listener whichever item was tapped.
                return false;
            }
        });

        return true;
    }

    private void initView() {
            ViewUtil.click(tvDep,tvRole,tvStatus,tvLimit);
        switch (getIntent().getStringExtra("type")) {
            case "1":
                //add
                initToolBar("新增人员");

                // Add mode starts with a blank entity, and all pickers and fields begin empty.
                bean = new SysUserEntity();

                break;
            case "2":
                //update
                initToolBar("编辑人员");

                // Edit mode expects a serializable SysUserEntity under the "bean" extra.
                bean = (SysUserEntity) getIntent().getSerializableExtra("bean");



                etName.setText(bean.getUsername());
                etRealname.setText(bean.getRealName());
                etNo.setText(bean.getUserNum());

                etPostInformation.setText(bean.getPostInformation());

                etPhone.setText(bean.getMobile());
                etMail.setText(bean.getEmail());
                tvRole.setText(bean.getAppRoleIdListName());
                tvDep.setText(bean.getDepartmentName());
                tvLimit.setText(bean.getUsefulDateTime());


                appRoleIdList = bean.getAppRoleIdList();


                // Preloading the department and role IDs lets update() pass its department and
                // role checks when the user changes neither.
                depID = bean.getDepartmentId();
                roleID = bean.getAppRoleIdList();

                // The password is shown as a masked, disabled placeholder and the confirm row is
                // hidden; update() never sends a password, so this text is never read.
                etPwd.setText("******");
                etPwd.setEnabled(false);
                rlPwdAgain.setVisibility(View.GONE);
                // The status integer is used directly as an index, so 0, 1 and 2 map to these
                // labels in the same order as the IDs offered in dialogStatus.
                String[] status = {"禁用", "在职", "离职"};
                tvStatus.setText(status[bean.getStatus()]);
                break;
        }


        // Both adapters are created empty; role() and the department loader fill them later.
        adapter = new ItemListAdapter(UserEditActivity.this);
        adapter2 = new ItemListAdapter(UserEditActivity.this, 2);
    }


    /**
     * Offers three fixed statuses whose string IDs are parsed to integers; e.g. picking 在职 sets
     * the bean's status to 1 and shows that label.
     */
    public void dialogStatus() {
        List<ItemListBean> list = new ArrayList<>();
        list.add(new ItemListBean("禁用", "0"));
        list.add(new ItemListBean("在职", "1"));
        list.add(new ItemListBean("离职", "2"));

        DialogUtils.showDialog(this, "状态", list, new DefaultAcitonCallback() {


            @Override
            public void run(ItemListBean bean, Dialog dialog) {
                tvStatus.setText(bean.getName());
                // The outer class name is needed here because the callback's own parameter is also
                // called bean.
                UserEditActivity.this.bean.setStatus(Integer.parseInt(bean.getID()));
                dialog.dismiss();

            }


        });

    }

    /**
     * Requests one page of up to 100 roles matching key; type 1 clears the shared list first so
     * that a fresh request replaces earlier rows instead of appending to them. The role dialog
     * opens only after a successful response, so nothing appears when the request fails.
     */
    public void role(final Integer page, final Integer type, String key) {

        // 弹框 角色，接口调取
        OkHttpUtils.get(NewBaseUrl.role_list_get)
                .params("token", token)
                .params("companyId", mCompanyId)
                .params("key", key)
                .params("limit", "100")
                .params("page", page.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                        Log.i("test", "角色列表: " + s);
                        if (type == 1) {
                            list.clear();

                        }

                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        // Every response code is passed to ViewUtil.lagout before the success
                        // check.
                        ViewUtil.lagout(code, UserEditActivity.this.getApplicationContext());


                        if (code == 0) {

                            // Reads page.list and turns each entry's roleName and roleId into one
                            // list item, in server order.
                            JSONObject item = json.getJSONObject("page");
                            JSONArray list1 = item.getJSONArray("list");

                            for (int i = 0; i < list1.size(); i++) {
                                list.add(new ItemListBean(list1.getJSONObject(i).getString("roleName"), list1.getJSONObject(i).getString("roleId")));
                            }

                            // adapter2 must hold the same rows as list, because dilogRole indexes
                            // both by the same position.
                            adapter2.refreshData(list);

                            dilogRole();
                        } else {
                            ToastUtil.error(UserEditActivity.this.getApplicationContext(), json.getString("msg"));
                        }

                    }
                });

    }

    /**
     * Single-choice department picker: the dialog is built and shown first, then BaseNetUtil.dep
     * is asked to load departments into the shared list and adapter. Tapping a row stores its ID
     * and name and closes the dialog.
     */
    public void dilogDep() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_list, null);
        ListView lv = (ListView) v.findViewById(R.id.lv);
        lv.setAdapter(adapter);

        builder.setTitle("选择部门")
                .setView(v)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(true).create();
        final AlertDialog dialog = builder.show();


        BaseNetUtil.dep(UserEditActivity.this, list, token, companyId, adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemListBean bean = adapter.getItem(position);
                depID = bean.getID();
                tvDep.setText(bean.getName());
                dialog.dismiss();
            }
        });


    }




    /**
     * Multi-choice role picker; every row is unchecked each time it opens, so an earlier selection
     * is not shown again and must be re-picked.
     */
    public void dilogRole() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_list, null);
        lv = (ListView) v.findViewById(R.id.lv);
        // Multiple-choice mode is what makes getCheckedItemPositions below return one flag per
        // row.
        lv.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        lv.setAdapter(adapter2);

        for (int i = 0; i < list.size(); i++) {
            lv.setItemChecked(i, false);
        }

        builder.setTitle("选择角色")
                .setView(v)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // 保存选中项
                        SparseBooleanArray checkedItemPositions = lv.getCheckedItemPositions();
                        StringBuilder sb = new StringBuilder();
                        StringBuilder sb2 = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            ItemListBean item = adapter2.getItem(i);
                            if (checkedItemPositions.get(i)) {
                                if (sb.length() <= 0) {
                                    sb.append(item.getName());
                                    sb2.append(item.getID());
                                } else {
                                    sb.append(",");
                                    sb.append(item.getName());
                                    sb2.append(",");
                                    sb2.append(item.getID());
                                }
                            }
                        }

                        // With nothing checked, a toast is shown and both the role text and roleID
                        // keep their previous values, although the dialog still closes as
                        // AlertDialog buttons do.
                        if (sb.length() <= 0) {

                            ToastUtil.makeText(UserEditActivity.this.getApplicationContext(), "至少选中一个角色");
                            return;
                        }
                        tvRole.setText(sb.toString());
                        roleID = sb2.toString();

                    }


                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true).create();
        builder.show();
    }


    /**
     * Checks run in a fixed order and the first failure shows a toast and stops. The phone check
     * only requires at least 11 characters, and the password must be at least 6 characters and
     * match the confirm field.
     */
    public void add() {

        if (etNo.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入用户编号");
            return;
        }
        if (etName.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入用户登录名称");
            return;
        }


        if (etRealname.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入姓名");
            return;
        }

        if (roleID.equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择角色");
            return;
        }

        if (depID.equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择部门");
            return;
        }
        if (bean.getStatus() == null) {
            ToastUtil.makeText(getApplicationContext(), "请选择状态");
            return;
        }

        if (etPhone.getText().toString().length() < 11) {
            ToastUtil.makeText(getApplicationContext(), "请输入正确的手机号码");
            return;
        }

        if (etPwd.getText().toString().length() < 6) {
            ToastUtil.makeText(getApplicationContext(), "密码至少6位");
            return;
        }

        if (!etPwd.getText().toString().equals(etPwdAgin.getText().toString())) {
            ToastUtil.makeText(getApplicationContext(), "请确认2次密码输入一致");
            return;
        }

        if (tvLimit.getText().toString().equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择有效期");
            return;
        }


        // The company ID comes from saved preferences: "cpy_id_now" is preferred when that key
        // exists, otherwise "cpy_id" is used, with an empty string as the default.
        String cpyId = null;
        if (SPUtils.contains(getApplicationContext(), "cpy_id_now")) {
            cpyId = (String) SPUtils.get(getApplicationContext(), "cpy_id_now", "");
        } else {
            cpyId = (String) SPUtils.get(getApplicationContext(), "cpy_id", "");
        }


        // Keys follow the server's user fields; status is sent as an Integer rather than a string.
        Map<String, Object> map = new HashMap<>();
        map.put("username", etName.getText().toString());
        map.put("password", etPwd.getText().toString());
        map.put("mobile", etPhone.getText().toString());
        map.put("userNum", etNo.getText().toString());
        map.put("postInformation", etPostInformation.getText().toString());
        map.put("appRoleIdList", roleID);


        map.put("departmentId", depID);
        map.put("email", etMail.getText().toString());
        map.put("companyId", cpyId);
        map.put("realName", etRealname.getText().toString());
        map.put("status", bean.getStatus());
        map.put("usefulDateTime", tvLimit.getText().toString());

        String json = JsonUtils.obj2JsonString(map);

        // 日志中不输出密码
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.put("password", "******");
        ToastUtil.print("发送json" + JsonUtils.obj2JsonString(logMap));


        // Posts the JSON body with the token as a header. On code 0 the screen shows the server
        // message and finishes; any other code shows the message as an error and keeps the form
        // open.
        OkHttpUtils.post(NewBaseUrl.user_save_post)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "新增用户: " + s);
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code, UserEditActivity.this.getApplicationContext());


                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), json.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }

                    }
                });


    }


    /**
     * Runs the same checks as add() except the password ones, then sends the record identified by
     * userId. It uses the inherited companyId rather than the saved-preference value and omits the
     * password field.
     */
    public void update() {
        if (etNo.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入人员编号");
            return;
        }
        if (etName.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入用户名");
            return;
        }


        if (etRealname.getText().toString().length() < 1) {
            ToastUtil.makeText(getApplicationContext(), "请输入真实姓名");
            return;
        }

        if (roleID.equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择角色");
            return;
        }
        if (depID.equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择部门");
            return;
        }

        if (bean.getStatus() == null) {
            ToastUtil.makeText(getApplicationContext(), "请选择状态");
            return;
        }

        if (etPhone.getText().toString().length() < 11) {
            ToastUtil.makeText(getApplicationContext(), "请输入正确的手机号码");
            return;
        }

        if (tvLimit.getText().toString().equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择有效期");
            return;
        }


        Map<String, Object> map = new HashMap<>();
        map.put("username", etName.getText().toString());
        map.put("mobile", etPhone.getText().toString());
        map.put("userNum", etNo.getText().toString());
        map.put("postInformation", etPostInformation.getText().toString());
        map.put("appRoleIdList", roleID);


        map.put("departmentId", depID);
        map.put("email", etMail.getText().toString());
        map.put("companyId", companyId);
        // Appending an empty string sends the user ID as a string.
        map.put("userId", bean.getUserId() + "");

        map.put("realName", etRealname.getText().toString());
        map.put("status", bean.getStatus());
        map.put("usefulDateTime", tvLimit.getText().toString());


        String json = JsonUtils.obj2JsonString(map);

        ToastUtil.print("发送json" + json);


        // Same response handling as add(), but sent to the update endpoint.
        OkHttpUtils.post(NewBaseUrl.user_update_post)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                        Log.i("test", "编辑用户: " + s);
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code, UserEditActivity.this.getApplicationContext());


                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), json.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }

                    }
                });


    }

    /**
     * Routes taps on the four picker fields to their handlers.
     */
    @OnClick({R.id.tv_role, R.id.tv_status, R.id.tv_limit, R.id.tv_dep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dep:
                // The department is picked from a tree dialog; the chosen ID is stored both in
                // depID, which is what gets sent, and in the inherited departmentId.
                SelectItemDialogUtils.showTreeDialog(this, NetworkEnum.DEP_TREE_AREA, mCompanyId, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String itemName, String id) {

                        depID = id;
                        departmentId = id;
                        tvDep.setText(itemName);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> item) {

                    }
                });
                break;
            case R.id.tv_role:
                // Asks for page 1 with type 1 and an empty key, so the role list is cleared and
                // reloaded each time before the dialog opens.
                role(1, 1, "");

                break;
            case R.id.tv_limit:
                // The picked date is written into tvLimit, whose text is sent as usefulDateTime
                // and must not be empty when saving.
                ViewUtil.getDate(this, tvLimit);
                break;
            case R.id.tv_status:
                dialogStatus();
                break;

        }
    }
}
