/*
 * Wraps an okhttputils string request with loading feedback. Before the request it may show a
 * progress dialog. Afterwards it dismisses that dialog and stops whichever pull-to-refresh widget
 * the constructor was given. Each constructor sets only some of the dialog,
 * PullToRefreshScrollView and BGARefreshLayout fields; the unset ones stay null and are skipped.
 * The class is abstract, so callers subclass it to handle the response.
 */
package com.obrodor.widget.callback;

import android.app.Dialog;
import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.obrodor.Util.ProgressDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringLoadingCallback extends StringCallback {

    /**
     * Either passed to a constructor or created in onBefore; null when no dialog exists, which
     * dismiss checks for.
     */
    private Dialog netDialog;
    PullToRefreshScrollView mPullToRefreshScrollView;
    BGARefreshLayout mBgaRefreshLayout;
    private Context context;
    /**
     * Null or empty makes onBefore show the loading dialog; any other value suppresses it.
     */
    private String search;

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // The dialog is dismissed before the toast so it does not stay over the network error
        // message.
        dismiss();
        ToastUtil.error(context, "请检查您的网络连接!");
    }

    public StringLoadingCallback(Context context, PullToRefreshScrollView mPullToRefreshScrollView) {
        this.context = context;
        this.mPullToRefreshScrollView = mPullToRefreshScrollView;
    }

    public StringLoadingCallback(Context context, BGARefreshLayout mBgaRefreshLayout) {
        this.context = context;
        this.mBgaRefreshLayout = mBgaRefreshLayout;
    }

    public StringLoadingCallback(Context context, BGARefreshLayout mBgaRefreshLayout, String search) {
        this.context = context;
        this.mBgaRefreshLayout = mBgaRefreshLayout;
        this.search = search;
    }

    public StringLoadingCallback(Context context, PullToRefreshScrollView mPullToRefreshScrollView, String search) {
        this.context = context;
        this.mPullToRefreshScrollView = mPullToRefreshScrollView;
        this.search = search;
    }

    public StringLoadingCallback(Context context, Dialog netDialog) {
        this.context = context;
        this.netDialog = netDialog;
    }

    private void dismiss() {
        try {
            // Any exception from dismissing is printed and swallowed, so it cannot escape the
            // callback.
            if (netDialog != null) {
                netDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StringLoadingCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // With search null, as every constructor without a search argument leaves it, a new dialog
        // is shown and stored in netDialog, replacing any dialog passed in.
        if (StringUtils.isEmpty(search))
            netDialog = ProgressDialogUtils.showProgressDialog(context, "正在加载...");
    }

    @Override
    public void onAfter(boolean isFromCache, String t, Call call, Response response, Exception e) {
        super.onAfter(isFromCache, t, call, response, e);
        dismiss();
        // Each widget is stopped only if a constructor set it; the BGARefreshLayout ends both
        // refresh and load-more, so the callback fits either gesture.
        if (mPullToRefreshScrollView != null) {
            mPullToRefreshScrollView.onRefreshComplete();
        }
        if (mBgaRefreshLayout != null) {
            mBgaRefreshLayout.endRefreshing();
            mBgaRefreshLayout.endLoadingMore();
        }
    }
}
