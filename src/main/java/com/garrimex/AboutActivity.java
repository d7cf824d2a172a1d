/*
 * Shows the about screen with a shared title bar whose left "<" view closes the activity and whose
 * right view is hidden. A tap on the agreement view opens WebViewActivity, passing a page URL
 * built from the server base and a fixed title in the "url" and "title" extras. A tap on the other
 * bound view opens a fixed external profile URL with an ACTION_VIEW intent, handled by whatever
 * app accepts it.
 */
package com.garrimex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garrimex.application.MyApplication;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

public class AboutActivity extends TelbeMexActivity implements View.OnClickListener {
	private TextView leftText;
	private TextView rightText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// initTitle must run after setContentView, because the title views it fetches belong to
		// this layout.
		initTitle();
	}

	/**
	 * 设置公共头标题
	 */
	public void initTitle() {
		// 标题
		TextView title = (TextView) $(R.id.title);
		title.setText("关于我们");
		// 返回按钮
		leftText = (TextView) $(R.id.left);
		leftText.setText("<");
		// 功能按钮
		rightText = (TextView) $(R.id.right);

		leftText.setVisibility(View.VISIBLE);
		leftText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 功能按钮
		rightText.setVisibility(View.GONE);
	}

	/*********************************** 控件的响应事件 ************************************/

	@Override
	public void onClick(View v) {
		// The ids are distinct, so at most one of the two independent checks matches a given view.
		if(v.getId() == R.id.prot){
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", MyApplication.getServer() + "service.html");
			intent.putExtra("title", "全民债券软件许可及服务协议");
			startActivity(intent);
		}
		if(v.getId() == R.id.bound_weibo){
			Uri uri = Uri.parse("http://m.weibo.cn/u/1000000000");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
