/*
 * Reads the app's version name through the context InitImpl kept, giving an empty string if the
 * package is not found.
 */
package com.brireren.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.brireren.sdk.impl.InitImpl;

public class AppUtils {
	
	public static String getVersionName() {
		Context context = InitImpl.getInstance().getContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
