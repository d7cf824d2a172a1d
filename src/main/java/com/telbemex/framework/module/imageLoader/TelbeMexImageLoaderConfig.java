/*
 * Builds and keeps, in static fields, a Universal Image Loader configuration and the default
 * display options. initImageLoaderConfiguration has to run first: it fills the cache directory,
 * the configuration, the shared options builder and the built options. Until then
 * getDisplayOptions returns null and initImageShow does nothing. getImageLoaderConfiguration runs
 * that setup again, so each of its calls replaces all four fields with new objects.
 */
package com.telbemex.framework.module.imageLoader;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class TelbeMexImageLoaderConfig {

	/**
	 * All four fields stay null until initImageLoaderConfiguration runs.
	 */
	private static File cacheDir = null;
	private static ImageLoaderConfiguration imageLoaderConfiguration = null;
	private static DisplayImageOptions.Builder builder = null;
	private static DisplayImageOptions options = null;

	private TelbeMexImageLoaderConfig() {

	}

	public static void initImageLoaderConfiguration(Context context) {
		cacheDir = StorageUtils.getCacheDirectory(context);
		// Twenty threads at one below normal priority handle tasks first in first out, and only
		// one size of each image is kept in memory. The LRU memory cache holds 2 * 1024 * 1024 =
		// 2,097,152 bytes, and disc files are named from the image URI's hash code.
		imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(20).threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(4 * 1024 * 1024)
				.discCache(new UnlimitedDiscCache(cacheDir)).discCacheSize(100 * 1024 * 1024)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();

		// Default options cache in memory and on disc, round corners by 2 pixels, downsample by
		// powers of two and decode to RGB_565, which uses two bytes per pixel.
		builder = new DisplayImageOptions.Builder();
		options = builder
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(2))
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Sets one drawable as the loading, empty-URI and failure image on the shared builder, and is
	 * skipped when no builder exists yet.
	 */
	public static void initImageShow(int resID) {
		if (builder != null) {
			builder.showStubImage(resID).showImageForEmptyUri(resID)
					.showImageOnFail(resID);
		}
	}

	public static ImageLoaderConfiguration getImageLoaderConfiguration(
			Context context) {
		// Clearing the field and re-running setup means every call returns a freshly built
		// configuration, which also replaces the builder and options.
		imageLoaderConfiguration = null;
		initImageLoaderConfiguration(context);
		return imageLoaderConfiguration;
	}

	public static DisplayImageOptions getDisplayOptions() {
		return options;
	}
}
