package com.telbemex.framework.module.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The XListView the layouts and FindListView use.
 */
public class TelbeMexListView extends XListView {

	public TelbeMexListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TelbeMexListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TelbeMexListView(Context context) {
		super(context);
	}
}
