/*
 * Base class for the app's screens. onCreate stores the activity as mContext, $ casts findViewById
 * to the caller's view type, and display loads an image with the shared display options. As a
 * request callback it forwards httpRequestSuccess and HttpRequestFail to requestSuccess and
 * requestFail, which do nothing until a subclass overrides them; the other callbacks do nothing or
 * return null.
 */
package com.telbemex.framework.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telbemex.framework.module.http.TelbeMexRequestCallBack;
import com.telbemex.framework.module.imageLoader.TelbeMexImageLoaderConfig;

/**
 * Base of the activities: view lookup, image display and the request callbacks, which end in
 * requestSuccess and requestFail on the main thread.
 */
public class TelbeMexActivity extends Activity implements TelbeMexRequestCallBack {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is null until this runs, so subclasses must call super.onCreate first.
		mContext = this;
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T $(int id) {
		return (T) findViewById(id);
	}

	protected String getEditText(EditText editText) {
		// Trims surrounding whitespace, so input of only spaces becomes an empty string.
		return editText.getText().toString().trim();
	}

	/**
	 * ImageLoader must already be initialised, as MyApplication.onCreate does, or this call fails.
	 */
	protected void display(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView,
				TelbeMexImageLoaderConfig.getDisplayOptions());
	}

	protected void requestSuccess(Object result, int requestToken) {
	}

	protected void requestFail(Object errorMessage, int requestToken) {
	}

	@Override
	public Object HttpRequestBefore(int requestCode) {
		return null;
	}

	@Override
	public Object HttpRequestBeforeNoHttp(int requestCode) {
		return null;
	}

	@Override
	public void HttpRequestFail(Object result, int requestCode) {
		requestFail(result, requestCode);
	}

	@Override
	public void httpRequestSuccess(Object result, int requestCode) {
		requestSuccess(result, requestCode);
	}

	@Override
	public void httpRequestSuccessInThread(Object result, int requestCode) {
	}

	@Override
	public void httpRequestSuccessNOJson(Object result, int requestCode) {
	}

	@Override
	public Object requestSucessFinished(Object result, int requestCode) {
		return null;
	}
}
