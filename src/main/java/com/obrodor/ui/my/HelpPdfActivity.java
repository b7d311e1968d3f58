/*
 * Shows a help document as a PDF. onCreate binds the views, reads the help entry passed in the
 * intent under "bean", and titles the toolbar from the entry's menu name. It then downloads the
 * entry's attachment URL into the app's files directory and hands the saved file to the PDF view.
 * The entry must be present in the intent, since both the title and the download read it.
 */
package com.obrodor.ui.my;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.pdfview.PDFView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.obrodor.JavaBean.SysUseHelpEntity;
import com.obrodor.R;
import com.obrodor.toolbar.ToolBarActivity;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

public class HelpPdfActivity extends ToolBarActivity {
  @BindView(R.id.pdf)
  PDFView pdf;

  SysUseHelpEntity bean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help_pdf);
    ButterKnife.bind(this);
    initIntent();
    initView();
  }

  private void initIntent() {
    bean = (SysUseHelpEntity) getIntent().getSerializableExtra("bean");

    initToolBar(bean.getMenuName() + "说明书");
  }

  /**
   * 创建菜单
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    // Inflates a menu with no items of its own; the item listener returns false for every item, so
    // no menu click is consumed here.
    getMenuInflater().inflate(R.menu.toolbar_none, menu);

    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        return false;
      }
    });


    return true;
  }


  private void initView() {
    downloadFile(bean.getProblemAnnexUrl(), ".pdf");
  }

  public void downloadFile(String url, final String fileType) {
    // Every download uses the same file name, "downloadFile" plus the type (for example
    // "downloadFile.pdf"), in the app's files directory.
    OkHttpUtils.get(url).execute(new FileCallback(getApplicationContext().getFilesDir().getAbsolutePath(), "downloadFile" + fileType) {
      @Override
      public void onResponse(boolean b, File file, Request request, Response response) {
        // The PDF is loaded only in the response callback, after the download has finished.
        pdf.fromFile(file)
                .load();
      }
    });
  }
}
