/*
 * One shared instance holds the application context and the session token that other SDK code
 * reads. init keeps the context at once, then sends the init request through RequestHelper,
 * storing the token from the success data before passing the data on to the game's callback.
 */
package com.brireren.sdk.impl;

import android.app.Activity;
import android.content.Context;

import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.http.RequestHelper;
import com.brireren.sdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitImpl {
	
	private static final InitImpl instance = new InitImpl();
	private Context context;
	private String token;
	
	private InitImpl() {
	}
	
	public static InitImpl getInstance() {
		return instance;
	}
	
	public Context getContext() {
		return context;
	}
	
	public String getToken() {
		return token;
	}
	
	public void init(Activity activity, final HttpCallback callback) {
		// DeviceUtils, AppUtils and ToastUtil read this context, so they need init to have run.
		context = activity.getApplicationContext();
		RequestHelper.getInit(activity, new HttpCallback() {
			@Override
			public void onHttpStart() {
				callback.onHttpStart();
			}
			
			@Override
			public void onHttpSuccess(String data) {
				try {
					// A missing or malformed token is only logged; the old token stays and
					// onHttpSuccess still follows.
					token = new JSONObject(data).getString("token");
				} catch (JSONException e) {
					LogUtils.i("init: " + e.getMessage());
				}
				callback.onHttpSuccess(data);
			}
			
			@Override
			public void onHttpError(String msg) {
				callback.onHttpError(msg);
			}
			
			@Override
			public void onHttpEnd() {
				callback.onHttpEnd();
			}
		});
	}
}
