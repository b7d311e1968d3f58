/*
 * Inflates layout_bar_status into itself and keeps its bar view and status text so that setFields
 * can restyle them later.
 */
package com.obrodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrodor.R;

/**
 * 状态栏, 内嵌图片和文字
 */
public class BarStatusLayout extends LinearLayout {

    private Context context;
    private View v_bar;
    private TextView tv_status;

    public BarStatusLayout(Context context) {
        // The shorter constructors chain to the three-argument one, so every path inflates the
        // layout.
        this(context, null);
    }

    public BarStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarStatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_bar_status, this);
        v_bar = findViewById(R.id.v_bar);
        tv_status = (TextView)findViewById(R.id.tv_status);
    }

    /**
     * 设置状态栏内容
     * @param drawableId 资源ID
     * @param text 文字内容
     * @param textColor 文字内容颜色
     */
    public void setFields(int drawableId, String text, int textColor){
        // drawableId and textColor are resource ids resolved through the stored context; a raw
        // ARGB value is not accepted for textColor.
        v_bar.setBackground(context.getResources().getDrawable(drawableId));
        tv_status.setText(text);
        tv_status.setTextColor(context.getResources().getColor(textColor));
    }

}
