/*
 * Reports one request's start, its success data or error message, and its end.
 */
package com.brireren.sdk.callback;

public interface HttpCallback {
	
	void onHttpStart();
	
	void onHttpSuccess(String data);
	
	void onHttpError(String msg);
	
	void onHttpEnd();
}
