/*
 * Sends a byte message to a BLE device as a multi-packet transfer. doWork calls sendLongPackData,
 * which writes a 20-byte header with the message type, length and CRC and then waits up to 5 s.
 * Only if mDeviceRespondOk is then set does it stream a length/CRC packet, then 17-byte data
 * packets, then a final packet numbered 0xff. parseData recognises the device's header and packet
 * acknowledgements. The GATT write callback stores each write's status in writeSuccess.
 */
package com.zenbeza.bracelet.bletask;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Log;

import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Helper;
import com.zenbeza.hw.bleservice.util.NumberToByteArray;

import java.util.ArrayList;

public class BleSendLongMsgTask extends BleSyncNewDeviceDataTask {

	private byte[] msgArray;
	private boolean isLongTrasporting;
	private final String CARD_NO_RESPONSE = "8800";
	private ArrayList<String> apduList;
	/**
	 * Data bytes per packet: a 20-byte write minus the 3-byte prefix of 0x5a, 0x05 and the
	 * sequence number.
	 */
	private final int SMALL_PACL_LENGHT = 17; //小包长度

	private int msgType;
	private boolean isNeedLongPackTran;

	private int succedNum = 0;

	/**
	 * Set by deviceOnCharacteristicWrite from the GATT status, and cleared just before the last
	 * packet is written.
	 */
	private boolean writeSuccess = false;

	public BleSendLongMsgTask(Context con, BleProgressCallback callback, int type, byte[] array) {
		super(con, callback);

		msgArray = array;
		msgType = type;

		Log.v("msgLength", msgArray.length+"");
	}


	@Override
	public void doWork() {
		sendLongPackData(msgArray);

		// Success is reported only if the header was acknowledged and the packets were sent.
		if (mDeviceRespondOk) {
			sendOnFinishMessage("onSuccess");
		} else {
			sendOnFialedMessage(-1);
		}
	}

	@Override
	protected int parseData(byte[] data) {
		if(data.length>4){
			// A reply longer than 4 bytes that starts 5b 15 00 ff acknowledges the header written
			// by sendLongPackData.
			if(data[0]==0x5b && data[1] == 0x15 && data[2] == 0x00 && data[3] == (byte)0xff){
				return 0;
			}
		}

		if(data.length >=3){
			if(data[0]==0x5b && data[1] == 0x05){
				// A nonzero third byte rejects the packet report with -99; a zero is confirmed
				// back to the device before returning 0.
				if(data[2]!=0x0){
					return -99;
				}else{
					// acknowledge the device's packet report
					byte[] confimArray = {0x5a,0x05,0x0,0x0,0x0};
					Debug.logBleByTag("BleSendLongMsgTask confim sendCmdArray",
							Helper.bytesToHexString(confimArray));
					sendCmdToBleDevice(confimArray);
					// Gives the confirmation 500 ms to be answered before parseData returns.
					waitResponse(500);
					return 0;
				}
			}
		}

		return -99;
	}

	/**
	 * Sends a header command, then a first packet with length and CRC,
	 * followed by the message split into 17-byte packets; the last packet is numbered 0xff.
	 */
	private void sendLongPackData(byte[] data) {
		int msgLength = data.length;

		// One packet carries only length and CRC, and the rest carry data. For example, 40 bytes
		// gives remainder 6 and 40/17+2 = 4 packets (info, 17, 17, 6), while 34 bytes gives
		// 34/17+1 = 3 packets (info, 17, 17).
		int remainder = msgLength%17;

		int totalPackage;

		if(remainder == 0){
			totalPackage = msgLength/17+1;
		}else{
			totalPackage = msgLength/17+2;
		}
		boolean firstPacket = true;
		boolean lastPacket = false;

		// Sequence number of the first packet; it is switched to 0xff for the last one.
		int orderNo=0x01;

		// Read index into data, advanced once for every data byte copied into a packet.
		int start = 0;

		int crc_long = bleDeviceProfile.crc_ccitt(data,msgLength);

		byte[] headCmd = new byte[20];

		headCmd[0] = (byte)0x5a;
		headCmd[1] = (byte)0x15;
		headCmd[2] = (byte)0x00;
		headCmd[3] = (byte)0xff;
		headCmd[4] = (byte)msgType;

		byte[] lengArray = NumberToByteArray.intToBytes(msgLength);

		headCmd[5] = lengArray[0];
		headCmd[6] = lengArray[1];
		headCmd[7] = lengArray[2];
		headCmd[8] = lengArray[3];

		byte[] crcArray  = NumberToByteArray.intToBytes(crc_long);

		// The header takes bytes 2 and 3 of the converted CRC at offsets 9-10, and repeats bytes 2
		// and 3 of the converted length at offsets 11-12.
		headCmd[9] = crcArray[2];
		headCmd[10] = crcArray[3];

		headCmd[11] = lengArray[2];
		headCmd[12] = lengArray[3];

		sendCmdToBleDevice(headCmd);
		waitResponse(5000);
		// If the header is not acknowledged within 5 s, no packet is written and doWork reports
		// failure.
		if (mDeviceRespondOk) {
			for (int i = 0; i < totalPackage; i++) {

				long star_time = System.currentTimeMillis();

				try {
					// A 50 ms gap precedes every packet; an interrupt only prints a stack trace
					// and sending goes on.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (firstPacket == true) {
					byte[] firstPackArray = new byte[20];
					firstPackArray[0] = (byte) 0x5a;
					firstPackArray[1] = (byte) 0x05;
					firstPackArray[2] = (byte) orderNo;
					// Length and CRC are written here as 16-bit values, high byte first.
					firstPackArray[3] = (byte) ((msgLength >> 8) & 0xff);
					firstPackArray[4] = (byte) ((msgLength) & 0xff);
					firstPackArray[5] = (byte) 0x0;
					firstPackArray[6] = (byte) 0x0;
					firstPackArray[7] = (byte) ((crc_long >> 8) & 0xff);
					firstPackArray[8] = (byte) ((crc_long) & 0xff);
					firstPackArray[9] = (byte) 0x15;

					Debug.logBleByTag("BleSendLongMsgTask 开始传输第一包",
							Helper.bytesToHexString(firstPackArray));
					sendCmdToBleDevice(firstPackArray);
					firstPacket = false;
				} else {

					// The packet at index totalPackage-1 is the last one.
					if ((totalPackage - i) == 1) {
						orderNo = 0xff;
						lastPacket = true;
					}

					if (lastPacket == true) {
						int tempLength;

						if (remainder == 0) {
							tempLength = SMALL_PACL_LENGHT;
						} else {
							tempLength = remainder;
						}

						// The last packet holds the leftover bytes, or a full 17 when the length
						// divides evenly, so it can be shorter than 20 bytes.
						byte[] lastPackArray = new byte[3 + tempLength];

						lastPackArray[0] = 0x5a;
						lastPackArray[1] = 0x05;
						lastPackArray[2] = (byte) 0xff;

						for (int j = 0; j < tempLength; j++) {
							try {
								lastPackArray[j + 3] = data[start++];
							} catch (IndexOutOfBoundsException e) {
								e.printStackTrace();
							}
						}
						writeSuccess = false;
						sendCmdToBleDevice(lastPackArray);
						Debug.logBleByTag("BleSendLongMsgTask 开始传输最后包",
								Helper.bytesToHexString(lastPackArray));

						lastPacket = false;

					} else {

						byte[] midPackArray = new byte[20];
						// Data packets are numbered i+1, so they start at 2 after the first
						// packet's 1.
						int seq = i + 1;
						midPackArray[0] = (byte) 0x5a;
						midPackArray[1] = (byte) 0x05;
						midPackArray[2] = (byte) (seq);

						for (int j = 0; j < SMALL_PACL_LENGHT; j++) {
							midPackArray[j + 3] = data[start++];
						}
						sendCmdToBleDevice(midPackArray);

						Debug.logBleByTag("BleSendLongMsgTask 开始传输第" + (seq) +"包",
								Helper.bytesToHexString(midPackArray));
					}
				}
			}
		}
	}

	@Override
	public void deviceOnCharacteristicWrite(BluetoothGatt gatt,
											BluetoothGattCharacteristic characteristic, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			writeSuccess = true;
		} else {
			writeSuccess = false;
		}
	}
}
