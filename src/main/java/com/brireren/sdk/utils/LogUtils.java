/*
 * Logs info-level messages under one fixed tag.
 */
package com.brireren.sdk.utils;

import android.util.Log;

public class LogUtils {
	
	private static final String TAG = "XmSdk";
	
	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
