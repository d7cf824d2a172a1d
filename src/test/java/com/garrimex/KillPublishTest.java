/*
 * Tests the blacklist publishing screen. Each required field is left empty in turn, two pictures
 * are picked and uploaded, and a server refusal must give the button back. Logging in and the form
 * and picture helpers come from PublishTestBase.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import com.talrofen.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class KillPublishTest extends PublishTestBase {

	/**
	 * The order of these ids must match the order of the values passed to requireEach.
	 */
	private static final int[] FIELDS = { R.id.debtor_money, R.id.zq_name, R.id.zq_phone, R.id.debtor_name };

	@Test
	public void blacklistEntryIsPublishedWithItsPictures() throws Exception {
		logIn("13800000021");
		KillPublishActivity screen = Robolectric.buildActivity(KillPublishActivity.class).setup().get();
		assertEquals("黑名单", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		requireEach(screen, R.id.publish, FIELDS, "50000", "李四", "139", "赵六");
		// Each pick answers the picker with a fresh picture under its own content address, here
		// "21" and "22".
		pickPicture(screen, R.id.zhaiquan_pingzhen, "21");
		pickPicture(screen, R.id.zhaiquan_pingzhen, "22");
		Gallery gallery = (Gallery) screen.findViewById(R.id.gallery);
		// The gallery only becomes visible once pictures have been picked.
		assertTrue(gallery.isShown());
		assertEquals(2, gallery.getAdapter().getCount());
		screen.findViewById(R.id.publish).performClick();
		waitUntil(screen::isFinishing);
		// Both pictures must end up stored by the server under upload type "3".
		assertEquals(2, storedFiles("3").size());
	}

	@Test
	public void withoutPicturesItIsDoneAtOnceAndARefusalRestoresTheButton() throws Exception {
		logIn("13800000022");
		KillPublishActivity screen = Robolectric.buildActivity(KillPublishActivity.class).setup().get();
		requireEach(screen, R.id.publish, FIELDS, "50000", "李四", "139", "赵六");
		Button publish = (Button) screen.findViewById(R.id.publish);
		// While the server answers code "1", the button must show the sending text and refuse taps
		// until the failure toast appears.
		withServerReplying(200, "{\"code\":\"1\"}", () -> {
			publish.performClick();
			assertEquals("发布中...", publish.getText().toString());
			assertFalse(publish.isClickable());
			waitUntil(() -> "发布失败".equals(toast()));
		});
		// After the refusal the button text and clickability are back, and the screen stays open
		// so the user can retry.
		assertEquals("发布", publish.getText().toString());
		assertTrue(publish.isClickable());
		assertFalse(screen.isFinishing());

		// With no pictures the publish needs only the form request, so a success finishes the
		// screen at once.
		publish.performClick();
		waitUntil(screen::isFinishing);
		assertEquals("提交成功", toast());
	}
}
