/*
 * Declares a single static show method that takes a Context and a String.
 */
package com.telbemex.framework.module.ui;

import android.content.Context;

/**
 * 公用的toast
 */
public class MyToast {

	public static void show(Context context, String text) {
	}
}
