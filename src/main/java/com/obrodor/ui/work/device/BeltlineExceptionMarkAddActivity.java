/*
 * Builds and submits a form that records a production-line exception. Each field is a
 * TemplateInfBean held in one list, and the callbacks reach other fields by their fixed index in
 * that list. TempInfAdapter renders the list into the ll container. Picking a value in one bean
 * rewrites the query map of the beans that depend on it: the department narrows the line and the
 * shift, the line narrows the device, and the exception type decides where reasons are loaded
 * from. add() turns each named bean's result into a JSON body and posts it, and getCurrentShift
 * fills the shift bean from the server.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.TempUtils;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.CustomScrollview;
import com.obrodor.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class BeltlineExceptionMarkAddActivity extends ToolBarActivity {


    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sv)
    CustomScrollview sv;
    @BindView(R.id.btn_ok)
    Button btnOk;

    MyListView lvResult;
    private TempInfAdapter adapter;

    /**
     * initList fixes the order: 0 department, 1 line, 2 device, 3 shift, 4 start time, 5 end time,
     * 6 exception type, 7 exception reason, 8 pause flag, 9 remark. The callbacks and add() use
     * these indices, so inserting a bean shifts all of them.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Read from the "deviceBean" intent extra; it is null when no device was passed, and then the
     * form opens with only its defaults.
     */
    DeviceEntity deviceEntity;
    /**
     * Set in the exception type callback to 1 when reasons come from the device's problem items
     * and to 0 when they come from the dictionary. It stays null, and is posted as null, if no
     * type was picked.
     */
    private Integer resProblemType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // initView must run first because it sets baseEnum and the toolbar, and initList needs the
        // deviceEntity that initIntent reads in order to prefill the form.
        initView();
        initIntent();
        initList();
    }


    private void initIntent() {
        deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("deviceBean");
    }

    private void initList() {
        // Starts with the inherited departmentName and departmentId as its content and result, so
        // the form opens on that department unless a device overrides it.
        TemplateInfBean depBean = new TemplateInfBean("departmentId", "部门名称", departmentName, departmentId, ViewTypeEnum.TREE,
                NetworkEnum.DEP_TREE_AREA, mCompanyId, false, true, true);

        TemplateInfBean bean1 = new TemplateInfBean("beltlineId", "产线名称", null, null, ViewTypeEnum.CLICK, NetworkEnum.BELTLINE,
                mCompanyId, false, true, true) {
            @Override
            public void doAction(TemplateInfBean fromBean, TemplateInfBean thisBean) {
                super.doAction(fromBean, thisBean);
                // Only a change from the department bean resets the line. The department result
                // goes into the departmentIdList query key, and the earlier line choice is
                // cleared.
                if (fromBean == depBean) {
                    Map<String, String> map = thisBean.getMap();
                    map.put("departmentIdList", fromBean.getResult());
                    thisBean.setResult(null);
                    thisBean.setContent(null);
                    thisBean.setMap(map);
                }
                TempUtils.refresh(adapter);
            }

            @Override
            public void click(TemplateInfBean fromBean) {
                super.click(fromBean);
                // Index 2 is the device bean: its old choice is cleared and its query is limited
                // to the newly picked line.
                list.get(2).clear();
                list.get(2).getMap().put("beltlineId", fromBean.getResult());
                TempUtils.refresh(adapter);
            }
        };


        TemplateInfBean deviceBean = new TemplateInfBean("deviceId", "设备名称", null, null, ViewTypeEnum.CLICK, NetworkEnum.DEVICEBYBELT,
                mCompanyId, false, true, false) {
            @Override
            public void click(TemplateInfBean fromBean) {
                super.click(fromBean);
                // Index 7 is the exception reason bean. It is cleared and given this device's id
                // in its query map.
                list.get(7).clear();
                list.get(7).getMap().put("deviceId", fromBean.getResult());
            }
        };

        deviceBean.getList_keys().add("deviceType");


        // Runs once before the beans are listed, so the line query already carries the starting
        // department's result.
        bean1.doAction(depBean, bean1);
        {
            list.add(depBean);
            list.add(bean1);
            list.add(deviceBean);
        }

        TemplateInfBean bean3 = new TemplateInfBean("shiftId", "班次", null, null, ViewTypeEnum.CLICK,
                NetworkEnum.SHIFT3, mCompanyId, false, true, false) {
            @Override
            public void doAction(TemplateInfBean fromBean, TemplateInfBean thisBean) {
                super.doAction(fromBean, thisBean);
                // Follows the same pattern as the line bean, but stores the department result
                // under the departmentId key.
                if (fromBean == depBean) {
                    Map<String, String> map = thisBean.getMap();
                    map.put("departmentId", fromBean.getResult());
                    thisBean.setResult(null);
                    thisBean.setContent(null);
                    thisBean.setMap(map);
                }
                TempUtils.refresh(adapter);
            }
        };
        {
            list.add(bean3);
            // Seeds the shift query with the starting department.
            bean3.doAction(depBean, bean3);

        }

        {
            list.add(TemplateInfBean.builder.newBuilder().withName("startTime").withTitle("开始时间").withType(ViewTypeEnum.CLICK)
                    .withNecessary(true).withEdit(true).withCallback(new ActionCallback() {
                        @Override
                        public void run() {
                            // The picker opens on the current start value (index 4), and the
                            // chosen text becomes both the shown content and the posted result.
                            PickerUtils.selectDateTime(BeltlineExceptionMarkAddActivity.this, list.get(4).getResult(), new PickerUtils.OnAfterSelectedListener() {
                                @Override
                                public void afterSelected(String format) {
                                    list.get(4).setContentAndResult(format);
                                }
                            });
                        }
                    }).build());
            // The end time is optional, and add() compares it with the start only when it is
            // filled.
            list.add(TemplateInfBean.builder.newBuilder().withName("endTime").withTitle("结束时间").withType(ViewTypeEnum.CLICK)
                    .withNecessary(false).withEdit(true).withCallback(new ActionCallback() {
                        @Override
                        public void run() {
                            PickerUtils.selectDateTime(BeltlineExceptionMarkAddActivity.this, list.get(5).getResult(), new PickerUtils.OnAfterSelectedListener() {
                                @Override
                                public void afterSelected(String format) {
                                    list.get(5).setContentAndResult(format);
                                }
                            });
                        }
                    }).build());
        }
        {
            Map<String, String> map = new HashMap<>();
            map.put("dictType", "beltline_exception_types");
            TemplateInfBean bean4 = new TemplateInfBean("exceptionTypeId", "异常类别", "",
                    null, ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET
                    , mCompanyId, false, true, true) {
                @Override
                public void click(TemplateInfBean fromBean) {
                    super.click(fromBean);

                    // Changing the type clears the reason bean (index 7) and stores the type id
                    // under dataIdRef. With no result, the method stops there and leaves
                    // resProblemType as it was.
                    list.get(7).clear();
                    list.get(7).getMap().put("dataIdRef", fromBean.getResult());
                    if (fromBean.getResult() == null) return;

                    TemplateInfBean bean = list.get(7);
                    // The one type label compared here switches reasons to the problem items of
                    // whichever device is picked at that moment. Any other type loads reasons from
                    // the beltline_exception_reasons dictionary.
                    if (fromBean.getContent().equals("故障项目")) {
                        bean.setNetwork(NetworkEnum.PROBLEMITEMBYDEVICE);
                        bean.getMap().put("deviceId", deviceBean.getResult());
                        resProblemType = 1;
                    } else {
                        bean.setNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET);
                        bean.getMap().put("dictType", "beltline_exception_reasons");
                        resProblemType = 0;
                    }
                    TempUtils.refresh(adapter);
                }
            };
            {
                // Picking a department also requests the shift for that department at the current
                // time and fills the shift bean.
                depBean.setClick(new ActionCallback() {
                    @Override
                    public void run() {
                        getCurrentShift(mActivity, depBean.getResult(), TimeUtil.getNowTime(), bean3);
                    }
                });
            }
            bean4.setMap(map);
            list.add(bean4);

            TemplateInfBean bean5 = new TemplateInfBean("exceptionResId", "异常原因", "", null,
                    ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET, mCompanyId, false, true, true) {
            };
            // Before any type is picked, reasons come from the dictionary list.
            bean5.getMap().put("dictType", "beltline_exception_reasons");

            TemplateInfBean bean6 = new TemplateInfBean("pauseTimeId", "暂停标记", "", null,
                    ViewTypeEnum.CLICK, NetworkEnum.PAUSETIME, mCompanyId, false, false, true);

            {
                list.add(bean5);
                list.add(bean6);
                bean6.setSelectFirst(true);
                list.add(TemplateInfBean.builder.newBuilder().withName("remark").withTitle("补充说明")
                        .withType(ViewTypeEnum.EDITMORE).withNecessary(false).withEdit(true).build());

            }

            {
                // bean1 and bean3 are the beans whose doAction overrides act when depBean is the
                // source.
                depBean.getListeners().add(bean1);
                depBean.getListeners().add(bean3);
                TempUtils.setPreHandler(this, bean3, depBean);
                TempUtils.setPreHandler(this, bean1, depBean);
                TempUtils.setPreHandler(this, deviceBean, bean1);
                TempUtils.setPreHandler(this, bean5, bean4);
            }

            // The start time defaults to now.
            list.get(4).setContentAndResult(TimeUtil.getNowTime());
        }

        // Opened for a given device, the form is prefilled with it. The beltline, device and shift
        // query maps are seeded directly, so later pickers stay within that department and beltline.
        if (deviceEntity != null) {
            {
                depBean.setContentAndResult(deviceEntity.getDepartmentName(), deviceEntity.getDepartmentId());
                bean1.setContentAndResult(deviceEntity.getBeltlineName(), deviceEntity.getBeltlineId());
                deviceBean.setContentAndResult(deviceEntity.getDeviceNameAndCode(), deviceEntity.getId());
                list.get(2).getMap().put("beltlineId", deviceEntity.getBeltlineId());
                list.get(1).getMap().put("departmentIdList", deviceEntity.getDepartmentId());
                list.get(3).getMap().put("departmentId", deviceEntity.getDepartmentId());
            }
        }
        // The form is rendered only here, after every bean and prefill has been set.
        adapter = new TempInfAdapter(list, this, ll, true);
        // Fills the shift for the starting department, which is the device's department when one
        // was passed.
        getCurrentShift(this, depBean.getResult(), TimeUtil.getNowTime(), bean3);
    }

    private void initView() {
        lvResult = new MyListView(this);
        baseEnum = BaseEnum.BELTLINEEXCEPTIONMARK;
        initToolBar(baseEnum.add());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_finish:
                        add();
                        break;
                }
                return false;
            }
        });
        return true;
    }

    public void add() {
        // Returns early when adapter.isNull() reports true, before any time check or request.
        if (adapter.isNull()) {
            return;
        }

        // For example, a filled start with an empty end skips this check. With both filled, a
        // false result from compareTwoTimeFull shows the error toast and nothing is sent.
        if (StringUtils.isNotEmpty(list.get(5).getResult())
                && !TimeUtil.compareTwoTimeFull(list.get(4).getResult(), list.get(5).getResult())) {
            ToastUtil.error(this.getApplicationContext(), "结束时间必须晚于开始时间");
            return;
        }

        // recordSrcType is a fixed value. Bean results are added after it, keyed by each bean's
        // name.
        Map map = new HashMap();
        map.put("recordSrcType", "2");
        PostRequest req = OkHttpUtils.post(NewBaseUrl.belt_exception_mark_add)
                .headers("token", token).headers("Content-Type", "application/json");


        for (TemplateInfBean bean : list) {
            // Beans with no name, and photo beans, add no key to the body.
            if (bean.getName() == null || bean.getType() == ViewTypeEnum.PHOTO) continue;
            map.put(bean.getName(), bean.getResult());
        }


        // Added even when it is null, which happens when no exception type was picked.
        map.put("resProblemType", resProblemType);

        req.postJson(JsonUtils.obj2JsonString(map)).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "新增完好检查: " + s);
                JSONObject obj = JSON.parseObject(s);
                int code = obj.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // Code 0 means success: the server message is shown and the screen closes. Any
                // other code keeps the form open and shows the message as an error.
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), obj.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                }

            }
        });

    }


    /**
     * Static, so it takes the activity for both the token header and the context. The request
     * sends the department and time as query parameters.
     */
    public static void getCurrentShift(ToolBarActivity context, String departmentId, String startTime, TemplateInfBean bean) {

        GetRequest req = OkHttpUtils
                .get(NewBaseUrl.shift_list_shift_by_time)
                .headers("token", context.token)
                .params("departmentId", departmentId).params("startTime", startTime);
        req.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "获取当前班次: " + s);
                JSONObject obj = JSON.parseObject(s);
                int code = obj.getInteger("code");
                ViewUtil.lagout(code, context);
                if (code == 0) {
                    JSONObject selection = JSON.parseObject(obj.getString("selection"));
                    // Without a selection object, the shift bean is left unchanged.
                    if (selection == null) return;

                    Long selectedId = selection.getLong("id");

                    String shiftAndTime = selection.getString("shiftAndTime");
                    // A selection is applied only when it has an id: shiftAndTime becomes the
                    // shown text and the id becomes the result.
                    if (selectedId != null) {
                        bean.setContentAndResult(shiftAndTime, selectedId);
                    }


                    JSONArray arr = obj.getJSONArray("list");


                    for (int i = 0; i < arr.size(); i++) {
                        String name = arr.getJSONObject(i).getString("shiftName");
                        String id = arr.getJSONObject(i).getString("id");

                        SelectItemDialogBean res = new SelectItemDialogBean(name, id);
                    }


                } else {
                    ToastUtil.error(context, obj.getString("msg"));
                }

            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // The OK button and the toolbar's finish item both submit through add().
        add();
    }
}
