/*
 * Tests MainActivity's bottom tabs, its double back press and the saving of the login. The wallet
 * and community tabs must send a logged-out user to the login screen, while the store and me tabs
 * open freely. The last test saves the login on pause and has the splash screen log in with it
 * from the shared preferences.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.garrimex.application.MyApplication;
import com.talrofen.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainTabsTest extends AccountBase {

	/**
	 * Taps a tab, then moves the clock 100 ms so the fragment switch completes before assertions.
	 */
	private static void tab(MainActivity main, int id) {
		main.findViewById(id).performClick();
		pass(100);
	}

	@Test
	public void walletAndCommunityNeedALoginWhileStoreAndMeAlwaysOpen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		pass(100);
		assertTrue(main.findViewById(R.id.my_gridview).isShown());

		// Without a login the wallet tab shows a toast and opens login, and the store grid stays
		// shown, so the tab did not switch.
		tab(main, R.id.zhaiquan);
		assertEquals("您还没登录，快去注册登录吧！", toast());
		assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
		assertTrue(main.findViewById(R.id.my_gridview).isShown());

		// The community tab also opens login, yet the page switches to the one with the settings
		// entry and hides the grid.
		tab(main, R.id.zhaiwu);
		assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
		assertTrue(main.findViewById(R.id.shezhi).isShown());
		assertFalse(main.findViewById(R.id.my_gridview).isShown());

		tab(main, R.id.publish);
		assertTrue(main.findViewById(R.id.my_gridview).isShown());
		tab(main, R.id.me);
		assertTrue(main.findViewById(R.id.shezhi).isShown());
		// The me tab opens no screen even without a login.
		assertEquals(null, started(main));

		// Once a user is set, the wallet tab switches, and its avatar must load the blue picture
		// the server holds for "wallet".
		MyApplication.setUser(registeredUser("wallet", null, "13800000001", "pw1"));
		avatar("wallet");
		tab(main, R.id.zhaiquan);
		ImageView avatar = (ImageView) main.findViewById(R.id.wallet_fragment_touxiang);
		assertTrue(avatar.isShown());
		waitUntil(() -> showsBlue(avatar));
		assertEquals(null, started(main));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first press only shows the exit hint.
		main.onBackPressed();
		assertEquals(main.getString(R.string.main_exitapp_hint), toast());
		// After more than two seconds the next press counts as a first press again and must not
		// finish the screen.
		Thread.sleep(2100); // the screen reads the wall clock
		main.onBackPressed();
		assertFalse(main.isFinishing());
		// A press within two seconds of the previous one finishes the screen.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void leavingSavesTheLoginThatTheNextStartLogsInWith() {
		MyApplication.setUser(registeredUser("saved", null, "13800000002", "pw2"));
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.pause();
		SharedPreferences login = RuntimeEnvironment.getApplication()
				.getSharedPreferences("login", Context.MODE_PRIVATE);
		assertEquals("13800000002", login.getString("name", null));
		assertEquals("pw2", login.getString("pwd", null));
		assertEquals("13800000002@mail.cn", login.getString("email", null));

		// Clearing the user makes the splash screen rely only on the saved preferences to log in
		// again.
		MyApplication.setUser(null);
		Robolectric.buildActivity(SplashActiviy.class).setup();
		waitUntil(() -> MyApplication.getLoginUser() != null);
		assertEquals("saved", MyApplication.getLoginUser().getName());
		assertEquals("pw2", MyApplication.getLoginUser().getPwd());
	}
}
