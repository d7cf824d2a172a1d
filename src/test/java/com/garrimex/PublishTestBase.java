package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.garrimex.business.LoginBusiness;
import com.garrimex.business.RegisterBusiness;
import com.garrimex.stub.RightServer;
import com.telbemex.framework.common.JsonUtil;

import org.junit.After;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

/** What the publishing tests share: a logged-in user, typing, picking pictures, a server that is down. */
abstract class PublishTestBase extends AppTestBase {

	@After
	public void logOut() {
		MyApplication.setUser(null);
	}

	/** Registers a person through the app's calls, logs in and keeps the user as the login screen does. */
	protected static User logIn(String phone) {
		Map<String, String> p = new HashMap<String, String>();
		p.put("name", "张三");
		p.put("phoneNumber", phone);
		p.put("pwd", "123456");
		p.put("city", "北京");
		p.put("email", phone + "@example.com");
		p.put("type", "0");
		assertTrue(request(c -> new RegisterBusiness(40, c, p)).contains("\"0\""));
		String reply = request(c -> new LoginBusiness(30, c, p));
		User user = JsonUtil.JsonString2object(
				String.valueOf(JSONObject.parseObject(reply).get("result")), User.class);
		MyApplication.setUser(user);
		return user;
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Taps the view and answers the picker it opens with a picture, as a device's gallery does. */
	protected static void pickPicture(Activity activity, int id, String name) {
		activity.findViewById(id).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("image/*", picker.getType());
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/" + name);
		shadowOf(activity.getContentResolver()).registerInputStream(uri,
				new ByteArrayInputStream(png.toByteArray()));
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** How many files the server keeps for the upload type and id. */
	protected static int storedFiles(String type, Object id) throws Exception {
		Field field = RightServer.class.getDeclaredField("filesDir");
		field.setAccessible(true);
		String[] names = new File((File) field.get(server), type + "/" + id).list();
		return names == null ? 0 : names.length;
	}

	/** Runs the action with the app pointed at a loopback port where nothing listens. */
	protected static void withServerDown(Runnable action) throws Exception {
		String url = System.getProperty("right.server");
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		System.setProperty("right.server", "http://127.0.0.1:" + port + "/right/");
		try {
			action.run();
		} finally {
			System.setProperty("right.server", url);
		}
	}
}
