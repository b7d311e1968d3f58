/*
 * Shows one company's data summary. On every resume it fetches index data for the company id
 * passed in the intent. It then fills a headline OEE value with a status icon, a single-row grid
 * of title figures, a list of chart items and a month-labelled line chart. The response replaces
 * both item lists outright, so initList rebuilds the adapters around the new lists before
 * refreshing them. Tapping the OEE value, a grid cell or a list item that has a type opens
 * X5Activity with an H5 page URL built from the base URL, the company id, the item's type and the
 * token.
 */
package com.obrodor.ui.data.report;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.lzy.okhttputils.request.GetRequest;
import com.squareup.picasso.Picasso;
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.CircleTransform;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DataBean;
import com.obrodor.bean.ItemDataBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class DataCompanyActivity extends ToolBarActivity {
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.rl_base)
    RelativeLayout rlBase;
    @BindView(R.id.gv_data)
    RecyclerView gvData;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.tv_title_line)
    TextView tvTitleLine;

    /**
     * Page prefixes built in initView from NewBaseUrl.getH5(). Click handlers append the item type
     * (appindex) or the company id and type (appdp), then the token.
     */
    private String urlAppindex;
    private String urlDp;

    /**
     * Backing lists for the two adapters. get() replaces both references with lists from the
     * response, so an adapter built earlier keeps pointing at the old list until initView runs
     * again.
     */
    private List<ItemDataBean> listChart = new ArrayList<ItemDataBean>();
    private List<ItemDataBean> listTitle = new ArrayList<ItemDataBean>();
    /**
     * Guards the divider so that repeated initView calls, one per successful load through
     * initList, add it to lv only once; without it each refresh would stack another decoration.
     */
    Boolean isFirst = true;
    CommonAdapter<ItemDataBean> adapterChart;
    CommonAdapter<ItemDataBean> adapter;
    ItemListAdapter adapterData;
    Intent intent;
    String companyId;
    /**
     * Last successful response; it stays null until the first load, and onViewClicked checks for
     * that before reading the OEE type.
     */
    DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_company);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Reloads on every resume, not only on creation, so the figures are fetched again each time
     * the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        get();
    }

    /**
     * Reads the company id and toolbar title from the intent, then creates both adapters over
     * whatever listTitle and listChart currently reference and attaches them. It runs from
     * onCreate and again from initList after each load, so it must stay repeatable; adapters and
     * click listeners are rebuilt each time.
     */
    private void initView() {

        urlAppindex = NewBaseUrl.getH5() + "/appindex?index=";
        urlDp = NewBaseUrl.getH5() + "/appdp?id=";

        intent = getIntent();
        companyId = intent.getStringExtra("id");
        initToolBar(intent.getStringExtra("msg"));
        adapter = new CommonAdapter<ItemDataBean>(this, R.layout.item_data, listTitle) {
            @Override
            protected void convert(ViewHolder holder, ItemDataBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getTitle());
                holder.setText(R.id.tv_data, bean.getData());
                // Hides the separator under the last cell; with 4 titles, position 3 gets no line.
                if (position == listTitle.size() - 1) {
                    holder.getView(R.id.iv_line).setVisibility(View.GONE);
                }

            }
        };
        adapterChart = new CommonAdapter<ItemDataBean>(this, R.layout.item_chart, listChart) {
            @Override
            protected void convert(ViewHolder holder, ItemDataBean bean, int position) {
                // Indexed by getDataStatus(): 0 is rise, 1 is decline and 2 is fair, while status
                // 3 hides the icon below.
                int resId[] = {
                        R.mipmap.data_icon_rise,
                        R.mipmap.data_icon_decline,
                        R.mipmap.data_icon_fair
                };
                holder.setText(R.id.tv_name, bean.getTitle());
                holder.setText(R.id.tv_data, bean.getData());
                ImageView imageView = holder.getView(R.id.iv_icon);
                if (!StringUtils.isEmpty(bean.getIcon())) {
                    Picasso.with(getApplicationContext())
                            .load(bean.getIcon())
                            .error(R.mipmap.my_icon_head)
                            .transform(new CircleTransform())
                            .into(imageView);
                } else {
                    // Cancels any load still pending for this recycled view, so an earlier item's
                    // icon cannot arrive after the image has been cleared.
                    Picasso.with(getApplicationContext()).cancelRequest(imageView);
                    imageView.setImageDrawable(null);
                }
                // A status outside 0–3 makes the array lookup throw; the exception is printed and
                // the icon stays visible with its previous image.
                if (bean.getDataStatus() != 3) {
                    holder.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    try {
                        holder.setImageResource(R.id.iv_status, resId[bean.getDataStatus()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.getView(R.id.iv_status).setVisibility(View.GONE);
                }
            }
        };

        adapterChart.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Items without a type open nothing.
                ItemDataBean bean = adapterChart.getDatas().get(position);
                if (StringUtils.isEmpty(bean.getType())) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Company "1" opens the index page with only the type: type "a" gives
                // .../appindex?index=a&token=…. Any other id, say "7", gives
                // .../appdp?id=7&index=a&token=….
                if (companyId.equals("1")) {
                    bundle.putString("html", urlAppindex + bean.getType() + "&token=" + token);
                    IntentUtils.startActivity(DataCompanyActivity.this, X5Activity.class, bundle);
                } else {
                    bundle.putString("html", urlDp + companyId + "&index=" + bean.getType() + "&token=" + token);
                    IntentUtils.startActivity(DataCompanyActivity.this, X5Activity.class, bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Grid cells always use the appdp page with the company id, even for company "1".
                ItemDataBean bean = adapter.getDatas().get(position);
                if (StringUtils.isEmpty(bean.getType())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("html", urlDp + companyId + "&index=" + bean.getType() + "&token=" + token);
                IntentUtils.startActivity(DataCompanyActivity.this, X5Activity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        gvData.setAdapter(adapter);
        lv.setAdapter(adapterChart);
        // The drawable replaces the default divider line between items of the vertical list.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.ll_diver_vertical_none));
        if (isFirst) {
            isFirst = false;
            lv.addItemDecoration(divider);
        }

    }

    /**
     * The grid has one column per title, so all titles sit in a single row; for example, 4 titles
     * give 4 columns. An empty title list still gets one column, since GridLayoutManager
     * rejects a span count of 0.
     */
    private void initList() {
        // Rebuilds the adapters so they wrap the lists just assigned in get(); notifying the old
        // adapters alone would not show the new items.
        initView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, Math.max(1, listTitle.size()));
        // New layout managers are set on each load because the grid's span count depends on the
        // new title count.
        LinearLayoutManager lm = new LinearLayoutManager(this);
        gvData.setLayoutManager(gridLayoutManager);
        lv.setLayoutManager(lm);
        adapterChart.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

  /**
   * Chart styling applied before every draw. It turns off the background grid, description, drag
   * and scaling, and hides both Y axes so only the X labels show.
   */
  private void initLine() {
         lineChart.setDrawGridBackground(false);
         lineChart.setNoDataTextColor(getResources().getColor(R.color.white));
         lineChart.setBorderColor(getResources().getColor(R.color.transparent));
         lineChart.getDescription().setEnabled(false);//不显示X，Y轴的描述
         lineChart.setTouchEnabled(true);
         lineChart.setDragEnabled(false);
         lineChart.setScaleEnabled(false);//不显示缩放
        YAxis rightAxis = lineChart.getAxisRight();
        YAxis leftAxis = lineChart.getAxisLeft();
    //数值不显示在right和left
        rightAxis.setEnabled(false);
        leftAxis.setEnabled(false);

        lineChart.setDrawGridBackground(false);
        lineChart.setPinchZoom(true);
    }

    //x values are month numbers
    public void line(String[] xValues, float[] yValues, String lineName) {
        // Plots yValues as points at x = 0, 1, 2, … with xValues as labels. The first call builds
        // a styled data set; later calls reuse data set 0 and swap in the new values and labels.
        // Any exception in the drawing step is swallowed, leaving the chart as it was.
        initLine();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < yValues.length; i++) {

            // Only the last point carries the circle_blue drawable, marking the latest value; with
            // 6 values that is index 5.
            if (i == yValues.length - 1) {
                yVals1.add(new Entry(i, yValues[i], getResources().getDrawable(R.drawable.circle_blue)));
            } else {
                yVals1.add(new Entry(i, yValues[i]));
            }

        }

        // Appends the month suffix in place, so the caller's array changes as well; "3" becomes
        // "3月".
        for (int i = 0; i < xValues.length; i++) {
            xValues[i] = xValues[i] + "月";
        }

        try {

            lineChart.setVisibility(View.VISIBLE);
            // An existing data set means the chart was drawn before. Only the values and labels
            // are replaced, then both the data and the chart are told to recompute.
            if (lineChart.getData() != null &&
                    lineChart.getData().getDataSetCount() > 0) {

                @SuppressWarnings("unchecked")
                LineDataSet set1 = ((LineDataSet) lineChart.getData().getDataSetByIndex(0));
                set1.setValues(yVals1);
                LabelFormatter labelFormatter = new LabelFormatter(xValues);
                XAxis xAxis = lineChart.getXAxis();
                xAxis.setTextColor(Color.WHITE);
                xAxis.setValueFormatter(labelFormatter);
                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
                lineChart.animateXY(1000, 1000);
            } else {
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(yVals1, "");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                // Several setters below are called more than once and the last call wins. The
                // line, circles and highlight end up white, and values are drawn.
                set1.setColor(ColorTemplate.getHoloBlue());
                set1.setCircleColor(ColorTemplate.getHoloBlue());
                set1.setFillColor(Color.WHITE);
                set1.setHighLightColor(Color.rgb(244, 117, 117));
                set1.setDrawCircleHole(false);
                set1.setDrawCircles(true);//设置是否显示圆点
                set1.setColor(Color.WHITE);//设置曲线颜色
                set1.setLineWidth(1.75f);//设置线宽
                set1.setCircleRadius(5f);//设置焦点圆心的大小
                set1.setCircleHoleRadius(2.5f);
                set1.setColor(Color.WHITE);//设置曲线颜色
                set1.setCircleColor(Color.WHITE);
                set1.setValueTextColor(Color.WHITE);
                set1.setHighLightColor(Color.WHITE);
                set1.setDrawValues(false);
                set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置曲线平滑
                set1.setDrawValues(true);//设置是否显示数值
                XAxis xAxis = lineChart.getXAxis();
                xAxis.setTextColor(Color.WHITE);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                // Requests one label fewer than the point count, not forced; 12 points request 11
                // labels, which the chart may adjust.
                xAxis.setLabelCount(yValues.length - 1, false);
                xAxis.setDrawLabels(true);
                LabelFormatter labelFormatter = new LabelFormatter(xValues);
                xAxis.setValueFormatter(labelFormatter);
                // create a data object with the datasets
                LineData data = new LineData(set1);
                data.setValueTextColor(Color.WHITE);
                data.setValueTextSize(9f);
                // set data
                lineChart.setData(data);
                lineChart.animateXY(1000, 1000);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Maps the OEE status to an icon the same way the list items do: 0 rise, 1 decline, 2 fair, 3
     * hidden. Any other value matches no case and leaves the icon as it was.
     */
    private void setOeeImg(DataBean dataBean) {
        switch (dataBean.getOee().getDataStatus()) {
            case 0:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.data_icon_oee_rise);
                break;
            case 1:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.data_icon_oee_decline);
                break;
            case 2:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.data_icon_oee_fair);
                break;
            case 3:
                ivStatus.setVisibility(View.GONE);
                break;
        }
    }

    //数据详情-首页
    public void get() {
        // Fetches the company's index data with the stored token, or an empty string if none is
        // stored, and on code 0 refreshes every view. initList must run after listTitle and
        // listChart are reassigned, since it rebuilds the adapters around them.
        String token = (String) SPUtils.get(this, "token", "");
        GetRequest request = OkHttpUtils.get(NewBaseUrl.indexData)
                .params("token", token)
                .params("companyId", companyId);

        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "数据详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");

                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The data payload is read back as a JSON string and parsed a second time into
                    // DataBean.
                    dataBean = JSON.parseObject(jsonObject.getString("data"), DataBean.class);

                    tvData.setText(dataBean.getOee().getData());
                    tvTitle.setText(dataBean.getOee().getTitle());
                    setOeeImg(dataBean);
                    listTitle = dataBean.getTitleList();
                    listChart = dataBean.getChartList();
                    // x and y are comma-separated strings of equal length; for example, x "1,2,3"
                    // with y "0.8,0.9,0.85" gives three points. An empty or non-numeric y item is
                    // drawn as 0.
                    String[] xvalue = dataBean.getLineChart().getX().split(",");

                    String[] yvalue = dataBean.getLineChart().getY().split(",");

                    float[] yvalue_float = new float[yvalue.length];
                    for (int i = 0; i < yvalue.length; i++) {
                        try {
                            yvalue_float[i] = Float.parseFloat(yvalue[i]);
                        } catch (NumberFormatException e) {
                            // The point keeps the array's 0.
                        }
                    }
                    tvTitleLine.setText(dataBean.getLineChart().getName());
                    line(xvalue, yvalue_float, dataBean.getLineChart().getName());
                    initList();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }



    /**
     * Turns an X-axis position into its label by truncating the float to an index: 2.0 gives
     * mLabels[2], which is "3月" when the labels start at "1月". An index past either end falls back
     * to the first label.
     */
    class LabelFormatter implements IAxisValueFormatter {

        private final String[] mLabels;

        public LabelFormatter(String[] labels) {
            mLabels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                return mLabels[(int) value];
            } catch (Exception e) {
                e.printStackTrace();
                return mLabels[0];
            }
        }
    }

    /**
     * Opens the OEE detail page. It does nothing before the first successful load or when the OEE
     * item has no type.
     */
    @OnClick(R.id.tv_data)
    public void onViewClicked() {
        if(dataBean == null || StringUtils.isEmpty(dataBean.getOee().getType())){
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putString("html",urlDp+companyId+"&index="+dataBean.getOee().getType()+"&token="+token);
        IntentUtils.startActivity(this,X5Activity.class,bundle);
    }


}
