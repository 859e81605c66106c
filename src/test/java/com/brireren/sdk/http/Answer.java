package com.brireren.sdk.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brireren.sdk.callback.HttpCallback;

/** The game's HttpCallback in the tests: keeps what it got, on the main looper. */
public class Answer implements HttpCallback {
	
	public boolean started;
	public boolean ended;
	public String data;
	public String error;
	
	@Override
	public void onHttpStart() {
		started = true;
	}
	
	@Override
	public void onHttpSuccess(String data) {
		this.data = data;
	}
	
	@Override
	public void onHttpError(String msg) {
		error = msg;
	}
	
	@Override
	public void onHttpEnd() {
		ended = true;
	}
	
	/** Runs the main looper until the request has ended (or failed before it started), for 10 s at most. */
	public Answer await() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		do {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		} while (!ended && (started || error == null) && System.currentTimeMillis() < end);
		return this;
	}
	
	@Override
	public String toString() {
		return error == null ? "onHttpSuccess " + data : "onHttpError " + error;
	}
}
