package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garrimex.business.RightsBusiness;
import com.talrofen.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

public class FindFragmentTest extends AppTestBase {

	private static Map<String, String> rights(String money, String name) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("money", money);
		params.put("type", "0");
		params.put("rightsName", name);
		params.put("userId", "1");
		return params;
	}

	@Test
	public void totalCountsUpToTheSumOfThePublishedRights() {
		assertTrue(request(c -> new RightsBusiness(54, c, rights("1500000", "张三"))).contains("\"0\""));
		assertTrue(request(c -> new RightsBusiness(54, c, rights("2500000", "李四"))).contains("\"0\""));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView total = (TextView) main.findViewById(R.id.total_money);
		waitUntil(() -> total.getText().length() > 1);
		pass(30000);
		assertEquals("4,000,000", total.getText().toString());
	}
}
