/*
 * Shows the details of one storage location, reloading them from the server every time the screen
 * comes back to the front. initView reads the record id from the launching intent. get() sends
 * that id and the inherited token, then parses the "info" object into bean. initList builds two
 * sections from bean and hands them to TempInfNewAdapter, which fills the ll container. The
 * toolbar's edit item passes the current bean to LocationEditActivity.
 */
package com.obrodor.ui.goods;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.StorageLocationInfoEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class LocationInfActivity extends ToolBarActivity {

    /**
     * Keeps the renderer built by the latest initList call; each successful load replaces it.
     */
    private TempInfNewAdapter adapter;
    /**
     * Stays null until the first response with code 0 arrives, and is replaced on each later one.
     */
    StorageLocationInfoEntity bean;
    @BindView(R.id.ll)
    LinearLayout ll;
    List<TemplateInfBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        initView();
    }

    @Override
    protected void onResume() {
        // Loading here instead of in onCreate means that coming back from the edit screen shows
        // the saved changes.
        super.onResume();
        get();
    }

    private void initView() {
        // p_id and baseEnum are inherited fields; the id is later used both as a path suffix and
        // as the "id" query parameter.
        p_id = getIntent().getStringExtra("id");
        baseEnum = BaseEnum.LOCATION;
        initToolBar(baseEnum.detail());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        menu.findItem(R.id.menu_finish);
        // Clicks are handled on the toolbar itself rather than in onOptionsItemSelected, and only
        // the edit item does anything.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        Bundle bundle = new Bundle();
                        // bean is sent as it stands at click time, so tapping edit before the
                        // first load completes passes null.
                        bundle.putSerializable("bean", bean);
                        IntentUtils.startActivity(LocationInfActivity.this, LocationEditActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    public void get() {
        // The token goes in a request header here, while the list screen in this package sends it
        // as a query parameter.
        OkHttpUtils.get(NewBaseUrl.goods_storagelocationinfo_inf + p_id).headers("token", token).params("id", p_id).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", baseEnum.detail() + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                // Every response code is handed to this helper before the success check, including
                // the codes that take the error branch.
                ViewUtil.lagout(code, getApplicationContext());
                // Code 0 means success; any other code shows the server's "msg" text instead and
                // leaves the previous bean and views in place.
                if (code == 0) {
                    bean = JSON.parseObject(jsonObject.getString("info"), StorageLocationInfoEntity.class);
                    initList();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }


    private void initList() {
        // Each resume runs a new load, so the views from the previous load are cleared first;
        // without this the sections would be added again on every return.
        ll.removeAllViews();
        List<TemplateInfBean> list = new ArrayList<>();
        list.add(new TemplateInfBean("库位编码", bean.getLocationCode()));
        list.add(new TemplateInfBean("库位名称", bean.getName()));
        list.add(new TemplateInfBean("库位类型", bean.getTypeName()));
        list.add(new TemplateInfBean("上级库位", bean.getParentName()));
        // First section, titled "库位信息", holds four label/value rows taken from bean.
        TempFoldNewAdapter adapter = new TempFoldNewAdapter(list, "库位信息", false, false);
        List<TemplateInfBean> list1 = new ArrayList<>();
        List<StepBean> stepList = new ArrayList<>();
        // The second section holds one TemplateInfBean that wraps a step list: last modifier and
        // time first, then creator and time.
        stepList.add(new StepBean("修改人：", bean.getUpdateUserName(), "修改时间：", bean.getUpdateTime()));
        stepList.add(new StepBean("创建人：", bean.getCreateUserName(), "创建时间：", bean.getCreateTime()));
        list1.add(new TemplateInfBean(stepList));
        TempFoldNewAdapter adapter1 = new TempFoldNewAdapter(list1, null, false, false);
        // Both sections are passed in this order together with the container they are drawn into.
        this.adapter = new TempInfNewAdapter(this, ll, Arrays.asList(new TempInterface[]{adapter, adapter1}));
    }

}
