// Stand-in for the LoadSir library (com.kingja.loadsir), written from the app's calls.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen's content inside a frame that shows either that content (showSuccess) or the page of
 * one registered state (showCallback), hiding the rest.
 */
public class LoadService {
    private final Context mContext;
    private final FrameLayout mLoadLayout;
    private final View mSuccessView;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> mViews = new HashMap<>();

    LoadService(Object target, Callback.OnReloadListener onReloadListener, List<Callback> callbacks,
                Class<? extends Callback> defaultCallback) {
        // Only an Activity target is handled in this stub, and any other target fails this cast;
        // LoadSir also accepts a View and wraps that view in place.
        Activity activity = (Activity) target;
        mContext = activity;
        mOnReloadListener = onReloadListener;
        for (Callback callback : callbacks) {
            mCallbacks.put(callback.getClass(), callback);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        mSuccessView = content.getChildAt(0);
        ViewGroup.LayoutParams params = mSuccessView.getLayoutParams();
        content.removeView(mSuccessView);
        mLoadLayout = new FrameLayout(activity);
        mLoadLayout.addView(mSuccessView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mLoadLayout, 0, params);
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    private View viewOf(Class<? extends Callback> callback) {
        View view = mViews.get(callback);
        if (view == null) {
            Callback state = mCallbacks.get(callback);
            if (state == null) {
                throw new IllegalArgumentException(callback.getSimpleName() + " is not added to LoadSir");
            }
            view = state.createView(mContext);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnReloadListener != null) {
                        mOnReloadListener.onReload(v);
                    }
                }
            });
            view.setVisibility(View.GONE);
            mLoadLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mViews.put(callback, view);
        }
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < mLoadLayout.getChildCount(); i++) {
            View child = mLoadLayout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    public void showSuccess() {
        show(mSuccessView);
    }

    public void showCallback(Class<? extends Callback> callback) {
        show(viewOf(callback));
    }

    /** Lets transport adjust the page of this state now. */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(mContext, viewOf(callback));
        return this;
    }
}
