/*
 * Shows a one-message popup dropped down from an anchor view. The text is set once at
 * construction, but the window is sized only when showPopupWindow runs. That call first limits the
 * text width from the anchor's x position, then measures, then shows.
 */
package com.obrodor.widget.custom_operation_popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.ScreenUtils;

public class CustomShowPopWindowManager {
    private Context context;
    private String msg;
    private TextView tv_msg;
    private PopupWindow popupWindow;
    private LinearLayout conentView;
    private int[] location = new int[2];

    public CustomShowPopWindowManager(Context context, String msg) {
        this.context = context;
        this.msg = msg;
        init();
    }

    private void init() {
        popupWindow = new PopupWindow();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = (LinearLayout) inflater.inflate(R.layout.pop_show_msg, null);
        // 设置PopupWindow的View
        popupWindow.setContentView(conentView);
        // 设置PopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        tv_msg = (TextView) conentView.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
    }

    /**
     * This sizes the window to the content's unconstrained natural size, so it has to run after
     * any change to the text's limits.
     */
    private void measure() {
        conentView.measure(0, 0);
        popupWindow.setHeight(conentView.getMeasuredHeight());
        popupWindow.setWidth(conentView.getMeasuredWidth());
    }

    public void showPopupWindow(View parent) {
        parent.getLocationOnScreen(location);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // The max width is the space right of the anchor plus 10 dp. On a 1080 px screen with the
        // anchor at x=800 and density 3, that is 1080 - 800 + 30 = 310 px.
        tv_msg.setMaxWidth(screenWidth - location[0] + DensityUtil.dip2px(context, 10));
        measure();
        // Showing the popup shifts it 27.5 dp left of the anchor's left edge, directly under the
        // anchor.
        popupWindow.showAsDropDown(parent, -DensityUtil.dip2px(context, 27.5f), 0);
    }


}
