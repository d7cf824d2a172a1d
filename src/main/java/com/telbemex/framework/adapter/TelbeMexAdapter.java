package com.telbemex.framework.adapter;

import android.widget.BaseAdapter;

/**
 * Base of the list adapters; subclasses give getCount and getView.
 */
public abstract class TelbeMexAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the item; callers look the item up in their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
