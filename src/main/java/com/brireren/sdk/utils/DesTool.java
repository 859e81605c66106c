/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex digits.
 */
package com.brireren.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DesTool {
	
	public static String Md5(String str) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8))) {
				// Two digits per byte, zero-padded; a negative byte such as -1 prints as "ff".
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
