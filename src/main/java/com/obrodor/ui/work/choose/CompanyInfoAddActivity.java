/*
 * Builds a form for creating a company record and submits it to the server. initView calls
 * initEditView and initSelectView to append one TemplateInfBean per row to list, in display order,
 * then appends a logo photo row, and TempInfAdapter renders all of them into ll. Each row's
 * callbacks put an AddViewBean into otherViewMap under its key and keep its value current as the
 * user types or picks from a dialog. On submit, add walks otherViewMap to check required rows and
 * collect parameters, attaches the logo row's files and posts a multipart request. A successful
 * response closes the screen.
 */
package com.obrodor.ui.work.choose;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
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

public class CompanyInfoAddActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView( R.id.btn_submit )
    Button btnSubmit;

    /**
     * Form rows in display order. Positions matter, because onActivityResult and add both read the
     * logo row at index 13.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    private Camera camera;
    /**
     * Choice lists for the four select rows, loaded from string arrays in initView before any
     * dialog can open.
     */
    private List<SelectItemDialogBean>  companyNatureList;
    private List<SelectItemDialogBean>  companySizeList;
    private List<SelectItemDialogBean>  isSignList;
    private List<SelectItemDialogBean>  industryTypeList;
    /**
     * Row state by key, filled by the getViews callbacks. Being a LinkedHashMap, add checks and
     * collects rows in the order their entries were put, so the first empty required row in that
     * order is the one reported. The areaCode row never enters it.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.layout_template_inf_2 );
        ButterKnife.bind(this);
        // Pan mode shifts the window instead of resizing it when the keyboard opens, which keeps
        // the focused field visible.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
        baseEnum = BaseEnum.COMPANY;
        initToolBar(baseEnum.add());

        initView();
    }

    private void initView() {
        companyNatureList = ViewUtil.getSelectItemDialogBeanByArray( this,R.array.companyNatureName );
        companySizeList = ViewUtil.getSelectItemDialogBeanByArray( this,R.array.companySizeName );
        isSignList = ViewUtil.getSelectItemDialogBeanByArray( this,R.array.isSignName );
        industryTypeList = ViewUtil.getSelectItemDialogBeanByArray( this,R.array.industryTypeShow,1 );

        // Each call appends exactly one row, so call order fixes row positions: companyName is 0,
        // areaCode is 2 and industryType is 12.
        initEditView( "companyName", "企业名称", true, InputType.TYPE_CLASS_TEXT);
        initEditView( "companyShortName", "企业简称", false, InputType.TYPE_CLASS_TEXT);
        initSelectView( "areaCode", "归属区域", false, null );
        initEditView( "address", "企业地址", true, InputType.TYPE_CLASS_TEXT);
        initSelectView( "companyNature", "企业性质", true, null );
        initSelectView( "companySize", "企业规模", true, null );
        initEditView( "companyContact", "联系人", true, InputType.TYPE_CLASS_TEXT);
        initEditView( "companyInformation", "联系方式", true, InputType.TYPE_CLASS_TEXT);
        initEditView( "longitude", "经度", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        initEditView( "latitude", "纬度", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        initSelectView( "isSign", "是否签约", true, null );
        initEditView( "revenueLastYear", "上年营收（万）", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        initSelectView( "industryType", "行业类型", true, null );
        // The logo photo row comes last, at index 13 after the thirteen field rows. add and
        // onActivityResult fetch its Camera from that position, so inserting a row before it
        // shifts the index both of them use.
        list.add( new TemplateInfBean( "abc", "企业LOGO", "", null, ViewTypeEnum.PHOTO, null, this, 1, true, true, false ) );

        adapter = new TempInfAdapter( list, this, ll, true );

        // Presets industryType to a fixed label with value "1". This needs the industryType entry
        // to be in otherViewMap already, put there by its getViews callback. Otherwise get returns
        // null and the call throws.
        otherViewMap.get( "industryType" ).setContentAndValue( "轴承", "1" );
    }

    /**
     * Appends a tap-to-choose row. A tap opens a single-choice dialog picked by vkey, and the
     * clear button empties the row's stored state.
     */
    private void initSelectView(String vkey, String title, boolean must, NetworkEnum networkEnum) {
        list.add( new TemplateInfBean( AddViewUtils.getSelectItemView( this, title, must, new AddViewUtils.OnSelectItemViewListener() {

            @Override
            public void selectData() {
                // Looked up when the row is tapped, by which time getViews has put the entry. For
                // areaCode it is null, but that key opens no dialog.
                AddViewBean addViewBean = otherViewMap.get( vkey );
                int selectType = -1;
                // Maps the key to a dialog list: companyNature 0, companySize 1, isSign 2,
                // industryType 3. Any other key, such as areaCode, stays at -1 and falls to the
                // default case, so no dialog opens.
                switch ( vkey ) {
                    case "companyNature": selectType = 0; break;
                    case "companySize": selectType = 1; break;
                    case "isSign": selectType = 2; break;
                    case "industryType": selectType = 3; break;
                    default:
                }
                switch( selectType ) {
                    case 0:
                        SelectItemDialogUtils.showSingleSelectItemDialog( CompanyInfoAddActivity.this, title, companyNatureList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String s, String selectItemKey) {
                                // Stores the chosen text and its item key on the row's
                                // AddViewBean.
                                addViewBean.setContentAndValue( s, selectItemKey );
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        } );
                        break;
                    case 1:
                        SelectItemDialogUtils.showSingleSelectItemDialog( CompanyInfoAddActivity.this, title, companySizeList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String s, String selectItemKey) {
                                addViewBean.setContentAndValue( s, selectItemKey );
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        } );
                        break;
                    case 2:
                        SelectItemDialogUtils.showSingleSelectItemDialog( CompanyInfoAddActivity.this, title, isSignList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String s, String selectItemKey) {
                                addViewBean.setContentAndValue( s, selectItemKey );
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        } );
                        break;
                    case 3:
                        SelectItemDialogUtils.showSingleSelectItemDialog( CompanyInfoAddActivity.this, title, industryTypeList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String s, String selectItemKey) {
                                addViewBean.setContentAndValue( s, selectItemKey );
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        } );
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void clearContent() {
                // Looks the bean up by key at clear time rather than capturing it, because the
                // entry only exists once getViews has run.
                otherViewMap.get( vkey ).clearContentAndValue();
            }

            @Override
            public void getViews(TextView labelView, TextView showTextView, ImageView delView) {
                // areaCode is shown read-only, with a red hint and a hidden clear button. It is
                // not put into otherViewMap, so add never checks it or sends it.
                if ( vkey.equals( "areaCode" ) ) {
                    showTextView.setHint( "支持web端完善区域信息！" );
                    showTextView.setHintTextColor( getResources().getColor( R.color.red  ) );
                    showTextView.setEnabled( false );
                    delView.setVisibility( View.INVISIBLE );
                }else{
                    otherViewMap.put( vkey, new AddViewBean( vkey, labelView, showTextView, delView, must, title ) );
                }
            }
        }), false ) );
    }

    /**
     * Appends a text-entry row with the given input type. Its bean's value tracks every edit, so
     * add reads the latest text without querying the view.
     */
    private void initEditView(String vkey, String title, boolean must, int inputType) {
        list.add( new TemplateInfBean( AddViewUtils.getEditItemView( this, title, must, inputType, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void getViews( TextView labelView, ClearEditText edit ) {
                otherViewMap.put(vkey, new AddViewBean( vkey, labelView, edit, must, title ));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the whole text on each change, so a field the user empties stores an
                // empty string.
                otherViewMap.get( vkey ).setValue( s.toString() );
            }
        }), false ) );
    }

    /**
     * Forwards every result to the Camera of the logo row at index 13, whatever the request code,
     * and does not call the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        camera = list.get( 13 ).getCamera();
        camera.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Checks the rows, builds the parameters and posts them. It returns early at the first
     * required row whose value is empty, showing an error toast with that row's title, and nothing
     * is sent in that case.
     */
    private void add() {
        camera = list.get( 13 ).getCamera();
        Map<String,String> params = new HashMap<>();
        for ( AddViewBean addViewBean : otherViewMap.values() ) {
            if ( StringUtils.isEmpty( addViewBean.getValue() ) && addViewBean.isMust() ) {
                ToastUtil.error( this, addViewBean.getTitle() + "不能为空" );
                return;
            }
            // An empty short name is replaced by StringUtils.getBeforeString applied to the
            // companyName value with 6. The parameter is therefore always sent, even though the
            // row is optional.
            if ( addViewBean.getKey().equals( "companyShortName" ) && StringUtils.isEmpty( addViewBean.getValue() ) ) {
                params.put( addViewBean.getKey(), StringUtils.getBeforeString( otherViewMap.get( "companyName" ).getValue(), 6 ) );
            }else{
                params.put( addViewBean.getKey(), addViewBean.getValue() );
            }
        }

        // Multipart POST with the token header and the Camera's logo files under the file part,
        // followed by one form field per collected key.
        PostRequest request = OkHttpUtils.post( NewBaseUrl.sys_company_save )
                .headers("User-Agent", "Android")
                .headers("Content-Type", "multipart/form-data" )
                .headers("token", token )
                .addFileParams( "file", ViewUtil.getFiles( camera ) );
        for ( Map.Entry<String, String> entry : params.entrySet() ) {
            request.params( entry.getKey(), entry.getValue() );
        }
        Log.i( "test", "add: " + request.getParams().toString() );
        request.execute( new AddCallback( this ){
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i( "test",": " + s );
                JSONObject json = JSON.parseObject( s );
                // ViewUtil.lagout sees every code before the branch. Only code 0 counts as
                // success: it shows msg and closes the screen. Any other code shows msg as an
                // error and keeps the form open.
                int code = json.getInteger( "code" );
                ViewUtil.lagout( code, getApplicationContext() );
                if ( code == 0 ) {
                    ToastUtil.makeText( getApplicationContext(),  json.getString( "msg" ) );
                    finish();
                } else {
                    ToastUtil.error( getApplicationContext(),  json.getString( "msg" ) );
                }
            }
        } );
    }


    @OnClick({ R.id.btn_submit })
    public void onViewClicked() {
        // Ignores a tap that TimeUtil.isFastDoubleClick reports as coming too soon after the last
        // one, so a single press does not post twice.
        if ( TimeUtil.isFastDoubleClick() ) {
            return;
        }
        add();
    }
}
