/*
 * Fills a chart marker with the highlighted entry as "x: …, y: …" and places it above the point.
 * With an axis formatter, x comes from that formatter and y uses one decimal; with a digit count,
 * both use the same built pattern.
 */
package com.obrodor.Util;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obrodor.R;

import java.text.DecimalFormat;

/**
 * The box over a tapped point: its x (through the axis' labels when given) and its y.
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final IAxisValueFormatter xAxisValueFormatter;
    private final DecimalFormat format;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = (TextView) findViewById(R.id.tvContent);
        // "#" drops trailing zeros, so 12.0 shows as "12" and 3.14159 as "3.1".
        format = new DecimalFormat("###.#");
    }

    /**
     * x and y with {@code digits} decimals.
     */
    public XYMarkerView(Context context, int digits) {
        super(context, R.layout.custom_marker_view);
        xAxisValueFormatter = null;
        tvContent = (TextView) findViewById(R.id.tvContent);
        // digits 2 gives "###.##"; digits 0 or below gives "###", so 7.56 shows as "8".
        StringBuilder pattern = new StringBuilder("###");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('#');
            }
        }
        format = new DecimalFormat(pattern.toString());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The formatter is passed a null axis, so it must not depend on one.
        String x = xAxisValueFormatter != null ? xAxisValueFormatter.getFormattedValue(e.getX(), null) : format.format(e.getX());
        tvContent.setText("x: " + x + ", y: " + format.format(e.getY()));
        // The text is set first because the super call measures and lays out the view at its new
        // size.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Integer halving centres the box over the point, and minus the full height puts its
        // bottom edge on it; a width of 101 gives -50.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
