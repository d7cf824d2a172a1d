package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.bean.Debtor;
import com.garrimex.bean.Rights;
import com.garrimex.bean.User;
import com.garrimex.business.DebtorsBusiness;
import com.garrimex.business.FileBusiness;
import com.garrimex.business.RightsBusiness;
import com.talrofen.android.R;
import com.telbemex.framework.common.JsonUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsTest extends BrowsingTestBase {

	/** The first item of a hall's page of the given type, as the hall's row passes it on. */
	private static <T> T first(boolean rights, String type, Class<T> bean) {
		Map<String, String> p = new HashMap<String, String>();
		p.put("max", "30");
		p.put("first", "0");
		p.put("type", type);
		p.put("orderType", "-1");
		String reply = request(c -> rights ? new RightsBusiness(51, c, p) : new DebtorsBusiness(12, c, p));
		return JsonUtil.string2List(String.valueOf(JSONObject.parseObject(reply).get("result")), bean).get(0);
	}

	private static void upload(String type, long id, int pictures) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("type", type);
		p.put("tId", String.valueOf(id));
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (int i = 0; i < pictures; i++) {
			Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(i == 0 ? Color.BLUE : Color.GREEN);
			bitmaps.add(bitmap);
		}
		assertTrue(request(c -> new FileBusiness(10, c, p, bitmaps)).contains("\"0\""));
	}

	private static List<String> screen(Activity activity) {
		pass(20);
		return visibleTexts(activity.getWindow().getDecorView());
	}

	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return started(activity);
	}

	private static boolean loaded(ImageView view) {
		return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.ic_chat_def_pic;
	}

	@Test
	public void rightsDetailsShowTheFieldsAndOpenTheirEntries() throws Exception {
		long id = publishRights("0", "1500000", "1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhaiquanInfoActivity.class)
				.putExtra("bean", first(true, "0", Rights.class));
		logIn("0", "13900000002", false);
		ZhaiquanInfoActivity details = launch(intent);
		assertEquals(Arrays.asList("<", "债权详情", "89523096", "1500000", "是", "否", "六个月", "3月", "是", "否",
				"70%-80%", "债权人资料 >", "债权凭证 >", "债权描述 >", "购买"), screen(details));

		assertTrue(screen(launch(click(details, R.id.zhaiquan_buy))).contains("购买债权"));
		Intent verification = click(details, R.id.rights_name);
		assertEquals(RegoinzedActivity.class.getName(), verification.getComponent().getClassName());
		assertEquals("0", verification.getStringExtra("type"));
		assertEquals(RegoinzedActivity.class.getName(), click(details, R.id.right_file).getComponent().getClassName());
		assertEquals(Arrays.asList("<", "债权描述", "借款未还"), screen(launch(click(details, R.id.rights_info))));

		logIn("0", "13900000003", true);
		Intent creditor = click(details, R.id.rights_name);
		assertEquals(UserInfoActivity.class.getName(), creditor.getComponent().getClassName());
		assertEquals(String.valueOf(id), creditor.getStringExtra("tid"));
		Intent files = click(details, R.id.right_file);
		assertEquals(FilesActivity.class.getName(), files.getComponent().getClassName());
		assertEquals(Arrays.asList(String.valueOf(id), "0"), Arrays.asList(files.getStringExtra("tid"),
				files.getStringExtra("type")));
	}

	@Test
	public void debtDetailsShowTheFieldsAndTheFileEntryListsTheDebtsFiles() throws Exception {
		long id = publishDebt("1", "2500000");
		upload("1", id, 1);
		ZhaiwuInfoActivity details = launch(new Intent(RuntimeEnvironment.getApplication(), ZhaiwuInfoActivity.class)
				.putExtra("bean", first(false, "1", Debtor.class)));
		assertEquals(Arrays.asList("<", "债务详情", "89523096", "2500000", "债务转让", "是", "王五", "13700000000", "赵六",
				"13600000000", "否", "100元-200元", "债权资料 >"), screen(details));
		Intent intent = click(details, R.id.right_file);
		assertEquals("1", intent.getStringExtra("type"));
		FilesActivity files = launch(intent);
		GridView grid = (GridView) files.findViewById(R.id.gv);
		waitUntil(() -> { pass(20); return grid.getChildCount() == 1 && loaded((ImageView) grid.getChildAt(0)); });
		assertEquals("债权资料", screen(files).get(1));
	}

	@Test
	public void filesShowThumbnailsAndATapShowsTheLargeViewUntilTapped() throws Exception {
		long id = publishRights("0", "1500000", "1");
		upload("0", id, 2);
		FilesActivity files = launch(new Intent(RuntimeEnvironment.getApplication(), FilesActivity.class)
				.putExtra("tid", String.valueOf(id)).putExtra("title", "债权凭证").putExtra("type", "0"));
		GridView grid = (GridView) files.findViewById(R.id.gv);
		waitUntil(() -> { pass(20); return grid.getChildCount() == 2 && loaded((ImageView) grid.getChildAt(0))
				&& loaded((ImageView) grid.getChildAt(1)); });
		ImageView large = (ImageView) files.findViewById(R.id.rl_iv).findViewById(R.id.iv);
		assertFalse(large.isShown());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		waitUntil(() -> large.isShown() && loaded(large));
		large.performClick();
		assertFalse(large.isShown());
	}

	@Test
	public void creditorShowsThePublisherByKind() throws Exception {
		User person = logIn("0", "13900000004", false);
		User company = logIn("1", "13900000005", false);
		long[] ids = {publishRights("0", "1000", String.valueOf(person.getId())),
				publishRights("1", "1000", String.valueOf(company.getId()))};
		List<List<String>> shown = new ArrayList<List<String>>();
		for (long id : ids) {
			UserInfoActivity info = launch(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
					.putExtra("tid", String.valueOf(id)));
			waitUntil(() -> ((TextView) info.findViewById(R.id.coll)).length() > 0);
			shown.add(screen(info));
		}
		assertEquals(Arrays.asList(Arrays.asList("<", "债权人资料", "王小明", "个人", "13900000004"),
				Arrays.asList("<", "债权人资料", "明达公司", "公司", "13900000005")), shown);
	}
}
