/*
 * Full-match format checks where null gives false: names of 3 to 18 ASCII letters or digits,
 * passwords of 6 to 20 characters, 11-digit phone numbers starting with 1, and 6-digit codes.
 */
package com.brireren.sdk.utils;

public class DataCheckUtils {
	
	public static boolean isUserName(String userName) {
		return userName != null && userName.matches("[A-Za-z0-9]{3,18}");
	}
	
	public static boolean isPassword(String password) {
		return password != null && password.matches(".{6,20}");
	}
	
	public static boolean isPhoneNumber(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}
	
	public static boolean isPhoneCode(String code) {
		return code != null && code.matches("\\d{6}");
	}
}
