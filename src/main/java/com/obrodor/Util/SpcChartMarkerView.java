package com.obrodor.Util;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obrodor.JavaBean.SpcDeviceReportEsDto;
import com.obrodor.R;

import java.util.List;

/**
 * The box over a tapped measurement: the chart's x counts from 1, so point x shows record x-1 of
 * the list the chart was drawn from (its value and measuring time).
 */
public class SpcChartMarkerView extends MarkerView {

    private final TextView tvContent;
    private final List<SpcDeviceReportEsDto> data;

    public SpcChartMarkerView(Context context, List<SpcDeviceReportEsDto> data) {
        super(context, R.layout.custom_marker_view);
        this.data = data;
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = (int) e.getX() - 1;
        if (data != null && index >= 0 && index < data.size()) {
            SpcDeviceReportEsDto dto = data.get(index);
            tvContent.setText("测量值：" + StringUtils.null2Empty(dto.getImageVoShowVal()) + "\n测量时间：" + StringUtils.null2Empty(dto.getMeasuringTime()));
        } else {
            tvContent.setText(String.valueOf(e.getY()));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
