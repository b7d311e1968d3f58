/*
 * Shows one update record passed in the launching intent and opens its attachment in the embedded
 * file reader. onCreate binds the views and then runs initIntent before initView, because initView
 * reads the record that initIntent loads. The attachment's local copy sits in the app's internal
 * files directory under the last path segment of its URL. That copy is displayed if it already
 * exists, and otherwise it is downloaded there and displayed once the download finishes. A toolbar
 * item that opens the update-log list is shown only when the caller passes the "showMore" extra as
 * true.
 */
package com.obrodor.ui.work;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.obrodor.JavaBean.UpdateRecordDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.tbs.SuperFileView2;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

public class UpdateNoticeActivity extends ToolBarActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_updateRange)
    TextView tvUpdateRange;
    @BindView(R.id.tv_updateTime)
    TextView tvUpdateTime;
    @BindView(R.id.readerView)
    SuperFileView2 readerView;
    private UpdateRecordDto bean;
    private boolean showMore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_notice);
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initIntent() {
        // initView and the menu handler call getters on this record without a null check, so the
        // "bean" extra must be present.
        bean = (UpdateRecordDto) getIntent().getSerializableExtra("bean");
        // Defaults to false, so the update-log menu item stays hidden unless the caller asks for
        // it.
        showMore = getIntent().getBooleanExtra("showMore",false);
        initToolBar("更新通知");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        item.setTitle("更新日志");
        item.setVisible(showMore);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        Bundle bundle = new Bundle();
                        // Passes only the attachment's file name, derived the same way initView
                        // names the local copy.
                        bundle.putString("path",getFileName(bean.getAnnex()));
                        IntentUtils.startActivity(UpdateNoticeActivity.this,UpdateNoticeListActivity.class,bundle);
                        break;
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        return true;
    }

    private void initView() {
        //初始化控件
        tvTitle.setText(bean.getUpdateTitle());
        tvUpdateRange.setText(bean.getUpdateRangeName());
        tvUpdateTime.setText(bean.getDateTime());
        // With no attachment the reader is left untouched and only the three text fields are
        // filled.
        if (StringUtils.isNotEmpty(bean.getAnnex())){
            String path = getFileName(bean.getAnnex());
            // The local copy is keyed by file name alone, so an attachment downloaded on an
            // earlier visit is reused instead of fetched again.
            File file = new File(getApplicationContext().getFilesDir().getAbsolutePath(),path);
            if (file.exists())
                showFile(file);
            else{
                downloadFile(bean.getAnnex(),path);
            }
        }
    }

    /**
     * 截取路径最后一段文件名，例如651_2018041114520872674548692417536.apk
     */
    public static String getFileName(String path) {
        // Trims, then splits on '/'. For example, "a/b/c.pdf" gives ["a","b","c.pdf"] and returns
        // "c.pdf". "c.pdf" has no slash, so it gives one element and returns "". "a/b/" returns
        // "b" because split drops trailing empty strings.
        if (path == null) {
            return null;
        }
        String[] array = path.trim().split("\\/");
        if (array.length < 2) {
            return "";
        }
        return array[array.length - 1];
    }

    private void downloadFile(String url,String path) {
        OkHttpUtils.get(url)
                .execute(new FileCallback(getApplicationContext().getFilesDir().getAbsolutePath(), path) {
                    @Override
                    public void onResponse(boolean isFromCache, File file, Request request, Response response) {
                        showFile(file);
                    }
                });
    }
    private void showFile(File file) {
        // A second, separate SuperFileView2 gets the same file, is shown and is stopped straight
        // away; only readerView is part of the layout.
        SuperFileView2 mSuperFileView = new SuperFileView2(this);
        mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 mSuperFileView2) {
                mSuperFileView2.displayFile(file);
            }
        });
        mSuperFileView.show();
        mSuperFileView.onStopDisplay();
        // The file reaches readerView through this listener, which captures it and displays it in
        // the view passed back.
        readerView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 mSuperFileView2) {
                mSuperFileView2.displayFile(file);
            }
        });
        readerView.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the reader's display when the screen goes away; the null check skips a field that
        // was never bound or has been cleared.
        if(readerView != null){
            readerView.onStopDisplay();
        }
    }
}
