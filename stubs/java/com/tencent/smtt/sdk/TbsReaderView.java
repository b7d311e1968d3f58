// Stand-in for the Tencent X5 web SDK (com.tencent.smtt.sdk), written from the app's calls: a host
// web core is not rebuilt here, and the served SDK reaches an outside host. Pages run on the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/** The document reader needs the X5 core, which is absent: it opens no file type. */
public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    public boolean preOpen(String fileType, boolean download) {
        return false;
    }

    public void openFile(Bundle bundle) {
    }

    public void onStop() {
    }
}
