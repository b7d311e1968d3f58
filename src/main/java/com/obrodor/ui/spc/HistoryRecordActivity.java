/*
 * Lets the user browse, delete and apply saved snapshots of one SPC device project configuration.
 * When opened with isSpcProjectUpdate, it also lets the user edit the main record's product,
 * process and measurement item directly. onCreate reads the intent extras. initView then builds
 * the optional selector rows, the snapshot list adapter and the refresh layout, and loads page 1.
 * The snapshot list is shared by the adapter and the paging callback in customer, which changes it
 * and then notifies the adapter; the page field records the last page loaded successfully.
 * Selector rows register in otherViewMap, whose entries drive cascading clears, the LSL/USL lookup
 * and the body that update posts.
 */
package com.obrodor.ui.spc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.SpcDeviceProjectConfigAppVo;
import com.obrodor.JavaBean.SpcDeviceProjectConfigMainAppVo;
import com.obrodor.JavaBean.SpcDeviceProjectConfigSnapshotVo;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.callback.http.AddCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 历史记录
 */
public class HistoryRecordActivity extends ToolBarActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; this and the other bound view fields can be used
     * only after that call.
     */
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Empty-state group. emptyView, ivEmptyError, tvEmptyError and btnEmptyAdd are handed to
     * ViewUtil after each list load or load error.
     */
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.iv_empty_error)
    ImageView ivEmptyError;
    @BindView(R.id.tv_empty_error)
    TextView tvEmptyError;
    @BindView(R.id.btn_empty_add)
    Button btnEmptyAdd;
    /**
     * Adapter over the list field. It holds the same List instance that customer clears and
     * appends to, so each such change must be followed by notifyDataSetChanged.
     */
    private CommonAdapter<SpcDeviceProjectConfigSnapshotVo> adapter;
    /**
     * Selector rows appended by addItemView in call order, then handed to TempInfAdapter together
     * with the ll container.
     */
    private List<TemplateInfBean> templateInfBeanList = new ArrayList<>();
    /**
     * Created only in initOtherView, so it stays null unless isSpcProjectUpdate was true. update
     * dereferences it and is reached only from the submit button, which is shown only in that
     * mode.
     */
    private TempInfAdapter tempInfAdapter;
    /**
     * Row state keyed by the vkey constants and filled from each row's getViews callback.
     * Insertion order is kept, and update checks required rows in that order, so it decides which
     * empty row is reported first.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    /**
     * False when the extra is absent, which hides the selector rows and the submit button.
     */
    private boolean isSpcProjectUpdate;
    /**
     * Intent extra "bean". Its main record supplies the list query's parentId, the initial row
     * values, and the id and deviceId that update sends.
     */
    private SpcDeviceProjectConfigAppVo spcDeviceProjectConfigAppVo;
    /**
     * Snapshot rows shown by adapter: replaced on a pull-down refresh and extended on load-more.
     */
    private List<SpcDeviceProjectConfigSnapshotVo> list = new ArrayList<>();
    /**
     * Row keys. The first three are also request parameter names in showSelectDialog and JSON
     * field names in update; lsl_usl is display-only and never sent.
     */
    private static final String vkey_productId = "productId";
    private static final String vkey_deviceOrderId = "deviceOrderId";
    private static final String vkey_processingParametersId = "processingParametersId";
    private static final String vkey_lsl_usl = "lsl_usl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
        // Views must be bound before initView touches them. initIntent must run before initView,
        // because initView branches on isSpcProjectUpdate and reads the bean.
        ButterKnife.bind(this);
        initToolBar("切换项目");
        initIntent();
        initView();
    }

    private void initIntent() {
        isSpcProjectUpdate = getIntent().getBooleanExtra("isSpcProjectUpdate", false);
        spcDeviceProjectConfigAppVo = (SpcDeviceProjectConfigAppVo) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        // Update mode builds the four selector rows before the list, so otherViewMap entries and
        // tempInfAdapter exist before any user action.
        if (isSpcProjectUpdate) {
            initOtherView();
            ViewUtil.visible(btnSubmit, llProject);
        } else {
            ViewUtil.gone(btnSubmit, llProject);
        }
        initAdapter();
        initRefreshLayout();
        // The first load uses type 2, so the list is appended to rather than cleared; the list is
        // still empty here, so the result matches a refresh.
        customer(1, 2);
    }

    private void initOtherView() {
        // Each id row starts with the main record's display text as content and its id, converted
        // with String.valueOf, as value. All three id rows are required.
        addItemView(vkey_productId, "品名", true, spcDeviceProjectConfigAppVo.getMainVo().getProductName(), String.valueOf(spcDeviceProjectConfigAppVo.getMainVo().getProductId()));
        addItemView(vkey_deviceOrderId, "工序名称", true, spcDeviceProjectConfigAppVo.getMainVo().getDeviceOrderIdShow(), String.valueOf(spcDeviceProjectConfigAppVo.getMainVo().getDeviceOrderId()));
        addItemView(vkey_processingParametersId, "测量项目", true, spcDeviceProjectConfigAppVo.getMainVo().getProjectName(), String.valueOf(spcDeviceProjectConfigAppVo.getMainVo().getProcessingParametersId()));
        // Content and value are the same string. For example, avg1Lsl 9.95 and avg1Usl 10.05 give
        // "9.95/10.05". This row is not required.
        String lslUslContent = spcDeviceProjectConfigAppVo.getMainVo().getAvg1Lsl() + "/" + spcDeviceProjectConfigAppVo.getMainVo().getAvg1Usl();
        String lslUslValue = spcDeviceProjectConfigAppVo.getMainVo().getAvg1Lsl() + "/" + spcDeviceProjectConfigAppVo.getMainVo().getAvg1Usl();
        addItemView(vkey_lsl_usl, "LSL/USL", false, lslUslContent, lslUslValue);
        // Built after all four addItemView calls, so the list it receives already holds every row.
        tempInfAdapter = new TempInfAdapter(templateInfBeanList, this, ll, true);
    }

    /**
     * Appends one selector row for vkey. Tapping the row opens showSelectDialog. Clearing it
     * cascades to the rows that depend on it. getViews records the row's views in otherViewMap and
     * seeds the initial content and value.
     */
    private void addItemView(final String vkey, final String title, final boolean must,
                             final String initContent, final String initValue) {

        templateInfBeanList.add(new TemplateInfBean(
                AddViewUtils.getSelectItemView(this, title, must, new AddViewUtils.OnSelectItemViewListener() {
                    @Override
                    public void selectData() {
                        showSelectDialog(vkey);
                    }

                    @Override
                    public void clearContent() {
                        // All four lookups assume every row has already registered through
                        // getViews; an unregistered key yields null here.
                        AddViewBean productBean = otherViewMap.get(vkey_productId);
                        AddViewBean deviceOrderBean = otherViewMap.get(vkey_deviceOrderId);
                        AddViewBean processingParametersBean = otherViewMap.get(vkey_processingParametersId);
                        AddViewBean lsluslBean = otherViewMap.get(vkey_lsl_usl);
                        // Clearing cascades down the chain: product, then process, then
                        // measurement item, then LSL/USL. Clearing the LSL/USL row itself matches
                        // no case and changes nothing here.
                        switch (vkey) {
                            case vkey_productId:
                                productBean.clearContentAndValue();
                                deviceOrderBean.clearContentAndValue();
                                processingParametersBean.clearContentAndValue();
                                lsluslBean.clearContentAndValue();
                                break;
                            case vkey_deviceOrderId:
                                deviceOrderBean.clearContentAndValue();
                                processingParametersBean.clearContentAndValue();
                                lsluslBean.clearContentAndValue();
                                break;
                            case vkey_processingParametersId:
                                processingParametersBean.clearContentAndValue();
                                lsluslBean.clearContentAndValue();
                                break;
                        }
                    }

                    @Override
                    public void getViews(TextView contentView, TextView valueView, ImageView arrowImageView) {
                        // Putting under vkey replaces any earlier bean for that key, so a repeated
                        // getViews call rebinds the row to the new views.
                        otherViewMap.put(vkey, new AddViewBean(vkey, contentView, valueView,
                                arrowImageView, must, title));
                        AddViewBean bean = otherViewMap.get(vkey);
                        // For the LSL/USL row, this seeded value stays until resetLSL_USL replaces
                        // it.
                        bean.setContentAndValue(initContent, initValue);
                        switch (vkey) {
                            case vkey_productId:
                                break;
                            case vkey_deviceOrderId:
                                break;
                            case vkey_processingParametersId:
                                break;
                            // Only the limits row is disabled; its value comes only from
                            // initOtherView and resetLSL_USL.
                            case vkey_lsl_usl:
                                bean.disable();
                                break;
                        }
                    }
                }),
                false));
    }

    /**
     * Chooses the picker source and filter for the tapped row and checks that the rows it depends
     * on have values. It then opens a single-choice dialog whose result is written back into
     * otherViewMap.
     */
    private void showSelectDialog(String vkey) {
        // type stays null for the product picker, and network stays null for the LSL/USL key; both
        // are passed on to SelectItemDialogUtils as they are.
        String type = null;
        Map<String, String> params = new HashMap<>();
        NetworkEnum network = null;
        switch (vkey) {
            case vkey_productId:
                network = NetworkEnum.PRODUCT;
                // Restricts the product list with productStatus=1.
                params.put("productStatus", "1");
                break;
            case vkey_deviceOrderId:
                type = "order";
                network = NetworkEnum.ORDERACTIONORDER;
                // Processes are requested per product, so the product row must already have a
                // value; an empty value shows a toast and opens no dialog.
                String productId = otherViewMap.get(vkey_productId).getValue();
                if (StringUtils.isEmpty(productId)) {
                    ToastUtil.makeText(this, "请先选择品名");
                    return;
                }
                params.put(vkey_productId, productId);
                break;
            case vkey_processingParametersId:
                type = "param";
                network = NetworkEnum.ORDERACTIONORDER2;
                // Reuses the productId local declared in the previous case, since all cases of a
                // Java switch share one scope. Both the product and process ids must be non-empty.
                productId = otherViewMap.get(vkey_productId).getValue();
                String deviceOrderId = otherViewMap.get(vkey_deviceOrderId).getValue();
                if (StringUtils.isEmpty(productId) || StringUtils.isEmpty(deviceOrderId)) {
                    ToastUtil.makeText(this, "请先选择品名和工序");
                    return;
                }
                params.put(vkey_productId, productId);
                params.put(vkey_deviceOrderId, deviceOrderId);
                break;
            case vkey_lsl_usl:
                break;
            default:
        }

        SelectItemDialogUtils.showSingleSelectItemDialog(this, type, network, mCompanyId, params,
                new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String content, String value) {
                        // After any pick, the LSL/USL row is cleared and queried again for the
                        // current product, process and item values. A changed product or process
                        // also clears the rows below it in the cascade.
                        if (!TextUtils.equals(otherViewMap.get(vkey).getValue(), value)) {
                            // The comparison runs before the write below, so getValue still
                            // returns the old selection; picking the same value again leaves the
                            // dependent rows intact.
                            if (vkey_productId.equals(vkey)) {
                                otherViewMap.get(vkey_deviceOrderId).clearContentAndValue();
                                otherViewMap.get(vkey_processingParametersId).clearContentAndValue();
                            } else if (vkey_deviceOrderId.equals(vkey)) {
                                otherViewMap.get(vkey_processingParametersId).clearContentAndValue();
                            }
                        }
                        // Written after the cascade so the chosen row is not cleared, and before
                        // resetLSL_USL, which reads this value.
                        otherViewMap.get(vkey).setContentAndValue(content, value);
                        resetLSL_USL();
                    }

                    @Override
                    public void afterItemSelectJson(List<String> list) {

                    }
                });
    }

    /**
     * Binds each snapshot to item_spc_history_record and wires its change and delete actions. Rows
     * reflect whatever customer last put in the shared list.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<SpcDeviceProjectConfigSnapshotVo>(this, R.layout.item_spc_history_record, list) {
            @Override
            protected void convert(ViewHolder holder, SpcDeviceProjectConfigSnapshotVo spcDeviceProjectConfigSnapshotVo, int position) {
                // Product and project are shown as "productName/projectName", and the limits as
                // "avg1Lsl/avg1Usl", such as "9.95/10.05".
                holder.setText(R.id.tv_product_project, spcDeviceProjectConfigSnapshotVo.getProductName() + "/" + spcDeviceProjectConfigSnapshotVo.getProjectName());
                holder.setText(R.id.tv_process_name, spcDeviceProjectConfigSnapshotVo.getDeviceOrderIdShow());
                holder.setText(R.id.tv_LSL_USL, spcDeviceProjectConfigSnapshotVo.getAvg1Lsl() + "/" + spcDeviceProjectConfigSnapshotVo.getAvg1Usl());
                holder.setOnClickListener(R.id.tv_change, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens a confirmation dialog with this snapshot's parameters; the
                        // snapshot is applied only when 确定 is pressed.
                        showChangeDialog(spcDeviceProjectConfigSnapshotVo);
                    }
                });
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.showDialog(HistoryRecordActivity.this, "温馨提示：确认删除这条历史记录？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion runs only after the user confirms, with the snapshot id
                                // sent as text in the URL path.
                                delete(String.valueOf(spcDeviceProjectConfigSnapshotVo.getId()));
                            }
                        });
                    }
                });
            }
        };
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
    }

    /**
     * Fills the confirmation layout from one snapshot and applies it through change with that
     * snapshot's id when the positive button is pressed. The negative button has no listener and
     * only dismisses the dialog.
     */
    private void showChangeDialog(SpcDeviceProjectConfigSnapshotVo spcDeviceProjectConfigSnapshotVo) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_spc_history_change_dialog, null);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_tolerance_multiple = view.findViewById(R.id.tv_tolerance_multiple);
        TextView tv_sampling_count = view.findViewById(R.id.tv_sampling_count);
        TextView tv_first_delay = view.findViewById(R.id.tv_first_delay);
        TextView tv_measure_mode = view.findViewById(R.id.tv_measure_mode);
        TextView tv_check_mode = view.findViewById(R.id.tv_check_mode);
        TextView tv_temperature_compensation = view.findViewById(R.id.tv_temperature_compensation);
        TextView tv_group_capacity = view.findViewById(R.id.tv_group_capacity);
        TextView tv_upper_tolerance_limit_of_Aplane_mean = view.findViewById(R.id.tv_upper_tolerance_limit_of_Aplane_mean);
        TextView tv_lower_tolerance_limit_of_Aplane_mean = view.findViewById(R.id.tv_lower_tolerance_limit_of_Aplane_mean);
        TextView tv_standard_value_of_Aplane = view.findViewById(R.id.tv_standard_value_of_Aplane);
        TextView tv_upper_tolerance_limit_of_Aplane_variable = view.findViewById(R.id.tv_upper_tolerance_limit_of_Aplane_variable);
        TextView tv_lower_tolerance_limit_of_Aplane_variable = view.findViewById(R.id.tv_lower_tolerance_limit_of_Aplane_variable);
        tv_message.setText("温馨提示：即将切换品名至"
                + spcDeviceProjectConfigSnapshotVo.getProductName()
                + ",测量项目至"
                + spcDeviceProjectConfigSnapshotVo.getProjectName()
                + ",请确认参数信息，不满足条件请取消操作！！！");
        tv_tolerance_multiple.setText(spcDeviceProjectConfigSnapshotVo.getToleranceMul());
        // Appending "" turns the value into a String, so a numeric getter never reaches
        // setText(int), which treats its argument as a string resource id.
        tv_sampling_count.setText(spcDeviceProjectConfigSnapshotVo.getSamplesNum() + "");
        tv_first_delay.setText(spcDeviceProjectConfigSnapshotVo.getTimesDelay() + "");
        tv_measure_mode.setText(spcDeviceProjectConfigSnapshotVo.getDetectModeShow());
        tv_check_mode.setText(spcDeviceProjectConfigSnapshotVo.getInspectionModeShow());
        tv_temperature_compensation.setText(spcDeviceProjectConfigSnapshotVo.getTemperatureOffSet() + "");
        tv_group_capacity.setText(spcDeviceProjectConfigSnapshotVo.getGroupValue() + "");
        // Upper-limit fields take the Usl getters and lower-limit fields the Lsl getters; avg1
        // feeds the mean rows and ovality1 the variable rows.
        tv_upper_tolerance_limit_of_Aplane_mean.setText(spcDeviceProjectConfigSnapshotVo.getAvg1Usl());
        tv_lower_tolerance_limit_of_Aplane_mean.setText(spcDeviceProjectConfigSnapshotVo.getAvg1Lsl());
        tv_standard_value_of_Aplane.setText(spcDeviceProjectConfigSnapshotVo.getStandard1());
        tv_upper_tolerance_limit_of_Aplane_variable.setText(spcDeviceProjectConfigSnapshotVo.getOvality1Usl());
        tv_lower_tolerance_limit_of_Aplane_variable.setText(spcDeviceProjectConfigSnapshotVo.getOvality1Lsl());
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        change(String.valueOf(spcDeviceProjectConfigSnapshotVo.getId()));
                    }
                })
                .setNegativeButton("取消", null)
                .setView(view).create().show();
    }

    /**
     * Pull-down reloads page 1 and clears the list. Pull-up requests the page after the last one
     * loaded successfully.
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        refreshLayout.setIsShowLoadingMoreView(true);
        refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                customer(1, 1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // For example, with page 3 loaded this requests page 4.
                customer(page + 1, 2);
                return true;
            }

        });
    }

    // type 1 clears the list before adding the loaded page
    private void customer(final int page, final int type) {
        // Lists the main record's snapshots: parentId is the main record's id, limit is
        // NewBaseUrl.num rows per page, and appDelete=0 is sent with every request.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.spcdeviceprojectconfigsnapshot_appList)
                .params("token", token)
                .params("limit", NewBaseUrl.num)
                .params("page", String.valueOf(page))
                .params("parentId", String.valueOf(spcDeviceProjectConfigAppVo.getMainVo().getId()))
                .params("appDelete", "0");
        // Each DialogBean in dialogList adds one extra filter parameter under its submit name; an
        // empty dialogList adds none.
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        request.execute(new StringLoadingCallback(this, refreshLayout) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "历史记录列表: " + s);
                        // The clear happens before the code is checked, so a refresh that returns
                        // a non-zero code leaves the list empty.
                        if (type == 1) {
                            HistoryRecordActivity.this.list.clear();
                        }
                        JSONObject main = JSON.parseObject(s);
                        int code = main.getInteger("code");
                        // Every response code reaches ViewUtil.lagout, before the success branch.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {

                            JSONObject data = main.getJSONObject("page");
                            String dataResp = data.getString("list");
                            // Entries of page.list are parsed with JsonExcludeNull and appended
                            // after the rows already held.
                            List<SpcDeviceProjectConfigSnapshotVo> beanList = JsonExcludeNull.parseArrayExcludeNull(dataResp, SpcDeviceProjectConfigSnapshotVo.class);
                            ArrayList<SpcDeviceProjectConfigSnapshotVo> infoModelList = new ArrayList<>(beanList);
                            HistoryRecordActivity.this.list.addAll(infoModelList);
                            adapter.notifyDataSetChanged();
                            // page advances only here, on code 0. A failed load-more leaves it
                            // unchanged, so the next pull-up asks for the same page again.
                            HistoryRecordActivity.this.page = page;
                        } else {
                            // Notifies on failure too, so a list just cleared for type 1 is
                            // redrawn empty.
                            adapter.notifyDataSetChanged();
                            ToastUtil.error(getApplicationContext(), main.getString("msg"));
                        }
                        // Runs for both outcomes, receiving the code and the current list so the
                        // empty view can match either case.
                        ViewUtil.setOnResponseEmptyView(HistoryRecordActivity.this, HistoryRecordActivity.this.list, HistoryRecordActivity.this.emptyView,
                                code, ivEmptyError, tvEmptyError, btnEmptyAdd, false);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // Calling super first keeps StringLoadingCallback's own error handling
                        // before the empty view is updated.
                        super.onError(isFromCache, call, response, e);
                        ViewUtil.setOnErrorEmptyView(HistoryRecordActivity.this, HistoryRecordActivity.this.list, HistoryRecordActivity.this.emptyView,
                                ivEmptyError, tvEmptyError, btnEmptyAdd);
                    }
                }

        );

    }

    /**
     * Applies the snapshot copyId by posting an empty JSON object to updateFromSnapshot/copyId. On
     * code 0 it shows the server message and finishes the activity; otherwise it shows the error
     * and stays.
     */
    private void change(String copyId) {
        Map<String, Object> data = new HashMap<>();
        // The body is the serialized empty map; the snapshot id travels only in the path.
        String json = JsonUtils.obj2JsonString(data);
        OkHttpUtils.post(NewBaseUrl.spcdeviceprojectconfigsnapshot_updateFromSnapshot + "/" + copyId)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "测量信息-切换项目-切换: " + s);
                        JSONObject main = JSON.parseObject(s);
                        int code = main.getInteger("code");
                        // Every response code reaches ViewUtil.lagout before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.success(getApplicationContext(), main.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), main.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Same request shape as change, sent to appDelete/copyId; on success the list reloads instead
     * of the activity finishing.
     */
    private void delete(String copyId) {
        Map<String, Object> data = new HashMap<>();
        String json = JsonUtils.obj2JsonString(data);
        OkHttpUtils.post(NewBaseUrl.spcdeviceprojectconfigsnapshot_appDelete + "/" + copyId)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "测量信息-切换项目-删除: " + s);
                        JSONObject main = JSON.parseObject(s);
                        int code = main.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.success(getApplicationContext(), main.getString("msg"));
                            // Starts the pull-down refresh, whose delegate calls customer(1, 1),
                            // so the list is cleared and page 1 is reloaded without the deleted
                            // row.
                            refreshLayout.beginRefreshing();
                        } else {
                            ToastUtil.error(getApplicationContext(), main.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Bound to btn_submit, which initView shows only in update mode.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Passes the stored main record, so the confirmation shows its saved parameters.
        showSubmitDialog(spcDeviceProjectConfigAppVo.getMainVo());
    }

    /**
     * Clears the limits row, then asks queryOrDefault for the limits of the current product,
     * process and measurement item. It writes the result back as "avg1Lsl/avg1Usl".
     */
    private void resetLSL_USL() {
        AddViewBean productBean = otherViewMap.get(vkey_productId);
        AddViewBean deviceOrderBean = otherViewMap.get(vkey_deviceOrderId);
        AddViewBean processingParametersBean = otherViewMap.get(vkey_processingParametersId);
        final AddViewBean lsluslBean = otherViewMap.get(vkey_lsl_usl);
        // Cleared first, so old limits are not shown while the request runs or after it fails.
        lsluslBean.clearContentAndValue();
        // Sends whatever the three rows currently hold, including rows just cleared by the
        // cascade.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.spc_spcprojectconfig_queryOrDefault)
                .params("token", token)
                .params("productId", productBean.getValue())
                .params("deviceOrderId", deviceOrderBean.getValue())
                .params("processingParametersId", processingParametersBean.getValue());
        request.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "测量信息-读取默认测量项目配置: " + s);
                JSONObject main = JSON.parseObject(s);
                int code = main.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    String info = main.getString("info");
                    // With info {"avg1Lsl":"9.95","avg1Usl":"10.05"}, this yields "9.95/10.05",
                    // used as both content and value.
                    String lslUsl = JsonUtils.getDataFromJson(info, "avg1Lsl") + "/" + JsonUtils.getDataFromJson(info, "avg1Usl");
                    lsluslBean.setContentAndValue(lslUsl, lslUsl);
                } else {
                    // On a non-zero code the limits row stays cleared.
                    ToastUtil.error(getApplicationContext(), main.getString("msg"));
                }

            }
        });
    }

    /**
     * The parameter shadows the field of the same name, so every getter here reads the main
     * record. Only 确定 continues to update.
     */
    private void showSubmitDialog(SpcDeviceProjectConfigMainAppVo spcDeviceProjectConfigAppVo) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_spc_history_change_dialog, null);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_tolerance_multiple = view.findViewById(R.id.tv_tolerance_multiple);
        TextView tv_sampling_count = view.findViewById(R.id.tv_sampling_count);
        TextView tv_first_delay = view.findViewById(R.id.tv_first_delay);
        TextView tv_measure_mode = view.findViewById(R.id.tv_measure_mode);
        TextView tv_check_mode = view.findViewById(R.id.tv_check_mode);
        TextView tv_temperature_compensation = view.findViewById(R.id.tv_temperature_compensation);
        TextView tv_group_capacity = view.findViewById(R.id.tv_group_capacity);
        TextView tv_upper_tolerance_limit_of_Aplane_mean = view.findViewById(R.id.tv_upper_tolerance_limit_of_Aplane_mean);
        TextView tv_lower_tolerance_limit_of_Aplane_mean = view.findViewById(R.id.tv_lower_tolerance_limit_of_Aplane_mean);
        TextView tv_standard_value_of_Aplane = view.findViewById(R.id.tv_standard_value_of_Aplane);
        TextView tv_upper_tolerance_limit_of_Aplane_variable = view.findViewById(R.id.tv_upper_tolerance_limit_of_Aplane_variable);
        TextView tv_lower_tolerance_limit_of_Aplane_variable = view.findViewById(R.id.tv_lower_tolerance_limit_of_Aplane_variable);
        tv_message.setText("温馨提示：即将切换品名至"
                + spcDeviceProjectConfigAppVo.getProductName()
                + ",测量项目至"
                + spcDeviceProjectConfigAppVo.getProjectName()
                + ",请确认参数信息，不满足条件请取消操作！！！");
        // As in showChangeDialog, numeric getters are appended to "" before setText, and upper
        // limits come from the Usl getters and lower limits from the Lsl getters.
        tv_tolerance_multiple.setText(spcDeviceProjectConfigAppVo.getToleranceMul());
        tv_sampling_count.setText(spcDeviceProjectConfigAppVo.getSamplesNum() + "");
        tv_first_delay.setText(spcDeviceProjectConfigAppVo.getTimesDelay() + "");
        tv_measure_mode.setText(spcDeviceProjectConfigAppVo.getDetectModeShow());
        tv_check_mode.setText(spcDeviceProjectConfigAppVo.getInspectionModeShow());
        tv_temperature_compensation.setText(spcDeviceProjectConfigAppVo.getTemperatureOffSet() + "");
        tv_group_capacity.setText(spcDeviceProjectConfigAppVo.getGroupValue() + "");
        tv_upper_tolerance_limit_of_Aplane_mean.setText(spcDeviceProjectConfigAppVo.getAvg1Usl());
        tv_lower_tolerance_limit_of_Aplane_mean.setText(spcDeviceProjectConfigAppVo.getAvg1Lsl());
        tv_standard_value_of_Aplane.setText(spcDeviceProjectConfigAppVo.getStandard1());
        tv_upper_tolerance_limit_of_Aplane_variable.setText(spcDeviceProjectConfigAppVo.getOvality1Usl());
        tv_lower_tolerance_limit_of_Aplane_variable.setText(spcDeviceProjectConfigAppVo.getOvality1Lsl());
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        update();
                    }
                })
                .setNegativeButton("取消", null)
                .setView(view).create().show();
    }

    /**
     * Posts the edited main record: id and deviceId from the main record, plus each row value in
     * otherViewMap except LSL/USL.
     */
    private void update() {
        // Dismisses the dialog field first if it holds one, even when validation then stops the
        // save.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Returns without sending when tempInfAdapter.isNull() reports true.
        if (tempInfAdapter.isNull()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", spcDeviceProjectConfigAppVo.getMainVo().getId());
        params.put("deviceId", spcDeviceProjectConfigAppVo.getMainVo().getDeviceId());
        // Walks the rows in map order. The first required row with an empty value shows
        // "<title>不能为空" and aborts, so nothing is posted.
        for (AddViewBean bean : otherViewMap.values()) {
            if (StringUtils.isEmpty(bean.getValue())) {
                if (bean.isMust()) {
                    ToastUtil.makeText(this, bean.getTitle() + "不能为空");
                    return;
                }
            }
            // The limits row goes through the empty check but is not required, and it is never
            // added to params.
            if (vkey_lsl_usl.equals(bean.getKey())) {
                continue;
            }
            // With product 12, process 34 and item 56, the body holds id, deviceId,
            // "productId":"12", "deviceOrderId":"34" and "processingParametersId":"56", in no
            // fixed key order.
            params.put(bean.getKey(), bean.getValue());
        }
        Log.i("test", "update: " + JsonUtils.obj2JsonString(params));
        OkHttpUtils.post(NewBaseUrl.spcdeviceprojectconfig_update)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(JsonUtils.obj2JsonString(params))
                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", ": " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        // Every response code reaches ViewUtil.lagout before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        // On code 0 it shows the server message and finishes the activity;
                        // otherwise it shows the error and stays.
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
