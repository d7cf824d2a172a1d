/*
 * Framework business task for forum requests. The caller supplies a token, a callback and a
 * parameter map. run picks the endpoint for that token, prefixes it with MyApplication.getServer()
 * and calls postRequest with it. Tokens 1, 2 and 4 each map to their own endpoint.
 */
package com.garrimex.business;

import com.garrimex.application.MyApplication;
import com.telbemex.framework.module.business.TelbeMexBusiness;
import com.telbemex.framework.module.http.TelbeMexRequestCallBack;

import java.util.Map;

/**
 * 论坛相关
 * 
 */
public class CommunityBusiness extends TelbeMexBusiness {

	public static final int COMMENT = 1;// 点赞
	public static final int REPLY = 2;// 回复
	public static final int GETCONTENT = 4;// 得到论坛内容

	/**
	 * Relative paths; run prefixes each with the server base at request time.
	 */
	private String commentUri = "comment.action";

	private String replyUri = "reply.action";

	private String communityUri = "community.action";

	public CommunityBusiness(int requestToken,
			TelbeMexRequestCallBack httpRequestCallBack,
			Map<String, String> params) {
		super(requestToken, httpRequestCallBack, params);
	}

	@Override
	public void run() {
		// Any token other than 1, 2 or 4, including 3, makes run send nothing.
		if (COMMENT == requestToken) {
			postRequest(MyApplication.getServer() + commentUri);
		} else if (REPLY == requestToken) {
			postRequest(MyApplication.getServer() + replyUri);
		} else if (GETCONTENT == requestToken) {
			postRequest(MyApplication.getServer() + communityUri);
		}
	}
}
