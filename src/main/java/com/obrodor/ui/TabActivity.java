/*
 * Hosts the main screen: a five-slot bottom navigation bar over four fragments, whose centre slot
 * acts as a camera-scan button, plus the handheld's built-in hardware scanner. At creation it
 * loads session values from SharedPreferences, requests permissions and registers a Handler with
 * the application so unread counts can badge the bar. While resumed, the activity opens the
 * hardware scanner and listens for its decode broadcast. Hardware scans and camera scan results
 * both end in dealScan, which matches the scanned path against known keywords and opens the
 * matching screen; picking-report codes first ask the server about binding before a screen is
 * chosen. onPause closes the scanner and unregisters the receiver, so onResume rebuilds both each
 * time.
 */
package com.obrodor.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.device.ScanManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.next.easynavigation.view.EasyNavigationBar;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.NoToolBarActivity;
import com.obrodor.toolbar.WebViewH5Activity;
import com.obrodor.ui.data.DataFragment;
import com.obrodor.ui.data.DataOpFragment;
import com.obrodor.ui.msg.MsgFragment;
import com.obrodor.ui.my.MyFragment;
import com.obrodor.ui.work.WorkFragment;
import com.obrodor.ui.work.base.TerminalInfActivity;
import com.obrodor.ui.work.scan.ScanBeltActivity;
import com.obrodor.ui.work.scan.ScanDeviceEmptyActivity;
import com.obrodor.ui.work.scan.ScanManActivity;
import com.obrodor.ui.work.scan.ScanOrderPickingActivity;
import com.obrodor.ui.work.scan.ScanPkgActivity;
import com.obrodor.ui.work.scan.ScanSpcDeviceActivity;
import com.obrodor.ui.work.scan.order.BindOrderActivity;
import com.obrodor.update.UpdateManager;
import com.obrodor.widget.CustomCaptureActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zenbeza.sdk.ZenbezaSDK;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import okhttp3.Request;
import okhttp3.Response;

@Data
public class TabActivity extends NoToolBarActivity {
    private EasyNavigationBar navigationBar;
    /**
     * Five titles for five slots; the empty centre entry pairs with tab_bg4 in both icon arrays
     * and is handled by the click listener as the scan button.
     */
    private String[] tabText = {"工作","数据","","消息","我的"};
    //未选中icon
    private int[] normalIcon= {R.mipmap.home_btn_work_pressed, R.mipmap.home_btn_data_pressed, R.mipmap.tab_bg4, R.mipmap.home_btn_message_pressed, R.mipmap.home_btn_my_pressed};
    //选中时icon
    private int[] selectIcon = {R.mipmap.home_btn_work_default, R.mipmap.home_btn_data_default, R.mipmap.tab_bg4, R.mipmap.home_btn_message_default, R.mipmap.home_btn_my_default};
    /**
     * initList fills this with four pages, one fewer than the titles, because the centre slot
     * launches the scanner instead of showing a fragment (addAsFragment(false) below).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private boolean flag = true;
    /**
     * Registered with MyApplication in initHandler; a what==1 message refreshes the unread badge
     * on the bar.
     */
    public Handler mHandler;
    MyApplication myApplication;
    /**
     * Of these codes, only REQUEST_CODE_PERMISSION is passed to a request in this class; the
     * listener also has toasts for the camera and location codes.
     */
    public static final int REQUEST_CODE_PERMISSION = 100;
    public static final int REQUEST_CODE_CAMERA = 101;
    public static final int REQUEST_CODE_PHONE = 102;
    public static final int REQUEST_CODE_LOCATION = 103;
    //==============zenbezaSDK====================
    private ZenbezaSDK zenbezaSDK= ZenbezaSDK.getInstance();

    //==============震动==========================
    private Vibrator mVibrator;

    //==============扫描===========================
    private ScanManager mScanManager;
    /**
     * Created in initScan on every resume and released and nulled in onPause; the receiver plays
     * through it, which works because the receiver is registered only between those two calls.
     */
    private SoundPool soundpool = null;
    private int soundid;
    /**
     * Text of the most recent hardware scan, overwritten on each broadcast.
     */
    private String barcodeStr;
    public String date;
    public String companyId, mCompanyId;
    public String departmentId;
    public String departmentName;
    // no Lombok getter: getUserId() would clash with Context's own int getUserId()
    @Getter(AccessLevel.NONE)
    public String userId;
    public String userName;
    public String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // initList must fill fragments before initNavigationBar hands the list to the bar, and the
        // bar must exist before initView registers the handler that updates its badge.
        initList();
        initNavigationBar();
        PushAgent.getInstance(this).onAppStart();
        initView();
        UpdateManager.getInstance().updateDiy(this, false);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

    }

    private void initList() {
        // The stored "op" flag (false when absent) picks DataOpFragment over DataFragment for the
        // second page; the other three pages are the same in both branches.
        if ((boolean) SPUtils.get(this, "op", false)) {
            //加入数据人
            fragments.add(new WorkFragment());
            fragments.add(new DataOpFragment());
            fragments.add(new MsgFragment());
            fragments.add(new MyFragment());
        } else {
            //不加入
            fragments.add(new WorkFragment());
            fragments.add(new DataFragment());
            fragments.add(new MsgFragment());
            fragments.add(new MyFragment());
        }
    }

    private void initNavigationBar() {
        //获取控件
        navigationBar = findViewById(R.id.navigationBar);
        ToastUtil.print("权限读取完毕");
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .anim(null)
                .addLayoutRule(1)
                .addLayoutBottom(15)
                .selectTextColor(Color.parseColor("#4888DB"))
                .addAlignBottom(false)
                .addAsFragment(false)
                .addIconSize(63)
                .lineHeight(1)
                .navigationHeight(50)
                .lineColor(Color.parseColor("#D8D8D8"))
                .fragmentManager(getSupportFragmentManager())
                .onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        Log.e("onTabClickEvent", position + "");
                        // Every branch returns false. Slot 2 opens CustomCaptureActivity for a
                        // result only when ViewUtil.checkPer passes, and the result comes back
                        // through onActivityResult to dealScan; tapping slot 3 clears all hint
                        // points.
                        switch (position) {
                            case 2:
                                if (ViewUtil.checkPer(TabActivity.this)) {
                                    Intent intent = new Intent(TabActivity.this, CustomCaptureActivity.class);
                                    startActivityForResult(intent, NewBaseUrl.SCANNING_CODE);
                                }
                                return false;
                            case 3:
                                navigationBar.clearAllHintPoint();
                                return false;
                            case 1:
                                TimeUtil.isFastDoubleClick3(1000L);
                            default:
                                return false;
                        }
                    }
                })
                .canScroll(true)
                .mode(1)
                .build();
    }

    private void initView() {
        //获取参数
        initString();
        PushAgent.getInstance(this).onAppStart();
        initPermmison();
        initHandler();
        // Reconnects the shared SDK instance only when it reports no connection, so an existing
        // connection is left alone.
        if (!zenbezaSDK.isConnected()) {
            zenbezaSDK.reConnectDevice();
        }
        // 获得震动手机
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

    }

    /**
     * 获取基本参数
     */
    private void initString() {
        // Session values are read once, at creation; they are not reloaded on resume, so a value
        // stored later is not seen here until the activity is recreated.
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
        mCompanyId = (String) SPUtils.get(getApplicationContext(), "cpy_id", "");
        userId = (String) SPUtils.get(getApplicationContext(), "userid", "");
        userName = (String) SPUtils.get(getApplicationContext(), "username", "");
        departmentId = (String) SPUtils.get(getApplicationContext(), "departmentId", "");
        departmentName = (String) SPUtils.get(getApplicationContext(), "departmentName", "");
    }

    /**
     * 初始化handler
     */
    private void initHandler() {
        //获取全局变量
        myApplication = (MyApplication) getApplication();
        // A Handler built without a Looper binds to the creating thread, here the main thread from
        // onCreate, so handleMessage can update navigationBar directly.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    //设置消息数量
                    navigationBar.setMsgPointCount(2, myApplication.count);
                }
            }
        };
        // The application keeps this handler so other code can post badge updates; onDestroy
        // clears it again only while it is still this one.
        myApplication.setMsgHandler(mHandler);
    }

    private void initPermmison() {
        try {
            // Asks for storage, camera, location and microphone under code 100, with results going
            // to permissionListener; an exception from the library is only printed.
            AndPermission.with(getApplicationContext())
                    .requestCode(REQUEST_CODE_PERMISSION)
                    .permission(
                            Permission.STORAGE,
                            Permission.CAMERA,
                            Permission.LOCATION,
                            Permission.MICROPHONE)
                    .callback(permissionListener)
                    // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；这样避免用户勾选不再提示，导致以后无法申请权限。
                    .rationale(null)
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A grant needs no action. A denial shows a toast chosen by request code, and any code other
     * than 100, 101 or 103 shows nothing.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == REQUEST_CODE_PERMISSION) {
                ToastUtil.makeText(getApplicationContext(), "功能未授权，部分功能受限！");
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                ToastUtil.makeText(getApplicationContext(), "相机未授权，部分功能受限！");
            } else if (requestCode == REQUEST_CODE_LOCATION) {
                ToastUtil.makeText(getApplicationContext(), "位置信息未授权，部分功能受限！");
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1002 is handled. The capture screen opens when the first result is
        // granted; an empty grantResults counts as a denial and shows ViewUtil.Dialog.
        if (requestCode == 1002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, CustomCaptureActivity.class);
                startActivityForResult(intent, NewBaseUrl.SCANNING_CODE);
            } else {
                ViewUtil.Dialog(this);
            }
        }
    }

    public void dealScan(String barcodeStr) {
        // The greedy ".*" makes the last "/keyword/" in the text win, and group(2) takes
        // everything after it, slashes included: "a/user/5/device/9/x" gives type "device" and id
        // "9/x". Listing "picking" before "pickingreportuser" is harmless because the keyword must
        // be followed by "/": in "a/pickingreportuser/42", "picking" is followed by "r", so
        // matching moves on to the longer word.
        Pattern pattern = Pattern.compile(".*/(device|user|terminal|beltline|picking|pkg|pickingreportuser|spcdevice|spchub)/(.+)");
        Matcher matcher = pattern.matcher(barcodeStr);
        Bundle b = new Bundle();
        if (matcher.find()) {
            String type = matcher.group(1);
            // group(1) can only be one of the nine keywords in the pattern, so the default branch
            // is never reached.
            switch (type) {
                case "device":
                    b.putString("id", matcher.group(2));
                    IntentUtils.startActivity(this, ScanDeviceEmptyActivity.class, b);
                    break;
                case "user":
                    b.putString("id", matcher.group(2));
                    IntentUtils.startActivity(this, ScanManActivity.class, b);
                    break;
                case "terminal":
                    b.putString("id", matcher.group(2));
                    IntentUtils.startActivity(this, TerminalInfActivity.class, b);
                    break;
                case "beltline":
                    b.putString("id", matcher.group(2));
                    IntentUtils.startActivity(this, ScanBeltActivity.class, b);
                    break;
                // picking and pickingreportuser both open ScanOrderPickingActivity with the
                // qrcodeId and the full scanned text; formType "2" or "3", plus the extra
                // pickingreportuser flag, tells them apart.
                case "picking":
                    b.putString("qrcodeId", matcher.group(2));
                    b.putString("url", barcodeStr);
                    b.putString("formType", "2");
                    IntentUtils.startActivity(this, ScanOrderPickingActivity.class, b);
                    break;
                case "pkg":
                    b.putString("id", matcher.group(2));
                    b.putString("url", barcodeStr);
                    IntentUtils.startActivity(this, ScanPkgActivity.class, b);
                    break;
                case "spcdevice":
                    b.putString("qrcodeId", matcher.group(2));
                    b.putString("url", barcodeStr);
                    IntentUtils.startActivity(this, ScanSpcDeviceActivity.class, b);
                    break;
                // spchub extracts no id and opens the scanned text in a web view titled "HUB信息".
                case "spchub":
                    b.putString("url", barcodeStr);
                    b.putString("title", "HUB信息");
                    IntentUtils.startActivity(this, WebViewH5Activity.class, b);
                    break;
                case "pickingreportuser":
                    b.putString("qrcodeId", matcher.group(2));
                    b.putString("url", barcodeStr);
                    b.putString("formType", "3");
                    b.putString("pickingreportuser", "1");
                    // Opens the picking screen only after the server reports the code as bound;
                    // otherwise getBindList chooses the screen.
                    isQrUserBind(matcher.group(2), barcodeStr, () -> {
                        IntentUtils.startActivity(TabActivity.this, ScanOrderPickingActivity.class, b);
                    });
                    break;
                default:
                    break;
            }
        } else {
            ToastUtil.makeText(this, "无效的二维码");
        }
    }

    /**
     * 判断二维码是否已经绑定用户
     *
     * @param qrId
     * @param url
     */
    public void isQrUserBind(String qrId, String url, ActionCallback callback) {
        // The token is read fresh from SharedPreferences here rather than from the token field.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.pickingqrcode_checkBindingPickingId)
                .params("token", (String) SPUtils.get(this, "token", ""))
                .params("qrcodeId", qrId);
        request.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                Log.i("test", "产线详情: " + s);
                JSONObject resultObj = JSON.parseObject(s);
                // A code of 0 with data 1 means the code is bound and runs the callback; a code of
                // 0 with any other data falls through to getBindList; a non-zero code shows the
                // server's msg.
                if (resultObj.getInteger("code") == 0) {
                    if(resultObj.getInteger("data")==1){
                        callback.run();
                    }else {
                        getBindList(qrId, url);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), resultObj.getString("msg"));
                }
            }
        });

    }

    public void getBindList(String qrId, String url) {
        // Fetches the picking records tied to the QR code; the number of records decides which
        // screen opens.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.picking_getPickingRecordsByQrcodeId)
                .params("token", (String) SPUtils.get(this, "token", ""))
                .params("qrcodeId", qrId);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                Log.i("test", "产品信息: " + s);
                JSONObject resultObj = JSON.parseObject(s);
                if (resultObj.getInteger("code") == 0) {
                    // The list field is parsed into PickingDto items. Zero items shows a toast;
                    // one opens ScanOrderPickingActivity with that record's id as pickingId; two
                    // or more open BindOrderActivity with the same extras but no pickingId. A
                    // non-zero code does nothing.
                    List<PickingDto> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(resultObj.getString("list"), PickingDto.class));
                    if (list.size() == 0) {
                        ToastUtil.error(getApplicationContext(), "暂无领料数据");
                    } else if (list.size() == 1) {
                        Bundle b = new Bundle();
                        b.putString("qrcodeId", qrId);
                        b.putString("url", url);
                        b.putString("formType", "3");
                        b.putString("pickingreportuser", "1");
                        b.putString("pickingId", "" + list.get(0).getId());
                        IntentUtils.startActivity(TabActivity.this, ScanOrderPickingActivity.class, b);
                    } else {
                        Bundle b = new Bundle();
                        b.putString("qrcodeId", qrId);
                        b.putString("url", url);
                        b.putString("formType", "3");
                        b.putString("pickingreportuser", "1");
                        IntentUtils.startActivity(TabActivity.this, BindOrderActivity.class, b);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // initScan runs on every resume because onPause closes the scanner and releases the sound
        // pool.
        initScan();
        try {

            final IntentFilter filter = new IntentFilter();

            // The two ids go to the scanner's parameter query, and only the first returned value
            // is used, as the broadcast action to listen for; SCAN_ACTION is the fallback when it
            // is null or empty. Any exception, including a null mScanManager after initScan
            // failed, silently skips registering the receiver.
            int[] idbuf = new int[]{200000, 200002};
            String[] value_buf = mScanManager.getParameterString(idbuf);
            if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            registerReceiver(mScanReceiver, filter);

        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        try {
            if (mScanManager != null) {
                // Decoding stops before the scanner closes, and the sound pool is dropped so the
                // next resume loads a fresh one.
                mScanManager.stopDecode();
                mScanManager.closeScanner();
            }
            if (soundpool != null) {
                soundpool.release();
                soundpool = null;
            }
            // If onResume never registered the receiver, this throws IllegalArgumentException,
            // which the empty catch absorbs.
            unregisterReceiver(mScanReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed first so none is handled once the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // A newer TabActivity may already have put its own handler there.
        if (myApplication != null && myApplication.getMsgHandler() == mHandler) {
            myApplication.setMsgHandler(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the event and sends the user to the home screen with a MAIN/HOME intent,
        // so Back never finishes this activity and its state is kept.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //监听广播键的扫码结果
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Plays the loaded beep at full volume on both channels with no loop at normal rate,
            // then vibrates for 100 ms.
            soundpool.play(soundid, 1, 1, 0, 0, 1);
            mVibrator.vibrate(100);

            byte barcode[] = intent.getByteArrayExtra("barcode");

            int barcodelen = intent.getIntExtra("length", 0);

            byte barcodeType = intent.getByteExtra("barcodeType", (byte) 0);
            android.util.Log.i("debug", "----codetype--" + barcodeType);

            // Only the first "length" bytes become text, decoded with the platform default
            // charset. A missing length gives 0, hence an empty string, which fails the pattern in
            // dealScan and shows the invalid-code toast.
            barcodeStr = new String(barcode, 0, barcodelen);
            dealScan(barcodeStr);
        }
    };

    //程序二维码结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful SCANNING_CODE results that carry data; the text from the
        // SCAN_RESULT extra is routed the same way as a hardware scan.
        if (requestCode == NewBaseUrl.SCANNING_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String result = data.getStringExtra("SCAN_RESULT");
                    //调用扫描功能
                    dealScan(result);
                }
            }
        }
    }

    private void initScan() {
        try {
            mScanManager = new ScanManager();
            mScanManager.openScanner();

            // Once the scanner is open, switchOutputMode is called with 0, and the sound pool is
            // set to play one stream at a time on the notification stream. The beep is loaded from
            // /etc/Scan_new.ogg. Any exception stops the remaining steps silently, so after a
            // failed open soundpool stays null from the last onPause.
            mScanManager.switchOutputMode(0);
            soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
            soundid = soundpool.load("/etc/Scan_new.ogg", 1);
        } catch (Exception e) {
        }
    }
}
