/*
 * Builds two kinds of confirmation dialog from code, with no layout file. One is a dialog whose
 * slider must reach its end before the listener runs. The other is an alert whose message has one
 * part coloured red and whose positive button runs the listener. Both dismiss the dialog before
 * calling the listener.
 */
package com.obrodor.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Confirmation dialogs: a swipe to confirm a deletion, and an alert with a highlighted part.
 */
public class NewDialogUtils {

    private NewDialogUtils() {
    }

    /**
     * Receives the view that confirmed: the SeekBar for the swipe dialog, the positive button for
     * the alert.
     */
    public interface OnDialogPositiveListener {
        void onClick(View view);
    }

    /**
     * A dialog titled {@code title} whose slider must be dragged to its end to confirm; then the
     * dialog closes and the listener runs.
     */
    public static void showSwipeCaptDialog(Activity activity, String title, final OnDialogPositiveListener listener) {
        // 20dp of padding around the tip text and slider.
        int padding = DensityUtil.dip2px(activity, 20);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView tip = new TextView(activity);
        tip.setText("向右滑动确认" + title);
        tip.setTextColor(Color.parseColor("#666666"));
        layout.addView(tip);
        final SeekBar seekBar = new SeekBar(activity);
        // Confirmation happens only at progress 100.
        seekBar.setMax(100);
        layout.addView(seekBar);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .create();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The isShowing check makes the listener run once: after dismiss, later progress
                // events at the maximum are ignored. Programmatic changes count as well, since
                // fromUser is not checked.
                if (progress >= bar.getMax() && dialog.isShowing()) {
                    dialog.dismiss();
                    listener.onClick(bar);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Releasing the slider short of the end snaps it back to 0, so a partial swipe
                // must be restarted.
                if (bar.getProgress() < bar.getMax()) {
                    bar.setProgress(0);
                }
            }
        });
        dialog.show();
    }

    /**
     * An alert whose message shows {@code colorText} in red; 确定 runs the listener.
     */
    public static void showAlertColor(Activity activity, String title, String message, String colorText, final OnDialogPositiveListener listener) {
        SpannableString text = new SpannableString(message);
        // A null colorText gives -1, and so does text that is not in the message. Either way
        // nothing is coloured, and only the first occurrence is coloured.
        int start = colorText == null ? -1 : message.indexOf(colorText);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.RED), start, start + colorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        // getButton returns null until the dialog is shown, so the listener is attached after
        // show.
        dialog.show();
        // Replacing the button's click listener also replaces the default auto-dismiss, so the
        // dialog is dismissed explicitly before the listener runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
    }
}
