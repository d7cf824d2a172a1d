/*
 * Base class for fragments that splits setup into four hooks. onCreateView returns
 * initContentView's view, then onActivityCreated calls initViewById with getView(), initListener
 * and initData, in that order. onAttach keeps the activity as mContext for toasts. Request
 * callbacks mirror TelbeMexActivity: success and failure go to requestSuccess and requestFail,
 * which are empty until overridden, and the rest return null or do nothing.
 */
package com.telbemex.framework.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telbemex.framework.module.http.TelbeMexRequestCallBack;

/**
 * Base of the fragments. The content view comes from initContentView; the views are looked up,
 * the listeners set and the data loaded once the view is attached, so getView() already returns
 * the root in initViewById.
 */
public abstract class TelbeMexFragment extends Fragment implements TelbeMexRequestCallBack {

	protected Context mContext;

	protected abstract View initContentView(LayoutInflater inflater);

	protected abstract void initViewById(View view);

	protected abstract void initListener();

	protected abstract void initData(Bundle savedInstanceState);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set before onCreateView runs, so showToast works from any of the init hooks.
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return initContentView(inflater);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initListener runs after initViewById so the views it wires are already found, and
		// initData runs last so any data it loads finds the listeners in place.
		initViewById(getView());
		initListener();
		initData(savedInstanceState);
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T $(int id) {
		// getView() is null before onCreateView returns and after the view is destroyed, so $ must
		// only be called between those points.
		return (T) getView().findViewById(id);
	}

	protected void showToast(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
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
