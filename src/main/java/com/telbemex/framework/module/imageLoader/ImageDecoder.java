/*
 * Opens an InputStream for a URL through Universal Image Loader's BaseImageDownloader, building a
 * new downloader from the given context on every call.
 */
package com.telbemex.framework.module.imageLoader;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

public class ImageDecoder {
	public InputStream getImageStream(String url, Context context)
			throws IOException {
		BaseImageDownloader downloader = new BaseImageDownloader(context);
		return downloader.getStream(url, null);
	}
}
