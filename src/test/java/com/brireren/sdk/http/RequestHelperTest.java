/*
 * Drives RequestHelper and XmRequest against the local server under Robolectric. Each test checks
 * both what the server received, through lastRequest and lastCookie, and what the game's callback
 * got. Every test starts from the init in @Before, whose context, token and cookie the later calls
 * depend on. Format checks are tested by expecting a toast and no callback at all. Server refusals
 * are expected to arrive through onHttpError with the server's message.
 */
package com.brireren.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.config.Constants;
import com.brireren.sdk.impl.InitImpl;
import com.brireren.sdk.utils.DesTool;
import com.brireren.sdk.utils.DeviceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {
	
	private static final String PHONE = "13800138000";
	private PlatformServer server;
	private Activity game;
	private String initData;
	
	@Before
	public void init() throws Exception {
		server = PlatformServer.start();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// Set before init so the init request already carries game_version "1.0".
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).versionName = "1.0";
		Answer answer = new Answer();
		InitImpl.getInstance().init(game, answer);
		// By now InitImpl has stored the application context and token; initData keeps the raw
		// success data.
		initData = answer.await().data;
	}
	
	private void assertToastedAndSentNothing(String toast, Answer answer) {
		// Idles the main looper first so pending main-thread work, such as the toast, has run. An
		// Answer that never saw onHttpStart or onHttpError shows the call stopped before a request
		// began, so one Answer can be reused across such checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertFalse(answer.started);
		assertNull(answer.error);
	}
	
	private Answer login(String name, String password) throws Exception {
		Answer answer = new Answer();
		RequestHelper.login(game, name, password, answer);
		return answer.await();
	}
	
	/** Registers a new user, logs in and binds PHONE to that user; returns the user's name. */
	private String registerAndBind() throws Exception {
		// nanoTime modulo 10^8 gives a name like u12345678, at most nine characters, so repeated
		// calls don't hit the duplicate-name refusal.
		String name = "u" + System.nanoTime() % 100000000;
		Answer answer = new Answer();
		RequestHelper.register(game, name, "secret1", answer);
		assertNotNull(answer.await().data);
		// The server binds the phone to the user logged in on the current token, so login must
		// come first.
		assertNotNull(login(name, "secret1").data);
		answer = new Answer();
		RequestHelper.getBindingCode(game, PHONE, answer);
		assertEquals("{}", answer.await().data);
		answer = new Answer();
		// server.codes holds the code just sent to PHONE, which the server accepts once.
		RequestHelper.bindingPhone(game, PHONE, server.codes.get(PHONE), answer);
		assertEquals(PHONE, new JSONObject(answer.await().data).getString("phone"));
		return name;
	}
	
	/** A PayInfo as a game fills one. */
	public static PayInfo payInfo() {
		RoleInfo role = new RoleInfo();
		role.setRoleId("r7");
		role.setRoleName("Hero");
		PayInfo payInfo = new PayInfo();
		// The order test expects 600 back as money; the description and extra info stay unset.
		payInfo.setAmount(600);
		payInfo.setRoleInfo(role);
		payInfo.setProductId("gem60");
		payInfo.setProductName("60 gems");
		return payInfo;
	}
	
	@Test
	public void initKeepsTheTokenThatLaterCallsSend() throws Exception {
		String token = new JSONObject(initData).getString("token");
		// InitImpl must hold the same token the game received.
		assertEquals(token, InitImpl.getInstance().getToken());
		JSONObject sent = server.lastRequest;
		// The init body must carry the app id as package_id, plus the random id, the model and the
		// version name.
		assertEquals(Constants.getAppId(), sent.getString("package_id"));
		assertEquals(DeviceUtils.getRandomId(), sent.getString("random_id"));
		assertEquals(Build.MODEL, sent.getString("model"));
		assertEquals("1.0", sent.getString("game_version"));
		Answer answer = new Answer();
		RequestHelper.quickRegister(game, answer);
		assertNotNull(new JSONObject(answer.await().data).getString("user_name"));
		// Later calls must send the init token in the body, and the Cookie header must carry
		// init's session cookie without its Path attribute.
		assertEquals(token, server.lastRequest.getString("token"));
		assertEquals("session=" + token, server.lastCookie);
	}
	
	@Test
	public void accountRegisterLoginAndInputChecks() throws Exception {
		Answer answer = new Answer();
		RequestHelper.register(game, "gamer01", "secret1", answer);
		assertEquals("gamer01", new JSONObject(answer.await().data).getString("user_name"));
		answer = new Answer();
		RequestHelper.register(game, "gamer01", "secret2", answer);
		// A taken name is refused by the server rather than by the format check, so the message
		// comes through onHttpError.
		assertEquals("用户名已存在", answer.await().error);
		assertEquals("gamer01", new JSONObject(login("gamer01", "secret1").data).getString("user_name"));
		assertEquals("用户名或密码错误", login("gamer01", "secret2").error);
		
		// Each input below fails a local check, two and five characters being one short of the
		// minimums, so only a toast follows.
		answer = new Answer();
		RequestHelper.register(game, "ab", "secret1", answer);
		assertToastedAndSentNothing("请输入3-18位字母数字的用户名！", answer);
		RequestHelper.register(game, "gamer02", "12345", answer);
		assertToastedAndSentNothing("请输入6-20位的密码！", answer);
		RequestHelper.login(game, "", "secret1", answer);
		// Login refuses empty fields locally, each with its own message.
		assertToastedAndSentNothing("用户名不能为空！", answer);
		RequestHelper.login(game, "gamer01", "", answer);
		assertToastedAndSentNothing("密码不能为空！", answer);
	}
	
	@Test
	public void bindingPhoneTakesTheCodeSent() throws Exception {
		registerAndBind();
		Answer answer = new Answer();
		// Ten digits fail the phone check; below, five digits fail the 6-digit code check.
		RequestHelper.getBindingCode(game, "1380013800", answer);
		assertToastedAndSentNothing("请输入正确的手机号码！", answer);
		RequestHelper.bindingPhone(game, PHONE, "12345", answer);
		assertToastedAndSentNothing("请输入正确的6位验证码！", answer);
	}
	
	@Test
	public void resetPasswordThenLoginTakesOnlyTheNewOne() throws Exception {
		String name = registerAndBind();
		Answer answer = new Answer();
		RequestHelper.getResetPasswordCode(game, PHONE, answer);
		assertEquals("{}", answer.await().data);
		answer = new Answer();
		RequestHelper.resetPassword(game, PHONE, server.codes.get(PHONE), "newpass1", answer);
		// The reset answers with the user bound to PHONE, after which only the new password logs
		// in.
		assertEquals(name, new JSONObject(answer.await().data).getString("user_name"));
		assertEquals("用户名或密码错误", login(name, "secret1").error);
		assertNotNull(login(name, "newpass1").data);
		answer = new Answer();
		// The 5-character new password is refused locally even with a well-formed code.
		RequestHelper.resetPassword(game, PHONE, "123456", "12345", answer);
		assertToastedAndSentNothing("请输入6-20位的密码！", answer);
	}
	
	@Test
	public void payListAndOrdersCarryThePayInfo() throws Exception {
		Answer answer = new Answer();
		RequestHelper.getPayList(game, answer);
		assertEquals("[\"alipay\",\"wechat\"]", answer.await().data);
		PayInfo payInfo = payInfo();
		answer = new Answer();
		RequestHelper.getOrder(game, "alipay", payInfo, answer);
		JSONObject order = new JSONObject(answer.await().data);
		// Each PayInfo field must reach the order: the amount as money, the role's id and name,
		// the product id, and the product name as product_title.
		assertEquals("alipay 600 r7 Hero gem60 60 gems", order.getString("pay_type") + " " + order.getInt("money") + " "
				+ order.getString("role_id") + " " + order.getString("role_name") + " " + order.getString("product_id")
				+ " " + order.getString("product_title"));
		answer = new Answer();
		RequestHelper.getWxOrder(game, "wechat", payInfo, answer);
		JSONObject wxOrder = new JSONObject(answer.await().data);
		assertEquals("wechat 600 gem60", wxOrder.getString("pay_type") + " " + wxOrder.getInt("money") + " "
				+ wxOrder.getString("product_id"));
		
		answer = new Answer();
		// A null PayInfo and, below, an empty pay type are both refused before sending.
		RequestHelper.getOrder(game, "alipay", null, answer);
		assertToastedAndSentNothing("支付参数有误，请重试", answer);
		// Without the reset, the first identical toast would satisfy the second check.
		ShadowToast.reset();
		RequestHelper.getWxOrder(game, "", payInfo, answer);
		assertToastedAndSentNothing("支付参数有误，请重试", answer);
		
		answer = new Answer();
		// Fetching the order by id through GET must return exactly what the POST created.
		XmRequest.getInstance().get(game, RequestHelper.BASE_URL + "/platformv1/order?order_id=" + order.getString("order_id"), answer);
		assertEquals(order.toString(), answer.await().data);
	}
	
	@Test
	public void requestsAreSignedAndAnswersFollowTheRules() throws Exception {
		Map<String, Object> data = new HashMap<>();
		data.put("token", InitImpl.getInstance().getToken());
		data.put("b", "2");
		data.put("a", "1");
		Answer answer = new Answer();
		XmRequest.getInstance().post(game, RequestHelper.BASE_URL + "/platformv1/paylist", data, answer);
		assertNotNull(answer.await().data);
		// The expected sign is the MD5 of the non-sign values in key order (a, b, then token),
		// followed by the app key, so the hashed text starts with "12".
		assertEquals(DesTool.Md5("12" + InitImpl.getInstance().getToken() + Constants.getAppKey()),
				server.lastRequest.getString("sign"));
		
		// A token the server never issued must come back as an error.
		data.put("token", "never-given");
		answer = new Answer();
		XmRequest.getInstance().post(game, RequestHelper.BASE_URL + "/platformv1/paylist", data, answer);
		assertEquals("token invaild", answer.await().error);
		answer = new Answer();
		// An empty URL must fail with onHttpError for both POST and GET.
		XmRequest.getInstance().post(game, "", data, answer);
		assertEquals("请求地址为空", answer.await().error);
		answer = new Answer();
		XmRequest.getInstance().get(game, "", answer);
		assertEquals("请求地址为空", answer.await().error);
	}
}
