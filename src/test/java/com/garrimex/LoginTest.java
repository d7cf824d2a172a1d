/*
 * Tests the login screen. The form is checked locally first, then a wrong password is sent to the
 * server, and finally a login by email must fill MyApplication's login user. A second test checks
 * which links start another screen.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.garrimex.application.MyApplication;
import com.talrofen.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AccountBase {

	/**
	 * Fills both fields and taps login; any toast is read afterwards by the caller.
	 */
	private static void type(LoginActivity login, String name, String pwd) {
		((EditText) login.findViewById(R.id.uname)).setText(name);
		((EditText) login.findViewById(R.id.pwd)).setText(pwd);
		login.findViewById(R.id.login).performClick();
	}

	@Test
	public void loginChecksTheFormThenTheServersAnswer() {
		registeredUser("login", null, "13900000001", "secret");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Button button = (Button) login.findViewById(R.id.login);

		// An empty name or password is refused before any request, with the format message.
		type(login, "", "secret");
		assertEquals("用户名或者密码格式填写错误", toast());
		type(login, "13900000001", "");
		assertEquals("用户名或者密码格式填写错误", toast());
		// A name that is neither a phone number nor an email is refused with its own message.
		type(login, "login", "secret");
		assertEquals("用户名格式错误", toast());

		// While the request runs, the button shows the logging-in text and is not clickable.
		type(login, "13900000001", "wrong");
		assertEquals("登录中...", button.getText().toString());
		assertFalse(button.isClickable());
		// The button text returning to "登录" marks the end of the request, and only after that is
		// the toast checked.
		waitUntil(() -> "登录".equals(button.getText().toString()));
		assertEquals("用户名或者密码错误", toast());
		assertTrue(button.isClickable());
		// A refused password must leave no user logged in.
		assertNull(MyApplication.getLoginUser());

		// The user registered with this phone can also log in by the email address the
		// registration gave it.
		type(login, "13900000001@mail.cn", "secret");
		waitUntil(login::isFinishing);
		assertEquals("login", MyApplication.getLoginUser().getName());
		assertEquals("13900000001", MyApplication.getLoginUser().getPhoneNumber());
		assertEquals("secret", MyApplication.getLoginUser().getPwd());
	}

	@Test
	public void registerOpensTheRegistrationAndForgotPasswordStaysPut() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forget_pwd).performClick();
		// Forgot password starts no screen.
		assertNull(started(login));
		login.findViewById(R.id.register).performClick();
		assertEquals(RegisterFirstActivity.class.getName(), started(login).getComponent().getClassName());
		// Opening registration leaves the login screen open beneath it.
		assertFalse(login.isFinishing());
	}
}
