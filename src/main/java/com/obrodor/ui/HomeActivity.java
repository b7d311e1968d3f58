/*
 * Main tabbed screen that gives the TabHostActivity base five fragment classes, their title
 * strings and their icon selectors. On creation it starts the push agent, asks for storage, camera
 * and location permissions, checks for updates and reconnects the ZenbezaSDK device if it is not
 * connected. It also registers a Handler with MyApplication so that a message with what == 1 shows
 * a red dot on the third tab, and it removes that Handler on destroy. The back key sends the user
 * to the launcher, so this activity stays in its task.
 */
package com.obrodor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.ToastUtil;
import com.obrodor.ui.data.DataFragment;
import com.obrodor.ui.msg.MsgFragment;
import com.obrodor.ui.my.MyFragment;
import com.obrodor.ui.report.ReportFragment;
import com.obrodor.ui.work.WorkFragment;
import com.obrodor.update.UpdateManager;
import com.obrodor.widget.BadgeUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zenbeza.sdk.ZenbezaSDK;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class HomeActivity extends TabHostActivity {

    MyApplication myApplication;
    /**
     * tabFragments, tabwidgetTags and tabItemViews are read together by index, so they must keep
     * the same length and order. Index 2 is MsgFragment, which is the tab the handler's red dot
     * targets.
     */
    @SuppressWarnings("unchecked")
    protected Class<?>[] tabFragments = new Class[]{
            WorkFragment.class,
            DataFragment.class
            ,MsgFragment.class
            ,ReportFragment.class
            ,MyFragment.class
    };

    private int[] tabwidgetTags = { R.string.tab_work, R.string.tab_data, R.string.tab_msg, R.string.tab_report, R.string.tab_my };
    private int[] tabItemViews = { R.drawable.selector_home_tab_work,R.drawable.selector_home_tab_data, R.drawable.selector_home_tab_msg, R.drawable.selector_home_tab_report, R.drawable.selector_home_tab_my };

    /**消息提醒的Handler*/
    public Handler mHandler;

    /**
     * android 6.0 后拍照也需要动态权限
     */
    public static final int REQUEST_CODE_PERMISSION = 100;
    /**
     * initPermmison uses REQUEST_CODE_PERMISSION. permissionListener.onFailed also has messages
     * for the camera and location codes, but it has no case for REQUEST_CODE_PHONE.
     */
    public static final int REQUEST_CODE_CAMERA = 101;
    public static final int REQUEST_CODE_PHONE = 102;
    public static final int REQUEST_CODE_LOCATION = 103;

    private ZenbezaSDK zenbezaSDK = ZenbezaSDK.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        initPermmison();
        initHandler();
        UpdateManager.getInstance().updateDiy(this, false);

        if(!zenbezaSDK.isConnected()){
            zenbezaSDK.reConnectDevice();
        }



    }

    /**
     * 动态权限申请
     */
    private void initPermmison(){
        // Any exception from the permission request is printed and swallowed so that onCreate
        // continues. A refused permission is reported through permissionListener.onFailed.
        try {
            AndPermission.with(getApplicationContext())
                    .requestCode(REQUEST_CODE_PERMISSION)
                    .permission(Permission.STORAGE, Permission.CAMERA, Permission.LOCATION)
                    .callback(permissionListener)
                    .rationale(null)
                    .start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //重置应用角标
        BadgeUtil.resetBadgeCount(this, R.mipmap.baselogo);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The handler is cleared only when MyApplication still holds this activity's own mHandler,
        // so a Handler registered by another HomeActivity instance stays in place.
        if (myApplication != null && myApplication.getMsgHandler() == mHandler) {
            myApplication.setMsgHandler(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home screen with a new-task launcher intent and consumes the key, so the
        // press does not finish this activity.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            Intent intent= new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected Class<?>[] getTabFragment() {
        return tabFragments;
    }

    @Override
    protected int[] getTabwidgetDrawable() {
        return tabItemViews;
    }

    @Override
    protected int[] getTabwidgetTag() {
        return tabwidgetTags;
    }

    /**
     * 消息提醒Handler的初始化
     */
    private void initHandler(){
        myApplication = (MyApplication)this.getApplication();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1){
                    //显示消息tab的红点
                    try {
                        // Tab index 2 is the message tab. Any lookup failure, such as a missing
                        // iv_red view, is printed and ignored.
                        mTabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.iv_red).setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        myApplication.setMsgHandler(mHandler);
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Each failing request code shows its own restricted-feature toast, and a code with no
            // case here shows nothing.
            switch (requestCode){
                case REQUEST_CODE_PERMISSION:
                    ToastUtil.makeText(getApplicationContext(),"功能未授权，部分功能受限！");
                    break;
                case REQUEST_CODE_CAMERA:
                    ToastUtil.makeText(getApplicationContext(),"相机未授权，部分功能受限！");
                    break;
                case REQUEST_CODE_LOCATION:
                    ToastUtil.makeText(getApplicationContext(),"位置信息未授权，部分功能受限！");
                    break;
            }
        }
    };


}
