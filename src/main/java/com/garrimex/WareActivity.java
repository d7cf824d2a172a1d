/*
 * Sets up the goods screen with its layout and title and wires the back button to finish it; no
 * other view is bound here.
 */
package com.garrimex;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

/**
 * 商品: the goods screen the store's banner and promotions open.
 */
public class WareActivity extends TelbeMexActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activiy_ware);
		((TextView) $(R.id.title)).setText("商品");
		$(R.id.left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
