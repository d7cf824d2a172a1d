/*
 * Tests the rights list fragment inside a host activity. It has three tabs, person, company and
 * else, each with its own ListView filled with rights of one type. A money button toggles a
 * descending or ascending sort and shows a matching arrow, and lists page 30 rows at a time behind
 * a footer. The fragment reloads every tab when the app-wide publish flag is set. Rights are
 * published through the base class before the fragment is hosted, so the first load sees them.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garrimex.application.MyApplication;
import com.garrimex.bean.Rights;
import com.garrimex.fragment.RightsFragment;
import com.talrofen.android.R;

import org.junit.Test;

import java.util.Arrays;

public class TradingHallTest extends BrowsingTestBase {

	/**
	 * Set by each test when it hosts the fragment; click and arrow read views from it, so they
	 * need it set first.
	 */
	private FragmentActivity activity;

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private int arrow() {
		ImageView arrow = (ImageView) activity.findViewById(R.id.arrow);
		// Returns the resource id the arrow's background was created from, or 0 when there is
		// none, so the down, up and cleared states can be told apart.
		return arrow.getBackground() == null ? 0 : shadowOf(arrow.getBackground()).getCreatedFromResId();
	}

	@Test
	public void tabsLoadTheirTypeOnceAndARowOpensDetailsOnlyWhenLoggedIn() {
		// Types "0", "1" and "2" fill the person, company and else tabs; the company right's id is
		// kept to check the details intent.
		publishRights("0", "150000", "1");
		long company = publishRights("1", "2500000", "1");
		publishRights("2", "7000", "1");
		activity = host(new RightsFragment());
		ListView person = (ListView) activity.findViewById(R.id.person_lv);
		ListView companies = (ListView) activity.findViewById(R.id.company_lv);
		assertEquals(Arrays.asList("89523096", "15万元", "70%-80%", "否", "进入"), firstRow(person));

		click(R.id.company_zhaiquan);
		assertTrue(companies.isShown() && !person.isShown());
		assertEquals("250万元", firstRow(companies).get(1));
		// Going to person and back to company shows no progress bar and still one row, so a tab
		// loads its type only once.
		click(R.id.person_zhaiquan);
		click(R.id.company_zhaiquan);
		assertFalse(activity.findViewById(R.id.pb).isShown());
		assertEquals(1, rows(companies));
		click(R.id.else_zhaiquan);
		assertEquals("7000元", firstRow((ListView) activity.findViewById(R.id.else_lv)).get(1));
		click(R.id.company_zhaiquan);

		View enter = companies.getChildAt(0).findViewById(R.id.enter_tv);
		// Before login the enter button opens the login screen; after logging in, the same button
		// opens details carrying the clicked right as a serialized bean.
		enter.performClick();
		assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());
		logIn("0", "13900000001", false);
		enter.performClick();
		Intent details = started(activity);
		assertEquals(ZhaiquanInfoActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(company, ((Rights) details.getSerializableExtra("bean")).getId().longValue());
	}

	@Test
	public void sortsByMoneyPagesByThirtyAndReloadsAfterAPublish() {
		for (int i = 0; i < 31; i++) {
			// Amounts are ((i*7+5)%31+1)*100; since 7 and 31 share no factor, i from 0 to 30 gives
			// each of 100 to 3100 exactly once, and i=0 gives 600, the first row in publish order.
			publishRights("0", String.valueOf(((i * 7 + 5) % 31 + 1) * 100), "1");
		}
		RightsFragment hall = new RightsFragment();
		activity = host(hall);
		ListView person = (ListView) activity.findViewById(R.id.person_lv);
		waitUntil(() -> rows(person) == 30);
		assertEquals("600元", firstRow(person).get(1));
		footer(person).performClick();
		waitUntil(() -> rows(person) == 31);
		assertEquals(View.GONE, footer(person).getVisibility());

		// The first money click sorts descending (3100, 3000) with the down arrow, the second
		// ascending (100) with the up arrow; original brings back publish order and clears the
		// arrow, as does zk.
		click(R.id.money_order);
		waitUntil(() -> rows(person) == 30);
		assertEquals(Arrays.asList("3100元", "3000元"), Arrays.asList(firstRow(person).get(1),
				visibleTexts(person.getChildAt(1)).get(1)));
		assertEquals(R.drawable.common_functionbar_arrow_down, arrow());
		click(R.id.money_order);
		waitUntil(() -> rows(person) == 30);
		assertEquals("100元", firstRow(person).get(1));
		assertEquals(R.drawable.common_functionbar_arrow_up, arrow());
		click(R.id.original);
		waitUntil(() -> rows(person) == 30);
		assertEquals(Arrays.asList("89523096", "600元"), firstRow(person).subList(0, 2));
		assertEquals(0, arrow());
		click(R.id.money_order);
		waitUntil(() -> rows(person) == 30);
		click(R.id.zk);
		assertEquals(0, arrow());

		// rightsShouldUpdate must clear the flag and reload all tabs: person now has 32 rights, 30
		// shown and 32 after the footer, and company and else have one each.
		MyApplication.rightsHasPublish = true;
		publishRights("0", "3200", "1");
		publishRights("1", "4000", "1");
		publishRights("2", "5000", "1");
		hall.rightsShouldUpdate();
		assertFalse(MyApplication.rightsHasPublish);
		waitUntil(() -> rows(person) == 30 && rows((ListView) activity.findViewById(R.id.company_lv)) == 1
				&& rows((ListView) activity.findViewById(R.id.else_lv)) == 1);
		footer(person).performClick();
		waitUntil(() -> rows(person) == 32);
		assertEquals(View.GONE, footer(person).getVisibility());
	}
}
