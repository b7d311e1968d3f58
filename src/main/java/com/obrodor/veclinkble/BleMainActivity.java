/*
 * Shows the bound bracelet's connection state and offers disconnect/reconnect, SMS reminder and
 * unbind actions, all through the ZenbezaSDK singleton. onCreate registers the activity as a
 * DeviceStateObserver and picks the first status from the launching intent or from the SDK's
 * Bluetooth and connection checks. After that, the SDK's state callbacks update the status text
 * and the connection image. The three view helpers share animationDrawable: only the connecting
 * view starts it, while the fail and success views stop it before swapping the image.
 */
package com.obrodor.veclinkble;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrodor.R;
import com.obrodor.toolbar.ToolBarWhiteActivity;
import com.zenbeza.bracelet.bletask.BleProgressCallback;
import com.zenbeza.hw.bleservice.util.Keeper;
import com.zenbeza.sdk.DeviceStateObserver;
import com.zenbeza.sdk.UnBindDeviceListener;
import com.zenbeza.sdk.ZenbezaSDK;

public class BleMainActivity extends ToolBarWhiteActivity implements DeviceStateObserver {
    @BindView(R.id.showmsg)
    TextView showmsg;
    @BindView(R.id.btn_disconnect)
    Button btnDisconnect;
    @BindView(R.id.btn_sendsms)
    Button btnSendsms;
    @BindView(R.id.btn_unbind)
    Button btnUnbind;
    @BindView(R.id.iv_connect)
    ImageView ivConnect;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.device_mac)
    TextView deviceMac;
    /**
     * Shared SDK instance; the observer registration, the state checks and every button action go
     * through it.
     */
    private ZenbezaSDK zenbezaSDK = ZenbezaSDK.getInstance();

    /**
     * Set only by showConnectingView, so it stays null until a connecting callback arrives; hence
     * the null checks before each stop.
     */
    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_main);
        // Binding must come before any showMsg or show*View call below, because those use the
        // bound views.
        ButterKnife.bind(this);
        initToolBar("手环操作",getResources().getColor(R.color.white));

        // Registered before the initial check, so state changes that follow the reConnectDevice
        // call below reach the callbacks; onDestroy undoes this.
        zenbezaSDK.registerDeviceStateObserver(this);


        Intent intent = getIntent();
        // The extra defaults to false, so an intent without it falls through to the Bluetooth and
        // connection checks.
        if(intent.getBooleanExtra("fromBindActibity",false)){//从绑定页面直接跳进来的话
            showMsg("设备已连接");
            showSuccessView();
        }else {//其他地方跳过来需要判断是否连接
            if (!zenbezaSDK.isBlueToothOpen()) {
                showMsg("蓝牙已关闭请打开蓝牙连接设备");
                showFailView();
            } else {
                if (zenbezaSDK.isConnected()) {
                    showMsg("设备已连接");
                    showSuccessView();
                } else {
                    showMsg("设备连接中请稍后");
                    // Only the text is set here; the image changes once the SDK reports connecting
                    // or connected.
                    zenbezaSDK.reConnectDevice();
                }
            }
        }
        // Name and MAC come from Keeper's stored binding, not from the live link, so they show
        // even while disconnected.
        deviceName.setText(Keeper.getBindDeviceName(this));
        deviceMac.setText(Keeper.getBindDeviceMacAddress(this));

    }

    @Override
    public void connecting() {
        showMsg("设备正在连接");
        showConnectingView();
    }

    @Override
    public void connected() {
        showMsg("设备已连接");
        showSuccessView();
    }

    @Override
    public void disConnected() {
        showMsg("设备连接已断开");
        showFailView();
    }

    @Override
    public void blueToothClose() {
        showMsg("蓝牙已关闭，请打开蓝牙连接设备");
        showFailView();
    }

    //手环连接失败视图
    private void showFailView(){
        // Stops a running connecting animation before the image is replaced.
        if(animationDrawable!=null)
            animationDrawable.stop();
        ivConnect.setImageResource(R.mipmap.ljsh_gif_one);
    }
    //连接中视图
    private void showConnectingView(){
        ivConnect.setImageResource(R.drawable.animation_list_bluetooth_connecting);
        // The cast holds only because this resource is an animation list; getDrawable returns the
        // drawable just set.
        animationDrawable = (AnimationDrawable) ivConnect.getDrawable();
        animationDrawable.start();
    }
    //连接成功
    private void showSuccessView(){
        if(animationDrawable!=null)
            animationDrawable.stop();
        ivConnect.setImageResource(R.mipmap.ljsh_gif_five);
    }


    //显示结果数据
    private void showMsg(String msg){
        showmsg.setText(msg);
    }

    @OnClick({R.id.btn_disconnect, R.id.btn_sendsms, R.id.btn_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_disconnect:
                //重新连接和断开连接功能测试
                if (btnDisconnect.getText().toString().equals("重新连接")){
                    btnDisconnect.setText("断开连接");
                    if (!zenbezaSDK.isConnected()) {
                        zenbezaSDK.reConnectDevice();
                    }
                } else if(btnDisconnect.getText().toString().equals("断开连接")){
                    zenbezaSDK.disConnectDevice();
                    btnDisconnect.setText("重新连接");
                }
                break;
            case R.id.btn_sendsms:
                //短信提醒功能
                for (int i = 0; i <2 ; i++) {
                    zenbezaSDK.sendSmsRemind(new BleProgressCallback() {
                        @Override
                        public void onStart(Object o) {
                            showMsg("开始发送短信提醒");
                        }

                        @Override
                        public void onProgress(Object o) {

                        }

                        @Override
                        public void onFailed(Object o) {
                            showMsg("发送短信提醒失败");
                        }

                        @Override
                        public void onFinish(Object o) {
                            showMsg("发送短信提醒完成");
                        }
                    },"时间是最美的画笔，人生如梦，岁月无情，一盏灯，一个月明，此生不易，来世多少的容易，想起一段哭泣，" +
                            "温柔一段慈悲，只是一句话，一个人，一段沧桑。岁月无痕，人间冷漠，沧桑了孤独的自己，有一" +
                            "种冷漠，也有一种淡泊，藏着风花雪月，藏着无情等待，只是一种观望，一个人生的错觉。","");
                }
                break;
            case R.id.btn_unbind:
                //解绑功能
                zenbezaSDK.unBindDevice(new UnBindDeviceListener() {
                    @Override
                    public void onComplete() {
                        showMsg("解绑成功");
                        Intent intent = new Intent(getApplicationContext(),BleDeviceListActivity.class);
                        intent.putExtra("isFromBleMain",true);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no further state callback reaches a destroyed activity's views.
        zenbezaSDK.unregisterDeviceStateObserver(this);
        super.onDestroy();
        if(animationDrawable!=null)
            animationDrawable.stop();
    }
}
