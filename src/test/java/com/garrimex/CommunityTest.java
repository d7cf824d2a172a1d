package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrimex.application.MyApplication;
import com.garrimex.fragment.CommunityFragment;
import com.garrimex.widget.CustomerMainViewPager;
import com.talrofen.android.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

public class CommunityTest extends AppTestBase {

	@After
	public void logOut() {
		MyApplication.setUser(null);
	}

	private static void assertPlaceholder(ImageView view) {
		assertTrue(view.isShown());
		assertEquals(R.drawable.ic_chat_def_pic, shadowOf(view.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void communityTabKeepsTheRepliedListAndShowsPlaceholders() throws Exception {
		MyApplication.setUser(registeredUser("王五", null, "13800138000", "secret1"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.zhaiwu).performClick();
		pass(100);
		CommunityFragment community = (CommunityFragment) main.getSupportFragmentManager()
				.findFragmentById(R.id.frame_content);
		assertTrue(community.getView().isShown());
		Field kept = CommunityFragment.class.getDeclaredField("communityList");
		kept.setAccessible(true);
		waitUntil(() -> get(kept, community) != null);
		assertEquals(0, ((List<?>) get(kept, community)).size());

		// the sample pictures' hosts are out of reach: their views keep the placeholder
		Thread.sleep(1000);
		pass(100);
		ListView list = (ListView) main.findViewById(R.id.lv_community);
		assertEquals(10, list.getAdapter().getCount());
		View single = list.getChildAt(0);
		assertPlaceholder((ImageView) single.findViewById(R.id.iv_oneimage));
		assertTrue(!single.findViewById(R.id.iv_ngrid_layout).isShown());
		list.setSelection(4);
		pass(100);
		View four = list.getChildAt(4 - list.getFirstVisiblePosition());
		assertTrue(!four.findViewById(R.id.iv_oneimage).isShown());
		GridView grid = (GridView) four.findViewById(R.id.iv_ngrid_layout);
		assertEquals(4, grid.getChildCount());
		assertPlaceholder((ImageView) grid.getChildAt(3));

		main.findViewById(R.id.tv_saysomething).performClick();
		PublishedActivity published = launch(started(main));
		assertEquals("发表说说", ((TextView) published.findViewById(R.id.title)).getText().toString());
		published.findViewById(R.id.left).performClick();
		assertTrue(published.isFinishing());
	}

	private static Object get(Field field, Object owner) {
		try {
			return field.get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void introductionPagerPagesOnAndOpensTheIntroduction() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CustomerMainViewPager pager = new CustomerMainViewPager(activity);
		activity.setContentView(pager);
		pass(100);
		pass(1500);
		assertEquals(0, pager.getCurrentItem());
		pass(1500 * 2);
		assertEquals(2, pager.getCurrentItem());
		pager.getChildAt(0).performClick();
		Intent intent = started(activity);
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(MyApplication.getServer() + "personDesc.html", intent.getStringExtra("url"));
		assertEquals("全民介绍", intent.getStringExtra("title"));

		pager.setCurrentItem(6, false); // the user swipes on past the sixth page
		pass(16);
		boolean shown = false;
		for (int i = 0; i < pager.getChildCount(); i++) {
			shown |= pager.getChildAt(i).getLeft() == pager.getScrollX();
		}
		assertTrue("page 6 is blank", pager.getScrollX() > 0 && shown);
	}
}
