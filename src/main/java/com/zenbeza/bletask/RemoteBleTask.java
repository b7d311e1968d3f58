/*
 * Extends BleTask with two public constant header bytes; its doWork has an empty body and does
 * nothing when run.
 */
package com.zenbeza.bletask;

import android.content.Context;

import com.zenbeza.bracelet.bletask.BleCallBack;
import com.zenbeza.bracelet.bletask.BleTask;

public class RemoteBleTask extends BleTask {
	
	public RemoteBleTask(Context contex, BleCallBack callBack) {
		super(contex, callBack);
	}
	public final byte headone = 0x30;
	public final byte headtwo = 0;
	@Override
	public void doWork() {
		
	}

}
