/*
 * Shows a single dispatch order from the intent in an edit form and saves changes to its batch
 * number, stove number and dispatch count. onCreate binds the views, reads the status and the
 * order from the intent, and fills the fields locked for editing. Later, onCreateOptionsMenu
 * decides whether the save item is shown and unlocks the fields only when it is. Tapping a toolbar
 * item runs add(), which posts the edited values as JSON. On success it returns RESULT_OK and
 * closes the screen.
 */
package com.obrodor.ui.work.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.obrodor.JavaBean.SendworkorderEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 详细修改界面
 */
public class DispatchingInfEditActivity extends ToolBarActivity {

    @BindView(R.id.et_batch_number)
    ClearEditText etBatchNumber;
    @BindView(R.id.et_sendwork_count)
    ClearEditText etSendworkCount;
    @BindView(R.id.et_stove_number)
    ClearEditText etStoveNumber;
    @BindView(R.id.et_sendwork_count_title)
    TextView etSendworkCountTitle;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * Order being edited, read from the "bean" serializable extra by initIntent.
     */
    SendworkorderEntity bean;
    /**
     * Status string from the "status" extra; "3" hides the save item and applies ViewUtil.done to
     * the fields.
     */
    String status;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the views exist. initIntent must
        // come before initView because initView reads bean and status.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatching_inf_edit);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.DISPATCHING.name + "详情修改");
        initIntent();
        initView();
    }

    /**
     * 设置页面显示
     */
    private void initView() {
        // The count is a long and is turned to text by appending an empty string.
        etBatchNumber.setText(bean.getBatchNumber());
        etStoveNumber.setText(bean.getStoveNumber());
        etSendworkCount.setText(bean.getSendworkCount() + "");
        long AllCount = bean.getSendworkCount();
        long completedCount = bean.getSendworkStaticsCount().getCompletedCount();
        // Fields start locked here. They are unlocked later, in onCreateOptionsMenu, only when the
        // save item stays visible.
        ViewUtil.unedit(etBatchNumber, etSendworkCount, etStoveNumber);
        // The nesting reduces to one check, status equals "3"; every other status leaves the
        // fields just locked.
        if (!status.equals("0")) {
            if (status.equals("3")) {
                ViewUtil.done(etBatchNumber, etSendworkCount, etStoveNumber);
            }
        }
        ToastUtil.print("数量" + bean.getOperationorderAllMappings().size());
    }

    /**
     * 初始化数据
     */
    private void initIntent() {
        status = getIntent().getStringExtra("status");
        bean = (SendworkorderEntity) getIntent().getSerializableExtra("bean");
    }

    /**
     * 更新
     */
    public void add() {
        String[] array = {"派工数量"};
        // ViewUtil.isNull gets the label array to name the empty field; when it reports an empty
        // field, nothing is sent.
        if (ViewUtil.isNull(getApplicationContext(), array, etSendworkCount)) {
            return;
        }
        // Only the exact text "0" is rejected here; other text goes into the request as typed.
        if (etSendworkCount.getText().toString().equals("0")) {
            ToastUtil.error(DispatchingInfEditActivity.this, "派工数量不得为0");
            return;
        }
        // The ids of the order, its plan and its art line are sent as strings, together with the
        // three edited field values.
        Map map = new HashMap();
        map.put("id", bean.getId() + "");
        map.put("planId", bean.getPlanEntity().getId() + "");
        map.put("sendworkCount", etSendworkCount.getText().toString());
        map.put("artlineId", bean.getOperationArtlineEntity().getId() + "");
        map.put("stoveNumber", etStoveNumber.getText().toString());
        map.put("batchNumber", etBatchNumber.getText().toString());
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.workshop_sendworkorder_update)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", this.getClass().toString() + s);
                        JSONObject jo = JSON.parseObject(s);

                        int code = jo.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // A code of 0 means success. On success a result is set and the screen
                        // closes. On any other code the server's msg is shown and the screen stays
                        // open. lagout is given every code before this check.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jo.getString("msg"));
                            refreshLastPage();
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jo.getString("msg"));
                        }
                    }
                });
    }

    private void refreshLastPage() {
        Intent i = new Intent();
        // Gives the calling screen RESULT_OK with an empty intent; it is set before finish so the
        // result is delivered.
        setResult(RESULT_OK, i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_save, menu);
        MenuItem edit = menu.findItem(R.id.menu_edit);
        // The save item is hidden for status "3" or when the user lacks EDIT permission for
        // dispatching.
        if (status.equals("3"))
            edit.setVisible(false);
        if (!PermissonUtils.contains(this, BaseEnum.DISPATCHING.has(PermEnum.EDIT))) {
            edit.setVisible(false);
        }
        // Editing is unlocked only when saving is possible, so the form and the save item stay
        // consistent.
        if (edit.isVisible()) {
            ViewUtil.edit(etBatchNumber, etSendworkCount, etStoveNumber);
        }
        ViewUtil.necessary(etSendworkCountTitle);
        // Any toolbar menu item runs add(), not just the save item.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                add();
                return false;
            }
        });

        return true;
    }

    @OnClick({R.id.rl_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more: {
                // Passes llMore and ivMore to ViewUtil.hide when the rl_more row is tapped.
                ViewUtil.hide(llMore, ivMore);
            }
            break;
        }
    }
}
