/*
 * Shows a short toast using the context InitImpl kept, so init must run first.
 */
package com.brireren.sdk.utils;

import android.widget.Toast;

import com.brireren.sdk.impl.InitImpl;

public class ToastUtil {
	
	public static void showShort(String msg) {
		Toast.makeText(InitImpl.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
