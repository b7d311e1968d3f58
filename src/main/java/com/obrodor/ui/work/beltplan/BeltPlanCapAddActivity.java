/*
 * Form activity that creates or edits a production-line capacity configuration: department, line,
 * product and daily-capacity inputs, plus a list of operation rows that each carry their own daily
 * capacity. onCreate reads an id from the intent to choose edit mode, and initView builds the
 * input beans and the row adapter. In edit mode, get loads the record and initEditContent fills
 * the inputs and swaps in the loaded rows. The product's unitType, shared through a field, drives
 * the input filters on the daily-capacity field and on every row. The ok button calls add, which
 * validates the form and rows and posts them as JSON.
 */
package com.obrodor.ui.work.beltplan;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.obrodor.JavaBean.BeltlineplanBeltlineConfigVo;
import com.obrodor.JavaBean.BeltlineplanBeltlineOrderConfigEntity;
import com.obrodor.JavaBean.OperationorderEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.TempUtils;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

public class BeltPlanCapAddActivity extends ToolBarActivity {
    TemplateInfBean departmentInput, beltlineInput, productInput, dayOnDateInput;
    TemplateInfBean b6, b7, b8, b9, b10, b11, b12, b13;
    CommonAdapter<BeltlineplanBeltlineOrderConfigEntity> adapter1;
    /**
     * Inputs in display order; the form adapter renders them, and add reads each one's name and
     * result into the request map.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Operation rows backing adapter1; in edit mode this list is replaced by the loaded one, so
     * adapter1 is rebuilt afterwards.
     */
    List<BeltlineplanBeltlineOrderConfigEntity> listO = new ArrayList<>();
    private TempInfAdapter adapter;
    @BindView(R.id.ll)
    LinearLayout ll;
    View textEntryView;
    TemplateInfBean entryInput;
    JSONObject jsonObject;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Typed copy of the loaded record's info, read by initEditContent.
     */
    BeltlineplanBeltlineConfigVo bean;
    /**
     * Product unit type; "2" passes 6 to the input filters and value formatting, and any other
     * value passes 0.
     */
    String unitType = "";
    /**
     * Set only when the intent carries a non-empty id; it picks the title, the update URL and the
     * initial load.
     */
    boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        // Must run before initView, which reads isEdit.
        initIntent();
        initView();
    }

    private void initIntent() {
        // p_id is inherited; it also identifies the record on load and is sent as id on update.
        p_id = getIntent().getStringExtra("id");
        if (StringUtils.isNotEmpty(p_id)) {
            isEdit = true;
        }
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        baseEnum = BaseEnum.BELTPLAN;
        if (isEdit) {
            initToolBar("产线产品产能配置修改");
        } else {
            initToolBar("新增产线产品产能配置");
        }

        // Department is a tree picker, and its choice is copied into the line input's map below.
        departmentInput = TemplateInfBean.builder.newBuilder().withName("departmentId").withTitle("部门名称").withType(ViewTypeEnum.TREE).withNetwork(NetworkEnum.DEP_TREE_AREA).withNecessary(true).build();
        beltlineInput = TemplateInfBean.builder.newBuilder().withName("beltlineId").withTitle("产线名称").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.BELTLINEBYDEP).withNecessary(true).build();
        productInput = TemplateInfBean.builder.newBuilder().withName("productId").withTitle("品名").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.PRODUCT).withNecessary(true).build();
        dayOnDateInput = TemplateInfBean.builder.newBuilder().withName("dayOnDate").withTitle("产线日产能").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).withNecessary(true).build();

        // The inflated row section is wrapped as one more form entry, so it appears after the four
        // inputs.
        textEntryView = inflater.inflate(R.layout.layout_beltplancap_add, null);
        entryInput = new TemplateInfBean(textEntryView, true);

        list.addAll(Arrays.asList(departmentInput, beltlineInput, productInput, dayOnDateInput, entryInput));
        for (TemplateInfBean info : list) {
            info.setEdit(true);
        }

        // Links the line input to the department input through TempUtils before the click handlers
        // are set.
        TempUtils.setPreHandler(BeltPlanCapAddActivity.this, beltlineInput, departmentInput);
        // Built before the product handler is attached, since that handler notifies adapter1.
        initAdapeter3();
        departmentInput.setClick(new ActionCallback() {
            @Override
            public void run() {
                // Stores the chosen department under departmentId in the line input's map;
                // initEditContent does the same for a loaded record.
                beltlineInput.getMap().put("departmentId", departmentInput.getResult());

            }
        });

        productInput.setClick(new ActionCallback() {
            @Override
            public void run() {
                // A new product can change the unit type, so existing rows and the daily capacity
                // are cleared and the filters are reapplied.
                unitType = JsonUtils.get(productInput.getSelectJson(), "unitType");
                listO.clear();
                dayOnDateInput.clear();
                adapter1.notifyDataSetChanged();
                setEtUnitChange((EditText) dayOnDateInput.getView(), unitType);
            }
        });

        // Renders the inputs into ll.
        adapter = new TempInfAdapter(list, BeltPlanCapAddActivity.this, ll, true);

        // The load starts only after the form is built, since its callback fills these inputs.
        if (isEdit) {
            get();
        }
    }

    /**
     * Wires the add icon and the row list; it is called again after a load so that the adapter
     * wraps the replaced listO.
     */
    private void initAdapeter3() {
        RecyclerView rv = textEntryView.findViewById(R.id.rv);

        ImageView ivAdd = textEntryView.findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new row starts empty, and add rejects it unless both operation and capacity
                // are set.
                listO.add(new BeltlineplanBeltlineOrderConfigEntity());
                adapter1.notifyItemInserted(listO.size() - 1);
            }
        });
        // Each bind resets a possibly recycled row view: number, operation label, capacity text,
        // filters, click handler and a fresh watcher bound to this item.
        adapter1 = new CommonAdapter<BeltlineplanBeltlineOrderConfigEntity>(getApplicationContext(), R.layout.item_beltplancap_op, listO) {
            @Override
            protected void convert(ViewHolder holder, BeltlineplanBeltlineOrderConfigEntity item1, final int position) {
                holder.getView(R.id.iv_del).setOnClickListener(view -> {
                    // position is the one captured at bind time; removeRow rebinds the later rows so
                    // their captured positions stay current.
                    removeRow(listO, position);
                });
                // The row number is position plus one, padded to two digits; for example, position
                // 0 shows "01" and position 11 shows "12".
                holder.setText(R.id.tv_no, String.format("%02d", position + 1));
                final TextView tv = holder.getView(R.id.tv_num);
                final EditText et = holder.getView(R.id.et);
                // Called before setText. Each bind stores its watcher under the R.id.et tag, so a
                // recycled view's earlier watcher is dropped before text is set.
                ViewUtil.removeOldWatcher(et);
                // Reads the nested operateOrderIdShow.orderName by path through JsonUtils.
                tv.setText(JsonUtils.get(item1, "operateOrderIdShow.orderName"));
                et.setText(item1.getDayOnDate());
                // Applies the current unitType, so each row follows the product's rule.
                setEtUnitChange(et, unitType);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picking an operation updates the row's display entity, its id and the
                        // label directly, without rebinding.
                        SelectItemDialogUtils.showSingleSelectItemDialog(mActivity, NetworkEnum.ORDER, mCompanyId, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(final String items, final String ids) {
                                OperationorderEntity operationorderEntity = new OperationorderEntity();
                                operationorderEntity.setOrderName(items);
                                item1.setOperateOrderIdShow(operationorderEntity);
                                item1.setOperateOrderId(ids);
                                tv.setText(items);//在TV上刷新显示
                            }

                            @Override
                            public void afterItemSelectJson(List<String> items) {

                            }
                        });
                    }
                });

                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Copies every edit into the row object, which add reads later.
                        item1.setDayOnDate(s.toString());
                    }
                };
                et.addTextChangedListener(watcher);
                // Stored so that a later bind of this view can find and remove this watcher.
                et.setTag(R.id.et, watcher);
            }
        };
        rv.setAdapter(adapter1);
        rv.setLayoutManager(new LinearLayoutManager(BeltPlanCapAddActivity.this));
    }

    /**
     * Applies filters from StringUtils.getInputFilters and reformats existing text with null2Zero,
     * passing 6 when unitType is "2" and 0 otherwise. Empty text is left as is, so a cleared field
     * stays empty. It is static and serves both the daily-capacity input and the rows.
     */
    public static void setEtUnitChange(EditText dayOnDate, String unitType) {

        if (unitType.equals("2")) {
            dayOnDate.setFilters(StringUtils.getInputFilters(6));
            if (StringUtils.isNotEmpty(dayOnDate.getText().toString())) {
                dayOnDate.setText(StringUtils.null2Zero(dayOnDate.getText()
                        .toString(), 6));
            }
        } else {
            dayOnDate.setFilters(StringUtils.getInputFilters(0));
            if (StringUtils.isNotEmpty(dayOnDate.getText().toString())) {
                dayOnDate.setText(StringUtils.null2Zero(dayOnDate.getText()
                        .toString(), 0));
            }

        }
    }

    /**
     * Removes the row and rebinds from position onward, so numbers and captured positions shift
     * down. For example, deleting index 1 of 4 rows leaves 3, and former rows 3 and 4 now show
     * "02" and "03".
     */
    private <T> void removeRow(List<T> list, int position) {

        list.remove(position);
        adapter1.notifyItemRemoved(position);
        adapter1.notifyItemRangeChanged(position, list.size());
    }

    /**
     * Dismisses the inherited dialog, then stops if adapter.isNull reports an unfilled input; the
     * zero check on daily capacity comes before any request is built.
     */
    public void add() {
        if (dialog != null)
            dialog.dismiss();//立即消除浮窗
        if (adapter.isNull()) {
            return;
        }

        String url = NewBaseUrl.beltlineplanbeltlineconfig_save;
        if (isEdit)
            url = NewBaseUrl.beltlineplanbeltlineconfig_update;
        if (StringUtils.isZero(dayOnDateInput.getResult())) {
            ToastUtil.error(getApplicationContext(), "产线日产能不得为零!");
            return;
        }

        PostRequest postRequest = OkHttpUtils.post(url)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token", token);
        Map<String, Object> map = new HashMap<>();

        // Every input with a name, other than photo inputs, contributes a name-to-result entry.
        for (TemplateInfBean templateInfBean1 : list) {
            if (templateInfBean1.getName() != null && templateInfBean1.getType() != ViewTypeEnum.PHOTO) {
                map.put(templateInfBean1.getName(), templateInfBean1.getResult());
            }
        }

        List<BeltlineplanBeltlineOrderConfigEntity> listO1 = new ArrayList<>();
        if (listO.size() > 0) {
            // Collects the operation ids so duplicates can be detected after the per-row checks.
            Set<Object> set = new HashSet<>();
            for (BeltlineplanBeltlineOrderConfigEntity o : listO) {
                set.add(o.getOperateOrderId());
                // Each row is checked for zero capacity first, then for having both operation and
                // capacity; the first failing row stops the submit.
                if (StringUtils.isZero(o.getDayOnDate())) {
                    ToastUtil.error(getApplicationContext(), "日产能不得为零!");
                    return;
                }
                if (StringUtils.isNotEmpty(o.getOperateOrderId())
                        && StringUtils.isNotEmpty(o.getDayOnDate())) {
                    listO1.add(o);
                } else {
                    ToastUtil.error(getApplicationContext(), "工序和日常能需要成对出现!");
                    return;
                }
            }
            // Duplicate ids make the set smaller than the list; for example, ids A, B, A give a
            // set of 2 against 3 rows.
            if (listO.size() != set.size()) {
                ToastUtil.error("工序不得重复");
                return;
            }

            // Rows are sent only when there is at least one; otherwise the key is omitted.
            map.put("orderConfigEntityList", listO1);
        }
        // Update requests carry the record id in the body.
        if (isEdit)
            map.put("id", p_id);
        postRequest.postJson(JsonUtils.obj2JsonString(map));
        postRequest.execute(new AddCallback(BeltPlanCapAddActivity.this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject res = JSON.parseObject(s);
                int code = res.getInteger("code");
                // Called with every response code before success is checked.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), res.getString("msg"));
                    // The form closes only when the server returns code 0.
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), res.getString("msg"));
                }
            }
        });
    }

    /**
     * Requests the record by p_id, appended to the URL and also sent as selectIds, with page 1 and
     * limit 100. On code 0 it parses info into both jsonObject and bean and fills the form;
     * otherwise it shows the server message.
     */
    public void get() {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.beltlineplanbeltlineconfig_inf + p_id)
                .headers("token", token)
                .params("selectIds", getIntent().getStringExtra("id"))
                .params("page", "1")
                .params("limit", "100");
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", baseEnum.detail() + ": " + s);
                JSONObject res = JSON.parseObject(s);
                int code = res.getInteger("code");
                res.getJSONObject("page");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    jsonObject = JSON.parseObject(res.getString("info"));
                    bean = JsonExcludeNull.parseClassExcludeNull(res.getString("info"), BeltlineplanBeltlineConfigVo.class);
                    initEditContent();
                } else {
                    ToastUtil.error(getApplicationContext(), res.getString("msg"));
                }
            }
        });
    }

    /**
     * Fills each input with a display text and a result id from the loaded record and restores the
     * department into the line input's map. It then replaces listO with the loaded rows and
     * rebuilds adapter1 so they show, and reads unitType from the record to apply to the
     * daily-capacity field.
     */
    private void initEditContent() {
        departmentInput.setContentAndResult(bean.getBeltlineEntity().getDepartmentName(), bean.getBeltlineEntity().getDepartmentId());
        beltlineInput.setContentAndResult(bean.getBeltlineEntity().getBeltlineName(), bean.getBeltlineEntity().getId());
        productInput.setContentAndResult(bean.getProductEntity().getProductName(), bean.getProductId());
        dayOnDateInput.setContentAndResult(bean.getDayOnDate());
        beltlineInput.getMap().put("departmentId", departmentInput.getResult());
        listO = bean.getOrderConfigEntityList();
        unitType = JsonUtils.get(bean, "unitType");
        setEtUnitChange((EditText) dayOnDateInput.getView(), unitType);

        initAdapeter3();
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }
}
