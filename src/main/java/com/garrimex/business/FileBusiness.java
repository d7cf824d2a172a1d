/*
 * Uploads in-memory bitmaps. run writes each bitmap to a JPEG in the calling Activity's cache
 * directory. It then hands all the files, plus params, to one TelbeMexRequestPost.postFiles call
 * aimed at fileAction.do. The request token and activityCallBack travel with that call. Only a
 * task built with the bitmap constructor reaches the upload path.
 */
package com.garrimex.business;

import android.app.Activity;
import android.graphics.Bitmap;

import com.garrimex.application.MyApplication;
import com.telbemex.framework.common.BitmapUtil;
import com.telbemex.framework.module.business.TelbeMexBusiness;
import com.telbemex.framework.module.http.TelbeMexRequestCallBack;
import com.telbemex.framework.module.http.TelbeMexRequestPost;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件上传相关
 * 
 */
public class FileBusiness extends TelbeMexBusiness {

	private String uri = "fileAction.do";

	private static final String UPLOAD = "0";

	private List<String> filePath;

	private List<Bitmap> bitmaps;

	/**
	 * The bitmap list given here decides whether run uploads anything.
	 */
	public FileBusiness(int requestToken,
			TelbeMexRequestCallBack httpRequestCallBack,
			HashMap<String, String> map, List<Bitmap> bitmaps) {
		super(requestToken, httpRequestCallBack, map);
		this.bitmaps = bitmaps;
	}

	public FileBusiness(int requestToken,
			TelbeMexRequestCallBack httpRequestCallBack,
			Map<String, String> params, List<String> filePath) {
		super(requestToken, httpRequestCallBack, params);
		this.filePath = filePath;

	}

	@Override
	public void run() {
		// With a null list, such as after the String-path constructor, run does nothing.
		if (null != bitmaps) {
			// The callback must be an Activity; any other callback type throws ClassCastException
			// here.
			Activity activity = (Activity) this.activityCallBack;
			File cacheDir = activity.getCacheDir();

			File[] files = null;
			// An empty list leaves files null and the loop skipped, so nothing is posted.
			if (bitmaps.size() > 0) {
				files = new File[bitmaps.size()];
			}
			for (int i = 0; i < bitmaps.size(); i++) {
				// Names are <millis>_<index>.jpg. The index keeps names distinct within one batch
				// even when two iterations read the same millisecond: three bitmaps at time t give
				// t_0, t_1 and t_2.
				File file = BitmapUtil.bitmap2file(bitmaps.get(i),
						cacheDir.getAbsolutePath() + "/"
								+ System.currentTimeMillis() + "_" + i + ".jpg");
				files[i] = file;
			}
			// Posting happens once, after all bitmaps are written, so the files go up together in
			// one call.
			if (bitmaps.size() > 0) {
				TelbeMexRequestPost mRequestPost = new TelbeMexRequestPost(
						this.requestToken);
				mRequestPost.postFiles(
						MyApplication.getServer() + uri, params, files, activityCallBack);
			}
		}
	}

}
