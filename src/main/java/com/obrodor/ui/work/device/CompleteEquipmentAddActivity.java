/*
 * Runs the screen that creates a complete-equipment check record. Form rows (department, device
 * type, devices, an embedded list of inspection items, and a remark) are `TemplateInfBean` objects
 * that `TempInfAdapter` draws into `ll`. Picking a device type calls `getDevice`, which loads that
 * type's inspection items into `list1` for `adapter1` to show in `lvResult`. Rows are linked as
 * listeners, so a change upstream clears the device selection. The toolbar finish item calls
 * `add`, which posts every named row's result plus `list1` as JSON and closes the screen on
 * success.
 */
package com.obrodor.ui.work.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Adpter.ItemTypeCheckOldAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemTypeBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.bean.TemplateInfBeanPreHandler;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 新增完好检查
 */

public class CompleteEquipmentAddActivity extends ToolBarActivity implements ItemTypeCheckOldAdapter.ActionClickListener {
    //列表视图
    MyListView lvResult;
    /**
     * Prefill values read from the intent in `initIntent`; each is null when its extra is absent.
     */
    String deviceIds;
    String deviceNames;
    String deviceTypeId;
    String deviceTypeName;
    /**
     * Bound by `ButterKnife.bind` in `onCreate`; it is the container the form adapter renders
     * into.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Inspection items for the current device type. `getDevice` replaces them, `add` sends them as
     * `completeRecordResults`, and `add` refuses to submit while the list is empty.
     */
    List<ItemTypeBean> list1 = new ArrayList<>();
    ItemTypeCheckOldAdapter adapter1;
    /**
     * Created only at the end of `initList`; the row callbacks below call `adapter.refresh()` and
     * depend on it already being set.
     */
    private TempInfAdapter adapter;
    /**
     * Form rows in a fixed order: 0 department, 1 type, 2 devices, 3 item list, 4 remark. The type
     * row's click handler addresses the device row by index 2, so reordering breaks it.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * All three flags become false when the screen is opened with the `scan` extra, locking the
     * prefilled pickers.
     */
    boolean editDep = true;
    boolean editType = true;
    boolean editDevice = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        // `initView` must run before `initList` because `listBean` wraps `lvResult`. `initIntent`
        // must also run before it, because the rows are built from the intent values.
        initView();
        initToolBar("新增完好检查");
        initIntent();
        initList();
    }

    private void initList() {

        // Department row, shown as a tree picker, prefilled with the intent's department name and
        // id.
        final TemplateInfBean depBean = new TemplateInfBean("departmentId", "部门名称", departmentName, departmentId, ViewTypeEnum.TREE, NetworkEnum.DEP_TREE_AREA, mCompanyId, false, editDep, true);
        // After a type is picked, the click handler loads that type's items and clears the device
        // row's result and content. Devices chosen under the previous type would no longer match.
        final TemplateInfBean typeBean = new TemplateInfBean("deviceTypeId", "设备类别", deviceTypeName, deviceTypeId, ViewTypeEnum.CLICK, NetworkEnum.DEVICETYPE, mCompanyId, false, editType, true) {
            @Override
            public void click(TemplateInfBean templateInfBean) {
                super.click(templateInfBean);
                getDevice(templateInfBean.getResult());
                list.get(2).setResult(null);
                list.get(2).setContent(null);
                adapter.refresh();
            }
        };
        // Adds `status=0` to this row's parameter map.
        typeBean.getMap().put("status", "0");

        // When an upstream row changes, its result is copied into this row's parameter map as a
        // filter and the current device selection is cleared. For example, choosing department D
        // sets `departmentId=D` in the map and nulls the result and content.
        final TemplateInfBean deviceBean = new TemplateInfBean("deviceIds", "设备名称", deviceNames, deviceIds, ViewTypeEnum.MUTICLICK, NetworkEnum.DEVICECHECK, mCompanyId, false, editDevice, true) {
            @Override
            public void doAction(TemplateInfBean fromTemplateInfBean, TemplateInfBean toTemplateInfBean) {
                super.doAction(fromTemplateInfBean, toTemplateInfBean);
                // Compares by identity against the final locals, so only these exact row objects
                // trigger the filter updates.
                if (fromTemplateInfBean == depBean) {
                    Map<String, String> map = toTemplateInfBean.getMap();
                    map.put("departmentId", fromTemplateInfBean.getResult());
                    toTemplateInfBean.setResult(null);
                    toTemplateInfBean.setContent(null);
                    toTemplateInfBean.setMap(map);
                } else if (fromTemplateInfBean == typeBean) {
                    Map<String, String> map = toTemplateInfBean.getMap();
                    map.put("deviceType", fromTemplateInfBean.getResult());
                    toTemplateInfBean.setResult(null);
                    toTemplateInfBean.setContent(null);
                    toTemplateInfBean.setMap(map);
                }
                adapter.refresh();
            }
        };
        // Seeds the department filter from the intent, so a prefilled department already narrows
        // the device lookup before the department row changes.
        Map<String, String> map = deviceBean.getMap();
        map.put("departmentId", departmentId);
        deviceBean.setMap(map);
        // Row that embeds the inspection-item list view inside the form.
        final TemplateInfBean listBean = new TemplateInfBean(lvResult, true) {
        };

        list.add(depBean);
        list.add(typeBean);
        list.add(deviceBean);
        list.add(listBean);
        // `depBean` and `typeBean` notify `deviceBean`, which drives its `doAction` above;
        // `listBean` notifies `typeBean`.
        depBean.getListeners().add(deviceBean);
        typeBean.getListeners().add(deviceBean);
        listBean.getListeners().add(typeBean);
        list.add(new TemplateInfBean("remark", "备注", "", null, ViewTypeEnum.EDITMORE, 1, false, true, false));
        // Guard on the device row. It returns false with an error toast naming the missing row if
        // the department or type result is empty, and true only when both are set.
        deviceBean.getPreHandlers().add(new TemplateInfBeanPreHandler() {
            @Override
            public boolean preHandle() {
                if (StringUtils.isEmpty(depBean.getResult())) {
                    ToastUtil.error(getApplicationContext(), "请先选择" + depBean.getTitle());
                    return false;
                }
                if (StringUtils.isEmpty(typeBean.getResult())) {
                    ToastUtil.error(getApplicationContext(), "请先选择" + typeBean.getTitle());
                    return false;
                }
                return true;
            }
        });
        //如果传入了设备类别id，需初始化对应检查项目
        if (StringUtils.isNotEmpty(deviceTypeId)) {
            // Loading the items now means a prefilled type shows its list without a click.
            getDevice(deviceTypeId);
        }


        // Built last, after every row, listener and guard is attached.
        adapter = new TempInfAdapter(list, this, ll, true);


    }

    /**
     * 接收intent中的参数
     */
    private void initIntent() {
        deviceIds = getIntent().getStringExtra("device_id");
        deviceNames = getIntent().getStringExtra("device_name");
        deviceTypeId = getIntent().getStringExtra("device_type_id");
        deviceTypeName = getIntent().getStringExtra("device_type_name");
        departmentId = getIntent().getStringExtra("departmentId");
        departmentName = getIntent().getStringExtra("departmentName");
        // A scan launch disables editing of department, type and device together.
        boolean scan = getIntent().getBooleanExtra("scan", false);
        if (scan) {
            editDevice = false;
            editType = false;
            editDep = false;
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Created in code rather than bound from the layout; `initList` then places it in the form
        // through `listBean`.
        lvResult = new MyListView(this);

        baseEnum = BaseEnum.CHECK;
        adapter1 = new ItemTypeCheckOldAdapter(this);
        lvResult.setAdapter(adapter1);
        adapter1.setActionClickListener(this);
    }


    /*重载toolbar的空实现*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // Selecting the finish item submits via `add`. Other item ids are ignored.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int menuId = item.getItemId();
                if (menuId == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * 获取设备类别的完好检查项目
     *
     * @param deviceTypeId 设备类别id
     */
    public void getDevice(String deviceTypeId) {
        // An empty or null id sends no request and leaves `list1` as it is.
        if (StringUtils.isEmpty(deviceTypeId)) {
            return;
        }
        // GET with the type id appended to the URL and the token as a query parameter.
        OkHttpUtils.get(NewBaseUrl.devicetype_info_get + deviceTypeId).params("token", token).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": 设备类别详情" + s);

                JSONObject msg = JSON.parseObject(s);
                int code = msg.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Cleared before parsing. The catch below only logs, so items parsed before a
                    // failure stay in the list.
                    list1.clear();
                    JSONObject object = msg.getJSONObject("deviceType");
                    try {
                        JSONArray array = object.getJSONArray("completeEquipmentInspectionProjectList");
                        for (int i = 0; i < array.size(); i++) {
                            ItemTypeBean lineOldBean = new ItemTypeBean();
                            // Reuses `object` for each array element; the outer `deviceType`
                            // object is no longer needed after the array is read.
                            object = array.getJSONObject(i);
                            lineOldBean.setId(object.getString("id"));//id
                            // The server's `id` fills both `id` and `itemId`.
                            lineOldBean.setItemId(object.getString("id"));//id
                            lineOldBean.setName(object.getString("dictValue"));//名称

                            lineOldBean.setNo(object.getString("dictLabel"));//编号

                            lineOldBean.setContent1(object.getString("field1"));
                            lineOldBean.setContent2(object.getString("field2"));
                            lineOldBean.setRemark(object.getString("remark"));//描述
                            lineOldBean.setStatus(object.getString("dataStatus"));//状态
                            list1.add(lineOldBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With no items the user is told to ask an administrator, but the adapter is
                    // still refreshed so the stale list is emptied.
                    if (list1.size() == 0) {
                        ToastUtil.makeText(getApplicationContext(), "无完好检查项目，请联系管理员添加");
                    }
                    adapter1.refreshData(list1);
                } else {
                    String error = msg.getString("msg");
                    ToastUtil.error(getApplicationContext(), error);
                }
            }
        });

    }

    //添加完好检查
    public void add() {
        // Returns without submitting whenever `adapter.isNull()` reports true.
        if (adapter.isNull()) {
            return;
        }
        if (list1.size() <= 0) {
            ToastUtil.makeText(getApplicationContext(), "无完好检查项目，请联系管理员添加");
            return;
        }

        // Request body: the item list under `completeRecordResults`, plus one entry per named,
        // non-photo row keyed by that row's name. For example, `departmentId`, `deviceTypeId`,
        // `deviceIds` and `remark` each map to the row's result.
        Map<String, Object> map = new HashMap<>();
        map.put("completeRecordResults", list1);
        // Unlike the GET in `getDevice`, the token goes in a header and the body is JSON.
        PostRequest post = OkHttpUtils.post(NewBaseUrl.completeequipmentrecord_save).headers("token", token).headers("Content-Type", "application/json");
        for (TemplateInfBean templateInfBean :
                list) {
            if (templateInfBean.getName() != null && templateInfBean.getType() != ViewTypeEnum.PHOTO) {
                map.put(templateInfBean.getName(), templateInfBean.getResult());
            }
        }
        post.postJson(JsonUtils.obj2JsonString(map)).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "新增完好检查: " + s);

                JSONObject msg = JSON.parseObject(s);
                int code = msg.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // On code 0 the server message is shown and the activity finishes; any other code
                // shows the server's `msg` as an error and keeps the form open.
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), msg.getString("msg"));
                    finish();
                } else {
                    String error = msg.getString("msg");
                    ToastUtil.error(getApplicationContext(), error);
                }

            }
        });
    }

    //展示详情
    @Override
    public void onDetailClick(ItemTypeBean bean) {
        // Type 2 hides the fault-cause and remedy rows in the dialog.
        message(2, bean);
    }

    /**
     * 展示更多信息框
     *
     * @param type 为1时显示故障原因与排除方法
     * @param bean 需要展示的项目
     */
    public void message(int type, ItemTypeBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.dialog_item_type, null);
        TextView tv_content1 = (TextView) view.findViewById(R.id.tv_content1);
        TextView tv_content2 = (TextView) view.findViewById(R.id.tv_content2);
        TextView tv_content3 = (TextView) view.findViewById(R.id.tv_content3);
        TextView tv_content4 = (TextView) view.findViewById(R.id.tv_content4);
        TextView tv_content5 = (TextView) view.findViewById(R.id.tv_content5);
        TextView tv_content6 = (TextView) view.findViewById(R.id.tv_content6);
        RelativeLayout rl3 = (RelativeLayout) view.findViewById(R.id.rl3);
        RelativeLayout rl4 = (RelativeLayout) view.findViewById(R.id.rl4);
        tv_content1.setText(bean.getNo());//编号
        tv_content2.setText(bean.getName());//名称
        tv_content5.setText(bean.getRemark());//描述
        tv_content6.setText(bean.getStatus());//状态
        // Only type 1 fills the fault-cause and remedy fields; any other type hides their
        // containers `rl3` and `rl4`.
        if (type == 1) {
            tv_content3.setText(bean.getContent1());//故障原因
            tv_content4.setText(bean.getContent2());//排除方法
        } else {
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
        }
        // The confirm button has an empty handler, so it only dismisses; the dialog can also be
        // cancelled.
        builder.setTitle(bean.getName()).setView(view).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(true).create();

        builder.show();

    }


    //编辑内容
    @Override
    public void onCheckClick(ItemTypeBean bean) {
    }


}
