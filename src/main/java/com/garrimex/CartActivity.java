/*
 * Shows the cart by binding the shared Data.arrayList_cart to the ListView, and shows the
 * empty-state panel in its place when that list has no goods. The back button and the go-shopping
 * link share one listener, which closes the screen.
 */
package com.garrimex;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrimex.bean.Data;
import com.garrimex.widget.Adapter_ListView_cart;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

/**
 * 购物车: lists the goods in Data.arrayList_cart, or the empty state when there are none.
 */
public class CartActivity extends TelbeMexActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);
		((TextView) $(R.id.title)).setText("购物车");
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		$(R.id.left).setOnClickListener(close);
		ListView listView = (ListView) $(R.id.listView_cart);
		listView.setAdapter(new Adapter_ListView_cart(this, Data.arrayList_cart));
		// Checked only once, at creation: an empty list hides the ListView and shows ll_cart, and
		// a non-empty list does the reverse.
		boolean empty = Data.arrayList_cart.isEmpty();
		listView.setVisibility(empty ? View.GONE : View.VISIBLE);
		$(R.id.ll_cart).setVisibility(empty ? View.VISIBLE : View.GONE);
		// 快去逛逛
		$(R.id.tv_goShop).setOnClickListener(close);
	}
}
