package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.garrimex.stub.RightServer;
import com.telbemex.framework.module.business.TelbeMexBusiness;
import com.telbemex.framework.module.http.TelbeMexRequestCallBack;

import org.junit.After;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** What the publishing tests share: a logged-in user, forms, picked pictures, a server that refuses or fails. */
abstract class PublishTestBase extends AppTestBase {

	@After
	public void logOut() {
		// Clearing the user and the publish flag makes the next test start logged out and
		// unflagged.
		MyApplication.setUser(null);
		MyApplication.rightsHasPublish = false;
	}

	/** Registers a person through the app's calls, logs in and keeps the user as the login screen does. */
	protected static User logIn(String phone) {
		// Only the phone varies: a phone already taken is refused at registration, so each test
		// must pass its own.
		User user = registeredUser("张三", null, phone, "123456");
		MyApplication.setUser(user);
		return user;
	}

	/** The first page of the user's own rights or debts, as the "my" screens ask for it. */
	protected static Map<String, String> page(Object userId) {
		// Pages start at record 0 and hold at most 30.
		return params("first", "0", "max", "30", "userId", String.valueOf(userId));
	}

	/** The first record of the list the business asks the server for. */
	protected static JSONObject mine(Function<TelbeMexRequestCallBack, TelbeMexBusiness> list) {
		// This fails unless the reply has at least one record.
		return JSONObject.parseObject(request(list)).getJSONArray("result").getJSONObject(0);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Leaves each field empty in turn, checking that the form is refused, then fills them all. */
	protected static void requireEach(Activity screen, int button, int[] fields, String... values) {
		// The last pass skips no field, so all fields end up filled and no click is made.
		for (int skipped = 0; skipped <= fields.length; skipped++) {
			for (int i = 0; i < fields.length; i++) {
				// values[i] belongs to fields[i].
				type(screen, fields[i], i == skipped ? "" : values[i]);
			}
			if (skipped < fields.length) {
				screen.findViewById(button).performClick();
				assertEquals("资料填写不完整", toast());
			}
		}
	}

	/** Taps the view and answers the picker it opens with a picture, as a device's gallery does. */
	protected static void pickPicture(Activity activity, int id, String name) {
		activity.findViewById(id).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("image/*", picker.getType());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 40×30 PNG is used. Its stream is registered before the result is delivered, because
		// the screen reads it as it receives the result.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// A distinct name per pick makes two picks two pictures.
		Uri uri = Uri.parse("content://media/external/images/media/" + name);
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** The files the server keeps for the upload type, as "id/name". */
	protected static List<String> storedFiles(String type) {
		List<String> files = new ArrayList<String>();
		try {
			Field field = RightServer.class.getDeclaredField("filesDir");
			field.setAccessible(true);
			File[] ids = new File((File) field.get(server), type).listFiles();
			// If the type has no directory yet, the result is an empty list.
			for (File id : ids == null ? new File[0] : ids) {
				for (String name : id.list()) {
					files.add(id.getName() + "/" + name);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return files;
	}

}
