/*
 * Keeps cookies per host in private preferences: setCookie stores a response's Set-Cookie values
 * joined by "; " under its host, and getCookie reads them back by a URL's host.
 */
package com.brireren.sdk.http;

import android.content.Context;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CookieUtil {
	
	private static final String PREFERENCES = "xm_cookie";
	
	public static void setCookie(Context context, HttpURLConnection connection) {
		List<String> cookies = new ArrayList<>();
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
				for (String setCookie : header.getValue()) {
					// Attributes are dropped, so "session=t1-5; Path=/" is kept as "session=t1-5".
					cookies.add(setCookie.split(";", 2)[0].trim());
				}
			}
		}
		// A response without cookies leaves the stored value in place; one with cookies replaces
		// it whole rather than merging.
		if (cookies.isEmpty()) {
			return;
		}
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString(connection.getURL().getHost(), String.join("; ", cookies)).apply();
	}
	
	public static String getCookie(Context context, String url) {
		String host = Uri.parse(url).getHost();
		// A URL with no host, or a host with nothing stored, gives an empty string.
		return host == null ? "" : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(host, "");
	}
}
