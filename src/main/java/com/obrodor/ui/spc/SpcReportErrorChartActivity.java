/*
 * Loads the error records whose ids come in the "multiRecordId" intent extra and shows each one as
 * a titled line chart in a RecyclerView. get() runs once from onCreate and asks for page 1 with up
 * to 1000 records. It parses page.list while dropping null entries, then builds a new adapter over
 * that list. For each row, convert calls initLine to set up the axes and the horizontal limit
 * lines from the record's lineList, then calls line() to plot its points.
 */
package com.obrodor.ui.spc;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SpcDeviceReportErrorVo;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.Util.XYMarkerView;
import com.obrodor.toolbar.ToolBarActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 作用：多条异常记录的折线图
 */
public class SpcReportErrorChartActivity extends ToolBarActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Shown only when a successful response holds no records.
     */
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;

    CommonAdapter<SpcDeviceReportErrorVo> adapter;
    /**
     * Starts empty and is replaced by the parsed response; the adapter is built over whatever list
     * this field refers to at that moment.
     */
    private List<SpcDeviceReportErrorVo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_report_error_chart);
        // Views must be bound before get() starts, because its callback uses rv and mMangeNodata.
        ButterKnife.bind(this);
        initToolBar("数据异常折线图");
        initView();
        get();
    }

    private void initView() {
    }

    /**
     * Creates the adapter and layout manager each time it is called, and they replace any previous
     * ones on rv.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<SpcDeviceReportErrorVo>(this, R.layout.item_spc_error_chart, list) {

            @Override
            protected void convert(ViewHolder holder, SpcDeviceReportErrorVo bean, int position) {
                holder.setText(R.id.tv_name, bean.getErrorIdName());

                LineChart lc = holder.getView(R.id.lc);
                showChart(lc,bean);
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
    }


    /**
     * Axis setup has to come before the data is set, so initLine runs first.
     */
    private void showChart(final LineChart lineChart, final SpcDeviceReportErrorVo bean) {
        initLine(lineChart, bean);
        line(lineChart, bean);
    }

    private void initLine(LineChart lineChart, SpcDeviceReportErrorVo bean) {
        lineChart.setNoDataTextColor(getResources().getColor(R.color.black));
        lineChart.setBorderColor(getResources().getColor(R.color.transparent));
        lineChart.getDescription().setEnabled(false);
        //设置触摸可用
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        // 使能X轴的缩放
        lineChart.setScaleXEnabled(true);
        // 禁止Y轴的缩放
        lineChart.setScaleYEnabled(false);
        //不显示右边Y轴
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(true);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setEnabled(true);

        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.removeAllLimitLines(); // 先清除之前可能残留的数据，以避免错误的叠加显示
        // Each map gives a limit line's numeric "val" and its label "name".
        List<Map<String, String>> lineList = bean.getLineList();
        // A non-numeric "val" ends the loop. Lines added before it remain and later ones are
        // skipped. For example, vals "10", "abc", "5" draw only the line at 10.
        try {
            for (Map<String, String> map : lineList) {
                float limitValue = Float.valueOf(map.get("val"));
                LimitLine limitLine = new LimitLine(limitValue, map.get("name"));
                limitLine.setLineWidth(0.2f);
                limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
                yAxis.addLimitLine(limitLine);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        // A granularity of 1 keeps x labels on the whole-number point indices that line() assigns.
        xAxis.setGranularity(1f);
        yAxis.setGranularity(1f);
        // Asks for ten labels on the left axis.
        yAxis.setLabelCount(10);
        lineChart.setPinchZoom(true);
    }

    /**
     * Plots one record's points, or clears the chart when the record has none. It reuses the
     * chart's existing data set if one is present, which is the case for a recycled row.
     */
    public void line(final LineChart lineChart, SpcDeviceReportErrorVo bean) {
        // Clearing matters for recycled rows; otherwise the previous record's line would remain
        // under this record's title.
        if (bean.getPointVoList().size() == 0){
            lineChart.clear();
            lineChart.notifyDataSetChanged();
            return;
        }
        //数据
        ArrayList<Entry> values = new ArrayList<Entry>();
        // X values run from 1 to n while the point index is i - 1; for example, three points are
        // placed at x = 1, 2, 3.
        for (int i = 1; i < bean.getPointVoList().size() + 1; i++) {
            // Points of type 0 carry the red circle drawable as their entry icon, while other
            // points are plain entries.
            if (bean.getPointVoList().get(i - 1).getType() == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.circle_error_red);//通过getResources获取Drawable对象
                // Each point's val must parse as a float, and this loop runs outside the try
                // blocks below.
                values.add(new Entry(i, Float.valueOf(bean.getPointVoList().get(i - 1).getVal()), drawable));
            } else {
                values.add(new Entry(i, Float.valueOf(bean.getPointVoList().get(i - 1).getVal())));
            }
        }
        try {
            lineChart.setVisibility(View.VISIBLE);
            // This branch is taken when the chart already has a data set from an earlier bind: the
            // new values replace the old ones in the first set.
            if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                try {
                    ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both the data and the chart are notified, so that the bounds and axes are
                // recalculated for the new values.
                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
                lineChart.animateXY(1000, 1000);
            } else {
                //初始化数据
                LineDataSet set1 = new LineDataSet(values, "");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(ColorTemplate.getHoloBlue());
                set1.setCircleColor(ColorTemplate.getHoloBlue());
                set1.setFillColor(Color.BLACK);

                set1.setHighLightColor(Color.rgb(244, 117, 117));
                set1.setDrawCircleHole(false);
                set1.setDrawCircles(true);
                set1.setLineWidth(1.75f);
                set1.setCircleRadius(1f);
                set1.setCircleHoleRadius(1f);
                // These calls run after the holo-blue and red settings above, so black is the
                // line, circle and highlight colour that takes effect.
                set1.setColor(Color.BLACK);
                set1.setCircleColor(Color.BLACK);
                set1.setHighLightColor(Color.BLACK);

                set1.setMode(LineDataSet.Mode.LINEAR);
                set1.setLabel("测量数据");

                XYMarkerView mv = new XYMarkerView(this, 1);
                // The marker is given the chart so it can keep itself within the chart's bounds.
                mv.setChartView(lineChart); // For bounds control
                lineChart.setMarker(mv); // Set the marker to the chart

                //设置数据
                LineData datas = new LineData(set1);
                lineChart.setData(datas);
                lineChart.animateXY(1000, 1000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests the selected error records, sending token as a header. Because limit is 1000 on
     * page 1, at most 1000 records are shown.
     */
    public void get() {

        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.spcdevicereporterror_list)
                .headers("token", token)
                .params("selectIds", getIntent().getStringExtra("multiRecordId"))
                .params("page", "1")
                .params("limit", "1000")
                .params("imageFull", "true");
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "异常详情: " + s);
                JSONObject bodyJson = JSON.parseObject(s);
                int code = bodyJson.getInteger("code");
                // The "page" object is read before the code check, but it is used only when the
                // code is zero.
                JSONObject page = bodyJson.getJSONObject("page");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Null entries are dropped while parsing, and the result is copied into a new
                    // ArrayList.
                    list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), SpcDeviceReportErrorVo.class));
                    // The adapter is created after list has been reassigned, because it is built
                    // over the list reference it receives at construction.
                    initAdapter();
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                } else {
                    // On a non-zero code the server's "msg" is shown as an error toast, and the
                    // current list and views are left unchanged.
                    ToastUtil.error(getApplicationContext(), bodyJson.getString("msg"));
                }
            }
        });

    }

}
