/*
 * Binds an array of drawable ids to a grid with one picture per cell. The count is the array's
 * length, and each cell, new or recycled, shows the picture at its position.
 */
package com.garrimex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrofen.android.R;
import com.telbemex.framework.adapter.TelbeMexAdapter;

/**
 * The store's hot goods: one picture each.
 */
public class Adapter_GridView_hot extends TelbeMexAdapter {
	private Context context;
	private int[] pictures;

	public Adapter_GridView_hot(Context context, int[] pictures) {
		this.context = context;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when there is no recycled cell to reuse.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_grid_hot_home, null);
		}
		((ImageView) convertView.findViewById(R.id.iv_adapter_grid_pic))
				.setImageResource(pictures[position]);
		return convertView;
	}
}
