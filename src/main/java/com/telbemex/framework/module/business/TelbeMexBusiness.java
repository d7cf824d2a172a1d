/*
 * Base class for network tasks. The constructor records the token, params and caller's callback,
 * and makes the business its own callback, so postRequest hands replies to this object first.
 * execute starts a new thread running the subclass's run(), which calls postRequest with a URL.
 * Most callbacks pass straight to the caller, but httpRequestSuccessInThread calls
 * requestSucessFinished, which a subclass can override to process the reply off the main thread.
 */
package com.telbemex.framework.module.business;

import com.telbemex.framework.module.http.TelbeMexRequestCallBack;
import com.telbemex.framework.module.http.TelbeMexRequestPost;
import com.telbemex.framework.module.http.TelbeMexRequestRunnable;

import java.util.Map;

/**
 * Base of the businesses. execute() runs the subclass's run() on a worker thread; the replies
 * pass through the business itself (businessCallBack), which calls requestSucessFinished on that
 * thread and hands the reply on to the caller (activityCallBack) on the main thread.
 */
public abstract class TelbeMexBusiness implements TelbeMexRequestRunnable, TelbeMexRequestCallBack {

	protected int requestToken;
	protected Map<String, String> params;
	protected TelbeMexRequestCallBack activityCallBack;
	protected TelbeMexRequestCallBack businessCallBack;

	public TelbeMexBusiness(int requestToken, TelbeMexRequestCallBack httpRequestCallBack,
			Map<String, String> params) {
		this.requestToken = requestToken;
		this.activityCallBack = httpRequestCallBack;
		this.params = params;
		// Routing replies through this object rather than straight to the caller lets the
		// in-thread success be handled here.
		this.businessCallBack = this;
	}

	public void execute() {
		// Each call starts a new thread, so calling execute twice sends the request twice.
		new Thread(this, "TelbeMexBusiness-" + requestToken).start();
	}

	protected void postRequest(String url) {
		new TelbeMexRequestPost(requestToken).post(url, params, businessCallBack);
	}

	@Override
	public Object requestSucessFinished(Object result, int requestToken) {
		return null;
	}

	@Override
	public Object HttpRequestBefore(int requestCode) {
		return activityCallBack.HttpRequestBefore(requestCode);
	}

	@Override
	public Object HttpRequestBeforeNoHttp(int requestCode) {
		return activityCallBack.HttpRequestBeforeNoHttp(requestCode);
	}

	@Override
	public void HttpRequestFail(Object result, int requestCode) {
		activityCallBack.HttpRequestFail(result, requestCode);
	}

	@Override
	public void httpRequestSuccess(Object result, int requestCode) {
		activityCallBack.httpRequestSuccess(result, requestCode);
	}

	@Override
	public void httpRequestSuccessInThread(Object result, int requestCode) {
		requestSucessFinished(result, requestCode);
	}

	@Override
	public void httpRequestSuccessNOJson(Object result, int requestCode) {
		activityCallBack.httpRequestSuccessNOJson(result, requestCode);
	}
}
