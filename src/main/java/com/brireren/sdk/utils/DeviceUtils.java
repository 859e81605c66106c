/*
 * Gathers device facts: a random id made once and kept in private preferences, the IMEI and Wi-Fi
 * MAC, and Build's brand, model and OS release. The first three read the context InitImpl kept, so
 * init must run before them.
 */
package com.brireren.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.brireren.sdk.impl.InitImpl;

import java.util.UUID;

public class DeviceUtils {
	
	private static Context context() {
		return InitImpl.getInstance().getContext();
	}
	
	public static String getRandomId() {
		SharedPreferences preferences = context().getSharedPreferences("xm_sdk", Context.MODE_PRIVATE);
		String randomId = preferences.getString("random_id", "");
		// Only the first call, or one after app data is cleared, makes a new UUID; later calls
		// return the stored one.
		if (randomId.isEmpty()) {
			randomId = UUID.randomUUID().toString();
			preferences.edit().putString("random_id", randomId).apply();
		}
		return randomId;
	}
	
	public static String getIMei() {
		try {
			String imei = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (RuntimeException e) {
			return "";
		}
	}
	
	public static String getMac() {
		try {
			String mac = ((WifiManager) context().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (RuntimeException e) {
			return "";
		}
	}
	
	public static String getBrand() {
		return Build.BRAND;
	}
	
	public static String getModel() {
		return Build.MODEL;
	}
	
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}
}
