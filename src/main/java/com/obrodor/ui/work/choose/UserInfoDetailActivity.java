/*
 * Shows one user record, fetched by id, as a read-only set of folding sections. onCreate binds the
 * layout and toolbar, and initView reads the "id" extra into p_id. Each onResume fetches the
 * record again with the token, so coming back from the edit screen reloads it. A response with
 * code 0 is parsed into bean, and initList then rebuilds the container with three sections: main
 * info, other info, and creator/updater records. The toolbar edit item hands bean to
 * UserInfoEditActivity as a Serializable extra, and it is visible only to users with edit
 * permission.
 */
package com.obrodor.ui.work.choose;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class UserInfoDetailActivity extends ToolBarActivity{

    /**
     * Container that initList clears and refills on every successful load; the generated binding
     * class assigns it.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    private TempInfNewAdapter adapter;
    /**
     * Stays null until the first successful response, and both initList and the edit click check
     * for that.
     */
    private SysUserEntity bean;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        // Must run after setContentView, because binding looks up R.id.ll in the inflated layout.
        ButterKnife.bind(this);
        // Set before initToolBar and before onCreateOptionsMenu, which uses it for the detail
        // title and the edit-permission check.
        baseEnum = BaseEnum.USER;
        initToolBar(baseEnum.detail());
        initView();
    }

    private void initView() {
        p_id = this.getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume(){
        super.onResume();
        get();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Requests the record at the user_info URL with p_id appended and the token as a query
     * parameter; the loading callback handles the reply asynchronously.
     */
    public void get(){
        OkHttpUtils
                .get(NewBaseUrl.user_info_get + p_id)
                .params("token",token)
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean arg0, String arg1, Request arg2, Response arg3) {
                        LogUtils.i("test","detail: " + arg1);
                        JSONObject json = JSON.parseObject(arg1);
                        int code = json.getInteger("code");
                        // Runs for every response code, before the success check.
                        ViewUtil.lagout(code,getApplicationContext());
                        if (code == 0){
                            // Only the "user" object of the response is mapped onto SysUserEntity,
                            // with null fields excluded.
                            bean = JsonExcludeNull.parseClassExcludeNull(json.getString("user"),SysUserEntity.class);
                            initList();
                        }else {
                            ToastUtil.error(getApplicationContext(),json.getString("msg"));
                        }
                    }
                });
    }

    private void initList(){
        if (bean==null)return;
        // Without this, each onResume would append another copy of the sections to the container.
        ll.removeAllViews();
        List<TemplateInfBean> list = new ArrayList<>();
        list.add(new TemplateInfBean("人员编号",bean.getUserNum()));
        list.add(new TemplateInfBean("用户名",bean.getUsername()));
        list.add(new TemplateInfBean("真实姓名",bean.getRealName()));
        list.add(new TemplateInfBean("所属部门",bean.getDepartmentName()));
        list.add(new TemplateInfBean("角色名称",bean.getAppRoleIdListName()));
        list.add(new TemplateInfBean("职位",bean.getPostInformation()));
        list.add(new TemplateInfBean("手机号",bean.getMobile()));
        list.add(new TemplateInfBean("RFID卡号",bean.getRfid()));
        list.add(new TemplateInfBean("邮箱",bean.getEmail()));
        list.add(new TemplateInfBean("状态",bean.getStatusName()));
        list.add(new TemplateInfBean("出生日期",bean.getBirthDateTime()));
        list.add(new TemplateInfBean("学历",bean.getEducationName()));
        list.add(new TemplateInfBean("工作经验（年）",bean.getWorkExperienceYear()));
        list.add(new TemplateInfBean("培训时长（小时）",bean.getTrainingTime()));
        TempInterface main = new TempFoldNewAdapter(list,"主要信息",false,false);
        List<TemplateInfBean> other = new ArrayList<>();
        other.add(new TemplateInfBean("有效期",bean.getUsefulDateTime()));
        other.add(new TemplateInfBean("账号类型",bean.getAccountTypeName()));
        // Only the last login time is formatted through TimeUtil; the other values are passed to
        // TemplateInfBean as the entity returns them.
        other.add(new TemplateInfBean("最后登录时间", TimeUtil.dateToString(bean.getLastLoginTime())));
        other.add(new TemplateInfBean("登录次数",bean.getLoginTimes()));
        TempInterface otherInfo = new TempFoldNewAdapter(other,"其他信息",false,false);
        List<TemplateInfBean> detail = new ArrayList<>();
        List<StepBean> success = new ArrayList<>();
        success.add(new StepBean("创建人：",bean.getCreateUserName(),"创建时间：", bean.getCreateTime()));
        success.add(new StepBean("修改人：",bean.getUpdateUserName(),"修改时间：",bean.getUpdateTime()));
        // The whole audit section is one TemplateInfBean that wraps both StepBeans, one for
        // creation and one for the last update.
        detail.add(new TemplateInfBean(success));
        // A null title is passed here, while the other two sections use fixed titles.
        TempInterface recordInfo = new TempFoldNewAdapter(detail,null,false,false);

        //添加数据
        adapter = new TempInfNewAdapter(this,ll,Arrays.asList(main,otherInfo,recordInfo));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem edit = menu.findItem(R.id.menu_edit);
        // The edit item stays visible only if the stored permissions contain the USER edit
        // permission.
        if(!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))){
            edit.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Taps before the record has loaded do nothing, because bean is still null.
                if(item.getItemId()==R.id.menu_edit && bean!=null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    IntentUtils.startActivity(UserInfoDetailActivity.this, UserInfoEditActivity.class, bundle);
                }
                // Returns false in every case, including after starting the edit screen.
                return false;
            }
        });
        // Returning true makes the inflated menu appear.
        return true;
    }

}
