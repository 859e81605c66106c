/*
 * Builds the parameter maps for the SDK's server calls: initialization, registration, login,
 * payment orders, phone binding and password reset. Each public method checks its user-entered
 * arguments first. On a bad value it shows a toast and returns without touching the callback, so
 * the caller gets no start or end event in that case. Valid calls fill a HashMap with package_id
 * and, in every method except getInit, the current token. The map then goes to XmRequest.post,
 * which signs it, sends it on a worker thread and reports back through the HttpCallback on the
 * main thread.
 */
package com.brireren.sdk.http;

import android.app.Activity;
import android.text.TextUtils;

import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.config.Constants;
import com.brireren.sdk.impl.InitImpl;
import com.brireren.sdk.utils.AppUtils;
import com.brireren.sdk.utils.DataCheckUtils;
import com.brireren.sdk.utils.DeviceUtils;
import com.brireren.sdk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RequestHelper {
	
	public static final String BASE_URL = "https://api.sdk.example";
	private static final String URL_GET_PAY_LIST = "https://api.sdk.example/platformv1/paylist";
	private static final String URL_PLATFORM = "https://api.sdk.example/platformv1/";
	private static final String URL_INIT = "https://api.sdk.example/platformv1/init";
	private static final String URL_QUICK_REGISTER = "https://api.sdk.example/platformv1/quickregister";
	private static final String URL_REGISTER = "https://api.sdk.example/platformv1/register";
	private static final String URL_LOGIN = "https://api.sdk.example/platformv1/login";
	private static final String URL_GET_ORDER = "https://api.sdk.example/platformv1/topay/app";
    private static final String URL_GET_WX_ORDER = "https://api.sdk.example/platformv1/androidwxinit";
	private static final String URL_BINDING_GET_CODE = "https://api.sdk.example/platformv1/sendsms/normal";
	private static final String URL_BINDING = "https://api.sdk.example/platformv1/setphone";
	private static final String URL_RESET_PASSWORD_GET_CODE = "https://api.sdk.example/platformv1/sendsms/findpass";
	private static final String URL_RESET_PASSWORD = "https://api.sdk.example/platformv1/resetpassbyphone";
	/**
	 * Initial capacity for every parameter map. The largest map, in getOrder, holds 10 entries; a
	 * HashMap asked for 10 rounds up to 16 buckets with a resize threshold of 12, so none of these
	 * maps grows while it is filled.
	 */
	private static int MAP_DEFAULT = 10;
	/**
	 * Read once when the class is initialized, so every request sends the app id that Constants
	 * returned at that moment; later changes are not picked up.
	 */
	private static String PACKAGE_ID = Constants.getAppId();
	
	/**
	 * Looked up on each request rather than cached, so a token that InitImpl replaces is sent from
	 * the next call on.
	 */
	private static String getToken() {
		return InitImpl.getInstance().getToken();
	}
	
	/**
	 * Sends device and app details with the package id but no token.
	 */
	public static void getInit(Activity context, HttpCallback httpCallback) {
		Map<String, Object> map = new HashMap<>(MAP_DEFAULT);
		map.put("package_id", PACKAGE_ID);
		map.put("random_id", DeviceUtils.getRandomId());
		map.put("imei", DeviceUtils.getIMei());
		map.put("mac", DeviceUtils.getMac());
		// The SDK version is a fixed literal here, independent of game_version, which is read from
		// the host app.
		map.put("sdk_version", "1.1.0");
		map.put("game_version", AppUtils.getVersionName());
		map.put("brand", DeviceUtils.getBrand());
		map.put("model", DeviceUtils.getModel());
		map.put("os_version", DeviceUtils.getSystemVersion());
		XmRequest.getInstance().post(context, URL_INIT, map, httpCallback);
	}
	
	/**
	 * Carries no user input, so unlike the other account calls it has no validation step before
	 * posting.
	 */
	public static void quickRegister(Activity context, HttpCallback httpCallback) {
		Map<String, Object> data = new HashMap<>(MAP_DEFAULT);
		data.put("package_id", PACKAGE_ID);
		data.put("token", getToken());
		XmRequest.getInstance().post(context, URL_QUICK_REGISTER, data, httpCallback);
	}
	
	/**
	 * DataCheckUtils.isUserName and isPassword decide what is accepted; the toasts only describe
	 * the expected lengths. The username is checked first, so only its message shows when both are
	 * bad.
	 */
	public static void register(Activity context, String account, String password, HttpCallback httpCallback) {
		if (!DataCheckUtils.isUserName(account)) {
			ToastUtil.showShort("请输入3-18位字母数字的用户名！");
			return;
		}
		if (!DataCheckUtils.isPassword(password)) {
			ToastUtil.showShort("请输入6-20位的密码！");
			return;
		}
		Map<String, Object> data = new HashMap<>(MAP_DEFAULT);
		data.put("package_id", PACKAGE_ID);
		data.put("token", getToken());
		data.put("user_name", account);
		data.put("password", password);
		XmRequest.getInstance().post(context, URL_REGISTER, data, httpCallback);
	}
	
	/**
	 * Login only rejects null or zero-length fields, unlike register, so a name that isUserName
	 * would refuse is still submitted.
	 */
	public static void login(Activity context, String account, String password, HttpCallback httpCallback) {
		if (TextUtils.isEmpty(account)) {
			ToastUtil.showShort("用户名不能为空！");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			ToastUtil.showShort("密码不能为空！");
			return;
		}
		Map<String, Object> data = new HashMap<>(MAP_DEFAULT);
		data.put("package_id", PACKAGE_ID);
		data.put("token", getToken());
		data.put("user_name", account);
		data.put("password", password);
		XmRequest.getInstance().post(context, URL_LOGIN, data, httpCallback);
	}
	
	public static void getPayList(Activity context, HttpCallback httpCallback) {
		Map<String, Object> map = new HashMap<>(MAP_DEFAULT);
		map.put("package_id", PACKAGE_ID);
		map.put("token", getToken());
		XmRequest.getInstance().post(context, URL_GET_PAY_LIST, map, httpCallback);
	}
	
	/**
	 * Only a null PayInfo or an empty payType is rejected here. Every other order field is copied
	 * from PayInfo and its RoleInfo without checks.
	 */
	public static void getOrder(Activity context, String payType, PayInfo payInfo,
								HttpCallback httpCallback) {
		if (payInfo == null || TextUtils.isEmpty(payType)) {
			ToastUtil.showShort("支付参数有误，请重试");
			return;
		}
		Map<String, Object> map = new HashMap<>(MAP_DEFAULT);
		map.put("package_id", PACKAGE_ID);
		map.put("token", getToken());
		map.put("pay_type", payType);
		map.put("money", payInfo.getAmount());
		map.put("role_id", payInfo.getRoleInfo().getRoleId());
		map.put("role_name", payInfo.getRoleInfo().getRoleName());
		map.put("exinfo", payInfo.getExtraInfo());
		map.put("product_title", payInfo.getProductName());
		map.put("product_desc", payInfo.getProductDesc());
		map.put("product_id", payInfo.getProductId());
		XmRequest.getInstance().post(context, URL_GET_ORDER, map, httpCallback);
	}

    /**
     * Same checks and parameters as getOrder, with only the endpoint different, so a change to the
     * order payload has to be made in both methods.
     */
    public static void getWxOrder(Activity context, String payType, PayInfo payInfo,
                                HttpCallback httpCallback) {
        if (payInfo == null || TextUtils.isEmpty(payType)) {
            ToastUtil.showShort("支付参数有误，请重试");
            return;
        }
        Map<String, Object> map = new HashMap<>(MAP_DEFAULT);
        map.put("package_id", PACKAGE_ID);
        map.put("token", getToken());
        map.put("pay_type", payType);
        map.put("money", payInfo.getAmount());
        map.put("role_id", payInfo.getRoleInfo().getRoleId());
        map.put("role_name", payInfo.getRoleInfo().getRoleName());
        map.put("exinfo", payInfo.getExtraInfo());
        map.put("product_title", payInfo.getProductName());
        map.put("product_desc", payInfo.getProductDesc());
        map.put("product_id", payInfo.getProductId());
        XmRequest.getInstance().post(context, URL_GET_WX_ORDER, map, httpCallback);
    }

	/**
	 * Requests the SMS code for binding; bindingPhone then needs the same phone plus that code.
	 */
	public static void getBindingCode(Activity context, String phone,
									HttpCallback httpCallback) {
		if (!DataCheckUtils.isPhoneNumber(phone)) {
			ToastUtil.showShort("请输入正确的手机号码！");
			return;
		}
		Map<String, Object> map = new HashMap<>(MAP_DEFAULT);
		map.put("package_id", PACKAGE_ID);
		map.put("token", getToken());
		map.put("phone", phone);
		XmRequest.getInstance().post(context, URL_BINDING_GET_CODE, map, httpCallback);
	}

	public static void bindingPhone(Activity context, String phone,
			String msgCode, HttpCallback httpCallback) {
		if (!DataCheckUtils.isPhoneNumber(phone)) {
			ToastUtil.showShort("请输入正确的手机号码！");
			return;
		}
		// isPhoneCode decides the accepted format of the SMS code; the phone is validated before
		// it.
		if (!DataCheckUtils.isPhoneCode(msgCode)) {
			ToastUtil.showShort("请输入正确的6位验证码！");
			return;
		}
		Map<String, Object> params = new HashMap<>(MAP_DEFAULT);
		params.put("package_id", PACKAGE_ID);
		params.put("token", getToken());
		params.put("phone", phone);
		params.put("sms_code", msgCode);
		XmRequest.getInstance().post(context, URL_BINDING, params, httpCallback);
	}
	
	/**
	 * First step of the reset flow: the code sent here is what resetPassword expects as msgCode.
	 */
	public static void getResetPasswordCode(Activity context, String phone,
										HttpCallback httpCallback) {
		if (!DataCheckUtils.isPhoneNumber(phone)) {
			ToastUtil.showShort("请输入正确的手机号码！");
			return;
		}
		Map<String, Object> map = new HashMap<>(MAP_DEFAULT);
		map.put("package_id", PACKAGE_ID);
		map.put("token", getToken());
		map.put("phone", phone);
		XmRequest.getInstance().post(context, URL_RESET_PASSWORD_GET_CODE, map, httpCallback);
	}
	
	/**
	 * Checks run phone, then code, then password, and only the first failing one is reported.
	 */
	public static void resetPassword(Activity context, String phone, String msgCode,
									String password, HttpCallback httpCallback) {
		if (!DataCheckUtils.isPhoneNumber(phone)) {
			ToastUtil.showShort("请输入正确的手机号码！");
			return;
		}
		if (!DataCheckUtils.isPhoneCode(msgCode)) {
			ToastUtil.showShort("请输入正确的验证码！");
			return;
		}
		if (!DataCheckUtils.isPassword(password)) {
			ToastUtil.showShort("请输入6-20位的密码！");
			return;
		}
		Map<String, Object> params = new HashMap<>(MAP_DEFAULT);
		params.put("package_id", PACKAGE_ID);
		params.put("token", getToken());
		params.put("phone", phone);
		params.put("sms_code", msgCode);
		params.put("new_password", password);
		XmRequest.getInstance().post(context, URL_RESET_PASSWORD, params, httpCallback);
	}
}
