/*
 * Shows a form of TemplateInfBean rows rendered by TempInfAdapter into ll: department, type, a
 * target that is a line or a device, and start and end times. When the toolbar finish item is
 * tapped, it posts the collected values as JSON to the save endpoint. The department and type rows
 * both list the target row as a listener, and its doAction renames, clears and re-points that row,
 * then refreshes the adapter. A pre-handler on the target row refuses to proceed until a
 * department is recorded in its map. add() keys every named, non-photo row's result by name and
 * closes the screen when the server answers with code 0.
 */
package com.obrodor.ui.work.device;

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
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.bean.TemplateInfBeanPreHandler;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PreviewHotConfigAddActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * The adapter and add() both read this one list, so row changes made in doAction are seen by
     * both.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Created at the end of initView. The doAction and pre-handler callbacks read it, so no row
     * may trigger them before it is set.
     */
    private TempInfAdapter adapter;
    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        initToolBar(BaseEnum.FEEDBACK.detail());
        // Binding must follow setContentView so that R.id.ll exists. initView then hands ll to the
        // adapter.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseEnum = BaseEnum.PREVIEWHOTCONFIG;
        initToolBar(baseEnum.add());
        // Options of the type row. Results "1" and "2" select the two branches of doAction below.
        List<ItemListBean> array = new ArrayList<>();
        array.add(new ItemListBean("产线", "1"));
        array.add(new ItemListBean("设备", "2"));
        // The department row loads its choices over the network for mCompanyId. Its result is what
        // doAction copies into the target row's map.
        TemplateInfBean depBean = new TemplateInfBean("departmentId", "部门名称"
                , "", null, ViewTypeEnum.CLICK, NetworkEnum.DEP, mCompanyId
                , false, true, true);
        list.add(depBean);
        TemplateInfBean typeBean = new TemplateInfBean("warmUpType", "预热类型"
                , "", null, ViewTypeEnum.CLICK, array
                , false, true, true);
        list.add(typeBean);
        TemplateInfBean beletBean;
        // The target row starts under the key beltlineId. Because doAction swaps its name, the
        // JSON key sent by add() is beltlineId or deviceId, depending on the chosen type.
        list.add(beletBean = new TemplateInfBean("beltlineId", "产线名称"
                , "", null, ViewTypeEnum.MUTICLICK, NetworkEnum.BELTLINE, mCompanyId
                , false, true, true) {
            @Override
            public void doAction(TemplateInfBean trigger, TemplateInfBean listener) {
                // The trigger is compared by identity, so only these two exact row objects cause
                // changes.
                if (trigger == typeBean) {
                    // For example, choosing "2" renames this row to deviceId, clears its result
                    // and shown content, and points its picker at the device list. A line id
                    // picked earlier is therefore not sent under the device key.
                    if (trigger.getResult().equals("1")) {
                        listener.setName("beltlineId");
                        listener.setResult(null);
                        listener.setContent(null);
                        listener.setTitle("产线名称");
                        listener.setNetwork(NetworkEnum.BELTLINE);
                        adapter.refresh(list);
                    } else if (trigger.getResult().equals("2")) {
                        listener.setName("deviceId");
                        listener.setResult(null);
                        listener.setContent(null);
                        listener.setTitle("设备名称");
                        listener.setNetwork(NetworkEnum.DEVICE);
                        adapter.refresh(list);
                    }
                } else if (trigger == depBean) {
                    // 监听部门
                    Map<String, String> map = listener.getMap();
                    // The department is stored under departmentIdList. The pre-handler below
                    // checks this same key, so the two must change together.
                    map.put("departmentIdList", trigger.getResult());
                    listener.setMap(map);
                    adapter.refresh(list);
                }
            }
        });
        // Returns false, after a toast, when the row's map exists but holds no departmentIdList
        // entry. A row whose map is null passes.
        beletBean.getPreHandlers().add(new TemplateInfBeanPreHandler() {
            @Override
            public boolean preHandle() {
                if (beletBean.getMap() != null && beletBean.getMap().get("departmentIdList") == null) {
                    // 验证选择产线前必有部门
                    ToastUtil.makeText(getApplicationContext(), "请先选择部门");
                    return false;
                }
                return true;
            }
        });
        // Registering beletBean on both rows is what routes their changes into its doAction.
        typeBean.getListeners().add(beletBean);
        depBean.getListeners().add(beletBean);
        list.add(new TemplateInfBean("startTime"
                , "开始时间", "", null, ViewTypeEnum.DATE, TimeEnum.TIME, false, true, true));
        list.add(new TemplateInfBean("endTime"
                , "结束时间", "", null, ViewTypeEnum.DATE, TimeEnum.TIME, false, true, true));
        // The adapter is built last, after every row and every listener link exists.
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        camera.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_finish) {
                    add();
                }
                // Returning false leaves the menu event unconsumed.
                return false;
            }
        });
        return true;
    }

    /**
     * Dismisses any open dialog, returns early if adapter.isNull() reports an incomplete form, and
     * otherwise builds and posts the body.
     */
    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }

        // 验证数据完整性
        if (adapter.isNull()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (TemplateInfBean bean : list) {
            // Rows with no name are display-only, and photo rows are left out of the body. If two
            // rows share a name, only the last one's result is kept.
            if (bean.getName() == null || bean.getType() == ViewTypeEnum.PHOTO) {
                continue;
            }
            // Results go out as strings; for example, warmUpType is sent as "1" or "2".
            map.put(bean.getName(), bean.getResult());
        }
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.management_warmupterminalconfig_save)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", ": " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        // Every code, success included, is passed to ViewUtil.lagout before the
                        // success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        // Code 0 shows the server message and closes the screen. Any other code
                        // shows the message as an error and keeps the form open.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), object.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }

                });

    }
}
