/*
 * Gives the fixed app id and the app key that request signs are hashed with.
 */
package com.brireren.sdk.config;

public class Constants {
	
	private static final String APP_ID = "10086";
	private static final String APP_KEY = "b78cdbc11fbd6679721729e27f51f801";
	
	public static String getAppId() {
		return APP_ID;
	}
	
	public static String getAppKey() {
		return APP_KEY;
	}
}
