/*
 * Checks that a WeChat pay result reaches the game. payResult registers a recording PayCallback,
 * packs a PayResp with the given errCode into a bundle, and sends it through MMessageActV2 to
 * WXPayEntryActivity. It then builds that activity from the intent it started. The activity must
 * finish at once, and the recorded text comes back: "success" for 0, otherwise the code followed
 * by a message.
 */
package com.oblevia.kljh.tt.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.brireren.sdk.callback.PayCallback;
import com.brireren.sdk.impl.PayImpl;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
	
	/** Sends a pay result the way WeChat does, starts the activity with it and returns what the game's PayCallback got. */
	public static String payResult(int errCode) {
		final StringBuilder got = new StringBuilder();
		// Replaces whatever callback PayImpl held, so each call records only its own result.
		PayImpl.getInstance().setPayCallback(new PayCallback() {
			@Override
			public void onPaySuccess() {
				got.append("success");
			}
			
			@Override
			public void onPayError(String msg) {
				got.append(msg);
			}
		});
		Application app = RuntimeEnvironment.getApplication();
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.targetClassName = WXPayEntryActivity.class.getName();
		args.bundle = bundle;
		assertTrue(MMessageActV2.send(app, args));
		// Robolectric only records the started intent, so the activity is created from it here.
		Intent sent = shadowOf(app).getNextStartedActivity();
		WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, sent).create().get();
		assertTrue(activity.isFinishing());
		return got.toString();
	}
	
	@Test
	public void payResultReachesTheGame() {
		assertEquals("success", payResult(0));
		// Errors arrive as the code, then the message, with no separator.
		assertEquals("-2支付取消", payResult(-2));
		assertEquals("-1支付失败", payResult(-1));
	}
}
