/*
 * Edits an existing material trace record passed in through the intent. Batch number and product
 * are fixed rows prefilled from that record. Customer, supplier, material and remark rows are
 * added only when the server's field-title list for this screen names them, and a trace-code list
 * row shows the record's count or weight. initData builds the fixed rows and calls getTitles,
 * whose response assembles list and hands it to TempInfAdapter; an EventBus "titleorder" message
 * reruns that rebuild. The OK button runs add, which checks the trace entries and posts the form
 * fields plus listCode as JSON to the update endpoint, closing the screen when the server returns
 * code 0.
 */
package com.obrodor.ui.material;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.MaterialTraceDto;
import com.obrodor.R;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.callback.http.AddCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in list (form rows in display order) and listCode (the trace entries in the
 * nested RecyclerView); adapter stays null until the title request succeeds, and add checks that
 * before sending.
 */
public class TransferCodeEditActivity extends ToolBarActivity{

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;

    TemplateInfBean batchNumberInfo;
    TemplateInfBean productIdInfo;
    TemplateInfBean customerInfo,materialInfo,materialRequireInfo,remarkInfo;
    /**
     * None of these rows is assigned in this class, yet initData still puts several of them into
     * list; every loop over list checks for null before using an entry.
     */
    TemplateInfBean templateInfo7,templateInfo8,templateInfo9,templateInfo10,templateInfo11,templateInfo12,templateInfo13,templateInfo14,templateInfo15,templateInfo16,templateInfo17,templateInfo18,templateInfo19,templateInfo20;

    /**
     * Rebuilt from scratch by initData, extended in getTitles's callback, then handed to
     * TempInfAdapter.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    /**
     * Record being edited, read from the "bean" intent extra; it prefills every row and becomes
     * the single entry of listCode, so edits to the trace row write straight into it.
     */
    MaterialTraceDto bean;
    /**
     * Created on the first initCodeView call and reused on later rebuilds, always bound to the
     * same listCode.
     */
    CommonAdapter commentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // Pan mode shifts the window so the focused field stays above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registered before the first load so a later "titleorder" event can trigger a rebuild;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Order matters: initIntent supplies bean and initView supplies titleName, and initData
        // reads both.
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        // The cast assumes the caller stored a MaterialTraceDto under "bean".
        bean = (MaterialTraceDto) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        baseEnum = BaseEnum.TRANSFERCODE;
        initToolBar(baseEnum.edit());
        // titleName is the field code sent both to the title request and to
        // DataFieldOrderActivity, so it must be set before initData.
        titleName = "beltlineplan_base_app_add";
        btnOk.setText("保存");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean bean) {
        // Any event with key "titleorder" clears and rebuilds the whole form and fetches the
        // titles again.
        if ("titleorder".equals(bean.getKey())) {
            initData();
        }
    }

    private void initData() {
        // Both the drawn views and list are cleared so a rebuild does not duplicate rows; listCode
        // and commentsAdapter are kept and reused.
        ll.removeAllViews();
        list.clear();
        // Required free-text row submitted under the name batchNumber.
        batchNumberInfo = TemplateInfBean.builder.newBuilder().withName("batchNumber").withTitle("批次号").withType(ViewTypeEnum.EDIT).withInputType(1).withNecessary(true).build();
        // Required pick row whose options come from the PRODUCT network source.
        productIdInfo = TemplateInfBean.builder.newBuilder().withName("productId").withTitle("品名").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.PRODUCT).withNecessary(true).build();

        //直接添加
        list.addAll(Arrays.asList(batchNumberInfo, productIdInfo, customerInfo, materialInfo, materialRequireInfo, remarkInfo, templateInfo7));
        // The two-argument form takes the shown name and the id; add later sends each row's
        // getResult under its name.
        batchNumberInfo.setContentAndResult(bean.getBatchNumber());
        productIdInfo.setContentAndResult(bean.getProductName(),bean.getProductId());
        // The rest of the form is finished asynchronously in getTitles's callback.
        getTitles(titleName);
    }

    /**
     * Builds the trace-code section as a standalone view, which getTitles wraps in a
     * TemplateInfBean as the last form row.
     */
    private View initCodeView() {
        View codeView = LayoutInflater.from(TransferCodeEditActivity.this).inflate(R.layout.layout_recycleview_content, null);
        RecyclerView recycle_user = (RecyclerView)codeView.findViewById(R.id.layoutRecycleView);

        RelativeLayout.LayoutParams cvLayoutParams = (RelativeLayout.LayoutParams) recycle_user.getLayoutParams();
        // Adds a 12dp top gap, converted to pixels for this device.
        cvLayoutParams.setMargins(0, DensityUtil.dip2px(TransferCodeEditActivity.this, 12),0,0);
        recycle_user.setLayoutParams(cvLayoutParams);

        // Seeds listCode with the edited record only when empty, so a rebuild does not add it a
        // second time.
        if (listCode.size()==0) {
            listCode.add(this.bean);
        }
        if (commentsAdapter == null) {
            commentsAdapter = new CommonAdapter<MaterialTraceDto>(TransferCodeEditActivity.this, R.layout.item_transfercode_add, listCode) {
                @Override
                protected void convert(ViewHolder holder, MaterialTraceDto item, int position) {
                    ImageView iv_del = (ImageView) holder.getView(R.id.iv_del);
                    ImageView iv_add= (ImageView) holder.getView(R.id.iv_add);
                    // Add and delete icons stay hidden, so this screen can only edit the entries
                    // already present.
                    iv_add.setVisibility(View.GONE);
                    iv_del.setVisibility(View.GONE);

                    RadioGroup rGroup = (RadioGroup)holder.getView(R.id.rg);
                    RadioButton radio1 = (RadioButton) holder.getView(R.id.rb1);
                    RadioButton radio2 = (RadioButton) holder.getView(R.id.rb2);
                    TextView tv_title2 = (TextView) holder.getView(R.id.tv_title2);
                    EditText et_num = (EditText) holder.getView(R.id.et_num);
                    TextView tv_num = (TextView) holder.getView(R.id.tv_num);
                    TextView tv_code = (TextView) holder.getView(R.id.tv_code);

                    // traceType 1 means a count, with an integer keyboard and sizeCount; any other
                    // value is treated as a weight, with decimals allowed and weightCount.
                    if (item.getTraceType() == 1) {
                        radio1.setChecked(true);
                        et_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                        et_num.setText(item.getSizeCount());
                    }else {
                        radio2.setChecked(true);
                        et_num.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
                        et_num.setText(item.getWeightCount());
                    }

                    // Shows a 1-based row number, e.g. position 0 shows 1.
                    tv_num.setText(position+1+"");
                    et_num.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        //空的状态数量，重量都为空
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Only the field matching the current traceType keeps the text and the
                            // other is nulled, e.g. typing 2.5 with traceType 2 gives weightCount
                            // "2.5" and sizeCount null.
                            if (StringUtils.isNotEmpty(s.toString())) {
                                if (item.getTraceType()==1) {
                                    item.setWeightCount(null);
                                    item.setSizeCount(s.toString());
                                } else {
                                    item.setWeightCount(s.toString());
                                    item.setSizeCount(null);
                                }
                            } else {
                                item.setSizeCount(null);
                                item.setWeightCount(null);
                            }
                        }
                    });


                    // Switching between count and weight resets the title, the keyboard and the
                    // stored type for the new choice, and discards any value already entered.
                    rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int i) {
                            if(radio1.isChecked()){
                                tv_title2.setText("数量");
                                item.setTraceType(1);
                                et_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                            }else {
                                tv_title2.setText("重量(kg)");
                                item.setTraceType(2);
                                et_num.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                            }
                            item.setSizeCount(null);
                            item.setWeightCount(null);
                            // Clearing the box also fires the text watcher with empty text, which
                            // nulls both counts again.
                            et_num.setText(null);
                        }
                    });
                    // The trace number is shown as plain text and cannot be edited here.
                    tv_code.setText(item.getTraceNum());
                }
            };
        }
        recycle_user.setAdapter(commentsAdapter);
        // Vertical scrolling is switched off so the list sits at full height inside the outer form
        // rather than scrolling by itself.
        recycle_user.setLayoutManager(new LinearLayoutManager(TransferCodeEditActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return codeView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        // Only the order action stays visible; it opens DataFieldOrderActivity with this screen's
        // field code.
        menu.findItem(R.id.menu_add).setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_order:
                        Bundle titleName = new Bundle();
                        titleName.putString("fieldCode", TransferCodeEditActivity.this.titleName);
                        IntentUtils.startActivity(TransferCodeEditActivity.this, DataFieldOrderActivity.class, titleName);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    List<MaterialTraceDto> listCode = new ArrayList<>();
    public void add() {//添加校验
        // Nothing is sent until getTitles has built the adapter, or when adapter.isNull reports
        // true.
        if (adapter == null || adapter.isNull()) return;

        //判断流转码数值
        boolean isZero = false;
        // Stops at the first entry whose size and weight both count as zero by StringUtils.isZero;
        // one such entry blocks the whole save.
        for (MaterialTraceDto mt : listCode) {
            if (StringUtils.isZero(mt.getSizeCount())&&StringUtils.isZero(mt.getWeightCount())) {
                isZero = true;
                break;
            }
        }
        if (isZero) {
            ToastUtil.error(getApplicationContext(), "流转码数量或重量不得为空");
            return;
        }

        PostRequest postRequest = OkHttpUtils.post(NewBaseUrl.materialtrace_update)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token", token);
        Map<String, Object> map = new HashMap<>();
        // Each non-null row with a name adds its result under that name, e.g. batchNumber and
        // productId plus any title-driven fields; photo rows are left out.
        for (TemplateInfBean bean : list) {
            if (bean != null && bean.getName() != null &&bean.getType()!= ViewTypeEnum.PHOTO) {
                map.put(bean.getName(), bean.getResult());
            }
        }
        // Trace entries go under the key infos; a form row named infos would be replaced by them.
        map.put("infos",listCode);
        postRequest.postJson(JsonUtils.obj2JsonString(map));
        postRequest.execute(new AddCallback(TransferCodeEditActivity.this) {
            @Override
            public void onResponse(boolean b, String codeOrder, Request request, Response response) {
                Log.i("test", ": " + codeOrder);
                JSONObject jsonObject = JSON.parseObject(codeOrder);
                // Code 0 shows the server's msg and closes the screen; any other code shows msg
                // and leaves the form open for another try.
                int code = (int) jsonObject.getInteger("code");
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * 刷新用户标题
     */
    public void getTitles(String titleNames) {
        // With an empty code no request is made, so adapter stays null and saving does nothing.
        if (StringUtils.isEmpty(titleNames)) {
            return;
        }
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", titleNames).params("supportUserId", userId).params("supportApply", "2").params("token", token);
        Log.i("test", "getTitles: " + titleNames);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String codeOrder, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + codeOrder);
                JSONObject jsonObject = JSON.parseObject(codeOrder);
                int code = (int) jsonObject.getInteger("code");
                // Every response code is passed to ViewUtil.lagout before the success check.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Cleared first so repeated loads do not pile up titles.
                    mListTitle.clear();

                    // Title definitions are read from info.fieldVoList in the response body.
                    List<DynamicFieldVo> Titles = JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(codeOrder, "info.fieldVoList"), DynamicFieldVo.class);
                    listTitle = new ArrayList<>(Titles);

                    for (DynamicFieldVo vo : listTitle) {
                        try {
                            // A field is skipped when displayVal is set and nonzero, or when
                            // freeze equals 2; e.g. displayVal 0 with freeze null is kept.
                            if ((vo.getDisplayVal()!=null&&vo.getDisplayVal()!=0)||(vo.getFreeze()!=null&&2==vo.getFreeze())) {
                                continue;
                            }
                            mListTitle.add(vo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //获取到标题列表，设置标题栏
                    for (DynamicFieldVo fieldVo : mListTitle) {
                        TemplateInfBean bean = getBean(fieldVo.getName());
                        if (bean != null) {
                            list.add(bean);
                        }
                    }

                    // Every row, fixed ones included, is marked editable.
                    for (TemplateInfBean bean : list) {
                        if (bean != null) {
                            bean.setEdit(true);
                        }
                    }

                    // The trace-code view always becomes the last row.
                    View codeView = initCodeView();
                    list.add(new TemplateInfBean(codeView));

                    // add does nothing until this assignment, so saving works only after a
                    // successful title load.
                    adapter = new TempInfAdapter(list, TransferCodeEditActivity.this, ll, true);
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Maps a server title to a prefilled row for customer, supplier, material or remark, taking
     * values from the edited record; any other title returns null.
     */
    public TemplateInfBean getBean(String name) {
        TemplateInfBean bean = null;
        switch (name) {
            case "客户":
                bean = TemplateInfBean.builder.newBuilder().withName("customerId").withTitle("客户").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.CUSTOMER).build();
                bean.setContentAndResult(this.bean.getCustomerName(), this.bean.getCustomerId());
                break;
            case "供应商":
                // Supplier options come from dictionary data filtered by dictType
                // order_material_require, and the chosen value is sent as materialRequireId.
                bean = TemplateInfBean.builder.newBuilder().withName("materialRequireId").withTitle("供应商").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                        .withMap(new HashMap<String, String>() {
                            {
                                put("dictType", "order_material_require");
                            }
                        }).build();
                bean.setContentAndResult(this.bean.getMaterialRequireName(), this.bean.getMaterialRequireId());
                break;
            case "材质":
                bean = TemplateInfBean.builder.newBuilder().withName("materialId").withTitle("材质").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.METARIALBYREQUIRE).build();
                bean.setContentAndResult(this.bean.getMaterialName(), this.bean.getMaterialId());
                break;
            case "备注":
                bean = TemplateInfBean.builder.newBuilder().withName("remark").withTitle("备注").withType(ViewTypeEnum.EDITMORE).build();
                bean.setContentAndResult(this.bean.getRemark());
                break;
        }
        return bean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View v) {
        // Only btn_ok is handled; it starts the checked save in add.
        switch (v.getId()) {
            case R.id.btn_ok:
                add();
                break;
        }
    }
    /**
     * Fetches a batch number for the company and writes it into the batch-number row, replacing
     * the value prefilled from bean; batchNumberInfo must exist, so initData has to have run.
     */
    public void get() {
        GetRequest get = OkHttpUtils.get(NewBaseUrl.materialtrace_getBatchNum)
                .params("token",token)
                .params("companyId",mCompanyId);
        get.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test","设备详情: "+s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = (int) jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {
                    batchNumberInfo.setContentAndResult(jsonObject.getString("data"));
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Fetches a trace number and writes it both to the given TextView and to item, so what is
     * shown matches what add would submit.
     */
    public void getStNum(TextView tv, MaterialTraceDto item) {
        GetRequest get = OkHttpUtils.get(NewBaseUrl.materialtrace_getStNum)
                .params("token",token)
                .params("configCode","spc_device")
                .params("companyId",mCompanyId);
        get.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test","设备详情: "+s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = (int) jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {
                    tv.setText(jsonObject.getString("data"));
                    item.setTraceNum(jsonObject.getString("data"));
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

}
