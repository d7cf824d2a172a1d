/*
 * Binds the cart's rows, each a HashMap, to list items showing name, price and count. It keeps the
 * list passed in, not a copy, so calling notifyDataSetChanged after that list changes refreshes
 * the rows.
 */
package com.garrimex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrofen.android.R;
import com.telbemex.framework.adapter.TelbeMexAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The goods of the cart (Data.arrayList_cart): name, price and count of each.
 */
public class Adapter_ListView_cart extends TelbeMexAdapter {
	private Context context;
	private ArrayList<HashMap<String, Object>> list;

	public Adapter_ListView_cart(Context context, ArrayList<HashMap<String, Object>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_listview_cart, null);
		}
		// String.valueOf turns a missing key into the text "null" and a number into its digits, so
		// price 12.5 shows "12.5".
		HashMap<String, Object> goods = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(String.valueOf(goods.get("name")));
		((TextView) convertView.findViewById(R.id.tv_price)).setText(String.valueOf(goods.get("price")));
		((TextView) convertView.findViewById(R.id.tv_num)).setText(String.valueOf(goods.get("num")));
		return convertView;
	}
}
