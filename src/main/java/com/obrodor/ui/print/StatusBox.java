/*
 * Keeps the activity and the anchor view passed to its constructor; the class itself never reads
 * them back.
 */
package com.obrodor.ui.print;

import android.app.Activity;
import android.view.View;

/**
 * 打印状态框：打印页面为打印按钮创建，保存页面和按钮。
 */
public class StatusBox {
    private Activity context;
    private View anchor;

    public StatusBox(Activity context, View anchor) {
        this.context = context;
        this.anchor = anchor;
    }
}
