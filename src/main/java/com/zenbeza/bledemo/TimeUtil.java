/*
 * Formats a millisecond duration as whole seconds, or as minutes and seconds from one minute up.
 */
package com.zenbeza.bledemo;

/**
 * 时间分钟秒钟解析工具类
 */
public class TimeUtil {

	public static String getCostTime(long time) {
		StringBuffer returnString = new StringBuffer();
		// Milliseconds are truncated: 125999 gives 125 seconds, shown as 2分5秒.
		int second = (int) (time / 1000);
		if (second < 60) {
			returnString.append(String.valueOf(second));
			returnString.append("秒");
		} else {
			int minute = second / 60;
			int secondLeft = second % 60;
			returnString.append(String.valueOf(minute));
			returnString.append("分");
			returnString.append(String.valueOf(secondLeft));
			returnString.append("秒");
		}
		return returnString.toString();
	}
}
