/*
 * Tests the two-step rights publish. Step one needs money, a description and the agreement box,
 * then starts step two with a "params" map and the same type. Step two requires each field in
 * turn, publishes and uploads any picked proofs. It then sends an unverified user to the
 * verification screen, or just finishes for a verified one. Other cases cover a failed proof
 * upload and refused or failing replies.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.business.RightsBusiness;
import com.garrimex.util.SeriaHashMap;
import com.talrofen.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ZhaiquanPublishTest extends PublishTestBase {

	/**
	 * The "type" extra picks which radio is preselected: "p" person, "e" else, "c" company.
	 */
	private static ZhaiquanPublishActivity stepOne(String type) {
		return Robolectric.buildActivity(ZhaiquanPublishActivity.class,
				new Intent().putExtra("type", type)).setup().get();
	}

	/** Fills step one, checks the agreement, goes on, then fills step two, each required field in turn. */
	private static ZhaiquanPublishNextActivity stepTwo(String type) throws Exception {
		ZhaiquanPublishActivity one = stepOne(type);
		type(one, R.id.rights_money, "1500000");
		type(one, R.id.rights_desc, "货款未付");
		((CheckBox) one.findViewById(R.id.pro)).setChecked(true);
		one.findViewById(R.id.next).performClick();
		ZhaiquanPublishNextActivity two = launch(started(one));
		// Field ids and values are parallel, e.g. "6" goes into coming_time and "70" and "80" into
		// the two convert-money fields.
		requireEach(two, R.id.publish_btn, new int[] { R.id.coming_time, R.id.convertmoney_f, R.id.convertmoney_s,
				R.id.rights_name, R.id.rights_phone, R.id.debtor_name }, "6", "70", "80", "李四", "139", "王五");
		return two;
	}

	@Test
	public void stepOneChecksTheFormAndTheAgreementThenGoesOnWithItsParams() {
		assertTrue(((RadioButton) stepOne("p").findViewById(R.id.person_rb)).isChecked());
		assertTrue(((RadioButton) stepOne("e").findViewById(R.id.else_rb)).isChecked());
		ZhaiquanPublishActivity one = stepOne("c");
		assertTrue(((RadioButton) one.findViewById(R.id.company_rb)).isChecked());
		one.findViewById(R.id.next).performClick();
		assertEquals("资料填写不完整", toast());
		type(one, R.id.rights_money, "1500000");
		one.findViewById(R.id.next).performClick();
		assertEquals("资料填写不完整", toast());
		type(one, R.id.rights_desc, "货款未付");
		one.findViewById(R.id.next).performClick();
		assertEquals("请阅读并勾选平台协议", toast());
		assertNull(started(one));

		// Both links open the web screen with the server base address plus "buy.html"; clicking
		// the pro box also checks it, hence the assertion after the loop.
		for (int link : new int[] { R.id.service, R.id.pro }) {
			one.findViewById(link).performClick();
			Intent page = started(one);
			assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
			assertEquals(MyApplication.getServer() + "buy.html", page.getStringExtra("url"));
		}
		assertTrue(((CheckBox) one.findViewById(R.id.pro)).isChecked());
		((RadioButton) one.findViewById(R.id.buy_rb_y)).setChecked(true);
		// With buy_rb_y set, needBuy is "1"; company type "c" becomes "1", and showTime carries
		// its default.
		one.findViewById(R.id.next).performClick();
		Intent next = started(one);
		assertEquals(ZhaiquanPublishNextActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("c", next.getStringExtra("type"));
		Map<String, String> params = ((SeriaHashMap) next.getSerializableExtra("params")).getMap();
		assertEquals("1500000", params.get("money"));
		assertEquals("1", params.get("type"));
		assertEquals("1", params.get("needBuy"));
		assertEquals("三个月", params.get("showTime"));
		// Any result coming back from step two, here code 0 with no data, finishes step one.
		shadowOf(one).receiveResult(next, 0, null);
		assertTrue(one.isFinishing());
	}

	@Test
	public void stepTwoPublishesWithStepOnesFieldsAndUploadsTheProofs() throws Exception {
		Long userId = logIn("13800000001").getId();
		ZhaiquanPublishNextActivity two = stepTwo("c");
		assertEquals("公司债权发布", ((TextView) two.findViewById(R.id.title)).getText().toString());
		Gallery gallery = (Gallery) two.findViewById(R.id.gallery);
		// The gallery stays hidden until a proof is picked; two picks give two items.
		assertFalse(gallery.isShown());
		pickPicture(two, R.id.zhaiquan_pingzhen, "1");
		pickPicture(two, R.id.zhaiquan_pingzhen, "2");
		assertTrue(gallery.isShown());
		assertEquals(2, gallery.getAdapter().getCount());

		Button publish = (Button) two.findViewById(R.id.publish_btn);
		publish.performClick();
		assertFalse(publish.isClickable());
		waitUntil(two::isFinishing);
		JSONObject rights = mine(c -> new RightsBusiness(55, c, page(userId)));
		assertEquals("1500000", rights.getString("money"));
		assertEquals("1", rights.getString("type"));
		// The two convert-money fields are joined with a comma: "70" and "80" become "70,80".
		assertEquals("70,80", rights.getString("convertMoney"));
		assertEquals("王五", rights.getString("debtorName"));
		assertEquals("1", rights.getString("ownContact"));
		// Request 58 lists the files stored for this right's id; two proofs give two results.
		String files = request(c -> new RightsBusiness(58, c, params("id", rights.getString("id"))));
		assertEquals(2, JSONObject.parseObject(files).getJSONArray("result").size());
		Intent verify = started(two);
		assertEquals(RegoinzedActivity.class.getName(), verify.getComponent().getClassName());
		assertEquals("c", verify.getStringExtra("type"));
	}

	@Test
	public void aFailedProofUploadIsReportedAndTheClaimIsNotOfferedAgain() throws Exception {
		logIn("13800000003");
		ZhaiquanPublishNextActivity two = stepTwo("p");
		pickPicture(two, R.id.zhaiquan_pingzhen, "1");
		Button publish = (Button) two.findViewById(R.id.publish_btn);
		// The main looper is drained first so that only work posted after the click ends the wait
		// below. The loop then sleeps until the claim's reply posts to the main thread, and the
		// server is stopped before the proofs can upload.
		shadowOf(Looper.getMainLooper()).idle();
		publish.performClick();
		while (shadowOf(Looper.getMainLooper()).isIdle()) {
			Thread.sleep(10);
		}
		server.stop(); // the claim's reply is in; the proofs find no server
		try {
			waitUntil(two::isFinishing);
		} finally {
			// The server is restarted even if the wait fails, so later tests still reach it.
			startServer();
		}
		assertEquals("资料提交失败", toast());
		// After the upload failure the button stays unclickable, so the already saved claim cannot
		// be published a second time.
		assertFalse(publish.isClickable());
	}

	@Test
	public void aVerifiedUserWithoutProofsIsDoneAtOnceAndARefusalOrFailureRestoresTheButton() throws Exception {
		// The flag starts false so the final check shows that this publish set it.
		MyApplication.rightsHasPublish = false;
		Long userId = logIn("13800000002").getId();
		MyApplication.getLoginUser().setHasReg("1");
		ZhaiquanPublishNextActivity two = stepTwo("p");
		assertEquals("个人债权发布", ((TextView) two.findViewById(R.id.title)).getText().toString());
		Button publish = (Button) two.findViewById(R.id.publish_btn);
		// Status 200 and status 500, both with code "1", must end in the failure toast and a
		// restored button; ShadowToast.reset clears the toast so the next round waits for a fresh
		// one.
		for (int status : new int[] { 200, 500 }) {
			withServerReplying(status, "{\"code\":\"1\"}", () -> {
				publish.performClick();
				assertEquals("发布中...", publish.getText().toString());
				waitUntil(() -> "发布失败".equals(toast()));
			});
			assertEquals("发布", publish.getText().toString());
			assertTrue(publish.isClickable());
			ShadowToast.reset();
		}
		publish.performClick();
		waitUntil(two::isFinishing);
		assertEquals("提交成功", toast());
		assertNull(started(two));
		assertTrue(MyApplication.rightsHasPublish);
		// Person type "p" is stored as "0".
		assertEquals("0", mine(c -> new RightsBusiness(55, c, page(userId))).getString("type"));
	}
}
