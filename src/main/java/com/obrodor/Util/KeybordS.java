/*
 * Shows and hides the soft keyboard through the system InputMethodManager, either for a given view
 * or for an activity's whole window via its decor view. Each method does nothing when the service
 * is missing.
 */
package com.obrodor.Util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeybordS {

	/**
	 * 打开输入法
	 * <p>可使用 {@link #hideKeyboard(View)}方法 关闭输入法</p>
	 *
	 * @param view 视图
	 */
	public static void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// The input method attaches to the focused view, so focus is taken before asking it to
			// show.
			view.requestFocus();
			imm.showSoftInput(view, 0);
		}
	}

	/**
	 * 关闭输入法
	 *
	 * @param view 视图
	 */
	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 如果软键盘处于激活状态则关闭，并将窗口的软键盘模式设为隐藏
	 */
	public static void toggleSoftInput(Activity context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// peekDecorView returns the decor view only if the window has created one.
		View view = context.getWindow().peekDecorView();
		if (imm != null) {
			if (imm.isActive(view)) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			// The window's mode is set to hidden whenever the service exists, even when no
			// keyboard was active.
			context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideALlSoftInput(Activity context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = context.getWindow().peekDecorView();
		// Only the view is checked here; the service is assumed present.
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
