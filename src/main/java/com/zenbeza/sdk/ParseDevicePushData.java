/*
 * Turns packets that the bracelet pushes unprompted into app notifications. parseByteData matches
 * each packet's header bytes against known events and either calls the ZenbezaSDK singleton or
 * sends a broadcast that carries only an action. When the device product enables player control, a
 * second pass maps media commands to key events and volume steps through ControlPlayer, without
 * telling the app. reFreshDeviceProduct runs in the constructor and can be called again later; it
 * reloads the product and decides whether packets left unmatched are read as old-format
 * temperature.
 */
package com.zenbeza.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import com.zenbeza.bracelet.bean.TemperatureBean;
import com.zenbeza.hw.bleservice.ControlPlayer;
import com.zenbeza.hw.bleservice.VLBleService;
import com.zenbeza.hw.bleservice.VLBleServiceManager;
import com.zenbeza.hw.bleservice.profile.BraceletGattAttributes;
import com.zenbeza.hw.bleservice.util.Keeper;
import com.zenbeza.hw.devicetype.DeviceProductFactory;
import com.zenbeza.hw.devicetype.pojo.BaseDeviceProduct;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * 用于处于手环的主动数据推送
 */
public class ParseDevicePushData {



	private ControlPlayer controlPlayer;
	/**
	 * Its controlPlayer flag gates the media-command pass in parseByteData, so it must be set
	 * before any packet is parsed.
	 */
	private BaseDeviceProduct deviceProduct;
	/**
	 * Set by reFreshDeviceProduct; true only while the connected service UUID equals the
	 * sixth-generation one.
	 */
	private boolean needParseOldTempData = false;
	/**
	 * Holds the most recent reading parsed from the old temperature format.
	 */
	private TemperatureBean temperatureBean;
	private Context mContext;
	private ZenbezaSDK zenbezaSDK = ZenbezaSDK.getInstance();

	public ParseDevicePushData(Context context, Handler handler) {
		mContext = context;
		controlPlayer = new ControlPlayer(mContext, handler);
		// Runs here so deviceProduct is non-null before parseByteData reads it.
		reFreshDeviceProduct();
	}

	/***
	 * 用于判断是否需要解析老的体温数据
	 */
	public void reFreshDeviceProduct() {
		deviceProduct = DeviceProductFactory
				.createDeviceProduct(Keeper.getDeviceType(mContext));
		try {
			// If this lookup throws, the catch block is reached and needParseOldTempData keeps its
			// previous value.
			UUID privateUUID = VLBleServiceManager.getInstance()
					.getVLBleService().UUID_BLE_SHIELD_SERVICE;
			UUID sixThUUID = UUID.fromString(BraceletGattAttributes.SIX_BLE_SHIELD_SERVICE);
			if(privateUUID.equals(sixThUUID)){
				needParseOldTempData = true;//6代及6代以下需要解析体温
			}else{
				needParseOldTempData = false;
			}
		
		} catch (Exception e) {
		}

	}

	/***
	 * 开始解析设备主动推送的数据，并通知APP
	 * 
	 * @param bytes
	 *            原始数据
	 */
	public void parseByteData(byte[] bytes) {

		// Cleared only when no notification branch matches, so the old-format temperature check at
		// the end runs only for unclaimed packets.
		boolean handled = true;
		if ((bytes[0] == 0x5a) && (bytes[1] == 0x16) && (bytes[2] == 0x0)
				&& (bytes[3] == (byte) 0x81)) {// 久坐提醒
			zenbezaSDK.onReceiveSittingRemind();
		}
		else if (bytes != null && bytes.length > 3 && bytes[0] == 0x5a
				&& bytes[1] == 0x0d && bytes[2] == 0x00 && bytes[3] == 1) {// 步数改变
																			// 主动推送

			int intStepCount = bytesToInt(new byte[] { bytes[4], bytes[5],
					bytes[6], bytes[7] });
			// The count is bytes 4 to 7 read big-endian by bytesToInt.
			zenbezaSDK.stepCountChange(intStepCount);
			
		} 
		  //电量改变
		  else if (bytes.length > 3 && bytes[0] == 0x5a && bytes[1] == 0x0d
				&& bytes[2] == 0x00 && bytes[3] == 3) {
			  // Masking reads the byte as unsigned, so a byte of -56 gives 200 rather than a
			  // negative level.
			  int battery = (bytes[4]&0xff);
			  zenbezaSDK.powerChange(battery);
		}
		// 收到拍照指令
		  else if ((bytes[0] == 0x5a) && (bytes[1] == 0x16) && (bytes[2] == 0x0)
				&& (bytes[3] == 0x1 || bytes[3] == 0x11)) {
			broadcastUpdate(VLBleService.ACTION_TAKE_PHOTO);
		}
		// 手环上有点击操作
		else if (bytes != null && bytes.length > 4 && bytes[0] == 0x5a
				&& bytes[1] == 0x0B && bytes[2] == 0x00 && bytes[3] == 2
				&& bytes[4] == 0) {
			broadcastUpdate(VLBleService.ACTION_USER_HAD_CLICK_DEVICE);
		}
		// 收到找手机指令
		else if (bytes != null && bytes.length > 3 && bytes[0] == 0x5a
				&& bytes[1] == 0x16 && bytes[2] == 0x0 && bytes[3] == 0x10) {
			zenbezaSDK.onReceiveFindPhoneCmd();
			broadcastUpdate("VBLE_ACTION_DEVICE_FIND_PHONE");
		}
		// 收到拨打家人号码指令
		else if (bytes != null  && bytes.length > 3 && bytes[0] == 0x5a
				&& bytes[1] == 0x16 && bytes[2] == 0x0 && bytes[3] == 0x16) {
			broadcastUpdate("VBLE_ACTION_DIAL_FAMILY_NUMBERS");
		}
		// 收到设备上传的电话指令
		else if (bytes != null  && bytes.length > 3 && bytes[0] == 0x5a
				&& bytes[1] == 0x16 && bytes[2] == 0x0 && bytes[3] == 0x19) {
			broadcastUpdate("VBLE_ACTION_HANDOFF_COMINGCALL");
		}
		// 收到心率变化
		else if (bytes.length > 5 && bytes[0] == 0x5a && bytes[1] == 0x0d
				&& bytes[2] == 0x00 && bytes[3] == 2) {
			int heartRate = bytes[4] & 0xff;
			int recordType = bytes[5] & 0xff;
			// Byte 5 chooses the callback: 0 reports a live reading, any other value ends the test
			// with that rate.
			if(recordType==0){//心率检测事件
				zenbezaSDK.receiveHeartRate(heartRate);
			}else{//结束心率检测
				zenbezaSDK.endHeartRateTest(heartRate);
			}
			
		}
		// 收到体温变化
		else if (bytes != null  && bytes.length > 8 && bytes[0] == 0x5a
				&& bytes[1] == 0x0d && bytes[2] == 0x00 && bytes[3] == 4) {
			TemperatureBean bean = new TemperatureBean(bytes,1);
			// Rounded half-up to one decimal, so 36.46 becomes 36.5.
			bean.temperatureValue =  roundFloat(bean.temperatureValue,1,BigDecimal.ROUND_HALF_UP);
			zenbezaSDK.onTemperatureChange(bean);
		}
		else {
			handled = false;
		}
		// 注意这些播放和音量控制指令没有知会APP，只管控制播放器
		if (deviceProduct.controlPlayer) {
			// 收到播放指令
			if (bytes != null && bytes.length > 3 && bytes[0] == 0x5a
					&& bytes[1] == 0x16 && bytes[2] == 0 && bytes[3] == 0x12) {
				// Play and pause both send the same toggle key.
				controlPlayer.sendKeyCtroPlayAciton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
			}
			// 收到暂停指令
			else if (bytes != null && bytes.length > 3 && bytes[0] == 0x5a
					&& bytes[1] == 0x16 && bytes[2] == 0 && bytes[3] == 0x13) {
				controlPlayer.sendKeyCtroPlayAciton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
			}
			// 收到前一首指令
			else if (bytes != null && bytes.length > 3 && bytes[0] == 0x5a
					&& bytes[1] == 0x16 && bytes[2] == 0 && bytes[3] == 0x14) {
				controlPlayer.sendKeyCtroPlayAciton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
			}
			// 收到下一首指令
			else if (bytes != null && bytes.length > 3 && bytes[0] == 0x5a
					&& bytes[1] == 0x16 && bytes[2] == 0 && bytes[3] == 0x15) {
				controlPlayer.sendKeyCtroPlayAciton(KeyEvent.KEYCODE_MEDIA_NEXT);
			}
			// 收到音量增加指令
			else if (bytes != null && bytes.length > 3 && bytes[0] == 0x5a
					&& bytes[1] == 0x16 && bytes[2] == 0 && bytes[3] == 0x17) {
				// The argument gives the direction: 1 for up and -1 for down.
				controlPlayer.controVolume(1);
			}
			// 收到音量减少指令
			else if (bytes != null && bytes.length > 3 && bytes[0] == 0x5a
					&& bytes[1] == 0x16 && bytes[2] == 0 && bytes[3] == 0x18) {
				controlPlayer.controVolume(-1);
			}

		}

		// On 6th-gen and older devices, only packets that matched none of the branches above and
		// are not player or volume commands are parsed as a temperature reading.
		if (needParseOldTempData && !handled && !(bytes.length > 3 && bytes[0] == 0x5a
				&& bytes[1] == 0x16 && bytes[2] == 0)) {// 6代及以下的体温变化推送
			temperatureBean = new TemperatureBean(bytes);// 解析体温
			temperatureBean.temperatureValue =  roundFloat(temperatureBean.temperatureValue,1,BigDecimal.ROUND_HALF_UP);
			zenbezaSDK.onTemperatureChange(temperatureBean);
		}
	}

	public int bytesToInt(byte[] buffer) {
		// Big-endian: bytes {0x00, 0x00, 0x01, 0x2C} give 256 + 44 = 300. Each shifted byte is
		// masked, so sign extension from a negative byte cannot spill into the higher bits.
		return (buffer[3] & 0xFF) | ((buffer[2] << 8) & 0xFF00) // |表示按位或
				| ((buffer[1] << 16) & 0xFF0000)
				| ((buffer[0] << 24) & 0xFF000000);
	}

	/****
	 * 作用是将float类型的数据转换为指定位数例如13.44676f转换为13.4f
	 * 
	 * @param d
	 *            要转换的数据
	 * @param newscale
	 *            保留小数点后多少位
	 * @param round_mode
	 *            ROUND_HALF_UP 四舍五入 ROUND_HALF_DOWN 五舍六入
	 * @return 转换后的数值
	 */
	public static float roundFloat(double d, int newscale, int round_mode) {
		// Built from the double's exact binary value, so a float argument is first widened to
		// double; 13.44676 with scale 1 and half-up rounding gives 13.4.
		BigDecimal bb = new BigDecimal(d);
		bb = bb.setScale(newscale, round_mode);
		return bb.floatValue();
	}

	/***
	 * 发送广播
	 * 
	 * @param action
	 *            广播标识
	 */
	private void broadcastUpdate(final String action) {

		// The intent carries no extras, so receivers learn only which action arrived.
		final Intent intent = new Intent(action);
		mContext.sendBroadcast(intent);

	}

}
