/*
 * Builds a selection dialog anchored to the bottom of the screen from the stored context, full
 * width and 60% of screen height, with no title, the bottom animation and closing on an outside
 * tap. Lombok @Data generates the accessors, so setContext must be called before initDialog.
 */
package com.obrodor.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.obrodor.R;

import lombok.Data;

@Data
public class BottomDialogManager {
    Dialog dialog;
    Context context;

    public void initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        // Must come before setContentView, which Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_normal);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A 2000-pixel-tall screen gives a 1200-pixel dialog; the cast truncates any fraction.
        lp.height = (int) ((context.getResources().getDisplayMetrics().heightPixels) * 0.6);
        window.setAttributes(lp);
    }
}
