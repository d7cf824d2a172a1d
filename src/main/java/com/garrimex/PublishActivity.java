/*
 * Publishing hub that sends six tappable views to other screens: the user's own debtor and rights
 * lists, the two publishing forms, and two explanatory pages. The explanatory pages are loaded in
 * WebViewActivity from the app's server. The activity itself is the click listener for all six
 * views and picks the target by view id.
 */
package com.garrimex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrimex.application.MyApplication;
import com.talrofen.android.R;

public class PublishActivity extends Activity implements View.OnClickListener {
	private TextView leftText;
	private TextView rightText;
	private LinearLayout rightPublish;
	private LinearLayout rightDesc;
	private LinearLayout zhaiWuPublish;
	private LinearLayout zhaiWuDesc;
	private TextView myPublish;
	private TextView myZhauwu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_fragment);
		initView();
	}

	public void initView() {
		initTitle();
		
		myPublish = (TextView) findViewById(R.id.my_publish);
		myZhauwu = (TextView) findViewById(R.id.my_zhaiwu);
		
		rightPublish = (LinearLayout) findViewById(R.id.right_publish);

		zhaiWuPublish = (LinearLayout) findViewById(R.id.zhaiwu_publish);

		rightDesc = (LinearLayout) findViewById(R.id.right_desc);

		zhaiWuDesc = (LinearLayout) findViewById(R.id.zhaiwu_desc);
		// All six views share this activity as their listener, so onClick needs a case for each of
		// their ids.
		myPublish.setOnClickListener(this);
		myZhauwu.setOnClickListener(this);
		rightPublish.setOnClickListener(this);
		zhaiWuPublish.setOnClickListener(this);
		rightDesc.setOnClickListener(this);
		zhaiWuDesc.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_zhaiwu:
			startActivity(new Intent(this, MyDebtorsActivity.class));
			break;
		case R.id.my_publish:
			startActivity(new Intent(this, MyRightsActivity.class));
			break;
		case R.id.right_publish:
			Intent intent = new Intent(this, ZhaiquanPublishActivity.class);
			// "type" tells the form which mode to use: "p" here, and "c" for the debt form below.
			intent.putExtra("type", "p");
			startActivity(intent);
			break;
		case R.id.right_desc:
			Intent rightIntent = new Intent(this, WebViewActivity.class);
			// The file name is appended directly to getServer(), so the server base has to supply
			// any trailing separator.
			rightIntent.putExtra("url", MyApplication.getServer() + "rightsDesc.html");
			rightIntent.putExtra("title", "了解债权类别");
			startActivity(rightIntent);
			break;
		case R.id.zhaiwu_publish:
			Intent intent2 = new Intent(this, ZhaiWuPublishActivity.class);
			intent2.putExtra("type", "c");
			startActivity(intent2);
			break;
		case R.id.zhaiwu_desc:
			Intent zhaiwuIntent = new Intent(this, WebViewActivity.class);
			zhaiwuIntent.putExtra("url", MyApplication.getServer() + "debtorDesc.html");
			zhaiwuIntent.putExtra("title", "了解债务类别");
			startActivity(zhaiwuIntent);
			break;

		}
	}

	public void initTitle() {
		((TextView) findViewById(R.id.title)).setText("发布");
		leftText = (TextView) findViewById(R.id.left);
		rightText = (TextView) findViewById(R.id.right);
		// Both side texts are hidden because this screen has no back or action button.
		leftText.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
	}
}
