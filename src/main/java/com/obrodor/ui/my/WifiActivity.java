/*
 * Shows the name and signal level of the current Wi-Fi connection and offers a button into the
 * system Wi-Fi settings. The display is rebuilt in onResume, so coming back from the settings
 * screen shows the new connection.
 */
package com.obrodor.ui.my;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.toolbar.ToolBarWhiteActivity;

/**
 * WiFi配置：当前连接的WiFi及信号，进入系统WiFi设置
 */
public class WifiActivity extends ToolBarWhiteActivity {

    /**
     * Icons for signal levels 0 to 4; the array length is also the level count given to
     * calculateSignalLevel, so its result, 0 to length-1, always indexes into the array.
     */
    private static final int[] LEVELS = {R.mipmap.wifi_status_0, R.mipmap.wifi_status_1, R.mipmap.wifi_status_2,
            R.mipmap.wifi_status_3, R.mipmap.wifi_status_4};
    ImageView ivWifi;
    TextView tvSsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);
        initToolBar("WiFi配置", getResources().getColor(R.color.white));
        ivWifi = findViewById(R.id.iv_wifi);
        tvSsid = findViewById(R.id.tv_ssid);
        findViewById(R.id.btn_setting).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // A networkId of -1 means no network is connected, so that case falls into the
        // not-connected text and the level-0 icon.
        if (wifiManager.isWifiEnabled() && info != null && info.getNetworkId() != -1) {
            // getSSID returns the name wrapped in double quotes, which are stripped before
            // display.
            tvSsid.setText(info.getSSID().replace("\"", ""));
            ivWifi.setImageResource(LEVELS[WifiManager.calculateSignalLevel(info.getRssi(), LEVELS.length)]);
        } else {
            tvSsid.setText("未连接WiFi");
            ivWifi.setImageResource(LEVELS[0]);
        }
    }
}
