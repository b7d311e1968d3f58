/*
 * Shows production-line plans as a paged, server-filtered list grouped by line. Each group row
 * holds a nested list of its plans, and each plan row holds a nested list of configurable fields.
 * The status tabs, the search text and the filter dialog all feed getParams, which builds both the
 * list request in customer and the tab-count request in getCount. Rows are stored twice, in the
 * same order: as typed objects in list and as raw JSON in array; row binding reads both by the
 * same position. Checked plans collect in listSelect, and selectMenu runs batch actions on them
 * before its callback reloads page 1.
 */
package com.obrodor.ui.work.beltplan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.allen.library.SuperButton;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.CommentsDialogManager;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.NewDialogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.templateActivity.controler.TempHolder;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import www.linwg.org.lib.LCardView;

public class BeltPlanActivity extends ToolBarActivity {


    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.tl)
    TabLayout tl;
    /**
     * Outer adapter over list. It is built in initAdapter before the select-all listener and
     * setAdapter use it.
     */
    CommonAdapter<BeltlineplanBaseVo> adapter;
    /**
     * Id of the plan last acted on through the menu. Child rows with this id get a blue shadow for
     * five seconds; 0 matches no row.
     */
    long opId;
    /**
     * One entry per production line, with that line's plans in getChildren(). It is cleared and
     * appended together with array, so a position means the same row in both.
     */
    private List<BeltlineplanBaseVo> list = new ArrayList<>();
    /**
     * Tab labels. The tab position, as a string, becomes status, which getParams maps to a
     * statusList filter.
     */
    private String[] mTitles = {"全部", "待审核", "待完工", "暂停中", "已完工"};
    /**
     * Field code for each tab, all the same here. The selected tab's code becomes titleName, which
     * is used for getTitles and for the column-order screen.
     */
    private String[] titleNames = {"beltlineplan_base_app", "beltlineplan_base_app", "beltlineplan_base_app", "beltlineplan_base_app", "beltlineplan_base_app"};
    /**
     * Optional line filter from the intent, sent as beltlineId when not empty.
     */
    private String beltlineId;
    /**
     * Optional operator filter from the intent, sent as operUserId.
     */
    private String reportUserId;
    /**
     * Child plans in the order they were checked. It is rebuilt by select-all, emptied on every
     * reload, and passed to selectMenu.
     */
    private List<BeltlineplanBaseVo> listSelect = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound first because initView touches them. initView builds the adapter before
        // initTab, because selecting a tab can start a request that uses the adapter and etSearch.
        // initIntent also runs before initTab, so p_id and the filters are set before any request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_table_beltplan);
        ButterKnife.bind(BeltPlanActivity.this);
        initView();
        initIntent();
        initTab();
    }

    private void initIntent() {
        // The incoming id filter arrives under the extra named etSearch. It is sent as the id
        // param until the first pull-down refresh clears it.
        p_id = getIntent().getStringExtra("etSearch");
        reportUserId = getIntent().getStringExtra("reportUserId");
        beltlineId = getIntent().getStringExtra("beltlineId");
    }


    private void initTab() {
        // The listener is attached before the tabs are added, so adding a selected tab fires
        // onTabSelected and records its status.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Status is the tab position as a string, from "0" to "4".
                status = "" + tab.getPosition();

                titleName = titleNames[tl.getSelectedTabPosition()];
                // No request is made until all five tabs exist. For example, with a status extra
                // of "2", tab 0 is selected as it is added when the count is 1, and tab 2 when the
                // count is 3, so neither loads. onResume then loads with status "2".
                if (tl.getTabCount() == mTitles.length) {
                    setStatus();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[i]);
            // The tab whose index equals the status extra is added as selected.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals("" + i)) {
                //选择默认的tab
                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }
        }
        // Scrollable mode lets the five labels keep their count suffixes set in getCount.
        tl.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes to the foreground, so changes made in the
        // add, edit or detail screens show up. After onCreate this is also the first load.
        setStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem menu_add = menu.findItem(R.id.menu_add);
        // The add item is hidden only when PermissonUtils.notContains returns true for both the
        // ADD permission and the 新增并审核 permission.
        if (PermissonUtils.notContains(this, baseEnum.has(PermEnum.ADD)) && PermissonUtils.notContains(this, baseEnum.has("新增并审核"))) {
            menu_add.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Menu clicks return false after starting the matching screen.
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        //添加
                        IntentUtils.startActivity(BeltPlanActivity.this, BeltPlanAddActivity.class);
                        break;
                    case R.id.menu_order:
                        //排序&自定义列
                        Bundle bundle = new Bundle();
                        // Passes the current tab's field code, so the order screen edits the
                        // columns this list renders through setCustom.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(BeltPlanActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        // The total label is always shown here, and setCbMuti later updates it.
        tvNum.setVisibility(View.VISIBLE);
        btnMuti.setText("一键审核");
        etSearch.setHint("产线/品名/品号/客户/操作工");
        // baseEnum must be set before initToolBar and before any permission check in the menu or
        // in selectMenu reads it.
        baseEnum = BaseEnum.BELTPLAN;
        initToolBar(baseEnum.name);
        initAdapter();
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all rebuilds listSelect from scratch. Checking it adds every child of
                // every group and sets their check flags; unchecking leaves the list empty and
                // clears the flags.
                listSelect.clear();
                for (int i = 0; i < list.size(); i++) {
                    for (int i1 = 0; i1 < list.get(i).getChildren().size(); i1++) {
                        list.get(i).getChildren().get(i1).setCheckStatus(isChecked);
                        if (isChecked) {
                            listSelect.add(list.get(i).getChildren().get(i1));
                        }
                    }
                }
                // Rebinding makes each child's checkbox reflect the flag just written to its
                // object.
                adapter.notifyDataSetChanged();
                tvNum.setText("合计" + listSelect.size() + "条");
            }
        });
        lv.setAdapter(adapter);
        // An anonymous subclass with no overrides; it acts as a plain vertical manager.
        RecyclerView.LayoutManager layout = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {

        };
        lv.setLayoutManager(layout);
        // BOTH enables pull-down (reload from page 1) and pull-up (append the next page).
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down also drops the filter dialog's choices and the incoming id, so
                // getParams falls back to the current month. showDialog rebuilds its defaults
                // because dialogList is now empty.
                listSelect.clear();
                dialog = null;
                p_id = null;
                dialogList.clear();
                // page always holds the next page to append. Setting it to 2 and requesting page -
                // 1 = 1 with type 1 replaces the list.
                page = 2;
                customer(page - 1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Checks are cleared before appending because setCbMuti resets the selection after
                // the load anyway.
                listSelect.clear();

                for (int i = 0; i < list.size(); i++) {
                    for (int i1 = 0; i1 < list.get(i).getChildren().size(); i1++) {
                        list.get(i).getChildren().get(i1).setCheckStatus(false);
                    }
                }
                adapter.notifyDataSetChanged();
                tvNum.setText("合计" + listSelect.size() + "条");
                // Type 2 appends. For example, with page 2 this fetches page 2 and then leaves
                // page at 3 for the next pull-up.
                customer(page, 2, etSearch.getText().toString().trim());
                page += 1;
            }

        });
        // Every edit reloads page 1 with the new key. Each reload takes a new request sequence
        // number, so replies for earlier keystrokes are dropped.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The page is reset so that a pull-up after the search fetches page 2 of the new
                // results.
                page = 2;
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        // Each group row shows the line name, its department and a nested adapter over that line's
        // plans.
        adapter = new CommonAdapter<BeltlineplanBaseVo>(this, R.layout.item_beltplan, list) {


            @Override
            protected void convert(ViewHolder holder, BeltlineplanBaseVo item, int position) {

                // Raw JSON for the same group, taken from array by the same position as item. This
                // relies on customer keeping array and list aligned.
                final JSONObject jsonObject = (JSONObject) array.get(position);
                // The title ends with the child count, for example a line with three plans reads
                // "name(3)". Values are read through JsonUtils.null2无 by dotted path.
                holder.setText(R.id.tv_title, JsonUtils.null2无(item, "beltlineEntity.beltlineName") + "(" + item.getChildren().size() + ")");
                holder.setText(R.id.tv_content, JsonUtils.null2无(item, "beltlineEntity.departmentName"));
                RecyclerView rv = (RecyclerView) holder.getView(R.id.rv);

                ImageView iv = (ImageView) holder.getView(R.id.iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The arrow image passes the nested list and itself to ViewUtil.hide.
                        ViewUtil.hide(rv, iv);
                    }
                });
                // A new child adapter is made on every bind over item.getChildren(). These are the
                // same objects that listSelect and select-all mark, so the check state lives on
                // the plan objects.
                CommonAdapter<BeltlineplanBaseVo> childAdapter = new CommonAdapter<BeltlineplanBaseVo>(getApplicationContext(), R.layout.item_beltplan_child, item.getChildren()) {

                    @Override
                    protected void convert(ViewHolder holder, BeltlineplanBaseVo item1, int position1) {
                        holder.setText(R.id.tv_title, JsonUtils.null2无(item1, "productEntity.productName"));
                        LCardView cardView = (LCardView) holder.getView(R.id.cv);
                        // Highlights the plan last acted on. A delayed task turns its shadow back
                        // to white after 5000 ms.
                        if (item1.getId() == opId) {
                            cardView.setShadowColor(getResources().getColor(R.color.button_blue));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cardView.setShadowColor(getResources().getColor(R.color.white));
                                }
                            }, 5000);
                        }

                        //设置静态状态表值
                        SuperButton ivStatus = (SuperButton) holder.getView(R.id.iv1);
                        SuperButton ivLeft = (SuperButton) holder.getView(R.id.iv2);
                        SuperButton ivRight = (SuperButton) holder.getView(R.id.iv);
                        SuperButton mivStatus = (SuperButton) holder.getView(R.id.iv4);
                        CheckBox cbStatus = holder.getView(R.id.cb_status);
                        cbStatus.setVisibility(View.VISIBLE);
                        // The checkbox is restored from the plan's flag before the new listener is
                        // attached.
                        cbStatus.setChecked(item1.getCheckStatus());
                        // A toggle updates the plan's flag and listSelect, then rewrites the
                        // total, so select-all and single checks share one selection list.
                        cbStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            item1.setCheckStatus(isChecked);
                            if (isChecked) {
                                listSelect.add(item1);
                            } else {
                                listSelect.remove(item1);
                            }
                            tvNum.setText("合计" + listSelect.size() + "条");
                        });
                        // Status colours and the "updated today" badge come from the shared static
                        // helper.
                        setCardStyle(BeltPlanActivity.this, item1, ivStatus, ivLeft, ivRight, mivStatus);
                        //设置字段
                        setCustom(holder, jsonObject.getJSONArray("children").get(position1));
                    }
                };
                rv.setAdapter(childAdapter);
                childAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        // The detail screen receives the tapped plan's status and id as strings.
                        BeltlineplanBaseVo o = childAdapter.getDatas().get(position1);
                        Bundle bundle = new Bundle();
                        bundle.putString("status", o.getStatus() + "");
                        bundle.putString("id", o.getId() + "");
                        IntentUtils.startActivity(BeltPlanActivity.this, BeltPlanInfActivity.class, bundle);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        return false;
                    }
                });
                rv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false) {

                });
            }
        };
    }

    ;

    //设置静态表列表
    public static void setCardStyle(Context context, BeltlineplanBaseVo o, SuperButton ivStatus, SuperButton ivLeft, SuperButton ivRight, SuperButton mivStatus) {
        //设置颜色和背景色
        switch (o.getStatus()) {
            // Colour per plan status, matching the tab filters in getParams: 0 (awaiting audit) is
            // yellow, 1 (awaiting completion) is blue, 2, 3 and 5 (completed) are green with a
            // different icon each, and 4 (paused) is red. A status outside 0 to 5 keeps the
            // button's current colours and icon.
            case 0:
                ivRight.setTextColor(context.getResources().getColor(R.color.beltplan_yellow));
                ivRight.setShapeSolidColor(context.getResources().getColor(R.color.beltplan_yellow_a));
                ivRight.setShapeStrokeColor(context.getResources().getColor(R.color.beltplan_yellow_b));
                ivRight.setCompoundDrawables(null, null, null, null);
                break;
            case 1:
                ivRight.setTextColor(context.getResources().getColor(R.color.beltplan_blue));
                ivRight.setShapeSolidColor(context.getResources().getColor(R.color.beltplan_blue_a));
                ivRight.setShapeStrokeColor(context.getResources().getColor(R.color.beltplan_blue_b));
                ivRight.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                // The bounds must be set before setCompoundDrawables, or the drawable has no size
                // to draw at.
                Drawable ico_normal = context.getResources().getDrawable(R.mipmap.beltplan_ico_normal);
                ico_normal.setBounds(0, 0, ico_normal.getMinimumWidth(), ico_normal.getMinimumHeight());
                ivRight.setCompoundDrawables(ico_normal, null, null, null);
                ivRight.setTextColor(context.getResources().getColor(R.color.beltplan_green));
                ivRight.setShapeSolidColor(context.getResources().getColor(R.color.beltplan_green_a));
                ivRight.setShapeStrokeColor(context.getResources().getColor(R.color.beltplan_green_b));
                break;
            case 3:
                Drawable ico_warning = context.getResources().getDrawable(R.mipmap.beltplan_ico_warning);
                ico_warning.setBounds(0, 0, ico_warning.getMinimumWidth(), ico_warning.getMinimumHeight());
                ivRight.setCompoundDrawables(ico_warning, null, null, null);
                ivRight.setTextColor(context.getResources().getColor(R.color.beltplan_green));
                ivRight.setShapeSolidColor(context.getResources().getColor(R.color.beltplan_green_a));
                ivRight.setShapeStrokeColor(context.getResources().getColor(R.color.beltplan_green_b));
                break;
            case 5:
                Drawable ico_auto = context.getResources().getDrawable(R.mipmap.beltplan_ico_auto);
                ico_auto.setBounds(0, 0, ico_auto.getMinimumWidth(), ico_auto.getMinimumHeight());
                ivRight.setCompoundDrawables(ico_auto, null, null, null);
                ivRight.setTextColor(context.getResources().getColor(R.color.beltplan_green));
                ivRight.setShapeSolidColor(context.getResources().getColor(R.color.beltplan_green_a));
                ivRight.setShapeStrokeColor(context.getResources().getColor(R.color.beltplan_green_b));
                break;
            case 4:
                ivRight.setCompoundDrawables(null, null, null, null);
                ivRight.setTextColor(context.getResources().getColor(R.color.beltplan_red));
                ivRight.setShapeSolidColor(context.getResources().getColor(R.color.beltplan_red_a));
                ivRight.setShapeStrokeColor(context.getResources().getColor(R.color.beltplan_red_b));
                break;
        }
        // Applies the colours set above to the button's shape. The label text always comes from
        // the server's statusName.
        ivRight.setUseShape();
        ivRight.setText(o.getStatusName());
        // Each optional button may be null for callers that lack it. The left badge shows only
        // when TimeUtil.isToday accepts updateTime.
        if (ivLeft != null) {
            if (TimeUtil.isToday((o.getUpdateTime()))) {
                ivLeft.setVisibility(View.VISIBLE);
            } else {
                ivLeft.setVisibility(View.GONE);
            }
        }
        if (ivStatus != null) {
            ivStatus.setVisibility(View.GONE);
        }
        if (mivStatus != null) {
            mivStatus.setVisibility(View.GONE);
        }
    }

    //设置自定义字段专用字段
    public void setCustom(ViewHolder holder, Object o) {
        // Nothing is rendered until mListTitle has been set; getTitles is called at the start of
        // every customer request.
        if (mListTitle != null) {
            RecyclerView lvCustom = holder.getView(R.id.rv);
            // rowFields comes from copyOfTitles, and the loop writes each field's value for this
            // row into its entries.
            List<DynamicFieldVo> rowFields = copyOfTitles();
            for (DynamicFieldVo dynamicFieldVo : rowFields) {
                ContextCompat.getColor(BeltPlanActivity.this, R.color.beltplan_green_b);
                // Each field's value is read from the row's raw JSON by the path in getFd.
                dynamicFieldVo.setResult(JsonUtils.get(o, dynamicFieldVo.getFd()));

                // The 修改人 field is shown with red text on both sides.
                if (dynamicFieldVo.getName().equals("修改人")) {
                    dynamicFieldVo.setMLeftTextColor(getResources().getColor(R.color.measure_text_red));
                    dynamicFieldVo.setMRightTextColor(getResources().getColor(R.color.measure_text_red));
                }
                if (dynamicFieldVo.getName().equals("派工起止日期")) {
                    // Overdue takes precedence over the delay warning. Only one icon is shown.
                    if (JsonUtils.get(o, "outTime").equals("true")) {
                        dynamicFieldVo.setTitleImgSrc(R.mipmap.ico_depplan_overdue);
                    } else if (JsonUtils.get(o, "beltlineplanWarning").equals("true")) {
                        dynamicFieldVo.setTitleImgSrc(R.mipmap.ico_depplan_delay);
                    } else {
                        dynamicFieldVo.setTitleImgSrc(0);
                    }
                } else {
                    dynamicFieldVo.setTitleImgSrc(0);
                }
                //实际生产天数只在完工显示天数,其他显示/
                if (dynamicFieldVo.getName().equals("实际生产天数")) {
                    // For example, a plan whose status reads "1" shows "/" instead of a day count.
                    if (!JsonUtils.get(o, "status").equals("3") && (!JsonUtils.get(o, "status").equals("2"))) {
                        dynamicFieldVo.setResult("/");
                    }
                }
                if (dynamicFieldVo.getName().equals("上道工序库存")) {
                    // The upstream-stock field falls back to 0 through JsonUtils.null2Zero.
                    dynamicFieldVo.setResult(JsonUtils.null2Zero(o, dynamicFieldVo.getFd(), 0));
                }
                //设置极限比率颜色
                if (dynamicFieldVo.getName().equals("完工/计划")) {
                    // The completed/planned ratio gets blue and dark text colours and field type
                    // 5, which is set only here.
                    dynamicFieldVo.setMRightLeftTextColor(getResources().getColor(R.color.beltplan_blue));

                    dynamicFieldVo.setMRightTextColor(getResources().getColor(R.color.black33));
                    dynamicFieldVo.setType(5);
                }
            }
            // A new adapter is made per bind, with a plain text delegate and a text-with-number
            // delegate registered for the field rows.
            MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<DynamicFieldVo>(BeltPlanActivity.this, rowFields);

            adapter.addItemViewDelegate(new TempHolder.TextDelegate());
            adapter.addItemViewDelegate(new TempHolder.TextNumDelegate());
            lvCustom.setAdapter(adapter);
            lvCustom.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override

                public void onItemClick(View view, RecyclerView.ViewHolder holder1, int position) {
                    // A tap on a field row is forwarded as a click on the holder's fl view.
                    holder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder1, int position) {
                    return false;
                }
            });
        }

    }

    /**
     * Counter for replacing loads. Only the reply carrying the latest value is applied.
     */
    private int listRequestSeq;

    public void customer(Integer page, Integer type, String key) {
        // A type 1 (replace) request takes a new number; a type 2 (append) request reuses the
        // current one. So a pull-up reply is dropped if a replacing load started after it: a
        // pull-up with number 4 followed by a keystroke (number 5) discards the reply for 4.
        final int seq = type == 1 ? ++listRequestSeq : listRequestSeq;
        // Column titles and tab counts are refreshed on every list request; getCount sends its own
        // request with the same params.
        getTitles(adapter, titleName);
        getCount(key);
        // The request is built with the same params as the count request, with the page passed in
        // here.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.beltlineplan_applist);
        getParams(page, key, request);
        request.execute(new StringLoadingCallback(BeltPlanActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "调表中心: " + s);
                if (seq != listRequestSeq) {
                    return;
                }
                // Rows are cleared only once a current reply arrives, so the old rows stay visible
                // while the request is in flight.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                // ViewUtil.lagout is handed every reply code before the code is checked.
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    // The typed list and the raw JSON array are appended from the same page list,
                    // in the same order.
                    List<BeltlineplanBaseVo> temList = JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), BeltlineplanBaseVo.class);
                    list.addAll(new ArrayList<>(temList));
                    array.addAll(page.getJSONArray("list"));
                    // The empty view shows when no groups exist after this reply, counting rows
                    // from earlier appended pages.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    // After each successful load, including appends, the selection, the select-all
                    // box and the total are reset.
                    setCbMuti();
                } else {
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
                // The pull indicator stops on both success and error replies.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }


    //设置请求参数
    public void getParams(Integer page, String keyValue, GetRequest request) {
        // For example, tab "4" sends statusList "2,3,5". Tab "0" leaves it null, so no status
        // filter applies.
        String statusList = null;
        switch (status) {
            case "0":
                //全部
                break;
            case "1":
                statusList = "0";
                break;
            case "2":
                statusList = "1";
                break;
            case "3":
                //暂停中
                statusList = "4";
                break;
            case "4":
                statusList = "2,3,5";
                break;
        }
        // Each page asks for NewBaseUrl.num_ten rows. The page number is sent as text.
        request.params("token", token)
                .params("key", keyValue)
                .params("id", p_id)
                .params("limit", NewBaseUrl.num_ten)
                .params("page", page.toString());
        request.params("statusList", statusList);
        if (StringUtils.isNotEmpty(beltlineId)) {
            request.params("beltlineId", beltlineId);
        }
        if (StringUtils.isNotEmpty(reportUserId)) {
            request.params("operUserId", reportUserId);
        }
        // flag records whether the filter dialog supplies yearMonth. If it does not, the current
        // month is sent, so every request carries a month.
        boolean flag = false;
        for (DialogBean bean : dialogList) {
            if ("yearMonth".equals(bean.getSubmitName()))
                flag = true;
            request.params(bean.getSubmitName(), bean.getResult());
            Map<String, String> otherKeyValues = bean.getOtherKeyValues();
            if (otherKeyValues != null) {
                // Range filters send two extra keys. For example, the 更新日期 bean sends
                // deliveryTimeStart with result1 and deliveryTimeEnd with result2.
                request.params(otherKeyValues.get("submitName1"), otherKeyValues.get("result1"));
                request.params(otherKeyValues.get("submitName2"), otherKeyValues.get("result2"));
            }
        }
        if (!flag) {
            request.params("yearMonth", TimeUtil.getNowYearMonth());
        }
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("beltlineId"))) {
            request.params("beltlineId", getIntent().getStringExtra("beltlineId"));
        }
        // The selected-ids filter is forwarded from the intent unchanged.
        request.params("selectIdsList", getIntent().getStringExtra("selectIdsList"));
    }

    private void getCount(String key) {
        // Uses the field page rather than the page being fetched; the count request shares all the
        // filters from getParams.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.beltlineplan_appListCount);
        getParams(page, key, request);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工计划列表: " + s);
                // There is no sequence check here, so count replies apply in arrival order. A
                // non-zero code leaves the labels unchanged.
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    StaticsCount staticsCount = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    // Tab order to count field: 全部 uses count7, 待审核 count0, 待完工 count1, 暂停中 count4
                    // and 已完工 count2. Only tabs 1 to 4 pass through StringUtils.getNumMoreCount.
                    tl.getTabAt(0).setText(mTitles[0] + "(" + staticsCount.getCount7() + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount0()) + ")");
                    tl.getTabAt(2).setText(mTitles[2] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount1()) + ")");
                    tl.getTabAt(3).setText(mTitles[3] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount4()) + ")");
                    tl.getTabAt(4).setText(mTitles[4] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount2()) + ")");
                }
            }
        });
    }

    private void setStatus() {
        // Replace load of page 1, leaving page at 2 for the next pull-up.
        page = 2;
        customer(1, 1, etSearch.getText().toString().trim());
    }

    private void setCbMuti() {
        listSelect.clear();
        // If the box was checked, unchecking it fires the select-all listener, which clears every
        // child's check flag.
        cbMuti.setChecked(false);
        tvNum.setText("合计" + listSelect.size() + "条");
        // After the first load the button reads 操作, replacing the 一键审核 text set in initView.
        btnMuti.setText("操作");
        if (list.size() != 0) {
            // The multi-select bar shows only when rows exist.
            rlMuti.setVisibility(View.VISIBLE);
            btnMuti.setVisibility(View.VISIBLE);
        } else {
            rlMuti.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_muti, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_muti:
                // The current tab's status picks the menu layout. run() reloads page 1 after an
                // action, and run(Object) stores the plan id to highlight.
                selectMenu(mActivity, listSelect, status, new ActionCallback() {
                    @Override
                    public void run() {
                        setStatus();
                    }

                    @Override
                    public void run(Object o) {
                        opId = (long) o;
                    }
                });
                break;
        }
    }

    /**
     * 选择打开那个模块
     */
    public static void selectMenu(ToolBarActivity activity, List<BeltlineplanBaseVo> list, String status, ActionCallback callback) {
        // One bundle is shared by all the actions that open a screen.
        Bundle bundle = new Bundle();
        String token = activity.token;
        String companyId = activity.mCompanyId;
        // An empty selection only shows the at_least_one message.
        if (list.size() == 0) {
            ToastUtil.error(activity.getResources().getString(R.string.at_least_one));
            return;
        } else {
            // The first selected plan supplies the dates and department for 继续, and the
            // single-plan actions use list.get(0).
            BeltlineplanBaseVo o = list.get(0);
            int menuStyle = 0;
            List<String> menuList = new ArrayList<>();
            // Each candidate action for which PermissonUtils.notContains returns true is added to
            // menuList, which is later passed to BottomDialog.menuList.
            List<String> su = new ArrayList(Arrays.asList(new String[]{"删除", "审核", "删除", "暂停", "恢复", "留言", "重分配", "修改", "继续", "复制"}));
            BaseEnum baseEnum = activity.baseEnum;
            for (String string : su) {
                //权限判断
                if (PermissonUtils.notContains(activity, baseEnum.has(string))) {
                    menuList.add(string);
                }
            }
            //单独处理报工权限啦
            if (PermissonUtils.notContains(activity, BaseEnum.BELTREPORT.has("报工")) && PermissonUtils.notContains(activity, BaseEnum.BELTREPORT.has("报工并审核"))) {
                menuList.add("报工");
            }
            // A single 完工 permission result adds both completion actions.
            if (PermissonUtils.notContains(activity, baseEnum.has("完工"))) {
                menuList.add("正常完工");
                menuList.add("异常完工");
            }
            // Tab to menu: 待审核 uses beltplan3, 待完工 beltplan1, 暂停中 beltplan2 and 已完工 beltplan4. "5"
            // leaves menuStyle at 0.
            switch (status) {
                case "1":
                    menuStyle = R.menu.bottom_dialiog_beltplan3;
                    break;
                case "2":
                    menuStyle = R.menu.bottom_dialiog_beltplan1;
                    break;
                case "3":
                    menuStyle = R.menu.bottom_dialiog_beltplan2;
                    break;
                case "4":
                    menuStyle = R.menu.bottom_dialiog_beltplan4;
                    break;
                case "5":
                    break;
                case "0":
                    // On the 全部 tab the menu is chosen from the distinct statuses in the
                    // selection. A single status maps as its tab would: 0 to beltplan3, 1 to
                    // beltplan1, 4 to beltplan2, and 2, 3 or 5 to beltplan4.
                    Set<Integer> setStatus = new HashSet<>();
                    for (BeltlineplanBaseVo beltlineplanBaseVo : list) {
                        setStatus.add(beltlineplanBaseVo.getStatus());
                    }
                    if (setStatus.size() == 1) {
                        switch (setStatus.iterator().next()) {
                            case 0:
                                menuStyle = R.menu.bottom_dialiog_beltplan3;
                                break;
                            case 1:
                                menuStyle = R.menu.bottom_dialiog_beltplan1;
                                break;
                            case 2:
                                menuStyle = R.menu.bottom_dialiog_beltplan4;
                                break;
                            case 3:
                                menuStyle = R.menu.bottom_dialiog_beltplan4;
                                break;
                            case 4:
                                menuStyle = R.menu.bottom_dialiog_beltplan2;
                                break;
                            case 5:
                                menuStyle = R.menu.bottom_dialiog_beltplan4;
                                break;
                            default:
                                menuStyle = R.menu.bottom_dialiog_beltplan0;
                                break;
                        }
                    } else if (setStatus.size() == 2 && setStatus.contains(1) && setStatus.contains(4)) {
                        menuList.add("暂停");
                        menuStyle = R.menu.bottom_dialiog_beltplan1;
                    } else {
                        menuList.add("恢复");
                        menuStyle = R.menu.bottom_dialiog_beltplan4;
                    }
                    break;
            }
            // With more than one plan selected, the actions that work on list.get(0) are added to
            // menuList.
            if (list.size() > 1) {
                menuList.add("留言");
                menuList.add("报工");
                menuList.add("重分配");
                menuList.add("修改");
                menuList.add("复制");
            }
            //自定义dialog
            BottomDialog dialog = new BottomDialog(activity)
                    .title("操作")
                    .layout(1)
                    .orientation(1)
                    .menuList(menuList);
            // The menu resource chosen above is inflated, and each item title is dispatched below.
            dialog.inflateMenu(menuStyle, new OnItemClickListener() {
                @Override
                public void click(Item item) {
                    switch (item.getTitle()) {
                        case "报工":
                            // Reporting opens the report form prefilled from the first selected
                            // plan.
                            bundle.putSerializable("planBean", list.get(0));
                            bundle.putBoolean("isAdd", true);
                            bundle.putBoolean("hasPlan", true);
                            IntentUtils.startActivity(activity, NoBeltplanReportAddActivity.class, bundle);
                            break;
                        case "继续":
                            // When TimeUtil.lateNowTime accepts the first plan's dispatch end
                            // date, the selected plans are restarted directly. Otherwise the
                            // auto-config list for the plan's department is queried first.
                            if (TimeUtil.lateNowTime(o.getSendworkEndDate())) {
                                BaseNetUtil.actionDialog(activity, NewBaseUrl.beltlineplan_restart, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), new ActionCallback() {
                                    @Override
                                    public void run() {
                                        callback.run();
                                    }
                                });
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                // The query asks for one row of dataStatus 0 in the plan's
                                // department.
                                map.put("departmentIdsList", o.getBeltlineEntity().getDepartmentId());
                                map.put("dataStatus", "0");
                                map.put("page", "1");
                                map.put("limit", "1");
                                BaseNetUtil.actionGetDataNotEmpty(activity, NewBaseUrl.beltlineplan_beltlineplanconfigauto_list, map, token, "是否请求", new ActionCallback() {
                                    @Override
                                    public void run(boolean result) {
                                        // A false result restarts as usual. A true result opens a
                                        // date dialog prefilled with the plan's start and end
                                        // dates as yyyy-MM-dd, which posts them as
                                        // sendworkStartDate and sendworkEndDate to
                                        // restartWithFrom.
                                        if (!result) {
                                            BaseNetUtil.actionDialog(activity, NewBaseUrl.beltlineplan_restart, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), callback::run);
                                        } else {
                                            BaseNetUtil.showAlertDateDialog(activity, NewBaseUrl.beltlineplan_restartWithFrom, ViewUtil.getMutiCheck(list), token, item.getTitle(), "该计划派工截止日期早于当前日期，请修改派工截止日期，否则该计划会在隔天被自动完工!", "派工起止日期"
                                                    , TimeUtil.dateToString(o.getSendworkStartDate(), "yyyy-MM-dd"), TimeUtil.dateToString(o.getSendworkEndDate(), "yyyy-MM-dd"), "sendworkStartDate", "sendworkEndDate", new ActionCallback() {
                                                        @Override
                                                        public void run() {
                                                            callback.run();
                                                        }
                                                    });
                                        }
                                    }

                                    @Override
                                    public void run() {

                                    }
                                });

                            }

                            break;
                        case "修改":
                            // Editing opens the first selected plan.
                            bundle.putSerializable("bean", list.get(0));
                            IntentUtils.startActivity(activity, BeltPlanEditActivity.class, bundle);
                            break;
                        case "暂停":
                            // Pausing, resuming and auditing all post the ids from
                            // ViewUtil.getMutiCheck, then run the reload callback.
                            BaseNetUtil.actionDialog(activity, NewBaseUrl.beltlineplan_stop, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), callback::run);
                            break;
                        case "恢复":
                            BaseNetUtil.actionDialog(activity, NewBaseUrl.beltlineplan_continueBase, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), "注:执行【恢复】操作之后，该产线计划重新进入待完工状态", callback::run);

                            break;
                        case "审核":
                            BaseNetUtil.actionDialog(activity, NewBaseUrl.beltlineplan_batchAudit, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), callback::run);
                            break;
                        case "正常完工":
                            // With one plan selected, a note dialog is shown and the note is
                            // posted with the plan id to the single endpoint. With more, the batch
                            // endpoint takes all the ids.
                            if (list.size() == 1) {
                                DialogUtils.showSingleCompleteDialog(activity, list.get(0), new ActionCallback.OnActionListener() {
                                    @Override
                                    public void run(Object place) {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("id", list.get(0).getId());
                                        map.put("completeNote", place);
                                        BaseNetUtil.actionMapList(activity, NewBaseUrl.beltlineplan_complete_single, map, token, callback::run);
                                    }
                                });
                            } else {
                                BaseNetUtil.actionDialog(activity, NewBaseUrl.beltlineplan_complete, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), callback::run);
                            }
                            break;
                        case "异常完工":
                            if (list.size() == 1) {
                                DialogUtils.showSingleCompleteErrorDialog(activity, companyId, list.get(0), new ActionCallback.OnActionListener() {
                                    @Override
                                    public void run(Object place) {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("id", list.get(0).getId());
                                        // The dialog returns a String array holding the note at
                                        // index 0 and the selected type ids at index 1.
                                        map.put("completeNote", ((String[]) place)[0]);
                                        map.put("completeTypeIds", ((String[]) place)[1]);
                                        BaseNetUtil.actionMapList(activity, NewBaseUrl.beltlineplan_errorComplete_single, map, token, callback::run);
                                    }
                                });
                            } else {
                                BaseNetUtil.actionDialog(activity, NewBaseUrl.beltlineplan_errorComplete, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), callback::run);

                            }
                            break;
                        case "删除":
                            // Deletion is blocked if any selected plan has completedCount above 0.
                            // For example, with three plans where one has 2, only the error toast
                            // appears and no request is sent.
                            boolean mCanDel = true;
                            for (BeltlineplanBaseVo beltlineplanBaseVo : list) {
                                if (beltlineplanBaseVo.getCompletedCount() > 0) {
                                    mCanDel = false;
                                    break;
                                }
                            }
                            if (mCanDel) {
                                NewDialogUtils.showSwipeCaptDialog(activity, "删除所选记录", new NewDialogUtils.OnDialogPositiveListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The confirm dialog must be swiped before the delete
                                        // request is sent.
                                        BaseNetUtil.action(activity, NewBaseUrl.beltlineplan_delete, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), callback::run);
                                    }
                                });
                            } else {
                                ToastUtil.error("该计划已有报工记录,无法删除,请删除相关报工记录才能删除计划");
                            }
                            break;
                        case "重分配":
                            // Reassignment opens the first selected plan.
                            bundle.putSerializable("bean", list.get(0));
                            IntentUtils.startActivity(activity, BeltPlanRedistributionActivity.class, bundle);
                            break;
                        case "留言":
                            // The comment is posted against the first selected plan's id as
                            // typeId.
                            CommentsDialogManager commentsDialogManager = new CommentsDialogManager(activity,
                                    content -> BaseNetUtil.actionMap(activity, NewBaseUrl.beltlineplan_addMsg, new HashMap<String, Object>() {{
                                        put("typeId", list.get(0).getId());
                                        put("note", content);
                                    }}, token, "添加留言", callback::run));
                            commentsDialogManager.showDialog();
                            break;
                        case "复制":
                            // Copying reuses the edit screen with isCopy set.
                            bundle.putSerializable("bean", list.get(0));
                            bundle.putBoolean("isCopy", true);
                            IntentUtils.startActivity(activity, BeltPlanEditActivity.class, bundle);
                            break;
                    }
                    // This runs for every item, even those that only open a screen or a dialog,
                    // before any request finishes. A single selection records its id for
                    // highlighting; several record 0, so nothing is highlighted.
                    if(list.size()==1){
                        callback.run(list.get(0).getId());
                    }else{
                        callback.run(0L);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @OnClick(R.id.fl_et)
    public void onViewClicked() {
        showDialog();
    }

    public void showDialog() {

        // The filter list is rebuilt when there is no manager yet or dialogList is empty; a
        // pull-down refresh empties it. Otherwise the existing manager and its choices are shown
        // again.
        if (searchDialogManager == null || dialogList.size() == 0) {
            searchDialogManager = new SearchDialogManager(this,dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {

                @Override
                public void searchResults(Map<String, String> map) {
                    // Applying a search reloads page 1, and getParams then reads the choices from
                    // dialogList.
                    setStatus();
                    searchDialogManager.dismissDialog();
                }
            });
            // The list is cleared before the defaults are added, so no duplicate filters build up.
            dialogList.clear();
            // The month filter defaults to the current month and is required, so getParams always
            // finds yearMonth while these defaults are in place.
            dialogList.add(new DialogBean("yearMonth", "月份", 2, "yyyy-MM"));
            dialogList.get(0).setContent(TimeUtil.getNowYearMonth());
            dialogList.get(0).setResult(TimeUtil.getNowYearMonth());
            dialogList.get(0).setMust(true);

            dialogList.add(new DialogBean("departmentId", "部门名称",
                    BaseNetUtil.baseTree(this, "tree",
                            NetworkEnum.DEP_TREE_AREA, mCompanyId, null), 4));

            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, NetworkEnum.BELTLINEALL));

            dialogList.add(new DialogBean("operUserId", "操作工", 1, NetworkEnum.OPERATOR));

            dialogList.add(new DialogBean("productId", "品名", 1, NetworkEnum.PRODUCT));

            dialogList.add(new DialogBean("customerId", "客户", 1, NetworkEnum.CUSTOMER));

            // The same yes/no options back two filters, which send true or false.
            List<ItemListBean> itemListBeans = new ArrayList<>();
            itemListBeans.add(new ItemListBean("是", "true"));
            itemListBeans.add(new ItemListBean("否", "false"));

            dialogList.add(new DialogBean("planBigQualified", "完工数大于计划数", 1, itemListBeans));
            DialogBean middleSendworkDate = new DialogBean("middleSendworkDate", "仅显示在产", 1, itemListBeans);
            dialogList.add(middleSendworkDate);
            dialogList.add(new DialogBean("operateOrderId", "工序名称",1,NetworkEnum.ORDER));

            // The submit names here become the extra keys getParams sends with result1 and
            // result2.
            Map<String, String> otherKeyValues1=new HashMap<>();
            otherKeyValues1.put("submitName1","deliveryTimeStart");
            otherKeyValues1.put("submitName2","deliveryTimeEnd");
            otherKeyValues1.put("startTitle","起始日期");
            otherKeyValues1.put("endTitle","结束日期");
            otherKeyValues1.put("showToText","0");
            otherKeyValues1.put("ifEndMustBiggerThanStart","1");
            dialogList.add(new DialogBean("更新日期", 5, "yyyy-MM-dd",otherKeyValues1));
            searchDialogManager.showDialog();
        } else {
            searchDialogManager.showDialog();
        }

    }
}
