/*
 * Shows a web page full screen in an smtt WebView, with a back icon that closes the screen.
 * onCreate hides the title and sets full-screen flags before setContentView, binds the views, then
 * init takes the URL from the "html" intent extra when present, loads it and configures the view.
 * A load error shows a toast and finishes the activity, and links followed in the page load in the
 * same view. onPause and onResume forward to the WebView and to MobclickAgent, and onResume also
 * sets the orientation.
 */
package com.obrodor.ui.data.report;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obrodor.R;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class X5Activity extends AppCompatActivity {

    @BindView(R.id.wv_base)
    WebView wvBase;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Read in onResume: true requests landscape, false portrait.
     */
    protected boolean Landscape = true;
    /**
     * Default page, replaced in init only when the intent carries a non-null "html" extra.
     */
    String url = "http://portal.example/login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // set fullscreen
        setContentView(R.layout.activity_x5);
        // Binding has to follow setContentView so wvBase and ivBack can be found; init relies on
        // wvBase being set.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (getIntent().getStringExtra("html") != null) {
            url = getIntent().getStringExtra("html");
            LogUtils.i("url：", url);
        }
        wvBase.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        wvBase.loadUrl(url);
        WebSettings webSettings = wvBase.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Compatibility mode lets a secure page load some insecure subresources.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wvBase.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any error reported here shows a toast and closes the activity, returning the
                // user to the previous screen.
                ToastUtil.error(getApplicationContext(), "网络异常");
                X5Activity.this.finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same view instead of handing it to another app.
                view.loadUrl(url);
                return true; // true表示此事件在此处被处理，不需要再广播
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView's work while the activity is hidden; onResume resumes it.
        wvBase.onPause();
        wvBase.getSettings().setLightTouchEnabled(false);
        MobclickAgent.onPause(X5Activity.this);
    }

    @Override
    public void onDestroy() {
        // The null check covers a field that was never bound.
        if (wvBase != null) {
            wvBase.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Requesting only when the orientation differs avoids a needless call, since a real change
        // can recreate the activity.
        if (Landscape) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        wvBase.onResume();
        MobclickAgent.onResume(X5Activity.this);
    }

    /**
     * Bound to the back icon; finishing returns to the screen that launched this one.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
