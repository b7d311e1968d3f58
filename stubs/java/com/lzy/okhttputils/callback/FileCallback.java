// Stand-in for the okhttputils library (com.lzy.okhttputils), written from the app's calls: writes
// the response body to destFileDir/destFileName and hands the file to onResponse.
package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Called on the main thread while the file is written; progress goes from 0 to 1. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long start = System.currentTimeMillis();
        long lastPost = 0;
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - lastPost >= 200) {
                    lastPost = now;
                    postProgress(current, total, now - start);
                }
            }
        }
        postProgress(current, total <= 0 ? current : total, System.currentTimeMillis() - start);
        return file;
    }

    private void postProgress(long current, long total, long elapsed) {
        float progress = total > 0 ? current * 1f / total : 0;
        long speed = current * 1000 / Math.max(elapsed, 1);
        OkHttpUtils.getInstance().getDelivery().post(() -> downloadProgress(current, total, progress, speed));
    }
}
