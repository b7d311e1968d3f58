/*
 * Shows an editable form for the equipment check record passed in the intent under "bean", and
 * saves it back to the server. Form rows are TemplateInfBean objects held in list and rendered
 * into ll by TempInfAdapter. One of those rows embeds lvResult, whose ItemTypeCheckOldAdapter
 * shows the check items in list1. Picking a new device type reloads list1 through getDevice. The
 * finish menu item calls add(), which posts list1, the record id and each named row's result as
 * JSON. initList relies on bean and lvResult, so onCreate must call initIntent and initView before
 * it.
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
import com.obrodor.JavaBean.CompleteEquipmentRecordDto;
import com.obrodor.JavaBean.CompleteRecordResultDto;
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

public class CompleteEquipmentEditActivity extends ToolBarActivity implements ItemTypeCheckOldAdapter.ActionClickListener {


    /**
     * Container that TempInfAdapter fills with the form rows; ButterKnife assigns it in onCreate
     * before anything else reads it.
     */
    @BindView(R.id.ll) LinearLayout ll;
    /**
     * Created only at the end of initList; the row callbacks and add() call it, so they assume
     * initList has finished.
     */
    private TempInfAdapter adapter;


    /**
     * Check items shared by three paths: initList fills them from the saved record, getDevice
     * replaces them from the server, and add() sends them as "completeRecordResults".
     */
    List<ItemTypeBean> list1 = new ArrayList<>();
    CompleteEquipmentRecordDto bean;
    ItemTypeCheckOldAdapter adapter1;
    /**
     * Built in code rather than from the layout and placed inside the form through viewBean.
     */
    MyListView lvResult;
    /**
     * Form rows in display order; the type row's click handler reads index 2 as the device row, so
     * this order matters.
     */
    List<TemplateInfBean>  list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        // Must run before initList, which dereferences bean without a null check.
        initIntent();
        // Must precede initList, because viewBean wraps lvResult and adapter1 must exist before
        // refreshData is called.
        initView();
        initToolBar("完好检查详情");
        initList();
    }

    private void initView() {
        lvResult = new MyListView(this);
        baseEnum = BaseEnum.CHECK;
        adapter1 = new ItemTypeCheckOldAdapter(this);
        lvResult.setAdapter(adapter1);
        adapter1.setActionClickListener(this);
    }

    private void initIntent() {
        bean = (CompleteEquipmentRecordDto) getIntent().getSerializableExtra("bean");
    }


    private void initList() {
        // Department row, seeded with the record's department name as content and its id as
        // result.
        final TemplateInfBean depBean = new TemplateInfBean("departmentId", "部门名称", bean.getDepartmentEntity().getDepartmentName(), bean.getDepartmentId(),   ViewTypeEnum.TREE, NetworkEnum.DEP_TREE_AREA, mCompanyId, false, true, true);
        // Device-type row; a click reloads the check items for the chosen type and clears the
        // device selection.
        final TemplateInfBean typeBean = new TemplateInfBean("deviceTypeId", "设备类别", bean.getDeviceTypeEntity().getDeviceTypeName(), bean.getDeviceTypeId(),   ViewTypeEnum.CLICK, NetworkEnum.DEVICETYPE, mCompanyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                getDevice(bean);
                // Index 2 is deviceIdsBean because of the add order below (dep, type, devices,
                // view); reordering those adds would clear the wrong row.
                list.get(2).setResult(null);
                list.get(2).setContent(null);
                adapter.refresh();

            }
        };
        // Puts a "status" entry of "0" into this row's map before the row is handed to the
        // adapter.
        typeBean.getMap().put("status", "0");
        StringBuilder deviceName = new StringBuilder();

        // Joins one StringUtils.twoString(name, opUserNames) entry per device with commas; for
        // devices X and Y the text is twoString(X…) + "," + twoString(Y…). A null device list
        // leaves the text empty.
        if (bean.getCompleteRecordDevices() !=null) {
        for (int i = 0; i < bean.getCompleteRecordDevices().size(); i++) {
            if (deviceName.length() == 0)
                deviceName.append(StringUtils.twoString(bean.getCompleteRecordDevices().get(i).getDeviceEntity().getDeviceName(), bean.getCompleteRecordDevices().get(i).getDeviceEntity().getOpUserNames()));
            else {
                deviceName.append(",");
                deviceName.append(StringUtils.twoString(bean.getCompleteRecordDevices().get(i).getDeviceEntity().getDeviceName(), bean.getCompleteRecordDevices().get(i).getDeviceEntity().getOpUserNames()));

            }
        }
        }
        // Multi-select device row whose result starts as the record's deviceIds; its map carries
        // the department and type filters.
        final TemplateInfBean deviceIdsBean = new TemplateInfBean("deviceIds", "设备名称", deviceName.toString(), bean.getDeviceIds(), ViewTypeEnum.MUTICLICK, NetworkEnum.DEVICECHECK, mCompanyId, false, true, true) {
          @Override
          public void doAction(TemplateInfBean sourceBean, TemplateInfBean infBean) {
                super.doAction(sourceBean, infBean);
                // A change to the department or type stores the new id in this row's map and
                // clears the chosen devices, because they may not fit the new filter. Other
                // sources only trigger the refresh.
                if (sourceBean == depBean) {
                    Map<String, String> map = infBean.getMap();
                    map.put("departmentId", sourceBean.getResult());
                    infBean.setResult(null);
                    infBean.setContent(null);
                    infBean.setMap(map);
                } else if (sourceBean == typeBean) {
                    Map<String, String> map = infBean.getMap();
                    map.put("deviceType", sourceBean.getResult());
                  infBean.setResult(null);
                    infBean.setContent(null);
                    infBean.setMap(map);
                }
                adapter.refresh();
            }
        };

        // Turns each saved result into an adapter item. Both check_status and passIf come from the
        // saved passIf, so existing answers show as already chosen.
        for (CompleteRecordResultDto resultBean : bean.getCompleteRecordResults()) {
            ItemTypeBean itemTypeBean = new ItemTypeBean();
            itemTypeBean.setItemId(resultBean.getItemId().toString());
            itemTypeBean.setId(resultBean.getId().toString());
            itemTypeBean.setStatus(resultBean.getDictionaryDataEntity().getDataStatus());
            itemTypeBean.setName(resultBean.getDictionaryDataEntity().getDictValue());
            itemTypeBean.setNo(resultBean.getDictionaryDataEntity().getDictLabel());
            itemTypeBean.setContent1(resultBean.getDictionaryDataEntity().getField1());
            itemTypeBean.setContent2(resultBean.getDictionaryDataEntity().getField2());
            itemTypeBean.setCheck_status(resultBean.getPassIf());
            itemTypeBean.setPassIf(resultBean.getPassIf());
            list1.add(itemTypeBean);
        }
        // Shows the saved items first; getDevice replaces them only after the user picks a type.
        adapter1.refreshData(list1);


        // Starts the device row's filters from the record, so the device picker works before the
        // user changes department or type.
        Map<String, String> map = deviceIdsBean.getMap();
        map.put("departmentId", bean.getDepartmentId().toString());
        map.put("deviceType", bean.getDeviceTypeId().toString());
        deviceIdsBean.setMap(map);
        // Row that has no field of its own and only hosts the check-item list inside the form.
        TemplateInfBean viewBean = new TemplateInfBean(lvResult, true) {

        };

        list.add(depBean);
        list.add(typeBean);
        list.add(deviceIdsBean);
        list.add(viewBean);

        // Registers the device row as a listener on both the department row and the type row,
        // which is what routes their changes into doAction above.
        depBean.getListeners().add(deviceIdsBean);
        typeBean.getListeners().add(deviceIdsBean);
        viewBean.getListeners().add(typeBean);
        // Remark row starts empty; its name "remark" makes add() send it as a field.
        list.add(new TemplateInfBean("remark", "备注", "", null, ViewTypeEnum.EDITMORE,1, false, true, false));
        // Stops device selection with an error toast while the department or the type has no
        // result; it checks the department first.
        deviceIdsBean.getPreHandlers().add(new TemplateInfBeanPreHandler() {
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
                                      }
        );

        // Built after every row, listener and pre-handler is set up, and given ll to render into.
        adapter = new TempInfAdapter(list, this, ll, true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        MenuItem item = menu.findItem(R.id.menu_finish);
        // status comes from the parent activity; when it equals "1" the finish action is hidden,
        // so add() cannot be reached from the menu.
        if (status.equals("1"))
            item.setVisible(false);
        toolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // The finish action is the only path into add().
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
     * Shows one check item in a dialog. When b is 1 it fills the content1/content2 rows; any other
     * value hides rl3 and rl4. onDetailClick passes 2, so those rows are hidden here. The confirm
     * button only dismisses the dialog.
     */
    public void message(int b, ItemTypeBean itemTypeBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_item_type, null);
        TextView tvno = (TextView) view.findViewById(R.id.tv_content1);
        TextView tvname = (TextView) view.findViewById(R.id.tv_content2);
        TextView tvContent3 = view.findViewById(R.id.tv_content3);
        TextView tvContent4 = view.findViewById(R.id.tv_content4);
        TextView tvContent5 = view.findViewById(R.id.tv_content5);
        TextView tv_content6 = view.findViewById(R.id.tv_content6);
        RelativeLayout rl3 = view.findViewById(R.id.rl3);
        RelativeLayout rl4 = view.findViewById(R.id.rl4);
        tvno.setText(itemTypeBean.getNo());
        tvname.setText(itemTypeBean.getName());
        tvContent5.setText(itemTypeBean.getRemark());
        tv_content6.setText(itemTypeBean.getStatus());
        if (b==1) {
            tvContent3.setText(itemTypeBean.getContent1());
            tvContent4.setText(itemTypeBean.getContent2());
        } else {
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
        }
        builder.setTitle(itemTypeBean.getName())
                .setView(view).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setCancelable(true).create();
        builder.show();
    }

    /**
     * Does nothing when the type row has no result. Otherwise it requests that type's details,
     * with the id appended to the URL and token as a parameter, and rebuilds list1 from
     * "completeEquipmentInspectionProjectList".
     */
    public void getDevice(TemplateInfBean listen) {
        if (StringUtils.isEmpty(listen.getResult()))
            return;
        OkHttpUtils.get(NewBaseUrl.devicetype_info_get + listen.getResult())
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", ": 设备类别详情" + s);
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The old items are dropped before parsing. If parsing throws, list1
                            // stays empty or partly filled, and that state is what gets shown and
                            // later saved.
                            list1.clear();

                            JSONObject type = json.getJSONObject("deviceType");
                            try {
                                JSONArray list = type.getJSONArray("completeEquipmentInspectionProjectList");
                                for (int i = 0; i < list.size(); i++) {
                                    ItemTypeBean itemTypeBean = new ItemTypeBean();

                                    JSONObject jsonObject = list.getJSONObject(i);
                                    // Both id and itemId take the project id, and passIf is left
                                    // unset. New items therefore differ from those loaded from the
                                    // saved record, where id is the result id.
                                    itemTypeBean.setId(jsonObject.getString("id"));
                                    itemTypeBean.setItemId(jsonObject.getString("id"));
                                    itemTypeBean.setName(jsonObject.getString("dictValue"));
                                    itemTypeBean.setNo(jsonObject.getString("dictLabel"));
                                    itemTypeBean.setContent1(jsonObject.getString("field1"));
                                    itemTypeBean.setContent2(jsonObject.getString("field2"));
                                    itemTypeBean.setRemark(jsonObject.getString("remark"));
                                    itemTypeBean.setStatus(jsonObject.getString("dataStatus"));
                                    list1.add(itemTypeBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // An empty list only shows a notice here; add() refuses to save in
                            // that case.
                            if (list1.size() == 0)
                                ToastUtil.makeText(getApplicationContext(), "无完好检查项目，请联系管理员添加");
                            adapter1.refreshData(list1);
                        } else ToastUtil.error(getApplicationContext(), json.getString("msg"));
                    }
                });
    }

    @Override
    public void onDetailClick(ItemTypeBean itemTypeBean) {
        // Mode 2 hides the content1/content2 rows of the dialog.
        message(2,itemTypeBean);
    }

    @Override
    public void onCheckClick(ItemTypeBean itemTypeBean) {

    }

    public void add() {
        // Returns at once when adapter.isNull() reports true.
        if (adapter.isNull()) return;
        if (list1.size()<=0) {
            ToastUtil.makeText(getApplicationContext(), "无完好检查项目，请联系管理员添加");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("completeRecordResults", list1);
        // "id" goes in before the row loop, so a row named "id" would overwrite it.
        map.put("id", bean.getId() + "");
        PostRequest request = OkHttpUtils.post(NewBaseUrl.completeequipmentrecord_update)
                .headers("token", token)
                .headers("Content-Type", "application/json");
        // Each row with a name and a type other than PHOTO adds name → result, for example
        // departmentId, deviceTypeId, deviceIds and remark. Rows without a name, such as viewBean,
        // are skipped.
        for (TemplateInfBean bean : list) {
            if (bean.getName() != null && bean.getType() != ViewTypeEnum.PHOTO) {
                map.put(bean.getName(), bean.getResult());
            }
        }
        request.postJson(JsonUtils.obj2JsonString(map)).execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "修改完好检查: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());

                // On code 0 the server message is shown and the screen closes; any other code
                // shows the message as an error and keeps the form open.
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), json.getString("msg"));
                    finish();
                } else ToastUtil.error(getApplicationContext(), json.getString("msg"));
            }
        });
    }

}
