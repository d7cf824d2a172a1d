/*
 * Drives both identity-verification screens end to end, once per screen class with a freshly
 * logged-in user. The company and personal toggles must swap their sections and the name hint.
 * Submission is refused until name, ID number and photo are all given. A full submission marks the
 * user as verified and stores the photo under the user's id before the screen closes.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.garrimex.business.LoginBusiness;
import com.talrofen.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Map;

public class RegoinzedTest extends PublishTestBase {

	/**
	 * Reads the hint of the EditText with this id; a view of another type fails the cast, and an
	 * EditText without a hint makes toString throw.
	 */
	private static String hint(Activity screen, int id) {
		return ((EditText) screen.findViewById(id)).getHint().toString();
	}

	@Test
	public void bothVerificationScreensSwitchCheckSubmitAndUploadThePhoto() {
		String phone = "13800000030";
		for (Class<? extends Activity> type : Arrays.asList(RegoinzedActivity.class,
				SellerRegoinzedActivity.class)) {
			// Each pass bumps the phone number so the two screens log in as different users, e.g.
			// 13800000031 for the first class and 13800000032 for the second.
			phone = String.valueOf(Long.parseLong(phone) + 1);
			User user = logIn(phone);
			Activity screen = Robolectric.buildActivity(type).setup().get();
			assertEquals("认证", ((TextView) screen.findViewById(R.id.title)).getText().toString());
			screen.findViewById(R.id.company).performClick();
			assertTrue(screen.findViewById(R.id.company_dev).isShown());
			assertFalse(screen.findViewById(R.id.personal_dev).isShown());
			assertEquals("法人姓名", hint(screen, R.id.name));
			assertEquals("法人身份证号", hint(screen, R.id.idcard));
			assertEquals("选择法人手持身份证", ((TextView) screen.findViewById(R.id.photo)).getText().toString());
			screen.findViewById(R.id.personal).performClick();
			assertTrue(screen.findViewById(R.id.personal_dev).isShown());
			assertFalse(screen.findViewById(R.id.company_dev).isShown());
			assertEquals("姓名", hint(screen, R.id.name));

			Button submit = (Button) screen.findViewById(R.id.register);
			// An empty form is refused, and name plus ID number alone are still refused, so the
			// photo is required as well.
			submit.performClick();
			assertEquals("请填写资料", toast());
			type(screen, R.id.name, "张三");
			type(screen, R.id.idcard, "110101199001011234");
			submit.performClick();
			assertEquals("请填写资料", toast());
			pickPicture(screen, R.id.photo, phone);
			assertTrue(((ImageView) screen.findViewById(R.id.photo_view)).getDrawable() instanceof BitmapDrawable);

			submit.performClick();
			assertEquals("提交中...", submit.getText().toString());
			// The wait needs both conditions: the login user's hasReg turns "1", and store "2"
			// holds a file whose path starts with the user id and a slash, e.g. "42/..." for id
			// 42.
			waitUntil(() -> "1".equals(MyApplication.getLoginUser().getHasReg())
					&& storedFiles("2").stream().anyMatch(f -> f.startsWith(user.getId() + "/")));
			// The screen stays open right after the upload and is finishing only after pass(3000),
			// so its close is delayed and comes with the success toast.
			assertFalse(screen.isFinishing());
			pass(3000);
			assertTrue(screen.isFinishing());
			assertEquals("提交成功", toast());
			Map<String, String> login = params("phoneNumber", phone, "pwd", "123456");
			// A fresh login with the same phone and password must return hasReg "1", which shows
			// the server itself kept the status and not only the in-memory user.
			assertTrue(request(c -> new LoginBusiness(30, c, login)).contains("\"hasReg\":\"1\""));
		}
	}
}
