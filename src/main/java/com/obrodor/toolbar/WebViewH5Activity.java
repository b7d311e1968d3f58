/*
 * Full-screen page that shows a URL from the Intent in the X5 WebView, with an optional title.
 * onCreate sets the layout, binds views and sets the title, then init starts the X5 environment,
 * loads the URL and configures the view. Links open inside the same view, a load error shows a
 * toast and closes the page, and the share menu item sends the current URL as plain text. onResume
 * and onDestroy pass the lifecycle on to the WebView.
 */
package com.obrodor.toolbar;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obrodor.R;
import com.obrodor.Util.ToastUtil;

/**
 * 供跳转URL使用，URL需要在Intent中放入到key为url字段中
 * 另外标题(title)为可选项。
 */

public class WebViewH5Activity extends ToolBarActivity {

    @BindView(R.id.wv_base)
    WebView wvBase;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * This class's own field, read by onResume below; nothing in this class sets it, so the page
     * stays in portrait.
     */
    protected boolean Landscape = false;

    /**
     * Default page, used when the Intent carries no "url" extra.
     */
    String url = "http://portal.example/login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_progress);
        ButterKnife.bind(this);
        // A missing "title" extra gives a null title.
        initToolBar(getIntent().getStringExtra("title"));
        init();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_share, menu);
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        // Clicks are handled by a listener on the toolbar; it returns false for every item,
        // including share.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int item = menuItem.getItemId();
                if (item == R.id.menu_share) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // 默认分享
                    shareIntent.setType("text/plain");
                    // Shares the URL string itself, which is either the default or the Intent's
                    // "url" extra.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                    startActivity(Intent.createChooser(shareIntent, getIntent().getStringExtra("title")));
                }
                return false;
            }
        });
        return true;
    }

    private void init() {
        // The callback only logs whether the X5 core loaded; loading below does not wait for it.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                Log.e("@@", "加载内核是否成功:" + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
        // The layout's own back button is hidden; the toolbar provides navigation instead.
        ivBack.setVisibility(View.GONE);
        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
            ToastUtil.print("url:" + url);
        }
        // Draws the WebView in software instead of using hardware acceleration.
        wvBase.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        wvBase.loadUrl(url);
        WebSettings webSetting = wvBase.getSettings();
        // Enables DOM storage so pages can use localStorage through JavaScript.
        webSetting.setDomStorageEnabled(true); // 打开本地缓存提供JS调用,至关重要
        webSetting.setJavaScriptEnabled(true);
        webSetting.setMixedContentMode(0);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Uses the page's viewport meta tag for the layout width; together with overview mode
        // below, the page is zoomed out to fit the screen.
        webSetting.setUseWideViewPort(true);  // 关键点

        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        wvBase.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Any load error shows a toast and closes the screen, so the user never sees the
                // WebView's error page.
                ToastUtil.error(getApplicationContext(), "网络异常");
                finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Loads every navigated URL in this same view and returns true so no external
                // browser is opened.
                webView.loadUrl(s);
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // wvBase is null when binding never ran.
        if (wvBase != null) {
            wvBase.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        //控制横竖屏
        if (Landscape) {
            if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onResume();
        // Resumes the WebView after the activity; wvBase must already be bound.
        wvBase.onResume();
    }
}
