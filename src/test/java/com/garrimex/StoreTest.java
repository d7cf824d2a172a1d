/*
 * Exercises the store tab of the main screen and the goods, buy, cart and collection screens.
 * Tiles, hot items, shortcuts and the banner are clicked, and each time the class named by the
 * next started intent is recorded. Data.arrayList_cart is a static list shared across tests, so it
 * is emptied after each one.
 */
package com.garrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrimex.bean.Data;
import com.garrimex.widget.AbSlidingPlayView;
import com.talrofen.android.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

public class StoreTest extends AppTestBase {

	@After
	public void emptyCart() {
		// The cart list is static and outlives each test; without this, goods added in one test
		// would appear in the next.
		Data.arrayList_cart.clear();
	}

	/**
	 * Returns null when the click started nothing, which is how tiles that only show a toast are
	 * told apart.
	 */
	private static String opened(Activity activity) {
		Intent intent = started(activity);
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/**
	 * Builds the screen with an explicit intent naming its own class and runs it through setup(),
	 * so it is resumed on return.
	 */
	private static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void storeTabOpensItsScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		pass(100);
		GridView tiles = (GridView) main.findViewById(R.id.my_gridview);
		// Tile 6 is the cart: its label and the resource id its icon was created from are both
		// checked.
		View cart = tiles.getChildAt(6);
		assertEquals("购物车", ((TextView) cart.findViewById(R.id.adapter_grid_name)).getText().toString());
		ImageView picture = (ImageView) cart.findViewById(R.id.iv_adapter_grid_pic);
		assertEquals(R.drawable.gouwuche, shadowOf(picture.getDrawable()).getCreatedFromResId());
		String[] screens = new String[8];
		// Each of the 8 tiles is clicked in turn. Whenever a tile opens nothing, the toast must
		// say no goods are on sale; tiles 0 and 5 are asserted to be such tiles.
		for (int i = 0; i < 8; i++) {
			tiles.performItemClick(tiles.getChildAt(i), i, i);
			screens[i] = opened(main);
			if (screens[i] == null) {
				assertEquals("暂无商品上架", toast());
			}
		}
		assertEquals(SellerRegoinzedActivity.class.getName(), screens[3]);
		assertEquals(CartActivity.class.getName(), screens[6]);
		assertEquals(MyCollectActivity.class.getName(), screens[7]);
		assertNull(screens[0]);
		assertNull(screens[5]);

		GridView hot = (GridView) main.findViewById(R.id.my_gridview_hot);
		assertEquals(6, hot.getAdapter().getCount());
		// The hot grid has 6 items, and clicking item 4 opens the goods details.
		hot.performItemClick(hot.getChildAt(4), 4, 4);
		assertEquals(GoodDetailsActivity.class.getName(), opened(main));

		main.findViewById(R.id.linearlayout_dianzi).performClick();
		assertEquals(WareActivity.class.getName(), opened(main));
		main.findViewById(R.id.linearlayout_liangyuandian).performClick();
		assertEquals(WareActivity.class.getName(), opened(main));

		AbSlidingPlayView banner = (AbSlidingPlayView) main.findViewById(R.id.viewPager_menu);
		assertEquals(6, banner.getAdapter().getCount());
		assertEquals(0, banner.getCurrentItem());
		// The banner has 6 pages and moves on one page every 800 ms: after 800 ms it is on page 1,
		// and the next 5 steps go 2, 3, 4, 5 and wrap back to 0.
		pass(800);
		assertEquals(1, banner.getCurrentItem());
		pass(800 * 5);
		assertEquals(0, banner.getCurrentItem());
		banner.getChildAt(0).performClick();
		assertEquals(WareActivity.class.getName(), opened(main));

		// Its view is made again, as when it comes back from the back stack.
		FragmentManager fragments = main.getSupportFragmentManager();
		// Detaching and attaching the store fragment recreates its view; the tile grid must still
		// report 8 items afterwards.
		Fragment store = fragments.findFragmentById(R.id.frame_content);
		fragments.beginTransaction().detach(store).commit();
		fragments.executePendingTransactions();
		fragments.beginTransaction().attach(store).commit();
		fragments.executePendingTransactions();
		assertEquals(8, ((GridView) main.findViewById(R.id.my_gridview)).getAdapter().getCount());
	}

	@Test
	public void goodsScreensLeadToThePayButton() throws Exception {
		WareActivity ware = open(WareActivity.class);
		assertEquals("商品", title(ware));
		// The left title button finishes the goods screen.
		ware.findViewById(R.id.left).performClick();
		assertTrue(ware.isFinishing());

		GoodDetailsActivity details = open(GoodDetailsActivity.class);
		assertEquals("商品详情", title(details));
		details.findViewById(R.id.buy_now).performClick();
		BuynowActivity buy = launch(started(details));
		assertTrue(visibleTexts(buy.getWindow().getDecorView()).contains("确认订单"));
		// The pay button only toasts; the goods view opens details and finishes the buy screen.
		buy.findViewById(R.id.tv_buy_ok).performClick();
		assertEquals("暂时还无法支付", toast());
		buy.findViewById(R.id.goodsview).performClick();
		assertEquals(GoodDetailsActivity.class.getName(), opened(buy));
		assertTrue(buy.isFinishing());

		GoodsListActivity list = open(GoodsListActivity.class);
		// The goods list screen is checked through its window title, not a title TextView.
		assertEquals("全民债权", list.getTitle().toString());
	}

	@Test
	public void cartListsItsGoodsAndCollectionShowsTheEmptyState() {
		CartActivity empty = open(CartActivity.class);
		assertEquals("购物车", title(empty));
		// With the cart empty, the empty-state layout is shown and the list hidden; its
		// go-shopping button finishes the screen.
		assertTrue(empty.findViewById(R.id.ll_cart).isShown());
		assertTrue(!empty.findViewById(R.id.listView_cart).isShown());
		empty.findViewById(R.id.tv_goShop).performClick();
		assertTrue(empty.isFinishing());

		// A cart entry is a map of name, price and num; the Integer num 2 is shown as the text
		// "2", and a row shows the texts in that order.
		HashMap<String, Object> goods = new HashMap<String, Object>();
		goods.put("name", "保温杯");
		goods.put("price", "39.00");
		goods.put("num", 2);
		Data.arrayList_cart.add(goods);
		CartActivity cart = open(CartActivity.class);
		ListView list = (ListView) cart.findViewById(R.id.listView_cart);
		// pass(100) lets the list lay out its rows before child 0 is read.
		pass(100);
		assertTrue(list.isShown());
		assertTrue(!cart.findViewById(R.id.ll_cart).isShown());
		assertEquals(java.util.Arrays.asList("保温杯", "39.00", "2"), visibleTexts(list.getChildAt(0)));
		cart.findViewById(R.id.left).performClick();
		assertTrue(cart.isFinishing());

		MyCollectActivity collect = open(MyCollectActivity.class);
		assertEquals("我的收藏", title(collect));
		// The collection screen has its own empty state, and its go-shopping button also finishes
		// it.
		assertTrue(collect.findViewById(R.id.ll_cart2).isShown());
		assertTrue(!collect.findViewById(R.id.listView_collect).isShown());
		collect.findViewById(R.id.tv_goShop2).performClick();
		assertTrue(collect.isFinishing());
	}
}
