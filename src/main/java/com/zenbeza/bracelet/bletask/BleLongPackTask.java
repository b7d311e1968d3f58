/*
 * Overrides work to submit the task to longTaskExecutorService, skipping it when there is no
 * executor or updateing is set; doWork does nothing.
 */
package com.zenbeza.bracelet.bletask;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class BleLongPackTask extends BleTask
{

	public BleLongPackTask(Context context, BleCallBack callBack)
	{
		super(context, callBack);// 注意要 返回 调用父类 的 构造函数

	}

	@Override
	public void work()
	{
		if (longTaskExecutorService==null || updateing) {
			return;
		}

		 try {
		 longTaskExecutorService.execute(this);
		 } catch (RejectedExecutionException e) {
			 // A rejected submission is retried once on a new single-thread executor.
			 longTaskExecutorService= Executors.newSingleThreadExecutor();
			 longTaskExecutorService.execute(this);

		 }

	}


	@Override
	public void doWork()
	{
	}

}
