package com.garrimex.application;

import android.app.Application;
import android.content.Context;

import com.garrimex.bean.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telbemex.framework.module.imageLoader.TelbeMexImageLoaderConfig;

/**
 * The app: holds the logged-in user and the publish flags, and starts the image loader.
 */
public class MyApplication extends Application {

	private static Context context;
	/**
	 * Held only in memory, so the user is gone once the process ends.
	 */
	private static User user;
	public static boolean rightsHasPublish;
	public static boolean debtorHasPublish;

	/**
	 * The server's base address, from the system property "right.server".
	 */
	public static String getServer() {
		// Used when the property is unset; it ends in "/", so paths are appended without one.
		return System.getProperty("right.server", "http://203.0.113.10:8080/right/");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context, so the static field holds no activity.
		context = getApplicationContext();
		// Must run before any screen displays an image through ImageLoader.
		ImageLoader.getInstance().init(TelbeMexImageLoaderConfig.getImageLoaderConfiguration(this));
	}

	public static Context getContext() {
		return context;
	}

	public static User getLoginUser() {
		return user;
	}

	public static void setUser(User user) {
		MyApplication.user = user;
	}
}
