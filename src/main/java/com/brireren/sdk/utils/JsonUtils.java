/*
 * Turns a map into JSON text through org.json's JSONObject.
 */
package com.brireren.sdk.utils;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtils {
	
	public static String mapToJsonString(Map<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
