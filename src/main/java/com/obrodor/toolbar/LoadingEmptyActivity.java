/*
 * Like LoadingActivity, but with two LoadSir pages: an empty page whose button calls the
 * subclass's load(), and an error page whose retry restarts the activity. Either initLoad overload
 * registers both pages and shows the error page early when there is no network; the int overload
 * differs only in the empty-page button label. isEmpty then chooses between the empty page and
 * success, using isFirst so the full empty page appears only for the first result.
 */
package com.obrodor.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.obrodor.R;
import com.obrodor.Util.NetworkUtils;
import com.obrodor.widget.callback.EmptyCallback;
import com.obrodor.widget.callback.ErrorCallback;
import com.obrodor.widget.callback.PostUtil;

import java.util.List;

public abstract class LoadingEmptyActivity extends ToolBarActivity {
    /**
     * True until the first isEmpty call; after that, empty results keep the content visible and
     * rely on the inline empty TextView.
     */
    boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void backClick() {
        finish();
    }

    /**
     * 加载页面初始状态，成功状态
     */
    public void initLoad() {
        // Reassigns loadService, so whichever initLoad call ran last decides which service isEmpty
        // updates.
        loadService = LoadSir.getDefault().register(getContent(), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {//重新加载需求病有可能需要Handler转发到UI线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).start();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {//空数据时回调（添加按钮）
            @Override
            public void order(Context context, View view) {
                final TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);
                // The message is built from the toolbar title as it is when this Transport runs.
                tv_empty.setText("您还未添加" + mToolBarHelper.getTvTitle() + "~");
                final Button btn_retry = (Button) view.findViewById(R.id.btn_retry);
                TextView tv_toolbar_title = (TextView) view.findViewById(R.id.tv_toolbar_title);
                tv_toolbar_title.setText(mToolBarHelper.getTvTitle());
                //获取自定义的Toolbar
                Toolbar toolbar = (Toolbar) view.findViewById(R.id.id_tool_bar);
                //设置Toolbar的点击事件的监听器，此处将Menu隐藏了,只剩下"<"这个导航按钮
                btn_retry.setText("点击返回");
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                btn_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the error page's retry, this stays in the same activity instance
                        // and leaves the page switching to load() and isEmpty.
                        load();
                    }
                });
            }
        }).setCallBack(ErrorCallback.class, new Transport() {//网络加载错误时回调
            @Override
            public void order(Context context, View view) {

                final TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);
                final Button btn_retry = (Button) view.findViewById(R.id.btn_retry);
                TextView tv_toolbar_title = (TextView) view.findViewById(R.id.tv_toolbar_title);
                tv_toolbar_title.setText(mToolBarHelper.getTvTitle());
                //获取自定义的Toolbar
                final Toolbar toolbar = (Toolbar) view.findViewById(R.id.id_tool_bar);
                //设置Toolbar的点击事件的监听器，此处将Menu隐藏了,只剩下"<"这个导航按钮
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                btn_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //失败之刷新页面
                        Intent intent = getIntent();
                        // Same restart as LoadingActivity: the existing intent, extras included,
                        // is retargeted at getContent()'s class and the current instance finishes.
                        intent.setClass(getContent(), getContent().getClass());
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
        //判断网络是否存在，提前显示错误
        if (!NetworkUtils.checkNetState(getContent())) {
            // initLoad only pre-shows the error page; the empty page is shown only by isEmpty.
            PostUtil.postCallbackDelayed(loadService, ErrorCallback.class);
        }
    }

    /**
     * 加载页面初始状态，成功状态
     */
    public void initLoad(int d) {
        // Builds the same two pages as initLoad(); only the empty-page button label differs.
        loadService = LoadSir.getDefault().register(getContent(), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {//重新加载需求病有可能需要Handler转发到UI线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).start();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {//空数据时回调（添加按钮）
            @Override
            public void order(Context context, View view) {
                final TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);
                tv_empty.setText("您还未添加" + mToolBarHelper.getTvTitle() + "~");
                final Button btn_retry = (Button) view.findViewById(R.id.btn_retry);
                TextView tv_toolbar_title = (TextView) view.findViewById(R.id.tv_toolbar_title);
                tv_toolbar_title.setText(mToolBarHelper.getTvTitle());
                //获取自定义的Toolbar
                Toolbar toolbar = (Toolbar) view.findViewById(R.id.id_tool_bar);
                //设置Toolbar的点击事件的监听器，此处将Menu隐藏了,只剩下"<"这个导航按钮
                btn_retry.setText("点击添加");
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                btn_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // As in the other overload, the empty-page button reruns load() instead of
                        // restarting the activity.
                        load();
                    }
                });
            }
        }).setCallBack(ErrorCallback.class, new Transport() {//网络加载错误时回调
            @Override
            public void order(Context context, View view) {

                final TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);
                final Button btn_retry = (Button) view.findViewById(R.id.btn_retry);
                TextView tv_toolbar_title = (TextView) view.findViewById(R.id.tv_toolbar_title);
                tv_toolbar_title.setText(mToolBarHelper.getTvTitle());
                //获取自定义的Toolbar
                Toolbar toolbar = (Toolbar) view.findViewById(R.id.id_tool_bar);
                //设置Toolbar的点击事件的监听器，此处将Menu隐藏了,只剩下"<"这个导航按钮
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                btn_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //失败之刷新页面
                        Intent intent = getIntent();
                        intent.setClass(getContent(), getContent().getClass());
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
        //判断网络是否存在，提前显示错误
        if (!NetworkUtils.checkNetState(getContent())) {
            PostUtil.postCallbackDelayed(loadService, ErrorCallback.class);
        }
    }

    /**
     * 是否有数据，无数据则显示提示语
     */

    public void isEmpty(List dataList, TextView view) {
        // dataList must not be null; the inline empty view is toggled on every call, whatever
        // isFirst is.
        if (dataList.size() == 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        //第一次加载即为空时显示空数据页面
        if (dataList.size() == 0 && isFirst) {
            // Example: a first call with 0 items posts EmptyCallback; a later call with 0 items
            // shows success with the inline view visible; any call with items shows success with
            // it hidden.
            PostUtil.postCallbackDelayed(loadService, EmptyCallback.class);
        } else {
            //是否有数据，在方法进行判断，判断后要记得请求成功
            loadService.showSuccess();
        }
        // Cleared after every call, including a first call with data, so an empty list that
        // follows a non-empty first load shows success with the inline hint instead of the empty
        // page.
        isFirst = false;
    }


    /**
     * 重新请求数据
     */
    public abstract void load();

    protected abstract Activity getContent();
}
