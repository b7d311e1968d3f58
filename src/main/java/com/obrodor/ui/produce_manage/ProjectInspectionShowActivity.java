/*
 * Shows one project's inspection results. On create it reads two ids from the intent and requests
 * the record from the server; on a success code it turns the reply into a ProjectInfoDto. initView
 * then builds a RecyclerView table of value rows and hands it, wrapped in a TemplateInfBean, to a
 * TempInfAdapter together with the ll container. initTableView and initView read bean, so they run
 * only from the response callback, after bean has been set.
 */
package com.obrodor.ui.produce_manage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ProjectInfoDto;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ProjectInspectionShowActivity extends ToolBarActivity {


    private List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Table rows, filled only by initTableView and never cleared in this class.
     */
    private List<InspectionTableValvo> valvoList = new ArrayList<>();
    private TempInfAdapter adapter;
    private ProjectInfoDto bean;
    private String snapshotProjectId;
    @BindView(R.id.ll)
    LinearLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_inspection_show);
        ButterKnife.bind(this);
        initToolBar("检验结果");
        initIntent();
        get();
    }

    private void initIntent() {
        // Either extra may be null if absent, and get() joins both into the URL path without
        // checks. For example, id "7" with snapshotProjectId "3" gives the base path followed by
        // "7/3".
        p_id = getIntent().getStringExtra("id");
        snapshotProjectId = getIntent().getStringExtra("snapshotProjectId");
    }

    public void get() {
        OkHttpUtils.get(NewBaseUrl.inspection_lib_infoPage + p_id + "/" + snapshotProjectId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "detail: " + s);
                        JSONObject object = JSON.parseObject(s);
                        // A code of 0 means success; any other code shows the server's msg.
                        // ViewUtil.lagout receives every code before this branch.
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The info object is parsed into the DTO before the view is built,
                            // because initView dereferences bean.
                            bean = JsonExcludeNull.parseClassExcludeNull(object.getString("info"), ProjectInfoDto.class);
                            initView();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

    private void initView() {
        // Replaces the title set in onCreate with the snapshot project's name.
        initToolBar(bean.getSnapshotProjectEntity().getName());
        list.add(new TemplateInfBean(initTableView(), false));
        adapter = new TempInfAdapter(list, this, ll, true);

    }

    private View initTableView() {
        // Child entries come first: each child with a non-empty value list adds a type-2 row
        // labelled with its name. The record's own values are appended last as one unnamed type-1
        // row. Example: two children, only the first with values, plus own values gives [type 2
        // first child, type 1].
        if (bean.getChild() != null && bean.getChild().size() > 0) {
            for (ProjectInfoDto itemBean : bean.getChild()) {
                if (itemBean.getValVoList() != null && itemBean.getValVoList().size() > 0) {
                    valvoList.add(new InspectionTableValvo(2, itemBean.getSnapshotProjectEntity().getName(), itemBean.getValVoList()));
                }
            }
        }
        if (bean.getValVoList() != null && bean.getValVoList().size() > 0) {
            valvoList.add(new InspectionTableValvo(1, null, bean.getValVoList()));
        }
        View table_content = LayoutInflater.from(this).inflate(R.layout.layout_recycleview_content, null);
        RecyclerView layoutRecycleView = (RecyclerView) table_content.findViewById(R.id.layoutRecycleView);
        // Each row in valvoList is rendered by whichever of the two registered delegates accepts
        // it.
        MultiItemTypeAdapter delegateAdapter = new MultiItemTypeAdapter<>(this, valvoList);
        delegateAdapter.addItemViewDelegate(new InspectionShowTableItemDelegate1(this));
        delegateAdapter.addItemViewDelegate(new InspectionShowTableItemDelegate2(this));
        layoutRecycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        layoutRecycleView.setAdapter(delegateAdapter);
        return table_content;
    }


}
