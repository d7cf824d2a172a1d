/*
 * Stand-in for the WeChat share SDK (see IWXAPI): the share request MeFragment fills in.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
