package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.garrimex.bean.Debtor;
import com.garrimex.fragment.DebtorFragment;
import com.garrimex.fragment.ExchangeFragment;
import com.talrofen.android.R;

import org.junit.Test;

import java.util.Arrays;

public class DebtHallAndExchangeTest extends BrowsingTestBase {

	@Test
	public void tabsLoadTheirTypePagesByThirtyAndARowOpensTheDebt() {
		for (int i = 0; i < 31; i++) {
			publishDebt("0", "1000");
		}
		long transfer = publishDebt("1", "2500000");
		publishDebt("2", "123456");
		FragmentActivity activity = host(new DebtorFragment());
		ListView apply = (ListView) activity.findViewById(R.id.person_lv);
		ListView transfers = (ListView) activity.findViewById(R.id.company_lv);
		waitUntil(() -> rows(apply) == 30);
		assertEquals(Arrays.asList("1", "1000元", "100元-200元", "否", "进入"), firstRow(apply));
		footer(apply).performClick();
		waitUntil(() -> rows(apply) == 31);
		assertEquals(View.GONE, footer(apply).getVisibility());

		activity.findViewById(R.id.company_zhaiquan).performClick();
		assertEquals("250万元", firstRow(transfers).get(1));
		assertTrue(transfers.isShown() && !apply.isShown());
		activity.findViewById(R.id.else_zhaiquan).performClick();
		assertEquals("12万元", firstRow((ListView) activity.findViewById(R.id.else_lv)).get(1));
		activity.findViewById(R.id.company_zhaiquan).performClick();
		transfers.getChildAt(0).findViewById(R.id.enter_tv).performClick();
		Intent details = started(activity);
		assertEquals(ZhaiwuInfoActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(transfer, ((Debtor) details.getSerializableExtra("bean")).getId().longValue());
	}

	@Test
	public void aRefusedListShowsTheFailureToast() throws Exception {
		withServerReplying(200, "{\"code\":\"1\"}", () -> {
			host(new DebtorFragment());
			waitUntil(() -> "获取获务信息失败".equals(toast()));
		});
	}

	@Test
	public void exchangeOpens() {
		FragmentActivity activity = host(new ExchangeFragment());
		pass(20);
		assertTrue(visibleTexts(activity.getWindow().getDecorView()).contains("兑换"));
	}
}
