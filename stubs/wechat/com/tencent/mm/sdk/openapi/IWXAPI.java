/*
 * Stand-in for the WeChat share SDK, which no registry here serves and whose app is not on this
 * machine. It holds only the members MeFragment calls; a sent request is logged and kept in
 * WXAPIFactory.sent instead of going to WeChat.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
