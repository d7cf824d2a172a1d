/*
 * Shows a product's details under its title bar. The back button closes the screen, and buy_now
 * starts BuynowActivity with a bare intent, so no product data travels with it.
 */
package com.garrimex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

/**
 * 商品详情: its buy-now button opens the order screen.
 */
public class GoodDetailsActivity extends TelbeMexActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_details);
		((TextView) $(R.id.title)).setText("商品详情");
		$(R.id.left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		$(R.id.buy_now).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GoodDetailsActivity.this, BuynowActivity.class));
			}
		});
	}
}
