/*
 * Shows a single company record read-only and offers an edit action. The id extra names the
 * record, and each onResume fetches it again by that id, so changes made on the edit screen appear
 * when the user returns. A successful response is parsed into bean, and initList rebuilds ll from
 * three folded sections: the field rows, the logo, and the creator and modifier entries. The
 * toolbar's edit item is shown only to users with edit permission, and it passes bean to
 * CompanyInfoEditActivity.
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
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ImageObject;
import com.obrodor.JavaBean.SysCompanyEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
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

public class CompanyInfoDetailActivity extends ToolBarActivity {

    @BindView( R.id.ll )
    LinearLayout ll;

    private TempInfNewAdapter adapter;
    private SysCompanyEntity bean;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.layout_template_inf_new );
        ButterKnife.bind(this);
        baseEnum = BaseEnum.COMPANY;
        initToolBar(baseEnum.detail());
        // p_id is read once here and reused by every get call.
        p_id = getIntent().getStringExtra( "id" );
    }


    @Override
    protected void onResume() {
        // Reloads on every resume, including the first one after onCreate.
        super.onResume();
        get();
    }


    public void get() {
        // The id is appended to the path, and the token is sent as a query parameter.
        GetRequest request = OkHttpUtils.get( NewBaseUrl.company_info_get + p_id )
                .params( "token", token );
        request.execute( new StringLoadingCallback( this ){
            @Override
            public void onResponse( boolean isFromCache, String s, Request request, Response response ) {
                LogUtils.i( "test","detail: " + s );
                JSONObject json = JSON.parseObject( s );
                int code = json.getInteger( "code" );
                ViewUtil.lagout( code, getApplicationContext() );
                // Only code 0 replaces bean and redraws the screen. On failure bean keeps its
                // previous value, so an edit opened afterwards uses the last record that loaded.
                if ( code == 0 ) {
                    // JsonExcludeNull.parseClassExcludeNull converts the sysCompany object into a
                    // SysCompanyEntity.
                    bean = JsonExcludeNull.parseClassExcludeNull( json.getString( "sysCompany" ), SysCompanyEntity.class );
                    initList();
                } else {
                    ToastUtil.error( getApplicationContext(),  json.getString( "msg" ) );
                }
            }
        } );
    }

    private void initList() {
        // Nothing is drawn until a record has loaded.
        if ( bean == null ) {
            return;
        }
        // Clears the views from the previous load, so repeated resumes do not stack duplicate
        // sections.
        ll.removeAllViews();



        List<TemplateInfBean> stList = new ArrayList<>();
        // The id is concatenated with "" to turn it into the String the row takes.
        stList.add( new TemplateInfBean( "企业ID", bean.getId() + "" ) );
        stList.add( new TemplateInfBean( "企业名称", bean.getCompanyName() ) );
        stList.add( new TemplateInfBean( "企业简称", bean.getCompanyShortName() ) );
        stList.add( new TemplateInfBean( "企业编码", bean.getCompanyCode() ) );
        stList.add( new TemplateInfBean( "归属区域", bean.getAreaName() ) );
        stList.add( new TemplateInfBean( "企业地址", bean.getAddress() ) );
        stList.add( new TemplateInfBean( "企业性质", bean.getCompanyNatureName() ) );
        stList.add( new TemplateInfBean( "企业规模", bean.getCompanySizeName() ) );
        stList.add( new TemplateInfBean( "联系人", bean.getCompanyContact() ) );
        stList.add( new TemplateInfBean( "联系方式", bean.getCompanyInformation() ) );
        stList.add( new TemplateInfBean( "经度", bean.getLongitude() ) );
        stList.add( new TemplateInfBean( "纬度", bean.getLatitude() ) );
        stList.add( new TemplateInfBean( "是否签约", bean.getIsSignName() ) );
        stList.add( new TemplateInfBean( "上年营收（万）", bean.getRevenueLastYear() ) );
        stList.add( new TemplateInfBean( "行业类型", bean.getIndustryTypeShow() ) );

        TempFoldNewAdapter adapter = new TempFoldNewAdapter( stList, "企业信息", false, false );
        List<TemplateInfBean> photoList = new ArrayList<>();
        List<ImageObject> objs = new ArrayList<>();
        if ( StringUtils.isNotEmpty( bean.getLogoUrl() ) ) {
            ImageObject object = new ImageObject();
            // Spaces in the logo URL become %20 so the image path is a valid URL. An empty URL
            // leaves objs empty.
            object.setImagePath( bean.getLogoUrl().replace( " ", "%20" ) );
            objs.add( object );
        }
        photoList.add( new TemplateInfBean( "abc", "企业LOGO", null, null, ViewTypeEnum.PHOTO, objs, CompanyInfoDetailActivity.this, false, true, false ) );
        TempFoldNewAdapter adapter2 = new TempFoldNewAdapter( photoList, "其他信息", false, false );

        List<TemplateInfBean> otherList = new ArrayList<>();
        List<StepBean> list = new ArrayList<>();
        // Each StepBean pairs a person label and name with a time label and time.
        list.add( new StepBean( "创建人：", bean.getCreateUserName(), "创建时间：", bean.getCreateTime() ) );
        list.add( new StepBean( "修改人：", bean.getUpdateUserName(), "修改时间：", bean.getUpdateTime() ) );
        otherList.add( new TemplateInfBean( list ) );
        TempFoldNewAdapter adapter3 = new TempFoldNewAdapter( otherList, null, false, false );




        // TempInfNewAdapter lays the three sections into ll in list order: fields, logo, then the
        // creator and modifier entries.
        this.adapter = new TempInfNewAdapter( CompanyInfoDetailActivity.this, ll, Arrays.<TempInterface>asList( adapter, adapter2, adapter3 ) );

    }


    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);

        MenuItem menuEdit = menu.findItem( R.id.menu_edit );
        // Hides edit unless the stored permissions contain the value that
        // baseEnum.has(PermEnum.EDIT) returns.
        if( !PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT)) ) {
            menuEdit.setVisible(false);
        }

        // 设置顶部menu点击事件
        toolbar.setOnMenuItemClickListener( new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick( MenuItem item ) {
                switch( item.getItemId() ) {
                    case R.id.menu_edit: {
                        // Does nothing until a record has loaded. Once it has, bean travels to the
                        // edit screen as a Serializable extra.
                        if ( bean != null ) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable( "bean", bean );
                            IntentUtils.startActivity(CompanyInfoDetailActivity.this, CompanyInfoEditActivity.class, bundle);
                        }
                        break;
                    }
                }
                // Returns false, which reports the click as not consumed.
                return false;
            }
        } );
        return true;
    }

}
