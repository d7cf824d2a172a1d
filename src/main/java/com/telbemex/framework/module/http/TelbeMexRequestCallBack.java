/*
 * Declares request hooks keyed by an int request code: two before-request variants returning an
 * Object, one failure hook, three success variants and a finishing hook that take the result.
 */
package com.telbemex.framework.module.http;

public interface TelbeMexRequestCallBack {

	Object HttpRequestBefore(int requestCode);

	Object HttpRequestBeforeNoHttp(int requestCode);

	void HttpRequestFail(Object result, int requestCode);

	void httpRequestSuccess(Object result, int requestCode);

	void httpRequestSuccessInThread(Object result, int requestCode);

	void httpRequestSuccessNOJson(Object result, int requestCode);

	Object requestSucessFinished(Object result, int requestCode);

}
