/*
 * Tests the find screen against the local stub server. Rights are first published through
 * RightsBusiness requests, then the screen is built with Robolectric and its total label, ranked
 * list, description link and timer cleanup are checked. One test swaps the server's reply for a
 * bare code, and the last checks Util's money texts directly. Time is moved on by the AppTestBase
 * helpers pass and waitUntil, so count-ups and scrolling can finish without real waiting.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garrimex.business.RightsBusiness;
import com.garrimex.fragment.FindFragment;
import com.garrimex.util.Util;
import com.talrofen.android.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FindFragmentTest extends AppTestBase {

	/**
	 * Form fields for publishing one right: type "0" and userId "1" are fixed, and money stays the
	 * decimal string the server receives.
	 */
	private static Map<String, String> rights(String money, String name) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("money", money);
		params.put("type", "0");
		params.put("rightsName", name);
		params.put("userId", "1");
		return params;
	}

	/** Each test publishes its own rights, so each gets an empty server. */
	@Before
	public void freshServer() throws Exception {
		// Stopping before starting again discards every right published by earlier tests, which
		// would otherwise be added to the totals asserted here.
		server.stop();
		startServer();
	}

	@Test
	public void totalCountsUpToTheSumOfThePublishedRights() {
		// The reply must contain the quoted "0", the code these tests take as an accepted publish.
		assertTrue(request(c -> new RightsBusiness(54, c, rights("1500000", "张三"))).contains("\"0\""));
		assertTrue(request(c -> new RightsBusiness(54, c, rights("2500000", "李四"))).contains("\"0\""));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView total = (TextView) main.findViewById(R.id.total_money);
		// More than one character means the label has started showing a number instead of its
		// initial text.
		waitUntil(() -> total.getText().length() > 1);
		// Moving the clock 30 seconds lets the count-up reach its end: 1500000 + 2500000 =
		// 4000000, shown with thousands separators as "4,000,000".
		pass(30000);
		assertEquals("4,000,000", total.getText().toString());
	}

	@Test
	public void listsTheTopRightsMaskedAndScrollsThem() {
		// The three named rights are published in this order, so their numbers run 89523096 for
		// 王五, 89523097 for 欧阳小明 and 89523098 for 张三.
		request(c -> new RightsBusiness(54, c, rights("98765", "王五")));
		request(c -> new RightsBusiness(54, c, rights("12346789", "欧阳小明")));
		request(c -> new RightsBusiness(54, c, rights("123456", "张三")));
		// Twelve small rights make the list longer than the screen, so it has room to scroll.
		for (int i = 0; i < 12; i++) {
			// Each request is its own lambda, so the constant parameters are rebuilt for every
			// call.
			request(c -> new RightsBusiness(54, c, rights("1000", "赵六")));
		}
		ActivityController<FragmentActivity> screen = find();
		FragmentActivity main = screen.get();
		ListView list = (ListView) main.findViewById(R.id.listview);
		waitUntil(() -> { pass(20); return list.getChildCount() > 3; });
		// Rows are ranked by money from high to low: 12346789 first, then 123456, then 98765. Each
		// name keeps its first character and masks the rest with one star per character, so 欧阳小明
		// becomes 欧***.
		assertEquals(Arrays.asList("欧***   编号89523097   债权1235万元", "张*   编号89523098   债权12万元",
				"王*   编号89523096   债权98765元"), visibleTexts(list).subList(0, 3));
		// A first visible position above zero shows that the list has scrolled itself, with no
		// touch from the test.
		waitUntil(() -> { pass(20); return list.getFirstVisiblePosition() > 0; });

		main.findViewById(R.id.desc).performClick();
		Intent web = started(main);
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(server.getBaseUrl() + "rightsDesc.html", web.getStringExtra("url"));

		// Timer threads are counted before teardown, and destroying the screen must end at least
		// one of them.
		long ticking = timers();
		screen.pause().stop().destroy();
		waitUntil(() -> timers() < ticking);
	}

	/** The live threads of java.util.Timer, which names them Timer-N. */
	private static long timers() {
		// A thread is counted only by its name prefix, so any thread named Timer- counts.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	/** MainActivity adds it under the store page; here it is shown on its own. */
	private static ActivityController<FragmentActivity> find() {
		// A bare FragmentActivity is enough to host the fragment, which keeps MainActivity's other
		// pages out of the test.
		ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
		screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commit();
		// Running the pending transaction now creates the fragment's views, so callers can look
		// them up right away.
		screen.get().getSupportFragmentManager().executePendingTransactions();
		return screen;
	}

	@Test
	public void aReplyWithoutRowsOrTotalShowsAnEmptyListAndZero() throws Exception {
		// With no result list and no total in the reply, the label must settle on "0" and the
		// adapter must hold no rows.
		withServerReplying(200, "{\"code\":\"0\"}", () -> {
			FragmentActivity main = find().get();
			TextView total = (TextView) main.findViewById(R.id.total_money);
			waitUntil(() -> total.getText().length() > 0);
			assertEquals("0", total.getText().toString());
			ListView list = (ListView) main.findViewById(R.id.listview);
			// The list's own adapter wraps header and footer views, so the rows are counted on the
			// wrapped adapter.
			assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		});
	}

	@Test
	public void moneyTextsFollowTheDocumentedRule() {
		// Amounts under six digits stay in 元, while 123456 and above are shown as whole 万 (units
		// of ten thousand).
		assertEquals("12345元", Util.getMoney("12345"));
		assertEquals("12万元", Util.getMoney("123456"));
		assertEquals("124万元", Util.getMoney("1236789"));
		assertEquals("123万元", Util.getMoney("1235678"));
		assertEquals("1235万元", Util.getMoney("12346789"));
		// Scientific notation is accepted: 1.5E7 is 15000000, shown as 1500万元.
		assertEquals("1500万元", Util.getMoney("1.5E7"));
		assertEquals("1,500", Util.fomatMoney("1.5E3"));
		// The trailing zero of the decimal part is dropped and the integer part gets thousands
		// separators.
		assertEquals("1,234,567.5", Util.fomatMoney("1234567.50"));
	}
}
