/*
 * Checks where the splash screen leads after its 3.5-second pass. On a first run it opens the
 * three-page guide and finishes, and a click on the guide's last page opens the main screen with
 * its eight store tiles. Once the "versionXml" preferences hold an oldVersion, the splash opens
 * the main screen directly.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.talrofen.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

	@Test
	public void firstRunShowsTheGuideWhoseLastPageOpensTheStore() throws Exception {
		SplashActiviy splash = Robolectric.buildActivity(SplashActiviy.class).setup().get();
		// The splash starts nothing until this time has passed.
		pass(3500);
		Intent guideIntent = started(splash);
		assertEquals(UserGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		UserGuideActivity guide = launch(guideIntent);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_user_guide);
		assertEquals(3, pager.getAdapter().getCount());
		// Item 2 is the last of the three pages; pass(500) lets the page change settle before the
		// pager's last child is clicked.
		pager.setCurrentItem(2);
		pass(500);
		View lastPage = pager.getChildAt(pager.getChildCount() - 1);
		lastPage.performClick();
		Intent mainIntent = started(guide);
		assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

		MainActivity main = launch(mainIntent);
		pass(100);
		GridView categories = (GridView) main.findViewById(R.id.my_gridview);
		assertTrue(categories.isShown());
		assertEquals(8, categories.getAdapter().getCount());
		assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("商城"));
	}

	@Test
	public void laterRunsGoStraightToTheMainScreen() throws Exception {
		// commit() writes synchronously, so the stored oldVersion is already there when the splash
		// is created and it skips the guide.
		RuntimeEnvironment.getApplication().getSharedPreferences("versionXml", Context.MODE_PRIVATE)
				.edit().putString("oldVersion", "1").commit();
		SplashActiviy splash = Robolectric.buildActivity(SplashActiviy.class).setup().get();
		pass(3500);
		assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
	}
}
