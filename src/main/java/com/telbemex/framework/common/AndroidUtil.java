package com.telbemex.framework.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtil {

	/**
	 * The versionCode of the app's manifest, 0 if it cannot be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			// Flags 0 asks only for the basic package info.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 when the package is not found.
			return 0;
		}
	}
}
