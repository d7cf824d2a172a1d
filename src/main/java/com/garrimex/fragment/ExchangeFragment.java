/*
 * Shows the fragment_exchange layout as a static page; the view, listener and data hooks are
 * empty, so nothing is bound, wired or loaded.
 */
package com.garrimex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talrofen.android.R;
import com.telbemex.framework.fragment.TelbeMexFragment;

public class ExchangeFragment extends TelbeMexFragment {

	@Override
	protected View initContentView(LayoutInflater inflater) {
		View view = View.inflate(mContext, R.layout.fragment_exchange, null);
		return view;
	}

	@Override
	protected void initViewById(View view) {

	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

}
