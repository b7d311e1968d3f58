/*
 * Shows a monthly inspection-library summary as a lockable table, in one of two modes chosen from
 * the bottom navigation. Each mode has its own code, which selects both its column layout and its
 * data endpoint. Loading runs in two stages: customer() first calls getTitles() while topTabs is
 * empty. getTitles() keeps the visible columns, sorts them, builds the header row and then loads
 * page 1. Later pages are turned into rows by parseData() and added to mTableDatas, the list the
 * LockTableView renders. The chosen month, the search-dialog filters and the current page number
 * are shared by every request.
 */
package com.obrodor.ui.produce_manage;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.locktableview.TableBean;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SupportDynamicFieldUserForm;
import com.obrodor.JavaBean.TableViewCellTypeBean;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.workshop.plan_tableview.PlanHeadCreater;
import com.obrodor.ui.work.workshop.plan_tableview.PlanMeasureWidthHeightHelper;
import com.obrodor.ui.work.workshop.plan_tableview.PlanMyLockColumnHolder;
import com.obrodor.ui.work.workshop.plan_tableview.PlanMyUnlockColumnHolder;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入检验库汇总表
 */
public class EnterInspectionCollectTableActivity extends ToolBarActivity {

	/**
	 * Host that the LockTableView fills; initTitle() makes it invisible while no visible columns
	 * are known.
	 */
	@BindView(R.id.contentView)
	LinearLayout contentView;
	/**
	 * Empty/error views that ViewUtil toggles after each response; btnEmptyAdd doubles as a reload
	 * button.
	 */
	@BindView(R.id.empty_view)
	LinearLayout emptyView;
	@BindView(R.id.iv_empty_error)
	ImageView ivEmptyError;
	@BindView(R.id.tv_empty_error)
	TextView tvEmptyError;
	@BindView(R.id.btn_empty_add)
	Button btnEmptyAdd;
	@BindView(R.id.bottom_navigation_view)
	BottomNavigationView bottomNavigationView;
	private LockTableView mLockTableView;
	/**
	 * Row 0 is the header row built by initTitle(), and every later row is one record, so size 1
	 * means "header only, no data".
	 */
	private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>(); //所有列表数据
	private XRecyclerView xRecyclerView;
	/**
	 * Held in "yyyy-MM" form; it is sent as libTimeYearMonth and split by initToolbarTitle(),
	 * which needs the hyphen.
	 */
	private String yearMonth;//年月

	/**
	 * Visible columns in display order; while it is empty, customer() fetches titles instead of
	 * data.
	 */
	private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();
	/**
	 * Picks both the column-layout code sent to getTitles() and, in customer(), which of the two
	 * data endpoints is called.
	 */
	private String queryCode ="inspection_lib_count_user";
	private static final String CODE_INSPECTION_LIB_COUNT_USER ="inspection_lib_count_user";
	private static final String CODE_INSPECTION_LIB_COUNT_DATE ="inspection_lib_count_date";
	/**
	 * Built lazily by initSearchDialog(); setting it to null forces the next open to rebuild the
	 * dialog with fresh entries.
	 */
	private SearchDialogManager searchDialogManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter_inspection_collect_table);

		ButterKnife.bind(this);
		// Registration is paired with the unregister in onDestroy(), so events stop reaching a
		// destroyed activity.
		EventBus.getDefault().register(this);

		initToolBar("入检验库汇总表");

		initView();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetMessage(EventBean eventBean) {
		// On this key the columns are dropped and fetched again, which picks up a changed column
		// order.
		if("titleorder".equals(eventBean.getKey())){
			clearSearch();
			refresh();
		}
	}

	private void initView() {

		btnEmptyAdd.setText("重新加载");

		yearMonth = TimeUtil.getNowYearMonth();

		initToolbarTitle();

		initTable();

		// topTabs is still empty here, so this only triggers getTitles(); type 2 keeps it from
		// ending a pull-refresh that never started.
		customer(1,2);

		bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

			@Override
			public boolean onNavigationItemSelected(MenuItem item) {

				switch (item.getItemId()){

					case R.id.menu_1:

						// Clearing topTabs next is what makes refresh() fetch the titles for the
						// new code before any data.
						queryCode = CODE_INSPECTION_LIB_COUNT_USER;

						clearSearch();

						refresh();

						break;

					case R.id.menu_2:

						queryCode = CODE_INSPECTION_LIB_COUNT_DATE;

						clearSearch();

						refresh();

						break;

					default:

						break;

				}

				// Returning true lets the tapped item show as selected.
				return true;

			}

		});

	}

	private void clearSearch(){

		// Emptying topTabs sends the next customer() call back through getTitles().
		topTabs.clear();

		mTableDatas.clear();

		clearSearchData();

	}

	private void clearSearchData(){

		// Dropping the manager and its entries resets every filter, so the next request carries
		// none of the old search values.
		searchDialogManager = null;

		dialogList.clear();

	}

	private void initSearchDialog(){

		// Built only once per search session; the DialogBean list is filled here and read by
		// customer() for query parameters.
		if(searchDialogManager==null){

			searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {

				@Override

				public void searchResults(Map<String, String> params) {

					Log.i("test", "searchResults: "+params.toString());

					// The map is only logged; customer() reads the chosen values straight from
					// dialogList.
					searchDialogManager.dismissDialog();

					refresh();

				}

			});

			// Each submit name (departmentId, productId, projectId, checkUserId) becomes a request
			// parameter key in customer().
			dialogList.add(new DialogBean("departmentId","部门名称", BaseNetUtil.baseTree(this,"tree", NetworkEnum.DEP_TREE,mCompanyId,null),4));

			dialogList.add(new DialogBean("productId","品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT,mCompanyId)));

			dialogList.add(new DialogBean("projectId","检验项目", 1, BaseNetUtil.base(this, NetworkEnum.INSPECTION_PROJECT_QUERYSELECT,mCompanyId)));

			dialogList.add(new DialogBean("checkUserId","检验人", 1, BaseNetUtil.base(this, NetworkEnum.MAN,mCompanyId)));

		}

	}

	private void initTable() {

		// The table is given the same list object that mTableDatas points to, and setTableDatas()
		// later pushes updates from it.
		mLockTableView = new LockTableView(this, contentView, mTableDatas);

		mLockTableView.setLockFristColumn(true) //是否锁定第一列

				.setLockFristRow(true) //是否锁定第一行

				.setMaxColumnWidth(250) //列最大宽度

				.setMinColumnWidth(32) //列最小宽度

				.setMinRowHeight(32) //行最小高度

				.setMaxRowHeight(Integer.MAX_VALUE) //行最大高度

				.setFristRowBackGroudColor(R.color.blue_0089F0)//表头背景色

				.setTableHeadTextColor(R.color.colorPrimary) //表头字体颜色

				.setmTableHeadTextSize(15) //表头字体大小

				.setCellPadding(8) //单位格内边距

				.setNullableString(new TableBean(null,null)) //空值替换值

				.setShowVerticalLine(true) //是否显示垂直线

				.setColumnTitleViewBold(true) //第一列标题是否加粗

				.setTableViewListener(new LockTableView.OnTableViewListener() {

					@Override

					public void onTableViewScrollChange(int x, int y) {

						//监听table滚动

					}



				}).setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {

					@Override

					public void onLeft(HorizontalScrollView view) {



					}



					@Override
					public void onRight(HorizontalScrollView view) {

					}



				}).setOnLoadingListener(new LockTableView.OnLoadingListener() {



					@Override

					public void onRefresh(XRecyclerView mTableViewFreshView, ArrayList<ArrayList<TableBean>> mTableBeans) {

						// Pull-to-refresh resets the filters but keeps the loaded columns, so
						// refresh() goes straight to page 1 data.
						clearSearchData();

						refresh();

					}



					@Override

					public void onLoadMore(XRecyclerView mTableViewFreshView, ArrayList<ArrayList<TableBean>> mTableBeans) {

						// page is only updated after a successful response, so a failed load-more
						// asks for the same next page again.
						customer(page + 1,2);

					}



				}).setOnItemClickListenter(new LockTableView.OnItemClickListenter() {

					@Override

					public void onItemClick(View item, int position) {

						Log.e("点击事件", position + "");

					}



				}).setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {

					@Override

					public void onItemLongClick(View item, int position) {

						Log.e("长按事件", position + "");

					}



				}).setOnItemSeletor(R.color.dashline_color).show(new PlanHeadCreater(), new PlanMyLockColumnHolder(this), new PlanMyUnlockColumnHolder(this, mLockTableView),new PlanMeasureWidthHeightHelper(this,mLockTableView));

		// The scroll view is read only after show() has built the table.
		xRecyclerView = mLockTableView.getTableScrollView();

		xRecyclerView.setPullRefreshEnabled(true);

		// Load-more appends the next page through onLoadMore.
		xRecyclerView.setLoadingMoreEnabled(true);

		xRecyclerView.setRefreshProgressStyle(17);

		xRecyclerView.setLoadingMoreProgressStyle(17);

	}

	//获取自定义标题

	private void getTitles(){

		// The userid saved in preferences, or "" when none is stored, selects that user's column
		// settings.
		String userId = (String) SPUtils.get(this,"userid","");

		GetRequest getRequest = OkHttpUtils

				.get(NewBaseUrl.dynamic_dynamictable_customInfo)

				.params("code",queryCode)

				.params("supportUserId",userId)

				.params("supportApply","2")

				.params("token",token);

		Log.i("test", "getTitles: "+getRequest.getParams().toString());

		getRequest.execute(new StringCallback() {

			@Override

			public void onResponse(boolean isFromCache, String s, Request request, Response response) {

				LogUtils.i("test", "标题数据: " + s);

				JSONObject jsonObject = JSON.parseObject(s);

				int code = jsonObject.getInteger("code");

				ViewUtil.lagout(code,getApplicationContext());

				if(code==0){

					// Columns come from info.fieldVoList, with null entries excluded by
					// JsonExcludeNull.
					List<SupportDynamicFieldUserForm> userForms = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList", null), SupportDynamicFieldUserForm.class));

					topTabs.clear();

					for(SupportDynamicFieldUserForm userForm:userForms){

						// Only columns whose displayVal is 0 become table columns; others are
						// dropped.
						if(userForm.getDisplayVal()==0){

							topTabs.add(userForm);

						}

					}

					//标题排序
					sortTitle(topTabs);

					// Clearing before initTitle() means the header row becomes the only row and
					// replaces any earlier data.
					mTableDatas.clear();
					initTitle();

					mLockTableView.setTableDatas(mTableDatas);

					if(topTabs.size()>0){

						// Type 2 appends page 1 after the new header without clearing it again;
						// with no visible columns, no data request is made.
						customer(1,2);

					}

				}else{

					ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));

				}

				// The empty view follows whether any visible column was found, not whether data
				// exists.
				boolean empty = topTabs.size()==0;

				ViewUtil.setOnResponseEmptyView(EnterInspectionCollectTableActivity.this, empty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);

			}



			@Override

			public void onError(boolean isFromCache, Call call, Response response, Exception e) {

				super.onError(isFromCache, call, response, e);

				boolean empty = topTabs.size()==0;

				ViewUtil.setOnErrorEmptyView(EnterInspectionCollectTableActivity.this, empty, emptyView, ivEmptyError, tvEmptyError,btnEmptyAdd, true);

			}

		});

	}

	//初始化标题

	private void initTitle() {

		// With no columns the table area is hidden, but a header holding just the index column can
		// still be added below.
		if(topTabs.size()==0){

			contentView.setVisibility(View.INVISIBLE);

		}else{

			contentView.setVisibility(View.VISIBLE);

		}

		//如果没有标题且已有数据，直接退出

		if(topTabs.size() == 0 && mTableDatas.size()>0 ) return;



		// Header row: a fixed index column first, then one cell per visible column in sorted
		// order.
		ArrayList<TableBean> rowDatas = new ArrayList<>();


		rowDatas.add(new TableBean("序号",true));

		for (int i = 0; i < topTabs.size(); i++) {

			rowDatas.add(new TableBean(topTabs.get(i).getName(),true));

		}

		mTableDatas.add(rowDatas);

	}

	//按照orderVal排序
	private void sortTitle(List<SupportDynamicFieldUserForm> items){

		Collections.sort(items, new Comparator<SupportDynamicFieldUserForm>() {

			@Override

			public int compare(SupportDynamicFieldUserForm item1, SupportDynamicFieldUserForm item2) {
				// Ascending orderVal; a column with a null orderVal would throw here, so the
				// server must send one for each.
				return item1.getOrderVal().compareTo(item2.getOrderVal());
			}

		});

	}

	private void refresh(){

		// Type 1 asks the response to replace all rows and to end the pull-refresh spinner.
		customer(1,1);

	}

	//加载数据 type=1刷新 2加载更多

	private void customer(final Integer page,final Integer type) {

		// Data can only be mapped to columns once they are known, so the titles are loaded first
		// and the page request is skipped.
		if(topTabs.size()==0){

			// The title request does not end this page's pull-refresh spinner, so it is ended here.
			if(type == 1 && xRecyclerView != null) xRecyclerView.refreshComplete();

			getTitles();

			return;

		}

		// The user mode calls queryViewByOperUser; every other code calls queryViewByLibDate.
		GetRequest getRequest = OkHttpUtils.get(
				queryCode.equals(CODE_INSPECTION_LIB_COUNT_USER)?NewBaseUrl.inspection_lib_queryViewByOperUser
						:NewBaseUrl.inspection_lib_queryViewByLibDate)

				.params("token",token)

				.params("limit", NewBaseUrl.num)

				.params("page", page.toString())

				.params("libTimeYearMonth", yearMonth)

				.params("appReport","true")

				.params("companyId",companyId);

		// Each search entry adds a parameter named by its submit name, carrying the value
		// currently chosen in the dialog.
		for (DialogBean entity:dialogList){

			//key

			String key = entity.getSubmitName();

			//value

			String value = entity.getResult();

			getRequest.params(key,value);

		}

		Log.i("test", "搜索参数: "+getRequest.getParams().toString());

		getRequest.execute(new StringLoadingCallback(this) {

			@Override

			public void onResponse(boolean isFromCache, String s, Request request, Response response) {

				Log.i("test", "入检验库汇总表: " + s);

				// With only the header present, the horizontal scroll is reset before the new rows
				// arrive.
				if(mTableDatas.size()==1){

					mLockTableView.scrollToLeft();

				}

				// For a refresh, every row is dropped and the header is rebuilt from topTabs, so
				// rows from earlier pages are not kept.
				if(type == 1){
					mTableDatas.clear();
					//初始化标题

					initTitle();

				}

				JSONObject jsonObject = JSON.parseObject(s);

				int code = jsonObject.getInteger("code");

				ViewUtil.lagout(code,getApplicationContext());

				if(code==0){

					JSONObject pageJson = jsonObject.getJSONObject("page");

					// Records come from page.list; each one becomes one table row in parseData().
					ArrayList<JSONObject> jsonObjects = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageJson.getString("list"), JSONObject.class));

					parseData(jsonObjects);

					mLockTableView.setTableDatas(mTableDatas);

					//设置当前页码

					EnterInspectionCollectTableActivity.this.page = page;

				}else{

					ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));

				}

				// Size 1 or less means no record row past the header.
				boolean empty = mTableDatas == null || mTableDatas.size()<=1;

				ViewUtil.setOnResponseEmptyView(EnterInspectionCollectTableActivity.this, empty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);

			}



			@Override

			public void onError(boolean isFromCache, Call call, Response response, Exception e) {

				super.onError(isFromCache, call, response, e);

				boolean empty = mTableDatas == null || mTableDatas.size()<=1;

				ViewUtil.setOnErrorEmptyView(EnterInspectionCollectTableActivity.this, empty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);

			}



			@Override

			public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {

				super.onAfter(isFromCache, s, call, response, e);

				// onAfter runs after both success and error, so the matching spinner is always
				// ended here.
				if(xRecyclerView==null) return;

				//完成刷新或加载更多

				if(type == 1){

					xRecyclerView.refreshComplete();

				}else{

					xRecyclerView.loadMoreComplete();

				}

			}

		});

	}

	/**
	 * 入检验库汇总表返回结果解析
	 * @param jsonObjects 返回结果json集合
	 */
	private void parseData(List<JSONObject> jsonObjects) {

		//遍历所有数据结果

		for (int i = 0; i < jsonObjects.size(); i++) {

			//获取一条结果数据

			String json = jsonObjects.get(i).toJSONString();

			// Odd record indexes (1, 3, 5…) are flagged for alternate row styling.
			boolean selection = false;

			if(i%2==1){

				selection = true;

			}

			ArrayList<TableBean> rowDatas = new ArrayList<>();
			//第一个放序号TableBean
			rowDatas.add(new TableBean(JsonUtils.getDataFromJson(json,"indexNo")));

			// One cell is added per visible column, in header order, which keeps cells under their
			// titles.
			for (SupportDynamicFieldUserForm item:topTabs) {

				String fd = item.getFd();

				// An fd such as "items[0].qty" splits into "items" and "qty": an array path
				// followed by a field read from each element; an fd with no "[0]." stays whole.
				String[] fds = fd.split("\\[0].");

				if(fds.length==1){

					//单个对象型数据TableBean

					String data = JsonUtils.getDataFromCharactor(json,fds[0]);

					// Columns whose name contains 百分比 use the type-2 cell form, which carries no
					// row-stripe flag.
					if(item.getName().contains("百分比")){
						rowDatas.add(new TableBean(item.getName(),2,data));
					}else{
						rowDatas.add(new TableBean(item.getName(),selection,data));
					}

				}else if(fds.length==2){

					//数组型列表数据TableBean

					JSONArray array = JSONArray.parseArray(JsonUtils.getDataFromJson(json,fds[0]));

					// The part after "[0]." is the field read from each array element.
					String data = fds[1];

					List<TableViewCellTypeBean> cellTypeBeans = new ArrayList<>();

					// A missing array still gives a cell, holding an empty list, so the row keeps
					// its column count.
					if(array!=null){

						for (int j = 0; j < array.size(); j++) {

							String datainfo = array.get(j).toString();

							if(item.getName().contains("百分比")){
								cellTypeBeans.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(datainfo,data),2));
							}else{
								cellTypeBeans.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(datainfo,data),1,selection));
							}

						}

					}

					// Array columns become one type-1 cell holding one entry per array element.
					rowDatas.add(new TableBean(item.getName(),1,cellTypeBeans));

				}

			}

			mTableDatas.add(rowDatas);

		}

	}

	@OnClick({ R.id.btn_empty_add})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_empty_add:

				// Retry resets the filters but keeps any loaded columns; when there are none,
				// refresh() fetches them first.
				clearSearchData();

				refresh();

				break;
			default:
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		new Bundle();

		getMenuInflater().inflate(R.menu.toolbar_month_choose_sort, menu);
		MenuItem menu_help = menu.findItem(R.id.menu_help);

		MenuItem menu_month = menu.findItem(R.id.menu_month);
		MenuItem menu_choose = menu.findItem(R.id.menu_choose);
		MenuItem menu_sort = menu.findItem(R.id.menu_sort);
		//对每一项点击事件进行监听
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

			@Override

			public boolean onMenuItemClick(MenuItem item) {

				switch (item.getItemId()) {

					case R.id.menu_month:

						// The picker's "yyyy-MM" format keeps yearMonth in the shape
						// initToolbarTitle() splits.
						PickerUtils.selectDateTime(EnterInspectionCollectTableActivity.this, yearMonth, "yyyy-MM", new PickerUtils.OnAfterSelectedListener() {

							@Override

							public void afterSelected(String dateTime) {

								yearMonth = dateTime;

								initToolbarTitle();

								refresh();

							}

						});

						break;

					case R.id.menu_choose:

						// This must run before showDialog(), because the manager is null after any
						// reset.
						initSearchDialog();

						searchDialogManager.showDialog();

						break;

					case R.id.menu_sort:

						Bundle bundle = new Bundle();

						// The current mode's code is passed so the ordering screen works on this
						// mode's column list.
						bundle.putString("fieldCode", queryCode);

						IntentUtils.startActivity(EnterInspectionCollectTableActivity.this, DataFieldOrderActivity.class, bundle);

						break;

				}

				// Returning false after handling lets the click fall through to any other handler.
				return false;

			}
		});

		return true;

	}

	private void initToolbarTitle(){

		// Splitting "yyyy-MM" on the hyphen gives the year and month parts; a value with no hyphen
		// would make strings[1] throw.
		String[] strings = yearMonth.split("-");

		String title = strings[0]+"年"+strings[1]+"月入检验库汇总表";

		initToolBar(title);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration from onCreate().
		EventBus.getDefault().unregister(this);
	}
}
