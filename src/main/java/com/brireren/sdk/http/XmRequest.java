/*
 * Sends signed JSON requests through HttpURLConnection on a pooled worker thread and delivers the
 * outcome to an HttpCallback on the main thread. post signs the parameter map with getSign and
 * serializes it. start then posts onStart, runs the connection in the thread pool, reads the whole
 * body and maps the server's errno to onSuccess or onError, followed by onEnd. All callbacks go
 * through one main-looper Handler in posting order, so a request that reaches the worker thread is
 * seen as start, then one success or error, then end. Cookies are read before each request and
 * stored from each response through CookieUtil.
 */
package com.brireren.sdk.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.config.Constants;
import com.brireren.sdk.thread.ThreadPoolProxyFactory;
import com.brireren.sdk.utils.DesTool;
import com.brireren.sdk.utils.JsonUtils;
import com.brireren.sdk.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class XmRequest {
	
	/**
	 * Lazily created singleton. Its Handler is bound to the main looper, so callbacks run on the
	 * UI thread whichever thread posts them.
	 */
	private static XmRequest instance;
	private Handler handler = new Handler(Looper.getMainLooper());
	
	private XmRequest() {
	}
	
	public static XmRequest getInstance() {
		if (instance == null) {
			synchronized (XmRequest.class) {
				if (instance == null) {
					instance = new XmRequest();
				}
			}
		}
		return instance;
	}
	
	/**
	 * A null data map passes through getSign unchanged and produces an empty body rather than an
	 * error.
	 */
	public void post(Activity context, String url, Map<String, Object> data, HttpCallback callback) {
		if (TextUtils.isEmpty(url)) {
			onError(callback, "请求地址为空");
			return;
		}
		Map<String, Object> mapData = getSign(data);
		String jsonString = "";
		if (mapData != null) {
			jsonString = JsonUtils.mapToJsonString(mapData);
		}
		start(context, url, jsonString, "POST", callback);
	}
	
	/**
	 * Unlike post, a null callback stops the request here, with only a log line.
	 */
	public void get(Activity context, String url, HttpCallback callback) {
		if (callback == null) {
			LogUtils.i("请求支付回调为空！");
			return;
		}
		if (TextUtils.isEmpty(url)) {
			onError(callback, "请求地址为空");
			return;
		}
		start(context, url, "", "GET", callback);
	}
	
	/**
	 * Sorts the keys in string order, joins the values with no separators, appends the app key and
	 * takes the MD5. For example, {token=t, package_id=p} hashes "p" + "t" + appKey. The sign
	 * entry is added after hashing, so it is not part of its own input, and a null value is joined
	 * as the text null.
	 */
	private static Map<String, Object> getSign(Map<String, Object> data) {
		if (data == null) {
			return data;
		}
		Map<String, Object> sortMap = new TreeMap<>(new Comparator<String>() {
			@Override
			public int compare(String obj1, String obj2) {
				return obj1.compareTo(obj2);
			}
		});
		// Copying into the TreeMap gives a key order that does not depend on the caller's HashMap
		// iteration order.
		sortMap.putAll(data);
		String str = "";
		for (Map.Entry<String, Object> entry : sortMap.entrySet()) {
			str = str + entry.getValue();
		}
		str = str + Constants.getAppKey();
		String md5 = DesTool.Md5(str);
		sortMap.put("sign", md5);
		return sortMap;
	}
	
	private void start(Context context, String url, String parameters, String method, HttpCallback callback) {
		// onStart is posted before the url check, so an empty url here yields start and error with
		// no end.
		onStart(callback);
		if (TextUtils.isEmpty(url)) {
			onError(callback, "url is null");
			return;
		}
		// An empty method defaults to POST, and anything else that is not exactly "POST",
		// including lowercase post, becomes GET.
		if (TextUtils.isEmpty(method)) {
			method = "POST";
		}
		if (!method.equals("POST")) {
			method = "GET";
		}
		final String finalMethod = method;
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				try {
					//连接
					URL mUrl = new URL(url);
					HttpURLConnection httpURLConnection = (HttpURLConnection) mUrl.openConnection();
					//设置请求方式和编码
					httpURLConnection.setRequestMethod(finalMethod);
					httpURLConnection.setRequestProperty("Charset", "UTF-8");
					httpURLConnection.setConnectTimeout(5000);
					// Output is enabled only for POST, whose body is the signed JSON built by
					// post.
					httpURLConnection.setDoOutput("POST".equals(finalMethod));//post数据
					httpURLConnection.setUseCaches(false);
					//设置请求cookie
					String cookie = CookieUtil.getCookie(context, url);
					httpURLConnection.setRequestProperty("Cookie", cookie);
					//输出参数
					if ("POST".equals(finalMethod)) {
						OutputStream os = httpURLConnection.getOutputStream();
						os.write(parameters.getBytes());
						os.flush();
						os.close();
					}
					//读数据
					BufferedReader br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"), 8192);
					String line;
					StringBuilder resultBuffer = new StringBuilder("");
					// readLine drops line breaks, so a multi-line body is joined into a single
					// string before JSON parsing.
					while ((line = br.readLine()) != null) {
						resultBuffer.append(line);
					}
					br.close();
					//存储Cookie
					CookieUtil.setCookie(context, httpURLConnection);
					//服务器结果
					final String data = resultBuffer.toString();
					if (TextUtils.isEmpty(data)) {
						onError(callback, "data is null");
					} else {
						JSONObject json = new JSONObject(data);
						// getInt throws when errno is missing, which ends in the catch as a local
						// error.
						final int errno = json.getInt("errno");
						//返回正常数据
						if (errno == 1) {
							String dataString = json.getString("data");
							// This branch posts onEnd itself because its return skips the onEnd
							// call after the try.
							if (TextUtils.isEmpty(dataString)) {
								dataString = "data error：json value of data is null";
								onError(callback, dataString);
								onEnd(callback);
								return;
							}
							Object entity = new JSONTokener(dataString).nextValue();
							if (entity instanceof JSONArray) {
							/*
							 接口返回空数组时，转成空json对象以便解析
							 */
								JSONArray jsonArray = (JSONArray) entity;
								if (jsonArray.length() == 0) {
									dataString = "{}";
								}
							}
							onSuccess(callback, dataString);
						} else if (errno == 2) {
							onError(callback, "token invaild");
						} else {
							final String msg = json.getString("msg");
							onError(callback, msg);
						}
					}
				} catch (Exception e) {
					// Network, HTTP-status and JSON failures all end here; the callback only sees
					// the exception message behind the local error prefix.
					onError(callback, "local error:" + e.getMessage());
				}
				// Reached after every outcome of the try except the empty-data return above.
				onEnd(callback);
			}
		};
		//线程池
		ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(runnable);
	}
	
	private void onStart(final HttpCallback callBack) {
		if (null != callBack) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onHttpStart();
				}
			});
		}
	}
	
	private void onSuccess(final HttpCallback callBack, final String data) {
		if (null != callBack) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onHttpSuccess(data);
				}
			});
		}
	}
	
	private void onError(final HttpCallback callBack, final String msg) {
		if (null != callBack) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onHttpError(msg);
				}
			});
		}
	}
	
	private void onEnd(final HttpCallback callBack) {
		if (null != callBack) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onHttpEnd();
				}
			});
		}
	}
	
	
}
