/*
 * Shows a paged list of gather records, optionally limited to one beltline passed in the intent,
 * with pull-down refresh, pull-up paging and a filter dialog. onCreate binds the views, builds the
 * adapter in initView and loads page 1 through customer, which is the single request path for
 * refresh, paging and search. Each record is kept as raw JSON text in list and is parsed field by
 * field when a row is bound. The inherited page field holds the next page for pull-up, and
 * dialogList holds the filters that customer turns into query parameters.
 */
package com.obrodor.ui.data;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 采集明细
 */
public class GatherDetailActivity extends ToolBarActivity {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.mPullToRefreshScrollView)
	PullToRefreshScrollView mPullToRefreshScrollView;
	@BindView(R.id.mMangeNodata)
	TextView mMangeNodata;
	private CommonAdapter<String> adapter;
	/**
	 * Each entry is one record's JSON text; the adapter shares this list, so changes show only
	 * after notifyDataSetChanged.
	 */
	private List<String> list = new ArrayList<>();
	/**
	 * Null or empty means all beltlines; in that case the filter dialog offers a beltline choice
	 * instead.
	 */
	private String beltlineId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gather_detail);
		ButterKnife.bind(this);
		initToolBar("采集详情");
		initView();
		customer(1, 1);
	}

	private void initView() {
		beltlineId = getIntent().getStringExtra("beltlineId");
		adapter = new CommonAdapter<String>(this, R.layout.item_gather_detail, list) {
			@Override
			protected void convert(ViewHolder holder, String s, int position) {
				CardView cv = holder.getView(R.id.cv);
				// Rows alternate colors by position: 0 is blue, 1 is yellow, 2 is blue again.
				if (position % 2 == 0) {
					holder.setBackgroundRes(R.id.ll_top, R.color.data_card_bg_blue_alpha);
					cv.setCardBackgroundColor(getResources().getColor(R.color.data_card_bg_blue));
				} else {
					holder.setBackgroundRes(R.id.ll_top, R.color.data_card_bg_yellow_alpha);
					cv.setCardBackgroundColor(getResources().getColor(R.color.data_card_bg_yellow));
				}
				String reportDay = JsonUtils.getDataFromJson(s, "reportDay");
				if (StringUtils.isNotEmpty(reportDay)) {
					// reportDay holds only a date, so a midnight time is appended before parsing,
					// and the result is cut down to month and day.
					String date = TimeUtil.dateToString(TimeUtil.getDate(reportDay + " 00:00:00"), "MM/dd");
					holder.setText(R.id.tv_date, date);
				} else {
					// An empty or missing day is set on the view as it is rather than parsed.
					holder.setText(R.id.tv_date, reportDay);
				}
				holder.setText(R.id.tv_beltline, JsonUtils.getDataFromJson(s, "beltlineName"));
				holder.setText(R.id.tv_count, JsonUtils.getDataFromJson(s, "gatherCount"));
				// Each time field is reduced to hours and minutes only when present; empty values
				// are set on the view unchanged.
				String minOnTime = JsonUtils.getDataFromJson(s, "minOnTime");
				if (StringUtils.isNotEmpty(minOnTime)) {
					minOnTime = TimeUtil.dateToString(TimeUtil.getDate(minOnTime), "HH:mm");
				}
				String minOutputReportTime = JsonUtils.getDataFromJson(s, "minOutputReportTime");
				if (StringUtils.isNotEmpty(minOutputReportTime)) {
					minOutputReportTime = TimeUtil.dateToString(TimeUtil.getDate(minOutputReportTime), "HH:mm");
				}
				String maxOutputReportTime = JsonUtils.getDataFromJson(s, "maxOutputReportTime");
				if (StringUtils.isNotEmpty(maxOutputReportTime)) {
					maxOutputReportTime = TimeUtil.dateToString(TimeUtil.getDate(maxOutputReportTime), "HH:mm");
				}
				String maxOffTime = JsonUtils.getDataFromJson(s, "maxOffTime");
				if (StringUtils.isNotEmpty(maxOffTime)) {
					maxOffTime = TimeUtil.dateToString(TimeUtil.getDate(maxOffTime), "HH:mm");
				}
				holder.setText(R.id.tv_open_time, minOnTime);
				holder.setText(R.id.tv_first_product_time, minOutputReportTime);
				holder.setText(R.id.tv_last_product_time, maxOutputReportTime);
				holder.setText(R.id.tv_close_time, maxOffTime);
			}
		};
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		// BOTH turns on pull-down refresh and pull-up paging together.
		mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Nulling dialog keeps customer from dismissing it, and clearing the search data
				// drops active filters, so a pull-down reloads page 1 unfiltered; page is reset to
				// 2 so the next pull-up follows on.
				dialog = null;
				clearSearchData();
				page = 2;
				customer(1, 1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Loads the current page; a successful answer advances it, so successive pull-ups
				// request 2, 3, 4 and so on.
				customer(page, 2);
			}
		});
	}

	private void clearSearchData() {
		// Dropping the manager makes the next menu tap rebuild the filter beans from scratch
		// through initSearchDialog.
		searchDialogManager = null;
		dialogList.clear();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.toolbar_select, menu);
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				switch (menuItem.getItemId()) {
					case R.id.menu_select:
						// initSearchDialog must run before showDialog because a pull-down may have
						// cleared the manager.
						initSearchDialog();
						searchDialogManager.showDialog();
						break;
				}
				return false;
			}
		});
		return true;
	}

	/**
	 * pageType 1=刷新 2=加载
	 */
	public void customer(final Integer page, final Integer pageType) {
		// Builds one GET for the given page with token, page size, the intent's beltline and every
		// filter bean, then updates list: pageType 1 replaces it, pageType 2 appends to it and
		// advances page.
		if (dialog != null) {
			dialog.dismiss();
		}
		GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.dataanalysis_dataanalysisindex_queryGatherInfos)
				.params("token", token)
				.params("limit", NewBaseUrl.num)
				.params("page", page.toString());
		if (StringUtils.isNotEmpty(beltlineId)) {
			getRequest.params("beltlineId", beltlineId);
		}
		// Plain beans add submitName=result; beans with extra key values add two more pairs, which
		// for the date range are queryStartDate and queryEndDate.
		for (DialogBean bean : dialogList) {
			if (bean.getSubmitName() != null) {
				getRequest.params(bean.getSubmitName(), bean.getResult());
			}
			Map<String, String> map = bean.getOtherKeyValues();
			if (map != null) {
				getRequest.params(map.get("submitName1"), map.get("result1"));
				getRequest.params(map.get("submitName2"), map.get("result2"));
			}
		}
		Log.i("test", "搜索参数: " + getRequest.getParams().toString());
		getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView) {
			@Override
			public void onResponse(boolean isFromCache, String s, Request request, Response response) {
				Log.i("test", BaseEnum.INSPECTIONREPORT.name + "列表: " + s);
				// The list is cleared on refresh before the code is checked, so a refresh that
				// returns an error leaves the list empty.
				if (pageType == 1) {
					list.clear();
				}
				JSONObject jsonObject = JSON.parseObject(s);
				int code = jsonObject.getInteger("code");
				ViewUtil.lagout(code, getApplicationContext());
				if (code == 0) {
					// Null entries in the returned list are dropped; each remaining element is
					// kept as its JSON text.
					ArrayList<String> lists = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "list"), String.class));
					list.addAll(lists);
					// Checks the whole list, not just this page, so the empty notice shows only
					// when nothing at all has been loaded.
					if (list.size() == 0) {
						mMangeNodata.setVisibility(View.VISIBLE);
					} else {
						mMangeNodata.setVisibility(View.GONE);
					}
					adapter.notifyDataSetChanged();
					// Only paging advances page; loading page 3, for example, sets page to 4. A
					// failed load leaves it unchanged, so the next pull-up asks for the same page
					// again.
					if (pageType == 2) {
						GatherDetailActivity.this.page = page + 1;
					}
				} else {
					adapter.notifyDataSetChanged();
					ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
				}
				// Runs after both success and error so the pull indicator always stops.
				mPullToRefreshScrollView.onRefreshComplete();
			}
		});
	}

	private void initSearchDialog() {
		// Built once; later taps reuse the manager and its beans until clearSearchData drops them.
		if (searchDialogManager == null) {
			searchDialogManager = new SearchDialogManager(this, dialogList,
					new SearchDialogManager.OnSearchDialogListener() {
						@Override
						public void searchResults(Map<String, String> results) {
							// The results map is not read: customer takes the chosen values back
							// from the beans in dialogList and restarts at page 1, with page reset
							// to 2.
							page = 2;
							customer(1, 1);
							searchDialogManager.dismissDialog();
						}
					});
			// The beltline filter is offered only when no beltline came with the intent, so the
			// two never both set beltlineId.
			if (StringUtils.isEmpty(beltlineId)) {
				dialogList.add(new DialogBean("beltlineId", "产线", 1, BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId)));
			}
			Map<String, String> currentDateMap = new HashMap<>();
			// submitName1 and submitName2 become the request keys that customer pairs with result1
			// and result2.
			currentDateMap.put("submitName1", "queryStartDate");
			currentDateMap.put("submitName2", "queryEndDate");
			currentDateMap.put("startTitle", "起始日期");
			currentDateMap.put("endTitle", "结束日期");
			currentDateMap.put("showToText", "0");
			currentDateMap.put("ifEndMustBiggerThanStart", "1");
			dialogList.add(new DialogBean("起止日期", 5, "yyyy-MM-dd", currentDateMap));
		}
	}

}
