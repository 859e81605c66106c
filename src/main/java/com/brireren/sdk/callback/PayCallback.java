/*
 * Tells the game a payment succeeded, or failed with a message.
 */
package com.brireren.sdk.callback;

public interface PayCallback {
	
	void onPaySuccess();
	
	void onPayError(String msg);
}
