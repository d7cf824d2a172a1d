package com.garrimex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The Gallery the publish screens show picked pictures in.
 */
public class CustomGallery extends Gallery {

	/**
	 * The two-argument constructor is the one layout inflation calls, so the class can be used in
	 * XML.
	 */
	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
