package com.garrimex.NineGridViewRely;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrofen.android.R;
import com.telbemex.framework.adapter.TelbeMexAdapter;

import java.util.List;

/**
 * The community's picture groups: a group of one shows one large picture, a larger group a grid
 * of up to three columns. Each picture shows the placeholder until it is loaded.
 */
public class communityAdapter extends TelbeMexAdapter {
	private Context context;
	private List<List<Image>> imagesList;

	public communityAdapter(Context context, List<List<Image>> imagesList) {
		this.context = context;
		this.imagesList = imagesList;
	}

	@Override
	public int getCount() {
		return imagesList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, so every call sets both visibilities below.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_ninegridlayout, null);
		}
		final List<Image> images = imagesList.get(position);
		ImageView oneImage = (ImageView) convertView.findViewById(R.id.iv_oneimage);
		GridView grid = (GridView) convertView.findViewById(R.id.iv_ngrid_layout);
		// Only a group of exactly one uses the single view; an empty group gets a zero-height
		// grid.
		boolean one = images.size() == 1;
		oneImage.setVisibility(one ? View.VISIBLE : View.GONE);
		grid.setVisibility(one ? View.GONE : View.VISIBLE);
		if (one) {
			show(images.get(0), oneImage);
		} else {
			// Rows round up: 4 pictures give 3 columns and (4+2)/3 = 2 rows, 400 px high.
			grid.setNumColumns(Math.min(images.size(), 3));
			// A list row measures the grid for one row only, so it is given the height of all its rows.
			grid.getLayoutParams().height = 200 * ((images.size() + 2) / 3);
			grid.setAdapter(new TelbeMexAdapter() {
				@Override
				public int getCount() {
					return images.size();
				}

				@Override
				public View getView(int i, View view, ViewGroup group) {
					ImageView imageView = view == null ? new ImageView(context) : (ImageView) view;
					// Each cell is 200 px high, the same 200 the grid height counts per row;
					// change both together.
					imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 200));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					show(images.get(i), imageView);
					return imageView;
				}
			});
		}
		return convertView;
	}

	private void show(Image image, ImageView imageView) {
		// The placeholder goes first so a reused view does not show the last picture while
		// loading.
		imageView.setImageResource(R.drawable.ic_chat_def_pic);
		ImageLoader.getInstance().displayImage(image.getUrl(), imageView);
	}
}
