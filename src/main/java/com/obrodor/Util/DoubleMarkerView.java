/*
 * Chart marker that shows a label and two values for the highlighted point. The entry's x value is
 * used as an index into label, content and content2, so all three arrays need an element for each
 * x the chart can highlight.
 */
package com.obrodor.Util;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obrodor.R;

import java.text.DecimalFormat;

public class DoubleMarkerView extends MarkerView {

    TextView tvDay, tvContent1, tvContent2;
    String[] label;
    private DecimalFormat format;
    float[] content, content2;

    public DoubleMarkerView(Context context, String[] label, float[] content, float[] content2) {
        super(context, R.layout.custom_marker_double);
        this.label = label;
        tvDay = (TextView) findViewById(R.id.tv_day);
        tvContent1 = (TextView) findViewById(R.id.tv_content1);
        tvContent2 = (TextView) findViewById(R.id.tv_content2);
        this.content = content;
        this.content2 = content2;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value is cast to int to form the index; for example, x = 3.0 reads element 3 of
        // each array.
        tvDay.setText(label[(int) e.getX()]);
        // Values are truncated to int before display, so 12.9 shows as 12.
        int value1 = (int) content[(int) e.getX()];
        int value2 = (int) content2[(int) e.getX()];


        tvContent1.setText(value1 + "");
        tvContent2.setText(value2 + "");
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
