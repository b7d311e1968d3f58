/*
 * Binds WebViewH5Activity's three view fields by id and connects the back button to onViewClicked.
 * The constructor looks each view up in the given root and fails when a required id is missing or
 * has the wrong type. unbind clears those fields and the click listener again and may be called
 * only once.
 */
package com.obrodor.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.obrodor.R;

public class WebViewH5Activity_ViewBinding implements Unbinder {
    private WebViewH5Activity target;
    private View ivBackView;

    @UiThread
    public WebViewH5Activity_ViewBinding(WebViewH5Activity target) {
        // Uses the window's decor view as the root, so every id in the activity layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread()
    public WebViewH5Activity_ViewBinding(final WebViewH5Activity target, View source) {
        this.target = target;

        target.wvBase = Utils.findRequiredViewAsType(source, R.id.wv_base, "field 'wvBase'", WebView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        // The debouncing listener ignores rapid repeat taps, so onViewClicked is called at most
        // once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WebViewH5Activity target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvBase = null;
        target.ivBack = null;
        target.progress = null;
        // Removes the listener so the released view no longer holds a reference to the activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
