/*
 * Shows a data dashboard built from one JSON payload, fetched from NewBaseUrl.indexData with the
 * stored token. The payload fills a headline OEE value with a trend icon, a one-row grid of title
 * items, a list of chart items and a monthly line chart. The view is inflated and bound once in
 * onCreate and handed back by onCreateView. onResume and pull-to-refresh both call get(); on
 * success it fills the text views, calls line(), then initList(), which rebuilds both adapters
 * over the newly parsed lists. Taps on the OEE value, a grid cell or a list row build an H5
 * address from the company id and the item type and open it in X5Activity.
 */
package com.obrodor.ui.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.sdk.QbSdk;
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.CircleTransform;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.NetworkUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.Util.XYMarkerView;
import com.obrodor.bean.DataBean;
import com.obrodor.bean.ItemDataBean;
import com.obrodor.ui.BaseFragment;
import com.obrodor.ui.data.report.X5Activity;
import com.obrodor.ui.work.choose.CompanyActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DataOldFragment extends BaseFragment{
	/*
 * 数据
 * */

	Unbinder unbinder;
	@BindView(R.id.tv_title_line)
	TextView tvTitleLine;

	/**
	 * Stored in onAttach and used as the context for the error toast in onViewClicked.
	 */
	protected Activity mActivity;
	
	/**
	 * Inflated once in onCreate and returned again by every onCreateView, so the same view tree
	 * and its chart state outlive a view recreation.
	 */
	View rootView;
	
	/**折线图*/
	@BindView(R.id.line_chart)
	LineChart lineChart;
	/** 九宫格数据展示*/
	@BindView(R.id.gv_data)
	RecyclerView gvData;

	@BindView(R.id.lv)
	RecyclerView lv;

	/**设备实时运行数据**/
	@BindView(R.id.tv_data)
	TextView tvData;
	
	@BindView(R.id.tv_title)
	TextView tvTitle;
	
	@BindView(R.id.rl_base)
	RelativeLayout rlBase;
	@BindView(R.id.iv_status)
	ImageView ivStatus;
	/**
	 * Shows listTitle in the grid, while adapterChart shows listChart in the vertical list;
	 * initView creates both again on each successful load.
	 */
	CommonAdapter<ItemDataBean> adapter;
	CommonAdapter<ItemDataBean> adapterChart;

	@BindView(R.id.bga_refresh)
	BGARefreshLayout bgaRefresh;
	/**
	 * Read from the preference "cpy_id" in initView; the value "1" selects the appindex address,
	 * and any other value selects the appdp address with this id embedded.
	 */
	public String mCompanyId;


	/**
	 * Reloaded from preferences right before each navigation, so the page address carries the
	 * current token.
	 */
	private String token;

	/**
	 * Last parsed payload; onViewClicked reads its OEE type, so it stays null until the first
	 * successful get().
	 */
	DataBean dataBean;
	/**
	 * Replaced as a whole by get() rather than filled in place.
	 */
	private List<ItemDataBean> listChart=new ArrayList<>();

	private List<ItemDataBean> listTitle = new ArrayList<>();
	ItemListAdapter adapterData;

	/**
	 * Prefixes built in initFresh; the item type, and for urlDp also the company id, is appended
	 * to form the page address.
	 */
	private String urlAppindex;
	private String urlDp;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent so the fragment keeps the view itself; the bind fills the
		// @BindView fields that initFresh uses right after.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_data2, null);
		ButterKnife.bind(this, rootView);
		initFresh();
	}

	/**
	 * Starts the X5 web engine used by X5Activity, builds the two page prefixes and wires
	 * pull-to-refresh: a pull runs get() when the network is up, and otherwise ends the spinner at
	 * once so it does not keep spinning.
	 */
	private void initFresh() {


		//支持首屏预加载
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {



			@Override
			public void onViewInitFinished(boolean arg0) {
				//x5內核初始化完成的回调，为true表示x5内核加载成功
				Log.e("@@","加载内核是否成功:"+arg0);
			}

			@Override
			public void onCoreInitFinished() {
			}
		};
		//x5内核初始化接口
		QbSdk.initX5Environment(getActivity(),cb);
		QbSdk.initX5Environment(getActivity(), null);
		urlAppindex=NewBaseUrl.getH5()+"/appindex?index=";
		urlDp=NewBaseUrl.getH5()+ "/appdp?id=";
		token = (String) SPUtils.get(getActivity(), "token","");

		bgaRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), false));
		bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
				if (NetworkUtils.checkNetState(getActivity())) {
					get();
				}else {
					bgaRefresh.endRefreshing();
				}
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

				// Returning false means no load-more, so only pull-down refresh is active.
				return false;
			}
		});
		// Divider with a no-line drawable, used only as spacing between list rows.
		DividerItemDecoration decoration=new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
		decoration.setDrawable(getResources().getDrawable(R.drawable.ll_diver_vertical_none));
		lv.addItemDecoration(decoration);

	}

	/**
	 * Must run after get() assigns the new listTitle and listChart, because initView builds the
	 * adapters over whatever lists those fields hold at that moment.
	 */
	private void initList() {
		initView();
		// The span count equals the number of titles, so all titles share one row. An empty title
		// list still gets one column, since GridLayoutManager rejects a span count below 1.
		GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),Math.max(1,listTitle.size()));
		LinearLayoutManager manager=new LinearLayoutManager(getActivity());
		lv.setLayoutManager(manager);
		gvData.setLayoutManager(gridLayoutManager);
		adapterChart.notifyDataSetChanged();
		adapter.notifyDataSetChanged();

	}

	private void initView() {
		mCompanyId = (String) SPUtils.get(getContext(), "cpy_id", "");

		adapter=new CommonAdapter<ItemDataBean>(getActivity(),R.layout.item_data,listTitle) {
			@Override
			protected void convert(ViewHolder holder, ItemDataBean bean, int i) {
				holder.setText(R.id.tv_name,bean.getTitle());
				holder.setText(R.id.tv_data,bean.getData());

				// Hides the divider image on the last grid cell; with 3 titles, only positions 0
				// and 1 show the line.
				if (i==listTitle.size()-1) {
					holder.getView(R.id.iv_line).setVisibility(View.GONE);
				}
			}
		};
		adapterChart=new CommonAdapter<ItemDataBean>(getActivity(),R.layout.item_chart,listChart) {
			@Override
			protected void convert(ViewHolder holder, ItemDataBean bean, int i) {
				// Indexed by dataStatus: 0 rise, 1 decline, 2 fair; 3 hides the icon below, and
				// any other value throws inside the try, where it is only logged.
				int[] stutes={R.mipmap.data_icon_rise,R.mipmap.data_icon_decline,R.mipmap.data_icon_fair
				};
				holder.setText(R.id.tv_name,bean.getTitle());
				holder.setText(R.id.tv_data,bean.getData());
				ImageView ivIcon= (ImageView)holder.getView(R.id.iv_icon);
				// With an icon URL the image is loaded as a circle, falling back to the head icon
				// on error; without one, any pending load into this reused view is cancelled and
				// the image cleared, so a previous row's icon does not remain.
				if (!StringUtils.isEmpty(bean.getIcon())) {
					Picasso.with(getActivity()).load(bean.getIcon()).error(R.mipmap.my_icon_head).transform(new CircleTransform()).into(ivIcon);
				}else {
					Picasso.with(getActivity()).cancelRequest(ivIcon);
					ivIcon.setImageDrawable(null);
				}
				if (bean.getDataStatus()!=3){
					holder.getView(R.id.iv_status).setVisibility(View.VISIBLE);
					try {
						holder.setImageResource(R.id.iv_status,stutes[bean.getDataStatus()]);
					}catch (Exception e){
						e.printStackTrace();
					}
				}else {
					holder.getView(R.id.iv_status).setVisibility(View.GONE);
				}
			}
		};
		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
				ItemDataBean bean=adapter.getDatas().get(i);
				Bundle bundle= new Bundle();
				// appUpdata only starts an asynchronous request, so the navigation below does not
				// wait for it.
				appUpdata();
				token = (String) SPUtils.get(getActivity(), "token","");
				// For company "1" the first grid cell opens the company picker instead of a page;
				// cells with no type do nothing. For company 7 and type "oee" the address is urlDp
				// + "7&index=oee&token=" + token.
				if (mCompanyId.equals("1")) {
					if (i==0) {
						bundle.putString("msg", "接入企业");
						IntentUtils.startActivity(getActivity(), CompanyActivity.class,bundle);
					}else {
						if (StringUtils.isEmpty(bean.getType())) {
							return;
						}
						bundle.putString("html",urlAppindex+bean.getType()+"&token="+token);
						IntentUtils.startActivity(getActivity(), X5Activity.class,bundle);
					}
				}else {

					if (StringUtils.isEmpty(bean.getType())) {
						return;
					}
					bundle.putString("html",urlDp+mCompanyId+"&index="+bean.getType()+"&token="+token);
					IntentUtils.startActivity(getActivity(), X5Activity.class,bundle);
				}
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
				return false;
			}
		});
		gvData.setAdapter(adapter);
		lv.setAdapter(adapterChart);



		adapterChart.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
				ItemDataBean bean=adapterChart.getDatas().get(i);
				// Rows with no type are ignored before any request or navigation happens.
				if (StringUtils.isEmpty(bean.getType())) {
					return;
				}
				appUpdata();
				token = (String) SPUtils.get(getActivity(), "token","");
				Bundle bundle=new Bundle();
				if (mCompanyId.equals("1")) {

					bundle.putString("html",urlAppindex+bean.getType()+"&token="+token);
					IntentUtils.startActivity(getActivity(), X5Activity.class,bundle);
				}else {
					bundle.putString("html",urlDp+mCompanyId+"&index="+bean.getType()+"&token="+token);
					IntentUtils.startActivity(getActivity(), X5Activity.class,bundle);
				}

			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
				return false;
			}
		});



	}
	/**
	 * Styling shared by both branches of line(): no background, both Y axes hidden, taps allowed
	 * so the marker works, but no dragging or scaling.
	 */
	private void initLine() {
		// 不绘制背景
		lineChart.setDrawGridBackground(false);
		lineChart.setNoDataTextColor(getResources().getColor(R.color.white));// 无数据状态下显示的文字颜色
		lineChart.setBorderColor(getResources().getColor(R.color.transparent));// 数据边框颜色
		lineChart.getDescription().setEnabled(false);// 不显示描述

		lineChart.setTouchEnabled(true);// 可触摸
		lineChart.setDragEnabled(false);// 不可拖动
		lineChart.setScaleEnabled(false);// 不可缩放
		// 去除右侧Y轴
		YAxis rightAxis = lineChart.getAxisRight();
		rightAxis.setEnabled(false);// 去除右侧Y轴显示
		// 去除左侧Y轴
		YAxis leftAxis = lineChart.getAxisLeft();
		leftAxis.setEnabled(false);// 去除左侧Y轴显示
		lineChart.setDrawGridBackground(false);// 不显示网格线
		// 是否允许双指同时缩放
		lineChart.setPinchZoom(true);
	}

	/**
	 * Turns parallel arrays into entries with x = index and y = value, and gives the last point
	 * the circle_blue drawable to mark the latest value. Labels get "月" appended in place, so
	 * {"1","2"} becomes {"1月","2月"} in the caller's array. If the chart already holds a dataset,
	 * only its values and label formatter are swapped; otherwise a fully styled dataset, X axis
	 * and marker are built.
	 */
	public void line(String[] xValue, float[] yVal,String name){
		initLine();

		ArrayList<Entry> lineEntries = new ArrayList<Entry>();

		for (int i = 0; i < yVal.length; i++) {
			if (i==yVal.length-1) {
				lineEntries.add(new Entry(i, yVal[i],getResources().getDrawable(R.drawable.circle_blue)));
			}else {
				lineEntries.add(new Entry(i, yVal[i]));
			}

		}

		for (int i = 0; i < xValue.length; i++) {
			xValue[i]=xValue[i]+"月";
		}
		try {
			lineChart.setVisibility(View.VISIBLE);
			// Reusing the first dataset keeps the styling and marker set on the first call, so
			// only the entries and labels change.
			if (lineChart.getData() != null &&
					lineChart.getData().getDataSetCount() > 0) {
				LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);

				set1.setValues(lineEntries);
				// 格式化横坐标月份显示
				LabelFormatter formatter = new LabelFormatter(xValue);

				lineChart.getXAxis().setValueFormatter(formatter);

				lineChart.getData().notifyDataChanged();
				lineChart.notifyDataSetChanged();
				lineChart.animateXY(1000,1000);

			} else {

				LineDataSet lineDataSet = new LineDataSet(lineEntries, "");

				lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
				lineDataSet.setColor((ColorTemplate.getHoloBlue()));// 设置折线的颜色
				// 设置填充颜色
				lineDataSet.setFillColor(Color.WHITE);
				lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
				lineDataSet.setDrawCircleHole(false);
				lineDataSet.setColor(Color.WHITE);
				lineDataSet.setLineWidth(1.75f);// 折线的宽度
				lineDataSet.setCircleRadius(5f);// 拐点半径
				lineDataSet.setCircleHoleRadius(2.5f);// 拐点内半径

				// 拐点颜色
				lineDataSet.setCircleColor((Color.WHITE));


				lineDataSet.setValueTextColor(Color.WHITE);// 值的颜色
				lineDataSet.setHighLightColor(Color.WHITE);// 高亮顶颜色
				lineDataSet.setDrawValues(false);
				//设置线型平滑
				lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
				//自定义X轴显示内容
				XAxis xAxis = lineChart.getXAxis();
				xAxis.setGranularity(1f); // only intervals of 1
				xAxis.setTextColor(Color.TRANSPARENT);
				xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴在底部
				// Asks for one label fewer than there are points, so 6 points request 5 labels;
				// with force set to false the library may adjust this count.
				xAxis.setLabelCount(yVal.length-1, false);
				xAxis.setTextColor(Color.WHITE);
				xAxis.setDrawLabels(true);
				//格式化横坐标月份显示
				LabelFormatter formatter=new LabelFormatter(xValue);

				xAxis.setValueFormatter(formatter);
				//Maker气泡显示

				XYMarkerView xyMarkerView = new XYMarkerView(getContext(), formatter);
				xyMarkerView.setChartView(lineChart); // For bounds control
				lineChart.setMarker(xyMarkerView); // Set the marker to the chart


				//设置数据
				LineData lineData = new LineData(lineDataSet);
				lineData.setValueTextColor(Color.WHITE);
				lineData.setValueTextSize(9f);
				lineChart.setData(lineData);
				lineChart.animateXY(1000,1000);
			}
		} catch (Exception e) {

		}
	}
	/**
	 * Maps an X axis value to its label by truncating it to an index, so 2.0 gives mLabels[2]; an
	 * index outside the array falls back to the first label.
	 */
	class LabelFormatter implements IAxisValueFormatter {

		private final String[] mLabels;

		public LabelFormatter(String[] labels) {
			mLabels = labels;
		}

		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			try {
				return mLabels[(int)value];
			} catch (Exception e) {
				e.printStackTrace();
				return mLabels[0];
			}

		}

	}


	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from X5Activity or the company picker shows fresh
		// data.
		MobclickAgent.onPageStart("数据页");
		try {
			get();

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		mActivity = (Activity)context;
	}

	/**
	 * Sends the stored token to app_update and passes the response code to ViewUtil.lagout; parse
	 * errors are only logged.
	 */
	public void appUpdata() {
		OkHttpUtils.get(NewBaseUrl.app_update)
				.params("token", (String) SPUtils.get(getActivity(), "token", ""))
				.execute(new StringCallback() {
					@Override
					public void onResponse(boolean isFromCache, String s, Request request, Response response) {
						try {
							JSONObject jsonObject = new JSONObject(s);
							int code = jsonObject.getInt("code");
							ViewUtil.lagout(code, getActivity());
						}catch (JSONException e){
							e.printStackTrace();
						}catch (Exception e){
							e.printStackTrace();
						}

					}
				});
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("数据页");
	}

	/**
	 * Maps the OEE dataStatus to its icon with the same codes as the list rows: 0 rise, 1 decline,
	 * 2 fair, 3 hidden; any other value leaves the icon unchanged.
	 */
	private void setOeeImg(DataBean bean){
		switch (bean.getOee().getDataStatus()){
			case 0:
				ivStatus.setImageResource(R.mipmap.data_icon_oee_rise);
				ivStatus.setVisibility(View.VISIBLE);
				break;
			case 1:
				ivStatus.setImageResource(R.mipmap.data_icon_oee_decline);
				ivStatus.setVisibility(View.VISIBLE);
				break;
			case 2:
				ivStatus.setImageResource(R.mipmap.data_icon_oee_fair);
				ivStatus.setVisibility(View.VISIBLE);
				break;
			case 3:
				ivStatus.setVisibility(View.GONE);
				break;
			default:
				break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i("test", "AFragment-->onCreateView");
		// The reused rootView may still be attached to the previous container, and Android refuses
		// to add a view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		//判断是否已经被加载过
		if (parent != null) {
			parent.removeView(rootView);
		}
		//绑定视图
		unbinder = ButterKnife.bind(this,rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		// Cancels pending get() requests, which are tagged with this fragment, so their callbacks
		// do not reach views after unbinding.
		OkHttpUtils.getInstance().cancelTag(this);
	}

	/**
	 * Fetches the dashboard with the current token. On code 0 the data field is parsed into
	 * DataBean; X and Y come as comma strings, so "1,2,3" and "5.5,6,7" give labels {"1","2","3"}
	 * and floats {5.5,6,7}. Any exception while filling the views is logged and skipped, and a
	 * non-zero code shows the server's msg instead.
	 */
	public void get()
	{
		String token=(String) SPUtils.get(getActivity(), "token","");
		OkHttpUtils.get(NewBaseUrl.indexData)
				.tag(this)
				.params("token",token)
				.execute(new StringCallback() {
					@Override
					public void onResponse(boolean isFromCache, String s, Request request, Response response) {
						Log.i("test","数据详情: "+s);
						com.alibaba.fastjson.JSONObject jsonObject= JSON.parseObject(s);
						int code=jsonObject.getInteger("code");
						ViewUtil.lagout(code,getActivity());
						if (code==0) {
							try {
								dataBean=JSON.parseObject(jsonObject.getString("data"),DataBean.class);
								tvData.setText(dataBean.getOee().getData());
								tvTitle.setText(dataBean.getOee().getTitle());
								setOeeImg(dataBean);
								listTitle=dataBean.getTitleList();
								listChart=dataBean.getChartList();
								String[] xValue=dataBean.getLineChart().getX().split(",");
								String[] split = dataBean.getLineChart().getY().split(",");
								float[] yValue = new float[split.length];
								for (int i = 0; i < split.length; i++) {
									yValue[i] = Float.parseFloat(split[i]);
								}
								tvTitleLine.setText(dataBean.getLineChart().getName());
								line(xValue,yValue,dataBean.getLineChart().getName());
								initList();
								if (bgaRefresh!=null) {
									bgaRefresh.endRefreshing();
								}
							}catch (Exception e){
								e.printStackTrace();
							}

						}else {
							ToastUtil.makeText(getActivity(), jsonObject.getString("msg"));
						}
						// Ends the spinner after both success and non-zero codes; the null check
						// is needed because unbinding on view destruction clears bgaRefresh.
						if (bgaRefresh!=null) {
							bgaRefresh.endRefreshing();
						}
					}

					@Override
					public void onError(boolean isFromCache, Call call, Response response, Exception e) {
						super.onError(isFromCache, call, response, e);
						// Network errors also stop the spinner, with the same null check.
						if (bgaRefresh!=null) {
							bgaRefresh.endRefreshing();
						}
					}

				});
	}

	@OnClick(R.id.tv_data)
	public void onViewClicked() {
		Bundle bundle=new Bundle();
		token = (String) SPUtils.get(getActivity(), "token","");
		// Blocks navigation when tapped before a successful load or when the payload has no OEE
		// type.
		if (dataBean==null || dataBean.getOee()==null || StringUtils.isEmpty(dataBean.getOee().getType())) {
			ToastUtil.error(mActivity, "获取跳转类型失败，请联系管理员");
			return;
		}
		if (mCompanyId.equals("1")) {
			bundle.putString("html",urlAppindex+dataBean.getOee().getType()+"&token="+token);
			IntentUtils.startActivity(getActivity(), X5Activity.class,bundle);
		}else {
			bundle.putString("html",urlDp+mCompanyId+"&index="+dataBean.getOee().getType()+"&token="+token);
			IntentUtils.startActivity(getActivity(), X5Activity.class,bundle);
		}
	}
}
