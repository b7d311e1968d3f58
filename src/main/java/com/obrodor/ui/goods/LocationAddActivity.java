/*
 * Presents an empty form for a new storage location and posts it as JSON to the add endpoint.
 * initList declares the four fields and hands them to TempInfAdapter, which lays them out in ll;
 * the finish menu item calls add(), which reads each field's result back from the same list. On a
 * zero code the screen closes, and the list screen reloads on resume.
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
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.StorageLocationInfoEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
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

public class LocationAddActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Form fields in display order; the adapter renders them and add() collects their results from
     * this same list.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    StorageLocationInfoEntity bean;
    TemplateInfBean beanLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        baseEnum = BaseEnum.LOCATION;
        initToolBar(baseEnum.add());
        initList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_finish:
                        add();
                        break;
                }
                return false;
            }
        });
        return true;
    }

    /**
     * All fields start empty; type is a multi-click chooser over three options coded "1", "3" and
     * "4", and parentId is a tree picker fed by NetworkEnum.LOCATION for mCompanyId. Every entry
     * must be added before the adapter is created, since the adapter is built from this list.
     */
    private void initList() {
        List<ItemListBean> list3 = new ArrayList<>();
        list3.add(new ItemListBean("产成品库", "1"));
        list3.add(new ItemListBean("原料库", "3"));
        list3.add(new ItemListBean("备件库", "4"));

        list.add(new TemplateInfBean("locationCode", "库位编码", "", null, ViewTypeEnum.EDIT, 1, false, true, true));
        list.add(new TemplateInfBean("name", "库位名称", "", null, ViewTypeEnum.EDIT, 1, false, true, true));
        list.add(new TemplateInfBean("type", "库位类型", null, null, ViewTypeEnum.MUTICLICK,
                list3, false, true, true));
        list.add(new TemplateInfBean("parentId", "上级库位", "", null, ViewTypeEnum.TREE, NetworkEnum.LOCATION, mCompanyId, false, true, false));
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    /**
     * Closes any open dialog, then stops if adapter.isNull() returns true, otherwise posts the
     * form as JSON with the token header.
     */
    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (adapter.isNull())
            return;

        PostRequest postRequest = OkHttpUtils.post(NewBaseUrl.goods_storagelocationinfo_add)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token", token);
        Map<String, Object> map = new HashMap<>();
        // Fields with a null name or of PHOTO type are skipped; the rest go in under their name,
        // for example locationCode, name, type=3 and parentId.
        for (TemplateInfBean b : list) {
            if (b.getName() == null || b.getType() == ViewTypeEnum.PHOTO)
                continue;
            map.put(b.getName(), b.getResult());
        }
        postRequest.postJson(JsonUtils.obj2JsonString(map));

        postRequest
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", baseEnum.add() + ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());

                        // On success the server message is shown and the screen closes; any other
                        // code shows the message as an error and keeps the form open.
                        switch (code) {
                            case 0:
                                ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                                finish();
                                break;
                            default:
                                ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }
}
