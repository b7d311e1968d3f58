/*
 * Singleton facade between an Android app and the Bluetooth LE service layer: it locates the
 * system Bluetooth adapter, starts scan, connect, bind and unbind tasks, and tracks connection and
 * bind state. init must run first, because it sets the context, handler and push-data parser that
 * every other call relies on, and it registers the broadcast receiver. That receiver drives
 * everything else: service discovery starts the bind handshake, each disconnect is counted against
 * a retry limit, device data goes to the parser, and adapter or screen events can start a
 * reconnect. The class also implements each observer interface it offers and forwards every
 * callback to its own list of observers of that type.
 */
package com.zenbeza.sdk;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.zenbeza.bracelet.bean.BleUserInfoBean;
import com.zenbeza.bracelet.bean.BluetoothDeviceBean;
import com.zenbeza.bracelet.bean.TemperatureBean;
import com.zenbeza.bracelet.bletask.BleAppConfirmBindSuccess;
import com.zenbeza.bracelet.bletask.BleCallBack;
import com.zenbeza.bracelet.bletask.BleProgressCallback;
import com.zenbeza.bracelet.bletask.BleRequestBindDevice;
import com.zenbeza.bracelet.bletask.BleRequestUnBindDevice;
import com.zenbeza.bracelet.bletask.BleScanDeviceTask;
import com.zenbeza.bracelet.bletask.BleSendLongMsgTask;
import com.zenbeza.bracelet.bletask.BleTask;
import com.zenbeza.hw.bleservice.VLBleService;
import com.zenbeza.hw.bleservice.VLBleServiceManager;
import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Keeper;
import com.zenbeza.hw.devicetype.DeviceProductFactory;
import com.zenbeza.hw.devicetype.pojo.BaseDeviceProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Our SDK API.
 */
public class ZenbezaSDK implements DeviceStateObserver,HeartRateObserver,PowerObserver,SittingRemindObserver,StepObserver,FindPhoneObserver,TemperatureObserver{
	
	public static final String TAG = "ZenbezaSDK";
	
	/**
	 * Created eagerly when the class loads; the constructor is private, so getInstance returns
	 * this one object everywhere.
	 */
	private static ZenbezaSDK zenbezaSDK = new ZenbezaSDK();
	private Context mContext;//context
	private Application application;
	private Handler mHandler;//handler
	private boolean isBindSuccess;//bind device success
	private BleUserInfoBean bleUserInfoBean;
	private ParseDevicePushData parseDevicePushData;
	private List<DeviceStateObserver> deviceStateObservers = new ArrayList<DeviceStateObserver>();
	private boolean isConnected;// is connected.
	/**
	 * True from bindDevice until services are discovered; while true, disconnects are retried
	 * against reBindCount instead of reconnectCount.
	 */
	private boolean isDoBingDevice;//is bind device or not.
	
	private BindDeviceListener bindDeviceListener;
	
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private String deviceTpye;//device type
	private BaseDeviceProduct deviceProduct;
	private boolean isScanning;
	private BleScanDeviceTask scanDeviceTask;
	/**
	 * Default limit used for both the reconnect and the rebind retry counts.
	 */
	private final int RETRYBINDCONNECTCOUNT = 3;
	private RssiListener rssiListener;
	
	/**
	 * Shared by the three scan-before-connect flows: cleared when a scan starts, set when the
	 * stored MAC is seen, and read in scanFinish to decide whether to connect anyway.
	 */
	private boolean canFindTargetConnectDevices;//target device found by the scan before connecting
	
	/**
	 * Counts consecutive disconnects. It goes up on each ACTION_GATT_DISCONNECTED and is reset to
	 * 0 by bindDevice, reConnectDevice and service discovery. With the default limit of 3, the
	 * first two disconnects stay under the limit; the third makes 3 < 3 false and ends the
	 * retries.
	 */
	private int bindConnectCount;//retry connect when bind device.
    
    private int reconnectCount = RETRYBINDCONNECTCOUNT;//retry connect count when disconnect with device,default value:3
    private int reBindCount = RETRYBINDCONNECTCOUNT;//retry bind device count when disconnect with device on bind process,default value:3
    
    /**
     * The counter is incremented before it is compared, so a value of 0 or less makes the first
     * disconnect outside binding give up at once.
     */
    public void setReconnectCount(int blth_deviceReconnectCount){
    	reconnectCount  = blth_deviceReconnectCount;
    }
    
    /**
     * Same rule as setReconnectCount, but applied while a bind is in progress.
     */
    public void setReBindCount(int blth_deviceReconnectCountOnBinding){
    	reBindCount = blth_deviceReconnectCountOnBinding;
    }
	
	public static ZenbezaSDK getInstance(){
		return zenbezaSDK;
	}
	
	private ZenbezaSDK(){}

	/**
	 * Stores the user info, then does the same setup as the single-argument init.
	 */
	public void init(Application application,BleUserInfoBean bleUserInfoBean){
		this.bleUserInfoBean = bleUserInfoBean;
		this.init(application);
		
	}
	
    /**
     * If the Bluetooth service lookup throws, both manager and adapter stay null, so
     * isBlueToothOpen reports false and closeBlueTooth does nothing.
     */
    public void init(Application application){
    	try{
    		mBluetoothManager = (BluetoothManager) (application.getSystemService(Context.BLUETOOTH_SERVICE));  
    		if(mBluetoothManager != null){
    			mBluetoothAdapter = mBluetoothManager.getAdapter();
    		}
    	}catch(Exception e){
    		mBluetoothManager = null;
    		mBluetoothAdapter = null;
    	}
		// Clearing every observer list here means calling init again drops all earlier
		// registrations.
		deviceStateObservers.clear();
		heartRateObservers.clear();
		powerObservers.clear();
		sittingRemindObservers.clear();
		stepObservers.clear();
		findPhoneObservers.clear();
		temperatureObservers.clear();
		
    	this.application = application;
    	this.mContext = application;
    	VLBleServiceManager.getInstance();
		VLBleServiceManager.application = application;
    	// A Handler built with no arguments binds to the calling thread's Looper, so init must run
    	// on a thread that has one, such as the main thread.
    	mHandler = new Handler();
    	parseDevicePushData = new ParseDevicePushData(mContext,mHandler);
    	// Static field, so every BleTask shares this handler.
    	BleTask.mHandler = mHandler;
    	VLBleService.initStaticVal(application);
    	// Registered last because the receiver's callbacks use the parser and handler set above.
    	initReciver();
    }
    
    public void onDestory(){
    	// The first exception thrown ends the method quietly and skips every step after it, so a
    	// failed unregister also skips stopping auto-reconnect and unbinding the service.
    	try{
    		deviceStateObservers.clear();
    		heartRateObservers.clear();
    		powerObservers.clear();
    		sittingRemindObservers.clear();
    		stepObservers.clear();
    		findPhoneObservers.clear();
    		temperatureObservers.clear();
    		
    		application.unregisterReceiver(getdeviceMessageReceiver);
    		VLBleServiceManager.getInstance().stopAutoReConnect();
    		VLBleServiceManager.getInstance().unBindService();
    	}catch(Exception e){
    		
    	}
    }
   
    public void setDebugMode(boolean isOpen){
    	if(isOpen){
    		Debug.openLog();
    	}else{
    		Debug.closeLog();
    	}
    }
    /**
     * register reciver 
     */
    private void initReciver() {
		try {
			IntentFilter filter = new IntentFilter();
			//connecting
			filter.addAction(VLBleService.ACTION_GATT_CONNECTING);
			//connected
			filter.addAction(VLBleService.ACTION_GATT_CONNECTED);
			//disconnect
			filter.addAction(VLBleService.ACTION_GATT_DISCONNECTED);
			//get gatt service
			filter.addAction(VLBleService.ACTION_GATT_SERVICES_DISCOVERED);
			//bind device
			filter.addAction(VLBleService.ACTION_USER_HAD_CLICK_DEVICE);
			//rssi
			filter.addAction(VLBleService.ACTION_GATT_RSSI);
			//recive device data
			filter.addAction(VLBleService.ACTION_DATA_AVAILABLE);
			
			// Adapter state changes and screen-on are watched so that a reconnect can start when
			// Bluetooth returns or the user wakes the phone.
			filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			// The overload that takes an export flag exists only from API 33; older releases use
			// the two-argument form.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
				application.registerReceiver(getdeviceMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			}else{
				application.registerReceiver(getdeviceMessageReceiver, filter);
			}
		} catch (Exception e) {
		}
	}
    
	/**
	 * Start scan device.
	 */
    public void startScanDevice(ScanDeviceListener scanDeviceListener){
    	Log.v(TAG, "startScanDevice   0");
    	// While a scan is marked as running, a second call is ignored and its listener never
    	// receives events; only stopScanDevice or setScanning(false) clears the flag.
    	if(!isScanning){
    		Log.v(TAG, "startScanDevice   1");
    		isScanning = true;
    		scanDeviceTask = new BleScanDeviceTask(application, scanDeviceListener);
    		scanDeviceTask.execute(0);
    	}
    }
    
	/**
	 * @param scanDeviceListener
	 * @param scanTime single scan device time
	 */
    public void startScanDevice(ScanDeviceListener scanDeviceListener,long scanTime){
    	Log.v(TAG, "startScanDevice   0");
    	if(!isScanning){
    		Log.v(TAG, "startScanDevice   1");
    		isScanning = true;
    		scanDeviceTask = new BleScanDeviceTask(application, scanDeviceListener);
    		// Same as the overload above, except that the task's timeout is set before it runs.
    		scanDeviceTask.setScan_timeout(scanTime);
    		scanDeviceTask.execute(0);
    	}
    }
    /**
	 * Stop scan device.
	 */
    public void stopScanDevice(){
    	// With no task present this does nothing, and the isScanning flag is left as it was.
    	if(scanDeviceTask != null){
    		isScanning = false;
    		scanDeviceTask.stopScanTask();
    		scanDeviceTask = null;
    	}
    }
    
    /**
     * Changes the flag without touching the task, so it can re-enable startScanDevice while a task
     * is still running.
     */
    public void setScanning(boolean isScanning) {
		this.isScanning = isScanning;
	}
    
	/**
	 * check is scanning or not.
	 */
    public boolean isScanning(){
    	return isScanning;
    }
    
    /**
     * get connect state
     */
    public boolean isConnected(){
    	// Reports false whenever the service instance is absent, even if the last broadcast set
    	// the flag to true.
    	if(VLBleServiceManager.getInstance().getVLBleService() == null){
    		return false;
    	}else{
    		return isConnected;
    	}
    }
    
    /**
     * if bluetooth is open
     */
    public boolean isBlueToothOpen(){
    	return mBluetoothAdapter == null ? false : mBluetoothAdapter.isEnabled();
    }
    
    /**
     * close bluettooth
     */
    public void closeBlueTooth(){
    	// With no adapter found during init, this does nothing.
    	if(mBluetoothAdapter != null){
    		mBluetoothAdapter.disable();
    	}
    }
    
    /**
     * bind device
     * @param newDeviceName
     * @param newDeviceAddress
     * @param bindDeviceListener
     */
    public void bindDevice(String newDeviceName,String newDeviceAddress,BindDeviceListener bindDeviceListener){
    	
    	// The address is saved before connecting because retries during binding, and the reconnect
    	// scans, read the MAC back from Keeper.
    	Keeper.setBindDeviceMacAddress(application,newDeviceAddress);
    	Keeper.setBindDeviceName(application,newDeviceName);
    	
    	isDoBingDevice = true;
    	bindConnectCount = 0;
    	this.bindDeviceListener = bindDeviceListener;
    	// Auto-reconnect is turned off during binding so that retries go through the receiver's
    	// reBindCount logic; bindDeviceSucess turns it back on.
    	VLBleServiceManager.getInstance().connectDevice(newDeviceAddress);
    	VLBleServiceManager.getInstance().setAutoReConnect(false);
    }
    /**
     * unbind device
     */
    public void unBindDevice(final UnBindDeviceListener unBindDeviceListener){
    	// Sends the unbind request with argument 2. Either outcome clears the stored bind data and
    	// unbinds the service; on failure onFail runs first. The listener must not be null.
    	new BleRequestUnBindDevice(mContext, new BleCallBack() {
			@Override
			public void onStart(Object obj) {}
			@Override
			public void onFailed(Object obj) {
				unBindDeviceListener.onFail("fail");
				Keeper.clearBindDeviceMessage(application);
				VLBleServiceManager.getInstance().unBindService();
				unBindDeviceListener.onComplete();
			}
			@Override
			public void onFinish(Object obj) {
				Keeper.clearBindDeviceMessage(application);
				VLBleServiceManager.getInstance().unBindService();
				
				unBindDeviceListener.onComplete();
			}
		} ,(byte) 2).work();
    }
    /**
     * request device bind
     */
    private void requestBindDevice(){//this method must be call after onServicesDiscovered
    	// Runs on every service discovery, reconnects included. A product with bindDeviceWay 1
    	// needs a handshake: if the user is already bound, the app only confirms; otherwise it
    	// requests a bind and asks the user to press the device, and ACTION_USER_HAD_CLICK_DEVICE
    	// completes the bind. Any other bindDeviceWay counts as bound at once. On the
    	// already-bound path, bindDeviceSucess is not called here.
    	deviceProduct = DeviceProductFactory.createDeviceProduct(Keeper.getDeviceType(mContext));
    	boolean userHasBindBand = Keeper.getUserHasBindBand(mContext);
    	if(deviceProduct.bindDeviceWay == 1){
    		if(userHasBindBand){
    			sureUserBindDevice();
    		}else{	
    			new BleRequestBindDevice(mContext,new BleCallBack() {
					@Override
					public void onStart(Object obj) {}
					@Override
					public void onFailed(Object obj) {
						bindDeviceFail();
					}
					@Override
					public void onFinish(Object obj) {
						remindUserClickToBindDevice();
					}
				}).work();
    		}
    	}else{
    		bindDeviceSucess();
    	}
    }
    
    public void stopAutoReConnected(){
    	VLBleServiceManager.getInstance().stopAutoReConnect();
    }
    
    /**
     * APP confirm bind success.
     */
    private void sureUserBindDevice(){
    	// The result is ignored: all three callbacks are empty.
    	new BleAppConfirmBindSuccess(mContext,new BleCallBack() {
			@Override
			public void onStart(Object obj) {}
			@Override
			public void onFailed(Object obj) {}
			@Override
			public void onFinish(Object obj) {}
		}).work();
    }
    
    /**
     * stop bind device
     */
    public void stopBindDevice(){
    	// Clears the stored bind data and unbinds the service, without sending any request to the
    	// device.
    	Keeper.clearBindDeviceMessage(application);
    	VLBleServiceManager.getInstance().unBindService();
    }
    
    /**
     * let it bind fail
     */
    private void bindDeviceFail(){
    	// The listener is kept here, unlike the success path, so the same listener can receive
    	// several onFail calls.
    	isBindSuccess = false;
    	if(bindDeviceListener != null){
    		bindDeviceListener.onFail("device disconnected");
    	}
    }
    /**
     * let it bind sucess.
     */
    private void bindDeviceSucess(){
    	// Saves the bound flag and turns auto-reconnect back on; clearing the listener makes
    	// onComplete fire only once per bindDevice call.
    	isBindSuccess = true;
    	Keeper.setUserHasBindBand(mContext, true);
    	VLBleServiceManager.getInstance().setAutoReConnect(true);
    	
    	if(bindDeviceListener != null){
    		bindDeviceListener.onComplete();
    		bindDeviceListener = null;
    	}
    }
    /**
     * after read gatt service,remind user click on the device
     */
    private void remindUserClickToBindDevice(){
    	if(bindDeviceListener != null){
    		bindDeviceListener.onClickToBind();
    	}
    }
    /**
     * disconnect to device
     */
    public void disConnectDevice(){
    	VLBleServiceManager.getInstance().disConnectDevice();
    }
    /**
     *reconnect the last connected succcss device 
     */
    public void reConnectDevice(){
    	// Below Android M this reconnects directly. From M on, an existing scan task is stopped
    	// before reconnecting; if there is none, a short scan looks for the stored MAC. A
    	// reconnect is attempted whether or not the device is found, since scanFinish reconnects
    	// when there was no match.
    	bindConnectCount = 0;
    	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
    		VLBleServiceManager.getInstance().reConnectDevice();
    	}else{
    		if(scanDeviceTask != null){
    			stopScanDevice();
    			VLBleServiceManager.getInstance().reConnectDevice();
    		}else{
    			// This task is assigned without setting isScanning, so startScanDevice stays
    			// available while it runs.
    			scanDeviceTask = new BleScanDeviceTask(application, new ScanDeviceListener() {
					@Override
					public void startScan() {
						Log.i("ZenbezaSDK", "startScan to reConnectDevice");
						canFindTargetConnectDevices = false;
					}
					@Override
					public void scanFindOneDevice(BluetoothDeviceBean bluetoothDeviceBean) {
						// Compares the found address with the stored bind MAC; a match stops the
						// scan early and reconnects straight away.
						if(bluetoothDeviceBean.getAddress().equals(Keeper.getBindDeviceMacAddress(mContext))){
							stopScanDevice();
							Log.i("ZenbezaSDK", "stopScan to reConnectDevice");
							VLBleServiceManager.getInstance().reConnectDevice();
							canFindTargetConnectDevices = true;
						}
					}
					@Override
					public void scanFinish() {
						if(!canFindTargetConnectDevices){
							VLBleServiceManager.getInstance().reConnectDevice();
						}
					}
				});
    			// Short scan timeout, so a device that is not advertising delays the reconnect
    			// only briefly.
    			scanDeviceTask.setScan_timeout(500);
    			scanDeviceTask.execute(0);
    		}
    		
    		
    	}
    }
    
    /**
     * @param deviceAddress
     * @param deviceName
     */
    public void connectOtherOneDevice(final String deviceAddress,String deviceName){
    	// Stores the new target and always turns auto-reconnect on. Unlike bindDevice, it does not
    	// set isDoBingDevice, so later disconnects are counted against reconnectCount.
    	Keeper.setBindDeviceMacAddress(application,deviceAddress);
    	Keeper.setBindDeviceName(application,deviceName);
    	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
    		VLBleServiceManager.getInstance().setAutoReConnect(true);
    		VLBleServiceManager.getInstance().connectDevice(deviceAddress);
    	}else{
    		if(scanDeviceTask != null){
    			stopScanDevice();
    			VLBleServiceManager.getInstance().setAutoReConnect(true);
    			VLBleServiceManager.getInstance().connectDevice(deviceAddress);
    		}else{
    			scanDeviceTask = new BleScanDeviceTask(application, new ScanDeviceListener() {
					@Override
					public void startScan() {
						Log.i("ZenbezaSDK", "startScan to ConnectDevice");
						canFindTargetConnectDevices = false;
					}
					@Override
					public void scanFindOneDevice(BluetoothDeviceBean bluetoothDeviceBean) {
						// The stored MAC was just set to deviceAddress, so this matches the
						// requested device.
						if(bluetoothDeviceBean.getAddress().equals(Keeper.getBindDeviceMacAddress(mContext))){
							canFindTargetConnectDevices = true;
							stopScanDevice();
							VLBleServiceManager.getInstance().setAutoReConnect(true);
							VLBleServiceManager.getInstance().connectDevice(deviceAddress);
						}
					}
					@Override
					public void scanFinish() {
						if(!canFindTargetConnectDevices){
							VLBleServiceManager.getInstance().setAutoReConnect(true);
							VLBleServiceManager.getInstance().connectDevice(deviceAddress);
						}
					}
				});
    			scanDeviceTask.setScan_timeout(500);
    			scanDeviceTask.execute(0);
    		}
    	}
    }
    
    /**
     * @param deviceAddress
     * @param deviceName
     * @param isAutoReConnect is auto connect the device when device is disConnect or not.
     */
    public void connectOtherOneDevice(final String deviceAddress,String deviceName,final boolean isAutoReConnect){
    	// Same flow as the two-argument version, but it uses the caller's auto-reconnect choice on
    	// every path.
    	Keeper.setBindDeviceMacAddress(application,deviceAddress);
    	Keeper.setBindDeviceName(application,deviceName);
    	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
    		VLBleServiceManager.getInstance().setAutoReConnect(isAutoReConnect);
    		VLBleServiceManager.getInstance().connectDevice(deviceAddress);
    	}else{
    		if(scanDeviceTask != null){
    			stopScanDevice();
    			VLBleServiceManager.getInstance().setAutoReConnect(isAutoReConnect);
    			VLBleServiceManager.getInstance().connectDevice(deviceAddress);
    		}else{
    			scanDeviceTask = new BleScanDeviceTask(application, new ScanDeviceListener() {
					@Override
					public void startScan() {
						Log.i("ZenbezaSDK", "startScan to ConnectDevice");
						canFindTargetConnectDevices = false;
					}
					@Override
					public void scanFindOneDevice(BluetoothDeviceBean bluetoothDeviceBean) {
						if(bluetoothDeviceBean.getAddress().equals(Keeper.getBindDeviceMacAddress(mContext))){
							canFindTargetConnectDevices = true;
							stopScanDevice();
							VLBleServiceManager.getInstance().setAutoReConnect(isAutoReConnect);
							VLBleServiceManager.getInstance().connectDevice(deviceAddress);
						}
					}
					@Override
					public void scanFinish() {
						if(!canFindTargetConnectDevices){
							VLBleServiceManager.getInstance().setAutoReConnect(isAutoReConnect);
							VLBleServiceManager.getInstance().connectDevice(deviceAddress);
						}
					}
				});
    			scanDeviceTask.setScan_timeout(500);
    			scanDeviceTask.execute(0);
    		}
    	}
	
    }
    /**
     * @param rssiListener to obtain connected device rssi.
     */
    public void getRssi(RssiListener rssiListener){
    	// The RSSI value arrives later through the ACTION_GATT_RSSI broadcast; a newer listener
    	// replaces the previous one.
    	this.rssiListener = rssiListener;
    	VLBleServiceManager.getInstance().readRssi();
    }
    
	/**
	 * Dispatches each broadcast by its action. A branch either updates state and notifies
	 * observers, or starts a bind, reconnect or retry step.
	 */
	BroadcastReceiver getdeviceMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (action.equals(VLBleService.ACTION_DATA_AVAILABLE)) {// 收到数据
				// The raw payload is passed unchanged to the parser, which notifies the data
				// observers.
				byte[] bytes = intent.getByteArrayExtra("EXTRA_DATA");
				parseDevicePushData.parseByteData(bytes);
			}else if (action.equals(VLBleService.ACTION_GATT_SERVICES_DISCOVERED)) {// 发现服务
				// A successful discovery resets the retry count and runs the bind step. Clearing
				// isDoBingDevice at the end means later disconnects use reconnectCount.
				bindConnectCount = 0;
				isConnected = true;
				Log.v("TAG","ACTION_GATT_SERVICES_DISCOVERED");
				parseDevicePushData.reFreshDeviceProduct();
				requestBindDevice();
				connected();
				isDoBingDevice = false;
			}else if (action.equals(VLBleService.ACTION_GATT_DISCONNECTED)) {// 蓝牙断开连接
				// Example during a bind with reBindCount 3: the first disconnect makes the count
				// 1, which is under 3, so the code reconnects to the stored MAC, or rebinds the
				// service if it is gone. The third disconnect reaches 3 and gives up, reporting
				// the disconnect and the bind failure.
				bindConnectCount++;
				isConnected = false;
				Log.i("bindConnectCount", bindConnectCount+"");
				// When the adapter is off, retrying cannot succeed, so the code stops regardless
				// of the count.
				if(!isBlueToothOpen()){//bluetooth close
					VLBleServiceManager.getInstance().stopAutoReConnect();
					disConnected();
					bindDeviceFail();
				}else{
					if(isDoBingDevice){
						Log.i("ZenbezaSDK", "第 "+(bindConnectCount+1)+" 次重新绑定蓝牙");
						if(bindConnectCount < reBindCount){
							VLBleService vlBleService = VLBleServiceManager.getInstance().getVLBleService();
							if(vlBleService == null){
								VLBleServiceManager.getInstance().bindService(application);
							}else{
								vlBleService.connect(Keeper.getBindDeviceMacAddress(mContext));
							}
						}else{
							VLBleServiceManager.getInstance().stopAutoReConnect();
							disConnected();
							bindDeviceFail();
						}
					}else{
						// Below the limit nothing is done here; any further attempt is left to the
						// service manager's auto-reconnect, if it is enabled.
						if(bindConnectCount < reconnectCount){//不用重新执行事件
						}else{
							VLBleServiceManager.getInstance().stopAutoReConnect();
							disConnected();
							bindDeviceFail();
						}
					}
				}
			} else if (action.equals(VLBleService.ACTION_GATT_CONNECTING)) {//连接中
				// The log shows the attempt number, which is the current count plus one.
				connecting();
				Log.i("ZenbezaSDK", "第 "+(bindConnectCount+1)+" 次重新连接蓝牙");
			} else if (action.equals(VLBleService.ACTION_GATT_CONNECTED)) {//已连接

			} else if (action.equals(VLBleService.ACTION_USER_HAD_CLICK_DEVICE)) {// 用户已点击智能设备进行绑定
				// The user pressed the device: the app confirms the bind to it, then records
				// success and notifies the bind listener.
				sureUserBindDevice();
				bindDeviceSucess();
			}else if(action.equals(VLBleService.ACTION_GATT_RSSI)){
				// Uses 0 when the extra is missing.
				int rssi = intent.getIntExtra("EXTRA_DATA", 0);
				if(rssiListener != null){
					rssiListener.rssiChange(rssi);
				}
			}else if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
				// With no adapter, any state change is reported as a disconnect and a Bluetooth
				// close. STATE_ON starts a reconnect, STATE_OFF stops auto-reconnect and notifies,
				// and the transitional states are ignored.
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
				if(mBluetoothAdapter == null ){
					disConnected();
					blueToothClose();
				}else if( state == BluetoothAdapter.STATE_ON ){
					reConnectDevice();
				}else if( state == BluetoothAdapter.STATE_OFF ){
					Log.v(TAG, "bluetooth close");
					VLBleServiceManager.getInstance().stopAutoReConnect();
					disConnected();
					blueToothClose();
				}
			}else if(action.equals(Intent.ACTION_SCREEN_ON)){//screen on
				// Waking the screen while disconnected starts a reconnect through the same
				// scan-then-connect path.
				if(!isConnected()){//if disconnect,reconnected device.
					reConnectDevice();
				}
			}
		}
	};
	
	/**
	 * Observers are called in the order they registered. Registering or removing one from inside a
	 * callback changes the list during iteration, and ArrayList's iterator then throws
	 * ConcurrentModificationException.
	 */
	@Override
	public void connecting() {
		for(DeviceStateObserver o : deviceStateObservers){
			o.connecting();
		}
	}

	@Override
	public void connected() {
		for(DeviceStateObserver o : deviceStateObservers){
			o.connected();
		}
	}

	@Override
	public void disConnected() {
		for (DeviceStateObserver o : deviceStateObservers) {
			o.disConnected();
		}
	}
	
	@Override
	public void blueToothClose() {
		for (DeviceStateObserver o : deviceStateObservers) {
			o.blueToothClose();
		}
	}
	
	/**
	 * Like the other observer lists below, it is emptied by init and onDestory.
	 */
	private List<HeartRateObserver> heartRateObservers = new ArrayList<HeartRateObserver>();
	
	@Override
	public void receiveHeartRate(int HeartRate) {
		for(HeartRateObserver heartRateObserver : heartRateObservers){
			heartRateObserver.receiveHeartRate(HeartRate);
		}
	}

	@Override
	public void endHeartRateTest(int HeartRate) {
		for(HeartRateObserver heartRateObserver : heartRateObservers){
			heartRateObserver.endHeartRateTest(HeartRate);
		}
	}
	private List<PowerObserver> powerObservers = new ArrayList<PowerObserver>();
	
	@Override
	public void powerChange(int power) {
		for(PowerObserver powerObserver : powerObservers){
			powerObserver.powerChange(power);
		}
	}
	
	private List<SittingRemindObserver> sittingRemindObservers = new ArrayList<SittingRemindObserver>();

	@Override
	public void onReceiveSittingRemind() {
		for(SittingRemindObserver obs : sittingRemindObservers){
			obs.onReceiveSittingRemind();
		}
	}
	
	private List<StepObserver> stepObservers = new ArrayList<StepObserver>();
	
	@Override
	public void stepCountChange(int count) {
		for(StepObserver stepObserver : stepObservers){
			stepObserver.stepCountChange(count);
		}
	}
	private List<FindPhoneObserver> findPhoneObservers = new ArrayList<FindPhoneObserver>();

	@Override
	public void onReceiveFindPhoneCmd() {
		for(FindPhoneObserver findPhoneObserver : findPhoneObservers){
			findPhoneObserver.onReceiveFindPhoneCmd();		
		}
	}
	
	private List<TemperatureObserver> temperatureObservers = new ArrayList<TemperatureObserver>();

	@Override
	public void onTemperatureChange(TemperatureBean temperatureBean) {
		for(TemperatureObserver temperatureObserver : temperatureObservers){
			temperatureObserver.onTemperatureChange(temperatureBean);
		}
		
	}
	
	
	/**
	 * Register Device connection status observer.
	 * @param deviceStateObserver  
	 */
	public void registerDeviceStateObserver(DeviceStateObserver deviceStateObserver){
		// Duplicates are not checked: an observer added twice is notified twice, and one call to
		// unregister removes only one copy.
		deviceStateObservers.add(deviceStateObserver);
	}
	/**
	 * Unregister device connect status observer.
	 * @param deviceStateObserver
	 */
	public void unregisterDeviceStateObserver(DeviceStateObserver deviceStateObserver){
		deviceStateObservers.remove(deviceStateObserver);
	}
	
	/**
	 * @param bleProgressCallback
	 * @param sms_caller sms sender phone number.
	 * @param sms_content sms content.
	 */
	public void sendSmsRemind(BleProgressCallback bleProgressCallback,String sms_caller, String sms_content) {
		// The caller and the content are joined and encoded with the platform default charset,
		// then sent as one long message of type 2 with progress reported to the callback. A null
		// caller or content throws NullPointerException.
		byte[] sms_sender = sms_caller.getBytes();
		byte[] bytes_sender = (sms_caller + sms_content).getBytes();
		deviceTpye = Keeper.getDeviceType(mContext);
		if(deviceProduct == null){
			// Builds the product from the stored type only if service discovery has not built one
			// yet.
			deviceProduct = DeviceProductFactory.createDeviceProduct(Keeper.getDeviceType(mContext));
		}
		new BleSendLongMsgTask(mContext, bleProgressCallback, 2, bytes_sender).work();//发送短信提醒.
	}
	
	public boolean isHasBindDevice(){
		// Reads the persisted flag that bindDeviceSucess sets.
		return Keeper.getUserHasBindBand(mContext);
	}
}
