/*
 * Tests two-step registration against the stub server. Step one takes the person or company form
 * and opens step two. Step two picks and crops an avatar, registers with an email and, on success,
 * logs the user in and uploads the avatar. The server is also made to refuse a taken phone number
 * and to answer every request with code "2".
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garrimex.application.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrofen.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class RegisterTest extends AccountBase {

	/** Fills step one (the fields in layout order) and opens step two. */
	private static RegisterSecondActivity stepTwo(int form, Object... idsAndTexts) throws Exception {
		RegisterFirstActivity first = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
		first.findViewById(form).performClick();
		first.findViewById(R.id.right).performClick();
		assertEquals("资料填写不完整", toast());
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			((EditText) first.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
		}
		first.findViewById(R.id.right).performClick();
		assertTrue(first.isFinishing());
		return launch(started(first));
	}

	/** Picks a picture from the gallery and crops it, as a device answers both. */
	private static void pickAvatar(RegisterSecondActivity second) {
		// Tapping the avatar shows a dialog, and its positive button asks for the gallery.
		second.findViewById(R.id.iv_reigster_touxiang).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running due tasks lets the dialog's choice start the pick intent.
		pass(0);
		Intent pick = started(second);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Answering the pick with an image address makes the screen ask to crop that same address.
		shadowOf(second).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = started(second);
		assertEquals(picked, crop.getData());
		// The crop returns the bitmap in the "data" extra, and the avatar must then show it.
		shadowOf(second).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", blue()));
		assertTrue(showsBlue((ImageView) second.findViewById(R.id.iv_reigster_touxiang)));
	}

	/**
	 * Sets the email and taps register; while the request runs, the button shows the registering
	 * text.
	 */
	private static void register(RegisterSecondActivity second, String email) {
		((EditText) second.findViewById(R.id.email)).setText(email);
		second.findViewById(R.id.register).performClick();
		assertEquals("注册中..", ((Button) second.findViewById(R.id.register)).getText().toString());
	}

	private static boolean served(String name) {
		// The loader fetches the avatar by name from the server's HeadImage path; true only when a
		// picture 30 pixels wide comes back.
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync(MyApplication.getServer() + "HeadImage/" + name + ".png");
		return bitmap != null && bitmap.getWidth() == 30;
	}

	@Test
	public void aPersonRegistersWithAnAvatarAndIsLoggedIn() throws Exception {
		RegisterFirstActivity first = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
		// The two form buttons switch between the company and person frames, only one of which is
		// shown at a time.
		first.findViewById(R.id.company).performClick();
		assertTrue(first.findViewById(R.id.company_frame).isShown());
		assertFalse(first.findViewById(R.id.person_frame).isShown());
		first.findViewById(R.id.personal).performClick();
		assertTrue(first.findViewById(R.id.person_frame).isShown());
		assertFalse(first.findViewById(R.id.company_frame).isShown());

		RegisterSecondActivity second = stepTwo(R.id.personal, R.id.nick_name, "amy",
				R.id.phone, "13700000001", R.id.pwd, "pw", R.id.et_person_city, "杭州");
		// The register button is labelled after the form chosen in step one.
		assertEquals("个人注册", ((Button) second.findViewById(R.id.register)).getText().toString());
		second.findViewById(R.id.service).performClick();
		Intent agreement = started(second);
		assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals(MyApplication.getServer() + "service.html", agreement.getStringExtra("url"));

		pickAvatar(second);
		register(second, "amy@mail.cn");
		// Success finishes step two and sets a login user of type "0" for a person.
		waitUntil(second::isFinishing);
		assertEquals("amy", MyApplication.getLoginUser().getName());
		assertEquals("amy@mail.cn", MyApplication.getLoginUser().getEmail());
		assertEquals("0", MyApplication.getLoginUser().getType());
		// The avatar upload may finish after the screen closes, so the test waits for the server
		// to serve it.
		waitUntil(() -> served("amy"));
	}

	@Test
	public void aCompanyRegistersUnderItsNameAndATakenPhoneIsRefused() throws Exception {
		RegisterSecondActivity second = stepTwo(R.id.company, R.id.company_name, "Acme", R.id.company_number,
				"9133", R.id.company_phone, "13700000002", R.id.company_pwd, "pw", R.id.et_company_city, "杭州");
		assertEquals("公司注册", ((Button) second.findViewById(R.id.register)).getText().toString());
		pickAvatar(second);
		register(second, "acme@mail.cn");
		waitUntil(second::isFinishing);
		assertEquals("Acme", MyApplication.getLoginUser().getCompanyName());
		// A company registers with type "1" and is known by its company name.
		assertEquals("1", MyApplication.getLoginUser().getType());
		waitUntil(() -> served("Acme"));

		MyApplication.setUser(null);
		// A second company uses the same phone number, which the server must refuse.
		RegisterSecondActivity again = stepTwo(R.id.company, R.id.company_name, "Other", R.id.company_number,
				"9134", R.id.company_phone, "13700000002", R.id.company_pwd, "pw", R.id.et_company_city, "杭州");
		register(again, "other@mail.cn");
		Button button = (Button) again.findViewById(R.id.register);
		// Registration failed once the button label is back, and the screen then stays open with
		// no user logged in.
		waitUntil(() -> "公司注册".equals(button.getText().toString()));
		assertEquals("手机号码或邮箱已被注册", toast());
		assertTrue(button.isClickable());
		assertFalse(again.isFinishing());
		assertEquals(null, MyApplication.getLoginUser());
	}

	@Test
	public void aRefusedLoginAfterRegisteringIsReportedAndLeavesForTheLoginScreen() throws Exception {
		RegisterSecondActivity second = stepTwo(R.id.personal, R.id.nick_name, "bob",
				R.id.phone, "13700000003", R.id.pwd, "pw", R.id.et_person_city, "杭州");
		// With every reply carrying code "2", the screen reports a failed login and still
		// finishes, so the user is sent to log in by hand.
		withServerReplying(200, "{\"code\":\"2\"}", () -> {
			register(second, "bob@mail.cn");
			waitUntil(second::isFinishing);
		});
		assertEquals("登录失败，请重新登录", toast());
		assertNull(MyApplication.getLoginUser());
	}
}
