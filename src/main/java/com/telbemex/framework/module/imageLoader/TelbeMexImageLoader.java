package com.telbemex.framework.module.imageLoader;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;

public class TelbeMexImageLoader {

	/**
	 * Drops the image of the url from the loader's memory and disc caches.
	 */
	public static void removeImageFromMomeryAndDis(String url, Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		MemoryCacheUtil.removeFromCache(url, loader.getMemoryCache());
		DiscCacheUtil.removeFromCache(url, loader.getDiscCache());
	}
}
