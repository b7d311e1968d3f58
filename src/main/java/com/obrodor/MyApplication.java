/*
 * Application subclass that sets up app-wide libraries once at startup and turns push messages
 * into screens. onCreate sets the static instance and builds request headers from the installed
 * version code. It then initializes networking, load-state pages, caching, speech, analytics and
 * push, the image picker, the bracelet SDK and the X5 web core. On non-debuggable builds it also
 * installs a crash handler. The push message handler raises an in-memory badge count and notifies
 * whatever Handler a screen registered. Notification taps parse the custom payload and hand it to
 * dealMsg, which maps the message type to an activity, clears the unread message on the server and
 * launches the screen.
 */
package com.obrodor;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.SpeechUtility;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpHeaders;
import com.tencent.smtt.sdk.QbSdk;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceHouseDayPlanEntity;
import com.obrodor.JavaBean.DeviceHouseMonthPlanEntity;
import com.obrodor.JavaBean.MessageDataBean;
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.Util.PicassoImageLoader;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SpLoginHistoryUtil;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.ui.msg.MsgActivity;
import com.obrodor.ui.spc.SpcReportErrorInfActivity;
import com.obrodor.ui.spc.SpcReportTimeoutInfActivity;
import com.obrodor.ui.work.base.RemindInfNewActivity;
import com.obrodor.ui.work.beltplan.BeltPlanActivity;
import com.obrodor.ui.work.beltplan.BeltPlanReportActivity;
import com.obrodor.ui.work.choose.RemindActivity;
import com.obrodor.ui.work.device.BeltlineExceptionMarkActivity;
import com.obrodor.ui.work.device.CascadeRecordInfActivity;
import com.obrodor.ui.work.device.CompleteEquipmentActivity;
import com.obrodor.ui.work.device.DeviceRepairActivity;
import com.obrodor.ui.work.device.PreMaintenanceActivity;
import com.obrodor.ui.work.device.PreviewHotActivity;
import com.obrodor.ui.work.device.TallyActivity;
import com.obrodor.ui.work.management.ProblemFeedbackActivity;
import com.obrodor.ui.work.workplan.WorkshopDayPlanActivity;
import com.obrodor.ui.work.workplan.WorkshopMonthPlanActivity;
import com.obrodor.ui.work.workplan.WorkshopSubmitActivity;
import com.obrodor.ui.work.workshop.CenterTableActivity;
import com.obrodor.ui.work.workshop.DispatchingActivity;
import com.obrodor.ui.work.workshop.NoPlanReportActivity;
import com.obrodor.ui.work.workshop.PlanActivity;
import com.obrodor.ui.work.workshop.SubmitActivity;
import com.obrodor.ui.work.workshop.SubmitAuditActivity;
import com.obrodor.widget.BadgeUtil;
import com.obrodor.widget.callback.EmptyCallback;
import com.obrodor.widget.callback.ErrorCallback;
import com.obrodor.widget.callback.LoadingCallback;
import com.obrodor.widget.callback.WifiCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.zenbeza.bracelet.bletask.BleProgressCallback;
import com.zenbeza.sdk.ZenbezaSDK;
import com.wanjian.cockroach.Cockroach;
import com.wanjian.cockroach.ExceptionHandler;
import com.ywanhzy.demo.AppContext;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import ren.yale.android.retrofitcachelibrx2.RetrofitCache;

@Data
public class MyApplication extends AppContext {
    private ImagePicker imagePicker;

    /**
     * Logged-in user entity held in memory for the life of the process and replaced through
     * setBean.
     */
    private SysUserEntity bean;
    private SharedPreferences sp;

    /**
     * Assigned in onCreate, so it is null until the application has been created.
     */
    public PushAgent mPushAgent;

    /**
     * Registered by a screen that wants to hear about new custom push messages; it receives what=1
     * on the main thread. When it is null, no screen is notified.
     */
    public Handler msgHandler;

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Set in onCreate, so getInstance returns null if called before the application has been
     * created.
     */
    private static MyApplication mContext;

    /**
     * Unread custom-message counter mirrored to the launcher badge. It lives only in memory, so it
     * starts at 0 in each process and can be reset through setCount.
     */
    public int count = 0;

    public SharedPreferences getSp() {
        return sp;
    }

    public PushAgent getMPushAgent() {
        return mPushAgent;
    }

    public static MyApplication getInstance() {
        return mContext;
    }

    public int getCount() {
        return count;
    }

    public Handler getMsgHandler() {
        return msgHandler;
    }

    public void setMsgHandler(Handler msgHandler) {
        this.msgHandler = msgHandler;
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            // Published before every later step so code reached during the rest of initialization
            // can already use getInstance.
            mContext = this;

            SpLoginHistoryUtil.init(this);

            // Sent as the appVersion header on every request; for example, version code 2007070
            // becomes the string "2007070".
            long code = getAppVersionCode(this);

            HttpHeaders headers = new HttpHeaders();
            headers.put("tmClient", "android");
            headers.put("appVersion", code + "");

            //网络框架初始化
            OkHttpUtils.init(this);
            // Allows 5 s to connect and 60 s to read, and attaches the tmClient and appVersion
            // headers to every request made through this client.
            OkHttpUtils.getInstance()
                    .setConnectTimeout(5000)
                    .setReadTimeOut(60 * 1000)
                    .addCommonHeaders(headers);

            //okhttputils初始化
            OkHttpUtils
                    .getInstance()
                    .debug("OkHttpUtils");

            // Registers the four page states that load-state wrappers can switch between.
            // LoadingCallback is the default, so a wrapped page starts out showing loading.
            LoadSir.beginBuilder()
                    .addCallback(new ErrorCallback())
                    .addCallback(new EmptyCallback())
                    .addCallback(new LoadingCallback())
                    .addCallback(new WifiCallback())
                    .setDefaultCallback(LoadingCallback.class)
                    .commit();

            //初始化离线缓存
            RetrofitCache.getInstance().init(this);

            //科大讯飞
            SpeechUtility.createUtility(MyApplication.this, "appid=" + "YOUR_IFLYTEK_APP_ID");

            //友盟
            Boolean isFirst = (Boolean) SPUtils.get(this, "isFirst", true);
            // isFirst defaults to true when nothing is stored, so a fresh install only runs
            // preInit. The full init with the push secret runs only once the stored flag is false.
            if (isFirst) {
                UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "android");
            } else {
                UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "android", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
            }
            //页面自动统计
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            MobclickAgent.setSecret(this, "YOUR_UMENG_SECRET");
            mPushAgent = PushAgent.getInstance(this);
            // Registration completes asynchronously. On success the device token is saved under
            // "deviceToken"; on failure only a toast is shown.
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    ToastUtil.print("device: " + deviceToken);
                    //注册成功会返回device token
                    SPUtils.put(getApplicationContext(), "deviceToken", deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    ToastUtil.print("注册失败" + s);
                }
            });

            // messageHandler is a field initializer, so it already exists here even though it is
            // declared further down the class.
            mPushAgent.setMessageHandler(messageHandler);
            //设置通知显示条数
            mPushAgent.setDisplayNotificationNumber(5);

            mPushAgent.setNotificationPlaySound(0);
            mPushAgent.setNotificationPlayLights(0);
            mPushAgent.setNotificationPlayVibrate(0);

            // Handles taps on notifications that carry a custom action. The custom payload is
            // parsed as JSON into a MessageDataBean and routed through dealMsg, which opens the
            // matching screen.
            UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage uMessage) {
                    ToastUtil.print("通知栏消息：" + uMessage.custom);

                    MessageDataBean bean = JSON.parseObject(uMessage.custom, MessageDataBean.class);
                    dealMsg(bean);
                }
            };
            mPushAgent.setNotificationClickHandler(notificationClickHandler);

            //图片选择器初始化
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(true);                      //显示拍照按钮
            imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
            imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
            imagePicker.setSelectLimit(9);              //选中数量限制
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
            imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
            imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
            imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素

            // On Android 7.0 and later, builds a VM policy with no detections enabled and installs
            // it, replacing whatever VM policy was active before.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }

            //手环SDK
            ZenbezaSDK zenbezaSDK = ZenbezaSDK.getInstance();
            // Initialized here so the instance is ready when sendBleSms asks it for reminders
            // while push notifications are being built.
            zenbezaSDK.init(this);
            zenbezaSDK.setDebugMode(true);//开启日志
            zenbezaSDK.setReconnectCount(3);//查找不到设备时的重连次数
            zenbezaSDK.setReBindCount(3);//绑定失败时的重连次数

            //x5内核初始化接口
            QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean arg0) {
                    // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    Log.e("@@", "加载内核是否成功:" + arg0);
                }

                @Override
                public void onCoreInitFinished() {
                }
            });
            QbSdk.setDownloadWithoutWifi(true);

            // The crash handler is installed only when the app is not flagged debuggable, so debug
            // builds crash with the normal stack trace.
            if (!isApkInDebug(this)) {
                install();
            }
        }catch (Throwable t){
            throw t;
        }

    }

    /**
     * Installs Cockroach's exception handler. Uncaught exceptions are logged, then a toast and an
     * analytics error report are posted to the main looper, because the callback may arrive on any
     * thread. Caught exceptions are printed, toasted and reported directly. Entering safe mode
     * only shows a toast. A possible black screen is logged against the main thread and reported.
     */
    private void install() {
        Cockroach.install(this, new ExceptionHandler() {
            @Override
            protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                Log.e("异常捕捉运行时", "--->onUncaughtExceptionHappened:" + thread + "<---", throwable);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.print("异常捕捉：运行" + throwable.getMessage());
                        MobclickAgent.reportError(getApplicationContext(), throwable);
                    }
                });
            }

            @Override
            protected void onBandageExceptionHappened(Throwable throwable) {
                throwable.printStackTrace();//打印警告级别log
                ToastUtil.print("异常捕捉：打印" + throwable.getMessage());
                MobclickAgent.reportError(getApplicationContext(), throwable);
            }

            @Override
            protected void onEnterSafeMode() {
                ToastUtil.print("异常捕捉：安全模式");
            }

            @Override
            protected void onMayBeBlackScreen(Throwable e) {
                Log.e("异常捕捉运行时", "--->onUncaughtExceptionHappened:" + Looper.getMainLooper().getThread() + "<---", e);
                MobclickAgent.reportError(getApplicationContext(), e);
            }
        });
    }

    /**
     * Custom (non-notification) messages are handled on the main looper. Each one increments
     * count, pushes it to the launcher badge and records the message as clicked. If a screen
     * registered msgHandler, it is sent message what=1. Two messages arriving from a count of 0
     * leave the badge at 2.
     */
    UmengMessageHandler messageHandler = new UmengMessageHandler() {
        @Override
        public void dealWithCustomMessage(final Context context, final UMessage msg) {

            new Handler(getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    // 对于自定义消息，PushSDK默认只统计送达。
                    ToastUtil.print("自定义消息：" + msg.custom);
                    count++;
                    BadgeUtil.setBadgeCount(getApplicationContext(), count, R.mipmap.baselogo);
                    UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                    if (msgHandler != null) {
                        Message message = msgHandler.obtainMessage(1);
                        msgHandler.sendMessage(message);
                    }

                }
            });

        }

        // Called when a notification message is about to be shown. Its text is first sent to the
        // bracelet as an SMS reminder, then the default notification is built unchanged.
        @Override
        public Notification getNotification(Context context, UMessage uMessage) {
            sendBleSms(uMessage.text);
            return super.getNotification(context, uMessage);
        }
    };

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public ImagePicker getImagePicker() {
        return imagePicker;
    }

    public SysUserEntity getBean() {
        return bean;
    }

    public void setBean(SysUserEntity bean) {
        this.bean = bean;
    }

    /**
     * Overload for a message with no enclosing message, so the message itself is the one cleared.
     */
    public void dealMsg(MessageDataBean bean) {
        dealMsg(bean, null);
    }

    /**
     * Builds the launch bundle, picks an activity from the string type, clears the message on the
     * server while it is still unhandled, and starts the activity only when a case matched. Each
     * chosen intent gets FLAG_ACTIVITY_NEW_TASK because it is started from the application
     * context, not from an activity. When parentBean is non-null, it is cleared instead of bean.
     */
    public void dealMsg(MessageDataBean bean, MessageDataBean parentBean) {
        Bundle bundle = new Bundle();
        // "status" starts as the operate type and is overwritten by tabIndex when that is
        // non-empty; for example, operateType "1" with tabIndex "2" gives status "2".
        bundle.putString("status", bean.getOperateType());
        bundle.putString("etSearch", bean.getRecordId() + "");

        if (StringUtils.isNotEmpty(bean.getTabIndex())) {
            bundle.putString("status", bean.getTabIndex());
        }
        // This intent has no component. If no case below assigns a real intent, the component
        // check at the end stops anything from launching.
        Intent i = new Intent();

        // A null type throws NullPointerException in a string switch. Types with no case, such as
        // "5", "10" or "26", reach default and open nothing, but the message is still cleared
        // below.
        switch (bean.getType()) {
            case "1":
                i = new Intent(this, TallyActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "2":
                i = new Intent(this, CompleteEquipmentActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "3":
                i = new Intent(this, PreMaintenanceActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "4":
                i = new Intent(this, DeviceRepairActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;


            case "6":
                i = new Intent(this, PlanActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "7":
                i = new Intent(this, DispatchingActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                break;
            case "8":
                i = new Intent(this, SubmitActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "9": //车间提交被驳回
                i = new Intent(this, SubmitActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Any extra other than "rec" is passed on as isfirstReport; with "rec" the key is
                // left out of the bundle.
                String extra = bean.getExtra();
                if (!"rec".equals(extra)) {
                    bundle.putString("isfirstReport", extra);
                }

                break;
            case "12":
                i = new Intent(this, ProblemFeedbackActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "13":
                i = new Intent(this, RemindActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "14":
                i = new Intent(this, NoPlanReportActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "15"://修改车间月计划
                i = new Intent(this, WorkshopMonthPlanActivity.class);

                // The entity in the extra map must be a fastjson JSONObject, or the cast throws.
                // It is re-serialized and parsed into the typed plan entity so it can travel in
                // the bundle as a Serializable.
                Object body = bean.getExtraMap().get("entity");
                DeviceHouseMonthPlanEntity planEntity = JSONObject.parseObject(((JSONObject) body).toJSONString(), DeviceHouseMonthPlanEntity.class);
                bundle.putSerializable("entity", planEntity);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "16": //修改车间日计划
            {
                Object body1 = bean.getExtraMap().get("entity");

                DeviceHouseDayPlanEntity planEntity1 = JSONObject.parseObject(((JSONObject) body1).toJSONString(), DeviceHouseDayPlanEntity.class);
                bundle.putSerializable("entity", planEntity1);

                i = new Intent(this, WorkshopDayPlanActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            break;

            case "17":
                i = new Intent(this, WorkshopSubmitActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "18"://组份热温预览
                i = new Intent(this, PreviewHotActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "19":
                i = new Intent(this, CenterTableActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "20"://组份异常上报
            {
                i = new Intent(this, SpcReportErrorInfActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The multi-record id is passed alongside status and etSearch for the error report
                // screen.
                String multiRecordId = bean.getMultiRecordId();
                bundle.putString("multiRecordId", multiRecordId);
            }
            break;
            case "21":
                i = new Intent(this, SpcReportTimeoutInfActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "22"://二级套件信息
                // A nested message of another type is handled as that type, with this message as
                // parent. The outer message is then the one cleared, and the return skips this
                // call's own clearing and launch. For example, a "22" wrapping a "4" opens
                // DeviceRepairActivity. A nested message that is itself "22" opens nothing, and
                // only this message is cleared.
                if (bean.getDollsMessageDataBean() != null) {
                    // 嵌套消息按其自身类型处理，清除时使用外层消息
                    if (!bean.getDollsMessageDataBean().getType().equals("22")) {
                        dealMsg(bean.getDollsMessageDataBean(), bean);
                        return;
                    }


                } else {
                    i = new Intent(this, CascadeRecordInfActivity.class);

                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                break;
            case "23":
                i = new Intent(this, BeltlineExceptionMarkActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "24":
                i = new Intent(this, SubmitAuditActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String extra1 = bean.getExtra();
                if (!"rec".equals(extra1)) {
                    bundle.putString("isfirstReport", extra1);
                }
                break;
            case "25":
                // Type 25 is the only case that forwards the message text, under "content".
                bundle.putString("content", bean.getMessageContent());

                i = new Intent(this, RemindInfNewActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "27":
                i = new Intent(this, BeltPlanActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "28":
                i = new Intent(this, BeltPlanReportActivity.class);

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            default:
                break;
        }

        // Only messages with dealStatus 0 are cleared. The list holds one entry: the parent when
        // given, otherwise the message itself, marked with clear type "4". It is posted with the
        // stored token (empty string if none) before the activity starts.
        if (bean.getDealStatus() == 0) {
            List<MessageDataBean> list = new ArrayList<>();
            if (parentBean != null) {
                parentBean.setClearType("4");
                list.add(parentBean);
            } else {
                bean.setClearType("4");
                list.add(bean);
            }
            MsgActivity.clickEvent(this, NewBaseUrl.getNotifyClear, list, (String) SPUtils.get(this, "token", ""), "清空消息", null);
        }
        // Only intents built with an explicit activity class have a component, and this is where
        // the bundle is finally attached.
        if (i.getComponent() != null) {
            i.putExtras(bundle);
            startActivity(i);
        }
    }

    /**
     * Reads the installed version code, using the long form on Android 9 and later and the int
     * field before that. If the package cannot be found, it logs the error and returns the
     * built-in default 2007070.
     */
    public static long getAppVersionCode(Context context) {

        long appVersionCode = 2007070;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                appVersionCode = packInfo.getLongVersionCode();
            } else {


                appVersionCode = packInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionCode;

    }

    /**
     * 发送手环短信提醒
     *
     * @param content 发送内容
     */
    private void sendBleSms(String content) {
        // The reminder is requested two times with the same content. The callbacks only log start,
        // failure and finish, and progress is ignored.
        for (int i = 0; i < 2; i++) {

            ZenbezaSDK.getInstance().sendSmsRemind(new BleProgressCallback() {
                @Override
                public void onProgress(Object o) {
                }

                @Override
                public void onStart(Object o) {
                    Log.d("BLE", "开始发送短信");
                }

                @Override
                public void onFailed(Object o) {
                    Log.d("BLE", "发送短信提醒失败");
                }

                @Override
                public void onFinish(Object o) {
                    Log.d("BLE", "发送短信提醒完成");
                }
            }, content, "");
        }


    }

    /**
     * 检测是否Debug版本
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit in the application flags. Any exception counts as not
            // debuggable, which leads onCreate to install the crash handler.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

}
