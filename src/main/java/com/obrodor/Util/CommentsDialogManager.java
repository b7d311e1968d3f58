/*
 * Builds a bottom-anchored dialog with a title, a close icon, an OK button, a character counter
 * and a text field for entering a comment. Both constructors build the whole dialog through
 * initDialog, so setTitle, setContent and showDialog can be called as soon as the object exists.
 * When a listener is set, OK hands it the typed text and closes the dialog. Showing the dialog
 * dims the host screen and dismissing it restores it, which needs the context to be an Activity.
 */
package com.obrodor.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.Util.dialoglistener.DialogValueListener;

public class CommentsDialogManager {
    private Dialog dialog;
    private Context context;
    private TextView tv_ok, tv_title, tv_count;
    private ImageView iv_close;
    private EditText et_content;
    private DialogValueListener dialogValueListener;
    /**
     * When true, OK stays enabled after the field is emptied, so an empty string can be submitted;
     * it stays false with the two-argument constructor.
     */
    private boolean canClear;

    public CommentsDialogManager(Context context, DialogValueListener dialogValueListener) {
        this.context = context;
        this.dialogValueListener = dialogValueListener;
        initDialog();
    }

    public CommentsDialogManager(Context context, DialogValueListener dialogValueListener, boolean canClear) {
        this.context = context;
        this.dialogValueListener = dialogValueListener;
        this.canClear = canClear;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comments);
        // Clearing the window background leaves only the layout's own views visible behind the
        // dialog's content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        // The host window goes to 60% opacity while the dialog is shown and back to full on any
        // dismissal, including a touch outside the dialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                setBackgroundAlpha(0.6f);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(1);
            }
        });

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 80% of the screen height in pixels; for example, a 2000 px tall display gives
        // a 1600 px dialog.
        lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8);
        window.setAttributes(lp);

        iv_close = dialog.findViewById(R.id.iv_close);
        tv_ok = dialog.findViewById(R.id.tv_ok);
        et_content = dialog.findViewById(R.id.et_content);
        tv_count = dialog.findViewById(R.id.tv_count);
        tv_title = dialog.findViewById(R.id.tv_title);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, pressing OK does nothing and the dialog stays open.
                if (null != dialogValueListener) {
                    dialogValueListener.onValue(et_content.getText().toString());
                    dismissDialog();
                }
            }
        });

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // OK's enabled state is only set here, so until the text first changes the button
            // keeps whatever state the layout gives it.
            @Override
            public void afterTextChanged(Editable s) {
                String s_text = s.toString();
                if (StringUtils.isEmpty(s_text)) {

                    if (canClear) {
                        tv_ok.setEnabled(true);
                    } else {
                        tv_ok.setEnabled(false);
                    }
                    ViewUtil.gone(tv_count);
                } else {
                    tv_ok.setEnabled(true);
                    ViewUtil.visible(tv_count);
                    // Shows the current length over a fixed 100; for example, 42 typed characters
                    // show as 42/100.
                    tv_count.setText(s_text.length() + "/100");
                }
            }
        });
    }

    /**
     * setText fires the text watcher, so prefilled text also updates the counter and the OK
     * button's state.
     */
    public void setContent(String content) {
        et_content.setText(content);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Changes the alpha of the host Activity's window, not the dialog's; a context that is not an
     * Activity throws ClassCastException on this cast.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
