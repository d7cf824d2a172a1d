/*
 * Shows the "my favourites" screen with a title bar. An adapter is built over Data.arrayList_cart
 * and attached to the list, but the list is then hidden and the empty-state layout is shown. Both
 * the "go shopping" text and the "<" back text simply finish the activity.
 */
package com.garrimex;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrimex.bean.Data;
import com.garrimex.widget.Adapter_ListView_cart;
import com.talrofen.android.R;

public class MyCollectActivity extends Activity{

	private TextView rightText;
	private TextView leftText;
	private ListView listView;
	private LinearLayout allcart2;
	private TextView tvGotoshop2;
	private Adapter_ListView_cart adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollect);
		initView();
		initTitle();
	}
	//初始化View
	private void initView() {
		tvGotoshop2 = (TextView)findViewById(R.id.tv_goShop2);
		allcart2 = (LinearLayout) findViewById(R.id.ll_cart2);
		listView = (ListView) findViewById(R.id.listView_collect);
		// Logs Data.Allprice_cart under the arrayList_cart label.
		Log.i("info", "arrayList_cart>--------------------"+Data.Allprice_cart);
		adapter = new Adapter_ListView_cart(this, Data.arrayList_cart);
		listView.setAdapter(adapter);
		// The empty-state container is always shown and the list always hidden here, whatever the
		// adapter holds.
		allcart2.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		//快去逛逛监听器
		tvGotoshop2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Sets the title, turns the left text into a "<" back control that finishes the activity, and
	 * hides the right text.
	 */
	public void initTitle() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("我的收藏");
		leftText = (TextView) findViewById(R.id.left);
		leftText.setText("<");
		rightText = (TextView) findViewById(R.id.right);
		leftText.setVisibility(View.VISIBLE);
		leftText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightText.setVisibility(View.GONE);

	}
	
	
}
