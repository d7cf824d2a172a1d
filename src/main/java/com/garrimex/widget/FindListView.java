package com.garrimex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.telbemex.framework.module.ui.TelbeMexListView;

/**
* @ClassName: FindListView
* @Description: 自定义ListView
* 
*/
public class FindListView extends TelbeMexListView{
	/**
	 * Each constructor only passes its arguments to the TelbeMexListView constructor of the same
	 * shape.
	 */
	public FindListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public FindListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FindListView(Context context) {
		super(context);
	}
}
