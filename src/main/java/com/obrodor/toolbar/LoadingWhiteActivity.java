/*
 * Wraps a screen's content in LoadSir placeholder pages. A subclass supplies its activity through
 * getContent, calls initLoad to register it, and later reports each data result through isEmpty.
 * initLoad fills the empty and error pages with the toolbar title and makes their toolbar back
 * arrows finish the screen. The empty page's button reruns the subclass's load, and the error
 * page's button relaunches the screen. If the network check fails at registration, the error page
 * is posted through PostUtil. The inherited loadService and the isFirst flag decide which page
 * isEmpty shows.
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

public abstract class LoadingWhiteActivity extends ToolBarWhiteActivity {

    /**
     * Changed only by isEmpty. It stays true until the first call, so only a first empty result
     * brings up the full-screen empty page; later empty results fall through to showSuccess.
     */
    boolean isFirst = true;

    /**
     * The id the screen was opened with (a scanned code's id).
     */
    protected String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void backClick() {
        finish();
    }

    /**
     * The activity used in three places: as the LoadSir registration target, as the context for
     * the network check, and as the class the error page's button relaunches.
     */
    protected abstract Activity getContent();

    /**
     * Fetches the screen's data. The empty page's button also calls it, so it may run again after
     * the first load.
     */
    public abstract void load();

    /**
     * The transports read mToolBarHelper's title when the pages are shown, so that helper must be
     * set by then. The returned service replaces loadService, which isEmpty later drives.
     */
    public void initLoad() {
        loadService = LoadSir.getDefault().register(getContent(), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                    }
                }).start();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tv = (TextView) view.findViewById(R.id.tv_empty);
                // The message is built from the toolbar title: a title X gives 您还未添加X~.
                tv.setText("您还未添加" + mToolBarHelper.getTvTitle() + "~");
                Button button = (Button) view.findViewById(R.id.btn_retry);

                TextView toolTitle = (TextView)view.findViewById(R.id.tv_toolbar_title);
                toolTitle.setText(mToolBarHelper.getTvTitle());
                // The click handler set below calls load, so a tap retries the fetch in place.
                button.setText("点击返回");
                Toolbar toolbar = (Toolbar)view.findViewById(R.id.id_tool_bar);

                // The placeholder page carries its own toolbar, so its back arrow needs its own
                // handler to leave the screen.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load();
                    }
                });
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tv = (TextView) view.findViewById(R.id.tv_empty);

                Button button = (Button) view.findViewById(R.id.btn_retry);
                TextView toolTitle = (TextView)view.findViewById(R.id.tv_toolbar_title);
                toolTitle.setText(mToolBarHelper.getTvTitle());
                Toolbar toolbar = (Toolbar)view.findViewById(R.id.id_tool_bar);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // restart this activity with the same intent
                        Intent intent = getIntent();
                        // setClass points the reused intent at the concrete subclass, so the new
                        // instance keeps the original extras. finish afterwards drops the failed
                        // instance, leaving only the new one.
                        intent.setClass(getContent(), getContent().getClass());
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });

        // Only the offline case is handled here. When connected, the page stays as LoadSir
        // registered it until isEmpty or the subclass shows another callback.
        boolean connected = NetworkUtils.checkNetState(getContent());
        if (!connected) {
            PostUtil.postCallbackDelayed(loadService, ErrorCallback.class);
        }

    }

    /**
     * Same registration as initLoad(); only the empty page's button label differs.
     */
    public void initLoad(int maxNum) {
        loadService = LoadSir.getDefault().register(getContent(), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                    }
                }).start();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tv = (TextView) view.findViewById(R.id.tv_empty);
                tv.setText("您还未添加" + mToolBarHelper.getTvTitle() + "~");
                Button button = (Button) view.findViewById(R.id.btn_retry);

                TextView toolTitle = (TextView)view.findViewById(R.id.tv_toolbar_title);
                toolTitle.setText(mToolBarHelper.getTvTitle());
                button.setText("点击添加");
                Toolbar toolbar = (Toolbar)view.findViewById(R.id.id_tool_bar);

                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load();
                    }
                });
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tv = (TextView) view.findViewById(R.id.tv_empty);

                Button button = (Button) view.findViewById(R.id.btn_retry);
                TextView toolTitle = (TextView)view.findViewById(R.id.tv_toolbar_title);
                toolTitle.setText(mToolBarHelper.getTvTitle());
                Toolbar toolbar = (Toolbar)view.findViewById(R.id.id_tool_bar);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // restart this activity with the same intent
                        Intent intent = getIntent();
                        intent.setClass(getContent(), getContent().getClass());
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });

        boolean connected = NetworkUtils.checkNetState(getContent());
        if (!connected) {
            PostUtil.postCallbackDelayed(loadService, ErrorCallback.class);
        }

    }


    /**
     * Call after each data load; list must not be null. The inline empty view follows the list
     * size on every call, but the placeholder page is chosen only once. For example, a first call
     * with 0 items posts EmptyCallback, while a later call with 0 items shows success with
     * id_empty visible. Any call with items shows success.
     */
    public void isEmpty(List list, TextView id_empty) {
        if (list.size() == 0) {
            id_empty.setVisibility(View.VISIBLE);
        } else {
            id_empty.setVisibility(View.GONE);
        }
        if (list.size() == 0 && isFirst) {
            PostUtil.postCallbackDelayed(loadService, EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
        // Cleared after the first call whatever the size, so a non-empty first load also rules out
        // the empty page for later empty results.
        isFirst = false;
    }
}
