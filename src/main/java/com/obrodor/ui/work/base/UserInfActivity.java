/*
 * Shows one person's details, loaded from the server by the id in the starting intent, and offers
 * edit, delete and QR code actions from the toolbar. onCreate binds the views and reads the id,
 * and onResume then fetches the user each time the screen comes to the front. A successful fetch
 * fills the text views and stores the parsed SysUserEntity, which the menu actions need; until it
 * arrives they only show a waiting message. Delete asks for confirmation, posts the request and
 * closes the screen when the server answers code 0.
 */
package com.obrodor.ui.work.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class UserInfActivity extends ToolBarActivity {

    /**
     * ButterKnife.bind in onCreate fills these from activity_people_inf; the generated binding's
     * unbind sets them back to null.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_no)
    TextView tvTitleNo;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.cv_base)
    CardView cvBase;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3_title)
    TextView tvContent3Title;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_content5)
    TextView tvContent5;
    @BindView(R.id.cv_more)
    CardView cvMore;
    @BindView(R.id.tv_title2_name)
    TextView tvTitle2Name;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.tv_content6)
    TextView tvContent6;

    /**
     * Null until the first successful get; the menu listener refuses every action while it is
     * null.
     */
    SysUserEntity sysUserEntity;
    /**
     * Read from the intent extra "id" in initView; used in the info request's URL and params and
     * passed on to the QR code screen.
     */
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_inf);
        // bind must follow setContentView because it searches the views already in the window.
        ButterKnife.bind(this);
        initToolBar("人员详情");
        initView();
    }

    /**
     * Runs after onCreate has set id, and fetching here refreshes the page on every resume, for
     * example on returning from the edit screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        get();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        /**
         * menu_delete 和 menu_edit  如果没有相应权限 可以隐藏
         */
        getMenuInflater().inflate(R.menu.toolbar_edit_delete_qrcode, menu);

        MenuItem menuItemDelete = menu.findItem(R.id.menu_delete);
        if (!PermissonUtils.contains(this, BaseEnum.USER.has(PermEnum.DELETE)))//没有删除按钮权限
            menuItemDelete.setVisible(false);
        MenuItem menuItemEdit = menu.findItem(R.id.menu_edit);
        if (!PermissonUtils.contains(this, BaseEnum.USER.has(PermEnum.EDIT)))//没有编辑按钮权限
            menuItemEdit.setVisible(false);
        
        // One Bundle serves every click from this menu, so keys put by an earlier click, such as
        // "bean" and "type", are still present when a later click starts another screen.
        final Bundle bundle = new Bundle();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The guard applies to every item, including the QR code item, which itself only
                // needs id.
                if (sysUserEntity == null) {
                    ToastUtil.makeText(getApplicationContext(), "等待加载人员信息");
                    return false;
                }
                switch (item.getItemId()) {
                    case R.id.menu_delete:
                        deleteDialog();
                        break;
                    case R.id.menu_edit:
                        bundle.putSerializable("bean", sysUserEntity);
                        bundle.putString("type", "2");
                        IntentUtils.startActivity(UserInfActivity.this, UserEditActivity.class, bundle);
                        break;
                    case R.id.menu_qrcode:
                        bundle.putSerializable("id", id);
                        IntentUtils.startActivity(UserInfActivity.this, UserZxingCodeActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    /**
     * 删除弹窗
     */
    public void deleteDialog() {
        // Only the confirm button calls delete; the cancel button or the back key closes the
        // dialog without deleting.
        new AlertDialog.Builder(this)
                .setTitle("确定要删除人员吗？")
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                delete();
                            }
                        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * 删除
     */
    private void delete() {
        // The user id travels twice, appended to the delete URL and in a JSON body; for userId 7
        // the URL ends in 7 and the body is {"userId":"7"}.
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + sysUserEntity.getUserId());
        String strEntity = JsonUtils.obj2JsonString(params);
        // This request sends token as a header, while get sends it as a query parameter.
        OkHttpUtils.post(NewBaseUrl.user_delete_post + sysUserEntity.getUserId())
                .headers("token", token)
                .postJson(strEntity)//json
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "删除人员: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        Integer code = jsonObject.getInteger("code");
                        // The code is handed to ViewUtil.lagout before the branch, whatever its
                        // value.
                        ViewUtil.lagout(code,getApplicationContext());
                        // On code 0 the server's msg is shown and the screen closes; any other
                        // code leaves the screen open and shows msg as an error.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }


    public void get() {
        // Reads the saved token with an empty default and sends it with id as query params, while
        // id is also appended to the URL path.
        String token = (String) SPUtils.get(getApplicationContext(), "token", "");
        GetRequest getRequest = OkHttpUtils
                .get(NewBaseUrl.user_info_get + id)
                .params("token", token)
                .params("id", id);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "人员信息: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {
                    // The user object comes from the "user" field; this local shadows the field,
                    // so the next line stores it for the menu actions.
                    SysUserEntity sysUserEntity = JSON.parseObject(jsonObject.getString("user"), SysUserEntity.class);
                    UserInfActivity.this.sysUserEntity = sysUserEntity;
                    tvTitle.setText(sysUserEntity.getUsername());
                    // Concatenating with an empty string hands setText a String rather than the
                    // raw value.
                    tvTitleNo.setText(sysUserEntity.getUserNum() + "");
                    tvTitle2.setText(sysUserEntity.getAppRoleIdListName());
                    tvTitle3.setText(sysUserEntity.getDepartmentName());
                    tvTitle4.setText(sysUserEntity.getMobile());
                    tvTitle5.setText(sysUserEntity.getRealName());
                    tvContent2.setText(sysUserEntity.getDepartmentNum());
                    tvContent4.setText(sysUserEntity.getEmail());
                    tvContent5.setText(sysUserEntity.getPostInformation());
                    // Status indexes these labels directly: 0 shows 禁用, 1 shows 在职 and 2 shows 离职.
                    String[] strings = {"禁用", "在职", "离职"};
                    tvContent6.setText(strings[sysUserEntity.getStatus()]);

                } else {
                    // On a failed fetch the values already on screen and the stored sysUserEntity
                    // stay as they were.
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

}
