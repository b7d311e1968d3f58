/*
 * Lists nearby bracelets and hands the chosen one to BindBraceletActivity. onCreate requests
 * location permission, takes the SDK singleton and calls initView. initView may first unbind the
 * current device, opens BleMainActivity when a bound device exists, and then sets up a scan. The
 * scan listener drives the spinner, the button label and the adapter. The scan button decides
 * between start and stop by reading its own label, so that label is the state shared between the
 * listener callbacks and the click handler. Scanning is stopped on item click and in onDestroy.
 */
package com.obrodor.veclinkble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrodor.R;
import com.obrodor.Util.ToastUtil;
import com.obrodor.toolbar.ToolBarWhiteActivity;
import com.zenbeza.bracelet.bean.BluetoothDeviceBean;
import com.zenbeza.sdk.ScanDeviceListener;
import com.zenbeza.sdk.UnBindDeviceListener;
import com.zenbeza.sdk.ZenbezaSDK;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;
import java.util.UUID;

public class BleDeviceListActivity extends ToolBarWhiteActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.img_loading)
    ImageView imgLoading;

    private BleDeviceListAdapter adapter;
    private Animation operatingAnim;

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Passed as the request code for the location request and checked in onFailed to choose which
     * toast to show.
     */
    private static final int REQUEST_CODE_PERMISSION = 10;
    private static final int REQUEST_CODE_LOCATION = 11;

    private static final int REQUEST_ENABLE_BT = 1;
    private static final int REQUEST_FINE_LOCATION = 0;
    UUID[] serUuids = null;
    public static final String FILTERNAME = null;
    public final static String EXTRA_DEVICE_ADDRESS = "EXTRA_DEVICE_ADDRESS";
    public final static String EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME";
    public static final int RESULT_CODE = 31;
    /**
     * Read from the launch intent in initView. When it is true, initView asks the SDK to unbind
     * the current device before anything is listed.
     */
    private boolean isFromBleMain;


    /**
     * This field must be set before initView runs, because initView uses it straight away;
     * onCreate keeps that order.
     */
    private ZenbezaSDK sdkManager;
    private ScanDeviceListener scanDeviceListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_device_list);
        ButterKnife.bind(this);
        initToolBar("蓝牙列表",getResources().getColor(R.color.white));
        initPermmison();
        sdkManager = ZenbezaSDK.getInstance();
        initView();

    }

    private void initView() {
        Intent intent = getIntent();
        // The extra defaults to false, so a plain launch does not unbind anything.
        isFromBleMain = intent.getBooleanExtra("isFromBleMain", false);
        if (isFromBleMain) {
            sdkManager.unBindDevice(new UnBindDeviceListener() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onFail(String error) {

                }
            });
        }
        adapter = new BleDeviceListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // When a bound device is known, the main screen is opened and a reconnect is requested.
        // finish() only schedules the close, so the scan setup below still runs in this call.
        if(sdkManager.isHasBindDevice()){
            // 有了绑定的设备，就尝试重连
            startActivity(new Intent(this, BleMainActivity.class));
            sdkManager.reConnectDevice();
            finish();
        }
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant, so repeated turns do not ease
        // in and out.
        operatingAnim.setInterpolator(lin);
        // The listener is kept in a field so that the scan button can restart scanning with the
        // same callbacks.
        scanDeviceListener = new ScanDeviceListener() {

            @Override
            public void scanFinish() {
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.INVISIBLE);
                // Putting the label back to the start text is what makes the next tap in
                // onViewClicked act as a start request.
                btnScan.setText(getString(R.string.start_scan));
            }

            @Override
            public void startScan() {
                imgLoading.startAnimation(operatingAnim);
                imgLoading.setVisibility(View.VISIBLE);
                btnScan.setText(getString(R.string.stop_scan));
            }

            @Override
            public void scanFindOneDevice(BluetoothDeviceBean bluetoothDeviceBean) {
                // Only devices whose name begins with W030F are listed. A device reported with a
                // null name would throw NullPointerException here.
                if(bluetoothDeviceBean.getName().startsWith("W030F"))
                    adapter.addDeviceItem(bluetoothDeviceBean);
            }
        };
        // Clearing first means the list only shows devices found by this scan.
        adapter.clearAllDevieceItem();
        sdkManager.startScanDevice(scanDeviceListener);
    }

    /**
     * 申请定位权限，扫描时需要
     */
    private void initPermmison() {
        try {
            // The whole request is inside try/catch, so any exception it throws is only printed
            // and onCreate carries on.
            AndPermission.with(getApplicationContext())
                    .requestCode(REQUEST_CODE_PERMISSION)
                    .permission(
                            Permission.LOCATION)
                    .callback(permissionListener)
                    .rationale(null)//放弃提示框显示
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A grant needs no action. A denial only shows a toast chosen by request code, and scanning in
     * initView goes ahead either way.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
        }


        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == REQUEST_CODE_PERMISSION) {
                ToastUtil.makeText(getApplicationContext(),
                        "功能未授权，部分功能受限！");
            } else if (requestCode == REQUEST_CODE_LOCATION) {
                ToastUtil.makeText(getApplicationContext(),
                        "位置信息未授权，部分功能受限！");
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screen closes when the result for REQUEST_ENABLE_BT comes back cancelled; every
        // other result is passed to the superclass.
        if(requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED){
            //蓝牙未开启
            finish();
        }
        else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the scan here keeps further scan callbacks from touching this activity's views
        // after it is destroyed.
        sdkManager.stopScanDevice();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The scan is stopped before leaving so that no more devices are added. The bean is then
        // sent under its class's simple name, the key that BindBraceletActivity reads back.
        sdkManager.stopScanDevice();
        // The position indexes the adapter's listItems directly, which assumes the list view shows
        // those items in the same order with no header rows.
        final BluetoothDeviceBean device = adapter.listItems.get(position);
        Intent intent = new Intent(BleDeviceListActivity.this, BindBraceletActivity.class);
        intent.putExtra(BluetoothDeviceBean.class.getSimpleName(), device);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btn_scan)
    public void onViewClicked() {
        // The label picks the action. With the start text, a scan starts only if the SDK is not
        // already scanning; with the stop text, a scan stops only if one is running. In either
        // mismatched case the tap does nothing.
        if(btnScan.getText().equals(getString(R.string.start_scan))){
            if(!sdkManager.isScanning()) {
                adapter.clearAllDevieceItem();
                sdkManager.startScanDevice(scanDeviceListener);
            }
        }else if(btnScan.getText().equals(getString(R.string.stop_scan))){
            if(sdkManager.isScanning()) {
                sdkManager.stopScanDevice();
                // The spinner and label are reset here by hand, the same way scanFinish resets
                // them.
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.INVISIBLE);
                btnScan.setText(getString(R.string.start_scan));
            }
        }

    }
}
