/*
 * Stand-in for the WeChat share SDK (see IWXAPI): the message of a share request.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	public WXTextObject mediaObject;
	public String description;

	/**
	 * Takes only a WXTextObject here; the SDK's constructor takes any IMediaObject.
	 */
	public WXMediaMessage(WXTextObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
