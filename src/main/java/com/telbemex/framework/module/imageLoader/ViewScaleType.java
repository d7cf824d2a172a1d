/*
 * Maps an ImageView's scale type to FIT_INSIDE for the four FIT types and CENTER_INSIDE, and to
 * CROP for every other type.
 */
package com.telbemex.framework.module.imageLoader;

import android.widget.ImageView;

public enum ViewScaleType {

	FIT_INSIDE, CROP;

	public static ViewScaleType fromImageView(ImageView imageView) {
		switch (imageView.getScaleType()) {
		case FIT_CENTER:
		case FIT_XY:
		case FIT_START:
		case FIT_END:
		case CENTER_INSIDE:
			return FIT_INSIDE;
		default:
			return CROP;
		}
	}
}
