/*
 * Shows a form for editing an existing work-receive record, which arrives as the intent extra
 * "bean", and posts the edited values to the update endpoint. It builds five rows: production
 * line, operator, work count, line capacity and production days. Each row is prefilled from the
 * record and registers an AddViewBean in otherViewMap under its request key. The select dialogs,
 * text watchers, the days calculation and add() all read and write that shared map. Choosing or
 * clearing a line also clears the operator, because operators are fetched per line. Editing the
 * count or the capacity recomputes the disabled days row.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.ReceiveSendworkOrderDto;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.MathUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 领工-修改
 */

public class GetEditActivity extends ToolBarActivity {
    /**
     * The container that TempInfAdapter fills with the form rows.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Rows in the order they were added, which is the order the adapter displays them.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;

    /**
     * Maps each request key to its row's bean. A LinkedHashMap iterates in insertion order, so
     * add() checks required rows and reports the first empty one in that order.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();

    /**
     * The record being edited. The prefill code and add() dereference it without null checks, so
     * the intent must carry it.
     */
    ReceiveSendworkOrderDto bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        initToolBar("领工修改");
        // Runs before initList so that bean is already set when any row reads it.
        initView();
        initList();
    }

    private void initView() {
        bean = (ReceiveSendworkOrderDto) getIntent().getSerializableExtra("bean");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
        // The finish item triggers add(). Returning false leaves the click to any further
        // handling.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });
        return true;
    }

    private void initList() {
        // The call order sets the row order on screen, and each first argument becomes the JSON
        // key sent by add(). Only production days is optional.
        initBeltlineView("beltlineId", "产线名称", true, false);
        initReceiveUserView("receiveUserId", "操作工", true, false);
        initWorkCountView("workCount", "派工数量", true, false);
        initProductionCapacityView("productionCapacity", "产线产能", true, false);
        initProductionDaysView("productionDays", "生产天数", false, false);

        // Created only after every row is in list, so the adapter receives the complete form.
        adapter = new TempInfAdapter(list, GetEditActivity.this, ll, true);
    }

    private void initBeltlineView(String vkey, String title, boolean must, boolean divider) {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, must, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                Map<String, String> params = new HashMap<>();
                // The line choices are filtered by the record's order ids and the plan's
                // department.
                params.put("orderIds", StringUtils.null2Empty(bean.getSendworkOrderMappingEntity().getCompositeOrderIds()));
                params.put("departmentId", StringUtils.null2Empty(bean.getPlanEntity().getDepartmentId()));
                SelectItemDialogUtils.showSingleSelectItemDialog(GetEditActivity.this, "list", NetworkEnum.BELTLINE_ORDER_DEPT, mCompanyId, params, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String str, String id) {
                        otherViewMap.get(vkey).setContentAndValue(str, id);
                        // The operator list depends on the line (see the beltlineId parameter in
                        // the operator dialog), so a new line clears the operator that was picked
                        // earlier.
                        otherViewMap.get("receiveUserId").clearContentAndValue();
                    }

                    @Override
                    public void afterItemSelectJson(List<String> ids) {

                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get(vkey).clearContentAndValue();
                otherViewMap.get("receiveUserId").clearContentAndValue();
            }

            @Override
            public void getViews(TextView titleTv, TextView contentTv, ImageView arrowIv) {
                // The bean is registered before it is filled, and it is prefilled with the
                // record's current line name as the text and the line id as the value.
                otherViewMap.put(vkey, new AddViewBean(vkey, titleTv, contentTv, arrowIv, true, title));
                otherViewMap.get(vkey).setContentAndValue(
                        bean.getBeltlineEntity().getBeltlineName(),
                        String.valueOf(bean.getBeltlineEntity().getId()));
            }
        }), divider));
    }

    private void initReceiveUserView(String vkey, String title, boolean must, boolean divider) {
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, must, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                String beltlineId = otherViewMap.get("beltlineId").getValue();
                // Without a chosen line there is nothing to filter operators by, so the user gets
                // a toast and no dialog opens.
                if (StringUtils.isEmpty(beltlineId)) {
                    ToastUtil.makeText(GetEditActivity.this, "请先选择产线");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("beltlineId", beltlineId);
                SelectItemDialogUtils.showSingleSelectItemDialog(GetEditActivity.this, "users", NetworkEnum.OPERATOR, mCompanyId, params, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String str, String id) {
                        otherViewMap.get(vkey).setContentAndValue(str, id);
                    }

                    @Override
                    public void afterItemSelectJson(List<String> ids) {

                    }
                });
            }

            @Override
            public void clearContent() {
                otherViewMap.get(vkey).clearContentAndValue();
            }

            @Override
            public void getViews(TextView titleTv, TextView contentTv, ImageView arrowIv) {
                otherViewMap.put(vkey, new AddViewBean(vkey, titleTv, contentTv, arrowIv, true, title));
                // Prefills the row with the current receiving user's real name as text and the
                // user id as value.
                otherViewMap.get(vkey).setContentAndValue(
                        bean.getSendworkOrderMappingEntity().getReceiveUser().getRealName(),
                        String.valueOf(bean.getSendworkOrderMappingEntity().getReceiveUser().getUserId()));
            }
        }), divider));
    }

    private void initWorkCountView(String vkey, String title, boolean must, boolean divider) {
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(this, title, must, InputType.TYPE_CLASS_NUMBER, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Copies the typed text into the bean's value, so add() sends exactly what is
                // shown, and then recomputes production days.
                otherViewMap.get(vkey).setValue(s.toString());
                changeProductionDays();
            }

            @Override
            public void getViews(TextView titleTv, ClearEditText contentEt) {
                otherViewMap.put(vkey, new AddViewBean(vkey, titleTv, contentEt, must, title));
                // The count is both the shown text and the sent value, so a null count becomes an
                // empty field.
                otherViewMap.get(vkey).setContentAndValue(
                        StringUtils.null2Empty(bean.getSendworkOrderMappingEntity().getWorkCount()),
                        StringUtils.null2Empty(bean.getSendworkOrderMappingEntity().getWorkCount()));
            }
        }), divider));
    }

    private void initProductionCapacityView(String vkey, String title, boolean must, boolean divider) {
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(this, title, must, InputType.TYPE_CLASS_NUMBER, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable s) {
                otherViewMap.get(vkey).setValue(s.toString());
                changeProductionDays();
            }

            @Override
            public void getViews(TextView titleTv, ClearEditText contentEt) {
                otherViewMap.put(vkey, new AddViewBean(vkey, titleTv, contentEt, must, title));
                otherViewMap.get(vkey).setContentAndValue(
                        bean.getSendworkOrderMappingEntity().getProductionCapacity(),
                        bean.getSendworkOrderMappingEntity().getProductionCapacity());
            }
        }), divider));
    }

    private void initProductionDaysView(String vkey, String title, boolean must, boolean divider) {
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(this, title, must, InputType.TYPE_CLASS_NUMBER, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable s) {
                otherViewMap.get(vkey).setValue(s.toString());
            }

            @Override
            public void getViews(TextView titleTv, ClearEditText contentEt) {
                otherViewMap.put(vkey, new AddViewBean(vkey, titleTv, contentEt, must, title));
                AddViewBean addViewBean = otherViewMap.get(vkey);
                addViewBean.setContentAndValue(
                        bean.getSendworkOrderMappingEntity().getProductionDays(),
                        bean.getSendworkOrderMappingEntity().getProductionDays());
                // Disabled so that the days value comes only from changeProductionDays and cannot
                // be typed.
                addViewBean.disable();
            }
        }), divider));
    }

    private void changeProductionDays() {
        AddViewBean workCount = otherViewMap.get("workCount");
        AddViewBean productionCapacity = otherViewMap.get("productionCapacity");
        AddViewBean productionDays = otherViewMap.get("productionDays");
        // Does nothing until all three rows have registered their beans, which avoids a
        // NullPointerException from a watcher that fires early.
        if (workCount == null || productionCapacity == null || productionDays == null)
            return;
        // Cleared first, so that emptying either input leaves days empty rather than holding a
        // stale result.
        productionDays.clearContentAndValue();
        if (StringUtils.isNotEmpty(workCount.getValue()) && StringUtils.isNotEmpty(productionCapacity.getValue())) {
            // For example, a work count of 250 and a capacity of 100 give 3 days, not 2.5.
            String ceil = MathUtils.ceil(workCount.getValue(), productionCapacity.getValue());//向上取整
            productionDays.setContentAndValue(ceil, ceil);
        }
    }

    public void add() {
        if (dialog != null)
            dialog.dismiss();
        if (adapter.isNull())
            return;
        PostRequest postRequest =
                OkHttpUtils.post(NewBaseUrl.workshop_get_update).headers("User-Agent", "Android").headers("token", token);
        Map<String, Object> params = new HashMap<>();
        // Each bean's value is added under its key. The first required row with an empty value
        // shows "<title> cannot be empty" and returns before anything is sent. Empty optional
        // values are still sent.
        for (AddViewBean addViewBean : otherViewMap.values()) {
            if (StringUtils.isEmpty(addViewBean.getValue()) && addViewBean.isMust()) {
                ToastUtil.makeText(GetEditActivity.this, addViewBean.getTitle() + "不能为空");
                return;
            }
            params.put(addViewBean.getKey(), addViewBean.getValue());
        }

        // The mapping id tells the server which record to update. It is added after the loop, so
        // no row can override it.
        params.put("id", bean.getMappingId());
        Log.i("test", "上传参数: " + JsonUtils.obj2JsonString(params));
        // The whole map is sent as the JSON request body.
        postRequest.postJson(JsonUtils.obj2JsonString(params));
        postRequest.execute(new AddCallback(GetEditActivity.this) {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                Log.i("test", "领料: " + t);
                JSONObject jsonObject = JSON.parseObject(t);
                int code = jsonObject.getInteger("code");
                // The code is handed to ViewUtil.lagout before the success check, whatever its
                // value.
                ViewUtil.lagout(code, getApplicationContext());
                // Only code 0 counts as success and closes the screen. Any other code shows the
                // server's message and leaves the form open so it can be sent again.
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }

        });
    }
}
