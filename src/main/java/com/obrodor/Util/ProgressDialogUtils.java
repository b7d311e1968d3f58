package com.obrodor.Util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress弹框类
 */
public class ProgressDialogUtils {

    /**
     * 显示带有进度的dialog
     * @param context
     * @param title
     * @param massage
     * @return
     */
    public static ProgressDialog showProgressDialog(Context context, String title, String massage){
        // The fourth argument of ProgressDialog.show is indeterminate, so this flag makes a
        // spinner. The fifth lets Back cancel the dialog.
        final boolean touchable = true;
        final boolean cancelable = true;
        ProgressDialog pd = ProgressDialog.show(context, title, massage, touchable, cancelable);
        // Touching outside does not close the dialog, but Back still does because cancelable is
        // true.
        pd.setCanceledOnTouchOutside(false);//触摸外部dialog dismiss ，false不会退出 true 退出
        return pd;
    }

    /**
     * 显示带有进度的dialog
     * @param context
     * @param massage
     * @return
     */
    public static ProgressDialog showProgressDialog(Context context, String massage){

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(massage);
        // Spinner only; no progress value is shown.
        progressDialog.setIndeterminate(true);//转圈圈
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.show();
        return progressDialog;
    }

    /**
     * 显示带有进度的dialog
     * @param context
     * @param title
     * @param massage
     * @return
     */
    public static ProgressDialog showProgressDialog(Context context, int title, int massage){
        final boolean touchable = true;
        final boolean cancelable = true;
        // Both ids are resolved to strings here. An invalid id throws a
        // Resources.NotFoundException.
        ProgressDialog pd = ProgressDialog.show(context, context.getString(title), context.getString(massage), touchable, cancelable);
        pd.setCanceledOnTouchOutside(false);//触摸外部dialog dismiss ，false不会退出 true 退出
        return pd;
    }

    /**
     * 显示水平进度条
     * @param context
     * @param title
     * @param massage
     * @param max
     * @return
     */
    public static ProgressDialog showHorizontalProgressDialog(Context context, int title, int massage,int max){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // setTitle takes the resource id directly, while the message is resolved first.
        progressDialog.setTitle(title);
        progressDialog.setMessage(context.getString(massage));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // Starts empty. The caller moves the bar with setProgress, up to max.
        progressDialog.setProgress(0);
        progressDialog.setMax(max); //设置最大进度
        progressDialog.show();

        return progressDialog;
    }



}
