/*
 * Sets up the publish screen's layout and title and wires the back button to close it; no other
 * control gets a listener here.
 */
package com.garrimex;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

/**
 * 发表说说: the screen the community's "say something" opens.
 */
public class PublishedActivity extends TelbeMexActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectimg);
		((TextView) $(R.id.title)).setText("发表说说");
		$(R.id.left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
