/*
 * Holds the WeChat app id as a public constant.
 */
package com.brireren.sdk.other;

public class WeChatPayHelper {
	
	public static final String APP_ID = "wx5f3a8c1e9d2b4a60";
}
