/*
 * Binds a list of Classify tiles to a grid. Each cell inflates adapter_grid_home once and is then
 * reused, and every call sets the picture resource and name of the Classify at that position.
 */
package com.garrimex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrimex.bean.Classify;
import com.talrofen.android.R;
import com.telbemex.framework.adapter.TelbeMexAdapter;

import java.util.List;

/**
 * The store's category tiles: each shows its picture and name.
 */
public class Adapter_GridView extends TelbeMexAdapter {
	private Context context;
	private List<Classify> list;

	public Adapter_GridView(Context context, List<Classify> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already holds the inflated layout, so only a cell's first use inflates;
		// every call still rebinds both fields.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_grid_home, null);
		}
		Classify classify = list.get(position);
		((ImageView) convertView.findViewById(R.id.iv_adapter_grid_pic))
				.setImageResource(classify.getDrawableId());
		((TextView) convertView.findViewById(R.id.adapter_grid_name)).setText(classify.getName());
		return convertView;
	}
}
