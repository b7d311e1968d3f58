/*
 * Turns raw BLE notification frames from a wristband into sport, sleep, heart-rate and charge
 * data, parses device-info and firmware-upgrade replies, and builds the 20-byte command frames
 * sent back. A data sync runs as a sequence of frames keyed by the packet number in byte 2: 0
 * acknowledges the request, 1 is a header giving payload length, date and record layout, 2 and
 * above carry 17-byte payload slices, 0xFE ends one day and 0xFF ends the whole sync. The parsers
 * share mPackageSn, the mReceiveStaus bitmap, the temporary byte buffers and the
 * mOneDayDataOk/mAllDataOk flags, so frames must be fed in arrival order. At a day or sync end,
 * the buffer is converted into the result lists only if checkReceiveDataIsRight passes. Device
 * details read from info replies are written to Keeper and deviceInfo.
 */
package com.zenbeza.hw.bledevice;

import android.content.Context;

import com.zenbeza.bracelet.bean.BaseRemindParam;
import com.zenbeza.bracelet.bean.DeviceSleepData;
import com.zenbeza.bracelet.bean.DeviceSportData;
import com.zenbeza.bracelet.bean.HeartRateBean;
import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Helper;
import com.zenbeza.hw.bleservice.util.Keeper;
import com.zenbeza.hw.bleservice.util.NumberToByteArray;

import java.util.ArrayList;
import java.util.List;

public class BraceletNewDevice extends BaseBleDevice {

	/**
	 * Reminder kinds, message types and reboot options used when building remind and message
	 * frames; the remind builders below write CMD_REMIND and CMD_MSG_REMIND as byte 1.
	 */
	public static final byte ALARM_REMIND = 3;
	public static final byte CALL_REMIND_TYPE = 1;
	public static final byte CLEAN_SLEEP_DATA = 4;
	public static final byte CLEAN_SPORT_DATA = 3;
	public static final byte CMD_APP_QUERY_REMIND = 1;
	public static final byte CMD_APP_SET_REMIND = 0;
	public static final byte CMD_CHARGE = 25;
	public static final byte CMD_MSG_REMIND = 21;
	public static final byte CMD_REBOOT_OR_RESET_DEVICE = 15;
	public static final byte CMD_REMIND = 20;
	public static final byte DRINGK_REMIND = 1;
	public static final byte EMAIL_MSG_REMIND_TYPE = 6;
	public static final byte FACEBOOK_MSG_REMIND_TYPE = 7;
	/**
	 * SPORT_DATA, SLEEP_DATA and HEARATE_DATA are internal values for dataType; on the wire the
	 * same kinds arrive as command bytes 0x03, 0x07 and 0x20.
	 */
	public static final int HEARATE_DATA = 3;
	public static final byte LONG_MSG_REMIND_TYPE = -1;
	public static final byte LONG_SITTING_REMIND = 2;
	public static final byte ONLY_REBOOT = 1;
	public static final byte QQ_MSG_REMIND_TYPE = 3;
	public static final byte QUERY_LAST_CMD_ACITON_RESULT = 2;
	public static final byte RESET_ALL_CONTENT_AND_REBOOT = 0;
	public static final int SLEEP_DATA = 2;
	public static final byte SMS_REMIND_TYPE = 2;
	public static final int SPORT_DATA = 1;
	public static final byte TWITTER_MSG_REMIND_TYPE = 8;
	public static final byte WEIXIN_MSG_REMIND_TYPE = 4;
	public static final byte WHATSAPP_MSG_REMIND_TYPE = 5;

	/**
	 * Record count taken from byte 14 of the header frame; it sets the heart-rate row count and
	 * caps how many sport records are emitted.
	 */
	private int onedayrecodcount;
	/**
	 * Expected number of 17-byte payload packets, ceil(oneLongpackDataLength / 17); it is also the
	 * fallback bitmap index when a packet number falls outside the bitmap.
	 */
	public int oneLongpackSmallPackCount;
	/**
	 * Set only when header byte 15 is 1; it makes sport conversion keep every record and classify
	 * runs of 65535 as worn or not worn.
	 */
	private boolean isNeedHandlerWear;
	/**
	 * Total payload byte count from header bytes 3 and 4 (big-endian); it bounds the conversion
	 * loops.
	 */
	public int oneLongpackDataLength;
	private int mFirmWareVersion;
	/**
	 * Write position into mTmpChargeDataArrayOfByte, recomputed from the packet number for each
	 * data packet.
	 */
	private int mTmpChargeDataArrarIndex;
	public byte[] mTmpChargeDataArrayOfByte;
	private int mTmpHeartRateDataArrayIndex;
	public byte[] mTmpHeartRateDataArrayOfByte;
	/**
	 * Starts as SPORT_DATA and is switched by the command byte or header byte 9, so it carries
	 * over from one frame to the next.
	 */
	public int dataType = 1;
	/**
	 * Heart-rate results from every converted day accumulate here; nothing in this class clears
	 * the list.
	 */
	public List<HeartRateBean> syncHeartRateDataResult = new ArrayList<>();

	/**
	 * Stores the context that Keeper needs for device-id and version storage, then initialises the
	 * receive-status bitmap before any frame is parsed.
	 */
	public BraceletNewDevice(Context context) {
		super();

		mContext = context;
		initMReceStatusArray();
	}
	protected int totalSmallPackage = 0;
	/**
	 * Set on frames shorter than 3 bytes, a bad head byte, a 0x0E in byte 2 or a negative charge
	 * length; nothing here sets it back to false.
	 */
	public boolean isDeviceResponseError;
	@Override
	public synchronized Object parseSportData(byte[] value) {
		Integer err = 0;
		int size = value.length;
		if (size >= 5) {
			if (value[0] == (byte) 0x5b && (value[1] == 0x03||value[1] == 0x07||value[1] == 0x20)) {
				byte h = value[3];
				byte lowByte = value[4];
				int tempp = h << 8 & 0xFF00;
				tempp |= (lowByte & 0xFF);
				totalPackDataNum = tempp;
				if(value[1] == 0x03){
					Debug.logBle("sportdata totalPackDataNum:"+totalPackDataNum);
				}
				if(value[1] == 0x07){
					Debug.logBle("sleepdata totalPackDataNum:"+totalPackDataNum);
				}
				if (totalPackDataNum == 0) {
					mOneDayDataOk = true;
					mAllDataOk = true;
					err = 0;
				}
			}

		}
		// Byte 2 equal to 0x0E is treated as an error reply and checked before the head byte is
		// validated.
		if(size >= 3 && value[2] == (byte)0x0E){
			isDeviceResponseError = true;
			err = -1000;
			return err;
		}
		// A frame this short is flagged as an error but still returns 0.
		if (size < 3) {
			isDeviceResponseError = true;
			err = 0;
		} else if (value[0] != (byte) 0x5a && value[0] != (byte) 0x5b) {
			Debug.logBle("value[0]" + "###" + "PACKAGE_HEAD_CMD_ERROR" + ":");
			isDeviceResponseError = true;
			err = -1000;
		} else if (value[1] != 0x03&&value[1] != 0x05&&value[1] != 0x07&&value[1] != 0x20) {
			err = -1000;
		} else {

			if (value[1] == (byte)0x03) {
				dataType = SPORT_DATA;
			}
			if (value[1] == (byte)0x07) {
				dataType = SLEEP_DATA;
			}
			if (value[1] == (byte)0x20) {
				dataType = HEARATE_DATA;
			}
			// Unsigned packet number 0..255; 0 is the plain acknowledgement of the sync request.
			mPackageSn = value[2] & 0xFF;
			if (mPackageSn == 0) {// 请求同步数据的应答
				err = 0;
				return err;
			}
			// The header frame needs at least 15 bytes because bytes 9 to 14 are read below
			// without further checks.
			if (mPackageSn == 1 && size < 15) {
				err = -1000;
				return err;
			}
			
			int index; //重发的包序列号
			if (mPackageSn == 1) {// 某一天同步数据命令包
				if (size > 6) {//长包时
					mLengthPackageSnArray[0] = value[5];
					mLengthPackageSnArray[1] = value[6];
				}
				// Header byte 9 picks the data kind. For sport, byte 13 is the step interval in
				// minutes (0 becomes 30), so interval 15 gives 96 slots and a 192-byte buffer at 2
				// bytes per slot. Sleep uses byte 13 as the record count at 4 bytes each, and
				// heart rate uses byte 14 at 3 bytes each.
				if(value[9]==(byte)0x03){
					dataType = SPORT_DATA;
					mStepTimeInterval = value[13] & 0xFF;
					if (mStepTimeInterval <= 0) {
						mStepTimeInterval = 30;
					}

					mRecordDataHour = new int[(1440 / mStepTimeInterval)];
					mRecordDataMinute = new int[(1440 / mStepTimeInterval)];
					if (value.length > 14) {
						oneDataRecordCount = value[14] & 0xFF;
					}
					mTmpSportDataArrayOfByte = new byte[2 * 1440 / mStepTimeInterval];
				}else if (value[9]==(byte)0x07) {
					dataType = SLEEP_DATA;
					if(value.length>13){
						oneDataRecordCount =  value[13] & 0xFF;
					}
					mTmpSleepDataArrayOfByte = new byte[oneDataRecordCount*4];
				}else if (value[9]==(byte)0x20) {
					dataType = HEARATE_DATA;
					if (value.length > 14) {
						oneDataRecordCount = value[14] & 0xFF;
					}
					mTmpHeartRateDataArrayOfByte = new byte[oneDataRecordCount*3];
				}

			}

			// A data packet marks its arrival by clearing bit (sn - 1) of mReceiveStaus; for
			// example sn 10 clears bit 1 of byte 1. If that index is outside the array, the catch
			// clears bit oneLongpackSmallPackCount through the bounds-checked helper instead.
			if (value[0] == (byte) 0x5a && value[1] == (byte) 0x05&&mPackageSn>0) {
				index = ((int) value[2] & 0xFF)-1;


				if (dataType==SPORT_DATA) {
					try {
						mReceiveStaus[index / 8] &= (byte) ~((1 << (index % 8)));
					} catch (Exception e) {
						index = oneLongpackSmallPackCount;
						clearReceiveStatusBit(index);
						
					}

				} else {
					try {
						mReceiveStaus[index / 8] &= (byte) ~((1 << (index % 8)));
					} catch (Exception e) {
						
						 index = oneLongpackSmallPackCount;
						 clearReceiveStatusBit(index);
						

					}
				}
				

			}

			// Sport payload from byte 3 onward lands at offset (sn - 2) * 17, so sn 4 writes from
			// offset 34 and a resent packet overwrites its own slot. Numbers above 120 reuse the
			// last packet's slot, (oneLongpackSmallPackCount - 1) * 17.
			if (mPackageSn > 1) {// 保存数据

				mTmpSportDataArrayOfByteIndex = (mPackageSn - 2) * 17;
				if(mPackageSn>120){

					mTmpSportDataArrayOfByteIndex = (this.oneLongpackSmallPackCount+1-2) * 17;

				}
				if (dataType == SPORT_DATA) {
					for (int i = 3; i < size; i++) {
						try{
						mTmpSportDataArrayOfByte[mTmpSportDataArrayOfByteIndex] = value[i];
						mTmpSportDataArrayOfByteIndex++;
						}catch (Exception e) {
							
						}
					}
				}else if (dataType == SLEEP_DATA) {
					for (int i = 3; i < size; i++) {
						try{
						mTmpSleepDataArrayOfByte[mTmpSleepDataArrayOfByteIndex] = value[i];
						mTmpSleepDataArrayOfByteIndex++;
						}catch (Exception e) {
						}
					}
				}else if (dataType == HEARATE_DATA) {
					for (int i = 3; i < size; i++) {
						try{
							mTmpHeartRateDataArrayOfByte[mTmpHeartRateDataArrayIndex] = value[i];
							mTmpHeartRateDataArrayIndex++;
						}catch (Exception e) {
						}
					}
				}
			}
			// The header resets mAllDataOk and stores the date as a year offset from 2000 (byte
			// 10), month (byte 11) and day (byte 12). With a length of 192, 192 / 17 = 11
			// remainder 5 gives 12 packets. Bits 13 to 119 are then cleared the same way received
			// packets clear theirs, so slots past the announced count are not waited for.
			if (mPackageSn == 1) {
				mAllDataOk = false;//接收同步计步数据时赋值为false;
				mStepDataYear = value[10] & 0xFF;
				mStepDataMonth = value[11] & 0xFF;
				mStepDataDate = value[12] & 0xFF;
				// The int cast sign-extends byte 3, and the 0xff00 mask removes the extension
				// before the low byte is OR-ed in.
				int higt =(((int) value[3]) << 8)& 0xff00; 
				int lowByte = (0x00FF & value[4]);
				onedayrecodcount =  value[14] & 0xFF;
				isNeedHandlerWear = false;
				if (value.length>=16) {
					if (value[15]==(byte)0x01) {
						isNeedHandlerWear = true;
					}
				}
				oneLongpackDataLength = (higt | lowByte);
				int a =  oneLongpackDataLength /17;
				int b = oneLongpackDataLength % 17;
				if (b!=0) {
					a++;
				}
				oneLongpackSmallPackCount = a;
				
				Debug.logBleByTag("SmallDataPackCount", ":::::::::::"+oneLongpackSmallPackCount);
				index=0;
				for (int i = a+1; i < 120; i++) {
					index = i;
					mReceiveStaus[index / 8] &= (byte) ~((1 << (index % 8)));
				}

				

			} else if (mPackageSn == 0xFF) {
				Debug.logBle("allday over!");

				if (checkReceiveDataIsRight()) {

					if (dataType==SPORT_DATA) {
						convertSaveSportData();
						mTmpSportDataArrayOfByteIndex = 0;
						mTmpSportDataArrayOfByte = new byte[2 * 1440 / mStepTimeInterval];
						Debug.logBle("同步计步数据完成！");
					}else if (dataType==SLEEP_DATA) {
						converSleepData();
						mTmpSleepDataArrayOfByte = new byte[4*48];
						mTmpSleepDataArrayOfByteIndex = 0;
						Debug.logBle("同步睡眠数据完成！");
					}else if(dataType==HEARATE_DATA){
						converHearateData();
						mTmpHeartRateDataArrayOfByte = new byte[3 * 24];
						mTmpHeartRateDataArrayIndex = 0;
						Debug.logBle("同步心率数据完成！");
					}
				
						
						
				}

				mOneDayDataOk = true;
				mAllDataOk = true;
			} else if (mPackageSn == 0xFE) {

				Debug.logBle((mStepDataYear+2000) +intToString(mStepDataMonth)+intToString(mStepDataDate) +  " oneday over! recordNum:"
						+ mTmpSportDataArrayOfByteIndex / 2);

				if (checkReceiveDataIsRight()) {

					if (dataType==SPORT_DATA) {

						convertSaveSportData();
						mTmpSportDataArrayOfByteIndex = 0;
						mTmpSportDataArrayOfByte = new byte[2 * 1440 / mStepTimeInterval];
					}else if (dataType==SLEEP_DATA) {
						converSleepData();
						mTmpSleepDataArrayOfByte = new byte[4*48];
						mTmpSleepDataArrayOfByteIndex = 0;
					}else if(dataType==HEARATE_DATA){
						converHearateData();
						mTmpHeartRateDataArrayOfByte = new byte[3 * 24];
						mTmpHeartRateDataArrayIndex = 0;
					}

				}

				mOneDayDataOk = true;
			}
		}
		return err;
	}

	/**
	 * Same frame sequence as parseSportData, but for charge data under command 0x19. A 5a 19 frame
	 * of at least 10 bytes gives the buffer size in bytes 4 to 7 through
	 * NumberToByteArray.bytesToInt; a negative size is rejected and zero marks the sync done. The
	 * collected bytes stay in mTmpChargeDataArrayOfByte and are not converted here.
	 */
	public synchronized Object parseChargeData(byte[] value) {
		Integer err = 0;
		int size = value.length;

		if (size >= 10) {
			if (value[0] == (byte) 0x5a && value[1] == 0x19) {
				totalPackDataNum = 1;
				byte[] num = new byte[]{value[4],value[5],value[6],value[7]};
				int lenth = NumberToByteArray.bytesToInt(num);
				if (lenth < 0) {
					isDeviceResponseError = true;
					err = -1000;
					return err;
				}
				mTmpChargeDataArrayOfByte = new byte[lenth];
				mTmpChargeDataArrarIndex = 0;

				if (lenth == 0) {
					mOneDayDataOk = true;
					mAllDataOk = true;

				}
			}

		}
		if(size >= 3 && value[2] == (byte)0x0E){
			isDeviceResponseError = true;
			err = -1000;
			return err;
		}
		if (size < 3) {
			isDeviceResponseError = true;
			err = 0;
		} else if (value[0] != (byte) 0x5a && value[0] != (byte) 0x5b) {
			Debug.logBle("value[0]" + "###" + "PACKAGE_HEAD_CMD_ERROR" + ":");
			isDeviceResponseError = true;
			err = -1000;
		}else {
			mPackageSn = value[2] & 0xFF;
			// Bytes 3 and 4 hold the payload length, so a header frame needs at least 5 bytes.
			if (mPackageSn == 1 && size < 5) {
				err = -1000;
				return err;
			}
			if (mPackageSn == 0) {// 请求同步数据的应答
				err = 0;

				return err;
			}

			int index; //重发的包序列号
			if (mPackageSn == 1) {// 某一天同步数据命令包
				if (size > 6) {//长包时
					mLengthPackageSnArray[0] = value[5];
					mLengthPackageSnArray[1] = value[6];
				}
			}

			if (value[0] == (byte) 0x5a && value[1] == (byte) 0x05 && mPackageSn > 0) {
				index = ((int) value[2] & 0xFF) - 1;

					try {
						mReceiveStaus[index / 8] &= (byte) ~((1 << (index % 8)));
					} catch (Exception e) {
						index = oneLongpackSmallPackCount;
						clearReceiveStatusBit(index);

					}

			}

			// Any packet numbered 2 or above is copied at (sn - 2) * 17 regardless of its command
			// byte; writes past the buffer are caught and printed.
			if (mPackageSn > 1) {// 保存数据

				mTmpChargeDataArrarIndex = (mPackageSn - 2) *17;
				if(mPackageSn>120){

					mTmpChargeDataArrarIndex = (this.oneLongpackSmallPackCount+1-2) * 17;

				}

					for (int i = 3; i < size; i++) {
						try{
							mTmpChargeDataArrayOfByte[mTmpChargeDataArrarIndex] = value[i];
							mTmpChargeDataArrarIndex++;
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
			}
			// Computes the expected packet count and marks unused bitmap slots exactly as the
			// sport header does; the 0xFF and 0xFE frames only set the done flags.
			if (mPackageSn == 1) {
				mAllDataOk = false;//接收同步计步数据时赋值为false;
				int higt =(((int) value[3]) << 8)& 0xff00;
				int lowByte = (0x00FF & value[4]);
				oneLongpackDataLength = (higt | lowByte);
				int a =  oneLongpackDataLength /17;
				int b = oneLongpackDataLength % 17;
				if (b!=0) {
					a++;
				}
				oneLongpackSmallPackCount = a;
				index=0;
				for (int i = a+1; i < 120; i++) {
					index = i;
					mReceiveStaus[index / 8] &= (byte) ~((1 << (index % 8)));
				}

			} else if (mPackageSn == 0xFF) {


				mOneDayDataOk = true;
				mAllDataOk = true;
			} else if (mPackageSn == 0xFE) {

				mOneDayDataOk = true;
			}
		}
		return err;
	}

	private DeviceSleepData sleepData;
	/**
	 * Reads 3-byte records: a big-endian 16-bit time followed by a rate byte, so 0x02,0x1C,0x48
	 * gives time 540 and rate 72. The loop stops at the payload length, the buffer end or
	 * onedayrecodcount rows. The date is built as a four-digit year plus two-digit month and day
	 * and parsed into an int. Only rates strictly between 40 and 200 are kept, which also drops
	 * rows that were never filled.
	 */
	public void converHearateData(){
		int[][] arry=new int[onedayrecodcount][2];
		int i=0;
		for (int j = 0; j <oneLongpackDataLength && j + 2 < mTmpHeartRateDataArrayOfByte.length && i < arry.length;) {
			arry[i][0]=0;
			arry[i][1]=0;
			int tempp = mTmpHeartRateDataArrayOfByte[j]<<8&0xFF00;
			tempp |= (mTmpHeartRateDataArrayOfByte[j+1]&0xff);
			arry[i][0]=tempp;  //同步数据
			arry[i][1]=mTmpHeartRateDataArrayOfByte[j+2]&0xFF;
			i++;
			j+=2+1;
		}
		String date_String = (mStepDataYear+2000) +intToString(mStepDataMonth)+intToString(mStepDataDate);
		int time=Integer.parseInt(date_String);
		for(int k=0;k<arry.length;k++){
			int heartrate_time=arry[k][0];
			int heartrate_data=arry[k][1];
			if(heartrate_data>40&&heartrate_data<200){
				HeartRateBean bean=new HeartRateBean(heartrate_data,heartrate_time,time);
				syncHeartRateDataResult.add(bean);
			}
		}
	}
	/**
	 * Reads up to 48 four-byte records: big-endian start time, duration byte and state byte.
	 * Records with a start time or duration of 0 are merged into one entry with start time 0,
	 * their summed duration and the state of the first such record; for example (0,10,2) and
	 * (0,5,1) become duration 15, state 2. Unfilled rows count as empty, and the merged entry is
	 * added only if the sum is non-zero.
	 */
	public void converSleepData(){
		int[][] arry=new int[48][3];
		int i=0;
		for (int j = 0; j <oneLongpackDataLength && j + 3 < mTmpSleepDataArrayOfByte.length && i < arry.length;) {
			arry[i][0]=0;
			arry[i][1]=0;
			arry[i][2]=0;
			int tempp = mTmpSleepDataArrayOfByte[j]<<8&0xFF00;
			tempp |= (mTmpSleepDataArrayOfByte[j+1]&0xff);
			arry[i][0]=tempp;  //开始时间
			arry[i][1]=mTmpSleepDataArrayOfByte[j+2]&0xFF; //睡眠时间
			arry[i][2]=mTmpSleepDataArrayOfByte[j+3]&0xFF; //睡眠状态
			i++;
			j+=4;
		}
		// 没有开始时间或时长的记录合并为一条
		int sleepState = -10;
		int emptyDuration = 0;
		String mac = Keeper.getDeviceId(mContext);
		String date_String = (mStepDataYear+2000) +intToString(mStepDataMonth)+intToString(mStepDataDate);
		for(int k=0;k<arry.length;k++){
			int time=arry[k][0];
			int step=arry[k][1];
			int status=arry[k][2];
			if(step==0||time==0){
				emptyDuration += arry[k][1];

				if (sleepState==-10) {
					sleepState = arry[k][2];
				}
			}else {
				DeviceSleepData sd = new DeviceSleepData();
				sd.dateTime = date_String;
				sd.deviceId = mac;
				sd.sleepDuration = step;
				sd.sleepState = status;
				sd.startTime = time;
				syncSleepDataResult.add(sd);
			}
		}
		if (emptyDuration != 0) {
			sleepData = new DeviceSleepData();
			sleepData.dateTime = date_String;
			sleepData.deviceId = mac;
			sleepData.sleepDuration = emptyDuration;
			sleepData.sleepState = sleepState;
			sleepData.startTime = 0;
			syncSleepDataResult.add(sleepData);
		}
	}
	/**
	 * Joins byte pairs into big-endian step counts, one per time slot (0x01,0xF4 gives 500); the
	 * loop advances i twice per pass. Slot times come from getHourMinute. Nothing is emitted when
	 * the year byte is 0, and at most onedayrecodcount records are emitted.
	 */
	public void convertSaveSportData() {

		int tempp, tempIndex = 0;
		String sp_n="";

		int[][] arry=new int[24 * 60 / mStepTimeInterval][1];
		int i=0;
		int counter=0;
		for (i = 0; i < oneLongpackDataLength && i + 1 < mTmpSportDataArrayOfByte.length; i++) {
			
			tempp = mTmpSportDataArrayOfByte[i++] << 8 & 0xFF00;
			tempp |= (mTmpSportDataArrayOfByte[i] & 0xFF);

			Debug.logBle("temp" + tempIndex + ":" + "  " + tempp + " hex:"
					+ Integer.toHexString(tempp));
			sp_n += Integer.toHexString(tempp);
			if(tempIndex < arry.length){

				arry[tempIndex][0]=tempp;  //同步数据
			}
			
			tempIndex++;

			if (counter % 17 == 0) {
				System.out.println();
			}
			counter++;

		}

		getHourMinute(24 * 60 / mStepTimeInterval);

		String mac = Keeper.getDeviceId(mContext);

		if (mStepDataYear == 0) {
			return;
		}


		for (int k = 0; k < onedayrecodcount && k < arry.length; k++) {
			String time = (mStepDataYear+2000) +intToString(mStepDataMonth)+intToString(mStepDataDate) +intToString(mRecordDataHour[k])+intToString(mRecordDataMinute[k])+"00";
			
			int sportStep = arry[k][0];

			Debug.logBle("k="+k+"sportStep="+sportStep);

			// With wear handling, every slot is emitted, including 0 and 65535. Otherwise only
			// positive counts are emitted, and 65535 is emitted as 0.
			if (isNeedHandlerWear) {
				DeviceSportData sd = new DeviceSportData();
				Debug.logBle("sportTime="+time+"sportStep="+sportStep);
				sd.deviceId = mac;
				sd.sportStep = sportStep;

				sd.sportTime = time;
				sd.sportType = "1";
				syncSportDataResult.add(sd);
			}else{
				if (sportStep > 0) {
					if (sportStep == 65535) {
						sportStep = 0;
					}
					DeviceSportData sd = new DeviceSportData();
					sd.deviceId = mac;
					sd.sportStep = sportStep;

					sd.sportTime = time;
					sd.sportType = "1";
					syncSportDataResult.add(sd);
				}
			}
		
		}

		// Scans runs of 65535 across the whole result list, including entries from earlier days,
		// since the list is not cleared here. A run of 3 or more becomes 0 steps, not worn; a
		// shorter run becomes 0 steps, worn. For example, steps 10, 65535, 65535, 65535, 20 give
		// start 1 and end 4, a run of 3, so the three slots are marked not worn.
		if (isNeedHandlerWear) {
			int patternStartIndex = -1;
			int patternEndIndex = -1;
			for (int k = 0; k < syncSportDataResult.size(); k++) {
				int sportStep = syncSportDataResult.get(k).sportStep;
				if (sportStep == 65535 && patternStartIndex == -1) {
					patternStartIndex = k;
				}

				if (sportStep != 65535 && patternStartIndex > -1) {
					patternEndIndex = k;
				}

				// A run that reaches the last entry is closed at the list size so it is still
				// classified.
				if (patternStartIndex != -1 && k == syncSportDataResult.size() - 1 && patternEndIndex == -1) {
					patternEndIndex = syncSportDataResult.size();
				}

				if (patternStartIndex != -1 && patternEndIndex != -1) { //pattern start pattern end
					if ((patternEndIndex - patternStartIndex) >= 3) {
						for (int m = patternStartIndex; m < patternEndIndex; m++) {
							syncSportDataResult.get(m).sportStep = 0;
							syncSportDataResult.get(m).isWear = false;
						}
					} else {
						for (int m = patternStartIndex; m < patternEndIndex; m++) {
							if (syncSportDataResult.get(m).sportStep == 65535) {
								syncSportDataResult.get(m).sportStep = 0;
							}
							syncSportDataResult.get(m).isWear = true;
						}
					}
					patternStartIndex = -1;
					patternEndIndex = -1;
				}
			}

			// Turns any 65535 left after the run pass into 0 steps, worn.
			for (int m = 0; m < syncSportDataResult.size(); m++) {

				if (syncSportDataResult.get(m).sportStep == 65535) {
					syncSportDataResult.get(m).sportStep = 0;
					syncSportDataResult.get(m).isWear = true;
				}
			}
		}

		String kk = (mStepDataYear+2000) +intToString(mStepDataMonth)+intToString(mStepDataDate);
	}

	/**
	 * Slot i starts at i times the interval in minutes; with a 30-minute interval, slot 3 becomes
	 * 1:30. The hour and minute arrays must hold at least RecordSize entries; the header allocates
	 * them with exactly 1440 / interval.
	 */
	public void getHourMinute(int RecordSize) {

		int totalMinute = 0;

		for (int i = 0; i < RecordSize; i++) {

			int tempMinute = totalMinute % 60;
			int tempHour = totalMinute / 60;

			mRecordDataHour[i] = tempHour;
			mRecordDataMinute[i] = tempMinute;
			totalMinute += mStepTimeInterval;
		}

	}

	/**
	 * Handles the 5b 01 reply and returns 0 for it whatever its packet number, or -1000 for any
	 * other frame. The log reads bytes 0 to 2 before any length check, so the frame needs at least
	 * 3 bytes. Shorter frames are zero-padded to 20 bytes so the fixed offsets below can be read.
	 */
	@Override
	public int parseSyncParamsResponse(byte[] data) {
		Debug.logBle("ParseSyncParameterRespond:" + data[0] + " " + data[1] + " "
				+ data[2]);
		if (data[0] == 0x5b
				&& data[1] == 0x01) {
			mPackageSn = data[2] & 0xFF;
			if (data.length < 20) {
				byte [] tmpByte = new byte[20];
				for (int i = 0; i < tmpByte.length; i++) {
					if (i < data.length) {
						tmpByte[i] = data[i];
					} else {
						tmpByte[i] = 0;
					}
				}
				data = tmpByte;
			}

			// Layout when byte 2 is 0: device id in bytes 3 to 10, protocol in 11 and 12, firmware
			// in 13 and 14, and a 5-byte type string in 15 to 19. An empty id falls back to the
			// bound MAC address.
			if (data[2] == (byte) 0x00) {

				int tempp = data[13] << 8 & 0xFF00;
				int tmpFirmWareVersion = tempp | (data[14] & 0xFF);
				String mDeviceId = "";
				byte[] deviceIdBytes = new byte[8];
				for (int i = 3; i < 11; i++) {
					deviceIdBytes[i - 3] = data[i];
					if (i == 10) {
						mDeviceId += Integer.toHexString(data[i] & 0xff);
					} else {
						mDeviceId += Integer.toHexString(data[i] & 0xff) + "-";
					}

				}
				mDeviceId = Helper.bytesToDeviceId(deviceIdBytes);

				Debug.logBle("SyncParams get deviceid success :deviceId："
						+ mDeviceId);
				Debug.logBle("SyncParams get deviceid mFirmWareVersion："
						+ tmpFirmWareVersion);

				if (mDeviceId.equals("")) {
					Keeper.setDeviceId(mContext, Keeper.getBindDeviceMacAddress(mContext));
				}else{
					Keeper.setDeviceId(mContext, mDeviceId);
				}
				
				Keeper.setDeviceRomVersion(mContext, String.valueOf(tmpFirmWareVersion));
				int protocol = data[11] << 8 & 0xFF00;
				protocol = protocol | (data[12] & 0xFF);
				Keeper.setProtocolVersion(mContext, String.valueOf(protocol));

				// The update method is chosen from the high byte of the protocol version only.
				paraseUpdateWay(data[11]);
				byte[] type = new byte[5];
				type[0] = data[15];
				type[1] = data[16];
				type[2] = data[17];
				type[3] = data[18];
				type[4] = data[19];
				String typeStr = new String(type);
				Keeper.setDeviceType(mContext, typeStr) ;
				deviceInfo.device_type = typeStr;
				deviceInfo.deviceId = mDeviceId;
				deviceInfo.firmware_version = tmpFirmWareVersion;
				deviceInfo.protocol_version = protocol;
			}

			return 0;
		}

		return -1000;
	}

	/**
	 * Acknowledgement of the interval-setting command; only the packet number is kept.
	 */
	@Override
	public int parseSetTimeIntervalRespone(byte[] data) {
		Debug.logBle("ParseSetIntervalRespond:" + data[0] + " " + data[1] + " "
				+ data[2]);
		if (data[0] == 0x5b
				&& data[1] == 0x02) {
			mPackageSn = data[2] & 0xFF;
			return 0;
		}
		return -1000;
	}

	/**
	 * Handles the 5b 10 reply in two layouts. Frames over 19 bytes carry firmware in bytes 3 and
	 * 4, the id in 5 to 12, protocol in 13 and 14, and the type in 15 to 19.
	 */
	@Override
	public int pareseQueryFirmwareVersionResponse(byte[] data) {

		if (data[0] == (byte) 0x5b
				&& data[1] == (byte) 0x10) {
			mPackageSn = data[2];
			if (data[2] == 0x00) {
				if (data.length > 19) {
					int tmpFirmWareVersion = data[3] << 8 & 0xFF00;
					tmpFirmWareVersion = tmpFirmWareVersion | (data[4] & 0xFF);
					String mDeviceId = "";
					byte[] deviceIdBytes = new byte[8];
					for (int i = 5; i < 13; i++) {
						deviceIdBytes[i - 5] = data[i];
					}
					mDeviceId = Helper.bytesToDeviceId(deviceIdBytes);

					Debug.logBle("get deviceid success :deviceId："
							+ mDeviceId);
					Debug.logBle("get deviceid mFirmWareVersion："
							+ tmpFirmWareVersion);

					if (mDeviceId.equals("")) {
						Keeper.setDeviceId(mContext, Keeper.getBindDeviceMacAddress(mContext));
					}else{
						Keeper.setDeviceId(mContext, mDeviceId);
					}
					
					Keeper.setDeviceRomVersion(mContext, String.valueOf(tmpFirmWareVersion));
					byte[] type = new byte[5];
					type[0] = data[15];
					type[1] = data[16];
					type[2] = data[17];
					type[3] = data[18];
					type[4] = data[19];
					String typeStr = new String(type);
					Keeper.setDeviceType(mContext, typeStr);
					deviceInfo.device_type = typeStr;
					int protocol = data[13] << 8 & 0xFF00;
					protocol = protocol | (data[14] & 0xFF);
					deviceInfo.deviceId = mDeviceId;
					deviceInfo.firmware_version = tmpFirmWareVersion;
					deviceInfo.protocol_version = protocol;
					Keeper.setProtocolVersion(mContext, String.valueOf(protocol));

					paraseUpdateWay(data[13]);

				} else {

					// Short layout: the id is bytes 5 to 10 as unpadded hex joined by "-", so
					// 0x0A,0x1B gives "a-1b". If the frame is under 11 bytes the id stays empty
					// and the bound MAC is used. Protocol is stored as 0 and the existing device
					// type is saved again.
					int tempp = data[3] << 8 & 0xFF00;
					mFirmWareVersion = tempp | (data[4] & 0xFF);
					String mDeviceId = "";
					if (data.length >= 11) {
						for (int i = 5; i < 11; i++) {
							if (i == 10) {
								mDeviceId += Integer.toHexString(data[i] & 0xff);
							} else {
								mDeviceId += Integer.toHexString(data[i] & 0xff) + "-";
							}

						}
					}

					Debug.logBle("get deviceid success :deviceId："
							+ mDeviceId);
					Debug.logBle("get deviceid mFirmWareVersion："
							+ mFirmWareVersion);

					if (mDeviceId.equals("")) {
						Keeper.setDeviceId(mContext, Keeper.getBindDeviceMacAddress(mContext));
					}else{
						Keeper.setDeviceId(mContext, mDeviceId);
					}

					deviceInfo.deviceId = mDeviceId;
					deviceInfo.firmware_version = mFirmWareVersion;
					deviceInfo.protocol_version = 0;
					Keeper.setDeviceRomVersion(mContext, String.valueOf(mFirmWareVersion));
					Keeper.setProtocolVersion(mContext, String.valueOf(deviceInfo.protocol_version));
					Keeper.setDeviceType(mContext, deviceInfo.device_type);


				}

			}

			return 0;
		}
		return -1000;
	}

	/**
	 * Zero-pads to two digits for date and time strings, so 7 becomes "07"; larger numbers keep
	 * all their digits.
	 */
	public String intToString(int value){
		return String.format("%02d", value);
	}

	/**
	 * Clears a bitmap bit like a received packet does, but ignores negative or out-of-range
	 * indexes instead of throwing.
	 */
	private void clearReceiveStatusBit(int index) {
		if (index >= 0 && index / 8 < mReceiveStaus.length) {
			mReceiveStaus[index / 8] &= (byte) ~((1 << (index % 8)));
		}
	}

	/**
	 * Sends the reply to the upgrade parser chosen by pareseCmdResponseType: 80001 for start,
	 * 80002 for a sent package, 80003 for the next-package request. Any other type returns 0
	 * without parsing.
	 */
	@Override
	public int parseUpdateResponseData(byte[] data) {
		int err = 0;
		switch (pareseCmdResponseType) {

		case 80001:
			err = parseStartUpgradeResponse(data);
			break;
		case 80002:
			err = parseUpgradeSendPackageResponse(data);

			break;

		case 80003:
			err = parseUpgradeNextPackageResponse(data);
			break;
		default:
			break;

		}
		return err;
	}

	/**
	 * The 5b 11 start reply keeps the upgrade state from byte 3 and resets the sent-package
	 * counter to 0.
	 */
	public int parseStartUpgradeResponse(byte[] data) {
		Debug.logBle("startRsp:" + Helper.bytesToHexString(data));
		if (data[0] == (byte) 0x5b
				&& data[1] == (byte) 0x11) {
			mPackageSn = data[2];
			mUpgradeState = data[3] & 0xFF;
			mSendPackageNum = 0;
			return 0;
		} else {
			return -1000;
		}
	}

	/**
	 * Clears the retransfer flag first. The package number is big-endian in bytes 3 and 4, so
	 * 0x01,0x02 gives 258. A frame under 20 bytes returns -100 after those values are stored; a
	 * full frame copies bytes 5 to 19 into the first 15 bitmap bytes before the retransmit list is
	 * worked out.
	 */
	public int parseUpgradeSendPackageResponse(byte[] data) {
		Debug.logBle("sendPackageRsp:" + Helper.bytesToHexString(data));
		mReTransferDataFlag = false;
		if (data[0] == (byte) 0x5b
				&& data[1] == (byte) 0x05) {
			mPackageSn = data[2];
			int high = data[3] & 0xFF;
			int low = data[4] & 0xFF;
			mSendPackageNum = high << 8 & 0xFF00;
			mSendPackageNum |= low;
			Debug.logBle("--package num: " + mSendPackageNum);
			if (data.length < 20) {// 当长度小于20时
				return -100;
			}
			for (int i = 0; i < 15; i++) {
				mReceiveStaus[i] = data[i + 5];
			}
			convertRetransDataPackageNum();
			return 0;
		} else {
			return -1000;
		}

	}

	/**
	 * In a 5a 06 frame, package number 0 or 0xFFFF means the device has everything; any other
	 * value asks for the next package.
	 */
	public int parseUpgradeNextPackageResponse(byte[] data) {
		Debug.logBle("nextPackageResponse:" + Helper.bytesToHexString(data));
		if (data[0] == 0x5a
				&& data[1] == (byte) 0x06) {
			mPackageSn = data[2];
			int high = data[3] & 0xFF;
			int low = data[4] & 0xFF;
			mSendPackageNum = high << 8 & 0xFF00;
			mSendPackageNum |= low;
			if (mSendPackageNum == 0) {
				mAllPackageReceivOver = true;
				return 0;
			}

			if (data[3] == (byte) 0xFF && data[4] == (byte) 0xFF) {
				Debug.logBle("---:mAllPackageReceivOver = true");
				mAllPackageReceivOver = true;
				return 0;
			}
			Debug.logBle("---:mNextPackageRequest = true");
			mNextPackageRequest = true;
			return 0;

		} else {
			return -1000;
		}

	}

	/**
	 * param[0] is a Byte command code, and for most codes param[1] is a byte[] payload copied from
	 * byte 3, at most 17 bytes. Code 0x02 takes an Integer interval in param[1] and builds a
	 * 4-byte frame; 0x10 builds a 3-byte frame that no payload fits into. Unknown codes keep byte
	 * 1 as 0. For example, 0x03 with payload {1,2} gives 5a 03 00 01 02 followed by zeros.
	 */
	@Override
	public byte[] createCmdArrayOfByte(Object... param) {
		byte _cmd = (Byte) param[0];
		byte [] datas = null;
		if (_cmd != 0x5B && _cmd != 0x02 && param.length > 1) {
			datas = (byte[]) param[1];
		}

		byte[] command = new byte[20];
		command[0] = (byte) 0x5a;
		command[2] = 0;

		switch (_cmd) {

		case 0x01:
			command[1] = 0x01;
			break;
		case 0x02:
			byte mTimeInterval = (byte) ((Integer) param[1]).intValue();
			command = new byte[] { (byte) 0x5a, 0x02, 0x00, mTimeInterval };
			break;
		case 0x03:
			command[1] = 0x03;
			break;
		case 0x07:
			command[1] = (byte) 0x07;
			break;
		case 0x20:
			command[1] = (byte) 0x20;
			break;
		case 0x10:
			command = new byte[] { (byte) 0x5a, (byte) 0x10, (byte) 0x00 };
			break;
		case 0x11:
			command[1] = 0x11;
			break;

		}

		if (datas != null && datas.length > 0) {
			int j = 0;
			for (int i = 3; i < command.length; i++, j++) {
				if (j < datas.length) {
					command[i] = datas[j];
				}
			}
		}


		return command;
	}



	/**
	 * Byte 3 is 0 for a set and 1 for any other flag value. The parameter bytes start at byte 4,
	 * so more than 16 of them throw ArrayIndexOutOfBoundsException.
	 */
	public byte[] createSetRemindCmdArrayOfByte(BaseRemindParam remindParam) {

		byte[] data = new byte[20];
		data[0] = 0x5a;
		data[1] = CMD_REMIND;
		data[2] = (byte) 0x00;

		if (remindParam.querysetflag == CMD_APP_SET_REMIND) {
			data[3] = CMD_APP_SET_REMIND;
		} else {
			data[3] = CMD_APP_QUERY_REMIND;
		}
		byte[] datas = remindParam.toByteArrayParam();
		for (int index = 0; index < datas.length; index++) {
			data[index + 4] = datas[index];
		}
		return data;
	}

	/**
	 * Byte 4 holds the text length and the text starts at byte 5, leaving room for 15 bytes.
	 * Longer text stops at the frame end and byte 4 becomes 15, so 20 bytes of text send the first
	 * 15.
	 */
	public byte[] createSendShortRemindCmdArrayOfByte(byte type, byte[] datas,
			int length) {
		byte[] data = new byte[20];
		data[0] = 0x5a;
		data[1] = CMD_MSG_REMIND;
		data[2] = (byte) 0x00;
		data[3] = type;
		data[4] = (byte) datas.length;

		for (int i=0;i<datas.length;i++) {
			try{
				data[i+5]=datas[i];
			}catch (Exception e) {
				Debug.logBle("消息过长只发前面15字节内容");
				data[4] = 15;
				break;
			}
		}
		return data;
	}

	/**
	 * Command 0x0D with sub-code 0x83; up to 16 name bytes fill bytes 4 to 19, shorter names are
	 * zero-padded and longer ones are cut off.
	 */
	public byte[] createSendNameCmdArray(byte[] datas) {
		byte[] d = new byte[20];
		d[0] = (byte) 0x5a;
		d[1] = (byte) 0x0D;
		d[2] = (byte) 0x00;
		d[3] = (byte) 0x83;
		for (int index = 0; index < 16; index++) {
			if (index < datas.length) {
				d[4 + index] = datas[index];
			}
		}
		return d;
	}

	/**
	 * Maps the device value to the stored update way: 1 becomes 2, 2 becomes 1, and 0 or any other
	 * value becomes 0.
	 */
	private void paraseUpdateWay(byte parameter) {

		int way = 0;
		switch (parameter) {
		case 0:
			way = 0;
			break;
		case 1:
			way = 2;
			break;
		case 2:
			way = 1;
			break;
		default:
			break;

		}

		Keeper.setKeyUpdateWay(mContext, way);

	}

	/**
	 * Always sends the query flag in byte 3, then the reminder type, then querysetflag truncated
	 * to one byte.
	 */
	public byte[] createQueryRemindCmdArrayOfByte(byte type,int querysetflag) {

		byte[] data = new byte[20];
		data[0] = 0x5a;
		data[1] = CMD_REMIND;
		data[2] = (byte) 0x00;

		data[3] = CMD_APP_QUERY_REMIND;
		data[4] = type;
		data[5] = (byte) querysetflag;
		return data;
	}
}
