/*
 * Framework business task for app updates. Token 62 POSTs to apk/apk.xml under the server base.
 * Token 61 downloads the apk_update.action URL through TelbeMexRequestGet.LoadFileData, with
 * person.apk in external storage as the file path and businessCallBack receiving the outcome.
 */
package com.garrimex.business;

import android.os.Environment;

import com.garrimex.application.MyApplication;
import com.telbemex.framework.module.business.TelbeMexBusiness;
import com.telbemex.framework.module.http.TelbeMexRequestCallBack;
import com.telbemex.framework.module.http.TelbeMexRequestGet;

import java.io.File;
import java.util.Map;

/**
 * 更新业务
 * 
 */
public class UpdateBusiness extends TelbeMexBusiness {

	public static final int UPDATE_TOKEN = 61;

	public static final int GETINFO_TOKEN = 62;

	/**
	 * Built when the object is created, so it uses whatever server base MyApplication returns at
	 * that moment.
	 */
	private String uri = MyApplication.getServer() + "apk/apk.xml";

	/**
	 * Set only by the String-taking constructor, so a task meant for UPDATE_TOKEN must be built
	 * that way.
	 */
	private String updateUrl;

	public UpdateBusiness(int requestToken,
			TelbeMexRequestCallBack httpRequestCallBack, String startUri) {
		// This constructor passes null params to the framework.
		super(requestToken, httpRequestCallBack, null);
		this.updateUrl = MyApplication.getServer() + "/apk_update.action";
	}

	public UpdateBusiness(int requestToken,
			TelbeMexRequestCallBack httpRequestCallBack,
			Map<String, String> params) {
		super(requestToken, httpRequestCallBack, params);
	}

	@Override
	public void run() {
		if (GETINFO_TOKEN == this.requestToken) {
			postRequest(uri);
		} else if (UPDATE_TOKEN == this.requestToken) {
			TelbeMexRequestGet mRequestGet = new TelbeMexRequestGet(
					this.requestToken);
			// The path is fixed, so each download uses the same person.apk file at the external
			// storage root.
			File sdCardDir = new File(Environment.getExternalStorageDirectory(),
					"person.apk");
			mRequestGet.LoadFileData(updateUrl, businessCallBack, sdCardDir.getAbsolutePath());
		}

	}

}
