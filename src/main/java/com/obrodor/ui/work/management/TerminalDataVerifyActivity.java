/*
 * Shows the latest data reported by a terminal that is bound to a production line or a device. A
 * form of six cascading selector rows picks company, department, binding type, line or device, and
 * terminal, and add() sends those choices to one of two endpoints. The response is parsed into an
 * AppIndexDto, and setData() rebuilds four in-memory lists behind four grids, plus the status,
 * signal, OEE and run-state views. Rows in list are reached by fixed index (0 company through 5
 * terminal), and each row's click handler clears and re-filters the rows after it. An intent type
 * of scanBelt or scanDevice fills the form from a scanned entity. Data loads when a terminal is
 * picked, when the day switch changes, and from the refresh text or the toolbar refresh item.
 */
package com.obrodor.ui.work.management;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AppIndexDto;
import com.obrodor.JavaBean.BeltlineEntity;
import com.obrodor.JavaBean.BeltlineOutputElaEntity;
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.HealthCardBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.bean.TemplateInfBeanPreHandler;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.templateActivity.controler.TempView;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.kingja.switchbutton.SwitchMultiButton;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Uses baseEnum, initToolBar, toolbar, token, dialog, companyId, mCompanyId, departmentId and
 * departmentName, which this class does not declare and which come from ToolBarActivity or its
 * ancestors.
 */
public class TerminalDataVerifyActivity extends ToolBarActivity {

    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_status)
    SuperButton tvStatus;
    @BindView(R.id.iv_wifi)
    ImageView ivWifi;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_more2)
    TextView tvMore2;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.rv4)
    RecyclerView rv4;
    @BindView(R.id.tv_more5)
    TextView tvMore5;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.rl_muti)
    ScrollView rlMuti;
    /**
     * Holds the last parsed response. It stays null until add() gets code 0, and while it is null
     * the two more links refuse to open.
     */
    AppIndexDto dto;
    /**
     * Form rows in fixed order: 0 company, 1 department, 2 binding type, 3 production line, 4
     * device, 5 terminal. Click handlers, add() and the more links reach rows by these indexes, so
     * inserting or reordering rows breaks them.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sw)
    SwitchMultiButton sw;

    /**
     * Renders list into ll. It is built last in initView, so it is still null while the rows are
     * being set up.
     */
    private TempInfAdapter adapter;
    /**
     * Backing lists for the four grids: list1 holds output rows, list2 run-time cards, list3
     * status rows and list4 run-count cards. The adapters keep these same instances, so setData()
     * must clear and refill them in place rather than replace them.
     */
    CommonAdapter<HealthCardBean> adapter1, adapter2, adapter3, adapter4;
    List<HealthCardBean> list1 = new ArrayList<>();
    List<HealthCardBean> list2 = new ArrayList<>();
    List<HealthCardBean> list3 = new ArrayList<>();
    List<HealthCardBean> list4 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_data_verfy_inf);
        ButterKnife.bind(this);
        // Order matters. initView reads the type and the scanned entity that initIntent stores,
        // and initTemp binds adapters to views that ButterKnife has just bound.
        initIntent();
        initTemp();
        initView();
    }


    /**
     * yesToady is sent with every request. It is null while the switch is on its first tab and "1"
     * on any other tab.
     */
    String type, yesToady;
    BeltlineEntity beltlineEntity;
    DeviceEntity deviceEntity;

    /**
     * Reads the launch type and casts the bean extra to the matching entity only for scanBelt or
     * scanDevice. Any other type, or none, leaves both entities null, and the form starts without
     * a prefill.
     */
    private void initIntent() {
        type = getIntent().getStringExtra("type");
        if (StringUtils.isNotEmpty(type)) {
            if (type.equals("scanBelt")) {
                beltlineEntity = (BeltlineEntity) getIntent().getSerializableExtra("bean");
            } else if (type.equals("scanDevice")) {
                deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("bean");
            }
        }
    }

    private void initTemp() {
        sw.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Changing tabs reloads at once with the new yesToady value. add() itself returns
                // early if the form is incomplete.
                if (position == 0) {
                    yesToady = null;
                } else {
                    yesToady = "1";
                }
                add();
            }
        });
        // Seeds each table with a header row plus five placeholder rows, and each card list with
        // zero values, so the grids have their full shape before the first response.
        list1.clear();
        list2.clear();
        list3.clear();
        list4.clear();
        list1.add(new HealthCardBean("时间", "产量（件）"));
        // The zero count goes through null2Zero and null2ZeroSign, so the placeholder cards pass
        // through the same formatters that setData() uses for real values.
        Integer emptyCount = 0;
        for (int i = 0; i < 5; i++) {
            list1.add(new HealthCardBean("/", "/"));
        }
        list2.add(new HealthCardBean("运行", StringUtils.null2Zero(emptyCount), StringUtils.null2ZeroSign(emptyCount), getResources().getColor(R.color.green)));
        list2.add(new HealthCardBean("待机", StringUtils.null2Zero(emptyCount), StringUtils.null2ZeroSign(emptyCount), getResources().getColor(R.color.orange)));
        list2.add(new HealthCardBean("空转", StringUtils.null2Zero(emptyCount), StringUtils.null2ZeroSign(emptyCount), getResources().getColor(R.color.button_blue)));
        list2.add(new HealthCardBean("关机", StringUtils.null2Zero(emptyCount), StringUtils.null2ZeroSign(emptyCount), getResources().getColor(R.color.black)));

        list3.add(new HealthCardBean("时间", "状态"));
        for (int i = 0; i < 5; i++) {
            list3.add(new HealthCardBean("/", "/"));
        }
        list4.add(new HealthCardBean("运行", StringUtils.null2Zero(emptyCount), StringUtils.null2ZeroSign(emptyCount), getResources().getColor(R.color.green)));
        list4.add(new HealthCardBean("待机", StringUtils.null2Zero(emptyCount), StringUtils.null2ZeroSign(emptyCount), getResources().getColor(R.color.orange)));
        list4.add(new HealthCardBean("空转", StringUtils.null2Zero(emptyCount), StringUtils.null2ZeroSign(emptyCount), getResources().getColor(R.color.button_blue)));
        list4.add(new HealthCardBean("关机", StringUtils.null2Zero(emptyCount), StringUtils.null2ZeroSign(emptyCount), getResources().getColor(R.color.black)));
        initAdapter();
    }

    private void initAdapter() {
        adapter1 = new CommonAdapter<HealthCardBean>(TerminalDataVerifyActivity.this, R.layout.item_terminal_data1, list1) {
            @Override
            protected void convert(ViewHolder holder, HealthCardBean healthCardBean, int position) {
                // Row adapters put the bean's name in tv_title and its title in tv_content. The
                // card adapters also show the change value and tint both it and the main value
                // with the bean's color.
                holder.setText(R.id.tv_title, healthCardBean.getName());
                holder.setText(R.id.tv_content, healthCardBean.getTitle());
            }
        };

        adapter2 = new CommonAdapter<HealthCardBean>(TerminalDataVerifyActivity.this, R.layout.item_terminal_data2, list2) {
            @Override
            protected void convert(ViewHolder holder, HealthCardBean healthCardBean, int position) {
                holder.setText(R.id.tv_title, healthCardBean.getName());
                holder.setText(R.id.tv_content, healthCardBean.getTitle());
                holder.setText(R.id.tv_change, healthCardBean.getChange());
                holder.setTextColor(R.id.tv_change, healthCardBean.getColorId());
                holder.setTextColor(R.id.tv_content, healthCardBean.getColorId());
                // Hides the divider under the last card only.
                if (position == list2.size() - 1)
                    holder.getView(R.id.iv_line).setVisibility(View.GONE);
            }
        };

        adapter3 = new CommonAdapter<HealthCardBean>(TerminalDataVerifyActivity.this, R.layout.item_terminal_data3, list3) {
            @Override
            protected void convert(ViewHolder holder, HealthCardBean healthCardBean, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_status);
                TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                holder.setText(R.id.tv_title, healthCardBean.getName());
                holder.setText(R.id.tv_content, healthCardBean.getTitle());
                // Colors the status text and picks a dot icon by status name. The header row's
                // title and the "/" placeholders match no case, so they fall to default, which
                // hides the icon.
                switch (healthCardBean.getTitle()) {
                    case "运行":
                        imageView.setVisibility(View.VISIBLE);
                        tvContent.setTextColor(getResources().getColor(R.color.green));
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.circle_green));
                        break;
                    case "空转":
                        imageView.setVisibility(View.VISIBLE);
                        tvContent.setTextColor(getResources().getColor(R.color.button_blue));
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.circle_blue));
                        break;
                    case "待机":
                        imageView.setVisibility(View.VISIBLE);
                        tvContent.setTextColor(getResources().getColor(R.color.orange));
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.circle_location_orange));
                        break;
                    case "关机":
                        imageView.setVisibility(View.VISIBLE);
                        tvContent.setTextColor(getResources().getColor(R.color.location_grey));
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.circle_location_grey));
                        break;
                    default:
                        imageView.setVisibility(View.GONE);
                        tvContent.setTextColor(getResources().getColor(R.color.location_grey));
                        break;
                }
            }
        };

        adapter4 = new CommonAdapter<HealthCardBean>(TerminalDataVerifyActivity.this, R.layout.item_terminal_data2, list4) {
            @Override
            protected void convert(ViewHolder holder, HealthCardBean healthCardBean, int position) {
                holder.setText(R.id.tv_title, healthCardBean.getName());
                holder.setText(R.id.tv_content, healthCardBean.getTitle());
                holder.setText(R.id.tv_change, healthCardBean.getChange());
                holder.setTextColor(R.id.tv_change, healthCardBean.getColorId());
                holder.setTextColor(R.id.tv_content, healthCardBean.getColorId());
                if (position == list2.size() - 1)
                    holder.getView(R.id.iv_line).setVisibility(View.GONE);
            }
        };
        // rv1 and rv3 use 6 spans, so a header plus five rows fill one grid row of six cells. rv2
        // and rv4 use 4 spans, one per run-state card.
        GridLayoutManager layoutManager1, layoutManager2, layoutManager3, layoutManager4;
        layoutManager1 = new GridLayoutManager(TerminalDataVerifyActivity.this, 6);
        rv1.setLayoutManager(layoutManager1);
        rv1.setAdapter(adapter1);
        layoutManager2 = new GridLayoutManager(TerminalDataVerifyActivity.this, 4);
        rv2.setLayoutManager(layoutManager2);
        rv2.setAdapter(adapter2);

        layoutManager3 = new GridLayoutManager(TerminalDataVerifyActivity.this, 6);
        rv3.setLayoutManager(layoutManager3);
        rv3.setAdapter(adapter3);

        layoutManager4 = new GridLayoutManager(TerminalDataVerifyActivity.this, 4);
        rv4.setLayoutManager(layoutManager4);
        rv4.setAdapter(adapter4);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_refresh, menu);
        // The refresh item reloads through add(). Returning false leaves the click unconsumed by
        // this listener.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.menu_refresh) {
                    add();
                }
                return false;
            }
        });
        return true;
    }


    private void initView() {
        baseEnum = BaseEnum.TERMINALDATEVERIFY;
        initToolBar(baseEnum.name);

        //1.公司
        list.add(new TemplateInfBean("companyId", "公司名称", "示例企业", companyId, ViewTypeEnum.CLICK, NetworkEnum.COMPANY, mCompanyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                // Picking a company invalidates everything below it. Rows 1 to 5 are cleared, the
                // form returns to line mode with the line row shown and the device row hidden, and
                // rows 1 to 5 plus the line filter's companyIds take the new company id.
                super.click(bean);
                list.get(1).clear();
                TempView.clear(list, 1, 2, 3, 4, 5);
                list.get(3).setShowAndUpload(true);
                list.get(4).setShowAndUpload(false);
                list.get(1).setCompanyId(bean.getResult());
                list.get(2).setCompanyId(bean.getResult());
                list.get(3).setCompanyId(bean.getResult());
                list.get(3).getMap().put("companyIds", bean.getResult());
                list.get(4).setCompanyId(bean.getResult());
                list.get(5).setCompanyId(bean.getResult());
                if (adapter != null) adapter.refresh();
            }
        });

        //2.部门
        list.add(new TemplateInfBean("departmentId", "部门名称", departmentName, departmentId,
                ViewTypeEnum.TREE, NetworkEnum.DEP_TREE_AREA, mCompanyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                // A new department clears rows 2 to 5, resets the binding type text to the line
                // option, shows the line row, and writes departmentId into the line and device
                // filters.
                super.click(bean);
                TempView.clear(list, 2, 3, 4, 5);
                list.get(2).setContent("产线");
                list.get(3).setShowAndUpload(true);
                list.get(4).setShowAndUpload(false);
                list.get(3).getMap().put("departmentId", bean.getResult());
                list.get(4).getMap().put("departmentId", bean.getResult());
                if (adapter != null) adapter.refresh();
            }
        });
        // When companyId equals "1", the department row uses DEP_TREE instead of DEP_TREE_AREA.
        // Otherwise, if the muti_company preference is set, the preset department is cleared.
        if (companyId.equals("1")) {
            list.get(1).setNetwork(NetworkEnum.DEP_TREE);
        } else {
            if ((boolean) SPUtils.get(getApplicationContext(), "muti_company", false)) {
                list.get(1).clear();
            }
        }

        //3.绑定类型
        list.add(new TemplateInfBean(null, "绑定类型", "产线", null, ViewTypeEnum.CLICK, getResources().getStringArray(R.array.warmUpType), false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                // Shows the row for the chosen binding. Null content hides both rows, the line
                // option shows the line row and clears the device, and any other value shows the
                // device row and clears the line. The terminal row and its filter map are cleared
                // in every case, so a stale beltlineId or deviceId filter cannot carry over.
                super.click(bean);
                //4.产线 5.设备
                if (bean.getContent() == null) {
                    list.get(3).setShowAndUpload(false);
                    list.get(4).setShowAndUpload(false);
                } else if (bean.getContent().equals("产线")) {
                    list.get(3).setShowAndUpload(true);
                    list.get(4).setShowAndUpload(false);
                    list.get(4).clear();
                } else {
                    list.get(3).clear();
                    list.get(3).setShowAndUpload(false);
                    list.get(4).setShowAndUpload(true);
                }
                list.get(5).clear();
                list.get(5).getMap().clear();
                // adapter is still null when initView fires this click during setup, so the guard
                // skips the redraw then. The adapter is later built from the already updated rows.
                if (adapter != null) adapter.refresh();
            }
        });
        //4.产线
        list.add(new TemplateInfBean("beltlineId", "产线", "", null, ViewTypeEnum.CLICK, NetworkEnum.BELTLINE, new HashMap<String, String>() {{
            // The double-brace map is filled once, at construction, with whatever department
            // result row 1 holds at that moment. Later department clicks update it through
            // getMap().put.
            put("departmentId", list.get(1).getResult());
        }}, mCompanyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                // Choosing a line discards the previous terminal, narrows the terminal row's
                // filter to this line's id and flags the row with setSelectFirst. The device
                // handler below does the same with deviceId.
                super.click(bean);
                //6.终端名称 刷新
                list.get(5).clear();
                list.get(5).getMap().put("beltlineId", bean.getResult());
                list.get(5).setSelectFirst(true);
                if (adapter != null) adapter.refresh();
            }
        });
        //5.设备
        list.add(new TemplateInfBean("deviceId", "设备", "", null, ViewTypeEnum.CLICK, NetworkEnum.DEVICE, new HashMap<String, String>() {{
            put("departmentId", list.get(1).getResult());
        }}, mCompanyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                //6.终端名称 刷新
                list.get(5).clear();
                list.get(5).getMap().put("deviceId", bean.getResult());
                list.get(5).setSelectFirst(true);
                if (adapter != null) adapter.refresh();
            }
        });
        //6.终端
        list.add(new TemplateInfBean("terminalId", "终端名称", "", null, ViewTypeEnum.CLICK, NetworkEnum.TERMINALBYBINDINGID, new HashMap<String, String>() {{
            // The terminal filter starts from the department. Line or device clicks then add
            // beltlineId or deviceId to it.
            put("departmentId", list.get(1).getResult());
        }}, mCompanyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                // Choosing a terminal loads its data at once. add() reads every row's result,
                // including this one.
                add();
            }
        });
        list.get(5).getList_show().add("terminalName");
        list.get(5).getList_show().add("terminalCode");
        list.get(5).getList_show().add("terminalNum");

        // A scan fills rows 0 to 4 from the scanned entity and repeats the company and department
        // propagation that the click handlers would do, so later pickers filter by the scanned
        // company and department. Example: a scanBelt launch sets the binding type to the line
        // option, fills row 3 with the line name and id, hides the device row, and puts that id as
        // beltlineId into the terminal filter.
        if (StringUtils.isNotEmpty(type)) {
            if (type.equals("scanBelt")) {
                list.get(0).setContentAndResult(beltlineEntity.getCompanyName(), beltlineEntity.getCompanyId());
                list.get(1).setContentAndResult(beltlineEntity.getDepartmentName(), beltlineEntity.getDepartmentId());
                list.get(2).setContentAndResult("产线");
                list.get(3).setContentAndResult(beltlineEntity.getBeltlineName(), beltlineEntity.getId());
                list.get(5).clear();
                // Concatenating with an empty string turns the id into a String before it goes
                // into the filter map.
                list.get(5).getMap().put("beltlineId", beltlineEntity.getId() + "");
                list.get(5).setSelectFirst(true);
                list.get(3).setShowAndUpload(true);
                list.get(4).setShowAndUpload(false);

                list.get(1).setCompanyId(beltlineEntity.getCompanyId());
                list.get(2).setCompanyId(beltlineEntity.getCompanyId());
                list.get(3).setCompanyId(beltlineEntity.getCompanyId());
                list.get(3).getMap().put("companyIds", beltlineEntity.getCompanyId());
                list.get(3).getMap().put("departmentId", beltlineEntity.getDepartmentId());
                list.get(4).getMap().put("departmentId", beltlineEntity.getDepartmentId());
                list.get(4).setCompanyId(beltlineEntity.getCompanyId());
                list.get(5).setCompanyId(beltlineEntity.getCompanyId());

            } else if (type.equals("scanDevice")) {
                list.get(0).setContentAndResult(deviceEntity.getCompanyName(), deviceEntity.getCompanyId());
                list.get(1).setContentAndResult(deviceEntity.getDepartmentName(), deviceEntity.getDepartmentId());
                list.get(2).setContentAndResult("设备");
                list.get(4).setContentAndResult(deviceEntity.getDeviceName(), deviceEntity.getId());
                list.get(5).clear();
                list.get(5).getMap().put("deviceId", deviceEntity.getId() + "");
                list.get(5).setSelectFirst(true);
                list.get(3).setShowAndUpload(false);
                list.get(4).setShowAndUpload(true);

                list.get(1).setCompanyId(deviceEntity.getCompanyId());
                list.get(2).setCompanyId(deviceEntity.getCompanyId());
                list.get(3).setCompanyId(deviceEntity.getCompanyId());
                list.get(3).getMap().put("companyIds", deviceEntity.getCompanyId());
                list.get(3).getMap().put("departmentId", deviceEntity.getDepartmentId());
                list.get(4).getMap().put("departmentId", deviceEntity.getDepartmentId());
                list.get(4).setCompanyId(deviceEntity.getCompanyId());
                list.get(5).setCompanyId(deviceEntity.getCompanyId());
            }
        } else {
            // Without a scan, a self-click on the binding type row applies its visibility rules to
            // the initial line option: the line row is shown, the device row is hidden and
            // cleared, and the terminal row is cleared.
            list.get(2).click(list.get(2));
        }

        //隐藏公司名称
        if (!companyId.equals("1")) {
            list.get(0).setShow(false);
        }
        // Pre-handler on the terminal row. It returns false, with an error toast, while both the
        // line row and the device row have empty results, and returns true once either has a
        // result.
        list.get(5).getPreHandlers().add(new TemplateInfBeanPreHandler() {
            @Override
            public boolean preHandle() {
                if (StringUtils.isEmpty(list.get(3).getResult()) && StringUtils.isEmpty(list.get(4).getResult())) {
                    ToastUtil.error(getApplicationContext(), "请先选择产线或设备");
                    return false;
                } else {
                    return true;
                }
            }
        });
        // Built only after every row, prefill and pre-handler is in place, so it renders the
        // finished configuration.
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    /**
     * Fetches the latest terminal data for the current form. It returns early when
     * adapter.isNull() is true. Otherwise it sends each named row's result plus yesToady, and on
     * code 0 it stores the data in dto and redraws through setData().
     */
    public void add() {
        if (dialog != null) dialog.dismiss();
        if (adapter.isNull()) return;
        GetRequest request;
        // The binding type text decides the endpoint. The line option queries by line, and any
        // other text queries by device.
        if(list.get(2).getContent().equals("产线")){
            request = OkHttpUtils.get(NewBaseUrl.teminal_data_getBeltlineLeastDatas)
                    .headers("User-Agent", "Android")
                    .headers("token", token);
        }else {
            request = OkHttpUtils.get(NewBaseUrl.teminal_data_getDeviceLeastDatas)
                    .headers("User-Agent", "Android")
                    .headers("token", token);
        }
        Map<String, String> map = new HashMap<>();
        for (TemplateInfBean bean : list) {
            // Rows with no name, such as the binding type row, and photo rows are not sent. For
            // example, the line row goes out as beltlineId set to its result.
            if (bean.getName() != null && bean.getType() != ViewTypeEnum.PHOTO) {
                map.put(bean.getName(), bean.getResult());
                request.params(bean.getName(), bean.getResult());
            }

        }
        request.params("yesToady", yesToady);
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                // lagout receives each response code before the success check, including non-zero
                // codes.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                    // data is parsed separately from the envelope into AppIndexDto and replaces
                    // any earlier dto.
                    dto = JSON.parseObject(jsonObject.getString("data"), AppIndexDto.class);
                    setData();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    private void setData() {
        // Terminal status "0" and "1" set the badge text and colors. Any other value leaves the
        // badge as it was.
        switch (dto.getTerminalStatus()) {
            case "0":
                tvStatus.setText("离线");
                tvStatus.setShapeSolidColor(getResources().getColor(R.color.measure_bg_red));
                tvStatus.setTextColor(getResources().getColor(R.color.measure_text_red));
                tvStatus.setUseShape();
                break;
            case "1":
                tvStatus.setText("在线");
                tvStatus.setShapeSolidColor(getResources().getColor(R.color.measure_bg_green));
                tvStatus.setTextColor(getResources().getColor(R.color.measure_text_green));
                tvStatus.setUseShape();
                break;
        }
        // Signal intensity is turned into a string for the switch. Values 0 to 4 pick the matching
        // icon, and any other value keeps the previous icon.
        switch (dto.getSignalIntensity() + "") {
            case "0":
                ivWifi.setImageDrawable(getResources().getDrawable(R.mipmap.wifi_status_0));
                break;
            case "1":
                ivWifi.setImageDrawable(getResources().getDrawable(R.mipmap.wifi_status_1));
                break;

            case "2":
                ivWifi.setImageDrawable(getResources().getDrawable(R.mipmap.wifi_status_2));
                break;

            case "3":
                ivWifi.setImageDrawable(getResources().getDrawable(R.mipmap.wifi_status_3));
                break;

            case "4":
                ivWifi.setImageDrawable(getResources().getDrawable(R.mipmap.wifi_status_4));
                break;
        }
        //第二个
        tvContent2.setText(StringUtils.null2Zero(dto.getOutput().getTodayOutput()));
        //产量 前5个
        list1.clear();
        // Rebuilds the output table as a header plus one row per entry, with the time formatted as
        // HH:mm:ss.
        list1.add(new HealthCardBean("时间", "产量（件）"));
        for (BeltlineOutputElaEntity a : dto.getOutput().getOutputList()) {
            list1.add(new HealthCardBean(TimeUtil.dateToString(a.getHardwareReportTime(), "HH:mm:ss"),
                    StringUtils.null2Zero(a.getCurrentOutput())));
        }
        // Pads the table to five data rows. Three entries add two "/" rows; with five or more
        // entries the loop body never runs, and extra rows wrap onto further lines of the six-span
        // grid.
        for (int a = 0; a < 5 - dto.getOutput().getOutputList().size(); a++) {
            list1.add(new HealthCardBean("/", "/"));
        }
        //运行时长
        list2.clear();
        // Each run-time value and its increment are divided by 60 before formatting. The cards
        // keep the same four states, order and colors as the placeholders in initTemp.
        list2.add(new HealthCardBean("运行", StringUtils.null2Zero(dto.getRunTimeData().getAutoRunTime()/60), StringUtils.null2ZeroSign(dto.getRunTimeData().getAutoRunTimeIncre()/60), getResources().getColor(R.color.green)));
        list2.add(new HealthCardBean("待机", StringUtils.null2Zero(dto.getRunTimeData().getStandByTime()/60), StringUtils.null2ZeroSign(dto.getRunTimeData().getStandByTimeIncre()/60), getResources().getColor(R.color.orange)));
        list2.add(new HealthCardBean("空转", StringUtils.null2Zero(dto.getRunTimeData().getFreeTurnTime()/60), StringUtils.null2ZeroSign(dto.getRunTimeData().getFreeTurnTimeIncre()/60), getResources().getColor(R.color.button_blue)));
        list2.add(new HealthCardBean("关机", StringUtils.null2Zero(dto.getRunTimeData().getOffTime()/60), StringUtils.null2ZeroSign(dto.getRunTimeData().getOffTimeIncre()/60), getResources().getColor(R.color.black)));
        //OEE
        tvContent3.setText(StringUtils.null2Zero(dto.getTodayOee()) + "%");
        //状态 前5个
        list3.clear();
        // The status table is rebuilt like the output table and padded the same way. adapter3 then
        // colors each row by its status name.
        list3.add(new HealthCardBean("时间", "状态"));
        for (AppIndexDto.Status a : dto.getStatusList()) {
            list3.add(new HealthCardBean(TimeUtil.dateToString(a.getStatusReportTime(), "HH:mm:ss"),
                    a.getStatusName()));
        }
        for (int a = 0; a < 5 - dto.getStatusList().size(); a++) {
            list3.add(new HealthCardBean("/", "/"));
        }

        //开关机
        switch (dto.getRunStatus()) {
            case "1"://1待机
                Drawable drawable = getResources().getDrawable(R.drawable.circle_location_orange);
                // setCompoundDrawables draws a drawable at its own bounds, so each branch first
                // sets them to the minimum size. Without this the icon has empty bounds and does
                // not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvContent4.setText("待机");
                tvContent4.setTextColor(getResources().getColor(R.color.location_orange));
                tvContent4.setCompoundDrawables(drawable, null, null, null);
                break;
            case "2"://2运行
                Drawable drawable1 = getResources().getDrawable(R.drawable.circle_green);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvContent4.setText("运行");
                tvContent4.setTextColor(getResources().getColor(R.color.green));
                tvContent4.setCompoundDrawables(drawable1, null, null, null);
                break;
            case "3"://3空转
                Drawable drawable2 = getResources().getDrawable(R.drawable.circle_blue);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tvContent4.setText("空转");
                tvContent4.setTextColor(getResources().getColor(R.color.button_blue));
                tvContent4.setCompoundDrawables(drawable2, null, null, null);
                break;
            case "4"://4开机
                Drawable drawable3 = getResources().getDrawable(R.drawable.circle_green);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tvContent4.setText("开机");
                tvContent4.setTextColor(getResources().getColor(R.color.green));
                tvContent4.setCompoundDrawables(drawable3, null, null, null);
                break;
            // Any run status other than "1" to "4", including values not listed here, shows the
            // off state.
            default://关机
                Drawable drawable4 = getResources().getDrawable(R.drawable.circle_location_grey);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                tvContent4.setText("关机");
                tvContent4.setTextColor(getResources().getColor(R.color.location_grey));
                tvContent4.setCompoundDrawables(drawable4, null, null, null);
                break;
        }
        //运行周期
        list4.clear();
        // Run counts are shown as they arrive, without the division by 60 that is applied to
        // durations.
        list4.add(new HealthCardBean("运行", StringUtils.null2Zero(dto.getRunTimeCountData().getAutoRunCount()), StringUtils.null2ZeroSign(dto.getRunTimeCountData().getAutoRunCountIncre()), getResources().getColor(R.color.green)));
        list4.add(new HealthCardBean("待机", StringUtils.null2Zero(dto.getRunTimeCountData().getStandByCount()), StringUtils.null2ZeroSign(dto.getRunTimeCountData().getStandByCountIncre()), getResources().getColor(R.color.orange)));
        list4.add(new HealthCardBean("空转", StringUtils.null2Zero(dto.getRunTimeCountData().getFreeTurnCount()), StringUtils.null2ZeroSign(dto.getRunTimeCountData().getFreeTurnCountIncre()), getResources().getColor(R.color.button_blue)));
        list4.add(new HealthCardBean("关机", StringUtils.null2Zero(dto.getRunTimeCountData().getOffCount()), StringUtils.null2ZeroSign(dto.getRunTimeCountData().getOffCountIncre()), getResources().getColor(R.color.black)));
        // The lists were changed in place, so each adapter must be notified before its grid
        // redraws.
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();
        adapter4.notifyDataSetChanged();
    }

    /**
     * tv_refresh reloads the data. The two more links open TerminalDataQueryActivity with the
     * binding type text, a title, and the current line and device results, but only after dto has
     * been loaded once.
     */
    @OnClick({R.id.tv_refresh, R.id.tv_more2, R.id.tv_more5})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_refresh:
                add();
                break;
            case R.id.tv_more2:
                if (dto == null) {
                    ToastUtil.error(getApplicationContext(), "请先获取数据");
                    return;
                }
                bundle.putString("type", list.get(2).getContent());
                bundle.putString("title", "产量");
                bundle.putString("deviceId", list.get(4).getResult());
                bundle.putString("beltlineId", list.get(3).getResult());
                IntentUtils.startActivity(this, TerminalDataQueryActivity.class, bundle);
                break;
            case R.id.tv_more5:
                if (dto == null) {
                    ToastUtil.error(getApplicationContext(), "请先获取数据");
                    return;
                }
                bundle.putString("type", list.get(2).getContent());
                bundle.putString("title", "运行状态");
                bundle.putString("beltlineId", list.get(3).getResult());
                bundle.putString("deviceId", list.get(4).getResult());
                IntentUtils.startActivity(this, TerminalDataQueryActivity.class, bundle);
                break;
        }
    }
}
