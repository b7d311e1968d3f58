/*
 * Shows a form for returning material from one picking record and posts the return to the server.
 * initList builds the rows: an editable numeric quantity row first, then read-only rows filled
 * from the PickingDto that arrives as the intent extra "bean". TempInfAdapter renders these rows
 * into ll. The toolbar's finish item calls add(), which checks the quantity against the picked
 * count, builds a JSON body from the named rows plus pickingId, posts it to picking_return and
 * closes the screen when the response code is 0.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PickingQuitActivity extends ToolBarActivity {


    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Rows handed to the adapter; index 0 is the editable return quantity that add() reads,
     * because initList adds it first.
     */
    List<TemplateInfBean> list = new ArrayList<>();

    boolean editCount = true;
    boolean countShow = true;
    private TempInfAdapter adapter;
    /**
     * Picking record from the intent; it supplies the display values, the upper bound for the
     * quantity and the pickingId sent with the return.
     */
    PickingDto bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        // initView must run before initList, because initList reads the bean field that initView
        // sets.
        initView();

        initList();
    }

    private void initView() {
        bean = (PickingDto) getIntent().getSerializableExtra("bean");
        initToolBar("退料");
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
        // The listener goes on the inherited toolbar, and only the finish item triggers add().
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem v) {
                if (v.getItemId() == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });
        return true;
    }

    private void initList() {
        // Editable row keyed returnCount with a numeric keyboard; editCount is true, so the field
        // can be edited.
        TemplateInfBean bean = new TemplateInfBean(
                "returnCount", "退料数量", null, null, ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER, false, true, editCount);

        list.add(bean);

        // Blue header row with a top margin that separates the editable quantity from the
        // read-only picking details below it.
        TemplateInfBean bean1 = new TemplateInfBean("退料领料信息如下:", "  ");
        bean1.setMLeftTextColor(getResources().getColor(R.color.button_blue));
        bean1.setMarginTop(true);
        list.add(bean1);
        list.add(new TemplateInfBean("二维码ID", this.bean.getQrGlobalId()));
        list.add(new TemplateInfBean("打印次数", this.bean.getPrintNum()));
        list.add(new TemplateInfBean("品名", this.bean.getProductName()));
        list.add(new TemplateInfBean("客户", this.bean.getCustomerName()));
        list.add(new TemplateInfBean("工序名称", this.bean.getOperateOrderName()));
        list.add(new TemplateInfBean("产线名称", this.bean.getBeltlineName()));
        list.add(new TemplateInfBean("报工单号_操作工", this.bean.getReportNumOpUserName()));
        list.add(new TemplateInfBean("派工单号_操作工", this.bean.getMappingNumReceiveUserName()));
        list.add(new TemplateInfBean("领料人", this.bean.getCreateUser().getRealName()));
        list.add(new TemplateInfBean("领料时间", this.bean.getCreateTime()));
        list.add(new TemplateInfBean("领料数量", this.bean.getPickingCount()));

        // The adapter renders list into ll and holds the rows whose results add() reads after the
        // user types.
        adapter = new TempInfAdapter(list, this, ll, true);

    }

    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (adapter.isNull()) {
            return;
        }
        // The text goes through StringUtils.null2Zero before parsing, and a value of 0 or below is
        // rejected as not positive.
        if (Long.parseLong(StringUtils.null2Zero(list.get(0).getResult())) <= 0) {
            ToastUtil.error(getApplicationContext(), "退料数量必须为正整数");
            return;
        }
        // Upper bound: with a pickingCount of 10, an entry of 12 is rejected, while 1 to 10 pass.
        if (Long.parseLong(StringUtils.null2Zero(list.get(0).getResult())) > bean.getPickingCount()) {
            ToastUtil.error(getApplicationContext(), "退料数量不能大于领料数量");
            return;
        }



        // token, like dialog above, is inherited from ToolBarActivity and is sent as a request
        // header.
        PostRequest postRequest = OkHttpUtils.post(NewBaseUrl.picking_return)
                .headers("User-Agent", "Android")
                .headers("token", token);

        Map<String, Object> map = new HashMap<>();
        // Rows without a name and photo rows are left out, and each remaining name maps to its
        // entered result. The loop variable hides the bean field only inside the loop, so the
        // pickingId line after it reads the field.
        for (TemplateInfBean bean : list) {
            if (bean.getName() != null && bean.getType() != ViewTypeEnum.PHOTO) {

                map.put(bean.getName(), bean.getResult());
            }
        }
        //加入id
        map.put("pickingId", bean.getId());
        postRequest.postJson(JsonUtils.obj2JsonString(map));
        ToastUtil.print(JsonUtils.obj2JsonString(map));


        postRequest.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "领料: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int i = jsonObject.getInteger("code");

                // Every response code goes to ViewUtil.lagout before the success check.
                ViewUtil.lagout(i, getApplicationContext());
                // Code 0 shows the server message and closes the form; any other code shows the
                // message and keeps the form open for correction.
                if (i == 0) {
                    ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                    finish();

                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

            }
        });


    }
}
