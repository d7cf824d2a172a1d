/*
 * Static helpers that show toasts and fall back to the application context from MyApplication when
 * the caller passes null. Error messages use a long toast; showMiddleToast uses a short toast
 * centred on screen.
 */
package com.garrimex.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.garrimex.application.MyApplication;

public class MessageUtils {
	/*
	 * 显示错误信息
	 */
	public static void showErrorMessage(Context cxt, String errorString) {
		// A null context passes the cast and uses the application context, while a non-null
		// context that is not an Activity throws ClassCastException here.
		Activity activity = (Activity) cxt;
		if (activity == null) {
			Toast.makeText(MyApplication.getContext(), errorString,
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(cxt, errorString, Toast.LENGTH_LONG).show();
		}

	}

	/*
	 * 居中显示 Toast 信息
	 */
	public static void showMiddleToast(Context cxt, String msg) {
		if (cxt == null) {
			cxt = MyApplication.getContext();
		}
		Toast toast = Toast.makeText(cxt, msg, Toast.LENGTH_SHORT);
		// Centred with zero x and y offsets.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
