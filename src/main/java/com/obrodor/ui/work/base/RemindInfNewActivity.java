/*
 * Shows a single labelled detail row for a reminder. onCreate inflates the layout, binds ll and
 * sets the toolbar title. It then builds a one-entry list from the intent's "content" extra and
 * passes it to TempInfAdapter together with ll.
 */
package com.obrodor.ui.work.base;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodor.R;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

public class RemindInfNewActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        initToolBar("提醒作业详情");
        initView();
    }

    private void initView() {
        list.add(new TemplateInfBean("事件内容", getIntent().getStringExtra("content")));
        // initView runs after ButterKnife.bind, so ll is already set when it is passed here. With
        // no "content" extra, getStringExtra gives null as the row's value.
        adapter = new TempInfAdapter(list, RemindInfNewActivity.this, ll,true);
    }
}
