package com.obrodor.widget.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import com.obrodor.Util.DensityUtil;

import java.util.ArrayList;

/**
 * A dialog of colour swatches (the preset colours); the current colour is ringed, and a tap on a
 * swatch hands its colour to the listener and closes the dialog.
 */
public class ColorPicker {

    private final Activity activity;
    private final OnColorSelectedListener listener;
    private final ArrayList<Integer> colors;
    private int selectedColor;
    private AlertDialog dialog;

    public ColorPicker(Activity activity, int selectedColor, OnColorSelectedListener listener, ArrayList<Integer> colors) {
        this.activity = activity;
        this.selectedColor = selectedColor;
        this.listener = listener;
        this.colors = colors;
    }

    public AlertDialog getDialog() {
        int size = DensityUtil.dip2px(activity, 44);
        int margin = DensityUtil.dip2px(activity, 8);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(5);
        grid.setPadding(margin, margin, margin, margin);
        for (final Integer color : colors) {
            View swatch = new View(activity);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            if (color == selectedColor) {
                circle.setStroke(DensityUtil.dip2px(activity, 3), Color.DKGRAY);
            }
            swatch.setBackground(circle);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    listener.onSelected(color);
                    dialog.dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
        }
        dialog = new AlertDialog.Builder(activity).setTitle("选择颜色").setView(grid).setNegativeButton("取消", null).create();
        return dialog;
    }
}
