/*
 * Shows the debt-publishing tab, where the description link and four action views all route
 * through the one onClick. The description opens a web page with no login check. The other four
 * first check Util.hasLogin and send the user to LoginActivity when nobody is logged in.
 * "has_apply" opens the user's debt list, while the three publish views open the same
 * ZhaiWuPublishActivity and differ only in the "type" extra "a", "r" or "g".
 */
package com.garrimex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrimex.LoginActivity;
import com.garrimex.MyDebtorsActivity;
import com.garrimex.WebViewActivity;
import com.garrimex.ZhaiWuPublishActivity;
import com.garrimex.application.MyApplication;
import com.garrimex.util.Util;
import com.talrofen.android.R;
import com.telbemex.framework.fragment.TelbeMexFragment;

public class ZhaiWuFragment extends TelbeMexFragment implements View.OnClickListener{

	/**
	 * Reused by every branch of onClick and holds the last intent started.
	 */
	private Intent intent;
	private TextView leftText;
	private TextView rightText;
	private View applyView;
	private View addView;
	private View giveView;

	@Override
	protected View initContentView(LayoutInflater inflater) {
		return View.inflate(mContext, R.layout.zhaiwu_fragment, null);
	}
	public void initTitle(){
		((TextView) $(R.id.title)).setText("债务发布");
		leftText = (TextView) $(R.id.left);
		rightText = (TextView) $(R.id.right);
		leftText.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
	}

	@Override
	protected void initViewById(View v) {
		initTitle();
		// desc and has_apply get the shared listener without keeping their views in fields.
		$(R.id.desc).setOnClickListener(this);
		applyView = $(R.id.apply);
		addView = $(R.id.add);
		giveView = $(R.id.give);
		$(R.id.has_apply).setOnClickListener(this);
		applyView.setOnClickListener(ZhaiWuFragment.this);
		addView.setOnClickListener(ZhaiWuFragment.this);
		giveView.setOnClickListener(ZhaiWuFragment.this);
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initData(Bundle bundle) {
		
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.desc://债务说明
			intent = new Intent(getActivity(), WebViewActivity.class);
			// The page name is concatenated directly onto getServer() with no separator added.
			intent.putExtra("url", MyApplication.getServer() + "debtorDesc.html");
			intent.putExtra("title", "了解债务类别");
			startActivity(intent);
			break;
		default:
			// Every id except desc passes through this login gate, including ids the inner switch
			// ignores.
			if (!Util.hasLogin()) {
				login();
				return;
			}

			switch (id) {
			case R.id.has_apply:
				intent = new Intent(mContext,MyDebtorsActivity.class);
				startActivity(intent);
				break;
			case R.id.apply:
				
				intent = new Intent(mContext,ZhaiWuPublishActivity.class);
				// The publish screen is told which kind of debt to publish only through this
				// "type" value.
				intent.putExtra("type", "a");
				startActivity(intent);
				break;
			case R.id.add:
				
				intent = new Intent(mContext,ZhaiWuPublishActivity.class);
				intent.putExtra("type", "r");
				startActivity(intent);
				break;
			case R.id.give:
				
				intent = new Intent(mContext,ZhaiWuPublishActivity.class);
				intent.putExtra("type", "g");
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Starts the login screen through the host activity, with no result requested.
	 */
	public void login() {
		getActivity().startActivity(new Intent(mContext,LoginActivity.class));
	}
}
