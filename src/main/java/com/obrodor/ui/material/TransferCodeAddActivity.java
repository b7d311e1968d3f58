/*
 * Screen for creating material transfer codes: it builds a form of TemplateInfBean fields, appends
 * a list of code rows that each hold a count or a weight, and posts everything as one JSON save.
 * The form has a fixed batch number and product, plus optional fields chosen by a server field
 * list. onCreate registers for events and calls initView, which sets titleName, and then initData,
 * which rebuilds the form and starts two requests. One request fills the default batch number; the
 * other loads the field list and only then creates the form adapter that add() needs. Each code
 * row fetches its own trace number, guarded by an identity set of in-flight rows, and a
 * "titleorder" event rebuilds the form while the code rows and their adapter are kept.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransferCodeAddActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Form fields in display order; the list may hold null entries, so every loop over it checks
     * for null before use.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;

    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Rows of the code list; initData never clears it, so it outlives form rebuilds, and
     * initCodeView keeps it non-empty.
     */
    List<MaterialTraceDto> listCode = new ArrayList<>();
    /**
     * Created on first use and reused by every later rebuild, so the rows keep their entered
     * values.
     */
    CommonAdapter commentsAdapter;
    /**
     * Rows with a trace-number request in flight. They are compared by identity, so two separate
     * blank rows that might compare equal are still tracked apart; getStNum adds a row and onAfter
     * removes it.
     */
    private final Set<MaterialTraceDto> stNumPending =
            Collections.newSetFromMap(new IdentityHashMap<MaterialTraceDto, Boolean>());

    TemplateInfBean batchNumberBean, productBean, templateBean3, templateBean4, templateBean5, templateBean6,
            templateBean7, templateBean8, templateBean9, templateBean10, templateBean11, templateBean12, templateBean13,
            templateBean14, templateBean15, templateBean16, templateBean17, templateBean18, templateBean19, templateBean20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // Pan mode keeps the focused input visible when the keyboard opens, without resizing the
        // form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run first: it sets titleName, and getTitles returns without sending a
        // request when that name is empty.
        initView();
        initData();
    }

    private void initView() {
        baseEnum = BaseEnum.TRANSFERCODE;
        initToolBar(baseEnum.add());
        titleName = "beltlineplan_base_app_add";
        btnOk.setText("保存");
    }

    @Subscribe(threadMode = ThreadMode.MAIN,
            sticky = false)
    public void onGetMessage(EventBean bean) {
        // Only this key rebuilds the form; it re-runs the whole of initData, including both
        // network requests.
        if ("titleorder".equals(bean.getKey()))
            initData();
    }

    private void initData() {
        // Clearing both the container and the list keeps a rebuild from showing fields twice;
        // listCode is left alone so the code rows survive.
        ll.removeAllViews();
        list.clear();

        // The beans are recreated on each rebuild, so the batch-number response from get() writes
        // into the bean of the current form.
        batchNumberBean = TemplateInfBean.builder.newBuilder().withName("batchNumber").withTitle("批次号")
                .withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_TEXT).withNecessary(true).build();
        productBean = TemplateInfBean.builder.newBuilder().withName("productId").withTitle("品名")
                .withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.PRODUCT).withNecessary(true).build();

        // getTitles later extends this fixed head of the list, appending the server-selected
        // fields and then the code-list view last.
        list.addAll(Arrays.asList(batchNumberBean, productBean,
                templateBean3, templateBean4, templateBean5, templateBean6, templateBean7));
        get();
        getTitles(titleName);
    }

    /**
     * Builds the code-row list view; because the adapter and listCode persist, a rebuild attaches
     * the same rows to a fresh RecyclerView.
     */
    private View initCodeView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_recycleview_content, null);
        RecyclerView v1 = (RecyclerView) view.findViewById(R.id.layoutRecycleView);
        // The list sits in a RelativeLayout, so its params are cast to that type to add a 12dp top
        // margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v1.getLayoutParams();
        layoutParams.setMargins(0, DensityUtil.dip2px(this, 12), 0, 0);
        v1.setLayoutParams(layoutParams);


        // Guarantees at least one row, which matches the delete handler's refusal to remove the
        // last one.
        if (listCode.size() == 0) {
            listCode.add(new MaterialTraceDto());
        }
        if (commentsAdapter == null) {
            commentsAdapter = new CommonAdapter<MaterialTraceDto>(TransferCodeAddActivity.this, R.layout.item_transfercode_add, listCode) {
                @Override
                protected void convert(ViewHolder holder, MaterialTraceDto item, int position) {
                    ImageView iv_del = holder.getView(R.id.iv_del);
                    ImageView iv_add = holder.getView(R.id.iv_add);
                    // Only the first row shows the add button, and a tap on it appends a blank row
                    // at the end.
                    if (position == 0) {
                        iv_add.setVisibility(View.VISIBLE);
                    } else {
                        iv_add.setVisibility(View.GONE);
                    }
                    iv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listCode.add(new MaterialTraceDto());
                            commentsAdapter.notifyDataSetChanged();
                        }
                    });
                    iv_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listCode.size() == 1) {
                                ToastUtil.error(getApplicationContext(), "至少需要一条产线");
                                return;
                            }
                            // position is the value captured at this bind; notifyDataSetChanged
                            // rebinds every row, so each delete handler gets a fresh position
                            // afterwards.
                            listCode.remove(position);
                            commentsAdapter.notifyDataSetChanged();
                        }
                    });
                    RadioGroup rg = holder.getView(R.id.rg);
                    RadioButton rb1 = holder.getView(R.id.rb1);
                    RadioButton rb2 = holder.getView(R.id.rb2);
                    TextView tv_title = holder.getView(R.id.tv_title2);
                    EditText et_num = holder.getView(R.id.et_num);
                    TextView tv_num = holder.getView(R.id.tv_num);
                    TextView tv_code = holder.getView(R.id.tv_code);
                    // A recycled view still carries the previous row's radio listener, so it is
                    // detached before any state is set. Without this, setChecked on rb2 while
                    // binding a weight row would fire onCheckedChanged and null that row's counts.
                    rg.setOnCheckedChangeListener(null);
                    ViewUtil.removeOldWatcher(et_num);
                    // Tags the code view with the row it currently shows, so a late trace-number
                    // response can check that the view still belongs to the same row before
                    // writing.
                    tv_code.setTag(R.id.tv_code, item);

                    // Type 1 means a count with integer input; any other type is treated as a
                    // weight with decimal input.
                    if (item.getTraceType() == 1) {
                        rb1.setChecked(true);
                        tv_title.setText("数量");
                        et_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                        et_num.setText(item.getSizeCount());
                    } else {
                        rb2.setChecked(true);
                        tv_title.setText("重量(kg)");
                        et_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        et_num.setText(item.getWeightCount());
                    }
                    // Rows are numbered from 1, so position 0 shows "1".
                    tv_num.setText("" + (position + 1));
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Only the value matching the row's type is kept and the other is
                            // nulled, so a row never carries both. For example, typing "12" in a
                            // type-1 row sets size "12" and weight null, while clearing the text
                            // nulls both.
                            if (StringUtils.isNotEmpty(s.toString())) {
                                if (item.getTraceType() == 1) {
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
                    };
                    et_num.addTextChangedListener(watcher);
                    et_num.setTag(R.id.et_num, watcher);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if (rb1.isChecked()) {
                                tv_title.setText("数量");
                                item.setTraceType(1);
                                et_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                tv_title.setText("重量(kg)");
                                item.setTraceType(2);
                                et_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            }
                            item.setSizeCount(null);
                            item.setWeightCount(null);
                            et_num.setText(null);
                        }
                    });
                    // A row fetches its trace number only while it has none; once the number is
                    // stored on the item, later binds just display it.
                    if (StringUtils.isEmpty(item.getTraceNum())) {
                        getStNum(tv_code, item);
                    } else {
                        tv_code.setText(item.getTraceNum());

                    }

                }
            };
        }
        v1.setAdapter(commentsAdapter);
        // Vertical scrolling is disabled on this list, so it lays out all rows inside the
        // surrounding form instead of scrolling on its own.
        v1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return view;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        // The shared menu's add item is hidden; only the order item acts on this screen.
        menu.findItem(R.id.menu_add).setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        // Passes titleName as the field code, so the order screen works on the
                        // same field set that getTitles loads.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(TransferCodeAddActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        return true;
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                add();
                break;
        }
    }

    /**
     * Checks every code row, then posts the form and all rows in one request, and closes the
     * screen on success.
     */
    public void add() {
        // the form adapter only exists once the titles have loaded
        if (adapter == null || adapter.isNull())
            return;
        // Every row must pass: the first row for which isZero holds for both size and weight stops
        // the save with an error toast.
        boolean code = true;
        for (MaterialTraceDto v : listCode) {
            if (StringUtils.isZero(v.getSizeCount()) && StringUtils.isZero(v.getWeightCount())) {
                code = false;
                break;
            }
        }
        if (!code) {
            ToastUtil.error(getApplicationContext(), "流转码数量或重量不得为空");
            return;
        }
        PostRequest request = OkHttpUtils
                .post(NewBaseUrl.materialtrace_save)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token", token);

        // Each non-null named field adds its name mapped to its result, except photo fields. The
        // code rows go in whole under "infos", so the body has the form fields at top level beside
        // the row array.
        Map<String, Object> map = new HashMap<>();
        for (TemplateInfBean v : list) {
            if (v != null && v.getName() != null)
                if (v.getType() != ViewTypeEnum.PHOTO) {
                    map.put(v.getName(), v.getResult());
                }
        }
        map.put("infos", listCode);
        request.postJson(JsonUtils.obj2JsonString(map));
        request.execute(new AddCallback(this) {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject json = JSON.parseObject(s);
                // Only code 0 counts as saved and closes the screen; any other code shows the
                // server message and keeps the form for another try.
                int code = json.getInteger("code");
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), json.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }

    /**
     * Loads the configured field list for the given code and builds the form adapter from it; this
     * is the only place adapter is assigned.
     */
    public void getTitles(String code) {
        if (StringUtils.isEmpty(code))
            return;
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", code)
                .params("supportUserId", userId)
                .params("supportApply", "2")
                .params("token", token);
        Log.i("test", "getTitles: " + getRequest.getParams().toString());
        getRequest.execute(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    mListTitle.clear();
                    listTitle = new ArrayList<DynamicFieldVo>(JsonExcludeNull.parseArrayExcludeNull(
                            JsonUtils.getDataFromJson(s, "info.fieldVoList"), DynamicFieldVo.class));
                    for (DynamicFieldVo dynamicFieldVo : listTitle) {
                        try {
                            // Fields with a non-zero displayVal or a freeze of 2 are left out. For
                            // example, displayVal 1 skips a field, while displayVal null or 0 with
                            // freeze 1 keeps it.
                            if ((dynamicFieldVo.getDisplayVal() != null && dynamicFieldVo.getDisplayVal() != 0)
                                    || (dynamicFieldVo.getFreeze() != null && 2 == dynamicFieldVo.getFreeze())) {
                                continue;
                            }
                            mListTitle.add(dynamicFieldVo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    for (DynamicFieldVo v : mListTitle) {
                        // Field names without a case in getBean yield null and are skipped, so
                        // only the four known optional fields can be added.
                        TemplateInfBean templateInfBean = getBean(v.getName());
                        if (templateInfBean != null)
                            list.add(templateInfBean);
                    }
                    // Every field, fixed and optional, is marked editable.
                    for (TemplateInfBean v : list) {
                        if (v != null)
                            v.setEdit(true);
                    }
                    // The code-row list is wrapped as a field and appended last, so it comes after
                    // all form fields.
                    list.add(new TemplateInfBean(initCodeView()));
                    adapter = new TempInfAdapter(list, TransferCodeAddActivity.this, ll, true);
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }

        });
    }

    /**
     * Maps a server field name to a form field definition, whose name becomes that field's key in
     * the save body; an unknown name returns null.
     */
    public TemplateInfBean getBean(String s) {
        switch (s) {
            case "客户":
                return TemplateInfBean.builder.newBuilder().withName("customerId").withTitle("客户")
                        .withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.CUSTOMER).build();
            case "供应商":
                // The supplier field also carries a dictType parameter alongside its network
                // source.
                return TemplateInfBean.builder.newBuilder().withName("materialRequireId").withTitle("供应商")
                        .withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
                        .withMap(new HashMap<String, String>() {
                            {
                                put("dictType", "order_material_require");
                            }
                        }).build();
            case "材质":
                return TemplateInfBean.builder.newBuilder().withName("materialId").withTitle("材质")
                        .withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.METARIALBYREQUIRE).build();
            case "备注":
                return TemplateInfBean.builder.newBuilder().withName("remark").withTitle("备注")
                        .withType(ViewTypeEnum.EDITMORE).build();
            default:
                return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the default batch number and writes it into the current batchNumberBean as both the
     * shown content and the result.
     */
    public void get() {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.materialtrace_getBatchNum)
                .params("token", token)
                .params("companyId", mCompanyId);
        getRequest.execute(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    batchNumberBean.setContentAndResult(json.getString("data"));
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }

    public void getStNum(TextView tv_code, MaterialTraceDto item) {
        // Set.add returns false when this row already has a request in flight, so repeated binds
        // of the same row send only one request.
        if (!stNumPending.add(item))
            return;
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.materialtrace_getStNum)
                .params("token", token)
                .params("configCode", "spc_device")
                .params("companyId", mCompanyId);
        getRequest.execute(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The view is written only if it still shows this row; the number is stored on
                    // the item either way, so the row displays it on its next bind.
                    if (tv_code.getTag(R.id.tv_code) == item)
                        tv_code.setText(json.getString("data"));
                    item.setTraceNum(json.getString("data"));
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                // Runs after the request finishes, whatever the outcome, so a failed request frees
                // the row for a new attempt on its next bind.
                stNumPending.remove(item);
            }
        });
    }

}
