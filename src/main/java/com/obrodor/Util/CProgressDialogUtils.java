/*
 * Keeps one process-wide progress dialog tied to the activity that created it. The show overloads
 * fall back to a default loading message, and those taking a cancel listener make the dialog
 * cancelable. Showing again for the owning activity reuses the dialog and updates its message,
 * cancelability and listener. Showing for another activity cancels the old dialog and creates a
 * new one. Both cancel methods clear the reference, so the next show always starts a new dialog.
 */
package com.obrodor.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface.OnCancelListener;

public class CProgressDialogUtils {
	/**
	 * The single shared dialog; null means none exists yet or the last one was cancelled.
	 */
	private static ProgressDialog sCircleProgressDialog = null;
	private static final String TAG = CProgressDialogUtils.class.getSimpleName();

	private CProgressDialogUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}
   public static void showProgressDialog(Activity activity) {
      showProgressDialog(activity, "加载中", false, null);
    }

   public static void showProgressDialog(Activity activity,  boolean cancelable) {
      showProgressDialog(activity, "加载中", cancelable, null);
   }

   public static void showProgressDialog(Activity activity,  OnCancelListener cancelListener) {
      showProgressDialog(activity, "加载中", true, cancelListener);
   }

   public static void showProgressDialog(Activity activity,  String message) {
      showProgressDialog(activity, message, false, null);
   }

   public static void showProgressDialog(Activity activity,  String message,  OnCancelListener cancelListener) {
      showProgressDialog(activity, message, true, cancelListener);
   }

   public static void showProgressDialog(Activity activity, String message,  boolean cancelable, OnCancelListener cancelListener) {
		// No dialog is created or shown for a null or finishing activity, and the current one is
		// left untouched.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (sCircleProgressDialog == null) {
			// init case @1
			sCircleProgressDialog = new ProgressDialog(activity);
			sCircleProgressDialog.setMessage(message);
			sCircleProgressDialog.setOwnerActivity(activity);
			sCircleProgressDialog.setOnCancelListener(cancelListener);
			sCircleProgressDialog.setCancelable(cancelable);
		} else {
			// have already created case @2
			if (activity.equals(sCircleProgressDialog.getOwnerActivity())) {
				// one activity @2.1
				sCircleProgressDialog.setMessage(message);
				// Reuses the owner's dialog, so repeated calls from one screen change its message
				// without stacking windows.
				sCircleProgressDialog.setCancelable(cancelable);
				sCircleProgressDialog.setOnCancelListener(cancelListener);
			} else {
				// different activity @2.2
				cancelProgressDialog();
				sCircleProgressDialog = new ProgressDialog(activity);
				sCircleProgressDialog.setMessage(message);
				sCircleProgressDialog.setCancelable(cancelable);
				sCircleProgressDialog.setOwnerActivity(activity);
				sCircleProgressDialog.setOnCancelListener(cancelListener);
			}
		}
		// Shows the dialog only if it is not already on screen, so repeated calls update it in
		// place.
		if (!sCircleProgressDialog.isShowing()) {
			sCircleProgressDialog.show();
		}
	}

	public static void cancelProgressDialog(Activity activity) {
		// Compares by reference; a call from an activity that does not own the dialog leaves it
		// untouched.
		if (sCircleProgressDialog != null && sCircleProgressDialog.getOwnerActivity() == activity) {
			if (sCircleProgressDialog.isShowing()) {
				sCircleProgressDialog.cancel();
			}
			sCircleProgressDialog = null;
		}
	}

	public static void cancelProgressDialog() {
		// The reference is cleared even if cancel throws, so a later show is not blocked by a
		// broken dialog.
		try {
			if (sCircleProgressDialog != null && sCircleProgressDialog.isShowing()) {
				sCircleProgressDialog.cancel();
			}
			sCircleProgressDialog = null;
		} catch (Exception e) {
			e.printStackTrace();
			sCircleProgressDialog = null;
		}
	}

}
