/*
 * Displays a purchase screen with two click handlers. Tapping the goods area opens
 * GoodDetailsActivity and finishes this screen. The pay button only shows a short toast saying
 * payment is not yet possible.
 */
package com.garrimex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrofen.android.R;

public class BuynowActivity extends Activity{
	private LinearLayout goodsView;
	private TextView tvBuyOk;//去支付按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buynow);
		initView();
	}
	private void initView() {
		goodsView = (LinearLayout) findViewById(R.id.goodsview);
		goodsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BuynowActivity.this, GoodDetailsActivity.class);
				startActivity(intent);
				// Finishing right after startActivity removes this screen from the back stack, so
				// going back from the details screen skips it.
				finish();
			}
		});
		tvBuyOk = (TextView) findViewById(R.id.tv_buy_ok);
		tvBuyOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(BuynowActivity.this, "暂时还无法支付", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
}
