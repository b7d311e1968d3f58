/*
 * Drives the binding of one bracelet chosen on the scan screen. onCreate reads the device bean
 * from the intent, registers this activity as a device-state observer and asks the SDK singleton
 * to bind. The SDK then calls back into the bind methods (onClickToBind, onComplete, onFail) and
 * the connection-state methods, which start or stop the frame animation and update the status
 * text. On success a dialog is shown and the main screen opens after 1.5 seconds. The observer
 * added in onCreate is removed in onDestroy, and the skip button stops binding and closes the
 * screen.
 */
package com.obrodor.veclinkble;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrodor.R;
import com.obrodor.toolbar.ToolBarWhiteActivity;
import com.obrodor.widget.LoadingEndDialog;
import com.zenbeza.bracelet.bean.BluetoothDeviceBean;
import com.zenbeza.sdk.BindDeviceListener;
import com.zenbeza.sdk.DeviceStateObserver;
import com.zenbeza.sdk.ZenbezaSDK;

public class BindBraceletActivity extends ToolBarWhiteActivity implements BindDeviceListener, DeviceStateObserver {
    @BindView(R.id.show_connect_info_tv)
    TextView showConnectInfoTv;
    @BindView(R.id.click_remind_tv)
    TextView clickRemindTv;
    @BindView(R.id.not_bind_first_btn)
    Button notBindFirstBtn;
    @BindView(R.id.iv_connecting)
    ImageView ivConnecting;

    /**
     * Only set in onCreate, so every state callback that starts or stops it relies on onCreate
     * having already run.
     */
    private AnimationDrawable animationDrawable;
    private BluetoothDeviceBean deviceBean;
    private LoadingEndDialog loadingEndDialogSuccess;
    private LoadingEndDialog loadingEndDialogFail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bracelet);
        ButterKnife.bind(this);
        initToolBar("绑定设备",getResources().getColor(R.color.white));
        ivConnecting.setImageResource(R.drawable.animation_list_bluetooth_connecting);
         // The cast throws ClassCastException unless the resource set on the line above inflates
         // to an AnimationDrawable.
         animationDrawable = (AnimationDrawable) ivConnecting.getDrawable();
        // The extra key is the bean class's simple name, the same key BleDeviceListActivity writes
        // in onItemClick. A missing extra leaves deviceBean null, and the bindDevice call below
        // then throws NullPointerException.
        deviceBean = getIntent().getParcelableExtra(BluetoothDeviceBean.class.getSimpleName());
        // Registering before bindDevice means state changes raised by the bind can already reach
        // connecting() and the other observer callbacks.
        ZenbezaSDK.getInstance().registerDeviceStateObserver(this);
        ZenbezaSDK.getInstance().bindDevice(deviceBean.getName(), deviceBean.getAddress(), this);
        // Both dialogs are built once here and reused by onComplete and onFail.
        loadingEndDialogSuccess = new LoadingEndDialog(this, "连接成功", R.layout.view_tips_loading_ok);
        loadingEndDialogFail = new LoadingEndDialog(this, "连接失败", R.layout.view_tips_loading_fail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZenbezaSDK.getInstance().unregisterDeviceStateObserver(this);
        animationDrawable.stop();
    }





    @Override
    public void onClickToBind() {
        clickRemindTv.setText("请敲击手环,绑定设备");
    }

    @Override
    public void onComplete() {
        loadingEndDialogSuccess.show();
        // Posting on a view runs the block on the UI thread after 1500 ms, so the success dialog
        // stays visible before the main screen opens. finish() then removes this screen, so Back
        // does not return to binding.
        clickRemindTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingEndDialogSuccess.dismiss();
                Intent intent = new Intent(BindBraceletActivity.this, BleMainActivity.class);
                intent.putExtra("fromBindActibity", true);
                startActivity(intent);
                finish();
            }
        }, 1500);
    }

    @Override
    public void onFail(String error) {
        // The SDK's error string is appended as it is. Nothing here finishes the activity, so the
        // user stays on this screen and can leave with the skip button.
        showConnectInfoTv.setText("绑定失败error:" + error);
        animationDrawable.stop();
        loadingEndDialogFail.show();
        // The failure dialog dismisses itself after the same 1500 ms delay used for success.
        clickRemindTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingEndDialogFail.dismiss();
            }
        }, 1500);
    }

    @Override
    public void connecting() {
        animationDrawable.start();
    }

    @Override
    public void connected() {
        showConnectInfoTv.setText(deviceBean.getName() + "已连接");
        animationDrawable.stop();
    }

    @Override
    public void disConnected() {
        showConnectInfoTv.setText(deviceBean.getName() + "连接已断开");
        animationDrawable.stop();
    }

    @Override
    public void blueToothClose() {
        animationDrawable.stop();
    }

    /**
     * The generated binding wires this with a debounced click listener. stopBindDevice is called
     * before finish so the pending bind is cancelled when the user leaves without binding.
     */
    @OnClick(R.id.not_bind_first_btn)
    public void onViewClicked() {
        ZenbezaSDK.getInstance().stopBindDevice();
        finish();
    }
}
