package com.garrimex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.bean.User;
import com.garrimex.business.LoginBusiness;
import com.garrimex.business.RegisterBusiness;
import com.garrimex.stub.RightServer;
import com.sun.net.httpserver.HttpServer;
import com.telbemex.framework.activity.TelbeMexActivity;
import com.telbemex.framework.common.JsonUtil;
import com.telbemex.framework.module.business.TelbeMexBusiness;
import com.telbemex.framework.module.http.TelbeMexRequestCallBack;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * Runs the app under Robolectric against the server replacement, started for each test class on
 * a free loopback port, with the app's server setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static RightServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		File files = Files.createTempDirectory("right-files").toFile();
		server = new RightServer(0, files);
		server.start();
		System.setProperty("right.server", server.getBaseUrl());
	}

	/**
	 * Starts activities as a device does: one missing from the manifest is not found, and the
	 * device's gallery, cropper, installer and browser take the intents the app hands them.
	 */
	@Before
	public void startActivitiesAsADevice() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName apps = new ComponentName("android.device", "android.device.Apps");
		device.addActivityIfNotPresent(apps);
		IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
		browser.addDataScheme("http");
		for (IntentFilter filter : new IntentFilter[] { IntentFilter.create(Intent.ACTION_PICK, "image/*"),
				IntentFilter.create(Intent.ACTION_GET_CONTENT, "image/*"),
				IntentFilter.create("com.android.camera.action.CROP", "image/*"),
				IntentFilter.create(Intent.ACTION_VIEW, "application/vnd.android.package-archive"), browser }) {
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			device.addIntentFilterForActivity(apps, filter);
		}
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds; the server answers on other threads. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Records the replies of the requests it is the callback of. */
	public static class Replies extends TelbeMexActivity {
		public final List<Object> replies = new ArrayList<Object>();

		@Override
		protected void requestSuccess(Object result, int requestToken) {
			replies.add(result);
		}

		@Override
		protected void requestFail(Object errorMessage, int requestToken) {
			replies.add(new AssertionError(errorMessage));
		}
	}

	/** Sends a request through the business the function makes and returns the reply text. */
	protected static String request(Function<TelbeMexRequestCallBack, TelbeMexBusiness> business) {
		final Replies callBack = Robolectric.buildActivity(Replies.class).setup().get();
		business.apply(callBack).execute();
		waitUntil(() -> callBack.replies.size() == 1);
		return String.valueOf(callBack.replies.get(0));
	}

	/** The map of the keys and values given in turn. */
	protected static Map<String, String> params(String... keysAndValues) {
		Map<String, String> p = new HashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			p.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return p;
	}

	/**
	 * Registers a user through the app's calls (a company when companyName is given; e-mail
	 * phone@mail.cn) and logs it in as the login screen does.
	 */
	protected static User registeredUser(String name, String companyName, String phone, String pwd) {
		Map<String, String> p = params("name", name, "companyName", companyName, "phoneNumber", phone,
				"email", phone + "@mail.cn", "pwd", pwd, "type", companyName == null ? "0" : "1");
		assertTrue(request(c -> new RegisterBusiness(40, c, p)).contains("\"0\""));
		String reply = request(c -> new LoginBusiness(30, c, params("phoneNumber", phone, "pwd", pwd)));
		User user = JsonUtil.JsonString2object(
				String.valueOf(JSONObject.parseObject(reply).get("result")), User.class);
		user.setPwd(pwd);
		return user;
	}

	/** Runs the action with the app pointed at a loopback server that gives every request this reply. */
	protected static void withServerReplying(int status, String body, Runnable action) throws Exception {
		HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		other.createContext("/", exchange -> {
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		other.start();
		System.setProperty("right.server", "http://127.0.0.1:" + other.getAddress().getPort() + "/right/");
		try {
			action.run();
		} finally {
			System.setProperty("right.server", server.getBaseUrl());
			other.stop(0);
		}
	}

	/** Lets the main looper's clock run on, as time passes on a device. */
	protected static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The intent the activity started last, or null. */
	protected static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Creates, starts and resumes the activity the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The list's load-more footer, whether or not it is scrolled into view. */
	protected static View footer(ListView list) {
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
				.findViewById(com.telbemex.framework.R.id.xlistview_footer_content);
	}

	/** The texts of the text views that show on the screen, in order. */
	protected static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
