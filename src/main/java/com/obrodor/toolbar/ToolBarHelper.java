/*
 * Builds the root view for a toolbar screen: a full-size FrameLayout holding the caller's layout
 * and, added after it, the toolbar layout. The user layout is pushed below the toolbar by a top
 * margin unless the theme sets windowActionBarOverlay. Both constructors run the same steps,
 * content frame first, then the user view, then the toolbar, so the toolbar is the last child and
 * draws on top. The remaining methods set the title, its colour and the toolbar background, or
 * look up the status bar height and the Activity behind a Context.
 */
package com.obrodor.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.obrodor.R;

import lombok.Data;

@Data
public class ToolBarHelper {
    private Context mContext;
    private FrameLayout mContentView;
    private View mUserView;
    private Toolbar mToolBar;
    private LayoutInflater mInflater;
    private TextView tv_toolbar_title;
    private TextView tv_toolbar_right;

    private AppBarLayout appBarLayout;
    int mLayoutId;

    /**
     * Read in initUserView by index: 0 is the overlay flag, 1 is the toolbar height.
     */
    private static int[] ATTRS = {
            R.attr.windowActionBarOverlay,
            R.attr.actionBarSize
    };

    public ToolBarHelper(Context context, int layoutId, boolean applyParent) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initContentView();
        initUserView(layoutId);
        initToolBar();
        mLayoutId = layoutId;
    }

    public ToolBarHelper(Context context, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initContentView();
        initUserView(layoutId);
        initToolBar();
        mLayoutId = layoutId;
    }

    private void initContentView() {
        mContentView = new FrameLayout(mContext);
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mContentView.setLayoutParams(mLayoutParams);
    }

    private void initToolBar() {
        // With a root given, inflate attaches the toolbar layout to the frame and returns the
        // frame itself, so the lookups below search the whole frame.
        View toolbar = mInflater.inflate(R.layout.toolbar, mContentView);
        mToolBar = (Toolbar) toolbar.findViewById(R.id.id_tool_bar);
        tv_toolbar_title = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        tv_toolbar_right = (TextView) toolbar.findViewById(R.id.tv_toolbar_right);
        appBarLayout = (AppBarLayout) toolbar.findViewById(R.id.bar_layout);
    }

    private void initUserView(int layoutId) {
        // Inflated without a parent; the frame's layout parameters are applied when it is added
        // below.
        mUserView = mInflater.inflate(layoutId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(ATTRS);
        boolean overly = typedArray.getBoolean(0, false);
        mContext.getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        // Falls back to 26 px when the theme has no actionBarSize.
        int toolbarSize = (int) typedArray.getDimension(1, 26);
        // Below API 23 the status bar height is added as well; for example a 168 px toolbar and 72
        // px status bar give a 240 px margin there, and 168 px on API 23 and later.
        int marginValue = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? toolbarSize + getStatusBarHeight(mContext) : toolbarSize;
        typedArray.recycle();
        // With the overlay flag set, the content starts at the top and the toolbar covers it.
        params.topMargin = overly ? 0 : marginValue;
        mContentView.addView(mUserView, params);
    }

    public void setTvTitle(String str) {
        tv_toolbar_title.setText(str);
    }

    public String getTvTitle() {
        return tv_toolbar_title.getText().toString();
    }

    public void setTvColor(int color) {
        tv_toolbar_title.setTextColor(color);
    }

    public void setToolBarColor(int color) {
        mToolBar.setBackgroundColor(color);
    }

    public FrameLayout getContentView() {
        return mContentView;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension; the result stays 0 when the
        // resource is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 从Context中获取所在的Activity
     *
     * @param context
     * @return
     */
    public static Activity getActivityByContext(Context context) {
        // Unwraps nested ContextWrappers until an Activity is found; returns null for an
        // application context or any chain with no Activity in it.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
