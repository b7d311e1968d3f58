/*
 * Lists dispatch-order mappings for work reporting under four tabs, loads them page by page from
 * the server, and lets a row be received, deleted, picked or reported. setStatus chooses the tab
 * filters and calls customer, which resets paging and calls getGet. getGet fires the tab-count
 * request and then the list request with the same parameters plus any dialog filters. The
 * adapter's convert decides each row's buttons from its receive status, order status,
 * isfirstReport and permissions. Picking by QR code depends on call order: isShowScanIcon stores
 * currentMappingId and the tapped row, and the later scan result uses both to open picking.
 */
package com.obrodor.ui.work.workshop;

import static android.view.View.VISIBLE;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.allen.library.SuperTextView;
import com.example.zhouwei.library.CustomPopWindow;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.CombineEntity;
import com.obrodor.JavaBean.ProductingLibDto;
import com.obrodor.JavaBean.ReceiveSendworkOrderDto;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.work.scan.ScanOrderPickingActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CustomCaptureActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public class SubmitActivity extends ToolBarActivity {

    /**
     * Request code for a scan started from the picking pop-up menu. onActivityResult uses it to
     * tell this scan apart from NewBaseUrl.SCANNING_CODE, so a picking QR code is looked up
     * against the current mapping instead of opening ScanOrderPickingActivity.
     */
    public static int SCANNING_PICKING = 2;

    /**
     * Batch-receive controls: the button, the select-all box and the bar that holds them.
     * setCbMuti shows the bar only on tab 0.
     */
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    /**
     * Four tab headers, each made of an underline image, a label and a clickable container.
     * setStatus paints the chosen one blue, and getGetCount writes counts into the first three
     * labels.
     */
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.tv_select2)
    TextView tvSelect2;
    @BindView(R.id.rl_select2)
    RelativeLayout rlSelect2;
    @BindView(R.id.iv_select3)
    ImageView ivSelect3;
    @BindView(R.id.tv_select3)
    TextView tvSelect3;
    @BindView(R.id.rl_select3)
    RelativeLayout rlSelect3;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * The pop-up last built by showPopMenu or showPopMenu2. A click on any menu item dismisses
     * whichever pop-up is stored here, and building a new pop-up replaces the reference.
     */
    private CustomPopWindow mCustomPopWindow;
    @BindView(R.id.ll_base)
    LinearLayout llBase;

    /**
     * Holds the next page a pull-up will request, not the page on screen. The first load fetches
     * page 1 as a type-1 refresh, so the first pull-up asks for page 2, then 3, and so on. Any
     * page-1 reload sets it back to 2.
     */
    int page = 2;
    /**
     * Backing list shared with the adapter. A type-1 load clears it and every successful load
     * appends the page it got. getMutiCheck, the select-all box and the last-row checks in convert
     * all read this same list.
     */
    List<ReceiveSendworkOrderDto> list = new ArrayList<>();
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;

    CommonAdapter<ReceiveSendworkOrderDto> adapter;
    private List<CombineEntity> list2 = new ArrayList<>();
    /**
     * Sent as the id parameter of both the list and count requests. onResume fills it from the
     * etSearch extra when the starting status is 0 or 1, and a pull-down clears it to null.
     */
    private String getID = "";
    /**
     * Receive-status filter for both requests, also passed to GetInfActivity on a row click.
     * setStatus sets it to 0 or 1 for those tabs, to null for tab 2 and to an empty string for tab
     * 3.
     */
    private String receiveStatus = "0";
    /**
     * Taken from the intent and also sent as a list filter. When it is 1, convert hides the
     * repeat-report buttons; when it is 0, convert hides the first-report buttons.
     */
    String isfirstReport = "";
    /**
     * Optional filters read from the intent. Each stays null unless its extra is non-empty, and
     * each goes out unchanged with every list and count request.
     */
    private String sendworkId = null;
    private String mappingId = null;
    /**
     * Mapping id of the row whose picking button was pressed last, stored by isShowScanIcon before
     * its request goes out. queryPreviousOrderReportersByQrcodeId sends it with the scanned QR id,
     * so a scan result is tied to the row tapped most recently.
     */
    private String currentMappingId = null;
    /**
     * Row handed to PickingActivity after a picking QR scan. It is set only when the server says
     * the scan icon should show, just before the pop-up menu opens.
     */
    ReceiveSendworkOrderDto mReceiveSendworkOrderDto = null;
    /**
     * When true, the count response may move the screen from tab 0 to tab 1. Also, the first bind
     * on tab 1 with exactly one row opens picking for that row. convert clears the flag after that
     * auto-open, so it happens once.
     */
    boolean jump = false;
    /**
     * Intent filters sent as beltlineId, deviceId and scanUserId on each list and count request.
     */
    String beltlineId;
    String deviceId;
    String userId;
    /**
     * Order-status filter. setStatus sets it to 2 on the ended tab and to null on tabs 0 and 1;
     * tab 3 leaves whatever value it already had.
     */
    String orderStatus;
    /**
     * Recomputed before each request: null on tab 2, otherwise 2, so every other tab excludes
     * order status 2.
     */
    String excludeOrderStatus;
    /**
     * Filter dialog, built once by showDialog and then reused. A pull-down sets it to null, so the
     * next filter tap rebuilds it with fresh dialogList entries.
     */
    Dialog dialog;
    ReceiveSendworkOrderDto mBean;

    /**
     * Sends each tab header to setStatus with its index, the filter label to showDialog, and the
     * batch button to a confirm dialog. For the batch button, getMutiCheck runs twice: once to
     * test for null and once to get the ids. With no valid row selected, a toast asks the user to
     * select at least one receivable row.
     */
    @OnClick({R.id.rl_select0, R.id.rl_select1, R.id.rl_select2, R.id.rl_select3, R.id.tv_select, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.rl_select1:
                setStatus("1");
                break;
            case R.id.rl_select2:
                setStatus("2");
                break;
            case R.id.rl_select3:
                setStatus("3");
                break;
            case R.id.tv_select:
                showDialog();
                break;
            case R.id.btn_muti:
                if (getMutiCheck() == null) {
                    ToastUtil.makeText(getApplicationContext(), "请至少选中一个可领取选项或者有选项不可领取");
                } else {
                    mutiCheckDialogNew(getMutiCheck());
                }
                break;
        }
    }

    /**
     * ButterKnife binding must come before initToolBar and initView, since both touch the bound
     * views. initIntent runs before initView so the filters exist before any request. No list is
     * loaded here; onResume triggers the first load.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_submit);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.SUBMIT.name);
        initIntent();
        initView();
    }

    private void initIntent() {
        jump = getIntent().getBooleanExtra("jump", false);
        beltlineId = getIntent().getStringExtra("beltlineId");
        userId = getIntent().getStringExtra("userId");
        deviceId = getIntent().getStringExtra("deviceId");
        isfirstReport = getIntent().getStringExtra("isfirstReport");
        // The value rec counts as no filter: it becomes null, so convert hides neither
        // report-button group.
        if (isfirstReport != null && isfirstReport.equals("rec"))
            isfirstReport = null;
        // An empty extra leaves the field null rather than an empty string.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("sendworkId")))
            sendworkId = getIntent().getStringExtra("sendworkId");
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("mappingId")))
            mappingId = getIntent().getStringExtra("mappingId");
    }

    /**
     * On the first resume with a status extra, the etSearch extra becomes getID for tabs 0 and 1,
     * or the report id p_id for other tabs, and setStatus then loads that tab. The inherited
     * isFirst flag then blocks this path. Later resumes, such as coming back from PickingActivity,
     * just reload page 1 of the current tab with the current search text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status")) && isFirst) {
            if (getIntent().getStringExtra("status").equals("0") | getIntent().getStringExtra("status").equals("1")) {
                getID = getIntent().getStringExtra("etSearch");
            } else {
                p_id = getIntent().getStringExtra("etSearch");
            }
            setStatus(getIntent().getStringExtra("status"));
            isFirst = false;
        } else {
            customer(1, 1, etSearch.getText().toString());
        }
    }

    /**
     * Both request codes go to dealScan together with the code, and dealScan decides between
     * opening ScanOrderPickingActivity and looking up the QR against the current mapping. Results
     * other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理扫描结果
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NewBaseUrl.SCANNING_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String url = data.getStringExtra("SCAN_RESULT");
                dealScan(requestCode, url);
            }
        } else if (requestCode == SCANNING_PICKING && resultCode == RESULT_OK) {
            String url = data.getStringExtra("SCAN_RESULT");
            dealScan(requestCode, url);
        }
    }

    protected void dealScan(int requestCode, String url) {
        // The pattern needs /picking/ followed by digits; find() searches, so text around it is
        // allowed. For example, a result ending in /picking/57 gives group 1 picking and group 2
        // 57. A general scan opens ScanOrderPickingActivity with that id, while a scan from the
        // picking menu queries the reporters for that QR code and the stored mapping.
        Pattern pattern = Pattern.compile("\\s*/(picking)/(\\d+)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            switch (matcher.group(1)) {
                case "picking": {
                    if (requestCode == NewBaseUrl.SCANNING_CODE) {
                        Bundle bundle = new Bundle();
                        String id = matcher.group(2);
                        bundle.putString("qrcodeId", id);
                        bundle.putString("url", url);
                        bundle.putString("type", "get");
                        IntentUtils.startActivity(this, ScanOrderPickingActivity.class, bundle);
                    } else if (requestCode == SCANNING_PICKING) {
                        queryPreviousOrderReportersByQrcodeId(matcher.group(2));
                    }
                    break;
                }

                default: {
                    ToastUtil.error(getApplicationContext(), "无效的二维码");
                    break;
                }
            }
        } else {
            ToastUtil.makeText(this, "无效的二维码");
        }
    }

    /**
     * Scan handler of the base activity. It matches the same pattern as the two-argument version,
     * but always opens ScanOrderPickingActivity and never does the mapping lookup.
     */
    @Override
    protected void dealScan(String url) {
        Pattern pattern = Pattern.compile("\\s*/(picking)/(\\d+)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            switch (matcher.group(1)) {
                case "picking": {
                    Bundle bundle = new Bundle();
                    String id = matcher.group(2);
                    bundle.putString("qrcodeId", id);
                    bundle.putString("url", url);
                    bundle.putString("type", "get");
                    IntentUtils.startActivity(this, ScanOrderPickingActivity.class, bundle);
                    break;
                }

                default: {
                    ToastUtil.error(getApplicationContext(), "无效的二维码");
                    break;
                }
            }
        } else {
            ToastUtil.makeText(this, "无效的二维码");
        }
    }

    /**
     * Sets up the adapter, the select-all box, row clicks, the list layout, refresh and the search
     * box. baseEnum is set to SUBMIT here, before any bind, because convert and setCbMuti check
     * permissions through it.
     */
    private void initView() {
        initAdapter();
        etSearch.setHint("派工单号/品号/品名");

        btnMuti.setText("一键领取");
        baseEnum = BaseEnum.SUBMIT;

        // Select-all changes only rows that can be received; rows with isCanRecevie false keep
        // their check state. notifyDataSetChanged then redraws every box.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCanRecevie()) {
                        list.get(i).setCheckStatus(isChecked);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Hidden until setCbMuti shows it for tab 0 after a load.
        rlMuti.setVisibility(View.GONE);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen with the row, the current receive status and the row's
                // order status; the mapping id is sent as a string.
                ReceiveSendworkOrderDto bean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putString("status", receiveStatus);
                bundle.putString("orderStatus", bean.getSendworkorderEntity().getOrderStatus());
                bundle.putString("id", bean.getMappingId() + "");
                IntentUtils.startActivity(SubmitActivity.this, GetInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        lv.setAdapter(adapter);
        // The list sits inside the pull-to-refresh scroll view, so its own vertical scrolling is
        // turned off and the outer scroll view moves everything.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(linearLayoutManager);

        // BOTH enables pull-down reload as well as pull-up paging.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down resets every filter before page 1 loads. Dropping the dialog and
                // clearing dialogList removes the dialog filters, and clearing p_id and getID
                // stops the list being limited to one report or one id.
                dialog = null;
                dialogList.clear();
                p_id = null;
                getID = null;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // Loads the current value of page with type 2, so results are appended, then
                // advances the counter. For example, right after a reload page is 2: this pull
                // asks for page 2 and leaves 3 for the next pull.
                customer(page, 2, etSearch.getText().toString().trim());
                page++;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text edit reloads page 1, so typing a five-character key sends five list
                // requests and five count requests.
                customer(1, 1, s.toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send action or the Enter key also reloads page 1; returning true consumes
                // the event.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()))) {
                    customer(1, 1, etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        // Builds the row binder over list. Rows are recycled, so convert sets most buttons'
        // visibility in both directions. It also clears the check listener before setting the box;
        // otherwise a reused row would carry another row's state.
        adapter = new CommonAdapter<ReceiveSendworkOrderDto>(this, R.layout.item_workshop_get2, list) {
            @Override
            protected void convert(final ViewHolder viewHolder, final ReceiveSendworkOrderDto bean, final int position) {
                viewHolder.setText(R.id.tv_title, bean.getProductEntity().getProductName());
                viewHolder.setText(R.id.tv_content, bean.getPlanEntity().getCustomer());

                final Button btnPicking = viewHolder.getView(R.id.btn_picking);
                final Button btnPickingCheck = viewHolder.getView(R.id.btn_picking_check);
                final TextView tvStatus = viewHolder.getView(R.id.tv_status);
                tvStatus.setVisibility(VISIBLE);

                SuperTextView rlMan;
                SuperTextView rlActMan;
                SuperTextView rlPickingCount;

                final SuperTextView rlOrder = viewHolder.getView(R.id.rl_order);
                SuperTextView rlBelt = viewHolder.getView(R.id.rl_belt);
                rlMan = viewHolder.getView(R.id.rl_man);
                rlActMan = viewHolder.getView(R.id.rl_act_man);
                SuperTextView rl_child_count = viewHolder.getView(R.id.rl_child_count);
                rlPickingCount = viewHolder.getView(R.id.rl_picking_count);
                SuperTextView rlTime = viewHolder.getView(R.id.rl_time);
                SuperTextView rlDate = viewHolder.getView(R.id.rl_date);

                rlOrder.setRightString(StringUtils.null2无(bean.getOperationorderEntity().getOrderName()));
                rlBelt.setRightString(bean.getBeltlineEntity().getBeltlineName());

                rl_child_count.setRightString(bean.getSendworkOrderMappingEntity().getWorkCount() + "");
                rlDate.setRightString(bean.getPlanEntity().getProvideDate());
                if (bean.getSendworkOrderMappingEntity().getSwStartDateShow() != null)
                    rlTime.setRightString(bean.getSendworkOrderMappingEntity().getSwStartDateShow() + "~" + bean.getSendworkOrderMappingEntity().getSwEndDateShow());
                // Delete goes through BaseNetUtil.actionDialog with the mapping id and the screen
                // name, and its callback reloads page 1.
                viewHolder.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseNetUtil.actionDialog(SubmitActivity.this, NewBaseUrl.sendworkordermapping_delete, bean.getMappingId() + "", token,
                                "删除" + baseEnum.name, new ActionCallback() {
                                    @Override
                                    public void run() {
                                        customer(1, 1, etSearch.getText().toString());
                                    }
                                });
                    }
                });
                viewHolder.getView(R.id.btn_look_first).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lookFirst(bean);
                    }
                });
                viewHolder.getView(R.id.btn_look_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lookMore(bean);
                    }
                });
                rlMan.setRightString(bean.getSendworkOrderMappingEntity().getReceiveUser().getRealName());
                // Receive status 0 means the mapping is not yet received. The row shows the
                // selection box and, for running orders, the receive button. It hides the picking
                // count, the look buttons, the more button and the actual receiver.
                if (bean.getSendworkOrderMappingEntity().getReceiveStatus().equals("0")) {
                    rlPickingCount.setVisibility(View.GONE);
                    CheckBox cbStatus = viewHolder.getView(R.id.cb_status);
                    // The old listener is removed first. Otherwise setChecked on a recycled view
                    // would write this row's state into the bean of the row the view showed
                    // before.
                    cbStatus.setOnCheckedChangeListener(null);
                    cbStatus.setChecked(bean.getCheckStatus());
                    cbStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            bean.setCheckStatus(isChecked);
                        }
                    });
                    viewHolder.getView(R.id.cb_status).setVisibility(VISIBLE);
                    // Delete visibility depends on this screen's DELETE permission.
                    ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), viewHolder.getView(R.id.btn_del), false);
                    switch (bean.getSendworkorderEntity().getOrderStatus()) {
                        case "0":
                            viewHolder.getView(R.id.btn_picking).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btn_get).setVisibility(VISIBLE);
                            viewHolder.getView(R.id.btn_submit_first).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btn_submit_more).setVisibility(View.GONE);
                            break;
                        default:
                            viewHolder.getView(R.id.btn_get).setVisibility(View.GONE);
                            break;
                    }
                    // Receiving a single row reuses the confirm-and-post path of the batch button
                    // with just this mapping id.
                    viewHolder.getView(R.id.btn_get).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mutiCheckDialog(bean.getMappingId() + "");
                        }
                    });
                    viewHolder.getView(R.id.btn_more).setVisibility(View.GONE);
                    viewHolder.getView(R.id.btn_look_first).setVisibility(View.GONE);
                    viewHolder.getView(R.id.btn_look_more).setVisibility(View.GONE);
                    rlActMan.setVisibility(View.GONE);
                    switch (bean.getSendworkorderEntity().getOrderStatus()) {
                        case "0":
                            tvStatus.setText("进行中");
                            tvStatus.setTextColor(getResources().getColor(R.color.get_green));
                            break;
                        case "1":
                            viewHolder.getView(R.id.btn_submit_more).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btn_submit_first).setVisibility(View.GONE);
                            tvStatus.setText("暂停中");
                            tvStatus.setTextColor(getResources().getColor(R.color.get_orange));
                            break;
                        default:
                            viewHolder.getView(R.id.btn_submit_more).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btn_submit_first).setVisibility(View.GONE);
                            tvStatus.setText("已结束");
                            tvStatus.setTextColor(getResources().getColor(R.color.get_gray));
                            break;
                    }
                } else {
                    // Received rows: btn_more starts hidden but still gets a listener. The last
                    // row passes isLast true, which makes showPopMenu2 place the pop-up 240 pixels
                    // above the button's bottom edge instead of 20 below it.
                    viewHolder.getView(R.id.btn_more).setVisibility(View.GONE);
                    if (position + 1 == list.size()) {
                        viewHolder.getView(R.id.btn_look_first).setVisibility(VISIBLE);
                        viewHolder.getView(R.id.btn_look_more).setVisibility(VISIBLE);
                        viewHolder.getView(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPopMenu2((Button) v, bean, true);
                            }
                        });
                    } else {
                        viewHolder.getView(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPopMenu2((Button) v, bean, false);
                            }
                        });
                        viewHolder.getView(R.id.btn_look_first).setVisibility(VISIBLE);
                        viewHolder.getView(R.id.btn_look_more).setVisibility(VISIBLE);
                    }
                    rlActMan.setRightString(bean.getSendworkOrderMappingEntity().getAccReceiveUser().getRealName());
                    // Picking first asks the server whether scanning applies to this mapping. If
                    // it does, a pop-up offers scan or manual picking; if not, PickingActivity
                    // opens directly with the row.
                    btnPicking.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isShowScanIcon(bean.getMappingId() + "", new DefaultAcitonCallback() {
                                @Override
                                public void run(boolean isShowScanIcon) {
                                    if (isShowScanIcon) {
                                        mReceiveSendworkOrderDto = bean;
                                        if (position + 1 == list.size()) {
                                            showPopMenu((Button) v, bean, true, false);
                                        } else {
                                            showPopMenu((Button) v, bean, false, false);
                                        }
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("bean", bean);
                                        IntentUtils.startActivity(SubmitActivity.this, PickingActivity.class, bundle);
                                    }
                                }
                            });
                        }
                    });
                    // Same flow as the picking button, but the manual routes add verify 1 to the
                    // bundle: the direct open and the pop-up's manual item, since check is true.
                    btnPickingCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isShowScanIcon(bean.getMappingId() + "", new DefaultAcitonCallback() {
                                @Override
                                public void run(boolean isShowScanIcon) {
                                    if (isShowScanIcon) {
                                        mReceiveSendworkOrderDto = bean;
                                        if (position + 1 == list.size()) {
                                            showPopMenu((Button) v, bean, true, true);
                                        } else {
                                            showPopMenu((Button) v, bean, false, true);
                                        }
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("bean", bean);
                                        bundle.putString("verify", "1");
                                        IntentUtils.startActivity(SubmitActivity.this, PickingActivity.class, bundle);
                                    }
                                }
                            });
                        }
                    });
                    rlActMan.setVisibility(VISIBLE);
                    rlPickingCount.setVisibility(View.VISIBLE);
                    // Picking count comes from the row's already-received counts, passed through
                    // StringUtils.null2Zero.
                    rlPickingCount.setRightString(StringUtils.null2Zero(bean.getArleadyReceiveSendworkOrderCount().getPickingCount()));
                    viewHolder.getView(R.id.cb_status).setVisibility(View.GONE);
                    viewHolder.getView(R.id.btn_get).setVisibility(View.GONE);
                    viewHolder.getView(R.id.btn_del).setVisibility(View.GONE);
                    // For received rows, order status 0 (in progress) shows picking and, if the
                    // row can be reported, both report buttons. Status 1 (paused) and any other
                    // value (ended) hide picking and reporting but keep the look buttons, and
                    // ended rows also show delete.
                    switch (bean.getSendworkorderEntity().getOrderStatus()) {
                        case "0":
                            if (bean.isCanReport()) {
                                viewHolder.getView(R.id.btn_submit_more).setVisibility(VISIBLE);
                                viewHolder.getView(R.id.btn_submit_more).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("bean", bean);
                                        IntentUtils.startActivity(SubmitActivity.this, SubmitMoreActivity.class, bundle);
                                    }
                                });
                                viewHolder.getView(R.id.btn_submit_first).setVisibility(VISIBLE);
                                viewHolder.getView(R.id.btn_submit_first).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("bean", bean);
                                        IntentUtils.startActivity(SubmitActivity.this, SubmitFirstActivity.class, bundle);
                                    }
                                });
                            } else {
                                viewHolder.getView(R.id.btn_submit_first).setVisibility(View.GONE);
                                viewHolder.getView(R.id.btn_submit_more).setVisibility(View.GONE);
                            }

                            viewHolder.getView(R.id.btn_picking).setVisibility(VISIBLE);

                            tvStatus.setText("进行中");
                            tvStatus.setTextColor(getResources().getColor(R.color.get_green));
                            break;
                        case "1":
                            viewHolder.getView(R.id.btn_picking).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btn_more).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btn_look_first).setVisibility(VISIBLE);
                            viewHolder.getView(R.id.btn_look_more).setVisibility(VISIBLE);
                            viewHolder.getView(R.id.btn_more).setVisibility(View.GONE);

                            viewHolder.getView(R.id.btn_submit_more).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btn_submit_first).setVisibility(View.GONE);
                            tvStatus.setText("暂停中");
                            tvStatus.setTextColor(getResources().getColor(R.color.get_orange));
                            break;
                        default:
                            viewHolder.getView(R.id.btn_picking).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btn_more).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btn_look_first).setVisibility(VISIBLE);
                            viewHolder.getView(R.id.btn_look_more).setVisibility(VISIBLE);
                            viewHolder.getView(R.id.btn_del).setVisibility(VISIBLE);
                            viewHolder.getView(R.id.btn_submit_more).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btn_submit_first).setVisibility(View.GONE);
                            tvStatus.setText("已结束");
                            tvStatus.setTextColor(getResources().getColor(R.color.get_gray));
                            break;
                    }
                    // Runs after the status switch, so it overrides it: the intent's report filter
                    // hides one report path together with its matching look button.
                    if (StringUtils.isNotEmpty(isfirstReport)) {
                        if (isfirstReport.equals("1")) {//需要报工初检
                            viewHolder.getView(R.id.btn_submit_more).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btn_look_more).setVisibility(View.GONE);
                        } else if (isfirstReport.equals("0")) {//只报工复检
                            viewHolder.getView(R.id.btn_submit_first).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btn_look_first).setVisibility(View.GONE);
                        }
                    }
                    // The report buttons then also depend on the SUBMITFIRST and SUBMITMORE
                    // permissions of the submit enum.
                    ViewUtil.permission(getApplicationContext(), baseEnum.SUBMIT.has(PermEnum.SUBMITFIRST), viewHolder.getView(R.id.btn_submit_first));
                    ViewUtil.permission(getApplicationContext(), baseEnum.SUBMIT.has(PermEnum.SUBMITMORE), viewHolder.getView(R.id.btn_submit_more));
                }
                // Rows the server marks as not receivable never show the receive button or the
                // selection box, whatever the branches above set.
                if (!bean.isCanRecevie()) {
                    viewHolder.getView(R.id.btn_get).setVisibility(View.GONE);
                    viewHolder.getView(R.id.cb_status).setVisibility(View.GONE);
                }
                // The picking permission is applied last. The check button below shows only if
                // picking is still visible and the user also has the picking-audit check
                // permission.
                ViewUtil.permission(getApplicationContext(), baseEnum.has(PermEnum.PICKING), viewHolder.getView(R.id.btn_picking));
                if (btnPicking.getVisibility() == View.VISIBLE &&
                        PermissonUtils.contains(getApplicationContext(), BaseEnum.PICKINGAUDIT.has(PermEnum.CHECK))) {
                    btnPickingCheck.setVisibility(View.VISIBLE);
                    // Auto-jump, run once when jump is set, the tab is 1 and the list holds a
                    // single row. With audit permission, PickingActivity opens straight away with
                    // verify 1. Without it, the code clicks the picking button, which goes through
                    // the scan-icon query.
                    if (list.size() == 1) {
                        if (jump && status.equals("1")) {
                            jump = false;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            if (PermissonUtils.contains(getApplicationContext(), BaseEnum.PICKINGAUDIT.has(PermEnum.CHECK)))
                                bundle.putString("verify", "1");
                            IntentUtils.startActivity(SubmitActivity.this, PickingActivity.class, bundle);
                        }
                    }
                } else {
                    if (list.size() == 1) {
                        if (jump && status.equals("1")) {
                            jump = false;
                            btnPicking.performClick();
                        }
                    }
                    btnPickingCheck.setVisibility(View.GONE);
                }

                ViewUtil.showButtonRl((ViewGroup) viewHolder.getView(R.id.ll_btn), viewHolder.getView(R.id.rl));
            }
        };
    }

    /**
     * Inflates the scan-or-manual menu, wires it through handleLogic and drops it below the
     * button. check is passed on so the manual item can add verify.
     */
    final void showPopMenu(Button btns_menu, final ReceiveSendworkOrderDto entity, final boolean isLast, boolean check) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu_submit, null);
        handleLogic(contentView, entity, check);

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();
        if (isLast)
            mCustomPopWindow.showAsDropDown(btns_menu, 0, -240);
        else
            mCustomPopWindow.showAsDropDown(btns_menu, 0, 20);
    }

    private void handleLogic(View contentView, final ReceiveSendworkOrderDto entity, final boolean check) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any item dismisses the pop-up before acting.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        // The scan path starts the capture screen only when ViewUtil.checkPer
                        // allows it. The result comes back in onActivityResult under
                        // SCANNING_PICKING.
                        mBean = entity;
                        if (ViewUtil.checkPer(SubmitActivity.this)) {
                            Intent intent = new Intent(SubmitActivity.this, CustomCaptureActivity.class);
                            startActivityForResult(intent, SCANNING_PICKING);
                        }
                        break;

                    case R.id.menu2:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", entity);
                        if (check)
                            bundle.putString("verify", "1");
                        IntentUtils.startActivity(SubmitActivity.this, PickingActivity.class, bundle);
                        break;
                }
            }

        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
    }

    /**
     * Builds the look pop-up with menu3 hidden and menu2 shown. Through handleLogic2, menu1 opens
     * first-report records and menu2 opens repeat-report records.
     */
    final void showPopMenu2(Button btns_menu, final ReceiveSendworkOrderDto entity, boolean isLast) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu_dispatching, null);
        View menu2 = contentView.findViewById(R.id.menu2);
        View menu3 = contentView.findViewById(R.id.menu3);
        menu3.setVisibility(View.GONE);
        menu2.setVisibility(View.VISIBLE);

        handleLogic2(contentView, entity);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();
        if (isLast)
            mCustomPopWindow.showAsDropDown(btns_menu, 0, -240);
        else
            mCustomPopWindow.showAsDropDown(btns_menu, 0, 20);
    }

    private void handleLogic2(View contentView, final ReceiveSendworkOrderDto entity) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        lookFirst(entity);
                        break;

                    case R.id.menu2:
                        lookMore(entity);
                        break;
                    default:
                        break;
                }
            }

        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
    }

    /**
     * Entry point for every load. Type 1 means reload: the filter dialog is dismissed, the pull-up
     * counter resets to 2, and the response handler clears list before adding. Type 2 appends. The
     * page argument is what gets sent; this.page is only the pull-up counter.
     */
    public void customer(final Integer page, final Integer type, final String s) {
        if (dialog != null) dialog.dismiss();
        if (type == 1) this.page = 2;
        getGet(page, type, s);
    }

    private void getGet(final Integer page, final Integer type, final String s) {
        // Tab 2 lists ended orders, so only there is the exclusion of order status 2 lifted.
        if (status.equals("2"))
            excludeOrderStatus = null;
        else
            excludeOrderStatus = "2";

        // The count request is sent before the list request. The two run independently, so the tab
        // counts and the list can arrive in either order.
        getGetCount(page, type, s);
        // Every filter field goes out as a parameter. limit is the page size NewBaseUrl.num, and
        // reportId carries the inherited p_id.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.workshop_get_list)
                .params("id", getID)
                .params("token", token)
                .params("key", s)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("receiveStatus", receiveStatus)
                .params("queryReportCount", "1")
                .params("sendworkId", sendworkId)
                .params("mappingId", mappingId)
                .params("reportId", p_id)
                .params("isfirstReport", isfirstReport)
                .params("beltlineId", beltlineId)
                .params("deviceId", deviceId)
                .params("scanUserId", userId)
                .params("orderStatus", orderStatus)
                .params("excludeOrderStatus", excludeOrderStatus);
        // Each filter-dialog entry adds its submit name with the chosen result. Filters picked in
        // showDialog therefore stay in effect until a pull-down clears dialogList.
        for (DialogBean item : dialogList) {
            getRequest.params(item.getSubmitName(), item.getResult());
        }
        getRequest.execute(new StringLoadingCallback(SubmitActivity.this, mPullToRefreshScrollView, s) {

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                Log.i("test", "报工已领取列表: " + t);
                // Clearing happens in the response rather than before the request, so the old rows
                // stay visible while a reload is in flight.
                if (type == 1) list.clear();
                JSONObject jsonObject = JSON.parseObject(t);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("page");
                    String string = jsonObject1.getString("list");
                    List<ReceiveSendworkOrderDto> array = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(string, ReceiveSendworkOrderDto.class));
                    list.addAll(array);
                    // The adapter is set again on every success, which rebinds all rows from list.
                    lv.setAdapter(adapter);
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    // Unchecks select-all after each load, so the box never stays checked over a
                    // freshly loaded list.
                    setCbMuti();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
                // Ends the refresh animation after both success and a server error code.
                mPullToRefreshScrollView.onRefreshComplete();
            }

        });
    }

    /**
     * The batch bar can appear only on tab 0, where ViewUtil.permissionNew decides from the GET
     * permission and the list whether rlMuti shows. Every other tab hides it.
     */
    private void setCbMuti() {
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                btnMuti.setText("一键领取");
                ViewUtil.permissionNew(this, baseEnum.has(PermEnum.GET), list, rlMuti);
                break;
            default:
                rlMuti.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the same parameters as the list request to the count endpoint and writes the counts
     * into the first three tab labels; tab 3's label is not touched. Counts 1 and 2 go through
     * StringUtils.getNumMoreCount, while count 0 is shown raw.
     */
    private void getGetCount(final Integer page, final Integer type, final String s) {
        if (status.equals("2"))
            excludeOrderStatus = null;
        else
            excludeOrderStatus = "2";
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.workshop_get_list_queryCount)
                .params("id", getID)
                .params("token", token)
                .params("key", s)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("receiveStatus", receiveStatus)
                .params("queryReportCount", "1")
                .params("sendworkId", sendworkId)
                .params("mappingId", mappingId)
                .params("reportId", p_id)
                .params("isfirstReport", isfirstReport)
                .params("beltlineId", beltlineId)
                .params("deviceId", deviceId)
                .params("scanUserId", userId)
                .params("orderStatus", orderStatus)
                .params("excludeOrderStatus", excludeOrderStatus);
        for (DialogBean item : dialogList) {
            getRequest.params(item.getSubmitName(), item.getResult());
        }
        getRequest.execute(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                Log.i("test", "报工已领取列表: " + t);
                JSONObject jsonObject = JSON.parseObject(t);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("page");
                    String string = jsonObject1.getString("staticsCount");
                    StaticsCount staticsCount = JSON.parseObject(string, new TypeReference<StaticsCount>() {
                    });
                    tvSelect0.setText("待领取" + "(" + staticsCount.getCount0() + ")");
                    tvSelect1.setText("已领取" + "(" + StringUtils.getNumMoreCount(staticsCount.getCount1()) + ")");
                    tvSelect2.setText("已结束" + "(" + StringUtils.getNumMoreCount(staticsCount.getCount2()) + ")");
                    // With jump set and the user on tab 0, an empty to-receive tab combined with a
                    // non-empty received tab switches to tab 1, which loads again. For example,
                    // counts 0 and 3 call setStatus with 1, while counts 0 and 0 stay on tab 0.
                    // The comparisons are on the strings, not on numbers.
                    if (jump) {
                        if (status.equals("0")) {
                            if (staticsCount.getCount0().equals("0")) {
                                if (!staticsCount.getCount1().equals("0")) {
                                    setStatus("1");
                                }
                            }

                        }
                    }
                }
            }

        });
    }

    /**
     * Stores the tab in the inherited status field, sets the filters, paints only the chosen tab's
     * text and underline blue, and reloads page 1. Tab 0 is not received and tab 1 is received.
     * Tab 2 filters ended orders by order status only. Tab 3 uses an empty receive status and a
     * report-number search hint. For any other value, only status is stored and nothing reloads.
     */
    private void setStatus(String s) {
        this.status = s;
        switch (s) {
            case "0":
                receiveStatus = "0";
                orderStatus = null;
                etSearch.setHint("派工单号/品号/品名");
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                tvSelect3.setTextColor(getResources().getColor(R.color.black33));

                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect3.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "1":
                receiveStatus = "1";
                orderStatus = null;
                etSearch.setHint("派工单号/品号/品名");
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                tvSelect3.setTextColor(getResources().getColor(R.color.black33));

                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect3.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "2":
                // The ended tab filters by order status and drops the receive filter; the search
                // hint is left as it was.
                orderStatus = "2";
                receiveStatus = null;
                tvSelect2.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                tvSelect3.setTextColor(getResources().getColor(R.color.black33));

                ivSelect2.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect3.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "3":
                // The report tab sends an empty receive status and keeps the previous orderStatus.
                receiveStatus = "";
                etSearch.setHint("报工单号/品号/品名");
                tvSelect3.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));

                ivSelect3.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());

                break;
        }
    }

    /**
     * Opens the audit list in its status 2 with isfirstReport 0 for this mapping; lookFirst below
     * differs only by sending 1.
     */
    final void lookMore(ReceiveSendworkOrderDto bean) {
        Bundle bundle = new Bundle();
        bundle.putString("status", "2");
        bundle.putString("isfirstReport", "0");
        bundle.putString("mappingId", bean.getMappingId() + "");
        IntentUtils.startActivity(SubmitActivity.this, SubmitAuditActivity.class, bundle);
    }

    final void lookFirst(ReceiveSendworkOrderDto bean) {
        Bundle bundle = new Bundle();
        bundle.putString("status", "2");
        bundle.putString("isfirstReport", "1");
        bundle.putString("mappingId", bean.getMappingId() + "");
        IntentUtils.startActivity(SubmitActivity.this, SubmitAuditActivity.class, bundle);
    }

    /**
     * Confirmation for receiving a single row. Only the positive button calls check; cancel and
     * outside taps do nothing.
     */
    public void mutiCheckDialog(final String s) {
        new AlertDialog.Builder(this).setTitle("确认领取选中的派工信息吗？").setPositiveButton(
                "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check(s);
                    }
                }
        ).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(true).create().show();
    }

    /**
     * The same confirmation, worded for batch receiving.
     */
    public void mutiCheckDialogNew(final String s) {
        new AlertDialog.Builder(this).setTitle("确认一键领取选中的派工信息吗？").setPositiveButton(
                "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check(s);
                    }
                }
        ).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(true).create().show();
    }

    /**
     * Joins the mapping ids of rows that are checked, in progress (order status 0) and receivable,
     * separated by commas in list order. For example, rows with ids 4, 7 and 9, where 7 is paused,
     * give 4,9. Returns null instead of an empty string when no row qualifies.
     */
    private String getMutiCheck() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCheckStatus() && list.get(i).getSendworkorderEntity().getOrderStatus().equals("0") && list.get(i).isCanRecevie()) {
                if (stringBuilder.length() <= 0) {
                    stringBuilder.append(list.get(i).getMappingId());
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(list.get(i).getMappingId());
                }
            }
        }
        if (stringBuilder.length() <= 0) {
            return null;
        } else {
            return stringBuilder.toString();
        }
    }

    /**
     * Sends the ids twice: as the ids field of a JSON body and appended to the endpoint path. On
     * code 0 it shows the server message and reloads page 1; otherwise it shows the error message.
     */
    private void check(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", s);
        String jsonObject = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.workshop_get_get + s)
                .headers("token", token)
                .postJson(jsonObject)
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        Log.i("test", "领取派工信息: " + t);
                        JSONObject jsonObject = JSON.parseObject(t);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            customer(1, 1, etSearch.getText().toString());
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }

                });
    }

    /**
     * On first use it builds five filters, each loaded through BaseNetUtil.base for the company:
     * operation, product, belt line, operator and receiver. The confirm callback reloads page 1
     * with an empty search key, not the text in etSearch, and closes the dialog. Later taps show
     * the same dialog again with its choices kept.
     */
    public void showDialog() {
        if (dialog == null) {
            dialogList.clear();
            dialogList.add(new DialogBean("orderId", "工序名称", 1, BaseNetUtil.base(this, NetworkEnum.ORDER, mCompanyId)));
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId)));
            dialogList.add(new DialogBean("receiveUserId", "操作工", 1, BaseNetUtil.base(this, NetworkEnum.OPERATOR, mCompanyId)));
            dialogList.add(new DialogBean("accReceiveUserId", "领取人", 1, BaseNetUtil.base(this, NetworkEnum.OPERATOR, mCompanyId)));

            dialog = DialogUtils.selectNewDialog(this, dialogList, new ActionCallback() {
                @Override
                public void run() {
                    customer(1, 1, "");
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            dialog.show();
        }
    }

    /**
     * Records the mapping id before sending the request, so a scan started from the resulting menu
     * is matched to this row. A data value of exactly 1 calls back true and anything else calls
     * back false. A non-zero code shows the message and closes this screen.
     */
    public void isShowScanIcon(final String mappingId, final ActionCallback callback) {
        this.currentMappingId = mappingId;
        OkHttpUtils
                .get(NewBaseUrl.picking_queryIsShowScanIcon)
                .params("token", token)
                .params("mappingId", mappingId)
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        Log.i("test", "是否出现扫一扫: " + t);
                        JSONObject jsonObject = JSON.parseObject(t);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            String data = jsonObject.getString("data");
                            if (data.equals("1"))
                                callback.run(true);
                            else
                                callback.run(false);
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        }
                    }

                });
    }

    /**
     * Looks up the scanned QR code against currentMappingId and parses data into a
     * ProductingLibDto. It then opens PickingActivity with that object and the row stored in
     * mReceiveSendworkOrderDto. Both fields come from the last picking tap, so this call must
     * follow isShowScanIcon.
     */
    public void queryPreviousOrderReportersByQrcodeId(final String qrcodeId) {
        OkHttpUtils
                .get(NewBaseUrl.picking_queryPreviousOrderReportersByQrcodeId)
                .params("token", token)
                .params("mappingId", currentMappingId)
                .params("qrcodeId", qrcodeId)
                .execute(new StringLoadingCallback(this) {

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        Log.i("test", "跳转领料: " + t);
                        JSONObject jsonObject = JSON.parseObject(t);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            String data = jsonObject.getString("data");
                            ProductingLibDto productingLibDto = JSON.parseObject(data, ProductingLibDto.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", mReceiveSendworkOrderDto);
                            bundle.putSerializable("ProductingLibDto", productingLibDto);
                            IntentUtils.startActivity(SubmitActivity.this, PickingActivity.class, bundle);
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }

                });
    }
}
