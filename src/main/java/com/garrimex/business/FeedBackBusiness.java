/*
 * Sends the feedback form. The caller builds it with the FEEDBACK token and the form fields, then
 * calls execute(), and run() POSTs the params to the feedback action on the worker thread.
 */
package com.garrimex.business;

import com.garrimex.application.MyApplication;
import com.telbemex.framework.module.business.TelbeMexBusiness;
import com.telbemex.framework.module.http.TelbeMexRequestCallBack;

import java.util.Map;

/**
 * 意见反馈
 * 
 */
public class FeedBackBusiness extends TelbeMexBusiness {

	/**
	 * run() posts only when constructed with this token; any other token makes execute() do
	 * nothing.
	 */
	public static final int FEEDBACK = 20;

	private String feedBackUri = "userclient_clientFeedBack.action";

	public FeedBackBusiness(int requestToken,
			TelbeMexRequestCallBack httpRequestCallBack,
			Map<String, String> params) {
		super(requestToken, httpRequestCallBack, params);
	}

	@Override
	public void run() {
		if (FEEDBACK == requestToken) {
			postRequest(MyApplication.getServer() + feedBackUri);
		}
	}
}
