package com.garrimex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.garrimex.business.DebtorsBusiness;
import com.garrimex.business.RegisterBusiness;
import com.garrimex.business.RightsBusiness;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers of the browsing tests: an empty server and no user per test, users, rights, hosting. */
public abstract class BrowsingTestBase extends AppTestBase {

	@Before
	public void freshServerAndNoUser() throws Exception {
		server.stop();
		startServer();
		MyApplication.setUser(null);
	}

	/** Shows the fragment on its own in a plain FragmentActivity. */
	protected static FragmentActivity host(Fragment fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity;
	}

	/** Publishes a right through the app's call; returns its id. */
	protected static long publishRights(String type, String money, String userId) {
		Map<String, String> p = new HashMap<String, String>();
		String[] keys = {"money", money, "type", type, "userId", userId, "desc", "借款未还", "ownGrant", "1",
				"ownLit", "0", "showTime", "六个月", "needBuy", "1", "comingTime", "3", "convertMoney", "70,80",
				"rightsName", "张三", "rightsPhone", "13800000000", "debtorName", "李四", "ownContact", "1", "ownColl", "0"};
		for (int i = 0; i < keys.length; i += 2) {
			p.put(keys[i], keys[i + 1]);
		}
		return JSONObject.parseObject(request(c -> new RightsBusiness(54, c, p))).getLongValue("rId");
	}

	/** Publishes a debt through the app's call; returns its id. */
	protected static long publishDebt(String type, String money) {
		Map<String, String> p = new HashMap<String, String>();
		String[] keys = {"money", money, "type", type, "userId", "1", "companyMoney", "100,200", "rightsName",
				"王五", "rightsPhone", "13700000000", "debtorName", "赵六", "debtorPhone", "13600000000",
				"ownLit", "1", "ownColl", "0"};
		for (int i = 0; i < keys.length; i += 2) {
			p.put(keys[i], keys[i + 1]);
		}
		return JSONObject.parseObject(request(c -> new DebtorsBusiness(11, c, p))).getLongValue("dId");
	}

	/** Registers a person ("0") or company ("1"), verifies it if asked, logs it in as the app does. */
	protected static User logIn(String type, String phone, boolean verified) {
		boolean person = "0".equals(type);
		User user = registeredUser(person ? "王小明" : null, person ? null : "明达公司", phone, "secret1");
		if (verified) {
			request(c -> new RegisterBusiness(41, c, params("id", String.valueOf(user.getId()), "name", "王小明",
					"idcard", "110101199001011234")));
			user.setHasReg("1");
		}
		MyApplication.setUser(user);
		return user;
	}

	/** Rows of a list's data, not counting the load-more footer. */
	protected static int rows(ListView list) {
		return list.getCount() - list.getFooterViewsCount();
	}

	/** The texts of the list's first row, once rows have come and are laid out from the top. */
	protected static List<String> firstRow(ListView list) {
		list.setSelection(0);
		waitUntil(() -> { pass(20); return rows(list) > 0 && list.getChildCount() > 1; });
		return visibleTexts(list.getChildAt(0));
	}
}
