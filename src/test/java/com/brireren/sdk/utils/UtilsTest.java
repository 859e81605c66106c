/*
 * Checks each input rule just inside and just outside its bounds, and MD5 against a known digest.
 */
package com.brireren.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {
	
	@Test
	public void inputRulesHoldAtTheirBounds() {
		// Names of 3 and 18 characters pass; 2, 19, an underscore and null fail.
		assertTrue(DataCheckUtils.isUserName("ab3") && DataCheckUtils.isUserName("a12345678901234567"));
		assertFalse(DataCheckUtils.isUserName("ab") || DataCheckUtils.isUserName("a123456789012345678")
				|| DataCheckUtils.isUserName("ab_c") || DataCheckUtils.isUserName(null));
		// Any character counts toward a password, so "12345!" passes at six.
		assertTrue(DataCheckUtils.isPassword("12345!") && DataCheckUtils.isPassword("12345678901234567890"));
		assertFalse(DataCheckUtils.isPassword("12345") || DataCheckUtils.isPassword("123456789012345678901"));
		assertTrue(DataCheckUtils.isPhoneNumber("13800138000"));
		assertFalse(DataCheckUtils.isPhoneNumber("1380013800") || DataCheckUtils.isPhoneNumber("138001380001")
				|| DataCheckUtils.isPhoneNumber("23800138000"));
		// Codes may start with 0; 5 digits, 7 digits or a letter fail.
		assertTrue(DataCheckUtils.isPhoneCode("012345"));
		assertFalse(DataCheckUtils.isPhoneCode("12345") || DataCheckUtils.isPhoneCode("1234567")
				|| DataCheckUtils.isPhoneCode("12345a"));
	}
	
	@Test
	public void md5IsLowerCaseHexOfUtf8() {
		// The digest contains the byte 01 and bytes above 7f, so both the padding and negative
		// bytes are covered.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", DesTool.Md5("abc"));
	}
}
