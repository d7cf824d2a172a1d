/*
 * Creates a bare activity with no layout, state or event handling.
 */
package com.garrimex;

import android.app.Activity;
import android.os.Bundle;

public class GoodsListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
}
