/*
 * A Dialog that takes its theme and content layout when it is built.
 */
package com.obrodor.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类
 */
public class BaseDialog extends Dialog{

    private int layoutResId;

    public BaseDialog(Context context, int theme, int layoutResId) {
        super(context, theme);
        setContentView(layoutResId);
        this.layoutResId = layoutResId;
        setCanceledOnTouchOutside(false); // 点击Dialog外部时，Dialog不消失
    }

}
