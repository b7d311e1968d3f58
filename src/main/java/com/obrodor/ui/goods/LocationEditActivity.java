/*
 * Edits an existing storage location passed in through the intent and posts the changes as JSON to
 * the update endpoint. initIntent reads the entity, initList seeds the four form fields from it
 * and hands them to TempInfAdapter, and the finish menu item calls add(), which collects the field
 * results, adds the entity's id and submits. On a zero code the screen closes.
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

public class LocationEditActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;

    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    /**
     * Location being edited, read from the "bean" extra; its getters seed every field and its id
     * is sent with the update.
     */
    StorageLocationInfoEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        // Must run before initView, because initList dereferences bean; a missing extra leaves
        // bean null and initList would throw.
        initIntent();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        baseEnum = BaseEnum.LOCATION;
        initToolBar(baseEnum.edit());
        initList();
    }

    private void initIntent() {
        bean = (StorageLocationInfoEntity) getIntent().getSerializableExtra("bean");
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
     * Builds the same four fields as the add screen, but seeded from bean, so the form opens
     * showing the current values.
     */
    private void initList() {
        List<ItemListBean> list3 = new ArrayList<>();
        list3.add(new ItemListBean("产成品库", "1"));
        list3.add(new ItemListBean("原料库", "3"));
        list3.add(new ItemListBean("备件库", "4"));

        // For each field the third argument is the shown text and the fourth the stored value; for
        // example, type shows getTypeName but holds getType, and parentId shows getParentName but
        // holds getParentId.
        list.add(new TemplateInfBean("locationCode", "库位编码", bean.getLocationCode(), bean.getLocationCode(), ViewTypeEnum.EDIT, 1, false, true, true));
        list.add(new TemplateInfBean("name", "库位名称", bean.getName(), bean.getName(), ViewTypeEnum.EDIT, 1, false, true, true));
        list.add(new TemplateInfBean("type", "库位类型", bean.getTypeName(), bean.getType(), ViewTypeEnum.MUTICLICK,
                list3, false, true, true));
        list.add(new TemplateInfBean("parentId", "上级库位", bean.getParentName(), bean.getParentId(), ViewTypeEnum.TREE, NetworkEnum.LOCATION, mCompanyId, false, true, false));
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    /**
     * Submits the edited form to the update endpoint: it closes any open dialog, stops if
     * adapter.isNull() returns true, then posts the field results plus the id.
     */
    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (adapter.isNull())
            return;

        PostRequest postRequest = OkHttpUtils.post(NewBaseUrl.goods_storagelocationinfo_update)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token", token);
        Map<String, Object> map = new HashMap<>();
        // Fields with a null name or of PHOTO type are skipped; the rest go in under their name.
        for (TemplateInfBean b : list) {
            if (b.getName() == null || b.getType() == ViewTypeEnum.PHOTO)
                continue;
            map.put(b.getName(), b.getResult());
        }
        // The id goes in after the loop, so it is always present and replaces any field result
        // stored under the same key.
        map.put("id", bean.getId());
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
