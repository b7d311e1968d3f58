/*
 * Builds a form for creating a role, with required number and name rows, an optional remark row,
 * and a required permission row that opens a picker for a result. Each text row registers an
 * AddViewBean in otherViewMap under its key and keeps that bean's value in step with typing.
 * getNum then fills roleNum with the next number from the server. The picker returns a
 * SysRoleEntity whose menu id list is kept in menuIdList. On submit, add checks the required rows
 * in insertion order and posts every row value plus appMenuList as JSON, closing the screen on
 * success.
 */
package com.obrodor.ui.work.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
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

/**
 * 角色新增
 */
public class RoleInfoAddActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private TempInfAdapter adapter;
    private ClearEditText etSearch;
    List<TemplateInfBean> list=new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The map keeps insertion order, so validation and the JSON follow the row order roleNum,
     * roleName, remark.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    private List<SysMenuEntity> permissionParentList=new ArrayList<>();
    private List<SysMenuEntity> permissionSonList=new ArrayList<>();//子权限
    private List<SysMenuEntity> permissionGrandSonList=new ArrayList<>();//孙权限
    private List<SysMenuEntity> permissionGreatGrandSonList=new ArrayList<>();//曾孙权限
    private List<SysMenuEntity> permissionGreatGreatGrandSonList=new ArrayList<>();//玄孙权限
    private List<SysMenuEntity> permissionAllList=new ArrayList<>();

    /**
     * Holds the menu ids chosen in the picker; it stays empty until a result arrives, and it is
     * sent as appMenuList.
     */
    List<Long> menuIdList=new ArrayList<>();
    /**
     * The role is passed to the picker and replaced by the one it returns, so reopening the picker
     * starts from the last selection.
     */
    SysRoleEntity bean = new SysRoleEntity();
    private List<RolePermissionFragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_2_no_padding_bottom);
        ButterKnife.bind(this);
        // Pan mode keeps the focused field visible by shifting the window rather than resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        baseEnum = BaseEnum.ROLE;
        initToolBar(baseEnum.add());
        initView();
    }
    private void initView() {
        // Rows are appended to list in display order; only roleNum and roleName are marked
        // required.
        initEditView("roleNum","角色编号",true,InputType.TYPE_CLASS_TEXT);
        initEditView("roleName","角色名称",true,InputType.TYPE_CLASS_TEXT);
        initEditView("remark","备注",false,InputType.TYPE_CLASS_TEXT);
        infBean = new TemplateInfBean("权限配置","0项权限");
        // The permission row shows its initial content until a selection returns, and its callback
        // opens the picker in edit and add mode.
        infBean= TemplateInfBean.builder.newBuilder()
                .withTitle("权限配置").withResult(bean.getAppMenuListShow())
                .withType(ViewTypeEnum.CLICK).withContent("0项权限").withNecessary(true).withEdit(true)
                .withCallback(new ActionCallback() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isEdit", true);
                        bundle.putBoolean("isAdd", true);
                        bundle.putSerializable("bean", bean);
                        // Request code 1000 is the one onActivityResult checks for.
                        IntentUtils.startActivityForResult(mActivity, RolePermissionActivity.class, 1000, bundle);
                    }
                }).build();
        list.add(infBean);
        // The adapter receives the full row list, including the permission row, together with the
        // container ll.
        adapter = new TempInfAdapter(list, RoleInfoAddActivity.this, ll, true);
        // This call comes after the rows are built because its response looks up the roleNum entry
        // that getViews registers.
        getNum();
    }
   TemplateInfBean infBean;
    /**
     * Asks for the next Role number for the current company. On code 0 the number is both shown
     * and stored as roleNum's value, so it is submitted unchanged unless the user edits it.
     */
    public void getNum(){
        OkHttpUtils.get(NewBaseUrl.incrementnum_getNum)
                .params("token",token)
                .params("configCode","Role")
                .params("companyId",mCompanyId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String data, Request request, Response response) {
                        Log.i("test", "设备详情: "+data);
                        JSONObject json = JSON.parseObject(data);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code,getApplicationContext());
                        if (code == 0) {
                            String num=json.getString("num");
                            otherViewMap.get("roleNum").setContentAndValue(num,num);
                        }else {
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The returned role replaces bean; when that role is null, menuIdList and the row text
            // keep their earlier values.
            bean = (SysRoleEntity) data.getSerializableExtra("bean");
            if (bean != null) {
                menuIdList =bean.getAppMenuList();
                // The row text is updated from the role's display string of selected menus.
                infBean.setContentAndResult(bean.getAppMenuListShow());
            }
        }
    }

    /**
     * Adds one text row. getViews stores the row's views in otherViewMap under vkey, and
     * afterTextChanged copies each edit into that entry's value, which add later reads.
     */
    private void initEditView(final String vkey, String title, final boolean must, int type){
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView( this, title, must, type, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void getViews(TextView textView, ClearEditText editText) {
                otherViewMap.put(vkey,new AddViewBean(vkey,textView,editText,must,title));
            }
            @Override
            public void afterTextChanged(Editable s) {
                otherViewMap.get(vkey).setValue(s.toString());
            }
        }),false));
    }

    public void add(){
        Map<String,Object> map = new HashMap<>();
        // Stops at the first required row that is empty: with roleNum filled and roleName blank,
        // only roleName's error is shown and nothing is sent.
        for(AddViewBean item:otherViewMap.values()){

            if(StringUtils.isEmpty(item.getValue())&&item.isMust()){
                ToastUtil.error(this, item.getTitle()+"不能为空");
                return;
            }
            map.put(item.getKey(),item.getValue());
        }
        // Permissions are sent as the id list taken from the picker result.
        map.put("appMenuList",menuIdList);
        Log.i("test", "add: "+JsonUtils.obj2JsonString(map));
        // Here the token goes in a header, whereas getNum sends it as a query parameter.
        OkHttpUtils.post(NewBaseUrl.sys_role_save)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(JsonUtils.obj2JsonString(map))
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean b, String data, Request request, Response response) {
                        Log.i("test", ": "+data);
                        JSONObject json = JSON.parseObject(data);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code,getApplicationContext());
                        // Success closes the form; any other code shows the server message and
                        // leaves the form open for correction.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), json.getString("msg"));
                            finish();
                        }else {
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }
                    }
                });
    }
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Rapid repeat taps are ignored before any validation or request.
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        add();
    }
}
