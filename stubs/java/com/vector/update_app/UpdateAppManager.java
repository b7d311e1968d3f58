// Stand-in for the UpdateAppUtils library (com.vector.update_app), written from the app's calls:
// checkNewApp asks the update url through the app's HttpManager and lets the app's callback parse the
// answer; showDialogFragment offers the new version, downloads the apk through the HttpManager and
// hands it to the package installer.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Offers the update in a plain AlertDialog built here, unlike the library, which shows its own
 * dialog fragment with a progress bar. The apk is fetched straight from the dialog's button
 * through the app's HttpManager, with progress written into the dialog message, where the library
 * downloads in a background service that also shows a notification. The finished file goes
 * straight to the package installer.
 */
public class UpdateAppManager {

    private final Builder builder;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                try {
                    updateApp = callback.parseJson(result);
                } catch (Exception e) {
                    handle(e);
                    updateApp = null;
                }
                if (updateApp != null && updateApp.isUpdate()) {
                    callback.hasNewApp(updateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        try {
            if (builder.post) {
                builder.httpManager.asyncPost(builder.updateUrl, builder.params, answer);
            } else {
                builder.httpManager.asyncGet(builder.updateUrl, builder.params, answer);
            }
        } catch (Exception e) {
            callback.onAfter();
            handle(e);
        }
    }

    private void handle(Exception e) {
        if (builder.exceptionHandler != null) {
            builder.exceptionHandler.onException(e);
        }
    }

    public void showDialogFragment() {
        final Activity activity = builder.activity;
        if (updateApp == null || activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + updateApp.getNewVersion() + "版本？")
                .setMessage(updateApp.getUpdateLog())
                .setCancelable(!updateApp.isConstraint())
                .setPositiveButton("立即升级", null);
        if (builder.topPic != 0) {
            dialogBuilder.setIcon(builder.topPic);
        }
        if (!updateApp.isConstraint()) {
            dialogBuilder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (builder.dialogListener != null) {
                        builder.dialogListener.onUpdateNotifyDialogCancel(updateApp);
                    }
                }
            });
        }
        final AlertDialog dialog = dialogBuilder.show();
        Button upgrade = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (builder.themeColor != 0) {
            upgrade.setTextColor(builder.themeColor);
        }
        // set after show() so that the dialog stays open while it downloads (unless told to hide)
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(dialog);
            }
        });
    }

    private void download(final AlertDialog dialog) {
        final Activity activity = builder.activity;
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String url = updateApp.getApkFileUrl();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (fileName.isEmpty()) {
            fileName = "update.apk";
        }
        builder.httpManager.download(url, dir.getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                if (builder.hideDialog) {
                    dialog.dismiss();
                } else {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                if (dialog.isShowing()) {
                    dialog.setMessage("正在下载 " + Math.round(progress * 100) + "%");
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }
            }

            @Override
            public void onResponse(File file) {
                if (dialog.isShowing() && !updateApp.isConstraint()) {
                    dialog.dismiss();
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(install);
            }
        });
    }

    public static class Builder {

        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private boolean hideDialog;
        private int topPic;
        private int themeColor;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder hideDialogOnDownloading() {
            hideDialog = true;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
