/*
 * Tests the debt publish screen. The "type" extra picks the preselected radio, and requireEach
 * enforces each of seven fields in turn. A user who is not yet verified ends at the verification
 * screen with the same type, while a verified user's publish just finishes. Results are read back
 * from the server through DebtorsBusiness requests.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.business.DebtorsBusiness;
import com.talrofen.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ZhaiWuPublishTest extends PublishTestBase {

	/**
	 * FIELDS and VALUES are parallel: VALUES[i] is typed into FIELDS[i], e.g. "800000" into
	 * debtor_money.
	 */
	private static final int[] FIELDS = { R.id.debtor_money, R.id.debtor_company_money_f,
			R.id.debtor_company_money_s, R.id.zq_name, R.id.zq_phone, R.id.debtor_name, R.id.debtor_phone };
	private static final String[] VALUES = { "800000", "300000", "500000", "李四", "139", "王五", "137" };

	private static ZhaiWuPublishActivity open(String type) {
		return Robolectric.buildActivity(ZhaiWuPublishActivity.class,
				new Intent().putExtra("type", type)).setup().get();
	}

	@Test
	public void publishesTheDebtWithItsTypeAndUploadsTheProofs() throws Exception {
		assertTrue(((RadioButton) open("a").findViewById(R.id.apply)).isChecked());
		assertTrue(((RadioButton) open("r").findViewById(R.id.reform)).isChecked());
		Long userId = logIn("13800000011").getId();
		ZhaiWuPublishActivity screen = open("g");
		assertTrue(((RadioButton) screen.findViewById(R.id.give)).isChecked());
		requireEach(screen, R.id.publish, FIELDS, VALUES);
		((RadioButton) screen.findViewById(R.id.debtor_c_y)).setChecked(true);
		// Picking one proof makes the gallery visible with one item; with debtor_c_y checked
		// above, the saved debt has ownColl "1".
		pickPicture(screen, R.id.zhaiquan_pingzhen, "11");
		Gallery gallery = (Gallery) screen.findViewById(R.id.gallery);
		assertTrue(gallery.isShown());
		assertEquals(1, gallery.getAdapter().getCount());
		Button publish = (Button) screen.findViewById(R.id.publish);
		publish.performClick();
		assertEquals("发布中...", publish.getText().toString());
		waitUntil(screen::isFinishing);

		JSONObject debt = mine(c -> new DebtorsBusiness(10, c, page(userId)));
		// Type "g" is stored as "1", and the other test shows "r" stored as "2".
		assertEquals("1", debt.getString("type"));
		assertEquals("800000", debt.getString("money"));
		// The two company money fields are joined with a comma: "300000" and "500000" become
		// "300000,500000".
		assertEquals("300000,500000", debt.getString("companyMoney"));
		assertEquals("137", debt.getString("debtorPhone"));
		assertEquals("1", debt.getString("ownColl"));
		// Request 18 lists the files stored for this debt's id; one uploaded proof gives one
		// result.
		String files = request(c -> new DebtorsBusiness(18, c, params("id", debt.getString("id"))));
		assertEquals(1, JSONObject.parseObject(files).getJSONArray("result").size());
		Intent verify = started(screen);
		assertEquals(RegoinzedActivity.class.getName(), verify.getComponent().getClassName());
		assertEquals("g", verify.getStringExtra("type"));
	}

	@Test
	public void withoutProofsAVerifiedUserIsDoneAndARefusalRestoresTheButton() throws Exception {
		Long userId = logIn("13800000012").getId();
		// Marking the user verified means a successful publish starts no verification screen,
		// which is why started() is null at the end.
		MyApplication.getLoginUser().setHasReg("1");
		ZhaiWuPublishActivity screen = open("r");
		requireEach(screen, R.id.publish, FIELDS, VALUES);
		Button publish = (Button) screen.findViewById(R.id.publish);
		// A reply with code "1", even under status 200, counts as a failure: the button gets back
		// its label and becomes clickable again.
		withServerReplying(200, "{\"code\":\"1\"}", () -> {
			publish.performClick();
			waitUntil(() -> "发布失败".equals(toast()));
		});
		assertEquals("发布", publish.getText().toString());
		assertTrue(publish.isClickable());
		publish.performClick();
		waitUntil(screen::isFinishing);
		assertEquals("提交成功", toast());
		assertNull(started(screen));
		assertEquals("2", mine(c -> new DebtorsBusiness(10, c, page(userId))).getString("type"));
	}
}
