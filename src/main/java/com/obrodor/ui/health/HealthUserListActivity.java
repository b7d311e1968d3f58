/*
 * Shows a paginated table of staff health day reports, filtered by the summary card that opened
 * the screen. The intent supplies the card statistics and a position from 0 to 5. initIntent turns
 * the position into a toolbar title and status filters, and customer fetches a page, builds
 * header, row and cell lists and hands them to the table adapter. Pull-down reloads page 1 and
 * replaces everything; pull-up requests the page held in the inherited counter and appends it. The
 * counter advances only after a successful response.
 */
package com.obrodor.ui.health;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Adpter.tableView.TableViewHealthAdapter;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.CompanyHealthStaticsData;
import com.obrodor.JavaBean.UserHealthDayReportDto;
import com.obrodor.R;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.measuredata_tableview.model.Cell;
import com.obrodor.ui.spc.measuredata_tableview.model.ColumnHeader;
import com.obrodor.ui.spc.measuredata_tableview.model.RowHeader;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class HealthUserListActivity extends ToolBarActivity {


    @BindView(R.id.table)
    TableView table;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * These lists stay index-aligned: row header i labels cellList entry i, and each cell row has
     * one cell per column header, in header order.
     */
    private List<RowHeader> rowHeaderList = new ArrayList<>();
    private List<ColumnHeader> columnHeaderList = new ArrayList<>();
    private List<List<Cell>> cellList = new ArrayList<>();
    /**
     * Accumulates every report received since the last reload, in arrival order.
     */
    List<UserHealthDayReportDto> list = new ArrayList<>();
    /**
     * Created on the first customer call; later calls reuse it.
     */
    private TableViewHealthAdapter mTableViewAdapter;
    CompanyHealthStaticsData cardDto;
    /**
     * Chooses the title, the filters, the endpoint and the column set; a value outside 0–5 leaves
     * the title unset and both filters null.
     */
    private int position = 0;//0为在岗人员 1为隔离人员 2待返程 3健康人数 4健康码状态 5未上报人数
    private String healthStatus;//0正常
    private String reworkStatus;//0在岗 1待返程 2隔离

    /**
     * Views are bound before the first fetch, because that fetch installs the adapter on table;
     * the first load is page 1 with replace semantics and an empty key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_user_list);
        ButterKnife.bind(this);
        initIntent();
        customer(1, 1, "");
    }

    /**
     * The serialized bean must be present for positions 0–5, since each of those branches calls a
     * getter on it for the title count.
     */
    private void initIntent() {
        cardDto = (CompanyHealthStaticsData) getIntent().getSerializableExtra("bean");
        position = getIntent().getIntExtra("position", 0);

        switch (position) {
            case 0:
                initToolBar("在岗人员(" + cardDto.getReworkCount() + ")");
                reworkStatus = "0";
                healthStatus = null;
                break;
            case 1:
                initToolBar("隔离人员(" + cardDto.getQuarantineCount() + ")");
                reworkStatus = "2";
                healthStatus = null;
                break;
            case 2:
                initToolBar("待返程人员(" + cardDto.getRebackCount() + ")");
                reworkStatus = "1";
                healthStatus = null;
                break;
            case 3:
                initToolBar("健康人数(" + cardDto.getHealthCount() + ")");
                reworkStatus = null;
                healthStatus = "0";
                break;
            // Leaves both filters at their initial null; customer narrows this view with a
            // health-code flag instead.
            case 4:
                initToolBar("健康码状态(" + cardDto.getAllCodeCount() + ")");
                break;
            // These nulls are never sent, because customer switches position 5 to a request that
            // omits both filters.
            case 5:
                initToolBar("当日未上报(" + cardDto.getTodayNoReportUserCount() + ")");
                reworkStatus = null;
                healthStatus = null;
                break;
        }

    }

    /**
     * The early return makes repeat calls cheap, so customer can call this before every page
     * without replacing the adapter or re-registering listeners.
     */
    private void initializeTableView() {
        if (mTableViewAdapter != null) {
            return;
        }
        // Create TableView Adapter
        mTableViewAdapter = new TableViewHealthAdapter(this);
        table.setAdapter(mTableViewAdapter);
        table.setRowHeaderWidth(DensityUtil.dip2px(this, 80));
        // Create listener
        table.setTableViewListener(new ITableViewListener() {
            // All six callbacks are empty; taps and long presses on the table do nothing.
            @Override
            public void onCellClicked(RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

            }

            @Override
            public void onCellLongPressed(RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

            }

            @Override
            public void onColumnHeaderClicked(RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

            }

            @Override
            public void onColumnHeaderLongPressed(RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

            }

            @Override
            public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

            }

            @Override
            public void onRowHeaderLongPressed(RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

            }
        });


        PullToRefreshScrollView pullToRefreshScrollView = table.getmPullToRefreshScrollView();
        // BOTH enables pull-down and pull-up on the table's scroll view.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Type 1 tells customer to clear every accumulated list before adding the page.
                customer(1, 1, "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The current page is requested; the counter moves to the following page only
                // once that page has loaded successfully.
                customer(page, 2, "");
            }
        });
    }


    /**
     * Fetches one page of reports and renders it: page is the page to request, type 1 replaces the
     * accumulated data and type 2 appends to it, and key is sent as the search term. Example:
     * after two pages have loaded, pull-up sends page 3 with type 2; on success, rows numbered 41
     * upward are appended and the counter becomes 4.
     */
    private void customer(Integer page, Integer type, String key) {
        initializeTableView();
        // Dismisses the inherited dialog before a new request goes out.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Default list request with token, paging, both status filters and the inherited p_id;
        // todayData is fixed at "0".
        GetRequest request = OkHttpUtils.get(NewBaseUrl.health_userhealthdayreport_list)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("healthStatus", healthStatus)
                .params("reworkStatus", reworkStatus)
                .params("todayData", "0")
                .params("id", p_id);
        // The health-code view keeps the same endpoint and filters and adds one flag.
        if (position == 4) {
            request.params("healthCodeStatus4App", "1");
        }

        // The unreported-today view replaces the whole request with another endpoint, so the
        // status filters and the health-code flag above are not sent.
        if (position == 5) {
            request = OkHttpUtils.get(NewBaseUrl.health_userhealthdayreport_listNotReportToday4App)
                    .params("token", token)
                    .params("key", key)
                    .params("limit", NewBaseUrl.num)
                    .params("page", page.toString())
                    .params("todayData", "0")
                    .params("id", p_id);
        }
        // The extra name/value pairs from dialogList are added last, so they apply to whichever
        // request was chosen.
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        request.execute(new StringLoadingCallback(HealthUserListActivity.this,
                table.getmPullToRefreshScrollView(), key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "人员列表: " + s);
                // Clearing happens on the response, so during a reload the old rows stay on screen
                // until the new data arrives.
                if (type == 1) {
                    //首次加载和下拉刷新时清空rowHeaderList、columnHeaderList、cellList和list
                    cellList.clear();
                    rowHeaderList.clear();
                    columnHeaderList.clear();
                    list.clear();

                }
                // Builds headers only when the list is empty, that is on the first response or
                // after a clear, so appended pages reuse the same columns.
                iniInColumnHeaderList();
                JSONObject resultJson = JSON.parseObject(s);
                int code = resultJson.getInteger("code");
                ViewUtil.lagout(code, HealthUserListActivity.this.getApplicationContext());
                // Only code 0 appends data, advances the page counter and refreshes the table.
                if (code == 0) {
                    JSONObject pageJson = resultJson.getJSONObject("page");
                    // This page's reports are added to list and also used to build this page's
                    // rows.
                    List<UserHealthDayReportDto> dtoList =
                            new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageJson.getString("list"), UserHealthDayReportDto.class));

                    list.addAll(dtoList);
                    // Moves the shared counter past the page just loaded, so the next pull-up asks
                    // for the following one.
                    HealthUserListActivity.this.page = page + 1;
                    for (int i = 0; i < dtoList.size(); i++) {
                        List<Cell> cellTemp = new ArrayList<>();
                        UserHealthDayReportDto bean = dtoList.get(i);
                        //根据列表显示来添加编号
                        int count = (page - 1) * 20 + i + 1;
                        // Row numbers continue across pages at 20 per page: page 2, i = 0 gives (2
                        // − 1) × 20 + 0 + 1 = 21; id and label are both that number.
                        rowHeaderList.add(new RowHeader("" + count, "" + count));
                        // Walks the headers in order, so each cell lands under its column; header
                        // ids are their indexes as strings, so each switch matches every header of
                        // its set.
                        for (ColumnHeader cellX : columnHeaderList) {
                            // The unreported view has four columns, the last one the update time
                            // formatted by TimeUtil.
                            if (position == 5) {
                                switch (cellX.getId()) {
                                    case "0":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getDepartmentName(), cellX.getTitle()));
                                        break;
                                    case "1":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getRealName(), cellX.getTitle()));
                                        break;
                                    case "2":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getMobile(), cellX.getTitle()));
                                        break;
                                    case "3":
                                        cellTemp.add(new Cell(cellX.getId(), TimeUtil.dateToString(bean.getUpdateTime()), cellX.getTitle()));
                                        break;
                                }
                            } else if (position == 4) {
                                // The health-code view shows health-code status in column 4, in
                                // place of work status and travel mode.
                                switch (cellX.getId()) {
                                    case "0":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getDepartmentName(), cellX.getTitle()));
                                        break;
                                    case "1":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getRealName(), cellX.getTitle()));
                                        break;
                                    case "2":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getMobile(), cellX.getTitle()));
                                        break;
                                    case "3":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getFullAddress(), cellX.getTitle()));
                                        break;
                                    case "4":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getHealthCodeStatusShow(), cellX.getTitle()));
                                        break;
                                    case "5":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getTemperShow(), cellX.getTitle()));
                                        break;
                                    case "6":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getHealthStatusShow(), cellX.getTitle()));
                                        break;
                                }
                            } else {
                                // Every other position uses the full eight columns.
                                switch (cellX.getId()) {
                                    case "0":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getDepartmentName(), cellX.getTitle()));
                                        break;
                                    case "1":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getRealName(), cellX.getTitle()));
                                        break;
                                    case "2":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getMobile(), cellX.getTitle()));
                                        break;
                                    case "3":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getFullAddress(), cellX.getTitle()));
                                        break;
                                    case "4":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getReworkStatusShow(), cellX.getTitle()));
                                        break;
                                    case "5":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getRebackWayShow(), cellX.getTitle()));
                                        break;
                                    case "6":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getTemperShow(), cellX.getTitle()));
                                        break;
                                    case "7":
                                        cellTemp.add(new Cell(cellX.getId(), bean.getHealthStatusShow(), cellX.getTitle()));
                                        break;
                                }
                            }
                        }

                        cellList.add(cellTemp);
                    }

                    table.setMeasureAllChildren(true);
                    // Passes the whole accumulated lists rather than only the new page, so the
                    // adapter holds everything loaded since the last reload.
                    mTableViewAdapter.setAllItems(columnHeaderList, rowHeaderList, cellList);
                    mTableViewAdapter.setTitle("编号");
                    // Checks the accumulated rows, so the empty notice appears only when nothing
                    // has loaded since the last reload, not when a later page comes back empty.
                    if (cellList.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                } else {
                    // A failed response leaves the page counter unchanged, so the next pull-up
                    // asks for the same page again.
                    ToastUtil.error(HealthUserListActivity.this.getApplicationContext(), resultJson.getString("msg"));
                }
            }

        });
    }

    /**
     * Picks the column set for the current position and gives header i the id "i", matching the
     * switch cases in customer. Does nothing when headers already exist, so calling it on every
     * response never duplicates columns.
     */
    private void iniInColumnHeaderList() {
        // Create Column Header List
        String[] ColumnHeaders;
        if (position == 5) {
            ColumnHeaders = new String[]{"部门名称", "真实姓名", "手机号码", "最新上报时间"};
        } else if (position == 4) {
            ColumnHeaders = new String[]{"部门名称", "真实姓名", "手机号码",
                    "现居地址", "健康码状态", "体温（°C）", "健康状态"};
        } else {
            ColumnHeaders = new String[]{"部门名称", "真实姓名", "手机号码",
                    "现居地址", "工作状态", "交通方式", "体温（°C）", "健康状态"};
        }
        // Create Columns
        if (columnHeaderList.size() == 0) {
            for (int i = 0; i < ColumnHeaders.length; i++) {
                columnHeaderList.add(new ColumnHeader("" + i, ColumnHeaders[i]));
            }
        }
    }
}
