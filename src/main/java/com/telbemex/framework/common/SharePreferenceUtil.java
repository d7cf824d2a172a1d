/*
 * Each call opens the named private preferences file afresh. The get call returns null for an
 * unsaved key, and the save call commits synchronously, blocking until the write finishes.
 */
package com.telbemex.framework.common;

import android.content.Context;

/**
 * Reads and writes one string in the named shared-preferences file.
 */
public class SharePreferenceUtil {

	public static String getFromsp(String fileName, String key, Context context) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void save2sp(String fileName, String key, String value, Context context) {
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value)
				.commit();
	}
}
