/*
 * Lists department workshop plans grouped by department, with status tabs, keyword search, a
 * filter dialog, paged pull-to-refresh loading and batch actions on checked child plans. Each load
 * goes through customer: getParams builds the query from the selected tab, the keyword, intent
 * extras and filter entries. One page of groups is then appended both to list, as typed beans, and
 * to array, as raw JSON, at the same indexes, while getCount labels every tab with its total. The
 * adapter renders each group with a nested child adapter and fills each child card's field rows
 * through setCustom. Checked children collect in listSelect, which selectMenu turns into a bottom
 * action menu; its callback reloads the data and records the acted-on id in opId so that card is
 * highlighted.
 */
package com.obrodor.ui.work.depplan;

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
import com.obrodor.Enum.DialogTypeEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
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
import com.obrodor.bean.EventBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.templateActivity.controler.TempHolder;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.beltplan.BeltPlanActivity;
import com.obrodor.ui.work.beltplan.BeltPlanAddActivity;
import com.obrodor.ui.work.beltplan.BeltPlanReportActivity;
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

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.linwg.org.lib.LCardView;

public class DepPlanActivity extends ToolBarActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tl)
    TabLayout tabLayout;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.lv)
    RecyclerView listView;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_single_select_button)
    SuperButton btnSingleSelectButton;
    @BindView(R.id.rl_single_select_button)
    RelativeLayout rlSingleSelectButton;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    /**
     * Beltline id from the intent; when non-empty it is sent as the beltlineId query parameter on
     * every list and count request.
     */
    private String beltlineId;
    /**
     * 报工人员
     */
    private String reportUserId;
    /**
     * Id of the record last acted on through selectMenu, or 0 after a multi-record action; the
     * child card whose id equals it gets a blue shadow when bound.
     */
    long opId;
    /**
     * Department groups on screen, whose children are the checkable plans. Kept index-aligned with
     * the raw JSON array: both are cleared together and appended from the same response field, and
     * convert reads both by the same position.
     */
    private List<BeltlineplanBaseVo> list = new ArrayList<>();
    CommonAdapter<BeltlineplanBaseVo> adapter;
    /**
     * Tab labels: All, Pending review, Pending completion, Paused, Completed. getCount rewrites
     * the tab texts with totals appended, and onTabSelected compares the tab count with this
     * length.
     */
    private String[] mTitles = new String[]{"全部", "待审核", "待完工", "暂停中", "已完工"};
    /**
     * Field code per tab, used to load the dynamic field titles and handed to the field-order
     * screen; every tab uses the same code.
     */
    private String[] titleNames = new String[]{"beltlineplan_department_app",
            "beltlineplan_department_app",
            "beltlineplan_department_app",
            "beltlineplan_department_app",
            "beltlineplan_department_app"};
    /**
     * Checked child plans in the order they were checked; selectMenu treats element 0 as the
     * record for single-record actions. Cleared on every load, on pull-up and on each select-all
     * change.
     */
    private List<BeltlineplanBaseVo> listSelect = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_table_depplan);
        ButterKnife.bind(this);
        // Registration lets onGetMessage receive events on the main thread while this activity
        // lives.
        EventBus.getDefault().register(this);
        // Must run before initView and initTab, because initView reads isDpAddEdit to choose the
        // layout.
        initIntent();
        initView();
        initTab();
    }


    private void initIntent() {
        // The etSearch extra becomes p_id, sent as the id query parameter until a pull-down clears
        // it.
        p_id = getIntent().getStringExtra("etSearch");
        reportUserId = getIntent().getStringExtra("reportUserId");
        beltlineId = getIntent().getStringExtra("beltlineId");
        // True when the screen is opened to pick from a fixed set of ids; defaults to false when
        // the extra is absent.
        isDpAddEdit = getIntent().getBooleanExtra("isDpAddEdit",false);
    }

    /**
     * 根据事件做出对应的操作
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean event) {
        // In picking mode a DepPlanAdd event closes this screen as well; in normal mode the event
        // is ignored.
        if ("DepPlanAdd".equals(event.getKey())&&isDpAddEdit){
            finish();
        }
    }


    private void initTab() {
        // The listener is attached before the tabs are added, so selections made while adding
        // already update status.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // status is the tab index as a string, for example "3" for Paused; getParams maps
                // it to the server status list.
                status = tab.getPosition() + "";
                titleName = titleNames[tabLayout.getSelectedTabPosition()];
                // The first addTab auto-selects tab 0, and addTab(tab, true) selects a tab in the
                // middle of the loop, both while fewer than five tabs exist. This guard skips
                // loading in those cases. Example: a status extra of "3" selects the fourth tab
                // when four tabs exist, so status becomes "3" and nothing loads until onResume.
                if (tabLayout.getTabCount() == mTitles.length) {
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


        //添加tab选项卡
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(mTitles[i]);
            // Preselects the tab whose index equals the status extra; without the extra, tab 0
            // stays selected from the first addTab.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals(i + "")) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab);
            }
        }

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//使用了滚动模式的tab
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 and the tab totals on every resume, so returning from the add, edit or
        // detail screens shows fresh data.
        setStatus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem menuAdd = menu.findItem(R.id.menu_add);
        // The add item is hidden only when notContains returns true for both the add and the
        // add-and-audit permission.
        if (PermissonUtils.notContains(this,baseEnum.has(PermEnum.ADD)) && PermissonUtils.notContains(this,baseEnum.has("新增并审核"))) {
            menuAdd.setVisible(false);
        }
        // Picking mode hides the add item whatever the permissions.
        if (isDpAddEdit){
            menuAdd.setVisible(false);
        }

        //菜单项点击事件处理
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(mActivity, DepPlanAddActivity.class);
                        break;

                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        // The current tab's field code tells the order screen which field layout
                        // to edit.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(mActivity, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });

        return true;
    }

    boolean isDpAddEdit = false;
    private void initView() {
        tvNum.setVisibility(View.VISIBLE);
        btnMuti.setText("操作");
        // isDpAddEdit mode replaces the search box and the operation bar with the single-record
        // edit button. The add menu item is also hidden in this mode.
        if (isDpAddEdit){
            flEt.setVisibility(View.GONE);
            rlMuti.setVisibility(View.INVISIBLE);
            rlSingleSelectButton.setVisibility(View.VISIBLE);
            llBase.setVisibility(View.GONE);
            // tvAlert opens the filter dialog through onViewClicked.
            tvAlert.setVisibility(View.VISIBLE);
        }

        etSearch.setHint("部门/品名/品号/客户");
        // Must be set before onCreateOptionsMenu checks permissions through it.
        baseEnum = BaseEnum.DEPPLAN;
        initToolBar(baseEnum.name);
        // The adapter must exist before the select-all listener and setAdapter use it.
        initAdapter();

        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing first keeps listSelect free of duplicates when select-all is toggled.
                // Checking adds every child of every loaded group, and unchecking leaves the list
                // empty. Example: groups with 3 and 2 children give 合计5条.
                listSelect.clear();
                for (int i = 0; i < list.size(); i++) {

                    for (int a = 0; a < list.get(i).getChildren().size(); a++) {
                        list.get(i).getChildren().get(a).setCheckStatus(isChecked);
                        if (isChecked)
                            listSelect.add(list.get(i).getChildren().get(a));
                    }
                }
                adapter.notifyDataSetChanged();
                tvNum.setText("合计" + listSelect.size() + "条");
            }
        });


        listView.setAdapter(adapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        listView.setLayoutManager(layoutManager);


        // BOTH enables pull-down for a fresh page 1 and pull-up for the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                listSelect.clear();
                // Dropping dialog and emptying dialogList makes the next showDialog rebuild the
                // filters with defaults. Until then getParams sends no filter values, so yearMonth
                // falls back to the current month outside picking mode.
                dialog = null;
                p_id = null;
                dialogList.clear();
                // A pull-down reloads page 1 and clears the filter list, the selection and p_id.
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Before more data is loaded, every check flag and listSelect are cleared, so the
                // counter shows 合计0条.
                listSelect.clear();
                for (int i = 0; i < list.size(); i++) {
                    for (int a = 0; a < list.get(i).getChildren().size(); a++) {
                        list.get(i).getChildren().get(a).setCheckStatus(false);
                    }
                }
                adapter.notifyDataSetChanged();
                tvNum.setText("合计" + listSelect.size() + "条");

                // Each type-1 load sets page to 2, so the first pull-up requests page 2 and then
                // advances page to 3; the next pull-up requests page 3.
                customer(page, 2, etSearch.getText().toString().trim());
                page++;
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change reloads page 1 with the new keyword.
                customer(1, 1, s.toString().trim());
            }
        });

    }

    private void initAdapter() {

        // Binds one department group per row, with its children in a nested list.
        adapter = new CommonAdapter<BeltlineplanBaseVo>(this, R.layout.item_depplan, list) {
            @Override
            protected void convert(ViewHolder holder, BeltlineplanBaseVo mbean, int position) {

                // The raw JSON for the same group, taken from array at the same position;
                // setCustom reads the child fields from it by path.
                JSONObject jsbean = (JSONObject) array.get(position);
                // Shows the department name, or null2無's fallback, followed by the child count,
                // e.g. name(3) for three children.
                holder.setText(R.id.tv_title, JsonUtils.null2无(mbean, "beltlineEntity.departmentName") + "(" + mbean.getChildren().size() + ")");
                RecyclerView rv = holder.getView(R.id.rv);
                ImageView iv = holder.getView(R.id.iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the icon passes the child list and the icon to ViewUtil.hide.
                        ViewUtil.hide(rv, iv);
                    }
                });


                // A new child adapter is created on each bind. This local adapter shadows the
                // outer field, so the item click below reads the children of this group.
                CommonAdapter adapter = new CommonAdapter<BeltlineplanBaseVo>(getApplicationContext(), R.layout.item_beltplan_child, mbean.getChildren()) {
                    @Override
                    protected void convert(ViewHolder childHolder, BeltlineplanBaseVo mchildBean, int pos) {
                        childHolder.setText(R.id.tv_title, JsonUtils.null2无(mchildBean, "productEntity.productName"));
                        LCardView lCardView = childHolder.getView(R.id.cv);

                        // 高亮刚操作过的记录，5秒后恢复
                        if (mchildBean.getId() == opId) {
                            // opId is only set by the selectMenu callback, so the highlight marks
                            // the single record just acted on.
                            lCardView.setShadowColor(getResources().getColor(R.color.button_blue));
                            new Handler()
                                    .postDelayed(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         lCardView.setShadowColor(getResources().getColor(R.color.white));
                                                     }
                                                 },
                                            5000);

                        }

                        SuperButton sb_1 = childHolder.getView(R.id.iv1);
                        SuperButton sb_2 = childHolder.getView(R.id.iv2);
                        SuperButton sb_3 = childHolder.getView(R.id.iv);
                        SuperButton sb_4 = childHolder.getView(R.id.iv4);
                        CheckBox cb = childHolder.getView(R.id.cb_status);
                        // Checkboxes are always shown in this list.
                        cb.setVisibility(View.VISIBLE);

                        // The checked state comes from the bean, so it survives rebinding and
                        // select-all.
                        cb.setChecked(mchildBean.getCheckStatus());
                        // Keeps the bean flag and listSelect in step and refreshes the total after
                        // each change.
                        cb.setOnCheckedChangeListener((buttonView, isCheck) -> {
                            mchildBean.setCheckStatus(isCheck);
                            if (isCheck) {
                                listSelect.add(mchildBean);
                            } else {
                                listSelect.remove(mchildBean);
                            }
                            tvNum.setText("合计" + listSelect.size() + "条");
                        });


                        // The four action buttons are styled by BeltPlanActivity.setCardStyle from
                        // the record.
                        BeltPlanActivity.setCardStyle(mActivity, mchildBean, sb_1, sb_2, sb_3, sb_4);
                        // The raw child JSON at pos is in the same order as getChildren, so it
                        // describes the same record.
                        setCustom(childHolder, jsbean.getJSONArray("children").get(pos));
                    }
                };

                rv.setAdapter(adapter);
                // Tapping a child opens its detail screen, passing status and id as strings.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                        BeltlineplanBaseVo mvo = (BeltlineplanBaseVo) adapter.getDatas().get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("status", mvo.getStatus() + "");
                        bundle.putString("id", mvo.getId() + "");
                        IntentUtils.startActivity(mActivity, DepPlanInfActivity.class, bundle);
                    }

                    @Override
                    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                rv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
                });


            }


        };

    }


    /**
     * Fills a child card's field list from the raw child JSON. Each title from copyOfTitles
     * receives the value at its field path, and some names get special handling. Nothing is done
     * while mListTitle is null.
     */
    public void setCustom(ViewHolder vh, Object jsbean) {

        if (mListTitle != null) {
            RecyclerView rv = vh.getView(R.id.rv);
            List<DynamicFieldVo> rowTitles = copyOfTitles();
            for (DynamicFieldVo dynamicFieldVo : rowTitles) {
                ContextCompat.getColor(this, R.color.beltplan_green_b);

                dynamicFieldVo.setResult(JsonUtils.get(jsbean, dynamicFieldVo.getFd()));
                // The modifier row is drawn in red on both sides.
                if (dynamicFieldVo.getName().equals("修改人")) {
                    dynamicFieldVo.setMLeftTextColor(getResources().getColor(R.color.measure_text_red));
                    dynamicFieldVo.setMRightTextColor(getResources().getColor(R.color.measure_text_red));
                }

                // The dispatch date range row gets an icon: overdue when outTime is "true", the
                // delay icon when beltlineplanWarning is "true", otherwise none. outTime wins when
                // both are true.
                if (dynamicFieldVo.getName().equals("派工起止日期")) {
                    if (JsonUtils.get(jsbean, "outTime").equals("true")) {
                        dynamicFieldVo.setTitleImgSrc(R.mipmap.ico_depplan_overdue);
                    } else if (JsonUtils.get(jsbean, "beltlineplanWarning").equals("true")) {
                        dynamicFieldVo.setTitleImgSrc(R.mipmap.ico_depplan_delay);
                    } else {
                        dynamicFieldVo.setTitleImgSrc(0);
                    }
                }
                // Actual production days are shown only for status 2 or 3; any other status shows
                // "/", e.g. status "1".
                if (dynamicFieldVo.getName().equals("实际生产天数"))
                    if (!JsonUtils.get(jsbean, "status").equals("3") && !JsonUtils.get(jsbean, "status").equals("2"))
                        dynamicFieldVo.setResult("/");

                // Upstream stock is read with null2Zero using a default of 0 instead of the raw
                // value.
                if (dynamicFieldVo.getName().equals("上道工序库存")) {
                    dynamicFieldVo.setResult(JsonUtils.null2Zero(jsbean, dynamicFieldVo.getFd(), 0));
                }
                // The completed/planned row uses two colors and type 5, which the registered
                // delegates see when they pick a row view.
                if (dynamicFieldVo.getName().equals("完工/计划")) {
                    dynamicFieldVo.setMRightLeftTextColor(getResources().getColor(R.color.beltplan_blue));
                    dynamicFieldVo.setMRightTextColor(getResources().getColor(R.color.black33));
                    dynamicFieldVo.setType(5);
                }
            }


            // Two delegates are registered; each row is shown by the delegate that accepts it.
            MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(this, rowTitles);
            adapter.addItemViewDelegate(new TempHolder.TextDelegate());
            adapter.addItemViewDelegate(new TempHolder.TextNumDelegate());

            rv.setAdapter(adapter);
            rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Tapping any field row clicks the card's fl view, so the rows behave like the
                    // card itself.
                    vh.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * type 1 resets and loads page 1, while type 2 appends the page given. Every call also reloads
     * the field titles and the tab totals, and the list request and the count request run at the
     * same time.
     */
    public void customer(Integer pageNum, Integer type, String keyword) {

        // Resetting page to 2 makes the next pull-up fetch the page after page 1.
        if (type == 1)
            page = 2;
        getTitles(adapter, titleName);
        getCount(keyword);
        GetRequest request = OkHttpUtils.get(NewBaseUrl.depplan_applist);
        getParams(pageNum, keyword, request);
        // The loading callback receives the scroll view and the keyword.
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, keyword) {
            @Override
            public void onResponse(boolean isFromCache, String msg, Request request,
                                   Response response) {
                Log.i("test", "调表中心: " + msg);

                // Clearing happens in the response rather than before the request, so the old rows
                // stay visible until new data arrives. Clearing list and array together keeps
                // their indexes aligned.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject json = JSON.parseObject(msg);
                int code = json.getInteger("code");
                // The code is passed to ViewUtil.lagout for every response, before it is checked
                // for success.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {

                    JSONObject jsPage = json.getJSONObject("page");
                    // Typed beans come from the list text through parseArrayExcludeNull, and the
                    // raw array from the same list field, so both gain the same elements in the
                    // same order.
                    List<BeltlineplanBaseVo> pagePlans = new ArrayList(JsonExcludeNull.parseArrayExcludeNull(jsPage.getString("list"), BeltlineplanBaseVo.class));
                    list.addAll(pagePlans);
                    array.addAll(jsPage.getJSONArray("list"));

                    // The no-data label depends on the whole list, so an empty appended page
                    // leaves it hidden while earlier rows exist.
                    if (list.size() == 0)
                        mMangeNodata.setVisibility(View.VISIBLE);
                    else
                        mMangeNodata.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    // Each successful load resets the selection and the operation bar.
                    setCbMuti();
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                    adapter.notifyDataSetChanged();
                }

                // Runs on both the success and the error branch, so the refresh indicator stops on
                // an error code too.
                mPullToRefreshScrollView.onRefreshComplete();

            }
        });


    }

    /**
     * Adds every list filter to the request; getCount uses it as well, so tab totals match the
     * list.
     */
    public void getParams(Integer pageNum, String keyword, GetRequest request) {

        String status_s = null;
        // Tab to status list: 0 sends no value (all), 1 sends "0", 2 sends "1", 3 sends "4", 4
        // sends "2,3,5". These follow the status codes noted in selectMenu: 0 new, 1 pending
        // completion, 4 paused, 2, 3 and 5 completed kinds.
        switch (status) {
            case "0":
                status_s = null;
                break;
            case "1":
                status_s = "0";
                break;
            case "2":
                status_s = "1";
                break;
            case "3":
                status_s = "4";
                break;
            case "4":
                status_s = "2,3,5";
                break;
        }

        ((((((request.params("token", token)).params("key", keyword)).params("id", p_id)).params("limit", NewBaseUrl.num_ten)).params("page", pageNum.toString())))
                .params("statusList", status_s);

        // Optional intent filters are sent only when non-empty.
        if (StringUtils.isNotEmpty(beltlineId))
            request.params("beltlineId", beltlineId);
        if (StringUtils.isNotEmpty(reportUserId))
            request.params("operUserId", reportUserId);
        boolean isYearMonth = false;
        // Each filter sends submitName=result; filters with otherKeyValues also send the
        // submitName1/result1 and submitName2/result2 pairs.
        for (DialogBean dialogBean : dialogList) {

            if ("yearMonth".equals(dialogBean.getSubmitName()))
                isYearMonth = true;
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());
            Map<String, String> otherKeyValues = dialogBean.getOtherKeyValues();
            if (otherKeyValues != null) {
                request.params(otherKeyValues.get("submitName1"), otherKeyValues.get("result1"));
                request.params(otherKeyValues.get("submitName2"), otherKeyValues.get("result2"));
            }
        }
        // yearMonth defaults to the current month unless a filter supplied it; picking mode sends
        // none, so the given ids are not limited to one month.
        if (!isYearMonth && !isDpAddEdit) {
            request.params("yearMonth", TimeUtil.getNowYearMonth());
        }
        // Picking mode limits the list to the ids in the selectIdList extra, sent as
        // selectIdsList.
        if (isDpAddEdit){
            request.params("selectIdsList", getIntent().getStringExtra("selectIdList"));
        }

        if (StringUtils.isNotEmpty(getIntent().getStringExtra("beltlineId"))) {
            request.params("beltlineId", getIntent().getStringExtra("beltlineId"));
        }
    }

    //获取状态数量
    private void getCount(String keyword) {
        // Same parameters as the list, with page 0, so the totals reflect the current tab, keyword
        // and filters.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.depplan_appListCount);

        getParams(0, keyword, request);

        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String msg, Request request,
                                   Response response) {
                Log.i("test", "报工计划列表: " + msg);

                JSONObject json = JSON.parseObject(msg);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject jsPage = json.getJSONObject("page");
                    StaticsCount staticsCount = JSON.parseObject(jsPage.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    // Tab totals: All uses count7, Pending review count0, Pending completion
                    // count1, Paused count4, Completed count2. All shows the raw number; the
                    // others pass through getNumMoreCount.
                    tabLayout.getTabAt(0).setText(mTitles[0] + "(" + staticsCount.getCount7() + ")");
                    tabLayout.getTabAt(1).setText(mTitles[1] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount0()) + ")");
                    tabLayout.getTabAt(2).setText(mTitles[2] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount1()) + ")");
                    tabLayout.getTabAt(3).setText(mTitles[3] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount4()) + ")");
                    tabLayout.getTabAt(4).setText(mTitles[4] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount2()) + ")");
                }
            }

        });

    }


    private void setStatus() {
        // Reloads page 1 with the current search text; called on resume, on tab change, after a
        // filter search and after menu actions.
        customer(1, 1, etSearch.getText().toString().trim());
    }

    private void setCbMuti() {
        listSelect.clear();
        // When select-all was checked, unchecking it also fires its listener, which clears every
        // child's flag.
        cbMuti.setChecked(false);
        tvNum.setText("合计" + listSelect.size() + "条");

        // The operation bar is shown only when groups are loaded.
        if (list.size() != 0) {
            rlMuti.setVisibility(View.VISIBLE);
            btnMuti.setVisibility(View.VISIBLE);
        } else {
            rlMuti.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.btn_muti, R.id.btn_del, R.id.btn_single_select_button})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_muti:
                // run() reloads the list after an action; run(Object) stores the acted-on id for
                // highlighting.
                selectMenu(mActivity, listSelect, status, new ActionCallback() {
                    @Override
                    public void run() {
                        setStatus();
                    }

                    @Override
                    public void run(Object o) {
                        opId = (Long) o;
                    }
                });
                break;
            case R.id.btn_single_select_button:
                // Editing needs exactly one checked record; otherwise an error toast is shown and
                // nothing opens.
                if (listSelect.size() != 1) {
                    ToastUtil.error(mActivity.getResources().getString(R.string.only_one));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", listSelect.get(0));
                bundle.putString("type", "修改");
                IntentUtils.startActivity(mActivity, DepPlanAddActivity.class, bundle);
                break;
        }
    }


    /**
     * 根据所选记录的状态弹出操作菜单
     */
    public static void selectMenu(ToolBarActivity mActivity, List<BeltlineplanBaseVo> listSelect, String status, final ActionCallback callback) {
        // Static, and works only from its arguments, the activity's token and its company id, so
        // it depends on no DepPlanActivity field.
        String token = mActivity.token;
        String mCompanyId = mActivity.mCompanyId;
        BaseEnum baseEnum = BaseEnum.DEPPLAN;
        Bundle bundle = new Bundle();

        // With nothing selected, a toast is shown and no dialog opens.
        if (listSelect.size() == 0) {
            ToastUtil.error(mActivity.getResources().getString(R.string.at_least_one));
            return;
        }

        //取第一条记录，并按权限收集菜单项
        final BeltlineplanBaseVo mBean = listSelect.get(0);

        // Collects the menu names for which notContains returns true; the list goes to
        // BottomDialog.menuList together with the menu resource chosen below.
        List<String> menuList = new ArrayList<>();
        List<String> permMenu = new ArrayList<>(Arrays.asList("审核", "删除", "暂停", "恢复", "留言", "重分配", "修改", "继续", "复制", "报工详情", "新增产线计划", "关联产线", "查看产线计划"));

        for (String permbean : permMenu) {
            if (PermissonUtils.notContains(baseEnum.has(permbean))) {
                menuList.add(permbean);
            }
        }

        // 报工 is added only when notContains returns true for both the report and the
        // report-and-audit permission.
        if (PermissonUtils.notContains(BaseEnum.BELTREPORT.has("报工")) && PermissonUtils.notContains(BaseEnum.BELTREPORT.has("报工并审核"))) {
            menuList.add("报工");
        }

        // One 完工 permission check adds both normal and abnormal completion.
        if (PermissonUtils.notContains(baseEnum.has("完工"))) {
            menuList.add("正常完工");
            menuList.add("异常完工");
        }

        int ID_INF = 0;
        switch (status) {
            case "0": //全部
                ID_INF = R.menu.bottom_dialiog_depplan0;
                // On the All tab the menu depends on the distinct statuses in the selection.
                // Example: statuses {4} give the paused menu, and {2,3} or {0,1} fall to the last
                // else.
                Set<Integer> sets = new HashSet<>();
                for (BeltlineplanBaseVo arlist : listSelect) {
                    sets.add(arlist.getStatus());
                }

                if (sets.size() == 1) {
                    switch (sets.iterator().next()) {
                        case 0://新建
                            ID_INF = R.menu.bottom_dialiog_depplan3;
                            break;
                        case 1://待完工
                            ID_INF = R.menu.bottom_dialiog_depplan1;
                            break;
                        case 2: //正常完工
                        case 3: //已完工
                            ID_INF = R.menu.bottom_dialiog_depplan4;
                            break;
                        case 4: //暂停中
                            ID_INF = R.menu.bottom_dialiog_depplan2;
                            break;
                        case 5: //异常完工
                            ID_INF = R.menu.bottom_dialiog_depplan4;
                            break;
                    }
                } else if (sets.size() == 2 && sets.contains(1) && sets.contains(4)) {
                    // A mix of pending-completion and paused plans uses the pending-completion
                    // menu plus 暂停.
                    ID_INF = R.menu.bottom_dialiog_depplan1;
                    menuList.add("暂停");
                } else {
                    // Any other mix uses the completed menu plus 恢复.
                    ID_INF = R.menu.bottom_dialiog_depplan4;
                    menuList.add("恢复");
                }
                break;
            case "1": //待审核
                ID_INF = R.menu.bottom_dialiog_depplan3;
                break;
            case "2": //待完工
                ID_INF = R.menu.bottom_dialiog_depplan1;
                break;
            case "3": //暂停中
                ID_INF = R.menu.bottom_dialiog_depplan2;
                break;
            case "4": //已完工
                ID_INF = R.menu.bottom_dialiog_depplan4;
                break;
        }


        /*多选时追加的菜单项*/

        if (listSelect.size() > 1) {
            // Selections of more than one record get these entries appended.
            menuList.addAll(new ArrayList<>(Arrays.asList("查看产线计划", "工艺进度", "报工详情", "新增产线计划", "关联产线计划", "修改")));
        }
        BottomDialog bottomDialog = new BottomDialog(mActivity)
                .title("操作")
                .layout(1)
                .orientation(1)
                .menuList(menuList);

        bottomDialog.inflateMenu(ID_INF, new me.curzbin.library.OnItemClickListener() {
            @Override
            public void click(Item item) {
                // Actions are dispatched by item title; the network actions receive callback::run.
                switch (item.getTitle()) {
                    case "复制":
                        break;

                    case "删除":
                        boolean isDel = true;//已有报工记录的计划不能删除
                        for (BeltlineplanBaseVo bean : listSelect) {
                            // Any record with completed reports blocks deletion of the whole
                            // batch.
                            if (bean.getCompletedCount() > 0) {
                                isDel = false;
                                break;
                            }
                        }

                        if (isDel) {
                            NewDialogUtils.showSwipeCaptDialog(mActivity, "删除所选记录", new NewDialogUtils.OnDialogPositiveListener() {
                                @Override
                                public void onClick(View v) {
                                    // Selected ids are joined by ViewUtil.getMutiCheck.
                                    BaseNetUtil.action(mActivity, NewBaseUrl.depplan_delete, ViewUtil.getMutiCheck(listSelect), token, item.getTitle() + baseEnum.record(), callback::run);
                                }
                            });
                        } else {
                            ToastUtil.error("该计划已有报工记录,无法删除,请删除相关报工记录才能删除计划");
                        }

                        break;

                    case "恢复":
                        BaseNetUtil.actionDialog(mActivity, NewBaseUrl.depplanplan_continueBase, ViewUtil.getMutiCheck(listSelect), token, item.getTitle() + baseEnum.record(), "注:执行【恢复】操作之后，该部门车间计划重新进入待完工状态", callback::run);

                        break;
                    case "暂停":
                        BaseNetUtil.actionDialog(mActivity, NewBaseUrl.depplan_stop, ViewUtil.getMutiCheck(listSelect), token, item.getTitle() + baseEnum.record(), callback::run);

                        break;

                    case "继续":
                        BaseNetUtil.actionDialog(mActivity, NewBaseUrl.depplan_restart, ViewUtil.getMutiCheck(listSelect), token, item.getTitle() + baseEnum.record(), callback::run);
                        break;

                    case "正常完工":
                        // For one record a dialog collects the completion note, which is sent with
                        // the id to the single endpoint; more than one record uses the batch
                        // endpoint.
                        if (listSelect.size() == 1) {
                            DialogUtils.showSingleCompleteAlertDialog(mActivity, listSelect.get(0), array -> {
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", listSelect.get(0).getId());
                                map.put("completeNote", array);

                                BaseNetUtil.actionMapList(mActivity, NewBaseUrl.depplan_complete_single, map, token, callback::run);
                            });
                        } else {
                            BaseNetUtil.actionDialog(mActivity, NewBaseUrl.depplan_complete, ViewUtil.getMutiCheck(listSelect), token, item.getTitle() + baseEnum.record(), callback::run);
                        }
                        break;

                    case "异常完工":
                        if (listSelect.size() == 1) {
                            DialogUtils.showSingleCompleteErrorAlertDialog(mActivity, mCompanyId, listSelect.get(0), array -> {
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", listSelect.get(0).getId());
                                // The abnormal-completion dialog returns a String array: the note
                                // at index 0 and the type ids at index 1.
                                String[] s = (String[]) array;
                                map.put("completeNote", s[0]);
                                map.put("completeTypeIds", s[1]);

                                BaseNetUtil.actionMapList(mActivity, NewBaseUrl.depplan_errorComplete_single, map, token, callback::run);
                            });
                        } else {
                            BaseNetUtil.actionDialog(mActivity, NewBaseUrl.depplan_errorComplete, ViewUtil.getMutiCheck(listSelect), token, item.getTitle() + baseEnum.record(), callback::run);
                        }
                        break;


                    case "审核":

                        // A single record opens the edit screen in audit mode; more than one
                        // record goes to the batch audit endpoint.
                        if (listSelect.size() == 1) {
                            bundle.putSerializable("bean", mBean);
                            bundle.putString("type", item.getTitle());
                            IntentUtils.startActivity(mActivity, DepPlanAddActivity.class, bundle);

                        } else {
                            BaseNetUtil.actionDialog(mActivity, NewBaseUrl.beltlineplan_batchAudit, ViewUtil.getMutiCheck(listSelect), token, item.getTitle() + baseEnum.record(), callback::run);

                        }
                        break;

                    case "修改":
                        // Edit, link and add-plan actions use mBean, the first selected record,
                        // even when more are checked.
                        bundle.putSerializable("bean", mBean);
                        bundle.putString("type", item.getTitle());
                        IntentUtils.startActivity(mActivity, DepPlanAddActivity.class, bundle);
                        break;


                    case "关联产线计划":
                        bundle.putSerializable("bean", mBean);
                        IntentUtils.startActivity(mActivity, DepPlanBindBeltPlanActivity.class, bundle);
                        break;

                    case "新增产线计划":
                        bundle.putSerializable("bean", mBean);
                        IntentUtils.startActivity(mActivity, BeltPlanAddActivity.class, bundle);
                        break;

                    case "查看产线计划":
                        bundle.putSerializable("bean", mBean);

                        // With no child base ids, the toast is shown and click returns, skipping
                        // the callback and the dismiss at the end, so the dialog stays open.
                        if (StringUtils.isEmpty(mBean.getChildDataBaseIdList())) {
                            ToastUtil.error("暂无记录");
                            return;
                        }

                        // Counts matching plans first (status 0, current month, the child ids);
                        // the plan list opens only when count7 is not "0".
                        BaseNetUtil.getInf(NewBaseUrl.beltlineplan_appListCount, new HashMap<String, Object>() {
                            {
                                put("status", "0");
                                put("yearMonth", TimeUtil.getNowYearMonth());
                                put("selectIdsList", ViewUtil.getMutiStringEmpty(mBean.getChildDataBaseIdList()));
                            }
                        }, result -> {
                            if (JsonUtils.get(result, "page.staticsCount.count7").equals("0")) {
                                ToastUtil.error("暂无记录");
                                return;
                            }
                            bundle.putString("selectIdsList", ViewUtil.getMutiStringEmpty(mBean.getChildDataBaseIdList()));
                            IntentUtils.startActivity(mActivity, BeltPlanActivity.class, bundle);
                        });

                        break;


                    case "工艺进度":
                        bundle.putSerializable("bean", mBean);
                        IntentUtils.startActivity(mActivity, ArtlineProgressActivity.class, bundle);
                        break;
                    case "报工详情":
                        bundle.putSerializable("bean", mBean);
                        // Same early return as above when the record has no child base ids.
                        if (StringUtils.isEmpty(mBean.getChildDataBaseIdList())) {
                            ToastUtil.error("暂无记录");
                            return;
                        }
                        BaseNetUtil.getInf(NewBaseUrl.beltlineplanreport_queryCount, new HashMap<String, Object>() {
                            {
                                put("yearMonth", TimeUtil.getNowYearMonth());
                                put("baseIdList", ViewUtil.getMutiStringEmpty(mBean.getChildDataBaseIdList()));
                            }
                        }, result -> {
                            // Opens report details on status 0 if count0 is non-zero, else status
                            // 1 if count1 is non-zero, else status 0. Example: count0 "0" and
                            // count1 "4" give status "1".
                            if (!JsonUtils.get(result, "page.staticsCount.count0").equals("0")) {
                                bundle.putString("status", "0");
                                bundle.putString("baseIdList", ViewUtil.getMutiStringEmpty(mBean.getChildDataBaseIdList()));
                            } else if (!JsonUtils.get(result, "page.staticsCount.count1").equals("0")) {
                                bundle.putString("status", "1");
                                bundle.putString("baseIdList", ViewUtil.getMutiStringEmpty(mBean.getChildDataBaseIdList()));
                            } else {
                                bundle.putString("status", "0");
                                bundle.putString("baseIdList", ViewUtil.getMutiStringEmpty(mBean.getChildDataBaseIdList()));
                            }
                            IntentUtils.startActivity(mActivity, BeltPlanReportActivity.class, bundle);
                        });
                        break;


                    case "报工":
                    case "报工并审核":
                        break;


                }
                // Runs for every title that does not return early, right after the action starts
                // and before any network result. One selected record with id 57 sets opId to 57;
                // more than one sets 0.
                if (listSelect.size() == 1) {
                    callback.run(listSelect.get(0).getId());
                } else {
                    callback.run((long) 0);
                }
                bottomDialog.dismiss();
            }
        });

        bottomDialog.show();
    }


    /**
     * Filter trigger, shown by initView in picking mode.
     */
    @BindView(R.id.tv_alert)
    TextView tvAlert;

    @OnClick(R.id.tv_alert)
    public void onViewClicked() {
        showDialog();
    }

    /**
     * The filter list is built lazily; later calls reuse the manager with the values entered
     * before.
     */
    public void showDialog() {
        // Rebuilt when no manager exists or after a pull-down emptied dialogList, so all values
        // return to their defaults.
        if (searchDialogManager == null || dialogList.size() == 0) {
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    // Reloads page 1; getParams reads the chosen values from dialogList.
                    setStatus();
                    searchDialogManager.dismissDialog();
                }
            });

            dialogList.clear();
            // The month filter comes first, is required and defaults to the current month, so
            // getParams always finds yearMonth among the filters.
            dialogList.add(new DialogBean("yearMonth", "月份", DialogTypeEnum.DATE.ordinal(), "yyyy-MM"));
            dialogList.get(0).setContent(TimeUtil.getNowYearMonth());
            dialogList.get(0).setResult(TimeUtil.getNowYearMonth());
            dialogList.get(0).setMust(true);

            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE_AREA, mCompanyId, null), 4));

            dialogList.add(new DialogBean("productId", "品名", DialogTypeEnum.CLICK.ordinal(), NetworkEnum.PRODUCT));
            dialogList.add(new DialogBean("operationArtlineStr", "工艺线路名称", DialogTypeEnum.CLICK.ordinal(), NetworkEnum.ARTLINEPRODUCT));

            dialogList.add(new DialogBean("deliveryTimeStr", "交货日期", DialogTypeEnum.DATE.ordinal(), "yyyy-MM-dd"));
            dialogList.add(new DialogBean("customerId", "客户", DialogTypeEnum.CLICK.ordinal(), NetworkEnum.CUSTOMER));
            List<ItemListBean> list = new ArrayList<>();
            list.add(new ItemListBean("是", "true"));
            list.add(new ItemListBean("否", "false"));

            // The in-production filter offers yes and no, submitted as "true" or "false".
            DialogBean dialogBean=new DialogBean("middleSendworkDate", "仅显示在产", DialogTypeEnum.CLICK.ordinal(), list);
            dialogList.add(dialogBean);

            searchDialogManager.showDialog();
        } else {
            searchDialogManager.showDialog();
        }
    }


}
