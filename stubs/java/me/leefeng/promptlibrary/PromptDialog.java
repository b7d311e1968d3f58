// Stand-in for the PromptDialog library (me.leefeng.promptlibrary), written from the app's calls: a
// small centred box that shows a spinner with a text while something loads, or a success or warning
// text that closes itself after a moment.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {

    private static final long SHOW_TIME = 1500;

    private final Activity activity;
    private final Dialog dialog;
    private final ProgressBar progress;
    private final TextView text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public PromptDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        progress = new ProgressBar(activity);
        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        box.addView(progress);
        box.addView(text);
        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void showLoading(String msg) {
        show(msg, true);
    }

    public void showSuccess(String msg) {
        show("\u2714 " + msg, false);
        handler.postDelayed(autoDismiss, SHOW_TIME);
    }

    public void showWarn(String msg) {
        show("\u26A0 " + msg, false);
        handler.postDelayed(autoDismiss, SHOW_TIME);
    }

    private void show(String msg, boolean loading) {
        handler.removeCallbacks(autoDismiss);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        text.setText(msg);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        if (dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
