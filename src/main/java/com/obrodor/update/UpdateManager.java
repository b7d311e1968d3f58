/*
 * Checks the server for a newer app version and shows the update library's dialog when one exists.
 * Both updateDiy overloads build an UpdateAppManager with the same GET request, the same platform
 * "1" and stored token, and UpdateAppHttpUtil as transport. The second overload also sends
 * showDialog and shows a progress dialog while the request runs. Both parseJson callbacks read the
 * reply's data object and set update to "Yes" only when compareVersion ranks the server version
 * above the installed version name.
 */
package com.obrodor.update;

import android.app.Activity;
import android.widget.Toast;

import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.CProgressDialogUtils;
import com.obrodor.Util.PackageUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {

    /**
     * Created lazily by getInstance and kept in this static field for the life of the process.
     */
    private static UpdateManager updateManager;

    private UpdateManager() {

    }

    /**
     * Returns the same instance on every call after the first; the instance holds no state.
     */
    public static UpdateManager getInstance() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /**
     * Compares dotted versions segment by segment and returns a positive, zero or negative value,
     * like compareTo. Non-digits and leading zeros are stripped. Then the longer digit string wins
     * before any character comparison, so segments compare as numbers of any size: "1.10" against
     * "1.9" compares "10" with "9", lengths 2 and 1, so the result is positive. A missing segment
     * counts as empty, and so does "0" after stripping, so "1.0" equals "1" while "1.2" is lower
     * than "1.2.1".
     */
    private static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            String y = i < b.length ? b[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            if (x.length() != y.length()) {
                return x.length() - y.length();
            }
            // Reached only when both lengths are equal, where the string order of digits matches
            // numeric order.
            int c = x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 检查新版本，请求时不显示加载进度框
     */
    public void updateDiy(final Activity activity, final boolean isShowNoNewVersion) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "1"); //安卓
        // The token is read with an empty default, so the request is still sent when none is
        // stored.
        params.put("token", (String) SPUtils.get(activity, "token", ""));
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(activity)
                .setHttpManager(new UpdateAppHttpUtil())
                //更新地址
                .setUpdateUrl(NewBaseUrl.app_update)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        // Exceptions raised inside the update library are only printed.
                        e.printStackTrace();
                    }
                })
                //使用GET请求
                .setPost(false)
                //版本请求param，无可不传
                .setParams(params)
                //正在下载的同时，隐藏对话框
                .hideDialogOnDownloading()
                //设置头部图片
                .setTopPic(R.mipmap.top_8)
                //用于设置对话框按钮的颜色(整个对话框的主题色)
                .setThemeColor(0xffffac5d)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // data is read with optString and parsed again, so it works whether
                            // the server sends an object or a JSON string. A missing data field
                            // gives an empty string, which fails to parse.
                            JSONObject dataJson = new JSONObject(jsonObject.optString("data"));
                            // The update is forced only when mustUpdate is exactly "1"; any other
                            // value, or a missing field, gives false.
                            boolean flag = dataJson.optString("mustUpdate").equals("1");
                            String lastVersion = dataJson.optString("version");
                            String update = "No";
                            String curVersion = PackageUtils.getVersionName(activity);
                            // If the installed version name is empty, the user is warned and
                            // update stays "No".
                            if (StringUtils.isEmpty(curVersion)) {
                                ToastUtil.error(activity,"安装包版本号获取失败");
                            } else {
                                // Example: server "2.1.0" and installed "2.0.9" differ at the
                                // second segment, "1" against "0", so update becomes "Yes"; an
                                // equal or older server version keeps "No".
                                if (compareVersion(lastVersion, curVersion) > 0) {
                                    update = "Yes";
                                }
                            }
                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(update)
                                    //（必须）新版本号，
                                    .setNewVersion(lastVersion)
                                    //（必须）下载地址
                                    .setApkFileUrl(dataJson.optString("attachfile"))
                                    //（必须）更新日志
                                    .setUpdateLog(dataJson.optString("content")).setConstraint(flag);
                        } catch (JSONException e) {
                            // Any JSONException comes from the two parse steps, before any setter
                            // runs, so a failure returns a bean with no fields set.
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        版本更新bean
                     * @param updateAppManager DownloaderManager
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        //显示更新对话框
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                        CProgressDialogUtils.cancelProgressDialog(activity);
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String error) {
                        // The toast appears only when the caller asked to report an up-to-date
                        // result; otherwise the check stays silent.
                        if (isShowNoNewVersion) {
                            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                    }
                });
    }

    /**
     * 检查新版本，请求时显示加载进度框，并把showDialog参数传给服务器
     */
    public void updateDiy(final Activity activity, final boolean isShowNoNewVersion, boolean showDialog) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "1"); //安卓
        params.put("token", (String) SPUtils.get(activity, "token", ""));
        // showDialog is always sent, as "1" or "0".
        if (showDialog){
            params.put("showDialog", "1");
        }else{
            params.put("showDialog", "0");
        }
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(activity)
                .setHttpManager(new UpdateAppHttpUtil())
                //更新地址
                .setUpdateUrl(NewBaseUrl.app_update)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                //使用GET请求
                .setPost(false)
                //版本请求param，无可不传
                .setParams(params)
                //正在下载的同时，隐藏对话框
                .hideDialogOnDownloading()
                //设置头部图片
                .setTopPic(R.mipmap.top_8)
                //用于设置对话框按钮的颜色(整个对话框的主题色)
                .setThemeColor(0xffffac5d)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject dataJson = new JSONObject(jsonObject.optString("data"));
                            boolean flag = dataJson.optString("mustUpdate").equals("1");
                            String lastVersion = dataJson.optString("version");
                            String update = "No";
                            // Same decision as the first overload: update becomes "Yes" only for a
                            // strictly newer server version, and stays "No" when the installed
                            // version name is empty.
                            String curVersion = PackageUtils.getVersionName(activity);
                            if (StringUtils.isEmpty(curVersion)) {
                                ToastUtil.error(activity,"安装包版本号获取失败");
                            } else {
                                if (compareVersion(lastVersion, curVersion) > 0) {
                                    update = "Yes";
                                }
                            }
                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(update)
                                    //（必须）新版本号，
                                    .setNewVersion(lastVersion)
                                    //（必须）下载地址
                                    .setApkFileUrl(dataJson.optString("attachfile"))
                                    //（必须）更新日志
                                    .setUpdateLog(dataJson.optString("content")).setConstraint(flag);
                        } catch (JSONException e) {
                            // As in the first overload, a failed parse returns a bean with no
                            // fields set.
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        版本更新bean
                     * @param updateAppManager DownloaderManager
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        //显示更新对话框
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                        // The progress dialog shown here before the request is dismissed in
                        // onAfter once the request ends.
                        CProgressDialogUtils.showProgressDialog(activity, true);
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                        CProgressDialogUtils.cancelProgressDialog(activity);
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String error) {
                        // Shows "已是最新版本" only when the caller asked for it.
                        if (isShowNoNewVersion) {
                            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
