package com.obrodor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.obrodor.R;

/**
 * A short result notice (连接成功 / 连接失败) in the given layout, whose R.id.tv_tip shows the text.
 */
public class LoadingEndDialog extends Dialog {

    public LoadingEndDialog(Activity activity, String text, int layoutId) {
        super(activity);
        setContentView(layoutId);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_tip)).setText(text);
    }
}
