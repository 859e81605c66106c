/*
 * Stand-in for the platform's account and billing server (https://api.sdk.example), which can't be had
 * here. It serves the /platformv1/ calls of RequestHelper from memory on a loopback port, and inside this
 * JVM points https URLs at itself over http, keeping their host and path, so that RequestHelper's URLs
 * stay as written. For the tests and the README's example only.
 */
package platform;

import com.brireren.sdk.config.Constants;
import com.brireren.sdk.utils.DesTool;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

public class PlatformServer {
	
	private static PlatformServer running;
	/** The last sms code sent to each phone, as the phone's owner would read it. */
	public final Map<String, String> codes = new HashMap<>();
	/** The Cookie header and the body of the last request. */
	public volatile String lastCookie;
	public volatile JSONObject lastRequest;
	/** token -> user name ("" until a login) */
	private final Map<String, String> tokens = new HashMap<>();
	/** user name -> {password, phone} */
	private final Map<String, String[]> users = new HashMap<>();
	private final Map<String, JSONObject> orders = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int next;
	
	public static synchronized PlatformServer start() throws IOException {
		if (running == null) {
			running = new PlatformServer();
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", running::handle);
			server.start();
			final Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
			URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					return new URL("http", url.getHost(), url.getFile()).openConnection(proxy);
				}
			});
		}
		return running;
	}
	
	private synchronized void handle(HttpExchange exchange) throws IOException {
		lastCookie = exchange.getRequestHeaders().getFirst("Cookie");
		JSONObject answer;
		try {
			answer = answer(exchange, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			answer = refuse("bad request: " + e);
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
	
	private JSONObject answer(HttpExchange exchange, String body) throws Exception {
		if ("GET".equals(exchange.getRequestMethod())) {
			String orderId = exchange.getRequestURI().getQuery().replaceFirst("^order_id=", "");
			return orders.containsKey(orderId) ? ok(orders.get(orderId)) : refuse("no such order");
		}
		JSONObject in = new JSONObject(body);
		lastRequest = in;
		StringBuilder signed = new StringBuilder();
		for (String key : keys(in)) {
			if (!key.equals("sign")) {
				signed.append(in.get(key));
			}
		}
		if (!DesTool.Md5(signed + Constants.getAppKey()).equals(in.optString("sign"))) {
			return refuse("sign error");
		}
		String call = exchange.getRequestURI().getPath().replaceFirst("^/platformv1/", "");
		String token = in.optString("token");
		if (call.equals("init")) {
			token = "t" + ++next + "-" + random.nextInt(1000000);
			tokens.put(token, "");
			exchange.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/");
			return ok(new JSONObject().put("token", token));
		}
		if (!tokens.containsKey(token)) {
			return new JSONObject().put("errno", 2);
		}
		String name = in.optString("user_name");
		String phone = in.optString("phone");
		switch (call) {
			case "quickregister":
				name = "guest" + ++next;
				String password = String.format("%08d", random.nextInt(100000000));
				users.put(name, new String[]{password, null});
				return ok(new JSONObject().put("user_name", name).put("password", password));
			case "register":
				if (users.containsKey(name)) {
					return refuse("用户名已存在");
				}
				users.put(name, new String[]{in.getString("password"), null});
				return ok(new JSONObject().put("user_name", name));
			case "login":
				if (!users.containsKey(name) || !users.get(name)[0].equals(in.optString("password"))) {
					return refuse("用户名或密码错误");
				}
				tokens.put(token, name);
				return ok(new JSONObject().put("user_name", name).put("phone", users.get(name)[1]));
			case "paylist":
				return ok(new JSONArray().put("alipay").put("wechat"));
			case "topay/app":
			case "androidwxinit":
				JSONObject order = new JSONObject().put("order_id", "o" + ++next);
				for (String key : new String[]{"pay_type", "money", "role_id", "role_name", "product_id", "product_title", "exinfo"}) {
					order.put(key, in.opt(key));
				}
				orders.put(order.getString("order_id"), order);
				return ok(order);
			case "sendsms/normal":
			case "sendsms/findpass":
				codes.put(phone, String.format("%06d", random.nextInt(1000000)));
				return ok(new JSONArray());
			case "setphone":
				if (!in.optString("sms_code").equals(codes.remove(phone))) {
					return refuse("验证码错误");
				}
				if (tokens.get(token).isEmpty()) {
					return refuse("请先登录");
				}
				users.get(tokens.get(token))[1] = phone;
				return ok(new JSONObject().put("phone", phone));
			case "resetpassbyphone":
				if (!in.optString("sms_code").equals(codes.remove(phone))) {
					return refuse("验证码错误");
				}
				for (Map.Entry<String, String[]> user : users.entrySet()) {
					if (phone.equals(user.getValue()[1])) {
						user.getValue()[0] = in.getString("new_password");
						return ok(new JSONObject().put("user_name", user.getKey()));
					}
				}
				return refuse("该手机号未绑定");
			default:
				return refuse("unknown call " + call);
		}
	}
	
	private static TreeSet<String> keys(JSONObject json) {
		TreeSet<String> keys = new TreeSet<>();
		for (Iterator<String> it = json.keys(); it.hasNext(); ) {
			keys.add(it.next());
		}
		return keys;
	}
	
	private static JSONObject ok(Object data) throws Exception {
		return new JSONObject().put("errno", 1).put("data", data);
	}
	
	private static JSONObject refuse(String msg) {
		try {
			return new JSONObject().put("errno", 0).put("msg", msg);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
