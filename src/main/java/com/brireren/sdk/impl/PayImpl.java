/*
 * One shared relay from a payment result to the game's PayCallback; a later setPayCallback
 * replaces the earlier one, and with none set both result calls do nothing.
 */
package com.brireren.sdk.impl;

import com.brireren.sdk.callback.PayCallback;

public class PayImpl {
	
	private static final PayImpl instance = new PayImpl();
	private PayCallback payCallback;
	
	private PayImpl() {
	}
	
	public static PayImpl getInstance() {
		return instance;
	}
	
	public void setPayCallback(PayCallback payCallback) {
		this.payCallback = payCallback;
	}
	
	public void paySuccess() {
		if (payCallback != null) {
			payCallback.onPaySuccess();
		}
	}
	
	public void payError(String msg) {
		if (payCallback != null) {
			payCallback.onPayError(msg);
		}
	}
}
