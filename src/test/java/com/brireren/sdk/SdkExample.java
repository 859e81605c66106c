/*
 * Runs init, register, login, pay list and a WeChat order in that order on one activity, awaiting
 * each fresh Answer before the next call. It then feeds a WeChat success result to the pay entry
 * activity. The order matters: init supplies the context and token that later calls use, and login
 * needs the name just registered.
 */
package com.brireren.sdk;

import android.app.Activity;

import com.brireren.sdk.http.Answer;
import com.brireren.sdk.http.RequestHelper;
import com.brireren.sdk.http.RequestHelperTest;
import com.brireren.sdk.impl.InitImpl;
import com.oblevia.kljh.tt.wxapi.WXPayEntryActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

/** The README's example: plays the game's part against the platform stand-in and prints what each call returned. */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
	
	@Test
	public void playTheGame() throws Exception {
		PlatformServer.start();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		Answer answer = new Answer();
		InitImpl.getInstance().init(game, answer);
		System.out.println("init: " + answer.await());
		answer = new Answer();
		// A time-based name such as player12345 avoids the duplicate-name refusal and stays within
		// the rule of 3 to 18 letters or digits.
		String name = "player" + System.currentTimeMillis() % 100000;
		RequestHelper.register(game, name, "secret1", answer);
		System.out.println("register: " + answer.await());
		answer = new Answer();
		RequestHelper.login(game, name, "secret1", answer);
		System.out.println("login: " + answer.await());
		answer = new Answer();
		RequestHelper.getPayList(game, answer);
		System.out.println("pay list: " + answer.await());
		answer = new Answer();
		RequestHelper.getWxOrder(game, "wechat", RequestHelperTest.payInfo(), answer);
		System.out.println("WeChat order: " + answer.await());
		// Error code 0 is the success case, reported as "success".
		System.out.println("WeChat pay result, PayCallback got: " + WXPayEntryActivityTest.payResult(0));
	}
}
