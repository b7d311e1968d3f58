/*
 * Builds a fill-in form for a workshop plan and submits it. initView defines eight field
 * descriptors in list, and TempInfAdapter renders them into the bound LinearLayout. When the
 * toolbar's finish item is tapped, add() reads each descriptor's result from that same list, turns
 * it into JSON and posts it with the inherited token header. A response code of 0 shows the
 * message and closes the screen; any other code shows it as an error.
 */
package com.obrodor.templateActivity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.TimeEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//模板填报
public class TempInfActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Only used to forward activity results; nothing in this class assigns it, so forwarding
     * happens only if it is set elsewhere.
     */
    Camera camera;
    /**
     * Shared with the adapter: add() reads getResult() from these same bean instances, so their
     * order and identity must survive until submission.
     */
    List<TemplateInfBean>list=new ArrayList<>();//自定义组件列表
    private TempInfAdapter adapter;//自定义组件控制类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        initToolBar(BaseEnum.FEEDBACK.detail());
        // Binding must come before initView, because the adapter is handed ll and would otherwise
        // receive null.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Each descriptor's first argument becomes the JSON key in add(). Click-type rows also
        // carry a NetworkEnum source and the inherited mCompanyId.
        list.add(new TemplateInfBean("departmentId","部门名称","", null, ViewTypeEnum.CLICK, NetworkEnum.DEP, mCompanyId,
                false, true,true));

        list.add(new TemplateInfBean("orderNum","订单号","", null, ViewTypeEnum.EDIT, 1,
                false, true,true));
        list.add(new TemplateInfBean("customer","客户","", null, ViewTypeEnum.EDIT, 1,
                false, true,true));
        list.add(new TemplateInfBean("provideDate","最后交付日","", null, ViewTypeEnum.DATE, TimeEnum.DATE,
                false, true,true));
        list.add(new TemplateInfBean("demandCount","净需求数","", null, ViewTypeEnum.EDIT, 2,
                false, true,true));
        list.add(new TemplateInfBean("productId","品名","", null, ViewTypeEnum.CLICK, NetworkEnum.PRODUCT, mCompanyId,
                false, true,true));
        list.add(new TemplateInfBean("artlineId","工艺路线名称","", null, ViewTypeEnum.CLICK, NetworkEnum.ARTLINE, mCompanyId,
                false, true,true));


        // The only entry built without a network source or numeric argument; its trailing flags
        // differ from the other rows.
        list.add(new TemplateInfBean("remark","备注","", null, ViewTypeEnum.EDITMORE, true,
                true,false));

        adapter = new TempInfAdapter(list, this, ll, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (camera != null) {
            camera.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
        // The listener is set on the inherited toolbar, so the finish item works only through this
        // callback, which calls add() for that one item id.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });

        return true;
    }

    /**
     * Dismisses any open inherited dialog first, then stops without sending when adapter.isNull()
     * reports true.
     */
    public void add() {
        if (dialog!=null){
            dialog.dismiss();
        }
        if (adapter.isNull())return ;
        Map<String,Object>data=new HashMap<>();
        for (TemplateInfBean bean:list) {
            // Rows without a name and photo rows are left out of the payload. Two rows with the
            // same name would leave only the later value in the map.
            if (bean.getName()!=null&&bean.getType()!=ViewTypeEnum.PHOTO){
                data.put(bean.getName(),bean.getResult());
            }
        }
        String s = JsonUtils.obj2JsonString(data);
        OkHttpUtils.post(NewBaseUrl.workshop_plan_save)
                .headers("token", token)
                .postJson(s)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test","获取wifi: "+s);
                        JSONObject jsonObject = JSON.parseObject(s);

                        // The whole response body must be a JSON object with an integer "code";
                        // every code is first handed to ViewUtil.lagout before the success check.
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code,getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));

                        }
                    }
                });
    }

}
