/*
 * Covers the settings screen: the two choices of the exit dialog, the update check, the about
 * screen's links and the feedback form. The update test sets the version, notes and APK that the
 * test server offers, then follows the dialog through to the install intent. Each test builds its
 * own SettingActivity and follows navigation by reading the intent a screen has started.
 */
package com.garrimex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.talrofen.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

public class SettingTest extends AccountBase {

	/**
	 * setup() takes the activity through create, start and resume, so its views and click handlers
	 * are ready on return.
	 */
	private static SettingActivity setting() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/** Logs in, opens the main screen and settings, and picks the exit dialog's choice. */
	private static SharedPreferences exit(User user, int choice) {
		MyApplication.setUser(user);
		// The main screen is opened before settings so the checks below can show that exiting from
		// settings finishes it too.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SettingActivity setting = setting();
		setting.findViewById(R.id.out).performClick();
		// The dialog's list items are the exit choices: the test below shows that item 0 keeps the
		// saved login and item 1 blanks it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		assertTrue(main.isFinishing());
		assertTrue(setting.isFinishing());
		assertNull(MyApplication.getLoginUser());
		// The "login" preferences are returned after the checks so the caller can see what the
		// chosen exit left behind.
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	@Test
	public void exitKeepsTheSavedLoginAndLogoutClearsIt() {
		User user = registeredUser("exit", null, "13500000001", "pw");
		SharedPreferences login = exit(user, 0);
		assertEquals("13500000001", login.getString("name", null));
		assertEquals("pw", login.getString("pwd", null));
		assertEquals("13500000001@mail.cn", login.getString("email", null));
		// The saved login holds the password, so the app keeps its data out of backups.
		assertEquals(0, RuntimeEnvironment.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);

		// The same user exits again with choice 1: the keys then hold empty strings rather than
		// being removed, so getString returns "" and not the null default.
		login = exit(user, 1);
		assertEquals("", login.getString("name", null));
		assertEquals("", login.getString("pwd", null));
		assertEquals("", login.getString("email", null));
	}

	@Test
	public void updateCheckSaysSoForTheSameVersionAndInstallsANewerOne() throws Exception {
		// With version 1 offered the check ends in a toast alone; assertNull holds only because no
		// dialog has been shown earlier in this test.
		server.setVersion(1, "");
		SettingActivity setting = setting();
		setting.findViewById(R.id.update).performClick();
		waitUntil(() -> "这是最新版本啊，亲".equals(toast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The temp file's bytes are what the server serves as the new APK; they are compared with
		// the saved copy at the end.
		File apk = File.createTempFile("right", ".apk");
		Files.write(apk.toPath(), "apk version 2".getBytes("UTF-8"));
		server.setVersion(2, "修复了一些问题");
		server.setApk(apk);
		// Storage is marked mounted before the second check because the download is saved under
		// the external storage directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		setting.findViewById(R.id.update).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
		assertEquals("修复了一些问题", shadowOf(dialog).getMessage().toString());
		assertEquals("下次更新", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		// A one-element array lets the lambda keep the intent it found, since a lambda cannot
		// assign a local variable.
		Intent[] install = new Intent[1];
		waitUntil(() -> (install[0] = started(setting)) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The install intent's data path must be person.apk in the external storage root, and its
		// bytes must equal the served file byte for byte.
		File saved = new File(install[0].getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "person.apk"), saved);
		assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void aboutOpensTheAgreementInTheAppAndWeiboOutside() throws Exception {
		SettingActivity setting = setting();
		setting.findViewById(R.id.about).performClick();
		// launch builds the next screen from the intent the previous one started, so the about
		// screen is the one settings opened.
		AboutActivity about = launch(started(setting));
		about.findViewById(R.id.prot).performClick();
		Intent agreement = started(about);
		WebViewActivity web = launch(agreement);
		assertTrue(visibleTexts(web.getWindow().getDecorView()).contains("全民债券软件许可及服务协议"));
		// The agreement page loads the server base address with "service.html" appended.
		assertEquals(MyApplication.getServer() + "service.html",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

		about.findViewById(R.id.bound_weibo).performClick();
		Intent weibo = started(about);
		assertEquals(Intent.ACTION_VIEW, weibo.getAction());
		assertEquals("http://m.weibo.cn/u/1000000000", weibo.getDataString());
	}

	@Test
	public void feedbackNeedsBothFieldsAndClosesOnceTheServerHasIt() throws Exception {
		SettingActivity setting = setting();
		setting.findViewById(R.id.feedback).performClick();
		FeedBackActivity feedback = launch(started(setting));
		Button send = (Button) feedback.findViewById(R.id.publish_btn);
		((EditText) feedback.findViewById(R.id.content)).setText("好用");
		// Content alone is refused with a toast; only after the contact field is filled does
		// sending start.
		send.performClick();
		assertEquals("请填写信息", toast());
		((EditText) feedback.findViewById(R.id.contact)).setText("13500000002");
		send.performClick();
		assertEquals("提交中...", send.getText().toString());
		// While sending, the button shows its busy label and stops taking clicks, so a second tap
		// cannot send twice; the screen then closes by itself.
		assertFalse(send.isClickable());
		waitUntil(feedback::isFinishing);
	}
}
