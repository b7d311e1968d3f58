/*
 * Base for LoadSir screens. initLoad registers the activity from getContent() and sets up the
 * error page with the toolbar title, a back button that finishes the activity and a retry button
 * that restarts it with its current intent; it also shows the error page early when NetworkUtils
 * reports no network. Subclasses call initLoad before isEmpty, which toggles an empty-hint view
 * and switches loadService to its success state.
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
import com.obrodor.widget.callback.ErrorCallback;
import com.obrodor.widget.callback.PostUtil;

import java.util.List;

public abstract class LoadingActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 加载页面初始状态，成功状态
     */
    public void initLoad() {
        // getContent() supplies the activity that LoadSir wraps, and the same activity is used
        // later for the network check and the restart.
        loadService = LoadSir.getDefault().register(getContent(), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {//重新加载需求病有可能需要Handler转发到UI线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).start();
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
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
                        // Restarts by retargeting the launching intent at the concrete subclass
                        // and then finishing this instance, so the extras the screen was opened
                        // with are kept.
                        intent.setClass(getContent(), getContent().getClass());
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
        //判断网络是否存在，提前显示错误
        if (!NetworkUtils.checkNetState(getContent())) {
            // The error page is shown through a delayed post from PostUtil, not directly on
            // loadService.
            PostUtil.postCallbackDelayed(loadService, ErrorCallback.class);
        }
    }


    /**
     * 是否有数据，无数据则显示提示语
     */
    public void isEmpty(List dataList, TextView view) {
        // dataList must not be null. Any size, zero included, ends in showSuccess, so an empty
        // list shows the content layout with the hint view visible.
        if (dataList.size() == 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        //是否有数据，在方法进行判断，判断后要记得请求成功
        loadService.showSuccess();
    }

    protected abstract Activity getContent();
}
