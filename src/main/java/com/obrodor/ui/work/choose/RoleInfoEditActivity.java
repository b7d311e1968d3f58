/*
 * Edit form for a role passed in as a serialized SysRoleEntity. initView builds list from three
 * text fields and a clickable permissions row, and TempInfAdapter renders them into ll. Text
 * values are kept in otherViewMap under their request field names. The permissions row launches
 * RolePermissionActivity for result 1000, and onActivityResult replaces bean and menuIdList. A
 * debounced submit calls update, which checks required fields, posts the form as JSON to
 * sys_role_update and finishes on success.
 */
package com.obrodor.ui.work.choose;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.RolePermissionSubBean;
import com.obrodor.JavaBean.SysMenuEntity;
import com.obrodor.JavaBean.SysRoleEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class RoleInfoEditActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    private TempInfAdapter adapter;
    /**
     * Display order equals insertion order: role number, role name, permissions row, remark.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * A LinkedHashMap keeps insertion order, so update checks fields top to bottom and reports the
     * topmost empty required field.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    private SysRoleEntity bean;
    private List<RolePermissionFragment> fragmentList = new ArrayList<>();
    /**
     * Kept so onActivityResult can rewrite this row's text after permissions change.
     */
    TemplateInfBean infBean;
    /**
     * Menu ids sent as appMenuList; seeded from the bean and replaced with each permission result.
     */
    List<Long> menuIdList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_2_no_padding_bottom);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        baseEnum = BaseEnum.ROLE;
        initToolBar(baseEnum.edit());
        initView();
    }

    private void initView() {
        // Read from the "bean" extra, which the detail screen puts there together with "id".
        bean = (SysRoleEntity) getIntent().getSerializableExtra("bean");
        if(bean!=null){
            menuIdList = bean.getAppMenuList();
        }

        initEditView("roleNum", "角色编号", true, InputType.TYPE_CLASS_TEXT, bean.getRoleNum());
        initEditView("roleName", "角色名称", true, InputType.TYPE_CLASS_TEXT, bean.getRoleName());
        infBean = TemplateInfBean.builder.newBuilder().withTitle("权限配置")
                .withResult(bean.getAppMenuListShow()).withType(ViewTypeEnum.CLICK).withContent(bean.getAppMenuListShow())
                .withNecessary(true).withEdit(true).withCallback(new ActionCallback() {
                    @Override
                    public void run() {
                        Bundle b = new Bundle();
                        // isEdit true opens the permission screen as editable, and request code
                        // 1000 routes its result to onActivityResult.
                        b.putBoolean("isEdit",true);
                        b.putSerializable("bean",bean);
                        IntentUtils.startActivityForResult(mActivity, RolePermissionActivity.class,1000,b);
                    }
                }).build();
        list.add(infBean);
        initEditView("remark", "备注", false, InputType.TYPE_CLASS_TEXT, bean.getRemark());

        // Built after all four items are added, so it renders the complete list.
        adapter = new TempInfAdapter(list, this, ll, true);
    }


    /**
     * Returns true at the first checked entry; for an empty list, or when nothing is checked, it
     * returns false.
     */
    private boolean isExistSelected(List<SysMenuEntity> list) {
        for (SysMenuEntity sysMenuEntity : list) {
            if (sysMenuEntity.isCheck())
                return true;
        }
        return false;
    }

    /**
     * vkey is both the otherViewMap key and the JSON field name in update; content prefills both
     * the shown text and the value, so an untouched field submits its original text.
     */
    private void initEditView(String vkey, String title, boolean must, int inputType, String content) {
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(this, title, must, inputType, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void getViews(TextView tvEdit, ClearEditText editText) {
                // The map entry is created here, and afterTextChanged later looks it up by the
                // same key.
                otherViewMap.put(vkey, new AddViewBean(vkey, tvEdit, editText, must,title));
                AddViewBean addViewBean = otherViewMap.get(vkey);
                addViewBean.setContentAndValue(content,content);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit overwrites the stored value with the field's full current text.
                otherViewMap.get(vkey).setValue(s.toString());
            }
        }), false)
        );
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with RESULT_OK is handled; cancelling the permission screen keeps the
        // previous selection.
        if(requestCode==1000&&resultCode==RESULT_OK){
            bean = (SysRoleEntity) data.getSerializableExtra("bean");
            if(bean!=null){
                menuIdList = bean.getAppMenuList();
                infBean.setContentAndResult(bean.getAppMenuListShow());
            }
        }
    }
    public void update() {
        Map<String, Object> map = new HashMap<>();
        // roleId and isPublic come straight from bean, since the form has no field for them.
        map.put("roleId", bean.getRoleId());
        map.put("isPublic", bean.getIsPublic());
        for (AddViewBean viewBean : otherViewMap.values()) {
            // For example, if the role name is cleared, a toast shows its title followed by the
            // empty-field message and no request is sent; remark is optional and may be empty.
            if (StringUtils.isEmpty(viewBean.getValue()) && viewBean.isMust()) {
                ToastUtil.error(this, viewBean.getTitle() + "不能为空");
                return;
            }
            map.put(viewBean.getKey(), viewBean.getValue());
        }
        // Added after the loop, so the menu list is never part of the required-field check.
        map.put("appMenuList", menuIdList);
        Log.i("test", "update: " + JsonUtils.obj2JsonString(map));
        // The token travels as a header, and the body is the map serialized to JSON.
        OkHttpUtils
                .post(NewBaseUrl.sys_role_update)
                .headers("token", token)
                .headers("Content-Type","application/json")
                .postJson(JsonUtils.obj2JsonString(map))
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", ": " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, RoleInfoEditActivity.this.getApplicationContext());
                        // On code 0 the server message is shown and the activity finishes,
                        // returning to the detail screen, which refetches in onResume.
                        if (code == 0) {
                            ToastUtil.makeText(RoleInfoEditActivity.this.getApplicationContext(), object.getString("msg"));
                            RoleInfoEditActivity.this.finish();
                        } else {
                            ToastUtil.error(RoleInfoEditActivity.this.getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }


    /**
     * Collects the ids of checked entries across every sub list, in order; returns an empty list
     * when none are checked.
     */
    private List<Long> getSonSelectedIdList(List<RolePermissionSubBean> subBeans) {
        List<Long> list = new ArrayList<>();
        for (RolePermissionSubBean subBean : subBeans) {
            for (SysMenuEntity subEntity : subBean.getSubList()) {
                if (subEntity.isCheck()) {
                    list.add(subEntity.getMenuId());
                }
            }
        }
        return list;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Drops rapid repeat taps, on top of the binding's DebouncingOnClickListener.
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        update();
    }
}
