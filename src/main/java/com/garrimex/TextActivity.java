/*
 * Generic screen that shows a title and a body text, both passed as the "title" and "text" intent
 * extras, with a back arrow that closes it.
 */
package com.garrimex;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

public class TextActivity extends TelbeMexActivity {
	private TextView leftText, rightText;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text);
		// Read before initView, because initTitle puts this value into the title bar.
		title = getIntent().getStringExtra("title");
		initView();
		TextView textView = (TextView) $(R.id.text);
		// A missing "text" extra leaves the body empty.
		textView.setText(getIntent().getStringExtra("text"));
	}

	public void initTitle() {
		((TextView) $(R.id.title)).setText(title);
		leftText = (TextView) $(R.id.left);
		leftText.setText("<");
		rightText = (TextView) $(R.id.right);
		leftText.setVisibility(View.VISIBLE);
		leftText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Only the back arrow is used, so the right title slot is removed.
		rightText.setVisibility(View.GONE);
	}

	public void initView() {
		initTitle();
	}

}
