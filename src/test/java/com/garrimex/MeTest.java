/*
 * Tests the me page. A logged-out user is sent to the login screen from every entry except
 * settings. A logged-in person or company sees their name and avatar, can share by WeChat, and can
 * open the blacklist and info screens. Shares are read from WXAPIFactory.sent, and avatars are
 * checked by their blue pixels.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrimex.application.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.talrofen.android.R;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class MeTest extends AccountBase {

	/**
	 * Opens MainActivity, switches to the me tab and lets 100 ms pass so the page is shown before
	 * returning.
	 */
	private static MainActivity meTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.me).performClick();
		pass(100);
		assertTrue(main.findViewById(R.id.shezhi).isShown());
		return main;
	}

	/**
	 * Taps the entry and returns the class of the screen it started; it fails if nothing was
	 * started.
	 */
	private static String opens(MainActivity main, int entry) {
		main.findViewById(entry).performClick();
		return started(main).getComponent().getClassName();
	}

	/**
	 * MineActivity's loader rounds the avatar through a shader, which the test's canvas leaves
	 * blank: read the bitmap the loader keeps for the avatar's address.
	 */
	private static boolean mineShowsBlue(MineActivity mine, String name) {
		// The avatar must first carry the loader's rounded drawable, proving the loader finished,
		// before the cache is read.
		ImageView avatar = (ImageView) mine.findViewById(R.id.iv_mine_touxiang);
		if (!"RoundedDrawable".equals(avatar.getDrawable().getClass().getSimpleName())) {
			return false;
		}
		// The cache key is the server address plus "/HeadImage/", the name and ".png"; an empty
		// list means nothing is kept yet.
		List<Bitmap> kept = MemoryCacheUtil.findCachedBitmapsForImageUri(MyApplication.getServer()
				+ "/HeadImage/" + name + ".png", ImageLoader.getInstance().getMemoryCache());
		// A blue channel above 200 at pixel (15, 10) marks the blue picture the server holds for
		// the name.
		return !kept.isEmpty() && Color.blue(kept.get(0).getPixel(15, 10)) > 200;
	}

	@Test
	public void withoutALoginEveryEntryButSettingsOpensTheLoginScreen() {
		MainActivity main = meTab();
		assertEquals("登录/注册", ((TextView) main.findViewById(R.id.login)).getText().toString());
		// The same four entries, the name label included, must each open the login screen.
		for (int entry : new int[] { R.id.login, R.id.my_work, R.id.hei, R.id.info }) {
			assertEquals(LoginActivity.class.getName(), opens(main, entry));
		}
		// Tapping the share entry while logged out must not send anything to WeChat.
		assertTrue(WXAPIFactory.sent.isEmpty());
		assertEquals(SettingActivity.class.getName(), opens(main, R.id.shezhi));
	}

	@Test
	public void aUserSeesNameAndAvatarSharesAndOpensBlacklistAndInfo() throws Exception {
		MyApplication.setUser(registeredUser("bob", null, "13600000001", "pw"));
		avatar("bob");
		MainActivity main = meTab();
		assertEquals("bob", ((TextView) main.findViewById(R.id.login)).getText().toString());
		waitUntil(() -> showsBlue((ImageView) main.findViewById(R.id.iv_mefrag_touxiang)));

		// Once logged in, tapping the name opens no screen.
		main.findViewById(R.id.login).performClick();
		assertEquals(null, started(main));
		main.findViewById(R.id.my_work).performClick();
		// Exactly one WeChat request is sent, and its description repeats the shared text.
		assertEquals(1, WXAPIFactory.sent.size());
		SendMessageToWX.Req req = WXAPIFactory.sent.get(0);
		assertEquals("我在用全民债券这款APP，可以完美解决我的债务问题，你也来用吧！", req.message.mediaObject.text);
		assertEquals(req.message.mediaObject.text, req.message.description);
		assertEquals(null, started(main));

		assertEquals(KillPublishActivity.class.getName(), opens(main, R.id.hei));
		main.findViewById(R.id.info).performClick();
		// launch builds the info screen from the intent the me page started.
		MineActivity mine = launch(started(main));
		// The info screen lists, in order, the back mark, title, name, phone, email and
		// verification state.
		assertEquals(Arrays.asList("<", "我的信息", "bob", "13600000001", "13600000001@mail.cn", "未认证"),
				visibleTexts(mine.getWindow().getDecorView()));
		waitUntil(() -> mineShowsBlue(mine, "bob"));
	}

	@Test
	public void aCompanyIsShownByItsCompanyNameAndItsAvatar() throws Exception {
		// A company has no personal name, so both the label and the info screen show the company
		// name.
		MyApplication.setUser(registeredUser(null, "Acme", "13600000002", "pw"));
		avatar("Acme");
		MainActivity main = meTab();
		assertEquals("Acme", ((TextView) main.findViewById(R.id.login)).getText().toString());
		waitUntil(() -> showsBlue((ImageView) main.findViewById(R.id.iv_mefrag_touxiang)));
		main.findViewById(R.id.info).performClick();
		MineActivity mine = launch(started(main));
		assertEquals("Acme", ((TextView) mine.findViewById(R.id.name)).getText().toString());
		waitUntil(() -> mineShowsBlue(mine, "Acme"));
	}
}
