/*
 * Shows one project's inspection values as an editable table and sends them back for report, audit
 * or update. onCreate reads an id and a status code from the intent, and the status decides the
 * button label and the permission check; get then loads the page data. Its response becomes bean,
 * from which initView and initTableView build valvoList and the RecyclerView. submit later reads
 * that same valvoList, flattens its ValVo entries, checks the required ones and posts them to the
 * URL for the status, closing the screen on success.
 */
package com.obrodor.ui.produce_manage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ProjectInfoDto;
import com.obrodor.JavaBean.ValVo;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ProjectInspectionEditActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;

    /**
     * Operation code from the intent: 2, 3 and 4 pick the report, audit and update URLs, both for
     * loading in get and for posting in submit.
     */
    private int status;

    /**
     * Value groups shown in the table: one per child project that has values, then one for the
     * project's own values. It is filled in initTableView and read by submit, so whatever sits
     * here is what gets posted.
     */
    private List<InspectionTableValvo> valvoList = new ArrayList<>();

    /**
     * Detail parsed from the load response; it stays null until get succeeds, and initView depends
     * on it being set.
     */
    private ProjectInfoDto bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_inspection_edit);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);

        // baseEnum is inherited state that initIntent uses to build the permission keys, so it
        // must be set before initIntent runs.
        baseEnum= BaseEnum.PROJECTINSPECTION;

        initToolBar("项目检验");

        // initIntent must run before get because get branches on status.
        initIntent();

        get();

    }

    private void initIntent(){
        // p_id is an inherited field; get appends it directly to the load URL.
        p_id=getIntent().getStringExtra("id");

        // A missing extra gives 0, which matches no case: the button keeps its layout text and get
        // loads nothing.
        status=getIntent().getIntExtra("status",0);
        // Each case hides the button when the user lacks the matching permission; for example,
        // status 3 needs CHECK.
        switch (status){
            case 2:
                btnSubmit.setText("保存");
                if(!PermissonUtils.contains(this,baseEnum.has(PermEnum.SUBMIT))){
                    ViewUtil.gone(btnSubmit);
                }
                break;
            case 3:
                btnSubmit.setText("审核");
                if(!PermissonUtils.contains(this,baseEnum.has(PermEnum.CHECK))){
                    ViewUtil.gone(btnSubmit);
                }
                break;
            case 4:
                btnSubmit.setText("修改");
                if(!PermissonUtils.contains(this,baseEnum.has(PermEnum.EDIT))){
                    ViewUtil.gone(btnSubmit);
                }
                break;
        }
    }

    public void get() {

        String url=null;
        switch (status){
            case 2:
            case 3:
                url=NewBaseUrl.inspection_lib_reportPage;
                break;
            case 4:
                url=NewBaseUrl.inspection_lib_updatePage;
                break;
        }

        // A status outside 2–4 leaves url null and stops here without sending a request.
        if(StringUtils.isEmpty(url)){
            return;
        }

        // The id is appended to the path and the token is sent as a query parameter.
        OkHttpUtils.get(url+p_id).params("token", token).execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "detail: "+s);

                JSONObject jsonObject= JSON.parseObject(s);
                int code=jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                // Only code 0 carries an info object; any other code shows the server message and
                // leaves the screen without a table.
                if(code==0){
                    bean= JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("info"),ProjectInfoDto.class);
                    initView();
                }else {
                    ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                }

            }
        });

    }

    private void initView(){
        // Replaces the fixed title with the loaded project's name.
        initToolBar(bean.getSnapshotProjectEntity().getName());

        // The whole table is one inflated view, wrapped as the single TemplateInfBean entry; ll is
        // passed to TempInfAdapter along with the list.
        list.add(new TemplateInfBean(initTableView(),false));

        adapter=new TempInfAdapter(list,this,ll,true);
    }

    private View initTableView(){
        // Children are added first, so their groups come before the project's own values. A child
        // with no values adds no group: three children, of which one has values, plus own values
        // give two groups.
        if(bean.getChild()!=null && bean.getChild().size()>0){
            for (ProjectInfoDto tempInfoDto : bean.getChild()) {
                if(tempInfoDto.getValVoList()!=null && tempInfoDto.getValVoList().size()>0){
                    // The leading number marks the group kind that the two delegates tell apart: 2
                    // for a child group with the child's name, 1 for the project's own values.
                    valvoList.add(new InspectionTableValvo(2,tempInfoDto.getSnapshotProjectEntity().getName(),tempInfoDto.getValVoList()));
                }
            }
        }
        if (bean.getValVoList() != null && bean.getValVoList().size() > 0) {
            valvoList.add(new InspectionTableValvo(1,null, bean.getValVoList()));
        }

        View view= LayoutInflater.from(this).inflate(R.layout.layout_recycleview_content,null);
        RecyclerView layoutRecycleView = (RecyclerView) view.findViewById(R.id.layoutRecycleView);
        // This local adapter is separate from the TempInfAdapter field; both delegates are
        // registered so that both group kinds can be shown.
        final MultiItemTypeAdapter adapter=new MultiItemTypeAdapter(this,valvoList);
        adapter.addItemViewDelegate(new InspectionTableItemDelegate1(this));
        adapter.addItemViewDelegate(new InspectionTableItemDelegate2(this));
        layoutRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        layoutRecycleView.setAdapter(adapter);

        return view;
    }

    //提交表单
    private void submit(){
        List<ValVo> submitList=new ArrayList<>();
        // Flattening drops the grouping: the server gets one array of all ValVo, with the
        // children's values first.
        for (InspectionTableValvo valvo : valvoList) {
            submitList.addAll(valvo.getValVoList());
        }

        // This is also reached when the button is tapped before the load finishes, because
        // valvoList is still empty then.
        if(submitList.size()==0){
            ToastUtil.makeText(this,"没有可提交的内容");
            return;
        }

        for (ValVo valVo : submitList) {
            // A value blocks the whole submit only when it is empty and its field's required flag
            // is exactly 1; a null or 0 flag passes. The first such value ends the check.
            if(StringUtils.isEmpty(valVo.getVal()) && valVo.getSnapshotFieldEntity().getRequired()!=null &&  valVo.getSnapshotFieldEntity().getRequired().intValue()==1){
                ToastUtil.makeText(this,"标红星的为必填项");
                return;
            }
        }

        String json=JsonUtils.obj2JsonString(submitList);

        Log.i("test", "update: "+json);

        String url=null;
        switch (status){
            case 2:
                url=NewBaseUrl.inspection_lib_reportSnapshotProject;
                break;
            case 3:
                url=NewBaseUrl.inspection_lib_auditSnapshotProject;
                break;
            case 4:
                //更新
                url=NewBaseUrl.inspection_lib_updateSnapshotProject;
                break;
        }

        // Catches a status outside 2–4, which reaches this point because the button is not hidden
        // for such values.
        if(StringUtils.isEmpty(url)){
            ToastUtil.makeText(this,"传入的操作类型错误");
            return;
        }

        // Here the token goes in a header, unlike the query parameter used by get, and the body is
        // the JSON array.
        OkHttpUtils.post(url)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(json)
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", ": " + s);

                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code,getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));

                            // The screen closes only after a code 0 reply, so on an error the form
                            // stays open for another try.
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * This is the only action on the screen; both validation and the request happen in submit.
     */
    @OnClick({R.id.btn_submit})
    public void onViewClicked() {
        submit();
    }
}
