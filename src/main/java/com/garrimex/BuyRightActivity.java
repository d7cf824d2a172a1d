/*
 * Shows the activity_buy_right layout and nothing else; it holds no state and handles no events.
 */
package com.garrimex;

import android.app.Activity;
import android.os.Bundle;

import com.talrofen.android.R;

public class BuyRightActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_right);
	}
}
