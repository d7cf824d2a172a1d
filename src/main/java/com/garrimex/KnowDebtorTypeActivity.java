/*
 * Shows the debtor category layout. initTitle fills that layout's header: it sets the title text,
 * makes the left "<" view finish the activity when tapped, and hides the right view. It needs
 * setContentView to have run first, because the views it looks up belong to that layout.
 */
package com.garrimex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrofen.android.R;

public class KnowDebtorTypeActivity  extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debtor_type);
	}
	/**
	 * 设置头部
	 */
	public void initTitle(){
		final TextView title=(TextView)findViewById(R.id.title);
		title.setText("了解债务类别");
		final TextView leftText=(TextView)findViewById(R.id.left);
		leftText.setText("<");
		final TextView rightText=(TextView)findViewById(R.id.right);
		leftText.setVisibility(View.VISIBLE);
		leftText.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		rightText.setVisibility(View.GONE);
	}
}
