package com.obrodor.widget.tbs;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a document file (pdf, doc, xls, ...) through the X5 reader. show() asks the listener for
 * the file, which it hands to displayFile; when the reader cannot open it, a notice says so.
 */
public class SuperFileView2 extends FrameLayout implements TbsReaderView.ReaderCallback {

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView2 superFileView2);
    }

    private OnGetFilePathListener onGetFilePathListener;
    private TbsReaderView tbsReaderView;

    public SuperFileView2(Context context) {
        super(context);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener onGetFilePathListener) {
        this.onGetFilePathListener = onGetFilePathListener;
    }

    public void show() {
        if (onGetFilePathListener != null) {
            onGetFilePathListener.onGetFilePath(this);
        }
    }

    public void displayFile(File file) {
        onStopDisplay();
        tbsReaderView = null;
        removeAllViews();
        String name = file == null ? "" : file.getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        try {
            if (file == null || !file.exists()) {
                notice("文件不存在");
                return;
            }
            tbsReaderView = new TbsReaderView(getContext(), this);
            addView(tbsReaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (tbsReaderView.preOpen(ext, false)) {
                Bundle bundle = new Bundle();
                bundle.putString("filePath", file.getAbsolutePath());
                bundle.putString("tempPath", getContext().getCacheDir().getAbsolutePath());
                tbsReaderView.openFile(bundle);
            } else {
                notice("无法打开该文件：" + name);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            notice("无法打开该文件：" + name);
        }
    }

    private void notice(String text) {
        removeAllViews();
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onStopDisplay() {
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }
}
