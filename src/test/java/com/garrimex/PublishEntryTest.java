/*
 * Tests where each publishing entry leads. The PublishActivity screen opens every job without a
 * login. PublishFragment and ZhaiWuFragment, hosted in a bare activity, send a logged-out user to
 * the login screen from every entry except their descriptions, then open the real screens once a
 * user is set. The last test checks the text at the top of the two type screens.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.garrimex.fragment.PublishFragment;
import com.garrimex.fragment.ZhaiWuFragment;
import com.talrofen.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PublishEntryTest extends PublishTestBase {

	/** Taps the view and checks the screen it opens, with the "type" extra or the page's url. */
	private static void opens(Activity host, View root, int id, Class<?> screen, String extra) {
		root.findViewById(id).performClick();
		Intent intent = started(host);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		if (screen == WebViewActivity.class) {
			assertEquals(MyApplication.getServer() + extra, intent.getStringExtra("url"));
		} else {
			assertEquals(extra, intent.getStringExtra("type"));
		}
	}

	/** Hosts the fragment with no user logged in: the views given open the login screen. */
	private static View host(FragmentActivity host, Fragment fragment, String title, int... gated) {
		// The fragment fills the activity's content view, and running the transaction now makes
		// getView return its layout.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		View root = fragment.getView();
		assertTrue(root.isShown());
		assertEquals(title, title(root));
		// Every gated entry must open login, and the asserted type extra is null.
		for (int id : gated) {
			opens(host, root, id, LoginActivity.class, null);
		}
		return root;
	}

	private static String title(View root) {
		return ((TextView) root.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void publishScreenOpensEachJob() {
		// The activity checks no login, so every entry opens its screen directly.
		PublishActivity screen = Robolectric.buildActivity(PublishActivity.class).setup().get();
		View root = screen.getWindow().getDecorView();
		assertEquals("发布", title(root));
		opens(screen, root, R.id.my_publish, MyRightsActivity.class, null);
		opens(screen, root, R.id.my_zhaiwu, MyDebtorsActivity.class, null);
		// The rights form opens with type "p" and the debt form with type "c".
		opens(screen, root, R.id.right_publish, ZhaiquanPublishActivity.class, "p");
		opens(screen, root, R.id.zhaiwu_publish, ZhaiWuPublishActivity.class, "c");
		opens(screen, root, R.id.right_desc, WebViewActivity.class, "rightsDesc.html");
		opens(screen, root, R.id.zhaiwu_desc, WebViewActivity.class, "debtorDesc.html");
	}

	@Test
	public void publishFragmentAsksForALoginBeforeAllButTheRightsDescription() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		View root = host(activity, new PublishFragment(), "发布", R.id.my_publish, R.id.my_zhaiwu,
				R.id.right_publish, R.id.zhaiwu_publish, R.id.zhaiwu_desc);
		// The rights description opens even while logged out.
		opens(activity, root, R.id.right_desc, WebViewActivity.class, "rightsDesc.html");
		// An empty User is enough to pass the login gates.
		MyApplication.setUser(new User());
		opens(activity, root, R.id.my_publish, MyRightsActivity.class, null);
		opens(activity, root, R.id.my_zhaiwu, MyDebtorsActivity.class, null);
		opens(activity, root, R.id.right_publish, ZhaiquanPublishActivity.class, "p");
		opens(activity, root, R.id.zhaiwu_publish, ZhaiWuPublishActivity.class, "c");
		opens(activity, root, R.id.zhaiwu_desc, WebViewActivity.class, "debtorDesc.html");
	}

	@Test
	public void debtFragmentAsksForALoginBeforeAllButTheDescription() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The apply, add, give and has-applied entries are gated, while the description is not.
		View root = host(activity, new ZhaiWuFragment(), "债务发布", R.id.apply, R.id.add, R.id.give, R.id.has_apply);
		opens(activity, root, R.id.desc, WebViewActivity.class, "debtorDesc.html");
		MyApplication.setUser(new User());
		// The same debt form opens with type "a", "r" or "g", depending on the entry.
		opens(activity, root, R.id.apply, ZhaiWuPublishActivity.class, "a");
		opens(activity, root, R.id.add, ZhaiWuPublishActivity.class, "r");
		opens(activity, root, R.id.give, ZhaiWuPublishActivity.class, "g");
		opens(activity, root, R.id.has_apply, MyDebtorsActivity.class, null);
	}

	@Test
	public void typeScreensShowTheirPages() {
		Activity rights = Robolectric.buildActivity(KnowRightsTypeActivity.class).setup().get();
		// The first visible text of each type screen starts with its heading.
		assertTrue(visibleTexts(rights.getWindow().getDecorView()).get(0).startsWith("债权类别"));
		Activity debts = Robolectric.buildActivity(KnowDebtorTypeActivity.class).setup().get();
		assertTrue(visibleTexts(debts.getWindow().getDecorView()).get(0).startsWith("债务类别"));
	}
}
