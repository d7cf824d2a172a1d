/*
 * Tests the "my rights" and "my debts" screens. Thirty-one records of one user and one record of
 * another are published, then each screen must list only the user's records: thirty on the first
 * page and the last one after a tap on the footer. The first row then opens its detail screen
 * carrying the record.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garrimex.bean.Debtor;
import com.garrimex.bean.Rights;
import com.garrimex.business.DebtorsBusiness;
import com.garrimex.business.RightsBusiness;
import com.talrofen.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class MyListsTest extends PublishTestBase {

	/**
	 * Money is 10000 + i, so each record differs and the user's first record, with i = 0, has
	 * money "10000".
	 */
	private static Map<String, String> item(Object userId, int i) {
		return params("userId", String.valueOf(userId), "type", "0", "money", String.valueOf(10000 + i),
				"convertMoney", "70,80", "companyMoney", "30000,50000");
	}

	/**
	 * The list adapter wraps the footer, so rows are counted on the wrapped adapter.
	 */
	private static ListAdapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Waits for the first page, loads more through the footer and opens the first row. */
	private static Intent pageThroughAndEnter(Activity screen, String title) {
		assertEquals(title, ((TextView) screen.findViewById(R.id.title)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.person_lv);
		// Thirty rows form the first page even though thirty-one records exist.
		waitUntil(() -> rows(list).getCount() == 30);
		View footer = footer(list);
		// The visible footer offers the next page; after it loads the single remaining record it
		// is hidden.
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		waitUntil(() -> rows(list).getCount() == 31);
		assertEquals(View.GONE, footer.getVisibility());
		View row = rows(list).getView(0, null, list);
		// The other user's record is never listed, so the first row is the user's first record.
		assertEquals("89523097", ((TextView) row.findViewById(R.id.no_tv)).getText().toString());
		row.findViewById(R.id.enter_tv).performClick();
		return started(screen);
	}

	@Test
	public void myRightsPagesThroughTheUsersOwnRights() {
		// Another user publishes first, so a list that ignored userId would show an extra row.
		Long other = logIn("13800000041").getId();
		request(c -> new RightsBusiness(54, c, item(other, 99)));
		Long userId = logIn("13800000042").getId();
		for (int i = 0; i < 31; i++) {
			// Each turn keeps its own map in an effectively final local, because the lambda cannot
			// capture the changing i.
			Map<String, String> p = item(userId, i);
			request(c -> new RightsBusiness(54, c, p));
		}
		MyRightsActivity screen = Robolectric.buildActivity(MyRightsActivity.class).setup().get();
		Intent details = pageThroughAndEnter(screen, "我的债权");
		assertEquals(ZhaiquanInfoActivity.class.getName(), details.getComponent().getClassName());
		Rights rights = (Rights) details.getSerializableExtra("bean");
		assertEquals("10000", rights.getMoney());
		// The detail screen receives the record as a serializable "bean" extra with its fields as
		// published.
		assertEquals("70,80", rights.getConvertMoney());
	}

	@Test
	public void myDebtsPagesThroughTheUsersOwnDebts() {
		Long other = logIn("13800000043").getId();
		request(c -> new DebtorsBusiness(11, c, item(other, 99)));
		Long userId = logIn("13800000044").getId();
		for (int i = 0; i < 31; i++) {
			Map<String, String> p = item(userId, i);
			request(c -> new DebtorsBusiness(11, c, p));
		}
		MyDebtorsActivity screen = Robolectric.buildActivity(MyDebtorsActivity.class).setup().get();
		Intent details = pageThroughAndEnter(screen, "我发布的债务");
		assertEquals(ZhaiwuInfoActivity.class.getName(), details.getComponent().getClassName());
		Debtor debt = (Debtor) details.getSerializableExtra("bean");
		assertEquals("10000", debt.getMoney());
		// companyMoney is checked only for its first value, "30000".
		assertTrue(debt.getCompanyMoney().startsWith("30000"));
	}
}
