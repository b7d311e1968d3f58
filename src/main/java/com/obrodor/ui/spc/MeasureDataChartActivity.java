/*
 * Shows a device's measurement readings as a line chart with specification limit lines and
 * process-capability figures, all fetched from a report endpoint. onCreate binds the views and
 * wires the time-range spinner and the side switch so that each change calls get. It then reads
 * the device config from the launching Intent and calls get once. get builds the query from the
 * two controls. Its callback stores the first returned report in vo and calls line, which calls
 * initLine; both read vo, so they must only run after a successful response.
 */
package com.obrodor.ui.spc;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import com.obrodor.Adpter.SpinnerWhiteAdapter;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SpcDeviceProjectConfigAppVo;
import com.obrodor.JavaBean.SpcDeviceReportEsDto;
import com.obrodor.JavaBean.SpcDeviceReportRainbowImageVo;
import com.obrodor.R;
import com.obrodor.Util.SpcChartMarkerView;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.NoToolBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import lib.kingja.switchbutton.SwitchMultiButton;

import okhttp3.Request;
import okhttp3.Response;

public class MeasureDataChartActivity extends NoToolBarActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.id_tool_bar)
    Toolbar idToolBar;
    @BindView(R.id.sp)
    Spinner sp;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sw_side)
    SwitchMultiButton swSide;
    /**
     * Supplies the time-range choices from the MeasureDataTime string array; get maps the selected
     * position to query parameters.
     */
    SpinnerWhiteAdapter adapter;
    /**
     * Device config passed in as the "bean" extra; get reads the device id from it and the
     * callback reads the device name, so it must be set before the first get.
     */
    SpcDeviceProjectConfigAppVo bean;
    /**
     * First report of the latest response; initLine and line read the limits, detect mode and
     * readings from it, and it stays null until a response with a non-empty list arrives.
     */
    SpcDeviceReportRainbowImageVo vo;
    /**
     * Query values rewritten on every get call from the spinner position; startTime and endTime
     * are always sent empty.
     */
    String timeFull,count,startTime,endTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_data_chart);
        // Binding must happen before setSupportActionBar and initView, which use the bound views.
        ButterKnife.bind(this);
        setSupportActionBar(idToolBar);
        // initView only attaches listeners that call get, which does not read vo, so no data is
        // needed yet.
        initView();
        // The bean is read before get because get dereferences it for the deviceId parameter.
        initIntent();
        get();
    }

    private void initIntent() {

        bean= (SpcDeviceProjectConfigAppVo) getIntent().getSerializableExtra("bean");
    }

    private void initList() {
        String[] xAxisValues=new String[125];
        for (int i=0;i<xAxisValues.length;i++){
            xAxisValues[i]=i+"";
        }

        float yValues[]=new float[125];
        Random random=new Random(250);
        for (int i=0;i<yValues.length;i++){
            yValues[i]=125-random.nextFloat()*250;
        }
    }

    private void initView() {
        adapter=new SpinnerWhiteAdapter(this);
        sp.setAdapter(adapter);
        String[] time=getResources().getStringArray(R.array.MeasureDataTime);
        adapter.refreshData(Arrays.asList(time));
        // Switching tabs re-queries; get turns tab 0 into calculate=1 and any other tab into
        // calculate=2.
        swSide.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                get();
            }
        });
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                get();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initLine() {
        // The side switch is shown only for detect mode 2 and hidden otherwise, though get still
        // sends its selected tab.
        if (vo.getDetectMode() == 2){
           swSide.setVisibility(View.VISIBLE);
        }else {
            swSide.setVisibility(View.GONE);
        }
        lineChart.setGridBackgroundColor(Color.WHITE);
        lineChart.setNoDataTextColor(getResources().getColor(R.color.black));
        lineChart.setBorderColor(getResources().getColor(R.color.black));
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);

        //不显示右侧的坐标轴
        YAxis yAxisRight=lineChart.getAxisRight();
        yAxisRight.setEnabled(false);
        //显示左侧的坐标轴
        YAxis yAxisLeft=lineChart.getAxisLeft();
        yAxisLeft.setEnabled(true);

        XAxis xAxis=lineChart.getXAxis();
        xAxis.setEnabled(false);

        // Limit lines sit at the USL/LSL setting values and carry them as labels; for example, a
        // USL setting of 10.5 gives a line at 10.5 labelled "USL=10.5".
        LimitLine llXAxis = new LimitLine(vo.getUslSettings(),"USL="+vo.getUslSettings());
        llXAxis.setLineWidth(0.2f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        LimitLine llXAxis2 = new LimitLine(vo.getLslSettings(),"LSL="+vo.getLslSettings());
        llXAxis2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        llXAxis2.setLineWidth(0.2f);
        //限制线的属性
        llXAxis.setLineColor(Color.BLUE);
        llXAxis2.setLineColor(Color.BLUE);

        YAxis yAxis=lineChart.getAxisLeft();
        // initLine runs on every redraw, so old limit lines are removed first; without this, each
        // refresh would stack another USL/LSL pair.
        yAxis.removeAllLimitLines();
        yAxis.addLimitLine(llXAxis);
        yAxis.setDrawGridLines(false);
        yAxis.addLimitLine(llXAxis2);
        yAxis.setLabelCount(10);
        // The y range is fixed from getLsl to getUsl, separate from the setting values used for
        // the limit lines, and y scaling is disabled above, so this range stays fixed.
        yAxis.setAxisMaximum(vo.getUsl());
        yAxis.setAxisMinimum(vo.getLsl());
        lineChart.setPinchZoom(true);

    }


    /**
     * Draws the given readings after re-applying the axis and limit setup; a null or empty list
     * clears the chart instead.
     */
    public void line(List<SpcDeviceReportEsDto> data) {
        initLine();

        if (data==null||data.size()==0){
            lineChart.clear();
            lineChart.notifyDataSetChanged();
            return;
        }

        List<Entry> entries=new ArrayList<>();
        // X positions run from 1 to size, with reading i-1 at x=i; for example, three readings
        // give x=1, 2 and 3.
        for (int i=1;i<data.size()+1;i++){
            // Only the last point in the list gets the circle_blue drawable as its icon, so it
            // stands out from the rest.
            if (i==data.size()){
                Drawable drawable=getResources().getDrawable(R.drawable.circle_blue);
                // Building the entries happens outside this method's try, so an exception here
                // reaches the catch in get's callback.
                entries.add(new Entry(i,Float.valueOf(data.get(i-1).getImageVoShowVal()),drawable));
            }else {
                entries.add(new Entry(i,Float.valueOf(data.get(i-1).getImageVoShowVal())));

            }
        }
        try {
            lineChart.setVisibility(View.VISIBLE);
            LineDataSet lineDataSet=new LineDataSet(entries,"");
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Later calls override these: the line, circle and highlight colours end up black,
            // replacing the holo blue and red set here.
            lineDataSet.setColor(ColorTemplate.getHoloBlue());
            lineDataSet.setCircleColor(ColorTemplate.getHoloBlue());
            lineDataSet.setFillColor(Color.BLACK);
            lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setLineWidth(1.75f); // 线宽
            lineDataSet.setCircleRadius(2f);
            lineDataSet.setCircleHoleRadius(1f);
            lineDataSet.setColor(Color.BLACK);//线条颜色设置为黑色
            lineDataSet.setCircleColor(Color.BLACK);
            lineDataSet.setHighLightColor(Color.BLACK);
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);//直线
            lineDataSet.setLabel("测量数据");
            // The marker receives the report's full reading list, the same list the entries were
            // built from.
            SpcChartMarkerView markerView = new SpcChartMarkerView(MeasureDataChartActivity.this,vo.getEsDtoList());
            markerView.setChartView(lineChart);
            lineChart.setMarker(markerView);
            LineData lineData=new LineData(lineDataSet);
            lineChart.setData(lineData);
            // Animates both axes over 1000 ms on each redraw.
            lineChart.animateXY(1000,1000);
        }catch (Exception e){

        }

    }

    /**
     * Builds the report query from the switch tab and spinner position and sends it; the result
     * arrives asynchronously in the callback, which replaces vo and updates the views.
     */
    public void get() {
        String calculate;
       if (swSide.getSelectedTab() ==0){
            calculate = "1";
        }  else {
           calculate="2";
       }
        int selectedItemPosition = sp.getSelectedItemPosition();
        // Position 0 and any unlisted position send count=125 with an empty timeFull; positions 1
        // and 2 send timeFull 1 or 2 with an empty count.
        switch (selectedItemPosition){
            case 0:
                timeFull ="";
                count="125";
                startTime="";
                endTime="";
                break;
            case 1:
                timeFull ="1";
                count="";
                startTime="";
                endTime="";
                break;
            case 2:
                timeFull ="2";
                count="";
                startTime="";
                endTime="";
                break;
            default:
                timeFull ="";
                count="125";
                startTime="";
                endTime="";
                break;
        };
        // Unused filters are passed as empty strings rather than left out.
        GetRequest request= OkHttpUtils.get(NewBaseUrl.spcdevicereport_rainbow)
                .headers("token",token)
                .params("deviceId",bean.getSpcDeviceAppVo().getId().toString())
                .params("startTime",startTime)
                .params("endTime",endTime)
                .params("timeFull", timeFull)
                .params("calculate", calculate)
                .params("count", count)
        ;
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "彩虹图: " + s);
                JSONObject jsonObject= JSON.parseObject(s);
                int code=jsonObject.getInteger("code");
                // Every response code goes to ViewUtil.lagout before the success check.
                ViewUtil.lagout(code,getApplicationContext());
                if (code==0){
                    List<SpcDeviceReportRainbowImageVo> spcDeviceRainbowImageVoList=new ArrayList<>();
                    // Only the first element of list is used; an empty list leaves vo and the
                    // views as they were.
                    spcDeviceRainbowImageVoList.addAll(JSONArray.parseArray(jsonObject.getString("list"), SpcDeviceReportRainbowImageVo.class));
                    if (spcDeviceRainbowImageVoList.size()>0){
                        try {
                            vo= spcDeviceRainbowImageVoList.get(0);
                            line(vo.getEsDtoList());
                            // The title shows the reading count, or 0 when the list is null; for
                            // example, 125 readings give "测量数据(共计125条)".
                            tvToolbarTitle.setText("测量数据(共计"+(vo.getEsDtoList()==null?0:vo.getEsDtoList().size())+"条)");
                            tvName.setText(bean.getSpcDeviceAppVo().getName());
                            // Each index is passed through StringUtils.null2Empty and joined as
                            // name=value pairs separated by "; ".
                            String text="Cp="+ StringUtils.null2Empty(vo.getCp())+"; "+"Cpk="+ StringUtils.null2Empty(vo.getCpk())+"; "+"Pp="+StringUtils.null2Empty(vo.getPp())+"; "+"Ppk="+ StringUtils.null2Empty(vo.getPpk())+"; "+"Cmk="+StringUtils.null2Empty(vo.getCmk())+"; "+"Ca="+StringUtils.null2Empty(vo.getCa())+"; "+"Ppm="+StringUtils.null2Empty(vo.getPpm());
                            tvContent.setText(text);
                        }catch (Exception e){
                            e.printStackTrace();
                            lineChart.clear();
                            tvToolbarTitle.setText("测量图表");
                            tvContent.setText("");
                            ToastUtil.makeText(getApplicationContext(),"测量数据异常");
                        }

                    }
                }else {
                    // A non-zero code shows the server's msg text instead of updating the chart.
                    ToastUtil.makeText(getApplicationContext(),jsonObject.getString("msg"));
                }
            }
        });

    }


}
