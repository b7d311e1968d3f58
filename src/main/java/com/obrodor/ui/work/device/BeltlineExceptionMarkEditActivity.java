/*
 * Loads a beltline exception mark, either passed in the intent under "bean" or fetched by "id",
 * builds a ten-row form of TemplateInfBean items from it, and posts the edited values back.
 * initIntent decides the source, and both paths end in initList. initList wires the dependencies
 * between rows (department drives shift and beltline, beltline drives device, exception type
 * drives reason) and only then creates the TempInfAdapter. Rows are addressed by position, so the
 * handlers rely on the order in which initList adds them. On submit, onViewClicked routes to deal
 * when status is "0" and to add otherwise; both validate the times and send every named row's
 * result as JSON.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineExceptionMarkDto;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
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

public class BeltlineExceptionMarkEditActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sv)
    CustomScrollview sv;
    @BindView(R.id.btn_ok)
    Button btnOk;
    MyListView lvResult;
    private TempInfAdapter adapter;
    /**
     * Form rows in display order: 0 department, 1 beltline, 2 device, 3 shift, 4 start, 5 end, 6
     * exception type, 7 exception reason, 8 pause mark, 9 remark. Indices 2, 4, 5 and 7 are
     * hard-coded in handlers, so inserting a row ahead of them breaks those handlers.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    BeltlineExceptionMarkDto bean;
    /**
     * Set only when status is "0"; it makes an empty end time default to now and is passed to the
     * pause-mark row.
     */
    boolean editMark = false;
    /**
     * Sent with the request. It is 1 when the chosen exception type's label matches the fault-item
     * entry and 0 for any other labelled choice. It stays null if no type ever had both content
     * and result.
     */
    private Integer resProblemType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // initView must run first because it assigns baseEnum, which initIntent reads for the
        // toolbar title.
        initView();
        initIntent();
    }

    private void initIntent() {
        status = getIntent().getStringExtra("status");
        // Status "0" retitles the toolbar with the enum name and enables the edit-only defaults;
        // onViewClicked reads the same extra to choose deal over add.
        if (status.equals("0")) {
            initToolBar("处理" + baseEnum.name);
            editMark = true;
        }
        // A bean passed in the intent is used directly; otherwise the record is fetched by id, and
        // initList runs from the response callback.
        if (StringUtils.isNotEmpty(getIntent().getSerializableExtra("bean"))) {
            bean = (BeltlineExceptionMarkDto) getIntent().getSerializableExtra("bean");
            initList();
        } else {
            p_id = getIntent().getStringExtra("id");
            get();
        }
    }

    private void initList() {
        TemplateInfBean depBean;
        // Department row at index 0, the upstream source for both the shift and beltline rows
        // through the listener list and pre-handlers set up below.
        list.add(depBean = new TemplateInfBean("departmentId", "部门名称", bean.getDepartmentEntity().getDepartmentName(), bean.getDepartmentId(), ViewTypeEnum.TREE, NetworkEnum.DEP_TREE_AREA, mCompanyId, false, false, true));

        TemplateInfBean bean1;
        list.add(bean1 = new TemplateInfBean("beltlineId", "产线名称", bean.getBeltlineEntity().getBeltlineName(), bean.getBeltlineId(), ViewTypeEnum.CLICK,
                NetworkEnum.BELTLINE, mCompanyId, false, false, true) {
            @Override
            public void doAction(TemplateInfBean preBean, TemplateInfBean thisBean) {
                super.doAction(preBean, thisBean);
                if (preBean == depBean) {
                    Map<String, String> preMap = thisBean.getMap();
                    preMap.put("departmentIdList", preBean.getResult());
                    thisBean.setMap(preMap);
                }
                if (adapter != null) {
                    thisBean.setResult(null);
                    thisBean.setContent(null);
                    adapter.refresh();
                }
            }

            @Override
            public void click(TemplateInfBean thisBean) {
                super.click(thisBean);
                list.get(2).clear();
                list.get(2).getMap().put("beltlineId", thisBean.getResult());
                if (adapter != null) {
                    adapter.refresh();
                }
            }
        });

        TemplateInfBean deviceBean;
        list.add(deviceBean = new TemplateInfBean("deviceId", "设备名称", bean.getDeviceEntity().getDeviceName(), bean.getDeviceEntity().getId(), ViewTypeEnum.CLICK, NetworkEnum.DEVICEBYBELT, mCompanyId, false, false, false) {
            @Override
            public void click(TemplateInfBean thisBean) {
                super.click(thisBean);
                list.get(7).clear();
                list.get(7).getMap().put("deviceId", thisBean.getResult());
            }
        });
        // Primes the beltline row's filter with the loaded department; the adapter is null at this
        // point, so the prefilled value is kept.
        bean1.doAction(depBean, bean1);
        // Seeds the device filter from the loaded record, since no beltline click has happened
        // yet.
        deviceBean.getMap().put("beltlineId", bean.getBeltlineId() + "");

        TemplateInfBean shiftBean;
        list.add(shiftBean = new TemplateInfBean("shiftId", "班次", bean.getShiftEntity() == null ? null : bean.getShiftEntity().getShiftAndTime(), bean.getShiftId(), ViewTypeEnum.CLICK, NetworkEnum.SHIFTTIME, mCompanyId, false, true, false) {
            @Override
            public void doAction(TemplateInfBean preBean, TemplateInfBean thisBean) {
                super.doAction(preBean, thisBean);
                if (preBean == depBean) {
                    Map<String, String> preMap = thisBean.getMap();
                    preMap.put("departmentId", preBean.getResult());
                    thisBean.setMap(preMap);
                }
                if (adapter != null) {
                    thisBean.setResult(null);
                    thisBean.setContent(null);
                    adapter.refresh();
                }
            }
        });
        // Primes the shift filter with the loaded department before the adapter exists.
        shiftBean.doAction(depBean, shiftBean);

        list.add(TemplateInfBean.builder.newBuilder().withName("startTime").withContentAndResult(bean.getStartTime()).withTitle("开始时间").withType(ViewTypeEnum.CLICK).withNecessary(true).withEdit(true).withCallback(new ActionCallback() {
            @Override
            public void run() {
                // Opens the picker at the current start value and writes the choice back to row 4;
                // the index must stay in step with the add order.
                PickerUtils.selectDateTime(BeltlineExceptionMarkEditActivity.this, list.get(4).getResult(), new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String s) {
                        list.get(4).setContentAndResult(s);
                    }
                });
            }
        }).build());
        // An empty end time is replaced by the current time only when status is "0"; otherwise the
        // stored value, possibly empty, is shown.
        list.add(TemplateInfBean.builder.newBuilder().withName("endTime").withTitle("结束时间").withContentAndResult((StringUtils.isEmpty(bean.getEndTime()) && editMark) ? TimeUtil.getNowTime() : bean.getEndTime()).withType(ViewTypeEnum.CLICK).withNecessary(true).withEdit(true).withCallback(new ActionCallback() {
            @Override
            public void run() {
                PickerUtils.selectDateTime(BeltlineExceptionMarkEditActivity.this, list.get(5).getResult(), new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String s) {
                        list.get(5).setContentAndResult(s);
                    }
                });
            }
        }).build());

        Map<String, String> map = new HashMap<>();
        map.put("dictType", "beltline_exception_types");
        TemplateInfBean exceptionTypeBean = new TemplateInfBean("exceptionTypeId", "异常类别", bean.getExceptionTypeDataEntity().getDictValue(), bean.getExceptionTypeId(), ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET, mCompanyId, false, true, true) {
            @Override
            public void click(TemplateInfBean thisBean) {
                super.click(thisBean);
                list.get(7).clear();
                list.get(7).getMap().put("dataIdRef", thisBean.getResult());
                if (thisBean.getContent() != null && thisBean.getResult() != null) {
                    TemplateInfBean beanRes = list.get(7);
                    if (thisBean.getContent().equals("故障项目")) {
                        beanRes.setNetwork(NetworkEnum.PROBLEMITEMBYDEVICE);
                        beanRes.getMap().put("deviceId", deviceBean.getResult());
                        beanRes.getMap().put("status", "0");
                        resProblemType = 1;
                    } else {
                        beanRes.setNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET);
                        beanRes.getMap().put("dictType", "beltline_exception_reasons");
                        resProblemType = 0;
                    }
                    TempUtils.refresh(adapter);
                }
            }
        };

        exceptionTypeBean.setMap(map);
        list.add(exceptionTypeBean);
        // The boolean extra "deal" makes the type row preselect its first entry.
        if (getIntent().getBooleanExtra("deal", false)) {
            exceptionTypeBean.setSelectFirst(true);
        }
        // Registers the shift and beltline rows with the department row; their doAction overrides
        // above receive the department as preBean.
        depBean.getListeners().add(shiftBean);
        depBean.getListeners().add(bean1);
        TemplateInfBean beanRes;
        list.add(beanRes = new TemplateInfBean("exceptionResId", "异常原因", bean.getExceptionResDataEntity().getDictValue(), bean.getExceptionResId(), ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET, mCompanyId, false, true, true) {
        });
        TemplateInfBean pauseTimeBean;
        list.add(pauseTimeBean = new TemplateInfBean("pauseTimeId", "暂停标记", bean.getPauseTimeShow(), bean.getPauseTimeId(), ViewTypeEnum.CLICK, NetworkEnum.PAUSETIME, mCompanyId, false, editMark, true));
        list.add(TemplateInfBean.builder.newBuilder().withName("remark").withResult(bean.getRemark()).withContent(bean.getRemark()).withTitle("补充说明").withType(ViewTypeEnum.EDITMORE).withNecessary(false).withEdit(true).build());

        // Pairs each dependent row with its upstream row: shift and beltline on department, device
        // on beltline, reason on exception type.
        TempUtils.setPreHandler(this, shiftBean, depBean);
        TempUtils.setPreHandler(this, bean1, depBean);
        TempUtils.setPreHandler(this, deviceBean, bean1);
        TempUtils.setPreHandler(this, beanRes, exceptionTypeBean);

        //提前加载模板,等于运行点击事件
        shiftBean.getMap().remove("startTime");
        // Runs before the adapter exists, so it only sets row 7's network and filter from the
        // loaded type. Because click also clears row 7, the next line restores the loaded reason.
        exceptionTypeBean.click(exceptionTypeBean);
        beanRes.setContentAndResult(bean.getExceptionResDataEntity().getDictValue(), bean.getExceptionResId());

        // The adapter is created last; the doAction overrides check it for null, so the setup
        // calls above neither clear values nor refresh.
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    private void initView() {
        lvResult = new MyListView(this);
        baseEnum = BaseEnum.BELTLINEEXCEPTIONMARK;
        initToolBar(baseEnum.edit());
    }


    public void add() {
        // Returns without sending when the form is not built yet or adapter.isNull() reports true.
        if (adapter == null || adapter.isNull()) return;

        // Rejects the submit with a toast unless TimeUtil.compareTwoTimeFull accepts start (row 4)
        // and end (row 5).
        if (!TimeUtil.compareTwoTimeFull(list.get(4).getResult(), list.get(5).getResult())) {
            ToastUtil.makeText(getApplicationContext(), "结束时间必须晚于开始时间");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The record id comes from the loaded bean, not from the form rows.
        map.put("id", bean.getId());
        PostRequest postRequest = OkHttpUtils.
                post(NewBaseUrl.belt_exception_mark_update)
                .headers("token", token)
                .headers("Content-Type", "application/json");

        // Each named row contributes its result under its name, e.g. startTime or exceptionResId;
        // photo rows are left out, and a later row with the same name would overwrite an earlier
        // one.
        for (TemplateInfBean mBaseInfListBean : list) {
            if (mBaseInfListBean.getName() != null && mBaseInfListBean.getType() != ViewTypeEnum.PHOTO) {
                map.put(mBaseInfListBean.getName(), mBaseInfListBean.getResult());
            }
        }
        // May be null when no exception type was resolved.
        map.put("resProblemType", resProblemType);
        postRequest
                .postJson(JsonUtils.obj2JsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "异常标志: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // Every code goes through ViewUtil.lagout first; code 0 shows the server
                        // message and closes the screen, and any other code shows it as an error.
                        ViewUtil.lagout(code, BeltlineExceptionMarkEditActivity.this.getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(BeltlineExceptionMarkEditActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(BeltlineExceptionMarkEditActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    public void deal() {
        // Same validation, body and response handling as add(), but posted to the deal endpoint.
        if (adapter == null || adapter.isNull()) return;

        if (!TimeUtil.compareTwoTimeFull(list.get(4).getResult(), list.get(5).getResult())) {
            ToastUtil.makeText(getApplicationContext(), "结束时间必须晚于开始时间");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        PostRequest postRequest = OkHttpUtils.
                post(NewBaseUrl.belt_exception_mark_deal)
                .headers("token", token)
                .headers("Content-Type", "application/json");

        for (TemplateInfBean mBaseInfListBean : list) {
            if (mBaseInfListBean.getName() != null && mBaseInfListBean.getType() != ViewTypeEnum.PHOTO) {
                map.put(mBaseInfListBean.getName(), mBaseInfListBean.getResult());
            }
        }
        map.put("resProblemType", resProblemType);
        postRequest
                .postJson(JsonUtils.obj2JsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "异常标志: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, BeltlineExceptionMarkEditActivity.this.getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(BeltlineExceptionMarkEditActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(BeltlineExceptionMarkEditActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    public void get() {
        // Sends the id both in the path and as a parameter, alongside fixed paging values.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.belt_exception_mark_inf + p_id)
                .headers("token", token)
                .params("page", "1")
                .params("id", p_id)
                .params("limit", "100");

        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "异常详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, BeltlineExceptionMarkEditActivity.this.getApplicationContext());
                if (code == 0) {
                    // Builds the form from the beltlineExceptionMark object. On a nonzero code the
                    // form is never built, so add and deal return early because the adapter stays
                    // null.
                    bean = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("beltlineExceptionMark"), BeltlineExceptionMarkDto.class);
                    initList();
                } else {
                    ToastUtil.error(BeltlineExceptionMarkEditActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Reads status from the intent again: "0" calls deal, anything else calls add.
        if (getIntent().getStringExtra("status").equals("0")) {
            deal();
        } else {
            add();
        }
    }
}
